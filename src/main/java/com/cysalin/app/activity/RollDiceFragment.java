/*
 * Runs an eight-dice game screen: a tap on the roll button plays a short shuffle animation, then a
 * background timer task messages a main-thread handler that picks a random face for each die, sums
 * them and maps the total to a coin amount. That amount is posted to the server, whose reply
 * either credits the coins and lowers the remaining-roll count on screen or opens a countdown
 * dialog with the wait in seconds. On start the screen reads the stored session and, if the
 * account is active, fetches today's roll count and earnings to fill the counters. The rolling
 * flag and the disabled button keep one roll animating at a time. The class also holds helpers
 * that pick an interstitial or rewarded ad from three networks at random and show it as soon as it
 * loads.
 */
package com.cysalin.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.cysalin.app.R;
import com.cysalin.app.common.Config;
import com.cysalin.app.common.Constant;
import com.cysalin.app.session.SessionManager;
import com.cysalin.app.utils.ExtraOperations;
import com.cysalin.app.utils.MySingleton;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An AppCompatActivity that sets fragment_roll_dice as its content view, so its lifecycle methods
 * below run as those of a full screen.
 */
public class RollDiceFragment extends AppCompatActivity {

    //widgets
    private TextView countTv, totalTv, coinTv;
    /**
     * Eight die views filled by initView; the click animation cycles all of them through the same
     * frames, and the handler callback then gives each its own final face.
     */
    private ImageView dice1,dice2,dice3,dice4,dice5,dice6,dice7,dice8;
    /**
     * Disabled from the moment of a tap until the handler callback has set the final faces, so a
     * second tap cannot start another roll mid-way.
     */
    private Button rollButton;

    //timer
    private Timer timer = new Timer();
    /**
     * True from the start of a roll until the handler callback ends; it is read and written only
     * on the main thread, by the click handler and the callback.
     */
    private boolean rolling = false;
    /**
     * Built in onCreate on the main thread with the callback below, so a message sent from the
     * Timer thread is handled on the main thread, where views may be changed.
     */
    private Handler handler;

    //Random
    private Random rng1 = new Random();
    /**
     * One generator per die; each nextInt(6) + 1 call yields 1 to 6 for its own die.
     */
    private Random rng2 = new Random();
    private Random rng3 = new Random();
    private Random rng4 = new Random();
    private Random rng5 = new Random();
    private Random rng6 = new Random();
    private Random rng7 = new Random();
    private Random rng8 = new Random();

    //all dice counts
    private int diceCount1 = 0;
    /**
     * Each diceCountN holds die N's face from the last roll, 1 to 6, or 0 before the first roll;
     * the callback sums all eight into diceCountTotal.
     */
    private int diceCount2 = 0;
    private int diceCount3 = 0;
    private int diceCount4 = 0;
    private int diceCount5 = 0;
    private int diceCount6 = 0;
    private int diceCount7 = 0;
    private int diceCount8 = 0;

    //total
    private int diceCountTotal = 0;

    //image array
    private int[] imageArray = new int[]
            {
                 R.drawable.one,
                 R.drawable.dice3droll,
                 R.drawable.three,
                 R.drawable.dice3droll,
                 R.drawable.five,
                 R.drawable.dice3droll,
                 R.drawable.two,
                 R.drawable.dice3droll,
                 R.drawable.four,
                 R.drawable.dice3droll,
                 R.drawable.six,
                 R.drawable.dice3droll
            };

    //all variables
    private SoundPool dice_sound;       // add sound object
    private int sound_id;               // our eventual sound ID
    private int coin_total;

    //session variables
    private String id;
    /**
     * Filled from the session's password entry and sent as the token body field of every dice
     * POST.
     */
    private String token;
    private String username;
    private SessionManager session;
    /**
     * Today's roll count from the limit reply, with the text "null" replaced by "0" so it can be
     * parsed as a number.
     */
    private String today_tried;
    /**
     * Today's coins as the server sends them; the text "null" means none and leaves coinTv
     * unchanged.
     */
    private String today_earn;

    //Ads
    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd interstitial;
    /**
     * The network ad objects sit in fields so their load callbacks can show them and onDestroy can
     * release them.
     */
    private com.facebook.ads.RewardedVideoAd rewardedAdFB;
    private com.facebook.ads.InterstitialAd interstitialAdFB;

    private String isBlocked;

    //unity ads
    private UnityAdsListener unityAdsListener = new UnityAdsListener();

    private final String TAG = RollDiceFragment.class.getSimpleName();

