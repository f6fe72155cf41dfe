/*
 * Robolectric tests of the account screens: the detail screen is started the way global search
 * starts it, with an Account that carries only an Id in the "account" extra, and the list screen
 * is driven from launch through to its search screen. Each test begins after TestServer.restart()
 * and a consultant login. The assertions read view texts, toasts and the next started intent that
 * the screens produce.
 */
package com.jallara.crm.jlrcrm.ui.account;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.bean.Account;
import com.jallara.crm.jlrcrm.ui.leads.Activity_LeadsDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.jallara.crm.jlrcrm.TestServer.await;
import static com.jallara.crm.jlrcrm.ui.knowledge.Rows.count;
import static com.jallara.crm.jlrcrm.ui.knowledge.Rows.row;
import static com.jallara.crm.jlrcrm.ui.knowledge.Rows.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Runs before every test, so each test starts after its own TestServer.restart() with the same
     * consultant logged in.
     */
    @Before
    public void server() {
        TestServer.restart();
        App.login("consultant@dealer.example");
    }

    /** The detail screen as global search opens it, with the account row it found. */
    private static AccountDetailActivity detail(String id) {
        // Only Id is set here, so the name, phone and vehicles asserted later must come from what
        // the screen loads for that id.
        Account found = new Account();
        found.Id = id;
        return App.start(new Intent(RuntimeEnvironment.getApplication(), AccountDetailActivity.class).putExtra("account", found));
    }

    /**
     * Casts the view found by id to TextView; an id missing from the layout fails here rather than
     * in the assertion.
     */
    private static String text(AccountDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void anAccountShowsItsInfoVehiclesAndOpensItsLead() {
        AccountDetailActivity a = detail("A001");
        // The fields are read only after the name appears, because the account's details are not
        // on screen when the activity starts.
        App.awaitText(a, "王先生");
        assertEquals("13800000001", text(a, R.id.mobile));
        assertEquals("Land Rover", text(a, R.id.CurrentVehicleBrand));
        assertEquals("1", text(a, R.id.carNum));
        // the vehicle paging shows on the vehicle tab only
        App.layOut(a);
        // App.drawn depends on measured and placed views, so layout is forced before the check and
        // forced again after the tab click so the check sees the new tab.
        assertTrue(!App.drawn(a.findViewById(R.id.next)));
        a.findViewById(R.id.tab2).performClick();
        App.layOut(a);
        assertTrue(App.drawn(a.findViewById(R.id.next)));
        assertEquals("发现运动版", text(a, R.id.ModelDescription));
        // Clicking the info block on the vehicle tab starts the lead detail with "leadId" 20001.
        a.findViewById(R.id.info_layout).performClick();
        Intent lead = App.next(a);
        assertEquals(Activity_LeadsDetail.class.getName(), lead.getComponent().getClassName());
        assertEquals("20001", lead.getStringExtra("leadId"));

        // A002 has no vehicles, so tab2 shows a toast instead of paging; A404 shows the not-found
        // toast as soon as the screen starts.
        AccountDetailActivity b = detail("A002");
        App.awaitText(b, "李女士");
        b.findViewById(R.id.tab2).performClick();
        assertEquals("该客户下没有车辆", ShadowToast.getTextOfLatestToast());
        detail("A404");
        assertEquals("客户不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAccountListKeepsRecentAccountsFirstAndSearchFindsByNameOrPhone() {
        AccountListActivity list = App.start(new Intent(RuntimeEnvironment.getApplication(), AccountListActivity.class));
        ListView rows = list.findViewById(R.id.listview);
        // Four rows at start, and each title is the section header joined to the name by "|".
        await(() -> count(rows) == 4);
        assertTrue(App.drawnRows(list, rows) > 0);
        assertTrue(titles(rows).get(0).startsWith("全部客户|王先生"));
        row(rows, 2).performClick();
        // After row 2 is opened, the main looper is advanced one second; only then does the list
        // grow to five rows, with a recent-accounts section on top headed by 孙先生.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        await(() -> count(rows) == 5);
        assertTrue(titles(rows).get(0).startsWith("最近查看客户|孙先生"));

        list.findViewById(R.id.titlelayout_func_btn).performClick();
        AccountSearchActivity search = App.start(App.next(list));
        EditText keywords = search.findViewById(R.id.keywords);
        // A search with an empty box only shows a prompt toast. The phone search then returns one
        // row, whose title before "|" is the name.
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入姓名或手机号码搜索客户", ShadowToast.getTextOfLatestToast());
        keywords.setText("13800000002");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = search.findViewById(R.id.listview);
        await(() -> count(found) == 1);
        assertTrue(App.drawnRows(search, found) > 0);
        assertEquals(List.of("李女士"), titles(found).stream().map(t -> t.split("\\|")[0]).toList());
    }
}
