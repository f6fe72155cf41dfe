/*
 * Static helpers let the order tests log in with an optional role, lay out RecyclerViews so rows
 * can be found, tap rows or views, and pick items in SingleChooseDialog wheels. Each action ends
 * with App.settle before the test reads the screen. The wheel pickers first idle the main Looper
 * so the latest dialog can be found.
 */
package com.jallara.crm.jlrcrm.ui.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.entity.user.Entity_RoleData;
import com.jallara.crm.jlrcrm.view.wheelview.WheelAdapter;
import com.jallara.crm.jlrcrm.view.wheelview.WheelView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/** Small drivers for the order screens: a role chosen at login, list rows, dialogs. */
final class Ui {
    /**
     * Not meant to be instantiated; every helper is static.
     */
    private Ui() {
    }

    /** Logs in; a user with several roles picks the named one on Activity_ChooseRole. */
    static void login(String email, String role) {
        // App.login returns the intent of the screen that follows login; with no role that intent
        // is not started here.
        Intent next = App.login(email);
        if (role != null) {
            Activity choose = App.start(next);
            RecyclerView roles = choose.findViewById(R.id.rv_Roles);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) roles.getAdapter();
            // Every row whose role code equals role is tapped. If none matches, nothing is tapped.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (role.equals(((Entity_RoleData) adapter.getItem(i)).getCode())) {
                    tap(roles, i);
                }
            }
        }
    }

    /**
     * Finds the RecyclerView by id in the activity and lays it out.
     */
    static RecyclerView list(Activity activity, int id) {
        return laidOut(activity.findViewById(id));
    }

    static RecyclerView laidOut(RecyclerView rv) {
        // The exact 1080px width and a height of up to 20000px give the list room to lay out its
        // rows. Without a layout, findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    static int count(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        // A list whose adapter is not set yet counts as 0 instead of throwing.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Taps the row at this position. */
    static void tap(RecyclerView rv, int position) {
        // Lays the list out first; a position with no laid-out row gives a null holder, and the
        // call then throws a NullPointerException.
        laidOut(rv).findViewHolderForAdapterPosition(position).itemView.performClick();
        App.settle();
    }

    /** Picks the item at this position in the latest SingleChooseDialog and confirms it. */
    static void choose(int position) {
        // Idling the main Looper runs pending posts before the latest dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.one_row)).setCurrentItem(position);
        // Confirming hands the wheel's current item to the screen that opened the dialog.
        dialog.findViewById(R.id.dialog_confirm).performClick();
        App.settle();
    }

    /** Picks the item with this text in the latest SingleChooseDialog and confirms it. */
    static void choose(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        // The wheel's adapter is read by reflection from its viewAdapter field, and the first item
        // whose text equals text is chosen.
        WheelAdapter<?> items = ReflectionHelpers.getField(ShadowDialog.getLatestDialog().findViewById(R.id.one_row), "viewAdapter");
        for (int i = 0; i < items.getItemsCount(); i++) {
            if (text.equals(String.valueOf(items.getItemText(i)))) {
                choose(i);
                return;
            }
        }
        // If no item matches, the AssertionError lists every item text the wheel offered.
        List<String> all = new ArrayList<>();
        for (int i = 0; i < items.getItemsCount(); i++) {
            all.add(String.valueOf(items.getItemText(i)));
        }
        throw new AssertionError("no item " + text + " in " + all);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        App.settle();
    }
}
