/*
 * Lets the user toggle roles from a list in a popup. The popup appears either at the bottom of the
 * Activity or at a computed position near a given view. The Activity is held only through a
 * WeakReference; it supplies the root view for bottom placement and the context for the list's
 * layout manager. setRoles must run before any item click can happen. Each click flips that role's
 * checked flag, passes the whole role list to the OnRoleSelectListener and closes the popup. A
 * click on the content view itself also closes it.
 */
package com.jallara.crm.jlrcrm.view.popwindows;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.adapter.lead.Adapter_RoleList;
import com.jallara.crm.jlrcrm.entity.user.Entity_RoleData;
import com.jallara.crm.jlrcrm.util.PopupLocationHelper;

import java.lang.ref.WeakReference;
import java.util.List;

public class RoleSelectPopup implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private Object tag;
    private WeakReference<Activity> activityRef;
    private BasePopwindow popupWindow;
    private View contentView;
    private RecyclerView roleList;
    private Adapter_RoleList adapter;
    protected OnRoleSelectListener listener;

    /**
     * @param activity 提供容器view，否则无法定位
     */
    public RoleSelectPopup(Activity activity) {
        // Only a weak reference is kept, so the popup does not keep the Activity alive; the strong
        // reference is used here just for inflating.
        activityRef = new WeakReference<Activity>(activity);
        contentView = LayoutInflater.from(activity).inflate(R.layout.pop_select_role, null);
        popupWindow = new BasePopwindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopAnimationSilideButtom);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        initViews();
    }

    public static View getRootView(Activity context) {
        // Returns the first child of the Activity's content frame, which is the layout given to
        // setContentView, or null if the frame has no children.
        return ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
    }

    private void initViews() {
        contentView.setOnClickListener(this);
        roleList = contentView.findViewById(R.id.rv_Roles);
    }

    private void showAboveView(View tabChild) {
        int positionX;
        int positionY;
        int[] locationCont = PopupLocationHelper.calculatePopupPosition(tabChild, contentView);
        // x is half of the first coordinate returned by PopupLocationHelper, and y is fixed at 100
        // px. For example, a returned x of 600 places the popup at (300, 100) in window
        // coordinates, because NO_GRAVITY is used.
        positionX = locationCont[0] / 2;
        positionY = 100;
        popupWindow.showAtLocation(tabChild, Gravity.NO_GRAVITY, positionX, positionY);
    }


    /**
     * 设置窗口透明度
     */
    public static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        // Only an alpha of exactly 1 clears the dim flag; any other value, such as 0.5f, adds
        // FLAG_DIM_BEHIND. setAttributes writes the change back to the window.
        if (alpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    public void dismiss() {
        if (isShowing())
            popupWindow.dismiss();
    }

    public Object getTag() {
        return tag;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void setRoles(List<Entity_RoleData> roles) {
        // Each call builds a new layout manager and adapter, which replaces the previous list and
        // its checked state.
        roleList.setLayoutManager(new LinearLayoutManager(activityRef.get()));
        adapter = new Adapter_RoleList(roles);
        roleList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Returns this so it can be chained. The tag is stored for callers and is not read inside this
     * class.
     */
    public RoleSelectPopup setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public void show() {
        if (!isShowing()) {
            Activity activity = activityRef.get();
            View rootView = getRootView(activity);
            // The popup is shown only once the root view is attached to a window (non-null token);
            // otherwise the call does nothing.
            if (getRootView(activity) != null && getRootView(activity).getWindowToken() != null) {
                popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    public void toggle() {
        if (!isShowing()) {
            show();
        } else {
            dismiss();
        }
    }

    /**
     * 延迟弹出菜单
     */
    public void showDelayed(View view) {
        if (view != null) {
            // new Handler() binds to the calling thread's Looper, so this must be called from a
            // thread that has one, such as the main thread. The popup appears 50 ms later.
            new Handler().postDelayed(() -> showAboveView(view), 50);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        v.getId();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Entity_RoleData data = this.adapter.getItem(position);
        // A null item ends the click without changing any state or notifying anyone.
        if (data == null) {
            return;
        }
        // The flag is flipped in place, so the listener gets the full list with its current
        // checks, not just the tapped role, and earlier checks stay set.
        this.adapter.getItem(position).setCheck(!this.adapter.getItem(position).isCheck());
        this.adapter.notifyDataSetChanged();
        if (null != listener) {
            listener.onRoleSelected(this, this.adapter.getData());
        }
        dismiss();
    }

    public void setOnRoleSelectListener(OnRoleSelectListener listener) {
        this.listener = listener;
    }

    public interface OnRoleSelectListener {
        public void onRoleSelected(RoleSelectPopup popup, List<Entity_RoleData> data);
    }
}
