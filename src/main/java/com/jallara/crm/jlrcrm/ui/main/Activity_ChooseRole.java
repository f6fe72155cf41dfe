/*
 * Shows the current user's roles in a two-column grid and lets the user pick one. The pick is
 * stored in the shared SalesToolkitConfig.roleData, then Activity_Main is opened and this screen
 * closes with RESULT_OK. Views are bound in onCreate before any of them is touched, and the back
 * button closes the screen without setting a result.
 */
package com.jallara.crm.jlrcrm.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.adapter.home.Adapter_SelectRole;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.entity.user.Entity_RoleData;
import com.jallara.crm.jlrcrm.util.SoftInputAdjuster;

import app.endpoint.SalesToolkitConfig;

public class Activity_ChooseRole extends BaseActivity {

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.titlelayout_left_btn)
    TextView titlelayoutLeftBtn;
    @BindView(R.id.titlelayout_title_tv)
    TextView titlelayoutTitleTv;
    @BindView(R.id.titlelayout_func_btn1)
    TextView titlelayoutFuncBtn1;
    @BindView(R.id.titlelayout_func_btn)
    TextView titlelayoutFuncBtn;
    @BindView(R.id.titlelayout)
    LinearLayout titlelayout;
    @BindView(R.id.rv_Roles)
    RecyclerView rvRoles;
    /**
     * Created in onCreate from the user's role list. The click listener reads items from this
     * field through Activity_ChooseRole.this, because the callback's own adapter parameter shadows
     * the name.
     */
    private Adapter_SelectRole adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_role);
        // Binding has to run before the lines below, since every annotated view field is null
        // until then.
        ButterKnife.bind(this);
        SoftInputAdjuster.attach(activity);
        titlelayoutTitleTv.setText("选择岗位");
        titlelayoutLeftBtn.setText("返回");
        titlelayoutLeftBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back, 0, 0, 0);
        titlelayoutLeftBtn.setTextColor(Color.BLACK);
        titlelayoutTitleTv.setTextColor(Color.BLACK);
        titlelayout.setBackgroundColor(Color.parseColor("#ffffff"));
        rvRoles.setLayoutManager(new GridLayoutManager(this,2));
        adapter = new Adapter_SelectRole(SalesToolkitConfig.currentUser.getRoles());
        rvRoles.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Entity_RoleData roleData = Activity_ChooseRole.this.adapter.getItem(position);
                // A position with no item does nothing, so the stored role and the screen are left
                // as they were.
                if(roleData==null){
                    return;
                }
                // The role is stored before the main screen starts so that screen can read it.
                // setResult comes before finish so the caller receives RESULT_OK.
                SalesToolkitConfig.roleData = roleData;
                Intent intent = new Intent(activity,Activity_Main.class);
                startActivity(intent);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @OnClick(R.id.titlelayout_left_btn)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlelayout_left_btn:
                // Finishing without setResult hands the caller RESULT_CANCELED.
                finish();
                break;
        }
    }
}
