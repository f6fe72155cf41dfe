/*
 * Shows the summary screen at the end of a test drive and submits the arrival record to the
 * server. launch packs an Entity_TestDriveArrive into the intent. onCreate binds the views, reads
 * the entity back and calls showDetails, which fills the car, mileage, image and QR code views
 * from the entity and its car. Tapping the end button calls submitArrival, which builds a sorted
 * parameter map from the same entity, posts it, and closes the screen when the server answers with
 * code "0". The three entity fields and imagePath are set only in onCreate, and both methods read
 * them.
 */
package com.jallara.crm.jlrcrm.ui.drive;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.entity.leads.Entity_LeadDetail;
import com.jallara.crm.jlrcrm.entity.test_drives.Entity_TestDriveCarData;
import com.jallara.crm.jlrcrm.request.Entity_TestDriveArrive;
import com.jallara.crm.jlrcrm.util.ClickFilter;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import app.endpoint.SalesToolkitConfig;
import qrcode.QrCodeUtil;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.TreeMap;

import org.json.JSONObject;

public class Activity_EndTestDrive extends BaseActivity {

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
    @BindView(R.id.car_img)
    ImageView carImg;
    @BindView(R.id.Name)
    TextView Name;
    @BindView(R.id.LicensePlate)
    TextView LicensePlate;
    @BindView(R.id.TotalMile)
    TextView DriveTotalMile;
    @BindView(R.id.TestDriveSpecialist)
    TextView TestDriveSpecialist;
    @BindView(R.id.StartMile)
    TextView StartMile;
    @BindView(R.id.EndMile)
    TextView EndMile;
    @BindView(R.id.RealDate)
    TextView RealDate;
    @BindView(R.id.RealStartTime)
    TextView RealStartTime;
    @BindView(R.id.RealFinishTime)
    TextView RealFinishTime;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.date_layout)
    LinearLayout dateLayout;
    @BindView(R.id.qrcode_two)
    ImageView qrcodeTwo;
    @BindView(R.id.qrcode_two_layout)
    LinearLayout qrcodeTwoLayout;
    @BindView(R.id.end)
    Button end;

    /**
     * Set only when the intent carries the extra; showDetails and submitArrival both read the car
     * and the lead through it.
     */
    protected Entity_TestDriveArrive testDriveArrive;
    protected Entity_TestDriveCarData carData;
    protected Entity_LeadDetail leadDetail;

    private final String className = Activity_EndTestDrive.class.getName();
    /**
     * Local image path taken from the entity; showDetails wraps it in imageFile and loads that
     * file with Glide.
     */
    protected String imagePath;
    protected File imageFile;

    /**
     * Starts this screen with the entity stored under the key "testDriveData", the same key
     * onCreate reads back with getSerializableExtra.
     */
    public static void launch(Context context, Entity_TestDriveArrive testDriveData) {
        Intent intent = new Intent(context,Activity_EndTestDrive.class);
        intent.putExtra("testDriveData",testDriveData);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_test_drive);
        // Binding must follow setContentView because it looks the annotated views up in the
        // inflated layout, and the title setup below uses those fields.
        ButterKnife.bind(this);

        titlelayoutTitleTv.setText("试乘试驾");
        titlelayoutTitleTv.setTextColor(Color.WHITE);
        titlelayoutLeftBtn.setText("返回");
        // The back button is hidden, but onClick still finishes the screen if it becomes visible.
        titlelayoutLeftBtn.setVisibility(View.GONE);
        titlelayoutLeftBtn.setTextColor(Color.WHITE);
        titlelayoutLeftBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back1, 0, 0, 0);
        titlelayout.setBackgroundColor(Color.TRANSPARENT);
        layout.setLayerType(View.LAYER_TYPE_SOFTWARE,null);

        testDriveArrive = (Entity_TestDriveArrive) getIntent().getSerializableExtra("testDriveData");

        // Without the extra, the screen keeps its layout defaults and showDetails never runs.
        if (testDriveArrive != null){
            carData = testDriveArrive.getTestDriveCar();
            leadDetail = testDriveArrive.getLead();
            imagePath = testDriveArrive.getPath();

            showDetails();
        }
    }

    private void showDetails(){
        // Corner radius in pixels from the p10 dimension, used to round the loaded image.
        int radius = getResources().getDimensionPixelSize(R.dimen.p10);
        imageFile = new File(imagePath);

        // Uses the same id as the bound image field, so it finds the same view.
        ImageView imageView = (ImageView) findViewById(R.id.image);

        Glide.with(activity)
                .load(imageFile)
                .apply(((RequestOptions) new RequestOptions().transform(new RoundedCorners(radius)))
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(imageView);

        // A null or empty brand leaves the car logo as laid out. Otherwise the exact brand string
        // in the code selects logo_land, and every other brand selects logo_jar.
        if (!TextUtils.isEmpty(carData.getBrand())){
            carImg.setImageResource("路虎".equals(carData.getBrand()) ? R.drawable.logo_land: R.drawable.logo_jar);
        }
        // A null model or plate is shown as empty text.
        Name.setText(carData.getModel() != null ? carData.getModel() : "");
        LicensePlate.setText(carData.getCarNumber() != null ? carData.getCarNumber() : "");

        // The specialist view always gets this fixed text; the specialist-name getter is used
        // below as the driven distance instead.
        TestDriveSpecialist.setText("无驾驶专员");

        // The driven distance is read as a decimal string from getTestDriveSpecialistName. A null
        // or empty value becomes "0", so the view shows 0.0km.
        String str = !TextUtils.isEmpty(testDriveArrive.getTestDriveSpecialistName()) ? testDriveArrive.getTestDriveSpecialistName() : "0";

        double doubleTotalMileage = Double.parseDouble(str);
        DriveTotalMile.setText(doubleTotalMileage + "km");
        // The start mileage is the car's recorded total.
        StartMile.setText(carData.getTotalMileage() + "km");
        try {
            // The end mileage is the start plus the driven distance, rounded half-up to two
            // places. For example, a car at 1000 driven 12.5 shows 1012.50km.
            String endMileage = BigDecimal.valueOf(doubleTotalMileage).add(BigDecimal.valueOf(carData.getTotalMileage())).setScale(2,RoundingMode.HALF_UP) + "km";
            EndMile.setText(endMileage);

        }catch (ArithmeticException e){
            logger.errorWithCause(className,e);
        }

        // These three views show the route, driver name and driver phone getters; submitArrival
        // sends the same values as testDriveDate, tempStartTime and tempEndTime.
        RealDate.setText(testDriveArrive.getTestDriveRoute());
        RealStartTime.setText(testDriveArrive.getDriverName());
        RealFinishTime.setText(testDriveArrive.getDriverPhone());
        try {
            // The QR code encodes the cached token followed by the current user id, at the p300
            // size. With no cached token the QR layout stays as laid out, and any error while
            // building the code is only printed.
            String qrCodeUrl = SalesToolkitConfig.getCachedToken();
            Log.d("sssss","qrCodeUrl empty:"+TextUtils.isEmpty(qrCodeUrl));

            if (!TextUtils.isEmpty(qrCodeUrl)) {
                Bitmap bitmap= QrCodeUtil.createQrCode(qrCodeUrl+ SalesToolkitConfig.currentUser.getUserId(),getResources().getDimensionPixelOffset(R.dimen.p300));
                qrcodeTwo.setImageBitmap(bitmap);
                qrcodeTwoLayout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.titlelayout_left_btn,R.id.end})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.end:
                // When ClickFilter.isFastClickWithin reports a click on this button within the
                // 3000 ms window, the tap is dropped, so the arrival is not submitted twice.
                if( ClickFilter.isFastClickWithin(v,3000L)){
                    return;
                }
                submitArrival();
                break;
            case R.id.titlelayout_left_btn: // 返回
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the arrival record for this test drive. Every car and lead value comes from
     * testDriveArrive, so this method depends on the extra that onCreate read.
     */
    public void submitArrival() {
        Time t = new Time();
        t.setToNow(); // 取得系统时间。
        int hour = t.hour; // 0-23
        // The slot runs from the current hour to the next one, e.g. hour 14 gives "14:00-15:00".
        String appointmentTimeSlot = hour+":00"+"-"+(hour < 24 ? (hour + 1)+":00" : "01:00");

        Log.d("HttpLogInterceptor", "appointmentTimeSlot:" + appointmentTimeSlot);

        // TreeMap keeps the keys in alphabetical order, so postForm receives the fields sorted by
        // name.
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("appointmentTimeSlot", appointmentTimeSlot);
        param.put("testDriveCarId", testDriveArrive.getTestDriveCar().getId());
        param.put("carBrand", testDriveArrive.getTestDriveCar().getBrand() != null ? testDriveArrive.getTestDriveCar().getBrand() : "");
        param.put("carModel", testDriveArrive.getTestDriveCar().getModel() != null ? testDriveArrive.getTestDriveCar().getModel() : "");
        // customerId, isOffStoreMarketingActivity, mileage, routeId, scId and startMileage are
        // sent as fixed zeros, and status as 2, whatever the entity holds.
        param.put("customerId",0);
        param.put("dealerCode", SalesToolkitConfig.dealerData.getCode());

        // followupId is sent as a long parsed from the lead's string, or 0 when that string is
        // null or empty.
        if (!TextUtils.isEmpty(testDriveArrive.getLead().getFollowupId())) {
            param.put("followupId", Long.parseLong(testDriveArrive.getLead().getFollowupId())); // 跟进id
        } else {
            param.put("followupId", 0);
        }

        param.put("idCardImg", testDriveArrive.getIdCardImg());
        param.put("isOffStoreMarketingActivity", 0);
        param.put("leadId", testDriveArrive.getLead().getLeadId()); // 意向客户id
        param.put("mileage", 0d);
        param.put("name", testDriveArrive.getLead().getName()); // 客户姓名

        String number1 = testDriveArrive.getTestDriveCar().getCarNumber() != null ? testDriveArrive.getTestDriveCar().getCarNumber() : "";
        param.put("number", number1);
        param.put("ownerId", testDriveArrive.getLead().getOwnerId());

        param.put("phone", testDriveArrive.getLead().getPhone());  // 客户手机
        param.put("routeId", 0); // 路线Id
        param.put("scId", 0); // 销售专员
        param.put("startMileage", 0d); // 开始的里程

        param.put("status",2);  // 试乘试驾状态
        // The dealer name fills the protocol field.
        param.put("testDriveProtocol", testDriveArrive.getDealerName()); // 试乘试驾协议

        param.put("driverLicenseImg", testDriveArrive.getDriverLicenseImg()); // 驾驶证图片

        param.put("tempStartTime", testDriveArrive.getDriverName());
        param.put("tempEndTime", testDriveArrive.getDriverPhone());
        param.put("testDriveDate", testDriveArrive.getTestDriveRoute());
        param.put("testDriveStartTime", testDriveArrive.getTestDriveStartTime());  // 预约开始时间
        param.put("testDriveEndTime", testDriveArrive.getTestDriveEndTime()); //预约结束时间
        param.put("type", testDriveArrive.getType()); // 试乘试驾类型

        // The progress indicator shown here is dismissed in both callback branches.
        showProgress();
        HttpRequestHelper.postForm("https://api.service.example","/3rd-party/leads/battleup/test-drives/arrive", param, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject res) throws Exception {
                dismissProgress();

                // A code of "0" counts as success and closes the screen. Any other code leaves the
                // screen open and shows the server's msg.
                if (res.getString("code").equals("0")) {
                    ToastUtil.showShortToast(activity, "提交成功");
                    finish();
                } else {
                    ToastUtil.showShortToast(activity, res.getString("msg"));
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) throws Exception {
                dismissProgress();
                // A failed request shows errMsg and keeps the screen open.
                ToastUtil.showShortToast(activity, errMsg);
            }
        });

    }
}
