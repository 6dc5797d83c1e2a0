// Stand-in for the SDK's ad activity, which downloads a picture and stores it: this one is started
// with the picture's URL, stores nothing and closes.
package com.nornera.android.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class AdActivity extends Activity
{
    public static final String EXTRA_PICTURE_URL = "com.nornera.android.ads.PICTURE_URL";

    /**
     * Starts this activity with the URL and returns true.
     */
    public static boolean startActivityToStorePicture(Context context, String url)
    {
        Intent intent = new Intent(context, AdActivity.class).putExtra(EXTRA_PICTURE_URL, url);
        if (!(context instanceof Activity))
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        finish();
    }
}
