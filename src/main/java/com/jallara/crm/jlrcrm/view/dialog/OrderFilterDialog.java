/*
 * A filter panel for an order list. It covers the full screen width, is pinned to the right edge,
 * and lets the user pick an order type, an order status, a car model from one of two brand groups,
 * and a date range. onCreate inflates the layout and calls initViews, which builds four
 * three-column grids, each with its own list and adapter. Taps keep one item selected inside a
 * grid, and a tap in either car grid also clears the other car grid. setFilterData swaps in the
 * real lists and works only after onCreate, because the adapters do not exist before then. Confirm
 * collects the selections through getSelectedBean and passes them to OnFilterConfirmListener, with
 * a brand code chosen by which car grid holds the selection.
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
import com.jallara.crm.jlrcrm.view.MyRecyclerView;
import com.jallara.crm.jlrcrm.widget.double_select_time.Dialog_DoubleTimeSelect;

import java.util.ArrayList;
import java.util.List;

public class OrderFilterDialog extends BaseDialog implements View.OnClickListener {
    protected Activity activity;
    private MyRecyclerView orderTypeList, orderStatusList, jarCarList, landCarList;
    private Adapter_LeadFilterList orderTypeAdapter, orderStatusAdapter, jarCarAdapter, landCarAdapter;
    public String startDate, endDate;
    /**
     * The four lists start empty so that initViews can build its adapters before setFilterData
     * supplies data. setFilterData then replaces these references with the caller's lists.
     */
    protected List<SimpleBean> orderTypes = new ArrayList<>(), orderStatuses = new ArrayList<>(), jarCarItems = new ArrayList<>(), landCarItems = new ArrayList<>();
    /**
     * These hold the range last chosen in the date picker and are what Confirm sends. They are
     * empty until a range is picked and again after clearSelections. startDate and endDate only
     * seed the picker when it is first built.
     */
    protected String selectedStart = "", selectedEnd = "";
    private Dialog_DoubleTimeSelect dateDialog;

    public OrderFilterDialog(Activity activity) {
        super(activity, R.style.dialog_full);
        this.activity = activity;
    }

    private void initViews() {
        // A tap on the empty area closes the panel without reporting anything. The other three
        // views are handled in onClick.
        findViewById(R.id.empty_view).setOnClickListener(this);
        findViewById(R.id.tv_SelectDate).setOnClickListener(this);
        findViewById(R.id.btn_Clear).setOnClickListener(this);
        findViewById(R.id.btn_Confirm).setOnClickListener(this);

        orderTypeList = findViewById(R.id.rv_OrderType);
        orderStatusList = findViewById(R.id.rv_OrderStatus);
        jarCarList = findViewById(R.id.rv_JarGvCar);
        landCarList = findViewById(R.id.rv_LandGvCar);

        orderTypeList.setLayoutManager(new GridLayoutManager(activity, 3));
        orderTypeAdapter = new Adapter_LeadFilterList(orderTypes);
        orderTypeList.setAdapter(orderTypeAdapter);
        orderTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single-select rule: each item's flag becomes true only when its id equals the
                // tapped item's id, so with ids a, b and c, tapping b leaves only b selected. The
                // whole grid is then redrawn. Items that share an id would all end up selected.
                if (orderTypeAdapter.getItem(position) != null) {
                    for (SimpleBean bean : orderTypeAdapter.getData())
                        bean.select  = bean.id.equals(orderTypeAdapter.getItem(position).id);
                    orderTypeAdapter.notifyDataSetChanged();
                }
            }
        });
        orderStatusList.setLayoutManager(new GridLayoutManager(activity, 3));
        orderStatusAdapter = new Adapter_LeadFilterList(orderStatuses);
        orderStatusList.setAdapter(orderStatusAdapter);
        orderStatusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (orderStatusAdapter.getItem(position) != null) {
                    for (SimpleBean bean : orderStatusAdapter.getData())
                        bean.select  = bean.id.equals(orderStatusAdapter.getItem(position).id);
                    orderStatusAdapter.notifyDataSetChanged();
                }
            }
        });
        jarCarList.setLayoutManager(new GridLayoutManager(activity, 3));
        jarCarAdapter = new Adapter_LeadFilterList(jarCarItems);
        jarCarList.setAdapter(jarCarAdapter);
        jarCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (jarCarAdapter.getItem(position) != null) {
                    // The land grid is cleared first so that only one brand group holds a
                    // selection. Confirm checks the jar grid before the land grid.
                    for (SimpleBean bean : landCarAdapter.getData())
                        bean.select  = false;
                    landCarAdapter.notifyDataSetChanged();
                    for (SimpleBean bean : jarCarAdapter.getData())
                        bean.select  = bean.id.equals(jarCarAdapter.getItem(position).id);
                    jarCarAdapter.notifyDataSetChanged();
                }
            }
        });
        landCarList.setLayoutManager(new GridLayoutManager(activity, 3));
        landCarAdapter = new Adapter_LeadFilterList(landCarItems);
        landCarList.setAdapter(landCarAdapter);
        landCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (landCarAdapter.getItem(position) != null) {
                    // This mirrors the jar handler. Clearing the jar grid here is what lets a land
                    // selection reach Confirm, because Confirm looks at the jar grid first.
                    for (SimpleBean bean : jarCarAdapter.getData())
                        bean.select  = false;
                    jarCarAdapter.notifyDataSetChanged();
                    for (SimpleBean bean : landCarAdapter.getData())
                        bean.select  = bean.id.equals(landCarAdapter.getItem(position).id);
                    landCarAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void showDateDialog() {
        // The picker is built once and then reused. Later changes to startDate or endDate do not
        // reach it after the first call.
        if (dateDialog == null) {
            dateDialog = new Dialog_DoubleTimeSelect(activity, "2017-01-01", startDate, endDate);
            dateDialog.setDateListener(new Dialog_DoubleTimeSelect.OnDateSelectListener() {
                @Override
                public void onDateSelected(String start, String end) {
                    ((TextView) findViewById(R.id.tv_SelectDate)).setText(start.replace("-", "") + "-" + end.replace("-", ""));
                    // The label shows both strings with every dash removed, joined by one dash.
                    // The original dashed values are what get stored and later sent on Confirm.
                    selectedStart = start;
                    selectedEnd = end;
                }
            });
            dateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {

                }
            });
        }
        // The isShowing check keeps a second tap from showing the picker twice. showBeginTime runs
        // before each show.
        if (!dateDialog.isShowing()) {
            dateDialog.showBeginTime();
            dateDialog.show();
        }
    }

    /**
     * The index selects a grid: 1 for type, 2 for status, 3 for the jar car grid and 4 for the
     * land car grid. The method returns the first selected item in that grid. It returns null when
     * nothing in the grid is selected or when the index is outside 1 to 4.
     */
    public SimpleBean getSelectedBean(int index) {
        switch (index) {
            case 1:
                for (SimpleBean bean : orderTypeAdapter.getData()) {
                    if (bean.select) return bean;
                }
                break;
            case 2:
                for (SimpleBean bean : orderStatusAdapter.getData()) {
                    if (bean.select) return bean;
                }
                break;
            case 3:
                for (SimpleBean bean : jarCarAdapter.getData()) {
                    if (bean.select) return bean;
                }
                break;
            case 4:
                for (SimpleBean bean : landCarAdapter.getData()) {
                    if (bean.select) return bean;
                }
                break;
        }
        return null;
    }

    /**
     * Resets the date label to its hint, empties the stored range and deselects every item in all
     * four grids. It neither dismisses the panel nor notifies the listener.
     */
    public void clearSelections() {
        ((TextView) findViewById(R.id.tv_SelectDate)).setText("");
        ((TextView) findViewById(R.id.tv_SelectDate)).setHint("请选择");
        selectedStart = "";
        selectedEnd = "";

        for (SimpleBean bean : orderTypeAdapter.getData())
            bean.select  = false;
        orderTypeAdapter.notifyDataSetChanged();
        for (SimpleBean bean : orderStatusAdapter.getData())
            bean.select  = false;
        orderStatusAdapter.notifyDataSetChanged();
        for (SimpleBean bean : jarCarAdapter.getData())
            bean.select  = false;
        jarCarAdapter.notifyDataSetChanged();
        for (SimpleBean bean : landCarAdapter.getData())
            bean.select  = false;
        landCarAdapter.notifyDataSetChanged();
    }

    // 设置筛选项数据
    public void setFilterData(List<SimpleBean> types, List<SimpleBean> statuses, List<SimpleBean> jarItems, List<SimpleBean> landItems) {
        // The fields are pointed at the new lists so that they match what the adapters display
        // after setNewData.
        this.orderTypes = types;
        this.orderStatuses = statuses;
        this.jarCarItems = jarItems;
        this.landCarItems = landItems;

        orderTypeAdapter.setNewData(types);
        orderStatusAdapter.setNewData(statuses);
        jarCarAdapter.setNewData(jarItems);
        landCarAdapter.setNewData(landItems);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_view:
                dismiss();
                break;
            case R.id.tv_SelectDate:
                showDateDialog();
                break;
            case R.id.btn_Clear:
                clearSelections();
                break;
            case R.id.btn_Confirm:
                // With no listener set, Confirm does nothing at all, and the panel stays open.
                if (listener != null) {
                    // A jar selection wins over a land selection. With neither selected, the brand
                    // code and name are empty strings and the car model is null. The type and
                    // status may also be null.
                    SimpleBean j = getSelectedBean(3), l = getSelectedBean(4);
                    if (j != null) {
                        listener.onFilterConfirmed(selectedStart, selectedEnd, getSelectedBean(1), getSelectedBean(2), "JAG", "品牌甲", j);
                    }
                    else if (l != null) {
                        listener.onFilterConfirmed(selectedStart, selectedEnd, getSelectedBean(1), getSelectedBean(2), "LAN", "品牌乙", l);
                    }
                    else listener.onFilterConfirmed(selectedStart, selectedEnd, getSelectedBean(1), getSelectedBean(2), "", "", null);
                    dismiss();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_filter);

        // 获取屏幕宽高
        Display d = activity.getWindowManager().getDefaultDisplay();

        // The window width is set to the display width and the content is pinned to the right. A
        // tap outside the window cancels the panel.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();

        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.RIGHT);
        setCanceledOnTouchOutside(true);

        // initViews must run after setContentView because it looks up the grid views.
        initViews();
    }

    /**
     * The receiver gets the dates as empty strings when no range was picked, null for any group
     * without a selection, and the brand code and name that match the car model.
     */
    public interface OnFilterConfirmListener {
        void onFilterConfirmed(String startDate, String endDate,
                               SimpleBean orderType, SimpleBean orderStatus,
                               String brand, String brandName, SimpleBean carModel);
    }

    public OnFilterConfirmListener listener;

    public void setListener(OnFilterConfirmListener listener) {
        this.listener = listener;
    }
}
