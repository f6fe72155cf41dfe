package com.jallara.crm.jlrcrm.ui.task;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.view.dialog.SingleChooseDialog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the task, appointment and calendar tests: open a screen through its program starter, read lists, pick. */
public final class Ui {
    private Ui() {
    }

    /** Opens the screen that the starter opens from a plain caller screen, as the program starts it. */
    public static <T extends Activity> T open(Consumer<Activity> starter) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        return App.start(App.next(host));
    }

    /** Lays the list out and returns its rows. */
    public static RecyclerView list(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** Taps the row at position. */
    public static void tapRow(Activity activity, int id, int position) {
        list(activity, id).findViewHolderForAdapterPosition(position).itemView.performClick();
        App.settle();
    }

    /** Picks the item at index in the SingleChooseDialog showing now. */
    public static void choose(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SingleChooseDialog) dialog).selectItem(index);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        dialog.findViewById(R.id.dialog_confirm).performClick();
        App.settle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
