package com.cysalin.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.cysalin.app.activity.MainActivity;
import com.cysalin.app.activity.RollDiceFragment;
import com.cysalin.app.session.SessionManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/* What the host does around the app under Robolectric: sign-in's session, the launcher, starting the activity
 * that the app asks for, and waiting on the main looper */
final class Host {

    /* Stores the signed-in user as sign-in does, for SessionManager to read, and launches MainActivity as the
     * launcher does, until the account's status has loaded */
    static MainActivity launch(String id, String username, String password) throws InterruptedException {
        RuntimeEnvironment.getApplication()
                .getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString("id", id).putString("username", username).putString("password", password).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> MainActivity.is_active != null);
        return main;
    }

    /* Opens the Roll Dice screen with MainActivity's button */
    static RollDiceFragment openRollDice(MainActivity main) {
        main.findViewById(R.id.rollDiceButton).performClick();
        return Robolectric.buildActivity(RollDiceFragment.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /* Runs the main looper until the backend's answers (or a timer's messages) have made done true */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
