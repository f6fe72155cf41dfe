package com.jallara.crm.jlrcrm.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CreateOrderTest {

    @Before
    public void server() {
        TestServer.restart();
        Ui.login("consultant@dealer.example", null);
    }

    static void tapCar(Activity_CreateOrder form, int car, int id, String item) {
        form.cars.get(car).view.findViewById(id).performClick();
        App.settle();
        if (item != null) {
            Ui.choose(item);
        }
    }

    static void pickCar(Activity_CreateOrder form, int car, String brand, String series, String year, String config, String exterior, String interior) {
        tapCar(form, car, R.id.tv_Brand, brand);
        tapCar(form, car, R.id.tv_Series, series);
        tapCar(form, car, R.id.tv_ModelYear, year);
        tapCar(form, car, R.id.tv_Config, config);
        tapCar(form, car, R.id.tv_Exterior, exterior);
        tapCar(form, car, R.id.tv_Interior, interior);
    }

    /** I7: the form opened from the order list saves one order per car; both show in the list and in their detail. */
    @Test
    public void createAnOrderForTwoCars() {
        Activity_OrderList list = OrderListTest.openList();
        Ui.click(list, R.id.filter);
        Activity_CreateOrder form = App.start(App.next(list));
        Ui.click(form, R.id.ll_TypeView);
        Ui.choose("零售");
        Ui.click(form, R.id.ll_ownerType_layout);
        Ui.choose("个人");
        ((EditText) form.findViewById(R.id.et_CustomerName)).setText("褚先生");
        ((EditText) form.findViewById(R.id.et_CustomerMobile)).setText("13900000088");
        Ui.click(form, R.id.tv_CustomerConfirm);
        pickCar(form, 0, "路虎", "揽胜运动版", "2025", "揽胜运动版 P360 SE", "富士白", "乌木黑内饰");
        ((EditText) form.cars.get(0).view.findViewById(R.id.et_ContractPrice)).setText("688000");
        Ui.click(form, R.id.tv_AddOrder);
        pickCar(form, 1, "捷豹", "XFL", "2024", null, null, null);
        Ui.click(form, R.id.tv_SaveOrder);
        assertEquals("请完善车辆2的车型信息", ShadowToast.getTextOfLatestToast());
        pickCar(form, 1, "捷豹", "XFL", "2024", "XFL P250 R-Dynamic SE", "埃格尔蓝", "象牙白内饰");
        Ui.click(form, R.id.tv_SaveOrder);
        assertEquals(true, form.isFinishing());

        Activity_OrderList after = OrderListTest.openList();
        assertEquals(7, Ui.list(after, R.id.rv_OrderList).getAdapter().getItemCount());
        Ui.tap(after.findViewById(R.id.rv_OrderList), 1);
        Activity_OrderDetail detail = App.start(App.next(after));
        App.awaitText(detail, "褚先生");
        App.awaitText(detail, "揽胜运动版");
        App.awaitText(detail, "688000.00");
    }
}
