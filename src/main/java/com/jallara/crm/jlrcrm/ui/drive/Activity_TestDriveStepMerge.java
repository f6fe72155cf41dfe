/*
 * Gathers everything needed to start a test drive into arriveData. This covers a three-level car
 * choice (brand, then model, then car by plate), the drive type, and uploaded images for the ID
 * card, driver's licence and protocol. Tapping a car row calls queryTestCars, whose
 * CarQueryCallback opens a choice dialog. The pick comes back through CarPickListener and
 * applySelectionFromDialog to applySelection, which resets the lower levels. Picked images arrive
 * in onActivityResult and are uploaded by the base class, and onUploadSuccess files their server
 * path by upload ID. btn_Drive validates the input, requests location permission, then passes
 * arriveData to Activity_AMap and closes this screen.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.Activity_BaseUploadFile;
import com.jallara.crm.jlrcrm.entity.leads.Entity_LeadDetail;
import com.jallara.crm.jlrcrm.entity.meta_data.meta.Entity_Children;
import com.jallara.crm.jlrcrm.entity.test_drives.Entity_TestDriveCarData;
import com.jallara.crm.jlrcrm.entity.upload.Entity_UploadData;
import com.jallara.crm.jlrcrm.request.Entity_TestDriveArrive;
import com.jallara.crm.jlrcrm.util.ActivityStack;
import com.jallara.crm.jlrcrm.util.FileUtils2;
import com.jallara.crm.jlrcrm.util.SoftInputAdjuster;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.view.dialog.PhotoPickerDialog;
import com.jallara.crm.jlrcrm.widget.LongView;

import app.endpoint.SalesToolkitConfig;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

public class Activity_TestDriveStepMerge extends Activity_BaseUploadFile {
    /**
     * The three selections form a chain: each level can be queried only after the level above is
     * set, and picking a higher level nulls the lower ones.
     */
    private Entity_TestDriveCarData selectedBrand;
    private Entity_TestDriveCarData selectedModel;
    private Entity_TestDriveCarData selectedCar;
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
    @BindView(R.id.lv_TestDriveCarNumber)
    LongView lvTestDriveCarNumber;
    @BindView(R.id.lv_TestDriveCarBrand)
    LongView lvTestDriveCarBrand;
    @BindView(R.id.lv_TestDriveCarModel)
    LongView lvTestDriveCarModel;
    @BindView(R.id.iv_DriveProtocol)
    ImageView ivDriveProtocol;
    @BindView(R.id.iv_DriverIdCard)
    ImageView ivDriverIdCard;
    @BindView(R.id.iv_IdCard)
    ImageView ivIdCard;
    @BindView(R.id.tv_DriveProtocol)
    TextView tvDriveProtocol;
    @BindView(R.id.tv_DriverIdCard)
    TextView tvDriverIdCard;
    @BindView(R.id.tv_IdCard)
    TextView tvIdCard;
    @BindView(R.id.li_UploadDriverId)
    FrameLayout liUploadDriverId;
    @BindView(R.id.li_UploadIdCard)
    FrameLayout liUploadIdCard;
    @BindView(R.id.btn_Drive)
    Button btnDrive;
    @BindView(R.id.btn_Cancel)
    Button btnCancel;
    @BindView(R.id.lv_TestDriveTotalMiles)
    LongView lvTestDriveTotalMiles;
    @BindView(R.id.lv_TestDriveType)
    LongView lvTestDriveType;
    /**
     * Starts with type 1 from onCreate and collects the lead, the drive type, image paths and
     * finally the chosen car.
     */
    protected Entity_TestDriveArrive arriveData = new Entity_TestDriveArrive();

    /**
     * Loads the dealer's test cars for a selection level (1 brand, 2 model, 3 car) and offers them for picking.
     */
    private void queryTestCars(int type, String brand, String model) {
        // The level decides the filter: type 1 sends only dealerCode and type, type 2 adds brand,
        // and type 3 adds brand and model.
        TreeMap<String, Object> data = new TreeMap<>();
        data.put("dealerCode", SalesToolkitConfig.dealerData.getCode());
        data.put("type", type);
        if (type == 2) {
            data.put("brand", brand);
        } else if (type == 3) {
            data.put("brand", brand);
            data.put("model", model);
        }
        // The callback receives the level so it can label dialog items and route the pick back to
        // the right selection.
        HttpRequestHelper.postForm("https://api.example", "/3rd-party/leads/battleup/test-drives/v1/test-car", data, new CarQueryCallback(this, type));
    }


    /**
     * The lead is read back in onCreate with getSerializableExtra under the same "leadDetail" key.
     */
    public static void start(Context activity, Entity_LeadDetail leadDetail) {
        Intent intent = new Intent(activity, Activity_TestDriveStepMerge.class);
        intent.putExtra("leadDetail", leadDetail);
        activity.startActivity(intent);
    }

    /**
     * Type 1 clears the model and the car, type 2 clears only the car, and type 3 clears nothing.
     * The brand itself is never reset here.
     */
    private void clearDownstream(int type) {
        if (type == 1) {
            selectedModel = null;
            lvTestDriveCarModel.setRightMess("");
        }
        if (type <= 2) {
            selectedCar = null;
            lvTestDriveCarNumber.setRightMess("");
            lvTestDriveTotalMiles.setRightMess("");
        }
    }

    private void applySelection(Entity_TestDriveCarData car, int type) {
        if (type == 1) {
            selectedBrand = car;
            lvTestDriveCarBrand.setRightMess(car.getBrand());
        } else if (type == 2) {
            selectedModel = car;
            lvTestDriveCarModel.setRightMess(car.getModel());
        } else if (type == 3) {
            selectedCar = car;
            lvTestDriveCarNumber.setRightMess(car.getCarNumber());
            // Shown with a unit suffix, e.g. a mileage of 1200 displays as "1200km".
            lvTestDriveTotalMiles.setRightMess(car.getTotalMileage() + "km");
        }
        // Runs even when the same value is re-picked, so choosing a brand again always empties the
        // model and car rows.
        clearDownstream(type);
    }

    /**
     * Static bridge that lets CarPickListener reach the private applySelection.
     */
    static void applySelectionFromDialog(Activity_TestDriveStepMerge merge, Entity_TestDriveCarData car, int type) {
        merge.applySelection(car, type);
    }

    /**
     * Called when an item of a meta list has been picked.
     */
    @Override
    protected void onMetaChildPicked(Entity_Children item, String metaName, int position) {
        super.onMetaChildPicked(item, metaName, position);
        // Only the test_drive_type list is handled; its meta code becomes the type that btn_Drive
        // checks against 0.
        if (metaName.equals("test_drive_type")) {
            lvTestDriveType.setRightMess(item.getRemark());
            arriveData.setType(item.getMetaCode());
        }
    }

    /**
     * PhotoPickerDialog 选择图片后的回调方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 678 returns right after the base class has handled it.
        if (678 == requestCode) {
            return;
        }
        // The dialog's request code later becomes the upload ID, which onUploadSuccess uses to
        // decide where the result goes.
        if (uploadDialog != null && uploadDialog.getRequestCode() != -1) {
            // -1 is Activity.RESULT_OK; cancelled or failed results are ignored.
            if (resultCode == -1) { // 返回成功
                switch (requestCode) {
                    case 1:
                        File picture = new File(PhotoPickerDialog.imageDir + PhotoPickerDialog.imageName + ".jpg");
                        // An empty file is created if none exists at the dialog's fixed path, so
                        // the copy below has a source.
                        if (!picture.exists()) {
                            try {
                                picture.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // The copy gets a millisecond time-stamped name, so consecutive pictures
                        // do not overwrite each other before upload.
                        String path = FileUtils2.copyFile(PhotoPickerDialog.imageDir + PhotoPickerDialog.imageName + ".jpg", "release_" + new Date().getTime() + ".jpg");
                        uploadFile(new File(path), uploadDialog.getRequestCode());
                        break;
                    case 2: // 打开相册并选择照片
                        try {
                            // A null intent throws here and is swallowed by the outer catch, so
                            // nothing is uploaded.
                            Uri selectedImageUri = data.getData();
                            String selectedImagePath = "";
                            try {
                                String[] proj = {MediaStore.Images.Media.DATA};
                                Cursor cursor = activity.managedQuery(selectedImageUri, proj, null, null, null);
                                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                cursor.moveToFirst();
                                // Asks MediaStore for the file path in the DATA column; a null
                                // path falls back to a cached copy of the URI.
                                selectedImagePath = cursor.getString(column_index);
                                if (selectedImagePath == null) {
                                    selectedImagePath = copyUriToCache(selectedImageUri);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                selectedImagePath = selectedImageUri.toString().replace("file://", "").replace("content:/", "");
                            }
                            uploadFile(new File(selectedImagePath), uploadDialog.getRequestCode());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }
    }

    @Override
    protected void onUploadSuccess(File uploadFile, Entity_UploadData uploadData, int uploadID) {
        super.onUploadSuccess(uploadFile, uploadData, uploadID);
        // Without both the local file and the server data there is nothing to preview or record.
        if (uploadFile == null || uploadData == null) return;
        // IDs match the first argument of showUploadDialog in onClick: 1 is the ID card, 2 the
        // licence, and 3 the protocol.
        switch (uploadID) {
            case 1:
                loadImage(uploadFile, ivIdCard);
                // INVISIBLE rather than GONE keeps the frame's layout unchanged while the preview
                // replaces the hint.
                tvIdCard.setVisibility(View.INVISIBLE);
                arriveData.setIdCardImg(uploadData.getPath());
                break;
            case 2:
                loadImage(uploadFile, ivDriverIdCard);
                tvDriverIdCard.setVisibility(View.INVISIBLE);
                arriveData.setDriverLicenseImg(uploadData.getPath());
                break;
            case 3:
                loadImage(uploadFile, ivDriveProtocol);
                tvDriveProtocol.setVisibility(View.INVISIBLE);
                arriveData.setDealerName(uploadData.getPath());
                break;
        }
    }

    @OnClick({R.id.btn_Drive, R.id.li_UploadDriverId, R.id.li_UploadIdCard, R.id.li_UploadDriveProtocol, R.id.lv_TestDriveCarNumber, R.id.lv_TestDriveCarModel, R.id.lv_TestDriveCarBrand, R.id.lv_TestDriveType, R.id.btn_Cancel, R.id.titlelayout_left_btn})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.btn_Drive:
                // Checks run in this order: brand, model, type, car, then at least one of the ID
                // card or licence images, with either one being enough.
                if (selectedBrand == null) {
                    ToastUtil.showShortToast(activity, "请先选择试驾车品牌");
                    return;
                } else if (selectedModel == null) {
                    ToastUtil.showShortToast(activity, "请先选择试驾车车型");
                    return;
                } else if (arriveData.getType() == 0) {
                    ToastUtil.showShortToast(activity, "请先选择试驾类型");
                    return;
                } else if (selectedCar == null) {
                    ToastUtil.showShortToast(activity, "请先选择试驾车车牌");
                    return;
                } else if (TextUtils.isEmpty(arriveData.getIdCardImg()) && TextUtils.isEmpty(arriveData.getDriverLicenseImg())) {
                    ToastUtil.showShortToast(activity, "请上传身份证复印件/驾照复印件");
                    return;
                }
                XXPermissions.with(this)
                        // 申请多个权限
                        .permission("android.permission.ACCESS_COARSE_LOCATION",
                                "android.permission.ACCESS_FINE_LOCATION")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onDenied(@NonNull List<String> permissions, boolean never) {
                                // never is true when the user denied the permission permanently,
                                // so the settings page is opened for a manual grant.
                                if (never) {
                                    ToastUtil.showShortToast(getApplicationContext(), "被永久拒绝授权，请手动授予定位权限");
                                    XXPermissions.startPermissionActivity(activity, permissions);
                                } else {
                                    ToastUtil.showShortToast(getApplicationContext(), "获取定位权限失败");
                                }
                            }


                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean all) {
                                // When only part of the permissions is granted, the flow stops and
                                // does not proceed.
                                if (all)//申请权限成功
                                {
                                    // The chosen car is put into arriveData only at this point,
                                    // just before the map screen starts.
                                    arriveData.setTestDriveCar(selectedCar);
                                    // Earlier upload screens on the stack are closed too, so
                                    // leaving the map screen does not return to them.
                                    ActivityStack.getInstance().finishActivitiesOf(Activity_TestDriveBaseUploadCard.class);
                                    ActivityStack.getInstance().finishActivitiesOf(Activity_TestDriveBaseUploadProtocol.class);
                                    Activity_AMap.start(activity, arriveData);
                                    finish();
                                } else {
                                    ToastUtil.showShortToast(getApplicationContext(), "获取部分权限成功，但部分权限未正常授予");
                                }
                            }

                        });
                break;
            case R.id.li_UploadDriverId:    //上传驾照
                // The first argument is the upload ID that later comes back to onUploadSuccess.
                showUploadDialog(2, "leads", "td");
                break;
            case R.id.li_UploadIdCard:      //上传身份证
                showUploadDialog(1, "leads", "td");
                break;
            case R.id.li_UploadDriveProtocol:   //上传开车承诺书
                showUploadDialog(3, "leads", "td");
                break;
            case R.id.lv_TestDriveCarBrand:
                queryTestCars(1, "", "");
                break;
            case R.id.lv_TestDriveCarModel:
                // This repeats the chain rule from applySelection, so models are never queried
                // without a brand.
                if (selectedBrand == null) {
                    ToastUtil.showShortToast(activity, "请先选择试驾车品牌");
                    return;
                }
                queryTestCars(2, selectedBrand.getBrand(), "");
                break;
            case R.id.lv_TestDriveCarNumber:
                if (selectedModel == null) {
                    ToastUtil.showShortToast(activity, "请先选择试驾车车型");
                    return;
                }
                // Brand and model both come from the selected model record rather than from
                // selectedBrand.
                queryTestCars(3, selectedModel.getBrand(), selectedModel.getModel());
                break;
            case R.id.lv_TestDriveType:
                // The pick comes back asynchronously through onMetaChildPicked.
                showMetaPicker("meta", "test_drive_type", 0);
                break;
            case R.id.btn_Cancel:
                finish();
                break;
            case R.id.titlelayout_left_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_drive_step_merge);
        // Must follow setContentView, because binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        SoftInputAdjuster.attach(activity);
        titlelayout.setBackgroundColor(Color.TRANSPARENT);
        titlelayoutTitleTv.setText("试乘试驾");
        titlelayoutLeftBtn.setText("试驾管理");
        titlelayoutTitleTv.setTextColor(Color.WHITE);
        titlelayoutLeftBtn.setTextColor(Color.WHITE);
        titlelayoutLeftBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back1, 0, 0, 0);
        // The lead is optional; without it arriveData keeps no lead.
        Entity_LeadDetail data = (Entity_LeadDetail) getIntent().getSerializableExtra("leadDetail");
        if (data != null) {
            arriveData.setLead(data);
        }
        lvTestDriveType.setRightMess("试驾");
        // Defaults to type 1 with a matching label, so the zero check in btn_Drive passes without
        // an explicit pick.
        arriveData.setType(1);
    }

}
