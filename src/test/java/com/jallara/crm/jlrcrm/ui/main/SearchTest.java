/*
 * Robolectric tests of the global search screen, opened from the main screen's search box after a
 * consultant login. search() types a keyword and fires the IME search action. summary() reads each
 * result section as "title:rows" in screen order. section() finds the nth section with a given
 * title, and open() clicks a row of a section's ListView or RecyclerView and returns the Intent it
 * started. The tests cover the sections that each keyword fills, narrowing to one category and
 * paging, jumping to the per-type search screens, an expired session, a stopped server, and the
 * screen that each kind of result opens.
 */
package com.jallara.crm.jlrcrm.ui.main;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.ui.account.AccountDetailActivity;
import com.jallara.crm.jlrcrm.ui.knowledge.Rows;
import com.jallara.crm.jlrcrm.ui.knowledge.TinyWindowPlayActivity;
import com.jallara.crm.jlrcrm.ui.leads.Activity_LeadsDetail;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.ui.leads.Activity_SearchLead;
import com.jallara.crm.jlrcrm.ui.order.Activity_OrderDetail;
import com.jallara.crm.jlrcrm.ui.order.Activity_SearchOrderList;
import com.jallara.crm.jlrcrm.ui.task.Activity_SearchTaskList;
import com.jallara.crm.jlrcrm.ui.task.Activity_TaskDetail;
import com.jallara.crm.jlrcrm.ui.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Each test starts from the server's seed data.
     */
    @Before
    public void server() {
        Home.restart();
    }

    /** Opens the global search from the home search box, as the consultant. */
    private static SearchActivity open(String email) {
        // A fresh login each time, then a click on the home's search box.
        Activity_Main main = Home.main(email);
        return App.start(Home.click(main, R.id.search));
    }

    private static void search(SearchActivity search, String keyword) {
        EditText input = search.findViewById(R.id.keywords);
        input.setText(keyword);
        // onEditorAction with IME_ACTION_SEARCH triggers the screen's search the way the keyboard
        // key would, and App.settle waits for the replies.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        App.settle();
    }

    private static List<View> sections(SearchActivity search) {
        // Each direct child of main_layout is one result section.
        ViewGroup layout = search.findViewById(R.id.main_layout);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            out.add(layout.getChildAt(i));
        }
        return out;
    }

    /** "title:rows" of each result section, in screen order. */
    private static String summary(SearchActivity search) {
        List<String> out = new ArrayList<>();
        for (View s : sections(search)) {
            // A section's rows are held either in a ListView with id listview or in a RecyclerView
            // with id rvList. Counts come from the adapter, so rows that are not drawn are counted
            // as well.
            View list = s.findViewById(R.id.listview) != null ? s.findViewById(R.id.listview) : s.findViewById(R.id.rvList);
            int rows = list instanceof ListView ? ((ListView) list).getAdapter().getCount() : ((RecyclerView) list).getAdapter().getItemCount();
            out.add(((TextView) s.findViewById(R.id.title)).getText() + ":" + rows);
        }
        return out.toString();
    }

    private static View section(SearchActivity search, String title, int nth) {
        for (View s : sections(search)) {
            // nth is decremented only when the title matches, because && short-circuits. For
            // example, nth 1 skips the first "线索" section and returns the second.
            if (title.equals(((TextView) s.findViewById(R.id.title)).getText().toString()) && nth-- == 0) {
                return s;
            }
        }
        throw new AssertionError("no section " + title);
    }

    /** Clicks row i of a section and returns the screen it opened. */
    private static Intent open(SearchActivity search, View section, int i) {
        // A ListView row is built through its adapter's getView and clicked. A RecyclerView row is
        // laid out and clicked by Home.clickRow, then the started Intent is taken.
        View list = section.findViewById(R.id.listview);
        if (list != null) {
            return Home.click(search, ((ListView) list).getAdapter().getView(i, null, (ListView) list));
        }
        Home.clickRow(section.findViewById(R.id.rvList), i);
        App.settle();
        return App.next(search);
    }

    @Test
    public void oneKeywordSearchesEveryCategory() {
        SearchActivity search = open("consultant@dealer.example");
        // An empty keyword only shows a hint toast.
        search(search, "");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请输入你想要的"));

        search(search, "先生");
        // the gateway's leads and accounts, then the consultant's own leads, orders and tasks
        assertEquals("[线索:4, 客户概要:2, 线索:3, 订单:3, 跟进任务:3]", summary(search));
        assertTrue(App.drawnRows(search, search.findViewById(R.id.main_layout)) > 0);
        assertTrue(App.drawn(search.findViewById(R.id.keywords)));
        // 吴先生 is missing from the consultant's own lead section.
        assertFalse(Home.texts(section(search, "线索", 1)).contains("吴先生"));
        search(search, "XFL");
        assertEquals("[活动:1, 车型:1, 知识库文章:5]", summary(search));
        // A section with a single row, like 活动 here, hides its more_layout.
        assertEquals(View.GONE, section(search, "活动", 0).findViewById(R.id.more_layout).getVisibility());
    }

    @Test
    public void narrowToOneCategoryOrJumpToASearchScreen() {
        SearchActivity search = open("consultant@dealer.example");
        search(search, "XFL");
        // more_layout narrows the screen to that category alone, after which its own more_layout
        // is hidden.
        section(search, "知识库文章", 0).findViewById(R.id.more_layout).performClick();
        App.settle();
        assertEquals("[知识库文章:5]", summary(search));
        assertEquals(View.GONE, section(search, "知识库文章", 0).findViewById(R.id.more_layout).getVisibility());

        search(search, "先生");
        section(search, "线索", 0).findViewById(R.id.more_layout).performClick();
        App.settle();
        assertEquals("[线索:4]", summary(search));

        search(search, "先生");
        // The order section's more_layout jumps to Activity_SearchOrderList with the keyword and
        // finishes the search screen. That is why a new search screen is opened for each of the
        // next jumps.
        Intent orders = Home.click(search, section(search, "订单", 0).findViewById(R.id.more_layout));
        assertEquals(Activity_SearchOrderList.class.getName(), orders.getComponent().getClassName());
        assertEquals("先生", orders.getStringExtra("keywords"));
        assertTrue(search.isFinishing());
        SearchActivity again = open("consultant@dealer.example");
        search(again, "先生");
        // The second "线索" section jumps to Activity_SearchLead.
        assertEquals(Activity_SearchLead.class.getName(), Home.click(again, section(again, "线索", 1).findViewById(R.id.more_layout)).getComponent().getClassName());
        SearchActivity third = open("consultant@dealer.example");
        search(third, "先生");
        assertEquals(Activity_SearchTaskList.class.getName(), Home.click(third, section(third, "跟进任务", 0).findViewById(R.id.more_layout)).getComponent().getClassName());
    }

    /** A narrowed category goes on paging while each page comes back full. */
    @Test
    public void aNarrowedCategoryLoadsPageAfterPage() {
        // Adds 40 copies of the first knowledge row, with ids 1000 to 1039 and titles containing
        // XFL. With the 5 seed matches that makes 45, which is shown as 20, then 40, then 45 rows,
        // page by page.
        List<JsonObject> knowledge = Home.table("knowledge");
        JsonObject first = knowledge.get(0);
        for (int i = 0; i < 40; i++) {
            JsonObject more = first.deepCopy();
            more.addProperty("id", 1000 + i);
            more.addProperty("title", "XFL 培训 " + i);
            knowledge.add(more);
        }
        SearchActivity search = open("consultant@dealer.example");
        search(search, "XFL");
        section(search, "知识库文章", 0).findViewById(R.id.more_layout).performClick();
        App.settle();
        assertEquals("[知识库文章:20]", summary(search));
        pullUpAtEnd(search);
        assertEquals("[知识库文章:40]", summary(search));
        pullUpAtEnd(search);
        assertEquals("[知识库文章:45]", summary(search));
    }

    /** Scrolls the results to their end and pulls up for the next page. */
    private static void pullUpAtEnd(SearchActivity search) {
        // App.layOut gives the scroll content a height. Scrolling to that height puts the view at
        // its end before Rows.pullUp asks for the next page.
        ScrollView results = search.findViewById(R.id.scrollview);
        App.layOut(search);
        results.scrollTo(0, results.getChildAt(0).getHeight());
        Rows.pullUp(results);
        App.settle();
    }

    @Test
    public void anEndedSessionOrAnUnreachableServerIsShown() {
        SearchActivity search = open("consultant@dealer.example");
        // a fresh server knows no session: the search asks to log in again
        Home.restart();
        search(search, "先生");
        Intent login = App.next(search);
        assertEquals(Activity_Login.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("back", false));
        // With the server stopped, the search fails to connect and shows the network toast.
        Home.server.stop();
        search(search, "XFL");
        assertTrue(ShadowToast.showedToast("网络异常，请稍后重试"));
    }

    @Test
    public void aResultOpensItsScreen() {
        SearchActivity search = open("consultant@dealer.example");
        search(search, "先生");
        // A row of the second "线索" section opens Activity_LeadsDetail with a lead id starting with
        // 200.
        Intent lead = open(search, section(search, "线索", 1), 0);
        assertEquals(Activity_LeadsDetail.class.getName(), lead.getComponent().getClassName());
        assertTrue(lead.getStringExtra("leadId").startsWith("200"));
        assertEquals(Activity_LeadsDetail.class.getName(), open(search, section(search, "线索", 0), 0).getComponent().getClassName());
        // The first order in the result section is RO202500002.
        assertEquals("RO202500002", open(search, section(search, "订单", 0), 0).getStringExtra("orderNo"));
        assertEquals(Activity_TaskDetail.class.getName(), open(search, section(search, "跟进任务", 0), 0).getComponent().getClassName());
        assertEquals(AccountDetailActivity.class.getName(), open(search, section(search, "客户概要", 0), 0).getComponent().getClassName());

        search(search, "XFL");
        assertEquals("活动详情", open(search, section(search, "活动", 0), 0).getStringExtra("title"));
        assertEquals(WebActivity.class.getName(), open(search, section(search, "车型", 0), 0).getComponent().getClassName());
        // A video article opens TinyWindowPlayActivity with an http URL, while a text article
        // opens WebActivity.
        search(search, "视频知识");
        Intent video = open(search, section(search, "知识库文章", 0), 0);
        assertEquals(TinyWindowPlayActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("url").startsWith("http"));
        search(search, "销售知识：XFL");
        assertEquals(WebActivity.class.getName(), open(search, section(search, "知识库文章", 0), 0).getComponent().getClassName());
    }
}
