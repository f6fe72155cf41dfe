/*
 * Robolectric tests of the enquiry screens: my enquiry list, an enquiry's detail, and the add
 * screen. The list helper waits for an expected row count and checks that rows are drawn, so every
 * assertion reads a settled list. Row titles are compared only by their fixed start and end. The
 * add test clicks confirm once per missing input and checks each toast in the order the checks
 * run. It then sends, pulls the list down and expects the new enquiry first with its submitted
 * status.
 */
package com.jallara.crm.jlrcrm.ui.consult;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.bean.Consult;
import com.jallara.crm.jlrcrm.ui.knowledge.Rows;
import com.jallara.crm.jlrcrm.util.bitmap.BitmapCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.jallara.crm.jlrcrm.TestServer.await;
import static com.jallara.crm.jlrcrm.ui.knowledge.Rows.count;
import static com.jallara.crm.jlrcrm.ui.knowledge.Rows.open;
import static com.jallara.crm.jlrcrm.ui.knowledge.Rows.row;
import static com.jallara.crm.jlrcrm.ui.knowledge.Rows.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConsultTest {

    @Before
    public void server() {
        TestServer.restart();
    }

    /**
     * Polls until the adapter has exactly the given row count, then asserts that at least one row
     * is laid out. Callers pass the count they expect at that point, 2 before sending and 3 after
     * the refresh.
     */
    private static ListView list(MyConsultlistActivity a, int rows) {
        ListView list = a.findViewById(R.id.listview);
        await(() -> count(list) == rows);
        assertTrue(App.drawnRows(a, list) > 0);
        return list;
    }

    @Test
    public void myEnquiriesListAndOneShowsItsAnswer() {
        MyConsultlistActivity mine = open(MyConsultlistActivity.class);
        assertTrue(titles(list(mine, 2)).get(0).startsWith("揽胜运动版 PHEV 交付周期|提问时间 "));
        assertTrue(titles(list(mine, 2)).get(0).endsWith("|已答复"));
        row(list(mine, 2), 0).performClick();
        // The intent is kept because its consult extra is read again below for the header image
        // URL.
        Intent intent = App.next(mine);
        ConsultDetailActivity detail = App.start(intent);
        App.awaitText(detail, "揽胜运动版品鉴之夜");
        String answer = ((TextView) detail.findViewById(R.id.answer_content)).getText().toString();
        assertTrue(answer.length() > 0);
        Consult consult = (Consult) intent.getSerializableExtra("consult");
        // Passes once the bitmap cache holds a file for that consult's header URL, which the
        // detail screen's image load produces.
        await(() -> new BitmapCache().getFile(consult.HeaderUrl) != null);
    }

    @Test
    public void aNewEnquiryIsCheckedThenSentAndShowsInMyEnquiries() {
        MyConsultlistActivity mine = open(MyConsultlistActivity.class);
        list(mine, 2);
        ConsultAddActivity add = App.start(new Intent(mine, ConsultAddActivity.class)
                .putExtra("id", "102").putExtra("title", "捷豹 XFL 赛道日").putExtra("cover_url", ""));
        // With nothing filled in, the first failing check is the priority. Each later click fails
        // on the next empty field: priority, then subject, then detail.
        add.findViewById(R.id.confirm).performClick();
        assertEquals("请选择优先级", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.tab3).performClick();
        add.findViewById(R.id.confirm).performClick();
        assertEquals("请输入问询主题", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.Title)).setText("赛道日名额");
        add.findViewById(R.id.confirm).performClick();
        assertEquals("请输入问询详情", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.Detail)).setText("客户想带朋友参加");
        add.findViewById(R.id.confirm).performClick();
        // Sending is asynchronous, and the add screen finishing is the sign that it went through.
        await(add::isFinishing);

        // The refresh is triggered on the two-row list. The list is then awaited at three rows
        // with the new enquiry at position 0.
        Rows.pullDown(list(mine, 2));
        assertTrue(titles(list(mine, 3)).get(0).startsWith("赛道日名额|提问时间 "));
        assertTrue(titles(list(mine, 3)).get(0).endsWith("|已提交"));
        // The detail is opened straight from the adapter's item at position 1, with that Consult
        // passed as the consult extra the detail reads.
        ConsultDetailActivity detail = App.start(new Intent(mine, ConsultDetailActivity.class)
                .putExtra("consult", (Consult) list(mine, 3).getAdapter().getItem(1)));
        App.awaitText(detail, "捷豹 XFL 赛道日");
        assertEquals("高", ((TextView) detail.findViewById(R.id.tab1)).getText().toString());
    }
}
