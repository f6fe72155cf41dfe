/*
 * Lists attachment tiles. An entry whose resId is -1 is a text tile with no image or delete icon.
 * Every other entry shows its local file as a rounded image with a delete icon. Binding picks the
 * tile kind from resId alone, then loadImage fetches the file through Glide. Clicks on the frame,
 * image and delete icon all go to the host's child-click listener.
 */
package com.jallara.crm.jlrcrm.adapter.used_car;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.entity.used_car.Entity_ImgInfo;

import java.io.File;
import java.util.List;

public class Adapter_AppendixList extends BaseQuickAdapter<Entity_ImgInfo, BaseViewHolder> {
    public Adapter_AppendixList(@Nullable List<Entity_ImgInfo> data) {
        super(R.layout.adapter_appendix_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Entity_ImgInfo item) {
        // Only image tiles start a load, so a text tile never triggers a Glide request for its
        // file.
        if (item.getResId() != -1) {
            ImageView imageView = helper.getView(R.id.iv_Content);
            loadImage(item.getFile(), imageView);
        }
        // The same resId test drives all three visibilities, so text and image are never visible
        // together on one tile.
        helper.setVisible(R.id.tv_Content, item.getResId() == -1)
                .setVisible(R.id.iv_Content, item.getResId() != -1)
                .addOnClickListener(R.id.fl_Content)
                .addOnClickListener(R.id.iv_Content)
                .addOnClickListener(R.id.img_Del)
                .setVisible(R.id.img_Del, item.getResId() != -1);
    }

    /**
     * Returns without touching the ImageView when no file is given. Otherwise Glide loads the file
     * into the view with rounded corners.
     */
    protected void loadImage(File FileImg, ImageView imageView) {
        if (FileImg == null) {
            return;
        }
        // The p12 dimension is converted to pixels, the unit RoundedCorners expects.
        int radius = mContext.getResources().getDimensionPixelSize(R.dimen.p12);
        // Skipping the memory cache means decoded images are not kept in memory between binds.
        // Each bind reads again from Glide's disk cache or from the file, and AUTOMATIC leaves the
        // disk caching choice to Glide.
        RequestOptions requestOptions = new RequestOptions().transform(new RoundedCorners(radius))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(true);
        Glide.with(mContext)
                .load(FileImg)
                .apply(requestOptions)
                .into(imageView);
    }
}
