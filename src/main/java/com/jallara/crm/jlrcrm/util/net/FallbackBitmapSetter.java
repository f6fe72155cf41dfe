/*
 * Runs on the handler's thread after VideoFrameFallbackTask extracts a frame, and shows the bitmap
 * only if the view's tag still matches the task's url.
 */
package com.jallara.crm.jlrcrm.util.net;

import android.graphics.Bitmap;

class FallbackBitmapSetter implements Runnable {
    final Bitmap bitmap;

    final VideoFrameFallbackTask task;

    FallbackBitmapSetter(VideoFrameFallbackTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try {
            if (task.url.equals(task.view.getTag())) {
                task.view.setImageBitmap(bitmap);
            }
        }  catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
