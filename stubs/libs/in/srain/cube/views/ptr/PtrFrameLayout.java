// Stand-in for the load-more fork of Ultra-Pull-To-Refresh (in.srain.cube.views.ptr): the fork is not
// served, and the served in.srain.cube:ultra-ptr 1.0.11 lacks Mode, the load-more handler and
// loadMoreComplete; written from the app's calls. It replaces ultra-ptr entirely.
// It starts in mode BOTH: the handler's checks gate each pull until a caller sets a mode.
// The content follows the finger (divided by the resistance); released beyond the header height
// times the ratio, it starts a refresh (pull down) or a load-more (pull up) and calls the handler.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PtrFrameLayout extends FrameLayout {

    public enum Mode {
        NONE, REFRESH, LOAD_MORE, BOTH
    }

    private static final byte PTR_STATUS_INIT = 1;
    private static final byte PTR_STATUS_REFRESHING = 3;
    private static final byte PTR_STATUS_LOADING = 4;

    protected final TextView mHeaderView;
    protected final TextView mFooterView;
    private final int mHeaderHeight;
    private final int mTouchSlop;

    private Mode mMode = Mode.BOTH;
    private PtrHandler mPtrHandler;
    private float mResistance = 1.7f;
    private float mRatioOfHeaderHeightToRefresh = 1.2f;
    private int mDurationToClose = 200;
    private boolean mPullToRefresh = false;
    private boolean mKeepHeaderWhenRefresh = true;
    private boolean mHasMore = true;

    private byte mStatus = PTR_STATUS_INIT;
    private float mDownY;
    private int mPullDirection; // 1 pulling down, -1 pulling up, 0 none
    private float mOffset;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The header height is fixed at 60dp, and both indicators are built here as plain text
        // views; ultra-ptr takes its header from a child view of the layout and uses that view's
        // measured height.
        mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderView = indicator(context, Gravity.TOP);
        mFooterView = indicator(context, Gravity.BOTTOM);
    }

    private TextView indicator(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight, gravity));
        return view;
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) return child;
        }
        return null;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void setResistance(float resistance) {
        mResistance = resistance;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mRatioOfHeaderHeightToRefresh = ratio;
    }

    public void setDurationToClose(int duration) {
        mDurationToClose = duration;
    }

    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }

    public void setKeepHeaderWhenRefresh(boolean keepOrNot) {
        mKeepHeaderWhenRefresh = keepOrNot;
    }

    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_REFRESHING || mStatus == PTR_STATUS_LOADING;
    }

    /** Ends a refresh (or a load-more) and closes the header. */
    public void refreshComplete() {
        // Closes at once; ultra-ptr keeps the refresh showing for a minimum loading time before it
        // closes the header.
        mStatus = PTR_STATUS_INIT;
        onRefreshComplete();
        scrollBack();
    }

    /** Ends a load-more; with hasMore false no further load-more starts until the next refresh. */
    public void loadMoreComplete(boolean hasMore) {
        mHasMore = hasMore;
        mStatus = PTR_STATUS_INIT;
        scrollBack();
    }

    protected void onRefreshComplete() {
    }

    protected String headerText(boolean overThreshold) {
        return overThreshold ? "释放立即刷新" : "下拉刷新";
    }

    private boolean canRefresh(View content) {
        return (mMode == Mode.REFRESH || mMode == Mode.BOTH) && mPtrHandler != null
                && mPtrHandler.checkCanDoRefresh(this, content, mHeaderView);
    }

    private boolean canLoadMore(View content) {
        return (mMode == Mode.LOAD_MORE || mMode == Mode.BOTH) && mHasMore && mPtrHandler instanceof PtrHandler2
                && ((PtrHandler2) mPtrHandler).checkCanDoLoadMore(this, content, mFooterView);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        View content = getContentView();
        if (content == null || isRefreshing()) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = e.getY();
                mPullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mDownY;
                if (mPullDirection == 0) {
                    if (dy > mTouchSlop && canRefresh(content)) {
                        mPullDirection = 1;
                    } else if (dy < -mTouchSlop && canLoadMore(content)) {
                        mPullDirection = -1;
                    } else {
                        break;
                    }
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                float offset = mPullDirection * Math.max(0, mPullDirection * dy) / mResistance;
                moveTo(offset);
                if (mPullToRefresh && overThreshold()) {
                    startWork();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPullDirection != 0) {
                    if (overThreshold()) {
                        startWork();
                    } else {
                        scrollBack();
                    }
                    mPullDirection = 0;
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private boolean overThreshold() {
        return Math.abs(mOffset) >= mHeaderHeight * mRatioOfHeaderHeightToRefresh;
    }

    private void moveTo(float offset) {
        mOffset = offset;
        // The content moves only by translationY; ultra-ptr moves the header and the content
        // together with offsetTopAndBottom.
        getContentView().setTranslationY(offset);
        if (offset > 0) {
            mHeaderView.setVisibility(VISIBLE);
            mHeaderView.setText(headerText(overThreshold()));
        } else if (offset < 0) {
            mFooterView.setVisibility(VISIBLE);
            mFooterView.setText(overThreshold() ? "释放加载更多" : "上拉加载更多");
        }
    }

    private void startWork() {
        boolean refresh = mPullDirection > 0;
        mPullDirection = 0;
        if (refresh) {
            mStatus = PTR_STATUS_REFRESHING;
            mHasMore = true;
            mHeaderView.setText("正在刷新...");
        } else {
            mStatus = PTR_STATUS_LOADING;
            mFooterView.setText("正在加载...");
        }
        if (mKeepHeaderWhenRefresh) {
            moveTo(refresh ? mHeaderHeight : -mHeaderHeight);
        } else {
            scrollBack();
        }
        if (refresh) {
            mPtrHandler.onRefreshBegin(this);
        } else {
            ((PtrHandler2) mPtrHandler).onLoadMoreBegin(this);
        }
    }

    private void scrollBack() {
        mOffset = 0;
        View content = getContentView();
        if (content != null) {
            content.animate().translationY(0).setDuration(mDurationToClose).start();
        }
        if (!isRefreshing()) {
            mHeaderView.setVisibility(GONE);
            mFooterView.setVisibility(GONE);
        }
    }
}
