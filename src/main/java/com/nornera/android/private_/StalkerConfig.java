package com.nornera.android.private_;

/**
 * Config of the stalker area. Nothing in the SDK reads a stalker setting, so it holds no value and
 * StalkerSettings carries no field; it keeps its place in SdkConfig and in the saved JSON.
 */
public class StalkerConfig extends ConfigModel
{
    protected void setDefaults()
    {
        // No value to reset.
    }

    public void updateFrom(SdkConfigProtos.StalkerSettings data)
    {
        // The message has no field to copy.
    }
}
