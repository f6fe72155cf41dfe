/*
 * Shows the loading layout and, in the same onCreate, starts the login screen on top of itself
 * without waiting for any other work.
 */
package com.jallara.crm.jlrcrm.ui.loading;

import android.content.Intent;
import android.os.Bundle;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;

/**
 * 启动页：打开登录页并留在其下，登录页销毁时由 ActivityStack 一并关闭。
 */
public class ActivityLoading extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        startActivity(new Intent(activity, Activity_Login.class));
    }
}
