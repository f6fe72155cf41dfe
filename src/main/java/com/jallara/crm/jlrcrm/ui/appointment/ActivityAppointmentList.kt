/*
 * Shows a paged, pull-to-refresh list of appointments, filtered by a business type passed in the
 * launch intent. onCreate reads the type, and initView then wires up the title bar, the adapter
 * and a PagedRefreshHelper whose page listener calls loadPage. loadPage posts the page number with
 * a fixed page size of 20 and hands the parsed list to the helper. It stops the refresh after
 * success, server error or network failure alike. Tapping a row opens either the edit screen or
 * the read-only detail screen, depending on the row's status.
 */
package com.jallara.crm.jlrcrm.ui.appointment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseViewHolder
import com.jallara.crm.jlrcrm.R
import com.jallara.crm.jlrcrm.api.ApiClient
import com.jallara.crm.jlrcrm.base.BaseActivity
import com.jallara.crm.jlrcrm.bean.AppointmentBean
import com.jallara.crm.jlrcrm.bean.AppointmentList
import com.jallara.crm.jlrcrm.util.ToastUtil
import com.jallara.crm.jlrcrm.util.net.ApiCallback
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PagedRefreshHelper
import com.jallara.crm.jlrcrm.view.MyRecyclerView
import com.jallara.crm.jlrcrm.view.MyXRefreshView

import java.util.ArrayList
import java.util.TreeMap

import org.json.JSONObject

/**
 * 预约列表
 */
class ActivityAppointmentList: BaseActivity(), View.OnClickListener {

    private val titleTextView by lazy { findViewById<TextView>(R.id.titlelayout_title_tv) }
    private val backButton by lazy { findViewById<TextView>(R.id.titlelayout_left_btn) }
    private val searchButton by lazy { findViewById<TextView>(R.id.titlelayout_func_btn) }
    private val refreshView by lazy { findViewById<MyXRefreshView>(R.id.refresh_view) }
    private val listRecyclerView by lazy { findViewById<MyRecyclerView>(R.id.rv_appointment_list) }
    private val emptyView by lazy { findViewById<LinearLayout>(R.id.li_empty_view) }
    private val makeAppointmentButton by lazy { findViewById<TextView>(R.id.tv_make_appointment) }
    /**
     * Assigned in initView. onResume and both network callbacks use it, so it must be set before
     * they run, which onCreate ensures by calling initView.
     */
    private lateinit var gcXRefreshViewUtil: PagedRefreshHelper<AppointmentBean, BaseViewHolder>
    private lateinit var listAdapter: AppointmentAdapter
    /**
     * The empty list the adapter starts with; loaded pages go to the helper and are never assigned
     * here.
     */
    private var appointments: List<AppointmentBean> = ArrayList()
    /**
     * Set in onCreate from the LIST_BIZ_TYPE extra, or "ALL" when the extra is absent. It is
     * forwarded to every screen opened from this list.
     */
    private var bizType: String = ""

    companion object {
        @JvmStatic
        fun start(context: Context, bizType: String) {
            Intent(context, ActivityAppointmentList::class.java).apply {
                // This key must match the one onCreate reads, or the list falls back to the ALL
                // type.
                putExtra("LIST_BIZ_TYPE", bizType)
                context.startActivity(this)
            }
        }
    }

    private fun loadPage(pageNo: Int) {
        val params = TreeMap<String, Any>().apply {
            put("pageNo", pageNo)
            put("pageSize", 20)
            // Only the TBC type adds a filter, limited to status 1. Any other type, including the
            // ALL default, requests appointments of every status.
            if (bizType == "TBC") {
                put("statusList", listOf(1))
            }
        }
        HttpRequestHelper.postForm(
            "https://ss-api.example",
            "/3rd-party/leads/appointment/page",
            params,
            object : ApiCallback() {
                override fun onSuccess(jsonObject: JSONObject) {
                    dismissProgress()
                    // The code is read as a string, so a numeric 0 also matches. Any other value
                    // shows the server's msg and passes no data to the helper.
                    if (jsonObject.getString("code") == "0") {
                        val result = ApiClient.parseJsonObject(
                            jsonObject.getJSONObject("data"),
                            AppointmentList::class.java
                        )
                        gcXRefreshViewUtil.onDataLoaded(result.list, result)
                    } else {
                        ToastUtil.showShortToast(activity, jsonObject.getString("msg"))
                    }
                    // Runs on both the success and the server-error path, so the refresh indicator
                    // is stopped either way.
                    gcXRefreshViewUtil!!.stopRefresh()
                }
                override fun onError(code: String, message: String) {
                    dismissProgress()
                    ToastUtil.showShortToast(activity, message)
                    gcXRefreshViewUtil.stopRefresh()
                }
            }
        )
    }

    private fun initView() {
        titleTextView.text = "预约列表"

        backButton.setOnClickListener(this)
        backButton.text= "返回"

        searchButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_title_search, 0, 0, 0)
        searchButton.visibility = View.VISIBLE
        searchButton.setOnClickListener(this)

        // 列表
        listRecyclerView.layoutManager = LinearLayoutManager(this)
        listAdapter = AppointmentAdapter(appointments)
        listAdapter.setOnItemClickListener{ adapter, view, position->
            val bean = adapter.getItem(position) as AppointmentBean
            // Status 1 or 5 opens the editor in EDIT mode; every other status opens the read-only
            // detail screen.
            if (bean.status == 1 || bean.status == 5) {
                ActivityUpdateAppointment.start(activity, bean.appointmentNo, "EDIT", bizType)
            } else {
                ActivityViewAppointmentDetail.start(activity, bean.appointmentNo, bizType)
            }
        }
        listRecyclerView.adapter = listAdapter

        // 发起预约
        makeAppointmentButton.setOnClickListener(this)
        gcXRefreshViewUtil = PagedRefreshHelper(refreshView, this, listAdapter)
        // The helper supplies pageNo and pageSize, but only pageNo is used, because loadPage fixes
        // the size at 20.
        gcXRefreshViewUtil.setPageListener{ refreshView, adapter, pageNo, pageSize ->
            loadPage(pageNo)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appointment_list)

        // 参数
        bizType = intent.getStringExtra("LIST_BIZ_TYPE") ?: "ALL"

        initView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.titlelayout_left_btn -> finish()
            R.id.titlelayout_func_btn -> ActivitySearchAppointment.launch(activity, bizType)
            // Opens the same editor as the row tap, but with an empty appointment number and the
            // CREATE mode.
            R.id.tv_make_appointment -> ActivityUpdateAppointment.start(activity, "", "CREATE", bizType)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen. This relies on initView having assigned the helper
        // during onCreate.
        gcXRefreshViewUtil.stopLoading()
    }

}
