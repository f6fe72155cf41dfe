/*
 * Shows a full-width dialog at the bottom of the screen with year, month, day, hour and minute
 * wheels that edit a Calendar and pass it to a DateSelectedListener on confirm. Each wheel's
 * change listener adds the difference between its old and new index to the matching Calendar
 * field. The year and month listeners then call setupWheels, which rebuilds every adapter from the
 * edited Calendar so the month and day ranges match it. setupWheels detaches the change listeners
 * before it moves the wheels and attaches new ones afterwards. The title and wheel visibility can
 * be set before the dialog is created; they are kept in fields and applied in initViews during
 * onCreate.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.view.wheelview.NumericWheelAdapter;
import com.jallara.crm.jlrcrm.view.wheelview.OnWheelChangedListener;
import com.jallara.crm.jlrcrm.view.wheelview.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateSelectorDialog2 extends Dialog implements View.OnClickListener {

  private Activity activity;
  private TextView titleView;
  private DateSelectedListener listener;
  /**
   * The Calendar the wheels edit, and the instance passed to the listener on confirm.
   */
  private Calendar selectedDate;
  /**
   * Fixed when the dialog is built; only its year is read, as the centre of the year wheel's
   * range.
   */
  private Calendar currentDate;

  // 控制
  private WheelView yearWheel;
  private WheelView monthWheel;
  private WheelView dayWheel;
  private WheelView hourWheel;
  private WheelView minuteWheel;

  // 监听
  private OnWheelChangedListener yearListener;
  private OnWheelChangedListener monthListener;
  private OnWheelChangedListener dayListener;
  private OnWheelChangedListener hourListener;
  private OnWheelChangedListener minuteListener;

  /**
   * Settings that may arrive before onCreate; initViews applies them once the views exist.
   */
  private String pendingTitle;
  private boolean hourVisible;
  private boolean minuteVisible;
  private boolean dayHidden;

  public DateSelectorDialog2(Activity activity,
                             DateSelectedListener listener) {
    super(activity, R.style.MyDialog);
    this.activity = activity;
    this.listener = listener;

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    Date date = Calendar.getInstance().getTime();
    // Without a given date, the wheels start at the current date and time.
    currentDate = Calendar.getInstance();
    selectedDate = Calendar.getInstance();
  }
  /**
   * 构造方法
   *
   * @param activity Activity类
   * @param listener 选择监听器
   */
  public DateSelectorDialog2(Activity activity,
                             Calendar selectedDate,
                             DateSelectedListener listener) {
    super(activity, R.style.MyDialog);
    this.activity = activity;
    this.listener = listener;

    currentDate = Calendar.getInstance();
    // The wheels change a copy, so the caller's Calendar keeps its date when the dialog is
    // cancelled.
    this.selectedDate = selectedDate == null ? Calendar.getInstance() : (Calendar) selectedDate.clone();
  }


  /**
   * Matches the wheel by identity against the five fields, so it must run after initViews has
   * assigned them; any wheel that is not year, month, day or hour gets the minute listener. Each
   * call creates and stores a new listener object, which lets removeWheelListeners detach exactly
   * the one currently attached.
   */
  private void addWheelListener(final WheelView wheel) {
    if (wheel == yearWheel) {
      yearListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
          // Calendar.add adjusts the smaller fields, so moving one year on from the 29th of
          // February gives the 28th; setupWheels then rebuilds the day range for the new month.
          selectedDate.add(Calendar.YEAR, newValue - oldValue);
          setupWheels();
        }
      };
      wheel.addChangingListener(yearListener);
    }
    else if (wheel == monthWheel) {
      monthListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
          selectedDate.add(Calendar.MONTH, newValue - oldValue);
          setupWheels();
        }
      };
      wheel.addChangingListener(monthListener);
    }
    else if (wheel == dayWheel) {
      dayListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
          // No rebuild is needed because the day wheel spans only the current month, so any change
          // stays inside it: going from index 0 to 30 in a 31-day month adds 30 days, moving from
          // the 1st to the 31st.
          selectedDate.add(Calendar.DATE, newValue - oldValue);
        }
      };
      wheel.addChangingListener(dayListener);
    }
    else if (wheel == hourWheel) {
      hourListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
          selectedDate.add(Calendar.HOUR_OF_DAY, newValue - oldValue);
        }
      };
      wheel.addChangingListener(hourListener);
    } else {
      minuteListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
          selectedDate.add(Calendar.MINUTE, newValue - oldValue);
        }
      };
      wheel.addChangingListener(minuteListener);
    }
  }

  /**
   * 设置Wheel的适配器和当前项索引值
   */
  private void setupWheels() {

    // Detaching first keeps the repositioning below from reaching the change listeners, which
    // would otherwise add the offset to selectedDate again if setCurrentItem notifies them. It
    // also keeps listeners from piling up, since addWheelListener registers a new object each
    // time.
    removeWheelListeners();
    int year = currentDate.get(Calendar.YEAR);
    yearWheel.setViewAdapter(new NumericWheelAdapter(this.activity, year - 300,
            year + 300, "{0}年"));
    // The first item is the current year minus 300. If the selected year is four below the current
    // year, the index is 296, and item 296 shows that year.
    yearWheel.setCurrentItem((selectedDate.get(Calendar.YEAR) + 300) -
            (currentDate.get(Calendar.YEAR)));
    addWheelListener(yearWheel);

    monthWheel.setViewAdapter(new NumericWheelAdapter(this.activity, selectedDate
            .getActualMinimum(Calendar.MONTH) + 1, selectedDate
            .getActualMaximum(Calendar.MONTH) + 1, "{0}月"));
    // Calendar.MONTH is zero-based, so index 0 shows 1 and index 11 shows 12.
    monthWheel.setCurrentItem(selectedDate.get(Calendar.MONTH));
    addWheelListener(monthWheel);

    // The range is the selected month's own length, for example 1 to 29 for February of a leap
    // year, and the index is the day minus 1.
    dayWheel.setViewAdapter(new NumericWheelAdapter(this.activity, selectedDate
            .getActualMinimum(Calendar.DAY_OF_MONTH), selectedDate
            .getActualMaximum(Calendar.DAY_OF_MONTH), "{0}日"));
    dayWheel.setCurrentItem(selectedDate.get(Calendar.DAY_OF_MONTH) - 1);
    addWheelListener(dayWheel);

    // The hour and minute items start at 0, so the field value is the index itself.
    hourWheel.setViewAdapter(new NumericWheelAdapter(this.activity, 0, 23, "{0}时"));
    int hour = selectedDate.get(Calendar.HOUR_OF_DAY);
    hourWheel.setCurrentItem(hour);
    addWheelListener(hourWheel);

    minuteWheel.setViewAdapter(new NumericWheelAdapter(this.activity, 0, 59, "{0}分"));
    int minute = selectedDate.get(Calendar.MINUTE);
    minuteWheel.setCurrentItem(minute);
    addWheelListener(minuteWheel);

  }

  /**
   * 初始化控件
   */
  private void initViews() {
    titleView = findViewById(R.id.dialog_title_tv);
    titleView.setText(pendingTitle != null ? pendingTitle : "选择日期");

    yearWheel = findViewById(R.id.one_row);
    monthWheel = findViewById(R.id.two_row);
    dayWheel = findViewById(R.id.three_row);
    hourWheel = findViewById(R.id.four_row);
    minuteWheel = findViewById(R.id.five_row);
    // This code only switches the hour and minute wheels to VISIBLE and the day wheel to GONE;
    // otherwise their visibility comes from the layout.
    if (hourVisible) hourWheel.setVisibility(View.VISIBLE);
    if (minuteVisible) minuteWheel.setVisibility(View.VISIBLE);
    if (dayHidden) dayWheel.setVisibility(View.GONE);


    findViewById(R.id.dialog_cancel).setOnClickListener(this);
    findViewById(R.id.dialog_confirm).setOnClickListener(this);
  }

  private void removeWheelListeners() {
    if (yearListener != null) yearWheel.removeChangingListener(yearListener);
    if (monthListener != null) monthWheel.removeChangingListener(monthListener);
    if (dayListener != null) dayWheel.removeChangingListener(dayListener);
    if (hourListener != null) hourWheel.removeChangingListener(hourListener);
    if (minuteListener != null) minuteWheel.removeChangingListener(minuteListener);
  }

  /**
   * 使当前视图生效
   */
  public void invalidateWheels() {
    yearWheel.invalidate();
    monthWheel.invalidate();
    dayWheel.invalidate();
    hourWheel.invalidate();
    minuteWheel.invalidate();
  }

  /**
   * 对话框标题setter方法
   *
   * @param title 标题
   */
  public void setTitle(String title) {
    // A null title keeps the current text. Before the dialog is created the title is kept and
    // applied in initViews.
    if (title != null) {
      pendingTitle = title;
      if (titleView != null) titleView.setText(title);
    }
  }

  /**
   * 设置当前选择的Calendar
   *
   * @param selectedDate 当前选择的Calendar
   */
  public void setSelectedDate(Calendar selectedDate) {
    // The wheels are not moved here. The new Calendar is picked up on the next setupWheels, and
    // before show() that is the posted setup in onCreate. As in the constructor, the wheels change
    // a copy.
    this.selectedDate = (Calendar) selectedDate.clone();
  }

  public void showHourWheel() {
    hourVisible = true;
    if (hourWheel != null) hourWheel.setVisibility(View.VISIBLE);
  }

  public void showTimeWheels() {
    hourVisible = true;
    minuteVisible = true;
    // Only hourWheel is checked because initViews assigns both wheels together.
    if (hourWheel != null) {
      hourWheel.setVisibility(View.VISIBLE);
      minuteWheel.setVisibility(View.VISIBLE);
    }
  }

  public void hideDayWheel() {
    dayHidden = true;
    if (dayWheel != null) dayWheel.setVisibility(View.GONE);
  }

  @Override
  public void onClick(View view) {
    int resId = view.getId();
    if (resId == R.id.dialog_cancel) {
      dismiss();
    }
    else if (resId == R.id.dialog_confirm) {
      // The listener receives the dialog's own Calendar instance. Cancel and outside touches
      // dismiss without reporting it.
      if (listener != null) listener.onDateSelected(selectedDate);
      dismiss();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.dialog_date_selector);

    Display display = activity.getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.width = display.getWidth();
    getWindow().setAttributes(lp);
    getWindow().setGravity(Gravity.BOTTOM);

    setCanceledOnTouchOutside(true);

    initViews();

    // Queued on the UI thread, so setupWheels runs after onCreate and the current show call have
    // finished rather than inside them.
    yearWheel.post(new Runnable() {
      @Override
      public void run() {
        setupWheels();
      }
    });
  }

  @Override
  public void show() {
    // On the first call, super.show runs onCreate, so yearWheel exists by the time the redraw is
    // posted.
    super.show();

    yearWheel.postDelayed(new Runnable() {
      @Override
      public void run() {
        DateSelectorDialog2.this.invalidateWheels();
      }
    }, 100);
  }

  public interface DateSelectedListener {

    /**
     * 选择完成接口
     *
     * @param result 选择的Calendar
     */
    void onDateSelected(Calendar result);
  }
}
