/*
 * Shows a full-width filter panel for orders and reports the chosen filters through
 * OnFilterConfirmListener. The order type, contract status and pending-approval groups are built
 * from fixed lists in onCreate. Order status, level and the two car series groups arrive later
 * through setFilterData, so that method needs onCreate to have run first. Tap handlers link some
 * groups: tapping a status whose key is "submitted" reveals the level group, and a level choice
 * and the pending-approval choice clear each other. On confirm, onClick collects each group's
 * selected key, joins both car series selections into one comma-separated string and passes
 * everything to the listener.
 */
package com.jallara.crm.jlrcrm.view.dialog.order;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.adapter.order.Adapter_DialogFilterOrderCar;
import com.jallara.crm.jlrcrm.adapter.order.Adapter_DialogFilterOrderType;
import com.jallara.crm.jlrcrm.base.BaseDialog;
import com.jallara.crm.jlrcrm.entity.order.params.Entity_CarSeries;
import com.jallara.crm.jlrcrm.entity.order.params.Entity_Order_LoseParams;
import com.jallara.crm.jlrcrm.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FilterOrderDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Grids for each filter group. All of them are looked up in onCreate, so they stay null until
     * the dialog has been created.
     */
    MyRecyclerView allOrderTypeList,orderStatusList,otherOrderList,levelList,carJarList,carLandList;
    Adapter_DialogFilterOrderType orderTypeAdapter,orderStatusAdapter,levelAdapter,otherOrderAdapter;
    private OnFilterConfirmListener listener;

    LinearLayout levelFilterLayout;
    /**
     * Read only in onCreate, so it must be set before the dialog is first created to have any
     * effect.
     */
    public boolean hideOtherFilters;
    MyRecyclerView contractStatusList;
    Adapter_DialogFilterOrderType contractStatusAdapter;
    protected Activity activity;

    /**
     * Toggles the tapped contract status. Unlike the status and level handlers, it changes no
     * other group.
     */
    private void onContractStatusClick(BaseQuickAdapter adapter, View view, int position) {
        contractStatusAdapter.toggleSelection(position);
    }

    public interface OnFilterConfirmListener{
        /**
         * Called once per confirm tap. A group without an adapter reports an empty string.
         * carSeriesId is null when no car code is selected. pendingApproval is true only when the
         * single pending-approval item has a selected position above -1.
         */
        void onFilterConfirm(String orderTypeId, String orderStatusId, String contractStatusId, String levelCode,String carSeriesId,boolean pendingApproval);
    }

    public FilterOrderDialog(Activity activity) {
        super(activity, R.style.dialog_full);
        this.activity = activity;
    }
    /**
     * Multi-select adapters for the two car series groups. Their selected codes are joined into
     * one string on confirm.
     */
    Adapter_DialogFilterOrderCar carJarAdapter,carLandAdapter;

    /**
     * Installs the adapters for status, level and both car groups. Each adapter is rebuilt only
     * when none exists yet, or when a non-null list of a different size arrives. For example, an
     * existing 4-item status adapter given another 4-item list, or given null, is kept along with
     * its current selection.
     */
    public void setFilterData(List<Entity_Order_LoseParams> orderStatus, List<Entity_Order_LoseParams> otherOrder, List<Entity_CarSeries> carJars, List<Entity_CarSeries> carLands){
        if(orderStatusAdapter==null||(orderStatus!=null&&orderStatusAdapter.getItemCount()!=orderStatus.size())){
            orderStatusAdapter = new Adapter_DialogFilterOrderType(orderStatus);
            orderStatusList.setAdapter(orderStatusAdapter);
            // Preselects only the first status flagged isToSelected. The break stops any later
            // flagged item from also being toggled.
            for (int i = 0; orderStatus != null && i < orderStatus.size(); i++) {
                Entity_Order_LoseParams entity_order_orderParams = orderStatus.get(i);
                if(entity_order_orderParams.isToSelected()){
                    orderStatusAdapter.toggleSelection((i));
                    break;
                }
            }
            orderStatusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    orderStatusAdapter.toggleSelection(position);
                    String selectKey = orderStatusAdapter.getDictKeyAt(position);
                    // Uses the tapped item's key. Only "submitted" shows the level group, and
                    // hiding it makes confirm report an empty level code.
                    boolean visible = "submitted".equals(selectKey);
                    levelFilterLayout.setVisibility(visible ?View.VISIBLE:View.GONE);
                    levelList.setVisibility(visible?View.VISIBLE:View.GONE);
                }
            });
        }
        if(levelAdapter==null||(otherOrder!=null&&levelAdapter.getItemCount()!=otherOrder.size())){
            levelAdapter = new Adapter_DialogFilterOrderType(otherOrder);
            levelList.setAdapter(levelAdapter);
            levelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    levelAdapter.toggleSelection(position);
                    // A level choice and the pending-approval item exclude each other. Picking a
                    // level toggles the other group to -1, mirroring the other group's own handler
                    // in onCreate.
                    if(otherOrderAdapter!=null){
                        otherOrderAdapter.toggleSelection(-1);
                    }
                }
            });
        }
        // The car groups use toggleSelected and are reset through clearSelection rather than
        // toggleSelection(-1). Their choices are read back as a code string on confirm.
        if(carJarAdapter==null||(carJars!=null&&carJarAdapter.getItemCount()!=carJars.size())){
            carJarAdapter = new Adapter_DialogFilterOrderCar(carJars);
            carJarList.setAdapter(carJarAdapter);
            carJarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    carJarAdapter.toggleSelected(position);
                }
            });
        }
        if(carLandAdapter==null||(carLands!=null&&carLandAdapter.getItemCount()!=carLands.size())){
            carLandAdapter = new Adapter_DialogFilterOrderCar(carLands);
            carLandList.setAdapter(carLandAdapter);
            carLandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    carLandAdapter.toggleSelected(position);
                }
            });
        }
    }

    /**
     * Returns this so it can be chained after the constructor. It only matters if called before
     * onCreate.
     */
    public FilterOrderDialog setHideOtherFilters(boolean hideOtherFilters) {
        this.hideOtherFilters = hideOtherFilters;
        return this;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Tapping the empty area closes the dialog without reporting anything.
        if (id == R.id.empty_view) {
            this.dismiss();
        } else if (id == R.id.clear) {
            // Resets every group that has an adapter and hides the level group. The dialog stays
            // open so the user can choose again.
            if (orderTypeAdapter != null) {
                orderTypeAdapter.toggleSelection(-1);
            }
            if(orderStatusAdapter!=null){
                orderStatusAdapter.toggleSelection(-1);
            }
            if(contractStatusAdapter!=null){
                contractStatusAdapter.toggleSelection(-1);
            }
            if(levelAdapter!=null){
                levelAdapter.toggleSelection(-1);
            }
            if(carJarAdapter!=null){
                carJarAdapter.clearSelection();
            }
            if(carLandAdapter!=null){
                carLandAdapter.clearSelection();
            }
            if(otherOrderAdapter!=null){
                otherOrderAdapter.toggleSelection(-1);
            }
            levelFilterLayout.setVisibility(View.GONE);
            levelList.setVisibility(View.GONE);
        } else if (id == R.id.btn_confirm) {
            // Without a listener, the confirm tap neither reports nor dismisses the dialog.
            if (listener != null) {
                // Joins both car groups into one code string. Jar "A,B" with land "C" gives
                // "A,B,C". An empty jar with land "C" gives "C". Both empty give null.
                String selectedCodesJar = null;
                if(carJarAdapter!=null){
                    selectedCodesJar = carJarAdapter.getSelectedCodes();
                    if(TextUtils.isEmpty(selectedCodesJar)){
                        selectedCodesJar = null;
                    }
                }
                if(carLandAdapter!=null){
                    String selectedCodesLand = carLandAdapter.getSelectedCodes();
                    if(!TextUtils.isEmpty(selectedCodesLand)){
                        if(!TextUtils.isEmpty(selectedCodesJar)){
                            selectedCodesJar = selectedCodesJar +","+selectedCodesLand;
                        }else{
                            selectedCodesJar = selectedCodesLand;
                        }
                    }
                }
                // The level code is read only while the level grid is visible. A level left
                // selected under a status other than "submitted" is therefore dropped.
                listener.onFilterConfirm(orderTypeAdapter == null ? "" : orderTypeAdapter.getSelectedKey(),
                        orderStatusAdapter == null ? "" : orderStatusAdapter.getSelectedKey(),
                        contractStatusAdapter == null ? "" : contractStatusAdapter.getSelectedKey(),
                        levelList.getVisibility() == View.VISIBLE ? (levelAdapter==null?"":levelAdapter.getSelectedKey()) : "",
                        selectedCodesJar,
                        otherOrderAdapter != null&&otherOrderAdapter.getSelectedPosition()>-1);
                this.dismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_my_filter_dialog);

        Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // The window takes the full display width and is anchored to the right. Touches outside it
        // cancel the dialog.
        p.width = d.getWidth();
        getWindow().setAttributes(p); // 设置生效

        getWindow().setGravity(Gravity.RIGHT);
        setCanceledOnTouchOutside(true);
        levelFilterLayout = findViewById(R.id.ll_filter_level);
        allOrderTypeList = findViewById(R.id.rv_AllOrderTypeList);
        allOrderTypeList.setLayoutManager(new GridLayoutManager(activity, 3));
        // Order types are fixed here rather than supplied by setFilterData. Their keys (retail,
        // fleet, demo_car, jlr_vip, jlr_employee) are what confirm reports as orderTypeId.
        List<Entity_Order_LoseParams> orderParams = new ArrayList<>();
        orderParams.add(new Entity_Order_LoseParams("OrderType","retail","零售","订单类型"));
        orderParams.add(new Entity_Order_LoseParams("OrderType","fleet","大客户","订单类型"));
        orderParams.add(new Entity_Order_LoseParams("OrderType","demo_car","试驾车","订单类型"));
        orderParams.add(new Entity_Order_LoseParams("OrderType","jlr_vip","厂家VIP","订单类型"));
        orderParams.add(new Entity_Order_LoseParams("OrderType","jlr_employee","厂家员工购车","订单类型"));
        orderTypeAdapter = new Adapter_DialogFilterOrderType(orderParams);
        allOrderTypeList.setAdapter(orderTypeAdapter);
        orderTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                orderTypeAdapter.toggleSelection(position);
            }
        });
        orderStatusList = findViewById(R.id.rv_AllOrderStatusList);
        orderStatusList.setLayoutManager(new GridLayoutManager(activity, 3));

        // 合同确认状态列表
        contractStatusList = findViewById(R.id.rv_contract_status);
        contractStatusList.setLayoutManager(new GridLayoutManager(activity, 3));
        // Fixed contract status keys "0" and "1" are reported as contractStatusId.
        List<Entity_Order_LoseParams> contractStatusParams = new ArrayList<>();
        contractStatusParams.add(new Entity_Order_LoseParams("ContractStatus", "0", "未确认", "合同确认状态"));
        contractStatusParams.add(new Entity_Order_LoseParams("ContractStatus", "1", "已确认", "合同确认状态"));
        contractStatusAdapter = new Adapter_DialogFilterOrderType(contractStatusParams);
        contractStatusList.setAdapter(contractStatusAdapter);
        contractStatusAdapter.setOnItemClickListener((adapter, view, position) -> onContractStatusClick(adapter, view, position));

        otherOrderList = findViewById(R.id.rv_OtherOrderList);
        otherOrderList.setLayoutManager(new GridLayoutManager(activity, 2));
        List<Entity_Order_LoseParams> otherOrderParams = new ArrayList<>();
        // A single item with null type and key. Confirm reports only whether it is selected, never
        // its key.
        otherOrderParams.add(new Entity_Order_LoseParams(null,null,"待审批战败/N级订单审批",null));
        otherOrderAdapter = new Adapter_DialogFilterOrderType(otherOrderParams);
        otherOrderList.setAdapter(otherOrderAdapter);
        otherOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                otherOrderAdapter.toggleSelection(position);
                if(levelAdapter!=null){
                    levelAdapter.toggleSelection(-1);
                }
            }
        });
        // The level and car grids only get layout managers here. Their adapters come from
        // setFilterData.
        levelList = findViewById(R.id.rv_filter_level);
        levelList.setLayoutManager(new GridLayoutManager(activity, 3));

        carJarList = findViewById(R.id.rv_filter_jar);
        carJarList.setLayoutManager(new GridLayoutManager(activity, 3));
        carLandList = findViewById(R.id.rv_filter_land);
        carLandList.setLayoutManager(new GridLayoutManager(activity, 3));


        findViewById(R.id.empty_view).setOnClickListener(this);
        findViewById(R.id.clear).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);

        // Only visibility changes here. No adapter is removed, so confirm still reads every group.
        if(hideOtherFilters){
            findViewById(R.id.filter_other_ll).setVisibility(View.GONE);
            findViewById(R.id.status_label).setVisibility(View.GONE);
        }
    }

    public void setListener(OnFilterConfirmListener listener) {
        this.listener = listener;
    }
}
