/*
 * Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves. Written from the
 * app's callers: the type of a table's column list (ALL_COLUMN_PROPERTIES).
 */
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
}
