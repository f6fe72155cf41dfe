/*
 * Shows a filter panel anchored to the right edge: a date range, a grade, one car choice split
 * across two lists, and a four-level source channel tree. onCreate inflates the layout, stretches
 * the window to the display width and calls initViews, which binds seven three-column grids to
 * adapters and gives each grid single-choice clicks. setItems only works after onCreate, because
 * it feeds the adapters created there. Source levels two to four are filled only from the children
 * of the item picked one level above. On confirm, the panel reads each grid's selection through
 * getSelectedBean, passes the dates and beans to the FilterConfirmListener, and closes.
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

public class UsedCarTaskFilterDialog extends BaseDialog implements View.OnClickListener {

    protected Activity activity;

    /**
     * Each grid pairs with the adapter of the same prefix below; both are set only in initViews.
     */
    private MyRecyclerView gradeList, jarGvCarList, landGvCarList,
            sourceOneList, sourceTwoList, sourceThreeList, sourceFourList;

    private Adapter_LeadFilterList gradeAdapter, jarGvCarAdapter, landGvCarAdapter,
            sourceOneAdapter, sourceTwoAdapter, sourceThreeAdapter, sourceFourAdapter;

    private Dialog_DoubleTimeSelect dateSelectDialog;

    /**
     * The lists start empty, so the adapters built in initViews have data before setItems or a
     * source click supplies real items.
     */
    protected List<SimpleBean> gradeItems = new ArrayList<SimpleBean>();
    protected List<SimpleBean> jarGvCarItems = new ArrayList<SimpleBean>();
    protected List<SimpleBean> landGvCarItems = new ArrayList<SimpleBean>();
    protected List<SimpleBean> sourceOneItems = new ArrayList<SimpleBean>();
    protected List<SimpleBean> sourceTwoItems = new ArrayList<SimpleBean>();
    protected List<SimpleBean> sourceThreeItems = new ArrayList<SimpleBean>();
    protected List<SimpleBean> sourceFourItems = new ArrayList<SimpleBean>();

    /**
     * Set by the date picker callback and cleared by clearSelection; confirm sends these, so an
     * unpicked range arrives as two empty strings.
     */
    protected String startDate = "", endDate = "";
    /**
     * Used only as the picker's initial range, and only when the picker is first built; later
     * changes do not reach a picker that already exists.
     */
    public String selectedStartDate, selectedEndDate;

    /**
     * While this is null, the confirm button neither reports nor closes the panel.
     */
    public FilterConfirmListener listener;

    public UsedCarTaskFilterDialog(Activity activity) {
        super(activity, R.style.dialog_full);
        this.activity = activity;
    }

    /**
     * Looks up views, so it must run after setContentView. It also creates every adapter, which
     * getSelectedBean, clearSelection and setItems rely on.
     */
    private void initViews() {
        findViewById(R.id.empty_view).setOnClickListener(this);
        findViewById(R.id.tv_SelectDate).setOnClickListener(this);
        findViewById(R.id.btn_Clear).setOnClickListener(this);
        findViewById(R.id.btn_Confirm).setOnClickListener(this);

        gradeList = findViewById(R.id.rv_Grade);
        jarGvCarList = findViewById(R.id.rv_JarGvCar);
        landGvCarList = findViewById(R.id.rv_LandGvCar);
        sourceOneList = findViewById(R.id.rv_SourceOne);
        sourceTwoList = findViewById(R.id.rv_SourceTwo);
        sourceThreeList = findViewById(R.id.rv_SourceThree);
        sourceFourList = findViewById(R.id.rv_SourceFour);

        gradeList.setLayoutManager(new GridLayoutManager(activity, 3));
        gradeAdapter = new Adapter_LeadFilterList(gradeItems);
        gradeList.setAdapter(gradeAdapter);
        gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A position with no item gives null, and the click is ignored; without this check
                // the id comparison below would throw.
                if (gradeAdapter.getItem(position) == null) {
                    return;
                }
                // Single choice by id: every item whose id equals the clicked one becomes selected
                // and the rest are cleared. With ids A, B, C and a click on B, the flags become
                // false, true, false.
                for (SimpleBean item : gradeAdapter.getData()) {
                    item.select = item.id.equals(gradeAdapter.getItem(position).id);
                }
                gradeAdapter.notifyDataSetChanged();
            }
        });

        jarGvCarList.setLayoutManager(new GridLayoutManager(activity, 3));
        jarGvCarAdapter = new Adapter_LeadFilterList(jarGvCarItems);
        jarGvCarList.setAdapter(jarGvCarAdapter);
        jarGvCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (jarGvCarAdapter.getItem(position) == null) {
                    return;
                }
                // The two car grids form one choice, so a pick here first clears every flag in the
                // other grid; the other grid's handler mirrors this.
                for (SimpleBean item : landGvCarAdapter.getData()) {
                    item.select = false;
                }
                landGvCarAdapter.notifyDataSetChanged();
                for (SimpleBean item : jarGvCarAdapter.getData()) {
                    item.select = item.id.equals(jarGvCarAdapter.getItem(position).id);
                }
                jarGvCarAdapter.notifyDataSetChanged();
            }
        });

        landGvCarList.setLayoutManager(new GridLayoutManager(activity, 3));
        landGvCarAdapter = new Adapter_LeadFilterList(landGvCarItems);
        landGvCarList.setAdapter(landGvCarAdapter);
        landGvCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (landGvCarAdapter.getItem(position) == null) {
                    return;
                }
                // Mirror of the other car grid's handler: picking here clears the first car grid
                // so that at most one car is ever selected across both.
                for (SimpleBean item : jarGvCarAdapter.getData()) {
                    item.select = false;
                }
                jarGvCarAdapter.notifyDataSetChanged();
                for (SimpleBean item : landGvCarAdapter.getData()) {
                    item.select = item.id.equals(landGvCarAdapter.getItem(position).id);
                }
                landGvCarAdapter.notifyDataSetChanged();
            }
        });

        sourceOneList.setLayoutManager(new GridLayoutManager(activity, 3));
        sourceOneAdapter = new Adapter_LeadFilterList(sourceOneItems);
        sourceOneList.setAdapter(sourceOneAdapter);
        sourceOneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (sourceOneAdapter.getItem(position) == null) {
                    return;
                }
                for (SimpleBean item : sourceOneAdapter.getData()) {
                    item.select = item.id.equals(sourceOneAdapter.getItem(position).id);
                }
                sourceOneAdapter.notifyDataSetChanged();

                // The next level is shown even when the picked channel has no children. In that
                // case the lower lists are emptied and the method returns before refilling.
                findViewById(R.id.li_SourceTwo).setVisibility(View.VISIBLE);
                // Level-one items must carry a channel-zero entity, or null, in their object
                // field; anything else makes this cast throw.
                Entity_ChannelZero objChannel = (Entity_ChannelZero) sourceOneAdapter.getItem(position).object;
                if (objChannel == null || objChannel.getChildren() == null || objChannel.getChildren().size() <= 0) {
                    // A childless channel leaves level two empty, and levels three and four are
                    // cleared as well, so no deeper choice from an earlier pick survives.
                    sourceTwoItems = new ArrayList<>();
                    sourceTwoAdapter.setNewData(sourceTwoItems);
                    sourceTwoAdapter.notifyDataSetChanged();
                    sourceThreeAdapter.setNewData(new ArrayList<>());
                    sourceThreeAdapter.notifyDataSetChanged();
                    sourceFourAdapter.setNewData(new ArrayList<>());
                    sourceFourAdapter.notifyDataSetChanged();
                    return;
                }
                // Each child becomes an item whose id is the child's code and whose label is its
                // name. The child entity is kept as the object so the level-two click can descend
                // from it.
                List<SimpleBean> items = new ArrayList<>();
                for (Entity_ChannelOne channelOne : objChannel.getChildren()) {
                    items.add(new SimpleBean(channelOne.getCode(), channelOne.getName(), channelOne));
                }
                sourceTwoItems = items;
                sourceTwoAdapter.setNewData(sourceTwoItems);
                sourceTwoAdapter.notifyDataSetChanged();
                // A new level-one pick always empties levels three and four, even when level two
                // gets fresh items.
                sourceThreeAdapter.setNewData(new ArrayList<>());
                sourceThreeAdapter.notifyDataSetChanged();
                sourceFourAdapter.setNewData(new ArrayList<>());
                sourceFourAdapter.notifyDataSetChanged();
            }
        });

        sourceTwoList.setLayoutManager(new GridLayoutManager(activity, 3));
        sourceTwoAdapter = new Adapter_LeadFilterList(sourceTwoItems);
        sourceTwoList.setAdapter(sourceTwoAdapter);
        sourceTwoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (sourceTwoAdapter.getItem(position) == null) {
                    return;
                }
                for (SimpleBean item : sourceTwoAdapter.getData()) {
                    item.select = item.id.equals(sourceTwoAdapter.getItem(position).id);
                }
                sourceTwoAdapter.notifyDataSetChanged();

                // Level three is shown before the children are checked, so a childless pick still
                // shows that row.
                findViewById(R.id.li_SourceThree).setVisibility(View.VISIBLE);
                // Level-two items are built by the level-one handler with channel-one entities as
                // their objects, so this cast matches.
                Entity_ChannelOne objChannel = (Entity_ChannelOne) sourceTwoAdapter.getItem(position).object;
                if (objChannel == null || objChannel.getChildren() == null || objChannel.getChildren().size() <= 0) {
                    return;
                }
                List<SimpleBean> items = new ArrayList<>();
                for (Entity_ChannelTwo channelTwo : objChannel.getChildren()) {
                    items.add(new SimpleBean(channelTwo.getCode(), channelTwo.getName(), channelTwo));
                }
                // The field now points at the list the adapter shows, so the two stay the same.
                sourceThreeItems = items;
                sourceThreeAdapter.setNewData(sourceThreeItems);
                sourceThreeAdapter.notifyDataSetChanged();
                // Picking at level two clears level four, because its items belonged to the
                // previous level-three parent.
                sourceFourAdapter.setNewData(new ArrayList<>());
                sourceFourAdapter.notifyDataSetChanged();
            }
        });

        sourceThreeList.setLayoutManager(new GridLayoutManager(activity, 3));
        sourceThreeAdapter = new Adapter_LeadFilterList(sourceThreeItems);
        sourceThreeList.setAdapter(sourceThreeAdapter);
        sourceThreeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (sourceThreeAdapter.getItem(position) == null) {
                    return;
                }
                for (SimpleBean item : sourceThreeAdapter.getData()) {
                    item.select = item.id.equals(sourceThreeAdapter.getItem(position).id);
                }
                sourceThreeAdapter.notifyDataSetChanged();

                // Level four is shown before the children are checked, in the same way as the
                // levels above.
                findViewById(R.id.li_SourceFour).setVisibility(View.VISIBLE);
                // Level-three objects are the channel-two entities attached by the level-two
                // handler.
                Entity_ChannelTwo objChannel = (Entity_ChannelTwo) sourceThreeAdapter.getItem(position).object;
                if (objChannel == null || objChannel.getChildren() == null || objChannel.getChildren().size() <= 0) {
                    return;
                }
                List<SimpleBean> items = new ArrayList<>();
                for (Entity_ChannelThree channelThree : objChannel.getChildren()) {
                    items.add(new SimpleBean(channelThree.getCode(), channelThree.getName(), channelThree));
                }
                sourceFourItems = items;
                sourceFourAdapter.setNewData(sourceFourItems);
                sourceThreeAdapter.notifyDataSetChanged();
            }
        });

        sourceFourList.setLayoutManager(new GridLayoutManager(activity, 3));
        sourceFourAdapter = new Adapter_LeadFilterList(sourceFourItems);
        sourceFourList.setAdapter(sourceFourAdapter);
        sourceFourAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (sourceFourAdapter.getItem(position) == null) {
                    return;
                }
                for (SimpleBean item : sourceFourAdapter.getData()) {
                    item.select = item.id.equals(sourceFourAdapter.getItem(position).id);
                }
                sourceFourAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the range picker on first use and reuses it afterwards, so a later open starts from
     * the picker's own state instead of from the selected dates.
     */
    private void showDateSelectDialog() {
        if (dateSelectDialog == null) {
            dateSelectDialog = new Dialog_DoubleTimeSelect(activity, "2017-01-01", selectedStartDate, selectedEndDate);
            dateSelectDialog.setDateListener(new Dialog_DoubleTimeSelect.OnDateSelectListener() {
                @Override
                public void onDateSelected(String startDay, String endDay) {
                    // Dashes are removed only for the label; for example, two days written with
                    // dashes show as two dash-free runs of digits joined by one dash. startDate
                    // and endDate keep the dashed form the picker returned.
                    String updateTimeStartDateStr = startDay.replace("-", "");
                    String updateTimeEndDateStr = endDay.replace("-", "");
                    ((TextView) findViewById(R.id.tv_SelectDate)).setText(
                            updateTimeStartDateStr + "-" + updateTimeEndDateStr);

                    startDate = startDay;
                    endDate = endDay;
                }
            });
            dateSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }
        // The isShowing check keeps repeated taps from calling show on a picker that is already
        // open; each fresh open first resets it to the start-time step.
        if (!dateSelectDialog.isShowing()) {
            dateSelectDialog.showBeginTime();
            dateSelectDialog.show();
        }
    }

    /**
     * Position codes: 2 is grade, 3 and 4 are the two car lists, 5 to 8 are source levels one to
     * four. Returns the first selected bean. Returns null when nothing is selected or the code is
     * not handled.
     */
    public SimpleBean getSelectedBean(int position) {
        switch (position) {
            case 2:
                for (SimpleBean simpleBean : gradeAdapter.getData()) {
                    if (simpleBean.select) {
                        return simpleBean;
                    }
                }
                break;
            case 3:
                for (SimpleBean simpleBean : jarGvCarAdapter.getData()) {
                    if (simpleBean.select) {
                        return simpleBean;
                    }
                }
                break;
            case 4:
                for (SimpleBean simpleBean : landGvCarAdapter.getData()) {
                    if (simpleBean.select) {
                        return simpleBean;
                    }
                }
                break;
            case 5:
                for (SimpleBean simpleBean : sourceOneAdapter.getData()) {
                    if (simpleBean.select) {
                        return simpleBean;
                    }
                }
                break;
            case 6:
                for (SimpleBean simpleBean : sourceTwoAdapter.getData()) {
                    if (simpleBean.select) {
                        return simpleBean;
                    }
                }
                break;
            case 7:
                for (SimpleBean simpleBean : sourceThreeAdapter.getData()) {
                    if (simpleBean.select) {
                        return simpleBean;
                    }
                }
                break;
            case 8:
                for (SimpleBean simpleBean : sourceFourAdapter.getData()) {
                    if (simpleBean.select) {
                        return simpleBean;
                    }
                }
                break;
        }
        return null;
    }

    /**
     * Only the date label, the picked dates and the select flags are reset. List contents and the visibility of the
     * source levels are left as they are.
     */
    public void clearSelection() {
        ((TextView) findViewById(R.id.tv_SelectDate)).setText("");
        ((TextView) findViewById(R.id.tv_SelectDate)).setHint("请选择");
        // After a clear, confirm sends empty strings for both dates, not null.
        startDate = "";
        endDate = "";

        // Flags are cleared grid by grid and each adapter is refreshed, so every grid redraws with
        // nothing marked.
        for (SimpleBean simpleBean : gradeAdapter.getData()) {
            simpleBean.select = false;
        }
        gradeAdapter.notifyDataSetChanged();

        for (SimpleBean simpleBean : jarGvCarAdapter.getData()) {
            simpleBean.select = false;
        }
        jarGvCarAdapter.notifyDataSetChanged();

        for (SimpleBean simpleBean : landGvCarAdapter.getData()) {
            simpleBean.select = false;
        }
        landGvCarAdapter.notifyDataSetChanged();

        for (SimpleBean simpleBean : sourceOneAdapter.getData()) {
            simpleBean.select = false;
        }
        sourceOneAdapter.notifyDataSetChanged();

        for (SimpleBean simpleBean : sourceTwoAdapter.getData()) {
            simpleBean.select = false;
        }
        sourceTwoAdapter.notifyDataSetChanged();

        for (SimpleBean simpleBean : sourceThreeAdapter.getData()) {
            simpleBean.select = false;
        }
        sourceThreeAdapter.notifyDataSetChanged();

        for (SimpleBean simpleBean : sourceFourAdapter.getData()) {
            simpleBean.select = false;
        }
        sourceFourAdapter.notifyDataSetChanged();
    }

    /**
     * Supplies the grade, level-one source and two car lists; levels two to four are filled later
     * from source clicks. It calls the adapters, so it has to run after the dialog's onCreate.
     */
    public void setItems(List<SimpleBean> gradeItems, List<SimpleBean> sourceItems,
                         List<SimpleBean> jarGvCarItems, List<SimpleBean> landGvCarItems) {
        this.gradeItems = gradeItems;
        this.sourceOneItems = sourceItems;
        this.jarGvCarItems = jarGvCarItems;
        this.landGvCarItems = landGvCarItems;
        // Both the fields and the adapters are updated so that later reads of either refer to the
        // same lists.
        gradeAdapter.setNewData(this.gradeItems);
        sourceOneAdapter.setNewData(this.sourceOneItems);
        jarGvCarAdapter.setNewData(this.jarGvCarItems);
        landGvCarAdapter.setNewData(this.landGvCarItems);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_view:
                dismiss();
                break;
            case R.id.btn_Confirm:
                if (listener != null) {
                    // Codes 3, 4 and 2 select the first car grid, the second car grid and the
                    // grade; see getSelectedBean.
                    SimpleBean selectedBrand = getSelectedBean(3);
                    SimpleBean selectedGvCar = getSelectedBean(4);
                    SimpleBean selectedGrade = getSelectedBean(2);
                    // The first car grid is checked before the second. Because car clicks keep the
                    // grids exclusive, at most one of them has a selection. With only a
                    // second-grid item picked, the brand code and name for that grid are sent
                    // along with that item.
                    if (selectedBrand != null) {
                        listener.onFilterConfirm(startDate, endDate, selectedGrade, "JAG", "捷豹", selectedBrand,
                                getSelectedBean(6), getSelectedBean(7), getSelectedBean(8));
                    } else if (selectedGvCar != null) {
                        listener.onFilterConfirm(startDate, endDate, selectedGrade, "LAN", "路虎", selectedGvCar,
                                getSelectedBean(6), getSelectedBean(7), getSelectedBean(8));
                    } else {
                        // With no car picked, the brand strings are empty and the car bean is
                        // null; the grade and source beans can still be non-null.
                        listener.onFilterConfirm(startDate, endDate, selectedGrade, "", "", null,
                                getSelectedBean(6), getSelectedBean(7), getSelectedBean(8));
                    }
                    // The panel closes only after the listener has been called, and only on this
                    // path, since a null listener skips the whole block.
                    dismiss();
                }
                break;
            case R.id.btn_Clear:
                clearSelection();
                break;
            case R.id.tv_SelectDate:
                showDateSelectDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_used_car_task_filter);
        // The window width is set to the display width in pixels. Together with right gravity,
        // this makes the panel span the screen from the right edge.
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = display.getWidth();
        getWindow().setAttributes(layoutParams);
        getWindow().setGravity(Gravity.RIGHT);
        // A touch outside the window cancels the panel, and a tap on empty_view inside the layout
        // also closes it through onClick.
        setCanceledOnTouchOutside(true);
        // Runs last, because it looks up views in the layout set just above.
        initViews();
    }


    /**
     * Has the same effect as assigning the public listener field directly.
     */
    public void setListener(FilterConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Dates arrive as empty strings when no range was picked. The grade, car and source beans are
     * null for any grid with nothing selected. The three source beans come from levels two to four
     * (codes 6, 7 and 8).
     */
    public interface FilterConfirmListener {
        void onFilterConfirm(String startDate, String endDate, SimpleBean grade,
                             String brand, String brandName, SimpleBean gvCar,
                             SimpleBean sourceOne, SimpleBean sourceTwo, SimpleBean sourceThree);
    }
}
