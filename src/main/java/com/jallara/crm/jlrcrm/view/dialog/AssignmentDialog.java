/*
 * Bottom sheet for picking one person from a two-column grid and handing that person to an
 * OnAssignListener. initData builds the role list with all three roles unchecked, and the role
 * popup edits that same list. Each role change or sort-header tap turns the checked role codes,
 * the active sort column and its direction into a loadRankedPeople request. Results arrive in
 * onPeopleLoaded and replace the adapter data. Tapping an item flags the entries with that user id
 * as selected, and getSelectedPerson reads that flag when the right button is pressed.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.adapter.lead.Adapter_AssignmentList;
import com.jallara.crm.jlrcrm.base.LeadSelectDialog;
import com.jallara.crm.jlrcrm.entity.user.Entity_PeopleData;
import com.jallara.crm.jlrcrm.entity.user.Entity_RoleData;
import com.jallara.crm.jlrcrm.view.popwindows.RoleSelectPopup;

import java.util.ArrayList;
import java.util.List;

public class AssignmentDialog extends LeadSelectDialog implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, RoleSelectPopup.OnRoleSelectListener {

    private Activity activity;

    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;
    public OnAssignListener listener;
    private RoleSelectPopup rolePopup;
    /**
     * Shared by initData, the role popup and every ranking request; getCheckedRoleCodes reads the
     * check flags from this list, so it must exist before any sort tap or role change.
     */
    private List<Entity_RoleData> roles;
    /**
     * Read only when initData builds the adapter, so setPeople has an effect only if it is called
     * before the dialog is first created.
     */
    private List<Entity_PeopleData> people;
    private RecyclerView recyclerView;
    private Adapter_AssignmentList adapter;
    private boolean cancelable = true;
    /**
     * 1 for the lead-count header and 2 for the order-count header; onRoleSelected uses it to
     * choose which header's selected state gives the sort direction.
     */
    private int sortType = 1;

    public AssignmentDialog(final Activity activity, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window setup is delegated to the base class with bottom gravity, and the width is then
        // widened below.
        super.initWindow(savedInstanceState, Gravity.BOTTOM);
        setContentView(R.layout.dialog_leads_assignment);
        Display display = activity.getWindowManager().getDefaultDisplay();
        //设置dialog宽度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Uses the full default display width so the sheet spans the screen edge to edge.
        params.width = display.getWidth();
        getWindow().setAttributes(params);
        //设置dialog靠在底部
        getWindow().setGravity(Gravity.BOTTOM);
        //设置dialog外触摸取消
        setCanceledOnTouchOutside(true);
        findViewById(R.id.dialog_left_btn).setOnClickListener(this);
        findViewById(R.id.dialog_right_btn).setOnClickListener(this);
        findViewById(R.id.dialog_main).setOnClickListener(this);
        findViewById(R.id.li_SortByLeadNum).setOnClickListener(this);
        findViewById(R.id.li_SortByOrderNum).setOnClickListener(this);
        // Must run after setContentView, because initData looks up the RecyclerView in the
        // inflated layout.
        initData();
    }

    @Override
    protected void onPeopleLoaded(List<Entity_PeopleData> people) {
        super.onPeopleLoaded(people);
        // Each ranking result replaces the whole grid contents.
        adapter.setNewData(people);
        adapter.notifyDataSetChanged();
    }

    private void showRolePopup() {
        if (rolePopup == null) {
            rolePopup = new RoleSelectPopup(activity);
            rolePopup.setOnRoleSelectListener(this);
        }
        // The popup is built once and reused, so later opens keep the same listener.
        rolePopup.showDelayed(findViewById(R.id.dialog_title_tv));
        // Roles are handed over on every open, so the popup shows the list as last stored by
        // onRoleSelected.
        rolePopup.setRoles(roles);
    }

    public interface OnAssignListener {
        void onAssign(Entity_PeopleData person);
    }

    public void setListener(OnAssignListener listener) {
        this.listener = listener;
    }

    public void setPeople(List<Entity_PeopleData> people) {
        this.people = people;
    }

    @Override
    public void onRoleSelected(RoleSelectPopup popup, List<Entity_RoleData> roles) {
        this.roles = roles;
        List<String> roleCodes = getCheckedRoleCodes(roles);
        // The direction comes from the active column's header: selected sends 1, unselected sends
        // 2. For example, sortType 2 with tv_SortByOrderNum selected requests (2, 1).
        boolean isAsc = ((TextView) findViewById(sortType == 2 ? R.id.tv_SortByOrderNum : R.id.tv_SortByLeadNum)).isSelected();
        loadRankedPeople(activity, roleCodes, sortType, isAsc ? 1 : 2);
    }

    /**
     * Returns the first entry flagged selected, or null when nothing has been tapped, and onAssign
     * receives that value as is.
     */
    public Entity_PeopleData getSelectedPerson() {
        for (Entity_PeopleData temp : adapter.getData()) {
            if (temp.isSelect()) {
                return temp;
            }
        }
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dialog_main) {
            if (cancelable) {
                dismiss();
            }
        } else if (view.getId() == R.id.dialog_left_btn) {
            // Dismisses first, then forwards the click to the confirm listener passed to the
            // constructor.
            dismiss();
            if (confirmListener != null) {
                confirmListener.onClick(view);
            }
        } else if (view.getId() == R.id.dialog_right_btn) {//do assignment
            // The listener is called before dismiss and may receive null if no item was tapped.
            if (listener != null) {
                listener.onAssign(getSelectedPerson());
            }
            dismiss();
        } else if (view.getId() == R.id.li_SortByLeadNum) {
            ((TextView) findViewById(R.id.tv_SortByLeadNum)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_image_sort, 0);
            ((TextView) findViewById(R.id.tv_SortByOrderNum)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort, 0);
            ((TextView) findViewById(R.id.tv_SortByLeadNum)).setSelected(!((TextView) findViewById(R.id.tv_SortByLeadNum)).isSelected());
            // Each tap toggles this header's selected state, so successive taps alternate between
            // order 1 and 2. The other header's icon is reset, but its selected flag is left
            // unchanged.
            List<String> roleCodes = getCheckedRoleCodes(roles);
            // Stored so that a later role change re-sorts by this column.
            sortType = 1;
            loadRankedPeople(activity, roleCodes, 1, ((TextView) findViewById(R.id.tv_SortByLeadNum)).isSelected() ? 1 : 2);
        } else if (view.getId() == R.id.li_SortByOrderNum) {
            ((TextView) findViewById(R.id.tv_SortByOrderNum)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_image_sort, 0);
            ((TextView) findViewById(R.id.tv_SortByLeadNum)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort, 0);
            ((TextView) findViewById(R.id.tv_SortByOrderNum)).setSelected(!((TextView) findViewById(R.id.tv_SortByOrderNum)).isSelected());
            // Same steps as the lead-count branch, with sort type 2.
            List<String> roleCodes = getCheckedRoleCodes(roles);
            sortType = 2;
            loadRankedPeople(activity, roleCodes, 2, ((TextView) findViewById(R.id.tv_SortByOrderNum)).isSelected() ? 1 : 2);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Selection is single-choice by user id: every entry is re-flagged, and only entries whose
        // id equals the tapped one end up true.
        Entity_PeopleData person = (Entity_PeopleData) adapter.getItem(position);
        if (person != null) {
            List<Entity_PeopleData> list = this.adapter.getData();
            for (Entity_PeopleData temp : list) {
                // Every entry needs a non-null user id, because equals is called on it.
                temp.setSelect(temp.getUserId().equals(person.getUserId()));
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Collects the codes of checked roles in list order and returns an empty list when none is
     * checked; roles must not be null.
     */
    public List<String> getCheckedRoleCodes(List<Entity_RoleData> roles) {
        List<String> codes = new ArrayList<>();
        for (Entity_RoleData role : roles) {
            if (role.isCheck()) {
                codes.add(role.getCode());
            }
        }
        return codes;
    }

    public void initData() {
        roles = new ArrayList<>();
        // All roles start unchecked, so a sort tap before any popup choice sends an empty code
        // list.
        roles.add(new Entity_RoleData("sales_consultant", "\u9500\u552e\u987e\u95ee", false));
        roles.add(new Entity_RoleData("bdc_sales_consultant", "BDC\u9500\u552e\u987e\u95ee", false));
        roles.add(new Entity_RoleData("telephone_specialist", "\u7535\u9500\u5458", false));
        recyclerView = findViewById(R.id.rvAssignment);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        adapter = new Adapter_AssignmentList(people);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Governs only taps on dialog_main; touch-outside cancel is switched on separately in
     * onCreate.
     */
    public void setOutsideCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
