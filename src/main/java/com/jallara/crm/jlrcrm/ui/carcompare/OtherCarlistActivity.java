/*
 * Lets the user pick at most two competitor cars from a list passed in by the caller, with the
 * caller's earlier picks shown as already checked. The candidates come from the "list" extra and
 * the current picks from "checkedList". Items are matched by label rather than by object identity.
 * Each row's check box adds or removes its car from checkedCars and enforces the limit of two.
 * Confirm returns that list under "checkedList" with RESULT_OK, and back closes the screen without
 * a result.
 */
package com.jallara.crm.jlrcrm.ui.carcompare;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.util.StatHelper;
import com.jallara.crm.jlrcrm.util.ToastUtil;

import java.util.ArrayList;

public class OtherCarlistActivity extends BaseActivity implements View.OnClickListener {
    private ListView listView;
    private MyAdapter adapter;
    private ArrayList<SimpleBean> allCars;
    /**
     * The initial empty list is replaced in onCreate by the caller's "checkedList", and the
     * adapter reads and edits that replacement.
     */
    private ArrayList<SimpleBean> checkedCars = new ArrayList<>();
    /**
     * Shown in the header and used as the prefix of the tracked "nameplate/car" value.
     */
    private String nameplateName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carcompare_othercar_list);

        ((TextView) findViewById(R.id.titlelayout_title_tv)).setText("选择对比车型");
        ((TextView) findViewById(R.id.titlelayout_left_btn)).setText("返回");
        findViewById(R.id.titlelayout_left_btn).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);

        nameplateName = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.name)).setText(nameplateName);

        // A missing "list" extra leaves allCars null, which getCount treats as an empty list.
        allCars = (ArrayList<SimpleBean>) getIntent().getSerializableExtra("list");
        checkedCars = (ArrayList<SimpleBean>) getIntent().getSerializableExtra("checkedList");
        listView = findViewById(R.id.listview);
        listView.setAdapter(adapter = new MyAdapter());
    }

    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return allCars == null ? 0 : allCars.size();
        }

        @Override
        public Object getItem(int position) {
            return allCars.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled, so every field below is set again for each position.
                convertView = LayoutInflater.from(activity).inflate(R.layout.othercar_list_item, null);
            }
            final SimpleBean bean = allCars.get(position);

            final CheckBox checkBox = convertView.findViewById(R.id.checkbox);
            checkBox.setText(bean.name);
            // The box is cleared first because a reused row may still be checked from its earlier
            // position. It is then checked when any picked car has the same label.
            checkBox.setChecked(false);
            for (int i = 0; i < checkedCars.size(); i++) {
                if (bean.label.equals(checkedCars.get(i).label)) {
                    checkBox.setChecked(true);
                }
            }
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox toggles before its click listener runs, so isChecked here is
                    // already the new state.
                    if (!checkBox.isChecked()) {
                        for (int i = 0; i < checkedCars.size(); i++) {
                            if (bean.label.equals(checkedCars.get(i).label)) {
                                // Only the first entry with this label is removed, and the return
                                // stops the loop right after the remove.
                                checkedCars.remove(i);
                                return;
                            }
                        }
                    } else {
						// When two cars are already picked, a third check is undone and a toast is
						// shown. For example, picks A and B plus a tap on C leaves C unchecked.
						if (checkedCars.size() >= 2) {
							checkBox.setChecked(false);
							ToastUtil.showShortToast(activity, "对不起，最多同时对比两款竞品");
						} else {
							// Stat
	                        StatHelper.trackEventWithParam(activity, "tpCompareNameplate", "车型对比对比车型选择", "竞品车型", nameplateName + "/" + bean.name);
							// The stat event is recorded before the car is added, and only for a
							// pick that is accepted.
							checkedCars.add(bean);
						}
                    }
                }
            });
            return convertView;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlelayout_left_btn:
                finish();
                break;
            case R.id.confirm:
                // Confirm with nothing picked shows a toast and keeps the screen open.
                if (checkedCars.isEmpty()) {
                    ToastUtil.showShortToast(activity, "请选择对比车型");
                    return;
                }

                // 将选中的车型返回给调用方
                Intent intent = new Intent();
                // The picked list goes back under the same "checkedList" key it arrived with, so
                // the caller can pass it straight in again next time.
                intent.putExtra("checkedList", checkedCars);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
