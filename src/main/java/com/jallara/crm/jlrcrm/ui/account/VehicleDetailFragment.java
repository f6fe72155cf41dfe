/*
 * Shows the details of one vehicle from an account at a time on a scrollable page. After
 * onCreateView inflates the layout, setAccount reveals the info block and shows the first vehicle
 * when the account has any. showVehicle then fills the fields for a chosen index and records it in
 * vehicleIndex, so the host can step through the list. getScrollableView exposes the ScrollView to
 * ScrollableLayout2.
 */
package com.jallara.crm.jlrcrm.ui.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseFragment;
import com.jallara.crm.jlrcrm.bean.Account;
import com.jallara.crm.jlrcrm.view.scrollablelayoutlib.ScrollableLayout2;

public class VehicleDetailFragment extends BaseFragment implements ScrollableLayout2.ScrollableChild{
    private Account account;
    /**
     * Index of the vehicle currently shown; only a showVehicle call that passes the bounds check
     * sets it.
     */
    public int vehicleIndex;

    @Override
    public View getScrollableView() {
        // Null until onCreateView has inflated the layout.
        if(rootView == null){
            return null;
        }
        ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.scrollview);
        return scrollView;
    }

    private View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.car_detail_info, null);
        return rootView;
    }

    /**
     * The view must already exist; when there are no vehicles, the info block keeps the visibility
     * it has in the layout and nothing is filled.
     */
    public void setAccount(Account account) {
        this.account = account;
        if(account != null && account.Vehicles != null && !account.Vehicles.isEmpty()){
            rootView.findViewById(R.id.info_main).setVisibility(View.VISIBLE);
            showVehicle(0);
        }

    }
    public void showVehicle(int index){
        // An index out of range is ignored, leaving the previous vehicle and vehicleIndex in
        // place; the account and its Vehicles list must already be set.
        if(index < 0 || index >= account.Vehicles.size()){
            return;
        }
        // After the index is recorded, a counter is updated that lives in the host activity's
        // layout, not in this fragment's view; it shows a 1-based position, so index 0 of 3
        // vehicles gives 第1/3辆.
        vehicleIndex = index;
        ((TextView)getActivity().findViewById(R.id.Index)).setText("第"+(index+1)+"/"+account.Vehicles.size()+"辆");
        Account.VehiclesBean vehicle = account.Vehicles.get(index);
        ((TextView)rootView.findViewById(R.id.Brand)).setText(vehicle.Brand);
        ((TextView)rootView.findViewById(R.id.ModelDescription)).setText(vehicle.ModelDescription);
        ((TextView)rootView.findViewById(R.id.DerivativeDes)).setText(vehicle.DerivativeDes);
        ((TextView)rootView.findViewById(R.id.Mileage)).setText(vehicle.Mileage);
        ((TextView)rootView.findViewById(R.id.VehicleAge)).setText(vehicle.VehicleAge);
        ((TextView)rootView.findViewById(R.id.InvoiceDate)).setText(vehicle.InvoiceDate);
        ((TextView)rootView.findViewById(R.id.IsParallelImportCar)).setText(vehicle.IsParallelImportCar);
        ((TextView)rootView.findViewById(R.id.LastRepairedDate)).setText(vehicle.LastRepairedDate);
        ((TextView)rootView.findViewById(R.id.ReRepairTime)).setText(vehicle.ReRepairTime);
        ((TextView)rootView.findViewById(R.id.LastRepairAmout)).setText(vehicle.LastRepairAmout);
        ((TextView)rootView.findViewById(R.id.IsFinancialVihicle)).setText(vehicle.IsFinancialVihicle);
        ((TextView)rootView.findViewById(R.id.FinancialScheme)).setText(vehicle.FinancialScheme);
        ((TextView)rootView.findViewById(R.id.FinancialExpiredDate)).setText(vehicle.FinancialExpiredDate);
        ((TextView)rootView.findViewById(R.id.CurrentMonthlyPayment)).setText(vehicle.CurrentMonthlyPayment);
        ((TextView)rootView.findViewById(R.id.SurplusValue)).setText(vehicle.SurplusValue);
        // The after-sales section is shown only for vehicles flagged IsCurAftersale.
        if(vehicle.IsCurAftersale){
            rootView.findViewById(R.id.CurAftersale_layout).setVisibility(View.VISIBLE);
        }else{
            rootView.findViewById(R.id.CurAftersale_layout).setVisibility(View.GONE);
        }
        if(vehicle.IsCurFinancialCustomer){
            rootView.findViewById(R.id.CurFinancialCustomer_layout).setVisibility(View.VISIBLE);
            // Inside the financial customer section, the financing details appear only when
            // IsFinancialVihicle equals "是"; when IsCurFinancialCustomer is false, the whole
            // section is hidden.
            if("是".equals(vehicle.IsFinancialVihicle)){
                rootView.findViewById(R.id.FinancialVihicle_info).setVisibility(View.VISIBLE);
            }else{
                rootView.findViewById(R.id.FinancialVihicle_info).setVisibility(View.GONE);
            }
        }else{
            rootView.findViewById(R.id.CurFinancialCustomer_layout).setVisibility(View.GONE);
        }
    }
}
