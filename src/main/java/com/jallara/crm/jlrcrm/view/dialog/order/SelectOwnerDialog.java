/*
 * Lets the user confirm an owner, held as an Entity_UserData, and reports it through
 * OnOwnerSelectListener. Tapping the select row only calls onSelectOneUser. setUser stores a user
 * and shows its full name. Save refuses to proceed until a user has been stored.
 */
package com.jallara.crm.jlrcrm.view.dialog.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseDialog;
import com.jallara.crm.jlrcrm.entity.user.Entity_UserData;
import com.jallara.crm.jlrcrm.util.ToastUtil;

public class SelectOwnerDialog extends BaseDialog implements View.OnClickListener {
    private TextView subjectName;
    private Entity_UserData user;

    private Activity activity;
    public interface OnOwnerSelectListener{
        void onOwnerSelected(Entity_UserData user);

        /**
         * Asks the listener to start picking a user; the dialog stays open.
         */
        void onSelectOneUser();
    }
    public OnOwnerSelectListener listener;
    public SelectOwnerDialog(Activity activity) {
        super(activity, R.style.dialog_full);
        this.activity = activity;
    }

    public Entity_UserData getUser() {
        return user;
    }

    /**
     * Empty hook run at the end of onCreate, after the name view is bound. Subclasses can override
     * it for extra setup.
     */
    protected void onViewsReady() {

    }

    /**
     * Needs onCreate to have run, since it writes to subjectName, and needs a non-null user, since
     * it reads the full name.
     */
    public void setUser(Entity_UserData user) {
        this.user = user;
        subjectName.setText(user.getFullName());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id==R.id.dialog_main){
            this.dismiss();
        }else if(id==R.id.tv_Save){
            // Saving without a user shows a toast and keeps the dialog open. Otherwise the dialog
            // is dismissed before the listener is told.
            if(user==null){
                ToastUtil.showShortToast(activity, "请选择销售顾问！");
                return;
            }
            this.dismiss();
            if(listener!=null){
                listener.onOwnerSelected(user);
            }
        }else if(id==R.id.tv_Cancel){
            this.dismiss();
        }else if(id==R.id.ll_ClickSelectOneUser){
            //用户选择
            if(listener!=null){
                listener.onSelectOneUser();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_select_owner);
        View mainView = findViewById(R.id.main_view);
        mainView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        findViewById(R.id.dialog_main).setOnClickListener(this);
        findViewById(R.id.tv_Save).setOnClickListener(this);
        findViewById(R.id.tv_Cancel).setOnClickListener(this);
        findViewById(R.id.ll_ClickSelectOneUser).setOnClickListener(this);

        subjectName = findViewById(R.id.tv_SubjectName);
        onViewsReady();
    }

    public void setListener(OnOwnerSelectListener listener) {
        this.listener = listener;
    }
}
