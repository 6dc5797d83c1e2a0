/*
 * Owns one process-wide SdkConfig and refreshes it from the server. The static getters reach each
 * sub-config through the shared instance. requestUpdate starts at most one background fetch, and
 * only when the stored config is no longer valid. The request carries the app version and the
 * collected request info. The response is applied by resetting to defaults, overlaying the remote
 * settings, stamping the update time and saving.
 */
package com.nornera.android.private_;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.exception.NorneRaUnhandledException;
import com.nornera.android.core.log.ErrorLogger;
import com.nornera.android.core.log.LogTags;
import com.nornera.android.location.SdkConfigRequester;

import java.util.concurrent.atomic.AtomicReference;

public class SdkConfigManager
{
    private static final String TAG = LogTags.create(SdkConfigManager.class);

    /**
     * Holds the single manager. compareAndSet lets concurrent first calls agree on one instance
     * without a lock.
     */
    private static final AtomicReference<SdkConfigManager> instance = new AtomicReference<SdkConfigManager>();

    @VisibleForTesting
    protected SdkConfig config;

    private BackgroundTask pendingTask;

    private SdkConfigManager(Context context)
    {
        config = new SdkConfig(context);
    }

    /**
     * If two threads race, both may construct a manager, but compareAndSet keeps only the first
     * and both threads return that one. The losing instance and its SdkConfig are dropped. The
     * Context of the call whose instance was stored is the one the config keeps.
     */
    public static SdkConfigManager getInstance(Context context)
    {
        SdkConfigManager result = instance.get();
        if (result == null)
        {
            instance.compareAndSet(null, new SdkConfigManager(context));
            result = instance.get();
        }
        return result;
    }

    public static ScanConfig getScanConfig(Context context)
    {
        return getInstance(context).config.getScanConfig();
    }

    public static LocationConfig getLocationConfig(Context context)
    {
        return getInstance(context).config.getLocationConfig();
    }

    public static ServiceConfig getServiceConfig(Context context)
    {
        return getInstance(context).config.getServiceConfig();
    }

    public static CrowdSourcingConfig getCrowdSourcingConfig(Context context)
    {
        return getInstance(context).config.getCrowdSourcingConfig();
    }

    public static UserApplicationsConfig getUserApplicationsConfig(Context context)
    {
        return getInstance(context).config.getUserApplicationsConfig();
    }

    public static StalkerConfig getStalkerConfig(Context context)
    {
        return getInstance(context).config.getStalkerConfig();
    }

    /**
     * Returns true only when a fetch was started, which needs an expired config and no unfinished
     * earlier task. Otherwise it returns false and the callback is never called. Once started, the
     * callback gets onSuccess after the fetch, or onFailure if the task reports an error.
     */
    public static boolean requestUpdate(final Context context, @Nullable final ResultCallback<SdkConfig> callback)
    {
        final SdkConfigManager manager = getInstance(context);
        if (manager.isExpired() && !manager.isTaskRunning())
        {
            manager.pendingTask = new BackgroundTask()
            {
                @Override
                protected void runInBackground()
                {
                    ConfigRequestProtos.ConfigRequest request = manager.buildRequest(context);
                    // An NorneRaException from the request leaves the config as it was, and
                    // the callback below still gets onSuccess with the current config.
                    try
                    {
                        SdkConfigProtos.SdkSettings config = SdkConfigRequester.request(context, request);
                        manager.applyRemoteConfig(context, config);
                    }
                    catch(NorneRaException e)
                    {

                    }
                    if(callback != null)
                    {
                        callback.onSuccess(manager.config);
                    }
                }

                // Logs the throwable and, when a callback is given, reports it wrapped in
                // NorneRaUnhandledException.
                @Override
                protected void onError(Throwable throwable)
                {
                    ErrorLogger.log(TAG, throwable, ErrorConstants.Categories.CONFIG, true);
                    if (callback != null)
                    {
                        callback.onFailure(new NorneRaUnhandledException(throwable));
                    }
                }
            };
            manager.pendingTask.execute(TAG);
            return true;
        } else {
            return false;
        }
    }

    /**
     * restoreDefaults runs first, so any field missing from the remote message falls back to its
     * default instead of keeping a value from an earlier response. lastUpdateTime is set before
     * save so the saved copy carries the new timestamp.
     */
    @VisibleForTesting
    protected void applyRemoteConfig(Context context, SdkConfigProtos.SdkSettings config)
    {
        this.config.restoreDefaults();
        this.config.updateFrom(config);
        this.config.lastUpdateTime = System.currentTimeMillis();
        this.config.save(context);
    }

    private boolean isTaskRunning()
    {
        // A task counts as running until it reports finished. A null task, meaning none was ever
        // started, counts as not running.
        return (pendingTask != null && !pendingTask.isFinished());
    }

    private boolean isExpired()
    {
        return !config.isValid();
    }

    /**
     * The version is added only when VersionInfo returns non-null. The rest of the request is
     * gathered by RequestInfoCollector into a RequestInfo, which then writes itself into the
     * builder.
     */
    private ConfigRequestProtos.ConfigRequest buildRequest(Context context)
    {
        String version = VersionInfo.getVersion(context);

        ConfigRequestProtos.ConfigRequest.Builder builder = ConfigRequestProtos.ConfigRequest.newBuilder();

        if (version != null)
        {
            builder.setVersion(version);
        }

        RequestInfo request = new RequestInfo();
        RequestInfoCollector.collect(request, context);
        request.writeTo(builder);

        return builder.build();
    }
}
