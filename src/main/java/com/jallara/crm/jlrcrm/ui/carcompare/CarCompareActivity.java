/*
 * Shows a spec comparison for one car derivative (passed in the launching intent with its
 * nameplate and brand) against derivatives picked from a candidate list, showing up to two picks
 * in its header slots. On start it fetches the base comparison on a worker thread and then the
 * candidate list. Picks come back from OtherCarlistActivity through onActivityResult and drive a
 * second request that can also hide rows with equal values. Each response is drawn by showCompare
 * into conclusion cards, a row of section tabs and one flat ListView, with tabs and list kept in
 * step through sectionOffsets. A 401 from any request opens the login screen; other errors show a
 * toast.
 */
package com.jallara.crm.jlrcrm.ui.carcompare;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.bean.Brand;
import com.jallara.crm.jlrcrm.bean.Compare;
import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.bean.User;
import com.jallara.crm.jlrcrm.model.CommonRespBody;
import com.jallara.crm.jlrcrm.model.LmsraappClient;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.ui.web.WebActivity;
import com.jallara.crm.jlrcrm.util.StatHelper;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import app.endpoint.SalesToolkitConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 车型对比
 */
public class CarCompareActivity extends BaseActivity implements View.OnClickListener {

    private ListView listView;
    /**
     * Brand accent colour for tabs, conclusion cards and highlights: green by default, switched to
     * red for one brand value in onCreate.
     */
    private int color;
    private MyAdapter adapter;
    private String brand;
    private Brand.NameplateBean nameplate;
    private Brand.NameplateBean.DerivatesBean derivative;
    /**
     * Candidates from the last successful loadCandidates call; stays null until one returns, and
     * is replaced as a whole, never appended to.
     */
    private ArrayList<SimpleBean> candidateList;
    /**
     * Set only after a candidate fetch succeeds, so the "no candidates" toast in onClick appears
     * only when a real response came back empty, not while the first fetch is still pending.
     */
    private boolean loaded;
    /**
     * All rows of all detail sections flattened in section order; the adapter shows this same
     * list, so showCompare clears and refills it in place.
     */
    private ArrayList<Compare.DetailBean.DataBean> compareData = new ArrayList<>();
    /**
     * Picks returned by the picker, in slot order: element 0 fills slot 2 and element 1 fills slot
     * 3.
     */
    private ArrayList<SimpleBean> checkedList = new ArrayList<>();
    /**
     * Start index in compareData of each section, one entry per tab. For sections of 3, 5 and 2
     * rows this holds [0, 3, 8].
     */
    private List<Integer> sectionOffsets = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.carcompare);

        ((TextView) findViewById(R.id.titlelayout_title_tv)).setText("车型对比");
        ((TextView) findViewById(R.id.titlelayout_left_btn)).setText("返回");

        findViewById(R.id.titlelayout_left_btn).setOnClickListener(this);

        findViewById(R.id.compare2).setOnClickListener(this);
        findViewById(R.id.compare3).setOnClickListener(this);
        findViewById(R.id.delete2).setOnClickListener(this);
        findViewById(R.id.delete3).setOnClickListener(this);
        findViewById(R.id.checkbox).setOnClickListener(this);

        // The brand string goes to both fetch endpoints as is, so it must match the values the
        // server expects.
        brand = this.getIntent().getStringExtra("brand");
        color = ContextCompat.getColor(activity, R.color.green);
        if ("Jaguar".equals(brand)) {
            color = ContextCompat.getColor(activity, R.color.red);
            findViewById(R.id.num1_tv).setBackgroundResource(R.drawable.compare_num_bg1);
            findViewById(R.id.num2_tv).setBackgroundResource(R.drawable.compare_num_bg1);
            findViewById(R.id.num3_tv).setBackgroundResource(R.drawable.compare_num_bg1);
        }


        // Both extras are required: derivative.label is read just below, and the names of both are
        // sent by every fetch, so a missing extra throws.
        nameplate = (Brand.NameplateBean) this.getIntent().getSerializableExtra("nameplate");
        derivative = (Brand.NameplateBean.DerivatesBean) this.getIntent().getSerializableExtra("derivatesBean");

        ((TextView) findViewById(R.id.name1)).setText(derivative.label);


        listView = (ListView) findViewById(R.id.listview);
        listView.setFocusable(false);

        loadComparison();
    }

    /**
     * With no picks it hides the result area and reloads the base comparison, which also fetches
     * the candidates again; otherwise it requests the comparison with the picks. The hide-same
     * checkbox only has an effect on the second path, since only that request sends it.
     */
    private void refresh() {
        if (checkedList == null || checkedList.isEmpty()) {
            findViewById(R.id.main_layout).setVisibility(View.GONE);
            this.loadComparison();
        } else {
            this.loadComparisonHidingSame();
        }
    }

    /**
     * Fetches the derivatives that can be compared with the current one on a worker thread, then
     * stores them through the activity's handler so the fields are written there and not from the
     * background thread.
     */
    private void loadCandidates() {
        new Thread() {
            @Override
            public void run() {
                try {
                    LmsraappClient CC = ApiClient.getLmsraappClient();
                    User user = SalesToolkitConfig.userInfo;
                    CommonRespBody commonRespBody = CC.derivativesCmpsGet(user.auth, user.id, derivative.name, brand, nameplate.name);
                    JSONArray array = new JSONArray(commonRespBody.getResp());
                    final ArrayList<SimpleBean> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); ++i) {
                        JSONObject obj = array.optJSONObject(i);
                        SimpleBean bean = new SimpleBean();
                        // optString gives an empty string for a missing key, so a malformed entry
                        // still becomes a bean rather than failing the whole list.
                        bean.id = obj.optString("id");
                        bean.name = obj.optString("title");
                        // The "index" value kept as label is what loadComparisonHidingSame later
                        // sends as the comma-joined name list.
                        bean.label = obj.optString("index");
                        list.add(bean);
                    }
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            candidateList = list;
                            loaded = true;
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setLoadMoreDone(false);
                            if ((ex instanceof ApiClientException)) {
                                if (((ApiClientException) ex).getStatusCode() == 401) {
                                    // Request code 2000 marks the login screen; onActivityResult
                                    // here acts only on code 1, so a login result reaches only the
                                    // base class.
                                    startActivityForResult(new Intent(activity, Activity_Login.class).putExtra("back", true), 2000);
                                } else {
                                    ToastUtil.showShortToast(activity, ApiClient.getErrorMessage((ApiClientException) ex));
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
     * Requests the comparison of the current picks. The id is that of the first pick and the name
     * is all pick labels joined by commas: labels "a" and "b" give "a,b".
     */
    private void loadComparisonHidingSame() {
        showProgress();

        // Read on the calling thread before the worker starts, so the request uses the checkbox
        // state at the moment of the call.
        final String hide = ((CheckBox) this.findViewById(R.id.checkbox)).isChecked() ? "1" : "0";

        new Thread() {
            @Override
            public void run() {

                try {
                    String id = "";
                    String name = "";
                    // With an empty list both id and name stay empty; refresh only calls this path
                    // when the list has entries.
                    if (!checkedList.isEmpty()) {
                        id = checkedList.get(0).id;
                        for (int i = 0; i < checkedList.size(); ++i) {
                            if (i == 0) {
                                name += checkedList.get(i).label;
                            } else {
                                name += "," + checkedList.get(i).label;
                            }
                        }
                    }

                    LmsraappClient CC = ApiClient.getLmsraappClient();
                    User user = SalesToolkitConfig.userInfo;
                    CommonRespBody commonRespBody = CC.derivativesCmpsIdGet(user.auth, user.id, id, name, hide);

                    // Parsing happens on the worker, so a malformed body lands in the catch below
                    // and shows the network toast instead of drawing anything.
                    final Compare compare = ApiClient.createGson().fromJson(commonRespBody.getResp(), Compare.class);
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();

                            showCompare(compare);
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            if ((ex instanceof ApiClientException)) {
                                if (((ApiClientException) ex).getStatusCode() == 401) {
                                    startActivityForResult(new Intent(activity, Activity_Login.class).putExtra("back", true), 2000);
                                } else {
                                    ToastUtil.showShortToast(activity, ApiClient.getErrorMessage((ApiClientException) ex));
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
     * Loads the base comparison for the derivative alone. The candidate fetch is started only
     * after this finishes, on success and on any failure other than an expired session, so both
     * requests never run at the same time.
     */
    private void loadComparison() {
        // The progress indicator shows until the posted success or failure runnable dismisses it;
        // both paths call dismissProgress first.
        showProgress();
        new Thread() {
            @Override
            public void run() {

                try {
                    LmsraappClient CC = ApiClient.getLmsraappClient();
                    User user = SalesToolkitConfig.userInfo;
                    CommonRespBody commonRespBody = CC.derivativesGet(user.auth, user.id, derivative.name, brand, nameplate.name);

                    final Compare compare = ApiClient.createGson().fromJson(commonRespBody.getResp(), Compare.class);
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            loadCandidates();

                            showCompare(compare);
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            // On a 401 the candidate fetch is skipped because the login screen is
                            // about to open and it would hit the same expired session.
                            if (!(ex instanceof ApiClientException) || ((ApiClientException) ex).getStatusCode() != 401) {
                                loadCandidates();
                            }
                            if ((ex instanceof ApiClientException)) {
                                if (((ApiClientException) ex).getStatusCode() == 401) {
                                    startActivityForResult(new Intent(activity, Activity_Login.class).putExtra("back", true), 2000);
                                } else {
                                    ToastUtil.showShortToast(activity, ApiClient.getErrorMessage((ApiClientException) ex));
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
     * Colours the chosen tab and shows its underline, greys out the rest, then scrolls the tab
     * strip so the chosen tab's left edge is in view.
     */
    private void highlightTab(int offset) {
        ViewGroup tabLayout = (LinearLayout) findViewById(R.id.tab_layout);
        int n = tabLayout.getChildCount();
        for (int i = 0; i < n; i++) {
            ((TextView) tabLayout.getChildAt(i).findViewById(R.id.name)).setTextColor(i == offset ? color : 0xff333333);
            tabLayout.getChildAt(i).findViewById(R.id.line).setVisibility(i == offset ? View.VISIBLE : View.INVISIBLE);
        }

        // Guards the scroll for an index past the last tab, for example when the strip is empty,
        // while the loop above still resets every tab.
        if (offset < n) {
            ((HorizontalScrollView) findViewById(R.id.hscrollview)).smoothScrollTo(tabLayout.getChildAt(offset).getLeft(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the candidate picker opened from either compare button, carries a
        // new pick list; any other result is ignored here.
        if (resultCode == RESULT_OK && requestCode == 1) {
            // The returned list replaces checkedList, so picks made earlier are dropped unless the
            // picker sends them back.
            checkedList = (ArrayList<SimpleBean>) data.getSerializableExtra("checkedList");
            updateSelectionViews();
            StatHelper.trackEventWithParam(activity, "fpStartComparePage", "车型对比开始对比按钮", "车款", derivative.label);
            refresh();
        }
    }

    /**
     * Resets both header slots to their empty state, then fills them from checkedList. Slot 3 is
     * shown and compare3 enabled only once slot 2 has a pick, so picks are always filled in order.
     */
    private void updateSelectionViews() {
        // reset
        this.findViewById(R.id.add2).setVisibility(View.VISIBLE);
        findViewById(R.id.num2_tv).setVisibility(View.GONE);
        findViewById(R.id.delete2).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.name2)).setText("");
        ((TextView) findViewById(R.id.name3)).setText("");
        this.findViewById(R.id.add3).setVisibility(View.GONE);
        findViewById(R.id.num3_tv).setVisibility(View.GONE);
        findViewById(R.id.delete3).setVisibility(View.GONE);
        findViewById(R.id.compare3).setEnabled(false);


        // A null checkedList leaves both slots in the reset state, just as an empty one does.
        if (checkedList != null) {
            if (checkedList.size() > 0) {
                ((TextView) this.findViewById(R.id.name2)).setText(checkedList.get(0).name);
                this.findViewById(R.id.add2).setVisibility(View.GONE);
                findViewById(R.id.num2_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.delete2).setVisibility(View.VISIBLE);
                findViewById(R.id.compare3).setEnabled(true);
                this.findViewById(R.id.add3).setVisibility(View.VISIBLE);
            }

            if (checkedList.size() > 1) {
                ((TextView) this.findViewById(R.id.name3)).setText(checkedList.get(1).name);
                this.findViewById(R.id.add3).setVisibility(View.GONE);
                findViewById(R.id.num3_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.delete3).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebuilds the whole result area from one response, so a repeated call never keeps cards, tabs
     * or rows from an earlier one.
     */
    private void showCompare(final Compare compare) {
        findViewById(R.id.main_layout).setVisibility(View.VISIBLE);

        // 对比结论
        ViewGroup commentLayout = (LinearLayout) findViewById(R.id.comment_layout);
        commentLayout.removeAllViews();
        // The conclusion list may be null and is then skipped; detail is read without a check, so
        // every response drawn here must carry it.
        if (compare.comment != null) {
            for (int i = 0; i < compare.comment.size(); i++) {
                View contentView = LayoutInflater.from(activity).inflate(R.layout.carcompare_comment_item, null);
                ((TextView) contentView.findViewById(R.id.vs)).setTextColor(color);
                ((TextView) contentView.findViewById(R.id.detail)).setTextColor(color);
                ((ImageView) contentView.findViewById(R.id.num1_bg)).setColorFilter(color);
                ((ImageView) contentView.findViewById(R.id.num2_bg)).setColorFilter(color);
                ((TextView) contentView.findViewById(R.id.num1)).setTextColor(color);
                ((TextView) contentView.findViewById(R.id.num2)).setTextColor(color);
                final Compare.CommentBean commentBean = compare.comment.get(i);

                // vs holds up to two numbers joined by a comma: "3,5" puts 3 in the first badge
                // and 5 in the second, and any further parts are ignored.
                String[] commentNums = commentBean.vs.split(",");
                if (commentNums != null) {
                    if (commentNums.length > 0) {
                        ((TextView) contentView.findViewById(R.id.num1)).setText(commentNums[0]);
                    }
                    if (commentNums.length > 1) {
                        ((TextView) contentView.findViewById(R.id.num2)).setText(commentNums[1]);
                    }
                }

                ((TextView) contentView.findViewById(R.id.comment)).setText("" + commentBean.conclusion);

                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatHelper.trackEventWithParam(activity, "fpCheckDetail", "车型对比查看详情", "车款", derivative.label);
                        // Each card opens its own detail page in the in-app web view, using the
                        // URL captured from this card's bean.
                        startActivity(new Intent(activity, WebActivity.class).putExtra("url", commentBean.detail_url).putExtra("title", "对比结论"));
                    }
                });
                commentLayout.addView(contentView);
            }
        }

        // Tabs, compareData and sectionOffsets are rebuilt together in one pass, so tab i, offset
        // i and section i always refer to the same data.
        ViewGroup tabLayout = (LinearLayout) findViewById(R.id.tab_layout);
        tabLayout.removeAllViews();
        compareData.clear();
        sectionOffsets.clear();
        for (int i = 0; i < compare.detail.size(); i++) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.carcompare_tab_item, null);
            ((TextView) contentView.findViewById(R.id.name)).setTextColor(color);
            contentView.findViewById(R.id.line).setBackgroundColor(color);
            ((TextView) contentView.findViewById(R.id.name)).setText(compare.detail.get(i).title);
            // The first tab starts highlighted because the list is shown from its top row after a
            // new adapter is set.
            if (i == 0) {
                ((TextView) contentView.findViewById(R.id.name)).setTextColor(color);
                contentView.findViewById(R.id.line).setVisibility(View.VISIBLE);
            } else {
                ((TextView) contentView.findViewById(R.id.name)).setTextColor(0xff333333);
                contentView.findViewById(R.id.line).setVisibility(View.INVISIBLE);
            }
            tabLayout.addView(contentView);
            // Taken before this section's rows are added, so it is the section's first row index:
            // with sections of 3 and 5 rows the second tab gets 3.
            final int offset = compareData.size();
            sectionOffsets.add(offset);
            compareData.addAll(compare.detail.get(i).data);
            // Copied into a final local so the click listener can capture the tab index.
            final int offset2 = i;
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    highlightTab(offset2);
                    listView.setSelection(offset);
                }
            });
        }

        // A new adapter over the same compareData makes the ListView start from its first row
        // again.
        adapter = new MyAdapter(compareData);
        listView.setAdapter(adapter);


        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                System.out.println("scrollState=" + scrollState);
                // Tabs follow the list only when scrolling stops, to avoid recolouring on every
                // scroll frame. With offsets [0, 3, 8] and first visible row 4, section 0 fails
                // the upper bound 4 < 3 and section 1 matches because 3 <= 4 < 8.
                if (scrollState == SCROLL_STATE_IDLE) {
                    int ii = listView.getFirstVisiblePosition();
                    for (int i = 0; i < sectionOffsets.size(); i++) {
                        // For the last section i + 2 exceeds the offset count, so only its lower
                        // bound is checked, and every row from its start onward selects it.
                        if (ii >= sectionOffsets.get(i) && (i + 2 > sectionOffsets.size() || ii < sectionOffsets.get(i + 1))) {
                            highlightTab(i);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                System.out.println("firstVisibleItem=" + firstVisibleItem);
            }
        });
    }

    /**
     * Shows one comparison row per entry of the list it is given: the row title in the first
     * column, then up to three values.
     */
    public class MyAdapter extends BaseAdapter {
        List<Compare.DetailBean.DataBean> list;

        public MyAdapter(List<Compare.DetailBean.DataBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            // Nothing in this class reads items or ids back from the adapter; rows are only drawn.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {

            // Recycled row views are reused, so every text field is overwritten below.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.carcompare_item, null);
            }


            Compare.DetailBean.DataBean dataBean = list.get(i);

            ((TextView) convertView.findViewById(R.id.name1)).setText(dataBean.title);

            ((TextView) convertView.findViewById(R.id.name2)).setText("");
            ((TextView) convertView.findViewById(R.id.name3)).setText("");
            ((TextView) convertView.findViewById(R.id.name4)).setText("");
            if (dataBean.data.size() > 0) {
                ((TextView) convertView.findViewById(R.id.name2)).setText(dataBean.data.get(0));
            }
            if (dataBean.data.size() > 1) {
                ((TextView) convertView.findViewById(R.id.name3)).setText(dataBean.data.get(1));
            }
            if (dataBean.data.size() > 2) {
                ((TextView) convertView.findViewById(R.id.name4)).setText(dataBean.data.get(2));
            }
            return convertView;
        }
    }

    /**
     * Handles the back button, both compare buttons, both delete buttons and the hide-same
     * checkbox registered in onCreate.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlelayout_left_btn:
                finish();
                break;
            case R.id.compare2:
                StatHelper.trackEventWithParam(activity, "fpCompareNameplate", "车型对比选择对比车型", "车款", derivative.label);
                // With no candidates yet the picker is not opened; the list is fetched again and
                // the user must tap once more after it arrives.
                if (candidateList == null || candidateList.isEmpty()) {
                    if (loaded) {
                        ToastUtil.showShortToast(activity, "无对比车型");
                    }
                    this.loadCandidates();
                } else {
                    // The current picks go along with the candidates, and the result comes back to
                    // onActivityResult under request code 1.
                    this.startActivityForResult(new Intent(activity, OtherCarlistActivity.class).putExtra("name", derivative.label).putExtra("list", candidateList).putExtra("checkedList", checkedList), 1);
                }
                break;
            case R.id.compare3:
                StatHelper.trackEventWithParam(activity, "fpCompareNameplate", "车型对比选择对比车型", "车款", derivative.label);
                if (candidateList == null || candidateList.isEmpty()) {
                    if (loaded) {
                        ToastUtil.showShortToast(activity, "无对比车型");
                    }
                    this.loadCandidates();
                } else {
                    this.startActivityForResult(new Intent(activity, OtherCarlistActivity.class).putExtra("name", derivative.label).putExtra("list", candidateList).putExtra("checkedList", checkedList), 1);
                }
                break;
            case R.id.delete2:
                if (this.checkedList != null && this.checkedList.size() > 0) {
                    // Removing element 0 moves the second pick into slot 2 and leaves slot 3 empty
                    // after the views are updated.
                    this.checkedList.remove(0);
                    updateSelectionViews();
                }
                // refresh runs even when nothing was removed, so a delete tap always reloads the
                // comparison.
                this.refresh();
                break;
            case R.id.delete3:
                if (this.checkedList != null && this.checkedList.size() > 1) {
                    this.checkedList.remove(1);
                    updateSelectionViews();
                }
                this.refresh();
                break;
            case R.id.checkbox:
                StatHelper.trackEvent(activity, "tpNameplateCompareHideButton", "车型对比页面选隐藏相同按钮");
                // Toggling the checkbox only reloads; the new state is read inside
                // loadComparisonHidingSame when there are picks.
                this.refresh();
                break;
        }
    }
}
