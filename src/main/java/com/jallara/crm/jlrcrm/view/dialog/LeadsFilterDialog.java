/*
 * Shows a full-width dialog, pinned to the right edge, where the user picks lead filters. The
 * filters are one lead type and one lead status through the single-choice MyAdapter, nameplates of
 * the first two configured brands through the multi-choice CarAdapter, three radio groups, and,
 * for SM and BDCSM profiles, a user from a list fetched in the background. onCreate builds the
 * adapters and routes the clickable views to onClick, so onClick assumes onCreate has already run.
 * Confirm calls the registered ConfirmListener with no arguments and then dismisses; with no
 * listener set, the dialog stays open. The beans list is filled by loadUsers on the main thread
 * and handed to the user picker the first time it opens.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.base.BaseDialog;
import com.jallara.crm.jlrcrm.bean.Brand;
import com.jallara.crm.jlrcrm.bean.Meta;
import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.bean.User;
import com.jallara.crm.jlrcrm.model.CommonRespBody;

import app.endpoint.SalesToolkitConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Deprecated
public class LeadsFilterDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Activity whose window manager supplies the screen width in onCreate.
     */
    protected Activity activity;

    /**
     * Single-choice adapter for the lead type, created in onCreate.
     */
    private MyAdapter typeAdapter;
    /**
     * Multi-choice adapters for the first and second brand's nameplates; both stay null when no
     * brand list is configured, hence the null checks in clear.
     */
    private CarAdapter jarAdapter, landAdapter;
    private MyAdapter statusAdapter;
    /**
     * Created on the first tap of the user row and reused after that; it holds the same beans
     * list, so a later reload changes its items in place.
     */
    private SingleChooseDialog beanPicker;
    /**
     * User chosen in the picker; clear resets it to null.
     */
    private SimpleBean selectedBean;
    /**
     * Users filled by loadUsers and only changed inside the runnable posted to the activity
     * handler.
     */
    private List<SimpleBean> beans = new ArrayList<>();

    private ConfirmListener confirmListener;
    /**
     * Fired on confirm; it carries no data, so a listener must read any state it needs elsewhere.
     */
    public interface ConfirmListener{
        void onConfirm();
    }

    public LeadsFilterDialog(Activity activity) {
        super(activity, R.style.dialog_full);
        this.activity = activity;
    }

    /**
     * Requests users on a worker thread, parses the response as a JSON array and posts the result
     * to the activity handler so beans and views are touched on the main thread. context must be a
     * BaseActivity. Any exception is printed and leaves the user section as it was.
     */
    private void loadUsers() {
        new Thread(){
            @Override
            public void run() {
                try {
                    User user = SalesToolkitConfig.userInfo;
                    CommonRespBody commonRespBody = ApiClient.getLmsraappClient().usersGet(user.auth, user.id, "4");
                    final JSONArray array = new JSONArray(commonRespBody.getResp());
                    ((BaseActivity) context).handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing first keeps a repeated load from duplicating entries.
                            beans.clear();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject json = array.optJSONObject(i);
                                SimpleBean bean = new SimpleBean();
                                // Each element's Uid and Name become the bean's id and name.
                                bean.id = json.optString("Uid");
                                bean.name = json.optString("Name");
                                beans.add(bean);
                            }
                            // The user title and row become visible only after a successful load.
                            findViewById(R.id.filter_sc_title).setVisibility(View.VISIBLE);
                            findViewById(R.id.filter_sc_layout).setVisibility(View.VISIBLE);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                if(this.confirmListener != null){
                    // Only the first checked item of each adapter is taken; MyAdapter never holds
                    // more than one.
                    Meta type = null, state = null;
                    ArrayList<Meta> types = typeAdapter.getCheckedList();
                    if(types != null && !types.isEmpty()){
                        type = types.get(0);
                    }
                    ArrayList<Meta> status = statusAdapter.getCheckedList();
                    if(status != null && !status.isEmpty()){
                        state = status.get(0);
                    }

                    int jarId = ((RadioGroup)findViewById(R.id.rg1)).getCheckedRadioButtonId();
                    int landId = ((RadioGroup)findViewById(R.id.rg2)).getCheckedRadioButtonId();
                    int dateId = ((RadioGroup)findViewById(R.id.rg3)).getCheckedRadioButtonId();

                    confirmListener.onConfirm();
                    dismiss();
                }
                break;
            // This path closes without notifying the listener.
            case R.id.empty_view:
                dismiss();
                break;
            case R.id.clear:
                // A null list clears the selection, because setCheckedList always empties its list
                // first and then has nothing to add.
                typeAdapter.setCheckedList(null);
                statusAdapter.setCheckedList(null);
                if (jarAdapter != null) {
                    jarAdapter.setCheckedList(null);
                }
                if (landAdapter != null) {
                    landAdapter.setCheckedList(null);
                }
                // Clear also empties the picker label and checks rb11, rb21 and rb31 as the
                // defaults of the three radio groups.
                selectedBean = null;
                ((TextView) findViewById(R.id.filter_sc_tv)).setText("");
                ((RadioButton) findViewById(R.id.rb11)).setChecked(true);
                ((RadioButton) findViewById(R.id.rb21)).setChecked(true);
                ((RadioButton) findViewById(R.id.rb31)).setChecked(true);
                break;
            case R.id.filter_sc_layout:
                // The picker is built once and then reused.
                if (beanPicker == null) {
                    beanPicker = new SingleChooseDialog((Activity) context, beans, new SingleChooseDialog.OnItemChosenListener() {
                        @Override
                        public void onItemChosen(SimpleBean obj) {
                            // The chosen user is stored and its name shown in the row.
                            selectedBean = obj;
                            ((TextView) findViewById(R.id.filter_sc_tv)).setText(selectedBean.name);
                        }
                    });
                }
                beanPicker.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_leads_filter);

        // Display.getWidth is deprecated, hence the suppression; its value becomes the dialog
        // width, so the window spans the screen.
        @SuppressWarnings("deprecation")
        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);

        // Right gravity together with touch-outside cancelling lets a tap beside the panel close
        // the dialog.
        getWindow().setGravity(Gravity.RIGHT);
        setCanceledOnTouchOutside(true);

        this.findViewById(R.id.empty_view).setOnClickListener(this);
        this.findViewById(R.id.clear).setOnClickListener(this);
        this.findViewById(R.id.confirm).setOnClickListener(this);
        this.findViewById(R.id.filter_sc_layout).setOnClickListener(this);

        List<Meta> typeList = new ArrayList<>();
        List<Meta> statusList = new ArrayList<>();

        // Brand 0 feeds the first grid and brand 1 the second; any further brands are ignored.
        // With a single brand, landList stays an empty list and its grid shows nothing.
        List<Brand> brandList = SalesToolkitConfig.getBrandList();
        if (brandList != null) {
            List<Brand.NameplateBean> jarList = new ArrayList<>();
            List<Brand.NameplateBean> landList = new ArrayList<>();
            for (int i = 0; i < brandList.size(); i++) {
                if (i == 0) {
                    jarList = brandList.get(0).nameplate;
                } else if (i == 1) {
                    landList = brandList.get(1).nameplate;
                }
            }
            jarAdapter = new CarAdapter(context);
            jarAdapter.setList(jarList);
            ((GridView) findViewById(R.id.filter_jar_gv)).setAdapter(jarAdapter);
            landAdapter = new CarAdapter(context);
            landAdapter.setList(landList);
        }
        ((GridView) findViewById(R.id.filter_land_gv)).setAdapter(landAdapter);


        // Type and status options are fixed here; their ids "1", "2" and so on are what
        // setCheckedList matches against.
        typeList.add(new Meta("1","Central","厂端线索"));
        typeList.add(new Meta("2","Dealer","经销商线索"));

        statusList.add(new Meta("1", "跟进中线索", "跟进中线索"));
        statusList.add(new Meta("2", "待分配的厂端线索", "待分配的厂端线索"));
        statusList.add(new Meta("3", "待销售经理审批战败线索", "待销售经理审批战败线索"));
        statusList.add(new Meta("4", "已战败", "已战败"));

        typeAdapter = new MyAdapter(activity);
        typeAdapter.setList(typeList);
        ((GridView) findViewById(R.id.filter_type_gv)).setAdapter(typeAdapter);
        statusAdapter = new MyAdapter(activity);
        statusAdapter.setList(statusList);
        ((ListView) findViewById(R.id.filter_status_lv)).setAdapter(statusAdapter);

        // Users are loaded only for the SM and BDCSM profiles.
        if ("SM".equals(SalesToolkitConfig.userInfo.profile) || "BDCSM".equals(SalesToolkitConfig.userInfo.profile)) {
            loadUsers();
        }
    }

    public void setFilterListener(ConfirmListener listener){
        this.confirmListener = listener;
    }

    /**
     * Grid or list adapter where at most one item can be checked at a time.
     */
    public class MyAdapter extends BaseAdapter {
        private List<? extends Meta> list;
        private Context context;
        /**
         * Checked items; getView matches them by name, setCheckedList by id.
         */
        private ArrayList<Meta> checkedList = new ArrayList<>();

        public MyAdapter(Context context) {
            super();
            this.context = context;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        /**
         * Returns the adapter's own list, so a caller's changes to it alter the selection state.
         */
        public ArrayList<Meta> getCheckedList(){
            return  checkedList;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup arg2) {
            // A recycled row is reused; otherwise the item layout is inflated without a parent.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.order_filter_item, null);
            }

            final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.item_rb);
            final Meta meta = list.get(pos);
            checkBox.setText(meta.label);
            checkBox.setEnabled(true);

            boolean isChecked = false;
            // The checked state is rebuilt from checkedList on every bind, so a recycled row never
            // keeps the previous item's state.
            for(Meta brandNamePlate : checkedList){
                if(brandNamePlate.name.equals(meta.name)){
                    isChecked = true;
                    break;
                }
            }
            checkBox.setChecked(isChecked);

            // A fresh listener is set on every bind, so the click always refers to this position's
            // meta.
            checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // At click time the box already shows its new state. Unchecking empties the
                    // selection, and checking replaces it. For example, checking B while A is
                    // checked leaves [B], and the refresh redraws A as unchecked.
                    if(!checkBox.isChecked()){
                        checkedList.clear();
                        notifyDataSetChanged();
                    } else {
                        checkedList.clear();
                        checkedList.add(meta);
                        notifyDataSetChanged();
                    }

                }
            });

            return convertView;
        }

        /**
         * Maps the given items to this adapter's own entries by id, where a null id matches the
         * first entry whose id is null. Storing the adapter's instances keeps the later name
         * comparisons consistent. Items with no match are dropped, and an item given twice is
         * added twice.
         */
        public void setCheckedList(ArrayList<Meta> checkedList){
            this.checkedList.clear();
            if(list != null && checkedList != null) {
                for (Meta brandNamePlate : checkedList) {
                    for (int i = 0; i < list.size(); i++) {
                        Meta bnp = list.get(i);
                        if (brandNamePlate.id == null) {
                            if (bnp.id == null) {
                                this.checkedList.add(bnp);
                                break;
                            }
                        } else {
                            if (brandNamePlate.id.equals(bnp.id)) {
                                this.checkedList.add(bnp);
                                break;
                            }
                        }
                    }
                }
            }
            this.notifyDataSetChanged();
        }

        /**
         * Keeps the given list by reference and redraws.
         */
        public void setList(List<? extends Meta> list) {
            this.list = list;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Same binding and matching rules as MyAdapter, but any number of items may be checked.
     */
    public class CarAdapter extends BaseAdapter {
        private List<? extends Meta> list;
        private Context context;
        private ArrayList<Meta> checkedList = new ArrayList<>();

        public CarAdapter(Context context) {
            super();
            this.context = context;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        public ArrayList<Meta> getCheckedList(){
            return  checkedList;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup arg2) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.order_filter_item, null);
            }

            final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.item_rb);
            final Meta meta = list.get(pos);
            checkBox.setText(meta.label);
            checkBox.setEnabled(true);

            boolean isChecked = false;
            for(Meta brandNamePlate : checkedList){
                if(brandNamePlate.name.equals(meta.name)){
                    isChecked = true;
                    break;
                }
            }
            checkBox.setChecked(isChecked);

            checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if(!checkBox.isChecked()){
                        // Unchecking removes the item and checking appends it, so checking A and
                        // then C gives [A, C].
                        checkedList.remove(meta);
                        notifyDataSetChanged();
                    } else {
                        checkedList.add(meta);
                        notifyDataSetChanged();
                    }

                }
            });

            return convertView;
        }

        /**
         * Follows the same id-matching rules as MyAdapter.setCheckedList.
         */
        public void setCheckedList(ArrayList<Meta> checkedList){
            this.checkedList.clear();
            if(list != null && checkedList != null) {
                for (Meta brandNamePlate : checkedList) {
                    for (int i = 0; i < list.size(); i++) {
                        Meta bnp = list.get(i);
                        if (brandNamePlate.id == null) {
                            if (bnp.id == null) {
                                this.checkedList.add(bnp);
                                break;
                            }
                        } else {
                            if (brandNamePlate.id.equals(bnp.id)) {
                                this.checkedList.add(bnp);
                                break;
                            }
                        }
                    }
                }
            }
            this.notifyDataSetChanged();
        }

        public void setList(List<? extends Meta> list) {
            this.list = list;
            this.notifyDataSetChanged();
        }
    }
}
