/*
 * Builds the popup in code: a dimmed backdrop holding a white ListView whose adapter reads items
 * and selectedIndex. A row click records the index through setSelectedIndex, closes the popup and
 * then calls the caller's listener; setSelectedIndex can also be called directly.
 */
package com.jallara.crm.jlrcrm.view;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.bean.Meta;
import com.jallara.crm.jlrcrm.view.popwindows.BasePopwindow;

import java.util.List;

/**
 * Drop-down list of Meta labels under a filter bar; a click marks the row, closes the popup and
 * passes the position on.
 */
public class MenuListPopupWindow extends BasePopwindow {

    /**
     * Held as given; getCount and getView read it on each call.
     */
    private List<? extends Meta> items;
    /**
     * -1 marks no row.
     */
    private int selectedIndex = -1;
    private BaseAdapter adapter;

    public MenuListPopupWindow(final Activity activity, List<? extends Meta> items, final AdapterView.OnItemClickListener listener) {
        super(new LinearLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.items = items;
        LinearLayout root = (LinearLayout) getContentView();
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0x80000000);
        final ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The dimmed area below the list closes the popup.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Reads items through the outer instance, so it sees this popup's list.
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // A null list shows no rows.
                return MenuListPopupWindow.this.items == null ? 0 : MenuListPopupWindow.this.items.size();
            }

            @Override
            public Object getItem(int position) {
                return MenuListPopupWindow.this.items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Every row view made here is a TextView, so the cast of a recycled view holds.
                TextView textView = (TextView) convertView;
                if (textView == null) {
                    textView = new TextView(activity);
                    // Padding and text size are set once, when a row view is first made.
                    int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, activity.getResources().getDisplayMetrics());
                    textView.setPadding(padding, padding, padding, padding);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                }
                textView.setText(MenuListPopupWindow.this.items.get(position).label);
                // Color and background are set on every bind, since a recycled view may still show
                // another row's highlight.
                textView.setTextColor(position == selectedIndex ? 0xFF0C121C : 0xFF666666);
                textView.setBackgroundColor(position == selectedIndex ? 0xFFF2F2F2 : Color.WHITE);
                return textView;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the row before dismissing, so the list shows it the next time it opens.
                setSelectedIndex(position);
                dismiss();
                if (listener != null) {
                    // The caller gets the ListView, the row view, the position and an id equal to
                    // the position.
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    /**
     * Redraws the rows to move the mark; an index outside the list marks none.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        adapter.notifyDataSetChanged();
    }
}
