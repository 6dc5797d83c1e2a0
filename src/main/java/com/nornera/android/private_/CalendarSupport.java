package com.nornera.android.private_;

import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;

/**
 * Whether the device has a calendar app that takes new events.
 */
public final class CalendarSupport
{
    private CalendarSupport()
    {
    }

    public static boolean isSupported(Context context)
    {
        Intent insert = new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI);
        return IntentResolver.canResolve(context, insert);
    }
}
