/*
 * Lets a user pick a test-drive car in three dependent steps (brand, then model, then plate) plus
 * a drive type, and then starts the drive. Each car step posts a query through loadTestCars. Its
 * callback shows a single-choice dialog, and the chosen record comes back via applyCarData into
 * setCarData, which fills the matching row and clears the lower steps. The drive type comes from
 * the meta picker through onMetaChildPicked and is stored on testDriveArrive, which launch passes
 * in and onCreate reads back. The drive button checks all four choices, asks for location
 * permission, and on a full grant hands the record to the map screen.
 */
package com.jallara.crm.jlrcrm.ui.drive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.Activity_BaseMetaData;
import com.jallara.crm.jlrcrm.entity.meta_data.meta.Entity_Children;
import com.jallara.crm.jlrcrm.entity.test_drives.Entity_TestDriveCarData;
import com.jallara.crm.jlrcrm.request.Entity_TestDriveArrive;
import com.jallara.crm.jlrcrm.util.ActivityStack;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.widget.LongView;
import app.endpoint.SalesToolkitConfig;

import java.util.List;
import java.util.TreeMap;

public class Activity_StartTestDriveNew extends Activity_BaseMetaData {

    @BindView(R.id.titlelayout_left_btn)
    TextView titlelayoutLeftBtn;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.titlelayout_title_tv)
    TextView titlelayoutTitleTv;
    @BindView(R.id.titlelayout_func_btn1)
    TextView titlelayoutFuncBtn1;
    @BindView(R.id.titlelayout_func_btn)
    TextView titlelayoutFuncBtn;
    @BindView(R.id.titlelayout)
    LinearLayout titlelayout;
    @BindView(R.id.lv_TestDriveCarBrand)
    LongView lvTestDriveCarBrand;
    @BindView(R.id.lv_TestDriveCarModel)
    LongView lvTestDriveCarModel;
    @BindView(R.id.lv_TestDriveType)
    LongView lvTestDriveType;
    @BindView(R.id.lv_TestDriveTotalMiles)
    LongView lvTestDriveTotalMiles;
    @BindView(R.id.lv_TestDriveCarNumber)
    LongView lvTestDriveCarNumber;
    @BindView(R.id.back)
    Button back;
    @BindView(R.id.drive)
    Button drive;
    @BindView(R.id.layout)
    LinearLayout layout;

    /**
     * Record passed in through launch and read in onCreate. It collects the chosen drive type and,
     * at start, the chosen car, before it is handed to the map screen.
     */
    protected Entity_TestDriveArrive testDriveArrive;

    /**
     * Current choice at each level: brand (level 1), model (level 2) and the exact car (level 3).
     * Null means not yet chosen, or cleared by a higher-level change; the drive button needs all
     * three set.
     */
    private Entity_TestDriveCarData brandData, modelData, carData;

    // Lets the car picker callback apply the chosen car record.
    static void applyCarData(Activity_StartTestDriveNew target, Entity_TestDriveCarData record, int level) {
        // Static and package-visible so the selection callback, which holds only the activity
        // reference, can reach the private setCarData.
        target.setCarData(record, level);
    }

    /**
     * queryType 1 lists brands, 2 lists models of the given brand, and 3 lists cars of the given
     * brand and model. Arguments a type does not use are not sent, so onClick passes empty strings
     * for them.
     */
    private void loadTestCars(int queryType, String brand, String model) {
        // TreeMap keeps the form keys in sorted order.
        TreeMap<String, Object> param = new TreeMap<>();
        // Every query is scoped to the current dealer's code.
        param.put("dealerCode", SalesToolkitConfig.dealerData.getCode());
        param.put("type", queryType);
        if (queryType == 2) {
            param.put("brand", brand);
        } else if (queryType == 3) {
            param.put("brand", brand);
            param.put("model", model);
        }

        // The callback carries queryType, so it knows which field labels the dialog items and
        // which level a pick is applied at.
        HttpRequestHelper.postForm("https://api.example", "/3rd-party/leads/battleup/test-drives/v1/test-car", param, new CarListCallback(this, queryType));
    }

    /**
     * The extra key here must match the one read in onCreate.
     */
    public static void launch(Context context, Entity_TestDriveArrive arrive) {
        Intent intent = new Intent(context, Activity_StartTestDriveNew.class);
        intent.putExtra("testDriveData", arrive);
        context.startActivity(intent);
    }

    // Clears the selections that depend on the given level.
    private void clearSelection(int level) {
        // Example: picking a new brand (level 1) drops the model and the car; a new model (level
        // 2) drops only the car; a car (level 3) clears nothing. The brand choice itself is never
        // cleared here.
        if (level == 1) {
            modelData = null;
            lvTestDriveCarModel.setRightMess("");
        }

        if (level <= 2) {
            carData = null;
            lvTestDriveCarNumber.setRightMess("");
            lvTestDriveTotalMiles.setRightMess("");
        }
    }

    /**
     * level is the queryType of the request that produced the list. The record is stored in the
     * field for that step and its row is updated before the lower steps are cleared.
     */
    private void setCarData(Entity_TestDriveCarData record, int level) {
        if (level == 1) {
            brandData = record;
            lvTestDriveCarBrand.setRightMess(record.getBrand());
        } else if (level == 2) {
            modelData = record;
            lvTestDriveCarModel.setRightMess(record.getModel());
        } else if (level == 3) {
            carData = record;
            lvTestDriveCarNumber.setRightMess(record.getCarNumber());
            // Mileage is shown with a km suffix, so 1200 becomes 1200km.
            lvTestDriveTotalMiles.setRightMess(record.getTotalMileage() + "km");
        }

        // Runs after the assignment, so a level-3 pick keeps carData.
        clearSelection(level);
    }

    @Override
    protected void onMetaChildPicked(Entity_Children children, String metaType, int index) {
        super.onMetaChildPicked(children, metaType, index);
        // Only the drive-type meta list is handled; other meta types get only the base handling.
        switch(metaType) {
            case "test_drive_type":
                this.lvTestDriveType.setRightMess(children.getRemark());
                // The meta code becomes the type that is checked against 0 when the drive button
                // is pressed.
                this.testDriveArrive.setType(children.getMetaCode());
        }
    }

    @OnClick({R.id.titlelayout_left_btn, R.id.lv_TestDriveCarBrand, R.id.lv_TestDriveCarModel, R.id.lv_TestDriveType, R.id.lv_TestDriveCarNumber, R.id.back, R.id.drive})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.titlelayout_left_btn:
            case R.id.back:
                this.finish();
                break;
            case R.id.drive:
                // Checks run in form order: brand, model, drive type, car. The first missing one
                // shows a prompt and stops.
                if (this.brandData == null) {
                    ToastUtil.showShortToast(this.activity, "请先选择试驾车品牌");
                    return;
                }
                if (this.modelData == null) {
                    ToastUtil.showShortToast(this.activity, "请先选择试驾车车型");
                    return;
                }
                // A type of 0 counts as no drive type picked yet.
                if (this.testDriveArrive.getType() == 0) {
                    ToastUtil.showShortToast(this.activity, "请先选择试驾类型");
                    return;
                }
                if (this.carData == null) {
                    ToastUtil.showShortToast(this.activity, "请先选择试驾车车牌");
                    return;
                }

                // Both coarse and fine location are requested, and the drive starts only when
                // every one of them is granted.
                XXPermissions.with(this).permission(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}).request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        // never is true for a permanent denial, so the permission settings page is
                        // opened for a manual grant.
                        if (never) {
                            ToastUtil.showShortToast(Activity_StartTestDriveNew.this.getApplicationContext(), "被永久拒绝授权，请手动授予定位权限");
                            XXPermissions.startPermissionActivity(Activity_StartTestDriveNew.this.activity, permissions);
                        } else {
                            ToastUtil.showShortToast(Activity_StartTestDriveNew.this.getApplicationContext(), "获取定位权限失败");
                        }
                    }

                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (all) {
                            // The car is attached to the record only now, at start, not when it is
                            // picked.
                            Activity_StartTestDriveNew.this.testDriveArrive.setTestDriveCar(carData);
                            // Closes the earlier upload screens of the flow before opening the map
                            // screen; then this screen finishes too.
                            ActivityStack.getInstance().finishActivitiesOf(Activity_TestDriveBaseUploadCard.class);
                            ActivityStack.getInstance().finishActivitiesOf(Activity_TestDriveBaseUploadProtocol.class);
                            Activity_AMap.start(Activity_StartTestDriveNew.this.activity, Activity_StartTestDriveNew.this.testDriveArrive);
                            Activity_StartTestDriveNew.this.finish();
                        } else {
                            ToastUtil.showShortToast(Activity_StartTestDriveNew.this.getApplicationContext(), "获取部分权限成功，但部分权限未正常授予");
                        }

                    }
                });
                break;
            case R.id.lv_TestDriveCarBrand:
                // The brand query needs no filter, so empty strings are passed.
                this.loadTestCars(1, "", "");
                break;
            case R.id.lv_TestDriveCarModel:
                // The model list needs a brand; without one a prompt is shown and nothing is
                // queried.
                if (this.brandData == null) {
                    ToastUtil.showShortToast(this.activity, "请先选择试驾车品牌");
                    return;
                }

                this.loadTestCars(2, this.brandData.getBrand(), "");
                break;
            case R.id.lv_TestDriveCarNumber:
                if (this.modelData == null) {
                    ToastUtil.showShortToast(this.activity, "请先选择试驾车车型");
                    return;
                }

                // The brand is taken from the model record, which holds both fields.
                this.loadTestCars(3, this.modelData.getBrand(), this.modelData.getModel());
                break;
            case R.id.lv_TestDriveType:
                // The picked item comes back through onMetaChildPicked.
                this.showMetaPicker("meta", "test_drive_type", 0);
        }

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_start_test_drive_new);
        ButterKnife.bind(this);
        this.titlelayoutTitleTv.setText("试乘试驾");
        // -1 is opaque white as an ARGB int; the 0 below is fully transparent.
        this.titlelayoutTitleTv.setTextColor(-1);
        this.titlelayoutLeftBtn.setText("返回");
        this.titlelayoutLeftBtn.setTextColor(-1);
        this.titlelayoutLeftBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back1, 0, 0, 0);
        this.titlelayout.setBackgroundColor(0);
        // Layer type 1 is View.LAYER_TYPE_SOFTWARE, so this layout draws in software.
        this.layout.setLayerType(1, null);
        // Read under the same key that launch writes.
        this.testDriveArrive = (Entity_TestDriveArrive)this.getIntent().getSerializableExtra("testDriveData");
    }
}
