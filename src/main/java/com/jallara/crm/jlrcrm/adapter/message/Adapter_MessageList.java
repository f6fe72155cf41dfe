/*
 * Fills each message row from its record: the creation time, title and content, with empty text in
 * place of nulls. It also dims the whole row when the message is marked read. The adapter keeps no
 * state of its own, so the list passed to the constructor drives every row.
 */
package com.jallara.crm.jlrcrm.adapter.message;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.entity.message.Entity_MessageData;

import java.util.List;

public class Adapter_MessageList extends BaseQuickAdapter<Entity_MessageData, BaseViewHolder> {

    public Adapter_MessageList(@Nullable List<Entity_MessageData> data) {
        super(R.layout.adapter_message, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Entity_MessageData item) {
        helper.setText(R.id.tv_UpdateTime, item.getCreatedTime() != null ? item.getCreatedTime() : "")
                .setText(R.id.tv_StageName, item.getTitle() != null ? item.getTitle() : "")
                .setText(R.id.tv_Content, item.getContent() != null ? item.getContent() : "");
        LinearLayout item_name = helper.getView(R.id.item);
        // Only a read flag of exactly 1 dims the row to 40% opacity, and any other value restores
        // full opacity. The else branch matters because a recycled row would otherwise keep the
        // dimmed alpha of the item it showed before.
        if (item.getHasRead() == 1) {
            item_name.setAlpha(0.4f);
        } else {
            item_name.setAlpha(1f);
        }
    }
}
