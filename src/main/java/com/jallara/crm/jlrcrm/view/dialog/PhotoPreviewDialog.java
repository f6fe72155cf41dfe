/*
 * Shows full-screen images one per page in a ViewPager, starting at a given index. Each page
 * inflates an item layout, loads its URL with ImageLoader.loadBanner, and dismisses the dialog
 * when the image is tapped. The title bar is emptied and made transparent, leaving only a back
 * icon that also dismisses the dialog.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseDialog;
import com.jallara.crm.jlrcrm.util.net.ImageLoader;

import java.util.List;

/**
 * 用于展示大图，可左右滑动浏览
 *
 */
public class PhotoPreviewDialog extends BaseDialog {

    private ViewPager viewPager;
    /**
     * May be null, in which case getCount returns 0 and no pages are built.
     */
    private List<String> photoUrls;
    private Context context2;
    private int startPosition;
    private boolean autoPlay;

    private View.OnClickListener clickListener;

    /**
     * position is the index of the first page shown; ViewPager clamps it into the page range.
     */
    public PhotoPreviewDialog(Context context, List<String> photoUrls, int position) {
        super(context, R.style.dialog_full);
        this.context2 = context;
        this.photoUrls = photoUrls;
        this.startPosition = position;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.previewphoto);

        findViewById(R.id.titlelayout_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((TextView) findViewById(R.id.titlelayout_title_tv)).setText("");
        ((TextView) findViewById(R.id.titlelayout_left_btn)).setText("");
        ((TextView) findViewById(R.id.titlelayout_left_btn)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.back2, 0, 0, 0);
        findViewById(R.id.titlelayout).setBackgroundColor(Color.TRANSPARENT);

        viewPager = (ViewPager) findViewById(R.id.previewphoto_photo);
        PhotoPagerAdapter adapter = new PhotoPagerAdapter();
        viewPager.setAdapter(adapter);
        // Set after the adapter, since the pager needs the page count to place the item.
        viewPager.setCurrentItem(startPosition);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {}

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {}

            @Override
            public void onPageSelected(int arg0) {}
        });
    }

    public void setListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the page view returned by instantiateItem, so it is removed directly.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            if (photoUrls != null)
                return photoUrls.size();
            else
                return 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged instead of
            // keeping the old ones.
            return POSITION_NONE;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent, then added with -1, -1, which is MATCH_PARENT in both
            // dimensions.
            View contentView = LayoutInflater.from(context2).inflate(R.layout.previewphoto_item, null);
            final ImageView photoView = (ImageView) contentView.findViewById(R.id.photoview);

            // photoUrls is non-null here, because getCount returns 0 otherwise and no page would
            // be asked for.
            String url = photoUrls.get(position);
            photoView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            ImageLoader.loadBanner(context2, photoView, url);
            container.addView(contentView, -1, -1);
            return contentView;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the view itself as the key, so identity comparison is
            // enough.
            return arg0 == arg1;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }

    }

}
