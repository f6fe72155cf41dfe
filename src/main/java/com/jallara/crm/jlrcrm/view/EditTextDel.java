/*
 * Shows a clear icon in the right compound-drawable slot while there is text, refreshed after
 * every edit, and empties the text when a touch ends on the icon.
 */
package com.jallara.crm.jlrcrm.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear button at its right end, shown while it holds text.
 */
public class EditTextDel extends EditText {

    private Drawable delDrawable;

    public EditTextDel(Context context) {
        super(context);
        init();
    }

    public EditTextDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        delDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The icon side is 1.2 times the text size: 40px text gives 48px.
        int size = (int) (getTextSize() * 1.2f);
        // setCompoundDrawables uses the bounds as given, so they must be set here.
        delDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshDelDrawable();
            }
        });
        // Covers text already set by the super constructor, before the watcher existed.
        refreshDelDrawable();
    }

    private void refreshDelDrawable() {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes; it holds the icon when text is present and the view is
        // enabled.
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 && isEnabled() ? delDrawable : null, drawables[3]);
    }

    public void setEdtText(String text) {
        setText(text);
        if (text != null) {
            setSelection(length());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hit zone: x beyond width minus right padding minus icon width; 600, 20 and 48 give x
        // above 532.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - delDrawable.getBounds().width()) {
            // Clearing fires the watcher, which removes the icon.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
