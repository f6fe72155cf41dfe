/*
 * Robolectric tests of the knowledge screens, run against a stub server that is restarted before
 * each test. Most tests log in through Rows.open and start a KnowledgeTabActivity or
 * KnowledgeSearchActivity with a "type" extra. They then read rows through the Rows helpers, which
 * bind each row from the list adapter rather than reading the screen. page switches the ViewPager
 * first, so each later tab has a fragment and a list to wait on. Taps are checked by the next
 * intent taken with App.next, or by the latest toast or dialog.
 */
package com.jallara.crm.jlrcrm.ui.knowledge;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.ui.pdf.PdfViewerActivity;
import com.jallara.crm.jlrcrm.ui.setting.MyCollectActivity;
import com.jallara.crm.jlrcrm.ui.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static com.jallara.crm.jlrcrm.TestServer.await;
import static com.jallara.crm.jlrcrm.ui.knowledge.Rows.open;
import static com.jallara.crm.jlrcrm.ui.knowledge.Rows.row;
import static com.jallara.crm.jlrcrm.ui.knowledge.Rows.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {
    /**
     * Kept from restart for two tests: the pull-up test adds rows to the server's knowledge table,
     * and the item test compares a video URL with the server's base URL.
     */
    private StubServer server;

    @Before
    public void server() {
        server = TestServer.restart();
    }

    /**
     * Only for screens whose one list sits in their own layout; the tab screens hold their lists
     * in fragments and go through page.
     */
    private static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.listview);
    }

    /**
     * Selects tab i and settles before asking the pager's adapter for the fragment, because that
     * fragment's view is read straight after; the list returned is the one inside that view.
     */
    private static ListView page(Activity a, int i) {
        androidx.viewpager.widget.ViewPager pager = a.findViewById(R.id.viewpager);
        pager.setCurrentItem(i);
        App.settle();
        KnowledgeListFragment f = (KnowledgeListFragment) ((com.jallara.crm.jlrcrm.view.FragmentListAdapter) pager.getAdapter()).getItem(i);
        return (ListView) f.getView().findViewById(R.id.listview);
    }

    @Test
    public void theKnowledgeTabShowsTheSectionsWithTheirBadgesAndOpensOne() {
        Activity main = App.start(App.login("consultant@dealer.example"));
        View tab = null;
        // Finds the bottom tab by its caption among the touchable views; when more than one
        // matches, the last one found is kept.
        for (View v : main.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && "知识库".contentEquals(((TextView) v).getText())) tab = v;
        }
        tab.performClick();
        App.settle();
        // Badge visibility follows the stub data: the third section's badge shows, and the
        // second's is invisible rather than gone.
        assertEquals(View.VISIBLE, main.findViewById(R.id.knowledge_num3).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.knowledge_num2).getVisibility());
        main.findViewById(R.id.knowledge3).performClick();
        // App.next returns the intent the main screen started; the third section maps to type
        // "knowledge_process".
        Intent next = App.next(main);
        assertEquals(KnowledgeTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("knowledge_process", next.getStringExtra("type"));
    }

    @Test
    public void aSectionListsOneBrandPerPageByNameplateAndTheProcessGuideByKind() {
        Activity sales = open(KnowledgeTabActivity.class, "type", "knowledge_sales");
        // Rows load asynchronously, so each page is polled until its one row is bound, and only
        // then is its text read.
        await(() -> titles(page(sales, 0)).size() == 1);
        assertTrue(titles(page(sales, 0)).get(0).contains("销售知识：XFL 要点 2"));
        assertTrue(App.drawnRows(sales, page(sales, 0)) > 0);
        // the nameplate tabs stand in one row
        View tabs = ((com.jallara.crm.jlrcrm.view.FragmentListAdapter) ((androidx.viewpager.widget.ViewPager) sales.findViewById(R.id.viewpager)).getAdapter()).getItem(0).getView().findViewById(R.id.item_layout);
        // Equal tops and rising lefts of the first two children, each of them drawn, mean the
        // nameplate tabs share one row from left to right.
        View xfl = ((android.view.ViewGroup) tabs).getChildAt(0), fPace = ((android.view.ViewGroup) tabs).getChildAt(1);
        assertTrue(App.drawn(xfl) && App.drawn(fPace) && xfl.getTop() == fPace.getTop() && xfl.getLeft() < fPace.getLeft());
        // The second page belongs to another nameplate, so its single row names Range Rover Sport
        // and not XFL.
        await(() -> titles(page(sales, 1)).size() == 1);
        assertTrue(titles(page(sales, 1)).get(0).contains("Range Rover Sport"));

        // The process section labels its two tabs by kind instead of by nameplate, and each tab
        // lists one item.
        Activity process = App.start(new Intent(sales, KnowledgeTabActivity.class).putExtra("type", "knowledge_process"));
        assertEquals("业务流程", ((TextView) process.findViewById(R.id.tab1)).getText().toString());
        assertEquals("操作指南", ((TextView) process.findViewById(R.id.tab2)).getText().toString());
        await(() -> titles(page(process, 0)).size() == 1 && titles(page(process, 1)).size() == 1);
        assertTrue(titles(page(process, 0)).get(0).contains("流程知识：Range Rover Sport"));
        assertTrue(titles(page(process, 1)).get(0).contains("流程知识：XFL"));
    }

    @Test
    public void aPullUpAtTheEndOfAFullPageLoadsTheNext() {
        List<com.google.gson.JsonObject> knowledge = com.jallara.crm.jlrcrm.ui.login.Server.table(server, "knowledge");
        // Item 410 is cloned so that the extra rows share its section and nameplate and land in
        // the same list.
        com.google.gson.JsonObject video = knowledge.stream().filter(k -> k.get("id").getAsInt() == 410).findFirst().get();
        // i runs from 2 to 24. That adds 23 clones with ids 4002 to 4024 and titles ending 3 to
        // 25, so with the original the list holds 24 rows.
        for (int i = 2; i <= 24; i++) {
            com.google.gson.JsonObject more = video.deepCopy();
            more.addProperty("id", 4000 + i);
            more.addProperty("title", "视频知识：XFL 要点 " + (i + 1));
            knowledge.add(more);
        }
        Activity videos = open(KnowledgeTabActivity.class, "type", "knowledge_vedio");
        ListView list = page(videos, 0);
        // The first request fills the list with 20 rows; 24 minus 20 leaves 4 for the next page.
        await(() -> Rows.count(list) == 20);
        App.layOut(videos);
        // Selecting row 19, the last of the first page, with a layout pass before and after, puts
        // the list at its end so the pull-up asks for more.
        list.setSelection(19);
        App.layOut(videos);
        // Rows.pullUp drags from y 900 to y 10 on the nearest PtrFrameLayout above the list.
        Rows.pullUp(list);
        await(() -> Rows.count(list) == 24);
        // the second page holds the four items that the first left out
        assertEquals(24, new java.util.HashSet<>(titles(list)).size());
    }

    @Test
    public void searchShowsTheMatchingItemsBySectionAndAsksForAKeyword() {
        KnowledgeSearchActivity search = open(KnowledgeSearchActivity.class, "type", "");
        EditText keywords = search.findViewById(R.id.keywords);
        // A search with the field still empty must answer with the keyword prompt toast.
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("输入关键词进行搜索", ShadowToast.getTextOfLatestToast());

        keywords.setText("XFL");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Results come from the server, so the test waits for one known title before reading the
        // screen.
        App.awaitText(search, "品牌知识：XFL 要点 2");
        assertTrue(App.drawnRows(search, search.findViewById(R.id.main_layout)) > 0);
        assertTrue(App.drawn(keywords));
        List<String> texts = App.texts(search);
        assertTrue(texts.contains("销售话术"));
        // Results are grouped under section headings such as 销售话术, and items of other nameplates
        // must not appear.
        assertTrue(texts.stream().noneMatch(t -> t.contains("Range Rover Sport")));
    }

    @Test
    public void aSearchResultOpensAsPdfVideoOrWebPage() {
        KnowledgeSearchActivity search = open(KnowledgeSearchActivity.class, "type", "");
        EditText keywords = search.findViewById(R.id.keywords);
        keywords.setText("Range Rover Sport");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        App.awaitText(search, "视频知识：Range Rover Sport 要点 1");
        // the sections 销售话术 (a PDF), 产品培训, 流程指引, 品牌故事 (a web page), 精彩视频
        android.view.ViewGroup sections = search.findViewById(R.id.main_layout);
        // Section 0 holds PDF items. The PDF intent is started only after a wait, so the test
        // peeks at the next started activity, without taking it, until one exists.
        row((ListView) sections.getChildAt(0).findViewById(R.id.listview), 0).performClick();
        await(() -> org.robolectric.Shadows.shadowOf(search).peekNextStartedActivity() != null);
        PdfViewerActivity pdf = App.start(App.next(search));
        // A page count of 1 shows that the served file was loaded into the viewer.
        assertEquals(1, ((com.github.barteksc.pdfviewer.PDFView) pdf.findViewById(R.id.pdfView)).getPageCount());

        // Section 4 starts TinyWindowPlayActivity with the file's URL, and section 3 then starts
        // WebActivity with the page URL.
        row((ListView) sections.getChildAt(4).findViewById(R.id.listview), 0).performClick();
        Intent play = App.next(search);
        assertEquals(TinyWindowPlayActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("url").endsWith("/files/sample.mp4"));

        row((ListView) sections.getChildAt(3).findViewById(R.id.listview), 0).performClick();
        Intent web = App.next(search);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/files/detail.html"));
    }

    @Test
    public void anItemOpensAsPdfVideoOrWebPage() {
        Activity sales = open(KnowledgeTabActivity.class, "type", "knowledge_sales");
        await(() -> titles(page(sales, 1)).size() == 1);
        // Row 0 of the first page is not a PDF, so tapping it only shows the toast "仅支持PDF文件".
        row(page(sales, 0), 0).performClick();
        assertEquals("仅支持PDF文件", ShadowToast.getTextOfLatestToast());
        row(page(sales, 1), 0).performClick();
        // The PdfViewer intent appears only after a wait and carries a local filePath; a non-zero
        // file length shows the content reached disk before the viewer opens.
        await(() -> org.robolectric.Shadows.shadowOf(sales).peekNextStartedActivity() != null);
        Intent pdf = App.next(sales);
        assertEquals(PdfViewerActivity.class.getName(), pdf.getComponent().getClassName());
        assertTrue(new java.io.File(pdf.getStringExtra("filePath")).length() > 0);
        App.start(pdf);

        Activity video = App.start(new Intent(sales, KnowledgeTabActivity.class).putExtra("type", "knowledge_vedio"));
        await(() -> titles(page(video, 0)).size() == 1);
        row(page(video, 0), 0).performClick();
        Intent play = App.next(video);
        assertEquals(TinyWindowPlayActivity.class.getName(), play.getComponent().getClassName());
        // The video URL is built on the stub server's base URL.
        assertTrue(play.getStringExtra("url").startsWith(server.url()));
        App.start(play);

        Activity brand = App.start(new Intent(sales, KnowledgeTabActivity.class).putExtra("type", "knowledge_brand"));
        await(() -> titles(page(brand, 0)).size() == 1);
        row(page(brand, 0), 0).performClick();
        Intent web = App.next(brand);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The web screen takes the brand section's name as its title.
        assertEquals("品牌故事", web.getStringExtra("title"));
    }

    @Test
    public void aFavoriteIsStoredAndListedInMyFavoritesAndAVideoIsShared() {
        Activity video = open(KnowledgeTabActivity.class, "type", "knowledge_vedio");
        await(() -> titles(page(video, 0)).size() == 1);
        // Marks the row as a favourite; settling lets that finish before My Favorites reads it.
        row(page(video, 0), 0).findViewById(R.id.collect).performClick();
        App.settle();

        row(page(video, 0), 0).findViewById(R.id.share).performClick();
        // The share button opens a ShareDialog. Rows.texts gathers its non-empty labels in view
        // order, so the expected list fixes both the choices and their order.
        android.app.Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof com.jallara.crm.jlrcrm.view.ShareDialog);
        List<String> buttons = Rows.texts(share.getWindow().getDecorView());
        assertEquals(List.of("微信好友", "朋友圈", "取消"), buttons);

        MyCollectActivity collect = App.start(new Intent(video, MyCollectActivity.class));
        // The mycollect8 entry opens a favourites list, whose one row must be the video collected
        // above.
        collect.findViewById(R.id.mycollect8).performClick();
        Activity mine = App.start(App.next(collect));
        ListView list = list(mine);
        await(() -> titles(list).size() == 1);
        assertTrue(titles(list).get(0).contains("视频知识：XFL"));
    }
}
