package com.nornera.android.private_;

import android.content.Context;
import android.content.SharedPreferences;

import com.nornera.android.core.log.ErrorLogger;
import com.nornera.android.core.log.LogTags;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

/**
 * A config model kept in SharedPreferences: its ConfigKey fields are saved as one JSON string under
 * getUniqueName(), next to the model version. A new instance starts from restoreDefaults() and then
 * reads what was saved. The model is valid for validityPeriod milliseconds after lastUpdateTime.
 */
public abstract class PersistentModel extends ConfigModel
{
    private static final String TAG = LogTags.create(PersistentModel.class);
    private static final String PREFERENCES_NAME = "com.nornera.android.persistent_models";
    private static final String VERSION_SUFFIX = ".version";

    /**
     * One day, in milliseconds (86,400,000). restoreDefaults sets validityPeriod to it.
     */
    protected long defaultValidityPeriod = TimeUnit.DAYS.toMillis(1);

    @ConfigModel.ConfigKey(key = "validity_period")
    protected long validityPeriod;

    /**
     * Epoch milliseconds of the last update; 0 when the model was never updated.
     */
    @ConfigModel.ConfigKey(key = "last_update_time")
    protected long lastUpdateTime;

    private final int version;

    /**
     * A model saved under another version is not read: it stays at its defaults and onUpgrade or
     * onDowngrade gets the saved version and JSON.
     */
    protected PersistentModel(Context context, int version)
    {
        this.version = version;
        restoreDefaults();
        load(context);
    }

    public abstract String getUniqueName();

    protected abstract void onUpgrade(int oldVersion, String oldModelJson);

    protected abstract void onDowngrade(int oldVersion, String oldModelJson);

    public abstract void restoreDefaults();

    /**
     * False for a model never updated, and for an update time in the future (the clock went back).
     */
    public boolean isValid()
    {
        long now = System.currentTimeMillis();
        return lastUpdateTime > 0 && lastUpdateTime <= now && now - lastUpdateTime < validityPeriod;
    }

    /**
     * Returns whether the values were written.
     */
    protected boolean save(Context context)
    {
        String json;
        try
        {
            json = toJson().toString();
        }
        catch (JSONException e)
        {
            ErrorLogger.log(TAG, e, ErrorConstants.Categories.CONFIG, false);
            return false;
        }
        return preferences(context).edit()
                .putString(getUniqueName(), json)
                .putInt(getUniqueName() + VERSION_SUFFIX, version)
                .commit();
    }

    /**
     * Unreadable saved data is logged and the defaults are restored.
     */
    private void load(Context context)
    {
        SharedPreferences preferences = preferences(context);
        String json = preferences.getString(getUniqueName(), null);
        if (json == null)
        {
            return;
        }
        int savedVersion = preferences.getInt(getUniqueName() + VERSION_SUFFIX, version);
        if (savedVersion < version)
        {
            onUpgrade(savedVersion, json);
        }
        else if (savedVersion > version)
        {
            onDowngrade(savedVersion, json);
        }
        else
        {
            try
            {
                readJson(new JSONObject(json));
            }
            catch (JSONException e)
            {
                ErrorLogger.log(TAG, e, ErrorConstants.Categories.CONFIG, false);
                restoreDefaults();
            }
        }
    }

    private static SharedPreferences preferences(Context context)
    {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
