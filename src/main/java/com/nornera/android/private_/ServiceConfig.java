/*
 * Holds one setting, the idle service lifespan in milliseconds. It defaults to 3 minutes (180,000
 * ms), and updateFrom replaces it only when the ServiceSettings message sets it.
 */
package com.nornera.android.private_;

import android.support.annotation.VisibleForTesting;

import java.util.concurrent.TimeUnit;

public final class ServiceConfig extends ConfigModel
{
    private static final long DEFAULT_IDLE_SERVICE_LIFESPAN = TimeUnit.MINUTES.toMillis(3);

    @VisibleForTesting
    @ConfigModel.ConfigKey(key = "idle_service_lifespan")
    protected long idleServiceLifespan;

    public ServiceConfig()
    {
        setDefaults();
    }

    public long getIdleServiceLifespan()
    {
        return idleServiceLifespan;
    }

    /**
     * Called by the constructor, and by SdkConfig.restoreDefaults on an existing instance, to
     * bring the lifespan back to 180,000 ms.
     */
    protected void setDefaults()
    {
        idleServiceLifespan = DEFAULT_IDLE_SERVICE_LIFESPAN;
    }

    public void updateFrom(SdkConfigProtos.ServiceSettings data)
    {
        if(data.hasIdleServiceLifespan())
        {
            idleServiceLifespan = data.getIdleServiceLifespan();
        }
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;

        ServiceConfig config = (ServiceConfig) o;

        return idleServiceLifespan == config.idleServiceLifespan;
    }

    @Override
    public int hashCode()
    {
        // Folds the long's high 32 bits into its low 32 bits, as Long.hashCode does, so equal
        // lifespans give equal hashes.
        return (int) (idleServiceLifespan ^ (idleServiceLifespan >>> 32));
    }
}
