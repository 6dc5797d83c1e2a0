package com.nornera.android.core.log;

import android.util.Log;

/**
 * Writes SDK errors to the Android log under the caller's tag, prefixed by their category.
 */
public final class ErrorLogger
{
    private ErrorLogger()
    {
    }

    /**
     * An unhandled error (one that escaped the code that raised it) is logged as an error, any
     * other as a warning.
     */
    public static void log(String tag, Throwable throwable, String category, boolean unhandled)
    {
        if (unhandled)
        {
            Log.e(tag, "[" + category + "] unhandled error", throwable);
        }
        else
        {
            Log.w(tag, "[" + category + "] error", throwable);
        }
    }
}
