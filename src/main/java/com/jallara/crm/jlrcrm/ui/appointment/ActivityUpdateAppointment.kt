/*
 * Shows a form that creates or edits one appointment. onCreate reads the appointment number and
 * mode from the intent; in EDIT mode it loads the appointment with a GET and fills the form. The
 * type dialog swaps the lead-ID row for the order-number row. Brand and model come back through
 * onCarPicked, the date through onDatePicked, the time slot from a fixed list and the order from
 * ActivityLinkedOrderList. submit checks the fields and builds a MakAppointmentRequest.
 * saveAppointment then flattens it into form parameters and PUTs it in edit mode or POSTs it
 * otherwise, and closes the screen with RESULT_OK on success.
 */
package com.jallara.crm.jlrcrm.ui.appointment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.jallara.crm.jlrcrm.R
import com.jallara.crm.jlrcrm.api.ApiClient
import com.jallara.crm.jlrcrm.base.Activity_BaseMetaData
import com.jallara.crm.jlrcrm.bean.AppointmentDetailData
import com.jallara.crm.jlrcrm.bean.MakAppointmentRequest
import com.jallara.crm.jlrcrm.bean.MakeAppointmentResponse
import com.jallara.crm.jlrcrm.bean.SimpleBean
import com.jallara.crm.jlrcrm.entity.car_config.Entity_CarData
import com.jallara.crm.jlrcrm.ui.order.ActivityLinkedOrderList
import com.jallara.crm.jlrcrm.util.ToastUtil
import com.jallara.crm.jlrcrm.util.net.ApiCallback
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper
import com.jallara.crm.jlrcrm.view.dialog.SingleChooseDialog
import app.endpoint.SalesToolkitConfig
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TreeMap

/**
 * 发起预约 / 编辑预约
 */
class ActivityUpdateAppointment : Activity_BaseMetaData(), View.OnClickListener {

    private lateinit var titleTextView: TextView
    private lateinit var leftButton: TextView
    private lateinit var typeTextView: TextView
    private lateinit var leadIdEditText: EditText
    private lateinit var orderNoEditText: EditText
    private lateinit var nameEditText: EditText
    private lateinit var phoneEditText: EditText
    private lateinit var brandTextView: TextView
    private lateinit var modelTextView: TextView
    private lateinit var campaignEditText: EditText
    private lateinit var dateTextView: TextView
    private lateinit var timeSlotTextView: TextView
    private lateinit var remarkEditText: EditText
    private lateinit var submitButton: Button

