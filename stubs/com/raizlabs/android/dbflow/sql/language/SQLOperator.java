/*
 * Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves. Written from the
 * app's callers: one condition of a WHERE clause, whose values go in as parameters.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    /**
     * Appends the condition to query, with a '?' for each value, and the values to args.
     */
    void appendConditionToQuery(StringBuilder query, List<String> args);
}
