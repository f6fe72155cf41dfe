/*
 * Robolectric tests of the main screen after login, run against the StubServer's seed data, which
 * is restarted before each test. Users log in as the consultant, the used-car user, the manager
 * (picking a role) or the GM/Sales user of the legacy MainActivity. The tests check the counters
 * and the sections each role shows, the lists each counter opens with their Intent extras, and
 * switching roles. They also cover the reminder dialogs forced by server data, notices and
 * products, leaving the app with a second back press, and the picker data preloaded into the
 * static SalesToolkitConfig. Data a check needs is changed in the server tables before the login
 * that reads it, and static config fields are cleared where a test needs them loaded again.
 */
package com.jallara.crm.jlrcrm.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.ui.appointment.ActivityAppointmentList;
import com.jallara.crm.jlrcrm.ui.follow_traffic.Activity_ToBeFollowedPassengerFlowList;
import com.jallara.crm.jlrcrm.ui.order.Activity_NLevelOrderOrLostList;
import com.jallara.crm.jlrcrm.ui.order.Activity_OrderList;
import com.jallara.crm.jlrcrm.ui.review.Activity_ReviewLeadList;
import com.jallara.crm.jlrcrm.ui.task.Activity_TaskList;
import com.jallara.crm.jlrcrm.ui.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.endpoint.SalesToolkitConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Restarting the server for each test undoes the table edits that earlier tests made.
     */
    @Before
    public void server() {
        Home.restart();
    }

    /**
     * Clicks tab0 and waits for the reload, so later counter reads see that tab's numbers.
     */
    private static void all(Activity main) {
        main.findViewById(R.id.tab0).performClick();
        App.settle();
    }

    /**
     * A view counts as shown only if it exists, still has a parent and is itself VISIBLE. A
     * section removed from the layout fails the parent check, and one hidden by visibility fails
     * the last check.
     */
    private static boolean shown(Activity main, int id) {
        View v = main.findViewById(id);
        return v != null && v.getParent() != null && v.getVisibility() == View.VISIBLE;
    }

    /** Opens the list a counter starts and checks its class and the rows it shows. */
    private static Intent drill(Activity main, int counter, Class<?> list, int rows) {
        // Checks that the counter's click started the expected class, then starts that screen and
        // counts the rows of its longest list. The Intent is returned so the caller can check its
        // extras.
        Intent intent = Home.click(main, counter);
        assertEquals(list.getName(), intent.getComponent().getClassName());
        Activity screen = App.start(intent);
        App.settle();
        assertEquals(rows, Home.rows(screen).size());
        return intent;
    }

    @Test
    public void theConsultantsDashboardShowsTheServersCounts() {
        // Each expected number is the count of matching rows in the server's seed data for the
        // consultant.
        Activity_Main main = Home.main("consultant@dealer.example");
        all(main);
        assertEquals("2", Home.text(main, R.id.tv_MineTodayFollowTask));
        assertEquals("2", Home.text(main, R.id.traffic));
        assertEquals("1", Home.text(main, R.id.tv_in_progress_appointment_number));
        assertEquals("3", Home.text(main, R.id.tv_all_appointments_number));
        assertEquals("我的预约", Home.text(main, R.id.tv_appointment_title));
        assertEquals("4", Home.text(main, R.id.leads_total));
        assertTrue(App.texts(main).contains("邀约到店"));
        // Neither the review section nor the shop section is shown for the consultant role.
        assertFalse(shown(main, R.id.li_Review));
        assertFalse(shown(main, R.id.li_ShopMission));
        // the grade tabs filter the lead counts: only lead 20003 (grade B) has open tasks of one subject
        main.findViewById(R.id.tab3).performClick();
        App.settle();
        assertEquals("1", Home.text(main, R.id.leads_total));
    }

    @Test
    public void managerUsedCarAndLegacyHomesFollowTheRoleLevel() {
        // right after login the used-car specialist's counter shows the dealer's pending used-car tasks
        SalesToolkitConfig.dealerData = null;
        // dealerData is cleared first, so the count is checked without dealer data that an earlier
        // test left in the static config.
        assertEquals("2", Home.text(Home.main("usedcar@dealer.example"), R.id.tv_MineTodayFollowTask));

        // As the manager, the home shows the review and shop sections and drops the traffic
        // layout.
        Activity_Main main = Home.main("manager@dealer.example", "销售经理");
        assertTrue(shown(main, R.id.li_Review));
        assertTrue(shown(main, R.id.li_ShopMission));
        assertFalse(shown(main, R.id.traffic_layout));
        assertEquals("1", Home.text(main, R.id.tv_LeadDefeatNum));
        assertEquals("0", Home.text(main, R.id.tv_LeadDTransferNum));
        assertEquals("1", Home.text(main, R.id.tv_OrderDefeatNum));
        // The shop counter reads 3, where the consultant's own counter reads 2.
        assertEquals("3", Home.text(main, R.id.tv_ShopTodayFollowTask));
        // The appointment title also follows the role: the manager sees "门店预约" and the consultant
        // sees "我的预约".
        assertEquals("门店预约", Home.text(main, R.id.tv_appointment_title));

        // The legacy shell is reached with the GM/Sales radio. Awaiting the title text holds the
        // test until its notices have loaded.
        MainActivity legacy = Home.legacy("gm01");
        App.awaitText(legacy, "本周末揽胜运动版品鉴之夜");
        assertTrue(App.texts(legacy).containsAll(java.util.Arrays.asList("线索", "品牌技术", "更多", "首页", "知识库", "日历")));
        assertTrue(App.texts(legacy).contains("卫士"));
    }

    @Test
    public void eachCounterOpensItsFilteredList() {
        Activity_Main main = Home.main("consultant@dealer.example");
        all(main);
        // The list extras carry today's date in the form yyyy-MM-dd. Both dates come from the
        // device clock, so the two sides can differ only if the test runs across midnight.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Intent tasks = drill(main, R.id.li_MineTodayFollowTask, Activity_TaskList.class, 2);
        // 1001 is the consultant's owner id, the same uid that MenuTest finds in the mini-program
        // order URL.
        assertEquals(1001L, tasks.getLongExtra("ownerId", -1));
        assertEquals(today, tasks.getStringExtra("startPlanTime"));
        assertEquals(today, tasks.getStringExtra("planTime"));
        // The overdue counter opens the same task list with status 3, and it has no rows in the
        // seed data.
        assertEquals(3, drill(main, R.id.li_MineOverDueFollowTask, Activity_TaskList.class, 0).getIntExtra("status", 0));
        drill(main, R.id.traffic_layout, Activity_ToBeFollowedPassengerFlowList.class, 2);
        // The two appointment counters differ only in LIST_BIZ_TYPE: TBC gives 1 row and ALL gives
        // 4.
        assertEquals("TBC", drill(main, R.id.li_pending_follow_up_appointment, ActivityAppointmentList.class, 1).getStringExtra("LIST_BIZ_TYPE"));
        assertEquals("ALL", drill(main, R.id.li_all_appointments, ActivityAppointmentList.class, 4).getStringExtra("LIST_BIZ_TYPE"));
        assertEquals("confirmed", drill(main, R.id.confirmedOrder_layout, Activity_OrderList.class, 1).getStringExtra("orderStatus"));
        // a subject row of the lead card opens the tasks of that subject
        LinearLayout row = (LinearLayout) ((android.widget.ListView) main.findViewById(R.id.listview)).getAdapter().getView(0, null, null);
        Intent subject = Home.click(main, row);
        assertEquals(Activity_TaskList.class.getName(), subject.getComponent().getClassName());
        assertEquals(1, Home.rows(App.start(subject)).size());

        Activity_Main mgr = Home.main("manager@dealer.example", "销售经理");
        // The review counters both open Activity_ReviewLeadList, told apart by bizType: 1 for lost
        // leads and 2 for transfers.
        assertEquals(1, drill(mgr, R.id.li_LeadDefeat, Activity_ReviewLeadList.class, 1).getIntExtra("bizType", 0));
        assertEquals(2, drill(mgr, R.id.li_LeadTransfer, Activity_ReviewLeadList.class, 0).getIntExtra("bizType", 0));
        assertEquals(2, drill(mgr, R.id.li_OrderDefeat, Activity_NLevelOrderOrLostList.class, 1).getIntExtra("type", 0));
        // The shop's today counter passes ownerId 0, where the consultant's passes 1001, and its
        // list shows 3 rows, matching its counter.
        assertEquals(0L, drill(mgr, R.id.li_ShopTodayFollowTask, Activity_TaskList.class, 3).getLongExtra("ownerId", -1));
        // The expected row count is read from the counter's own text, so this check holds whatever
        // the overdue count is.
        drill(mgr, R.id.li_ShopOverDueFollowTask, Activity_TaskList.class, Integer.parseInt(Home.text(mgr, R.id.tv_ShopOverDueFollowTask)));
    }

    @Test
    public void switchingRoleRebuildsTheHome() {
        Activity_Main consultant = Home.main("consultant@dealer.example");
        // The consultant has a single role, so the switch icon only shows a toast.
        consultant.findViewById(R.id.iv_SwitchRole).performClick();
        assertEquals("当前账户没有可切换的角色", ShadowToast.getTextOfLatestToast());

        Activity_Main main = Home.main("manager@dealer.example", "销售经理");
        assertTrue(shown(main, R.id.li_Review));
        main.findViewById(R.id.iv_SwitchRole).performClick();
        // The latest dialog is the role switcher, and it holds the same rv_Roles list as
        // Activity_ChooseRole.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView roles = dialog.findViewById(R.id.rv_Roles);
        Home.clickRow(roles, Home.indexOf(roles, "销售顾问"));
        // the picked role shows its tick
        android.widget.ImageView tick = roles.findViewHolderForAdapterPosition(Home.indexOf(roles, "销售顾问")).itemView.findViewById(R.id.iv_Select);
        assertTrue(tick.isShown() && tick.getDrawable() != null);
        // Confirming the dialog stores the new role code and rebuilds the same Activity_Main in
        // place, with the consultant's sections.
        dialog.findViewById(R.id.dialog_right_btn).performClick();
        App.settle();
        assertEquals("sales_consultant", SalesToolkitConfig.getRoleCode());
        assertFalse(shown(main, R.id.li_Review));
        assertTrue(shown(main, R.id.traffic_layout));
        assertEquals("我的预约", Home.text(main, R.id.tv_appointment_title));
    }

    @Test
    public void unhandledOrdersForceAReminder() {
        // the car of the consultant's confirmed order arrives at the dealer
        Home.row("orders", "orderNo", "RO202500001").addProperty("orderResourceStatus", "arrived_dealership");
        // The login happens after the order edit, so the home's check on load sees one arrived car
        // and raises the dialog at once.
        Activity_Main main = Home.main("consultant@dealer.example");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您有1个已到店车辆的订单待交车，请尽快处理", ((TextView) dialog.findViewById(R.id.message_tip)).getText().toString());
        assertEquals("退出登录", ((TextView) dialog.findViewById(R.id.delay_process)).getText().toString());
        dialog.findViewById(R.id.go_process).performClick();
        // go_process opens the confirmed-order list, the same list the confirmed-order counter
        // opens.
        Intent orders = App.next(main);
        assertEquals(Activity_OrderList.class.getName(), orders.getComponent().getClassName());
        assertEquals("confirmed", orders.getStringExtra("orderStatus"));
    }

    @Test
    public void strongTasksRemindOfNLevelAndLostOrders() {
        // Marks the first centerTasks row as a strong reminder before login, so the reminder
        // dialog appears at once.
        Home.table("centerTasks").get(0).addProperty("taskStrongRemind", 1);
        Activity_Main main = Home.main("consultant@dealer.example");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("当前有N级订单未处理，请前往处理!", ((TextView) dialog.findViewById(R.id.message_tip)).getText().toString());
        dialog.findViewById(R.id.go_process).performClick();
        Intent list = App.next(main);
        assertEquals(Activity_NLevelOrderOrLostList.class.getName(), list.getComponent().getClassName());
        // The consultant's reminder opens the list with type 1. The manager's opens it with type
        // 0, and the manager's lost-order counter uses type 2.
        assertEquals(1, list.getIntExtra("type", -1));

        // The manager gets a different message from the same data.
        Activity_Main mgr = Home.main("manager@dealer.example", "销售经理");
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("当前有待处理的战败订单，请前往处理！", ((TextView) dialog.findViewById(R.id.message_tip)).getText().toString());
        dialog.findViewById(R.id.go_process).performClick();
        assertEquals(0, App.next(mgr).getIntExtra("type", -1));
    }

    @Test
    public void homeContentOpensNoticesAndProducts() {
        Activity_Main main = Home.main("consultant@dealer.example");
        // The notice container holds one child per notice, 2 in the seed data. The first opens
        // WebActivity on the detail page.
        LinearLayout notices = main.findViewById(R.id.container);
        assertEquals(2, notices.getChildCount());
        Intent notice = Home.click(main, notices.getChildAt(0));
        assertEquals(WebActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("活动详情", notice.getStringExtra("title"));
        assertTrue(notice.getStringExtra("url").endsWith("/files/detail.html"));

        // tb1 shows the product pager. Home.texts(cars) is the failure message, so a wrong count
        // prints the pager's texts.
        main.findViewById(R.id.tb1).performClick();
        ViewPager cars = main.findViewById(R.id.viewpager);
        assertEquals(Home.texts(cars), 2, cars.getAdapter().getCount());
        Intent car = Home.click(main, cars.getChildAt(0).findViewById(R.id.appointment));
        assertEquals("车款详情", car.getStringExtra("title"));

        // the live room of the GM/Sales home, behind "更多"
        MainActivity legacy = Home.legacy("gm01");
        // MenuTest.cells builds and clicks each grid cell, mapping its label to the Intent it
        // started. The legacy grid has 8 cells.
        java.util.Map<String, Intent> menu = MenuTest.cells(legacy, legacy.findViewById(R.id.gridview));
        assertEquals(8, menu.size());
        Activity_FunctionList more = App.start(menu.get("更多"));
        // The live-room cell sits in the function list behind "更多" and opens WebActivity with
        // isliveRoom set.
        Intent live = MenuTest.cells(more, more.findViewById(R.id.gridview)).get("透明车间直播");
        assertEquals(WebActivity.class.getName(), live.getComponent().getClassName());
        assertTrue(live.getBooleanExtra("isliveRoom", false));
        assertTrue(live.getStringExtra("url").endsWith("/files/detail.html"));
    }

    @Test
    public void backTwiceLeavesTheApp() {
        Activity_Main main = Home.main("consultant@dealer.example");
        // The first back press only shows a toast and leaves the screen open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A manager whose checkExit throws turns the app's exit call into a SecurityException in
        // this test instead of ending the JVM. The empty checkPermission lets every other check
        // pass, including the one made when the previous manager is put back in finally.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Reached only if the second back press returned without trying to exit.
            throw new AssertionError("the app did not exit");
        } catch (SecurityException exit) {
            // The activity is already finishing when the exit is attempted.
            assertTrue(main.isFinishing());
        } finally {
            // The manager is restored even when an assertion fails, so later tests run under the
            // previous manager.
            System.setSecurityManager(before);
        }
    }

    @Test
    public void theMainScreenPreloadsThePickers() {
        // The static caches are emptied so that only this screen's preloads can fill them. Two of
        // them are set to empty lists instead of null because they are later checked with isEmpty.
        SalesToolkitConfig.metaDataList = null;
        SalesToolkitConfig.channelZeroList = new java.util.ArrayList<>();
        SalesToolkitConfig.peopleList = new java.util.ArrayList<>();
        SalesToolkitConfig.cachedStatusOptions = null;
        SalesToolkitConfig.brandList = null;
        Activity_Main main = Home.main("consultant@dealer.example");
        // the preloads start 500 ms after the screen opens
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        App.settle();
        // the leads filter's brand grids are filled on its first open, and its 重置 clears them
        com.jallara.crm.jlrcrm.view.dialog.LeadsFilterDialog filter = new com.jallara.crm.jlrcrm.view.dialog.LeadsFilterDialog(main);
        filter.show();
        assertTrue(((android.widget.GridView) filter.findViewById(R.id.filter_jar_gv)).getAdapter().getCount() > 0);
        // The assertions after 重置 check that the static config still holds every preloaded list
        // and that the first status option is "XFL".
        filter.findViewById(R.id.clear).performClick();
        assertNotNull(SalesToolkitConfig.metaDataList);
        assertFalse(SalesToolkitConfig.channelZeroList.isEmpty());
        assertFalse(SalesToolkitConfig.peopleList.isEmpty());
        assertNotNull(SalesToolkitConfig.dealerData);
        assertEquals("XFL", SalesToolkitConfig.cachedStatusOptions.get(0).name);

        // the legacy shell loads the gateway's metadata
        SalesToolkitConfig.provinceList = null;
        // Cleared again so that the await below can pass only if the legacy shell loads these
        // fields itself.
        SalesToolkitConfig.secondaryBrandList = null;
        SalesToolkitConfig.metaList = null;
        Home.legacy("gm01");
        // Waits until every one of these fields is filled, including reason and a non-empty
        // channelOptions.
        TestServer.await(() -> SalesToolkitConfig.provinceList != null && SalesToolkitConfig.secondaryBrandList != null
                && SalesToolkitConfig.metaList != null && SalesToolkitConfig.reason != null && !SalesToolkitConfig.channelOptions.isEmpty());
    }
}