    //set the callback handler
    private Handler.Callback callback = new Handler.Callback()
    {
        // Runs on the main thread for each message a Roll task sends; the message content is
        // ignored. It draws a face for every die, shows the matching image, records the value,
        // then scores the sum.
        @Override
        public boolean handleMessage(Message msg)
        {
            //1st dice change
            int face1 = rng1.nextInt(6) + 1;
            // Each switch maps the drawn face to its image and stores the same number; nextInt(6)
            // + 1 never leaves 1 to 6, so one case always matches.
            switch(face1){
                case 1:
                    dice1.setImageResource(R.drawable.one);
                    diceCount1 = 1;
                    break;
                case 2:
                    dice1.setImageResource(R.drawable.two);
                    diceCount1 = 2;
                    break;
                case 3:
                    dice1.setImageResource(R.drawable.three);
                    diceCount1 = 3;
                    break;
                case 4:
                    dice1.setImageResource(R.drawable.four);
                    diceCount1 = 4;
                    break;
                case 5:
                    dice1.setImageResource(R.drawable.five);
                    diceCount1 = 5;
                    break;
                case 6:
                    dice1.setImageResource(R.drawable.six);
                    diceCount1 = 6;
                    break;
            }
            //2nd dice change
            int face2 = rng2.nextInt(6) + 1;
            switch(face2){
                case 1:
                    dice2.setImageResource(R.drawable.one);
                    diceCount2 = 1;
                    break;
                case 2:
                    dice2.setImageResource(R.drawable.two);
                    diceCount2 = 2;
                    break;
                case 3:
                    dice2.setImageResource(R.drawable.three);
                    diceCount2 = 3;
                    break;
                case 4:
                    dice2.setImageResource(R.drawable.four);
                    diceCount2 = 4;
                    break;
                case 5:
                    dice2.setImageResource(R.drawable.five);
                    diceCount2 = 5;
                    break;
                case 6:
                    dice2.setImageResource(R.drawable.six);
                    diceCount2 = 6;
                    break;
            }
            //3rd dice change
            int face3 = rng3.nextInt(6) + 1;
            switch(face3){
                case 1:
                    dice3.setImageResource(R.drawable.one);
                    diceCount3 = 1;
                    break;
                case 2:
                    dice3.setImageResource(R.drawable.two);
                    diceCount3 = 2;
                    break;
                case 3:
                    dice3.setImageResource(R.drawable.three);
                    diceCount3 = 3;
                    break;
                case 4:
                    dice3.setImageResource(R.drawable.four);
                    diceCount3 = 4;
                    break;
                case 5:
                    dice3.setImageResource(R.drawable.five);
                    diceCount3 = 5;
                    break;
                case 6:
                    dice3.setImageResource(R.drawable.six);
                    diceCount3 = 6;
                    break;
            }
            //4th dice change
            int face4 = rng4.nextInt(6) + 1;
            switch(face4){
                case 1:
                    dice4.setImageResource(R.drawable.one);
                    diceCount4 = 1;
                    break;
                case 2:
                    dice4.setImageResource(R.drawable.two);
                    diceCount4 = 2;
                    break;
                case 3:
                    dice4.setImageResource(R.drawable.three);
                    diceCount4 = 3;
                    break;
                case 4:
                    dice4.setImageResource(R.drawable.four);
                    diceCount4 = 4;
                    break;
                case 5:
                    dice4.setImageResource(R.drawable.five);
                    diceCount4 = 5;
                    break;
                case 6:
                    dice4.setImageResource(R.drawable.six);
                    diceCount4 = 6;
                    break;
            }
            //5th dice change
            int face5 = rng5.nextInt(6) + 1;
            switch(face5){
                case 1:
                    dice5.setImageResource(R.drawable.one);
                    diceCount5 = 1;
                    break;
                case 2:
                    dice5.setImageResource(R.drawable.two);
                    diceCount5 = 2;
                    break;
                case 3:
                    dice5.setImageResource(R.drawable.three);
                    diceCount5 = 3;
                    break;
                case 4:
                    dice5.setImageResource(R.drawable.four);
                    diceCount5 = 4;
                    break;
                case 5:
                    dice5.setImageResource(R.drawable.five);
                    diceCount5 = 5;
                    break;
                case 6:
                    dice5.setImageResource(R.drawable.six);
                    diceCount5 = 6;
                    break;
            }
            //6th dice change
            int face6 = rng6.nextInt(6) + 1;
            switch(face6){
                case 1:
                    dice6.setImageResource(R.drawable.one);
                    diceCount6 = 1;
                    break;
                case 2:
                    dice6.setImageResource(R.drawable.two);
                    diceCount6 = 2;
                    break;
                case 3:
                    dice6.setImageResource(R.drawable.three);
                    diceCount6 = 3;
                    break;
                case 4:
                    dice6.setImageResource(R.drawable.four);
                    diceCount6 = 4;
                    break;
                case 5:
                    dice6.setImageResource(R.drawable.five);
                    diceCount6 = 5;
                    break;
                case 6:
                    dice6.setImageResource(R.drawable.six);
                    diceCount6 = 6;
                    break;
            }
            //7th dice change
            int face7 = rng7.nextInt(6) + 1;
            switch(face7){
                case 1:
                    dice7.setImageResource(R.drawable.one);
                    diceCount7 = 1;
                    break;
                case 2:
                    dice7.setImageResource(R.drawable.two);
                    diceCount7 = 2;
                    break;
                case 3:
                    dice7.setImageResource(R.drawable.three);
                    diceCount7 = 3;
                    break;
                case 4:
                    dice7.setImageResource(R.drawable.four);
                    diceCount7 = 4;
                    break;
                case 5:
                    dice7.setImageResource(R.drawable.five);
                    diceCount7 = 5;
                    break;
                case 6:
                    dice7.setImageResource(R.drawable.six);
                    diceCount7 = 6;
                    break;
            }
            //8th dice change
            int face8 = rng8.nextInt(6) + 1;
            switch(face8){
                case 1:
                    dice8.setImageResource(R.drawable.one);
                    diceCount8 = 1;
                    break;
                case 2:
                    dice8.setImageResource(R.drawable.two);
                    diceCount8 = 2;
                    break;
                case 3:
                    dice8.setImageResource(R.drawable.three);
                    diceCount8 = 3;
                    break;
                case 4:
                    dice8.setImageResource(R.drawable.four);
                    diceCount8 = 4;
                    break;
                case 5:
                    dice8.setImageResource(R.drawable.five);
                    diceCount8 = 5;
                    break;
                case 6:
                    dice8.setImageResource(R.drawable.six);
                    diceCount8 = 6;
                    break;
            }

            // Eight dice of 1 to 6 give totals from 8 to 48, and the chain below has a branch for
            // each of those 41 values, so every roll calls openDiceRoll exactly once. For example,
            // eight ones give 8 and send "15"; faces 3,4,3,4,3,4,3,4 sum to 28 and send "0".
            diceCountTotal = diceCount1 + diceCount2 + diceCount3 + diceCount4 + diceCount5 + diceCount6 + diceCount7 + diceCount8;

            // coins awarded for each dice total
            if (diceCountTotal == 8)
            {
                // The amount travels as text: it becomes the coins query value, Integer.parseInt
                // turns it into a number for coinTv, and the dialog prints it unchanged.
                openDiceRoll("15");
            }
            else if (diceCountTotal == 9)
            {
                openDiceRoll("12");
            }
            else if (diceCountTotal == 10)
            {
                openDiceRoll("8");
            }

            else if (diceCountTotal == 11)
            {
                openDiceRoll("6");
            }

            else if (diceCountTotal == 12)
            {
                openDiceRoll("4");
            }
            else if (diceCountTotal == 13)
            {
                openDiceRoll("2");
            }else if (diceCountTotal == 14)
            {
                openDiceRoll("0");
            }

            else if (diceCountTotal == 15)
            {
                openDiceRoll("1");
            }

            else if (diceCountTotal == 16)
            {
                openDiceRoll("3");
            }
            else if (diceCountTotal == 17)
            {
                openDiceRoll("5");
            }else if (diceCountTotal == 18)
            {
                openDiceRoll("1");
            }

            else if (diceCountTotal == 19)
            {
                openDiceRoll("2");
            }

            else if (diceCountTotal == 20)
            {
                openDiceRoll("3");
            }
            else if (diceCountTotal == 21)
            {
                openDiceRoll("5");
            }

            else if (diceCountTotal == 22)
            {
                openDiceRoll("6");
            }
            else if (diceCountTotal == 23)
            {
                openDiceRoll("8");
            }else if (diceCountTotal == 24)
            {
                openDiceRoll("0");
            }

            else if (diceCountTotal == 25)
            {
                openDiceRoll("0");
            }

            else if (diceCountTotal == 26)
            {
                openDiceRoll("5");
            }
            else if (diceCountTotal == 27)
            {
                openDiceRoll("0");
            }else if (diceCountTotal == 28)
            {
                openDiceRoll("0");
            }

            else if (diceCountTotal == 29)
            {
                openDiceRoll("15");
            }

            else if (diceCountTotal == 30)
            {
                openDiceRoll("0");
            }
            else if (diceCountTotal == 31)
            {
                openDiceRoll("0");
            }else if (diceCountTotal == 32)
            {
                openDiceRoll("0");
            }

            else if (diceCountTotal == 33)
            {
                openDiceRoll("0");
            }

            else if (diceCountTotal == 34)
            {
                openDiceRoll("0");
            }
            else if (diceCountTotal == 35)
            {
                openDiceRoll("1");
            }else if (diceCountTotal == 36)
            {
                openDiceRoll("5");
            }

            else if (diceCountTotal == 37)
            {
                openDiceRoll("1");
            }
            else if (diceCountTotal == 38)
            {
                // Sent as "02": the server receives that text, Integer.parseInt adds 2 to coinTv,
                // and the success dialog shows "02 Coins".
                openDiceRoll("02");
            }else if (diceCountTotal == 39)
            {
                openDiceRoll("0");
            }

            else if (diceCountTotal == 40)
            {
                openDiceRoll("10");
            }

            else if (diceCountTotal == 41)
            {
                openDiceRoll("1");
            }
            else if (diceCountTotal == 42)
            {
                openDiceRoll("4");
            }else if (diceCountTotal == 43)
            {
                openDiceRoll("10");
            }

            else if (diceCountTotal == 44)
            {
                openDiceRoll("5");
            }

            else if (diceCountTotal == 45)
            {
                // As with "02", the server gets "07" while coinTv grows by 7.
                openDiceRoll("07");
            }
            else if (diceCountTotal == 46)
            {
                openDiceRoll("11");
            }else if (diceCountTotal == 47)
            {
                openDiceRoll("14");
            }

            else if (diceCountTotal == 48)
            {
                openDiceRoll("12");
            }

            // openDiceRoll only queues a Volley request, so the button and flag are released
            // before the server answers, and a new roll can start while an earlier reply is still
            // pending.
            rollButton.setEnabled(true);
            rolling = false;
            return true;
        }
    };


