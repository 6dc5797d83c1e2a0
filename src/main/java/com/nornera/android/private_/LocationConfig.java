/*
 * Holds the location request intervals and the failure back-off settings as a config model. The
 * constructor applies the defaults, and updateFrom overwrites only the fields that the
 * LocationSettings message sets. equals and hashCode cover all four fields.
 */
package com.nornera.android.private_;

import android.support.annotation.VisibleForTesting;

import java.util.concurrent.TimeUnit;

public final class LocationConfig extends ConfigModel
{
    /**
     * Defaults in milliseconds: fine requests every 10,000 ms, coarse requests every 180,000 ms (3
     * minutes), and 3,600,000 ms (1 hour) after failures.
     */
    private static final long
            DEFAULT_FINE_LOCATION_REQUEST_INTERVAL = TimeUnit.SECONDS.toMillis(10),
            DEFAULT_COARSE_LOCATION_REQUEST_INTERVAL = TimeUnit.MINUTES.toMillis(3),
            DEFAULT_LOCATION_INTERVAL_AFTER_FAILURES = TimeUnit.HOURS.toMillis(1);

    @ConfigModel.ConfigKey(key = "fine_location_request_interval")
    @VisibleForTesting
    protected long fineLocationRequestInterval;

    @ConfigModel.ConfigKey(key = "coarse_location_request_interval")
    @VisibleForTesting
    protected long coarseLocationRequestInterval;

    @ConfigModel.ConfigKey(key = "location_interval_after_failures")
    @VisibleForTesting
    protected long locationIntervalAfterFailures;

    /**
     * The only int field here. hashCode adds it directly, without the long folding used for the
     * other fields.
     */
    @ConfigModel.ConfigKey(key = "threshold_for_location_failures")
    @VisibleForTesting
    protected int thresholdForLocationFailures;

    public LocationConfig()
    {
        setDefaults();
    }

    public int getThresholdForLocationFailures()
    {
        return thresholdForLocationFailures;
    }

    public long getLocationIntervalAfterFailures()
    {
        return locationIntervalAfterFailures;
    }

    public long getFineLocationRequestInterval()
    {
        return fineLocationRequestInterval;
    }

    public long getCoarseLocationRequestInterval()
    {
        return coarseLocationRequestInterval;
    }

    /**
     * Restores all four fields, with the failure threshold set to 7. SdkConfig.restoreDefaults
     * calls this on an existing instance rather than creating a new one.
     */
    protected void setDefaults()
    {
        fineLocationRequestInterval = DEFAULT_FINE_LOCATION_REQUEST_INTERVAL;
        coarseLocationRequestInterval = DEFAULT_COARSE_LOCATION_REQUEST_INTERVAL;
        thresholdForLocationFailures = 7;
        locationIntervalAfterFailures = DEFAULT_LOCATION_INTERVAL_AFTER_FAILURES;
    }

    /**
     * Each check touches its own field, so the order of the checks has no effect. Unset fields
     * keep their current value.
     */
    public void updateFrom(SdkConfigProtos.LocationSettings data)
    {
        if(data.hasLocationIntervalAfterFailures())
        {
            locationIntervalAfterFailures = data.getLocationIntervalAfterFailures();
        }
        if(data.hasFineLocationRequestInterval())
        {
            fineLocationRequestInterval = data.getFineLocationRequestInterval();
        }
        if(data.hasThresholdForLocationFailures())
        {
            thresholdForLocationFailures = data.getThresholdForLocationFailures();
        }
        if(data.hasCoarseLocationRequestInterval())
        {
            coarseLocationRequestInterval = data.getCoarseLocationRequestInterval();
        }
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;

        LocationConfig config = (LocationConfig) o;

        if(fineLocationRequestInterval != config.fineLocationRequestInterval) return false;
        if(coarseLocationRequestInterval != config.coarseLocationRequestInterval) return false;
        if(locationIntervalAfterFailures != config.locationIntervalAfterFailures) return false;
        return thresholdForLocationFailures == config.thresholdForLocationFailures;

    }

    @Override
    public int hashCode()
    {
        // Longs are folded high-into-low 32 bits, and the results are chained with 31 in the order
        // equals compares them.
        int result = (int) (fineLocationRequestInterval ^ (fineLocationRequestInterval >>> 32));
        result = 31 * result + (int) (coarseLocationRequestInterval ^ (coarseLocationRequestInterval >>> 32));
        result = 31 * result + (int) (locationIntervalAfterFailures ^ (locationIntervalAfterFailures >>> 32));
        result = 31 * result + thresholdForLocationFailures;
        return result;
    }
}
