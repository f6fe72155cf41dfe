/*
 * Shows one traffic record and lets the user act on it: create a lead, link it to an existing
 * lead, request a lead transfer, or give the record up. The record comes in as a serialized
 * Traffic extra or as an id alone; it is drawn at once if present, then fetched again by
 * loadTraffic, which redraws through showTrafficDetails. A phone check against the server sets
 * oppId and pendingAction and offers a dialog, and the confirm button later replays that pending
 * choice. Every network call runs on a new background thread and posts its outcome to
 * activity.handler, with an HTTP 401 sending the user to the login screen.
 */
package com.jallara.crm.jlrcrm.ui.follow_traffic;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.google.gson.Gson;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.bean.Brand;
import com.jallara.crm.jlrcrm.bean.Traffic;
import com.jallara.crm.jlrcrm.model.CommonReqBody;
import com.jallara.crm.jlrcrm.model.CommonRespBody;
import com.jallara.crm.jlrcrm.ui.leads.Activity_CreateLead;
import com.jallara.crm.jlrcrm.ui.leads.Activity_LeadsDetail;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.util.SoftInputAdjuster;
import com.jallara.crm.jlrcrm.util.StatusBarUtil;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.view.MyScrollView;
import com.jallara.crm.jlrcrm.view.dialog.DisableTrafficDialog;
import com.jallara.crm.jlrcrm.view.dialog.InfoDialog;
import com.nineoldandroids.view.ViewHelper;

import java.util.List;

import org.json.JSONObject;

import app.endpoint.SalesToolkitConfig;

/**
 * The activity is the click listener for every button it wires up, and onClick dispatches on the
 * view id.
 */
