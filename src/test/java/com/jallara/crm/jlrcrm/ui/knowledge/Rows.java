package com.jallara.crm.jlrcrm.ui.knowledge;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.App;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Rows of the content lists as the user sees them, and the screens the content tests start. */
public final class Rows {
    private Rows() {
    }

    /** Logs in as the sales consultant and starts the screen as its caller builds the intent. */
    public static <T extends android.app.Activity> T open(Class<T> screen, Object... extras) {
        App.login("consultant@dealer.example");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Boolean) intent.putExtra((String) extras[i], (Boolean) extras[i + 1]);
            else intent.putExtra((String) extras[i], (String) extras[i + 1]);
        }
        return App.start(intent);
    }

    /** Row i of the list (after its header views), bound by the list's adapter. */
    public static View row(ListView list, int i) {
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    /** The number of data rows of the list. */
    public static int count(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Pulls the list down by a finger's drag, as the user refreshes it. */
    public static void pullDown(View list) {
        drag(list, 10, 900);
    }

    /** Pulls the list up by a finger's drag, as the user asks for more at its end. */
    public static void pullUp(View list) {
        drag(list, 900, 10);
    }

    private static void drag(View list, float fromY, float toY) {
        View frame = list;
        while (!(frame instanceof in.srain.cube.views.ptr.PtrFrameLayout)) frame = (View) frame.getParent();
        long t = android.os.SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, fromY, 0));
        frame.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 100, toY, 0));
        frame.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** The texts of a view and its children. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** The texts of each data row of the list. */
    public static List<String> titles(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(list); i++) out.add(String.join("|", texts(row(list, i))));
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
