/*
 * Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves. Written from the
 * app's callers: a column of a model's table, from which conditions are made.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;

public class Property<T> implements IProperty {

    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.columnName = columnName;
    }

    /**
     * column = value; a null value gives "= NULL", which SQL never counts as true.
     */
    public SQLOperator eq(T value) {
        return (query, args) -> {
            query.append(QueryBuilder.quoteIfNeeded(columnName));
            if (value == null) {
                query.append("=NULL");
            } else {
                // The value is bound as a parameter here; DBFlow writes it escaped into the SQL
                // text.
                query.append("=?");
                args.add(String.valueOf(value));
            }
        };
    }
}