@Deprecated
public class FollowTrafficDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Path key for every API call; taken from the Id of the Traffic extra when one was passed,
     * otherwise from the "trafficId" string extra.
     */
    private String   trafficId;
    /**
     * Stays null when only an id arrived, until loadTraffic replaces it from its worker thread;
     * showTrafficDetails does nothing while it is null.
     */
    private Traffic  traffic;
    /**
     * Lead id from the "oppId" field of the last successful phone check; arbitrate and
     * linkRelatedOpportunity send it, and a successful link opens the lead detail screen for it.
     */
    private String   oppId;
    /**
     * Written only in the UI callback of checkPhone, which resets it to 0 before choosing 1, 2 or
     * 3; only the confirm button reads it.
     */
    private int      pendingAction = 0;  // 0:无动作，1:点击确认为创建，2:关联已有线索, 3:提交线索转移申请

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setDarkStatusBarIcon(this);
        setContentView(R.layout.followtraffic_detail);
        SoftInputAdjuster.attach(activity);
        ((TextView) findViewById(R.id.titlelayout_title_tv)).setText("客流记录");
        ((TextView) findViewById(R.id.titlelayout_left_btn)).setText("返回");
        ((TextView) findViewById(R.id.titlelayout_left_btn)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.back1, 0, 0, 0);
        ((TextView) findViewById(R.id.titlelayout_left_btn)).setTextColor(0xffffffff);
        ((TextView) findViewById(R.id.titlelayout_title_tv)).setTextColor(0xffffffff);
        // The MobilePhone and MobilePhone2 links get this listener later, in showTrafficDetails,
        // only for the statuses that show them.
        findViewById(R.id.titlelayout_left_btn).setOnClickListener(this);
        findViewById(R.id.create).setOnClickListener(this);
        findViewById(R.id.related).setOnClickListener(this);
        findViewById(R.id.giveup).setOnClickListener(this);
        findViewById(R.id.arbitrate).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);

        // The title background starts fully transparent so the scroll listener below can fade it
        // in.
        findViewById(R.id.title_bg).setAlpha(0f);
        findViewById(R.id.titlelayout).setBackgroundColor(0x00000000);
        ((MyScrollView) findViewById(R.id.scrollview)).setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(int y) {
                int bannerHeight = findViewById(R.id.top_bg).getHeight();
                int titleHeight = findViewById(R.id.title_layout).getHeight();
                // Alpha is y divided by range, where range is banner height minus title height.
                // With a 400 px banner and a 100 px title, range is 300, so y=150 gives 0.5 and
                // y=300 gives 1.
                int range = bannerHeight - titleHeight;
                float alpha = Float.valueOf(y) / range;
                findViewById(R.id.title_bg).setAlpha(alpha);
                // The banner moves up by the scroll amount but stops at -range; in the example
                // above, y=500 still gives an offset of -300.
                float offset = -y;
                if (offset < -range) offset = -range;
                ViewHelper.setTranslationY(findViewById(R.id.top_bg), offset);
            }
        });

        // A serialized record is preferred; with an id alone, the screen stays blank until
        // loadTraffic returns.
        traffic = (Traffic) getIntent().getSerializableExtra("traffic");
        if (traffic != null) {
            trafficId = traffic.Id;
        } else {
            trafficId = getIntent().getStringExtra("trafficId");
        }
        findViewById(R.id.main_view).setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        ((TextView) findViewById(R.id.Phone)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only exactly 11 characters triggers a server check. Any other length disables
                // create, related, arbitrate and confirm, so a result from an earlier number
                // cannot be acted on after the input is edited.
                if (editable.toString().length() == 11) {
                    checkPhone();

                } else {
                    findViewById(R.id.create).setEnabled(false);
                    findViewById(R.id.related).setEnabled(false);
                    findViewById(R.id.arbitrate).setEnabled(false);
                    findViewById(R.id.confirm).setEnabled(false);
                }
            }
        });

        // Draws the passed-in record straight away (a no-op when only an id arrived), then fetches
        // a fresh copy, which redraws the screen on arrival.
        showTrafficDetails();
        loadTraffic();
    }

    /**
     * Picks one of two layouts by SourceType: "After-Sales Recommandation" records use
     * info_layout2 plus the car block, and any other source uses info_layout1. Status then sets
     * the label text and which sections show.
     */
    private void showTrafficDetails() {
        if (traffic == null) return;
        // This branch returns before the generic layout code, so the code after it handles only
        // the other sources.
        if ("After-Sales Recommandation".equals(traffic.SourceType)) {
            findViewById(R.id.info_layout2).setVisibility(View.VISIBLE);
            findViewById(R.id.car_info_view).setVisibility(View.VISIBLE);
            findViewById(R.id.info_layout1).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.Name2)).setText(traffic.Name);
            // Only Created, Followed, Disable and NoToShop are mapped; any other status leaves the
            // label and action_layout as they were.
            if ("Created".equals(traffic.Status)) {
                ((TextView) findViewById(R.id.Status2)).setText("销售顾问待跟进");
                findViewById(R.id.action_layout).setVisibility(View.VISIBLE);
            } else if ("Followed".equals(traffic.Status)) {
                ((TextView) findViewById(R.id.Status2)).setText("销售顾问已跟进");
                // Only the Followed status makes MobilePhone2 an underlined link that leads to the
                // lead detail screen.
                findViewById(R.id.action_layout).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.MobilePhone2)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                ((TextView) findViewById(R.id.MobilePhone2)).getPaint().setAntiAlias(true);
                ((TextView) findViewById(R.id.MobilePhone2)).setOnClickListener(this);
            } else if ("Disable".equals(traffic.Status)) {
                ((TextView) findViewById(R.id.Status2)).setText("销售顾问已放弃");
                findViewById(R.id.action_layout).setVisibility(View.GONE);
            } else if ("NoToShop".equals(traffic.Status)) {
                ((TextView) findViewById(R.id.Status2)).setText("客户未到店");
                findViewById(R.id.action_layout).setVisibility(View.GONE);
            }
            ((TextView) findViewById(R.id.FollowedResult2)).setText(traffic.getFollowedResultStr());
            ((TextView) findViewById(R.id.Remark2)).setText(traffic.Remark);
            ((TextView) findViewById(R.id.AfterSalesComments)).setText(traffic.AfterSalesComments);
            ((TextView) findViewById(R.id.AfterSalesSendTime)).setText(traffic.AfterSalesSendTime);
            ((TextView) findViewById(R.id.AfterSalesName)).setText(traffic.AfterSalesName);
            ((TextView) findViewById(R.id.MobilePhone2)).setText(traffic.MobilePhone);
            // Confirm is enabled directly because, for this source, the phone number comes from
            // the record and not from the input field; pressing it runs checkPhone.
            findViewById(R.id.confirm).setEnabled(true);

            ((TextView) findViewById(R.id.Mileage)).setText(traffic.Mileage);
            ((TextView) findViewById(R.id.vehicleAge)).setText(traffic.vehicleAge);
            ((TextView) findViewById(R.id.PurchaseDate)).setText(traffic.PurchaseDate);
            ((TextView) findViewById(R.id.RepairTime)).setText(traffic.RepairTime);
            ((TextView) findViewById(R.id.RepairAmount)).setText(traffic.RepairAmount);
            ((TextView) findViewById(R.id.IsFirstRepairAfterWarranty)).setText(traffic.IsFirstRepairAfterWarranty);

            // If the configured brand list is null, the method returns before either the
            // interested or the existing nameplate label is set.
            List<Brand> brandList = SalesToolkitConfig.getBrandList();
            if (brandList == null) return;
            for (int i=0; i<brandList.size(); i++) {
                Brand brand = brandList.get(i);
                // Finds the first brand whose name equals InterestedBrand, then the nameplate in
                // it whose name equals InterestedModel, and shows that nameplate's label. The
                // outer loop stops at the first matching brand even when no nameplate in it
                // matches, and with no match the field is left unchanged.
                if (brand.name.equals(traffic.InterestedBrand)) {
                    for (Brand.NameplateBean bean : brand.nameplate) {
                        if (bean.name.equals(traffic.InterestedModel)) {
                            ((TextView) findViewById(R.id.NamePlateofInterest)).setText(bean.label);
                            break;
                        }
                    }
                    break;
                }
            }
            // Same lookup for the brand and model the customer already owns.
            for (int i=0; i<brandList.size(); i++) {
                Brand brand = brandList.get(i);
                if (brand.name.equals(traffic.ExistedBrand)) {
                    for (Brand.NameplateBean bean : brand.nameplate) {
                        if (bean.name.equals(traffic.ExistedModel)) {
                            ((TextView) findViewById(R.id.ExistedModel)).setText(bean.label);
                            break;
                        }
                    }
                    break;
                }
            }
            return;
        }
        // Generic sources: hide the after-sales sections and show the standard layout.
        findViewById(R.id.info_layout2).setVisibility(View.GONE);
        findViewById(R.id.car_info_view).setVisibility(View.GONE);
        findViewById(R.id.info_layout1).setVisibility(View.VISIBLE);

        ((TextView) findViewById(R.id.Name)).setText(traffic.Name);
        ((TextView) findViewById(R.id.Title)).setText(traffic.getTitleStr());
        ((TextView) findViewById(R.id.NumberofPeople)).setText(traffic.NumberofPeople);
        ((TextView) findViewById(R.id.ArrivalTime)).setText(traffic.ArrivalTime);
        ((TextView) findViewById(R.id.LeaveTime)).setText(traffic.LeaveTime);
        ((TextView) findViewById(R.id.FollowedResult)).setText(traffic.getFollowedResultStr());
        ((TextView) findViewById(R.id.LostReason)).setText(traffic.LostReason);
        ((TextView) findViewById(R.id.Remark)).setText(traffic.Remark);
        ((TextView) findViewById(R.id.MobilePhone)).setOnClickListener(this);
        ((TextView) findViewById(R.id.MobilePhone)).setText(traffic.MobilePhone);
        ((TextView) findViewById(R.id.MobilePhone)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((TextView) findViewById(R.id.MobilePhone)).getPaint().setAntiAlias(true);

        // Reset the action and lost-reason sections first, so a redraw after a status change does
        // not keep sections from the previous status.
        findViewById(R.id.action_layout).setVisibility(View.GONE);
        findViewById(R.id.LostReason_line).setVisibility(View.GONE);
        findViewById(R.id.LostReason_layout).setVisibility(View.GONE);
        // Created shows the editable Phone input and hides the MobilePhone link, Followed does the
        // reverse, and Disable hides both and shows the lost reason. Other statuses keep only the
        // reset above, and the phone rows stay as they were.
        if ("Created".equals(traffic.Status)) {
            ((TextView) findViewById(R.id.Status)).setText("销售顾问待跟进");

            findViewById(R.id.action_layout).setVisibility(View.VISIBLE);

            findViewById(R.id.Phone_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.Phone_layout_line).setVisibility(View.VISIBLE);

            findViewById(R.id.MobilePhone_layout).setVisibility(View.GONE);
            findViewById(R.id.MobilePhone_line).setVisibility(View.GONE);
        } else if ("Followed".equals(traffic.Status)) {
            ((TextView) findViewById(R.id.Status)).setText("销售顾问已跟进");

            findViewById(R.id.Phone_layout).setVisibility(View.GONE);
            findViewById(R.id.Phone_layout_line).setVisibility(View.GONE);

            findViewById(R.id.MobilePhone_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.MobilePhone_line).setVisibility(View.VISIBLE);
        } else if ("Disable".equals(traffic.Status)) {
            ((TextView) findViewById(R.id.Status)).setText("销售顾问已放弃");

            findViewById(R.id.Phone_layout).setVisibility(View.GONE);
            findViewById(R.id.Phone_layout_line).setVisibility(View.GONE);

            findViewById(R.id.MobilePhone_layout).setVisibility(View.GONE);
            findViewById(R.id.MobilePhone_line).setVisibility(View.GONE);

            findViewById(R.id.LostReason_line).setVisibility(View.VISIBLE);
            findViewById(R.id.LostReason_layout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks the number, asks the server whether a lead already in progress uses it, and turns the
     * reply into pendingAction plus a dialog that can carry out that action at once.
     */
    private void checkPhone() {
        String phone = ((TextView) findViewById(R.id.Phone)).getText().toString();
        // After-sales records use their own MobilePhone without validation. Otherwise the input
        // must be non-empty, exactly 11 characters and start with "1"; an 11-character value
        // starting with "2" gets the second toast. The length check repeats the TextWatcher's
        // because confirm can also call this method.
        if (traffic != null && "After-Sales Recommandation".equals(traffic.SourceType)) {
            phone = traffic.MobilePhone;
        } else {
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showShortToast(activity, "请输入手机号码");
                return;
            } else if (!(phone.length() == 11 && phone.startsWith("1"))) {
                ToastUtil.showShortToast(activity, "请输入正确的手机号码");
                return;
            }
        }
        // Final copy so the anonymous thread and the dialog callback can capture it.
        final String phoneToCheck = phone;
        showProgress();
        new Thread() {
            @Override
            public void run() {
                try {
                    // 发送请求
                    Traffic traffic = new Traffic();
                    traffic.MobilePhone = phoneToCheck;

                    CommonReqBody body = new CommonReqBody();
                    body.setReq(new Gson().toJson(traffic));

                    // Auth token and user id come from SalesToolkitConfig.userInfo, and trafficId
                    // selects the record in the path.
                    CommonRespBody resp = ApiClient.getLmsraappClient().trafficIdCheckPhonePost(
                            SalesToolkitConfig.userInfo.auth, SalesToolkitConfig.userInfo.id,
                            trafficId, body);
                    // The reply's resp string is parsed as JSON. optString and optBoolean give ""
                    // and false for missing keys, so a reply without is_exists is treated as "no
                    // existing lead".
                    JSONObject jsonResp = new JSONObject(resp.getResp());
                    // Set on the worker thread before the post below, so the UI callback and later
                    // clicks see the new value.
                    oppId = jsonResp.optString("oppId");
                    final boolean isExists = jsonResp.optBoolean("is_exists");
                    final boolean isSelf = jsonResp.optBoolean("is_self");

                    // View changes must run on the main thread, so the result is posted through
                    // the activity's handler.
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            pendingAction = 0;
                            // Re-enables the buttons the TextWatcher disabled; the three branches
                            // below cover every combination of isExists and isSelf, so
                            // pendingAction ends up at 1, 2 or 3.
                            findViewById(R.id.create).setEnabled(true);
                            findViewById(R.id.related).setEnabled(true);
                            findViewById(R.id.arbitrate).setEnabled(true);
                            if (!isExists) {
                                pendingAction = 1;
                                findViewById(R.id.confirm).setEnabled(true);
                                // No lead in progress: confirm will create a lead, and "continue"
                                // in this dialog does so at once.
                                new InfoDialog(activity, null, "该手机号码下没有正在跟进中的线索，点击【继续】创建新线索", "取消", "继续", null, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Reads the activity's traffic field and not the request
                                        // object from the worker thread.
                                        Traffic current = FollowTrafficDetailActivity.this.traffic;
                                        Intent intent = new Intent(activity, Activity_CreateLead.class);
                                        intent.putExtra("phone", phoneToCheck);
                                        intent.putExtra("traffic_id", current.Id);
                                        intent.putExtra("name", current.Name);
                                        // A null ArrivalTime is sent as an empty string.
                                        intent.putExtra("ArrivalTime", current.ArrivalTime == null ? "" : current.ArrivalTime);
                                        intent.putExtra("title", current.getTitleStr());
                                        // After-sales records also pre-fill brand, model and fixed
                                        // source categories; the potential lead source string
                                        // depends on whether IsParallelImportCar is "1".
                                        if ("After-Sales Recommandation".equals(current.SourceType)) {
                                            intent.putExtra("InterestedBrand", current.InterestedBrand);
                                            intent.putExtra("InterestedModel", current.InterestedModel);
                                            intent.putExtra("IsParallelImportCar", current.IsParallelImportCar);
                                            intent.putExtra("InformationSource1stCategory", "经销商自有渠道");
                                            intent.putExtra("InformationSource2ndCategory", "售后客流");
                                            if ("1".equals(current.IsParallelImportCar)) {
                                                intent.putExtra("potentialleadsourceStr", "其他活动");
                                            } else {
                                                intent.putExtra("potentialleadsourceStr", "售后推荐");
                                            }
                                            intent.putExtra("After_Sales", true);
                                        }
                                        // Request code 1 makes onActivityResult set RESULT_OK and
                                        // reload when lead creation succeeds.
                                        startActivityForResult(intent, 1);
                                    }
                                }).show();
                            } else if (isExists && isSelf) {
                                // The current user already follows a lead with this number, so the
                                // offered action links to it.
                                pendingAction = 2;
                                findViewById(R.id.confirm).setEnabled(true);
                                new InfoDialog(activity, null, "您已在跟进相同手机号码的线索，点击【继续】关联已有线索", "取消", "继续", null, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        linkRelatedOpportunity();
                                    }
                                }).show();
                            } else if (isExists && !isSelf) {
                                // Another user at the same dealer follows the lead, so the offered
                                // action is a transfer request.
                                pendingAction = 3;
                                findViewById(R.id.confirm).setEnabled(true);
                                new InfoDialog(activity, null, "您所在经销商的其他顾问正在跟进相同手机号码的线索，点击【继续】申请线索转移", "取消", "继续", null, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        arbitrate();
                                    }
                                }).show();
                            }
                        }
                    });
                } catch (final Exception e) {
                    e.printStackTrace();
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            if (e instanceof ApiClientException) {
                                if (((ApiClientException) e).getStatusCode() == 401) {
                                    startActivityForResult(new Intent(activity, Activity_Login.class).putExtra("back", true), 2000);
                                } else {
                                    ToastUtil.showShortToast(activity, ApiClient.getErrorMessage((ApiClientException) e));
                                }
                            } else {
                                ToastUtil.showShortToast(activity, "网络异常，请稍后重试");
                            }
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Fetches the full record by trafficId, replaces the traffic field, and redraws on the main
     * thread.
     */
    private void loadTraffic() {
        showProgress();
        new Thread() {
            @Override
            public void run() {
                try {
                    // 发送请求
                    CommonRespBody resp = ApiClient.getLmsraappClient().trafficIdGet(SalesToolkitConfig.userInfo.auth, SalesToolkitConfig.userInfo.id, trafficId);
                    // Parsed with ApiClient's own Gson instance rather than a plain one, and
                    // assigned before the post so showTrafficDetails draws the new record.
                    traffic = ApiClient.createGson().fromJson(resp.getResp(), Traffic.class);

                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            showTrafficDetails();
                        }
                    });
                } catch (final Exception e) {
                    e.printStackTrace();
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            if (e instanceof ApiClientException) {
                                if (((ApiClientException) e).getStatusCode() == 401) {
                                    startActivityForResult(new Intent(activity, Activity_Login.class).putExtra("back", true), 2000);
                                } else {
                                    ToastUtil.showShortToast(activity, ApiClient.getErrorMessage((ApiClientException) e));
                                }
                            } else {
                                ToastUtil.showShortToast(activity, "网络异常，请稍后重试");
                            }
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Marks the record as given up; the request body carries only LostReason, the text entered in
     * DisableTrafficDialog.
     */
    private void disable(final String reason) {
        showProgress();
        new Thread() {
            @Override
            public void run() {
                try {
                    // 发送请求
                    Traffic traffic = new Traffic();
                    traffic.LostReason = reason;

                    CommonReqBody body = new CommonReqBody();
                    body.setReq(new Gson().toJson(traffic));

                    ApiClient.getLmsraappClient().trafficIdDisablePost(
                            SalesToolkitConfig.userInfo.auth, SalesToolkitConfig.userInfo.id,
                            trafficId, body);

                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            // RESULT_OK tells the caller the record changed, and the reload shows
                            // the new status.
                            setResult(RESULT_OK);
                            loadTraffic();
                        }
                    });
                } catch (final Exception e) {
                    e.printStackTrace();
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            if (e instanceof ApiClientException) {
                                if (((ApiClientException) e).getStatusCode() == 401) {
                                    startActivityForResult(new Intent(activity, Activity_Login.class).putExtra("back", true), 2000);
                                } else {
                                    ToastUtil.showShortToast(activity, ApiClient.getErrorMessage((ApiClientException) e));
                                }
                            } else {
                                ToastUtil.showShortToast(activity, "网络异常，请稍后重试");
                            }
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Uses the typed phone, or the record's phone for after-sales records, together with the oppId
     * from the last phone check.
     */
    private void arbitrate() {
        String phone = ((TextView) findViewById(R.id.Phone)).getText().toString();
        if (traffic != null && "After-Sales Recommandation".equals(traffic.SourceType)) {
            phone = traffic.MobilePhone;
        }
        final String phoneToSend = phone;
        showProgress();
        new Thread() {
            @Override
            public void run() {
                try {
                    // 发送请求
                    Traffic traffic = new Traffic();
                    traffic.MobilePhone = phoneToSend;
                    traffic.OppId = oppId;

                    CommonReqBody body = new CommonReqBody();
                    body.setReq(new Gson().toJson(traffic));

                    ApiClient.getLmsraappClient().trafficIdArbitratePost(
                            SalesToolkitConfig.userInfo.auth, SalesToolkitConfig.userInfo.id,
                            trafficId, body);

                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            // Same completion as disable: report a change to the caller, then
                            // redraw from the server.
                            setResult(RESULT_OK);
                            loadTraffic();
                        }
                    });
                } catch (final Exception e) {
                    e.printStackTrace();
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            if (e instanceof ApiClientException) {
                                if (((ApiClientException) e).getStatusCode() == 401) {
                                    startActivityForResult(new Intent(activity, Activity_Login.class).putExtra("back", true), 2000);
                                } else {
                                    ToastUtil.showShortToast(activity, ApiClient.getErrorMessage((ApiClientException) e));
                                }
                            } else {
                                ToastUtil.showShortToast(activity, "网络异常，请稍后重试");
                            }
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Builds the same body as arbitrate but calls the related-opportunity endpoint.
     */
    private void linkRelatedOpportunity() {
        String phone = ((TextView) findViewById(R.id.Phone)).getText().toString();
        if (traffic != null && "After-Sales Recommandation".equals(traffic.SourceType)) {
            phone = traffic.MobilePhone;
        }
        final String phoneToSend = phone;
        showProgress();
        new Thread() {
            @Override
            public void run() {
                try {
                    // 发送请求
                    Traffic traffic = new Traffic();
                    traffic.MobilePhone = phoneToSend;
                    traffic.OppId = oppId;

                    CommonReqBody body = new CommonReqBody();
                    body.setReq(new Gson().toJson(traffic));

                    ApiClient.getLmsraappClient().trafficIdRelatedOpportunityPost(
                            SalesToolkitConfig.userInfo.auth, SalesToolkitConfig.userInfo.id,
                            trafficId, body);

                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            // Opens the linked lead's detail screen and reloads this record;
                            // unlike disable and arbitrate, it does not set a result for the
                            // caller.
                            startActivity(new Intent(activity, Activity_LeadsDetail.class).putExtra("leadId", oppId));
                            loadTraffic();
                        }
                    });
                } catch (final Exception e) {
                    e.printStackTrace();
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            if (e instanceof ApiClientException) {
                                if (((ApiClientException) e).getStatusCode() == 401) {
                                    startActivityForResult(new Intent(activity, Activity_Login.class).putExtra("back", true), 2000);
                                } else {
                                    ToastUtil.showShortToast(activity, ApiClient.getErrorMessage((ApiClientException) e));
                                }
                            } else {
                                ToastUtil.showShortToast(activity, "网络异常，请稍后重试");
                            }
                        }
                    });
                }
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlelayout_left_btn:
                finish();
                break;
            // Opens lead creation with the typed phone, without any after-sales extras. The
            // TextWatcher disables this button for other lengths, and the phone-check reply
            // enables it again.
            case R.id.create: {
                String phone = ((TextView) findViewById(R.id.Phone)).getText().toString();
                Intent intent = new Intent(activity, Activity_CreateLead.class);
                intent.putExtra("phone", phone);
                intent.putExtra("traffic_id", traffic.Id);
                intent.putExtra("name", traffic.Name);
                intent.putExtra("title", traffic.getTitleStr());
                startActivityForResult(intent, 1);
                break;
            }
            // Linking and transfer each ask for confirmation first, whatever the last phone check
            // returned.
            case R.id.related:
                new InfoDialog(this, null, "确认关联已有线索？", "取消", "确认", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        linkRelatedOpportunity();
                    }
                }).show();
                break;
            case R.id.giveup:
                // The dialog receives the arrival time, and its callback passes a view that is
                // cast to EditText; that text becomes the lost reason.
                new DisableTrafficDialog(this, traffic.ArrivalTime, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        disable(((EditText) view).getText().toString());
                    }
                }).show();
                break;
            case R.id.arbitrate:
                new InfoDialog(this, null, "确认提交线索转移申请？", "取消", "提交", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        arbitrate();
                    }
                }).show();
                break;
            // Both phone links open the lead stored in traffic.Leads; an empty value only shows a
            // toast.
            case R.id.MobilePhone:
            case R.id.MobilePhone2:
                if (TextUtils.isEmpty(traffic.Leads)) {
                    ToastUtil.showShortToast(activity, "线索id为空");
                    return;
                }
                startActivity(new Intent(activity, Activity_LeadsDetail.class).putExtra("leadId", traffic.Leads));
                break;
            case R.id.confirm:
                // For after-sales records, confirm repeats the phone check, and the dialog that
                // follows carries out the action. Other records replay pendingAction, so a value
                // of 0 does nothing.
                if (traffic != null && "After-Sales Recommandation".equals(traffic.SourceType)) {
                    checkPhone();
                    return;
                }
                if (pendingAction == 1) {
                    // Unlike the dialog path in checkPhone, this path sends no ArrivalTime or
                    // after-sales extras.
                    String phonetext = ((TextView) findViewById(R.id.Phone)).getText().toString();
                    Intent intent = new Intent(activity, Activity_CreateLead.class);
                    intent.putExtra("phone", phonetext);
                    intent.putExtra("traffic_id", traffic.Id);
                    intent.putExtra("name", traffic.Name);
                    intent.putExtra("title", traffic.getTitleStr());
                    startActivityForResult(intent, 1);
                } else if (pendingAction == 2) {
                    new InfoDialog(this, null, "确认关联已有线索？", "取消", "确认", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            linkRelatedOpportunity();
                        }
                    }).show();
                } else if (pendingAction == 3) {
                    new InfoDialog(this, null, "确认提交线索转移申请？", "取消", "提交", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            arbitrate();
                        }
                    }).show();
                }
                break;
            // Leaves without setting a result, so the caller sees whatever result an earlier
            // action set.
            case R.id.cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from lead creation (request code 1) is passed on to the caller
        // and reloads the record; a return from login does not trigger a reload.
        if (resultCode == RESULT_OK && requestCode == 1) {
            setResult(RESULT_OK);
            loadTraffic();
        }
    }
}
