/*
 * Extracts one frame from a video url on a background thread and posts it through the handler to
 * FallbackBitmapSetter. Any failure, including a bad source, is printed and nothing is posted.
 */
package com.jallara.crm.jlrcrm.util.net;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.widget.ImageView;

import java.io.IOException;

class VideoFrameFallbackTask implements Runnable {

    final String url;
    final Handler handler;
    final ImageView view;

    VideoFrameFallbackTask(String url, Handler handler, ImageView view) {
        this.url = url;
        this.handler = handler;
        this.view = view;
    }

    @Override
    public void run() {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(url);
            Bitmap bitmap = mmr.getFrameAtTime();
            handler.post(new FallbackBitmapSetter(this, bitmap));
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // The retriever is released whether or not extraction succeeded, and a release failure
            // is rethrown unchecked.
            try {
                mmr.release();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
