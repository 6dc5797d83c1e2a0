/*
 * Groups the six sub-configurations into one persistent model saved under the name SdkConfig,
 * alongside the validityPeriod that PersistentModel provides. restoreDefaults resets or creates
 * every sub-config. updateFrom then overlays a remote SdkSettings message section by section, and
 * each sub-config applies only the fields its section carries. SdkConfigManager calls these two in
 * that order and then saves.
 */
package com.nornera.android.private_;

import android.content.Context;
import android.support.annotation.VisibleForTesting;

import com.nornera.android.core.log.LogTags;

public class SdkConfig extends PersistentModel
 {
  public static final String TAG = LogTags.create(SdkConfig.class);
  /**
   * Each sub-config field carries a ConfigKey naming its key within the persisted model.
   */
  @VisibleForTesting @ConfigModel.ConfigKey(key = "scan_config") protected ScanConfig scanConfig;
  @VisibleForTesting @ConfigModel.ConfigKey(key = "location_config") protected LocationConfig locationConfig;
  @VisibleForTesting @ConfigModel.ConfigKey(key = "service_config") protected ServiceConfig serviceConfig;
  @VisibleForTesting @ConfigModel.ConfigKey(key = "crowd_sourcing_config") protected CrowdSourcingConfig crowdSourcingConfig;
  @VisibleForTesting @ConfigModel.ConfigKey(key = "user_applications_config") protected UserApplicationsConfig userApplicationsConfig;
  @VisibleForTesting @ConfigModel.ConfigKey(key = "stalker_config") protected StalkerConfig stalkerConfig;

  public ScanConfig getScanConfig()
  {
    return scanConfig;
  }

  public LocationConfig getLocationConfig()
  {
    return locationConfig;
  }

  public ServiceConfig getServiceConfig()
  {
    return serviceConfig;
  }

  public CrowdSourcingConfig getCrowdSourcingConfig()
  {
    return crowdSourcingConfig;
  }

  public UserApplicationsConfig getUserApplicationsConfig()
  {
    return userApplicationsConfig;
  }

  public StalkerConfig getStalkerConfig()
  {
    return this.stalkerConfig;
  }

  public SdkConfig(Context context)
  {
    super(context, 0);
  }
  
  /**
   * A section is delegated only when the message contains it, so missing sections leave their
   * sub-config unchanged. The sub-config fields must already be non-null, which restoreDefaults
   * ensures by creating any that are missing.
   */
  public void updateFrom(SdkConfigProtos.SdkSettings config)
  {
    if(config.hasValidityPeriod())
    {
      validityPeriod = config.getValidityPeriod();
    }
    if(config.hasScanSettings())
    {
      scanConfig.updateFrom(config.getScanSettings());
    }
    if(config.hasLocationSettings())
    {
      locationConfig.updateFrom(config.getLocationSettings());
    }
    if(config.hasServiceSettings())
    {
      serviceConfig.updateFrom(config.getServiceSettings());
    }
    if(config.hasUserApplicationsSettings())
    {
      userApplicationsConfig.updateFrom(config.getUserApplicationsSettings());
    }
    if(config.hasCrowdSourcingSettings())
    {
      crowdSourcingConfig.updateFrom(config.getCrowdSourcingSettings());
    }
    if(config.hasStalkerSettings())
    {
      stalkerConfig.updateFrom(config.getStalkerSettings());
    }
  }


  @Override
  public String getUniqueName()
  {
    return "SdkConfig";
  }

  /**
   * Both version hooks leave oldModelJson unused, so nothing stored under a different version is
   * migrated here.
   */
  @Override
  protected void onUpgrade(int oldVersion, String oldModelJson)
  {

  }

  @Override
  protected void onDowngrade(int oldVersion, String oldModelJson)
  {

  }

  /**
   * Existing sub-config objects are reset in place rather than replaced, so objects callers
   * already obtained through the getters see the defaults. Only null sub-configs get a new
   * instance, which the constructor fills with defaults.
   */
  @Override
  public void restoreDefaults()
  {
    validityPeriod = defaultValidityPeriod;

    if(scanConfig != null)
    {
      scanConfig.setDefaults();
    }
    else
    {
      scanConfig = new ScanConfig();
    }

    if(locationConfig!=null)
    {
      locationConfig.setDefaults();
    }
    else
    {
      locationConfig = new LocationConfig();
    }

    if(serviceConfig!=null)
    {
      serviceConfig.setDefaults();
    }
    else
    {
      serviceConfig = new ServiceConfig();
    }

    if(crowdSourcingConfig!=null)
    {
      crowdSourcingConfig.setDefaults();
    }
    else
    {
      crowdSourcingConfig = new CrowdSourcingConfig();
    }

    if(userApplicationsConfig!=null)
    {
      userApplicationsConfig.setDefaults();
    }
    else
    {
      userApplicationsConfig = new UserApplicationsConfig();
    }

    if(stalkerConfig != null) {
      stalkerConfig.setDefaults();
    } else {
      stalkerConfig = new StalkerConfig();
    }

  }

  /**
   * Declared synchronized so that concurrent saves on the same instance run one at a time. The
   * saving itself is done by the superclass.
   */
  @Override
  protected synchronized boolean save(Context context)
  {
    return super.save(context);
  }
}
