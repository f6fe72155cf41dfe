package com.jallara.crm.jlrcrm.ui.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.adapter.order.Adapter_OrderList;

import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @Before
    public void server() {
        TestServer.restart();
    }

    /** The detail screen as Activity_OrderDetail.start opens it. */
    static Activity_OrderDetail detail(String orderNo) {
        return App.start(new Intent(RuntimeEnvironment.getApplication(), Activity_OrderDetail.class).putExtra("orderNo", orderNo));
    }

    static boolean shown(Activity_OrderDetail detail, int id) {
        return detail.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps a button of the detail and confirms the InfoDialog it opens. */
    static void confirm(Activity_OrderDetail detail, int id) {
        Ui.click(detail, id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_right_btn).performClick();
        App.settle();
    }

    static String status(Activity_OrderList list, String orderNo) {
        Adapter_OrderList rows = (Adapter_OrderList) Ui.list(list, R.id.rv_OrderList).getAdapter();
        for (int i = 0; i < rows.getItemCount(); i++) {
            if (orderNo.equals(rows.getItem(i).getOrderNo())) {
                return rows.getItem(i).getOrderStatus();
            }
        }
        return null;
    }

    /** A list row opens the order's detail: customer, status, contract files, handover appointment. */
    @Test
    public void viewOrderDetail() {
        Ui.login("consultant@dealer.example", null);
        Activity_OrderList list = OrderListTest.openList();
        RecyclerView rows = Ui.list(list, R.id.rv_OrderList);
        int row = 0;
        while (!"RO202500001".equals(((Adapter_OrderList) rows.getAdapter()).getItem(row).getOrderNo())) {
            row++;
        }
        Ui.tap(rows, row);
        Activity_OrderDetail detail = App.start(App.next(list));
        App.awaitText(detail, "孙先生");
        App.awaitText(detail, "已确认");
        App.awaitText(detail, "AP202500003");
        assertEquals(1, Ui.count(detail, R.id.mrv_HeTong));
        assertTrue(shown(detail, R.id.btn_commit));
        assertFalse(shown(detail, R.id.btn_fail));
        // the values have their captions, and a consultant gets no review buttons
        assertTrue(App.texts(detail).contains("订单编号"));
        App.layOut(detail);
        assertFalse(App.drawn(detail.findViewById(R.id.tv_ReViewAllow)));
    }

    /** Submitting a confirmed order, after the InfoDialog, makes it submitted on the server. */
    @Test
    public void submitAnOrder() {
        Ui.login("consultant@dealer.example", null);
        Activity_OrderDetail detail = detail("RO202500001");
        confirm(detail, R.id.btn_commit);
        assertTrue(detail.isFinishing());
        assertEquals("submitted", status(OrderListTest.openList(), "RO202500001"));
    }

    /** An order waiting for the customer gets an SMS reminder, then is cancelled. */
    @Test
    public void remindThenCancelAnOrder() {
        Ui.login("consultant@dealer.example", null);
        Activity_OrderDetail detail = detail("RO202500006");
        confirm(detail, R.id.btn_SMS_reminder);
        assertEquals("提醒短信发送成功", ShadowToast.getTextOfLatestToast());
        confirm(detail, R.id.btn_delete);
        assertTrue(detail.isFinishing());
        assertEquals(null, status(OrderListTest.openList(), "RO202500006"));
    }

    /** Only a level-2 manager gets the review row of a changed order, and allowing it ends the review. */
    @Test
    public void managerApprovesAnOrderReview() {
        Ui.login("consultant2@dealer.example", null);
        Activity_OrderDetail other = detail("RO202500003");
        App.layOut(other);
        assertFalse(App.drawn(other.findViewById(R.id.tv_ReViewAllow)));

        Ui.login("manager@dealer.example", "sales_manager");
        Activity_OrderDetail detail = detail("RO202500003");
        App.awaitText(detail, "审核中");
        App.layOut(detail);
        assertTrue(App.drawn(detail.findViewById(R.id.tv_ReViewAllow)));
        Ui.click(detail, R.id.tv_ReViewAllow);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        assertFalse(App.texts(detail("RO202500003")).contains("审核中"));
    }

    /** An order for a company that carries no relationship value (one not made on the app's form) still shows its contact and car. */
    @Test
    public void orderWithoutRelationshipShowsItsDetail() {
        Ui.login("consultant@dealer.example", null);
        TreeMap<String, Object> order = new TreeMap<>();
        order.put("orderType", "retail");
        order.put("ownerType", "C");
        order.put("companyName", "星河科技");
        order.put("companyPhone", "02188886666");
        order.put("contactName", "周经理");
        order.put("contactMobile", "13900000201");
        order.put("viewBrandCode", "LAN");
        order.put("viewSeriesName", "揽胜运动版");
        String[] orderNo = {null};
        HttpRequestHelper.postList("https://api.example", "/order-admin/v1/orders", Collections.singletonList(order), new ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) throws Exception {
                orderNo[0] = json.getJSONObject("data").getString("orderNo");
            }
        });
        TestServer.await(() -> orderNo[0] != null);

        Activity_OrderDetail detail = detail(orderNo[0]);
        App.awaitText(detail, "星河科技");
        App.awaitText(detail, "周经理");
        App.awaitText(detail, "揽胜运动版");
    }

    /** A server refusal reaches the user: the reminder for an order cancelled meanwhile shows the server's message. */
    @Test
    public void serverErrorIsShown() {
        Ui.login("consultant@dealer.example", null);
        Activity_OrderDetail stale = detail("RO202500006");
        confirm(detail("RO202500006"), R.id.btn_delete);
        confirm(stale, R.id.btn_SMS_reminder);
        assertEquals("订单不存在: RO202500006", ShadowToast.getTextOfLatestToast());
    }
}
