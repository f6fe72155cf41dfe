/*
 * Offers pickers that a BaseDialog subclass can open: yes/no, campaign activity, calendar and
 * date-range, fail reason, metadata child and staff member. Each show or load method either builds
 * a SingleChooseDialog or date picker at once, or posts a form request whose callback builds the
 * dialog later. Either way the choice comes back through one of the empty protected hooks, which
 * subclasses override. A requestCode passed in reaches the hook unchanged, so one subclass can
 * tell several pickers apart. Fail reasons and metadata are cached in SalesToolkitConfig after the
 * first load. The chosen level-one fail reason is kept on the instance so a later level-two picker
 * can list its children.
 */
package com.jallara.crm.jlrcrm.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.entity.activity.Entity_Activity;
import com.jallara.crm.jlrcrm.entity.meta_data.fail.Entity_FailReasonOne;
import com.jallara.crm.jlrcrm.entity.meta_data.fail.Entity_FailReasonTwo;
import com.jallara.crm.jlrcrm.entity.meta_data.meta.Entity_Children;
import com.jallara.crm.jlrcrm.entity.meta_data.meta.Entity_Data;
import com.jallara.crm.jlrcrm.entity.user.Entity_PeopleData;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.view.dialog.DateSelectorDialog2;
import com.jallara.crm.jlrcrm.view.dialog.ForwardDateDialog;
import com.jallara.crm.jlrcrm.view.dialog.SingleChooseDialog;

import app.endpoint.SalesToolkitConfig;

import colorLib.ColorHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import org.json.JSONObject;

public class LeadSelectDialog extends BaseDialog {

    /**
     * Set when a level-one reason is chosen, either here or through FailReasonSelectListener. When
     * name is "two", it decides between listing its level-two reasons and showing the level-one
     * list.
     */
    protected Entity_FailReasonOne selectedFailReasonOne;
    /**
     * Holds the last level-two reason chosen; no code here clears it when a new level-one reason
     * is picked.
     */
    protected Entity_FailReasonTwo selectedFailReasonTwo;
    /**
     * Replaced by each showCalendarDialog call.
     */
    protected ForwardDateDialog dateDialog;
    /**
     * Replaced by each showDateDialog call.
     */
    protected DateSelectorDialog2 rangeDialog;

    public LeadSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 显示是否二选一对话框
     *
     * @param activity    宿主Activity
     * @param requestCode 回调时传回的请求代码
     */
    public void showYesNoDialog(Activity activity, final int requestCode) {
        // Keys are "1" for yes and "0" for no. The requestCode is stored as each item's object and
        // is also captured for the listener.
        List<SimpleBean> optList3 = new ArrayList<>();
        optList3.add(new SimpleBean("1", "是", requestCode));
        optList3.add(new SimpleBean("0", "否", requestCode));
        SingleChooseDialog singleChooseDialog2 = new SingleChooseDialog(activity, optList3, new SingleChooseDialog.OnItemChosenListener() {
            @Override
            public void onItemChosen(SimpleBean item) {
                onYesNoSelected(item, requestCode);
            }
        });
        singleChooseDialog2.show();
    }

    /**
     * Hook for the yes/no picker, empty here, so a subclass must override it to act on the choice;
     * result carries the key "1" or "0".
     */
    protected void onYesNoSelected(SimpleBean result, int requestCode) {
    }


    /**
     * 加载活动列表
     *
     * @param activity    宿主activity
     * @param requestCode 回调时传回的请求代码
     * @param dealCode    经销商代码
     */
    public void loadActivities(Activity activity, final int requestCode, String dealCode) {
        // TreeMap keeps the form fields in key order. Only the first page of up to 200 in-progress
        // activities is requested, so any beyond that are not offered.
        TreeMap<String, Object> requestMap = new TreeMap<>();
        requestMap.put("dealerCode", dealCode);
        requestMap.put("status", "In Progress");
        requestMap.put("pageNo", 1);
        requestMap.put("pageSize", 200);
        HttpRequestHelper.postForm("https://api.example", "/campaign-admin/internal/campaign/v1/activityPageList",
                requestMap, new LeadSelectActivityListCallback(this, activity, requestCode));
    }

    /**
     * Hook called by ActivitySelectListener with the chosen activity; empty by default.
     */
    protected void onActivitySelected(Entity_Activity activity, int requestCode) {

    }

