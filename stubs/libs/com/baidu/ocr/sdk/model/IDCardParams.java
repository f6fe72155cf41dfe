// Stand-in for the Baidu AI OCR Android SDK (com.baidu.ocr): a vendor download, not served, and its
// recognition runs on a Baidu cloud service that is not reachable here; written from the app's calls.
// Every recognition answers onError with an OCRError saying that recognition is not available.
package com.baidu.ocr.sdk.model;

public class IDCardParams extends OcrRequestParams {

    private String idCardSide;
    private boolean detectDirection;
    private int imageQuality;

    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }

    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }

    public void setImageQuality(int imageQuality) {
        this.imageQuality = imageQuality;
    }
}
