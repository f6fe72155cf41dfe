/*
 * Tests of the order defeat flow against a restarted stub server. In the first test, a
 * consultant's questionnaire is refused with a toast for each missing answer in a fixed order, the
 * accepted request puts the order under review, and a manager then rejects it. In the second, a
 * manager approves a pending request and the order list shows the order as lost.
 */
package com.jallara.crm.jlrcrm.ui.order;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderDefeatTest {

    @Before
    public void server() {
        TestServer.restart();
    }

    /**
     * Opens the field's chooser and picks the given item.
     */
    static void pick(android.app.Activity screen, int field, String item) {
        Ui.click(screen, field);
        Ui.choose(item);
    }

    /**
     * Taps the button and expects the newest toast to carry the given text.
     */
    static void commitSays(android.app.Activity screen, int button, String toast) {
        Ui.click(screen, button);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The questionnaire asks for every shown answer in turn; the request puts the order under review; a manager rejects it. */
    @Test
    public void applyForDefeatThenManagerRejects() {
        Ui.login("consultant@dealer.example", null);
        Activity_OrderDetail detail = OrderDetailTest.detail("RO202500002");
        Ui.click(detail, R.id.btn_fail);
        Activity_OrderFailQuestion question = App.start(App.next(detail));
        commitSays(question, R.id.btn_Commit, "请选择订单一级战败原因！");
        // Once the first-level reason is chosen, the competitor brand becomes the next required
        // answer.
        pick(question, R.id.tv_SelectReasonLevelOne, "输给竞品");
        commitSays(question, R.id.btn_Commit, "请选择竞品品牌！");
        pick(question, R.id.tv_SelectOrderBrand, "宝马");
        commitSays(question, R.id.btn_Commit, "请选择订单二级战败原因！");
        pick(question, R.id.tv_LoseLevelTwo, "竞品优惠更大");
        commitSays(question, R.id.btn_Commit, "请选择线索一级战败原因！");
        pick(question, R.id.tv_ReasonOfLostLeadsCategory, "购买竞品");
        commitSays(question, R.id.btn_Commit, "请选择线索二级战败原因！");
        pick(question, R.id.tv_ReasonOfLostLeadsDetails, "竞品价格更低");
        // With all five answers given, the commit is accepted and the questionnaire closes.
        Ui.click(question, R.id.btn_Commit);
        assertTrue(question.isFinishing());
        // A reopened detail shows the order under review.
        App.awaitText(OrderDetailTest.detail("RO202500002"), "审核中");

        // Logs in again as a manager, with the sales manager role, to act on the request.
        Ui.login("manager@dealer.example", "sales_manager");
        detail = OrderDetailTest.detail("RO202500002");
        // The manager's detail shows the reason the consultant chose.
        App.awaitText(detail, "输给竞品");
        Ui.click(detail, R.id.btn_approval_defeat);
        Activity_OrderFailApproval approval = App.start(App.next(detail));
        // btn_Fail rejects the request, so afterwards the detail no longer shows it under review.
        Ui.click(approval, R.id.btn_Fail);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertFalse(App.texts(OrderDetailTest.detail("RO202500002")).contains("审核中"));
    }

    /** A manager agrees to a pending defeat request; the order is lost. */
    @Test
    public void managerApprovesDefeat() {
        Ui.login("manager@dealer.example", "sales_manager");
        // Order RO202500005 already holds a pending defeat request.
        Activity_OrderDetail detail = OrderDetailTest.detail("RO202500005");
        Ui.click(detail, R.id.btn_approval_defeat);
        Activity_OrderFailApproval approval = App.start(App.next(detail));
        Ui.click(approval, R.id.btn_Pass);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(approval.isFinishing());
        // The status is read from the order list's row for that order.
        assertEquals("lost", OrderDetailTest.status(OrderListTest.openList(), "RO202500005"));
    }
}
