/*
 * Collects an image of the signed test drive protocol as the second upload step, then passes the
 * test drive record on to the drive start screen. startWithArrive puts the record in the intent
 * under "testDriveData", and onCreate reads it back. Tapping the protocol area opens the inherited
 * upload dialog with slot code 3. The camera or album image returns through onActivityResult, is
 * copied to a file named from the current time, and is uploaded. onUploadSuccess then shows the
 * preview and stores the returned path on the record before Next forwards it.
 */
package com.jallara.crm.jlrcrm.ui.drive;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.Activity_BaseUploadFile;
import com.jallara.crm.jlrcrm.entity.upload.Entity_UploadData;
import com.jallara.crm.jlrcrm.request.Entity_TestDriveArrive;
import com.jallara.crm.jlrcrm.util.FileUtils2;
import com.jallara.crm.jlrcrm.util.SoftInputAdjuster;
import com.jallara.crm.jlrcrm.view.dialog.PhotoPickerDialog;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 * @describe :试驾协议上传
 */

public class Activity_TestDriveBaseUploadProtocol extends Activity_BaseUploadFile {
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
    @BindView(R.id.iv_DriveProtocol)
    ImageView ivDriveProtocol;
    @BindView(R.id.tv_DriveProtocol)
    TextView tvDriveProtocol;
    @BindView(R.id.btn_Cancel)
    Button btnCancel;
    @BindView(R.id.btn_Next)
    Button btnNext;

    /**
     * Not created here: onCreate assigns whatever the launching intent carried, which is null when
     * the extra is missing. onUploadSuccess and Next both use the value as it stands.
     */
    protected Entity_TestDriveArrive testDriveArrive;


    public static void startWithArrive(Context context, Entity_TestDriveArrive arrive) {
        Intent intent = new Intent(context, Activity_TestDriveBaseUploadProtocol.class);
        // This key must match the one read in onCreate.
        intent.putExtra("testDriveData", arrive);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 678 is handled only by the base class.
        if (678 == requestCode) {
            return;
        }
        // Uses the same guard as the ID card step: the dialog must exist, its slot code must not
        // be -1, and the result must be RESULT_OK. Activity code 1 reads the fixed photo file and
        // code 2 reads the returned Uri, while the dialog's slot code (3 here) is what reaches
        // onUploadSuccess.
        if (uploadDialog != null && uploadDialog.getRequestCode() != -1 && resultCode == RESULT_OK) {
            if (requestCode == 1) {
                File temp = new File(PhotoPickerDialog.imageDir + PhotoPickerDialog.imageName + ".jpg");
                // Creates an empty file when none exists, so the copy below has a source.
                if (!temp.exists()) {
                    try {
                        temp.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                //复制拍照得到的图片
                String path = FileUtils2.copyFile(PhotoPickerDialog.imageDir + PhotoPickerDialog.imageName + ".jpg", "release_" + new Date().getTime() + ".jpg");
                uploadFile(new File(path), uploadDialog.getRequestCode());
            } else if (requestCode == 2) {
                try {
                    //选择相册照片
                    String path = "";
                    Uri uri = data.getData();
                    try {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // A null cursor or a failed column lookup throws into the fallback below.
                        // A null DATA value is replaced by the result of copyUriToCache.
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
                    // Unlike the ID card step, the album image is also copied to a release_ file,
                    // so both branches upload a new copy.
                    String outPath = FileUtils2.copyFile(path, "release_" + new Date().getTime() + ".jpg");
                    uploadFile(new File(outPath), uploadDialog.getRequestCode());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @OnClick({R.id.titlelayout_left_btn, R.id.li_UploadDriveProtocol, R.id.btn_Cancel, R.id.btn_Next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlelayout_left_btn:
                finish();
                break;
            // Slot code 3 is the only one that onUploadSuccess below acts on.
            case R.id.li_UploadDriveProtocol:
                showUploadDialog(3, "leads", "td");
                break;
            case R.id.btn_Cancel:
                finish();
                break;
            case R.id.btn_Next:
                // There is no upload check here: the record goes on whether or not a protocol
                // image was stored.
                Activity_StartTestDriveNew.launch(activity,testDriveArrive);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_drive_upload_protocol);
        ButterKnife.bind(this);
        SoftInputAdjuster.attach(activity);
        //title
        titlelayout.setBackgroundColor(Color.TRANSPARENT);
        titlelayoutTitleTv.setText("试乘试驾");
        titlelayoutLeftBtn.setText("试驾管理");
        titlelayoutTitleTv.setTextColor(Color.WHITE);
        titlelayoutLeftBtn.setTextColor(Color.WHITE);
        titlelayoutLeftBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back1, 0, 0, 0);

        // The cast expects the serializable object that startWithArrive put in.
        testDriveArrive = (Entity_TestDriveArrive) getIntent().getSerializableExtra("testDriveData");
    }

    @Override
    protected void onUploadSuccess(File file, Entity_UploadData uploadData, int requestCode) {
        super.onUploadSuccess(file, uploadData, requestCode);
        // Nothing changes unless file and uploadData are both present and the slot is 3. The local
        // file becomes the preview, the hint is hidden but keeps its space, and the server path is
        // stored through setDealerName.
        if (file != null && uploadData != null) {
            switch (requestCode) {
                case 3:
                    loadImage(file, ivDriveProtocol);
                    tvDriveProtocol.setVisibility(View.INVISIBLE);
                    testDriveArrive.setDealerName(uploadData.getPath());
                    break;
            }
        }
    }

}
