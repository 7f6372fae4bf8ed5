package com.cysalin.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.cysalin.app.session.SessionManager;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/* What the host does around the app under Robolectric: sign-in's session, and waiting on the main looper */
final class Host {

    /* Stores the signed-in user as sign-in does, for SessionManager to read */
    static void signIn(String id, String username, String password) {
        RuntimeEnvironment.getApplication()
                .getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString("id", id).putString("username", username).putString("password", password).commit();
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
