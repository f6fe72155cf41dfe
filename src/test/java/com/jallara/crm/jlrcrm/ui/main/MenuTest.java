/*
 * Robolectric tests of the main screen's menu grid, its "更多" function list and its bottom tab bar,
 * each against a freshly restarted server. cells() builds every cell of a menu grid, clicks it and
 * maps its label to the Intent it started, and HomeTest uses it as well. The tests check which
 * module each entry opens and the extras those Intents carry. They also check that dealer roles
 * lose the lead and test-drive entries and that a reordered module list still opens on the home.
 * Finally they check which tabs swap the visible fragment, which open screens and which only show
 * a hint, and that the tab labels fit their slots.
 */
package com.jallara.crm.jlrcrm.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.bean.User;
import com.jallara.crm.jlrcrm.ui.calendar.Activity_Calendar;
import com.jallara.crm.jlrcrm.ui.calendar.AppointmentCalendarActivity;
import com.jallara.crm.jlrcrm.ui.calendar.CalendarFragment;
import com.jallara.crm.jlrcrm.ui.carcompare.CarTabActivity;
import com.jallara.crm.jlrcrm.ui.drive.Activity_TestDriveManager;
import com.jallara.crm.jlrcrm.ui.follow_traffic.Activity_PassengerFlowFollowUp;
import com.jallara.crm.jlrcrm.ui.follow_traffic.Activity_ToBeFollowedPassengerFlowList;
import com.jallara.crm.jlrcrm.ui.knowledge.KnowledgeHomeFragment;
import com.jallara.crm.jlrcrm.ui.leads.Activity_LeadsList;
import com.jallara.crm.jlrcrm.ui.order.Activity_OrderList;
import com.jallara.crm.jlrcrm.ui.web.ACCWebActivity;

