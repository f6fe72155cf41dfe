/*
 * Shows the attachments of an order being created, one thumbnail per attachment, with an optional
 * delete button. A type icon is chosen from the url path. Only when no type matches does the image
 * loader fetch a remote url or a local file. Clicks on the thumbnail and on the delete frame go to
 * the host's child-click listener, so the screen that owns the list decides whether to preview or
 * remove. Rows differ only by each item's own fields.
 */
package com.jallara.crm.jlrcrm.adapter.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.entity.order.Entity_OrderPic;
import com.jallara.crm.jlrcrm.util.FileUtils;
import com.jallara.crm.jlrcrm.util.ImageLoader;

import java.util.List;

public class Adapter_CreateOrderPic extends BaseQuickAdapter<Entity_OrderPic, BaseViewHolder> {
    public Adapter_CreateOrderPic(@Nullable List<Entity_OrderPic> data) {
        super(R.layout.adapter_create_order_hetong, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Entity_OrderPic item) {
        ImageView Image = helper.getView(R.id.riv_HeTongPic);
        // The type checks run in this order, so a path that matches more than one check gets the
        // first icon: PDF, then video, then Word, then spreadsheet. Each branch sets the image, so
        // a recycled view never keeps the icon of the item it showed before.
        if (FileUtils.isPdf(item.getUrlPath())){
            Image.setImageResource(R.drawable.pdf);
        }else if (FileUtils.isVideo(item.getUrlPath()))
        {
            Image.setImageResource(R.drawable.video);
        }
        else if (FileUtils.isWordDocument(item.getUrlPath()))
        {
            Image.setImageResource(R.drawable.icon_ms_word);
        }
        else if (FileUtils.isSpreadsheet(item.getUrlPath()))
        {
            Image.setImageResource(R.drawable.icon_ms_excel);
        }
        else{
            // A remote url takes priority over a local file. With neither, the image is cleared.
            if (!TextUtils.isEmpty(item.getUrl())){
                ImageLoader.loadImageUrl(helper.getView(R.id.riv_HeTongPic),item.getUrl());
            }else if (item.getFile() != null) {
                ImageLoader.loadImageFile(helper.getView(R.id.riv_HeTongPic),item.getFile());
            }else{
                Image.setImageDrawable(null);
            }
        }
        // The delete frame shows only for editable items. GONE, unlike INVISIBLE, also gives up
        // its layout space.
        helper.getView(R.id.fl_DelHeTongPic).setVisibility(item.getEditable() ? View.VISIBLE : View.GONE);

        // Both views are registered on every bind, so the child-click callback can tell a preview
        // tap from a delete tap by view id.
        helper.addOnClickListener(R.id.riv_HeTongPic)
                .addOnClickListener(R.id.fl_DelHeTongPic);
    }
}
