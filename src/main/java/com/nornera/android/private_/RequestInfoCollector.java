/*
 * Fills a RequestInfo in place from the app context, Build constants and the default locale,
 * overwriting all five fields.
 */
package com.nornera.android.private_;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * Gathers the request details of this app and device.
 */
public final class RequestInfoCollector
{
    private RequestInfoCollector()
    {
    }

    public static void collect(RequestInfo info, Context context)
    {
        info.packageName = context.getPackageName();
        info.osApiLevel = Build.VERSION.SDK_INT;
        info.deviceManufacturer = Build.MANUFACTURER;
        info.deviceModel = Build.MODEL;
        // Locale.toString joins language and country with an underscore, such as en_US.
        info.locale = Locale.getDefault().toString();
    }
}
