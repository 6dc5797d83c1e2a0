package com.nornera.android.private_;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intents of the custom actions.
 */
public final class IntentFactory
{
    private static final String VIDEO_TYPE = "video/*";

    private IntentFactory()
    {
    }

    /**
     * A VIEW intent for the video at the URL. Started from a context that is not an activity, it
     * needs a new task.
     */
    public static Intent createVideoIntent(Context context, String url)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), VIDEO_TYPE);
        if (!(context instanceof Activity))
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
