/*
 * Robolectric tests that drive the lead screens against the in-process test server, one user
 * journey per test. Each test logs in through Steps.login with an account and role code, starts a
 * screen with App.start and follows the intent that screen launches with App.next. Taps go through
 * the Steps helpers, which reset the click debounce and wait for the server. Results are checked
 * on adapter data, on drawn rows, and on the text of the latest toast or dialog.
 */
package com.jallara.crm.jlrcrm.ui.leads;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.andview.refreshview.XRefreshView;
import com.jallara.crm.jlrcrm.ui.follow_traffic.Activity_PassengerFlowFollowUp;
import com.jallara.crm.jlrcrm.ui.order.Activity_OrderDetail;
import com.jallara.crm.jlrcrm.ui.order.Activity_OrderLinkLead;
import com.jallara.crm.jlrcrm.widget.LongView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LeadsTest {

    /**
     * Runs before every test, so each test starts against a restarted server. Counts such as the
     * consultant's 4 leads assume that restarted data, not leads added by an earlier test.
     */
    @Before
    public void server() {
        TestServer.restart();
    }

    /**
     * Shared by several tests to open the leads list with the extra "status" set to 0.
     */
    static Intent leads() {
        return new Intent(RuntimeEnvironment.getApplication(), Activity_LeadsList.class).putExtra("status", 0);
    }

    @Test
    public void theListShowsMyLeadsOrTheShops() {
        Steps.login(Steps.CONSULTANT, "sales_consultant");
        Activity_LeadsList list = App.start(leads());
        RecyclerView rv = list.findViewById(R.id.rv_LeadList);
        // Steps.rows counts the adapter's data (4 items), while App.drawnRows counts rows drawn on
        // screen; at least 3 must be drawn.
        assertEquals(4, Steps.rows(rv));
        assertTrue(App.drawnRows(list, rv) >= 3);
    }

    @Test
    public void theFilterNarrowsTheListByCampaignAndGrade() {
        Steps.login(Steps.CONSULTANT, "sales_consultant");
        Activity_LeadsList list = App.start(leads());
        Steps.tap(list, R.id.titlelayout_func_btn);
        // The filter is a dialog, not an activity, so it is read from ShadowDialog rather than
        // App.next.
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.tv_ActivityName).performClick();
        // pause gives the server time to answer the campaign picker's request before confirm takes
        // the picker's current, first choice.
        Steps.pause();
        Steps.confirm();
        assertEquals("春季新车品鉴会", Steps.text(filter.findViewById(R.id.tv_ActivityName)));
        filter.findViewById(R.id.btn_Confirm).performClick();
        // settle waits for the filtered reload; without it the row count would still be the
        // unfiltered 4.
        App.settle();
        // 王先生 and 孙先生 came from the spring campaign
        assertEquals(2, Steps.rows(list.findViewById(R.id.rv_LeadList)));
        // The reference kept from the first opening is used again, so this expects the same dialog
        // instance to reappear. Adding grade H takes the list from 2 rows to 1.
        Steps.tap(list, R.id.titlelayout_func_btn);
        Steps.pick(filter.findViewById(R.id.rv_Grade), "H");
        filter.findViewById(R.id.btn_Confirm).performClick();
        App.settle();
        assertEquals(1, Steps.rows(list.findViewById(R.id.rv_LeadList)));
        App.awaitText(list, "王先生");
    }

    @Test
    public void aManagerSeesTheShopsLeadsPagedByTwenty() {
        Steps.login(Steps.MANAGER, "sales_manager");
        // Posts 18 leads through the third-party lead endpoint. The phone numbers run from
        // "13700001000" for i = 0 to "13700001017" for i = 17. The manager then sees 25 leads, so
        // 7 others already exist: the first page holds 20 and one load-more adds 5.
        for (int i = 0; i < 18; i++) {
            TreeMap<String, Object> lead = new TreeMap<>();
            lead.put("name", "客户" + i);
            lead.put("phone", "1370000" + (1000 + i));
            HttpRequestHelper.postForm("https://api.leads.example", "/3rd-party/leads/battleup/lead/v1", lead, new ApiCallback() { });
        }
        // Lets all 18 posts finish before the list opens, or the first page could show fewer rows.
        App.settle();
        Activity_LeadsList list = App.start(leads());
        RecyclerView rv = list.findViewById(R.id.rv_LeadList);
        XRefreshView pull = list.findViewById(R.id.xRefreshView);
        assertEquals(20, Steps.rows(rv));
        pull.notifyLoadMore();
        App.settle();
        assertEquals(25, Steps.rows(rv));
        // stopLoadMore resets the refresh view, so the second notifyLoadMore is actually handled.
        // With no third page, the count must stay at 25 and nothing may be appended twice.
        pull.stopLoadMore();
        pull.notifyLoadMore();
        App.settle();
        assertEquals(25, Steps.rows(rv));
    }

    @Test
    public void searchLeadsByKeyword() {
        Steps.login(Steps.CONSULTANT, "sales_consultant");
        Activity_LeadsList list = App.start(leads());
        Steps.tap(list, R.id.titlelayout_func_btn1);
        Activity_SearchLead search = App.start(App.next(list));
        EditText keywords = search.findViewById(R.id.et_Keywords);
        // A search with an empty keyword only shows the prompt toast; no request is made.
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入客户名称或手机号搜索线索", ShadowToast.getTextOfLatestToast());
        keywords.setText("先生");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        App.settle();
        // 王先生, 张先生 and 孙先生 are mine; 吴先生 is another consultant's
        assertEquals(3, Steps.rows(search.findViewById(R.id.rv_LeadList)));
        assertEquals(3, App.drawnRows(search, search.findViewById(R.id.rv_LeadList)));
        // Steps.tapRow calls the adapter's item listener directly, so the detail screen opens
        // without any layout.
        Steps.tapRow(search.findViewById(R.id.rv_LeadList), 0);
        assertEquals(Activity_LeadsDetail.class.getName(), App.next(search).getComponent().getClassName());
    }

    @Test
    public void createALeadFromAPhoneWithItsFirstTask() {
        Steps.login(Steps.CONSULTANT, "sales_consultant");
        // Entering a phone on the passenger-flow screen and tapping Next opens lead creation with
        // that phone prefilled.
        Activity_PassengerFlowFollowUp phone = App.start(new Intent(RuntimeEnvironment.getApplication(), Activity_PassengerFlowFollowUp.class));
        ((EditText) phone.findViewById(R.id.cet_Phone)).setText("13900001111");
        // settle lets the screen react to the typed phone before Next is tapped.
        App.settle();
        Steps.tap(phone, R.id.tv_Next);
        Activity_CreateLead create = App.start(App.next(phone));
        assertEquals("13900001111", ((LongView) create.findViewById(R.id.lv_LeadPhone)).getRightEditText());
        Steps.tap(create, R.id.confirm);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((LongView) create.findViewById(R.id.lv_LeadName)).setRightMess("钱先生");
        // Steps.answer submits again and again. Each time it answers the required-field toast by
        // opening the picker that PICKERS maps it to and taking the first choice. PICKERS also
        // holds the campaign-name prompt, which this list leaves out, so the assertion requires
        // that prompt never to be asked.
        List<String> asked = Steps.answer(create, () -> create.findViewById(R.id.confirm).performClick(), PICKERS);
        assertEquals(Arrays.asList("请选择称谓", "请选择优先联系方式", "请选择意向购车时间", "请选择来源渠道一级",
                "请选择是否同意隐私协议", "请选择是否大客户", "请选择购买类型",
                "请选择线索品牌", "请选择线索车型", "请选择线索年款"), asked);
        // Once every field is filled, the dialog that appears is the lead's first-task dialog; it
        // stays open while the grade is changed below.
        Dialog task = ShadowDialog.getLatestDialog();
        // the purchase date grades the lead: today H, a year ahead N
        LongView grade = create.findViewById(R.id.lv_LeadGrade);
        assertEquals("H", grade.getRightMess());
        Steps.tap(create, R.id.lv_PurchaseCarTime);
        ((com.jallara.crm.jlrcrm.view.wheelview.WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.one_row)).setCurrentItem(1);
        Steps.confirm();
        assertEquals("N", grade.getRightMess());
        task.findViewById(R.id.tv_Save).performClick();
        assertEquals("请选择任务主题", ShadowToast.getTextOfLatestToast());
        task.findViewById(R.id.tv_SubjectName).performClick();
        Steps.pause();
        Steps.confirm();
        // The plan-time picker has no dialog_confirm view, so Steps.confirm falls back to the view
        // tagged "submit".
        task.findViewById(R.id.tv_PlanCompleteTime).performClick();
        Steps.confirm();
        task.findViewById(R.id.tv_Save).performClick();
        App.settle();
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        Activity_LeadsList list = App.start(leads());
        // 5 rows: the consultant's 4 leads plus the one just created.
        assertEquals(5, Steps.rows(list.findViewById(R.id.rv_LeadList)));
        App.awaitText(list, "钱先生");
    }

    @Test
    public void anOrderWithoutALeadPrefillsTheNewLead() {
        Steps.login(Steps.CONSULTANT, "sales_consultant");
        // This order number has no linked lead; the link screen's create button copies the order's
        // name and phone into the new lead form.
        Activity_OrderDetail order = App.start(new Intent(RuntimeEnvironment.getApplication(), Activity_OrderDetail.class).putExtra("orderNo", "RO202500002"));
        Steps.tap(order, R.id.titlelayout_func_btn);
        Activity_OrderLinkLead link = App.start(App.next(order));
        Steps.tap(link, R.id.btn_CreateLead);
        Activity_CreateLead create = App.start(App.next(link));
        assertEquals("钱先生", ((LongView) create.findViewById(R.id.lv_LeadName)).getRightEditText());
        assertEquals("13900000001", ((LongView) create.findViewById(R.id.lv_LeadPhone)).getRightEditText());
    }

    /**
     * Maps each required-field toast to the view whose picker answers it. Steps.answer stops at
     * the first toast that is not a key here.
     */
    static final Map<String, Integer> PICKERS = new HashMap<>();
    static {
        PICKERS.put("请选择称谓", R.id.lv_Gender);
        PICKERS.put("请选择优先联系方式", R.id.lv_PriorityContact);
        PICKERS.put("请选择意向购车时间", R.id.lv_PurchaseCarTime);
        PICKERS.put("请选择来源渠道一级", R.id.lv_SourceChannelLevelOne);
        PICKERS.put("请选择活动名称", R.id.lv_ActivityName);
        PICKERS.put("请选择是否同意隐私协议", R.id.lv_IsAgreePrivacy);
        PICKERS.put("请选择是否大客户", R.id.lv_IsBigCustomer);
        PICKERS.put("请选择购买类型", R.id.lv_PurchaseCarType);
        PICKERS.put("请选择线索品牌", R.id.lv_LeadCarBrand);
        PICKERS.put("请选择线索车型", R.id.lv_LeadCardModel);
        PICKERS.put("请选择线索年款", R.id.lv_LeadCardYear);
    }
}
