/*
 * Base for the app's activities. onCreate registers the activity in ActivityStack, clears the
 * destroyed flag that gates the shared progress dialog, and restores the current user from saved
 * state when the static copy was lost. onSaveInstanceState and onRestoreInstanceState carry that
 * user across recreation. setContentView places every layout inside a common root layout through a
 * ViewStub. setRefreshView wraps one content view in a pull-to-refresh layout whose gestures call
 * the onRefresh and onLoadMore hooks, and the set...Done methods close those gestures.
 */
package com.jallara.crm.jlrcrm.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import app.endpoint.SalesToolkitConfig;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.entity.user.Entity_UserData;
import com.jallara.crm.jlrcrm.util.ActivityStack;
import com.jallara.crm.jlrcrm.util.StatusBarUtil;
import com.jallara.crm.jlrcrm.util.TagLogger;
import com.jallara.crm.jlrcrm.view.dialog.InfoDialog;
import com.jallara.crm.jlrcrm.view.dialog.ProgressDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

public class BaseActivity extends FragmentActivity {
    /**
     * Set to this in onCreate, and used as the context for dialogs, toasts and inflation.
     */
    public BaseActivity activity;

    protected ProgressDialog progressDialog;

    public Handler handler = new Handler();

    /**
     * True until onCreate and again after onDestroy; showProgress and dismissProgress do nothing
     * while it is true.
     */
    public boolean destroyed = true;

    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method manager reports it active; the view's
        // window token selects the window.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Null until setRefreshView succeeds; the refresh methods check for null and do nothing
     * without it.
     */
    private PtrClassicFrameLayout refreshLayout;
    public TagLogger logger = new TagLogger(getClass().getSimpleName());
    /**
     * Also read when setRefreshView builds the wrapper, so it may be set before or after that
     * call.
     */
    private boolean loadMoreEnabled;
    private boolean refreshEnabled = true;

    public void dismissNetworkDialog() {
        if(networkDialog !=null){
            networkDialog.dismiss();
        }
    }

    public void finishRefreshAndLoad() {
        // Both paths end in refreshComplete with no delay, so any pending refresh or load-more
        // closes at once.
        if (isRefreshing())
            setLoadMoreDone(false);
        setRefreshDone(false);
    }

    public void dismissProgress() {
        if (destroyed)
            return;
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected boolean isRefreshing() {
        if (refreshLayout == null) return false;
        return refreshLayout.isRefreshing();
    }

    protected void onRefresh() {
    }

    protected void onLoadMore() {
    }

    public void showProgress() {
        if(destroyed)
            return;
        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        progressDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The user is restored only when the static field is empty, and before super.onCreate so
        // anything it restores already sees the user.
        if (savedInstanceState != null && SalesToolkitConfig.currentUser == null) {
            SalesToolkitConfig.currentUser = (Entity_UserData) savedInstanceState.getSerializable("onSaveInstanceState_User");
            System.out.println("Activity被回收，重建");
        }
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setSoftInputMode(19);
        setRequestedOrientation(1);
        activity = this;
        // Cleared after super.onCreate; from here on progress calls take effect.
        destroyed = false;
        ActivityStack.getInstance().addActivity(this);
        StatusBarUtil.setTranslucentStatusBar(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destroyed is set, because dismissProgress returns early once the flag
        // is true.
        dismissProgress();
        destroyed = true;
        super.onDestroy();
        dismissNetworkDialog();
        ActivityStack.getInstance().getActivities().remove(this);
        isTaskRoot();
    }

    @Override
    protected void onResume() {
        super.onResume();
        logger.debug("onResume=" + getClass().getSimpleName());
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key that onCreate and onRestoreInstanceState read back.
        outState.putSerializable("onSaveInstanceState_User", SalesToolkitConfig.currentUser);
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        if (refreshLayout != null) {
            // BOTH also allows pulling up to load more; REFRESH allows only pull-down.
            this.refreshLayout.setMode(loadMoreEnabled ? PtrFrameLayout.Mode.BOTH : PtrFrameLayout.Mode.REFRESH);
        }
    }

    public void setRefreshDone(boolean successful) {
        if (refreshLayout != null) {
            if (successful) {
                // A successful refresh closes after 150 ms; a failed one closes at once.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                    }
                }, 150L);
            } else {
                refreshLayout.refreshComplete();
            }
        }
    }

    protected void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    protected void setRefreshViewById(int id) {
        setRefreshView(findViewById(id));
    }

    public void setContentView(int layoutResID) {
        // Every layout id is inflated into the body_stub of activity_root, so subclasses always
        // get the shared root around their own layout.
        super.setContentView(R.layout.activity_root);
        ViewStub viewStub = (ViewStub) findViewById(R.id.body_stub);
        viewStub.setLayoutResource(layoutResID);
        viewStub.inflate();
    }

    public void setRefreshView(View content) {
        if (content == null) return;
        ViewParent viewParent = content.getParent();
        if (!(viewParent instanceof ViewGroup)) return;
        ViewGroup contentParent = (ViewGroup) viewParent;
        int contentIndex = -1;
        // The position is found by id, so the first child sharing content's id decides where the
        // wrapper goes.
        for (int i = 0; i < contentParent.getChildCount(); i++) {
            if (content.getId() == contentParent.getChildAt(i).getId()) {
                contentIndex = i;
                break;
            }
        }
        // Nothing changes without a parent ViewGroup or a matching child; otherwise content moves
        // inside refresh_widget and the pull layout takes its place, index and layout params.
        if (contentIndex == -1) return;
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        contentParent.removeView(content);
        View pullView = LayoutInflater.from(activity).inflate(R.layout.pull_layout, null);
        refreshLayout = (PtrClassicFrameLayout) pullView.findViewById(R.id.refresh_widget);
        refreshLayout.setMode(loadMoreEnabled ? PtrFrameLayout.Mode.BOTH : PtrFrameLayout.Mode.REFRESH);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefresh();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                onLoadMore();
            }

            // The wrapped content view is checked, not the view passed in.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View view, View header) {
                return refreshEnabled && super.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View view, View header) {
                return loadMoreEnabled && super.checkCanDoLoadMore(frame, content, header);
            }
        });
        refreshLayout.setResistance(1.7F);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2F);
        refreshLayout.setDurationToClose(500);
        // With pull-to-refresh off, refresh begins on release rather than while pulling, and the
        // header stays visible during the refresh.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        refreshLayout.addView(content);
        contentParent.addView(pullView, contentIndex, layoutParams);
    }

    public void setLoadMoreDone(boolean successful) {
        // Only success uses loadMoreComplete, after 150 ms; failure calls refreshComplete at once.
        if (successful) {
            if (refreshLayout != null) {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.loadMoreComplete(true);
                    }
                }, 150L);
            }
        } else if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    private InfoDialog networkDialog;
    public void showNetworkDialog() {
        // Built once and reused, marked not dismissable; its confirm button opens the Wi-Fi
        // settings screen.
        if (networkDialog == null)
            (networkDialog = new InfoDialog(activity, null, "网络已关闭，是否去打开？", "取消", "确认", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            })).setDismissable(false);
        networkDialog.show();
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Unlike onCreate, this overwrites the static user even when it is already set.
        SalesToolkitConfig.currentUser = (Entity_UserData) savedInstanceState.getSerializable("onSaveInstanceState_User");
    }
}