    /**
     * Only EDIT changes behaviour. Any other value, including a missing extra, acts as create: it
     * gets the create title, loads nothing and POSTs.
     */
    private var mode = AppointmentConstants.CREATE
    /**
     * Empty when the extra is absent. It is used only to build the edit paths for GET and PUT.
     */
    private var appointmentNo = ""
    /**
     * Starts at 3. Only 3 shows the lead field; every other value, such as 4 or a server value
     * passed to fillDetail, shows the order field.
     */
    private var appointmentType = 3
    /**
     * The brand and model codes are what the request sends, while the TextViews show only names.
     * They are set by fillDetail or onCarPicked, and onCarPicked clears modelCode when the brand
     * changes.
     */
    private var brandCode = ""
    private var modelCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_appointment)
        // A missing extra becomes "", so the edit path would end in a bare slash.
        appointmentNo = intent.getStringExtra(AppointmentConstants.APPOINTMENT_NO) ?: ""
        // Reads the literal key "MODE", the same key start writes.
        mode = intent.getStringExtra("MODE") ?: AppointmentConstants.CREATE
        // Must come before loadAppointmentDetail. fillDetail writes into these views, and the
        // lateinit fields would throw if they were still unset.
        initViews()
        if (mode == AppointmentConstants.EDIT) {
            loadAppointmentDetail()
        }
    }

    private fun initViews() {
        titleTextView = findViewById(R.id.titlelayout_title_tv)
        // The title is fixed here from mode, so mode has to be read from the intent before
        // initViews runs.
        titleTextView.text = if (mode == AppointmentConstants.EDIT) "编辑预约" else "发起预约"
        leftButton = findViewById(R.id.titlelayout_left_btn)
        leftButton.setOnClickListener(this)
        typeTextView = findViewById(R.id.appointmentTypeTextView)
        typeTextView.setOnClickListener(this)
        leadIdEditText = findViewById(R.id.leadIdEditText)
        orderNoEditText = findViewById(R.id.orderNoEditText)
        // 交车预约的订单从已到店/在库订单中选择
        orderNoEditText.isFocusable = false
        // A tap opens the linked-order list with request code 1. onActivityResult then fills the
        // order number, name and phone.
        orderNoEditText.setOnClickListener(this)
        nameEditText = findViewById(R.id.customerNameEditText)
        phoneEditText = findViewById(R.id.customerTelEditText)
        brandTextView = findViewById(R.id.appointmentCarBrandTextView)
        brandTextView.setOnClickListener(this)
        modelTextView = findViewById(R.id.appointmentCarModelTextView)
        modelTextView.setOnClickListener(this)
        campaignEditText = findViewById(R.id.campaignCodeEditText)
        dateTextView = findViewById(R.id.appointmentDateTextView)
        dateTextView.setOnClickListener(this)
        timeSlotTextView = findViewById(R.id.appointmentTimeSlotTextView)
        timeSlotTextView.setOnClickListener(this)
        remarkEditText = findViewById(R.id.appointmentRemarkEditText)
        submitButton = findViewById(R.id.submit_btn)
        submitButton.setOnClickListener(this)
        // The form opens as type 3, showing the lead row. In edit mode fillDetail then applies the
        // stored type.
        showAppointmentType(3)
    }

    private fun showAppointmentType(type: Int) {
        // Stored so that submit checks and sends the field that matches the visible row.
        appointmentType = type
        typeTextView.text = AppointmentConstants.appointmentTypeText(type)
        // 试驾预约关联线索，交车预约关联订单
        (leadIdEditText.parent as View).visibility = if (type == 3) View.VISIBLE else View.GONE
        (orderNoEditText.parent as View).visibility = if (type == 3) View.GONE else View.VISIBLE
    }

    /**
     * GETs the appointment path plus appointmentNo. The answer succeeds only when "code" equals
     * the string "0"; otherwise "msg" is shown. Each callback dismisses the progress shown here.
     */
    private fun loadAppointmentDetail() {
        showProgress()
        HttpRequestHelper.getWithParams(
            "https://api.example",
            "/3rd-party/leads/appointment/" + appointmentNo,
            TreeMap(),
            object : ApiCallback() {
                override fun onSuccess(jsonObject: JSONObject) {
                    dismissProgress()
                    if (jsonObject.getString("code") == "0") {
                        // Parses the "data" object into AppointmentDetailData and fills the form
                        // with it.
                        val data = ApiClient.parseJsonObject(jsonObject.getJSONObject("data"), AppointmentDetailData::class.java)
                        fillDetail(data!!)
                    } else {
                        ToastUtil.showShortToast(activity, jsonObject.getString("msg"))
                    }
                }

                override fun onFailure(code: String, message: String) {
                    dismissProgress()
                    ToastUtil.showShortToast(activity, message)
                }
            }
        )
    }

    private fun fillDetail(data: AppointmentDetailData) {
        // The type is applied first so the right lead or order row is visible before the values go
        // in.
        showAppointmentType(data.appointmentType)
        leadIdEditText.setText(data.leadId)
        orderNoEditText.setText(data.orderNo)
        nameEditText.setText(data.appointmentName)
        phoneEditText.setText(data.appointmentPhone)
        brandCode = data.brandCode
        brandTextView.text = data.brandName
        modelCode = data.modelCode
        modelTextView.text = data.modelName
        campaignEditText.setText(data.campaignCode)
        dateTextView.text = data.appointmentDate
        timeSlotTextView.text = data.appointmentTimeSlot
        remarkEditText.setText(data.description)
    }

    /**
     * Overrides the base activity's hook. carType "1" sets the brand, "2" sets the model, any
     * other value is ignored, and level is not read.
     */
    override fun onCarPicked(data: Entity_CarData, carType: String, level: Int) {
        if (carType == "1") {
            brandCode = data.typeCode
            brandTextView.text = data.typeName
            // 品牌变更后需重新选择车系
            modelCode = ""
            modelTextView.text = ""
        } else if (carType == "2") {
            modelCode = data.typeCode
            modelTextView.text = data.typeName
        }
    }

    /**
     * target is ignored, and the date is written as yyyy-MM-dd. For example, 5 March 2024 shows as
     * 2024-03-05.
     */
    override fun onDatePicked(date: Date, target: Int) {
        dateTextView.text = SimpleDateFormat("yyyy-MM-dd").format(date)
    }

    private fun submit() {
        val leadId = leadIdEditText.text.toString().trim()
        val orderNo = orderNoEditText.text.toString().trim()
        val name = nameEditText.text.toString().trim()
        val phone = phoneEditText.text.toString().trim()
        // Checks run in order, and the first one that fails shows its toast and stops. For
        // example, type 4 with no order number shows "请输入订单号" even when the name is also empty,
        // while type 3 never checks the order number.
        when {
            appointmentType == 3 && TextUtils.isEmpty(leadId) -> ToastUtil.showShortToast(activity, "请输入线索ID")
            appointmentType == 4 && TextUtils.isEmpty(orderNo) -> ToastUtil.showShortToast(activity, "请输入订单号")
            TextUtils.isEmpty(name) -> ToastUtil.showShortToast(activity, "请输入客户姓名")
            TextUtils.isEmpty(phone) -> ToastUtil.showShortToast(activity, "请输入联系电话")
            TextUtils.isEmpty(dateTextView.text) -> ToastUtil.showShortToast(activity, "请选择预约日期")
            TextUtils.isEmpty(timeSlotTextView.text) -> ToastUtil.showShortToast(activity, "请选择预约时段")
            else -> {
                // Only the field matching the type is sent and the other goes as "". Brand, model
                // and campaign are not checked, so any of them may be sent as "".
                val request = MakAppointmentRequest(
                    SalesToolkitConfig.dealerData.getCode(),
                    appointmentType,
                    if (appointmentType == 3) leadId else "",
                    if (appointmentType == 3) "" else orderNo,
                    name,
                    phone,
                    brandCode,
                    modelCode,
                    campaignEditText.text.toString().trim(),
                    dateTextView.text.toString(),
                    timeSlotTextView.text.toString(),
                    remarkEditText.text.toString()
                )
                saveAppointment(request)
            }
        }
    }

    private fun saveAppointment(request: MakAppointmentRequest) {
        // Gson turns the request into JSON, and its top-level keys are copied into a TreeMap. The
        // form parameters therefore reach HttpRequestHelper sorted by key name.
        val json = JSONObject(ApiClient.createGson().toJson(request))
        val params = TreeMap<String, Any>()
        json.keys().forEach { params[it] = json.get(it) }
        val callback = object : ApiCallback() {
            override fun onSuccess(jsonObject: JSONObject) {
                dismissProgress()
                val response = ApiClient.createGson().fromJson(jsonObject.toString(), MakeAppointmentResponse::class.java)
                // The outcome comes from the response's success flag, not from the HTTP status
                // alone. On false, its msg is shown and the form stays open for another try.
                if (response.success) {
                    ToastUtil.showShortToast(activity, if (mode == AppointmentConstants.EDIT) "预约已保存" else "预约成功")
                    // RESULT_OK tells an activity started for a result that it should refresh. The
                    // screen closes only after a successful save.
                    setResult(RESULT_OK)
                    finish()
                } else {
                    ToastUtil.showShortToast(activity, response.msg)
                }
            }

            override fun onFailure(code: String, message: String) {
                dismissProgress()
                ToastUtil.showShortToast(activity, message)
            }
        }
        // Progress is shown before either request starts, and both callbacks dismiss it.
        showProgress()
        // Edit PUTs to the appointment path with appointmentNo appended; create POSTs to the
        // collection path without a number.
        if (mode == AppointmentConstants.EDIT) {
            HttpRequestHelper.putForm("https://api.example", "/3rd-party/leads/appointment/" + appointmentNo, params, callback)
        } else {
            HttpRequestHelper.postForm("https://api.example", "/3rd-party/leads/appointment", params, callback)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.titlelayout_left_btn -> finish()
            // The dialog ids "3" and "4" go through toInt and become appointmentType.
            R.id.appointmentTypeTextView -> SingleChooseDialog(activity, listOf(SimpleBean("3", "试驾预约"), SimpleBean("4", "交车预约"))) { item ->
                showAppointmentType(item.id.toInt())
            }.show()
            R.id.appointmentCarBrandTextView -> loadCarConfig("1", "", "", "", "", 1)
            // The model list depends on brandCode, so a brand must be picked first.
            R.id.appointmentCarModelTextView -> if (TextUtils.isEmpty(brandCode)) {
                ToastUtil.showShortToast(activity, "请先选择品牌")
            } else {
                loadCarConfig("2", brandCode, "", "", "", 1)
            }
            // The picked date comes back through onDatePicked.
            R.id.appointmentDateTextView -> showDatePicker(0, 0)
            // Each slot is a SimpleBean with the same id and name, and the name is copied to the
            // field.
            R.id.appointmentTimeSlotTextView -> SingleChooseDialog(activity, listOf("09:00-11:00", "11:00-13:00", "13:00-15:00", "15:00-17:00").map { SimpleBean(it, it) }) { item ->
                timeSlotTextView.text = item.name
            }.show()
            // Request code 1 must match the check in onActivityResult.
            R.id.orderNoEditText -> startActivityForResult(Intent(activity, ActivityLinkedOrderList::class.java), 1)
            R.id.submit_btn -> submit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a missing intent leaves the fields unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // Fills the order number, customer name and phone from the "orderId", "customerName"
            // and "mobileNum" extras.
            orderNoEditText.setText(data.getStringExtra("orderId"))
            nameEditText.setText(data.getStringExtra("customerName"))
            phoneEditText.setText(data.getStringExtra("mobileNum"))
        }
    }

    companion object {
        /**
         * 发起（CREATE）或编辑（EDIT）预约。
         */
        @JvmStatic
        fun start(context: Context, appointmentNo: String, mode: String, bizType: String) {
            // Starts the screen without a result. onCreate reads only APPOINTMENT_NO and "MODE"
            // from the extras this puts in.
            val intent = Intent(context, ActivityUpdateAppointment::class.java)
            intent.putExtra(AppointmentConstants.APPOINTMENT_NO, appointmentNo)
            intent.putExtra("MODE", mode)
            intent.putExtra(AppointmentConstants.LIST_BIZ_TYPE, bizType)
            context.startActivity(intent)
        }
    }
}
