/*
 * Checks that MainActivity, once onboarding is marked complete, opens with an action bar and a tab
 * layout of three tabs titled in order.
 */
package br.com.elrelix.Medallarme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.support.design.widget.TabLayout;

import br.com.elrelix.Medallarme.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void comOnboardingCompletoAbreToolbarETresAbas() {
        // The flag is stored before the activity is built, and commit writes it synchronously, so
        // it is already saved when setupActivity runs.
        RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.ON_BOARDING, Context.MODE_PRIVATE)
                .edit().putBoolean(MainActivity.ON_BOARDING_COMPLETO, true).commit();

        // setupActivity takes the activity through create, start and resume.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertNotNull(activity.getSupportActionBar());
        TabLayout abas = activity.findViewById(R.id.tab_layout);
        assertEquals(3, abas.getTabCount());
        assertEquals("ATIVOS", abas.getTabAt(0).getText().toString());
        assertEquals("INATIVOS", abas.getTabAt(1).getText().toString());
        assertEquals("PESSOAS", abas.getTabAt(2).getText().toString());
    }
}
