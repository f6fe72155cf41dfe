/*
 * Adds an empty-state view to the refresh helper: showEmptyView inflates a layout and installs it
 * on the XRefreshView, setEmptyText changes its message and refreshEmptyVisibility shows it only
 * when getItemCount reports zero. The view has to be installed first, through showEmptyView,
 * showDefaultEmptyView or initEmptyView, because the text, click and visibility methods do nothing
 * while the XRefreshView has no empty view. Methods returning EmptyViewRefreshHelper return this
 * so calls can be chained.
 */
package com.jallara.crm.jlrcrm.util.xRefreshViewUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.jallara.crm.jlrcrm.R;

public abstract class EmptyViewRefreshHelper extends BaseRefreshHelper {

    public EmptyViewRefreshHelper(XRefreshView refreshView, Context context) {
        super(refreshView, context);
    }

    public EmptyViewRefreshHelper(XRefreshView refreshView, GcXRefreshMode refreshMode, Context context) {
        super(refreshView, refreshMode, context);
    }

    /**
     * 获取当前列表多少条
     * */
    protected abstract int getItemCount();

    // 初始化,不使用自带的
    public void initEmptyView(View.OnClickListener witListener){
        // Installs the default empty view first so the click listener has a view to attach to.
        showDefaultEmptyView().setEmptyClickListener(witListener);
    }

    /**
     *  主动刷新EmptyView显示与否
     * */
    public EmptyViewRefreshHelper refreshEmptyVisibility(){
    	XRefreshView xRefreshView = this.refreshView;
        // A negative count, such as the -1 PagedRefreshHelper returns without an adapter, leaves
        // visibility unchanged; 0 shows the empty view and any positive count hides it.
        if (xRefreshView != null && xRefreshView.getEmptyView() != null && getItemCount() >= 0) {
        	xRefreshView.enableEmptyView(getItemCount() == 0);
        }
        return this;
    }

    /**
     *  显示无数据view
     * */
    public void showNoDataView(){
        setEmptyText("目前还没有新的内容哟：）");
    }
    public EmptyViewRefreshHelper showDefaultEmptyView(){
    	// Passing -1 as the image skips the text-and-image branch in showEmptyView, so the
    	// layout's own defaults remain.
    	return showEmptyView("目前还没有新的内容哟：）", -1);
    }

    /**
     *  显示没有数据
     * */
    public EmptyViewRefreshHelper showEmptyView(String text, int imgResource){
        if (this.refreshView != null) {
            // Inflates with the Context from the weak reference; each call builds a new view that
            // replaces any earlier empty view.
            View empty = LayoutInflater.from(this.contextRef.get()).inflate(R.layout.list_empty_view, null);
            empty.setVisibility(View.VISIBLE);
            // Text and image are set only for a real resource id; with 0 or -1 the text argument
            // is ignored and the inflated layout stays as it is.
            if(imgResource != 0 && imgResource != -1){
                empty.findViewById(R.id.empty_content_tv).setVisibility(View.VISIBLE);
                ((TextView)empty.findViewById(R.id.empty_content_tv)).setText(text);
                ((ImageView)empty.findViewById(R.id.empty_content_iv)).setImageResource(imgResource);
            }
            this.refreshView.setEmptyView(empty);
        }
        return this;
    }

    public EmptyViewRefreshHelper setEmptyClickListener(View.OnClickListener listener) {
    	XRefreshView xRefreshView = this.refreshView;
        if (xRefreshView != null && xRefreshView.getEmptyView() != null) {
            View empty = xRefreshView.getEmptyView();
            if (empty != null) {
                empty.setOnClickListener(listener);
            }
        }
        return this;
    }

    public EmptyViewRefreshHelper setEmptyText(String emptyText) {
    	XRefreshView xRefreshView = this.refreshView;
        if (xRefreshView != null && xRefreshView.getEmptyView() != null) {
            View empty = xRefreshView.getEmptyView();
            if (emptyText != null && empty != null) {
                ((TextView)empty.findViewById(R.id.empty_content_tv)).setText(emptyText);
            }
            // Visibility is recomputed after every text change, so while the list has items the
            // new message stays hidden.
            this.refreshEmptyVisibility();
        }
        return this;
    }

    /**
     *  显示网络异常的view
     * */
    public void showNetworkErrorView(){
        setEmptyText("网络异常：）");
    }
    /**
     * 显示加载中的view
     */
    public void showLoadingView() {
        setEmptyText("正在加载中：）");
    }

}
