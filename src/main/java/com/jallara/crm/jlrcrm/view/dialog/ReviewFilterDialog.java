/*
 * Presents a right-anchored filter panel where the user picks a date range and one item in each of
 * several option grids, then hands the picks to a FilterConfirmListener. Callers construct it and
 * show it so that onCreate builds the views and adapters, and then feed option lists through
 * setFilterData. The four channel grids form a cascade: selecting an item in one level rebuilds
 * the next level's list from that item's children, which are carried in the SimpleBean object
 * field. Selection state lives in each SimpleBean's select flag, which clearAllSelections resets
 * and getSelectedBean reads back when the confirm button is pressed.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.adapter.lead.Adapter_LeadFilterList;
import com.jallara.crm.jlrcrm.base.BaseDialog;
import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.entity.meta_data.channel.Entity_ChannelOne;
import com.jallara.crm.jlrcrm.entity.meta_data.channel.Entity_ChannelThree;
import com.jallara.crm.jlrcrm.entity.meta_data.channel.Entity_ChannelTwo;
import com.jallara.crm.jlrcrm.entity.meta_data.channel.Entity_ChannelZero;
import com.jallara.crm.jlrcrm.view.MyRecyclerView;
import com.jallara.crm.jlrcrm.widget.double_select_time.Dialog_DoubleTimeSelect;

import java.util.ArrayList;
import java.util.List;

// 审批过滤项选择弹出框
public class ReviewFilterDialog extends BaseDialog implements View.OnClickListener {

    // 日期范围选择
    private Dialog_DoubleTimeSelect timeSelectDialog;
    /**
     * Start and end dates handed to the date picker. They are read only when that picker is first
     * created, so set them before the first tap on the date field.
     */
    public String initialStartDate;
    public String initialEndDate;

    // 数据展示列表
    // 任务主题
    private MyRecyclerView taskSubjectList;
    /**
     * Each grid and adapter pair displays one of the SimpleBean lists declared below. The adapters
     * stay null until initViews runs.
     */
    private Adapter_LeadFilterList taskSubjectAdapter;

    // 意向等级
    private MyRecyclerView gradeList;
    private Adapter_LeadFilterList gradeAdapter;

    // 品牌一车型
    private MyRecyclerView jarGvCarList;
    private Adapter_LeadFilterList jarGvCarAdapter;

    // 品牌二车型
    private MyRecyclerView landGvCarList;
    private Adapter_LeadFilterList landGvCarAdapter;

    // 线索渠道 - 一级
    private MyRecyclerView sourceOneList;
    private Adapter_LeadFilterList sourceOneAdapter;

    // 线索渠道 - 二级
    private MyRecyclerView sourceTwoList;
    private Adapter_LeadFilterList sourceTwoAdapter;

    // 线索渠道 - 三级
    private MyRecyclerView sourceThreeList;
    private Adapter_LeadFilterList sourceThreeAdapter;

    // 线索渠道 - 四级
    private MyRecyclerView sourceFourList;
    private Adapter_LeadFilterList sourceFourAdapter;

    // 数据列表 - 接收传入的数据
    protected List<SimpleBean> taskSubjects = new ArrayList<>();       // 任务主题
    protected List<SimpleBean> grades = new ArrayList<>();             // 意向等级
    protected List<SimpleBean> jarGvCars = new ArrayList<>();          // 品牌一车型
    protected List<SimpleBean> landGvCars = new ArrayList<>();         // 品牌二车型
    protected List<SimpleBean> sourceOnes = new ArrayList<>();         // 渠道来源级别1
    protected List<SimpleBean> sourceTwos = new ArrayList<>();         // 渠道来源级别2
    protected List<SimpleBean> sourceThrees = new ArrayList<>();       // 渠道来源级别3
    protected List<SimpleBean> sourceFours = new ArrayList<>();        // 渠道来源级别4

    // 筛选日期
    protected String selectedStartDate = "";
    /**
     * Both stay empty until the user picks a range in the date picker, and clearAllSelections sets
     * them back to empty. They are passed to onConfirm exactly as stored.
     */
    protected String selectedEndDate = "";

    // 当前Activity
    protected Activity mActivity;

    /**
     * 构造函数
     *
     * @param currentActivity Activity
     */
    public ReviewFilterDialog(Activity currentActivity) {
        // The Activity is kept because its window manager supplies the display width, and it
        // serves as the context for the grids and the date picker.
        super(currentActivity, R.style.dialog_full);
        mActivity = currentActivity;
    }

    /**
     * 事件监听
     */
    public FilterConfirmListener listener;

    /**
     * Only one listener is held, and a later call replaces the earlier one. With no listener set,
     * the confirm button does nothing.
     */
    public void setListener(FilterConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_review_filter);
        // 1. 获取屏幕信息
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        // Stretches the dialog window to the full display width and pins it to the right edge. The
        // tap-outside setting lets the user close it without confirming.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = display.getWidth();
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.RIGHT);
        setCanceledOnTouchOutside(true);

        // This call must come after setContentView, because initViews looks up every view by id in
        // that layout.
        initViews();
    }

    // 初始化界面
    private void initViews() {
        // A tap on the empty area of the panel closes the dialog through onClick, just like a tap
        // outside it.
        findViewById(R.id.empty_view).setOnClickListener(this);
        findViewById(R.id.tv_SelectDate).setOnClickListener(this);
        findViewById(R.id.btn_Clear).setOnClickListener(this);
        findViewById(R.id.btn_Confirm).setOnClickListener(this);

        taskSubjectList = findViewById(R.id.rv_TaskSubject);
        gradeList = findViewById(R.id.rv_Grade);
        jarGvCarList = findViewById(R.id.rv_JarGvCar);
        landGvCarList = findViewById(R.id.rv_LandGvCar);
        sourceOneList = findViewById(R.id.rv_SourceOne);
        sourceTwoList = findViewById(R.id.rv_SourceTwo);
        sourceThreeList = findViewById(R.id.rv_SourceThree);
        sourceFourList = findViewById(R.id.rv_SourceFour);

        // ******************************* 初始化列表 *******************************
        // 任务主题
        taskSubjectList.setLayoutManager(new GridLayoutManager(mActivity, 3));
        taskSubjectAdapter = new Adapter_LeadFilterList(taskSubjects);
        taskSubjectList.setAdapter(taskSubjectAdapter);
        // 注册点击事件
        taskSubjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (taskSubjectAdapter.getItem(position) == null)
                    return;

                // Single-choice rule: the loop marks as selected each item whose id equals the
                // clicked item's id and clears all the others, so a second click moves the
                // selection rather than adding to it. For example, with ids A, B and C and A
                // selected, clicking C leaves only C selected.
                for (SimpleBean item : taskSubjectAdapter.getData()) {
                    item.select = item.id.equals(taskSubjectAdapter.getItem(position).id);
                }
                taskSubjectAdapter.notifyDataSetChanged();
            }
        });

        // 意向等级
        gradeList.setLayoutManager(new GridLayoutManager(mActivity, 3));
        gradeAdapter = new Adapter_LeadFilterList(grades);
        gradeList.setAdapter(gradeAdapter);
        // 注册点击事件
        gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Follows the same single-choice rule as the task subject grid.
                if (gradeAdapter.getItem(position) == null)
                    return;

                for (SimpleBean item : gradeAdapter.getData()) {
                    item.select = item.id.equals(gradeAdapter.getItem(position).id);
                }
                gradeAdapter.notifyDataSetChanged();
            }
        });

        // 品牌一车型
        jarGvCarList.setLayoutManager(new GridLayoutManager(mActivity, 3));
        jarGvCarAdapter = new Adapter_LeadFilterList(jarGvCars);
        jarGvCarList.setAdapter(jarGvCarAdapter);
        // 注册点击事件
        jarGvCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Brand one and brand two are exclusive, so this handler clears every brand-two
                // flag before selecting here. landGvCarAdapter is assigned later in initViews, but
                // this handler only runs on a click after initViews has finished, so it is set by
                // then.
                if (jarGvCarAdapter.getItem(position) == null)
                    return;

                // 清除其他选项
                for (SimpleBean item : landGvCarAdapter.getData())
                    item.select = false;
                landGvCarAdapter.notifyDataSetChanged();

                for (SimpleBean item : jarGvCarAdapter.getData()) {
                    item.select = item.id.equals(jarGvCarAdapter.getItem(position).id);
                }
                jarGvCarAdapter.notifyDataSetChanged();


            }
        });

        // 品牌二车型
        landGvCarList.setLayoutManager(new GridLayoutManager(mActivity, 3));
        landGvCarAdapter = new Adapter_LeadFilterList(landGvCars);
        landGvCarList.setAdapter(landGvCarAdapter);
        // 注册点击事件
        landGvCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (landGvCarAdapter.getItem(position) == null)
                    return;

                // Mirrors the brand-one handler: picking a brand-two model clears every brand-one
                // choice. As a result, at most one of the two car grids has a selection when
                // confirm is pressed.
                for (SimpleBean item : jarGvCarAdapter.getData())
                    item.select = false;
                jarGvCarAdapter.notifyDataSetChanged();

                for (SimpleBean item : landGvCarAdapter.getData()) {
                    item.select = item.id.equals(landGvCarAdapter.getItem(position).id);
                }
                landGvCarAdapter.notifyDataSetChanged();


            }
        });

        // 渠道来源
        sourceOneList.setLayoutManager(new GridLayoutManager(mActivity, 3));
        sourceOneAdapter = new Adapter_LeadFilterList(sourceOnes);
        sourceOneList.setAdapter(sourceOneAdapter);
        // 注册点击事件
        sourceOneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The later-level adapters used below are assigned further down in initViews. They
                // are already set by the time a click arrives.
                if (sourceOneAdapter.getItem(position) == null)
                    return;

                for (SimpleBean item : sourceOneAdapter.getData()) {
                    item.select = item.id.equals(sourceOneAdapter.getItem(position).id);
                }
                sourceOneAdapter.notifyDataSetChanged();

                // 展现下一级列表
                findViewById(R.id.li_SourceTwo).setVisibility(View.VISIBLE);

                // 二级不为空
                Entity_ChannelZero item = (Entity_ChannelZero) sourceOneAdapter.getItem(position).object;
                // The lower three levels are emptied before the children check. Picking a parent
                // without children therefore still removes entries left from an earlier pick, and
                // the level-two container, already made visible, shows an empty grid. Each
                // level-one bean must carry an Entity_ChannelZero (or null) in object, or the cast
                // above fails.
                sourceTwos = new ArrayList<>();
                sourceTwoAdapter.setNewData(sourceTwos);
                sourceThreeAdapter.setNewData(new ArrayList<>());
                sourceFourAdapter.setNewData(new ArrayList<>());
                if (item == null || item.getChildren() == null || item.getChildren().size() == 0)
                    return;

                // Each child becomes a SimpleBean with its code as id, its name as label and the
                // child entity itself as object. The level-two handler later casts that object
                // back to Entity_ChannelOne, so the object type here must match that cast.
                List<SimpleBean> data = new ArrayList<>();
                for (Entity_ChannelOne itemNext : item.getChildren()) {
                    data.add(new SimpleBean(itemNext.getCode(), itemNext.getName(), itemNext));
                }
                sourceTwos = data;
                sourceTwoAdapter.setNewData(sourceTwos);
                sourceTwoAdapter.notifyDataSetChanged();

                // Levels three and four are emptied again, because any entries they held belonged
                // to the previous level-two list.
                sourceThreeAdapter.setNewData(new ArrayList<>());
                sourceThreeAdapter.notifyDataSetChanged();

                sourceFourAdapter.setNewData(new ArrayList<>());
                sourceFourAdapter.notifyDataSetChanged();
            }
        });

        // 渠道来源
        sourceTwoList.setLayoutManager(new GridLayoutManager(mActivity, 3));
        sourceTwoAdapter = new Adapter_LeadFilterList(sourceTwos);
        sourceTwoList.setAdapter(sourceTwoAdapter);
        // 注册点击事件
        sourceTwoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (sourceTwoAdapter.getItem(position) == null)
                    return;

                for (SimpleBean item : sourceTwoAdapter.getData()) {
                    // Same single-choice rule as level one, applied to the level-two grid.
                    item.select = item.id.equals(sourceTwoAdapter.getItem(position).id);
                }
                sourceTwoAdapter.notifyDataSetChanged();

                // 展现下一级列表
                findViewById(R.id.li_SourceThree).setVisibility(View.VISIBLE);

                // 三级不为空
                Entity_ChannelOne item = (Entity_ChannelOne) sourceTwoAdapter.getItem(position).object;
                // When the clicked item has no children, the handler returns before touching
                // levels three and four. Those lists then keep whatever they held before.
                if (item == null || item.getChildren() == null || item.getChildren().size() == 0)
                    return;

                // The children become SimpleBeans whose object is an Entity_ChannelTwo, matching
                // the cast in the level-three handler. Level four is emptied because its entries
                // came from the previous level-three list.
                List<SimpleBean> data = new ArrayList<>();
                for (Entity_ChannelTwo itemNext : item.getChildren()) {
                    data.add(new SimpleBean(itemNext.getCode(), itemNext.getName(), itemNext));
                }
                sourceThrees = data;
                sourceThreeAdapter.setNewData(sourceThrees);
                sourceThreeAdapter.notifyDataSetChanged();

                sourceFourAdapter.setNewData(new ArrayList<>());
                sourceFourAdapter.notifyDataSetChanged();

            }
        });

        // 渠道来源
        sourceThreeList.setLayoutManager(new GridLayoutManager(mActivity, 3));
        sourceThreeAdapter = new Adapter_LeadFilterList(sourceThrees);
        sourceThreeList.setAdapter(sourceThreeAdapter);
        // 注册点击事件
        sourceThreeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (sourceThreeAdapter.getItem(position) == null)
                    return;

                for (SimpleBean item : sourceThreeAdapter.getData()) {
                    // Same single-choice rule, applied to the level-three grid.
                    item.select = item.id.equals(sourceThreeAdapter.getItem(position).id);
                }
                sourceThreeAdapter.notifyDataSetChanged();

                // 展现下一级列表
                findViewById(R.id.li_SourceFour).setVisibility(View.VISIBLE);

                // 四级不为空
                Entity_ChannelTwo item = (Entity_ChannelTwo) sourceThreeAdapter.getItem(position).object;
                // As with level two, this handler returns early without clearing level four when
                // the clicked item has no children.
                if (item == null || item.getChildren() == null || item.getChildren().size() == 0)
                    return;

                // The level-four beans carry Entity_ChannelThree objects. Nothing in this dialog
                // reads those objects back.
                List<SimpleBean> data = new ArrayList<>();
                for (Entity_ChannelThree itemNext : item.getChildren()) {
                    data.add(new SimpleBean(itemNext.getCode(), itemNext.getName(), itemNext));
                }
                sourceFours = data;
                sourceFourAdapter.setNewData(sourceFours);
                sourceThreeAdapter.notifyDataSetChanged();

            }
        });

        // 渠道来源
        sourceFourList.setLayoutManager(new GridLayoutManager(mActivity, 3));
        sourceFourAdapter = new Adapter_LeadFilterList(sourceFours);
        sourceFourList.setAdapter(sourceFourAdapter);
        // 注册点击事件
        sourceFourAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (sourceFourAdapter.getItem(position) == null)
                    return;

                for (SimpleBean item : sourceFourAdapter.getData()) {
                    // Level four is the end of the cascade, so a pick here only moves the
                    // selection.
                    item.select = item.id.equals(sourceFourAdapter.getItem(position).id);
                }
                sourceFourAdapter.notifyDataSetChanged();

            }
        });
    }

    // 日期选择
    private void showDateSelectDialog() {
        // The picker is created once and then reused. Its listener writes into this dialog's
        // fields, so reopening the picker keeps updating the same date field and stored dates.
        if (timeSelectDialog == null) {
            timeSelectDialog = new Dialog_DoubleTimeSelect(mActivity, "2017-01-01", initialStartDate, initialEndDate);
            timeSelectDialog.setDateListener(new Dialog_DoubleTimeSelect.OnDateSelectListener() {
                // Date格式 2017-02-14
                @Override
                public void onDateSelected(String beginDate, String endDate) {
                    ((TextView) findViewById(R.id.tv_SelectDate)).setText(beginDate.replace("-", "") + "-" + endDate.replace("-", ""));
                    // The date field shows both dates with their dashes removed, joined by a dash.
                    // For example, begin 2017-02-14 and end 2017-03-01 display as
                    // 20170214-20170301, while the stored values keep their dashes.
                    selectedStartDate = beginDate;
                    selectedEndDate = endDate;
                }
            });
            timeSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
        }

        // The isShowing check prevents a second show call while the picker is already on screen.
        // showBeginTime runs before each show.
        if (!timeSelectDialog.isShowing()) {
            timeSelectDialog.showBeginTime();
            timeSelectDialog.show();
        }
    }

    /**
     * 获取选择的数据项
     *
     * @param clickedViewId int
     * @return SimpleBean
     */
    public SimpleBean getSelectedBean(int clickedViewId) {
        // The codes are: 1 task subject, 2 grade, 3 brand one, 4 brand two, and 5 to 8 channel
        // levels one to four. The method returns the first item whose select flag is set. It
        // returns null when nothing is selected, when the list is empty, or when the code is
        // outside 1 to 8.
        switch (clickedViewId) {
            case 1:             // 任务主题
                for (SimpleBean item : taskSubjectAdapter.getData()) {
                    if (item.select)
                        return item;
                }
                return null;

            case 2:             // 意向等级
                for (SimpleBean item : gradeAdapter.getData()) {
                    if (item.select)
                        return item;
                }
                return null;

            case 3:             // 品牌一车型
                for (SimpleBean item : jarGvCarAdapter.getData()) {
                    if (item.select)
                        return item;
                }
                return null;

            case 4:             // 品牌二车型
                for (SimpleBean item : landGvCarAdapter.getData()) {
                    if (item.select)
                        return item;
                }
                return null;

            case 5:             // 渠道来源
                for (SimpleBean item : sourceOneAdapter.getData()) {
                    if (item.select)
                        return item;
                }
                return null;

            case 6:             // 线索渠道二级
                for (SimpleBean item : sourceTwoAdapter.getData()) {
                    if (item.select)
                        return item;
                }
                return null;

            case 7:             // 线索渠道三级
                for (SimpleBean item : sourceThreeAdapter.getData()) {
                    if (item.select)
                        return item;
                }
                return null;

            case 8:             // 线索渠道四级
                for (SimpleBean item : sourceFourAdapter.getData()) {
                    if (item.select)
                        return item;
                }
                return null;

            default:
                return null;
        }
    }

    /**
     * 清除当前已选择条件
     */
    public void clearAllSelections() {
        ((TextView) findViewById(R.id.tv_SelectDate)).setText("");
        ((TextView) findViewById(R.id.tv_SelectDate)).setHint("请选择");
        // Only the date field, the stored dates and the select flags are reset. The level-two to
        // level-four lists keep their entries, and their containers stay visible.
        selectedStartDate = "";
        selectedEndDate = "";

        for (SimpleBean item : taskSubjectAdapter.getData())
            item.select = false;
        taskSubjectAdapter.notifyDataSetChanged();

        for (SimpleBean item : gradeAdapter.getData())
            item.select = false;
        gradeAdapter.notifyDataSetChanged();

        for (SimpleBean item : jarGvCarAdapter.getData())
            item.select = false;
        jarGvCarAdapter.notifyDataSetChanged();

        for (SimpleBean item : landGvCarAdapter.getData())
            item.select = false;
        landGvCarAdapter.notifyDataSetChanged();

        for (SimpleBean item : sourceOneAdapter.getData())
            item.select = false;
        sourceOneAdapter.notifyDataSetChanged();

        for (SimpleBean item : sourceTwoAdapter.getData())
            item.select = false;
        sourceTwoAdapter.notifyDataSetChanged();

        for (SimpleBean item : sourceThreeAdapter.getData())
            item.select = false;
        sourceThreeAdapter.notifyDataSetChanged();

        for (SimpleBean item : sourceFourAdapter.getData())
            item.select = false;
        sourceFourAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the five top-level lists and hands each one to its adapter. The adapters exist only
     * after onCreate, so this must be called once the dialog has been shown. The level-two to
     * level-four lists are not set here; they come from level-one children.
     */
    public void setFilterData(List<SimpleBean> taskSubjects, List<SimpleBean> grades, List<SimpleBean> sourceOnes,List<SimpleBean> jarGvCars, List<SimpleBean> landGvCars) {
        this.taskSubjects = taskSubjects;
        this.grades = grades;
        this.sourceOnes = sourceOnes;
        this.jarGvCars = jarGvCars;
        this.landGvCars = landGvCars;

        taskSubjectAdapter.setNewData(taskSubjects);
        gradeAdapter.setNewData(grades);
        sourceOneAdapter.setNewData(sourceOnes);
        jarGvCarAdapter.setNewData(jarGvCars);
        landGvCarAdapter.setNewData(landGvCars);
    }

    @Override
    public void onClick(View v) {
        // Handles the empty-area tap, the clear and confirm buttons, and the date field. Clicks on
        // any other view fall through without effect.
        switch (v.getId()) {
            case R.id.empty_view:
                dismiss();
                break;

            case R.id.btn_Clear:        // 清除当前选择
                clearAllSelections();
                break;

            case R.id.btn_Confirm:      // 确认事件
                if (listener != null) {
                    // Brand one is checked first, and brand two is used only when brand one has no
                    // selection. With neither selected, empty code and name strings and a null car
                    // are passed. Channel codes 6, 7 and 8 (levels two to four) are sent, while
                    // the level-one pick (code 5) is not given to the listener.
                    SimpleBean jarItem = getSelectedBean(3);
                    SimpleBean landItem = getSelectedBean(4);
                    if (jarItem != null)
                        listener.onConfirm(selectedStartDate, selectedEndDate, getSelectedBean(1), getSelectedBean(2), "JAG", "品牌一", jarItem, getSelectedBean(6), getSelectedBean(7), getSelectedBean(8));
                    else if (landItem != null)
                        listener.onConfirm(selectedStartDate, selectedEndDate, getSelectedBean(1), getSelectedBean(2), "LAN", "品牌二", landItem, getSelectedBean(6), getSelectedBean(7), getSelectedBean(8));
                    else
                        listener.onConfirm(selectedStartDate, selectedEndDate, getSelectedBean(1), getSelectedBean(2), "", "", null, getSelectedBean(6), getSelectedBean(7), getSelectedBean(8));
                    // The dialog closes only after the listener has been called. Without a
                    // listener, pressing confirm leaves the dialog open.
                    dismiss();
                }
                break;

            case R.id.tv_SelectDate:        // 日期选择
                showDateSelectDialog();
                break;
        }
    }

    /**
     * 事件监听接口
     */
    public interface FilterConfirmListener {
        /**
         * The parameters arrive in a fixed order: dates, task subject, grade, car code, car name,
         * car bean, then the lead's channels one to three (source levels two to four). An
         * argument is null wherever nothing was selected.
         */
        void onConfirm(String startDate, String endDate, SimpleBean taskSubject, SimpleBean grade, String carCode, String carName, SimpleBean gvCar, SimpleBean sourceOne, SimpleBean sourceTwo, SimpleBean sourceThree);
    }
}
