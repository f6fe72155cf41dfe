/*
 * Shows a full-width, right-aligned filter panel for leads, where each filter is a three-column
 * grid of SimpleBean options, two date ranges are picked through cached range dialogs, and an
 * activity is chosen from a list fetched over HTTP. onCreate runs initViews, which builds every
 * adapter, so setFilterData can only be called after the dialog has been created. A click in any
 * grid marks one option selected by id, and the four source levels cascade so that each pick
 * rebuilds the next level from the chosen channel's children. The choices live in the beans'
 * select flags, the four date strings and the activity label's tag, and getSelectedBean reads the
 * flags back by a numeric type. Confirm passes everything to the registered
 * OnFilterConfirmListener and closes the dialog, while Clear resets the flags and the dates.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.adapter.lead.Adapter_LeadFilterList;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseDialog;
import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.entity.activity.Entity_Activity;
import com.jallara.crm.jlrcrm.entity.activity.Entity_ActivityList;
import com.jallara.crm.jlrcrm.entity.meta_data.channel.Entity_ChannelOne;
import com.jallara.crm.jlrcrm.entity.meta_data.channel.Entity_ChannelThree;
import com.jallara.crm.jlrcrm.entity.meta_data.channel.Entity_ChannelTwo;
import com.jallara.crm.jlrcrm.entity.meta_data.channel.Entity_ChannelZero;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.view.MyRecyclerView;
import com.jallara.crm.jlrcrm.widget.double_select_time.Dialog_DoubleTimeSelect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;

import org.json.JSONObject;

/**
 * Works as its own click listener: every tappable view set up in initViews sends its click to
 * onClick, which dispatches on the view id.
 */
