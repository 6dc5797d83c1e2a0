// Stand-in for the SDK maker's config server (the SDK's client of it): it answers every request
// with SdkSettings that override nothing, so the SDK keeps its defaults.
package com.nornera.android.location;

import android.content.Context;

import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.private_.ConfigRequestProtos;
import com.nornera.android.private_.SdkConfigProtos;

public final class SdkConfigRequester
{
    private SdkConfigRequester()
    {
    }

    /**
     * The real server can fail, hence the checked exception; this stand-in never does.
     */
    public static SdkConfigProtos.SdkSettings request(Context context, ConfigRequestProtos.ConfigRequest request)
            throws NorneRaException
    {
        return SdkConfigProtos.SdkSettings.newBuilder().build();
    }
}
