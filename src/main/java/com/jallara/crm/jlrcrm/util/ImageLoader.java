/*
 * Loads images into an ImageView through Glide, center-cropped, showing a placeholder while
 * loading and the same drawable on error, with disk caching set to DiskCacheStrategy.ALL. The file
 * loader uses the app icon; the URL loaders take either the icon or a drawable id the caller
 * supplies.
 */
package com.jallara.crm.jlrcrm.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jallara.crm.jlrcrm.R;

import java.io.File;

public class ImageLoader {
    public static void loadImageFile(ImageView container,File file){
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.icon)
                .error(R.drawable.icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.NORMAL);
        Glide.with(container.getContext()).load(file).apply(options).into(container);
    }

    public static void loadImageUrl(ImageView container,String urlStr){
        try {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.icon)
                    .error(R.drawable.icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.NORMAL);
            // Any exception thrown while building or starting the request is caught and dropped,
            // so callers are never told of it; loadImageFile has no such guard.
            Glide.with(container.getContext()).load(urlStr).apply(options).into(container);
        }catch (Exception e){

        }
    }

    /**
     * placeHolderId must be a drawable resource id; it is shown both while loading and on failure.
     */
    public static void loadImageUrlWithPlaceholder(ImageView container,String urlStr,int placeHolderId){
        try {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(placeHolderId)
                    .error(placeHolderId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.NORMAL);
            Glide.with(container.getContext()).load(urlStr).apply(options).into(container);
        }catch (Exception e){

        }
    }
}
