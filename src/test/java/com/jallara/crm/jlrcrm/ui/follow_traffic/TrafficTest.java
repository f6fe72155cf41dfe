/*
 * Robolectric tests of walk-in traffic for a logged-in consultant. They cover the to-be-followed
 * list, creating and editing a walk-in, giving one up, searching, and following up into a new
 * lead, a linked lead or arbitration. They also cover the quick follow-up from the main screen's
 * tab and the legacy detail screen. Helpers open the list through its static start, find a row by
 * its shown name after forcing a layout, type into LongView fields and settle, and fill the create
 * form. Many checks read server-side effects through the list's row count, which starts at two, so
 * the server is restarted before each test.
 */
package com.jallara.crm.jlrcrm.ui.follow_traffic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.ui.appointment.ActivityViewAppointmentDetail;
import com.jallara.crm.jlrcrm.ui.leads.Activity_CreateLead;
import com.jallara.crm.jlrcrm.ui.leads.Activity_LeadsDetail;
import com.jallara.crm.jlrcrm.ui.main.Activity_Main;
import com.jallara.crm.jlrcrm.view.EditTextDel;
import com.jallara.crm.jlrcrm.widget.LongView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.jallara.crm.jlrcrm.TestServer.await;
import static com.jallara.crm.jlrcrm.ui.follow_traffic.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TrafficTest {

    @Before
    public void server() {
        TestServer.restart();
        // Every test runs as this consultant. The rows, the owner lookups and the choice between
        // my lead and another consultant's lead all depend on that.
        login("consultant@dealer.example");
    }

    /** The list as the home counter, menu, messages and push open it. */
    private static Activity_ToBeFollowedPassengerFlowList list() {
        // launched turns the static start into an intent, so the list is reached the same way its
        // callers open it.
        return App.start(launched(Activity_ToBeFollowedPassengerFlowList::start));
    }

    private static RecyclerView rows(Activity a) {
        return a.findViewById(R.id.rv_PassengerList);
    }

    /** The row showing this name. */
    private static View row(Activity a, String name) {
        RecyclerView rv = rows(a);
        // Measuring and laying the list out at a fixed 1080 by 5000 makes its rows exist as
        // children, so getChildCount can be read. A row beyond that height is not a child, so its
        // name is not found.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (name.equals(((android.widget.TextView) rv.getChildAt(i).findViewById(R.id.name)).getText().toString())) {
                return rv.getChildAt(i);
            }
        }
        // An unknown name fails the test right here instead of returning null to the caller.
        throw new AssertionError("no row " + name);
    }

    /** Taps a view of the row showing this name (the row itself when child is 0). */
    private static void tapRow(Activity a, String name, int child) {
        // A child of 0 taps the row itself. Any other value is a view id inside the row, such as
        // R.id.leave or R.id.followup.
        View row = row(a, name);
        (child == 0 ? row : row.findViewById(child)).performClick();
    }

    private static void type(Activity a, int longView, String text) {
        ((LongView) a.findViewById(longView)).setRightMess(text);
        // Settling lets the work that follows the new text run before the caller checks anything,
        // such as the phone lookup.
        App.settle();
    }

    /** Registers a walk-in through the create screen, as the list's "新建客流" does. */
    private static Activity_CreatePassengerFlow create(Activity_ToBeFollowedPassengerFlowList list, String name, String phone) {
        // The fields are filled in a set order: the type first, because the channel list follows
        // it. The caller checks the toast and the list, because the outcome of confirm comes
        // later.
        click(list, R.id.tv_create);
        Activity_CreatePassengerFlow c = App.start(App.next(list));
        click(c, R.id.lv_type);
        pick("首次到店");
        click(c, R.id.lv_channelObject);
        pick("转介绍");
        type(c, R.id.lv_name, name);
        click(c, R.id.lv_salutation);
        pick("先生");
        click(c, R.id.lv_ownerId);
        pick("张伟");
        type(c, R.id.lv_phone, phone);
        click(c, R.id.confirm);
        return c;
    }

    @Test
    public void theListShowsTheWalkInsNotYetFollowed() {
        Activity_ToBeFollowedPassengerFlowList list = list();
        // The adapter has two rows and both are drawn. A walk-in that was already followed is not
        // among them.
        assertEquals(2, rows(list).getAdapter().getItemCount());
        assertEquals(2, App.drawnRows(list, rows(list)));
        assertTrue(App.drawn(list.findViewById(R.id.tv_create)));
        assertTrue(App.texts(list).contains("钱先生"));
        assertFalse(App.texts(list).contains("王先生"));
    }

    @Test
    public void aWalkInIsRegisteredAndJoinsTheList() {
        Activity_ToBeFollowedPassengerFlowList list = list();
        Activity_CreatePassengerFlow c = create(list, "孔先生", "13900000009");
        toast("创建成功");
        assertTrue(c.isFinishing());
        // The list picks up the new walk-in after the create screen finishes, going from two rows
        // to three.
        await(() -> rows(list).getAdapter().getItemCount() == 3);
    }

    @Test
    public void requiredFieldsAndThePhoneCheckOnRegistering() {
        Activity_ToBeFollowedPassengerFlowList list = list();
        click(list, R.id.tv_create);
        Activity_CreatePassengerFlow c = App.start(App.next(list));
        // Each confirm reports the first empty required field, in this order: type, name,
        // salutation, consultant. Opening channels before a type gives its own toast.
        click(c, R.id.confirm);
        toast("请选择客流类型");
        click(c, R.id.lv_channelObject);
        toast("请先选择客流类型");
        click(c, R.id.lv_type);
        pick("预约到店");
        click(c, R.id.confirm);
        toast("请输入客户姓名");
        type(c, R.id.lv_name, "孔先生");
        click(c, R.id.confirm);
        toast("请选择称谓");
        click(c, R.id.lv_salutation);
        pick("先生");
        click(c, R.id.confirm);
        toast("请选择跟进顾问");
        // the channels follow the traffic type
        click(c, R.id.lv_channelObject);
        pick("小程序预约");
        // a known phone brings the lead's owner, car and tags
        assertFalse(c.findViewById(R.id.lv_recent_visits_count).isShown());
        assertFalse(c.findViewById(R.id.save_edit).isShown());
        // The phone of an existing lead fills the name, salutation and owner and shows the user
        // tag. The lead id appearing shows that the lookup finished.
        type(c, R.id.lv_phone, "13800000004");
        App.awaitText(c, "20004");
        assertEquals("赵女士", ((LongView) c.findViewById(R.id.lv_name)).getRightMess());
        assertEquals("女士", ((LongView) c.findViewById(R.id.lv_salutation)).getRightMess());
        assertEquals("陈静", ((LongView) c.findViewById(R.id.lv_ownerId)).getRightMess());
        assertEquals(View.VISIBLE, c.findViewById(R.id.create_flow_user_tag).getVisibility());
    }

    @Test
    public void aRowIsEditedAndGivenItsLeaveTime() {
        Activity_ToBeFollowedPassengerFlowList list = list();
        // the row's own leave action
        tapRow(list, "郑女士", R.id.leave);
        submitPicker(list);
        toast("操作成功");
        await(() -> row(list, "郑女士").findViewById(R.id.leave).getVisibility() != View.VISIBLE);
        tapRow(list, "钱先生", 0);
        Activity_CreatePassengerFlow c = App.start(App.next(list));
        App.awaitText(c, "客流详情");
        assertEquals(View.VISIBLE, c.findViewById(R.id.save_edit).getVisibility());
        type(c, R.id.lv_remark, "想看卫士");
        click(c, R.id.save_edit);
        toast("编辑成功");

        // Restarting with a copy of the same intent loads the record again, so the saved remark
        // appears.
        c = App.start(new Intent(c.getIntent()));
        App.awaitText(c, "想看卫士");
        click(c, R.id.confirm);
        // Confirm on the detail also asks for the leave time. Once it is given, the confirm button
        // is GONE.
        submitPicker(c);
        toast("操作成功");
        assertEquals(View.GONE, c.findViewById(R.id.confirm).getVisibility());
        c = App.start(new Intent(c.getIntent()));
        // once left, the record is no longer editable
        assertEquals(View.GONE, c.findViewById(R.id.save_edit).getVisibility());
    }

    /** Confirms the time picker at its first allowed time. */
    private static void submitPicker(Activity a) {
        // The picker's submit view is found by its tag anywhere under the decor view. Settling
        // then lets the request it starts finish.
        View submit = a.getWindow().getDecorView().findViewWithTag("submit");
        submit.performClick();
        App.settle();
    }

    @Test
    public void aRowIsGivenUpWithAReason() {
        Activity_ToBeFollowedPassengerFlowList list = list();
        tapRow(list, "钱先生", R.id.giveup);
        // With no reason typed, the right button gives a toast and the same dialog stays, so the
        // reason is then typed into it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn).performClick();
        toast("请输入放弃理由");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.eidttext)).setText("只是路过");
        confirm();
        toast("客流已放弃");
        // Giving up a walk-in takes it off the list, from two rows to one.
        await(() -> rows(list).getAdapter().getItemCount() == 1);
    }

    @Test
    public void trafficIsSearchedByNameOrPhone() {
        Activity_ToBeFollowedPassengerFlowList list = list();
        click(list, R.id.titlelayout_func_btn);
        Activity_SearchPassengerFlow search = App.start(App.next(list));
        EditTextDel keywords = search.findViewById(R.id.et_Keywords);
        // An empty keyword search is refused with a toast.
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        toast("请输入客户名称或手机号搜索客流");
        // A phone number alone finds exactly one walk-in, whose follow-up opens the follow-up
        // screen.
        keywords.setText("13900000002");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        App.awaitText(search, "郑女士");
        assertEquals(1, rows(search).getAdapter().getItemCount());
        tapRow(search, "郑女士", R.id.followup);
        assertEquals(Activity_PassengerFlowFollowUp.class.getName(), App.next(search).getComponent().getClassName());
    }

    @Test
    public void aSearchWithAnAmpersandFindsJustThatWalkIn() {
        Activity_ToBeFollowedPassengerFlowList list = list();
        // Both new names share the word Lee, and one contains an ampersand. Searching the full
        // second name must return one row, not both Lee rows.
        create(list, "Lee Wang", "13900000011");
        create(list, "Lee & Chen", "13900000012");
        await(() -> rows(list).getAdapter().getItemCount() == 4);
        click(list, R.id.titlelayout_func_btn);
        Activity_SearchPassengerFlow search = App.start(App.next(list));
        EditTextDel keywords = search.findViewById(R.id.et_Keywords);
        keywords.setText("Lee & Chen");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> rows(search).getAdapter().getItemCount() > 0);
        assertEquals(1, rows(search).getAdapter().getItemCount());
    }

    @Test
    public void aWalkInWithoutALeadIsFollowedUpByCreatingOne() {
        Activity_ToBeFollowedPassengerFlowList list = list();
        tapRow(list, "钱先生", R.id.followup);
        Activity_PassengerFlowFollowUp f = App.start(App.next(list));
        // The phone field is locked for a listed walk-in. With no lead for that phone, Next opens
        // lead creation carrying the phone and the name.
        assertFalse(f.findViewById(R.id.cet_Phone).isEnabled());
        click(f, R.id.tv_Next);
        Intent lead = App.next(f);
        assertEquals(Activity_CreateLead.class.getName(), lead.getComponent().getClassName());
        assertEquals("13900000001", lead.getStringExtra("phone"));
        Activity_CreateLead create = App.start(lead);
        assertEquals("钱先生", ((LongView) create.findViewById(R.id.lv_LeadName)).getRightMess());
    }

    @Test
    public void aWalkInIsLinkedToMyLeadOrSentToArbitration() {
        Activity_ToBeFollowedPassengerFlowList list = list();
        // Both phones match existing leads, one owned by this consultant and one by another, which
        // takes the list to four rows.
        create(list, "张先生", "13800000003");
        create(list, "赵女士", "13800000004");
        await(() -> rows(list).getAdapter().getItemCount() == 4);
        // my own lead: linked, and the lead opens
        tapRow(list, "张先生", R.id.followup);
        Activity_PassengerFlowFollowUp mine = App.start(App.next(list));
        App.awaitText(mine, "张先生");
        click(mine, R.id.tv_Next);
        // Confirming links the walk-in to my lead: the follow-up screen finishes and opens lead
        // 20003.
        confirm();
        await(mine::isFinishing);
        Intent opened = App.next(mine);
        assertEquals(Activity_LeadsDetail.class.getName(), opened.getComponent().getClassName());
        assertEquals("20003", opened.getStringExtra("leadId"));
        // another consultant's lead: arbitration
        tapRow(list, "赵女士", R.id.followup);
        Activity_PassengerFlowFollowUp other = App.start(App.next(list));
        App.awaitText(other, "陈静");
        click(other, R.id.tv_Next);
        // For another consultant's lead, confirming sends it to arbitration. A fresh list is back
        // to two rows once both new walk-ins are handled.
        confirm();
        toast("提交成功");
        assertEquals(2, rows(list()).getAdapter().getItemCount());
    }

    @Test
    public void theQuickFollowUpChecksThePhone() {
        // App.login gives the main screen's intent, and tab6 opens the quick follow-up with an
        // editable, empty phone field.
        Activity_Main main = App.start(App.login("consultant@dealer.example"));
        App.awaitText(main, "全部");
        click(main, R.id.tab6);
        Activity_PassengerFlowFollowUp f = App.start(App.next(main));
        click(f, R.id.tv_Next);
        toast("请输入手机号码");
        EditTextDel phone = f.findViewById(R.id.cet_Phone);
        // This ten-digit value is refused as a wrong number. The eleven-digit phone after it
        // belongs to an existing lead.
        phone.setText("2380000000");
        click(f, R.id.tv_Next);
        toast("请输入正确的手机号码");
        phone.setText("13800000003");
        App.awaitText(f, "张先生");
        click(f, R.id.tv_Next);
        confirm();
        assertEquals("20003", App.next(f).getStringExtra("leadId"));

        click(main, R.id.tab6);
        f = App.start(App.next(main));
        ((EditTextDel) f.findViewById(R.id.cet_Phone)).setText("13800000004");
        App.awaitText(f, "陈静");
        // the phone's appointments show and open
        Activity_PassengerFlowFollowUp g = f;
        RecyclerView appointments = f.findViewById(R.id.passenger_flow_appointment_rv);
        // layOut is called inside the condition so that each poll lays the screen out before it
        // counts the appointment rows.
        await(() -> App.layOut(g) != null && appointments.getChildCount() > 0);
        assertTrue(App.drawn(appointments.getChildAt(0)));
        appointments.getChildAt(0).performClick();
        assertEquals(ActivityViewAppointmentDetail.class.getName(), App.next(f).getComponent().getClassName());
        click(f, R.id.tv_Next);
        confirm();
        toast("提交成功");

        click(main, R.id.tab6);
        f = App.start(App.next(main));
        App.layOut(f);
        // A fresh screen has no recent-visits count drawn until a phone is entered.
        assertFalse(App.drawn(f.findViewById(R.id.create_lead_user_tag_recent_visits_count)));
        // a second phone clears the first one's lead and appointments
        phone = f.findViewById(R.id.cet_Phone);
        phone.setText("13800000002");
        App.awaitText(f, "AP202500001");
        // The field is cleared, then a phone with no lead is typed. Every text from the first
        // phone's lead and appointments must be gone.
        phone.setText("");
        phone.setText("13922223333");
        App.settle();
        App.layOut(f);
        for (String old : new String[]{"李女士", "张伟", "跟进中", "AP202500001"}) {
            assertFalse(old, App.texts(f).stream().anyMatch(t -> t.contains(old)));
        }
        // With no lead for the new phone, Next passes that phone on as the phone extra.
        click(f, R.id.tv_Next);
        assertEquals("13922223333", App.next(f).getStringExtra("phone"));
    }

    @Test
    public void theLegacyDetailLinksMyLeadOrGivesTheRecordUp() {
        // The legacy detail is loaded by trafficId and starts in the waiting-for-follow-up status.
        FollowTrafficDetailActivity d = App.start(new Intent(app(), FollowTrafficDetailActivity.class).putExtra("trafficId", "T001"));
        App.awaitText(d, "销售顾问待跟进");
        assertTrue(App.texts(d).contains("钱先生"));
        ((android.widget.TextView) d.findViewById(R.id.Phone)).setText("13800000003");
        await(() -> ShadowDialog.getLatestDialog() instanceof com.jallara.crm.jlrcrm.view.dialog.InfoDialog);
        confirm();
        await(() -> org.robolectric.Shadows.shadowOf(d).peekNextStartedActivity() != null);
        assertEquals("20003", App.next(d).getStringExtra("leadId"));
        App.awaitText(d, "销售顾问已跟进");
        assertTrue(App.texts(d).contains("关联已有线索"));

        FollowTrafficDetailActivity other = App.start(new Intent(app(), FollowTrafficDetailActivity.class).putExtra("trafficId", "T002"));
        App.awaitText(other, "销售顾问待跟进");
        click(other, R.id.giveup);
        // The give-up dialog is kept in a variable because the time picker later becomes the
        // latest dialog. The reason and then the leave time are required, in that order.
        android.app.Dialog giveUp = ShadowDialog.getLatestDialog();
        confirm();
        toast("请输入放弃理由");
        ((EditText) giveUp.findViewById(R.id.eidttext)).setText("只是路过");
        confirm();
        toast("请选择离店时间");
        giveUp.findViewById(R.id.time).performClick();
        // dialog_confirm accepts the picked time, and the give-up dialog's right button then
        // submits. The status turns to given up with the reason shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        giveUp.findViewById(R.id.dialog_right_btn).performClick();
        App.awaitText(other, "销售顾问已放弃");
        assertTrue(App.texts(other).contains("只是路过"));
    }

    /** The give-up time on the legacy detail can be moved past the arrival time on its wheels. */
    @Test
    public void theGiveUpTimeCanBeSetLaterThanTheArrival() {
        FollowTrafficDetailActivity d = App.start(new Intent(app(), FollowTrafficDetailActivity.class).putExtra("trafficId", "T002"));
        App.awaitText(d, "销售顾问待跟进");
        click(d, R.id.giveup);
        android.app.Dialog giveUp = ShadowDialog.getLatestDialog();
        giveUp.findViewById(R.id.time).performClick();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        // Runs the pending main-looper work before the wheel is turned.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // one year later on the year wheel, as a user turns it
        ((com.jallara.crm.jlrcrm.view.wheelview.WheelView) picker.findViewById(R.id.one_row)).setCurrentItem(1);
        // The expected text is the yyyy-MM-dd date one year from now followed by 11:30. Item 1 on
        // the year wheel is the year after the current one.
        picker.findViewById(R.id.dialog_confirm).performClick();
        java.util.Calendar next = java.util.Calendar.getInstance();
        next.add(java.util.Calendar.YEAR, 1);
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(next.getTime()) + " 11:30",
                ((android.widget.TextView) giveUp.findViewById(R.id.time)).getText().toString());
    }
}
