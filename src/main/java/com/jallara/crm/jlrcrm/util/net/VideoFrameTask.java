/*
 * Extracts one frame from a video url on a background thread and hands it to
 * TagCheckedBitmapSetter on the handler's thread.
 */
package com.jallara.crm.jlrcrm.util.net;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.widget.ImageView;

import java.util.HashMap;

class VideoFrameTask implements Runnable {

    final String url;
    final Handler handler;
    final ImageView view;

    VideoFrameTask(String url, Handler handler, ImageView view) {
        this.url = url;
        this.handler = handler;
        this.view = view;
    }

    @Override
    public void run() {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            // The url is passed with an empty header map; a failure here is only printed, so the
            // frame read below still runs.
            mmr.setDataSource(url, new HashMap<String, String>());
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Bitmap bitmap;
        try {
            bitmap = mmr.getFrameAtTime();
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Posting happens after release, so the retriever is freed before the view is updated; the
        // setter decides by tag whether to use the bitmap.
        handler.post(new TagCheckedBitmapSetter(this, bitmap));
    }
}
