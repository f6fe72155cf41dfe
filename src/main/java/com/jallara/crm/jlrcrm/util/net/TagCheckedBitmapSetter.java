/*
 * Posted back by VideoFrameTask, it sets the extracted frame only while the view's tag still
 * equals the task's url, so a reassigned view keeps its newer image.
 */
package com.jallara.crm.jlrcrm.util.net;

import android.graphics.Bitmap;

class TagCheckedBitmapSetter implements Runnable {
    final Bitmap bitmap;

    final VideoFrameTask task;

    TagCheckedBitmapSetter(VideoFrameTask videoFrameTask, Bitmap bitmap) {
        this.task = videoFrameTask;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (task.url.equals(task.view.getTag())) {
            task.view.setImageBitmap(bitmap);
        }
    }
}
