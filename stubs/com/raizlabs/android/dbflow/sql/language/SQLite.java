/*
 * Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves. Written from the
 * app's callers: SELECT COUNT(*) FROM a model's table WHERE conditions, asked whether any row
 * matches.
 */
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Only selectCountOf is provided in this stub, unlike DBFlow's SQLite, which also builds select,
 * insert, update and delete queries.
 */
public class SQLite {

    public static CountQuery selectCountOf() {
        return new CountQuery();
    }

    public static final class CountQuery {
        private Class<?> table;
        private final OperatorGroup where = OperatorGroup.clause();

        public CountQuery from(Class<?> table) {
            this.table = table;
            return this;
        }

        public CountQuery where(SQLOperator... conditions) {
            for (SQLOperator condition : conditions) {
                where.and(condition);
            }
            return this;
        }

        public boolean hasData(DatabaseWrapper wrapper) {
            StringBuilder query = new StringBuilder("SELECT COUNT(*) FROM ")
                    .append(FlowManager.getInstanceAdapter(table).getTableName()).append(" WHERE ");
            List<String> args = new ArrayList<>();
            where.appendConditionToQuery(query, args);
            try (Cursor cursor = wrapper.rawQuery(query.toString(), args.toArray(new String[0]))) {
                return cursor.moveToFirst() && cursor.getLong(0) > 0;
            }
        }
    }
}
