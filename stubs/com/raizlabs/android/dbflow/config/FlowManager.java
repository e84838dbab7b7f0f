/*
 * Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves. Written from the
 * app's callers (the generated Message_Table and the app's init): it keeps the context and the
 * database holder, and hands out the model adapters the holder registered.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {

    private static Context context;
    private static DatabaseHolder databaseHolder;

    private FlowManager() {
    }

    /**
     * Sets up DBFlow with the holder of the app's databases; each database opens its file on first
     * use.
     */
    public static void init(Context context, DatabaseHolder holder) {
        FlowManager.context = context.getApplicationContext();
        databaseHolder = holder;
    }

    static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return context;
    }

    /**
     * Throws IllegalArgumentException here; DBFlow throws its InvalidDBConfiguration for an
     * unregistered class.
     */
    public static <T> ModelAdapter<T> getInstanceAdapter(Class<T> modelClass) {
        ModelAdapter<T> adapter = databaseHolder == null ? null : databaseHolder.getModelAdapter(modelClass);
        if (adapter == null) {
            throw new IllegalArgumentException("No table registered for " + modelClass);
        }
        return adapter;
    }
}
