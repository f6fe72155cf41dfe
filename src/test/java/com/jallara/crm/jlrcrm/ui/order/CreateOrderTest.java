/*
 * Robolectric tests of the order form. They cover creating a two-car order from a lead, filling a
 * car from the stock list, editing a submitted order, and the order in which required-field toasts
 * appear. The helpers tapCar and pickCar drive each car block through the form's cars list,
 * tapping a field and then choosing an item in the picker it opens. Every test starts from a
 * restarted stub server with a consultant already logged in.
 */
package com.jallara.crm.jlrcrm.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.ui.leads.Activity_LeadsDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreateOrderTest {

    @Before
    public void server() {
        TestServer.restart();
        // The login follows the restart so it runs against the fresh server.
        Ui.login("consultant@dealer.example", null);
    }

    /**
     * Clicks a view inside car block number car; settle lets the picker appear before an item is
     * chosen. A null item only taps, for fields that open another screen or show a toast.
     */
    static void tapCar(Activity_CreateOrder form, int car, int id, String item) {
        form.cars.get(car).view.findViewById(id).performClick();
        App.settle();
        if (item != null) {
            Ui.choose(item);
        }
    }

    /**
     * Fields are tapped from brand down to interior, and a null value taps a field without
     * choosing anything. For example, at the first save below, car 2's config, exterior and
     * interior stay empty, so that save is refused.
     */
    static void pickCar(Activity_CreateOrder form, int car, String brand, String series, String year, String config, String exterior, String interior) {
        tapCar(form, car, R.id.tv_Brand, brand);
        tapCar(form, car, R.id.tv_Series, series);
        tapCar(form, car, R.id.tv_ModelYear, year);
        tapCar(form, car, R.id.tv_Config, config);
        tapCar(form, car, R.id.tv_Exterior, exterior);
        tapCar(form, car, R.id.tv_Interior, interior);
    }

    /** The form opened from lead detail saves one order per car; both show in the list, and the detail links the lead. */
    @Test
    public void createAnOrderForTwoCars() {
        Activity_LeadsDetail lead = App.start(new Intent(RuntimeEnvironment.getApplication(), Activity_LeadsDetail.class).putExtra("leadId", "20001"));
        App.awaitText(lead, "王先生");
        Ui.click(lead, R.id.btn_CreateOrder);
        Activity_CreateOrder form = App.start(App.next(lead));
        // The mobile number is prefilled from lead 20001.
        assertEquals("13800000001", ((EditText) form.findViewById(R.id.et_CustomerMobile)).getText().toString());
        Ui.click(form, R.id.ll_TypeView);
        Ui.choose("零售");
        Ui.click(form, R.id.ll_ownerType_layout);
        Ui.choose("个人");
        Ui.click(form, R.id.tv_CustomerConfirm);
        pickCar(form, 0, "路虎", "揽胜运动版", "2025", "揽胜运动版 P360 SE", "富士白", "乌木黑内饰");
        ((EditText) form.cars.get(0).view.findViewById(R.id.et_ContractPrice)).setText("688000");
        // Adds a second car block, which becomes index 1 in form.cars.
        Ui.click(form, R.id.tv_AddOrder);
        pickCar(form, 1, "捷豹", "XFL", "2024", null, null, null);
        Ui.click(form, R.id.tv_SaveOrder);
        // The toast numbers cars from 1, so index 1 is named car 2.
        assertEquals("请完善车辆2的车型信息", ShadowToast.getTextOfLatestToast());
        // All of car 2's fields are picked again, this time with config and colours.
        pickCar(form, 1, "捷豹", "XFL", "2024", "XFL P250 R-Dynamic SE", "埃格尔蓝", "象牙白内饰");
        Ui.click(form, R.id.tv_SaveOrder);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertEquals(true, form.isFinishing());

        // The list count includes the orders just saved.
        Activity_OrderList after = OrderListTest.openList();
        assertEquals(7, Ui.list(after, R.id.rv_OrderList).getAdapter().getItemCount());
        Ui.tap(after.findViewById(R.id.rv_OrderList), 1);
        Activity_OrderDetail detail = App.start(App.next(after));
        App.awaitText(detail, "王先生");
        App.awaitText(detail, "揽胜运动版");
        // The contract price typed as 688000 shows in the detail with two decimals.
        App.awaitText(detail, "688000.00");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_edit).getVisibility());
        // The title bar's function button opens the linked lead, carrying leadId 20001.
        Ui.click(detail, R.id.titlelayout_func_btn);
        assertEquals("20001", App.next(detail).getStringExtra("leadId"));
    }

    /** The form opens the stock list for the chosen model and takes the picked car's colour and trim. */
    @Test
    public void pickAStockCar() {
        Activity_CreateOrder form = App.start(new Intent(RuntimeEnvironment.getApplication(), Activity_CreateOrder.class));
        // With no series chosen, the stock button only raises a toast, and no screen opens.
        tapCar(form, 0, R.id.tv_Inventory, null);
        assertEquals("请先选择车系", ShadowToast.getTextOfLatestToast());
        // Exterior and interior are left unpicked so that they come from the stock car.
        pickCar(form, 0, "路虎", "揽胜运动版", "2025", "揽胜运动版 P400 HSE", null, null);
        tapCar(form, 0, R.id.tv_Inventory, null);
        Intent stock = App.next(form);
        ActivityInventoryList list = App.start(stock);
        RecyclerView rows = Ui.list(list, R.id.rv_InventoryList);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_selectItem).performClick();
        // The list's result intent is handed back to the form by hand, as Robolectric does not
        // route activity results between activities.
        shadowOf(form).receiveResult(stock, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        App.settle();
        assertEquals("圣托里尼黑", ((TextView) form.cars.get(0).view.findViewById(R.id.tv_Exterior)).getText().toString());
        assertEquals("象牙白内饰", ((TextView) form.cars.get(0).view.findViewById(R.id.tv_Interior)).getText().toString());
    }

    /** Edit: a submitted order opens in the form from its detail; the changed customer shows in the detail. */
    @Test
    public void editAnOrder() {
        Activity_OrderDetail detail = OrderDetailTest.detail("RO202500002");
        Ui.click(detail, R.id.btn_edit);
        Activity_CreateOrder form = App.start(App.next(detail));
        assertEquals("钱先生", ((EditText) form.findViewById(R.id.et_CustomerName)).getText().toString());
        // The form shows the stored price without decimals, while the detail shows 688000.00.
        assertEquals("688000", ((EditText) form.cars.get(0).view.findViewById(R.id.et_ContractPrice)).getText().toString());
        ((EditText) form.findViewById(R.id.et_CustomerName)).setText("钱总");
        Ui.click(form, R.id.tv_SaveOrder);
        assertTrue(form.isFinishing());
        // A freshly opened detail reads the order back from the server.
        App.awaitText(OrderDetailTest.detail("RO202500002"), "钱总");
    }

    /** The form asks for the order type, the owner type, the customer (named after the owner type) and the contact, in that order. */
    @Test
    public void requiredFieldMessages() {
        // Opened without a lead, so every customer field starts empty.
        Activity_CreateOrder form = App.start(new Intent(RuntimeEnvironment.getApplication(), Activity_CreateOrder.class));
        Ui.click(form, R.id.tv_SaveOrder);
        assertEquals("请选择订单类型", ShadowToast.getTextOfLatestToast());
        Ui.click(form, R.id.ll_TypeView);
        Ui.choose("大客户");
        Ui.click(form, R.id.tv_SaveOrder);
        assertEquals("请选择车主类型", ShadowToast.getTextOfLatestToast());
        Ui.click(form, R.id.ll_ownerType_layout);
        Ui.choose("公司");
        Ui.click(form, R.id.tv_SaveOrder);
        // With owner type company, the customer check asks for company name and phone.
        assertEquals("公司名称和公司电话不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_CustomerName)).setText("上海示例贸易有限公司");
        ((EditText) form.findViewById(R.id.et_CustomerMobile)).setText("02150000000");
        Ui.click(form, R.id.tv_SaveOrder);
        assertEquals("请填写联系人", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_ContactName)).setText("韩经理");
        ((EditText) form.findViewById(R.id.et_ContactMobile)).setText("13900000077");
        Ui.click(form, R.id.tv_SaveOrder);
        // Once the customer and contact checks pass, the first car's model check comes last.
        assertEquals("请完善车辆1的车型信息", ShadowToast.getTextOfLatestToast());
    }
}
