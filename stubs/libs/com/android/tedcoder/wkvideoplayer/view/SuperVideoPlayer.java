// Stand-in for SuperVideoPlayer (com.android.tedcoder.wkvideoplayer, TedXiong): not served (a source
// module, no artifact) and no media engine runs here; written from the app's calls. It shows the
// video's address and its play state and a close button; it decodes no video.
package com.android.tedcoder.wkvideoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SuperVideoPlayer extends RelativeLayout {

    private VideoPlayCallbackImpl mVideoPlayCallback;
    private boolean mAutoHideController = true;
    private Uri mUri;
    private final TextView mStateView;

    public SuperVideoPlayer(Context context) {
        this(context, null);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mStateView = new TextView(context);
        mStateView.setTextColor(Color.WHITE);
        mStateView.setGravity(Gravity.CENTER);
        LayoutParams stateParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        stateParams.addRule(CENTER_IN_PARENT);
        addView(mStateView, stateParams);
        TextView closeView = new TextView(context);
        closeView.setTextColor(Color.WHITE);
        closeView.setText("关闭");
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoPlayCallback != null) mVideoPlayCallback.onCloseVideo();
            }
        });
        LayoutParams closeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        closeParams.addRule(ALIGN_PARENT_TOP);
        closeParams.addRule(ALIGN_PARENT_RIGHT);
        addView(closeView, closeParams);
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl videoPlayCallback) {
        mVideoPlayCallback = videoPlayCallback;
    }

    public void setAutoHideController(boolean autoHideController) {
        mAutoHideController = autoHideController;
    }

    public void loadAndPlay(Uri uri, int seekTime) {
        mUri = uri;
        mStateView.setText("播放中 " + uri);
    }

    public void close() {
        mStateView.setText("");
    }

    /** Drops the loaded video; the player holds nothing after this. */
    public void release() {
        close();
        mUri = null;
    }

    public interface VideoPlayCallbackImpl {
        void onCloseVideo();

        void onSwitchPageType();

        void onPlayFinish();
    }
}