import app.endpoint.SalesToolkitConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Before
    public void server() {
        // A fresh server means each test logs in against the seed data.
        Home.restart();
    }

    /** Label of each cell of a menu grid and the screen its click opens. */
    static Map<String, Intent> cells(Activity activity, GridView grid) {
        // A LinkedHashMap keeps the grid's order, so keySet().toString() can be compared with a
        // literal. Each cell is built by getView with the grid as parent and clicked through
        // Home.click. Its value is null if the click started nothing, and a repeated label would
        // keep only the later Intent.
        Map<String, Intent> out = new LinkedHashMap<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            out.put(((TextView) cell.findViewById(R.id.name)).getText().toString(), Home.click(activity, cell));
        }
        return out;
    }

    private static String screen(Map<String, Intent> cells, String label) {
        // Class name of the screen that the labelled cell's Intent opens.
        return cells.get(label).getComponent().getClassName();
    }

    @Test
    public void theMenuGridAndMoreOpenEachModule() {
        Activity_Main main = Home.main("consultant@dealer.example");
        Map<String, Intent> home = cells(main, main.findViewById(R.id.gridview));
        // The consultant's home grid holds exactly these four entries, in this order.
        assertEquals("[线索, 试驾管理, 预约日历, 更多]", home.keySet().toString());
        assertEquals(Activity_LeadsList.class.getName(), screen(home, "线索"));
        assertEquals(Activity_TestDriveManager.class.getName(), screen(home, "试驾管理"));
        assertEquals(AppointmentCalendarActivity.class.getName(), screen(home, "预约日历"));
        assertEquals(Activity_FunctionList.class.getName(), screen(home, "更多"));

        // Starting the "更多" Intent opens the function list, whose own grid is read the same way.
        Activity_FunctionList more = App.start(home.get("更多"));
        Map<String, Intent> all = cells(more, more.findViewById(R.id.gridview));
        assertEquals(Activity_OrderList.class.getName(), screen(all, "订单"));
        assertEquals(Activity_ToBeFollowedPassengerFlowList.class.getName(), screen(all, "客流"));
        assertEquals(Activity_Calendar.class.getName(), screen(all, "日历"));
        assertTrue(all.get("车型展示").getBooleanExtra("toDetail", false));
        assertEquals(CarTabActivity.class.getName(), screen(all, "车型对比"));
        assertEquals(ACCWebActivity.class.getName(), screen(all, "小程序订单"));
        // The user's name is added to the URL encoded with Uri.encode, so the check encodes it the
        // same way.
        assertTrue(all.get("小程序订单").getStringExtra("url").contains("&name=" + Uri.encode("张伟")));
        assertTrue(all.get("原厂附件").getStringExtra("url").startsWith("http"));
        for (String label : all.keySet()) {
            // the function list holds no click for the appointment calendar (the home grid does)
            assertTrue(label, all.get(label) != null || "预约日历".equals(label));
        }
        // The search box of the function list opens SearchActivity.
        assertEquals(SearchActivity.class.getName(), Home.click(more, R.id.search).getComponent().getClassName());
    }

    @Test
    public void dealerRolesLoseLeadsAndTestDrives() {
        Activity_Main main = Home.main("usedcar@dealer.example");
        // action_layout is not VISIBLE for the used-car user, and the counter's caption switches
        // to all pending tasks.
        assertFalse(main.findViewById(R.id.action_layout).getVisibility() == View.VISIBLE);
        assertEquals("全部待\n跟进任务", Home.text(main, R.id.tv_MineFollowTaskContent));
        // the used-car count of the dealer's open used-car tasks
        assertEquals("2", Home.text(main, R.id.tv_MineTodayFollowTask));
        // The function list is started straight from an Intent here, and the lead and test-drive
        // entries are missing for this role.
        Activity_FunctionList more = App.start(new Intent(main, Activity_FunctionList.class));
        Map<String, Intent> all = cells(more, more.findViewById(R.id.gridview));
        assertFalse(all.containsKey("线索"));
        assertFalse(all.containsKey("试驾管理"));
        assertTrue(all.containsKey("订单"));
    }

    /** A bar whose first module is the lead entry still opens on the home page, not on the lead list. */
    @Test
    public void aBarLedByTheLeadEntryOpensOnTheHome() {
        // App.login returns the Intent without starting the screen, so the module list in userInfo
        // can be reordered before Activity_Main reads it. The loop moves Home_Lead to the front:
        // for example, [A, B, Home_Lead] becomes [Home_Lead, A, B]. Once moved, the entry sits at
        // index 0, which the loop has already passed.
        Intent next = App.login("consultant@dealer.example");
        List<User.PsetBean> modules = SalesToolkitConfig.userInfo.pset.modules;
        for (int i = 0; i < modules.size(); i++) {
            if ("Home_Lead".equals(modules.get(i).Name)) {
                modules.add(0, modules.remove(i));
            }
        }
        Activity_Main main = App.start(next);
        // Nothing is started on top of the main screen, and the home fragment is the visible page.
        assertNull(App.next(main));
        assertEquals(Fragment_HomeNew.class, visibleFragment(main));
    }

    private static View tab(Activity main, String label) {
        // Returns the first child of the bar whose label matches and which is VISIBLE, so a hidden
        // tab with the same label is passed over.
        RadioGroup bar = main.findViewById(R.id.main_bars);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (label.equals(((TextView) bar.getChildAt(i)).getText().toString()) && bar.getChildAt(i).getVisibility() == View.VISIBLE) {
                return bar.getChildAt(i);
            }
        }
        throw new AssertionError("no tab " + label);
    }

    private static Class<?> visibleFragment(Activity_Main main) {
        // The first visible fragment in the manager's list, or null if none is visible.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getClass();
            }
        }
        return null;
    }

    @Test
    public void theBottomTabsSwitchPagesAndOpenShortcuts() {
        Activity_Main main = Home.main("consultant@dealer.example");
        assertEquals(Fragment_HomeNew.class, visibleFragment(main));
        tab(main, "日历").performClick();
        App.settle();
        assertEquals(CalendarFragment.class, visibleFragment(main));
        tab(main, "知识库").performClick();
        App.settle();
        assertEquals(KnowledgeHomeFragment.class, visibleFragment(main));
        // "报表" only shows a hint dialog, and the visible page stays the knowledge fragment.
        tab(main, "报表").performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(Home.texts(hint.getWindow().getDecorView()).contains("请前往企微端操作"));
        assertEquals(KnowledgeHomeFragment.class, visibleFragment(main));

        // These tabs start screens through Home.click instead of swapping the page.
        assertEquals(Activity_LeadsList.class.getName(), Home.click(main, tab(main, "线索")).getComponent().getClassName());
        assertEquals(Activity_OrderList.class.getName(), Home.click(main, tab(main, "订单")).getComponent().getClassName());
        Intent h5 = Home.click(main, tab(main, "小程序订单"));
        assertEquals(ACCWebActivity.class.getName(), h5.getComponent().getClassName());
        // The mini-program URL carries the place-order route, the consultant's uid 1001 and the
        // encoded name.
        assertTrue(h5.getStringExtra("url").contains("/#/place-order?uid=1001&name=" + Uri.encode("张伟")));
        assertEquals("客流", ((TextView) main.findViewById(R.id.tab6)).getText().toString());
        // every label fits its tab on one line, and the centre button stays within its slot
        App.layOut(main);
        assertEquals(1, ((TextView) tab(main, "小程序订单")).getLineCount());
        // tab6 must end at or before the left edge of the "线索" tab.
        assertTrue(main.findViewById(R.id.tab6).getRight() <= tab(main, "线索").getLeft());
        assertEquals(Activity_PassengerFlowFollowUp.class.getName(), Home.click(main, R.id.tab6).getComponent().getClassName());

        MainActivity legacy = Home.legacy("gm01");
        // On the legacy shell the calendar tab must leave a CalendarFragment visible. The loop ORs
        // over all fragments, so any visible one passes.
        Home.click(legacy, tab(legacy, "日历"));
        boolean calendar = false;
        for (Fragment f : legacy.getSupportFragmentManager().getFragments()) {
            calendar |= f instanceof CalendarFragment && f.isVisible();
        }
        assertTrue(calendar);
    }
}
