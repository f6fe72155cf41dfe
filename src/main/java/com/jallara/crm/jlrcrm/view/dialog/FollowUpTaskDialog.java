/*
 * Full-screen form that fills in the next follow-up task on a shared Entity_LeadFollowData:
 * subject, planned completion date, executor, related activity, appointment date, time slot and
 * remark. Each field tap asks the LeadSelectDialog base to show a picker or load data. The
 * matching callback writes both the label and the followData field, so the object changes as the
 * user goes, even if the dialog is later cancelled. fillDefaults presets the executor and, for
 * some follow-up results, the subject. Save checks the required labels, stores the remark, then
 * calls the save listener, dismisses and calls the confirm listener, in that order.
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
import com.jallara.crm.jlrcrm.entity.leads.Entity_LeadFollowData;
import com.jallara.crm.jlrcrm.entity.meta_data.meta.Entity_Children;
import com.jallara.crm.jlrcrm.entity.user.Entity_PeopleData;
import com.jallara.crm.jlrcrm.util.ToastUtil;

import app.endpoint.SalesToolkitConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FollowUpTaskDialog extends LeadSelectDialog implements View.OnClickListener {

    /**
     * Receives followData on a successful save, before the confirm listener runs.
     */
    public FollowUpSaveListener listener;
    private Activity activity;
    private boolean cancelable = true;

    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;
    private Entity_LeadFollowData followData;
    /**
     * Meta code of the chosen subject, mirrored into followData as the next subject.
     */
    private int subjectCode;
    private Dialog_ChooseTime chooseTimeDialog;

    public FollowUpTaskDialog(Activity activity, View.OnClickListener confirmListener, View.OnClickListener cancelListener, Entity_LeadFollowData followData) {
        super(activity, R.style.dialog_full);
        this.activity = activity;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.followData = followData;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_follow_up_task);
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
        fillDefaults();
    }

    @Override
    protected void onMetaChildSelected(Entity_Children item, String metaType, int requestCode) {
        super.onMetaChildSelected(item, metaType, requestCode);
        // Only task_subject selections are handled here; metaType must not be null.
        if (metaType.equals("task_subject")) {
            subjectCode = item.getMetaCode();
            ((TextView) findViewById(R.id.tv_SubjectName)).setText(item.getRemark());
            followData.setNextSubject(subjectCode);
            // The activity-required marker is shown only when the subject's remark equals one
            // fixed name, the same name that makes an activity mandatory on save.
            findViewById(R.id.tvActivityMust).setVisibility(item.getRemark().equals("\u6d3b\u52a8\u51fa\u5e2d") ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onDateSelected(Date date, int requestCode) {
        super.onDateSelected(date, requestCode);
        // Only the date part is kept; any time of day in the picked date is dropped.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = formatter.format(date);
        // Code 1 comes from the plan completion field and code 2 from the reservation date; other
        // codes reach only the base class.
        if (requestCode == 1) {
            ((TextView) findViewById(R.id.tv_PlanCompleteTime)).setText(dateStr);
            followData.setNextPlanTime(dateStr);
        } else if (requestCode == 2) {
            ((TextView) findViewById(R.id.tv_ReserveDate)).setText(dateStr);
            followData.setNextAppointmentDate(dateStr);
        }
    }

    @Override
    protected void onPersonSelected(Entity_PeopleData person) {
        super.onPersonSelected(person);
        ((TextView) findViewById(R.id.tv_Executor)).setText(person.getFullName());
        // Overwrites the current-user default set in fillDefaults.
        followData.setNextOwnerId(person.getUserId());
        followData.setNextOwnerName(person.getFullName());
    }

    @Override
    protected void onActivitySelected(Entity_Activity activity, int requestCode) {
        super.onActivitySelected(activity, requestCode);
        ((TextView) findViewById(R.id.tv_ActivityName)).setText(activity.getName());
        // Both the campaign code and the name are stored, so the saved task carries the campaign
        // even though only the name is shown.
        followData.setNextCampaignCode(activity.getCampaignCode());
        followData.setNextCampaignName(activity.getName());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dialog_main) {
            if (cancelable) {
                dismiss();
            }
        } else if (view.getId() == R.id.tv_SubjectName) {
            showMetaChildren(activity, "meta", "task_subject", 0);
        } else if (view.getId() == R.id.tv_PlanCompleteTime) {
            // The latest allowed plan date depends on the lead grade: daysForPeriod turns the
            // grade into a day count, and the range runs from today to that many days ahead.
            int days = daysForPeriod(followData.getGrade());
            Calendar endDate = getCalendarAfterDays(days);
            showDateRangePicker(0, 1, Calendar.getInstance(), endDate);
        } else if (view.getId() == R.id.tv_Executor) {
            // The chosen person comes back through onPersonSelected.
            loadPeople(activity);
        } else if (view.getId() == R.id.tv_ReserveDate) {
            // Request code 2 routes the result to the reservation date branch of onDateSelected.
            showDateDialog(activity, 0, 2);
        } else if (view.getId() == R.id.tv_ReserveTimeSpot) {
            showTimePicker();
        } else if (view.getId() == R.id.tv_ActivityName) {
            // Needs SalesToolkitConfig.dealerData to be set, since its code scopes the activity
            // list.
            loadActivities(activity, 0, SalesToolkitConfig.dealerData.getCode());
        } else if (view.getId() == R.id.tv_Save) {
            // Validation reads the visible labels rather than followData, so labels preset by
            // fillDefaults count as filled.
            String subject = ((TextView) findViewById(R.id.tv_SubjectName)).getText().toString();
            if (TextUtils.isEmpty(subject)) {
                ToastUtil.showShortToast(activity, "\u8bf7\u9009\u62e9\u4efb\u52a1\u4e3b\u9898");
                return;
            }
            String strPlanCompleteTime = ((TextView) findViewById(R.id.tv_PlanCompleteTime)).getText().toString();
            if (TextUtils.isEmpty(strPlanCompleteTime)) {
                ToastUtil.showShortToast(activity, "\u8bf7\u9009\u62e9\u4e0b\u6b21\u4efb\u52a1\u8ba1\u5212\u5b8c\u6210\u65f6\u95f4");
                return;
            }
            String executor = ((TextView) findViewById(R.id.tv_Executor)).getText().toString();
            if (TextUtils.isEmpty(executor)) {
                ToastUtil.showShortToast(activity, "\u8bf7\u9009\u62e9\u4e0b\u6b21\u4efb\u52a1\u8ddf\u8fdb\u4eba");
                return;
            }

            String activityName = ((TextView) findViewById(R.id.tv_ActivityName)).getText().toString();
            // An activity is required only for the one fixed subject name that also shows the
            // marker in onMetaChildSelected.
            if (subject.equals("\u6d3b\u52a8\u51fa\u5e2d") && TextUtils.isEmpty(activityName)) {
                ToastUtil.showShortToast(activity, "\u8bf7\u9009\u62e9\u76f8\u5173\u5e02\u573a\u6d3b\u52a8");
                return;
            }

            String remark = ((EditText) findViewById(R.id.et_NextRemark)).getText().toString();
            // The remark is copied into followData only at save time, unlike the other fields.
            followData.setNextRemark(remark);
            if (listener != null) {
                listener.onFollowUpSaved(followData);
            }
            dismiss();
            if (confirmListener != null) {
                confirmListener.onClick(view);
            }
        } else if (view.getId() == R.id.tv_Cancel) {
            // Cancelling leaves the changes already written to followData in place.
            dismiss();
            if (cancelListener != null) {
                cancelListener.onClick(view);
            }
        }
    }

    private void showTimePicker() {
        // Built on first use and reused, so the listener is attached only once.
        if (chooseTimeDialog == null) {
            chooseTimeDialog = new Dialog_ChooseTime(activity);
            chooseTimeDialog.setListener(new Dialog_ChooseTime.TimeSelectListener() {
                @Override
                public void onTimeSelected(String bookStartTime, String bookEndTime) {
                    Log.d("sssss", "bookStartTime:" + bookStartTime + "-bookEndTime:" + bookEndTime);
                    ((TextView) findViewById(R.id.tv_ReserveTimeSpot)).setText(bookStartTime + "-" + bookEndTime);
                    // Stored as start and end joined by a hyphen; for example, 09:00 and 10:00
                    // give "09:00-10:00".
                    followData.setNextAppointmentTimeSlot(bookStartTime + "-" + bookEndTime);
                }
            });
        }
        chooseTimeDialog.show();
    }

    public interface FollowUpSaveListener {
        void onFollowUpSaved(Entity_LeadFollowData followData);
    }

    public void setListener(FollowUpSaveListener listener) {
        this.listener = listener;
    }

    public void setOutsideCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // When not cancelable the back key is consumed, so cancelable blocks both outside taps and
        // back.
        if (keyCode == KeyEvent.KEYCODE_BACK && !cancelable) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void fillDefaults() {
        ((TextView) findViewById(R.id.tv_Executor)).setText(SalesToolkitConfig.currentUser.getFullName());
        // Appending an empty string turns the user id into the String form that followData stores.
        followData.setNextOwnerId(SalesToolkitConfig.currentUser.getUserId() + "");
        followData.setNextOwnerName(SalesToolkitConfig.currentUser.getFullName());
        // Follow-up results 2 and 14 preset the next task subject
        if (followData.getFollowupResult() == 2 || followData.getFollowupResult() == 14) {
            ((TextView) findViewById(R.id.tv_SubjectName)).setText("\u610f\u5411\u5f85\u5224\u5b9a");
            // Code 14 goes with the preset subject label.
            subjectCode = 14;
            followData.setNextSubject(subjectCode);
        }
        ((EditText) findViewById(R.id.et_NextRemark)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length over 90, for example "12/90" for twelve characters; no
                // limit is enforced here.
                String content = editable.toString();
                ((TextView) findViewById(R.id.tv_NextRemarkLength)).setText(content.length() + "/90");
            }
        });
    }
}
