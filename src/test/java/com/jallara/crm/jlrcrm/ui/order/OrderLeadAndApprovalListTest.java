/*
 * Robolectric tests drive two order flows against a restarted TestServer. The first links an order
 * to a lead from the order detail's title button. The second covers the tabbed lost-approval and
 * N-grade order lists. Each test logs in through Ui.login and starts each next screen from the
 * intent the previous one launched (App.start on App.next). Lists are laid out through Ui before
 * rows are looked up, and actions that change data are followed by App.settle before asserting.
 */
package com.jallara.crm.jlrcrm.ui.order;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.ui.leads.Activity_CreateLead;
import com.jallara.crm.jlrcrm.ui.leads.Activity_LeadsDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OrderLeadAndApprovalListTest {

    /**
     * Each test starts after TestServer.restart, and the counts asserted below assume the server's
     * starting data rather than data changed by the other test.
     */
    @Before
    public void server() {
        TestServer.restart();
    }

    /** An order without a lead finds one by phone and links it; the title button then opens that lead. */
    @Test
    public void linkAnOrderToALead() {
        // A null role means Ui.login takes the intent from App.login and never starts the role
        // chooser.
        Ui.login("consultant@dealer.example", null);
        Activity_OrderDetail detail = OrderDetailTest.detail("RO202500002");
        Ui.click(detail, R.id.titlelayout_func_btn);
        Activity_OrderLinkLead link = App.start(App.next(detail));
        // Ui.count gives 0 both for an empty adapter and for no adapter at all, so this holds
        // before any search has run.
        assertEquals(0, Ui.count(link, R.id.rv_LeadList));
        Ui.click(link, R.id.btn_CreateLead);
        // Only the launched intent is checked; the link screen is still the one being driven
        // below.
        assertEquals(Activity_CreateLead.class.getName(), App.next(link).getComponent().getClassName());

        ((EditText) link.findViewById(R.id.et_keyword)).setText("13800000001");
        Ui.click(link, R.id.tv_ToSearch);
        // Ui.list lays the list out, so position 0 has a view holder when its link button is
        // clicked below.
        RecyclerView leads = Ui.list(link, R.id.rv_LeadList);
        assertEquals(1, leads.getAdapter().getItemCount());
        App.awaitText(link, "王先生");
        leads.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_LinkLead).performClick();
        // Settling here lets the link request finish before the detail is read again.
        App.settle();

        // The detail is opened afresh, so its title button now reflects the linked lead instead of
        // opening the link screen.
        Activity_OrderDetail linked = OrderDetailTest.detail("RO202500002");
        Ui.click(linked, R.id.titlelayout_func_btn);
        Intent lead = App.next(linked);
        assertEquals(Activity_LeadsDetail.class.getName(), lead.getComponent().getClassName());
        // String.valueOf accepts the extra whether it was stored as a number or as a string.
        assertEquals("20001", String.valueOf(lead.getExtras().get("leadId")));
    }

    /** The lost-approval and N-grade lists, as OrderProcessDialog opens them, each list their orders and open the detail. */
    @Test
    public void lostAndNGradeLists() {
        // The second argument makes Ui.login tap the row whose role code is sales_manager on the
        // role chooser.
        Ui.login("manager@dealer.example", "sales_manager");
        Activity_NLevelOrderOrLostList lists = App.start(new Intent(RuntimeEnvironment.getApplication(), Activity_NLevelOrderOrLostList.class).putExtra("type", 0));
        List<Fragment> pages = lists.getSupportFragmentManager().getFragments();
        // Each page's fragment has its own rv_OrderList, so the view is looked up inside that
        // fragment's view; the activity's findViewById would return only the first match.
        RecyclerView lost = Ui.laidOut(pages.get(0).getView().findViewById(R.id.rv_OrderList));
        RecyclerView nGrade = Ui.laidOut(pages.get(1).getView().findViewById(R.id.rv_OrderList));
        assertEquals(1, lost.getAdapter().getItemCount());
        assertEquals(1, nGrade.getAdapter().getItemCount());
        Ui.tap(lost, 0);
        assertEquals("RO202500005", App.next(lists).getStringExtra("orderNo"));
        // the selector's second tab turns to the N-grade page
        Ui.click(lists, R.id.process_n_order);
        // Index 1 of the ViewPager is the N-grade page, the same fragment as pages.get(1).
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) lists.findViewById(R.id.view_pager)).getCurrentItem());
        Ui.tap(nGrade, 0);
        assertEquals("RO202500002", App.next(lists).getStringExtra("orderNo"));
    }
}
