/*
 * Base for the app's fragments, with the same pull-to-refresh wrapping and hooks as BaseActivity.
 * onCreate stores the host as a BaseActivity, and the progress methods pass through to it, so the
 * host must be a BaseActivity and these methods need onCreate to have run. setRefreshView puts one
 * content view inside a pull-to-refresh layout. Its gestures call onRefresh and onLoadMore, gated
 * by the refreshEnabled and loadMoreEnabled flags.
 */
package com.jallara.crm.jlrcrm.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.util.TagLogger;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

public class BaseFragment extends Fragment {
    /**
     * Null until onCreate; showProgress and dismissProgress throw NullPointerException if called
     * earlier.
     */
    public BaseActivity activity;
    /**
     * Null until setRefreshView succeeds; setLayoutEnabled uses it without a null check, so it
     * needs the wrapper in place.
     */
    private PtrClassicFrameLayout refreshLayout;
    protected final TagLogger logger = new TagLogger(getClass().getSimpleName());
    /**
     * Starts false, so load-more stays off until setLoadMoreEnabled(true).
     */
    private boolean loadMoreEnabled;
    private boolean refreshEnabled = true;

    public void dismissProgress() {
        this.activity.dismissProgress();
    }

    protected boolean isRefreshing() {
        // Without a wrapper, no refresh is reported.
        return this.refreshLayout == null?false:this.refreshLayout.isRefreshing();
    }

    protected void onRefresh() {
    }

    protected void onLoadMore() {
    }

    /**
     * Unlike in BaseActivity, the wrapper's mode is not changed here. Only the flag checked by the
     * handler's checkCanDoLoadMore override changes.
     */
    protected void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void setRefreshDone(boolean successful) {
        if(this.refreshLayout != null) {
            // Success closes the refresh after 150 ms, failure at once; with no wrapper nothing
            // happens.
            if(successful) {
                this.refreshLayout.postDelayed(new Runnable() {
                    public void run() {
                        BaseFragment.this.refreshLayout.refreshComplete();
                    }
                }, 150L);
            } else {
                this.refreshLayout.refreshComplete();
            }
        }

    }

    protected void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    protected void setLayoutEnabled(boolean enabled) {
        this.refreshLayout.setEnabled(enabled);
    }

    protected void setRefreshView(View content) {
        if(content != null) {
            ViewParent viewParent = content.getParent();
            if(viewParent instanceof ViewGroup) {
                ViewGroup contentParent = (ViewGroup) viewParent;
                int contentIndex = -1;
                for(int i = 0; i < contentParent.getChildCount(); ++i) {
                    // The first child with content's id fixes where the wrapper is inserted.
                    if(content.getId() == contentParent.getChildAt(i).getId()) {
                        contentIndex = i;
                        break;
                    }
                }

                // When no position is found, or content has no ViewGroup parent, the view tree is
                // left as it was.
                if(contentIndex != -1) {
                    ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
                    contentParent.removeView(content);
                    View pullView = LayoutInflater.from(this.activity).inflate(R.layout.pull_layout, null);
                    this.refreshLayout = (PtrClassicFrameLayout)pullView.findViewById(R.id.refresh_widget);
                    // Unlike BaseActivity, no mode is set here, so the mode stays whatever the
                    // inflated layout starts with.
                    this.refreshLayout.setLastUpdateTimeRelateObject(this);
                    this.refreshLayout.setPtrHandler(new PtrDefaultHandler2() {
                        public void onRefreshBegin(PtrFrameLayout frame) {
                            BaseFragment.this.onRefresh();
                        }

                        public void onLoadMoreBegin(PtrFrameLayout frame) {
                            BaseFragment.this.onLoadMore();
                        }

                        // The wrapped content view is checked, not the view passed in.
                        public boolean checkCanDoRefresh(PtrFrameLayout frame, View view, View header) {
                            return BaseFragment.this.refreshEnabled && super.checkCanDoRefresh(frame, content, header);
                        }

                        public boolean checkCanDoLoadMore(PtrFrameLayout frame, View view, View header) {
                            return BaseFragment.this.loadMoreEnabled && super.checkCanDoLoadMore(frame, content, header);
                        }
                    });
                    this.refreshLayout.setResistance(1.7F);
                    this.refreshLayout.setRatioOfHeaderHeightToRefresh(1.2F);
                    this.refreshLayout.setDurationToClose(500);
                    // Refresh begins on release, and the header stays visible while refreshing.
                    this.refreshLayout.setPullToRefresh(false);
                    this.refreshLayout.setKeepHeaderWhenRefresh(true);
                    this.refreshLayout.addView(content);
                    // The pull layout takes content's old position and layout params, with content
                    // now inside refresh_widget.
                    contentParent.addView(pullView, contentIndex, layoutParams);
                }
            }

        }
    }

    public void setLoadMoreDone(boolean successful) {
        // Only success uses loadMoreComplete, after 150 ms; failure calls refreshComplete at once.
        if(successful) {
            if(this.refreshLayout != null) {
                this.refreshLayout.postDelayed(new Runnable() {
                    public void run() {
                        BaseFragment.this.refreshLayout.loadMoreComplete(true);
                    }
                }, 150L);
            }
        } else if(this.refreshLayout != null) {
            this.refreshLayout.refreshComplete();
        }

    }

    public void showProgress() {
        this.activity.showProgress();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        this.activity = (BaseActivity)this.getActivity();
    }
}
