/*
 * Base for the Robolectric tests: each test starts signed out of the process-wide FirebaseAuth and
 * starts the app through its launcher intent. It follows screens by taking the intent an activity
 * started and building that activity from it. Helpers read the app's preferences and coin count,
 * type and click, and run the main looper so that posted work finishes before any check. They also
 * read toasts, field errors and dialogs. launch() has to run first, since it fills launched and
 * returns the screen that next() starts from.
 */
package watch.earn.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.format.Time;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** What the app's tests share: starting from the launcher, following screens, reading what the app shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Credentials for startSignedIn; the eight-character password clears the six-character minimum
     * of the auth stub.
     */
    static final String EMAIL = "ana@correo.com";
    static final String PASSWORD = "secreto1";

    /** The launcher's activity, as launch() started it. */
    ActivityController<? extends Activity> launched;

    @Before
    public void signedOut() {
        // Accounts stay in the singleton between tests, so only the signed-in user is reset here.
        FirebaseAuth.getInstance().signOut();
    }

    SharedPreferences prefs() {
        // The file name must match the one the app writes to, or every read below sees defaults.
        return RuntimeEnvironment.getApplication().getSharedPreferences("frekingis", Context.MODE_PRIVATE);
    }

    int coins() {
        // 20 is the count when nothing is stored, the base that the earning tests add to (20 + 3 =
        // 23 after a video).
        return prefs().getInt("hjkwqasdftg", 20);
    }

    /** Starts the activity that the manifest marks MAIN/LAUNCHER, as a phone's launcher does. */
    Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher class comes from the manifest rather than being named, so the test follows
        // whatever the app declares.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(intent);
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        launched = Robolectric.buildActivity(launcher, intent).setup();
        // Runs what the activity posted while starting, such as a move on to Principal, before the
        // caller checks anything.
        idle();
        return launched.get();
    }

    /** Signs an account in and starts the app, which moves on from the log-in screen to Principal. */
    Principal startSignedIn() throws ClassNotFoundException {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // In later tests the email already exists and this call fails without effect, which is
        // harmless because the password matches for the sign-in.
        auth.createUserWithEmailAndPassword(EMAIL, PASSWORD);
        auth.signInWithEmailAndPassword(EMAIL, PASSWORD);
        return next(launch(), Principal.class);
    }

    /** Starts signed in and taps {@code button} on Principal, which must open {@code type}. */
    <T extends Activity> T openFromPrincipal(int button, Class<T> type) throws ClassNotFoundException {
        Principal principal = startSignedIn();
        click(principal, button);
        return next(principal, type);
    }

    /** The activity that {@code from} started last, which must be of {@code type}, brought up. */
    <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric removes the intent it returns, so a second call on the same activity expects
        // a second start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The from activity is neither stopped nor finished; it stays as it was.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitForAds() {
        // Advances the main looper's clock thirty seconds so that work posted with a delay, such
        // as ad loading, runs too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        // A platform dialog that is not an AppCompat AlertDialog fails here with a
        // ClassCastException.
        return (AlertDialog) dialog;
    }

    static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    static void confirm(AlertDialog dialog) {
        // idle() lets the button's handler and anything it posts finish before the caller reads
        // coins or toasts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static int today() {
        Time now = new Time(Time.getCurrentTimezone());
        now.setToNow();
        // Time counts months from 0, hence the + 1; a month field of 2 and day 5 give the low
        // digits 0305, so the number reads as year, month, day.
        return now.year * 10000 + (now.month + 1) * 100 + now.monthDay;
    }
}
