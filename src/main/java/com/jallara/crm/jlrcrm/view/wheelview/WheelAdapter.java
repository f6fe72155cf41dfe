package com.jallara.crm.jlrcrm.view.wheelview;

import android.content.Context;

import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.entity.order.params.Entity_BaseChooseDialogData;

import java.util.List;

/**
 * Wheel items from a list: a SimpleBean shows its name, an Entity_BaseChooseDialogData its text,
 * anything else its string form.
 */
public class WheelAdapter<T> {

    public static final int DEFAULT_TEXT_SIZE = 18;

    protected Context context;
    private List<T> items;
    private int textSize;

    public WheelAdapter(Context context, List<T> items) {
        this(context, items, DEFAULT_TEXT_SIZE);
    }

    /**
     * @param textSize item text size in sp
     */
    public WheelAdapter(Context context, List<T> items, int textSize) {
        this.context = context;
        this.items = items;
        this.textSize = textSize;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    public CharSequence getItemText(int index) {
        T item = items.get(index);
        if (item instanceof SimpleBean) {
            return ((SimpleBean) item).name;
        }
        if (item instanceof Entity_BaseChooseDialogData) {
            return ((Entity_BaseChooseDialogData) item).getText();
        }
        return String.valueOf(item);
    }

    public int getTextSize() {
        return textSize;
    }
}
