/*
 * Shows one day of appointments: a month calendar picks the day and a single-day WeekView below it
 * draws that day's events. Every path that sets selectedDate (start-up, a tap, an out-of-range
 * pick) turns it into a zero-padded yyyy-MM-dd string. fetchAppointments then scrolls WeekView to
 * that day and posts the date to the server. The reply goes to populateEvents, which fills the
 * shared events list. WeekView later pulls that list back through onMonthChange, and onResume
 * triggers a fetch each time the fragment returns to the foreground.
 */
package com.jallara.crm.jlrcrm.ui.calendar;

import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alamkanak.weekview.DateTimeInterpreter;
import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.haibin.calendarview.CalendarView;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseFragment;
import com.jallara.crm.jlrcrm.entity.calender.Entity_Calender;
import com.jallara.crm.jlrcrm.entity.calender.Entity_TimeData;
import com.jallara.crm.jlrcrm.entity.calender.Entity_TimeList;
import com.jallara.crm.jlrcrm.ui.task.Activity_TaskDetail;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import org.json.JSONObject;

public class CalendarFragment extends BaseFragment implements MonthLoader.MonthChangeListener {
    private View rootView;
    private CalendarView calendarView;
    private String selectedDate;
    private WeekView weekView;
    private String[] timeSlots = new String[]{
            "08:00", "08:30", "09:00", "09:30"
            , "10:00", "10:30", "11:00", "11:30", "12:00", "12:30", "13:00", "13:30",
            "14:00", "14:30", "15:00", "15:30", "16:00", "16:30", "17:00", "17:30", "18:00", "18:30",
            "19:00", "19:30", "20:00", "20:30", "21:00", "21:30", "22:00"
    };