    /**************
     **Methods starts**
     ***************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of the calls below matters: views and session must exist before loadStatus,
        // because the limit request sends the username and its reply writes into the counter
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_roll_dice);

        // Both ad SDKs start here; the Unity call passes the same listener instance that the later
        // initialize calls reuse.
        MobileAds.initialize(this, getString(R.string.adAppId));
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", unityAdsListener, Config.IS_TEST);

        //setup toolbar
        initToolbar();
        initView();
        initSession();
        loadStatus();

        // The click handler needs the field handler assigned on the next line; a click cannot be
        // delivered until onCreate returns, so it is set by then.
        rollButton.setOnClickListener(new HandleClick());

        //set the callback handler
        handler = new Handler(callback);
    }


    /* Method to Initialize widgets */

    private void initView(){

        //initialize the pointer
        dice1 = findViewById(R.id.dice1);
        dice2 = findViewById(R.id.dice2);
        dice3 = findViewById(R.id.dice3);
        dice4 = findViewById(R.id.dice4);
        dice5 = findViewById(R.id.dice5);
        dice6 = findViewById(R.id.dice6);
        dice7 = findViewById(R.id.dice7);
        dice8 = findViewById(R.id.dice8);

        // These three text views double as state: the click handler and openDiceRoll parse their
        // text back as integers, so they must hold plain numbers.
        rollButton = findViewById(R.id.rollButton);
        countTv = findViewById(R.id.countTv);
        totalTv = findViewById(R.id.totalTv);
        coinTv = findViewById(R.id.coinTv);

    }


