/*
 * Robolectric tests cover the lead approval screens. They check the pending list for each business
 * type, its search screen, and approving or rejecting a defeat application, with the effect on
 * lead lists by status. Further tests open an application's lead, approve one application twice,
 * and drive ApprovalDialog on its own. Each test starts from a restarted TestServer with
 * Steps.MANAGER logged in under the sales_manager role. Applications are opened through approvals,
 * and rows are counted with Steps.rows.
 */
package com.jallara.crm.jlrcrm.ui.review;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.bean.Leads;
import com.jallara.crm.jlrcrm.ui.leads.Activity_LeadsDetail;
import com.jallara.crm.jlrcrm.ui.leads.Activity_LeadsList;
import com.jallara.crm.jlrcrm.ui.leads.Steps;
import com.jallara.crm.jlrcrm.view.dialog.ApprovalDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    @Before
    public void server() {
        TestServer.restart();
        // Logging in before every test puts each test on a manager session chosen by role code.
        Steps.login(Steps.MANAGER, "sales_manager");
    }

    /** The approvals list as the home counters open it (1 defeat, 2 transfer; messages and push 0). */
    static Activity_ReviewLeadList approvals(int bizType) {
        // bizType goes as an int extra, and the list shows only the applications of that type.
        return App.start(new Intent(RuntimeEnvironment.getApplication(), Activity_ReviewLeadList.class).putExtra("bizType", bizType));
    }

    /** Leads of one status, as the lead list opens with a status. */
    static int leads(int status) {
        // Each call starts a new list, so its count reflects the server after the preceding
        // approval or rejection.
        Activity_LeadsList list = App.start(new Intent(RuntimeEnvironment.getApplication(), Activity_LeadsList.class).putExtra("status", status));
        return Steps.rows(list.findViewById(R.id.rv_LeadList));
    }

    @Test
    public void listsThePendingApplicationsOfItsType() {
        Activity_ReviewLeadList defeats = approvals(1);
        // One defeat application is pending at the start, and its row shows the defeat-application
        // label.
        assertEquals(1, Steps.rows(defeats.findViewById(R.id.rv_ReviewList)));
        App.awaitText(defeats, "线索战败申请");
        Activity_ReviewLeadList transfers = approvals(2);
        assertEquals(0, Steps.rows(transfers.findViewById(R.id.rv_ReviewList)));
        // With no transfer applications, the li_Empty view is shown.
        assertEquals(View.VISIBLE, transfers.findViewById(R.id.li_Empty).getVisibility());
    }

    @Test
    public void searchesTheApplications() {
        Activity_ReviewLeadList list = approvals(0);
        Steps.tap(list, R.id.titlelayout_func_btn1);
        Activity_SearchReviewLeadList search = App.start(App.next(list));
        EditText keywords = search.findViewById(R.id.et_Keywords);
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty keyword search is answered with the prompt toast.
        assertEquals("请输入客户名称或手机号搜索线索", ShadowToast.getTextOfLatestToast());
        // One keyword finds the single application; a second keyword, searched on the same screen,
        // finds none.
        keywords.setText("吴");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        App.settle();
        assertEquals(1, Steps.rows(search.findViewById(R.id.rv_ReviewList)));
        keywords.setText("王");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        App.settle();
        assertEquals(0, Steps.rows(search.findViewById(R.id.rv_ReviewList)));
    }

    @Test
    public void approvingADefeatDefeatsTheLead() {
        Activity_ReviewLeadList list = approvals(1);
        // tapInRow clicks the approve button inside row 0 rather than the row itself.
        Steps.tapInRow(list.findViewById(R.id.rv_ReviewList), 0, R.id.btn_Approval_Yes);
        App.settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The approved application leaves the pending list, and the leads of status 7 now count
        // one.
        assertEquals(0, Steps.rows(list.findViewById(R.id.rv_ReviewList)));
        assertEquals(1, leads(7));
    }

    @Test
    public void rejectingNeedsAReasonAndReturnsTheLeadToFollowUp() {
        Activity_ReviewLeadList list = approvals(1);
        Steps.tapInRow(list.findViewById(R.id.rv_ReviewList), 0, R.id.btn_Approval_No);
        Dialog refuse = ShadowDialog.getLatestDialog();
        // Confirming with an empty reason shows the prompt; the same dialog is then filled in and
        // confirmed again.
        refuse.findViewById(R.id.dialog_right_btn).performClick();
        assertEquals("请输入放弃理由", ShadowToast.getTextOfLatestToast());
        ((EditText) refuse.findViewById(R.id.et_Reason)).setText("客户仍有购车意向");
        refuse.findViewById(R.id.dialog_right_btn).performClick();
        App.settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Steps.rows(list.findViewById(R.id.rv_ReviewList)));
        // Once the rejection is saved, status 4 has no leads and status 3 counts four.
        assertEquals(0, leads(4));
        assertEquals(4, leads(3));
    }

    @Test
    public void opensTheLeadOfAnApplication() {
        Activity_ReviewLeadList list = approvals(0);
        // A tap on the row itself, not on its buttons, launches the lead detail.
        Steps.tapRow(list.findViewById(R.id.rv_ReviewList), 0);
        Intent lead = App.next(list);
        assertEquals(Activity_LeadsDetail.class.getName(), lead.getComponent().getClassName());
        Activity_LeadsDetail detail = App.start(lead);
        App.awaitText(detail, "吴先生");
    }

    @Test
    public void anApplicationDecidedElsewhereShowsTheServersMessage() {
        // The list and the search screen hold the same application. Approving it from the list
        // first leaves the search screen's row out of date, and approving that row brings the
        // server's already-approved message.
        Activity_ReviewLeadList list = approvals(1);
        Steps.tap(list, R.id.titlelayout_func_btn1);
        Activity_SearchReviewLeadList search = App.start(App.next(list));
        EditText keywords = search.findViewById(R.id.et_Keywords);
        keywords.setText("吴");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        App.settle();
        // The list activity is still alive behind the search screen, so its row can be tapped
        // directly.
        Steps.tapInRow(list.findViewById(R.id.rv_ReviewList), 0, R.id.btn_Approval_Yes);
        App.settle();
        Steps.tapInRow(search.findViewById(R.id.rv_ReviewList), 0, R.id.btn_Approval_Yes);
        App.settle();
        assertEquals("该申请已审批", ShadowToast.getTextOfLatestToast());
    }

    /** ApprovalDialog, which no screen shows: it needs a choice, and hands the chosen one on; a dealer's lead is approved as 批准战败. */
    @Test
    public void theApprovalDialogHandsOnTheChosenAnswer() {
        // A dealer value in CentralDealerLeads is what the final assertion ties to the 批准战败 tag.
        Leads leads = new Leads();
        leads.CentralDealerLeads = "经销商";
        // A one-element array lets the listener lambda hand back the view it was called with.
        View[] answer = new View[1];
        ApprovalDialog dialog = new ApprovalDialog(approvals(1), leads, v -> answer[0] = v);
        dialog.show();
        dialog.findViewById(R.id.dialog_right_btn).performClick();
        // Confirming before any tab is chosen gives the prompt, and show is called again before
        // the next attempt.
        assertEquals("请选择审批", ShadowToast.getTextOfLatestToast());
        dialog.show();
        // Choosing tab2 and confirming passes a view whose tag holds the chosen answer.
        dialog.findViewById(R.id.tab2).performClick();
        dialog.findViewById(R.id.dialog_right_btn).performClick();
        assertEquals("批准战败", answer[0].getTag());
    }
}
