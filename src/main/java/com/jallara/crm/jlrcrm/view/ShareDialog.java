/*
 * Keeps the share data in a ShareBean filled by the constructor, builds three text buttons in
 * onCreate and handles their clicks itself. Any click dismisses the dialog; the friend and Moments
 * buttons then call share with the matching WeChatShareUtil scene, which loads the cover with
 * Glide when there is one and shares the page with or without the thumb.
 */
package com.jallara.crm.jlrcrm.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.bean.ShareBean;
import com.jallara.crm.jlrcrm.util.WeChatShareUtil;

/**
 * Bottom sheet that shares a web page to a WeChat friend or to Moments, with the cover as thumb.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    /**
     * Filled once by the constructor and read by share.
     */
    private ShareBean share = new ShareBean();
    /**
     * Kept so onClick can tell the buttons apart by identity; the cancel button is not kept.
     */
    private TextView sessionView;
    private TextView timelineView;

    public ShareDialog(Activity activity, String title, String desc, String coverUrl, String shareUrl) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        share.title = title;
        share.desc = desc;
        share.cover_url = coverUrl;
        share.share_url = shareUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        sessionView = addButton(root, "微信好友");
        timelineView = addButton(root, "朋友圈");
        addButton(root, "取消");
        setContentView(root);
        // Set after setContentView so the window spans the screen width, anchored at the bottom.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);
        // A tap outside the sheet cancels it.
        setCanceledOnTouchOutside(true);
    }

    private TextView addButton(LinearLayout root, String text) {
        TextView button = new TextView(activity);
        // 15dp padding in pixels: 45 at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, activity.getResources().getDisplayMetrics());
        button.setPadding(padding, padding, padding, padding);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(0xFF333333);
        button.setText(text);
        // All three buttons report to this dialog's onClick.
        button.setOnClickListener(this);
        root.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return button;
    }

    @Override
    public void onClick(View v) {
        // Dismissed for every button, cancel included, before any share starts.
        dismiss();
        if (v == sessionView) {
            share(WeChatShareUtil.SCENE_SESSION);
        } else if (v == timelineView) {
            share(WeChatShareUtil.SCENE_TIMELINE);
        }
    }

    /**
     * The cover is loaded first; without one, or when it fails, the page is shared without thumb.
     */
    private void share(final int scene) {
        // A null or empty cover URL skips loading.
        if (TextUtils.isEmpty(share.cover_url)) {
            WeChatShareUtil.shareWebpage(activity, scene, share.title, share.desc, share.share_url, null);
            return;
        }
        // Glide requests the cover at 150 by 150 and calls back asynchronously; the request
        // follows the activity's lifecycle.
        Glide.with(activity).asBitmap().load(share.cover_url).into(new CustomTarget<Bitmap>(150, 150) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The loaded bitmap becomes the thumb.
                WeChatShareUtil.shareWebpage(activity, scene, share.title, share.desc, share.share_url, resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                WeChatShareUtil.shareWebpage(activity, scene, share.title, share.desc, share.share_url, null);
            }

            // This target keeps no reference to the bitmap, so there is nothing to release.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
