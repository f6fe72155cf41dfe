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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    StubServer server;

    @Before
    public void server() {
        server = TestServer.restart();
    }

    static Activity_OrderList openList() {
        return App.start(new Intent(RuntimeEnvironment.getApplication(), Activity_OrderList.class));
    }

    /** I1: a consultant sees his own orders; the filter panel narrows them to confirmed contracts. */
    @Test
    public void listAndFilterOrders() {
        Ui.login("consultant@dealer.example", null);
        Activity_OrderList list = openList();
        assertEquals(5, Ui.list(list, R.id.rv_OrderList).getAdapter().getItemCount());
        App.awaitText(list, "孙先生");

        Ui.click(list, R.id.titlelayout_func_btn);
        Dialog filter = ShadowDialog.getLatestDialog();
        Ui.tap(filter.findViewById(R.id.rv_contract_status), 1);
        filter.findViewById(R.id.btn_confirm).performClick();
        App.settle();
        assertEquals(2, Ui.list(list, R.id.rv_OrderList).getAdapter().getItemCount());
        App.awaitText(list, "蒋先生");
    }

    /** I2: the selected orders go to another consultant. */
    @Test
    public void transferSelectedOrders() {
        Ui.login("consultant@dealer.example", null);
        Activity_OrderList list = openList();
        Ui.click(list, R.id.tv_OrderChangeOwner);
        RecyclerView rows = Ui.list(list, R.id.rv_OrderList);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_ClickSelected).performClick();
        Ui.click(list, R.id.tv_ToChangeSelected);
        Dialog owner = ShadowDialog.getLatestDialog();
        owner.findViewById(R.id.ll_ClickSelectOneUser).performClick();
        Ui.choose("陈静");
        owner.findViewById(R.id.tv_Save).performClick();
        App.settle();
        assertEquals(4, Ui.count(openList(), R.id.rv_OrderList));
    }

    /** I3: the search screen, opened from the list, finds orders by customer name or phone. */
    @Test
    public void searchOrders() {
        Ui.login("consultant@dealer.example", null);
        Activity_OrderList list = openList();
        Ui.click(list, R.id.titlelayout_func_btn1);
        Activity_SearchOrderList search = App.start(App.next(list));
        EditText keywords = search.findViewById(R.id.et_keywords);
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入客户名称或手机号搜索订单", ShadowToast.getTextOfLatestToast());
        keywords.setText("13900000004");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        App.settle();
        assertEquals(1, Ui.list(search, R.id.rv_OrderList).getAdapter().getItemCount());
        App.awaitText(search, "冯女士");
    }
}
