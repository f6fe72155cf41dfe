/*
 * Shows one image at a time from the path list passed in the "pathList" extra and lets a
 * horizontal drag step through it, wrapping around at both ends. Each step pushes the new index
 * onto a queue through enqueueCurrentImage, and loadNextImage drains that queue with Glide one
 * request at a time, starting the next only after the current one finishes or fails. The drag
 * handler stops adding steps while five are pending, which bounds how far display can lag behind
 * the finger. The title bar's left button closes the screen.
 */
package com.jallara.crm.jlrcrm.ui.carshow;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public class CarPreviewActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Static, so shared across instances; onCreate overwrites it with the size of the path list.
     */
    private static int imageCount = 36;
    private ImageView imageView;
    private ArrayList<String> imagePaths;
    private final String logTag = "net.hw.helloworld";
    private GestureDetector gestureDetector;
    private int currentIndex;
    /**
     * True while a Glide request from the queue is in flight; enqueueCurrentImage only starts the
     * chain when it is false.
     */
    private boolean loading;
    private Queue<Integer> pendingQueue = new LinkedList<>();
    private Handler handler = new Handler();
    /**
     * Takes the oldest queued index and loads it with the currently shown drawable as placeholder
     * and no animation, so frames swap without a blank; success and failure both post the next
     * call to the main handler, and an empty queue clears loading.
     */
    private void loadNextImage() {
        if (pendingQueue.size() == 0) {
            loading = false;
            return;
        }
        loading = true;
        int index = pendingQueue.poll();
        Glide.with(getBaseContext())
                .load(imagePaths.get(index))
                .apply(new RequestOptions().dontAnimate().placeholder(imageView.getDrawable()).diskCacheStrategy(DiskCacheStrategy.ALL))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadNextImage();
                            }
                        });
                        // Returning false lets Glide still put the drawable into imageView itself.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadNextImage();
                            }
                        });
                        return false;
                    }
                })
                .into(imageView);
    }
    private void enqueueCurrentImage() {
        pendingQueue.offer(currentIndex);
        if (!loading)
            loadNextImage();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.titlelayout_left_btn)
            finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_preview);
        StatusBarUtil.setTranslucentStatusBar(this);
        StatusBarUtil.setDarkStatusBarIcon(this);

        findViewById(R.id.titlelayout_left_btn).setOnClickListener(this);
        ((TextView)findViewById(R.id.titlelayout_title_tv)).setText("");
        ((TextView)findViewById(R.id.titlelayout_left_btn)).setText("");
        ((TextView)findViewById(R.id.titlelayout_left_btn)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.back2, 0, 0, 0);
        findViewById(R.id.titlelayout).setBackgroundColor(0x00000000);

        imageView = (ImageView) findViewById(R.id.image);
        imagePaths = (ArrayList<String>) getIntent().getSerializableExtra("pathList");
        DrawableCrossFadeFactory.Builder factory = new DrawableCrossFadeFactory.Builder(300);
        factory.setCrossFadeEnabled(true).build();
        // The first image, index 0, is loaded directly without going through the queue.
        Glide.with(this).load(imagePaths.get(currentIndex)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
        imageCount = imagePaths.size();
        gestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            private float downX;
            @Override
            public boolean onDown(MotionEvent e) {
                Log.i(logTag, "onDown");
                downX = e.getX();
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
                Log.i(logTag, "onShowPress");

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Log.i(logTag, "onSingleTapUp");
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Log.i(logTag, "onScroll, " + "e1.getX()=" + e1.getX() + ", e2.getX()=" + e2.getX());
                // Each 20 pixels of horizontal travel from downX steps one image, and downX moves
                // 20 so a continued drag steps again. Example: pressed at x=100, reaching 75 steps
                // back one image and sets downX to 80; reaching 55 steps again. Leftward steps
                // decrement, wrapping from 0 to imageCount - 1.
                if (e2.getX() < downX - 20) {
                    if (pendingQueue.size() < 5) {
                        if (currentIndex > 0) {
                            currentIndex--;
                        } else {
                            currentIndex = imageCount - 1;
                        }
                        enqueueCurrentImage();
                    }
                    // downX shifts even when a full queue dropped the step, so the skipped
                    // distance is not made up later.
                    downX -= 20;

                }
                // Rightward movement steps forward, wrapping from the last index back to 0; at
                // most one step per direction happens per scroll event.
                if (e2.getX() > downX + 20) {
                    if (pendingQueue.size() < 5) {

                        if (currentIndex < imageCount - 1) {
                            currentIndex++;
                        } else {
                            currentIndex = 0;
                        }
                        enqueueCurrentImage();
                    }
                    downX += 20;
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Log.i(logTag, "onLongPress");

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                Log.i(logTag, "onFling");
                return false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches not consumed by child views reach the activity here and go to the gesture
        // detector.
        return gestureDetector.onTouchEvent(event);
    }
}
