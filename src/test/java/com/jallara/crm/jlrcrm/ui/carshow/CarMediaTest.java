/*
 * Robolectric tests of the car tab screen, opened with the brand, nameplate and derivative extras
 * it reads. Each test reaches the pager's pages by index: page 0 holds the photo grid and page 1
 * holds the video list. Each list is awaited until it holds one item, then that item is clicked
 * and the started intent is checked. The test server is restarted before each test.
 */
package com.jallara.crm.jlrcrm.ui.carshow;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.ui.knowledge.TinyWindowPlayActivity;
import com.jallara.crm.jlrcrm.view.FragmentListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.jallara.crm.jlrcrm.TestServer.await;
import static com.jallara.crm.jlrcrm.ui.knowledge.Rows.count;
import static com.jallara.crm.jlrcrm.ui.knowledge.Rows.open;
import static com.jallara.crm.jlrcrm.ui.knowledge.Rows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The car media screens, which nothing in the app starts: started with the extras they read. */
@RunWith(RobolectricTestRunner.class)
public class CarMediaTest {

    @Before
    public void server() {
        // Runs before each test, so both tests can expect exactly one photo and one video for this
        // derivative.
        TestServer.restart();
    }

    @Test
    public void aDerivativesPhotosPreviewAndItsVideosPlay() {
        CarTabActivity tabs = open(CarTabActivity.class, "brand", "Land Rover", "nameplate", "Range Rover Sport", "derivate", "RRS-P360");
        // getItem reaches each page's fragment view by index without swiping, so page 1's list is
        // read even while page 0 is showing.
        FragmentListAdapter pages = (FragmentListAdapter) ((ViewPager) tabs.findViewById(R.id.viewpager)).getAdapter();
        GridView photos = pages.getItem(0).getView().findViewById(R.id.gridview);
        // The grid fills asynchronously, so the test polls until the adapter reports the single
        // photo before it builds and clicks that cell.
        await(() -> photos.getAdapter().getCount() == 1);
        photos.getAdapter().getView(0, null, photos).performClick();
        // App.next returns the intent the tabs screen started. Its pathList must hold one entry,
        // matching the one photo in the grid.
        Intent preview = App.next(tabs);
        assertEquals(PreviewPhotoActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, ((ArrayList<?>) preview.getSerializableExtra("pathList")).size());
        // The preview is started from that same intent, so it runs with exactly the extras the
        // grid put in it.
        App.start(preview);

        ListView videos = pages.getItem(1).getView().findViewById(R.id.listview);
        await(() -> count(videos) == 1);
        row(videos, 0).performClick();
        assertEquals(TinyWindowPlayActivity.class.getName(), App.next(tabs).getComponent().getClassName());
    }

    @Test
    public void loadedVideosShowWithoutTheEmptyNote() {
        CarTabActivity tabs = open(CarTabActivity.class, "brand", "Land Rover", "nameplate", "Range Rover Sport", "derivate", "RRS-P360");
        FragmentListAdapter pages = (FragmentListAdapter) ((ViewPager) tabs.findViewById(R.id.viewpager)).getAdapter();
        ListView videos = pages.getItem(1).getView().findViewById(R.id.listview);
        await(() -> count(videos) == 1);
        // Once the list has its row, the empty-content note must not be among the screen's texts.
        assertFalse(App.texts(tabs).contains("目前还没有新的内容哟 :)"));
    }
}
