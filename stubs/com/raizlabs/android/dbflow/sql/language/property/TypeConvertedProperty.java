/*
 * Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves. Written from the
 * app's callers: a column whose model value goes through a type converter (T stored, V in the
 * model). The app makes no condition on such a column, so the converter getter goes unused here.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class TypeConvertedProperty<T, V> extends Property<V> {

    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB,
                                 TypeConverterGetter getter) {
        // convertToDB is ignored as well; DBFlow passes condition values through the converter.
        super(table, columnName);
    }
}
