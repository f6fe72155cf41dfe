/*
 * Lists the given roles in a small RecyclerView window near the top of the screen and reports the
 * tapped role to a RoleSelectedListener. onCreate sets the layout, window size and click handler,
 * and then calls initRoleList to bind the list, because initRoleList looks up the RecyclerView and
 * needs the content view to be set first. Tapping a row dismisses the dialog and then calls the
 * listener. Tapping the dialog_main view dismisses the dialog only while setDismissOnMainClick has
 * left cancelable true.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.adapter.lead.Adapter_RoleList;
import com.jallara.crm.jlrcrm.entity.user.Entity_RoleData;

import java.util.List;

@Deprecated
public class RoleSelectDialog extends Dialog implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private View rootView;
    private boolean cancelable = true;
    private Activity activity;
    private RecyclerView roleList;
    /**
     * Handed to the adapter as it is when initRoleList runs.
     */
    private List<Entity_RoleData> roles;
    private Adapter_RoleList roleAdapter;
    public RoleSelectedListener listener;

    public RoleSelectDialog(Activity activity, List<Entity_RoleData> roles) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        this.roles = roles;
    }

    public void initRoleList() {
        roleList = findViewById(R.id.rvRoles);
        roleList.setLayoutManager(new LinearLayoutManager(activity));
        roleAdapter = new Adapter_RoleList(roles);
        roleList.setAdapter(roleAdapter);
        roleAdapter.setOnItemClickListener(this);
    }

    public void setDismissOnMainClick(boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    public void onClick(View view) {
        int resId = view.getId();

        if (resId == R.id.dialog_main) {
            if (cancelable) dismiss();
        }
    }

    /**
     * Activity.getDrawable requires API 21, which is why the method carries this annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_select_role);


        WindowManager windowManager = activity.getWindowManager();
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        getWindow().setBackgroundDrawable(activity.getDrawable(R.color.colorTranslate));
        // x and y shift the window 100 pixels from its top-centre position, and the width and
        // height are fixed at 400 by 300 pixels instead of following the display size.
        lp.x = 100;
        lp.y = 100;
        lp.width = 400;
        lp.height = 300;
        lp.alpha = 1f;
        getWindow().setAttributes(lp);

        setCanceledOnTouchOutside(true);

        findViewById(R.id.dialog_main).setOnClickListener(this);

        initRoleList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item leaves the dialog open and does not call the listener.
        Entity_RoleData roleData = (Entity_RoleData) adapter.getItem(position);
        if (roleData != null) {
            // The dialog is dismissed before the callback runs, and it is dismissed even when no
            // listener is set.
            dismiss();
            if (listener != null) listener.onRoleSelected(roleData);
        }
    }

    public void setListener(RoleSelectedListener listener) {
        this.listener = listener;
    }

    public interface RoleSelectedListener {

        /**
         * 角色选择完成接口
         */
        void onRoleSelected(Entity_RoleData roleData);
    }
}
