/*
 * Shows one appointment's details, read-only, from an appointment number passed in the launching
 * Intent. onCreate reads the extras, binds and pre-labels the LongView rows, then requests the
 * appointment; fillDetail puts the response into the rows and starts two car-config requests that
 * replace the brand and model names with those from the metadata lists. The brandCode and
 * modelCode fields are shared state: fillDetail must set them before the requests, because both
 * callbacks match against them. Clicks either close the screen or open the linked lead or order
 * screen.
 */
package com.jallara.crm.jlrcrm.ui.appointment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jallara.crm.jlrcrm.R
import com.jallara.crm.jlrcrm.api.ApiClient
import com.jallara.crm.jlrcrm.base.Activity_BaseMetaData
import com.jallara.crm.jlrcrm.bean.AppointmentDetailData
import com.jallara.crm.jlrcrm.bean.SimpleBean
import com.jallara.crm.jlrcrm.entity.car_config.Entity_CarData
import com.jallara.crm.jlrcrm.ui.leads.Activity_LeadsDetail
import com.jallara.crm.jlrcrm.ui.order.Activity_OrderDetail
import com.jallara.crm.jlrcrm.util.ToastUtil
import com.jallara.crm.jlrcrm.util.net.ApiCallback
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper
import com.jallara.crm.jlrcrm.widget.LongView
import app.endpoint.SalesToolkitConfig
import org.json.JSONObject
import java.util.TreeMap

class ActivityViewAppointmentDetail : Activity_BaseMetaData(), View.OnClickListener {

    private lateinit var titleTextView: TextView
    private lateinit var leftButton: TextView

    private lateinit var appointmentIdLongView: LongView
    private lateinit var appointmentStatusLongView: LongView
    private lateinit var appointmentOriginalLongView: LongView
    private lateinit var dealerNameLongView: LongView
    private lateinit var dealerCodeLongView: LongView
    private lateinit var appointmentTypeLongView: LongView
    private lateinit var leadIdLongView: LongView
    private lateinit var orderIdLongView: LongView
    private lateinit var customerNameLongView: LongView
    private lateinit var customerTelLongView: LongView
    private lateinit var appointmentCarBrandLongView: LongView
    private lateinit var appointmentCarModelLongView: LongView
    private lateinit var originalActivityLongView: LongView
    private lateinit var appointmentDateLongView: LongView
    private lateinit var appointmentTimeIntervalLongView: LongView
    private lateinit var appointmentRemarkEditText: EditText
    private lateinit var cancelButton: Button

