/*
 * Drives the used-car specialist's task screens against a freshly restarted test server: the list
 * of tasks to follow, its filter dialog, keyword search, the task detail with a photo attachment
 * and saving, and calling the customer. Each test starts either from the list built by tasks() or
 * from a detail reached through open(row), which taps a list row and starts the intent that the
 * list fired. Setup restarts the server, empties the static channel options and logs in before any
 * screen is built, so every test begins from the same seeded tasks.
 */
package com.jallara.crm.jlrcrm.ui.used_car;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.ui.leads.Steps;
import com.jallara.crm.jlrcrm.view.dialog.PhotoPickerDialog;
import com.jallara.crm.jlrcrm.widget.LongView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.endpoint.SalesToolkitConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UsedCarTest {

    @Before
    public void server() {
        TestServer.restart();
        // Static fields outlive a single test, so clearing this here stops options loaded by an
        // earlier test from showing up in this test's filter dialog.
        SalesToolkitConfig.channelOptions = new java.util.ArrayList<>(); // as at the app's start
        // The login must come after the restart so that the session is made against the fresh
        // server state.
        Steps.login("usedcar@dealer.example", "used_car_specialist");
    }

    /** The used-car task list as the home counter opens it for levels 4 and 5. */
    static Activity_AllToBeFollowedTaskList tasks() {
        // currentUser is only set by the login in setup, so tasks() can run only inside a test and
        // never during class setup.
        return App.start(new Intent(RuntimeEnvironment.getApplication(), Activity_AllToBeFollowedTaskList.class)
                .putExtra("status", 1).putExtra("ownerId", SalesToolkitConfig.currentUser.getUserId()));
    }

    /**
     * Row indexes follow the list's order on the seeded server, so open(0) and open(1) reach
     * different customers, as the later tests rely on.
     */
    static Activity_UsedCarTaskDetail open(int row) {
        Activity_AllToBeFollowedTaskList list = tasks();
        Steps.tapRow(list.findViewById(R.id.rv_TaskList), row);
        Activity_UsedCarTaskDetail detail = App.start(App.next(list));
        return detail;
    }

    @Test
    public void listsTheReplacementTasks() {
        Activity_AllToBeFollowedTaskList list = tasks();
        // The seeded server holds two tasks for this owner.
        assertEquals(2, Steps.rows(list.findViewById(R.id.rv_TaskList)));
        App.awaitText(list, "王先生");
    }

    @Test
    public void theFilterTakesAModelAndCascadesFromTheSourceDownToItsChannels() {
        Activity_AllToBeFollowedTaskList list = tasks();
        Steps.tap(list, R.id.titlelayout_func_btn);
        android.app.Dialog filter = ShadowDialog.getLatestDialog();
        Steps.pick(filter.findViewById(R.id.rv_LandGvCar), "揽胜运动版");
        // a level shows once the level above it is picked
        assertFalse(filter.findViewById(R.id.rv_SourceTwo).isShown());
        Steps.pick(filter.findViewById(R.id.rv_SourceOne), "经销商");
        assertTrue(filter.findViewById(R.id.rv_SourceTwo).isShown());
        Steps.pick(filter.findViewById(R.id.rv_SourceTwo), "线下");
        Steps.pick(filter.findViewById(R.id.rv_SourceThree), "自然到店");
        // Confirm applies the model and all three source levels at once, and only one of the two
        // seeded tasks matches them.
        filter.findViewById(R.id.btn_Confirm).performClick();
        App.settle();
        assertEquals(1, Steps.rows(list.findViewById(R.id.rv_TaskList)));
        App.awaitText(list, "王先生");
    }

    @Test
    public void searchesTheTasks() {
        Activity_AllToBeFollowedTaskList list = tasks();
        Steps.tap(list, R.id.titlelayout_func_btn1);
        Activity_SearchAllToBeFollowedTask search = App.start(App.next(list));
        EditText keywords = search.findViewById(R.id.et_Keywords);
        // An empty keyword gives only a prompt and no search.
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入客户名称或手机号搜索任务", ShadowToast.getTextOfLatestToast());
        keywords.setText("赵");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        App.settle();
        RecyclerView rv = Steps.list(search, 0);
        assertEquals(1, Steps.rows(rv));
        Steps.tapRow(rv, 0);
        // The tapped match starts the detail with its task id passed as a string extra.
        assertEquals("70002", App.next(search).getStringExtra("taskId"));
    }

    @Test
    public void editsATaskWithAnImageAndSavesIt() throws Exception {
        Activity_UsedCarTaskDetail detail = open(0);
        App.awaitText(detail, "王先生");
        // the customer heads the screen; only the free-text brand rows of a non-JLR owner show
        App.layOut(detail);
        assertTrue(App.drawn(detail.findViewById(R.id.tv_Name)));
        assertTrue(detail.findViewById(R.id.lv_CurrentCarBrand).isShown());
        assertFalse(detail.findViewById(R.id.lv_CurrentCarBrand_JLR).isShown());
        LongView mileage = detail.findViewById(R.id.lv_CurrentCarMile);
        assertEquals("56000", mileage.getRightEditText());
        // The mileage is changed so that the save sends an edited value and not only the loaded
        // one.
        mileage.setRightMess("60000");
        RecyclerView images = detail.findViewById(R.id.rv_Appendix);
        // Granting the permission up front keeps the camera choice from first asking the user for
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        App.cameraInThisTest();
        Steps.tapInRow(images, 0, R.id.fl_Content);
        ShadowDialog.getLatestDialog().findViewById(R.id.photodialog_bycamera_btn).performClick();
        // The camera intent is captured here so that a result can be fed back to it below.
        Intent camera = shadowOf(detail).getNextStartedActivityForResult().intent;
        new File(PhotoPickerDialog.imageDir).mkdirs();
        // The picker reads the photo from imageDir plus imageName plus ".jpg", so writing three
        // bytes to that path gives the camera result a file to attach.
        try (FileOutputStream out = new FileOutputStream(PhotoPickerDialog.imageDir + PhotoPickerDialog.imageName + ".jpg")) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, null);
        App.settle();
        // The attachment list holds two rows once the captured image has been added.
        assertEquals(2, Steps.rows(images));
        Steps.tap(detail, R.id.btn_Save);
        App.settle();
        // A successful save shows this toast and finishes the detail.
        assertEquals("完成任务", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        // the task is done: it leaves the list of tasks to follow
        assertEquals(1, Steps.rows(tasks().findViewById(R.id.rv_TaskList)));
    }

    /** A task whose detail does not load (an id the server no longer has): saving does nothing. */
    @Test
    public void savingATaskThatDidNotLoadDoesNothing() {
        // The server has no task with this id, so the detail never gets data to save.
        Activity_UsedCarTaskDetail detail = App.start(new Intent(RuntimeEnvironment.getApplication(), Activity_UsedCarTaskDetail.class)
                .putExtra("taskId", "79999"));
        Steps.tap(detail, R.id.btn_Save);
        assertFalse(detail.isFinishing());
    }

    @Test
    public void callsTheCustomer() {
        // The second row belongs to a different customer than the one open(0) shows.
        Activity_UsedCarTaskDetail detail = open(1);
        App.awaitText(detail, "赵女士");
        Steps.tap(detail, R.id.iv_Phone);
        // The phone button opens a dialog that shows the customer's number.
        assertEquals("13800000004", Steps.text(ShadowDialog.getLatestDialog().findViewById(R.id.phone)));
    }
}
