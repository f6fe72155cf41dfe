package com.jallara.crm.jlrcrm.ui.task;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.adapter.task.Adapter_TaskList;
import com.jallara.crm.jlrcrm.entity.tasks.Entity_TaskData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

    /** E1: the home "today's tasks" counter lists my open tasks planned for today. */
    @Test
    public void todayCounterListsMyTasksDueToday() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Activity_TaskList list = Ui.open(h -> Activity_TaskList.startWithPlanTime(h, 1, 1001, today, today));
        assertEquals("[王先生/邀约到店, 张先生/首次跟进]", names(list, R.id.rv_TaskList).toString());
        assertTrue(App.texts(list).contains("计划完成时间：" + today + " 15:00:00"));
    }

    /** E1 filters: a home grade row (grade, owner), the overdue counter of the shop, and an empty result. */
    @Test
    public void gradeOwnerAndOverdueFilters() {
        Activity_TaskList graded = Ui.open(h -> Activity_TaskList.startWithFilter(h, 1, 2, 0, 1001));
        assertEquals(4, names(graded, R.id.rv_TaskList).size());
        assertTrue(names(graded, R.id.rv_TaskList).stream().allMatch(n -> n.startsWith("李女士") || n.startsWith("孙先生")));

        Activity_TaskList overdue = Ui.open(h -> Activity_TaskList.startWithStatus(h, 3, 0L));
        assertEquals("[赵女士/报价跟进]", names(overdue, R.id.rv_TaskList).toString());

        Activity_TaskList none = Ui.open(h -> Activity_TaskList.startWithFilter(h, 1, 7, 0, 1001));
        assertEquals(0, names(none, R.id.rv_TaskList).size());
        assertEquals(android.view.View.VISIBLE, none.findViewById(R.id.li_Empty).getVisibility());
    }

    /** E2: search from the list's search button finds my tasks by name; an empty keyword is refused. */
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
    }
}
