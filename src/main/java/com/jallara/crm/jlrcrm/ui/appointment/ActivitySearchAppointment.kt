/*
 * Lets the user search appointment records by phone keyword and appointment date, with results
 * shown in a paged, pull-to-refresh list. Filter values live in fields that loadPage reads each
 * time it builds a request. The shown code reaches loadPage only through the page listener
 * registered on pagedRefreshHelper, so a changed filter applies on the helper's next page request.
 * Each response goes to pagedRefreshHelper, which fills listAdapter. Tapping an item opens the
 * edit screen or the detail screen, depending on the item's status.
 */
package com.jallara.crm.jlrcrm.ui.appointment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.amazonaws.util.DateUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jallara.crm.jlrcrm.R
import com.jallara.crm.jlrcrm.api.ApiClient
import com.jallara.crm.jlrcrm.base.Activity_BaseMetaData
import com.jallara.crm.jlrcrm.bean.AppointmentBean
import com.jallara.crm.jlrcrm.bean.AppointmentList
import com.jallara.crm.jlrcrm.util.KeyboardUtil
import com.jallara.crm.jlrcrm.util.ToastUtil
import com.jallara.crm.jlrcrm.util.net.ApiCallback
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PagedRefreshHelper
import com.jallara.crm.jlrcrm.view.EditTextDel
import com.jallara.crm.jlrcrm.view.MyRecyclerView
import com.jallara.crm.jlrcrm.view.MyXRefreshView
import org.json.JSONObject
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TreeMap

/**
 * 类名称: 搜索约车记录页面<br>
 */
class ActivitySearchAppointment : Activity_BaseMetaData(), View.OnClickListener {

    /**
     * The launch method stores bizType under bizTypeKey, and onCreate reads it back from the same
     * key.
     */
    companion object Companion {
        const val bizTypeKey = "bizType"

        fun launch(context: Context, bizType: String) {
            val intent = Intent(context, ActivitySearchAppointment::class.java)
            intent.putExtra(bizTypeKey, bizType)
            context.startActivity(intent)
        }
    }

    /**
     * This holds the phone keyword, taken from the search box only when the search action fires. A
     * blank value leaves the filter out of the request.
     */
    private var appointmentPhone: String = ""

    private lateinit var keywordsEditText: EditTextDel
    private lateinit var appointmentDateView: TextView
    private lateinit var resetView: TextView

    private lateinit var refreshView: MyXRefreshView
    private lateinit var listRecyclerView: MyRecyclerView
    private lateinit var emptyView: LinearLayout
    private var appointments: List<AppointmentBean> = ArrayList()
    private lateinit var listAdapter: AppointmentAdapter
    private lateinit var pagedRefreshHelper: PagedRefreshHelper<AppointmentBean, BaseViewHolder>
    private var bizType: String = ""
    /**
     * This holds a "yyyy-MM-dd" string set by onDatePicked and cleared by reset. A blank value
     * means no date filter.
     */
    private var appointmentDate: String = ""

    /**
     * Page size is fixed at 10, and blank filters are left out of the request. For example, page 2
     * with phone "555" and no date sends only pageNo=2, pageSize=10 and appointmentPhone="555".
     */
    private fun loadPage(pageNo: Int) {
        val params = TreeMap<String, Any>()
        params["pageNo"] = pageNo
        params["pageSize"] = 10
        if (!appointmentPhone.isBlank()) {
            params["appointmentPhone"] = appointmentPhone
        }
        if (!appointmentDate.isBlank()) {
            params["appointmentDate"] = appointmentDate
        }
        // Only bizType "TBC" adds statusList [1]. Every other value, including the default "ALL",
        // sends no status filter.
        if (bizType == "TBC") {
            params["statusList"] = listOf(1)
        }
        HttpRequestHelper.postForm("https://ss-api.example", "/3rd-party/leads/appointment/page", params, object : ApiCallback() {

            override fun onSuccess(jsob: JSONObject) {
                dismissProgress()
                val code = jsob.getString("code")
                // Only code "0" is treated as success. Any other code shows the server's msg and
                // leaves the list unchanged.
                if (code == "0") {
                    val appList = ApiClient.parseJsonObject(jsob.getJSONObject("data"), AppointmentList::class.java)
                    // When data.list is null, onDataLoaded is skipped, but the empty view is still
                    // updated from the adapter's current item count.
                    if (appList.list != null) {
                        pagedRefreshHelper.onDataLoaded(appList.list, appList)
                    }
                    emptyView.visibility = if (listAdapter.itemCount > 0) View.GONE else View.VISIBLE
                } else {
                    ToastUtil.showShortToast(activity, jsob.getString("msg"))
                }
                // Refresh is stopped on success, on an error code and in onFailure, so the
                // pull-to-refresh indicator does not stay spinning.
                pagedRefreshHelper.stopRefresh()
            }

            override fun onFailure(code: String, msg: String) {
                dismissProgress()
                ToastUtil.showShortToast(activity, msg)
                pagedRefreshHelper.stopRefresh()
            }
        })
    }