    /* Method to init session manager and auth */

    private void initSession(){
        // The user details are read once here; a later change to the stored session is not seen by
        // this screen until it is created again.
        session = new SessionManager(this);
        HashMap<String, String> user = session.getUserDetails();
        id = user.get("id");
        username = user.get("username");
        // The stored password entry becomes the token that openDiceRoll puts in the POST body.
        token = user.get("password");
    }


    /* Check If Account Is Active Or Not */

    private void loadStatus(){
        // The catch covers MainActivity.is_active being null, in which case neither the limit
        // request nor the toast happens and the counters keep their layout text.
        try {
            // Only the exact text "1" counts as active; any other value shows the toast instead of
            // loading the limit.
            if (MainActivity.is_active.equals("1")){
                // The plan value chooses which daily limit the reply is checked against and is
                // also sent to the server.
                loadLimit(MainActivity.subscribe);
            }else {
                Toast.makeText(this, "You account is not active. Please contact us.", Toast.LENGTH_SHORT).show();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    // method to initialize sound

    void InitSound() {
        // SoundPool.Builder exists from API 21 on; on older versions dice_sound stays null.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            dice_sound = new SoundPool.Builder()
                    .setAudioAttributes(audioAttributes)
                    .build();
        }
    }


    /* Method to Load Limit */

    private void loadLimit(final String subscribe){

        // Without a connection nothing is requested and the counters keep their current text.
        if (new ExtraOperations().haveNetworkConnection(this)) {

            // All inputs travel as query parameters of a GET: the access key, the username, a
            // fixed type value and the plan.
            Uri.Builder builder = Uri.parse(Constant.GET_LIMIT_URL).buildUpon();
            builder.appendQueryParameter("access_key", Config.PURCHASE_CODE);
            builder.appendQueryParameter("username", username);
            builder.appendQueryParameter("type", "Dice Roll Credit");
            builder.appendQueryParameter("subscribe", subscribe);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, builder.toString(),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {
                                // Expected reply: an object whose result array holds at least one
                                // object with success, count and coins; a missing key or an empty
                                // array raises JSONException, caught below, and nothing is shown.
                                JSONObject object = new JSONObject(response);
                                JSONArray resultArray = object.getJSONArray("result");
                                JSONObject resultObject = resultArray.getJSONObject(0);

                                //verify success
                                String success = resultObject.getString("success");
                                // Any success value other than "1" is ignored with no message.
                                if (success.equals("1")){

                                    // count can arrive as the text "null"; it becomes "0" so the
                                    // subtraction below can parse it.
                                    today_tried = resultObject.getString("count").equals("null") ? "0" : resultObject.getString("count");
                                    today_earn = resultObject.getString("coins");

                                    try {

                                        // Free users are measured against daily_dice_limit,
                                        // everyone else against daily_dice_limit_sub; the two
                                        // branches are otherwise the same.
                                        if (subscribe.equals("free")){
                                            //setup tried count
                                            if (!MainActivity.daily_dice_limit.equals("null")){
                                                // Example: limit "10" and tried "3" leave 7, shown
                                                // as 7 of 10; tried "12" gives -2, which is shown as
                                                // 0 so the count never reads negative here.
                                                int rollsLeft = Integer.parseInt(MainActivity.daily_dice_limit)  - Integer.parseInt(today_tried);
                                                if (rollsLeft >= 0){
                                                    countTv.setText(String.valueOf(rollsLeft));
                                                    totalTv.setText(MainActivity.daily_dice_limit);
                                                }else {
                                                    countTv.setText("0");
                                                    totalTv.setText(MainActivity.daily_dice_limit);
                                                }
                                            }

                                            //setup rewards received
                                            if (!today_earn.equals("null")){
                                                coinTv.setText(today_earn);
                                            }
                                        }else {
                                            //setup tried count
                                            if (!MainActivity.daily_dice_limit_sub.equals("null")){
                                                int rollsLeft = Integer.parseInt(MainActivity.daily_dice_limit_sub)  - Integer.parseInt(today_tried);
                                                if (rollsLeft >= 0){
                                                    countTv.setText(String.valueOf(rollsLeft));
                                                    totalTv.setText(MainActivity.daily_dice_limit_sub);
                                                }else {
                                                    countTv.setText("0");
                                                    totalTv.setText(MainActivity.daily_dice_limit_sub);
                                                }
                                            }

                                            //setup rewards received
                                            if (!today_earn.equals("null")){
                                                coinTv.setText(today_earn);
                                            }
                                        }

                                    }catch (NullPointerException e){
                                        e.printStackTrace();
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        // Failures are only logged; the counters keep whatever text they had.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                        }
                    }) {
                // Returns an empty map, adding no body fields; everything the server needs is
                // already in the URL.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    return params;
                }
            };

            // A 60 second timeout with Volley's default retry count and backoff; caching is off so
            // each visit reads fresh counts from the server.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            stringRequest.setShouldCache(false);
            // Queued on the shared request queue; Volley delivers the reply to the listeners above
            // on the main thread, where the views may be changed.
            MySingleton.getInstance(this).addToRequestque(stringRequest);

        }
    }

    //Play Dice Roll Method

    private void openDiceRoll(final String coins){

        // Offline, the roll is not reported at all: no request, no toast, and the counters stay as
        // they were.
        if (new ExtraOperations().haveNetworkConnection(this)) {

            // User id, username, coin amount and plan go in the query string, while the token goes
            // in the POST body through getParams below.
            Uri.Builder builder = Uri.parse(Constant.ADD_DICE_URL).buildUpon();
            builder.appendQueryParameter("access_key", Config.PURCHASE_CODE);
            builder.appendQueryParameter("user_id", id);
            builder.appendQueryParameter("username", username);
            builder.appendQueryParameter("coins", coins);
            builder.appendQueryParameter("subscribe", MainActivity.subscribe);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, builder.toString(),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {
                                // Same reply shape as the limit request plus a msg field, which is
                                // read for every outcome, so a reply without msg raises
                                // JSONException even when success is "1".
                                JSONObject object = new JSONObject(response);
                                JSONArray resultArray = object.getJSONArray("result");
                                JSONObject resultObject = resultArray.getJSONObject(0);

                                //verify success
                                String success = resultObject.getString("success");
                                String msg = resultObject.getString("msg");
                                // success "0" means the roll was refused and msg carries a wait in
                                // seconds; for example "90" becomes 90000 ms and the dialog counts
                                // down from 00:01:30.
                                if (success.equals("0")){

                                    //show dialog
                                    showTimerDialog(Integer.parseInt(msg));
                                }else if(success.equals("1")){
                                    // Adds the award to the shown total and takes one roll off the
                                    // count: coinTv "20" with coins "5" becomes "25", and countTv
                                    // "3" becomes "2".
                                    coinTv.setText(String.valueOf(Integer.parseInt(coinTv.getText().toString().trim()) + Integer.parseInt(coins)));
                                    countTv.setText(String.valueOf(Integer.parseInt(countTv.getText().toString().trim()) - 1));
                                    openSuccessDialog(coins);
                                }else {
                                    // Any other success value only gets a generic toast and
                                    // changes no counter.
                                    Toast.makeText(RollDiceFragment.this, "ERROR_UNKNOWN", Toast.LENGTH_LONG).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        // A network or server error tells the user the roll was not recorded; the
                        // shown coins and count stay unchanged.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            Toast.makeText(RollDiceFragment.this, "Could not record this roll.", Toast.LENGTH_LONG).show();
                        }
                    }) {
                // The token is the only body field of this POST.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("token", token);
                    return params;
                }
            };

            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            stringRequest.setShouldCache(false);
            MySingleton.getInstance(this).addToRequestque(stringRequest);

        }
    }

