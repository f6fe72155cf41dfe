/*
 * Tracks a test drive in progress. onCreate starts an AMap location client that reports every 2000
 * ms, and each good fix adds the straight-line distance from the previous fix to a running total
 * shown in kilometres. Ending the drive stops location updates and writes the date, the times and
 * the mileage into the Entity_TestDriveArrive received through the intent. It then saves a PNG of
 * the map view to the temp cache directory and passes the object to Activity_EndTestDrive.
 * onDestroy releases the client.
 */
package com.jallara.crm.jlrcrm.ui.drive;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.request.Entity_TestDriveArrive;
import com.jallara.crm.jlrcrm.util.AMapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.endpoint.SalesToolkitConfig;

/**
 * 试驾中：定位记录行驶里程，结束后截取地图区域并进入结束试驾页。
 */
public class Activity_AMap extends BaseActivity {
    /**
     * Arrives as the Serializable extra "testDriveData", the key start writes. endDrive fills in
     * this same object and forwards it.
     */
    private Entity_TestDriveArrive testDriveArrive;
    private AMapLocationClient locationClient;
    /**
     * The last good fix. It is null until the first one, so the first fix adds no distance.
     */
    private AMapLocation lastLocation;
    /**
     * Distance in metres, summed over every pair of consecutive good fixes.
     */
    private float distance;
    /**
     * Set when the activity object is created, so the start time is when the screen opened, not
     * when the first fix arrived.
     */
    private Date startTime = new Date();
    private View mapView;
    private TextView tvLocation;
    private TextView tvDistance;

    public static void start(Context context, Entity_TestDriveArrive testDriveArrive) {
        Intent intent = new Intent(context, Activity_AMap.class);
        intent.putExtra("testDriveData", testDriveArrive);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amap);
        testDriveArrive = (Entity_TestDriveArrive) getIntent().getSerializableExtra("testDriveData");
        mapView = findViewById(R.id.map_view);
        tvLocation = findViewById(R.id.tv_Location);
        tvDistance = findViewById(R.id.tv_Distance);
        ((TextView) findViewById(R.id.tv_StartTime)).setText("开始时间 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(startTime));
        findViewById(R.id.btn_EndDrive).setOnClickListener(v -> endDrive());

        locationClient = AMapFactory.createLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // A 2000 ms interval between fixes. A shorter interval gives more, shorter segments to add
        // up.
        option.setInterval(2000);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this::onLocationChanged);
        locationClient.startLocation();
    }

    private void onLocationChanged(AMapLocation location) {
        // A failed fix is dropped without replacing lastLocation, so the next good fix measures
        // from the last good one.
        if (location == null || location.getErrorCode() != 0) {
            return;
        }
        if (lastLocation != null) {
            float[] result = new float[1];
            // Puts the straight-line distance in metres between the two fixes into result[0], so a
            // curved road between fixes counts as its chord.
            Location.distanceBetween(lastLocation.getLatitude(), lastLocation.getLongitude(), location.getLatitude(), location.getLongitude(), result);
            distance += result[0];
        }
        lastLocation = location;
        tvLocation.setText(location.getAddress());
        // Shows kilometres with two decimals. For example, 1534 m shows as "1.53km".
        tvDistance.setText(String.format(Locale.CHINA, "%.2fkm", distance / 1000));
    }

    /**
     * 结束试驾页按字段读取：path 为地图截图，testDriveSpecialistName 为里程(km)，
     * testDriveRoute/driverName/driverPhone 为日期、开始和结束时间；提交的试驾开始、结束时间为
     * testDriveStartTime/testDriveEndTime。
     */
    private void endDrive() {
        // Location is stopped first so that no later fix can change distance after it has been
        // written.
        locationClient.stopLocation();
        Date endTime = new Date();
        testDriveArrive.setTestDriveRoute(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(startTime));
        testDriveArrive.setDriverName(new SimpleDateFormat("HH:mm", Locale.CHINA).format(startTime));
        testDriveArrive.setDriverPhone(new SimpleDateFormat("HH:mm", Locale.CHINA).format(endTime));
        testDriveArrive.setTestDriveStartTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(startTime));
        testDriveArrive.setTestDriveEndTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(endTime));
        // Locale.US keeps a dot as the decimal separator. For example, 1534 m becomes "1.53".
        testDriveArrive.setTestDriveSpecialistName(String.format(Locale.US, "%.2f", distance / 1000));
        File file = new File(SalesToolkitConfig.tempCacheDir, "test_drive_" + endTime.getTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A view that has not been laid out has size 0, and createBitmap throws for a zero
            // size, so each side is at least 1 pixel.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(mapView.getWidth(), 1), Math.max(mapView.getHeight(), 1), Bitmap.Config.ARGB_8888);
            mapView.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        testDriveArrive.setPath(file.getAbsolutePath());
        // finish follows the launch so that Back does not return to a stopped tracker.
        Activity_EndTestDrive.launch(activity, testDriveArrive);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is null only if onCreate stopped before creating it.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }
}
