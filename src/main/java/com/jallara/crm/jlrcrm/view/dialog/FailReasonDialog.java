/*
 * Collects a level-one and a level-two failure reason plus a free-text remark. Picking a reason
 * goes through showFailReasons, and the selectedFailReasonOne and selectedFailReasonTwo fields are
 * inherited from LeadSelectDialog. The selection hooks copy the chosen reason's text into the two
 * labels. Save requires both reasons, passes them with the remark to OnFailReasonSubmitListener,
 * dismisses, and then runs the outer save listener; Cancel dismisses and then runs the cancel
 * listener. dismissOnBack controls both taps on dialog_main and the Back key.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.LeadSelectDialog;
import com.jallara.crm.jlrcrm.entity.meta_data.fail.Entity_FailReasonOne;
import com.jallara.crm.jlrcrm.entity.meta_data.fail.Entity_FailReasonTwo;
import com.jallara.crm.jlrcrm.util.ToastUtil;

/**
 * 用于展示失败原因对话框
 *
 */
public class FailReasonDialog extends LeadSelectDialog implements View.OnClickListener {

    private Activity hostActivity;
    /**
     * Public, so it can be set directly as well as through setListener; it may stay null.
     */
    public OnFailReasonSubmitListener listener;// 获取点击选择后相关信息
    /**
     * Runs only after a valid save has dismissed the dialog, and receives the Save view.
     */
    private View.OnClickListener saveClickListener;// 点击保存后的回调
    private View.OnClickListener cancelClickListener;
    /**
     * When false, taps on dialog_main do nothing and Back goes to the default Dialog handling.
     */
    private boolean dismissOnBack = true;// 点击外部区域时是否关闭对话框，同时拦截返回键

    /**
     * Either listener may be null; each is checked before it is called.
     */
    public FailReasonDialog(Activity activity, View.OnClickListener onSaveClickListener, View.OnClickListener onCancelClickListener) {
        super(activity, R.style.dialog_full);
        hostActivity = activity;
        this.saveClickListener = onSaveClickListener;
        this.cancelClickListener = onCancelClickListener;
    }

    @Override
    protected void onFailReasonOneSelected(Entity_FailReasonOne one) {
        // Runs the base handling first, then shows the level-one text on its label.
        super.onFailReasonOneSelected(one);
        ((TextView) findViewById(R.id.tv_FailReasonOne)).setText(one.getLevelOneReason());
    }

    @Override
    protected void onFailReasonTwoSelected(Entity_FailReasonTwo two) {
        super.onFailReasonTwoSelected(two);
        ((TextView) findViewById(R.id.tv_FailReasonTwo)).setText(two.getLevelTwoReason());
    }

    /**
     * Empty hook called at the end of onCreate, after all click listeners are bound, so an
     * override can fill the views with existing data.
     */
    public void onViewsInitialized() {}// 初始化已存在的数据

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_main) {
            if (dismissOnBack) {
                this.dismiss();
            }
        } else if (v.getId() == R.id.tv_FailReasonOne) {
            // The string arguments are passed through to the base picker unchanged.
            showFailReasons(hostActivity, "fail", "one");// 显示选择一级原因
        } else if (v.getId() == R.id.tv_FailReasonTwo) {
            if (selectedFailReasonOne == null) {// 一级为空时，点击二级提示选择一级
                ToastUtil.showShortToast(hostActivity, "请先选择一级战败原因");
                return;
            }
            showFailReasons(hostActivity, "fail", "two");
        } else if (v.getId() == R.id.tv_Save) {// 保存按钮
            // The remark is taken as typed; an empty remark is accepted.
            String remark = ((EditText) findViewById(R.id.et_Remark)).getText().toString();// 备注
            final Entity_FailReasonOne one = selectedFailReasonOne == null ? null : selectedFailReasonOne;
            // Level one is checked before level two, so when both are missing only the level-one
            // prompt appears.
            if (one == null) {
                ToastUtil.showShortToast(hostActivity, "请先选择一级战败原因");
                return;
            }
            final Entity_FailReasonTwo two = selectedFailReasonTwo == null ? null : selectedFailReasonTwo;
            if (two == null) {
                ToastUtil.showShortToast(hostActivity, "请先选择二级战败原因");
                return;
            }
            // Order on save: the submit listener gets the data, the dialog dismisses, and then the
            // outer save listener runs.
            if (listener != null) {
                listener.onSubmit(remark, one, two);
            }
            FailReasonDialog.this.dismiss();
            if (saveClickListener != null) {
                saveClickListener.onClick(v);
            }
        } else if (v.getId() == R.id.tv_Cancel) {
            // Cancel never calls the submit listener, even when both reasons are already selected.
            FailReasonDialog.this.dismiss();
            if (cancelClickListener != null) {
                cancelClickListener.onClick(v);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_apply_defeat);
        findViewById(R.id.main_view).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        findViewById(R.id.tv_Save).setOnClickListener(this);
        findViewById(R.id.tv_Cancel).setOnClickListener(this);
        findViewById(R.id.dialog_main).setOnClickListener(this);
        findViewById(R.id.tv_FailReasonOne).setOnClickListener(this);
        findViewById(R.id.tv_FailReasonTwo).setOnClickListener(this);
        // Called last so that any override sees fully bound views.
        onViewsInitialized();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // When true, Back is consumed and does nothing. When false, super.onKeyDown handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dismissOnBack) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setListener(OnFailReasonSubmitListener listener) {
        this.listener = listener;
    }

    public void setDismissOnBack(boolean dismissOnBack) {
        this.dismissOnBack = dismissOnBack;
    }

    /**
     * 回传用户填写的备注及所选的一级、二级战败原因
     */
    public interface OnFailReasonSubmitListener {
        /**
         * When called from Save, both reasons are non-null; the remark may be empty.
         */
        public void onSubmit(String remark, Entity_FailReasonOne levelOneFailReason, Entity_FailReasonTwo levelTwoFailReason);
    }

}
