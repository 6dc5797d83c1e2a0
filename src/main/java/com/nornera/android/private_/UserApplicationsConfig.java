/*
 * Holds how often user-application data is uploaded and whether installed-package collection is
 * on. The defaults are 7 days (604,800,000 ms) and off, and updateFrom overwrites each value only
 * when the UserApplicationsSettings message sets it.
 */
package com.nornera.android.private_;

import android.support.annotation.VisibleForTesting;

import java.util.concurrent.TimeUnit;

public class UserApplicationsConfig extends ConfigModel {
  private static final long DEFAULT_INTERVAL_BETWEEN_UPLOADS = TimeUnit.DAYS.toMillis(7);
  @VisibleForTesting @ConfigModel.ConfigKey(key = "interval_between_each_upload")
  protected long intervalBetweenUploads;
  /**
   * Stays false unless a remote message sets it, because both setDefaults and the constructor
   * switch it off.
   */
  @VisibleForTesting @ConfigModel.ConfigKey(key = "installed_packages_enabled")
  protected boolean installedPackagesEnabled;

  public UserApplicationsConfig() {
    setDefaults();
  }

  public long getIntervalBetweenUploads() {
    return intervalBetweenUploads;
  }

  public boolean isInstalledPackagesEnabled() {
    return installedPackagesEnabled;
  }

  protected void setDefaults() {
    intervalBetweenUploads = DEFAULT_INTERVAL_BETWEEN_UPLOADS;
    installedPackagesEnabled = false;
  }

  public void updateFrom(SdkConfigProtos.UserApplicationsSettings data) {
    if (data.hasIntervalBetweenEachUpload()) {
      intervalBetweenUploads = data.getIntervalBetweenEachUpload();
    }
    if (data.hasInstalledPackagesEnabled()) {
      installedPackagesEnabled = data.getInstalledPackagesEnabled();
    }
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    UserApplicationsConfig config = (UserApplicationsConfig) o;

    if (intervalBetweenUploads != config.intervalBetweenUploads) return false;
    return installedPackagesEnabled == config.installedPackagesEnabled;
  }

  /**
   * The interval is folded high-into-low 32 bits, and the flag adds 1 or 0 after multiplying by
   * 31, matching the fields equals compares.
   */
  @Override public int hashCode() {
    int result = (int) (intervalBetweenUploads ^ (intervalBetweenUploads >>> 32));
    result = 31 * result + (installedPackagesEnabled ? 1 : 0);
    return result;
  }
}
