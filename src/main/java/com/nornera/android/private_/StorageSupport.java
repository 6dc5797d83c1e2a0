package com.nornera.android.private_;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

/**
 * Whether a picture can be stored in shared storage now.
 */
public final class StorageSupport
{
    private StorageSupport()
    {
    }

    /**
     * Needs mounted, writable external storage and, before Android 10 (where shared media needs no
     * permission), the WRITE_EXTERNAL_STORAGE permission.
     */
    public static boolean isSupported(Context context)
    {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {
            return false;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
