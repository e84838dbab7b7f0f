/*
 * Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves. Written from the
 * app's callers: a Date is stored as its milliseconds; null stays null.
 */
package com.raizlabs.android.dbflow.converter;

import java.util.Date;

public class DateConverter extends TypeConverter<Long, Date> {

    @Override
    public Long getDBValue(Date model) {
        return model == null ? null : model.getTime();
    }

    @Override
    public Date getModelValue(Long data) {
        return data == null ? null : new Date(data);
    }
}