    /**
     * 返回从今天起往后推若干天的日期
     *
     * @param days 往后推的天数
     */
    public Calendar getCalendarAfterDays(int days) {
        // Adds days to the current date and time, so the result keeps the present clock time. For
        // days = 7 at 10:15 on the 1st it returns 10:15 on the 8th. Negative days go back, and
        // adding to DAY_OF_YEAR carries across month and year ends.
        Calendar now = Calendar.getInstance();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // The log lines only trace the start and end dates; the formatter plays no part in the
        // returned value.
        Log.d("sssss", "startDate:" + format.format(now.getTime()));
        now.add(Calendar.DAY_OF_YEAR, days);
        Date endDate = now.getTime();
        Log.d("sssss", "endDate:" + format.format(endDate));
        // A fresh Calendar is set from the shifted instant and returned; now holds the same
        // instant.
        Calendar result = Calendar.getInstance();
        result.setTime(endDate);
        return result;
    }

    /**
     * 提供日期选择的日历弹窗
     *
     * @param activity    Activity对象
     * @param mode        选择精度：1 或 2 时切换滚轮显示，否则保持默认
     * @param requestCode 请求代码
     */
    public void showCalendarDialog(Activity activity, int mode, final int requestCode) {
        // The listener turns the Calendar into a Date, so every date picker here reaches the same
        // onDateSelected hook.
        dateDialog = new ForwardDateDialog(activity, new ForwardDateDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar selected) {
                LeadSelectDialog.this.onDateSelected(selected.getTime(), requestCode);
            }
        });
        dateDialog.show();
        // Wheels are switched after show(): mode 1 calls showHourWheel, mode 2 calls
        // showHourAndMinuteWheels, and any other mode keeps the dialog's default.
        if (mode == 1) {
            dateDialog.showHourWheel();
        } else if (mode == 2) {
            dateDialog.showHourAndMinuteWheels();
        }
    }

    /**
     * 显示区间内日期选择器
     *
     * @param level       始终显示前两列；level>=0、>=1、>=2 时依次多显示第三、四、五列
     * @param requestCode 请求代码
     * @param startDate   区间开始时间，同时作为初始选中时间
     * @param endDate     区间结束时间
     */
    public void showDateRangePicker(int level, int requestCode, Calendar startDate, Calendar endDate) {
        //时间选择器
        BasePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked Date goes straight to the hook with this call's requestCode.
                onDateSelected(date, requestCode);
            }
        })
                .setType(new boolean[]{true, true, level >= 0, level >= 1, level >= 2, false})
                .setCancelColor(ColorHelper.getColor(R.color.green))
                .setSubmitColor(ColorHelper.getColor(R.color.green))
                .setRangDate(startDate, endDate)
                .setTitleText("选择日期")
                .setBgColor(Color.WHITE)
                .setTextColorCenter(ColorHelper.getColor(R.color.black66))
                .setDate(startDate)
                .isDialog(true)
                .build();
        // The builder above always turns on the first two columns and never the sixth. The third,
        // fourth and fifth turn on for level >= 0, >= 1 and >= 2, so level 1 gives true, true,
        // true, true, false, false (four columns) and a negative level gives only two. startDate
        // is both the lower bound and the initial value. The lines below pin the picker to the
        // bottom at full width before show().
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        pvTime.getDialogContainerLayout().setLayoutParams(layoutParams);
        // The dialog window is anchored at the bottom and given full width and wrap-content
        // height, matching the container params above.
        pvTime.getDialog().getWindow().setGravity(Gravity.BOTTOM);
        pvTime.getDialog().getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        pvTime.show();
    }

    /**
     * 显示日期选择弹窗
     *
     * @param mode        选择精度：1 或 2 时切换滚轮显示，否则保持默认
     * @param requestCode 请求代码
     */
    public void showDateDialog(Activity activity, int mode, final int requestCode) {
        // Same pattern as showCalendarDialog but with DateSelectorDialog2; here mode 2 calls
        // showTimeWheels.
        rangeDialog = new DateSelectorDialog2(activity, new DateSelectorDialog2.DateSelectedListener() {
            @Override
            public void onDateSelected(Calendar selected) {
                LeadSelectDialog.this.onDateSelected(selected.getTime(), requestCode);
            }
        });
        rangeDialog.show();
        //设置时间精度
        if (mode == 1) {
            rangeDialog.showHourWheel();
        } else if (mode == 2) {
            rangeDialog.showTimeWheels();
        }
    }

    /**
     * Hook shared by showCalendarDialog, showDateRangePicker and showDateDialog, where requestCode
     * tells them apart; empty by default.
     */
    protected void onDateSelected(Date date, int requestCode) {

    }


    /**
     * 弹窗显示失败原因
     *
     * @param activity 宿主Activity
     * @param meta     请求元数据时的类型
     * @param name     "one" 或 "two"
     */
    public void showFailReasons(Activity activity, final String meta, final String name) {
        // A non-empty cached level-one list opens the picker without a request. Otherwise
        // loadMetaData fetches the list with requestCode 0, and MetaDataCallback builds the
        // dialog.
        if (SalesToolkitConfig.cachedSortOptions != null && SalesToolkitConfig.cachedSortOptions.size() > 0) {
            List<SimpleBean> optList = new ArrayList<>();
            // Level-two reasons are listed only when name is "two" and an earlier level-one choice
            // has children; otherwise the cached level-one list is shown, even for "two".
            if (name.equals("two") && selectedFailReasonOne != null && selectedFailReasonOne.getLevelTwoReasons() != null) {
                //展示二级菜单
                List<Entity_FailReasonTwo> reasonTwos = selectedFailReasonOne.getLevelTwoReasons();
                for (Entity_FailReasonTwo two : reasonTwos) {
                    optList.add(new SimpleBean(two.getId(), two.getLevelTwoReason(), two));
                }
            } else {//展示一级菜单
                optList = SalesToolkitConfig.cachedSortOptions;
            }
            SingleChooseDialog dialog = new SingleChooseDialog(activity, optList, new SingleChooseDialog.OnItemChosenListener() {
                @Override
                public void onItemChosen(SimpleBean item) {
                    // When name is "two" but the level-one list was shown, the item is a level-one
                    // reason, so it is stored as one and onFailReasonOneSelected runs. Opening
                    // "two" again then lists its children. A name other than "one" or "two" does
                    // nothing.
                    if (name.equals("one") || (name.equals("two") && item.object instanceof Entity_FailReasonOne)) {
                        selectedFailReasonOne = (Entity_FailReasonOne) item.object;
                        onFailReasonOneSelected(selectedFailReasonOne);
                    } else if (name.equals("two")) {
                        selectedFailReasonTwo = (Entity_FailReasonTwo) item.object;
                        onFailReasonTwoSelected(selectedFailReasonTwo);
                    }
                }
            });
            dialog.show();
        } else {
            loadMetaData(activity, meta, name, 0);
        }
    }

    /**
     * Hook for a level-one choice; selectedFailReasonOne already holds it when this runs.
     */
    protected void onFailReasonOneSelected(Entity_FailReasonOne level) {

    }

    /**
     * Hook for a level-two choice; selectedFailReasonTwo already holds it when this runs.
     */
    protected void onFailReasonTwoSelected(Entity_FailReasonTwo level) {

    }


    public void showMetaChildren(Activity activity, String type, final String name, final int requestCode) {
        // MetaDataCallback fills this cache after a "meta" load. While it is null or empty, a
        // request is made and that callback shows the dialog.
        List<Entity_Data> metaData = SalesToolkitConfig.metaDataList;
        if (metaData != null && metaData.size() > 0) {
            List<SimpleBean> optList3 = new ArrayList<>();
            for (Entity_Data entityData : SalesToolkitConfig.metaDataList) {
                if (entityData == null || entityData.getMetaName() == null) continue;
                // Because of the break below, only the first entry whose metaName equals name is
                // used; if none matches, no dialog appears.
                if (entityData.getMetaName().equals(name)) {
                    if (name.equals("task_subject")) {
                        for (Entity_Children children : entityData.getChildren()) {
                            // For task_subject, children with any of these three remark values are
                            // left out of the list.
                            if (children.getRemark().equals("首次跟进") || children.getRemark().equals("试驾完成") || children.getRemark().equals("培育激活")) {
                                continue;
                            }
                            // Concatenating with "" turns the meta code into the string key.
                            optList3.add(new SimpleBean(children.getMetaCode() + "", children.getRemark(), children));
                        }
                    } else {
                        for (Entity_Children children : entityData.getChildren()) {
                            optList3.add(new SimpleBean(children.getMetaCode() + "", children.getRemark(), children));
                        }
                    }
                    SingleChooseDialog singleChooseDialog2 = new SingleChooseDialog(activity, optList3, new SingleChooseDialog.OnItemChosenListener() {
                        @Override
                        public void onItemChosen(SimpleBean item) {
                            onMetaChildSelected((Entity_Children) item.object, name, requestCode);
                        }
                    });
                    singleChooseDialog2.show();
                    break;
                }
            }
        } else {
            // type is sent as the meta form field; MetaDataCallback builds this list only when
            // type is "meta".
            loadMetaData(activity, type, name, requestCode);
        }
    }

    /**
     * Hook called with the chosen child, the metadata name and the requestCode, either from here
     * or from MetaChildSelectListener.
     */
    protected void onMetaChildSelected(Entity_Children children, String name, int requestCode) {

    }

    /**
     * Maps a period code to a day count, then subtracts one from any non-zero count. Code 2 gives
     * 7 - 1 = 6, codes 4 and 7 give 29, and codes 5 and 6 give 1. Any other code gives 0, with no
     * subtraction.
     */
    public int daysForPeriod(int code) {
        int days = 0;
        switch (code) {
            case 1:
                days = 3;
                break;
            case 2:
                days = 7;
                break;
            case 3:
                days = 15;
                break;
            case 4:
            case 7:
                days = 30;
                break;
            case 5:
            case 6:
                days = 2;
                break;
        }
        if (days != 0) days--;
        return days;
    }

    /**
     * Hook for loadRankedPeople, called only with a non-empty list.
     */
    protected void onPeopleLoaded(List<Entity_PeopleData> people) {

    }

    /**
     * MetaDataCallback keeps type, name and requestCode so it can build the picker and answer
     * through the right hook.
     */
    public void loadMetaData(Activity activity, final String type, final String name, final int requestCode) {
        TreeMap<String, Object> requestMap = new TreeMap<>();
        requestMap.put("meta", type);
        HttpRequestHelper.postForm("https://api.example", "/3rd-party/leads/collection/metadata/list",
                requestMap, new MetaDataCallback(this, type, name, activity, requestCode));
    }

    public void loadPeople(Activity activity) {
        List<String> roleCodes = new ArrayList<>();
        // Only the current role code from SalesToolkitConfig.roleData is sent, so roleData must be
        // set before this runs.
        roleCodes.add(SalesToolkitConfig.roleData.getCode());
        TreeMap<String, Object> requestMap = new TreeMap<>();
        requestMap.put("roleCodes", roleCodes);
        HttpRequestHelper.postForm("https://api.example", "/3rd-party/leads/battleup/lead/v1/vacation/user/page", requestMap, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) throws Exception {
                // A reply without a data array is dropped silently, and an empty parsed list shows
                // nothing either.
                if (json.optJSONArray("data") == null) return;
                List<Entity_PeopleData> peopleList = ApiClient.parseArrayField(json, "data", Entity_PeopleData.class);
                if (peopleList != null && peopleList.size() > 0) {
                    List<SimpleBean> optList3 = new ArrayList<>();
                    for (Entity_PeopleData peopleData : peopleList) {
                        // The user id is the key and the full name is the label.
                        optList3.add(new SimpleBean(peopleData.getUserId(), peopleData.getFullName(), peopleData));
                    }
                    SingleChooseDialog singleChooseDialog2 = new SingleChooseDialog(activity, optList3, new SingleChooseDialog.OnItemChosenListener() {
                        @Override
                        public void onItemChosen(SimpleBean item) {
                            onPersonSelected((Entity_PeopleData) item.object);
                        }
                    });
                    singleChooseDialog2.show();
                }
            }

            @Override
            public void onError(String code, String msg) throws Exception {
                ToastUtil.showShortToast(activity, msg);
            }
        });
    }

    /**
     * Hook for loadPeople's picker; empty by default.
     */
    protected void onPersonSelected(Entity_PeopleData peopleData) {

    }

    public void loadRankedPeople(Activity activity, List<String> roleCodes, final int rank, final int type) {
        TreeMap<String, Object> requestMap = new TreeMap<>();
        requestMap.put("roleCodes", roleCodes);
        // Rank 1 sorts by leadsRanking and any other rank by ordersRanking. Type 1 means DESC and
        // any other type ASC, so rank 2 with type 1 sends ordersRanking=DESC.
        requestMap.put((rank == 1) ? "leadsRanking" : "ordersRanking", (type == 1) ? "DESC" : "ASC");
        // Same endpoint as loadPeople, but the list goes to onPeopleLoaded instead of a picker.
        HttpRequestHelper.postForm("https://api.example", "/3rd-party/leads/battleup/lead/v1/vacation/user/page", requestMap, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) throws Exception {
                if (json.optJSONArray("data") == null) return;
                List<Entity_PeopleData> peopleList = ApiClient.parseArrayField(json, "data", Entity_PeopleData.class);
                if (peopleList != null && peopleList.size() > 0) {
                    onPeopleLoaded(peopleList);
                }
            }

            @Override
            public void onError(String code, String msg) throws Exception {
                ToastUtil.showShortToast(activity, msg);
            }
        });
    }
}
