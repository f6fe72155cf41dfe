/*
 * Robolectric tests of the test-drive screens for a logged-in consultant. They cover the manager's
 * three status tabs, the detail's call and cancel actions, and two start flows. One flow goes from
 * a lead's detail through the merged step screen to the map and the end screen. The other goes
 * through the separate card, protocol and start screens. The tabs helper finds the status lists by
 * walking the view tree, and photo fakes the camera result so upload slots fill. Later steps rely
 * on earlier ones, such as an ended drive moving from the first tab to the second.
 */
package com.jallara.crm.jlrcrm.ui.drive;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.entity.leads.Entity_LeadDetail;
import com.jallara.crm.jlrcrm.request.Entity_TestDriveArrive;
import com.jallara.crm.jlrcrm.ui.leads.Activity_LeadsDetail;
import com.jallara.crm.jlrcrm.view.dialog.CallDialog;
import com.jallara.crm.jlrcrm.view.dialog.PhotoPickerDialog;
import com.jallara.crm.jlrcrm.widget.LongView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static com.jallara.crm.jlrcrm.TestServer.await;
import static com.jallara.crm.jlrcrm.ui.follow_traffic.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DriveTest {

    @Before
    public void server() {
        TestServer.restart();
        // Every test runs as this consultant unless it logs in again, as the manager test does.
        // The tab counts below depend on whose drives are listed.
        login("consultant@dealer.example");
    }

    /**
     * Opens a new manager screen, whose counts reflect the server at that moment. The lead flow
     * therefore opens another one after ending a drive.
     */
    private static Activity_TestDriveManager manager() {
        return App.start(new Intent(app(), Activity_TestDriveManager.class));
    }

    /** Row counts of the three status tabs. */
    private static List<RecyclerView> tabs(Activity a) {
        // Lists come back in view-tree order, and callers read indexes 0, 1 and 2 as the three
        // status tabs. This needs all three pages attached at once, otherwise get(2) fails.
        List<RecyclerView> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Depth-first search that stops at a matching RecyclerView instead of descending into it, so
     * views inside the lists are never searched. Any other ViewGroup has each child visited in
     * order.
     */
    private static void collect(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView && v.getId() == R.id.rv_TestDriveList) {
            out.add((RecyclerView) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theListShowsMyDrivesByStatus() {
        Activity_TestDriveManager m = manager();
        List<RecyclerView> tabs = tabs(m);
        // One booked drive, one completed drive, and nothing in the cancelled tab for this
        // consultant.
        assertEquals(1, tabs.get(0).getAdapter().getItemCount());
        assertEquals(1, tabs.get(1).getAdapter().getItemCount());
        // the cancelled drive belongs to another consultant
        assertEquals(0, tabs.get(2).getAdapter().getItemCount());
        assertTrue(App.texts(m).contains("客户希望周末试驾"));
        // a swipe to the last page checks its tab
        ((androidx.viewpager.widget.ViewPager) m.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Setting the pager to its last page must check the third radio button, which shows that
        // the pager and the tab group stay in step.
        assertTrue(((android.widget.RadioButton) m.findViewById(R.id.tab3)).isChecked());
    }

    @Test
    public void aManagerSeesTheDrivesOfTheWholeDealer() {
        login("manager@dealer.example", "sales_manager");
        List<RecyclerView> tabs = tabs(manager());
        assertEquals(1, tabs.get(0).getAdapter().getItemCount());
        assertEquals(1, tabs.get(1).getAdapter().getItemCount());
        // The manager sees one drive in each tab, including the cancelled one the consultant does
        // not see.
        assertEquals(1, tabs.get(2).getAdapter().getItemCount());
    }

    @Test
    public void aRowOpensTheDetailWhichCancelsTheDriveAndCallsTheCustomer() {
        Activity_TestDriveManager m = manager();
        RecyclerView booked = tabs(m).get(0);
        // findViewHolderForAdapterPosition only returns a holder for a row that is already laid
        // out; here it is the first booked drive.
        booked.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity_TestDriveDetail detail = App.start(App.next(m));
        App.awaitText(detail, "李女士");
        assertTrue(App.texts(detail).contains("未完成"));
        // only the buttons the screen handles are on it
        App.layOut(detail);
        assertTrue(App.drawn(detail.findViewById(R.id.btn_Cancel)) && !App.drawn(detail.findViewById(R.id.btn_Save)));

        click(detail, R.id.iv_Phone);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CallDialog);
        // The call dialog's button starts a dial intent whose data string is the customer's tel:
        // URI.
        ShadowDialog.getLatestDialog().findViewById(R.id.call_btn).performClick();
        assertEquals("tel:13800000002", App.next(detail).getDataString());

        click(detail, R.id.btn_Cancel);
        // confirm answers the confirmation dialog, and the success toast and the detail finishing
        // follow from it.
        confirm();
        toast("提交成功");
        assertTrue(detail.isFinishing());
        // back on the list, a pull refreshes it
        View pull = booked;
        while (!(pull instanceof XRefreshView)) {
            pull = (View) pull.getParent();
        }
        ((XRefreshView) pull).startRefresh();
        await(() -> booked.getAdapter().getItemCount() == 0);
    }

    @Test
    public void onlyABookedDriveCanBeCancelled() {
        Activity_TestDriveManager m = manager();
        // Index 1 is the completed tab. Cancelling that drive is refused with a toast, and the
        // detail stays open.
        tabs(m).get(1).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity_TestDriveDetail detail = App.start(App.next(m));
        App.awaitText(detail, "已完成");
        click(detail, R.id.btn_Cancel);
        confirm();
        toast("只有已预约的试驾可以取消");
        assertTrue(!detail.isFinishing());
    }

    /** Takes a photo through the picker dialog: the camera answers OK with the file written. */
    private static void photo(Activity a, int slot) throws Exception {
        // The permission is granted and App.cameraInThisTest is called before the slot is clicked,
        // so choosing the camera in the picker starts an activity for result.
        shadowOf(app()).grantPermissions("android.permission.CAMERA");
        App.cameraInThisTest();
        click(a, slot);
        ShadowDialog.getLatestDialog().findViewById(R.id.photodialog_bycamera_btn).performClick();
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        // No camera runs, so the test writes a three-byte file at the picker's image path,
        // creating its directory first. Only then does it deliver RESULT_OK for the camera intent.
        new File(PhotoPickerDialog.imageDir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(PhotoPickerDialog.imageDir + PhotoPickerDialog.imageName + ".jpg")) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void aDriveStartedFromALeadEndsWithTheArrivalReported() throws Exception {
        // The lead detail is started through its own launch method for lead 20002, wrapped by
        // launched into an intent.
        Activity_LeadsDetail lead = App.start(launched(a -> Activity_LeadsDetail.launch(a, "20002")));
        App.awaitText(lead, "李女士");
        click(lead, R.id.btn_TestDrive);
        // The test-drive button starts the next screen asynchronously, so the test waits for a
        // started activity before taking it.
        await(() -> shadowOf(lead).peekNextStartedActivity() != null);
        Activity_TestDriveStepMerge step = App.start(App.next(lead));
        // the rows the code fills and the three upload slots with their hints are on screen
        App.layOut(step);
        // Each of these rows, slots and hints must be drawn once the step screen is laid out.
        for (int id : new int[]{R.id.lv_TestDriveType, R.id.lv_TestDriveTotalMiles, R.id.li_UploadIdCard, R.id.li_UploadDriverId, R.id.li_UploadDriveProtocol, R.id.tv_IdCard, R.id.tv_DriveProtocol}) {
            assertTrue(App.drawn(step.findViewById(id)));
        }

        // Each click made before its prerequisite gives a toast naming what is missing. Brand,
        // model and plate are then picked in order, which leaves only the missing uploads to
        // report.
        click(step, R.id.btn_Drive);
        toast("请先选择试驾车品牌");
        click(step, R.id.lv_TestDriveCarNumber);
        toast("请先选择试驾车车型");
        click(step, R.id.lv_TestDriveCarBrand);
        pick("Jaguar");
        click(step, R.id.lv_TestDriveCarModel);
        pick("XFL");
        click(step, R.id.lv_TestDriveCarNumber);
        pick("沪A·J0001");
        click(step, R.id.btn_Drive);
        toast("请上传身份证复印件/驾照复印件");

        photo(step, R.id.li_UploadIdCard);
        // The ID card slot's hint turns INVISIBLE once its photo is in. With location granted, the
        // next Drive click opens the map.
        await(() -> step.findViewById(R.id.tv_IdCard).getVisibility() == View.INVISIBLE);
        shadowOf(app()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        click(step, R.id.btn_Drive);
        Activity_AMap map = App.start(App.next(step));

        // the QR code is built from the cached token, which loads on its first use
        await(() -> app.endpoint.SalesToolkitConfig.getCachedToken() != null);
        // Ending the drive on the map opens the end screen, which must show the chosen plate and
        // the visible QR code layout.
        click(map, R.id.btn_EndDrive);
        Activity_EndTestDrive end = App.start(App.next(map));
        assertTrue(App.texts(end).contains("沪A·J0001"));
        assertEquals(View.VISIBLE, end.findViewById(R.id.qrcode_two_layout).getVisibility());
        click(end, R.id.end);
        toast("提交成功");
        // On a fresh manager screen the booked tab drops from 1 to 0 and the completed tab grows
        // from 1 to 2.
        Activity_TestDriveManager m = manager();
        List<RecyclerView> tabs = tabs(m);
        assertEquals(0, tabs.get(0).getAdapter().getItemCount());
        assertEquals(2, tabs.get(1).getAdapter().getItemCount());
        // the detail shows when the drive started and ended
        tabs.get(1).findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity_TestDriveDetail detail = App.start(App.next(m));
        App.awaitText(detail, "李女士");
        // LocalDate.toString gives the ISO yyyy-MM-dd form that the times are expected to start
        // with.
        String today = java.time.LocalDate.now().toString();
        assertTrue(((LongView) detail.findViewById(R.id.lv_TestDriveStartTime)).getRightMess().startsWith(today));
        assertTrue(((LongView) detail.findViewById(R.id.lv_TestDriveEndTime)).getRightMess().startsWith(today));
    }

    @Test
    public void theThreeStepFlowUploadsTheCardsThenTheProtocolThenOpensTheMap() throws Exception {
        // A lead with only its id set is enough to start the card upload step.
        Entity_LeadDetail lead = new Entity_LeadDetail();
        lead.setLeadId("20003");
        Activity_TestDriveBaseUploadCard card = App.start(launched(a -> Activity_TestDriveBaseUploadCard.startFromLead(a, lead)));
        // Next is refused without a photo. One driver licence photo is enough to pass, and its
        // slot hint hides once the photo is in.
        click(card, R.id.btn_Next);
        toast("请上传身份证复印件/驾照复印件");
        photo(card, R.id.li_UploadDriverId);
        await(() -> card.findViewById(R.id.tv_DriverIdCard).getVisibility() == View.INVISIBLE);
        click(card, R.id.btn_Next);
        Activity_TestDriveBaseUploadProtocol protocol = App.start(App.next(card));
        photo(protocol, R.id.li_UploadDriveProtocol);
        await(() -> protocol.findViewById(R.id.tv_DriveProtocol).getVisibility() == View.INVISIBLE);
        click(protocol, R.id.btn_Next);
        // On the start screen, Drive first fails on the brand. After brand, model and type are
        // chosen it fails on the missing plate.
        Activity_StartTestDriveNew start = App.start(App.next(protocol));
        click(start, R.id.drive);
        toast("请先选择试驾车品牌");
        click(start, R.id.lv_TestDriveCarBrand);
        pick("Land Rover");
        click(start, R.id.lv_TestDriveCarModel);
        pick("卫士");
        click(start, R.id.lv_TestDriveType);
        pick("上门试驾");
        click(start, R.id.drive);
        toast("请先选择试驾车车牌");
        click(start, R.id.lv_TestDriveCarNumber);
        pick("沪A·L0003");
        shadowOf(app()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        click(start, R.id.drive);
        Intent map = App.next(start);
        assertEquals(Activity_AMap.class.getName(), map.getComponent().getClassName());
        // The map intent carries the Entity_TestDriveArrive built from the choices. Its type is 2
        // for the picked drive type, and it also holds the plate, the licence image and the dealer
        // name.
        Entity_TestDriveArrive arrive = (Entity_TestDriveArrive) map.getSerializableExtra("testDriveData");
        assertEquals(2, arrive.getType());
        assertEquals("沪A·L0003", arrive.getTestDriveCar().getCarNumber());
        assertTrue(arrive.getDriverLicenseImg() != null && arrive.getDealerName() != null);
    }

    @Test
    public void theCardPreviewReturnsTheCheckedNumberAndShowsARecognitionFailure() throws Exception {
        // An empty file is enough for the filePath extra, and type 2 gives the driving-licence
        // wording on the screen.
        File photo = new File(app().getCacheDir(), "license.jpg");
        new FileOutputStream(photo).close();
        IDCardPreActivity pre = App.start(new Intent(app(), IDCardPreActivity.class)
                .putExtra("type", 2).putExtra("filePath", photo.getPath()).putExtra("num", ""));
        assertTrue(App.texts(pre).contains("确认驾驶证号"));
        // a retaken photo goes to recognition, whose failure is shown
        click(pre, R.id.idcard_iv);
        Intent camera = shadowOf(pre).getNextStartedActivityForResult().intent;
        // The returned result carries contentType general, which sends the retaken photo to text
        // recognition. The recognition failure is shown as a toast.
        shadowOf(pre).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("contentType", "general"));
        toast("文字识别服务不可用");

        // An empty number is refused. Once it is filled, confirm returns RESULT_OK with the number
        // and a filePath under PhotoPickerDialog.imageDir that keeps the file name license.jpg.
        click(pre, R.id.confirm);
        toast("驾驶证号不能为空");
        ((android.widget.TextView) pre.findViewById(R.id.num)).setText("310101199001011234");
        click(pre, R.id.confirm);
        assertEquals(Activity.RESULT_OK, shadowOf(pre).getResultCode());
        assertEquals("310101199001011234", shadowOf(pre).getResultIntent().getStringExtra("num"));
        assertEquals(PhotoPickerDialog.imageDir + "license.jpg", shadowOf(pre).getResultIntent().getStringExtra("filePath"));
    }
}
