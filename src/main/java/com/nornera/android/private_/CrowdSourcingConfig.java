/*
 * Holds the crowd-sourcing timing and storage limits as a config model. The constructor fills in
 * the defaults, and updateFrom overlays only the fields that a CrowdSourcingSettings protobuf
 * message explicitly carries. Each field carries a ConfigKey annotation with its key name. equals
 * and hashCode cover all six fields, so two instances are equal only when every value matches.
 */
package com.nornera.android.private_;

import android.support.annotation.VisibleForTesting;

import java.util.concurrent.TimeUnit;

public class CrowdSourcingConfig extends ConfigModel
{
    /**
     * Durations are in milliseconds: 30 minutes is 1,800,000, 6 hours is 21,600,000, 1 hour is
     * 3,600,000 and 1 day is 86,400,000.
     */
    private final static long
            DEFAULT_ACTIVE_TIME = TimeUnit.MINUTES.toMillis(30),
            DEFAULT_INACTIVE_TIME = TimeUnit.HOURS.toMillis(6),
            DEFAULT_TRANSMISSION_TENTATIVES_INTERVAL = TimeUnit.HOURS.toMillis(1),
            DEFAULT_MIN_COLLECT_TIME = TimeUnit.DAYS.toMillis(1);

    @VisibleForTesting
    @ConfigModel.ConfigKey(key = "active_time")
    protected long activeTime;

    @VisibleForTesting
    @ConfigModel.ConfigKey(key = "inactive_time")
    protected long inactiveTime;

    @VisibleForTesting
    @ConfigModel.ConfigKey(key = "max_transference_over_3g")
    protected long maxTransferenceOver3g;

    @VisibleForTesting
    @ConfigModel.ConfigKey(key = "max_log_storage")
    protected long maxLogStorage;

    @VisibleForTesting
    @ConfigModel.ConfigKey(key = "time_between_transmission_tentatives")
    protected long transmissionTentativesInterval;

    @VisibleForTesting
    @ConfigModel.ConfigKey(key = "min_collect_time")
    protected long minCollectTime;

    public CrowdSourcingConfig()
    {
        setDefaults();
    }

    public long getActiveTime()
    {
        return activeTime;
    }

    public long getInactiveTime()
    {
        return inactiveTime;
    }

    public long getMaxTransferenceOver3g()
    {
        return maxTransferenceOver3g;
    }

    public long getMaxLogStorage()
    {
        return maxLogStorage;
    }

    public long getTransmissionTentativesInterval()
    {
        return transmissionTentativesInterval;
    }

    public long getMinCollectTime()
    {
        return minCollectTime;
    }

    /**
     * Resets every field to its default. The constructor calls this, and SdkConfig.restoreDefaults
     * calls it again on an existing instance, so references already handed out see the reset
     * values.
     */
    protected void setDefaults()
    {
        activeTime = DEFAULT_ACTIVE_TIME;
        inactiveTime = DEFAULT_INACTIVE_TIME;
        // 30 KB
        maxTransferenceOver3g = 30720L;
        // 1 MB
        maxLogStorage = 1048576L;
        minCollectTime = DEFAULT_MIN_COLLECT_TIME;
        transmissionTentativesInterval = DEFAULT_TRANSMISSION_TENTATIVES_INTERVAL;
    }

    /**
     * Copies a field only when the message reports it as set through its has method; the other
     * fields keep their current value. A message with nothing set changes nothing, so a caller
     * that wants absent fields to fall back to defaults must call setDefaults first.
     */
    public void updateFrom(SdkConfigProtos.CrowdSourcingSettings data)
    {
        if(data.hasActiveTime())
        {
            activeTime = data.getActiveTime();
        }
        if(data.hasInactiveTime())
        {
            inactiveTime = data.getInactiveTime();
        }
        if(data.hasMaxTransferenceOver3G())
        {
            maxTransferenceOver3g = data.getMaxTransferenceOver3G();
        }
        if(data.hasMaxLogStorage())
        {
            maxLogStorage = data.getMaxLogStorage();
        }
        if(data.hasMinCollectTime())
        {
            minCollectTime = data.getMinCollectTime();
        }
        if(data.hasTimeBetweenTransmissionTentatives())
        {
            transmissionTentativesInterval = data.getTimeBetweenTransmissionTentatives();
        }
    }

    @Override
    public String toString()
    {
        return "CrowdSourcingConfig{" +
                "mActiveTime=" + activeTime +
                ", mInactiveTime=" + inactiveTime +
                ", mMaxTransferenceOver3G=" + maxTransferenceOver3g +
                ", mMaxLogStorage=" + maxLogStorage +
                ", mTentativeTransmissionsInterval=" + transmissionTentativesInterval +
                ", mMinCollectTime=" + minCollectTime +
                '}';
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;

        CrowdSourcingConfig that = (CrowdSourcingConfig) o;

        if(activeTime != that.activeTime) return false;
        if(inactiveTime != that.inactiveTime) return false;
        if(maxTransferenceOver3g != that.maxTransferenceOver3g) return false;
        if(maxLogStorage != that.maxLogStorage) return false;
        if(transmissionTentativesInterval != that.transmissionTentativesInterval)
            return false;
        return minCollectTime == that.minCollectTime;

    }

    @Override
    public int hashCode()
    {
        // Each long is folded into an int by XORing its high 32 bits into its low 32 bits, as
        // Long.hashCode does. The results are then chained with multiply-by-31 in the same field
        // order that equals compares.
        int result = (int) (activeTime ^ (activeTime >>> 32));
        result = 31 * result + (int) (inactiveTime ^ (inactiveTime >>> 32));
        result = 31 * result + (int) (maxTransferenceOver3g ^ (maxTransferenceOver3g >>> 32));
        result = 31 * result + (int) (maxLogStorage ^ (maxLogStorage >>> 32));
        result = 31 * result + (int) (transmissionTentativesInterval ^
                (transmissionTentativesInterval >>> 32));
        result = 31 * result + (int) (minCollectTime ^ (minCollectTime >>> 32));
        return result;
    }
}
