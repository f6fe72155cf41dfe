/*
 * Works with picked photos: copies a file under a new name, renders a Drawable to a Bitmap, and
 * inserts a Bitmap into the system gallery through MediaStore.
 */
package com.jallara.crm.jlrcrm.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;

import app.endpoint.SalesToolkitConfig;

/**
 * 选取照片后的文件操作
 */
public class FileUtils2 {

    /**
     * Copies the picked photo to newName in the cache folder (or, without one, next to the photo),
     * numbered when the name is taken. Returns the new path, or null when the copy fails.
     */
    public static String copyFile(String srcPath, String newName) {
        File src = new File(srcPath);
        // Without a temp cache folder, the copy goes beside the source photo.
        String dir = SalesToolkitConfig.tempCacheDir != null ? SalesToolkitConfig.tempCacheDir : src.getParent();
        try {
            File dest = FileUtils.getUniqueFile(dir, newName);
            // A failure to open the source is rethrown unchecked, caught below, and yields null.
            FileUtils.writeStreamToFile(() -> {
                try {
                    return new FileInputStream(src);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }, dest);
            return dest.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // The drawable's own bitmap is returned, not a copy.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Intrinsic sizes can be -1 (a color drawable has none) and createBitmap needs at least 1,
        // hence the floor of 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
                Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Without bounds the drawable would draw into an empty rectangle.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /** 保存到系统相册 */
    public static boolean saveImageToAlbum(Context context, Bitmap bitmap) {
        // insertImage returns null on failure, which becomes false.
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "IMG_" + System.currentTimeMillis(), null) != null;
    }
}
