package com.zensabex.huanping.component.factory.model.db;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

/**
 * The app's DBFlow database (file AppDatabase.db) with the Message table.
 */
public class AppDatabase extends DatabaseDefinition {
    public static final String NAME = "AppDatabase";
    /**
     * The schema version of the database file.
     */
    public static final int VERSION = 1;

    public AppDatabase(DatabaseHolder holder) {
        addModelAdapter(new Message_Table(holder, this), holder);
    }

    @Override
    public String getDatabaseName() {
        return NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return VERSION;
    }

    /**
     * What FlowManager.init is given: the Date converter the tables read, and this database.
     */
    public static class Holder extends DatabaseHolder {
        public Holder() {
            // Registered before the database, because the AppDatabase constructor builds
            // Message_Table from this holder.
            typeConverters.put(Date.class, new DateConverter());
            // The instance isn't kept; building it hands Message_Table to this holder.
            new AppDatabase(this);
        }
    }
}
