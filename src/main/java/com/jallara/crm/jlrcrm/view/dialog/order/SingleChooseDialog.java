/*
 * Shows a bottom-anchored, full-width wheel picker over a list of items and reports the confirmed
 * item through OnItemChosenListener. The wheel view is found in onCreate, and its adapter is
 * installed by a runnable posted to that view. setItems, selectItem and refreshWheel therefore
 * need the dialog to have been created first. The title and the selected index are plain stored
 * values: the title is applied once the views exist, and the index is passed back unchanged on
 * confirm.
 */
package com.jallara.crm.jlrcrm.view.dialog.order;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.entity.order.params.Entity_BaseChooseDialogData;
import com.jallara.crm.jlrcrm.view.wheelview.WheelAdapter;
import com.jallara.crm.jlrcrm.view.wheelview.WheelView;

import java.util.List;

public class SingleChooseDialog<T extends Entity_BaseChooseDialogData> extends Dialog implements View.OnClickListener {

    private Activity activity;
    private TextView titleView;
    private WheelView wheelView;

    private List<T> items; //必传
    private String title; //可选 默认为“请选择”
    /**
     * Set only through setSelectedIndex and passed to the listener as the index. Nothing here
     * updates it from the wheel position.
     */
    private int selectedIndex;

    private OnItemChosenListener<T> listener;

    public SingleChooseDialog(Activity activity, List<T> items, OnItemChosenListener<T> listener) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    //设置列表数据
    public void setItems(List<T> items) {
        // Replaces the data, rebuilds the adapter and moves the wheel back to the first item.
        this.items = items;
        initWheelAdapter();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void refreshWheel() {
        wheelView.invalidate();
    }

    public void selectItem(final int position) {
        // The 100 ms delay lets this run after an adapter installation already posted by
        // initWheelAdapter. That posted runnable would otherwise put the wheel back at item 0.
        wheelView.postDelayed(new Runnable() {
            @Override
            public void run() {
                wheelView.setCurrentItem(position);
            }
        }, 100);
    }

    public void setTitleText(String titleText) {
        title = titleText;
        // Before onCreate the view is null, so the title is only stored and is applied later in
        // initViews.
        if (titleView != null) {
            titleView.setText(titleText);
        }
    }

    private void initWheelAdapter() {
        // Posting defers the adapter until the wheel's message queue runs. Each call starts the
        // wheel again at item 0.
        wheelView.post(new Runnable() {
            @Override
            public void run() {
                wheelView.setViewAdapter(new WheelAdapter<>(activity, items, 17));
                wheelView.setCurrentItem(0);
            }
        });
    }

    private void initViews() {
        titleView = findViewById(R.id.dialog_title_tv);
        // A null or empty title falls back to the default text.
        if (TextUtils.isEmpty(title)) {
            titleView.setText("请选择");
        } else {
            titleView.setText(title);
        }
        wheelView = findViewById(R.id.one_row);
        findViewById(R.id.dialog_cancel).setOnClickListener(this);
        findViewById(R.id.dialog_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.dialog_cancel) {
            dismiss();
        } else if (i == R.id.dialog_confirm) {
            // The reported item is the one under the wheel, while the index is the stored
            // selectedIndex. With an empty list nothing is reported, but the dialog still closes.
            // items must be non-null here.
            if (listener != null && !items.isEmpty()) {
                listener.onItemChosen(items.get(wheelView.getCurrentItem()), selectedIndex);
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single_choose);

        Display d = activity.getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        // initViews must run first, because the adapter runnable uses wheelView.
        initViews();
        initWheelAdapter();
    }

    @Override
    public void show() {
        super.show();
        // Redraws the wheel 100 ms after the dialog appears.
        wheelView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshWheel();
            }
        }, 100);
    }

    public interface OnItemChosenListener<T extends Entity_BaseChooseDialogData> {
        void onItemChosen(T entity, int index);
    }
}
