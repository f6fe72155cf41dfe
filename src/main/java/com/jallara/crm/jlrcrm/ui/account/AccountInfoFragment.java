/*
 * Shows one account's profile fields on a scrollable detail page. The host first creates the view
 * through onCreateView and then passes an Account to setAccount, which copies its fields into the
 * inflated layout's text views. getScrollableView hands that layout's ScrollView to
 * ScrollableLayout2 so the outer layout can coordinate its scrolling with it.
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

public class AccountInfoFragment extends BaseFragment implements ScrollableLayout2.ScrollableChild {
    private Account account;
    /**
     * Inflated root kept so later calls can look up child views; it stays null until onCreateView
     * runs.
     */
    private View rootView;

    @Override
    public View getScrollableView() {
        // Before onCreateView there is no layout yet, so null is returned in place of a
        // ScrollView.
        if(rootView == null){
            return null;
        }
        ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.scrollview);
        return scrollView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the container argument goes unused and the root's layout
        // parameters from the XML are not applied here.
        rootView = LayoutInflater.from(activity).inflate(R.layout.account_detail_info, null);
        return rootView;
    }

    /**
     * Needs both rootView and account to be set, so it can only run after onCreateView; the
     * vehicle count falls back to "0" when Vehicles is null, and a list of 2 vehicles shows "2".
     */
    private void fillInfo(){
        ((TextView)rootView.findViewById(R.id.Occupation)).setText(account.Occupation);
        ((TextView)rootView.findViewById(R.id.Age)).setText(account.Age);
        ((TextView)rootView.findViewById(R.id.CurrentVehicleBrand)).setText(account.CurrentVehicleBrand);
        ((TextView)rootView.findViewById(R.id.CurrentVehicleNameplate)).setText(account.CurrentVehicleNameplate);
        ((TextView)rootView.findViewById(R.id.carNum)).setText(account.Vehicles == null ? "0" :account.Vehicles.size()+"");
        ((TextView)rootView.findViewById(R.id.HadComplaint)).setText(account.HadComplaint);
        ((TextView)rootView.findViewById(R.id.ComplainStatus)).setText(account.ComplainStatus);
        ((TextView)rootView.findViewById(R.id.CurrentMonthInterested)).setText(account.CurrentMonthInterested);
        ((TextView)rootView.findViewById(R.id.LastCampaignDate)).setText(account.LastCampaignDate);
        ((TextView)rootView.findViewById(R.id.LastCampaignName)).setText(account.LastCampaignName);
        ((TextView)rootView.findViewById(R.id.LatestCallComment)).setText(account.LatestCallComment);
        ((TextView)rootView.findViewById(R.id.PreferredContactMethod)).setText(account.PreferredContactMethod);
        ((TextView)rootView.findViewById(R.id.PreferredContactTime)).setText(account.PreferredContactTime);
        ((TextView)rootView.findViewById(R.id.WeChatID)).setText(account.WeChatID);
    }

    /**
     * Fills the views immediately, with no deferral if the view has not been created yet.
     */
    public void setAccount(Account account) {
        this.account = account;
        fillInfo();
    }
}
