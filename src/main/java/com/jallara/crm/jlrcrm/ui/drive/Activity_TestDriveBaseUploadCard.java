/*
 * Collects copies of a customer's ID card and driving licence as the first upload step of a test
 * drive, then hands the record to the protocol upload screen. onCreate puts the lead from the
 * launching intent on a fresh Entity_TestDriveArrive. Each upload area opens the inherited upload
 * dialog with slot code 1 or 2. The chosen image returns through onActivityResult and goes to
 * uploadFile, and onUploadSuccess writes the returned server path into the matching field. Next
 * forwards that same record once at least one path is set.
 */
package com.jallara.crm.jlrcrm.ui.drive;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.Activity_BaseUploadFile;
import com.jallara.crm.jlrcrm.entity.leads.Entity_LeadDetail;
import com.jallara.crm.jlrcrm.entity.upload.Entity_UploadData;
import com.jallara.crm.jlrcrm.request.Entity_TestDriveArrive;
import com.jallara.crm.jlrcrm.util.FileUtils2;
import com.jallara.crm.jlrcrm.util.SoftInputAdjuster;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.view.dialog.PhotoPickerDialog;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 * @describe : 上传证件信息
 */
public class Activity_TestDriveBaseUploadCard extends Activity_BaseUploadFile {
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.titlelayout_left_btn)
    TextView titlelayoutLeftBtn;
    @BindView(R.id.titlelayout_title_tv)
    TextView titlelayoutTitleTv;
    @BindView(R.id.titlelayout_func_btn1)
    TextView titlelayoutFuncBtn1;
    @BindView(R.id.titlelayout_func_btn)
    TextView titlelayoutFuncBtn;
    @BindView(R.id.titlelayout)
    LinearLayout titlelayout;
    @BindView(R.id.iv_Step)
    ImageView ivStep;
    @BindView(R.id.tv_StepName)
    TextView tvStepName;
    @BindView(R.id.iv_IdCard)
    ImageView ivIdCard;
    @BindView(R.id.tv_IdCard)
    TextView tvIdCard;
    @BindView(R.id.li_UploadIdCard)
    FrameLayout liUploadIdCard;
    @BindView(R.id.iv_DriverIdCard)
    ImageView ivDriverIdCard;
    @BindView(R.id.tv_DriverIdCard)
    TextView tvDriverIdCard;
    @BindView(R.id.li_UploadDriverId)
    FrameLayout liUploadDriverId;
    @BindView(R.id.btn_Cancel)
    Button btnCancel;
    @BindView(R.id.btn_Next)
    Button btnNext;


    /**
     * Shared by the whole step: onCreate adds the lead, onUploadSuccess adds the image paths, and
     * the Next click passes it on. It is created here, so it is never null on this screen.
     */
    protected Entity_TestDriveArrive testDriveArrive = new Entity_TestDriveArrive();

    /**
     * The extra key "leadDetail" must stay equal to the key read in onCreate, otherwise the record
     * starts without a lead.
     */
    public static void startFromLead(Context context, Entity_LeadDetail leadDetail) {
        Intent intent = new Intent(context, Activity_TestDriveBaseUploadCard.class);
        intent.putExtra("leadDetail", leadDetail);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 678 is handled only by the base class call above, and nothing is uploaded
        // for it.
        if (678 == requestCode) {
            return;
        }
        // Only results from the upload dialog are handled: the dialog must exist, its slot code
        // must not be -1, and the result must be RESULT_OK. Activity code 1 reads the dialog's
        // fixed photo file and code 2 reads the returned Uri. The dialog's slot code (1 for ID
        // card, 2 for licence) is what uploadFile and onUploadSuccess receive.
        if (uploadDialog != null && uploadDialog.getRequestCode() != -1 && resultCode == RESULT_OK) {
            if (requestCode == 1) {
                File temp = new File(PhotoPickerDialog.imageDir + PhotoPickerDialog.imageName + ".jpg");
                // When no file exists at the fixed photo location, an empty one is created so the
                // copy below still has a source.
                if (!temp.exists()) {
                    try {
                        temp.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                //复制拍照得到的图片
                String path = FileUtils2.copyFile(PhotoPickerDialog.imageDir + PhotoPickerDialog.imageName + ".jpg", "release_" + new Date().getTime() + ".jpg");
                // The copy's name comes from the current time in milliseconds, so each capture
                // gives a separate file.
                uploadFile(new File(path), uploadDialog.getRequestCode());
            } else if (requestCode == 2) {
                // Any exception in this branch, including one from a null data intent, is only
                // printed, and nothing is uploaded.
                try {
                    //选择相册照片
                    String path = "";
                    Uri uri = data.getData();
                    try {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // Asks MediaStore for the DATA column of the Uri. If the cursor is null or
                        // the column lookup fails, the code falls into the catch below. A null
                        // DATA value is replaced by the result of copyUriToCache.
                        Cursor actualimagecursor = activity.managedQuery(uri, proj, null, null, null);
                        int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        actualimagecursor.moveToFirst();
                        path = actualimagecursor.getString(actual_image_column_index);
                        if (path == null) {
                            path = copyUriToCache(uri);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        path = uri.toString();
                        path = path.replace("file://", "");
                        path = path.replace("content:/", "");
                    }
                    // On this screen the album image is uploaded from its own path when one is known,
                    // otherwise from a cache copy of its content.
                    uploadFile(new File(path), uploadDialog.getRequestCode());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The two upload areas differ only in the slot code they pass to the inherited
     * showUploadDialog.
     */
    @OnClick({R.id.titlelayout_left_btn, R.id.li_UploadIdCard, R.id.li_UploadDriverId, R.id.btn_Cancel, R.id.btn_Next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlelayout_left_btn:
                finish();
                break;
            case R.id.li_UploadIdCard:
                showUploadDialog(1, "leads", "td");
                break;
            case R.id.li_UploadDriverId:
                showUploadDialog(2, "leads", "td");
                break;
            case R.id.btn_Cancel:
                finish();
                break;
            case R.id.btn_Next:
                // Next is blocked only when both paths are null or empty, so either image alone is
                // enough.
                if (TextUtils.isEmpty(testDriveArrive.getIdCardImg()) && TextUtils.isEmpty(testDriveArrive.getDriverLicenseImg())) {
                    ToastUtil.showShortToast(activity, "请上传身份证复印件/驾照复印件");
                    return;
                }
                // No finish() is called, so this screen stays beneath the protocol step.
                Activity_TestDriveBaseUploadProtocol.startWithArrive(activity, testDriveArrive);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_drive_upload_idcard);
        ButterKnife.bind(this);
        SoftInputAdjuster.attach(activity);
        //title
        titlelayout.setBackgroundColor(Color.TRANSPARENT);
        titlelayoutTitleTv.setText("试乘试驾");
        titlelayoutLeftBtn.setText("试驾管理");
        titlelayoutTitleTv.setTextColor(Color.WHITE);
        titlelayoutLeftBtn.setTextColor(Color.WHITE);
        titlelayoutLeftBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back1, 0, 0, 0);

        Entity_LeadDetail leadDetail = (Entity_LeadDetail) getIntent().getSerializableExtra("leadDetail");
        if (leadDetail != null) {
            testDriveArrive.setLead(leadDetail);
        }
    }

    @Override
    protected void onUploadSuccess(File file, Entity_UploadData uploadData, int requestCode) {
        super.onUploadSuccess(file, uploadData, requestCode);
        // Nothing changes unless both file and uploadData are non-null. The local file is shown as
        // a preview, while the server path from uploadData is what gets stored. A repeat upload to
        // the same slot overwrites the earlier path.
        if (file != null && uploadData != null) {
            switch (requestCode) {
                case 1:
                    loadImage(file, ivIdCard);
                    // INVISIBLE hides the hint but keeps its layout space, so the card area does
                    // not resize.
                    tvIdCard.setVisibility(View.INVISIBLE);
                    testDriveArrive.setIdCardImg(uploadData.getPath());
                    break;
                case 2:
                    loadImage(file, ivDriverIdCard);
                    tvDriverIdCard.setVisibility(View.INVISIBLE);
                    testDriveArrive.setDriverLicenseImg(uploadData.getPath());
                    break;
            }
        }
    }
}
