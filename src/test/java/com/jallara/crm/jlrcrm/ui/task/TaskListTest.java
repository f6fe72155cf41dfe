package com.jallara.crm.jlrcrm.ui.task;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.adapter.task.Adapter_TaskList;
import com.jallara.crm.jlrcrm.entity.tasks.Entity_TaskData;
import com.jallara.crm.jlrcrm.ui.leads.Steps;
import com.jallara.crm.jlrcrm.widget.double_select_time.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.endpoint.SalesToolkitConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskListTest {

    @Before
    public void server() {
        TestServer.restart();
        App.login("consultant@dealer.example");
    }

    static List<String> names(android.app.Activity activity, int id) {
        Adapter_TaskList adapter = (Adapter_TaskList) Ui.list(activity, id).getAdapter();
        List<String> out = new ArrayList<>();
        for (Entity_TaskData t : adapter.getData()) out.add(t.getName() + "/" + t.getSubjectName());
        return out;
    }

    /** The home "today's tasks" counter lists my open tasks planned for today. */
    @Test
    public void todayCounterListsMyTasksDueToday() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Activity_TaskList list = Ui.open(h -> Activity_TaskList.startWithPlanTime(h, 1, 1001, today, today));
        assertEquals("[王先生/邀约到店, 张先生/首次跟进]", names(list, R.id.rv_TaskList).toString());
        assertTrue(App.texts(list).contains("计划完成时间：" + today + " 15:00:00"));
    }

    /** Filters: a home grade row (grade, owner), the overdue counter of the shop, and an empty result. */
    @Test
    public void gradeOwnerAndOverdueFilters() {
        Activity_TaskList graded = Ui.open(h -> Activity_TaskList.startWithFilter(h, 1, 2, 0, 1001));
        assertEquals(4, names(graded, R.id.rv_TaskList).size());
        assertTrue(names(graded, R.id.rv_TaskList).stream().allMatch(n -> n.startsWith("李女士") || n.startsWith("孙先生")));

        Activity_TaskList overdue = Ui.open(h -> Activity_TaskList.startWithStatus(h, 3, 0L));
        assertEquals("[赵女士/报价跟进]", names(overdue, R.id.rv_TaskList).toString());

        Activity_TaskList none = Ui.open(h -> Activity_TaskList.startWithFilter(h, 1, 7, 0, 1001));
        assertEquals(0, names(none, R.id.rv_TaskList).size());
        assertEquals(View.VISIBLE, none.findViewById(R.id.li_Empty).getVisibility());
    }

    /** The filter dialog narrows the list by grade, then by task type (an empty result shows the empty view). */
    @Test
    public void filterDialogByGradeAndTaskType() {
        Activity_TaskList list = Ui.open(h -> Activity_TaskList.startWithStatus(h, 0, 1001));
        list.fetchMetaData(list, "meta"); // as the main screen preloads it
        App.settle();
        assertEquals(8, names(list, R.id.rv_TaskList).size());
        list.findViewById(R.id.titlelayout_func_btn).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        RecyclerView grades = filter.findViewById(R.id.rv_Grade);
        grades.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grades.layout(0, 0, 1080, 600);
        grades.findViewHolderForAdapterPosition(1).itemView.performClick();
        filter.findViewById(R.id.btn_Confirm).performClick();
        App.settle();
        assertEquals(4, names(list, R.id.rv_TaskList).size());

        list.findViewById(R.id.titlelayout_func_btn).performClick();
        filter.findViewById(R.id.tv_SelectTaskType).performClick();
        Ui.choose(1);
        filter.findViewById(R.id.btn_Confirm).performClick();
        App.settle();
        assertEquals(0, names(list, R.id.rv_TaskList).size());
        assertEquals(View.VISIBLE, list.findViewById(R.id.li_Empty).getVisibility());
    }

    /** Taps the filter button; the looper then runs, as between two taps of a user (ButterKnife drops a second tap in one frame). */
    private static void tapFilter(Activity_TaskList list) {
        list.findViewById(R.id.titlelayout_func_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The filter's source levels narrow the list down to the leads of the fourth level's channel. */
    @Test
    public void filterDialogBySourceDownToTheFourthLevel() {
        SalesToolkitConfig.preloadLeadSources(); // as the main screen preloads it
        App.settle();
        Activity_TaskList list = Ui.open(h -> Activity_TaskList.startWithStatus(h, 0, 1001));
        tapFilter(list);
        Dialog filter = ShadowDialog.getLatestDialog();
        Steps.pick(filter.findViewById(R.id.rv_SourceOne), "经销商");
        Steps.pick(filter.findViewById(R.id.rv_SourceTwo), "线下");
        Steps.pick(filter.findViewById(R.id.rv_SourceThree), "自然到店");
        Steps.pick(filter.findViewById(R.id.rv_SourceFour), "展厅到店");
        filter.findViewById(R.id.btn_Confirm).performClick();
        App.settle();
        assertEquals("[王先生/首次跟进, 王先生/邀约到店]", names(list, R.id.rv_TaskList).toString());
    }

    /** A date range picked in the filter and then cleared with 重置 no longer narrows the list. */
    @Test
    public void clearedDateRangeNoLongerFilters() {
        Activity_TaskList list = Ui.open(h -> Activity_TaskList.startWithStatus(h, 0, 1001));
        assertEquals(8, names(list, R.id.rv_TaskList).size());
        tapFilter(list);
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.tv_SelectDate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tclOk).performClick(); // today to today
        filter.findViewById(R.id.btn_Confirm).performClick();
        App.settle();
        assertEquals("[王先生/邀约到店, 张先生/首次跟进]", names(list, R.id.rv_TaskList).toString());

        tapFilter(list);
        filter.findViewById(R.id.btn_Clear).performClick();
        filter.findViewById(R.id.btn_Confirm).performClick();
        App.settle();
        assertEquals(8, names(list, R.id.rv_TaskList).size());
    }

    /** A January begin date stays in January when the range picker is opened again and its day is turned. */
    @Test
    public void januaryBeginDateKeepsItsMonthWhenPickedAgain() {
        Activity_TaskList list = Ui.open(h -> Activity_TaskList.startWithStatus(h, 0, 1001));
        tapFilter(list);
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.tv_SelectDate).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView year = picker.findViewById(R.id.year);
        year.setCurrentItem(year.getCurrentItem() - 1); // last year, which starts the month wheel at January
        picker.findViewById(R.id.tv_tclOk).performClick();
        String january = (Calendar.getInstance().get(Calendar.YEAR) - 1) + "01";
        TextView range = filter.findViewById(R.id.tv_SelectDate);
        assertTrue(range.getText().toString().startsWith(january));

        range.performClick();
        WheelView day = picker.findViewById(R.id.day);
        day.setCurrentItem(day.getCurrentItem() + 1);
        picker.findViewById(R.id.tv_tclOk).performClick();
        assertTrue(range.getText().toString(), range.getText().toString().startsWith(january));
    }

    /** Search from the list's search button finds my tasks by name; an empty keyword is refused. */
    @Test
    public void searchTasksByCustomer() {
        Activity_TaskList list = Ui.open(h -> Activity_TaskList.startWithStatus(h, 0, 1001));
        list.findViewById(R.id.titlelayout_func_btn1).performClick();
        Activity_SearchTaskList search = App.start(App.next(list));
        TextView keywords = search.findViewById(R.id.et_Keywords);
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入客户名称或手机号搜索任务", Ui.toast());

        keywords.setText("13800000001");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        App.settle();
        assertEquals(2, names(search, R.id.rv_TaskList).size());
        assertTrue(names(search, R.id.rv_TaskList).stream().allMatch(n -> n.startsWith("王先生")));

        Activity_SearchTaskList others = Ui.open(h -> Activity_SearchTaskList.start(h, "赵女士"));
        assertEquals(0, names(others, R.id.rv_TaskList).size());
    }

    /** A manager (role level 2) searching from the global search finds the tasks of every owner. */
    @Test
    public void managerSearchesAllOwners() {
        Ui.loginAs("manager@dealer.example", 0);
        Activity_SearchTaskList search = Ui.open(h -> Activity_SearchTaskList.start(h, "赵女士"));
        assertEquals(2, names(search, R.id.rv_TaskList).size());
    }
}
