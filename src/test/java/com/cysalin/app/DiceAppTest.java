/*
 * Tests the app end to end under Robolectric against the local Backend server. Each test starts
 * that server fresh from users.properties and stops it afterwards, so rolls and subscriptions
 * never carry over between tests. Host signs in and launches MainActivity, and openRollDice polls
 * the main looper until the Roll Dice screen shows a count. Clicks then drive a roll, and the
 * tests check the dialog, toasts and started activities. Helpers post to add_dice and read
 * get_limit over HTTP directly, as the app would.
 */
package com.cysalin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.cysalin.app.activity.MainActivity;
import com.cysalin.app.activity.RollDiceFragment;
import com.cysalin.app.activity.WebActivity;
import com.cysalin.app.common.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class DiceAppTest {

    private Backend backend;

    @Before
    public void startBackend() throws IOException {
        // is_active is static and survives from one test to the next, so resetting it makes
        // Host.launch wait for this test's own status reply instead of returning at once.
        MainActivity.is_active = null;
        backend = new Backend("stubs/backend/users.properties");
        backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    // the start

    @Test
    public void startLoadsStatusAndOffersRollDice() throws Exception {
        // alice is user 1 with password alice123; the assertions below expect her to be active and
        // unsubscribed, with limits 10 and 20.
        MainActivity main = Host.launch("1", "alice", "alice123");
        assertEquals("1", MainActivity.is_active);
        assertEquals("free", MainActivity.subscribe);
        assertEquals("10", MainActivity.daily_dice_limit);
        assertEquals("20", MainActivity.daily_dice_limit_sub);

        main.findViewById(R.id.rollDiceButton).performClick();
        // Under Robolectric the click only records the Intent, and getNextStartedActivity reads it
        // back, so the check is on the target class rather than a running screen.
        assertEquals(RollDiceFragment.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // the Roll Dice screen opens

    @Test
    public void rollDiceShowsRollsLeftTotalAndTodaysCoins() throws Exception {
        // Two rolls are recorded before the screen opens, so the expected values are 10 - 2 = 8
        // rolls left, a total of 10, and 5 + 7 = 12 coins today.
        addDice(5);
        addDice(7);
        RollDiceFragment screen = openRollDice("1", "alice", "alice123");
        assertEquals("Roll Dice", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("8", text(screen.findViewById(R.id.countTv)));
        assertEquals("10", text(screen.findViewById(R.id.totalTv)));
        assertEquals("12", text(screen.findViewById(R.id.coinTv)));
    }

    @Test
    public void subscribedUserGetsSubscribedLimit() throws Exception {
        // With any plan other than "free", the limit of 20 applies; with no rolls yet, it shows
        // both as rolls left and as the total.
        backend.subscribe("alice", "monthly");
        RollDiceFragment screen = openRollDice("1", "alice", "alice123");
        assertEquals("20", text(screen.findViewById(R.id.countTv)));
        assertEquals("20", text(screen.findViewById(R.id.totalTv)));
    }

    @Test
    public void inactiveAccountGetsToastAndNoRoll() throws Exception {
        // bob is expected to be inactive, so the screen never shows a count and openRollDice's
        // wait would time out; Host.openRollDice is therefore called directly.
        RollDiceFragment screen = Host.openRollDice(Host.launch("2", "bob", "bob123"));
        assertEquals("You account is not active. Please contact us.", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(screen.findViewById(R.id.countTv)));

        // a roll while no count is shown is caught, and the button is enabled again
        screen.findViewById(R.id.rollButton).performClick();
        assertTrue(screen.findViewById(R.id.rollButton).isEnabled());
    }

    // roll

    @Test
    public void rollRecordsCoinsAndShowsSuccessDialog() throws Exception {
        RollDiceFragment screen = openRollDice("1", "alice", "alice123");
        Dialog dialog = roll(screen);

        String title = text(dialog.findViewById(R.id.title));
        // The content must read "<n> Coins Successfully Received." or "Better Luck Next Time.",
        // followed later by "Dice no is:<total>"; (?s) lets .* cross line breaks.
        Matcher content = Pattern.compile("(?s)(\\d+ Coins Successfully Received|Better Luck Next Time)\\..*Dice no is:(\\d+)")
                .matcher(text(dialog.findViewById(R.id.content)));
        assertTrue(content.matches());
        int total = Integer.parseInt(content.group(2));
        assertTrue(total >= 8 && total <= 48);
        // When the title is not "Oops !!!", the coin count is the first word of group 1, so "12
        // Coins Successfully Received" gives 12; the next line then ties a non-zero count to
        // "Congratulations !".
        int coins = title.equals("Oops !!!") ? 0 : Integer.parseInt(content.group(1).split(" ")[0]);
        assertEquals(coins == 0 ? "Oops !!!" : "Congratulations !", title);
        assertEquals(String.valueOf(coins), text(screen.findViewById(R.id.coinTv)));
        // One roll uses one of the 10 free rolls, leaving 9.
        assertEquals("9", text(screen.findViewById(R.id.countTv)));
        // The backend's own record must show exactly one roll today with the same coins as the
        // screen, which proves that the app posted them.
        assertEquals("{\"result\":[{\"success\":\"1\",\"count\":\"1\",\"coins\":\"" + coins + "\"}]}",
                get("get_limit?username=alice&type=Dice+Roll+Credit"));
        // After a roll, the screen is expected to start WebActivity as well.
        assertWebActivityStarted(screen);

        dialog.findViewById(R.id.bt_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void usedUpLimitShowsCountdown() throws Exception {
        // Ten recorded rolls use up the free limit of 10, so the count shows 0 and the next roll
        // must be refused.
        for (int i = 0; i < 10; i++) {
            addDice(1);
        }
        RollDiceFragment screen = openRollDice("1", "alice", "alice123");
        assertEquals("0", text(screen.findViewById(R.id.countTv)));
        List<Long> ticks = new ArrayList<>();
        // The listener collects the times passed to onTick, to prove that the countdown actually
        // runs.
        screen.setOnTimerListener(new RollDiceFragment.TimerListener() {
            @Override
            public void onTick(long timeRemaining) {
                ticks.add(timeRemaining);
            }

            @Override
            public void onFinish() {
            }
        });
        Dialog dialog = roll(screen);

        assertEquals("You Have Used All Spins.", text(dialog.findViewById(R.id.title)));
        // The dialog shows the time left as h:mm:ss; after the looper has idled through 3 seconds
        // of clock time, the value must be smaller.
        long first = seconds(text(dialog.findViewById(R.id.content)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(seconds(text(dialog.findViewById(R.id.content))) < first);
        assertFalse(ticks.isEmpty());
        assertWebActivityStarted(screen);
    }

    @Test
    public void unknownAnswerShowsError() throws Exception {
        // The status call sends only the username, so the screen still opens with the wrong
        // password; the roll's call must then fail with the toast "ERROR_UNKNOWN", leaving today's
        // coins at 0.
        RollDiceFragment screen = openRollDice("1", "alice", "wrong password");
        screen.findViewById(R.id.rollButton).performClick();
        Host.waitFor(() -> "ERROR_UNKNOWN".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", text(screen.findViewById(R.id.coinTv)));
    }

    // the web page

    @Test
    public void webActivityLoadsItsPage() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        // The test compares against Constant.WEB_URL rather than a literal, so a different
        // backend.url setting does not break it.
        assertEquals(Constant.WEB_URL, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    // back

    @Test
    public void upArrowClosesRollDice() throws Exception {
        RollDiceFragment screen = openRollDice("1", "alice", "alice123");
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // The up arrow is the toolbar's ImageButton child, and clicking it must finish the screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(screen.isFinishing());
    }

    /**
     * Returns only after countTv is non-empty, that is, after the limit has loaded; Host.waitFor
     * gives up after 500 rounds of about 10 ms and fails with "timed out".
     */
    private static RollDiceFragment openRollDice(String id, String username, String password) throws InterruptedException {
        RollDiceFragment screen = Host.openRollDice(Host.launch(id, username, password));
        Host.waitFor(() -> !text(screen.findViewById(R.id.countTv)).isEmpty());
        return screen;
    }

    private static Dialog roll(RollDiceFragment screen) throws InterruptedException {
        screen.findViewById(R.id.rollButton).performClick();
        // The roll's answer arrives over HTTP on another thread, so this waits until any dialog
        // has been shown.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void assertWebActivityStarted(RollDiceFragment screen) {
        // getNextStartedActivity gives null when nothing was started, which makes the next line
        // throw and fail the test.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
    }

    private static long seconds(String hhmmss) {
        // Expects exactly three colon-separated numbers, so "01:02:03" gives 3600 + 120 + 3 = 3723
        // seconds.
        String[] parts = hhmmss.split(":");
        return Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Long.parseLong(parts[2]);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    // records one of alice's rolls with the backend, as the app does
    private static void addDice(int coins) throws IOException {
        // The user id, username and coins go in the query and the password goes in the form body
        // as token, matching how Backend.addDice reads them; getInputStream completes the request.
        HttpURLConnection post = (HttpURLConnection) new URL(Constant.BASE_URL + "add_dice?user_id=1&username=alice&coins="
                + coins).openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write("token=alice123".getBytes(StandardCharsets.UTF_8));
        post.getInputStream().close();
    }

    /**
     * Returns the raw body decoded as UTF-8, so tests can compare the JSON text exactly.
     */
    private static String get(String call) throws IOException {
        try (InputStream in = new URL(Constant.BASE_URL + call).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