public class LeadFilterDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Option lists behind the grids. Each one is the same list object its adapter was given, until
     * setFilterData or a source click swaps it for a new one.
     */
    protected List<SimpleBean> taskSubjectOptions;
    protected List<SimpleBean> leadStatusOptions;
    protected List<SimpleBean> gradeOptions;
    protected List<SimpleBean> sourceOneOptions;
    protected List<SimpleBean> sourceTwoOptions;
    protected List<SimpleBean> sourceThreeOptions;
    protected List<SimpleBean> sourceFourOptions;
    protected List<SimpleBean> jarGvCarOptions;
    protected List<SimpleBean> landGvCarOptions;
    /**
     * Both yes/no filters have fixed options with ids "1" and "0", so the selected bean's id is
     * the value that reaches the listener.
     */
    protected List<SimpleBean> isArrivalOptions;
    protected List<SimpleBean> isTestDriveOptions;
    protected Activity activity;
    /**
     * Empty strings mean "no range chosen". They stay empty until a date dialog reports a range,
     * and clearFilters sets them back to empty. They are passed to onConfirm unchanged, so the
     * listener gets "" when nothing was picked.
     */
    protected String selectDateFrom = "";
    protected String selectDateTo = "";
    protected String firstInviteDateFrom = "";
    protected String firstInviteDateTo = "";
    /**
     * Bounds handed to each date dialog when it is first built. A dialog is cached after that, so
     * changing these later has no effect on a date field that has already been opened once.
     */
    public String minDate;
    public String maxDate;

    /**
     * All adapters are created in initViews. Until onCreate has run they are null, and any method
     * that touches them (getSelectedBean, clearFilters, setFilterData) would fail before then.
     */
    private Adapter_LeadFilterList taskSubjectAdapter;
    private Adapter_LeadFilterList leadStatusAdapter;
    private Adapter_LeadFilterList gradeAdapter;
    private Adapter_LeadFilterList sourceOneAdapter;
    private Adapter_LeadFilterList sourceTwoAdapter;
    private Adapter_LeadFilterList sourceThreeAdapter;
    private Adapter_LeadFilterList sourceFourAdapter;
    private Adapter_LeadFilterList jarGvCarAdapter;
    private Adapter_LeadFilterList landGvCarAdapter;
    private Adapter_LeadFilterList isArrivalAdapter;
    /**
     * Despite its name, this adapter holds isTestDriveOptions and is bound to the test-drive grid.
     * getSelectedBean reads it as type 11 and clearFilters resets it.
     */
    private Adapter_LeadFilterList isTaskSubjectAdapter;

    private MyRecyclerView taskSubjectRecyclerView;
    private MyRecyclerView leadStatusRecyclerView;
    private MyRecyclerView gradeRecyclerView;
    private MyRecyclerView sourceOneRecyclerView;
    private MyRecyclerView sourceTwoRecyclerView;
    private MyRecyclerView sourceThreeRecyclerView;
    private MyRecyclerView sourceFourRecyclerView;
    private MyRecyclerView jarGvCarRecyclerView;
    private MyRecyclerView landGvCarRecyclerView;
    private MyRecyclerView isArrivalRecyclerView;
    private MyRecyclerView isTestDriveRecyclerView;
    private CheckBox collectionCheckBox;

    /**
     * One range dialog per date field, keyed by the TextView id that opened it. The dialog is
     * reused on later taps, so it keeps whatever state it had when it was last closed.
     */
    private Map<Integer, Dialog_DoubleTimeSelect> dateDialogs = new HashMap<>();

    /**
     * Uses the dialog_full style. Every option list starts out non-null, so the adapters built in
     * initViews always have data to bind, even before setFilterData is called.
     */
    public LeadFilterDialog(Activity activity) {
        super(activity, R.style.dialog_full);
        this.activity = activity;
        // Arrays.asList gives fixed-size lists. That works here because these lists are only read
        // and have their beans' flags changed, never grown or shrunk.
        isArrivalOptions = Arrays.asList(new SimpleBean("1", "是"), new SimpleBean("0", "否"));
        isTestDriveOptions = Arrays.asList(new SimpleBean("1", "是"), new SimpleBean("0", "否"));


        // Empty until setFilterData supplies real options. The source levels two to four are
        // filled only by the cascading click handlers.
        taskSubjectOptions = new ArrayList<>();
        gradeOptions = new ArrayList<>();
        leadStatusOptions = new ArrayList<>();
        jarGvCarOptions = new ArrayList<>();
        landGvCarOptions = new ArrayList<>();

        sourceOneOptions = new ArrayList<>();
        sourceTwoOptions = new ArrayList<>();
        sourceThreeOptions = new ArrayList<>();
        sourceFourOptions = new ArrayList<>();
    }

    /**
     * Called once from onCreate after setContentView, so every findViewById here resolves against
     * the inflated layout. Listeners that refer to adapters created further down, such as the
     * source-one handler using sourceTwoAdapter, are safe only because they run on user clicks,
     * after this method has finished.
     */
    private void initViews() {
        // The backdrop, both date fields, the checkbox, both buttons and the activity label all
        // route their clicks to onClick.
        this.findViewById(R.id.empty_view).setOnClickListener(this);
        this.findViewById(R.id.tv_SelectDate).setOnClickListener(this);
        this.findViewById(R.id.tv_FirstInviteDate).setOnClickListener(this);
        this.findViewById(R.id.check_Collection).setOnClickListener(this);
        this.findViewById(R.id.btn_Clear).setOnClickListener(this);
        this.findViewById(R.id.btn_Confirm).setOnClickListener(this);
        this.findViewById(R.id.tv_ActivityName).setOnClickListener(this);

        taskSubjectRecyclerView = (MyRecyclerView) findViewById(R.id.rv_TaskSubject);
        leadStatusRecyclerView = (MyRecyclerView) findViewById(R.id.rv_LeadStatus);
        gradeRecyclerView = (MyRecyclerView) findViewById(R.id.rv_Grade);
        sourceOneRecyclerView = (MyRecyclerView) findViewById(R.id.rv_SourceOne);
        sourceTwoRecyclerView = (MyRecyclerView) findViewById(R.id.rv_SourceTwo);
        sourceThreeRecyclerView = (MyRecyclerView) findViewById(R.id.rv_SourceThree);
        sourceFourRecyclerView = (MyRecyclerView) findViewById(R.id.rv_SourceFour);
        jarGvCarRecyclerView = (MyRecyclerView) findViewById(R.id.rv_JarGvCar);
        landGvCarRecyclerView = (MyRecyclerView) findViewById(R.id.rv_LandGvCar);
        isArrivalRecyclerView = (MyRecyclerView) findViewById(R.id.rv_IsArrival);
        isTestDriveRecyclerView = (MyRecyclerView) findViewById(R.id.rv_IsTestDrive);
        collectionCheckBox = (CheckBox) findViewById(R.id.check_Collection);


        // Every grid uses three columns. A list of seven options, for example, is laid out in rows
        // of 3, 3 and 1.
        taskSubjectRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        taskSubjectAdapter = new Adapter_LeadFilterList(taskSubjectOptions);
        taskSubjectRecyclerView.setAdapter(taskSubjectAdapter);
        // Single choice by id: the tapped bean's id is compared with every bean's id, so exactly
        // the matching beans get select = true. If two options shared an id, both would light up,
        // and getSelectedBean would return the first one. Tapping an option that is already
        // selected keeps it selected, so a choice can only be removed through clearFilters.
        taskSubjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (taskSubjectAdapter.getItem(position) != null) {
                    for (SimpleBean bean : taskSubjectAdapter.getData()) {
                        bean.select = bean.id.equals(taskSubjectAdapter.getItem(position).id);
                    }
                    taskSubjectAdapter.notifyDataSetChanged();
                }
            }
        });

        // Same single-choice pattern as the task-subject grid, applied to the fixed "1"/"0"
        // arrival options.
        isArrivalRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        isArrivalAdapter = new Adapter_LeadFilterList(isArrivalOptions);
        isArrivalRecyclerView.setAdapter(isArrivalAdapter);
        isArrivalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isArrivalAdapter.getItem(position) != null) {
                    for (SimpleBean bean : isArrivalAdapter.getData()) {
                        bean.select = bean.id.equals(isArrivalAdapter.getItem(position).id);
                    }
                    isArrivalAdapter.notifyDataSetChanged();
                }
            }
        });

        // The test-drive grid is wired to isTaskSubjectAdapter, which is why getSelectedBean(11)
        // returns the test-drive choice.
        isTestDriveRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        isTaskSubjectAdapter = new Adapter_LeadFilterList(isTestDriveOptions);
        isTestDriveRecyclerView.setAdapter(isTaskSubjectAdapter);
        isTaskSubjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isTaskSubjectAdapter.getItem(position) != null) {
                    for (SimpleBean bean : isTaskSubjectAdapter.getData()) {
                        bean.select = bean.id.equals(isTaskSubjectAdapter.getItem(position).id);
                    }
                    isTaskSubjectAdapter.notifyDataSetChanged();
                }
            }
        });


        // Grade grid with single choice. getSelectedBean(2) reads it back.
        gradeRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        gradeAdapter = new Adapter_LeadFilterList(gradeOptions);
        gradeRecyclerView.setAdapter(gradeAdapter);
        gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (gradeAdapter.getItem(position) != null) {
                    for (SimpleBean bean : gradeAdapter.getData()) {
                        bean.select = bean.id.equals(gradeAdapter.getItem(position).id);
                    }
                    gradeAdapter.notifyDataSetChanged();
                }
            }
        });

        jarGvCarRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        jarGvCarAdapter = new Adapter_LeadFilterList(jarGvCarOptions);
        jarGvCarRecyclerView.setAdapter(jarGvCarAdapter);
        // The two model-series grids are mutually exclusive. Picking here first deselects every
        // option in the other grid and refreshes it, so at most one of getSelectedBean(3) and
        // getSelectedBean(4) is non-null after a click.
        jarGvCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (jarGvCarAdapter.getItem(position) != null) {
                    for (SimpleBean bean : landGvCarAdapter.getData()) {
                        bean.select = false;
                    }
                    landGvCarAdapter.notifyDataSetChanged();

                    for (SimpleBean bean : jarGvCarAdapter.getData()) {
                        bean.select = bean.id.equals(jarGvCarAdapter.getItem(position).id);
                    }
                    jarGvCarAdapter.notifyDataSetChanged();
                }
            }
        });

        landGvCarRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        landGvCarAdapter = new Adapter_LeadFilterList(landGvCarOptions);
        landGvCarRecyclerView.setAdapter(landGvCarAdapter);
        // The mirror of the handler above: a pick here clears the first series grid before marking
        // the tapped option.
        landGvCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (landGvCarAdapter.getItem(position) != null) {
                    for (SimpleBean bean : jarGvCarAdapter.getData()) {
                        bean.select = false;
                    }
                    jarGvCarAdapter.notifyDataSetChanged();

                    for (SimpleBean bean : landGvCarAdapter.getData()) {
                        bean.select = bean.id.equals(landGvCarAdapter.getItem(position).id);
                    }
                    landGvCarAdapter.notifyDataSetChanged();
                }
            }
        });


        // Lead status grid with single choice, read back as type 5.
        leadStatusRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        leadStatusAdapter = new Adapter_LeadFilterList(leadStatusOptions);
        leadStatusRecyclerView.setAdapter(leadStatusAdapter);
        leadStatusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (leadStatusAdapter.getItem(position) != null) {
                    for (SimpleBean bean : leadStatusAdapter.getData()) {
                        bean.select = bean.id.equals(leadStatusAdapter.getItem(position).id);
                    }
                    leadStatusAdapter.notifyDataSetChanged();
                }
            }
        });

        sourceOneRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        sourceOneAdapter = new Adapter_LeadFilterList(sourceOneOptions);
        sourceOneRecyclerView.setAdapter(sourceOneAdapter);
        // Picking a level-one source reveals the level-two section and rebuilds its options from
        // the chosen channel's children. Levels three and four are emptied, so no stale lower
        // choice survives a change higher up. If the chosen channel has no children, the lower
        // lists are emptied.
        sourceOneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (sourceOneAdapter.getItem(position) != null) {
                    for (SimpleBean bean : sourceOneAdapter.getData()) {
                        bean.select = bean.id.equals(sourceOneAdapter.getItem(position).id);
                    }
                    sourceOneAdapter.notifyDataSetChanged();

                    //更新来源下级列表
                    findViewById(R.id.li_SourceTwo).setVisibility(View.VISIBLE);
                    // The cast expects each level-one option's object to be an Entity_ChannelZero
                    // or null. Any other type would throw a ClassCastException here, and a null
                    // object takes the else branch.
                    Entity_ChannelZero entity = (Entity_ChannelZero) sourceOneAdapter.getItem(position).object;
                    if (entity != null && entity.getChildren() != null && entity.getChildren().size() > 0) {
                        List<SimpleBean> options = new ArrayList<>();
                        for (Entity_ChannelOne item : entity.getChildren()) {
                            // Each child's code becomes the option id that the single-choice
                            // comparison and the listener see, and the child entity is kept in
                            // object so the next level can read its children.
                            options.add(new SimpleBean(item.getCode(), item.getName(), item));
                        }
                        sourceTwoOptions = options;
                        sourceTwoAdapter.setNewData(sourceTwoOptions);
                        sourceTwoAdapter.notifyDataSetChanged();

                        sourceThreeAdapter.setNewData(new ArrayList<>());
                        sourceThreeAdapter.notifyDataSetChanged();
                        sourceFourAdapter.setNewData(new ArrayList<>());
                        sourceFourAdapter.notifyDataSetChanged();
                    } else {
                        sourceTwoOptions = new ArrayList<>();
                        sourceTwoAdapter.setNewData(sourceTwoOptions);
                        sourceThreeAdapter.setNewData(new ArrayList<>());
                        sourceFourAdapter.setNewData(new ArrayList<>());
                    }
                }
            }
        });

        // Level two is empty until a level-one option is tapped, because its data comes only from
        // that handler.
        sourceTwoRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        sourceTwoAdapter = new Adapter_LeadFilterList(sourceTwoOptions);
        sourceTwoRecyclerView.setAdapter(sourceTwoAdapter);
        // A level-two pick reveals level three and, only when the chosen channel has children,
        // replaces level three with them and empties level four. Level one and its selection are
        // left unchanged.
        sourceTwoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (sourceTwoAdapter.getItem(position) != null) {
                    for (SimpleBean bean : sourceTwoAdapter.getData()) {
                        bean.select = bean.id.equals(sourceTwoAdapter.getItem(position).id);
                    }
                    sourceTwoAdapter.notifyDataSetChanged();

                    //更新来源下级列表
                    findViewById(R.id.li_SourceThree).setVisibility(View.VISIBLE);
                    // The object must be an Entity_ChannelOne, as the level-one handler stores.
                    Entity_ChannelOne entity = (Entity_ChannelOne) sourceTwoAdapter.getItem(position).object;
                    if (entity != null && entity.getChildren() != null && entity.getChildren().size() > 0) {
                        List<SimpleBean> options = new ArrayList<>();
                        for (Entity_ChannelTwo item : entity.getChildren()) {
                            options.add(new SimpleBean(item.getCode(), item.getName(), item));
                        }
                        sourceThreeOptions = options;
                        sourceThreeAdapter.setNewData(sourceThreeOptions);
                        sourceThreeAdapter.notifyDataSetChanged();

                        sourceFourAdapter.setNewData(new ArrayList<>());
                        sourceFourAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // Level three is filled only by the level-two handler, or emptied by the level-one
        // handler.
        sourceThreeRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        sourceThreeAdapter = new Adapter_LeadFilterList(sourceThreeOptions);
        sourceThreeRecyclerView.setAdapter(sourceThreeAdapter);
        // A level-three pick reveals level four and, when the chosen channel has children,
        // rebuilds level four's options from them.
        sourceThreeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (sourceThreeAdapter.getItem(position) != null) {
                    for (SimpleBean bean : sourceThreeAdapter.getData()) {
                        bean.select = bean.id.equals(sourceThreeAdapter.getItem(position).id);
                    }
                    sourceThreeAdapter.notifyDataSetChanged();

                    //更新来源下级列表
                    findViewById(R.id.li_SourceFour).setVisibility(View.VISIBLE);
                    Entity_ChannelTwo entity = (Entity_ChannelTwo) sourceThreeAdapter.getItem(position).object;
                    if (entity != null && entity.getChildren() != null && entity.getChildren().size() > 0) {
                        List<SimpleBean> options = new ArrayList<>();
                        for (Entity_ChannelThree item : entity.getChildren()) {
                            // The empty-string concatenation turns the child's code into a String
                            // for the id, so the equals check in the single-choice loop compares
                            // strings.
                            options.add(new SimpleBean(item.getCode() + "", item.getName(), item));
                        }
                        sourceFourOptions = options;
                        sourceFourAdapter.setNewData(sourceFourOptions);
                        sourceThreeAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // Level four is the last level: its handler only marks the choice and loads nothing
        // further.
        sourceFourRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        sourceFourAdapter = new Adapter_LeadFilterList(sourceFourOptions);
        sourceFourRecyclerView.setAdapter(sourceFourAdapter);
        // Single choice among the level-four options, read back as type 8.
        sourceFourAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (sourceFourAdapter.getItem(position) != null) {
                    for (SimpleBean bean : sourceFourAdapter.getData()) {
                        bean.select = bean.id.equals(sourceFourAdapter.getItem(position).id);
                    }
                    sourceFourAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Called from the date dialog callback with the raw begin and end strings the dialog reports.
     */
    private void setSelectDate(String selectDateFrom, String selectDateTo) {
        this.selectDateFrom = selectDateFrom;
        this.selectDateTo = selectDateTo;
    }

    /**
     * Stores the first-invite range. On confirm these values fill the listener's arrival date
     * parameters.
     */
    private void setFirstInviteDate(String firstInviteDateFrom, String firstInviteDateTo) {
        this.firstInviteDateFrom = firstInviteDateFrom;
        this.firstInviteDateTo = firstInviteDateTo;
    }

    /**
     * Looks up the cached dialog for this field and builds it on first use. The TextView whose id
     * is the key shows the chosen range, and the callback stores it in this dialog's fields.
     */
    private void showDateDialog(Integer viewId, BiConsumer<String, String> callback) {
        Dialog_DoubleTimeSelect dialog = dateDialogs.get(viewId);
        if (null == dialog) {
            // The second argument is a fixed earliest date. minDate and maxDate are read only now,
            // when this field's dialog is first built.
            dialog = new Dialog_DoubleTimeSelect(
                    activity,
                    "2017-01-01",
                    minDate,
                    maxDate
            );
            dialog.setDateListener(new Dialog_DoubleTimeSelect.OnDateSelectListener() {
                @Override
                public void onDateSelected(String beginTime, String endTime) {
                    ((TextView) findViewById(viewId)).setText(beginTime.replace("-", "") + "-" + endTime.replace("-", ""));
                    // The stored values keep the dialog's original dashed format. Only the
                    // displayed text is compacted.
                    callback.accept(beginTime, endTime);
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
            dateDialogs.put(viewId, dialog);
        }

        // Prevents a second show call when the field is tapped again while its dialog is already
        // open.
        if (!dialog.isShowing()) {
            // Each opening starts on the begin-time step, even when the cached dialog was last
            // closed on the end step.
            dialog.showBeginTime();
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_SelectDate:
                // Each date field passes a setter as the callback, so the same showDateDialog code
                // fills either pair of fields.
                this.showDateDialog(R.id.tv_SelectDate, (beginTime, endTime) -> {
                    this.setSelectDate(beginTime, endTime);
                });
                break;
            case R.id.tv_FirstInviteDate:
                this.showDateDialog(R.id.tv_FirstInviteDate, (beginTime, endTime) -> {
                    this.setFirstInviteDate(beginTime, endTime);
                });
                break;
            case R.id.tv_ActivityName:
                // The dialog's context is cast to Activity for the picker, and the dealer code is
                // read from the shared config at the moment of the click.
                showActivityPicker(
                        (Activity) this.context,
                        app.endpoint.SalesToolkitConfig.dealerData.getCode());
                break;
            case R.id.btn_Clear:
                clearFilters();
                break;
            // The empty area beside the panel closes the dialog without changing any selection, so
            // reopening the same instance shows the previous choices.
            case R.id.empty_view:
                dismiss();
                break;
            case R.id.btn_Confirm:
                // With no listener registered, Confirm does nothing and the dialog stays open.
                if (listener != null) {
                    // Type 3 is the first series grid and type 4 the second, as mapped in
                    // getSelectedBean.
                    SimpleBean jagBean = getSelectedBean(3);
                    SimpleBean lanBean = getSelectedBean(4);
                    // A Jaguar selection takes precedence and sends "JAG". Otherwise a Land Rover
                    // selection sends "LAN". With neither, an empty model type and a null option
                    // are sent. The level-one source (type 9) is never passed on, only levels two
                    // to four. The first-invite range goes in the arrival date slots, and the
                    // chosen activity's campaign code is read back from the label's tag.
                    if (jagBean != null) {
                        listener.onConfirm(
                                selectDateFrom,
                                selectDateTo,
                                getSelectedBean(1),  //任务主题
                                getSelectedBean(2),  //等级
                                "JAG",               //车型
                                jagBean,             //捷豹
                                getSelectedBean(5),  //线索状态
                                getSelectedBean(6),  //来源2
                                getSelectedBean(7),  //来源3
                                getSelectedBean(8),  //来源4
                                getSelectedBean(10), //是否到店
                                firstInviteDateFrom, //首次邀约时间起
                                firstInviteDateTo,   //首次邀约时间止
                                getSelectedBean(11), //是否试乘试驾
                                null,
                                (String) findViewById(R.id.tv_ActivityName).getTag()

                        );
                    } else {
                        if (lanBean != null) {
                            listener.onConfirm(
                                    selectDateFrom,
                                    selectDateTo,
                                    getSelectedBean(1),  //任务主题
                                    getSelectedBean(2),  //等级
                                    "LAN",               //车型
                                    lanBean,             //路虎
                                    getSelectedBean(5),  //线索状态
                                    getSelectedBean(6),  //来源2
                                    getSelectedBean(7),  //来源3
                                    getSelectedBean(8),  //来源4
                                    getSelectedBean(10), //是否到店
                                    firstInviteDateFrom, //首次邀约时间起
                                    firstInviteDateTo,   //首次邀约时间止
                                    getSelectedBean(11),  //是否试乘试驾
                                    null,
                                    (String) findViewById(R.id.tv_ActivityName).getTag()

                            );
                        } else {
                            listener.onConfirm(
                                    selectDateFrom,
                                    selectDateTo,
                                    getSelectedBean(1),  //任务主题
                                    getSelectedBean(2),  //等级
                                    "",                  //车型
                                    null,
                                    getSelectedBean(5),  //线索状态
                                    getSelectedBean(6),  //来源2
                                    getSelectedBean(7),  //来源3
                                    getSelectedBean(8),  //来源4
                                    getSelectedBean(10), //是否到店
                                    firstInviteDateFrom, //首次邀约时间起
                                    firstInviteDateTo,   //首次邀约时间止
                                    getSelectedBean(11),  //是否试乘试驾
                                    null,
                                    (String) findViewById(R.id.tv_ActivityName).getTag()

                            );
                        }
                    }

                    // Reached only after one of the three onConfirm calls has returned.
                    dismiss();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_leads_filter_new);

        //设置对话框宽度为屏幕宽度
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = display.getWidth();
        getWindow().setAttributes(layoutParams);

        //设置对话框位置在右侧
        getWindow().setGravity(Gravity.RIGHT);
        //设置点击对话框框外区域可以关闭对话框
        setCanceledOnTouchOutside(true);

        // Last step of onCreate. From here on the adapters exist and setFilterData, clearFilters
        // and getSelectedBean can be used.
        initViews();
    }

    /**
     * Fetches in-progress activities for the dealer and, on success, opens a single-choice list of
     * them. Choosing one writes the name into the activity label and the campaign code into its
     * tag, which Confirm reads back. The parameter named activity shadows the field with the same
     * name.
     */
    public void showActivityPicker(final Activity activity, String dealerCode) {
        // TreeMap keeps the form parameters sorted by key, so they are always sent in the same
        // order.
        final TreeMap<String, Object> paramsMap = new TreeMap<>();
        paramsMap.put("dealerCode", dealerCode);
        paramsMap.put("status", "In Progress");
        // Only the first page of up to 200 activities is requested, so any activities beyond that
        // are never offered.
        paramsMap.put("pageNo", 1);
        paramsMap.put("pageSize", 200);

        HttpRequestHelper.postForm(
                "https://api.example",
                "/campaign-admin/internal/campaign/v1/activityPageList",
                paramsMap,
                new ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws Exception {
                        // Only the "data" object of the response is parsed into the activity list.
                        Entity_ActivityList entityActivityList = ApiClient.parseJsonObject(
                                jsonObject.getJSONObject("data"),
                                Entity_ActivityList.class
                        );
                        // A missing or empty list opens no picker and shows no message, so the
                        // label keeps its previous text and tag.
                        if (entityActivityList != null && entityActivityList.getList() != null && entityActivityList.getList().size() > 0) {
                            List<SimpleBean> options = new ArrayList<>();
                            for (Entity_Activity item : entityActivityList.getList()) {
                                // The campaign code becomes the option id and the name its label.
                                // The full entity rides along in object so the chooser callback
                                // can read both fields.
                                options.add(new SimpleBean(
                                        item.getCampaignCode(),
                                        item.getName(),
                                        item
                                ));
                            }
                            // The chooser is a separate dialog opened on top of this one, and its
                            // callback updates this dialog's views through LeadFilterDialog.this.
                            SingleChooseDialog dialog = new SingleChooseDialog(activity, options, new SingleChooseDialog.OnItemChosenListener() {
                                @Override
                                public void onItemChosen(SimpleBean bean) {
                                    // This local variable named activity shadows the method
                                    // parameter and is the chosen Entity_Activity, not an Android
                                    // Activity.
                                    Entity_Activity activity = (Entity_Activity) bean.object;
                                    ((TextView) LeadFilterDialog.this.findViewById(R.id.tv_ActivityName)).setText(activity.getName());
                                    // The tag, not the visible text, carries the campaign code
                                    // that Confirm passes as the last onConfirm argument.
                                    LeadFilterDialog.this.findViewById(R.id.tv_ActivityName).setTag(activity.getCampaignCode());
                                }
                            });
                            dialog.show();
                        }
                    }

                    @Override
                    public void onError(String errcode, String errmsg) throws Exception {
                        // A failed request only shows the server's message as a short toast. No
                        // picker opens and nothing else changes.
                        ToastUtil.showShortToast(activity, errmsg);
                    }
                });
    }

    /**
     * Maps a numeric type to one grid and returns the first bean whose select flag is set, or null
     * if none is. For example, getSelectedBean(6) scans the level-two source options. An unknown
     * type, such as 0 or 12, matches no case and also returns null.
     */
    public SimpleBean getSelectedBean(int type) {
        switch (type) {
            case 1:
                for (SimpleBean bean : taskSubjectAdapter.getData()) {
                    if (bean.select) return bean;
                }
                break;
            case 2:
                for (SimpleBean bean : gradeAdapter.getData()) {
                    if (bean.select) return bean;
                }
                break;
            case 3:
                for (SimpleBean bean : jarGvCarAdapter.getData()) {
                    if (bean.select) return bean;
                }
                break;
            case 4:
                for (SimpleBean bean : landGvCarAdapter.getData()) {
                    if (bean.select) return bean;
                }
                break;
            case 5:
                for (SimpleBean bean : leadStatusAdapter.getData()) {
                    if (bean.select) return bean;
                }
                break;
            case 6:
                for (SimpleBean bean : sourceTwoAdapter.getData()) {
                    if (bean.select) return bean;
                }
                break;
            case 7:
                for (SimpleBean bean : sourceThreeAdapter.getData()) {
                    if (bean.select) return bean;
                }
                break;
            case 8:
                for (SimpleBean bean : sourceFourAdapter.getData()) {
                    if (bean.select) return bean;
                }
                break;
            // Type 9 reads the level-one source grid, the only grid that has its own type but is
            // never passed to onConfirm.
            case 9:
                for (SimpleBean bean : sourceOneAdapter.getData()) {
                    if (bean.select) return bean;
                }
                break;
            case 10:
                for (SimpleBean bean : isArrivalAdapter.getData()) {
                    if (bean.select) return bean;
                }
                break;
            // Type 11 reads isTaskSubjectAdapter, which holds the test-drive options.
            case 11:
                for (SimpleBean bean : isTaskSubjectAdapter.getData()) {
                    if (bean.select) return bean;
                }
                break;
        }
        // Reached when the chosen grid has no selected bean or the type is not mapped.
        return null;
    }

    /**
     * Arguments are positional: the three onConfirm calls rely on this exact order, so adding or
     * moving a parameter means updating all three call sites in onClick.
     */
    public interface OnFilterConfirmListener {
        void onConfirm(
                String dateFrom,
                String dateTo,
                SimpleBean taskSubject,
                SimpleBean grade,
                String carModelType,
                SimpleBean carModelOption,
                SimpleBean leadStatus,
                SimpleBean sourceTwo,
                SimpleBean sourceThree,
                SimpleBean sourceFour,
                SimpleBean isArrive,
                String isArriveDateFrom,
                String isArriveDateTo,
                SimpleBean isTestDrive,
                String isTestDriveDateFrom,
                String isTestDriveDateTo
        );
    }

    /**
     * Setting a new listener replaces the previous one. Passing null makes Confirm do nothing.
     */
    public void setListener(OnFilterConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Read by onClick at the moment Confirm is tapped, so a listener set while the dialog is open
     * still takes effect.
     */
    public OnFilterConfirmListener listener;

    /**
     * Resets both date ranges to empty, blanks their fields and restores their hint, then clears
     * the select flag in every grid and refreshes it. The option lists themselves, including the
     * cascaded source levels, keep their contents. The cached date dialogs are not rebuilt.
     */
    public void clearFilters() {
        selectDateFrom = "";
        selectDateTo = "";
        ((TextView) this.findViewById(R.id.tv_SelectDate)).setText("");
        ((TextView) this.findViewById(R.id.tv_SelectDate)).setHint("请选择");

        // The first-invite range is cleared the same way as the select-date range, so Confirm
        // sends "" for both afterwards.
        firstInviteDateFrom = "";
        firstInviteDateTo = "";
        ((TextView) this.findViewById(R.id.tv_FirstInviteDate)).setText("");
        ((TextView) this.findViewById(R.id.tv_FirstInviteDate)).setHint("请选择");

        // Each grid is deselected and then refreshed, so the checked state disappears on screen
        // right away.
        for (SimpleBean bean : taskSubjectAdapter.getData()) {
            bean.select = false;
        }
        taskSubjectAdapter.notifyDataSetChanged();

        for (SimpleBean bean : isArrivalAdapter.getData()) {
            bean.select = false;
        }
        isArrivalAdapter.notifyDataSetChanged();

        for (SimpleBean bean : isTaskSubjectAdapter.getData()) {
            bean.select = false;
        }
        isTaskSubjectAdapter.notifyDataSetChanged();

        for (SimpleBean bean : gradeAdapter.getData()) {
            bean.select = false;
        }
        gradeAdapter.notifyDataSetChanged();

        for (SimpleBean bean : jarGvCarAdapter.getData()) {
            bean.select = false;
        }
        jarGvCarAdapter.notifyDataSetChanged();

        for (SimpleBean bean : landGvCarAdapter.getData()) {
            bean.select = false;
        }
        landGvCarAdapter.notifyDataSetChanged();

        for (SimpleBean bean : leadStatusAdapter.getData()) {
            bean.select = false;
        }
        leadStatusAdapter.notifyDataSetChanged();

        for (SimpleBean bean : sourceTwoAdapter.getData()) {
            bean.select = false;
        }
        sourceTwoAdapter.notifyDataSetChanged();

        for (SimpleBean bean : sourceThreeAdapter.getData()) {
            bean.select = false;
        }
        sourceThreeAdapter.notifyDataSetChanged();

        // The level-one grid is deselected too, while the lower levels keep the options loaded
        // from the last level-one pick.
        for (SimpleBean bean : sourceOneAdapter.getData()) {
            bean.select = false;
        }
        sourceOneAdapter.notifyDataSetChanged();

        for (SimpleBean bean : sourceFourAdapter.getData()) {
            bean.select = false;
        }
        sourceFourAdapter.notifyDataSetChanged();
    }


    /**
     * Must be called after onCreate, because it uses the adapters that initViews creates. It
     * replaces the six caller-supplied lists, which makes the caller's beans and their select
     * flags the dialog's state, and rebinds the two fixed yes/no lists. Source levels two to four
     * are left as they are, because they come only from the cascading clicks.
     */
    public void setFilterData(
            List<SimpleBean> taskSubjectOptions,
            List<SimpleBean> gradeOptions,
            List<SimpleBean> leadStatusOptions,
            List<SimpleBean> sourceOneOptions,
            List<SimpleBean> jarGvCarOptions,
            List<SimpleBean> landGvCarOptions
    ) {
        // The fields are reassigned so they keep pointing at the lists the adapters display.
        this.taskSubjectOptions = taskSubjectOptions;
        this.gradeOptions = gradeOptions;
        this.leadStatusOptions = leadStatusOptions;
        this.sourceOneOptions = sourceOneOptions;
        this.jarGvCarOptions = jarGvCarOptions;
        this.landGvCarOptions = landGvCarOptions;

        taskSubjectAdapter.setNewData(taskSubjectOptions);
        gradeAdapter.setNewData(gradeOptions);
        leadStatusAdapter.setNewData(leadStatusOptions);
        sourceOneAdapter.setNewData(sourceOneOptions);
        jarGvCarAdapter.setNewData(jarGvCarOptions);
        landGvCarAdapter.setNewData(landGvCarOptions);

        // Rebinding the fixed lists reuses the same bean objects, so a yes/no choice made earlier
        // stays selected.
        isArrivalAdapter.setNewData(isArrivalOptions);
        isTaskSubjectAdapter.setNewData(isTestDriveOptions);
    }

}
