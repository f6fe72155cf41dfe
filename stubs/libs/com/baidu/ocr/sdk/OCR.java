// Stand-in for the Baidu AI OCR Android SDK (com.baidu.ocr): a vendor download, not served, and its
// recognition runs on a Baidu cloud service that is not reachable here; written from the app's calls.
// Every recognition answers onError with an OCRError saying that recognition is not available.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

public class OCR {

    private static OCR instance;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void recognizeIDCard(IDCardParams param, OnResultListener<IDCardResult> listener) {
        notAvailable(listener);
    }

    public void recognizeDrivingLicense(OcrRequestParams param, OnResultListener<OcrResponseResult> listener) {
        notAvailable(listener);
    }

    private static void notAvailable(final OnResultListener<?> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError(OCRError.SERVICE_DATA_ERROR, "文字识别服务不可用"));
            }
        });
    }
}
