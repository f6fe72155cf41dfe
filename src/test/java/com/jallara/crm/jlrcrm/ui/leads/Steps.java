package com.jallara.crm.jlrcrm.ui.leads;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.entity.user.Entity_RoleData;
import com.jallara.crm.jlrcrm.ui.main.Activity_ChooseRole;

import static org.junit.Assert.assertNotNull;

/** Shared steps of the lead, approval and used-car tests. */
public final class Steps {
    public static final String CONSULTANT = "consultant@dealer.example";
    public static final String MANAGER = "manager@dealer.example";
    private Steps() {
    }

    /**
     * Logs in, picks the role with this code on Activity_ChooseRole where the user has several,
     * and opens the main screen; returns the main screen's intent.
     */
    public static Intent login(String email, String roleCode) {
        debounce();
        // screens of earlier tests stay registered on the app's bus; a new default bus drops them
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Intent next = App.login(email);
        if (next.getComponent().getClassName().equals(Activity_ChooseRole.class.getName())) {
            Activity_ChooseRole choose = App.start(next);
            BaseQuickAdapter adapter = (BaseQuickAdapter) list(choose, 0).getAdapter();
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (roleCode.equals(((Entity_RoleData) adapter.getItem(i)).getCode())) {
                    adapter.getOnItemClickListener().onItemClick(adapter, null, i);
                }
            }
            next = App.next(choose);
        }
        // the main screen preloads the dictionaries 500 ms after it opens
        App.start(next);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        App.settle();
        return next;
    }

    /** The n-th RecyclerView of the screen, in layout order. */
    public static RecyclerView list(Activity activity, int n) {
        java.util.List<RecyclerView> out = new java.util.ArrayList<>();
        find(activity.getWindow().getDecorView(), out);
        assertNotNull(out.size() > n ? out.get(n) : null);
        return out.get(n);
    }

    private static void find(View v, java.util.List<RecyclerView> out) {
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), out);
    }

    /** Taps row i of a BaseQuickAdapter list. */
    public static void tapRow(RecyclerView rv, int i) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, null, i);
    }

    /** Number of data rows of a BaseQuickAdapter list. */
    public static int rows(RecyclerView rv) {
        return ((BaseQuickAdapter) rv.getAdapter()).getData().size();
    }

    /**
     * ButterKnife ignores a click until the main looper has run the runnable that the last click
     * posted; a test that ended before it ran would leave every later click ignored.
     */
    public static void debounce() {
        try {
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a view of the screen as a user does, then lets the screen answer. */
    public static void tap(Activity activity, int id) {
        debounce();
        activity.findViewById(id).performClick();
        pause();
    }

    /** Confirms the picker shown last (the app's wheel pickers on dialog_confirm, the time picker on "submit"). */
    public static void confirm() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View ok = d.findViewById(com.jallara.crm.jlrcrm.R.id.dialog_confirm);
        (ok != null ? ok : d.getWindow().getDecorView().findViewWithTag("submit")).performClick();
        pause();
    }

    /** Lets the in-process server answer a tap (shorter than App.settle). */
    public static void pause() {
        long end = System.currentTimeMillis() + 400;
        com.jallara.crm.jlrcrm.TestServer.await(() -> System.currentTimeMillis() > end);
    }

    /**
     * Submits until the screen asks for no more fields, answering each message by opening the
     * field's picker and taking its first choice; returns the messages in the order asked.
     */
    public static java.util.List<String> answer(Activity screen, Runnable submit, java.util.Map<String, Integer> fields) {
        java.util.List<String> asked = new java.util.ArrayList<>();
        for (int i = 0; i < 20; i++) {
            org.robolectric.shadows.ShadowToast.reset();
            debounce();
            submit.run();
            pause();
            String msg = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
            if (msg == null || !fields.containsKey(msg)) break;
            asked.add(msg);
            View v = screen.findViewById(fields.get(msg));
            if (v instanceof com.jallara.crm.jlrcrm.widget.LongView && ((com.jallara.crm.jlrcrm.widget.LongView) v).getRightText().isClickable()) {
                v = ((com.jallara.crm.jlrcrm.widget.LongView) v).getRightText();
            }
            debounce();
            v.performClick();
            pause();
            confirm();
        }
        return asked;
    }

    /** Lays the list out as on screen and taps the view with this id in row i. */
    public static void tapInRow(RecyclerView rv, int i, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        debounce();
        rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id).performClick();
        pause();
    }

    /** Taps the row whose item shows this text (its toString, name or full name). */
    public static void pick(RecyclerView rv, String label) {
        java.util.List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            Object o = data.get(i);
            String shown = o instanceof com.jallara.crm.jlrcrm.bean.SimpleBean ? ((com.jallara.crm.jlrcrm.bean.SimpleBean) o).name
                    : o instanceof com.jallara.crm.jlrcrm.entity.user.Entity_PeopleData ? ((com.jallara.crm.jlrcrm.entity.user.Entity_PeopleData) o).getFullName() : String.valueOf(o);
            if (label.equals(shown)) {
                tapRow(rv, i);
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    /** The text of a TextView of the dialog or screen view. */
    public static String text(View v) {
        return ((android.widget.TextView) v).getText().toString();
    }
}
