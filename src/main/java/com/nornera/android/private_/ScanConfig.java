/*
 * Holds the scanning timeouts, the scan intervals and the location-provider switches as a config
 * model. The constructor applies the defaults, and updateFrom overwrites only the fields that the
 * ScanSettings message sets. equals, hashCode and toString cover all eight fields.
 */
package com.nornera.android.private_;

import android.support.annotation.VisibleForTesting;

import java.util.concurrent.TimeUnit;

public final class ScanConfig extends ConfigModel
{
  /**
   * Defaults in milliseconds: GPS timeout 30,000; GPS interval 1,800,000; coarse interval 300,000;
   * fine interval 10,000; Wi-Fi timeout 15,000; GPS max valid interval 1,800,000.
   */
  private static final long DEFAULT_GPS_SCAN_TIMEOUT = TimeUnit.SECONDS.toMillis(30),
      DEFAULT_GPS_SCAN_INTERVAL = TimeUnit.MINUTES.toMillis(30),
      DEFAULT_COARSE_LOCATION_SCAN_INTERVAL = TimeUnit.MINUTES.toMillis(5),
      DEFAULT_FINE_LOCATION_SCAN_INTERVAL = TimeUnit.SECONDS.toMillis(10),
      DEFAULT_WIFI_SCAN_TIMEOUT = TimeUnit.SECONDS.toMillis(15),
      DEFAULT_GPS_MAX_VALID_INTERVAL = TimeUnit.MINUTES.toMillis(30);
  @ConfigModel.ConfigKey(key = "gps_scan_timeout") @VisibleForTesting protected long gpsScanTimeout;
  @ConfigModel.ConfigKey(key = "gps_scan_interval") @VisibleForTesting
  protected long gpsScanInterval;
  @ConfigModel.ConfigKey(key = "coarse_location_scan_interval") @VisibleForTesting
  protected long coarseLocationScanInterval;
  @ConfigModel.ConfigKey(key = "fine_location_scan_interval") @VisibleForTesting
  protected long fineLocationScanInterval;
  /**
   * By default the network provider is on and GPS is off. GPS stays off unless a ScanSettings
   * message sets the flag.
   */
  @ConfigModel.ConfigKey(key = "gps_provider_enabled") @VisibleForTesting
  protected boolean gpsProviderEnabled;
  @ConfigModel.ConfigKey(key = "network_provider_enabled") @VisibleForTesting
  protected boolean networkProviderEnabled;
  @ConfigModel.ConfigKey(key = "wifi_scan_timeout") @VisibleForTesting
  protected long wifiScanTimeout;
  @ConfigModel.ConfigKey(key = "gps_max_valid_interval") @VisibleForTesting
  protected long gpsMaxValidInterval;

  public ScanConfig() {
    setDefaults();
  }

  public boolean isGpsProviderEnabled() {
    return gpsProviderEnabled;
  }

  public boolean isNetworkProviderEnabled() {
    return networkProviderEnabled;
  }

  public long getGpsScanInterval() {
    return gpsScanInterval;
  }

  public long getCoarseLocationScanInterval() {
    return coarseLocationScanInterval;
  }

  public long getWifiScanTimeout() {
    return wifiScanTimeout;
  }

  public long getGpsScanTimeout() {
    return gpsScanTimeout;
  }

  public long getFineLocationScanInterval() {
    return fineLocationScanInterval;
  }

  /**
   * Resets every field in place. SdkConfig.restoreDefaults relies on this so that instances
   * already handed out pick up the defaults.
   */
  protected void setDefaults() {
    wifiScanTimeout = DEFAULT_WIFI_SCAN_TIMEOUT;
    gpsScanTimeout = DEFAULT_GPS_SCAN_TIMEOUT;
    gpsScanInterval = DEFAULT_GPS_SCAN_INTERVAL;
    coarseLocationScanInterval = DEFAULT_COARSE_LOCATION_SCAN_INTERVAL;
    fineLocationScanInterval = DEFAULT_FINE_LOCATION_SCAN_INTERVAL;
    networkProviderEnabled = true;
    gpsProviderEnabled = false;
    gpsMaxValidInterval = DEFAULT_GPS_MAX_VALID_INTERVAL;
  }

  /**
   * Each field is taken from the message only when its has method is true, so a partial message
   * leaves the other fields untouched.
   */
  public void updateFrom(SdkConfigProtos.ScanSettings data) {
    if (data.hasFineLocationScanInterval()) {
      fineLocationScanInterval = data.getFineLocationScanInterval();
    }
    if (data.hasWifiScanTimeout()) {
      wifiScanTimeout = data.getWifiScanTimeout();
    }
    if (data.hasNetworkProviderEnabled()) {
      networkProviderEnabled = data.getNetworkProviderEnabled();
    }
    if (data.hasGpsScanTimeout()) {
      gpsScanTimeout = data.getGpsScanTimeout();
    }
    if (data.hasGpsProviderEnabled()) {
      gpsProviderEnabled = data.getGpsProviderEnabled();
    }
    if (data.hasCoarseLocationScanInterval()) {
      coarseLocationScanInterval = data.getCoarseLocationScanInterval();
    }
    if (data.hasGpsScanInterval()) {
      gpsScanInterval = data.getGpsScanInterval();
    }
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ScanConfig that = (ScanConfig) o;

    // Every long, both booleans and gpsMaxValidInterval must match for equality.
    if (gpsScanTimeout != that.gpsScanTimeout) return false;
    if (gpsScanInterval != that.gpsScanInterval) return false;
    if (coarseLocationScanInterval != that.coarseLocationScanInterval) return false;
    if (fineLocationScanInterval != that.fineLocationScanInterval) return false;
    if (gpsProviderEnabled != that.gpsProviderEnabled) return false;
    if (networkProviderEnabled != that.networkProviderEnabled) return false;
    if (wifiScanTimeout != that.wifiScanTimeout) return false;

    return gpsMaxValidInterval == that.gpsMaxValidInterval;
  }

  @Override public int hashCode() {
    // Longs are folded high-into-low 32 bits and booleans become 1 or 0, then chained with 31 in
    // the same order equals compares them.
    int result = (int) (gpsScanTimeout ^ (gpsScanTimeout >>> 32));
    result = 31 * result + (int) (gpsScanInterval ^ (gpsScanInterval >>> 32));
    result = 31 * result + (int) (coarseLocationScanInterval ^ (coarseLocationScanInterval >>> 32));
    result = 31 * result + (int) (fineLocationScanInterval ^ (fineLocationScanInterval >>> 32));
    result = 31 * result + (gpsProviderEnabled ? 1 : 0);
    result = 31 * result + (networkProviderEnabled ? 1 : 0);
    result = 31 * result + (int) (wifiScanTimeout ^ (wifiScanTimeout >>> 32));
    result = 31 * result + (int) (gpsMaxValidInterval ^ (gpsMaxValidInterval >>> 32));
    return result;
  }

  @Override public String toString() {
    return "ScanConfig{" + "mGpsScanTimeout=" + gpsScanTimeout + ", mGpsScanInterval="
        + gpsScanInterval + ", mCoarseLocationScanInterval=" + coarseLocationScanInterval
        + ", mFineLocationScanInterval=" + fineLocationScanInterval + ", mGpsProviderEnabled="
        + gpsProviderEnabled + ", mNetworkProviderEnabled=" + networkProviderEnabled
        + ", mWifiScanTimeout=" + wifiScanTimeout + ", mGpsMaxValidInterval=" + gpsMaxValidInterval
        + '}';
  }
}
