/*
 * Bottom sheet with one wheel of SimpleBean items. Confirm hands the item at the wheel's current
 * position to OnItemChosenListener, and cancel only dismisses. The wheel adapter is attached in a
 * posted runnable, and show schedules a redraw 100 ms later. The title can be set before or after
 * creation: setTitle stores it and updates the view only once initViews has run.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.view.wheelview.WheelAdapter;
import com.jallara.crm.jlrcrm.view.wheelview.WheelView;

import java.util.List;

public class SingleChooseDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private WheelView wheelView;
    private TextView titleView;
    private String title;
    /**
     * The same list feeds the wheel adapter and the confirm lookup, so the wheel index maps
     * directly onto it.
     */
    private List<? extends SimpleBean> items;
    private OnItemChosenListener listener;

    public SingleChooseDialog(Activity activity, List<? extends SimpleBean> items, OnItemChosenListener listener) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single_choose);
        Display display = activity.getWindowManager().getDefaultDisplay();
        //设置dialog宽度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Full display width so the sheet spans the screen.
        params.width = display.getWidth();
        getWindow().setAttributes(params);
        //设置dialog靠在底部
        getWindow().setGravity(Gravity.BOTTOM);
        //设置dialog外触摸取消
        setCanceledOnTouchOutside(true);
        initViews();
        // Must follow initViews, which assigns wheelView.
        setupWheel();
    }

    private void setupWheel() {
        wheelView.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the adapter is set once the wheel view has been queued for layout.
                wheelView.setViewAdapter(new WheelAdapter<>(activity, items, 17));
            }
        });
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.dialog_title_tv);
        // A title left unset or empty falls back to a default label.
        if (TextUtils.isEmpty(title)) {
            titleView.setText("\u8bf7\u9009\u62e9");
        } else {
            titleView.setText(title);
        }
        wheelView = (WheelView) findViewById(R.id.one_row);
        findViewById(R.id.dialog_cancel).setOnClickListener(this);
        findViewById(R.id.dialog_confirm).setOnClickListener(this);
    }

    public void refreshWheel() {
        wheelView.invalidate();
    }

    /**
     * wheelView is assigned only in onCreate, so this must be called after the dialog has been
     * created; the 100 ms delay lets the posted adapter be in place first.
     */
    public void selectItem(final int index) {
        wheelView.postDelayed(new Runnable() {
            @Override
            public void run() {
                wheelView.setCurrentItem(index);
            }
        }, 100);
    }

    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_cancel) {
            dismiss();
        } else if (id == R.id.dialog_confirm) {
            // An empty list skips the callback, but the dialog is still dismissed.
            if (listener != null && !items.isEmpty()) {
                listener.onItemChosen(items.get(wheelView.getCurrentItem()));
            }
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        // wheelView is assigned during creation, which super.show triggers on the first show, so
        // this call must come after it.
        wheelView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshWheel();
            }
        }, 100);
    }

    public interface OnItemChosenListener {
        void onItemChosen(SimpleBean item);
    }
}
