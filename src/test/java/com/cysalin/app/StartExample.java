/*
 * Runs as a test but asserts nothing beyond Host's waits. It looks up the chosen user's id and
 * password in the data file, signs in through Host, and prints the four status fields. It then
 * opens Roll Dice, waits for either a count or a toast, and prints the screen's texts. Screenshots
 * are drawn from each activity's decor view at the screen size given by the qualifiers.
 */
package com.cysalin.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.cysalin.app.activity.MainActivity;
import com.cysalin.app.activity.RollDiceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

/* The start, with Robolectric as the app's host (README): signs in the user named by -Dusername from the
 * backend stand-in's data as sign-in would, launches MainActivity as the launcher does, opens the Roll Dice
 * screen with its button, prints what the screens show and saves screenshots under target/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        String username = System.getProperty("username", "alice");
        Properties data = new Properties();
        try (FileReader reader = new FileReader("stubs/backend/users.properties")) {
            data.load(reader);
        }
        // Each user.<name> entry reads "id,password,...", so user[0] is the id and user[1] the
        // password; a name missing from the file gives null, and split then throws
        // NullPointerException.
        String[] user = data.getProperty("user." + username).split(",");
        MainActivity main = Host.launch(user[0], username, user[1]);
        System.out.println("MainActivity: signed in as " + username + "; is_active=" + MainActivity.is_active
                + " subscribe=" + MainActivity.subscribe + " daily_dice_limit=" + MainActivity.daily_dice_limit
                + " daily_dice_limit_sub=" + MainActivity.daily_dice_limit_sub);
        screenshot(main, "main");

        RollDiceFragment screen = Host.openRollDice(main);
        TextView count = screen.findViewById(R.id.countTv);
        // An inactive account gets a toast instead of a count, so waiting for either one keeps
        // that case from timing out.
        Host.waitFor(() -> count.length() > 0 || ShadowToast.getTextOfLatestToast() != null);
        System.out.println("Roll Dice: " + ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle()
                + "; rolls left " + count.getText() + " of " + ((TextView) screen.findViewById(R.id.totalTv)).getText()
                + "; coins today " + ((TextView) screen.findViewById(R.id.coinTv)).getText()
                + "; toast " + ShadowToast.getTextOfLatestToast());
        screenshot(screen, "roll-dice");
    }

    private static void screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // setup() has already laid out the decor view, because a width or height of 0 would make
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, since FileOutputStream does not create missing
        // folders.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/" + name + ".png");
    }
}
