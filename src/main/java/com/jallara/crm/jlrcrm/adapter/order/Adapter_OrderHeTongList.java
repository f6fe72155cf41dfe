/*
 * Shows an order's contract files as thumbnails. Known document and video types get a fixed icon,
 * and anything else is loaded from its absolute url. The rows register no click listeners and the
 * adapter holds no state.
 */
package com.jallara.crm.jlrcrm.adapter.order;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.entity.common.Entity_File;
import com.jallara.crm.jlrcrm.util.FileUtils;
import com.jallara.crm.jlrcrm.util.ImageLoader;

import java.util.List;

public class Adapter_OrderHeTongList extends BaseQuickAdapter<Entity_File, BaseViewHolder> {

    public Adapter_OrderHeTongList(@Nullable List<Entity_File> data) {
        super(R.layout.adapter_order_hetong, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Entity_File item) {
        ImageView Image = helper.getView(R.id.riv_HeTongPic);
        // The type test reads the path, while the image source is the absolute url. The checks run
        // PDF, video, Word, spreadsheet, and the first match wins.
        if (FileUtils.isPdf(item.getPath())){
            Image.setImageResource(R.drawable.pdf);
        }else if (FileUtils.isVideo(item.getPath()))
        {
            Image.setImageResource(R.drawable.video);
        }
        else if (FileUtils.isWordDocument(item.getPath()))
        {
            Image.setImageResource(R.drawable.icon_ms_word);
        }
        else if (FileUtils.isSpreadsheet(item.getPath()))
        {
            Image.setImageResource(R.drawable.icon_ms_excel);
        }
        else{
            // Only absoluteUrl is loaded as an image. Without it, the image is cleared.
            if (!TextUtils.isEmpty(item.getAbsoluteUrl())){
                ImageLoader.loadImageUrl(helper.getView(R.id.riv_HeTongPic),item.getAbsoluteUrl());
            }else{
                Image.setImageDrawable(null);
            }
        }
    }

}
