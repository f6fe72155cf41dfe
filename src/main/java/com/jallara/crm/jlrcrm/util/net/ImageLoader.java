/*
 * Static helpers that load images into ImageViews through Glide, caching every decoded variant on
 * disk. String urls that point at this app's android.resource scheme are parsed into resource ids
 * and loaded directly. The cached loaders first look for a file in BitmapCache. On a miss they
 * fetch a Base64 image from the API on a new thread, decode it, save it, and post back to the
 * caller thread's Handler, which loads the saved file. On a cache hit, a LinearLayout child's
 * height is adjusted to the image's aspect ratio. The video thumbnail methods tag the view with
 * the uri and start a worker task that extracts a frame and posts it back.
 */
package com.jallara.crm.jlrcrm.util.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.util.bitmap.BitmapCache;

import java.io.File;

public class ImageLoader {
    /**
     * Measures the view with unspecified specs (0,0) to get its natural size; if either measured
     * side is 0, both stay 0 and Glide loads at its default size.
     */
    public static void loadResourceSized(final Context context, final ImageView view, int id){
        int width = 0;
        int height = 0;
        view.measure(0,0);
        if (view.getMeasuredWidth()==0||view.getMeasuredHeight()==0) {
        } else {
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
        }
        System.out.println("width=" + width+", height="+height);

        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        if(width>0&&height>0){
            // For a view measuring 200x120, the resource is requested at 200x120 pixels.
            options.override(width,height);
        }
        Glide.with(context).load(id).apply(options).into(view);

    }

    public static void loadBanner(Context context, final ImageView view, String url) {
        // Banner images show the banner_default drawable while loading.
        loadWithPlaceholder(context,view,url, R.drawable.banner_default);
    }

