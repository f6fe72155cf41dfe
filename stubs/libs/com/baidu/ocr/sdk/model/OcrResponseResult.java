// Stand-in for the Baidu AI OCR Android SDK (com.baidu.ocr): a vendor download, not served, and its
// recognition runs on a Baidu cloud service that is not reachable here; written from the app's calls.
// Every recognition answers onError with an OCRError saying that recognition is not available.
package com.baidu.ocr.sdk.model;

public class OcrResponseResult {

    private String jsonRes;

    public String getJsonRes() {
        return jsonRes;
    }
}
