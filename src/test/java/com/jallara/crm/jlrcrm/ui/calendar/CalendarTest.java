/*
 * Robolectric tests of the task calendar and the appointment calendar. The task calendar is
 * checked by drawing its WeekView into an off-screen bitmap and reading back the drawn events,
 * then tapping one or picking a day in the month view. The appointment calendar is checked through
 * its per-slot lists, its type wheel, its add button and the manager's owner list. Each test
 * starts after a server restart and a consultant login, which the manager test replaces.
 */
package com.jallara.crm.jlrcrm.ui.calendar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alamkanak.weekview.WeekView;
import com.haibin.calendarview.CalendarView;
import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.ui.appointment.ActivityUpdateAppointment;
import com.jallara.crm.jlrcrm.ui.task.Activity_TaskDetail;
import com.jallara.crm.jlrcrm.ui.task.Ui;
import com.jallara.crm.jlrcrm.view.wheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    @Before
    public void server() {
        TestServer.restart();
        App.login("consultant@dealer.example");
    }

    /** Lays the week view out, draws it, and returns the rectangles of the events it drew. */
    @SuppressWarnings("unchecked")
    private static List<RectF> drawnEvents(WeekView week) throws Exception {
        // The event list is read only after a full measure, layout and draw at 1080 × 6000 px into
        // a bitmap, so it reflects a drawn week view.
        week.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        week.layout(0, 0, 1080, 6000);
        week.draw(new Canvas(Bitmap.createBitmap(1080, 6000, Bitmap.Config.ARGB_8888)));
        // The field is private to WeekView, so it is read by reflection, and the cast to
        // List<RectF> is unchecked.
        Field f = WeekView.class.getDeclaredField("mEventRects");
        f.setAccessible(true);
        return (List<RectF>) f.get(week);
    }

    /** The home menu's calendar shows today's open tasks and appointments in the week view; tapping one opens the task. */
    @Test
    public void calendarShowsTodayAndOpensTask() throws Exception {
        Activity_Calendar calendar = App.start(new Intent(Robolectric.buildActivity(android.app.Activity.class).get(), Activity_Calendar.class));
        WeekView week = calendar.findViewById(R.id.weekView);
        List<RectF> rects = drawnEvents(week);
        // Three events are drawn for today, and rectangle 0 is tapped at its centre.
        assertEquals(3, rects.size());

        RectF r = rects.get(0);
        long t = SystemClock.uptimeMillis();
        // DOWN and UP at one point, 50 ms apart, make a tap. The looper is then advanced 500 ms so
        // that callbacks posted with a delay after the tap run before the next intent is read.
        week.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        week.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent task = App.next(calendar);
        assertEquals(Activity_TaskDetail.class.getName(), task.getComponent().getClassName());
        // Rectangle 0 is task 30002.
        assertEquals("30002", task.getStringExtra("taskId"));
    }

    /** Picking another day in the month shows that day in the week view, with its open task. */
    @Test
    public void calendarShowsThePickedDaysTask() throws Exception {
        Activity_Calendar calendar = App.start(new Intent(Robolectric.buildActivity(android.app.Activity.class).get(), Activity_Calendar.class));
        CalendarView month = calendar.findViewById(R.id.calendarView);
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DATE, 1);
        // When tomorrow is the 1st it falls in the next month, so the month view is first swiped
        // right to left, from x 900 to 100; otherwise tomorrow's cell is already on screen.
        if (tomorrow.get(java.util.Calendar.DAY_OF_MONTH) == 1) {
            long t = SystemClock.uptimeMillis();
            month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, 300, 0));
            month.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 500, 300, 0));
            month.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 300, 0));
        }
        // Settling lets the picked day reach the week view, which is then drawn and must hold two
        // events.
        dayCell(month, tomorrow.get(java.util.Calendar.DAY_OF_MONTH)).performClick();
        App.settle();

        WeekView week = calendar.findViewById(R.id.weekView);
        List<RectF> rects = drawnEvents(week);
        assertEquals(2, rects.size());
        assertTrue(rects.get(0) != null && rects.get(1) != null);
    }

    /**
     * A depth-first search for the first leaf view whose tag equals day as an Integer; ViewGroups
     * are descended but never matched, and null means no cell carries the tag. For example, day 15
     * matches a leaf tagged Integer 15 but not one tagged the String "15".
     */
    private static View dayCell(ViewGroup month, int day) {
        for (int i = 0; i < month.getChildCount(); i++) {
            View child = month.getChildAt(i);
            if (child instanceof ViewGroup) {
                View cell = dayCell((ViewGroup) child, day);
                if (cell != null) return cell;
            } else if (Integer.valueOf(day).equals(child.getTag())) {
                return child;
            }
        }
        return null;
    }

    /** The appointment calendar lists today's appointments by slot, filters by type, opens a confirmed one for editing, and shows one made from its add button. */
    @Test
    public void appointmentCalendarByDateAndType() {
        // Today's appointment_calendar_15 list holds one appointment. Wheel item 2 empties it, and
        // item 1 shows one whose row opens the edit form for AP202500002.
        AppointmentCalendarActivity cal = App.start(new Intent(Robolectric.buildActivity(android.app.Activity.class).get(), AppointmentCalendarActivity.class));
        assertEquals(1, Ui.list(cal, R.id.appointment_calendar_15).getAdapter().getItemCount());
        assertTrue(App.texts(cal).contains("王先生"));

        ((WheelView) cal.findViewById(R.id.appointment_calendar_type_wheel)).setCurrentItem(2);
        App.settle();
        assertEquals(0, Ui.list(cal, R.id.appointment_calendar_15).getAdapter().getItemCount());

        ((WheelView) cal.findViewById(R.id.appointment_calendar_type_wheel)).setCurrentItem(1);
        App.settle();
        Ui.tapRow(cal, R.id.appointment_calendar_15, 0);
        Intent edit = App.next(cal);
        assertEquals(ActivityUpdateAppointment.class.getName(), edit.getComponent().getClassName());
        assertEquals("AP202500002", edit.getStringExtra("APPOINTMENT_NO"));

        // The title button opens the form; the appointment saved for today's 09:00-11:00 slot must
        // then show in appointment_calendar_9.
        cal.findViewById(R.id.titlelayout_func_btn).performClick();
        ActivityUpdateAppointment form = App.start(App.next(cal));
        ((TextView) form.findViewById(R.id.leadIdEditText)).setText("20003");
        ((TextView) form.findViewById(R.id.customerNameEditText)).setText("张先生");
        ((TextView) form.findViewById(R.id.customerTelEditText)).setText("13800000003");
        ((TextView) form.findViewById(R.id.appointmentDateTextView)).setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        ((TextView) form.findViewById(R.id.appointmentTimeSlotTextView)).setText("09:00-11:00");
        form.findViewById(R.id.submit_btn).performClick();
        App.settle();
        // A new calendar instance is started so that its lists are built after the save.
        AppointmentCalendarActivity again = App.start(new Intent(cal, AppointmentCalendarActivity.class));
        assertEquals(1, Ui.list(again, R.id.appointment_calendar_9).getAdapter().getItemCount());
        assertTrue(App.texts(again).contains("张先生"));
    }

    /** Roles: a manager picks among all owners ("全部" first) and sees every owner's appointments. */
    @Test
    public void managerSeesAllOwners() {
        // Ui.loginAs with 0 replaces the consultant login from setup; the owner list starts with
        // "全部", and the slot list shows one appointment.
        Ui.loginAs("manager@dealer.example", 0);
        AppointmentCalendarActivity cal = App.start(new Intent(Robolectric.buildActivity(android.app.Activity.class).get(), AppointmentCalendarActivity.class));
        assertEquals("全部", cal.getOwnerList().get(0).name);
        assertEquals(1, Ui.list(cal, R.id.appointment_calendar_15).getAdapter().getItemCount());
    }
}
