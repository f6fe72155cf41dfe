/*
 * Robolectric test that edits an order's contract attachments from its detail screen against a
 * restarted stub server. It checks that the existing PDF row opens the PDF viewer, adds an album
 * photo through a faked activity result, deletes the PDF row and saves. It then reopens the detail
 * and checks that the one remaining attachment is a .jpg and shows in the image pager.
 */
package com.jallara.crm.jlrcrm.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.adapter.order.Adapter_OrderHeTongList;
import com.jallara.crm.jlrcrm.ui.pdf.PdfViewerActivity;
import com.jallara.crm.jlrcrm.view.imageZoom.ImagePagerPopup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContractTest {

    @Before
    public void server() {
        TestServer.restart();
    }

    /** The contract PDF opens in the viewer; a photo from the album is uploaded, the PDF removed; the order detail shows the photo in its pager. */
    @Test
    public void editContractAttachments() throws Exception {
        Ui.login("consultant@dealer.example", null);
        // The seeded order RO202500001 starts with one contract file, the PDF.
        Activity_OrderDetail detail = OrderDetailTest.detail("RO202500001");
        Ui.click(detail, R.id.btn_edit_contract);
        EditContractActivity contract = App.start(App.next(detail));
        RecyclerView files = Ui.list(contract, R.id.contract_rv);
        assertEquals(1, files.getAdapter().getItemCount());
        files.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.riv_HeTongPic).performClick();
        App.settle();
        // Tapping that row's thumbnail fires an intent for PdfViewerActivity.
        assertEquals(PdfViewerActivity.class.getName(), App.next(contract).getComponent().getClassName());

        // The image-reading permission is granted up front so the album choice goes straight to
        // the picker.
        shadowOf(contract.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        Ui.click(contract, R.id.iv_Camera);
        // The camera icon opens a dialog, and its album button fires the picker intent read next.
        ShadowDialog.getLatestDialog().findViewById(R.id.photodialog_byalbum_btn).performClick();
        App.settle();
        Intent album = App.next(contract);
        // A PNG from the stub data is copied to a temp file so the picker's result carries a real
        // file URI.
        File photo = File.createTempFile("contract", ".png");
        Files.copy(new File("stubs/server/data/files/avatar.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Delivers the picked photo to the editor as the album activity's OK result.
        shadowOf(contract).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        App.settle();
        files = Ui.list(contract, R.id.contract_rv);
        // Two rows now: the PDF and the added photo.
        assertEquals(2, files.getAdapter().getItemCount());
        // Row 0, the PDF, is deleted before saving, leaving only the photo.
        files.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_DelHeTongPic).performClick();
        Ui.click(contract, R.id.edit_contract_save_btn);
        assertTrue(contract.isFinishing());

        Activity_OrderDetail after = OrderDetailTest.detail("RO202500001");
        RecyclerView shown = Ui.list(after, R.id.mrv_HeTong);
        Adapter_OrderHeTongList saved = (Adapter_OrderHeTongList) shown.getAdapter();
        assertEquals(1, saved.getItemCount());
        // The uploaded PNG comes back from the server with a .jpg path.
        assertTrue(saved.getItem(0).getPath().endsWith(".jpg"));
        Ui.tap(shown, 0);
        // The pager popup is read from the detail's private field attachmentPopup by reflection.
        ImagePagerPopup photos = ReflectionHelpers.getField(after, "attachmentPopup");
        assertTrue(photos.isShowing());
        // The pager's first URL is the saved attachment's absolute URL.
        assertEquals(saved.getItem(0).getAbsoluteUrl(), photos.getImageUrls().get(0));
    }
}
