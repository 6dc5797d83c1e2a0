package com.nornera.android.private_;

import android.content.Intent;
import android.provider.CalendarContract;
import android.support.annotation.Nullable;

/**
 * Builds the intent that opens the calendar app on a new event, filled from a CalendarEvent.
 */
public final class CalendarIntents
{
    private CalendarIntents()
    {
    }

    /**
     * Null for a null event. Fields the event lacks are left out. The intent asks for a new task,
     * since the caller's context may not be an activity.
     */
    @Nullable
    public static Intent createIntent(@Nullable CalendarEvent event)
    {
        if (event == null)
        {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (event.summary != null)
        {
            intent.putExtra(CalendarContract.Events.TITLE, event.summary);
        }
        if (event.description != null)
        {
            intent.putExtra(CalendarContract.Events.DESCRIPTION, event.description);
        }
        if (event.location != null)
        {
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, event.location);
        }
        if (event.start != null)
        {
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.start.longValue());
        }
        if (event.end != null)
        {
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.end.longValue());
        }
        return intent;
    }
}