    public static void loadWithPlaceholder(Context context, final ImageView view, String url, int placeholder) {

        // A null or empty url becomes "" so startsWith below cannot throw; Glide then receives an
        // empty model.
        url = TextUtils.isEmpty(url) ? "" : url;
        if (url.startsWith("android.resource://" + context.getPackageName() + "/")) {
            try {
                int id = Integer.valueOf(url.substring(("android.resource://" + context.getPackageName() + "/").length()));
                Glide.with(context).load(id).apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(view);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A placeholder of 0 means none is set.
        if (placeholder == 0) {
            Glide.with(context).load(url).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)).into(view);
        } else {
            Glide.with(context).load(url).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeholder)).into(view);
        }
    }

    public static void checkEmpty(Context context, final ImageView view, String url) {
        url = TextUtils.isEmpty(url) ? "" : url;
    }

    /**
     * Handles resource urls the same way as loadWithPlaceholder, but the network path applies both
     * the placeholder and the error drawable, while resource loads get neither.
     */
    public static void loadImage(Context context, final ImageView view, String url,
                                 int error, int placeholder) {
        url = TextUtils.isEmpty(url) ? "" : url;
        if (url.startsWith("android.resource://" + context.getPackageName() + "/")) {
            try {
                int id = Integer.valueOf(url.substring(("android.resource://" + context.getPackageName() + "/").length()));
                Glide.with(context).load(id).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(view);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Glide.with(context).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder).error(error)).into(view);
    }

    public static void loadRoundedCachedImage(final Context context, final ImageView view, final String url) {
        // Empty urls and the literal string "null" are skipped, leaving whatever the view already
        // shows.
        if(TextUtils.isEmpty(url)||"null".equals(url)){
            return;
        }
        // A null result from getFile is treated as a cache miss and selects the download branch
        // below.
        final File cacheFile = new BitmapCache().getFile(url);
        // The p10 dimension gives the corner radius in pixels, used for both the cached load and
        // the freshly downloaded load.
        final int radius = context.getResources().getDimensionPixelSize(R.dimen.p10);

        if (cacheFile != null) {

            Glide.with(context).load(cacheFile)
                    .apply(new RequestOptions().transform(new RoundedCorners(radius)).diskCacheStrategy(DiskCacheStrategy
                            .ALL))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable>
                                target, DataSource dataSource, boolean isFirstResource) {
                            // Once the view has a width, its height is fitted to the image's
                            // aspect ratio: a 300 px wide view showing a 600x400 image gets
                            // 300*400/600 = 200. Only LinearLayout params are changed, and a width
                            // of 0 leaves the height alone. Returning false lets Glide still set
                            // the drawable.
                            int w = view.getWidth();
                            if(w!=0){
                                int ow = resource.getIntrinsicWidth();
                                int oh = resource.getIntrinsicHeight();
                                int h = w * oh / ow;
                                ViewGroup.LayoutParams lp = view.getLayoutParams();
                                if(lp instanceof LinearLayout.LayoutParams){
                                    lp.height = h;
                                    view.setLayoutParams(lp);
                                }

                            }
                            return false;
                        }
                    }).into(view);
        } else {
            // The Handler binds to the calling thread's Looper, so the caller must be on a thread
            // that has one, normally the main thread; the posted load then runs there.
            final Handler handler = new Handler();
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        // The server returns the image as a Base64 string, which is decoded to
                        // bytes and then to a Bitmap, then written to the cache so later calls
                        // take the file branch.
                        byte[] bytes = android.util.Base64.decode(ApiClient.getLmsraappClient().picGet(url).getResp(), android
                                .util.Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        final File ff = new BitmapCache().saveBitmap(url, bitmap);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // If saveBitmap yields null, nothing is loaded; the aspect-ratio
                                // resize of the cache-hit branch is not applied on this path.
                                if (ff != null) {
                                    Glide.with(context).load(ff).apply(new RequestOptions()
                                            .transform(new RoundedCorners(radius))
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)).into(view);
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Network, decode or save failures are printed, and the view is left
                        // unchanged.
                        e.printStackTrace();
                    }
                }
            };
            thread.start();
        }
    }

    /**
     * 加载缓存的图片：先从文件中读，文件没有，则从服务器下载，并保存到文件中
     */
    public static void loadCachedImage(final Context context, final ImageView view, final String url) {
        if(TextUtils.isEmpty(url)||"null".equals(url)){
            return;
        }
        // Follows the same cache-then-download flow as loadRoundedCachedImage, without rounded
        // corners.
        final File cacheFile = new BitmapCache().getFile(url);

        if (cacheFile != null) {

            Glide.with(context).load(cacheFile)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy
                            .ALL))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable>
                                target, DataSource dataSource, boolean isFirstResource) {
                            // Applies the same aspect-ratio resize as the rounded variant, height
                            // = width * intrinsicHeight / intrinsicWidth, and only to LinearLayout
                            // params.
                            int w = view.getWidth();
                            if(w!=0){
                                int ow = resource.getIntrinsicWidth();
                                int oh = resource.getIntrinsicHeight();
                                int h = w * oh / ow;
                                final ViewGroup.LayoutParams lp = view.getLayoutParams
                                        ();
                                if(lp instanceof LinearLayout.LayoutParams){
                                    lp.height = h;
                                    view.setLayoutParams(lp);
                                }
                            }
                            return false;
                        }
                    }).into(view);
        } else {
            // The download runs on a new thread, and its result is posted back to this
            // caller-thread Handler, which loads the saved file into the view.
            final Handler handler = new Handler();
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        byte[] bytes = android.util.Base64.decode(ApiClient.getLmsraappClient().picGet(url).getResp(), android
                                .util.Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        final File ff = new BitmapCache().saveBitmap(url, bitmap);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (ff != null) {
                                    Glide.with(context).load(ff).apply(new RequestOptions().diskCacheStrategy
                                            (DiskCacheStrategy.ALL)).into(view);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            thread.start();
        }

    }

    public static void loadRounded(Context context, final ImageView view, String url, int radius) {
        // An empty url becomes "" before loading; corners are rounded by radius pixels and no
        // placeholder is set.
        url = TextUtils.isEmpty(url) ? "" : url;
        Glide.with(context).load(url).apply(new RequestOptions().transform(new RoundedCorners(radius)).diskCacheStrategy(DiskCacheStrategy
                .ALL)).into(view);
    }

    public static void loadRoundedWithError(Context context, final ImageView view, String url, int radius, int
            error) {
        url = TextUtils.isEmpty(url) ? "" : url;
        Glide.with(context).load(url).apply(new RequestOptions().transform
                (new RoundedCorners(radius)).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(error)).into(view);
    }

    public static void loadVideoThumbnail(Context context, ImageView albumArt, String uri) {
        Handler handler = new Handler();
        // Tagging the view with the uri before starting the thread lets TagCheckedBitmapSetter
        // drop the frame if the view is re-tagged for another video in the meantime; each call
        // starts one thread.
        albumArt.setTag(uri);

        new Thread(new VideoFrameTask(uri, handler, albumArt)).start();
    }

    public static void loadVideoThumbnailSafe(Context context, ImageView albumArt, String uri) {
        Handler handler = new Handler();
        // Follows the same flow as loadVideoThumbnail but uses VideoFrameFallbackTask, which reads
        // the source without a header map and posts nothing if extraction fails.
        albumArt.setTag(uri);

        new Thread(new VideoFrameFallbackTask(uri, handler, albumArt)).start();
    }


}
