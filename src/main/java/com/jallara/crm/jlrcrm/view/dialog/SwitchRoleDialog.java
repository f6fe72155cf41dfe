/*
 * Shows a full-width dialog at the bottom of the screen that lists roles with one checked row, and
 * reports the checked role to a RoleSwitchedListener when the right button is pressed. onCreate
 * sets the layout and click handlers, and then initRoleList creates the adapter over the roles
 * field. setRoles replaces the adapter's data, so onCreate must have run first; Dialog.show runs
 * it on the first call. Tapping a row moves the check mark to that row. The left button dismisses
 * the dialog and forwards the click to the handler given to the constructor.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.adapter.home.Adapter_UserRoleList;
import com.jallara.crm.jlrcrm.entity.user.Entity_RoleData;

import java.util.ArrayList;
import java.util.List;

public class SwitchRoleDialog extends Dialog implements View.OnClickListener {

    private boolean cancelable = true;
    private Activity activity;
    private RecyclerView roleList;

    /**
     * Starts empty, so the adapter has a list to show if setRoles has not been called before
     * onCreate.
     */
    private List<Entity_RoleData> roles = new ArrayList<>();
    private Adapter_UserRoleList roleAdapter;
    public SwitchRoleDialog.RoleSwitchedListener listener;

    private View.OnClickListener leftClickListener, rightClickListener;

    public SwitchRoleDialog(Activity activity,
                            View.OnClickListener leftClickListener,
                            View.OnClickListener rightClickListener) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        this.leftClickListener = leftClickListener;
        this.rightClickListener = rightClickListener;
    }

    public void initRoleList() {
        roleList = findViewById(R.id.rv_Roles);
        roleList.setLayoutManager(new LinearLayoutManager(activity));
        roleAdapter = new Adapter_UserRoleList(roles);
        roleList.setAdapter(roleAdapter);
        roleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Entity_RoleData roleData = roleAdapter.getItem(position);
                if (roleData != null) {
                    // The tapped row is checked and every other row is unchecked by comparing
                    // codes, so rows that share a code are all checked together.
                    for (Entity_RoleData data : roleAdapter.getData()) {
                        data.setCheck(data.getCode().equals(roleData.getCode()));
                    }
                    roleAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void setDismissOnMainClick(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setRoles(List<Entity_RoleData> roles) {
        this.roles = roles;
        // roleAdapter is null until initRoleList runs in onCreate.
        roleAdapter.setNewData(roles);
    }

    @Override
    public void onClick(View view) {
        int resId = view.getId();

        if (resId == R.id.dialog_main) {
            if (cancelable) dismiss();
        }
        else if (resId == R.id.dialog_left_btn) {
            // The dialog is dismissed first, and then the same view is passed to the caller's
            // handler.
            dismiss();
            if (leftClickListener != null) leftClickListener.onClick(view);
        }
        else if (resId == R.id.dialog_right_btn) {
            // The first checked row wins. With no listener set, the loop returns and the dialog
            // stays open; with no checked row, nothing happens.
            for (Entity_RoleData roleData : roleAdapter.getData()) {
                if (roleData.isCheck()) {
                    if (listener != null) {
                        dismiss();
                        listener.onRoleSwitched(roleData);
                    }
                    return;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_switch_role);

        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);

        setCanceledOnTouchOutside(true);

        findViewById(R.id.dialog_left_btn).setOnClickListener(this);
        findViewById(R.id.dialog_right_btn).setOnClickListener(this);
        findViewById(R.id.dialog_main).setOnClickListener(this);

        initRoleList();
    }

    public void setListener(RoleSwitchedListener listener) {
        this.listener = listener;
    }

    public interface RoleSwitchedListener {

        /**
         * 角色选择完成接口
         */
        void onRoleSwitched(Entity_RoleData roleData);
    }
}
