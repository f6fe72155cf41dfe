/*
 * Robolectric tests cover the task detail screen. They open it from a task list row, save a
 * follow-up, and complete a task under the rules for the next task and for an invalid lead. Other
 * tests complete after leaving edit mode, show that a pending appointment blocks completion, and
 * call a lead on a virtual number. Each test starts from a restarted TestServer with the
 * consultant logged in and edits LongView rows whose right-hand text is read with right. TODAY
 * serves both as the plan date passed to the list and as an expected value.
 */
package com.jallara.crm.jlrcrm.ui.task;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.ui.appointment.ActivityUpdateAppointment;
import com.jallara.crm.jlrcrm.ui.appointment.ActivityViewAppointmentDetail;
import com.jallara.crm.jlrcrm.ui.leads.Activity_LeadsDetail;
import com.jallara.crm.jlrcrm.view.dialog.FollowUpTaskDialog;
import com.jallara.crm.jlrcrm.widget.LongView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailTest {
    /**
     * Computed once when the class loads, in the default time zone, so every test in the class
     * shares that date.
     */
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void server() {
        TestServer.restart();
        App.login("consultant@dealer.example");
    }

    /**
     * Reads the right-hand text of a LongView row; an id that is not a LongView throws a
     * ClassCastException.
     */
    static String right(Activity_TaskDetail detail, int id) {
        return ((LongView) detail.findViewById(id)).getRightMess();
    }

    /**
     * Clicks the view, then settles so that any request or dialog it starts is done before the
     * next step.
     */
    static void click(Activity_TaskDetail detail, int id) {
        detail.findViewById(id).performClick();
        App.settle();
    }

    /** A row of the task list opens the task with its lead, its last follow-ups, and the lead's screen. */
    @Test
    public void listRowOpensTaskDetail() {
        // Today's task list, with the same date as start and end, opens first, and row 0 leads to
        // the task detail.
        Activity_TaskList list = Ui.open(h -> Activity_TaskList.startWithPlanTime(h, 1, 1001, TODAY, TODAY));
        Ui.tapRow(list, R.id.rv_TaskList, 0);
        Activity_TaskDetail detail = App.start(App.next(list));
        assertEquals("王先生", ((TextView) detail.findViewById(R.id.tv_Name)).getText().toString());
        assertEquals("邀约到店", right(detail, R.id.lv_Subject));
        assertEquals("13800000001", right(detail, R.id.lv_LeadPhone));
        // The screen is laid out so that App.drawn can tell a shown button from a hidden one: the
        // follow button is drawn and the approval button is not.
        App.layOut(detail);
        assertTrue(App.drawn(detail.findViewById(R.id.btn_FollowTask)));
        assertFalse(App.drawn(detail.findViewById(R.id.btn_Approval_Yes)));
        assertTrue(App.texts(detail).contains("首次电话沟通，客户有意向"));

        click(detail, R.id.lv_LeadPhone);
        Intent lead = App.next(detail);
        assertEquals(Activity_LeadsDetail.class.getName(), lead.getComponent().getClassName());
        // Here leadId is passed as a String, so getStringExtra reads it directly.
        assertEquals("20001", lead.getStringExtra("leadId"));
    }

    /** Saving keeps the task open with the new follow type, remark and reserve time (Dialog_ChooseTime). */
    @Test
    public void saveTask() {
        Activity_TaskDetail detail = Ui.open(h -> Activity_TaskDetail.start(h, "30006"));
        // btn_FollowTask enters edit mode. The follow type is then cleared so that saving reaches
        // its required-field check.
        click(detail, R.id.btn_FollowTask);
        ((LongView) detail.findViewById(R.id.lv_FollowType)).setRightMess("");
        click(detail, R.id.btn_Save);
        assertEquals("请选择跟进方式", Ui.toast());

        click(detail, R.id.lv_FollowType);
        // Picks position 1 of the follow-type chooser; position 2 of the priority chooser then
        // reads back as B.
        Ui.choose(1);
        click(detail, R.id.lv_Priority);
        Ui.choose(2);
        assertEquals("B", right(detail, R.id.lv_Priority));
        ((LongView) detail.findViewById(R.id.lv_FollowRemark)).setRightMess("客户约周末到店");
        click(detail, R.id.lv_ReserveTime);
        // Confirming Dialog_ChooseTime without a change fills a whole-hour slot, such as
        // 14:00-16:00, which the pattern below accepts.
        tapText(ShadowDialog.getLatestDialog(), "确定");
        String slot = right(detail, R.id.lv_ReserveTime);
        assertTrue(slot, slot.matches("\\d\\d:00-\\d\\d:00"));
        click(detail, R.id.btn_Save);
        assertEquals("跟进成功", Ui.toast());
        assertEquals("客户约周末到店", right(detail, R.id.lv_FollowRemark));
        // After a successful save the bottom bar is INVISIBLE. A fresh open of the same task shows
        // it VISIBLE again, with the saved remark and slot loaded back.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.li_Bottom).getVisibility());

        Activity_TaskDetail again = Ui.open(h -> Activity_TaskDetail.start(h, "30006"));
        assertEquals("客户约周末到店", right(again, R.id.lv_FollowRemark));
        assertEquals(slot, right(again, R.id.lv_ReserveTime));
        assertEquals(View.VISIBLE, again.findViewById(R.id.li_Bottom).getVisibility());
    }

    /** Rules: completing asks for the next task, unless the first follow-up finds an invalid lead, which needs its reason. */
    @Test
    public void completeFirstFollowUpAsInvalidLead() {
        Activity_TaskDetail detail = Ui.open(h -> Activity_TaskDetail.start(h, "30006"));
        click(detail, R.id.btn_FollowTask);
        // In edit mode, completing opens FollowUpTaskDialog for the next task, and saving it
        // without a subject shows the subject prompt.
        click(detail, R.id.btn_Complete);
        Dialog next = ShadowDialog.getLatestDialog();
        assertTrue(next instanceof FollowUpTaskDialog && next.isShowing());
        next.findViewById(R.id.tv_Save).performClick();
        assertEquals("请选择任务主题", Ui.toast());
        // The next-task dialog is dismissed so that the invalid-lead path can be taken instead.
        next.dismiss();

        click(detail, R.id.lv_FollowUpResult);
        // Follow-up result position 3 makes completion ask for an invalid reason rather than open
        // the next-task dialog.
        Ui.choose(3);
        click(detail, R.id.btn_Complete);
        assertEquals("请选择无效原因", Ui.toast());

        click(detail, R.id.lv_InvalidReason);
        Ui.choose(1);
        click(detail, R.id.btn_Complete);
        assertEquals("跟进成功", Ui.toast());
        // A successful completion fills the actual completion time.
        assertFalse(right(detail, R.id.lv_ActuallyCompleteTime).isEmpty());

        Activity_TaskList today = Ui.open(h -> Activity_TaskList.startWithPlanTime(h, 1, 1001, TODAY, TODAY));
        // Today's list holds exactly one name/subject entry, so completing the task as an invalid
        // lead added no task for today.
        assertEquals("[王先生/邀约到店]", TaskListTest.names(today, R.id.rv_TaskList).toString());
    }

    /** Completing asks for the next task (subject, plan date, owner by default); the server opens it for the lead. */
    @Test
    public void completeWithNextTask() {
        Activity_TaskDetail detail = Ui.open(h -> Activity_TaskDetail.start(h, "30004"));
        detail.fetchMetaData(detail, "meta"); // as the main screen preloads it
        // The metadata is loaded before the next-task dialog opens its subject chooser.
        App.settle();
        click(detail, R.id.btn_FollowTask);
        click(detail, R.id.btn_Complete);
        Dialog next = ShadowDialog.getLatestDialog();
        next.findViewById(R.id.tv_SubjectName).performClick();
        App.settle();
        Ui.choose(1);
        next.findViewById(R.id.tv_PlanCompleteTime).performClick();
        // The date picker's confirm view is found by its submit tag. Confirming it unchanged sets
        // today, which the plan-time field then shows.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
        assertEquals(TODAY, ((TextView) next.findViewById(R.id.tv_PlanCompleteTime)).getText().toString());
        next.findViewById(R.id.tv_Save).performClick();
        App.settle();
        assertEquals("跟进成功", Ui.toast());

        Activity_TaskList today = Ui.open(h -> Activity_TaskList.startWithPlanTime(h, 1, 1001, TODAY, TODAY));
        // The next task saved from the dialog now appears in today's list under its name/subject
        // entry.
        assertTrue(TaskListTest.names(today, R.id.rv_TaskList).contains("李女士/邀约到店"));
    }

    /** After leaving edit mode and coming back, the next task picked in the dialog completes the task. */
    @Test
    public void completeAfterReenteringEditMode() {
        Activity_TaskDetail detail = Ui.open(h -> Activity_TaskDetail.start(h, "30004"));
        detail.fetchMetaData(detail, "meta"); // as the main screen preloads it
        App.settle();
        click(detail, R.id.btn_FollowTask);
        click(detail, R.id.btn_Complete);
        // The first dialog is dismissed and edit mode is cancelled and entered again. The dialog
        // that opens after that must still complete the task.
        ShadowDialog.getLatestDialog().dismiss();
        click(detail, R.id.btn_Cancel);
        click(detail, R.id.btn_FollowTask);
        click(detail, R.id.btn_Complete);
        Dialog next = ShadowDialog.getLatestDialog();
        next.findViewById(R.id.tv_SubjectName).performClick();
        App.settle();
        Ui.choose(1);
        next.findViewById(R.id.tv_PlanCompleteTime).performClick();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
        next.findViewById(R.id.tv_Save).performClick();
        App.settle();
        assertEquals("跟进成功", Ui.toast());
    }

    /** The lead's appointment awaiting confirmation shows on the task, opens its detail, and blocks completion. */
    @Test
    public void pendingAppointmentBlocksCompletion() {
        // An appointment for lead 20003 in today's 09:00-11:00 slot is created through the
        // appointment form.
        ActivityUpdateAppointment form = Ui.open(h -> ActivityUpdateAppointment.start(h, "", "CREATE", "ALL"));
        ((EditText) form.findViewById(R.id.leadIdEditText)).setText("20003");
        ((EditText) form.findViewById(R.id.customerNameEditText)).setText("张先生");
        ((EditText) form.findViewById(R.id.customerTelEditText)).setText("13800000003");
        ((TextView) form.findViewById(R.id.appointmentDateTextView)).setText(TODAY);
        ((TextView) form.findViewById(R.id.appointmentTimeSlotTextView)).setText("09:00-11:00");
        form.findViewById(R.id.submit_btn).performClick();
        App.settle();
        assertEquals("预约成功", Ui.toast());

        Activity_TaskDetail detail = Ui.open(h -> Activity_TaskDetail.start(h, "30006"));
        // The task shows its appointment container, which must be the direct parent of
        // task_detail_appointment_rv, and the appointment is listed as awaiting confirmation.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.appointment_list_container).getVisibility());
        assertEquals(R.id.appointment_list_container, ((View) detail.findViewById(R.id.task_detail_appointment_rv).getParent()).getId());
        assertTrue(App.texts(detail).contains("待确认"));
        // The appointment's id view in row 0 launches ActivityViewAppointmentDetail.
        Ui.list(detail, R.id.task_detail_appointment_rv).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.task_appointment_id).performClick();
        assertEquals(ActivityViewAppointmentDetail.class.getName(), App.next(detail).getComponent().getClassName());

        click(detail, R.id.btn_FollowTask);
        click(detail, R.id.btn_Complete);
        // Completing in edit mode is refused while that appointment awaits confirmation.
        assertEquals("存在待确认的预约，请先完成确认", Ui.toast());
    }

    /** An AutoHome lead is called on the virtual number from the server. */
    @Test
    public void callAutoHomeCustomerOnVirtualNumber() {
        Activity_TaskDetail detail = Ui.open(h -> Activity_TaskDetail.start(h, "30008"));
        // Tapping the phone icon opens a call dialog, and its texts must contain the virtual
        // number given by the server.
        click(detail, R.id.iv_Phone);
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(call.isShowing());
        // On failure, the assertion message lists the detail screen's texts.
        assertTrue(App.texts(detail).toString(), texts(call).contains("17100004444"));
    }

    /**
     * Clicks the first view in the dialog whose text contains text, ignoring case; found.get(0)
     * throws if nothing matches.
     */
    static void tapText(Dialog d, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        App.settle();
    }

    /**
     * Gathers the text of every TextView in the dialog's view tree into one string, so that
     * contains checks look for a substring.
     */
    static String texts(Dialog d) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(d.getWindow().getDecorView(), out);
        return out.toString();
    }

    /**
     * Depth-first walk that adds the view's own text first, then visits each child in index order.
     */
    static void collect(View v, java.util.List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }
}
