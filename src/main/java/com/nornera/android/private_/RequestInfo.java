package com.nornera.android.private_;

/**
 * Device and app details sent with a config request. RequestInfoCollector fills them in.
 */
public class RequestInfo
{
    String packageName;
    int osApiLevel;
    String deviceManufacturer;
    String deviceModel;
    String locale;

    /**
     * Null or empty strings are left unset in the request.
     */
    public void writeTo(ConfigRequestProtos.ConfigRequest.Builder builder)
    {
        if (!Validator.isNullOrEmpty(packageName))
        {
            builder.setPackageName(packageName);
        }
        builder.setOsApiLevel(osApiLevel);
        if (!Validator.isNullOrEmpty(deviceManufacturer))
        {
            builder.setDeviceManufacturer(deviceManufacturer);
        }
        if (!Validator.isNullOrEmpty(deviceModel))
        {
            builder.setDeviceModel(deviceModel);
        }
        if (!Validator.isNullOrEmpty(locale))
        {
            builder.setLocale(locale);
        }
    }
}
