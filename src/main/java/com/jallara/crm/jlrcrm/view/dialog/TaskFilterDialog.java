/*
 * Builds a side filter panel for a task list: nine single-choice grids plus a date range and a
 * task type, all handed to a FilterListener on confirm. Lists arrive through setFilterData, which
 * needs onCreate to have run, since initViews creates the adapters. Each choice lives in a
 * SimpleBean's select flag; getSelectedItem reads it back by a numeric type code and clearFilters
 * resets it. The two car-line grids exclude each other. The four source grids form a chain:
 * picking a node fills the next grid with its children and, at the first level, empties the deeper
 * ones.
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
import com.jallara.crm.jlrcrm.base.LeadSelectDialog;
import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.entity.meta_data.channel.Entity_ChannelOne;
import com.jallara.crm.jlrcrm.entity.meta_data.channel.Entity_ChannelThree;
import com.jallara.crm.jlrcrm.entity.meta_data.channel.Entity_ChannelTwo;
import com.jallara.crm.jlrcrm.entity.meta_data.channel.Entity_ChannelZero;
import com.jallara.crm.jlrcrm.entity.meta_data.meta.Entity_Children;
import com.jallara.crm.jlrcrm.view.MyRecyclerView;
import com.jallara.crm.jlrcrm.widget.double_select_time.Dialog_DoubleTimeSelect;

import java.util.ArrayList;
import java.util.List;

public class TaskFilterDialog extends LeadSelectDialog implements View.OnClickListener {
    /**
     * Created on the first date click and reused afterwards, so the same picker instance is shown
     * on every later click.
     */
    private Dialog_DoubleTimeSelect timeDialog;
    /**
     * Null until setListener or a direct assignment; while null, the confirm button does nothing
     * and the panel stays open.
     */
    public FilterListener listener;
    /**
     * Read only when the picker is first built, so changing them after the first date click has no
     * effect on it.
     */
    public String defaultStartDate, defaultEndDate;

    private TextView taskOwnerText;
    private MyRecyclerView taskSubjectView, gradeView,jarGvCarView,landGvCarView, sourceOneView, sourceTwoView, sourceThreeView, sourceFourView, ownerView;
    private Adapter_LeadFilterList taskSubjectAdapter, gradeAdapter, jarGvCarAdapter,landGvCarAdapter, sourceOneAdapter, sourceTwoAdapter, sourceThreeAdapter, sourceFourAdapter, ownerAdapter;
    /**
     * Set only in onMetaChildSelected and reset to null by clearFilters; passed unchanged to the
     * listener as taskType.
     */
    private SimpleBean selectedTaskType;

    protected Activity activity;
    /**
     * The fields start as empty lists that initViews hands to the adapters; setFilterData and the
     * source click handlers later swap in new lists. Selections are read through the adapters'
     * getData, not through these fields.
     */
    protected List<SimpleBean> taskSubjects = new ArrayList<>(),
            grades = new ArrayList<>(),
            jarGvCars = new ArrayList<>(),
            landGvCars = new ArrayList<>(),
            sourceOnes = new ArrayList<>(),
            sourceTwos = new ArrayList<>(),
            sourceThrees = new ArrayList<>(),
            sourceFours = new ArrayList<>(),
            owners = new ArrayList<>();
    /**
     * Empty strings mean no date range. They are filled by the picker callback and reset by
     * clearFilters.
     */
    protected String selectedStartDate = "", selectedEndDate = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_view:
                dismiss();
                break;
            case R.id.tv_SelectDate:
                showDateDialog();
                break;
            case R.id.tv_SelectTaskType:
                // selectedTaskType is set only in onMetaChildSelected, overridden at the end of
                // this class.
                showMetaChildren(activity,"meta","task_type",0);
                break;
            case R.id.btn_Clear:
                clearFilters();
                break;
            case R.id.btn_Confirm:
                if (listener != null) {
                    // The first car list is checked before the second. If both held a selected
                    // item, which can happen when the beans given to setFilterData already carry
                    // flags, the first list wins.
                    SimpleBean selectedJarCar = getSelectedItem(3);
                    SimpleBean selectedLandCar = getSelectedItem(4);
                    if (selectedJarCar != null) {
                        // Type codes passed to getSelectedItem: 1 subject, 2 grade, 6, 7 and 9 source
                        // levels two to four, the channels one to three of a lead, 8 owner.
                        listener.onFilterConfirmed(selectedStartDate,
                                selectedEndDate,
                                selectedTaskType,
                                getSelectedItem(1),
                                getSelectedItem(2),
                                "JAG", "捷豹",
                                selectedJarCar,
                                getSelectedItem(6),
                                getSelectedItem(7),
                                getSelectedItem(9),
                                getSelectedItem(8));
                    }else if(selectedLandCar != null){
                        // Same call as above, except that the code, name pair and bean come from
                        // the second car-line list.
                        listener.onFilterConfirmed(selectedStartDate,
                                selectedEndDate,
                                selectedTaskType,
                                getSelectedItem(1),
                                getSelectedItem(2),
                                "LAN", "路虎",
                                selectedLandCar,
                                getSelectedItem(6),
                                getSelectedItem(7),
                                getSelectedItem(9),
                                getSelectedItem(8));
                    }
                    else {
                        // With neither car list selected, empty code and name strings and a null
                        // car line are sent, so the listener can tell that no car filter was
                        // chosen.
                        listener.onFilterConfirmed(selectedStartDate,
                                selectedEndDate,
                                selectedTaskType,
                                getSelectedItem(1),
                                getSelectedItem(2),
                                "","",
                                null,
                                getSelectedItem(6),
                                getSelectedItem(7),
                                getSelectedItem(9),
                                getSelectedItem(8));
                    }
                    // The panel closes only after the callback returns; an exception thrown by the
                    // listener leaves it open.
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the style is applied here. The layout and adapters are set up in onCreate, so
     * setFilterData, getSelectedItem and clearFilters must wait until the dialog has been created,
     * for example after the first show().
     */
    public TaskFilterDialog(Activity context) {
        super(context, R.style.dialog_full);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_task_list_filter_new);

        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Full display width with right gravity anchors the panel on the right edge; empty_view in
        // the layout serves as the tap area that closes it.
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.RIGHT);

        setCanceledOnTouchOutside(true);

        initViews();
    }

    /**
     * Wires the five click targets to onClick, then gives each grid three columns and an
     * Adapter_LeadFilterList over its backing list. The sourceOne handler uses the sourceTwo,
     * sourceThree and sourceFour adapters, which are assigned further down. This works because a
     * handler runs only on a later click, never while this method is still running.
     */
    private void initViews() {
        findViewById(R.id.empty_view).setOnClickListener(this);
        findViewById(R.id.tv_SelectDate).setOnClickListener(this);
        findViewById(R.id.tv_SelectTaskType).setOnClickListener(this);
        findViewById(R.id.btn_Clear).setOnClickListener(this);
        findViewById(R.id.btn_Confirm).setOnClickListener(this);

        taskSubjectView = (MyRecyclerView) findViewById(R.id.rv_TaskSubject);
        gradeView = (MyRecyclerView) findViewById(R.id.rv_Grade);
        jarGvCarView = (MyRecyclerView) findViewById(R.id.rv_JarGvCar);
        landGvCarView = (MyRecyclerView) findViewById(R.id.rv_LandGvCar);
        sourceOneView = (MyRecyclerView) findViewById(R.id.rv_SourceOne);
        sourceTwoView = (MyRecyclerView) findViewById(R.id.rv_SourceTwo);
        sourceThreeView = (MyRecyclerView) findViewById(R.id.rv_SourceThree);
        sourceFourView = (MyRecyclerView) findViewById(R.id.rv_SourceFour);
        taskOwnerText = (TextView) findViewById(R.id.tv_TaskOwner);
        ownerView = (MyRecyclerView) findViewById(R.id.rv_Owner);

        taskSubjectView.setLayoutManager(new GridLayoutManager(activity, 3));
        taskSubjectAdapter = new Adapter_LeadFilterList(taskSubjects);
        taskSubjectView.setAdapter(taskSubjectAdapter);
        // Single choice: every item's flag is set from an id comparison with the clicked item, so
        // the clicked one turns on and the rest turn off. Clicking the selected item again keeps
        // it selected. Items sharing an id are selected together, and getSelectedItem then returns
        // the first of them.
        taskSubjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (taskSubjectAdapter.getItem(position) != null) {
                    for (SimpleBean item : taskSubjectAdapter.getData()) {
                        item.select = item.id.equals(taskSubjectAdapter.getItem(position).id);
                    }
                    taskSubjectAdapter.notifyDataSetChanged();
                }
            }
        });

        gradeView.setLayoutManager(new GridLayoutManager(activity, 3));
        gradeAdapter = new Adapter_LeadFilterList(grades);
        gradeView.setAdapter(gradeAdapter);
        gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (gradeAdapter.getItem(position) != null) {
                    for (SimpleBean item : gradeAdapter.getData()) {
                        item.select = item.id.equals(gradeAdapter.getItem(position).id);
                    }
                    gradeAdapter.notifyDataSetChanged();
                }
            }
        });

        jarGvCarView.setLayoutManager(new GridLayoutManager(activity, 3));
        jarGvCarAdapter = new Adapter_LeadFilterList(jarGvCars);
        jarGvCarView.setAdapter(jarGvCarAdapter);
        jarGvCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing the other car list first keeps at most one car line selected across
                // both grids. Example: if an item in the second list is chosen, a click here
                // clears it and then marks the clicked item.
                if (jarGvCarAdapter.getItem(position) != null) {

                    // 捷豹与路虎车型只能选其一
                    for (SimpleBean landItem : landGvCarAdapter.getData()) {
                        landItem.select = false;
                    }
                    landGvCarAdapter.notifyDataSetChanged();

                    for (SimpleBean item : jarGvCarAdapter.getData()) {
                        item.select = item.id.equals(jarGvCarAdapter.getItem(position).id);
                    }
                    jarGvCarAdapter.notifyDataSetChanged();
                }
            }
        });


        landGvCarView.setLayoutManager(new GridLayoutManager(activity, 3));
        landGvCarAdapter = new Adapter_LeadFilterList(landGvCars);
        landGvCarView.setAdapter(landGvCarAdapter);
        landGvCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Mirror of the handler above: a click here clears the first car list before
                // selecting in this one.
                if (landGvCarAdapter.getItem(position) != null) {

                    for (SimpleBean jarItem : jarGvCarAdapter.getData()) {
                        jarItem.select = false;
                    }
                    jarGvCarAdapter.notifyDataSetChanged();

                    for (SimpleBean item : landGvCarAdapter.getData()) {
                        item.select = item.id.equals(landGvCarAdapter.getItem(position).id);
                    }
                    landGvCarAdapter.notifyDataSetChanged();
                }
            }
        });

        sourceOneView.setLayoutManager(new GridLayoutManager(activity, 3));
        sourceOneAdapter = new Adapter_LeadFilterList(sourceOnes);
        sourceOneView.setAdapter(sourceOneAdapter);
        sourceOneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (sourceOneAdapter.getItem(position) != null) {
                    for (SimpleBean item : sourceOneAdapter.getData()) {
                        item.select = item.id.equals(sourceOneAdapter.getItem(position).id);
                    }
                    sourceOneAdapter.notifyDataSetChanged();

                    // Level two is shown even when the chosen node has no children. In that case
                    // the lower lists are emptied.
                    findViewById(R.id.li_SourceTwo).setVisibility(View.VISIBLE);
                    // The bean's object is cast to the level-zero channel entity. Beans supplied
                    // for this grid through setFilterData must carry that type, or the cast
                    // throws.
                    Entity_ChannelZero entity = (Entity_ChannelZero) sourceOneAdapter.getItem(position).object;
                    // Example: a node with three children fills the second grid with three beans
                    // built from each child's code and name, keeping the child as the object for
                    // the next level. The third and fourth grids are emptied because their old
                    // contents belonged to the previous branch.
                    if (entity != null && entity.getChildren() != null && entity.getChildren().size() > 0) {
                        List<SimpleBean> data = new ArrayList<>();
                        for (Entity_ChannelOne one : entity.getChildren()) {
                            data.add(new SimpleBean(one.getCode(), one.getName(), one));
                        }
                        sourceTwos = data;
                        sourceTwoAdapter.setNewData(sourceTwos);
                        sourceTwoAdapter.notifyDataSetChanged();

                        sourceThreeAdapter.setNewData(new ArrayList<SimpleBean>());
                        sourceThreeAdapter.notifyDataSetChanged();

                        sourceFourAdapter.setNewData(new ArrayList<SimpleBean>());
                        sourceFourAdapter.notifyDataSetChanged();
                    } else {
                        // No children: all three lower grids are emptied, so no deeper selection
                        // remains to reach the confirm call.
                        sourceTwos = new ArrayList<>();
                        sourceTwoAdapter.setNewData(sourceTwos);
                        sourceThreeAdapter.setNewData(new ArrayList<SimpleBean>());
                        sourceFourAdapter.setNewData(new ArrayList<SimpleBean>());
                    }
                }
            }
        });

        sourceTwoView.setLayoutManager(new GridLayoutManager(activity, 3));
        sourceTwoAdapter = new Adapter_LeadFilterList(sourceTwos);
        sourceTwoView.setAdapter(sourceTwoAdapter);
        sourceTwoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (sourceTwoAdapter.getItem(position) != null) {
                    for (SimpleBean item : sourceTwoAdapter.getData()) {
                        item.select = item.id.equals(sourceTwoAdapter.getItem(position).id);
                    }
                    sourceTwoAdapter.notifyDataSetChanged();

                    findViewById(R.id.li_SourceThree).setVisibility(View.VISIBLE);
                    Entity_ChannelOne entity = (Entity_ChannelOne) sourceTwoAdapter.getItem(position).object;
                    // Unlike the first level, a node without children leaves the third and fourth
                    // grids as they were. Only a node with children replaces level three and
                    // empties level four.
                    if (entity != null && entity.getChildren() != null && entity.getChildren().size() > 0) {
                        List<SimpleBean> data = new ArrayList<>();
                        for (Entity_ChannelTwo one : entity.getChildren()) {
                            data.add(new SimpleBean(one.getCode(), one.getName(), one));
                        }
                        sourceThrees = data;
                        sourceThreeAdapter.setNewData(sourceThrees);
                        sourceThreeAdapter.notifyDataSetChanged();

                        sourceFourAdapter.setNewData(new ArrayList<SimpleBean>());
                        sourceFourAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        sourceThreeView.setLayoutManager(new GridLayoutManager(activity, 3));
        sourceThreeAdapter = new Adapter_LeadFilterList(sourceThrees);
        sourceThreeView.setAdapter(sourceThreeAdapter);
        sourceThreeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (sourceThreeAdapter.getItem(position) != null) {
                    for (SimpleBean item : sourceThreeAdapter.getData()) {
                        item.select = item.id.equals(sourceThreeAdapter.getItem(position).id);
                    }
                    sourceThreeAdapter.notifyDataSetChanged();

                    // Level four is revealed on any pick here; when the chosen node has children,
                    // they become its items.
                    findViewById(R.id.li_SourceFour).setVisibility(View.VISIBLE);
                    Entity_ChannelTwo entity = (Entity_ChannelTwo) sourceThreeAdapter.getItem(position).object;
                    if (entity != null && entity.getChildren() != null && entity.getChildren().size() > 0) {
                        List<SimpleBean> data = new ArrayList<>();
                        for (Entity_ChannelThree one : entity.getChildren()) {
                            data.add(new SimpleBean(one.getCode(), one.getName(), one));
                        }
                        sourceFours = data;
                        sourceFourAdapter.setNewData(sourceFours);
                        sourceThreeAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        sourceFourView.setLayoutManager(new GridLayoutManager(activity, 3));
        sourceFourAdapter = new Adapter_LeadFilterList(sourceFours);
        sourceFourView.setAdapter(sourceFourAdapter);
        // Deepest level: a click only moves the selection, with nothing further down to fill.
        sourceFourAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (sourceFourAdapter.getItem(position) != null) {
                    for (SimpleBean item : sourceFourAdapter.getData()) {
                        item.select = item.id.equals(sourceFourAdapter.getItem(position).id);
                    }
                    sourceFourAdapter.notifyDataSetChanged();
                }
            }
        });

        ownerView.setLayoutManager(new GridLayoutManager(activity, 3));
        ownerAdapter = new Adapter_LeadFilterList(owners);
        ownerView.setAdapter(ownerAdapter);
        // The owner grid is a plain single-choice list with no link to the other grids.
        ownerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ownerAdapter.getItem(position) != null) {
                    for (SimpleBean item : ownerAdapter.getData()) {
                        item.select = item.id.equals(ownerAdapter.getItem(position).id);
                    }
                    ownerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds the picker on first use with a fixed earliest date and the two default dates, then
     * reuses it for every later click.
     */
    private void showDateDialog() {
        if (timeDialog == null) {
            timeDialog = new Dialog_DoubleTimeSelect(activity, "2017-01-01", defaultStartDate, defaultEndDate);
            timeDialog.setDateListener(new Dialog_DoubleTimeSelect.OnDateSelectListener() {
                @Override
                public void onDateSelected(String start, String end) {
                    ((TextView) findViewById(R.id.tv_SelectDate)).setText(start.replace("-", "") + "-" + end.replace("-", ""));
                    // The label shows both dates with their dashes stripped and joins them with a
                    // single dash, so the joining dash is the only one left. The raw
                    // dash-separated strings are what get stored and sent on confirm.
                    selectedStartDate = start;
                    selectedEndDate = end;
                }
            });

            timeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
        }

        // The guard avoids showing the picker twice. showBeginTime reloads the wheels before every show.
        if (!timeDialog.isShowing()) {
            timeDialog.showBeginTime();
            timeDialog.show();
        }
    }

    /**
     * Scans one grid's current adapter data for the first bean whose select flag is set. Codes 3
     * and 4 read the two car-line grids and 5 reads the first source level. Returns null when
     * nothing is selected, when the grid is empty, or when the code falls outside 1 to 9.
     */
    public SimpleBean getSelectedItem(int type) {
        switch (type) {
            case 1:
                for (SimpleBean item : taskSubjectAdapter.getData()) {
                    if (item.select) {
                        return item;
                    }
                }
                break;
            case 2:
                for (SimpleBean item : gradeAdapter.getData()) {
                    if (item.select) {
                        return item;
                    }
                }
                break;
            case 3:
                for (SimpleBean item : jarGvCarAdapter.getData()) {
                    if (item.select) {
                        return item;
                    }
                }
                break;
            case 4:
                for (SimpleBean item : landGvCarAdapter.getData()) {
                    if (item.select) {
                        return item;
                    }
                }
                break;
            case 5:
                for (SimpleBean item : sourceOneAdapter.getData()) {
                    if (item.select) {
                        return item;
                    }
                }
                break;
            case 6:
                for (SimpleBean item : sourceTwoAdapter.getData()) {
                    if (item.select) {
                        return item;
                    }
                }
                break;
            case 7:
                for (SimpleBean item : sourceThreeAdapter.getData()) {
                    if (item.select) {
                        return item;
                    }
                }
                break;
            case 8:
                for (SimpleBean item : ownerAdapter.getData()) {
                    if (item.select) {
                        return item;
                    }
                }
                break;
            case 9:
                for (SimpleBean item : sourceFourAdapter.getData()) {
                    if (item.select) {
                        return item;
                    }
                }
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Returns the date and task-type labels to their hint, empties the stored date strings and
     * task type, and clears every select flag in the nine grids. The lower source grids keep their
     * items and stay visible; only their selections are cleared.
     */
    public void clearFilters() {
        ((TextView) findViewById(R.id.tv_SelectDate)).setText("");
        ((TextView) findViewById(R.id.tv_SelectDate)).setHint("请选择");
        selectedStartDate = "";
        selectedEndDate = "";
        ((TextView) findViewById(R.id.tv_SelectTaskType)).setText("");
        ((TextView) findViewById(R.id.tv_SelectTaskType)).setHint("请选择");
        selectedTaskType = null;

        for (SimpleBean item : taskSubjectAdapter.getData()) {
            item.select = false;
        }
        taskSubjectAdapter.notifyDataSetChanged();

        for (SimpleBean item : gradeAdapter.getData()) {
            item.select = false;
        }
        gradeAdapter.notifyDataSetChanged();

        for (SimpleBean item : jarGvCarAdapter.getData()) {
            item.select = false;
        }
        jarGvCarAdapter.notifyDataSetChanged();

        for (SimpleBean item : landGvCarAdapter.getData()) {
            item.select = false;
        }
        landGvCarAdapter.notifyDataSetChanged();

        for (SimpleBean item : sourceOneAdapter.getData()) {
            item.select = false;
        }
        sourceOneAdapter.notifyDataSetChanged();

        for (SimpleBean item : sourceTwoAdapter.getData()) {
            item.select = false;
        }
        sourceTwoAdapter.notifyDataSetChanged();

        for (SimpleBean item : sourceThreeAdapter.getData()) {
            item.select = false;
        }
        sourceThreeAdapter.notifyDataSetChanged();

        for (SimpleBean item : sourceFourAdapter.getData()) {
            item.select = false;
        }
        sourceFourAdapter.notifyDataSetChanged();

        for (SimpleBean item : ownerAdapter.getData()) {
            item.select = false;
        }
        ownerAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the data of the six top-level grids. The three lower source grids are not touched
     * here; they are refilled when a first-level item is clicked. Must run after onCreate, because
     * the adapters are null before that. The first source level is the third parameter and comes
     * before the two car lists.
     */
    public void setFilterData(List<SimpleBean> taskSubjects,
                              List<SimpleBean> grades,
                              List<SimpleBean> sourceOnes,
                              List<SimpleBean> jarGvCars,
                              List<SimpleBean> landGvCars, List<SimpleBean> owners) {
        this.taskSubjects = taskSubjects;
        this.grades = grades;
        this.sourceOnes = sourceOnes;
        this.jarGvCars = jarGvCars;
        this.landGvCars = landGvCars;
        this.owners = owners;

        taskSubjectAdapter.setNewData(taskSubjects);
        gradeAdapter.setNewData(grades);
        sourceOneAdapter.setNewData(sourceOnes);
        jarGvCarAdapter.setNewData(jarGvCars);
        landGvCarAdapter.setNewData(landGvCars);
        ownerAdapter.setNewData(owners);
    }

    /**
     * Receives the confirmed filter. Empty start and end strings mean no date range, and an empty
     * carLineCode means no car line. Any SimpleBean argument may be null when its grid had no
     * selection.
     */
    public interface FilterListener {
        public void onFilterConfirmed(String startDate,
                                      String endDate,
                                      SimpleBean taskType,
                                      SimpleBean taskSubject,
                                      SimpleBean grade,
                                      String carLineCode,
                                      String carLineName,
                                      SimpleBean carLine,
                                      SimpleBean sourceOne,
                                      SimpleBean sourceTwo,
                                      SimpleBean sourceThree,
                                      SimpleBean owner);
    }

    /**
     * Replaces any earlier listener; only the one set when confirm is pressed gets called.
     */
    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMetaChildSelected(Entity_Children child,String metaCode,int currentLevel) {
        // Runs the base handling first, then shows the child's remark on the task-type label. It
        // stores a bean whose id is the child's meta code turned into a string by concatenation,
        // with the child kept as its object; that bean is sent as taskType on confirm.
        super.onMetaChildSelected(child,metaCode,currentLevel);
        ((TextView) findViewById(R.id.tv_SelectTaskType)).setText(child.getRemark());
        selectedTaskType = new SimpleBean(""+child.getMetaCode(),child.getRemark(),child);
    }
}
