// Stand-in for the Baidu AI OCR Android SDK (com.baidu.ocr): a vendor download, not served, and its
// recognition runs on a Baidu cloud service that is not reachable here; written from the app's calls.
// Every recognition answers onError with an OCRError saying that recognition is not available.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class OcrRequestParams {

    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