    private fun initViews() {
        keywordsEditText = findViewById(R.id.et_Keywords)
        keywordsEditText.setOnClickListener(this)
        // The search action stores the typed text and returns true to consume the event. Other IME
        // actions return false so they keep their default handling.
        keywordsEditText.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                appointmentPhone = view.text.toString()
                KeyboardUtil.hideKeyboard(keywordsEditText.context, view.windowToken)
                pagedRefreshHelper.stopLoading()
                true
            } else {
                false
            }
        }
        appointmentDateView = findViewById(R.id.tv_appointment_date)
        appointmentDateView.setOnClickListener(this)
        resetView = findViewById(R.id.tv_reset)
        resetView.setOnClickListener(this)
        refreshView = findViewById(R.id.refreshView)
        emptyView = findViewById(R.id.emptyView)
        listRecyclerView = findViewById(R.id.appointmentListRecyclerView)
        val layoutManager = LinearLayoutManager(this)
        listRecyclerView.layoutManager = layoutManager
        listAdapter = AppointmentAdapter(appointments)
        listAdapter.onItemChildClickListener = listAdapter.getOnItemChildClickListener()
        listAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as AppointmentBean
            // Items with status 1 or 5 open ActivityUpdateAppointment in "EDIT" mode. Every other
            // status opens the read-only detail screen.
            if (item.status == 1 || item.status == 5)
                ActivityUpdateAppointment.start(activity, item.appointmentNo, "EDIT", bizType)
            else
                ActivityViewAppointmentDetail.start(activity, item.appointmentNo, bizType)
        }
        listRecyclerView.adapter = listAdapter
        pagedRefreshHelper = PagedRefreshHelper(refreshView, this, listAdapter)
        // This listener is the only path to loadPage in the shown code. It forwards just pageNo,
        // and the page size inside loadPage stays 10.
        pagedRefreshHelper.setPageListener { view, gcXRefreshMode, pageNo, pageSize ->
            loadPage(pageNo)
        }
    }

    override fun onDatePicked(date: Date?, flag: Int) {
        super.onDatePicked(date, flag)
        // Only the day is kept, so any time of day in the picked date is dropped from the filter.
        appointmentDate = DateUtils.format("yyyy-MM-dd", date)
        pagedRefreshHelper.stopLoading()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_appointment_date -> {
                var beforeTime: Calendar = Calendar.getInstance()
                // Formatting and then parsing with "yyyy-MM-dd" drops the time of day. For
                // example, 14:35 today becomes 00:00 today before the picker opens.
                val time = DateUtils.parse("yyyy-MM-dd", DateUtils.format("yyyy-MM-dd", Date()))
                beforeTime.time = time
                showTimePicker(0, 0, beforeTime, null)
            }
            R.id.tv_reset -> {
                // Reset clears both the stored filter fields and the search box text.
                appointmentPhone = ""
                keywordsEditText.setEdtText("")
                appointmentDate = ""
                pagedRefreshHelper.stopLoading()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_appointment)
        // If the bizType extra is missing, "ALL" is used, which adds no status filter.
        bizType = intent.getStringExtra(bizTypeKey) ?: "ALL"
        // initViews must run here, before onResume, because onResume uses the lateinit
        // pagedRefreshHelper.
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // The same stopLoading call follows a search, a date pick and a reset, so returning to
        // this screen handles the list the same way those actions do.
        pagedRefreshHelper.stopLoading()
    }
}
