/*
 * Robolectric tests of the notice list screen, run against a stub server that is restarted before
 * each test with a consultant logged in. Each test opens the list, takes the four tab fragments'
 * views and their RecyclerViews, and checks row counts, the empty state, where a tapped row goes,
 * paging and error toasts. The tests read and seed rows of the server's "notices" table through
 * the Server helpers, so the expected counts follow from that table's contents.
 */
package com.jallara.crm.jlrcrm.ui.message;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jallara.crm.jlrcrm.*;
import com.jallara.crm.jlrcrm.ui.leads.Activity_LeadsDetail;
import com.jallara.crm.jlrcrm.ui.login.*;
import com.jallara.crm.jlrcrm.ui.main.Activity_Main;
import com.jallara.crm.jlrcrm.view.MyXRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.util.*;

import app.endpoint.SalesToolkitConfig;
import stubserver.StubServer;

import static com.jallara.crm.jlrcrm.TestServer.await;
import static com.jallara.crm.jlrcrm.ui.login.LoginTest.assertOpens;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MessageListTest {
    /**
     * Handle from the restart, used to read or add rows of the "notices" table.
     */
    private StubServer server;

    /**
     * Intent returned by the login; only the first test starts it, to reach the main screen.
     */
    private Intent home;

    @Before
    public void setUp() {
        // A fresh server for each test, since the tests below change the notices table by marking
        // rows read and adding rows.
        server = TestServer.restart();
        home = App.login("consultant@dealer.example");
    }

    /**
     * Opens the list directly, skipping the main screen and its bell.
     */
    private static Activity_MessageList open() {
        return App.start(new Intent(RuntimeEnvironment.getApplication(), Activity_MessageList.class));
    }

    /** The four tabs' lists, in tab order (noticeType 100, 200, 300, 400). */
    private static List<View> tabs(Activity_MessageList list) {
        List<View> out = new ArrayList<>();
        // Tab order is taken from the fragment manager's list, and the tests index tabs by that
        // order.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            out.add(f.getView());
        }
        return out;
    }

    private static RecyclerView rows(View tab) {
        return LoginTest.laidOut(tab.findViewById(R.id.rv_MessageList));
    }

    @Test
    public void theFourCategoriesListTheUsersNotices() {
        Activity_Main main = App.start(home);
        // the bell the user taps has its icon
        assertTrue(((android.widget.ImageView) main.findViewById(R.id.message)).getDrawable() != null);
        main.findViewById(R.id.message).performClick();
        // App.next gives the intent fired by the bell click, and starting it builds the list
        // screen.
        Activity_MessageList list = App.start(App.next(main));
        List<View> tabs = tabs(list);
        assertEquals(4, tabs.size());
        // Seeded notices give 2 rows in the first tab, 0 in the second, and 1 each in the third
        // and fourth.
        assertEquals(2, rows(tabs.get(0)).getAdapter().getItemCount());
        assertEquals(0, rows(tabs.get(1)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tabs.get(1).findViewById(R.id.li_Empty).getVisibility());
        assertTrue(com.jallara.crm.jlrcrm.ui.knowledge.Rows.texts(tabs.get(1).findViewById(R.id.li_Empty)).contains("目前还没有新的内容哟：）"));
        // The screen is laid out before the indicator is checked for being drawn.
        App.layOut(list);
        assertTrue(App.drawn(list.findViewById(R.id.indicate_view)));
        assertEquals(1, rows(tabs.get(2)).getAdapter().getItemCount());
        assertEquals(1, rows(tabs.get(3)).getAdapter().getItemCount());
    }

    @Test
    public void openingANoticeMarksItReadAndOpensItsTarget() {
        Activity_MessageList list = open();
        RecyclerView rv = rows(tabs(list).get(0));
        // Waits until the first notice's title has loaded, so that child 0 exists before it is
        // clicked.
        App.awaitText(list, "新线索分配");
        rv.getChildAt(0).performClick();
        Intent next = App.next(list);
        assertOpens(Activity_LeadsDetail.class, next);
        // String.valueOf lets the check pass whether the extra was put as a string or as a number.
        assertEquals("20003", String.valueOf(next.getExtras().get("leadId")));
        assertTrue(list.isFinishing());
        // Marking the notice read happens off the click, so the test polls for it; 90002, not
        // clicked, stays unread.
        await(() -> Server.row(server, "notices", "id", 90001).get("hasRead").getAsInt() == 1);
        assertEquals(0, Server.row(server, "notices", "id", 90002).get("hasRead").getAsInt());
    }

    @Test
    public void pagesEndAndErrorsShow() {
        // Notice 90002 is copied 25 times under ids 91000 to 91024, so the first tab holds 2 + 25
        // = 27 rows.
        JsonObject seed = Server.row(server, "notices", "id", 90002);
        for (int i = 0; i < 25; i++) {
            JsonObject n = seed.deepCopy();
            n.addProperty("id", 91000 + i);
            Server.table(server, "notices").add(n);
        }
        View tab = tabs(open()).get(0);
        RecyclerView rv = rows(tab);
        MyXRefreshView refresh = tab.findViewById(R.id.xRefreshView);
        // The first page holds 20 rows, and the first load-more brings the other 7, giving 27.
        assertEquals(20, rv.getAdapter().getItemCount());
        refresh.notifyLoadMore();
        await(() -> rv.getAdapter().getItemCount() == 27);
        // A load-more after the last page adds nothing, so after settling the count stays 27.
        refresh.notifyLoadMore();
        App.settle();
        assertEquals(27, rv.getAdapter().getItemCount());

        // the session is gone: the server's message shows
        SalesToolkitConfig.cachedAccount = "stale";
        // Clears earlier toasts so the wait below sees only the one raised by this refresh.
        ShadowToast.reset();
        refresh.startRefresh();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // The failed refresh leaves the 27 rows already shown.
        assertEquals(27, rv.getAdapter().getItemCount());
    }
}
