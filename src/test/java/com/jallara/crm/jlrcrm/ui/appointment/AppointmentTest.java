/*
 * Robolectric tests of the appointment screens: lists by status, phone search, the detail screen's
 * links to its order or lead, the create and edit form with its checks, a lead's appointment tab,
 * and picking an order for a handover. Screens are started through their static start helpers via
 * Ui.open, filled by setting view text directly and submitted with submit(). They are judged by
 * row counts, visible texts, toasts and the next started intent. Each test runs after its own
 * TestServer.restart(), so anything it creates is checked within the same test.
 */
package com.jallara.crm.jlrcrm.ui.appointment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.ui.leads.Activity_LeadsDetail;
import com.jallara.crm.jlrcrm.ui.order.ActivityLinkedOrderList;
import com.jallara.crm.jlrcrm.ui.order.Activity_OrderDetail;
import com.jallara.crm.jlrcrm.ui.task.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {
    /**
     * Today's date in yyyy-MM-dd form, computed once when the class loads and typed straight into
     * date fields.
     */
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void server() {
        TestServer.restart();
    }

    /**
     * Counts adapter items rather than laid-out rows, so rows that are off screen still count.
     */
    static int rows(Activity a, int id) {
        return Ui.list(a, id).getAdapter().getItemCount();
    }

    /**
     * Writes straight into the field; this is how the date and slot are set without opening their
     * pickers.
     */
    static void fill(Activity form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    /**
     * Clicks submit and settles, so the toast and the form's finishing state are in place before
     * they are checked.
     */
    static void submit(Activity form) {
        form.findViewById(R.id.submit_btn).performClick();
        App.settle();
    }

    /** The home counters open all appointments or those to be confirmed; a pending row opens the editor, a closed one the detail. */
    @Test
    public void listAllOrToBeConfirmed() {
        App.login("consultant@dealer.example");
        // "TBC" lists one pending appointment, and its row opens the update form. "ALL" lists
        // four, and row 3 opens the detail with its number under "APPOINTMENT_NO".
        ActivityAppointmentList tbc = Ui.open(h -> ActivityAppointmentList.start(h, "TBC"));
        assertEquals(1, rows(tbc, R.id.rv_appointment_list));
        assertTrue(App.texts(tbc).contains("李女士"));
        Ui.tapRow(tbc, R.id.rv_appointment_list, 0);
        assertEquals(ActivityUpdateAppointment.class.getName(), App.next(tbc).getComponent().getClassName());

        ActivityAppointmentList all = Ui.open(h -> ActivityAppointmentList.start(h, "ALL"));
        assertEquals(4, rows(all, R.id.rv_appointment_list));
        Ui.tapRow(all, R.id.rv_appointment_list, 3);
        Intent detail = App.next(all);
        assertEquals(ActivityViewAppointmentDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("AP202500004", detail.getStringExtra("APPOINTMENT_NO"));
    }

    /** The list's search finds appointments by phone. */
    @Test
    public void searchByPhone() {
        App.login("consultant@dealer.example");
        ActivityAppointmentList all = Ui.open(h -> ActivityAppointmentList.start(h, "ALL"));
        // The title button starts the search screen, and the search runs from the keyboard's
        // search action rather than a button.
        all.findViewById(R.id.titlelayout_func_btn).performClick();
        ActivitySearchAppointment search = App.start(App.next(all));
        EditText keywords = search.findViewById(R.id.et_Keywords);
        keywords.setText("13800000005");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        App.settle();
        assertEquals(1, rows(search, R.id.appointmentListRecyclerView));
        assertTrue(App.texts(search).contains("孙先生"));
    }

    /** A handover appointment shows its order and opens it; a test drive opens its lead. */
    @Test
    public void detailOpensOrderOrLead() {
        App.login("consultant@dealer.example");
        // AP202500003 is the handover appointment, shown with order RO202500001; clicking the
        // order id opens Activity_OrderDetail.
        ActivityViewAppointmentDetail handover = Ui.open(h -> ActivityViewAppointmentDetail.AppointmentDetailLauncher.start(h, "AP202500003", "ALL"));
        assertTrue(App.texts(handover).containsAll(java.util.Arrays.asList("交车预约", "RO202500001", "孙先生", "已确认")));
        handover.findViewById(R.id.orderIdLongView).performClick();
        Intent order = App.next(handover);
        assertEquals(Activity_OrderDetail.class.getName(), order.getComponent().getClassName());

        // AP202500004 is a test drive, so its lead id view opens the lead with "leadId" 20004.
        ActivityViewAppointmentDetail drive = Ui.open(h -> ActivityViewAppointmentDetail.AppointmentDetailLauncher.start(h, "AP202500004", "ALL"));
        drive.findViewById(R.id.leadIdLongView).performClick();
        Intent lead = App.next(drive);
        assertEquals(Activity_LeadsDetail.class.getName(), lead.getComponent().getClassName());
        assertEquals("20004", lead.getStringExtra("leadId"));
    }

    /** "发起预约" creates a test-drive appointment that the list then shows; editing a pending one stores the change; the form's checks. */
    @Test
    public void createAndEditAppointment() {
        App.login("consultant@dealer.example");
        ActivityAppointmentList all = Ui.open(h -> ActivityAppointmentList.start(h, "ALL"));
        all.findViewById(R.id.tv_make_appointment).performClick();
        ActivityUpdateAppointment form = App.start(App.next(all));
        assertEquals("发起预约", ((TextView) form.findViewById(R.id.titlelayout_title_tv)).getText().toString());
        // An empty submit reports the lead id first. With lead, name and phone filled, the next
        // complaint is the date, so the first missing field in form order is the one reported.
        submit(form);
        assertEquals("请输入线索ID", Ui.toast());
        fill(form, R.id.leadIdEditText, "20006");
        fill(form, R.id.customerNameEditText, "周女士");
        fill(form, R.id.customerTelEditText, "13800000006");
        submit(form);
        assertEquals("请选择预约日期", Ui.toast());
        fill(form, R.id.appointmentDateTextView, TODAY);
        // The slot picker takes item 1 right away, while the brand picker needs App.settle()
        // before its choice.
        form.findViewById(R.id.appointmentTimeSlotTextView).performClick();
        Ui.choose(1);
        form.findViewById(R.id.appointmentCarBrandTextView).performClick();
        App.settle();
        Ui.choose(0);
        submit(form);
        // Success shows a toast and finishes the form, and the to-be-confirmed list then grows
        // from one row to two, including the new customer.
        assertEquals("预约成功", Ui.toast());
        assertTrue(form.isFinishing());

        ActivityAppointmentList tbc = Ui.open(h -> ActivityAppointmentList.start(h, "TBC"));
        assertEquals(2, rows(tbc, R.id.rv_appointment_list));
        assertTrue(App.texts(tbc).contains("周女士"));

        // "EDIT" mode loads AP202500001's fields; the changed remark is then read back from a
        // freshly opened detail screen.
        ActivityUpdateAppointment edit = Ui.open(h -> ActivityUpdateAppointment.start(h, "AP202500001", "EDIT", "ALL"));
        assertEquals("李女士", ((TextView) edit.findViewById(R.id.customerNameEditText)).getText().toString());
        fill(edit, R.id.appointmentRemarkEditText, "改约周六");
        submit(edit);
        assertEquals("预约已保存", Ui.toast());
        ActivityViewAppointmentDetail detail = Ui.open(h -> ActivityViewAppointmentDetail.AppointmentDetailLauncher.start(h, "AP202500001", "ALL"));
        assertEquals("改约周六", ((TextView) detail.findViewById(R.id.appointmentRemarkEditText)).getText().toString());

        // An unknown lead id passes the form's own field checks and fails only on submit, with a
        // not-found toast that names the id.
        ActivityUpdateAppointment bad = Ui.open(h -> ActivityUpdateAppointment.start(h, "", "CREATE", "ALL"));
        fill(bad, R.id.leadIdEditText, "99999");
        fill(bad, R.id.customerNameEditText, "某人");
        fill(bad, R.id.customerTelEditText, "13800000099");
        fill(bad, R.id.appointmentDateTextView, TODAY);
        fill(bad, R.id.appointmentTimeSlotTextView, "09:00-11:00");
        submit(bad);
        assertEquals("记录不存在: 99999", Ui.toast());
    }

    /** The appointments tab of a lead lists the lead's appointments and opens one. */
    @Test
    public void leadAppointmentRecords() {
        App.login("consultant@dealer.example");
        // Tab 4 of lead 20002 lists its one appointment, and settling lets the tab's list fill
        // before it is counted and its row tapped.
        Activity_LeadsDetail lead = Ui.open(h -> Activity_LeadsDetail.launch(h, "20002"));
        lead.findViewById(R.id.tab4).performClick();
        App.settle();
        assertEquals(1, rows(lead, R.id.appointment_record_recycler_view));
        Ui.tapRow(lead, R.id.appointment_record_recycler_view, 0);
        Intent detail = App.next(lead);
        assertEquals(ActivityViewAppointmentDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("AP202500001", detail.getStringExtra("APPOINTMENT_NO"));
    }

    /** A handover appointment picks its arrived mini-program order in ActivityLinkedOrderList. */
    @Test
    public void handoverAppointmentPicksAnArrivedOrder() {
        // Logged in as a manager. Choosing type item 1 turns the order field into a picker started
        // for a result.
        App.login("manager@dealer.example");
        ActivityUpdateAppointment form = Ui.open(h -> ActivityUpdateAppointment.start(h, "", "CREATE", "ALL"));
        form.findViewById(R.id.appointmentTypeTextView).performClick();
        App.settle();
        Ui.choose(1);
        form.findViewById(R.id.orderNoEditText).performClick();
        // Robolectric does not pass a result from one started activity back to another, so the
        // picker's result intent is handed to the form by hand with receiveResult.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        ActivityLinkedOrderList orders = App.start(pick);
        assertEquals(1, rows(orders, R.id.listRecyclerView));
        // Layout is forced before the drawn check; the row's link must be visible, and clicking it
        // sets the picker's result intent.
        App.layOut(orders);
        View link = Ui.list(orders, R.id.listRecyclerView).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linkOrderTextView);
        assertTrue(App.drawn(link));
        link.performClick();
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(orders).getResultIntent());
        // The picked order fills both the order number and the customer name; the date and slot
        // are then typed in and the appointment saves.
        assertEquals("RO202500008", ((TextView) form.findViewById(R.id.orderNoEditText)).getText().toString());
        assertEquals("韩女士", ((TextView) form.findViewById(R.id.customerNameEditText)).getText().toString());

        fill(form, R.id.appointmentDateTextView, TODAY);
        fill(form, R.id.appointmentTimeSlotTextView, "13:00-15:00");
        submit(form);
        assertEquals("预约成功", Ui.toast());
    }
}
