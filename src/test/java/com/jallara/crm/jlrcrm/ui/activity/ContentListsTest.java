package com.jallara.crm.jlrcrm.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.bean.ShareBean;
import com.jallara.crm.jlrcrm.ui.setting.MyCollectActivity;
import com.jallara.crm.jlrcrm.ui.web.WebActivity;
import com.jallara.crm.jlrcrm.view.ShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.jallara.crm.jlrcrm.TestServer.await;
import static com.jallara.crm.jlrcrm.ui.knowledge.Rows.count;
import static com.jallara.crm.jlrcrm.ui.knowledge.Rows.open;
import static com.jallara.crm.jlrcrm.ui.knowledge.Rows.row;
import static com.jallara.crm.jlrcrm.ui.knowledge.Rows.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ContentListsTest {

    @Before
    public void server() {
        TestServer.restart();
    }

    private static ListView list(Activity a, int rows) {
        ListView list = a.findViewById(R.id.listview);
        await(() -> count(list) == rows);
        return list;
    }

    /** Opens the favorites list of one kind from My favorites, as the user does. */
    private static ListView favorites(Activity from, int entry, int rows) {
        MyCollectActivity collect = App.start(new Intent(from, MyCollectActivity.class));
        collect.findViewById(entry).performClick();
        return list(App.start(App.next(collect)), rows);
    }

    @Test
    public void activitiesAreFilteredByBrandOpenedSharedAndFavorited() {
        ActivitylistActivity acts = open(ActivitylistActivity.class);
        assertEquals("揽胜运动版品鉴之夜|活动时间 " + java.time.LocalDate.now().minusDays(2), titles(list(acts, 4)).get(0));
        assertTrue(acts.findViewById(R.id.filter1).isShown());
        acts.findViewById(R.id.filter1).performClick();
        ViewGroup popup = (ViewGroup) org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) popup.getChildAt(0)).performItemClick(null, 1, 1);
        assertEquals(List.of("捷豹 XFL 赛道日|活动时间 " + java.time.LocalDate.now().minusDays(5)), titles(list(acts, 1)));

        row(list(acts, 1), 0).performClick();
        Intent page = App.next(acts);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("捷豹 XFL 赛道日", ((ShareBean) page.getSerializableExtra("share")).title);
        WebActivity web = App.start(page);
        web.findViewById(R.id.titlelayout_func_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);

        row(list(acts, 1), 0).findViewById(R.id.collect).performClick();
        App.settle();
        assertEquals(List.of("捷豹 XFL 赛道日|活动时间 " + java.time.LocalDate.now().minusDays(5)), titles(favorites(acts, R.id.mycollect2, 1)));
        Activity again = App.start(new Intent(acts, ActivitylistActivity.class));
        row(list(again, 4), 1).findViewById(R.id.collect).performClick();
        App.settle();
        favorites(acts, R.id.mycollect2, 0);
    }

    @Test
    public void mediaReportsAreListedAndOpenAsAPage() {
        MedialistActivity media = open(MedialistActivity.class);
        assertTrue(titles(list(media, 3)).get(1).startsWith("XFL 长测报告|发布时间 "));
        row(list(media, 3), 1).performClick();
        Intent page = App.next(media);
        assertEquals("媒体报道详情", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("/files/detail.html"));
    }

    @Test
    public void brandTechArticlesAreListedAndAFavoriteShowsInMyFavorites() {
        TechlistActivity tech = open(TechlistActivity.class);
        List<String> rows = titles(list(tech, 3));
        // brand tech has no filters
        assertTrue(!tech.findViewById(R.id.filter1).isShown());
        assertTrue(rows.get(0).startsWith("PHEV 插电混动技术解析"));
        row(list(tech, 3), 2).findViewById(R.id.collect).performClick();
        App.settle();
        assertTrue(titles(favorites(tech, R.id.mycollect3, 1)).get(0).startsWith("捷豹 Pivi Pro 信息娱乐系统"));
    }
}
