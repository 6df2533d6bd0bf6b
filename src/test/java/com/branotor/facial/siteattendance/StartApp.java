/*
 * Without both sign-in properties, launches the login screen; with both, signs in through
 * ServerTestCase.signIn and takes the landing screen it opens. show then runs the main looper for
 * a while, walks the view tree printing each visible text, and draws the window into a PNG. The
 * inherited @Before reset runs first, so the server starts from its seed data.
 */
package com.branotor.facial.siteattendance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branotor.facial.siteattendance.activity.LandingActivity;
import com.branotor.facial.siteattendance.activity.LoginActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, its host here, against the server replacement: the login
 * screen, and with -Dstart.user and -Dstart.password the screen that signing in opens. Each
 * screen's visible texts are printed and its picture written to target/. Run by the README's
 * start command; not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServerTestCase {

    @Test
    public void start() throws Exception {
        System.out.println("server replacement at " + System.getProperty("siteattendance.base_url"));
        String user = System.getProperty("start.user");
        String password = System.getProperty("start.password");
        // Both properties are needed: with only one set, the login screen is shown signed out.
        if (user == null || password == null) {
            show(launch(LoginActivity.class, null));
        } else {
            show(signIn(user, password, LandingActivity.class));
        }
    }

    private static void show(Activity activity) throws Exception {
        // Forty rounds of 50 ms looper time, about two seconds in all, with a 25 ms real sleep
        // each so replies from the server thread can arrive and be laid out.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + name);
        print(activity.getWindow().getDecorView());
        View decor = activity.getWindow().getDecorView();
        try (OutputStream out = new FileOutputStream("target/" + name + ".png")) {
            // A window not yet laid out has zero width or height, and createBitmap then throws
            // IllegalArgumentException, a RuntimeException caught below.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("picture: target/" + name + ".png");
        } catch (RuntimeException | LinkageError e) {
            // Native graphics may be unavailable on the machine, which shows as a RuntimeException
            // or a LinkageError. The texts have already been printed by then.
            System.out.println("no picture on this machine: " + e);
        }
    }

    private static void print(View view) {
        // Returning here also skips the children, so a hidden group hides its whole subtree from
        // the output.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets instead, and a field with no hint prints
            // "[null]".
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            System.out.println(view.getClass().getSimpleName() + ": " + shown);
        }
        // Groups recurse depth first in child order, so the texts print top to bottom as they are
        // nested.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