    // Success Dialog

    @SuppressWarnings("ConstantConditions")
    private void openSuccessDialog(String coins){
        // Shows the outcome of a credited roll in a dialog that back presses and outside taps
        // cannot close; the NullPointerException catch covers a null window or a layout without
        // the title, content or close views.
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_success);
            dialog.setCancelable(false);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Copies the dialog window's current attributes and changes only the size to wrap the
            // content; the copy is applied to the window after show() below.
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            //init widgets
            TextView titleTv = dialog.findViewById(R.id.title);
            TextView contentTv = dialog.findViewById(R.id.content);

            //setup content
            if(coins.equals("0"))
            {
                // Only an award of exactly "0" gets the consolation text; any other amount, "02"
                // and "07" included, is printed as given together with the rolled total.
                titleTv.setText("Oops !!!");
                contentTv.setText("Better Luck Next Time.\n Dice no is:" +diceCountTotal);
                // WebActivity is started at once in both branches, before dialog.show() runs
                // further down.
                Intent intent=new Intent(RollDiceFragment.this, WebActivity.class);
                startActivity(intent);
            }
            else {
                titleTv.setText("Congratulations !");
                contentTv.setText(coins + " Coins Successfully Received.\n Dice no is:" +diceCountTotal);
                Intent intent=new Intent(RollDiceFragment.this, WebActivity.class);
                startActivity(intent);
            }


