/*
 * Shows a list of image URLs as swipeable, zoomable pages in a ViewPager. Each page is inflated
 * from a layout, and its PhotoView gets a maximum scale of 6. The image is then loaded through
 * ZoomPopup.loadImage. A tap on any page's photo comes back to this adapter, which passes it to
 * the one OnPhotoClickListener if one is set. The inflated page view is itself the key object that
 * ViewPager tracks.
 */
package com.jallara.crm.jlrcrm.view.imageZoom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.view.widget.photoview.PhotoTapListeners;
import com.jallara.crm.jlrcrm.view.widget.photoview.PhotoView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter implements PhotoTapListeners.OnPhotoTapListener {
    protected Context context;
    protected List<String> imageUrls;
    private ImagePagerAdapter.OnPhotoClickListener photoTapListener;

    //////////////////////////////////////////////////////////////////////////
    // Constructors
    //////////////////////////////////////////////////////////////////////////
    public ImagePagerAdapter(List<String> imageUrls, Context context) {
        this.imageUrls = imageUrls;
        this.context = context;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Interfaces Implementation
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public int getCount() {
        // A null list counts as zero pages, so ViewPager never asks instantiateItem for a position
        // of a missing list.
        return null == imageUrls ? 0 : imageUrls.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // Inflated with a null parent; container.addView below attaches it with match-parent width
        // and height.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.popwindow_pager_photoview, null);
        PhotoView imageView = view.findViewById(R.id.photoView);
        imageView.setMaximumScale(6.0f);
        ZoomPopup.loadImage(imageView, imageUrls.get(position));
        container.addView(view,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        imageView.setOnPhotoTapListener(this);
        // The view is returned as the page key: isViewFromObject compares it by identity and
        // destroyItem casts it back to View to remove it.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // The listener is optional; taps before setOnPhotoClickListener is called are dropped.
        if (null != photoTapListener) {
            photoTapListener.onPhotoClick();
        }
    }

    public void setOnPhotoClickListener(ImagePagerAdapter.OnPhotoClickListener tapListener) {
        this.photoTapListener = tapListener;
    }

    public interface OnPhotoClickListener {
        public void onPhotoClick();
    }
}
