/*
 * Two-step assignee picker. The user first picks a role category from those in Role that have
 * users, then picks a user within that category. Both steps go through SingleChooseDialog.
 * Choosing a role rebuilds the user list, clears any earlier pick and opens the user chooser
 * straight away. Confirm passes the name view, whose tag holds the chosen SimpleBean, to
 * confirmListener.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseDialog;
import com.jallara.crm.jlrcrm.bean.Role;
import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RoleBranchDialog extends BaseDialog implements View.OnClickListener {
    private boolean dismissable = true;
    private Activity activity;
    private View.OnClickListener leftListener, confirmListener;
    private Role role;
    /**
     * SimpleBean list for the role chosen most recently; it stays null until a role is picked, and
     * the name row checks this to redirect.
     */
    private List<SimpleBean> users;

    public RoleBranchDialog(Activity activity, Role role, View.OnClickListener confirmListener) {
        super(activity, R.style.dialog_full);
        this.activity = activity;
        this.role = role;
        this.confirmListener = confirmListener;
    }

    public void init() {
    }

    public void setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_main) {
            if (dismissable) {
                dismiss();
            }
        } else if (v.getId() == R.id.dialog_left_btn) {
            dismiss();
            if (leftListener != null) {
                leftListener.onClick(v);
            }
        } else if (v.getId() == R.id.dialog_right_btn) {
            if (confirmListener != null) {
                // The tag is set only when a user is picked and is cleared on every role change,
                // so confirming requires a user from the current role. Confirm does not dismiss.
                if (findViewById(R.id.name).getTag() == null) {
                    ToastUtil.showShortToast(activity, "请选择被分配人");
                } else {
                    confirmListener.onClick(findViewById(R.id.name));
                }
            }
        } else if (v.getId() == R.id.role_layout) {
            List<SimpleBean> roles = new ArrayList<>();
            // Only categories with a non-empty list are offered. Their ids "1", "2" and "3" map
            // back to DSC, DBC and DTC in the chooser callback.
            if (role.DSC != null && !role.DSC.isEmpty()) {
                roles.add(new SimpleBean("1", "销售顾问"));
            }
            if (role.DBC != null && !role.DBC.isEmpty()) {
                roles.add(new SimpleBean("2", "BDC顾问"));
            }
            if (role.DTC != null && !role.DTC.isEmpty()) {
                roles.add(new SimpleBean("3", "电销员"));
            }

            SingleChooseDialog dialog = new SingleChooseDialog(activity, roles, new SingleChooseDialog.OnItemChosenListener() {
                @Override
                public void onItemChosen(SimpleBean item) {
                    ((TextView) findViewById(R.id.role)).setText(item.name);
                    List<Role.UserBean> users = null;
                    if ("1".equals(item.id)) {
                        users = role.DSC;
                    } else if ("2".equals(item.id)) {
                        users = role.DBC;
                    } else if ("3".equals(item.id)) {
                        users = role.DTC;
                    }
                    // A fresh list is built on every role choice, mapping each UserBean's Uid and
                    // Name into a SimpleBean.
                    RoleBranchDialog.this.users = new ArrayList<>();
                    for (Role.UserBean user : users) {
                        RoleBranchDialog.this.users.add(new SimpleBean(user.Uid, user.Name));
                    }

                    ((TextView) findViewById(R.id.name)).setText("");
                    ((TextView) findViewById(R.id.name)).setTag(null);
                    findViewById(R.id.name_layout).performClick();
                }
            });
            dialog.show();
        } else if (v.getId() == R.id.name_layout) {
            // Tapping the name row before any role is chosen opens the role chooser instead; that
            // chooser then leads back here.
            if (users == null) {
                findViewById(R.id.role_layout).performClick();
                return;
            }
            SingleChooseDialog dialog = new SingleChooseDialog(activity, users, new SingleChooseDialog.OnItemChosenListener() {
                @Override
                public void onItemChosen(SimpleBean item) {
                    ((TextView) findViewById(R.id.name)).setText(item.name);
                    ((TextView) findViewById(R.id.name)).setTag(item);
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_branch_dialog);

        findViewById(R.id.dialog_left_btn).setOnClickListener(this);
        findViewById(R.id.dialog_right_btn).setOnClickListener(this);
        findViewById(R.id.dialog_main).setOnClickListener(this);
        findViewById(R.id.role_layout).setOnClickListener(this);
        findViewById(R.id.name_layout).setOnClickListener(this);
        init();
    }
}
