/*
 * Tests SdkConfigManager, a process-wide singleton that holds an SdkConfig, refreshes it on a
 * background thread and reports through ResultCallback. Before and after each test, any running
 * background thread is joined, found by a thread name equal to the class's log tag. setUp then
 * swaps in an SdkConfig read from this test's empty storage. The tests cover the first refresh and
 * saving, skipping refresh while valid, merging against resetting remote settings, and how a
 * failure reaches the callback. Result turns the asynchronous callback into a blocking wait with a
 * timeout.
 */
package com.nornera.android.private_;

import android.content.Context;
import android.util.Log;

import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.exception.NorneRaUnhandledException;
import com.nornera.android.core.log.LogTags;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SdkConfigManagerTest
{
    /**
     * The background task's thread carries this name; the tag is used both to find that thread and
     * to read its logs.
     */
    private static final String TASK_TAG = LogTags.create(SdkConfigManager.class);

    private Context context;
    private SdkConfigManager manager;

    @Before
    public void setUp() throws InterruptedException
    {
        // A task left over from a previous test could otherwise write into the new test's config.
        awaitRunningTask();
        context = RuntimeEnvironment.getApplication();
        manager = SdkConfigManager.getInstance(context);
        // The manager is process-wide: give it this test's (empty) storage.
        manager.config = new SdkConfig(context);
    }

    @After
    public void awaitRunningTask() throws InterruptedException
    {
        // Scans all live threads; the 10-second join bound keeps a stuck task from hanging the
        // suite, and no matching thread means nothing to wait for.
        for (Thread thread : Thread.getAllStackTraces().keySet())
        {
            if (TASK_TAG.equals(thread.getName()))
            {
                thread.join(TimeUnit.SECONDS.toMillis(10));
            }
        }
    }

    @Test
    public void firstRefreshSavesTheConfigAndANewSdkConfigReadsItBack() throws Exception
    {
        // Empty storage holds no valid config, so a refresh is due.
        assertFalse(manager.config.isValid());
        Result result = new Result();

        // True means an update was scheduled; the callback comes later, so the test waits on it.
        assertTrue(SdkConfigManager.requestUpdate(context, result));
        result.await();

        // The callback receives the manager's own config instance.
        assertSame(manager.config, result.config);
        // A new SdkConfig loads from storage, so matching time and default scan settings prove the
        // refresh was saved.
        SdkConfig saved = new SdkConfig(context);
        assertTrue(saved.isValid());
        assertEquals(manager.config.lastUpdateTime, saved.lastUpdateTime);
        assertEquals(new ScanConfig(), saved.getScanConfig());
    }

    @Test
    public void requestUpdateAsksNothingWhileValidAndAsksAgainOnceExpired() throws Exception
    {
        // Updated one second ago, the config still counts as valid, so no update is scheduled.
        manager.config.lastUpdateTime = System.currentTimeMillis() - 1000;
        assertFalse(SdkConfigManager.requestUpdate(context, new Result()));

        // Subtracting a whole validity period makes the age that period plus one second, past
        // expiry.
        manager.config.lastUpdateTime -= manager.config.validityPeriod;
        Result result = new Result();
        assertTrue(SdkConfigManager.requestUpdate(context, result));
        result.await();
        assertTrue(manager.config.isValid());
    }

    @Test
    public void updateFromKeepsAbsentFieldsWhileApplyRemoteConfigResetsThemAndSaves()
    {
        // Each section sets one field and leaves the rest unset, so merge and reset behavior can
        // be told apart.
        SdkConfigProtos.SdkSettings settings = SdkConfigProtos.SdkSettings.newBuilder()
                .setValidityPeriod(60000)
                .setScanSettings(SdkConfigProtos.ScanSettings.newBuilder().setGpsProviderEnabled(true))
                .setLocationSettings(SdkConfigProtos.LocationSettings.newBuilder().setThresholdForLocationFailures(3))
                .setServiceSettings(SdkConfigProtos.ServiceSettings.newBuilder().setIdleServiceLifespan(5000))
                .setCrowdSourcingSettings(SdkConfigProtos.CrowdSourcingSettings.newBuilder().setMaxTransferenceOver3G(1024))
                .setUserApplicationsSettings(SdkConfigProtos.UserApplicationsSettings.newBuilder().setInstalledPackagesEnabled(true))
                .setStalkerSettings(SdkConfigProtos.StalkerSettings.getDefaultInstance())
                .build();
        // The test holds this object to see changes made to it in place.
        ScanConfig scan = SdkConfigManager.getScanConfig(context);
        scan.wifiScanTimeout = 1;

        // updateFrom merges: the GPS flag is applied and the unset Wi-Fi timeout keeps its value
        // of 1.
        manager.config.updateFrom(settings);
        assertTrue(scan.isGpsProviderEnabled());
        assertEquals(1, scan.getWifiScanTimeout());

        // applyRemoteConfig resets unset fields to defaults on the same objects: the Wi-Fi timeout
        // goes from 1 to 15 seconds and the GPS scan timeout becomes 30 seconds.
        manager.applyRemoteConfig(context, settings);
        assertSame(scan, SdkConfigManager.getScanConfig(context));
        assertEquals(TimeUnit.SECONDS.toMillis(15), scan.getWifiScanTimeout());
        assertTrue(scan.isGpsProviderEnabled());
        assertEquals(TimeUnit.SECONDS.toMillis(30), scan.getGpsScanTimeout());
        LocationConfig location = SdkConfigManager.getLocationConfig(context);
        assertEquals(3, location.getThresholdForLocationFailures());
        assertEquals(TimeUnit.HOURS.toMillis(1), location.getLocationIntervalAfterFailures());
        assertEquals(5000, SdkConfigManager.getServiceConfig(context).getIdleServiceLifespan());
        CrowdSourcingConfig crowd = SdkConfigManager.getCrowdSourcingConfig(context);
        assertEquals(1024, crowd.getMaxTransferenceOver3g());
        assertEquals(1048576, crowd.getMaxLogStorage());
        UserApplicationsConfig applications = SdkConfigManager.getUserApplicationsConfig(context);
        assertTrue(applications.isInstalledPackagesEnabled());
        assertEquals(TimeUnit.DAYS.toMillis(7), applications.getIntervalBetweenUploads());

        // Reading storage back shows applyRemoteConfig saved every section and the 60000 validity
        // period.
        SdkConfig saved = new SdkConfig(context);
        assertEquals(60000, saved.validityPeriod);
        assertEquals(scan, saved.getScanConfig());
        assertEquals(location, saved.getLocationConfig());
        assertEquals(crowd, saved.getCrowdSourcingConfig());
        assertEquals(applications, saved.getUserApplicationsConfig());
        assertEquals(SdkConfigManager.getServiceConfig(context), saved.getServiceConfig());
    }

    @Test
    public void aThrowInTheBackgroundIsLoggedAndReachesOnFailure() throws Exception
    {
        final IllegalStateException failure = new IllegalStateException("storage full");
        // Making save throw simulates a storage failure inside the background task.
        manager.config = new SdkConfig(context)
        {
            @Override
            protected synchronized boolean save(Context context)
            {
                throw failure;
            }
        };
        Result result = new Result();

        // The call still returns true because the failure happens later, on the background thread.
        assertTrue(SdkConfigManager.requestUpdate(context, result));
        result.await();

        // onSuccess never ran; the failure arrives wrapped in NorneRaUnhandledException with the
        // original exception as its cause.
        assertNull(result.config);
        assertTrue(result.failure instanceof NorneRaUnhandledException);
        assertSame(failure, result.failure.getCause());
        boolean logged = false;
        // Looks for an error entry on the task's tag that carries the very same throwable.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(TASK_TAG))
        {
            logged |= item.type == Log.ERROR && item.throwable == failure;
        }
        assertTrue(logged);
    }

    /**
     * Records whichever callback fires and releases the latch once, so await returns after either
     * outcome.
     */
    private static class Result implements ResultCallback<SdkConfig>
    {
        private final CountDownLatch done = new CountDownLatch(1);
        private SdkConfig config;
        private NorneRaException failure;

        @Override
        public void onSuccess(SdkConfig result)
        {
            config = result;
            done.countDown();
        }

        @Override
        public void onFailure(NorneRaException exception)
        {
            failure = exception;
            done.countDown();
        }

        void await() throws InterruptedException
        {
            // Fails the test if neither callback arrives within 10 seconds.
            assertTrue(done.await(10, TimeUnit.SECONDS));
        }
    }
}
