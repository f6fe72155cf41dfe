/*
 * Lets a caller pick one stock vehicle for an order. The launcher packs brand, series, order and
 * optional model-year filters into the intent, and each page request reads them back. Whether the
 * "modelYear" extra exists decides three things: which stock endpoint is queried, the mode the
 * adapter is built in, and which item fields go back in the result. Paging runs through
 * PagedRefreshHelper, whose page listener calls loadPage, which hands parsed rows and page info
 * back to the helper.
 */
package com.jallara.crm.jlrcrm.ui.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jallara.crm.jlrcrm.R
import com.jallara.crm.jlrcrm.adapter.order.AdapterInventoryList
import com.jallara.crm.jlrcrm.api.ApiClient
import com.jallara.crm.jlrcrm.base.BaseActivity
import com.jallara.crm.jlrcrm.entity.common.Entity_PageInfo
import com.jallara.crm.jlrcrm.entity.order.EntityInventoryItem
import com.jallara.crm.jlrcrm.util.SoftInputAdjuster
import com.jallara.crm.jlrcrm.util.StatusBarUtil
import com.jallara.crm.jlrcrm.util.ToastUtil
import com.jallara.crm.jlrcrm.util.net.ApiCallback
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PagedRefreshHelper
import com.jallara.crm.jlrcrm.view.MyRecyclerView
import com.jallara.crm.jlrcrm.view.MyXRefreshView
import app.endpoint.SalesToolkitConfig
import org.json.JSONObject
import java.util.TreeMap

/**
 * 库存列表：按品牌/车系（及年款、配置）分页加载库存车，
 * 点击条目后把所选车辆信息作为结果返回给调用方。
 */
class ActivityInventoryList : BaseActivity() {

    companion object InventoryListLauncher {

        /**
         * Launches through the caller's ActivityResultLauncher so the picked vehicle comes back as
         * an activity result. viewPos is only echoed back in that result.
         */
        fun start(launcher: ActivityResultLauncher<Intent>, context: Context, viewPos: Int, brandCode: String?, seriesCode: String?, selectedYear: String? = null, selectedConfigCode: String? = null, isTransparentOrder: Boolean?, orderNo: String?) {
            // Open our Activity
            Intent(context, ActivityInventoryList::class.java)
                .also { intent ->
                    intent.putExtra("viewPos", viewPos)
                    intent.putExtra("brandCode", brandCode)
                    intent.putExtra("seriesCode", seriesCode)
                    intent.putExtra("isTransparentOrder", isTransparentOrder)
                    intent.putExtra("orderNo", orderNo)
                    // modelYear and configCode are written only when selectedYear is non-null, so
                    // a configCode without a year is dropped. configCode may still be null
                    // alongside a year, and loadPage then sends an empty string.
                    selectedYear?.let {
                        intent.putExtra("modelYear", selectedYear)
                        intent.putExtra("configCode", selectedConfigCode)
                    }
                    launcher.launch(intent)
                }
        }
    }

    // ---------- 视图 ----------
    private var recyclerView: MyRecyclerView? = null
    private var xRefreshView: MyXRefreshView? = null
    private var emptyLayout: LinearLayout? = null

    // ---------- 数据 ----------
    private var refreshUtil: PagedRefreshHelper<EntityInventoryItem, BaseViewHolder>? = null
    private var adapter: AdapterInventoryList? = null

