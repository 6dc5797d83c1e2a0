package com.nornera.android.private_;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * The custom actions, each named by the host of its "ubee" URL.
 */
public enum CustomActionType
{
    STORE_PICTURE("storePicture"),
    CREATE_CALENDAR_EVENT("createCalendarEvent"),
    PLAY_VIDEO("playVideo"),
    UNDEFINED(null);

    @Nullable
    private final String host;

    CustomActionType(@Nullable String host)
    {
        this.host = host;
    }

    /**
     * Matches the host without regard to case; any other host, or null, is UNDEFINED.
     */
    @NonNull
    public static CustomActionType fromHost(@Nullable String host)
    {
        for (CustomActionType type : values())
        {
            if (type.host != null && type.host.equalsIgnoreCase(host))
            {
                return type;
            }
        }
        return UNDEFINED;
    }
}
