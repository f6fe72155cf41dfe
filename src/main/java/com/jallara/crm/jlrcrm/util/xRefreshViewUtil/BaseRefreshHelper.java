/*
 * Wraps an XRefreshView as its own listener, applying fixed pull options plus a GcXRefreshMode
 * that decides whether pull-down refresh and pull-up load are enabled. The listener callbacks here
 * only record in refreshStatus which action is running, and stopRefresh ends both animations and
 * resets the status to Complete. The shown subclasses build on these callbacks to request data and
 * read refreshStatus to decide how to merge it.
 */
package com.jallara.crm.jlrcrm.util.xRefreshViewUtil;

import android.content.Context;

import com.andview.refreshview.XRefreshView;

import java.lang.ref.WeakReference;

/**
 * 适用于状态控制/回调式
 *
 * **/
public abstract class BaseRefreshHelper implements XRefreshView.XRefreshViewListener {

    /** 锁定时间 */
    protected int pinnedTime = 500;

    /** 刷新模式 */
    protected GcXRefreshMode refreshMode;

    /** 刷新状态 */
    protected GcRefreshStatus refreshStatus;

    /** 刷新类 */
    protected XRefreshView refreshView;
    
    /** 传递过来的 context 弱引用 */
    protected WeakReference<Context> contextRef;

	public BaseRefreshHelper(XRefreshView refreshView, Context context) {
        this.refreshStatus = GcRefreshStatus.Complete;
        this.refreshView = refreshView;
        
        // Only a weak reference is held, so the helper does not keep the Context alive;
        // contextRef.get() returns null once it has been collected.
        contextRef = new WeakReference<Context>(context);
        
        this.refreshMode = GcXRefreshMode.All;
        
        // Registers this helper as the view's listener and applies mode All; the three-argument
        // constructor runs it again after setting its own mode.
        initRefreshView();
    }
	
	public BaseRefreshHelper(XRefreshView refreshView, GcXRefreshMode refreshMode, Context context) {
		this(refreshView, context);
        this.refreshMode = refreshMode;
        
        // Second pass so applyRefreshMode sees the mode just set instead of the All left by the
        // chained constructor.
        initRefreshView();
	}	


	/** 配置初始刷新效果  */
    private void initRefreshView() {
        // 锁定时长
        this.refreshView.setPinnedTime(pinnedTime);
        // 左右滑动是否有效
        this.refreshView.setMoveForHorizontal(true);
        // 滑动到底部时，是否自动加载更多
        this.refreshView.setAutoLoadMore(false);
        // These pull-up switches start on; applyRefreshMode turns some off again for TopRefresh
        // and None.
        this.refreshView.enableReleaseToLoadMore(true);
        this.refreshView.enableRecyclerViewPullUp(true);
        this.refreshView.enablePullUpWhenLoadCompleted(true);
        // 设置监听
        this.refreshView.setXRefreshViewListener(this);

        // 切换刷新模式
        this.applyRefreshMode();
    }

	@Override
    public void onRefresh() {
		// 刷新前
        refreshStatus = GcRefreshStatus.TopRefresh;
    }

	/**
	 * Both refresh callbacks only mark the status as TopRefresh; the loading itself is left to
	 * subclasses that override them.
	 */
	@Override
    public void onRefresh(boolean isSilence) {
		// 刷新时
        refreshStatus = GcRefreshStatus.TopRefresh;
    }

	@Override
    public void onRelease(float moveDistance) {
    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY) {
		// 顶部滑动
    }

	@Override
    public void onLoadMore(boolean isSilence) {
		// 底部刷新时
        refreshStatus = GcRefreshStatus.BottomLoad;
    }

    /** 停止刷新 */
    public void stopRefresh() {
        if (this.refreshView != null) {
            this.refreshView.stopRefresh();
            this.refreshView.stopLoadMore();
            // The status returns to Complete only when a view is attached; with a null view it
            // keeps its old value.
            refreshStatus = GcRefreshStatus.Complete;
        }
    }

    /** 主动刷新，与下拉刷新相同 */
    public void startRefresh() {
        if (this.refreshView != null) {
            this.refreshView.startRefresh();
        }
    }

    /** 根据模式固化功能 */
    protected void applyRefreshMode() {
        // All enables both pulls and leaves the other switches as initRefreshView set them. A null
        // mode makes the switch throw NullPointerException.
        switch (this.refreshMode) {
            case All:
                this.refreshView.setPullRefreshEnable(true);
                this.refreshView.setPullLoadEnable(true);
                break;
            case TopRefresh:
                this.refreshView.setPullRefreshEnable(true);
                this.refreshView.setPullLoadEnable(false);
                this.refreshView.enableReleaseToLoadMore(false);
                this.refreshView.enablePullUpWhenLoadCompleted(false);
                break;
            case BottomLoad:
                this.refreshView.setPullRefreshEnable(false);
                this.refreshView.setPullLoadEnable(true);
                break;
            case None:
                this.refreshView.setPullRefreshEnable(false);
                this.refreshView.setPullLoadEnable(false);
                this.refreshView.enablePullUpWhenLoadCompleted(false);
                break;
        }
    }

    /** 设置是否自动刷新 */
    public void setAutoRefresh(boolean is){
        this.refreshView.setAutoRefresh(is);
    }

    /** 设置锁定时刷新时间 */
    public void setPinnedTime(int pinnedTime) {
        // Stored and applied to the view.
        this.pinnedTime = pinnedTime;
        this.refreshView.setPinnedTime(pinnedTime);
    }

    /** 设置是否锁定刷新回弹后是否保持刷新状态 */
    public void setPinnedContent(boolean pinnedContent){
        this.refreshView.setPinnedContent(pinnedContent);
    }

    /** 重新加载第一页 */
    public void stopLoading() {
        if (this.refreshView != null) {
            this.refreshView.startRefresh();
        }
    }


}
