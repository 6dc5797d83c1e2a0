/*
 * Tests the first-run flow under Robolectric. With empty preferences, MainActivity finishes and
 * starts OnBoardingActivity. Pressing done or skip there must store the completed flag and start
 * MainActivity again, after which MainActivity stays open and starts nothing. The steps depend on
 * order: preferences are set by the first pass, checked by the second launch, then cleared so the
 * skip pass is again a first run.
 */
package br.com.elrelix.Medallarme.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest {

    /**
     * Same preferences file the activities use, so the test can read the completed flag and reset
     * it between passes.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences(MainActivity.ON_BOARDING, Context.MODE_PRIVATE);

    /** Abre o app pelo MainActivity; no primeiro acesso ele passa ao onboarding e fecha. */
    private OnBoardingActivity abrirOnboarding() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Finishing right away shows MainActivity redirected instead of showing its own screen.
        assertTrue(main.isFinishing());
        Intent proxima = shadowOf(main).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), proxima.getComponent().getClassName());
        // Building the activity from the captured intent launches the onboarding as the system
        // would have.
        return Robolectric.buildActivity(OnBoardingActivity.class, proxima).setup().get();
    }

    /**
     * Checks shared by the done and skip paths: flag stored, onboarding finishing, and
     * MainActivity started next.
     */
    private void confereConcluido(Activity onboarding) {
        assertTrue(prefs.getBoolean(MainActivity.ON_BOARDING_COMPLETO, false));
        assertTrue(onboarding.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void primeiroAcessoMostraOnboardingUmaVez() {
        OnBoardingActivity onboarding = abrirOnboarding();
        assertEquals(3, onboarding.getSlides().size());
        onboarding.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        confereConcluido(onboarding);

        // Once the flag is stored, a new launch stays open and starts no other activity.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Pular tambem conclui.
        prefs.edit().clear().commit();
        // The preferences were cleared with a synchronous commit, so MainActivity again sees a
        // first run and redirects.
        onboarding = abrirOnboarding();
        onboarding.findViewById(com.github.paolorotolo.appintro.R.id.skip).performClick();
        confereConcluido(onboarding);
    }
}
