// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer, xiaoyanger0825): not served (JitPack only) and
// no media engine runs here; written from the app's calls. It shows the controller (cover, title,
// state) and keeps the play state and window mode; it decodes no video.
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {

    public static final int TYPE_IJK = 111;
    public static final int TYPE_NATIVE = 222;

    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;

    public static final int MODE_NORMAL = 10;
    public static final int MODE_TINY_WINDOW = 12;

    private int mPlayerType = TYPE_IJK;
    private int mCurrentState = STATE_IDLE;
    private int mCurrentMode = MODE_NORMAL;
    private String mUrl;
    private Map<String, String> mHeaders;
    private TxVideoPlayerController mController;
    private final FrameLayout mContainer;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContainer = new FrameLayout(context);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayerType(int playerType) {
        mPlayerType = playerType;
    }

    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    /**
     * Places the controller and shows the current state on it; the library also resets the
     * controller and hands it this player.
     */
    public void setController(TxVideoPlayerController controller) {
        mContainer.removeView(mController);
        mController = controller;
        mController.setState(mCurrentState);
        mContainer.addView(mController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Goes straight from idle to playing; the library opens its media engine and passes through a
     * preparing state before playing.
     */
    public void start() {
        if (mCurrentState == STATE_IDLE) {
            NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
            mCurrentState = STATE_PLAYING;
            if (mController != null) mController.setState(mCurrentState);
        }
    }

    public boolean isIdle() {
        return mCurrentState == STATE_IDLE;
    }

    /**
     * Moves the picture into a small window at the bottom right of the activity's content.
     */
    public void enterTinyWindow() {
        if (mCurrentMode == MODE_TINY_WINDOW || !(getContext() instanceof Activity)) return;
        removeView(mContainer);
        ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.6f);
        LayoutParams params = new LayoutParams(width, width * 9 / 16, Gravity.BOTTOM | Gravity.END);
        content.addView(mContainer, params);
        mCurrentMode = MODE_TINY_WINDOW;
    }

    public void exitTinyWindow() {
        if (mCurrentMode != MODE_TINY_WINDOW) return;
        ((ViewGroup) mContainer.getParent()).removeView(mContainer);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCurrentMode = MODE_NORMAL;
    }

    public void release() {
        exitTinyWindow();
        mCurrentState = STATE_IDLE;
        if (mController != null) mController.setState(mCurrentState);
    }
}
