/*
 * Builds a full grid of home menu entries from the user's permission set and opens the matching
 * screen when an entry is tapped. onCreate walks SalesToolkitConfig.userInfo.pset down to the Home
 * module's Home_HomeMenu group, filters its entries by role level and the demand_dealer flag, and
 * fills menuItems. ActionsAdapter then reads that list to draw each cell, pick its icon and attach
 * a click handler keyed on the entry's Name. buildSignature serves one entry, which opens a web
 * order page whose URL carries a timestamp and a signed hash of the user's details.
 */
package com.jallara.crm.jlrcrm.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.bean.User;
import com.jallara.crm.jlrcrm.ui.account.AccountListActivity;
import com.jallara.crm.jlrcrm.ui.activity.ActivitylistActivity;
import com.jallara.crm.jlrcrm.ui.activity.MedialistActivity;
import com.jallara.crm.jlrcrm.ui.activity.TechlistActivity;
import com.jallara.crm.jlrcrm.ui.calculator.CalculatorActivity;
import com.jallara.crm.jlrcrm.ui.calendar.Activity_Calendar;
import com.jallara.crm.jlrcrm.ui.carcompare.CarTabActivity;
import com.jallara.crm.jlrcrm.ui.consult.MyConsultlistActivity;
import com.jallara.crm.jlrcrm.ui.drive.Activity_TestDriveManager;
import com.jallara.crm.jlrcrm.ui.follow_traffic.Activity_ToBeFollowedPassengerFlowList;
import com.jallara.crm.jlrcrm.ui.leads.Activity_LeadsList;
import com.jallara.crm.jlrcrm.ui.order.Activity_OrderList;
import com.jallara.crm.jlrcrm.ui.web.ACCWebActivity;
import com.jallara.crm.jlrcrm.ui.web.WebActivity;
import com.jallara.crm.jlrcrm.util.CryptoUtils;
import com.jallara.crm.jlrcrm.util.StatHelper;

import app.endpoint.SalesToolkitConfig;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * GridView 点击每项时进入新的activity
 */
