/*
 * Shows a captured ID card or driving license image with its recognized number, lets the user
 * retake the photo and run OCR again, and returns the confirmed number to the caller. onCreate
 * reads type, filePath and num from the launching intent. A tap on the image starts the camera for
 * the current type, and onActivityResult sends the saved file to the Baidu OCR SDK, whose callback
 * fills the number field and reloads the image. The filePath field is shared state: onCreate sets
 * it, a successful capture overwrites it with the fixed capture path, and confirm returns it with
 * the text in the number field.
 */
package com.jallara.crm.jlrcrm.ui.drive;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.view.dialog.PhotoPickerDialog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class IDCardPreActivity extends BaseActivity implements View.OnClickListener {


    /**
     * The two request codes only need to differ so onActivityResult can tell which camera flow
     * returned.
     */
    private static final int ID_CARD_REQUEST_CODE = 102;
    private static final int DRIVING_LICENSE_REQUEST_CODE = 121;

    /**
     * 1 means ID card and 2 driving license; onCreate replaces it from the intent extra,
     * defaulting to 1. Any other value shows the license titles, but a tap on the image then does
     * nothing.
     */
    private int type = 1;
    /**
     * Path of the image shown and returned on confirm; starts as the caller's path and switches to
     * the fixed capture file once a capture returns OK.
     */
    private String filePath;

    /**
     * Reads the field through the activity instance; the license OCR callback uses it to pick up
     * the path set just before its request.
     */
    static String getFilePath(IDCardPreActivity activity) {
        return activity.filePath;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlelayout_left_btn:
            case R.id.back:
                finish();
                break;
            case R.id.idcard_iv:
                if (type == 1) {
                    startIdCardCamera();
                } else if (type == 2) {
                    startDrivingLicenseCamera();
                }
                break;
            case R.id.confirm:
                // The number is read from the view, so a value the user edited by hand is what
                // gets returned, not the raw OCR output.
                String num = ((TextView) findViewById(R.id.num)).getText().toString();
                if (TextUtils.isEmpty(num)) {
                    if (type == 1) {
                        ToastUtil.showShortToast(activity, "身份证号不能为空");
                    } else {
                        ToastUtil.showShortToast(activity, "驾驶证号不能为空");
                    }
                    return;
                }
                // The caller receives type, filePath and num; an empty number never gets here
                // because of the check above.
                setResult(RESULT_OK, new Intent().putExtra("type", type).putExtra("filePath", filePath).putExtra("num", num));
                finish();
                break;
        }
    }

    /**
     * Always asks for the front side and writes to the fixed name idcard.jpg under imageDir, so
     * each capture replaces the previous one. onActivityResult rebuilds this same path, so the two
     * names must stay in step.
     */
    private void startIdCardCamera() {
        String filePath = PhotoPickerDialog.imageDir + "idcard.jpg";
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath", filePath);
        intent.putExtra("contentType", "IDCardFront");
        startActivityForResult(intent, ID_CARD_REQUEST_CODE);
    }


    /**
     * Counterpart of startIdCardCamera for licenses: the camera runs in general mode with no card
     * side, and onActivityResult rebuilds license.jpg under imageDir, so both names must match.
     */
    private void startDrivingLicenseCamera() {
        String filePath = PhotoPickerDialog.imageDir + "license.jpg";
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath", filePath);
        intent.putExtra("contentType", "general");
        startActivityForResult(intent, DRIVING_LICENSE_REQUEST_CODE);
    }

    /**
     * Runs ID card OCR on the file at path for the given side, with direction detection on and
     * image quality 20. The progress shown before the call is dismissed inside the posted UI code
     * of either callback, and results go through handler.post so the views are changed from the
     * handler's thread.
     */
    private void recognizeIdCard(String side, final String path) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(path));
        param.setIdCardSide(side);
        param.setDetectDirection(true);
        param.setImageQuality(20);
        showProgress();
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            public void onResult(final IDCardResult result) {
                if (result != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            // Concatenating with an empty string turns the recognized value into
                            // text through toString, and a null becomes the text null.
                            String num = result.getIdNumber() + "";
                            TextView textView = findViewById(R.id.num);
                            textView.setText(num);
                            File file = new File(path);
                            ImageView idcard_iv = (ImageView) findViewById(R.id.idcard_iv);
                            int solidSpace = getResources().getDimensionPixelSize(R.dimen.p10);
                            // Memory cache is skipped because each capture reuses the same file
                            // name, so a retake is not served from a bitmap kept in memory for
                            // that path.
                            Glide.with(activity)
                                    .load(file)
                                    .apply(new RequestOptions().transform(new RoundedCorners(solidSpace)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(true))
                                    .into(idcard_iv);
                        }
                    });

                }
            }

            public void onError(final OCRError error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        ToastUtil.showShortToast(activity, error.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Only RESULT_OK is handled; a cancelled camera leaves the image, the number and filePath as
     * they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {

            if (requestCode == ID_CARD_REQUEST_CODE && resultCode == RESULT_OK) {
                if (data != null) {
                    // The ID card branch needs the returned intent, because its contentType picks
                    // the card side; a missing or unknown contentType sets filePath but runs no
                    // recognition.
                    String contentType = data.getStringExtra("contentType");
                    filePath = PhotoPickerDialog.imageDir + "idcard.jpg";
                    if (!TextUtils.isEmpty(contentType)) {
                        if ("IDCardFront".equals(contentType)) {
                            recognizeIdCard("front", filePath);
                        } else if ("IDCardBack".equals(contentType)) {
                            recognizeIdCard("back", filePath);
                        }
                    }
                }
            }
            // The license branch does not read data; it takes the camera to have written
            // license.jpg and sends that file to driving license recognition.
            if (requestCode == DRIVING_LICENSE_REQUEST_CODE && resultCode == RESULT_OK) {
                filePath = PhotoPickerDialog.imageDir + "license.jpg";
                OcrRequestParams param = new OcrRequestParams();
                param.setImageFile(new File(filePath));
                showProgress();
                OCR.getInstance(activity).recognizeDrivingLicense(param, new OnResultListener<OcrResponseResult>() {
                    @Override
                    public void onResult(OcrResponseResult result) {
                        try {
                            dismissProgress();
                            // The number is the words value of an entry under words_result in the
                            // raw JSON response; a JSONException is only logged, and the field
                            // keeps its previous text.
                            JSONObject job = new JSONObject(result.getJsonRes()).optJSONObject("words_result").optJSONObject("证号");
                            String num = job.optString("words");
                            TextView textView = findViewById(R.id.num);
                            textView.setText(num);
                            File file = new File(getFilePath(IDCardPreActivity.this));
                            ImageView idcard_iv = (ImageView) findViewById(R.id.idcard_iv);
                            int solidSpace = getResources().getDimensionPixelSize(R.dimen.p10);
                            Glide.with(activity)
                                    .load(file)
                                    .apply(new RequestOptions().transform(new RoundedCorners(solidSpace)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(true))
                                    .into(idcard_iv);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    public void onError(final OCRError error) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                ToastUtil.showShortToast(activity, error.getMessage());
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drive_idcard_pre);

        // A color int of 0 is fully transparent, so the title bar shows whatever the layout draws
        // behind it.
        findViewById(R.id.titlelayout).setBackgroundColor(0);
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            ((TextView) findViewById(R.id.titlelayout_title_tv)).setText("确认身份证号");

            ((TextView) findViewById(R.id.name)).setText("请核对公民身份号码信息，确认无误");

        } else {
            ((TextView) findViewById(R.id.titlelayout_title_tv)).setText("确认驾驶证号");

            ((TextView) findViewById(R.id.name)).setText("请核对驾驶证号码信息，确认无误");

        }
        ((TextView) findViewById(R.id.titlelayout_left_btn)).setText("返回");
        ((TextView) findViewById(R.id.titlelayout_title_tv)).setTextColor(Color.WHITE);
        ((TextView) findViewById(R.id.titlelayout_left_btn)).setTextColor(Color.WHITE);
        ((TextView) findViewById(R.id.titlelayout_left_btn)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.back1, 0, 0, 0);

        // The left title button keeps its listener but is hidden, so the separate back view is
        // what finishes the screen.
        findViewById(R.id.titlelayout_left_btn).setOnClickListener(this);
        findViewById(R.id.titlelayout_left_btn).setVisibility(View.INVISIBLE);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.idcard_iv).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);

        // Initial state comes from the caller: the image path to show and the number to prefill
        // for checking.
        filePath = getIntent().getStringExtra("filePath");
        String num = getIntent().getStringExtra("num");
        TextView textView = findViewById(R.id.num);
        textView.setText(num);
        File file = new File(filePath);
        ImageView idcard_iv = (ImageView) findViewById(R.id.idcard_iv);
        int solidSpace = getResources().getDimensionPixelSize(R.dimen.p10);
        Glide.with(activity)
                .load(file)
                .apply(new RequestOptions().transform(new RoundedCorners(solidSpace)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(true))
                .into(idcard_iv);
    }
}
