/*
 * Robolectric tests of the car showcase and comparison screens. The showcase pages nameplates by
 * brand in a ViewPager, and each page holds a nameplate list with a grid of derivatives per row.
 * Tapping a derivative opens a web detail when the screen is opened with "toDetail" true, and the
 * comparison screen otherwise. The comparison test picks rivals in OtherCarlistActivity, hands the
 * result back by hand, and checks the merged table, the hide-same-rows box and the removal of a
 * car. Table rows are read as titles joined by "|", with the attribute name first and then one
 * field per car.
 */
package com.jallara.crm.jlrcrm.ui.carcompare;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.ui.web.WebActivity;
import com.jallara.crm.jlrcrm.view.FragmentListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.jallara.crm.jlrcrm.TestServer.await;
import static com.jallara.crm.jlrcrm.ui.knowledge.Rows.count;
import static com.jallara.crm.jlrcrm.ui.knowledge.Rows.open;
import static com.jallara.crm.jlrcrm.ui.knowledge.Rows.row;
import static com.jallara.crm.jlrcrm.ui.knowledge.Rows.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarCompareTest {

    @Before
    public void server() {
        TestServer.restart();
    }

    /** The nameplate list of the brand page (0 Jaguar, 1 Land Rover). */
    private static ListView brand(Activity tabs, int i) {
        ViewPager pager = tabs.findViewById(R.id.viewpager);
        ListView list = ((FragmentListAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.listview);
        await(() -> count(list) > 0);
        return list;
    }

    /** Taps derivative d of nameplate n in the brand page. */
    private static void derivative(ListView brand, int n, int d) {
        // Finds the grid inside row n and clicks a view built by its adapter for position d, with
        // no convertView, rather than a laid-out child.
        GridView grid = row(brand, n).findViewById(R.id.gridview);
        grid.getAdapter().getView(d, null, grid).performClick();
    }

    @Test
    public void theShowcaseListsNameplatesByBrandAndOpensADerivativeDetail() {
        Activity tabs = open(CarTabActivity.class, "toDetail", true);
        // Each nameplate title is the name and the starting price joined by "|".
        assertEquals(List.of("XFL|¥ 39.88万起", "F-PACE|¥ 56.98万起"), titles(brand(tabs, 0)));
        assertEquals("揽胜运动版|¥ 88.80万起", titles(brand(tabs, 1)).get(0));
        // brand tabs on top; the nameplate strip of the page stands above its list
        App.layOut(tabs);
        assertTrue(App.texts(tabs).containsAll(List.of("捷豹", "路虎")));
        // The first child of page 0's item_layout strip must be drawn after layout, which puts the
        // strip on screen above the list.
        View strip = ((FragmentListAdapter) ((ViewPager) tabs.findViewById(R.id.viewpager)).getAdapter()).getItem(0).getView().findViewById(R.id.item_layout);
        assertTrue(App.drawn(((android.view.ViewGroup) strip).getChildAt(0)));
        derivative(brand(tabs, 0), 0, 1);
        Intent detail = App.next(tabs);
        assertEquals(WebActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("车款详情", detail.getStringExtra("title"));
        App.start(detail);
    }

    @Test
    public void aDerivativeIsComparedWithAtMostTwoRivalsAndTheSameRowsCanBeHidden() {
        Activity tabs = open(CarTabActivity.class);
        derivative(brand(tabs, 1), 0, 0);
        Intent intent = App.next(tabs);
        // Derivative 0 of nameplate 0 on page 1 opens the comparison with its brand extra set; the
        // table starts with four rows holding one car's values.
        assertEquals("Land Rover", intent.getStringExtra("brand"));
        CarCompareActivity compare = App.start(intent);
        ListView table = compare.findViewById(R.id.listview);
        await(() -> count(table) == 4);
        assertEquals("发动机|3.0T 360PS", titles(table).get(0));

        compare.findViewById(R.id.compare2).performClick();
        Intent pick = App.next(compare);
        OtherCarlistActivity rivals = App.start(pick);
        ListView options = rivals.findViewById(R.id.listview);
        assertEquals(List.of("揽胜运动版 P400 HSE", "卫士 110", "宝马 X5 xDrive40Li"), titles(options));
        // Confirming with nothing checked shows a toast. Checking all three then refuses the third
        // with a toast and leaves it unchecked, so at most two rivals stay chosen.
        rivals.findViewById(R.id.confirm).performClick();
        assertEquals("请选择对比车型", ShadowToast.getTextOfLatestToast());
        CheckBox[] boxes = new CheckBox[3];
        for (int i = 0; i < 3; i++) {
            boxes[i] = row(options, i).findViewById(R.id.checkbox);
            boxes[i].performClick();
        }
        assertEquals("对不起，最多同时对比两款竞品", ShadowToast.getTextOfLatestToast());
        assertTrue(!boxes[2].isChecked());
        rivals.findViewById(R.id.confirm).performClick();
        // Robolectric does not deliver the picker's result back to the comparison screen, so
        // receiveResult passes it by hand.
        shadowOf(compare).receiveResult(pick, Activity.RESULT_OK, shadowOf(rivals).getResultIntent());

        // Waits until row 0 splits into four fields: the attribute plus one value for each of the
        // three cars.
        await(() -> titles(table).get(0).split("\\|").length == 4);
        assertEquals("发动机|3.0T 360PS|3.0T 400PS|3.0T 400PS", titles(table).get(0));
        // the compared cars' values stand side by side
        App.layOut(compare);
        // After layout, name2 and name3 of the first row share one y and name2 lies further left,
        // so the values stand in columns.
        View first = table.getChildAt(0).findViewById(R.id.name2), second = table.getChildAt(0).findViewById(R.id.name3);
        int[] a = new int[2], b = new int[2];
        first.getLocationOnScreen(a);
        second.getLocationOnScreen(b);
        assertTrue(App.drawn(first) && App.drawn(second) && a[0] < b[0] && a[1] == b[1]);
        assertTrue(App.texts(compare).containsAll(List.of("揽胜运动版 P400 HSE", "卫士 110")));
        App.awaitText(compare, "揽胜运动版 P360 SE 与 卫士 110 各有侧重");

        ((CheckBox) compare.findViewById(R.id.checkbox)).performClick();
        // Checking the box hides rows whose values all match: four rows drop to three, and the
        // "变速箱" row is the one gone.
        await(() -> count(table) == 3);
        assertTrue(titles(table).stream().noneMatch(t -> t.startsWith("变速箱")));
        // delete3 removes the third car, leaving the attribute plus two values in each row.
        compare.findViewById(R.id.delete3).performClick();
        await(() -> titles(table).get(0).split("\\|").length == 3);
    }
}
