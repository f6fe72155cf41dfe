/*
 * Builds a horizontal form row in code from an optional red dot, a title, a value that is either
 * an EditText or a TextView, a switch and a trailing icon. The fields clickRow, listRow,
 * switchRow, rightEnable, showMore and longViewState hold the row's mode, and each setter that
 * changes one of them calls refreshRightStyle, which works out every visibility from them again.
 * The EditText holds the value: setRightMess writes it, the getters read it, and a watcher copies
 * each change into the TextView so both forms show the same text. Attaching the row inside an
 * AdapterView or RecyclerView switches it to the text form.
 */
package com.jallara.crm.jlrcrm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A form row: a title on the left and a value on the right. The value is typed in, unless the
 * row or its value text has a click listener, in which case it is shown as text and the row
 * opens a picker; rows of a list show their value as text too. A row can also show a switch instead of the value. Layouts may give the title
 * as android:text, and android:hint and android:inputType for the value.
 */
public class LongView extends LinearLayout {

    /**
     * Small red square before the title; it stays hidden until setViewCircleVisible(true).
     */
    private View viewCircle;
    private TextView leftTitle;
    private TextView rightText;
    private EditText rightEdit;
    private TextView rightIcon;
    private Switch switchView;

    /**
     * When false, the EditText and switch are disabled and the icon is hidden.
     */
    private boolean rightEnable = true;
    /**
     * Set once a click listener reaches the row or its value text. No method here resets it, so
     * setOnClickListener(null) leaves it true.
     */
    private boolean clickRow;
    private boolean listRow;
    private boolean switchRow;
    /**
     * Null means not set, so isShowMore falls back to clickRow.
     */
    private Boolean showMore;
    /**
     * Picks the icon glyph in refreshRightStyle.
     */
    private LongViewState longViewState = LongViewState.SHOW_MORE;
    private OnStateSwitchedListener onStateSwitchedListener;

    public LongView(Context context) {
        this(context, null);
    }

