/*
 * Exercises CustomActionHandler's three custom-scheme actions under Robolectric at SDK 35. Tests
 * register fake activities and intent filters in the shadow package manager, so an action succeeds
 * only when something can resolve its intent. They then read the intent the shadow application
 * recorded as started. A null from getNextStartedActivity shows that refused calls launched
 * nothing. parseActionType is checked for how it matches hosts and for rejecting other schemes and
 * malformed URIs.
 */
package com.nornera.android.private_;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.provider.CalendarContract;

import com.nornera.android.ads.AdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CustomActionHandlerTest
{
    /**
     * The video URL is percent-encoded so it travels as one query value; the play test expects the
     * handler to hand on the decoded form.
     */
    private static final String VIDEO = "ubee://playVideo?url=" + Uri.encode("https://example.com/v.mp4");

    private Application context;
    private ShadowApplication application;
    private ShadowPackageManager packageManager;

    @Before
    public void setUp()
    {
        // Shadows come from the application Robolectric gives this test, so activities registered
        // through them apply only here.
        context = RuntimeEnvironment.getApplication();
        application = shadowOf(context);
        packageManager = shadowOf(context.getPackageManager());
    }

    @Test
    public void playVideoStartsAViewIntentForTheUrl()
    {
        // Without a matching activity the action is refused, as the canHandleAction test shows.
        installVideoPlayer();

        assertTrue(CustomActionHandler.handleAction(context, VIDEO));

        Intent started = application.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The intent's data is the decoded URL, not the encoded query value.
        assertEquals(Uri.parse("https://example.com/v.mp4"), started.getData());
    }

    @Test
    public void parseActionTypeNamesTheActionOfEachHostAndUndefinedOtherwise()
    {
        assertEquals(CustomActionType.STORE_PICTURE, CustomActionHandler.parseActionType("ubee://storePicture?url=x"));
        // Host matching ignores case: "CREATECALENDAREVENT" and "playvideo" both resolve.
        assertEquals(CustomActionType.CREATE_CALENDAR_EVENT, CustomActionHandler.parseActionType("ubee://CREATECALENDAREVENT"));
        assertEquals(CustomActionType.PLAY_VIDEO, CustomActionHandler.parseActionType("ubee://playvideo"));
        // An unknown host, a different scheme, a missing "//" separator or a space in the host all
        // give UNDEFINED.
        assertEquals(CustomActionType.UNDEFINED, CustomActionHandler.parseActionType("ubee://openMap"));
        assertEquals(CustomActionType.UNDEFINED, CustomActionHandler.parseActionType("http://playVideo"));
        assertEquals(CustomActionType.UNDEFINED, CustomActionHandler.parseActionType("ubee:playVideo"));
        assertEquals(CustomActionType.UNDEFINED, CustomActionHandler.parseActionType("ubee://play video"));
    }

    @Test
    public void playVideoIsPossibleOnlyForAValidUrlThatAnActivityCanShow()
    {
        // The URL is valid, but no activity can show it yet, so the check fails.
        assertFalse(CustomActionHandler.canHandleAction(context, VIDEO));

        installVideoPlayer();
        assertTrue(CustomActionHandler.canHandleAction(context, VIDEO));
        // canHandleAction only checks and launches nothing.
        assertNull(application.getNextStartedActivity());
        // Even with the player installed, an ftp URL and a missing url parameter are both refused.
        assertFalse(CustomActionHandler.handleAction(context, "ubee://playVideo?url=ftp%3A%2F%2Fexample.com%2Fv"));
        assertFalse(CustomActionHandler.handleAction(context, "ubee://playVideo"));
    }

    @Test
    public void createCalendarEventStartsAnInsertIntentOnlyForAValidEventAndACalendar()
    {
        // The query carries summary, description, location and start and end times; "+" and the
        // percent escape decode to a space and "í", as the extras below show.
        String event = "ubee://createCalendarEvent?summary=Consulta&description=Levar+receita"
                + "&location=Cl%C3%ADnica&start=1700000000000&end=1700003600000";
        // No calendar activity is registered yet, so the insert cannot resolve and the call fails.
        assertFalse(CustomActionHandler.handleAction(context, event));

        // The fake calendar accepts ACTION_INSERT on content URIs under the calendar authority,
        // which matches the intent sent to Events.CONTENT_URI.
        ComponentName calendar = new ComponentName("org.example.calendar", "org.example.calendar.EditEvent");
        packageManager.addActivityIfNotPresent(calendar);
        IntentFilter filter = new IntentFilter(Intent.ACTION_INSERT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("content");
        filter.addDataAuthority(CalendarContract.AUTHORITY, null);
        packageManager.addIntentFilterForActivity(calendar, filter);

        assertTrue(CustomActionHandler.handleAction(context, event));
        Intent started = application.getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, started.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, started.getData());
        // The summary parameter becomes the TITLE extra.
        assertEquals("Consulta", started.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("Levar receita", started.getStringExtra(CalendarContract.Events.DESCRIPTION));
        assertEquals("Clínica", started.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        assertEquals(1700000000000L, started.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(1700003600000L, started.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));

        // With a calendar present, these calls are still refused: none has a summary, and the last
        // has a non-numeric start.
        assertFalse(CustomActionHandler.handleAction(context, "ubee://createCalendarEvent?start=1700000000000"));
        assertFalse(CustomActionHandler.handleAction(context, "ubee://createCalendarEvent?description=Consulta"));
        assertFalse(CustomActionHandler.handleAction(context, "ubee://createCalendarEvent?description=Consulta&start=amanha"));
        // None of the refused calls started an activity.
        assertNull(application.getNextStartedActivity());
    }

    @Test
    public void storePictureStartsTheAdActivityOnlyWithAValidUrlAndStorage()
    {
        String picture = "ubee://storePicture?url=" + Uri.encode("http://example.com/p.png");
        // With external storage unmounted, even a good URL is refused.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertFalse(CustomActionHandler.handleAction(context, picture));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Storage is now mounted, yet a URL without scheme or host and a broken percent escape are
        // both refused.
        assertFalse(CustomActionHandler.handleAction(context, "ubee://storePicture?url=p.png"));
        assertFalse(CustomActionHandler.handleAction(context, "ubee://storePicture?url=%zz"));
        assertNull(application.getNextStartedActivity());

        assertTrue(CustomActionHandler.handleAction(context, picture));
        Intent started = application.getNextStartedActivity();
        // No filter is registered for AdActivity; the intent names its component directly and
        // carries the decoded URL as an extra.
        assertEquals(AdActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://example.com/p.png", started.getStringExtra(AdActivity.EXTRA_PICTURE_URL));
    }

    private void installVideoPlayer()
    {
        ComponentName player = new ComponentName("org.example.player", "org.example.player.PlayerActivity");
        packageManager.addActivityIfNotPresent(player);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        try
        {
            filter.addDataType("video/*");
        }
        catch (IntentFilter.MalformedMimeTypeException e)
        {
            // addDataType throws a checked exception for a malformed MIME type; rethrowing it as
            // AssertionError fails the test without a throws clause.
            throw new AssertionError(e);
        }
        packageManager.addIntentFilterForActivity(player, filter);
    }
}
