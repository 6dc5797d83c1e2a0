package com.nornera.android.private_;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Map;

/**
 * A calendar event described by custom action parameters: summary (the title), description,
 * location, and start and end in epoch milliseconds.
 */
public class CalendarEvent
{
    @Nullable final String summary;
    @Nullable final String description;
    @Nullable final String location;
    @Nullable final Long start;
    @Nullable final Long end;

    private CalendarEvent(String summary, String description, String location, Long start, Long end)
    {
        this.summary = summary;
        this.description = description;
        this.location = location;
        this.start = start;
        this.end = end;
    }

    /**
     * Missing parameters stay null. A start or end that is not a number throws
     * NumberFormatException, an IllegalArgumentException.
     */
    @NonNull
    public static CalendarEvent fromParameters(@NonNull Map<String, Object> params)
    {
        return new CalendarEvent(stringOf(params, "summary"), stringOf(params, "description"),
                stringOf(params, "location"), timeOf(params, "start"), timeOf(params, "end"));
    }

    /**
     * An event needs a description and a start.
     */
    public boolean isValid()
    {
        return !Validator.isNullOrEmpty(description) && start != null;
    }

    @Nullable
    private static String stringOf(Map<String, Object> params, String key)
    {
        Object value = params.get(key);
        return value == null ? null : value.toString();
    }

    @Nullable
    private static Long timeOf(Map<String, Object> params, String key)
    {
        String value = stringOf(params, key);
        return Validator.isNullOrEmpty(value) ? null : Long.valueOf(value.trim());
    }
}
