/*
 * Runs the app's main screen. On creation it reads the stored username and sends one uncached GET
 * to the status endpoint through the shared Volley queue. On a reply whose first result has
 * success "1", it copies four account fields into public static strings. The Roll Dice button only
 * starts RollDiceFragment, so those statics can still be null when the user taps it. They keep
 * their values for the life of the process, because nothing in this class clears them.
 */
package com.cysalin.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cysalin.app.R;
import com.cysalin.app.common.Config;
import com.cysalin.app.common.Constant;
import com.cysalin.app.session.SessionManager;
import com.cysalin.app.utils.MySingleton;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    //account status, read by the Roll Dice screen
    public static String is_active;
    /**
     * All four hold the backend's strings as sent, for example "10" for daily_dice_limit, and are
     * not parsed to numbers here.
     */
    public static String subscribe;
    public static String daily_dice_limit;
    public static String daily_dice_limit_sub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The status is requested on every onCreate, so each re-creation of the activity sends a
        // new request for the username stored at sign-in.
        loadStatus(new SessionManager(this).getUserDetails().get("username"));

        findViewById(R.id.rollDiceButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RollDiceFragment is started as an Activity through an explicit Intent, and the
                // status request need not have finished by then.
                startActivity(new Intent(MainActivity.this, RollDiceFragment.class));
            }
        });
    }


    /* Method to load the account's status */

    private void loadStatus(String username) {
        // Builds a URL such as STATUS_URL?access_key=...&username=alice, and appendQueryParameter
        // percent-encodes each value.
        Uri.Builder builder = Uri.parse(Constant.STATUS_URL).buildUpon();
        builder.appendQueryParameter("access_key", Config.PURCHASE_CODE);
        builder.appendQueryParameter("username", username);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, builder.toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Expects {"result":[{...}]} and reads only the first object; a
                            // non-JSON body or a missing key throws JSONException, which is caught
                            // below and leaves the statics unchanged.
                            JSONObject resultObject = new JSONObject(response).getJSONArray("result").getJSONObject(0);
                            // Any success value other than "1" leaves all four fields as they
                            // were, so code waiting for is_active keeps waiting.
                            if (resultObject.getString("success").equals("1")) {
                                is_active = resultObject.getString("is_active");
                                subscribe = resultObject.getString("subscribe");
                                daily_dice_limit = resultObject.getString("daily_dice_limit");
                                daily_dice_limit_sub = resultObject.getString("daily_dice_limit_sub");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP errors are only logged, and the fields keep their
                        // previous values.
                        error.printStackTrace();
                    }
                });
        // Caching is off so that each launch gets the current status rather than a stored reply.
        stringRequest.setShouldCache(false);
        // Volley delivers both listeners on the main thread, so the static fields are written
        // there.
        MySingleton.getInstance(this).addToRequestque(stringRequest);
    }
}
