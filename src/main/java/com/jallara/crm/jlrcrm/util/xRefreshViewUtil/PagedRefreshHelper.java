/*
 * Drives page-by-page loading into a BaseQuickAdapter list. A pull-down resets pageNo to 1 and a
 * pull-up keeps the current pageNo, and each asks pageListener for that page; the caller then
 * hands the rows and page info to onDataLoaded. onDataLoaded clears the adapter on a refresh or
 * appends on a load-more, stops the animations and calls updatePageState, which turns pull-up off
 * on the last page or moves pageNo to the next one. totalPage and pageSize come from the latest
 * page info, so later requests use the server's page size.
 */
package com.jallara.crm.jlrcrm.util.xRefreshViewUtil;

import android.content.Context;

import com.andview.refreshview.XRefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallara.crm.jlrcrm.entity.common.Entity_PageInfo;

import java.util.ArrayList;
import java.util.List;

public class PagedRefreshHelper<T, ViewHolder extends BaseViewHolder> extends EmptyViewRefreshHelper {
	/** 默认每页加载数目 */
	protected static final int DEFAULT_PAGE_SIZE = 10;

    protected BaseQuickAdapter<T, ViewHolder> adapter;

	/** 加载页数 */
	protected int pageNo = 1;

	/** 每页加载数目 */
	protected int pageSize = DEFAULT_PAGE_SIZE;
	
	/** 总页数 */
	protected int totalPage = 0;

	/** 列表回调接口 */
	protected PageLoadListener pageListener;

	public PagedRefreshHelper(XRefreshView refreshView, Context context, BaseQuickAdapter<T, ViewHolder> adapter) {
		super(refreshView, context);
		this.adapter = adapter;
	}

	public PagedRefreshHelper(XRefreshView refreshView, GcXRefreshMode refreshMode, Context context, BaseQuickAdapter<T, ViewHolder> adapter) {
		super(refreshView, refreshMode, context);
		this.adapter = adapter;
	}

	/**
	 * 设置页大小
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * 更新当前状态
	 * @param pageInfo
	 */
	public void updatePageState(Entity_PageInfo pageInfo)
	{
		if(refreshView != null && pageInfo != null)
		{
			switch (this.refreshMode) {
	            case All:{
					int nowPage = pageInfo.getPageNo();
	            	// Example: totalPage 3 and a reported page 2 keep pull-up on and set pageNo to
	            	// 3; a reported page 3 turns pull-up off. totalPage is what onDataLoaded last
	            	// stored, 0 before any page info, so then every page counts as the last.
	            	if(nowPage >= totalPage) {
	            		// 结束加载
	            		refreshView.setPullLoadEnable(false);
	            		refreshView.enablePullUpWhenLoadCompleted(false);
	            	} else {
	            		refreshView.setPullLoadEnable(true);
	            		refreshView.enablePullUpWhenLoadCompleted(true);
	            		pageNo = nowPage + 1;
	            	}
	            }
	            break;
	        // These two modes leave pageNo unchanged.
	        case TopRefresh:
	            refreshView.setPullRefreshEnable(true);
	            refreshView.setPullLoadEnable(false);
	            refreshView.enablePullUpWhenLoadCompleted(false);
	            break;
	        case BottomLoad:
				refreshView.setPullRefreshEnable(false);
				int nowPage = pageInfo.getPageNo();
				if(nowPage >= totalPage) {
					// 结束加载
					refreshView.setPullLoadEnable(false);
					refreshView.enablePullUpWhenLoadCompleted(false);
				} else {
					refreshView.setPullLoadEnable(true);
					refreshView.enablePullUpWhenLoadCompleted(true);
					pageNo = nowPage + 1;
				}
	            break;
	        case None:
	            refreshView.setPullRefreshEnable(false);
	            refreshView.setPullLoadEnable(false);
	            refreshView.enablePullUpWhenLoadCompleted(false);
	            break;
	        }
		}
	}

	@Override
    public void onRefresh(boolean isSilence) {
		super.onRefresh(isSilence);

		// 重置页数
		this.pageNo = 1;
    	// 刷新前
        if(this.pageListener != null)
        {
        	// A refresh always asks for page 1 with the current pageSize.
        	this.pageListener.onPageLoad(this.refreshView, GcXRefreshMode.TopRefresh, pageNo, this.pageSize);
        }
    }
    
    @Override
    public void onLoadMore(boolean isSilence) {
    	super.onLoadMore(isSilence);

    	// 刷新前
        if(this.pageListener != null)
        {
            // Asks for pageNo as last advanced by updatePageState; if onDataLoaded has not run
            // since, the same page is requested again.
            this.pageListener.onPageLoad(this.refreshView, GcXRefreshMode.BottomLoad, pageNo, this.pageSize);
        }
    }

	/** 返回当前列表item数量 */
	@Override
	protected int getItemCount() {
		// 刷新针对性数据列表
		if(this.adapter != null)
		{
			return this.adapter.getItemCount();
		}

		// -1 tells refreshEmptyVisibility to leave the empty view alone when no adapter is set.
		return -1;
	}

	
	/**
	 * 主动刷新数据
	 * @param lst 列表
	 * @param pageInfo 刷新当前页信息
	 */
	public void onDataLoaded(List<T> lst, Entity_PageInfo pageInfo){
		// Page info overrides totalPage and pageSize before updatePageState makes its paging
		// decision.
		if(pageInfo != null) {
            totalPage = pageInfo.getTotalPage();
            pageSize = pageInfo.getPageSize();
        }

        if(lst == null) {
        	lst = new ArrayList<>();
		}

		// The status set by the last callback decides the merge: TopRefresh drops the old rows
		// first, BottomLoad appends to them.
		if(refreshStatus == GcRefreshStatus.TopRefresh) {
            if(this.adapter != null && this.adapter.getData() != null) {
                this.adapter.getData().clear();
                this.adapter.notifyDataSetChanged();
            }
        } else if(refreshStatus == GcRefreshStatus.BottomLoad) {
			// 加载更多
        } else {
        	// 什么状态都不理
		}

        // With status Complete, as when data arrives without a preceding pull, rows are not added
        // and the animations are not stopped; only the paging state is updated.
        if(refreshStatus != GcRefreshStatus.Complete)
		{
			if(this.adapter != null)
			{
				// After adding, stopRefresh resets the status to Complete, so a second
				// onDataLoaded call for the same pull adds nothing.
				this.adapter.addData(lst);
			}

			// 停止刷新
			this.stopRefresh();
		}

		// 根据当前页变更刷新状态
		updatePageState(pageInfo);
	}

	public int getTotalPage() {
		return totalPage;
	}

	public int getPageNo() {
		return pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageListener(PageLoadListener callback) {
		this.pageListener = callback;
	}
}
