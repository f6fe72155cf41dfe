/*
 * Runs as a JUnit test under Robolectric with native graphics. It restarts the stub server, builds
 * the launcher activity, then follows each started-activity intent until a screen starts nothing
 * more. The last screen is laid out at 1080x1920, drawn into a PNG and its visible texts are
 * printed.
 */
package com.jallara.crm.jlrcrm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.ui.loading.ActivityLoading;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the stand-in server, launches the launcher activity under
 * Robolectric, follows the screen it opens, saves it as target/screen.png and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // restart sets crm.server before any activity is built, so the app talks to the stub.
        System.out.println("stand-in server at " + TestServer.restart().url());
        Activity shown = Robolectric.buildActivity(ActivityLoading.class).setup().get();
        Intent next = shadowOf(shown).getNextStartedActivity();
        // Each built screen may start another; the loop ends at the first screen that starts none.
        while (next != null) {
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            next = shadowOf(shown).getNextStartedActivity();
        }
        // The condition holds at once, but await still idles the main looper, so posted work runs
        // before drawing.
        TestServer.await(() -> true);
        View root = shown.getWindow().getDecorView();
        // An explicit measure and layout give the decor view the same size as the bitmap it is
        // drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("activity: " + shown.getClass().getName());
        printTexts(root);
        System.out.println("screen saved to target/screen.png");
    }

    private static void printTexts(View view) {
        // Skips hidden and gone subtrees, so only what the screen shows is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // An empty text with a hint prints the hint in parentheses, so empty inputs still show
            // in the output.
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            } else if (hint != null && hint.length() > 0) {
                System.out.println("  (" + hint + ")");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
