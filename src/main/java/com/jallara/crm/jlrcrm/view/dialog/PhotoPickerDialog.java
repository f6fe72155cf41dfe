/*
 * Shows a sheet at the bottom of the screen offering camera and album, plus video or document
 * pickers when enabled. Each button asks for a runtime permission with XXPermissions. The callback
 * launches a system Intent with startActivityForResult on the fragment if one was given, otherwise
 * on the activity, and then dismisses the dialog. Results come back with request code 1 for the
 * camera, 2 for the album and 3 for video or documents. The camera writes a JPEG into imageDir and
 * shares it through FileProvider.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.hjq.permissions.XXPermissions;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.util.TagLogger;

import java.io.File;
import java.util.List;

import app.endpoint.SalesToolkitConfig;

/**
 * 用于展示附加图片对话框：拍照、从相册、选视频、上传文件
 *
 * 通过XXPermissions动态申请所需权限
 */
public class PhotoPickerDialog extends Dialog implements View.OnClickListener {

    private final TagLogger logger = new TagLogger(this.getClass().getSimpleName());
    protected Activity activity;
    protected Fragment fragment;
    private int requestCode = -1;
    /**
     * Static and shared by every instance, and created in onCreate if it is missing. The camera
     * output path is this directory plus the file name plus ".jpg", for example the default ends
     * in images/img.jpg.
     */
    public static String imageDir = SalesToolkitConfig.tempCacheDir + "/images/";
    public static String imageName = "img";
    /**
     * When null, imageName is used for the camera file; it must be set before the camera button is
     * tapped to take effect.
     */
    private String fileName;
    private boolean allowVideo = false;
    private boolean allowPdf = false;

    public static final String PDF_MIME_TYPE = "application/pdf"; // .pdf
    public static final String DOC_MIME_TYPE = "application/msword"; // .doc
    public static final String DOCX_MIME_TYPE = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"; // .docx
    public static final String XLS_MIME_TYPE = "application/vnd.ms-excel"; // .xls
    public static final String XLSX_MIME_TYPE = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"; // .xlsx
    public static final String CSV_MIME_TYPE = "text/comma-separated-values"; // .csv

    public static final String VIDEO_MIME_TYPE = "video/*";
    public static final String[] DOCUMENT_MIME_TYPES = new String[] {PDF_MIME_TYPE, DOC_MIME_TYPE, DOCX_MIME_TYPE, XLS_MIME_TYPE, XLSX_MIME_TYPE, CSV_MIME_TYPE};

    /**
     * The video and document buttons stay hidden.
     */
    public PhotoPickerDialog(Activity activity) {
        this(activity, false, false);
    }

    public PhotoPickerDialog(Activity activity, boolean allowVideo, boolean allowPdf) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        this.allowVideo = allowVideo;
        this.allowPdf = allowPdf;
    }

    /**
     * Results go to the fragment instead of the activity; video and document buttons stay disabled
     * with this constructor.
     */
    public PhotoPickerDialog(Activity activity, Fragment fragment) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photodialog);
        // mkdirs also creates any missing parent directories; the result is only logged, and
        // onCreate continues either way.
        File file = new File(imageDir);
        if (!file.exists()) {
            boolean res = file.mkdirs();
            logger.debug("目录[" + imageDir + "]创建结果：" + res);
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = display.getWidth();//窗口占满屏幕宽度
        this.getWindow().setAttributes(lp);
        this.getWindow().setGravity(Gravity.BOTTOM);//窗口出现在底部
        setCanceledOnTouchOutside(true);
        findViewById(R.id.photodialog_bycamera_btn).setOnClickListener(this);
        findViewById(R.id.photodialog_byalbum_btn).setOnClickListener(this);
        // The video and document buttons, with their divider lines, are bound and shown only when
        // enabled.
        if (allowVideo) {
            findViewById(R.id.photodialog_video_btn).setOnClickListener(this);
            findViewById(R.id.photodialog_video_btn).setVisibility(View.VISIBLE);
            findViewById(R.id.v_line_photodialog_video_btn).setVisibility(View.VISIBLE);
        }
        if (allowPdf) {
            findViewById(R.id.photodialog_pdf_btn).setOnClickListener(this);
            findViewById(R.id.photodialog_pdf_btn).setVisibility(View.VISIBLE);
            findViewById(R.id.v_line_photodialog_pdf_btn).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.photodialog_cancel_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photodialog_bycamera_btn:
                XXPermissions.with(activity)
                        .permission("android.permission.CAMERA")
                        .request((permissions, allGranted) -> {startCamera(permissions, allGranted);});
                break;
            case R.id.photodialog_byalbum_btn:
                XXPermissions.with(activity)
                        .permission("android.permission.READ_MEDIA_IMAGES")
                        .request((permissions, allGranted) -> {startAlbum(permissions, allGranted);});
                break;
            case R.id.photodialog_video_btn:
            case R.id.photodialog_pdf_btn:
                // Video and documents share one permission request; startDocumentPicker uses the
                // captured view's id to tell them apart.
                XXPermissions.with(activity)
                        .permission("android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
                        .request((permissions, allGranted) -> {startDocumentPicker(v, permissions, allGranted);});
                break;
            case R.id.photodialog_cancel_btn:
                // cancel() rather than dismiss() also notifies any cancel listener set on the
                // dialog.
                this.cancel();
                break;
            default:
                break;
        }
    }

    private void startCamera(List<String> permissions, boolean allGranted) {
        Intent cameraIntent = new Intent();
        // With no file name set, each capture reuses the same path, so a new photo replaces the
        // previous img.jpg.
        File picture = new File(imageDir, (null == fileName ? imageName : fileName) + ".jpg");
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // getUriForFile needs a provider declared with this authority whose paths cover imageDir;
        // otherwise it throws IllegalArgumentException.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                activity, activity.getPackageName() + ".fileprovider", picture));
        cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        if (null == fragment) {
            activity.startActivityForResult(cameraIntent, 1);
        } else {
            fragment.startActivityForResult(cameraIntent, 1);
        }
        this.dismiss();
    }

    private void startAlbum(List<String> permissions, boolean allGranted) {
        // Picks one image from external media storage; the result returns with request code 2.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (null == fragment) {
            activity.startActivityForResult(intent, 2);
        } else {
            fragment.startActivityForResult(intent, 2);
        }
        this.dismiss();
    }

    private void startDocumentPicker(View touchView, List<String> permissions, boolean allGranted) {
        Intent localIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        if (touchView.getId() == R.id.photodialog_video_btn) {
            localIntent.setType(VIDEO_MIME_TYPE);
        } else {
            localIntent.putExtra(Intent.EXTRA_MIME_TYPES, DOCUMENT_MIME_TYPES);
            localIntent.setType("*/*");
        }
        // CATEGORY_OPENABLE limits the choices to documents that can be opened as a stream.
        localIntent.addCategory(Intent.CATEGORY_OPENABLE);
        if (null == fragment) {
            activity.startActivityForResult(localIntent, 3);
        } else {
            fragment.startActivityForResult(localIntent, 3);
        }
        this.dismiss();
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Takes the name without its extension; startCamera appends ".jpg".
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

}
