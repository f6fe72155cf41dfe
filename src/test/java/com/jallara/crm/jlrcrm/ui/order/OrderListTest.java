/*
 * Robolectric tests cover the order list screen. They check its rows and filter panel, launches
 * filtered by intent extras, the transfer of selected orders to another consultant, the search
 * screen, the role-dependent create entry and paging. Each test restarts the TestServer, logs in
 * through Ui.login, opens Activity_OrderList with openList and asserts on the adapter count of
 * rv_OrderList. The counts 5, 2, 4 and 1 depend on the orders the restarted server holds for the
 * consultant. The paging test first posts six more orders.
 */
package com.jallara.crm.jlrcrm.ui.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.andview.refreshview.XRefreshView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    /**
     * Holds the server returned by TestServer.restart before each test.
     */
    StubServer server;

    @Before
    public void server() {
        server = TestServer.restart();
    }

    /**
     * Starts the list with no extras, so nothing narrows it beyond the logged-in user; it is also
     * used after a transfer to read a fresh count.
     */
    static Activity_OrderList openList() {
        return App.start(new Intent(RuntimeEnvironment.getApplication(), Activity_OrderList.class));
    }

    /** A consultant sees his own orders; the filter panel narrows them to confirmed contracts; a filtered launch narrows them too. */
    @Test
    public void listAndFilterOrders() {
        Ui.login("consultant@dealer.example", null);
        Activity_OrderList list = openList();
        assertEquals(5, Ui.list(list, R.id.rv_OrderList).getAdapter().getItemCount());
        App.awaitText(list, "孙先生");

        // The title button opens the filter panel as a Dialog, which ShadowDialog.getLatestDialog
        // then returns.
        Ui.click(list, R.id.titlelayout_func_btn);
        Dialog filter = ShadowDialog.getLatestDialog();
        // Row 1 of the contract-status choices is the confirmed-contract filter, which cuts the
        // five orders to two once confirmed.
        Ui.tap(filter.findViewById(R.id.rv_contract_status), 1);
        filter.findViewById(R.id.btn_confirm).performClick();
        // The filtered reload has to finish before the adapter count is read.
        App.settle();
        assertEquals(2, Ui.list(list, R.id.rv_OrderList).getAdapter().getItemCount());
        App.awaitText(list, "蒋先生");

        // as OrderProcessDialog opens it (launchWithFilters): series, then series and status
        Activity_OrderList filtered = App.start(new Intent(RuntimeEnvironment.getApplication(), Activity_OrderList.class)
                .putStringArrayListExtra("seriesName", new ArrayList<>(Arrays.asList("RRS", "XFL"))));
        // The seriesName list with RRS and XFL keeps four of the consultant's five orders.
        assertEquals(4, Ui.list(filtered, R.id.rv_OrderList).getAdapter().getItemCount());
        // Brand, a single series and orderStatus together narrow the list to one row.
        filtered = App.start(new Intent(RuntimeEnvironment.getApplication(), Activity_OrderList.class)
                .putExtra("brand", "LAN").putStringArrayListExtra("seriesName", new ArrayList<>(Arrays.asList("RRS"))).putExtra("orderStatus", "confirmed"));
        assertEquals(1, Ui.list(filtered, R.id.rv_OrderList).getAdapter().getItemCount());
        App.awaitText(filtered, "孙先生");
    }

    /** The selected orders go to another consultant; the owner dialog needs a consultant. */
    @Test
    public void transferSelectedOrders() {
        Ui.login("consultant@dealer.example", null);
        Activity_OrderList list = openList();
        // The transfer button stays hidden until tv_OrderChangeOwner switches the list into
        // selection mode.
        assertFalse(list.findViewById(R.id.tv_ToChangeSelected).isShown());
        Ui.click(list, R.id.tv_OrderChangeOwner);
        assertTrue(list.findViewById(R.id.tv_ToChangeSelected).isShown());
        // The owner dialog opens even with nothing selected, but saving it without a chosen
        // consultant shows the prompt toast.
        Ui.click(list, R.id.tv_ToChangeSelected);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_Save).performClick();
        assertEquals("请选择销售顾问！", ShadowToast.getTextOfLatestToast());
        RecyclerView rows = Ui.list(list, R.id.rv_OrderList);
        // Marks only row 0 for the transfer, through its tv_ClickSelected view rather than a tap
        // on the row.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_ClickSelected).performClick();
        Ui.click(list, R.id.tv_ToChangeSelected);
        Dialog owner = ShadowDialog.getLatestDialog();
        // ll_ClickSelectOneUser opens a SingleChooseDialog, and Ui.choose picks the consultant by
        // the text of its item.
        owner.findViewById(R.id.ll_ClickSelectOneUser).performClick();
        Ui.choose("陈静");
        owner.findViewById(R.id.tv_Save).performClick();
        App.settle();
        // A newly opened list counts 4 of the former 5, because the one transferred order left
        // this consultant's list.
        assertEquals(4, Ui.count(openList(), R.id.rv_OrderList));
    }

    /** The search screen, opened from the list, finds orders by customer name or phone. */
    @Test
    public void searchOrders() {
        Ui.login("consultant@dealer.example", null);
        Activity_OrderList list = openList();
        // titlelayout_func_btn1 launches the search screen, which is then started from that
        // intent.
        Ui.click(list, R.id.titlelayout_func_btn1);
        Activity_SearchOrderList search = App.start(App.next(list));
        EditText keywords = search.findViewById(R.id.et_keywords);
        // An empty keyword search is answered with the prompt toast.
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入客户名称或手机号搜索订单", ShadowToast.getTextOfLatestToast());
        keywords.setText("13900000004");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        App.settle();
        assertEquals(1, Ui.list(search, R.id.rv_OrderList).getAdapter().getItemCount());
        App.awaitText(search, "冯女士");
    }

    /** Only consultants, sales managers and key-account managers get the create-order entry of the list. */
    @Test
    public void createEntryFollowsTheRole() {
        Ui.login("consultant@dealer.example", null);
        Activity_OrderList list = openList();
        // For a consultant the view with id filter is visible, and a click on it launches
        // Activity_CreateOrder.
        assertEquals(View.VISIBLE, list.findViewById(R.id.filter).getVisibility());
        Ui.click(list, R.id.filter);
        assertEquals(Activity_CreateOrder.class.getName(), App.next(list).getComponent().getClassName());
        // A second login with another account and no role choice; that user's list sets the same
        // view to GONE.
        Ui.login("bdc@dealer.example", null);
        assertEquals(View.GONE, openList().findViewById(R.id.filter).getVisibility());
    }

    /** Paging: ten orders a page; loading more adds the rest, and the end of the list loads nothing more. */
    @Test
    public void pagesEndAtTheLastOrder() {
        Ui.login("consultant@dealer.example", null);
        // Five existing orders plus these six give 11. The first page shows 10, one load-more adds
        // the 11th, and a second load-more leaves 11.
        List<TreeMap<String, Object>> orders = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            TreeMap<String, Object> order = new TreeMap<>();
            order.put("orderType", "retail");
            order.put("ownerType", "P");
            order.put("customerName", "客户" + i);
            // The last digit is the loop index, so each of the six orders has its own mobile
            // number.
            order.put("customerMobile", "1390000010" + i);
            order.put("viewBrandCode", "JAG");
            orders.add(order);
        }
        // A one-element array lets the anonymous callback set a flag that the await lambda below
        // can read.
        boolean[] saved = {false};
        HttpRequestHelper.postList("https://api.example", "/order-admin/v1/orders", orders, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                saved[0] = true;
            }
        });
        // Blocks until onSuccess has set the flag, so the list is not opened before the six orders
        // are saved.
        TestServer.await(() -> saved[0]);

        Activity_OrderList list = openList();
        XRefreshView refresh = list.findViewById(R.id.xRefreshView);
        assertEquals(10, Ui.count(list, R.id.rv_OrderList));
        // Each notifyLoadMore asks XRefreshView for the next page, and the following settle lets
        // that page arrive.
        refresh.notifyLoadMore();
        App.settle();
        assertEquals(11, Ui.count(list, R.id.rv_OrderList));
        refresh.notifyLoadMore();
        App.settle();
        assertEquals(11, Ui.count(list, R.id.rv_OrderList));
    }
}
