package com.nornera.android.private_;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;

/**
 * Version of the app the SDK runs in.
 */
public final class VersionInfo
{
    private VersionInfo()
    {
    }

    /**
     * The app's version name, or null when the package manager does not know it.
     */
    @Nullable
    public static String getVersion(Context context)
    {
        try
        {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return null;
        }
    }
}