    /**
     * 加载一页库存数据（有年款时按车型查询，否则按车系查询）
     */
    private fun loadPage(pageNo: Int) {
        // Missing string extras are sent as empty strings and a missing isTransparentOrder as
        // false, so every key except the model-year pair is always present.
        val params = TreeMap<String?, Any?>()
        val dealerId = SalesToolkitConfig.dealerData.code;
        params["dealerCode"] = dealerId
        params["pageNo"] = pageNo
        params["pageSize"] = 20
        params["brandCode"] = intent.getStringExtra("brandCode") ?: ""
        params["seriesCode"] = intent.getStringExtra("seriesCode") ?: ""
        params["isTransparentOrder"] = intent.getBooleanExtra("isTransparentOrder", false)
        params["orderNo"] = intent.getStringExtra("orderNo") ?: ""
        if(intent.hasExtra("modelYear")) {
            params["modelYear"] = intent.getStringExtra("modelYear") ?: ""
            params["configCode"] = intent.getStringExtra("configCode") ?: ""
        }

        // With a model year the car-model path is used and the request also carries modelYear and
        // configCode; otherwise the car-series path is used.
        HttpRequestHelper.postForm(
            "https://api.example",
            if(intent.hasExtra("modelYear")) "/order-admin/stock/v1/car-model" else "/order-admin/stock/v1/car-series",
            params,
            object : ApiCallback() {
                override fun onSuccess(jsonObject: JSONObject) {
                    // Any code other than the string "0" shows the server's msg and skips the list
                    // update; a "0" response with null data also leaves the list untouched.
                    if (jsonObject["code"] != "0") {
                        ToastUtil.showShortToast(activity, jsonObject.getString("msg"))
                    } else if (jsonObject["data"] != JSONObject.NULL) {
                        val dataObject = jsonObject.getJSONObject("data")
                        val list = ApiClient.parseJsonArray(dataObject.getJSONArray("list"), EntityInventoryItem::class.java)
                        // pageNo comes from the request, not the response; size and totals are
                        // read from data, and getInt throws if any of them is missing.
                        val pageInfo = Entity_PageInfo().apply {
                            this.pageNo = pageNo
                            pageSize = dataObject.getInt("pageSize")
                            totalPage = dataObject.getInt("totalPage")
                            totalNum = dataObject.getInt("totalNum")
                        }
                        logger.debug("获取到库存数据 ${list.size} 条")
                        // 更新 UI
                        refreshUtil!!.onDataLoaded(list, pageInfo)

                    }
                    // Runs after every successful response, including error codes, so the empty
                    // view matches whatever rows the adapter holds; INVISIBLE keeps its layout
                    // space.
                    emptyLayout!!.visibility = if(adapter!!.itemCount > 0) View.INVISIBLE else View.VISIBLE
                    refreshUtil!!.stopRefresh()
                }

                // Failure only stops the refresh indicator and shows the message; the empty view
                // and existing rows stay as they were.
                override fun onFailure(code: String, message: String) {
                    refreshUtil!!.stopRefresh()
                    ToastUtil.showShortToast(activity, message)
                }
            }
        )
    }


    // ====================================================================
    // ------------------------------- lifecycle ---------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setDarkStatusBarIcon(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inventory_list)
        // 顶部 back
        findViewById<TextView>(R.id.titlelayout_left_btn).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.titlelayout_title_tv).text = "库存列表"

        // 初始化视图
        recyclerView = findViewById(R.id.rv_InventoryList)
        xRefreshView = findViewById(R.id.xRefreshView)
        emptyLayout = findViewById(R.id.li_Empty)

        SoftInputAdjuster.attach(activity)

        // 列表布局
        recyclerView!!.layoutManager = LinearLayoutManager(activity)
        // The second argument tells the adapter whether the list is model-year based, matching the
        // endpoint loadPage calls.
        adapter = AdapterInventoryList(ArrayList(), intent.hasExtra("modelYear"))
        recyclerView!!.adapter = adapter
        // 点击条目：把所选库存车信息作为结果返回
        adapter!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                val item = adapter!!.getItem(position) as EntityInventoryItem? ?: return
                val intent = Intent(activity, Activity_CreateOrder::class.java)
                // getIntent() is needed because the local intent shadows the activity's property;
                // viewPos defaults to 0 if absent.
                intent.putExtra("viewPos", getIntent().getIntExtra("viewPos", 0))
                // With a model year the result carries trim and colour codes and descriptions;
                // without one it carries the model-year description. Both cases send
                // descriptionGroupId.
                if(getIntent().hasExtra("modelYear")) {
                    intent.putExtra("descriptionGroupId", item.descriptionGroupId)
                    //Trim Description
                    intent.putExtra("trimCode", item.trimCode)
                    intent.putExtra("trimDescription", item.trimDescription)
                    //Colour Description
                    intent.putExtra("colourCode", item.colourCode)
                    intent.putExtra("colourDescription", item.colourDescription)
                } else {
                    intent.putExtra("modelYearDescription", item.modelYearDescription)
                    intent.putExtra("descriptionGroupId", item.descriptionGroupId)
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        })

        // 初始化刷新帮助类
        refreshUtil = PagedRefreshHelper(xRefreshView!!, activity, adapter!!)
        // Only nextPageNo is used; the refresh view, load-more flag and total are ignored.
        refreshUtil!!.setPageListener { refreshView, isLoadMore, nextPageNo, totalNum -> loadPage(nextPageNo) }

        // 首次加载
        refreshUtil!!.stopLoading()
    }

}
