/*
 * saveBitmap writes a bitmap as a PNG file and getFile later finds it from the same URL; the
 * folder is created only on the first save.
 */
package com.jallara.crm.jlrcrm.util.bitmap;

import android.graphics.Bitmap;

import com.jallara.crm.jlrcrm.util.CryptoUtils;

import java.io.File;
import java.io.FileOutputStream;

import app.endpoint.SalesToolkitConfig;

/**
 * 图片文件缓存：每个 url 对应缓存目录下一个以其 MD5 命名的文件
 */
public class BitmapCache {

    private final File dir;

    public BitmapCache() {
        // Falls back to the JVM temp dir when no cache dir is configured.
        String path = SalesToolkitConfig.cacheDir != null ? SalesToolkitConfig.cacheDir : System.getProperty("java.io.tmpdir");
        dir = new File(path, "bitmap");
    }

    /** 已缓存的文件，没有时为 null */
    public File getFile(String url) {
        File file = new File(dir, CryptoUtils.md5(url));
        return file.exists() ? file : null;
    }

    /** 保存失败时为 null */
    public File saveBitmap(String url, Bitmap bitmap) {
        // When the folder is missing and mkdirs fails there is nowhere to write, so null.
        if (bitmap == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        File file = new File(dir, CryptoUtils.md5(url));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            // Removes a partly written file so getFile won't return it.
            file.delete();
            return null;
        }
    }
}
