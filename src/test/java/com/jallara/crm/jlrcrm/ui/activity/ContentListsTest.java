/*
 * Robolectric tests of three content lists: activities, media reports and brand-tech articles.
 * Each list is opened, filtered through its popup filters, opened into a page and favorited, and
 * favorites are checked through My favorites. list() is the shared wait: it blocks until a
 * ListView holds an exact row count. favorites() reuses it after walking from MyCollectActivity to
 * the chosen kind. The server is restarted before each test.
 */
package com.jallara.crm.jlrcrm.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.bean.ShareBean;
import com.jallara.crm.jlrcrm.ui.leads.Steps;
import com.jallara.crm.jlrcrm.ui.setting.MyCollectActivity;
import com.jallara.crm.jlrcrm.ui.web.WebActivity;
import com.jallara.crm.jlrcrm.view.ShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.endpoint.SalesToolkitConfig;

import static com.jallara.crm.jlrcrm.TestServer.await;
import static com.jallara.crm.jlrcrm.ui.knowledge.Rows.count;
import static com.jallara.crm.jlrcrm.ui.knowledge.Rows.open;
import static com.jallara.crm.jlrcrm.ui.knowledge.Rows.row;
import static com.jallara.crm.jlrcrm.ui.knowledge.Rows.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContentListsTest {

    @Before
    public void server() {
        TestServer.restart();
    }

    /**
     * Waits for exactly rows items, then checks that at least one row is drawn unless rows is 0,
     * because an empty list has nothing to draw.
     */
    private static ListView list(Activity a, int rows) {
        ListView list = a.findViewById(R.id.listview);
        await(() -> count(list) == rows);
        assertTrue(rows == 0 || App.drawnRows(a, list) > 0);
        return list;
    }

    /** Opens the favorites list of one kind from My favorites, as the user does. */
    private static ListView favorites(Activity from, int entry, int rows) {
        // Starts MyCollectActivity from the given screen, clicks the entry for one kind and starts
        // the intent that click produced.
        MyCollectActivity collect = App.start(new Intent(from, MyCollectActivity.class));
        collect.findViewById(entry).performClick();
        return list(App.start(App.next(collect)), rows);
    }

    @Test
    public void activitiesAreFilteredByBrandOpenedSharedAndFavorited() {
        ActivitylistActivity acts = open(ActivitylistActivity.class);
        // The expected dates are built from LocalDate.now(), two and five days back, so the titles
        // hold on whatever day the test runs.
        assertEquals("揽胜运动版品鉴之夜|活动时间 " + java.time.LocalDate.now().minusDays(2), titles(list(acts, 4)).get(0));
        assertTrue(acts.findViewById(R.id.filter1).isShown());
        acts.findViewById(R.id.filter1).performClick();
        // Picking position 1 of the brand popup narrows the four activities to the single 捷豹 XFL
        // row.
        popup().performItemClick(null, 1, 1);
        assertEquals(List.of("捷豹 XFL 赛道日|活动时间 " + java.time.LocalDate.now().minusDays(5)), titles(list(acts, 1)));

        // Opening the row starts WebActivity with a ShareBean that carries the row's title, and
        // the page's title button then opens a ShareDialog.
        row(list(acts, 1), 0).performClick();
        Intent page = App.next(acts);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("捷豹 XFL 赛道日", ((ShareBean) page.getSerializableExtra("share")).title);
        WebActivity web = App.start(page);
        web.findViewById(R.id.titlelayout_func_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);

        // App.settle() lets the collect tap finish before the favorites opened through mycollect2
        // are read.
        row(list(acts, 1), 0).findViewById(R.id.collect).performClick();
        App.settle();
        assertEquals(List.of("捷豹 XFL 赛道日|活动时间 " + java.time.LocalDate.now().minusDays(5)), titles(favorites(acts, R.id.mycollect2, 1)));
        // A fresh, unfiltered list shows four rows again. Tapping collect on row 1 must leave zero
        // favorites, so that tap toggles off the item favorited above.
        Activity again = App.start(new Intent(acts, ActivitylistActivity.class));
        row(list(again, 4), 1).findViewById(R.id.collect).performClick();
        App.settle();
        favorites(acts, R.id.mycollect2, 0);
    }

    /** The list of the popup shown last (the brand and model filters). */
    private static ListView popup() {
        // Takes the latest popup window from the application shadow and returns the first child of
        // its content view, so that content must be a ViewGroup whose first child is the ListView.
        return (ListView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
    }

    @Test
    public void mediaReportsAreFilteredByBrandAndModelAndOpenAsAPage() {
        SalesToolkitConfig.secondaryBrandList = null; // as at the app's start
        Steps.login(Steps.CONSULTANT, "sales_consultant");
        MedialistActivity media = App.start(new Intent(RuntimeEnvironment.getApplication(), MedialistActivity.class));
        assertTrue(titles(list(media, 3)).get(1).startsWith("XFL 长测报告|发布时间 "));
        // the brand filter, tapped first, offers the brands; a brand then offers its models
        media.findViewById(R.id.filter1).performClick();
        // The first pick chooses brand 1 and brings up the model popup, whose item 0 is picked
        // next; the three reports narrow to one.
        popup().performItemClick(null, 1, 1);
        popup().performItemClick(null, 0, 0);
        assertTrue(titles(list(media, 1)).get(0).startsWith("XFL 长测报告|发布时间 "));
        row(list(media, 1), 0).performClick();
        Intent page = App.next(media);
        assertEquals("媒体报道详情", page.getStringExtra("title"));
        // The report page opens with a fixed title and a URL ending in /files/detail.html.
        assertTrue(page.getStringExtra("url").endsWith("/files/detail.html"));
    }

    @Test
    public void brandTechArticlesAreListedAndAFavoriteShowsInMyFavorites() {
        TechlistActivity tech = open(TechlistActivity.class);
        List<String> rows = titles(list(tech, 3));
        // brand tech has no filters
        assertTrue(!tech.findViewById(R.id.filter1).isShown());
        assertTrue(rows.get(0).startsWith("PHEV 插电混动技术解析"));
        // Row 2 is favorited, and the single entry in the brand-tech favorites is that third row,
        // the one starting with "捷豹 Pivi Pro 信息娱乐系统".
        row(list(tech, 3), 2).findViewById(R.id.collect).performClick();
        App.settle();
        assertTrue(titles(favorites(tech, R.id.mycollect3, 1)).get(0).startsWith("捷豹 Pivi Pro 信息娱乐系统"));
    }
}
