package com.jallara.crm.jlrcrm.ui.follow_traffic;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.view.dialog.SingleChooseDialog;
import com.jallara.crm.jlrcrm.view.wheelview.WheelView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import app.endpoint.SalesToolkitConfig;

import static com.jallara.crm.jlrcrm.TestServer.await;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the traffic and test-drive tests. */
public final class Ui {
    private Ui() {
    }

    /** Logs in and loads what the main screen loads first (dealer, dictionaries). */
    public static void login(String email) {
        login(email, null);
    }

    /** A user with several roles picks the named one on the role screen. */
    public static void login(String email, String role) {
        Intent next = App.login(email);
        if (role != null) {
            Activity choose = App.start(next);
            androidx.recyclerview.widget.RecyclerView roles = choose.findViewById(R.id.rv_Roles);
            roles.measure(0, 0);
            roles.layout(0, 0, 1080, 5000);
            for (int i = 0; i < roles.getAdapter().getItemCount(); i++) {
                if (role.equals(((com.jallara.crm.jlrcrm.entity.user.Entity_RoleData) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) roles.getAdapter()).getItem(i)).getCode())) {
                    roles.findViewHolderForAdapterPosition(i).itemView.performClick();
                }
            }
            await(() -> role.equals(SalesToolkitConfig.getRoleCode()));
        }
        SalesToolkitConfig.preloadDealerConfig();
        SalesToolkitConfig.preloadDictionaries();
        await(() -> SalesToolkitConfig.dealerData != null && SalesToolkitConfig.metaDataList != null);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The screen a static launcher opens when the program calls it from a screen. */
    public static Intent launched(java.util.function.Consumer<Activity> launcher) {
        Activity host = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        launcher.accept(host);
        return shadowOf(host).getNextStartedActivity();
    }

    /** Picks the named row of the open wheel picker and confirms. */
    public static void pick(String name) {
        await(() -> ShadowDialog.getLatestDialog() instanceof SingleChooseDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        try {
            Field f = SingleChooseDialog.class.getDeclaredField("items");
            f.setAccessible(true);
            List<? extends SimpleBean> items = (List<? extends SimpleBean>) f.get(d);
            int i = 0;
            while (!name.equals(items.get(i).name)) {
                i++;
            }
            ((WheelView) d.findViewById(R.id.one_row)).setCurrentItem(i);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        d.findViewById(R.id.dialog_confirm).performClick();
        App.settle();
    }

    /** Presses the right-hand (confirm) button of the open info dialog. */
    public static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A tap; the looper then runs, as between two taps of a user (ButterKnife drops a second tap in one frame). */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits for this toast. */
    public static void toast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