            // With setCancelable(false) this button is the only way to dismiss the dialog.
            AppCompatButton bt_close = dialog.findViewById(R.id.bt_close);
            bt_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();

            dialog.getWindow().setAttributes(lp);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }


    // countdown timer dialog

    @SuppressWarnings("ConstantConditions")
    private void showTimerDialog(int timer){
        // Builds the wait dialog, starts the countdown in its content view and opens WebActivity;
        // only BadTokenException is caught, which Android raises when a dialog is shown for a
        // window that no longer exists.
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_countdown);
            dialog.setCancelable(false);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            //init widgets
            TextView titleTv = dialog.findViewById(R.id.title);
            //set content text
            titleTv.setText("You Have Used All Spins.");
            // contentRoll must be set before setTime, because setTime already writes the starting
            // time into it through calculateTime and displayText.
            contentRoll = dialog.findViewById(R.id.content);
            // setup time (server sends seconds)
            setTime(timer * 1000);
            // The timer ticks once per second and rewrites contentRoll as hh:mm:ss until onFinish
            // sets it to 00:00:00.
            startCountDown();
            // As in the success dialog, WebActivity is started before this dialog is shown.
            Intent intent=new Intent(RollDiceFragment.this, WebActivity.class);
            startActivity(intent);


            // The only way to dismiss this dialog; dismissing it does not stop the countdown,
            // which ends on its own or in onDestroy.
            AppCompatButton bt_close = dialog.findViewById(R.id.bt_close);
            bt_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();

            dialog.getWindow().setAttributes(lp);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    //unity ads listener


    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {

        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            if (finishState == UnityAds.FinishState.COMPLETED) {

            } else if (finishState == UnityAds.FinishState.SKIPPED) {

            } else if (finishState == UnityAds.FinishState.ERROR) {

            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }


    /*Method to load admob interstitial ads*/

    private void displayAdMobInterstitial() {
        // Each call initialises the SDK again and creates a new InterstitialAd, replacing whatever
        // the field held before.
        MobileAds.initialize(this, getString(R.string.adAppId));

        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();

        interstitial = new InterstitialAd(this);

        interstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitial.loadAd(adRequest);

        // show the ad as soon as it is loaded
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown from its load callback, so one call to this method both loads
                // and displays it.
                if (interstitial != null && interstitial.isLoaded()) {
                    interstitial.show();
                }
            }

        });

    }


    /**
     * Shows the "video" placement if Unity reports it ready; otherwise it calls initialize again
     * with the shared listener and then asks to show the same placement straight away.
     */
    private void displayUnityInterstitial(){
        if (UnityAds.isReady()) {
            UnityAds.show(this,"video");
        }
        else {
            UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", unityAdsListener, Config.IS_TEST);
            UnityAds.show(this,"video");
        }
    }




    /**
     * Creates a new interstitial on each call and shows it from onAdLoaded; the other callbacks
     * only write to the log.
     */
    private void displayFacebookInterstitial(){

        // Instantiate an InterstitialAd object.
        interstitialAdFB = new com.facebook.ads.InterstitialAd(this, Config.AD_FB_INTERSTITIAL);
        com.facebook.ads.InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAdFB.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };
        // The listener is attached before loadAd starts, so the load result always reaches
        // onAdLoaded or onError.
        interstitialAdFB.setAdListener(interstitialAdListener);

        interstitialAdFB.loadAd();

    }



    /**
     * Loads a rewarded video on the SDK's shared instance and shows it once loaded; only
     * onRewardedVideoAdLoaded acts, and onRewarded and the other callbacks have empty bodies.
     */
    private void displayAdMobReward() {
        MobileAds.initialize(this, getString(R.string.adAppId));

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.loadAd(getString(R.string.reward_ad_unit_id),
                new AdRequest.Builder().build());

        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoCompleted() {
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                }
            }

            @Override public void onRewardedVideoAdOpened() {}


            @Override public void onRewarded(RewardItem rewardItem) {
            }


            @Override public void onRewardedVideoStarted() {}


            @Override public void onRewardedVideoAdClosed() {
            }


            @Override public void onRewardedVideoAdLeftApplication() {}


            @Override public void onRewardedVideoAdFailedToLoad(int errorCode) {}

        });
    }


    /**
     * Same ready check and fallback as displayUnityInterstitial, for the "rewardedVideo"
     * placement.
     */
    private void displayUnityReward(){
        if (UnityAds.isReady()) {
            UnityAds.show(this,"rewardedVideo");
        }
        else {
            UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", unityAdsListener, Config.IS_TEST);
            UnityAds.show(this,"rewardedVideo");
        }
    }



     //Method to load facebook rewarded

      private void displayFacebookRewarded() {
        // Instantiate a RewardedVideoAd object.
        rewardedAdFB = new com.facebook.ads.RewardedVideoAd(this, Config.AD_FB_REWARD);

        // The video is shown from onAdLoaded; the remaining callbacks only write to the log.
        com.facebook.ads.RewardedVideoAdListener rewardedVideoAdListener = new com.facebook.ads.RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Rewarded video ad failed to load
                Log.e(TAG, "Rewarded video ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded video ad is loaded and ready to be displayed
                // Show the ad
                rewardedAdFB.show();
                Log.d(TAG, "Rewarded video ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded video ad clicked
                Log.d(TAG, "Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Rewarded video ad impression logged!");
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.d(TAG, "Rewarded video completed!");
            }

            @Override
            public void onRewardedVideoClosed() {
                Log.d(TAG, "Rewarded video ad closed!");
            }
        };
        // Attached before loadAd so the load outcome is always delivered to this listener.
        rewardedAdFB.setAdListener(rewardedVideoAdListener);

        rewardedAdFB.loadAd();

    }



    /**
     * nextInt(10) gives 0 to 9: 1, 4 and 7 pick Unity, 2, 5 and 9 pick AdMob, and the four
     * remaining values 0, 3, 6 and 8 pick the Facebook interstitial, so the odds are 3, 3 and 4 in
     * 10.
     */
    private void showInterstitialAd() {
        //get random ads
        int i = new Random().nextInt(10);

        //verify random number
        switch(i)
        {
            case 1:
            case 4:
            case 7:
                displayUnityInterstitial();
                break;

            case 2:
            case 5:
            case 9:
                displayAdMobInterstitial();
                break;

            default:
                displayFacebookInterstitial();
                break;
        }
    }



    /**
     * Same 3, 3 and 4 in 10 split as showInterstitialAd, choosing among the three rewarded
     * helpers.
     */
    private void showRewardedAd() {
        //get random ads
        int i = new Random().nextInt(10);

        //verify random number
        switch(i)
        {
            case 1:
            case 4:
            case 7:
                displayUnityReward();
                break;

            case 2:
            case 5:
            case 9:
                displayAdMobReward();
                break;

            default:
                displayFacebookRewarded();
                break;
        }
    }


    //COUNT DOWN TIMER

    /* Count Down Timer Code  */


    private CharSequence mPrefixText;

    private CharSequence mSuffixText;

    /**
     * Rebuilt by every setTime call and null before the first one, in which case startCountDown
     * and stopCountDown do nothing.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * The text view the countdown writes into, set by showTimerDialog; displayText catches the
     * NullPointerException if it is still null.
     */
    private TextView contentRoll;
    /**
     * mHours, mMinutes and mSeconds hold the split remaining time and are rewritten by every
     * calculateTime call before displayText reads them.
     */
    private long mHours = 0;

    private long mMinutes = 0;

    private long mSeconds = 0;

    /**
     * Duration given to the next CountDownTimer that initCounter builds.
     */
    private long mMilliSeconds = 0;

    /**
     * Optional callback for the countdown; a single listener is stored, and setting a new one
     * replaces the old.
     */
    public interface TimerListener {

        /**
         * Receives the remaining milliseconds on each one-second tick, after the on-screen text
         * has been updated.
         */
        void onTick(long timeRemaining);

        void onFinish();
    }

    private TimerListener mListener;

    /**
     * Passing null turns forwarding off, because both timer callbacks check the listener for null.
     */
    public void setOnTimerListener(TimerListener listener) {
        this.mListener = listener;
    }

    /**
     * Builds, but does not start, a CountDownTimer over mMilliSeconds with 1000 ms ticks, so
     * mMilliSeconds must be set first, as setTime does.
     */
    private void initCounter() {
        mCountDownTimer = new CountDownTimer(mMilliSeconds, 1000) {
            public void onTick(long millisUntilFinished) {
                calculateTime(millisUntilFinished);
                if (mListener != null) {
                    mListener.onTick(millisUntilFinished);
                }
            }

            public void onFinish() {
                // Forcing 0 makes the final text read 00:00:00 even though the last tick still
                // showed about a second left.
                calculateTime(0);
                if (mListener != null) {
                    mListener.onFinish();
                }
            }
        };
    }

    /**
     * Starts the timer built by the last setTime call.
     */
    public void startCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.start();
        }
    }

    /**
     * Cancels the current timer so no further ticks or finish reach contentRoll or the listener.
     */
    public void stopCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Stores the duration, builds a fresh timer for it and draws the full time at once, so the
     * dialog shows the start value before the first tick.
     */
    public void setTime(long totalTimeInMilliSeconds) {
        mMilliSeconds = totalTimeInMilliSeconds;
        initCounter();
        calculateTime(totalTimeInMilliSeconds);
    }

    /**
     * Splits milliseconds with integer division, e.g. 3725000 ms gives 3725 s, then 62 min 5 s,
     * then 1 h 2 min, drawn as 01:02:05; hours are not capped, so 100 hours or more show three
     * digits.
     */
    private void calculateTime(long totalTimeInMilliSeconds) {
        mSeconds = totalTimeInMilliSeconds / 1000;
        mMinutes = mSeconds / 60;
        mSeconds = mSeconds % 60;
        mHours = mMinutes / 60;
        mMinutes = mMinutes % 60;
        displayText();
    }

    /**
     * Builds optional prefix, hh:mm:ss and optional suffix; TextUtils.isEmpty treats null as
     * empty, so an unset prefix or suffix adds nothing, not even its space.
     */
    private void displayText() {
        StringBuffer textToDisplay = new StringBuffer();
        if (!TextUtils.isEmpty(mPrefixText)) {
            textToDisplay.append(mPrefixText);
            textToDisplay.append(" ");
        }
        textToDisplay.append(getTwoDigitNumber(mHours)); // converting 0 to 00
        textToDisplay.append(":");
        textToDisplay.append(getTwoDigitNumber(mMinutes)); // converting 0 to 00
        textToDisplay.append(":");
        textToDisplay.append(getTwoDigitNumber(mSeconds)); // converting 0 to 00
        if (!TextUtils.isEmpty(mSuffixText)) {
            textToDisplay.append(" ");
            textToDisplay.append(mSuffixText);
        }
        try {
            // The catch covers a countdown that draws before contentRoll has been assigned.
            contentRoll.setText("" + textToDisplay);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pads 0 to 9 with a leading zero, e.g. 5 becomes "05"; 10 and above, and negative numbers,
     * come back as plain text.
     */
    private String getTwoDigitNumber(long number) {
        if (number >= 0 && number < 10) {
            return ("0" + number);
        } else {
            return String.valueOf(number);
        }
    }

    /**
     * Adds nothing to the default pause handling; a running countdown keeps ticking while the
     * screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
    }


    /* Method to handle activity right after it is closed*/

    @Override
    public void onDestroy() {
        // After super, the Timer is cancelled, dropping any pending Roll so no message reaches the
        // handler afterwards; a cancelled java.util.Timer cannot schedule again.
        super.onDestroy();
// stop any looping
        timer.cancel();
        // Stops the countdown so its ticks no longer write into the dialog of a destroyed screen.
        stopCountDown();

        // Both network ad objects are destroyed to release their resources; only the rewarded
        // field is also set back to null.
        if (rewardedAdFB != null) {
            rewardedAdFB.destroy();
            rewardedAdFB = null;
        }

        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }
    }


    /**************
     **Methods ends**
     ***************/

    /**************
     **Button click handler inner class starts**
     ***************/

    private class HandleClick implements View.OnClickListener{

        /**
         * The button is disabled before anything else so repeated taps cannot queue a second roll;
         * it comes back on in the handler callback once the faces are set, or below when a roll is
         * already running or the count cannot be read.
         */
        @Override
        public void onClick(View v) {
            //click event
            try {
                rollButton.setEnabled(false);

                //get the count value
                int rollCount = Integer.parseInt(countTv.getText().toString().trim());

                // Zero still passes, so whether the user may roll again is decided by the server's
                // reply in openDiceRoll, which shows the wait dialog when it refuses.
                if (rollCount >= 0){

                    //verify rolling flag
                    if (!rolling) {
                        //set rolling flag
                        rollButton.setEnabled(false);
                        rolling = true;

                        // A local Handler drives the shuffle animation; it shadows the field
                        // handler, which only receives the message from the Roll task.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            // i indexes imageArray, whose twelve entries alternate a die face with
                            // the dice3droll frame.
                            int i = 0;
                            @Override
                            public void run() {

                                // Each run shows frame i on all eight dice and reposts itself 100
                                // ms later; frames 0 to 9 appear between 100 and 1000 ms, and the
                                // run at 1100 ms finds i == 10 and stops.
                                if (i == 10) {
                                    handler.removeCallbacks(this);
                                    Log.d("Runnable", "ok");
                                } else if (i <= 10) {
                                    dice1.setImageResource(imageArray[i]);
                                    dice2.setImageResource(imageArray[i]);
                                    dice3.setImageResource(imageArray[i]);
                                    dice4.setImageResource(imageArray[i]);
                                    dice5.setImageResource(imageArray[i]);
                                    dice6.setImageResource(imageArray[i]);
                                    dice7.setImageResource(imageArray[i]);
                                    dice8.setImageResource(imageArray[i]);
                                    i++;
                                    if (i > imageArray.length-1){
                                        i = 0;
                                    }

                                    handler.postDelayed(this, 100);
                                }
                            }
                        }, 100);

                        // The Roll task fires at 1200 ms, after the last animation frame, so the
                        // final faces it sets are not overwritten by the shuffle.
                        timer.schedule(new Roll(), 1200);
                    } else {
                        rollButton.setEnabled(true);
                    }
                }

            }catch (Exception e){
                // For example, when countTv's text is not an integer Integer.parseInt throws, no
                // roll starts, and the button is enabled again so the user can retry.
                e.printStackTrace();
                rollButton.setEnabled(true);
            }
        }
    }

    /**************
     **Button click handler inner class ends**
     ***************/

    /**************
     **Timer class starts**
     ***************/

    class Roll extends TimerTask
    {
        /**
         * Runs on the Timer's own thread, where views may not be touched, so it only sends an
         * empty message that the main-thread handler turns into the final roll.
         */
        public void run()
        {
            //send an empty message to the handler
            handler.sendEmptyMessage(0);

        }
    }

    /**************
     **Timer class ends**
     ***************/


    // Menu Start Here


    private void initToolbar(){
        // setSupportActionBar installs the toolbar first, so the getSupportActionBar calls below
        // act on it and show the up arrow.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Roll Dice");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The up arrow behaves like the back key and finishes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Keeps the default back behaviour, which finishes the activity; the toolbar arrow also ends
     * up here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
