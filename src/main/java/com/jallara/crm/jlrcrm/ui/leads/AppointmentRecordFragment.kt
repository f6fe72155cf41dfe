/*
 * Shows one lead's appointment records in a pull-to-refresh list, filtered by the owner id and
 * phone number from the fragment arguments. onCreateView reads the arguments and wires up the
 * views, adapter and refresh helper. Each pull calls loadAppointments, which posts the filters and
 * replaces the whole list with the response. Tapping a row opens that appointment's detail screen.
 */
package com.jallara.crm.jlrcrm.ui.leads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.andview.refreshview.XRefreshView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallara.crm.jlrcrm.R
import com.jallara.crm.jlrcrm.adapter.lead.AppointmentRecordAdapter
import com.jallara.crm.jlrcrm.api.ApiClient
import com.jallara.crm.jlrcrm.base.BaseFragment
import com.jallara.crm.jlrcrm.entity.appointment.AppointmentListData
import com.jallara.crm.jlrcrm.entity.appointment.AppointmentListResponse
import com.jallara.crm.jlrcrm.ui.appointment.ActivityViewAppointmentDetail
import com.jallara.crm.jlrcrm.util.ToastUtil
import com.jallara.crm.jlrcrm.util.net.ApiCallback
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.CallbackRefreshHelper
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.GcXRefreshMode
import com.jallara.crm.jlrcrm.view.MyRecyclerView
import com.jallara.crm.jlrcrm.view.MyXRefreshView
import com.jallara.crm.jlrcrm.view.scrollablelayoutlib.ScrollableLayout2

import java.util.TreeMap

import org.json.JSONObject

class AppointmentRecordFragment : BaseFragment(), ScrollableLayout2.ScrollableChild {
    /**
     * Both filters stay null when their argument is absent, and they are then put into the request
     * map as null.
     */
    private var phoneNumber: String? = null
    private var ownerId: String? = null
    private lateinit var recordRecyclerView: MyRecyclerView
    private lateinit var refreshView: MyXRefreshView
    private lateinit var emptyView: View

    private lateinit var refreshUtil: CallbackRefreshHelper
    private lateinit var recordAdapter: AppointmentRecordAdapter

    private fun loadAppointments() {
        val params = TreeMap<String, Any?>()
        params["ownerId"] = ownerId
        params["appointmentPhone"] = phoneNumber
        HttpRequestHelper.postForm("https://ss-api.crm.example", "/3rd-party/leads/appointment/page", params, object : ApiCallback() {
            override fun onSuccess(json: JSONObject?) {
                logger.debug("getData onComplete, res = $json")
                val appointmentListResponse = ApiClient.parseJsonObject(
                    json?.optJSONObject("data"),
                    AppointmentListResponse::class.java
                )
                logger.debug("getData onComplete, appointmentListResponse = $appointmentListResponse")

                // A missing response or list becomes an empty list, which shows the empty view;
                // any non-empty list hides it.
                val data = appointmentListResponse?.list ?: emptyList()
                emptyView.setVisibility(if (data.isNotEmpty()) View.GONE else View.VISIBLE)
                // setNewData replaces rather than appends, so repeated pulls show only the latest
                // response.
                recordAdapter.setNewData(data)
                // stopRefresh is called on both paths, so the refresh ends whichever way the
                // request finishes.
                refreshUtil.stopRefresh()
            }

            override fun onFail(errorCode: String?, message: String?) {
                super.onFail(errorCode, message)
                logger.error("getData onFail, code = $errorCode, message = $message")
                refreshUtil.stopRefresh()
                // The failure message reaches the user as a short toast, after the refresh has
                // been ended.
                ToastUtil.showShortToast(context, message)
            }
        })
    }

    private fun openAppointmentDetail(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as AppointmentListData
        // The row's appointmentNo identifies the appointment, and "ALL" is passed unchanged to the
        // detail screen.
        ActivityViewAppointmentDetail.start(requireContext(), item.appointmentNo, "ALL")
    }

    /**
     * The helper's arguments are ignored, so every pull sends the same request.
     */
    private fun onPullRefresh(view: XRefreshView?, mode: GcXRefreshMode?, reqId: Int, placeHolder: Int) {
        loadAppointments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The arguments are read before the refresh callback that uses them is installed.
        arguments?.let {
            phoneNumber = it.getString(ARG_PHONE_NUMBER)
            ownerId = it.getString(ARG_OWNER_ID)
        }
        val inflater = layoutInflater
        val contentView = inflater.inflate(R.layout.fragment_appointment_record, null)
        recordRecyclerView = contentView.findViewById(R.id.appointment_record_recycler_view)
        refreshView = contentView.findViewById(R.id.appointment_record_refresh_view)
        emptyView = contentView.findViewById(R.id.appointment_record_empty_view)

        recordAdapter = AppointmentRecordAdapter(emptyList())
        recordAdapter.setOnItemClickListener { adapter, view, position ->
            openAppointmentDetail(adapter, view, position)
        }
        recordRecyclerView.setLayoutManager(LinearLayoutManager(context))
        recordRecyclerView.setAdapter(recordAdapter)
        refreshUtil = CallbackRefreshHelper(refreshView, GcXRefreshMode.TopRefresh, context)
        refreshUtil.setCallback { view, mode, reqId, placeHolder ->
            onPullRefresh(view, mode, reqId, placeHolder)
        }
        refreshUtil.stopLoading()

        return contentView
    }

    /**
     * Hands the list to the scrollable parent. Calling this before onCreateView throws, because
     * the field is lateinit.
     */
    override fun getScrollableView(): View {
        return recordRecyclerView
    }

    fun refreshAppointments() {
        refreshUtil.stopLoading()
    }

    /**
     * These are the argument keys read in onCreateView, and a caller must store both values as
     * strings under them.
     */
    companion object {
        const val ARG_PHONE_NUMBER = "phone_number"
        const val ARG_OWNER_ID = "owner_id"
    }
}
