package com.branotor.facial.siteattendance;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.facial.siteattendance.activity.LandingActivity;
import com.branotor.facial.siteattendance.activity.LoginActivity;
import com.branotor.facial.siteattendance.rest.api.ApiClient;
import com.branotor.facial.siteattendance.utils.TokenManager;
import com.squareup.picasso.PicassoProvider;

import attendanceserver.AttendanceServer;
import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the server replacement once, points the app's base-URL setting at it, and does the
 * device's part around each test: a fresh process state, as a phone has after a restart.
 */
public abstract class ServerTestCase {

    protected static final AttendanceServer SERVER = startServer();

    /** The screens launched in this test, with what moves each through its life. */
    private static final Map<Activity, ActivityController<?>> SCREENS = new HashMap<>();

    private static AttendanceServer startServer() {
        AttendanceServer server = AttendanceServer.start(0);
        System.setProperty("siteattendance.base_url", "http://127.0.0.1:" + server.port());
        return server;
    }

    /**
     * Robolectric keeps static fields from one test to the next, where a phone would have started
     * a new process: the app's singletons are cleared so each test starts signed out, and the
     * server replacement goes back to its seed data so that no test sees another's changes.
     */
    @Before
    public void freshProcess() throws Exception {
        clearStatic(ApiClient.class, "retrofit");
        clearStatic(TokenManager.class, "instance");
        clearStatic(EventBus.class, "defaultInstance");
        Robolectric.setupContentProvider(PicassoProvider.class);
        SERVER.reset();
        SCREENS.clear();
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Lets the main looper and the clock run until the condition holds, for at most ten seconds.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        SCREENS.put(screen.get(), screen);
        return screen.get();
    }

    /**
     * Pauses and stops a screen, as a phone does when another screen opens over it.
     */
    protected static void toBack(Activity activity) {
        SCREENS.get(activity).pause().stop();
    }

    /**
     * Restarts and resumes a stopped screen, as a phone does when the screen over it closes.
     */
    protected static void toFront(Activity activity) {
        SCREENS.get(activity).restart().resume();
    }

    /**
     * Pauses and resumes a screen without stopping it, as a phone does when a dialog of another
     * app shows over it.
     */
    protected static void pauseAndResume(Activity activity) {
        SCREENS.get(activity).pause().resume();
    }

    /**
     * Starts the activity that the app last asked for, as the system would.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launchStarted(Class<T> expected) {
        Intent[] started = new Intent[1];
        waitFor(expected.getSimpleName() + " to be started", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(expected.getName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        return launch(expected, started[0]);
    }

    /**
     * Signs in through the login screen and returns the screen it opens.
     */
    protected static <T extends Activity> T signIn(String user, String password, Class<T> next) {
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.edt_user_name, user);
        type(login, R.id.edt_password, password);
        login.findViewById(R.id.btn_login).performClick();
        return launchStarted(next);
    }

    /**
     * Signs in as the admin of both sites and taps a button of his home.
     */
    protected static <T extends Activity> T openFromHome(int button, Class<T> screen) {
        LandingActivity landing = signIn("A1001", "Admin@123", LandingActivity.class);
        landing.findViewById(button).performClick();
        return launchStarted(screen);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * The text of the Snackbar shown in the activity, or null when none shows.
     */
    protected static String snackbar(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /**
     * The view of a list's row, laid out as on a 480 x 800 screen.
     */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
