/*
 * Starts the app the way the launcher would and dumps its first screen. It brings up the server
 * through Sessao, asks the package manager for the launch intent, and builds that activity through
 * its lifecycle. Then it drains the main looper, renders the decor view into a PNG and walks the
 * view tree, printing each visible text. Output goes to a file and to standard out. Nothing is
 * asserted.
 */
package com.evlevik.view.analisevenda2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start with Robolectric as its host (README: Start): the stand-in server up, Firebase's
 * init provider started, the launcher activity created from the manifest as Android does, its screen
 * written to target/inicio.png and its texts printed. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Inicio {

    @Test
    public void iniciar() throws Exception {
        // This runs first so the server and Firebase are ready before any activity is created.
        Sessao.servidor();
        String pacote = RuntimeEnvironment.getApplication().getPackageName();
        // Resolves the manifest's launcher activity. A package without one gives null, and the
        // next line then throws.
        Intent lancador = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pacote);
        // asSubclass throws ClassCastException if the launcher names a class that is not an
        // Activity.
        Class<? extends Activity> classe = Class.forName(lancador.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, resume and visible, so the window has a laid-out decor view
        // by the time it is drawn.
        Activity tela = Robolectric.buildActivity(classe, lancador).setup().get();
        // Runs what the activity posted during startup, so the picture shows the settled screen.
        shadowOf(Looper.getMainLooper()).idle();

        View raiz = tela.getWindow().getDecorView();
        // createBitmap rejects a width or height of zero, so this depends on setup() having laid
        // the view out at the configured screen size.
        Bitmap imagem = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode makes this draw real pixels into the bitmap.
        raiz.draw(new Canvas(imagem));
        // The relative path resolves against the working directory. If target/ does not exist,
        // FileOutputStream throws FileNotFoundException.
        File png = new File("target/inicio.png");
        try (FileOutputStream saida = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            imagem.compress(Bitmap.CompressFormat.PNG, 100, saida);
        }
        System.out.println(classe.getSimpleName() + " (" + png.getAbsolutePath() + ")");
        imprimirTextos(raiz);
    }

    /**
     * Depth-first walk in tree order. EditText and Button are TextView subclasses, so their texts
     * are printed too.
     */
    private static void imprimirTextos(View v) {
        // isShown is false when the view or any ancestor is not visible. Text views inside hidden
        // branches are skipped, although the recursion still visits them.
        if (v instanceof TextView && v.isShown()) {
            TextView t = (TextView) v;
            // An empty text prints the hint in brackets instead, e.g. an empty field with hint
            // "Senha" prints "[Senha]". With no hint at all it prints "[null]".
            System.out.println("  " + t.getClass().getSimpleName() + ": " + (t.getText().length() > 0 ? t.getText() : "[" + t.getHint() + "]"));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                imprimirTextos(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
