/*
 * Uploads a picked file in two steps and lets subclasses react through empty hooks.
 * showUploadDialog records source and model and shows the shared photo picker. uploadFile later
 * sends the file name and those fields to the upload service. When the reply has code "0" and a
 * data object, it becomes an Entity_UploadData, and uploadToStorage sends the file to its upload
 * URL before calling onUploadSuccess. loadUploadedFile asks the same service about a stored path
 * and hands the returned data to onLoadSuccess; service failures become toasts, while storage
 * upload errors are only logged.
 */
package com.jallara.crm.jlrcrm.base;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.entity.upload.Entity_UploadData;
import com.jallara.crm.jlrcrm.util.ToastUtils;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.ErrorResponse;
import com.jallara.crm.jlrcrm.util.net.HttpCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.util.net.HttpUtils;
import com.jallara.crm.jlrcrm.util.net.RequestParams;
import com.jallara.crm.jlrcrm.view.dialog.PhotoPickerDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.TreeMap;

import org.json.JSONObject;

public class Activity_BaseUploadFile extends Activity_BaseMetaData {
    /**
     * Created on the first showUploadDialog call and reused afterwards; only its request code
     * changes per call.
     */
    protected PhotoPickerDialog uploadDialog;
    /**
     * Set by showUploadDialog and read by uploadFile, so the dialog must be shown before the
     * upload for these values to apply.
     */
    protected String source;
    protected String model;

    /** Copies the picked content to a file in the cache, for an album image whose path is unknown. */
    protected String copyUriToCache(Uri uri) throws IOException {
        // The name is built from the current time in milliseconds, so each call normally writes a
        // new cache file rather than replacing an earlier copy.
        File out = new File(getCacheDir(), "release_" + new Date().getTime() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            // A null stream becomes an IOException, and the try-with-resources block still closes
            // the output stream.
            if (in == null) {
                throw new IOException("No input stream");
            }
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8192-byte chunks until read returns -1 at end of stream, writing only the
            // n bytes read each time.
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
        }
        return out.getAbsolutePath();
    }

    protected void uploadFile(final File file, final int index) {
        // TreeMap keeps keys sorted: with source "leads" the form has fileName, model, source;
        // with any other non-empty source only fileName and source; with a null or empty source
        // only fileName.
        TreeMap<String,Object> params = new TreeMap<String,Object>();
        params.put("fileName",file.getName());
        if (!TextUtils.isEmpty(source)) {
            if(source.equals("leads")){
                params.put("model",model);
            }
            params.put("source",source);
        }
        HttpRequestHelper.postForm("https://upload-api.example", "/3rd-party/leads/s3/upload", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) throws Exception {
                dismissProgress();
                // Both a data object and code "0" are needed, otherwise the service's msg is
                // shown; if parsing yields null, nothing further happens and no toast appears.
                if(json.optJSONObject("data") != null && json.getString("code").equals("0")){
                    Entity_UploadData file_json = ApiClient.parseJsonObject(json.getJSONObject("data"), Entity_UploadData.class);
                    if(file_json != null){
                        uploadToStorage(file,file_json,index);
                    }
                }else{
                    ToastUtils.showToast(activity,json.getString("msg"));
                }
            }

            @Override
            public void onError(String errorCode, String message) throws Exception {
                dismissProgress();
                ToastUtils.showToast(activity,message);
            }
        });
    }

    protected void loadUploadedFile(final Entity_UploadData entity_data, final int index) {
        showProgress();
        TreeMap<String,Object> params = new TreeMap<String,Object>();
        params.put("fileName",entity_data.getPath());
        HttpRequestHelper.getWithParams("https://upload-api.example",
                "/3rd-party/leads/s3/show", params, new ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject json) throws Exception {
                        dismissProgress();
                        if(json.optJSONObject("data") != null && json.getString("code").equals("0")){
                            // The data object is passed on as JSON text, not parsed.
                            onLoadSuccess(json.optJSONObject("data").toString(),entity_data,index);
                        }else{
                            ToastUtils.showToast(activity,json.getString("msg"));
                        }
                    }

                    @Override
                    public void onError(String errorCode, String message) throws Exception {
                        dismissProgress();
                        ToastUtils.showToast(activity,message);
                    }
                });
    }

    /**
     * A null file is ignored. Corners are rounded by the p10 dimension in pixels, and the memory
     * cache is skipped, so each load goes through the disk cache or the file.
     */
    protected void loadImage(File file, ImageView view) {
        if (file == null)
            return;
        int radius_px = getResources().getDimensionPixelSize(R.dimen.p10);
        Glide.with(activity).load(file).apply(new RequestOptions().transform(new RoundedCorners(radius_px)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(true)).into(view);
    }

    /**
     * The two strings replace any values from an earlier call, even with null.
     */
    public void showUploadDialog(final int requestCode, final String source,final String model) {
        this.source = source;
        this.model = model;
        if(uploadDialog == null)
            uploadDialog = new PhotoPickerDialog(this);
        uploadDialog.setRequestCode(requestCode);
        uploadDialog.show();
    }

    protected void onLoadSuccess(String file_path ,Entity_UploadData entity_data, int index) {

    }

    protected void uploadToStorage(final File file, final Entity_UploadData entity_data, final int index) {
        // Without an upload URL the method returns before showing progress, and no hook is called.
        if(TextUtils.isEmpty(entity_data.getUploadUrl()))
            return;
        showProgress();
        // The map holds one entry, so the request carries a single file part named "file".
        TreeMap<String, Object> t_body = new TreeMap<>();
        t_body.put("file", file);
        RequestParams params = new RequestParams(entity_data.getUploadUrl());
        for (String key : t_body.keySet()) {
            params.addFile(key, (File) t_body.get(key));
        }
        HttpUtils.uploadFile(params, new HttpCallback() {
                @Override
                public void onError(ErrorResponse errorResponse) {
                    dismissProgress();
                    logger.error("message:" + errorResponse.toString());
                }

                @Override
                public void onSuccess(String result) {
                    dismissProgress();
                    try {
                        // An exception from the subclass hook is printed and does not reach the
                        // HTTP callback.
                        onUploadSuccess(file,entity_data,index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

    }

    /**
     * Empty hook, called after the file reached the storage URL, with the same index given to
     * uploadFile.
     */
    protected void onUploadSuccess(File file,Entity_UploadData entity_data, int index) {

    }
}
