package com.jallara.crm.jlrcrm.view.widget.photoview;

import android.view.View;

/**
 * Listeners of PhotoView.
 */
public class PhotoTapListeners {

    /**
     * A tap on the photo; x and y are fractions (0..1) of the shown photo's width and height.
     */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
