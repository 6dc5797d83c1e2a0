package com.nornera.android.private_;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;

/**
 * Tells whether an intent can be started.
 */
public final class IntentResolver
{
    private IntentResolver()
    {
    }

    /**
     * True when at least one activity accepts the intent as startActivity would deliver it.
     */
    public static boolean canResolve(Context context, @Nullable Intent intent)
    {
        return intent != null && !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