    public LongView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(15);
        // The 15dp side padding applies only when neither side was given, so padding set in a
        // layout is kept.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
        }

        viewCircle = new View(context);
        viewCircle.setBackgroundColor(0xFFE02020);
        viewCircle.setVisibility(GONE);
        LayoutParams circleParams = new LayoutParams(dp(5), dp(5));
        circleParams.rightMargin = dp(4);
        addView(viewCircle, circleParams);

        leftTitle = new TextView(context);
        leftTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        leftTitle.setTextColor(0xFF666666);
        addView(leftTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Width 0 with weight 1 lets the value take all the width left between the title and the
        // switch and icon. The 10dp left margin goes to rightText only.
        LayoutParams rightParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        rightParams.leftMargin = dp(10);
        rightText = new TextView(context);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightText.setTextColor(0xFF333333);
        rightText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // Starts hidden; the refreshRightStyle call at the end of the constructor decides what
        // shows.
        rightText.setVisibility(GONE);
        addView(rightText, rightParams);

        rightEdit = new EditText(context);
        rightEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightEdit.setTextColor(0xFF333333);
        rightEdit.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // With no background the field has no underline and looks like the plain text form; the
        // 8dp vertical padding keeps the row's height.
        rightEdit.setBackground(null);
        rightEdit.setPadding(0, dp(8), 0, dp(8));
        addView(rightEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // The shown text follows the typed one, so both forms of the row read the same value.
        rightEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                rightText.setText(s.toString());
            }
        });

        switchView = new Switch(context);
        switchView.setVisibility(GONE);
        // CompoundButton calls this on each change of the checked state, including setChecked
        // calls from setSwitchView that change the value.
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onStateSwitchedListener != null) {
                    onStateSwitchedListener.onStateSwitched(isChecked);
                }
            }
        });
        addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        rightIcon = new TextView(context);
        rightIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        rightIcon.setTextColor(0xFF999999);
        rightIcon.setPadding(dp(8), 0, 0, 0);
        addView(rightIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            // a.getText and a.getInt below read by position in this array: 0 is the title, 1 the
            // hint, 2 the input type.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint, android.R.attr.inputType});
            CharSequence title = a.getText(0);
            CharSequence hint = a.getText(1);
            // TYPE_NULL stands for not given, so the EditText keeps its own input type.
            int inputType = a.getInt(2, InputType.TYPE_NULL);
            a.recycle();
            if (title != null) leftTitle.setText(title);
            if (hint != null) {
                rightEdit.setHint(hint);
                // The hint goes to both views so the text form also shows it while empty.
                rightText.setHint(hint);
            }
            if (inputType != InputType.TYPE_NULL) rightEdit.setInputType(inputType);
        }
        // With no flags set, this shows the EditText and hides the icon: showMore is null,
        // clickRow is false and the state is not CLEANABLE.
        refreshRightStyle();
    }

    private int dp(float value) {
        // applyDimension returns a float that the cast truncates, e.g. 15dp at density 2.0 gives
        // 30 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setLeftTitle(String title) {
        leftTitle.setText(title);
    }

    public void setRightMess(String mess) {
        // The watcher mirrors this into rightText, so the text form shows the new value as well.
        rightEdit.setText(mess);
    }

    public String getRightMess() {
        return rightEdit.getText().toString();
    }

    public String getRightEditText() {
        return rightEdit.getText().toString();
    }

    public TextView getRightText() {
        return rightText;
    }

    public void setRightMessColor(int color) {
        rightText.setTextColor(color);
        rightEdit.setTextColor(color);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        rightEdit.addTextChangedListener(watcher);
    }

    public void setRightEnable(boolean enable) {
        this.rightEnable = enable;
        refreshRightStyle();
    }

    public boolean isRightEnable() {
        return rightEnable;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
        refreshRightStyle();
    }

    /**
     * Example: with setShowMore never called and a click listener set, this returns true; after
     * setShowMore(false) it returns false.
     */
    public boolean isShowMore() {
        return showMore != null ? showMore : clickRow;
    }

    public void setViewCircleVisible(boolean visible) {
        viewCircle.setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean getViewCircleVisible() {
        return viewCircle.getVisibility() == VISIBLE;
    }

    public void setShowMoreState() {
        longViewState = LongViewState.SHOW_MORE;
        refreshRightStyle();
    }

    public void setCleanableState() {
        longViewState = LongViewState.CLEANABLE;
        refreshRightStyle();
    }

    public LongViewState getLongViewState() {
        return longViewState;
    }

    /**
     * Makes the row a switch row, and nothing here turns that off.
     */
    public void setSwitchView(boolean checked) {
        switchRow = true;
        switchView.setChecked(checked);
        refreshRightStyle();
    }

    public boolean getSwitchValue() {
        return switchView.isChecked();
    }

    public void setOnStateSwitchedListener(OnStateSwitchedListener listener) {
        this.onStateSwitchedListener = listener;
        // Registering a listener also turns the row into a switch row.
        switchRow = true;
        refreshRightStyle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Walks the ancestors up to the root. The first list container found sets listRow, and it
        // is not cleared on detach.
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof AdapterView || parent instanceof RecyclerView) {
                listRow = true;
                refreshRightStyle();
                break;
            }
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        if (l != null) {
            clickRow = true;
            // The View constructor can call this override for an android:onClick attribute before
            // rightIcon exists, so the refresh waits. clickRow has no field initializer, so a true
            // value set then survives the constructor and its final refresh uses it.
            if (rightIcon != null) {
                refreshRightStyle();
            }
        }
    }

    public void setOnViewListener(final ViewListener listener) {
        // Goes through setOnClickListener, so it also makes the row a click row.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public void setTextClickListener(OnClickListener l) {
        rightText.setOnClickListener(l);
        // Gives the row the text form even though the row itself has no click listener.
        clickRow = true;
        refreshRightStyle();
    }

    public void setRightIconClickListener(OnClickListener l) {
        // Does not change the row's mode, unlike the two other click setters.
        rightIcon.setOnClickListener(l);
    }

    /**
     * Shows the value as typed text, shown text or a switch, and the icon for the state: an arrow
     * for SHOW_MORE, a cross for CLEANABLE.
     */
    public void refreshRightStyle() {
        // Exactly one of the EditText, TextView or switch is shown. Example: clickRow true and
        // switchRow false shows the TextView.
        boolean textOnly = clickRow || listRow;
        rightEdit.setVisibility(!switchRow && !textOnly ? VISIBLE : GONE);
        rightText.setVisibility(!switchRow && textOnly ? VISIBLE : GONE);
        switchView.setVisibility(switchRow ? VISIBLE : GONE);
        rightEdit.setEnabled(rightEnable);
        switchView.setEnabled(rightEnable);
        boolean cleanable = longViewState == LongViewState.CLEANABLE;
        rightIcon.setText(cleanable ? "×" : "›");
        // A switch row never shows the icon. Example: an enabled click row in SHOW_MORE shows "›";
        // the same row with rightEnable false shows nothing.
        rightIcon.setVisibility(!switchRow && rightEnable && (cleanable || isShowMore()) ? VISIBLE : GONE);
    }

    /**
     * The tag as text; a tag set as a number reads as its digits.
     */
    @Override
    public String getTag() {
        Object tag = super.getTag();
        // String.valueOf turns any tag into text, e.g. an Integer 5 reads as "5".
        return tag == null ? null : String.valueOf(tag);
    }

    public enum LongViewState {
        SHOW_MORE, CLEANABLE
    }

    public interface ViewListener {
        void onClick(View v);
    }

    public interface OnStateSwitchedListener {
        void onStateSwitched(boolean isOpened);
    }
}
