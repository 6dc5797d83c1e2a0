/*
 * Renders the first screen of the app under Robolectric with native graphics and writes it as a
 * PNG. iniciar resolves the launch intent and opens it through abrir. When the launcher finishes
 * after starting another activity, iniciar opens that one instead. It then draws the decor view of
 * whichever activity it ended on into a bitmap.
 */
package br.com.elrelix.Medallarme;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as its host does: the manifest's launcher activity, followed to the screen a
 * first-time user sees, saved as target/primeira-tela.png. Run with `mvn test -Dtest=IniciarApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IniciarApp {

    @Test
    public void iniciar() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity tela = abrir(intent);

        // The launcher hands a first-time user on to the next screen and finishes.
        Intent proxima = shadowOf(tela).getNextStartedActivity();
        // Only one hand-off is followed; if the next screen starts yet another activity, the saved
        // image is still of the next screen.
        if (tela.isFinishing() && proxima != null) {
            tela = abrir(proxima);
        }

        View raiz = tela.getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException for a zero width or height, so the decor
        // view must already be laid out when abrir returns.
        Bitmap imagem = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(imagem));
        // The path is relative to the working directory, and FileOutputStream throws
        // FileNotFoundException if the target directory does not exist.
        try (FileOutputStream saida = new FileOutputStream("target/primeira-tela.png")) {
            imagem.compress(Bitmap.CompressFormat.PNG, 100, saida);
        }
        System.out.println("Tela " + tela.getClass().getSimpleName() + " salva em target/primeira-tela.png");
    }

    private Activity abrir(Intent intent) throws ClassNotFoundException {
        assertNotNull(intent.getComponent());
        // asSubclass throws ClassCastException when the component is not an Activity.
        Class<? extends Activity> classe = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(classe, intent).setup().get();
        // Runs the tasks posted to the main looper, such as a hand-off started after onResume,
        // before the activity is returned.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }
}
