/*
 * A dialog that covers the full width at the bottom of the screen and lists people in a two-column
 * grid so that one transfer target can be picked. Tapping a person marks only the people with that
 * user id as selected. The right button reports the selected person, or null when nobody is
 * selected, to OnPeopleSelectedListener and then dismisses. The left button dismisses and then
 * calls the left click listener. onCreate sets up the window, wires the buttons and builds the
 * list.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.adapter.lead.Adapter_TransferPeopleList;
import com.jallara.crm.jlrcrm.entity.user.Entity_PeopleData;

import java.util.List;

public class TransferPeopleDialog extends Dialog implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private Activity activity;
    private boolean dismissOnMainClick = true;
    private View.OnClickListener leftClickListener, rightClickListener;
    private List<Entity_PeopleData> people;
    private RecyclerView peopleList;
    private Adapter_TransferPeopleList peopleAdapter;

    public TransferPeopleDialog(Activity activity, View.OnClickListener leftOnClickListener, View.OnClickListener rightOnClickListener, List<Entity_PeopleData> people) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        leftClickListener = leftOnClickListener;
        rightClickListener = rightOnClickListener;
        this.people = people;
    }

    /**
     * Returns the first person marked as selected, or null when nobody is selected.
     */
    public Entity_PeopleData getSelectedPerson() {
        Entity_PeopleData people = null;
        for (Entity_PeopleData person : peopleAdapter.getData()) {
            if (person.isSelect()) {
                people = person;
                break;
            }
        }
        return people;
    }

    /**
     * This must run after setContentView because it looks up the RecyclerView. The adapter is
     * built on the list passed to the constructor.
     */
    public void initPeopleList() {
        peopleList = findViewById(R.id.rvTransferPeople);
        peopleList.setLayoutManager(new GridLayoutManager(activity, 2));
        peopleAdapter = new Adapter_TransferPeopleList(people);
        peopleList.setAdapter(peopleAdapter);
        peopleAdapter.setOnItemClickListener(this);
    }

    public void setDismissOnMainClick(boolean dismissOnMainClick) {
        this.dismissOnMainClick = dismissOnMainClick;
    }

    @Override
    public void onClick(View v) {
        // A background tap closes the dialog only while dismissOnMainClick is true.
        if (v.getId() == R.id.dialog_main) {
            if (dismissOnMainClick)
                dismiss();
        }
        else if (v.getId() == R.id.dialog_left_btn) {
            dismiss();
            if (leftClickListener != null)
                leftClickListener.onClick(v);
        }
        else if (v.getId() == R.id.dialog_right_btn) {
            // The listener is called even when nobody is selected, in which case it receives null.
            // The dialog is dismissed whether or not a listener is set.
            if (listener != null)
                listener.onPeopleSelected(getSelectedPerson());
            dismiss();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_leads_transfer);

        // 获取屏幕宽高
        Display d = activity.getWindowManager().getDefaultDisplay();

        // The window width is set to the display width and the content is pinned to the bottom. A
        // tap outside the window cancels the dialog.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();

        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);

        findViewById(R.id.dialog_left_btn).setOnClickListener(this::onClick);
        findViewById(R.id.dialog_right_btn).setOnClickListener(this::onClick);
        findViewById(R.id.dialog_main).setOnClickListener(this::onClick);

        initPeopleList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Entity_PeopleData person = (Entity_PeopleData) adapter.getItem(position);
        // Selection is decided by equal user ids, so tapping a person clears every other person's
        // flag. The whole grid is then redrawn.
        if (person != null) {
            for (Entity_PeopleData per : peopleAdapter.getData()) {
                per.setSelect(per.getUserId().equals(person.getUserId()));
            }
            peopleAdapter.notifyDataSetChanged();
        }
    }

    public interface OnPeopleSelectedListener {
        void onPeopleSelected(Entity_PeopleData person);
    }

    public OnPeopleSelectedListener listener;

    public void setListener(OnPeopleSelectedListener listener) {
        this.listener = listener;
    }
}
