/*
 * Reads the signed-in user from the private "session" SharedPreferences file. Each getUserDetails
 * call builds a new map with the keys id, username and password. Any key that was never stored
 * maps to null, and nothing here writes the file.
 */
package com.cysalin.app.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/* Reads the signed-in user that sign-in stored in the app's SharedPreferences */
public class SessionManager {

    public static final String PREF_NAME = "session";

    private final SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        user.put("id", pref.getString("id", null));
        user.put("username", pref.getString("username", null));
        user.put("password", pref.getString("password", null));
        return user;
    }
}
