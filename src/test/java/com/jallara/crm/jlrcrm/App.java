package com.jallara.crm.jlrcrm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.view.dialog.PhotoPickerDialog;

import org.robolectric.Robolectric;

import app.endpoint.SalesToolkitConfig;

import java.util.ArrayList;
import java.util.List;

import static com.jallara.crm.jlrcrm.TestServer.await;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app as a user does: the real login screen, then the screens it opens. */
public final class App {
    public static final String PASSWORD = "Passw0rd!";

    private App() {
    }

    /** Logs in through Activity_Login with e-mail and password; returns the screen it opens next. */
    public static Intent login(String email) {
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        login.findViewById(R.id.rb1).performClick();
        ((EditText) login.findViewById(R.id.phone_et)).setText(email);
        ((EditText) login.findViewById(R.id.pwd_et)).setText(PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Starts the screen the intent names, as the program starts it, and lets its first calls answer. */
    public static <T extends Activity> T start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen this one opened last, or null. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lets pending network answers reach the screens (they arrive on the main looper). */
    public static void settle() {
        long end = System.currentTimeMillis() + 1500;
        await(() -> System.currentTimeMillis() > end);
    }

    /** Waits until the screen shows this text somewhere. */
    public static void awaitText(Activity activity, String text) {
        await(() -> texts(activity).stream().anyMatch(t -> t.contains(text)));
    }

    /** Lays the screen out at its display size, 1080x1920 (robolectric.properties), as the device does. */
    public static View layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** Whether the user sees the view on the laid-out screen: shown, with a size, and not clipped away. */
    public static boolean drawn(View view) {
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect());
    }

    /** Lays the screen out and counts the children of the list (its rows, or a layout's sections) that the user sees. */
    public static int drawnRows(Activity activity, ViewGroup list) {
        layOut(activity);
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (drawn(list.getChildAt(i))) {
                n++;
            }
        }
        return n;
    }

    /**
     * Points the camera's file at this test's cache: the picker's folder and FileProvider's roots are
     * fixed once a process, and each test has a cache folder of its own.
     */
    public static void cameraInThisTest() {
        PhotoPickerDialog.imageDir = SalesToolkitConfig.tempCacheDir + "/images/";
        try {
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Every visible text of the screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText() != null && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