    /**
     * Copied from the response in fillDetail; it is only used to pick the status label.
     */
    private var appointmentStatus = 0
    /**
     * Read from the launching Intent but not used by anything else in this class.
     */
    private var listBizType = ""
    private var appointmentNo = ""
    /**
     * Set by fillDetail before the car-config requests; the type "1" callback matches list entries
     * against it.
     */
    private var brandCode = ""
    /**
     * Same role as brandCode, matched by the type "2" callback.
     */
    private var modelCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_appointment_detail)
        // Missing extras become empty strings. An empty appointmentNo still sends a request, to a
        // path that ends in "/appointment/".
        listBizType = intent.getStringExtra("LIST_BIZ_TYPE") ?: ""
        appointmentNo = intent.getStringExtra("APPOINTMENT_NO") ?: ""
        // Views must be bound before loading, because the response callback writes into them.
        initViews()
        loadAppointmentDetail()
    }

    private fun initViews() {
        titleTextView = findViewById(R.id.titlelayout_title_tv)
        titleTextView.text = "预约信息"
        leftButton = findViewById(R.id.titlelayout_left_btn)
        leftButton.setOnClickListener(this)
        leftButton.text = "返回"
        appointmentIdLongView = findViewById(R.id.appointmentIdLongView)
        appointmentStatusLongView = findViewById(R.id.appointmentStatusLongView)
        appointmentOriginalLongView = findViewById(R.id.appointmentOriginalLongView)
        // These are placeholder values until the detail arrives. fillDetail overwrites the source,
        // dealer and type rows.
        appointmentOriginalLongView.rightMess = "经销商预约"
        appointmentOriginalLongView.isRightEnable = false
        dealerNameLongView = findViewById(R.id.dealerNameLongView)
        // Dealer name and code come from the global dealer config first, then from the response.
        dealerNameLongView.rightMess = SalesToolkitConfig.dealerData.getNameCh()
        dealerNameLongView.isRightEnable = false
        dealerCodeLongView = findViewById(R.id.dealerCodeLongView)
        dealerCodeLongView.rightMess = SalesToolkitConfig.dealerData.getCode()
        dealerCodeLongView.isRightEnable = false
        appointmentTypeLongView = findViewById(R.id.appointmentTypeLongView)
        appointmentTypeLongView.rightMess = "试驾"
        appointmentTypeLongView.isShowMore = false
        appointmentTypeLongView.viewCircleVisible = false
        leadIdLongView = findViewById(R.id.leadIdLongView)
        leadIdLongView.setOnClickListener(this)
        // The lead and order rows are the only clickable rows. The lead value is tinted green to
        // show it links to another screen.
        leadIdLongView.setRightMessColor(ContextCompat.getColor(activity, R.color.green))
        orderIdLongView = findViewById(R.id.orderIdLongView)
        orderIdLongView.setOnClickListener(this)
        customerNameLongView = findViewById(R.id.customerNameLongView)
        customerNameLongView.isRightEnable = false
        customerTelLongView = findViewById(R.id.customerTelLongView)
        customerTelLongView.isRightEnable = false
        appointmentCarBrandLongView = findViewById(R.id.appointmentCarBrandLongView)
        appointmentCarBrandLongView.isShowMore = false
        appointmentCarBrandLongView.viewCircleVisible = false
        appointmentCarModelLongView = findViewById(R.id.appointmentCarModelLongView)
        appointmentCarModelLongView.isShowMore = false
        appointmentCarModelLongView.viewCircleVisible = false
        originalActivityLongView = findViewById(R.id.originalActivityLongView)
        originalActivityLongView.isShowMore = false
        originalActivityLongView.viewCircleVisible = false
        appointmentDateLongView = findViewById(R.id.appointmentDateLongView)
        appointmentDateLongView.isShowMore = false
        appointmentDateLongView.viewCircleVisible = false
        appointmentTimeIntervalLongView = findViewById(R.id.appointmentTimeIntervalLongView)
        appointmentTimeIntervalLongView.isShowMore = false
        appointmentTimeIntervalLongView.viewCircleVisible = false
        appointmentRemarkEditText = findViewById(R.id.appointmentRemarkEditText)
        cancelButton = findViewById(R.id.cancel_btn)
        cancelButton.setOnClickListener(this)
    }

    /**
     * Shows the progress indicator once and fetches the detail with no query parameters. Every
     * outcome dismisses the indicator and either fills the screen or shows a toast.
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
                    // The server reports success as the string "0" in "code". Any other code shows
                    // the server's "msg" text instead.
                    if (jsonObject.getString("code") == "0") {
                        val data = ApiClient.parseJsonObject(
                            jsonObject.getJSONObject("data"),
                            AppointmentDetailData::class.java
                        )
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
        appointmentIdLongView.rightMess = data.appointmentNo
        appointmentIdLongView.isShowMore = false
        // The status is kept as a number and shown as text through AppointmentConstants.
        appointmentStatus = data.status
        appointmentStatusLongView.rightMess = AppointmentConstants.statusText(appointmentStatus)
        appointmentStatusLongView.isShowMore = false
        appointmentOriginalLongView.rightMess = AppointmentConstants.bizTypeText(data.source)
        dealerNameLongView.rightMess = data.dealerName
        dealerCodeLongView.rightMess = data.dealerCode
        appointmentTypeLongView.rightMess = AppointmentConstants.appointmentTypeText(data.appointmentType)
        // Only one of the lead and order rows is visible. Type 3 shows the lead id, and every
        // other type shows the order number. For example, type 3 with leadId "L9" shows a lead row
        // reading "L9" and hides the order row.
        if (data.appointmentType == 3) {
            leadIdLongView.rightMess = data.leadId
            leadIdLongView.visibility = View.VISIBLE
            orderIdLongView.visibility = View.GONE
        } else {
            orderIdLongView.rightMess = data.orderNo
            leadIdLongView.visibility = View.GONE
            orderIdLongView.visibility = View.VISIBLE
        }
        customerNameLongView.rightMess = data.appointmentName
        customerTelLongView.rightMess = data.appointmentPhone
        // The names from the detail are shown at once. The car-config callbacks later replace them
        // when they find an entry with a matching code.
        appointmentCarBrandLongView.rightMess = data.brandName
        appointmentCarModelLongView.rightMess = data.modelName
        // Both codes are stored before the two requests, because their callbacks read these
        // fields.
        brandCode = data.brandCode
        modelCode = data.modelCode
        // Type "1" asks for the brand list with no brand filter. Type "2" asks for the models of
        // this appointment's brand. The two requests are independent, and their callbacks may
        // arrive in either order.
        loadCarConfig("1", "")
        loadCarConfig("2", brandCode)
        appointmentDateLongView.rightMess = data.appointmentDate
        appointmentTimeIntervalLongView.rightMess = data.appointmentTimeSlot
        originalActivityLongView.rightMess = data.campaignCode
        originalActivityLongView.visibility = View.VISIBLE
        appointmentRemarkEditText.setText(data.description)
    }

    /**
     * Posts a form request for car metadata of the given type, adding brandCode only when brand is
     * not blank. It wraps each returned entity in a SimpleBean and stores the list in carBrandList
     * or carModelList, depending on type. It then updates the brand or model row with the name of
     * the matching entry.
     */
    private fun loadCarConfig(type: String, brand: String) {
        val params = TreeMap<String, Any>()
        params["type"] = type
        if (!brand.isBlank()) {
            params["brandCode"] = brand
        }
        HttpRequestHelper.postForm(
            "https://api.example",
            "/3rd-party/leads/collection/metadata/car-config",
            params,
            object : ApiCallback() {
                override fun onSuccess(jsonObject: JSONObject) {
                    // This also dismisses the progress indicator, although only
                    // loadAppointmentDetail shows it.
                    dismissProgress()
                    if (jsonObject.getString("code") == "0") {
                        val entities = ApiClient.parseArrayField(jsonObject, "data", Entity_CarData::class.java)
                        // A toast appears only when code is "0" and the list is empty. A non-"0"
                        // code leaves the rows unchanged and shows nothing.
                        if (!entities.isEmpty()) {
                            val simpleBeans = ArrayList<SimpleBean>()
                            for (entity in entities) {
                                simpleBeans.add(SimpleBean(entity.typeCode, entity.typeName, entity))
                            }
                            if (type == "1") {
                                carBrandList = simpleBeans
                                var bean: SimpleBean? = null
                                // A linear search where the first bean whose id equals brandCode
                                // wins. For example, with brandCode "B1" and ids "A0" then "B1",
                                // the second bean's name is shown. With no match, the name from
                                // the detail response stays.
                                for (candidate in carBrandList) {
                                    if (candidate.id.equals(brandCode)) {
                                        bean = candidate
                                        break
                                    }
                                }
                                if (bean != null) {
                                    appointmentCarBrandLongView.rightMess = bean.name
                                }
                            } else if (type == "2") {
                                carModelList = simpleBeans
                                var bean: SimpleBean? = null
                                // This is the same lookup against modelCode, run over the model
                                // list for the appointment's brand.
                                for (candidate in carModelList) {
                                    if (candidate.id.equals(modelCode)) {
                                        bean = candidate
                                        break
                                    }
                                }
                                if (bean != null) {
                                    appointmentCarModelLongView.rightMess = bean.name
                                }
                            }
                        } else {
                            ToastUtil.showShortToast(activity, jsonObject.getString("msg"))
                        }
                    }
                }

                override fun onFailure(code: String, message: String) {
                    dismissProgress()
                    ToastUtil.showShortToast(activity, message)
                }
            }
        )
    }

    override fun onClick(view: View?) {
        // The title-bar back button and the cancel button both just close the screen. Neither
        // sends a request.
        if (view?.id == R.id.titlelayout_left_btn || view?.id == R.id.cancel_btn) {
            finish()
        } else if (view?.id == R.id.leadIdLongView) {
            // The id is read back from the row's displayed text. If the click comes before the
            // detail has loaded, the row still holds whatever text it started with.
            Activity_LeadsDetail.launch(activity, leadIdLongView.rightMess)
        } else if (view?.id == R.id.orderIdLongView) {
            Activity_OrderDetail.start(activity, orderIdLongView.rightMess)
        }
    }

    /**
     * Builds the Intent with the same extra keys that onCreate reads. Changing a key here without
     * changing it there would leave onCreate with empty strings.
     */
    companion object AppointmentDetailLauncher {
        /**
         * 查看预约详情。
         */
        fun start(context: Context, appointmentNo: String, listBizType: String) {
            val intent = Intent(context, ActivityViewAppointmentDetail::class.java)
            intent.putExtra("APPOINTMENT_NO", appointmentNo)
            intent.putExtra("LIST_BIZ_TYPE", listBizType)
            context.startActivity(intent)
        }
    }

}