    /**
     * Holds only the selected day's events; onMonthChange hands WeekView those in the month it
     * asks about.
     */
    private List<WeekViewEvent> events = new ArrayList<WeekViewEvent>();

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the container argument plays no part in its
        // layout parameters.
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_calendar, null);
        calendarView = rootView.findViewById(R.id.calendarView);
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // A year of 0 is treated as no month given, and the current month is shown
                // instead.
                if (year == 0) {
                    SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年MM月");
                    ((TextView) rootView.findViewById(R.id.month)).setText(monthFormat.format(new Date()));
                } else {
                    ((TextView) rootView.findViewById(R.id.month)).setText(year + "年" + month + "月");
                }

            }
        });
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
                // Builds the date from the calendar's unpadded parts and then reparses it, so
                // single-digit months and days gain a leading zero; month 5 becomes 05. If parsing
                // fails, the unpadded string stays in selectedDate.
                selectedDate = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
                SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年MM月");
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-dd");
                    Date format = simpleDateFormat.parse(selectedDate);

                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
                    selectedDate = simpleDateFormat2.format(format);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                showProgress();
                fetchAppointments();
            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // Applies the same padding as the out-of-range case before reloading that day's
                // appointments.
                selectedDate = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-dd");
                    Date format = simpleDateFormat.parse(selectedDate);

                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
                    selectedDate = simpleDateFormat2.format(format);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                showProgress();
                fetchAppointments();
            }
        });

        // Defaults the selection to today so that the fetch made in onResume has a date. This
        // works because onCreateView runs before onResume.
        selectedDate = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay();
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-dd");
            Date format = simpleDateFormat.parse(selectedDate);

            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
            selectedDate = simpleDateFormat2.format(format);

        } catch (Exception e) {
            e.printStackTrace();
        }

        SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年MM月");
        ((TextView) rootView.findViewById(R.id.month)).setText(monthFormat.format(new Date()));

        weekView = rootView.findViewById(R.id.weekView);
        weekView.setOnEventClickListener(new WeekView.EventClickListener() {
            @Override
            public void onEventClick(WeekViewEvent event, RectF eventRect) {
                // The event id is the appointment's follow-up id, set as a string in
                // populateEvents.
                Activity_TaskDetail.start(activity, event.getId());
            }
        });
        // WeekView asks this fragment for events; onMonthChange hands back only those in the month
        // asked for.
        weekView.setMonthChangeListener(this);
        // Passing false keeps full weekday names in the day header.
        setupDateTimeInterpreter(false);

        // Only one day column is shown, matching the single date sent to the server.
        weekView.setNumberOfVisibleDays(1);
        weekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        weekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        weekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));

        return rootView;
    }

    /**
     * Scrolls WeekView to the selected day first, so the view has moved even when the request then
     * fails. It also depends on onCreateView having set weekView and selectedDate.
     */
    private void fetchAppointments() {
        // The request sends a fixed type of 2 and the padded date under yearMonthDay.
        TreeMap<String, Object> params = new TreeMap();
        params.put("type", 2);
        params.put("yearMonthDay", selectedDate);
        try {
            Calendar selected = Calendar.getInstance();
            selected.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(selectedDate));
            weekView.goToDate(selected);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        showProgress();
        HttpRequestHelper.postForm("https://api.crm.example", "/3rd-party/leads/battleup/appointment/v1/calendar", params, new ApiCallback() {
            @Override
            public void onSuccess(final JSONObject jsonObject) throws Exception {
                // A non-null data field holding entries is rebuilt into events. An empty list
                // clears events and resets the now line and scroll hour, while a null data field
                // only clears them.
                dismissProgress();
                // A null data field clears the list, so events from the previous fetch do not stay
                // on screen.
                if (jsonObject.get("data") != JSONObject.NULL) {
                    // Parses the data array into Entity_Calender objects.
                    List<Entity_Calender> myTasks = ApiClient.parseArrayField(jsonObject, "data", Entity_Calender.class);
                    if (myTasks != null && myTasks.size() > 0) {
                        populateEvents(myTasks);
                    } else {
                        events.clear();

                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        java.util.Date date1 = new Date();
                        String curDate = formatter.format(date1);
                        // Both strings are yyyy-MM-dd of equal length, so the now line appears
                        // only when the selected day is today.
                        weekView.setShowNowLine(curDate.endsWith(selectedDate));
                        weekView.notifyDatasetChanged();
                        Time t = new Time();
                        t.setToNow();

                        int mHour = t.hour;
                        Log.d("sssss", "mHour:" + mHour);
                        // Scrolls the day column to the device's current hour.
                        weekView.goToHour(mHour);
                    }
                } else {
                    events.clear();
                    weekView.notifyDatasetChanged();
                }
            }


            @Override
            public void onFailure(final String status, final String message) throws Exception {
                dismissProgress();
                // On failure the events list is left as it was and the server's message is shown
                // as a toast.
                ToastUtil.showShortToast(activity, message);
            }
        });
    }

    /**
     * Formats WeekView's column header and hour labels. With an English default locale, full mode
     * gives "MON 3/14", while shortDate keeps only the first letter, as in "M 3/14".
     */
    private void setupDateTimeInterpreter(final boolean shortDate) {
        weekView.setDateTimeInterpreter(new DateTimeInterpreter() {
            @Override
            public String interpretDate(Calendar calendar) {
                SimpleDateFormat weekdayNameFormat = new SimpleDateFormat("EEE", Locale.getDefault());
                String weekday = weekdayNameFormat.format(calendar.getTime());
                SimpleDateFormat format = new SimpleDateFormat(" M/d", Locale.getDefault());
                return (shortDate ? String.valueOf(weekday.charAt(0)) : weekday).toUpperCase() + format.format(calendar.getTime());
            }

            @Override
            public String interpretTime(int hour) {
                // Hour 9 is labelled "9:00"; minutes are never shown.
                return hour + ":00";
            }
        });
    }

    /**
     * Walks three nested levels (calendar entries, then their time lists, then each list's data)
     * and turns every non-null data item into one WeekViewEvent on selectedDate. Null or empty
     * levels are skipped.
     */
    private void populateEvents(final List<Entity_Calender> appointments) {
        events.clear();
        if (appointments != null) {
            for (int i = 0; i < appointments.size(); i++) {
                Entity_Calender calender = appointments.get(i);
                if (calender != null && calender.getTimeList() != null && calender.getTimeList().size() > 0) {
                    for (int j = 0; j < calender.getTimeList().size(); j++) {
                        Entity_TimeList timeList = (Entity_TimeList) calender.getTimeList().get(j);
                        if (timeList != null && timeList.getData() != null && timeList.getData().size() > 0) {
                            for (int k = 0; k < timeList.getData().size(); k++) {
                                Entity_TimeData data = (Entity_TimeData) timeList.getData().get(k);
                                if (data != null) {
                                    try {
                                        String fromTime = "00:00";
                                        String toTime = "00:00";
                                        // The slot is expected as "HH:mm-HH:mm": "09:00-09:30"
                                        // gives a 09:00 start and a 09:30 end. A missing slot, or
                                        // one without a dash, leaves both at 00:00, which is a
                                        // zero-length event at midnight.
                                        if (!TextUtils.isEmpty(data.getAppointmentTimeSlot()) && data.getAppointmentTimeSlot().contains("-")) {
                                            String[] slots = data.getAppointmentTimeSlot().split("-");
                                            if (slots.length >= 2) {
                                                fromTime = slots[0];
                                                toTime = slots[1];
                                            }
                                        }
                                        Calendar startTime = Calendar.getInstance();
                                        // The start is always placed on selectedDate, whatever day
                                        // the server's entry belongs to.
                                        startTime.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(selectedDate + " " + fromTime));
                                        Calendar endTime = (Calendar) startTime.clone();
                                        // A slot that fails to parse throws ParseException, and
                                        // only that one entry is skipped.
                                        endTime.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(selectedDate + " " + toTime));
                                        // The follow-up id becomes the event id that a click
                                        // passes to the task detail screen. A missing type name
                                        // becomes an empty title, and the location line joins the
                                        // contact's name and phone.
                                        WeekViewEvent event = new WeekViewEvent("" + data.getFollowUpId(), data.getAppointmentTypeName()!=null?data.getAppointmentTypeName():"", startTime, endTime);
                                        event.setLocation(data.getAppointmentName() + " " + data.getAppointmentPhone());

                                        // Event colour depends on the appointment status
                                        if (data.getStatus() == 1) {
                                            // Statuses 1 and 2 get colours with a 0x40 alpha, so
                                            // they are drawn partly transparent, while 3 and 4 are
                                            // opaque. Any other status keeps WeekView's default
                                            // colour.
                                            event.setColor(0x40F4BE44);
                                        } else if (data.getStatus() == 2) {
                                            event.setColor(0x40A9A9A9);
                                        } else if (data.getStatus() == 3) {
                                            event.setColor(0xFFED7C6A);
                                        } else if (data.getStatus() == 4) {
                                            event.setColor(0xFFBEBEBE);
                                        }

                                        events.add(event);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date date1 = new Date();
        String curDate = formatter.format(date1);
        // This is the same now-line check and current-hour scroll as the empty-result path, here
        // run after the new events are in place.
        weekView.setShowNowLine(curDate.endsWith(selectedDate));
        weekView.notifyDatasetChanged();

        Time t = new Time();
        t.setToNow();

        int mHour = t.hour;
        Log.d("sssss", "mHour:" + mHour);
        weekView.goToHour(mHour);

    }

    @Override
    public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {
        List<WeekViewEvent> matched = new ArrayList<WeekViewEvent>();
        for (WeekViewEvent event : events) {
            // Calendar.MONTH counts from 0, hence the +1 to match WeekView's month. An event
            // starting in March has MONTH 2, and 2 + 1 matches a newMonth of 3.
            if (event.getStartTime().get(Calendar.YEAR) == newYear && event.getStartTime().get(Calendar.MONTH) + 1 == newMonth) {
                matched.add(event);
            }
        }
        return matched;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so changes made on the task detail screen
        // show up here.
        fetchAppointments();
    }

    /**
     * Gives e.g. "Event of 09:05 3/14" from hour, minute, 1-based month and day of month.
     */
    protected String formatEventTitle(Calendar datetime) {
        return String.format("Event of %02d:%02d %s/%d", datetime.get(Calendar.HOUR_OF_DAY),
                datetime.get(Calendar.MINUTE), datetime.get(Calendar.MONTH) + 1, datetime.get(Calendar.DAY_OF_MONTH));
    }

}