public class Activity_FunctionList extends BaseActivity implements
        View.OnClickListener {

    /**
     * Filled only in onCreate before the adapter is set. Its order follows the Home_HomeMenu
     * group, and every grid cell indexes into it.
     */
    private List<User.PsetBean> menuItems = new ArrayList<>();

    /**
     * 生成签名
     */
    public String buildSignature(long ts) {
        // The hash covers id, name and profile joined directly with ts and no separator. For id 7,
        // name N, profile R and ts 1000, the hashed text is 7NR1000. The caller sends the same ts
        // in the URL.
        String userId = SalesToolkitConfig.userInfo.id;
        String userName = SalesToolkitConfig.userInfo.name;
        String userRole = SalesToolkitConfig.userInfo.profile;
        String sign = CryptoUtils.md5(userId + userName + userRole + ts);
        String aes_sign = null;
        // Failures are only printed. If encryption throws, the method returns null; if URL
        // encoding throws, it returns the encrypted text unencoded.
        try {
            aes_sign = CryptoUtils.aesEcbEncrypt(sign, "YOUR_16_BYTE_KEY");
            aes_sign = URLEncoder.encode(aes_sign, "UTF-8");
            // Strips encoded line feeds that the encrypted text may carry once URL-encoded, so the
            // value stays on one line in the query string.
            aes_sign = aes_sign.replace("%0A", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aes_sign;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the close and search views are registered with this listener in onCreate.
        if (id == R.id.close) {
            finish();
        } else if (id == R.id.search) {
            startActivity(new Intent(activity, SearchActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.function_list);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);
        // Role levels 4 and 5 get the restricted menu built below.
        boolean isDlr = SalesToolkitConfig.getRoleLevel() == 4 || SalesToolkitConfig.getRoleLevel() == 5;

        User.Pset pset = SalesToolkitConfig.userInfo.pset;
        // Without a permission set or a module list, menuItems stays empty and the grid shows no
        // cells.
        if (pset != null) {
            List<User.PsetBean> modules = pset.modules;
            if (modules != null) {
                // Every module named Home is scanned, not only the first one.
                for (int i = 0; i < SalesToolkitConfig.userInfo.pset.modules.size(); i++) {
                    User.PsetBean psetBean = SalesToolkitConfig.userInfo.pset.modules.get(i);
                    if ("Home".equals(psetBean.Name)) {
                        for (int j = 0; j < psetBean.items.size(); j++) {
                            User.PsetBean items = psetBean.items.get(j);
                            if ("Home_HomeMenu".equals(items.Name)) {
                                for (User.PsetBean homeMenuBean : items.items) {
                                    // Traffic entries depend only on demand_dealer, whatever the
                                    // role level, and skip the role checks below.
                                    if ("Home_Menu_Traffic".equals(homeMenuBean.Name)) {
                                        if (SalesToolkitConfig.userInfo.demand_dealer) {
                                            menuItems.add(homeMenuBean);
                                        }
                                        continue;
                                    }
                                    // At levels 4 and 5, every entry except Oppty, TDM and Account
                                    // is kept. Oppty and TDM fall through to the next check, which
                                    // rejects them because it requires a non-restricted level.
                                    // Example: entries Oppty, Activity and Account give Activity
                                    // at level 4, but Oppty and Activity at level 3. Account is
                                    // dropped at every level.
                                    if (isDlr && !homeMenuBean.Name.equals("Home_Menu_Oppty") && !homeMenuBean.Name.equals("Home_Menu_TDM")) {
                                        if (!homeMenuBean.Name.equals("Home_Menu_Account")) {
                                            menuItems.add(homeMenuBean);
                                        }
                                        continue;
                                    }
                                    if (!isDlr && !homeMenuBean.Name.equals("Home_Menu_Account")) {
                                        menuItems.add(homeMenuBean);
                                    }
                                }
                                // Stops at the first Home_HomeMenu group within a Home module, so
                                // any later group of that name in the same module is ignored.
                                break;
                            }
                        }
                    }
                }
            }
        }
        ((GridView) findViewById(R.id.gridview)).setAdapter(new ActionsAdapter());
    }

    /**
     * Draws one cell per entry in menuItems, using the entry's Label as text and its Name to
     * choose the icon and the tap action.
     */
    public class ActionsAdapter extends BaseAdapter {
        boolean hasMore;

        @Override
        public int getCount() {
            return menuItems == null ? 0 : menuItems.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The GridView recycles cells, so a reused convertView is only refilled here.
            if (convertView == null)
                convertView = LayoutInflater.from(activity).inflate(
                        R.layout.home_item, null);
            ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
            TextView name = (TextView) convertView.findViewById(R.id.name);

            // position always falls within menuItems, because getCount reports its size.
            final User.PsetBean item = menuItems.get(position);
            name.setText(item.Label);
            convertView.setTag(item.Label);
            // Clearing the icon and listener first keeps a recycled cell from showing or opening
            // the previous entry. A Name matched by none of the branches below leaves the cell
            // with its label only and no tap action.
            icon.setImageDrawable(null);
            convertView.setOnClickListener(null);

            // Each branch puts the constant first in the comparison, so a null Name matches no
            // branch rather than throwing.
            if ("Home_Menu_Oppty".equals(item.Name)) {
                icon.setImageResource(R.drawable.icon_leads);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatHelper.trackEvent(activity, "hpLeads", "首页线索");
                        Activity_LeadsList.start(activity, 0);
                    }
                });
            } else if ("Home_Menu_TDM".equals(item.Name)) {
                icon.setImageResource(R.drawable.icon_drive);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatHelper.trackEvent(activity, "hpTestDriveManagement", "首页试驾管理");
                        startActivity(new Intent(activity, Activity_TestDriveManager.class));
                    }
                });
            } else if ("Home_Menu_DerDetail".equals(item.Name)) {
                icon.setImageResource(R.drawable.icon_car);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatHelper.trackEvent(activity, "hpNameplateShowcase", "首页车型展示");
                        // Opens the same screen as the compare entry below, with the toDetail
                        // extra set to true.
                        startActivity(new Intent(activity, CarTabActivity.class).putExtra("toDetail", true));
                    }
                });
            } else if ("Home_Menu_Activity".equals(item.Name)) {
                icon.setImageResource(R.drawable.icon_activity);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatHelper.trackEvent(activity, "hpActivities", "首页活动");
                        startActivity(new Intent(activity, ActivitylistActivity.class));
                    }
                });
            } else if ("Home_Menu_BrandTech".equals(item.Name)) {
                icon.setImageResource(R.drawable.icon_brand);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatHelper.trackEvent(activity, "hpBrandTech", "首页品牌科技");
                        startActivity(new Intent(activity, TechlistActivity.class));
                    }
                });
            } else if ("Home_Menu_DerCmp".equals(item.Name)) {
                icon.setImageResource(R.drawable.icon_compare);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatHelper.trackEvent(activity, "hpNameplateCompare", "首页车型对比");
                        startActivity(new Intent(activity, CarTabActivity.class));
                    }
                });
            } else if ("Home_Menu_MediaReport".equals(item.Name)) {
                icon.setImageResource(R.drawable.icon_media);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatHelper.trackEvent(activity, "hpMediaReport", "首页媒体报道");
                        startActivity(new Intent(activity, MedialistActivity.class));
                    }
                });
            } else if ("Home_Menu_FSCalc".equals(item.Name)) {
                icon.setImageResource(R.drawable.icon_calculator);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatHelper.trackEvent(activity,"hpFinancialCalculator", "首页金融计算器");
                        startActivity(new Intent(activity, CalculatorActivity.class));
                    }
                });
            } else if ("Home_Menu_Enquiry".equals(item.Name)) {
                icon.setImageResource(R.drawable.icon_home_consult);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatHelper.trackEvent(activity, "hpMyQuery", "首页我的问询");
                        startActivity(new Intent(activity, MyConsultlistActivity.class));
                    }
                });
            } else if ("Home_Menu_More".equals(item.Name)) {
                icon.setImageResource(R.drawable.icon_more);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatHelper.trackEvent(activity, "hpMore", "首页更多");
                        // Opens another instance of this same screen on top of the current one.
                        startActivity(new Intent(activity, Activity_FunctionList.class));
                    }
                });
            } else if ("Home_Menu_TranWorkshop".equals(item.Name)) {
                icon.setImageResource(R.drawable.icon_zhibo);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatHelper.trackEvent(activity, "hpTransparentWorkshop", "售后服务直播间");
                        // The workshop URL is read from userInfo at tap time. The extras pass the
                        // entry's label as the title and set the isliveRoom extra to true.
                        String brand_app_workshop_url = SalesToolkitConfig.userInfo.brand_app_workshop_url;
                        startActivity(new Intent(activity, WebActivity.class).putExtra("url", brand_app_workshop_url).putExtra("title", item.Label).putExtra("isliveRoom",true));
                    }
                });
            } else if ("Home_Menu_Order".equals(item.Name)) {
                icon.setImageResource(R.drawable.icon_order);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The order list is opened through its launch helper rather than a direct
                        // Intent.
                        StatHelper.trackEvent(activity, "hpOrder", "订单");
                        Activity_OrderList.launch(activity);
                    }
                });
            } else if ("Home_Menu_Traffic".equals(item.Name)) {
                icon.setImageResource(R.drawable.icon_traffic);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatHelper.trackEvent(activity, "hpTraffic", "客流");
                        startActivity(new Intent(activity,Activity_ToBeFollowedPassengerFlowList.class));
                    }
                });
            } else if ("Home_Menu_AccH5".equals(item.Name)) {
                icon.setImageResource(R.drawable.icon_dlr_factory);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatHelper.trackEvent(activity, "hpAccH5", item.Label);
                        // The URL is read from the static accH5Url field of Fragment_HomeNew when
                        // the cell is tapped, not when it is drawn.
                        startActivity(new Intent(activity, ACCWebActivity.class).putExtra("url", Fragment_HomeNew.accH5Url).putExtra("title", item.Label));
                    }
                });
            } else if ("Home_Menu_Account".equals(item.Name)) {
                icon.setImageResource(R.drawable.icon_account);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatHelper.trackEvent(activity,"hpCentralCustomerView","首页客户概要");
                        startActivity(new Intent(activity, AccountListActivity.class));
                    }
                });
            } else if ("Home_H5_Order".equals(item.Name)) {
                icon.setImageResource(R.drawable.icon_small_program);
                // Unlike the other entries, the target URL is built each time the cell is bound,
                // not when it is tapped. Its timestamp and signature therefore reflect the last
                // time getView ran for this row.
                long ts = System.currentTimeMillis();
                String host = "https://tpotest-static.example";
                // Uses the test host unless the build is marked as production.
                if (SalesToolkitConfig.isProduction) {
                    host = "https://tpo-static.example";
                }
                // Only the full name is URI-encoded; the employee code and profile are appended as
                // they are. The same ts goes into both the timeStamp parameter and the signature.
                String finalUrl = host + "/#/place-order?" +
                        "uid=" + SalesToolkitConfig.currentUser.getEmployeeCode() +
                        "&name=" + Uri.encode(SalesToolkitConfig.currentUser.getFullName()) +
                        "&roleKey=" + SalesToolkitConfig.userInfo.profile +
                        "&timeStamp=" + ts +
                        "&sign=" + buildSignature(ts);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(activity, ACCWebActivity.class).putExtra("url", finalUrl).putExtra("title", "小程序订单"));
                    }
                });
            } else if ("Home_Menu_Calendar".equals(item.Name)) {
                icon.setImageResource(R.drawable.icon_calendar);
                // The calendar entry uses a lambda but works the same way as the anonymous
                // listeners above.
                convertView.setOnClickListener(view -> {
                    StatHelper.trackEvent(activity, "hpCalendarButton", "首页日历按钮");
                    startActivity(new Intent(activity, Activity_Calendar.class));

                });
            }
            return convertView;
        }

    }
}
