// Stand-in for the Baidu AI OCR Android SDK (com.baidu.ocr): a vendor download, not served, and its
// recognition runs on a Baidu cloud service that is not reachable here; written from the app's calls.
// Every recognition answers onError with an OCRError saying that recognition is not available.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    public static final int SERVICE_DATA_ERROR = 283505;

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
