/*
 * Robolectric tests of the lead detail screen, run against a stub server that is restarted before
 * each test. Each test logs in through Steps as a consultant or a manager with a role code. open
 * then starts the lead list, taps a row and starts the detail from the intent that tap produced.
 * The tests drive tabs, dialogs and pickers through the Steps and App helpers, and check toasts,
 * started intents and the row counts of lists opened again afterwards. Actions that change the
 * server, such as transfer or distribution, are checked by what the reopened list shows. The
 * FOLLOW and EDIT maps pair each validation prompt with its field id for Steps.answer.
 */
package com.jallara.crm.jlrcrm.ui.leads;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.entity.leads.Entity_LeadDetail;
import com.jallara.crm.jlrcrm.ui.drive.Activity_TestDriveStepMerge;
import com.jallara.crm.jlrcrm.ui.knowledge.Rows;
import com.jallara.crm.jlrcrm.ui.order.Activity_CreateOrder;
import com.jallara.crm.jlrcrm.widget.LongView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LeadDetailTest {

    @Before
    public void server() {
        TestServer.restart();
    }

    /** Opens row n of the lead list as the user taps it. */
    static Activity_LeadsDetail open(int row) {
        // The list is started anew each time, so a row index refers to the list as the current
        // user sees it with the server's present data.
        Activity_LeadsList list = App.start(LeadsTest.leads());
        Steps.tapRow(list.findViewById(R.id.rv_LeadList), row);
        // Settling after the start lets the detail's request for the lead finish before the caller
        // reads the screen.
        Activity_LeadsDetail detail = App.start(App.next(list));
        App.settle();
        return detail;
    }

    @Test
    public void theDetailShowsTheLeadAndItsTabs() {
        Steps.login(Steps.CONSULTANT, "sales_consultant");
        Activity_LeadsDetail detail = open(1);
        // Row 1 of the consultant's list passes lead id 20002 into the detail through the "leadId"
        // extra.
        assertEquals("20002", detail.getIntent().getStringExtra("leadId"));
        App.awaitText(detail, "李女士");
        assertTrue(App.texts(detail).contains("13800000002"));
        // the lead opens to be read: its actions on screen, no save
        App.layOut(detail);
        assertTrue(App.drawn(detail.findViewById(R.id.btn_Edit)));
        assertFalse(detail.findViewById(R.id.btn_Save).isShown());
        Steps.tap(detail, R.id.tab2);
        // Each tab's list is counted after its tab is tapped: two task records, one test drive and
        // one appointment for this lead.
        assertEquals(2, Steps.rows(detail.findViewById(R.id.rv_TaskRecordList)));
        Steps.tap(detail, R.id.tab3);
        assertEquals(1, Steps.rows(detail.findViewById(R.id.rv_TestDriveList)));
        Steps.tap(detail, R.id.tab4);
        assertEquals(1, Steps.rows(detail.findViewById(R.id.appointment_record_recycler_view)));
    }

    @Test
    public void thePhoneAndEditWaitUntilTheLeadHasLoaded() {
        Steps.login(Steps.CONSULTANT, "sales_consultant");
        Activity_LeadsList list = App.start(LeadsTest.leads());
        Steps.tapRow(list.findViewById(R.id.rv_LeadList), 1);
        // Only create runs here, so the detail exists but has not started or resumed.
        ActivityController<Activity_LeadsDetail> opening = Robolectric.buildActivity(Activity_LeadsDetail.class, App.next(list)).create();
        // tapped before the lead's answer has arrived
        opening.get().findViewById(R.id.iv_Phone).performClick();
        opening.get().findViewById(R.id.btn_Edit).performClick();
        Activity_LeadsDetail detail = opening.start().postCreate(null).resume().visible().get();
        App.awaitText(detail, "李女士");
    }

    @Test
    public void callsTheCustomerAutoHomeLeadsOnTheirVirtualNumber() {
        Steps.login(Steps.MANAGER, "sales_manager");
        Activity_LeadsDetail detail = open(1);
        Steps.tap(detail, R.id.iv_Phone);
        assertEquals("13800000003", Steps.text(ShadowDialog.getLatestDialog().findViewById(R.id.phone)));
        detail = open(5);
        // The name is awaited before the tap so that the phone dialog uses the loaded lead; for
        // row 5 it must show 17100004444.
        App.awaitText(detail, "赵女士");
        Steps.tap(detail, R.id.iv_Phone);
        assertEquals("17100004444", Steps.text(ShadowDialog.getLatestDialog().findViewById(R.id.phone)));
    }

    @Test
    public void theAutoHomePortraitOpensItsWebPage() {
        Steps.login(Steps.MANAGER, "sales_manager");
        Activity_LeadsDetail detail = open(5);
        // Tapping the portrait row opens a web screen titled 垂媒客户画像, whose URL ends with the
        // stub's autohome page.
        Steps.tap(detail, R.id.lv_CustomerPortrait);
        Intent web = App.next(detail);
        assertEquals("垂媒客户画像", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").endsWith("/files/autohome.html"));
    }

    @Test
    public void aConsultantTransfersTheLead() {
        Steps.login(Steps.CONSULTANT, "sales_consultant");
        Activity_LeadsDetail detail = open(0);
        // The title bar's function button reads 转移 for a consultant and 分配 for a manager, so the
        // same button leads to different dialogs.
        assertEquals("转移", Steps.text(detail.findViewById(R.id.titlelayout_func_btn)));
        Steps.tap(detail, R.id.titlelayout_func_btn);
        Dialog d = ShadowDialog.getLatestDialog();
        // Steps.pick picks the person by name in the dialog's people list, and the right-hand
        // button then submits.
        Steps.pick(d.findViewById(R.id.rvTransferPeople), "陈静");
        d.findViewById(R.id.dialog_right_btn).performClick();
        App.settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The detail finishes after a transfer, and the reopened list has 3 rows, showing that the
        // lead left the consultant's list.
        assertTrue(detail.isFinishing());
        assertEquals(3, Steps.rows(App.<Activity_LeadsList>start(LeadsTest.leads()).findViewById(R.id.rv_LeadList)));
    }

    @Test
    public void aManagerDistributesTheLead() {
        Steps.login(Steps.MANAGER, "sales_manager");
        Activity_LeadsDetail detail = open(0);
        assertEquals("分配", Steps.text(detail.findViewById(R.id.titlelayout_func_btn)));
        Steps.tap(detail, R.id.titlelayout_func_btn);
        Dialog d = ShadowDialog.getLatestDialog();
        Steps.pick(d.findViewById(R.id.rvAssignment), "陈静");
        d.findViewById(R.id.dialog_right_btn).performClick();
        App.settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Logging in as the second consultant shows the result from the receiver's side: their
        // list now holds 2 leads.
        Steps.login("consultant2@dealer.example", "sales_consultant");
        assertEquals(2, Steps.rows(App.<Activity_LeadsList>start(LeadsTest.leads()).findViewById(R.id.rv_LeadList)));
    }

    /** The people offered for distribution show their own duty state: only the off-duty consultant reads 不在岗. */
    @Test
    public void theDistributionListShowsWhoIsOffDuty() {
        Steps.login(Steps.MANAGER, "sales_manager");
        Activity_LeadsDetail detail = open(0);
        Steps.tap(detail, R.id.titlelayout_func_btn);
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        // Measuring the dialog at exactly 1080 by 6000 gives the RecyclerView room to lay out
        // every row as a child, so the children can be read directly.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        RecyclerView people = d.findViewById(R.id.rvAssignment);
        List<String> offDuty = new ArrayList<>();
        for (int i = 0; i < people.getChildCount(); i++) {
            List<String> texts = Rows.texts(people.getChildAt(i));
            // A row's first text is taken as the person's name, and a row counts as off duty when
            // any of its texts is 不在岗.
            if (texts.contains("不在岗")) offDuty.add(texts.get(0));
        }
        // A child count equal to the adapter's row count shows that every row was laid out, so the
        // off-duty list covers everyone.
        assertEquals(Steps.rows(people), people.getChildCount());
        assertEquals(List.of("陈静"), offDuty);
    }

    @Test
    public void applyingToDefeatTheLeadWaitsForApproval() {
        Steps.login(Steps.CONSULTANT, "sales_consultant");
        Activity_LeadsDetail detail = open(0);
        Steps.tap(detail, R.id.btn_Defeat);
        Dialog fail = ShadowDialog.getLatestDialog();
        // Saving is tried before each reason is chosen, which checks the two prompts in order:
        // first level, then second level.
        fail.findViewById(R.id.tv_Save).performClick();
        assertEquals("请先选择一级战败原因", ShadowToast.getTextOfLatestToast());
        fail.findViewById(R.id.tv_FailReasonOne).performClick();
        // Settling lets the first reason picker open before Steps.confirm presses its button; the
        // second picker is confirmed straight after its tap.
        App.settle();
        Steps.confirm();
        fail.findViewById(R.id.tv_Save).performClick();
        assertEquals("请先选择二级战败原因", ShadowToast.getTextOfLatestToast());
        fail.findViewById(R.id.tv_FailReasonTwo).performClick();
        Steps.confirm();
        fail.findViewById(R.id.tv_Save).performClick();
        App.settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // After a successful defeat application the action layout is gone, so the lead waits for
        // approval with no actions left.
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.action_layout).getVisibility());
    }

    @Test
    public void testDriveAndOrderStartFromTheLead() {
        Steps.login(Steps.CONSULTANT, "sales_consultant");
        Activity_LeadsDetail detail = open(1);
        Steps.tap(detail, R.id.btn_TestDrive);
        Intent drive = App.next(detail);
        assertEquals(Activity_TestDriveStepMerge.class.getName(), drive.getComponent().getClassName());
        // The test drive and order screens both receive the loaded lead as a serializable
        // "leadDetail" extra, so the lead and follow-up ids travel with it.
        Entity_LeadDetail lead = (Entity_LeadDetail) drive.getSerializableExtra("leadDetail");
        assertEquals("20002", lead.getLeadId());
        assertEquals("50002", lead.getFollowupId());
        Steps.tap(detail, R.id.btn_CreateOrder);
        Intent order = App.next(detail);
        assertEquals(Activity_CreateOrder.class.getName(), order.getComponent().getClassName());
        assertEquals("李女士", ((Entity_LeadDetail) order.getSerializableExtra("leadDetail")).getName());
    }

    @Test
    public void aRelatedOrderOpensItsDetail() {
        Steps.login(Steps.CONSULTANT, "sales_consultant");
        Activity_LeadsDetail detail = open(3);
        App.awaitText(detail, "孙先生");
        // Row 3's lead has a related order; tapping that order's first row opens an order detail
        // keyed by "orderNo".
        Steps.tapRow(detail.findViewById(R.id.rv_RelateOrder), 0);
        Intent order = App.next(detail);
        assertEquals("RO202500001", order.getStringExtra("orderNo"));
        // the follow-up form hides them
        Steps.tap(detail, R.id.tab2);
        Steps.tap(detail, R.id.btn_FollowUp);
        assertFalse(detail.findViewById(R.id.rv_RelateOrder).isShown());
    }

    @Test
    public void editTheLeadAndSaveIt() {
        Steps.login(Steps.CONSULTANT, "sales_consultant");
        Activity_LeadsDetail detail = open(0);
        Steps.tap(detail, R.id.btn_Edit);
        LongView name = detail.findViewById(R.id.lv_LeadName);
        // An empty name must stop the save with the name prompt.
        name.setRightMess("");
        Steps.tap(detail, R.id.btn_Save);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        name.setRightMess("张建国");
        // Steps.answer runs the save with EDIT's prompts and fields; afterwards, a newly started
        // list carries the new name.
        Steps.answer(detail, () -> detail.findViewById(R.id.btn_Save).performClick(), EDIT);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        Activity_LeadsList list = App.start(LeadsTest.leads());
        App.awaitText(list, "张建国");
    }

    @Test
    public void followUpTheLead() {
        Steps.login(Steps.CONSULTANT, "sales_consultant");
        Activity_LeadsDetail detail = open(0);
        Steps.tap(detail, R.id.tab2);
        Steps.tap(detail, R.id.btn_FollowUp);
        App.settle();
        // A first follow-up saved with its defaults succeeds; the form is then opened again to
        // complete the task.
        Steps.tap(detail, R.id.btn_Save);
        assertEquals("跟进成功", ShadowToast.getTextOfLatestToast());
        Steps.tap(detail, R.id.tab2);
        Steps.tap(detail, R.id.btn_FollowUp);
        App.settle();
        Steps.tap(detail, R.id.btn_Complete);
        Dialog next = ShadowDialog.getLatestDialog();
        next.findViewById(R.id.tv_SubjectName).performClick();
        Steps.pause();
        Steps.confirm();
        next.findViewById(R.id.tv_PlanCompleteTime).performClick();
        Steps.confirm();
        // Completing and then saving leaves one unfilled field, the follow-up result, and that is
        // the only prompt Steps.answer reports for FOLLOW.
        assertEquals(java.util.Arrays.asList("请选择跟进结果"), Steps.answer(detail, () -> {
            detail.findViewById(R.id.btn_Complete).performClick();
            next.findViewById(R.id.tv_Save).performClick();
        }, FOLLOW));
        App.settle();
        Steps.tap(detail, R.id.tab2);
        App.settle();
        // the task done and the next one open
        assertEquals(3, Steps.rows(detail.findViewById(R.id.rv_TaskRecordList)));
    }

    /**
     * Each validation prompt of the follow-up form maps to the id of the field it names; the
     * brand, model and year prompts map to other ids in EDIT.
     */
    static final java.util.Map<String, Integer> FOLLOW = new java.util.HashMap<>();
    /**
     * The same pairing for the lead edit form; a HashMap keeps no order, so neither map fixes the
     * order in which fields are visited.
     */
    static final java.util.Map<String, Integer> EDIT = new java.util.HashMap<>();
    static {
        FOLLOW.put("请选择跟进方式", R.id.lv_FollowUpWay);
        FOLLOW.put("请选择跟进结果", R.id.lv_FollowUpResult);
        FOLLOW.put("请选择无效原因", R.id.lv_InvalidReason);
        FOLLOW.put("请选择计划完成时间", R.id.lv_PlanCompleteTime);
        FOLLOW.put("请选择线索品牌", R.id.lv_FollowLeadBrand);
        FOLLOW.put("请选择线索车型", R.id.lv_FollowLeadModel);
        FOLLOW.put("请选择线索年款", R.id.lv_FollowLeadYear);
        EDIT.put("请选择称谓", R.id.lv_Gender);
        EDIT.put("请选择意向购车时间", R.id.lv_PurchaseCarTime);
        EDIT.put("请选择购车类型", R.id.lv_PurchaseCarType);
        EDIT.put("请选择是否是大客户", R.id.lv_IsBigCustomer);
        EDIT.put("请选择线索品牌", R.id.lv_LeadCarBrand);
        EDIT.put("请选择线索车型", R.id.lv_LeadCardModel);
        EDIT.put("请选择线索年款", R.id.lv_LeadCardYear);
    }
}
