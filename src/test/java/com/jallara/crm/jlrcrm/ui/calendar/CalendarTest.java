package com.jallara.crm.jlrcrm.ui.calendar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alamkanak.weekview.WeekView;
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
import java.time.Duration;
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

    /** E6: the home menu's calendar shows today's open tasks and appointments in the week view; tapping one opens the task. */
    @Test
    public void calendarShowsTodayAndOpensTask() throws Exception {
        Activity_Calendar calendar = App.start(new Intent(Robolectric.buildActivity(android.app.Activity.class).get(), Activity_Calendar.class));
        WeekView week = calendar.findViewById(R.id.weekView);
        week.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        week.layout(0, 0, 1080, 6000);
        week.draw(new Canvas(Bitmap.createBitmap(1080, 6000, Bitmap.Config.ARGB_8888)));
        Field f = WeekView.class.getDeclaredField("mEventRects");
        f.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<RectF> rects = (List<RectF>) f.get(week);
        assertEquals(3, rects.size());

        RectF r = rects.get(0);
        long t = SystemClock.uptimeMillis();
        week.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        week.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent task = App.next(calendar);
        assertEquals(Activity_TaskDetail.class.getName(), task.getComponent().getClassName());
        assertEquals("30002", task.getStringExtra("taskId"));
    }

    /** F4: the appointment calendar lists today's appointments by slot, filters by type, and opens a confirmed one for editing. */
    @Test
    public void appointmentCalendarByDateAndType() {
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
    }
}
