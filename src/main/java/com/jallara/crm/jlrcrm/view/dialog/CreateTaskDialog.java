/*
 * Collects a follow-up task for a lead: subject, planned completion date, executor, reserved date
 * and time slot, related marketing activity and a remark. Each selection callback and
 * setupDefaults write into the Entity_LeadDetail passed to the constructor, and the visible text
 * views also record what has been chosen. On Save the text views are checked in a fixed order and
 * the remark is copied in. Then leadListener receives the same detail object, the dialog closes,
 * and only after that does saveClickListener run. leadDetail must not be null, since every
 * callback writes to it.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.LeadSelectDialog;
import com.jallara.crm.jlrcrm.entity.activity.Entity_Activity;
import com.jallara.crm.jlrcrm.entity.leads.Entity_LeadDetail;
import com.jallara.crm.jlrcrm.entity.meta_data.meta.Entity_Children;
import com.jallara.crm.jlrcrm.entity.user.Entity_PeopleData;
import com.jallara.crm.jlrcrm.util.ToastUtil;

import app.endpoint.SalesToolkitConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CreateTaskDialog extends LeadSelectDialog implements View.OnClickListener{
    private Activity activity;
    /**
     * Created on first use of the time slot field and reused afterwards, so its listener is
     * registered once.
     */
    private Dialog_ChooseTime timePicker;
    private boolean cancelable = true;

    private View.OnClickListener saveClickListener;
    private View.OnClickListener cancelClickListener;

    private Entity_LeadDetail leadDetail;
    /**
     * Receives the filled leadDetail on a successful Save; may be left null.
     */
    public LeadListener leadListener;

    /**
     * Meta code of the chosen task subject, also copied into leadDetail.
     */
    private int subjectCode;

    public CreateTaskDialog(Activity activity, View.OnClickListener saveClickListener, View.OnClickListener cancelClickListener, Entity_LeadDetail leadDetail) {
        super(activity, R.style.dialog_full);
        this.activity = activity;
        this.saveClickListener = saveClickListener;
        this.cancelClickListener = cancelClickListener;
        this.leadDetail = leadDetail;
    }

    private void showTimePicker(){
        if(timePicker==null) {
            timePicker= new Dialog_ChooseTime(activity);
            timePicker.setListener(new Dialog_ChooseTime.TimeSelectListener() {
                @Override
                public void onTimeSelected(String bookStartTime, String bookEndTime) {
                    Log.d("sssss", "bookStartTime:"+bookStartTime+"-bookEndTime:"+bookEndTime);
                    ((TextView)findViewById(R.id.tv_ReserveTimeSpot)).setText(bookStartTime+"-"+bookEndTime);
                    // Stored as start and end joined by a hyphen, the same string shown in
                    // tv_ReserveTimeSpot; a start of 09:00 and an end of 10:00 give 09:00-10:00.
                    leadDetail.setNextAppointmentTimeSlot(bookStartTime + "-" + bookEndTime);
                }
            });
        }
        timePicker.show();
    }

    @Override
    protected void onActivitySelected(Entity_Activity selectedActivity, int position) {
        super.onActivitySelected(selectedActivity, position);
        ((TextView)findViewById(R.id.tv_ActivityName)).setText(selectedActivity.getName());
        // The campaign code, not the displayed name, is what goes into leadDetail.
        leadDetail.setFollowCampaignCode(selectedActivity.getCampaignCode());
    }

    @Override
    protected void onDateSelected(Date date, int fromType) {
        super.onDateSelected(date, fromType);

        // Produces a four-digit year, two-digit month and two-digit day joined by hyphens.
        // fromType picks the target field: 1 for the plan completion time and 2 for the reserve
        // date. Any other value only runs the superclass handler.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String strDate = sdf.format(date);
        if(fromType==1) {
            ((TextView)findViewById(R.id.tv_PlanCompleteTime)).setText(strDate);
            leadDetail.setPlanTime(strDate);
        }
        else if(fromType==2) {
            ((TextView)findViewById(R.id.tv_ReserveDate)).setText(strDate);
            leadDetail.setNextAppointmentDate(strDate);
        }
    }

    @Override
    protected void onMetaChildSelected(Entity_Children children, String fieldName, int fromType) {
        super.onMetaChildSelected(children, fieldName, fromType);

        // Only the task_subject meta field is handled; other field names do nothing beyond the
        // superclass call.
        if(fieldName.equals("task_subject")){
            subjectCode = children.getMetaCode();
            ((TextView)findViewById(R.id.tv_SubjectName)).setText(children.getRemark());
            leadDetail.setSubject(subjectCode);

            final String acMeetingText = "活动出席";
            // Shows the required marker on the activity field when the subject's remark equals the
            // same fixed text that Save checks, so the marker and the validation stay in step.
            findViewById(R.id.tvActivityMust).setVisibility(children.getRemark().equals(acMeetingText) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.dialog_main){
            if(cancelable)
                dismiss();
        }
        else if(v.getId() == R.id.tv_SubjectName){
            showMetaChildren(activity, "meta", "task_subject", 0);
        }
        else if(v.getId() == R.id.tv_PlanCompleteTime){
            Calendar calendar=Calendar.getInstance();

            // The picker spans today up to leadDetail.getNextDays() days ahead; the trailing 1 is
            // the fromType that onDateSelected maps to the plan completion field.
            Calendar maxDate = getCalendarAfterDays(leadDetail.getNextDays());
            showDateRangePicker(0, 1, calendar, maxDate);
        }
        else if(v.getId() == R.id.tv_Executor){
            loadPeople(activity);
        }
        else if(v.getId() == R.id.tv_ReserveDate){
            // The trailing 2 matches the onDateSelected branch that fills the reserve date.
            showDateDialog(activity, 0, 2);
        }
        else if(v.getId() == R.id.tv_ReserveTimeSpot){
            showTimePicker();
        }
        else if(v.getId() == R.id.tv_ActivityName){
            loadActivities(activity, 0, SalesToolkitConfig.dealerData.getCode());
        }
        else if(v.getId() == R.id.tv_Save){
            // Validation reads the text views rather than leadDetail, so a field counts as chosen
            // only once its label has been set. Each failure shows a short toast and returns with
            // the dialog still open.
            String subjectText = ((TextView)findViewById(R.id.tv_SubjectName)).getText().toString();
            if(TextUtils.isEmpty(subjectText)) {
                ToastUtil.showShortToast(activity, "请选择任务主题");
                return;
            }

            String planCompleteTime = ((TextView)findViewById(R.id.tv_PlanCompleteTime)).getText().toString();
            if(TextUtils.isEmpty(planCompleteTime)) {
                ToastUtil.showShortToast(activity, "请选择下次任务计划完成时间");
                return;
            }

            String tracker = ((TextView)findViewById(R.id.tv_Executor)).getText().toString();
            // Normally passes, because setupDefaults prefills the executor with the current user.
            if(TextUtils.isEmpty(tracker)){
                ToastUtil.showShortToast(activity, "请选择下次任务跟进人");
                return;
            }

            final String acMeetingText = "活动出席";
            String activityName = ((TextView)findViewById(R.id.tv_ActivityName)).getText().toString();
            // The activity becomes required only when the subject text matches the fixed subject
            // text also used in onMetaChildSelected.
            if(subjectText.equals(acMeetingText) && TextUtils.isEmpty(activityName)) {
                ToastUtil.showShortToast(activity, "请选择相关市场活动");
                return;
            }

            String remark = ((EditText)findViewById(R.id.et_Remark)).getText().toString();
            leadDetail.setFollowRemark(remark);

            // The listener gets the same leadDetail instance that the callbacks have been filling.
            if(leadListener!=null){
                leadListener.onLeadSaved(leadDetail);
            }
            dismiss();
            if(saveClickListener!=null)
                saveClickListener.onClick(v);
        }
        else if(v.getId() == R.id.tv_Cancel){
            dismiss();
            if(cancelClickListener!=null)
                cancelClickListener.onClick(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_create_lead);

        findViewById(R.id.main_view).setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        findViewById(R.id.dialog_main).setOnClickListener(this);

        findViewById(R.id.tv_SubjectName).setOnClickListener(this);
        findViewById(R.id.tv_PlanCompleteTime).setOnClickListener(this);
        findViewById(R.id.tv_Executor).setOnClickListener(this);
        findViewById(R.id.tv_ActivityName).setOnClickListener(this);
        findViewById(R.id.tv_Save).setOnClickListener(this);
        findViewById(R.id.tv_Cancel).setOnClickListener(this);

        findViewById(R.id.tv_ReserveDate).setOnClickListener(this);
        findViewById(R.id.tv_ReserveTimeSpot).setOnClickListener(this);

        setupDefaults();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !cancelable) {
            // When not cancelable, the back key is ignored and skips super.onKeyDown.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPersonSelected(Entity_PeopleData selectedPerson) {
        super.onPersonSelected(selectedPerson);

        ((TextView)findViewById(R.id.tv_Executor)).setText(selectedPerson.getFullName());
        leadDetail.setNextOwnerId(selectedPerson.getUserId());
        leadDetail.setNextOwnerName(selectedPerson.getFullName());
    }

    public void setListener(LeadListener listener){
        this.leadListener = listener;
    }

    /**
     * Must run after setContentView because it looks up views; onCreate calls it as its last step.
     * The current user's id is turned into a String by appending an empty string before it is
     * stored.
     */
    public void setupDefaults(){
        ((TextView)findViewById(R.id.tv_Executor)).setText(SalesToolkitConfig.currentUser.getFullName());
        leadDetail.setNextOwnerId(SalesToolkitConfig.currentUser.getUserId()+"");
        leadDetail.setNextOwnerName(SalesToolkitConfig.currentUser.getFullName());

        ((EditText)findViewById(R.id.et_Remark)).addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2)
            {

            }
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2)
            {

            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                // Only updates the counter label, for example 12/90 after twelve characters; this
                // watcher does not limit the input length.
                String str = editable.toString();
                ((TextView)findViewById(R.id.tv_RemarkLength)).setText(str.length()+"/90");
            }
        });
    }

    // Controls dismissal on a tap outside the content and the back key's result
    public void setDismissible(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Callback for a successful Save, invoked before the dialog is dismissed.
     */
    public interface LeadListener{
        void onLeadSaved(Entity_LeadDetail detail);
    }
}
