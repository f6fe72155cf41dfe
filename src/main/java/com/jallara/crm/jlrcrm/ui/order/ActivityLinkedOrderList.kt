/*
 * Lets the user search orders by customer mobile or name and pick one to link, returning the order
 * number and customer contact as an activity result. Views are bound in initViews. The refresh
 * helper's callback and the search button both lead to loadOrders, which always requests the first
 * page of 10 and replaces the adapter's data on success. Tapping a row's link button chooses
 * personal or company contact fields by owner type before finishing.
 */
package com.jallara.crm.jlrcrm.ui.order

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.jallara.crm.jlrcrm.R
import com.jallara.crm.jlrcrm.api.ApiClient
import com.jallara.crm.jlrcrm.base.BaseActivity
import com.jallara.crm.jlrcrm.entity.order.Entity_Order
import com.jallara.crm.jlrcrm.entity.order.Entity_OrderList
import com.jallara.crm.jlrcrm.util.ToastUtil
import com.jallara.crm.jlrcrm.util.net.ApiCallback
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.CallbackRefreshHelper
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.GcXRefreshMode
import com.jallara.crm.jlrcrm.view.MyRecyclerView
import com.jallara.crm.jlrcrm.view.MyXRefreshView
import kotlin.jvm.JvmStatic
import org.json.JSONObject
import java.util.TreeMap

class ActivityLinkedOrderList : BaseActivity(), View.OnClickListener {

    private lateinit var backTextView: TextView
    private lateinit var keywordEditTextDel: TextView
    private lateinit var searchTextView: TextView
    private lateinit var xRefreshView: MyXRefreshView
    private lateinit var listRecyclerView: MyRecyclerView
    private lateinit var emptyLayout: LinearLayout

    private lateinit var gcNoListRefreshViewUtil: CallbackRefreshHelper
    private lateinit var listAdapter: LinkedOrderAdapter
    /**
     * Starts as the adapter's backing list; loadOrders reassigns it on each successful response
     * that has data.
     */
    private var orders: MutableList<Entity_Order> = mutableListOf()

    companion object LinkedOrderListLauncher {
        @JvmStatic
        fun start(context: Context) {
            // Open our Activity
            context.startActivity(Intent(context, ActivityLinkedOrderList::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_linked_order_list)
        initViews()
    }

    private fun initViews() {
        backTextView = findViewById<TextView>(R.id.backTextView).apply {
            setOnClickListener(this@ActivityLinkedOrderList)
            text = "返回"
        }

        keywordEditTextDel = findViewById(R.id.keywordEditTextDel)

        searchTextView = findViewById<TextView>(R.id.searchTextView).apply {
            setOnClickListener(this@ActivityLinkedOrderList)
        }

        xRefreshView = findViewById(R.id.xRefreshView)
        emptyLayout = findViewById(R.id.emptyLayout)

        listRecyclerView = findViewById<MyRecyclerView>(R.id.listRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@ActivityLinkedOrderList)
            listAdapter = LinkedOrderAdapter(orders)
            // Only taps on linkOrderTextView select an order; other child views do nothing.
            listAdapter.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.linkOrderTextView) {
                    val order = adapter.getItem(position) as Entity_Order
                    val intent = Intent().apply {
                        putExtra("orderId", order.orderNo)

                        // Owner type "P" takes the customer's own name and mobile; any other
                        // value, including null, takes the company name and phone.
                        val customerName = if ("P" == order.ownerType) {
                            order.customerName
                        } else order.companyName
                        putExtra("customerName", customerName);

                        val customerMobile = if ("P" == order.ownerType) {
                            order.customerMobile
                        } else order.companyPhone
                        putExtra("mobileNum", customerMobile);
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
            listAdapter.setOnItemClickListener(listAdapter.onItemClickListener)
            adapter = listAdapter
        }

        gcNoListRefreshViewUtil =
            CallbackRefreshHelper(xRefreshView, GcXRefreshMode.TopRefresh, activity).apply {
                // The callback ignores the paging values it receives, so a pull to refresh always
                // reloads page 1 with the current keyword.
                setCallback { refreshView, isLoadMore, pageSize, pageNo ->
                    loadOrders()
                }
            }
        // Called once after the callback is set; the search button calls the same method to rerun
        // the query.
        gcNoListRefreshViewUtil.stopLoading()
    }

    private fun loadOrders() {
        val p = TreeMap<String?, Any?>()
        p["pageNo"] = 1
        p["pageSize"] = 10
        // Status list, source and view flag are the same on every request; only the keyword filter
        // varies.
        p["orderResourceStatsList"] = "arrived_dealership,on_dealer_stock"
        p["orderSource"] = "to"
        p["view"] = true

        // 11 位数字按手机号查询，否则按客户姓名查询
        val keyword = keywordEditTextDel.text.toString()
        // The keyword is not trimmed. "12345678901" queries by mobile, while " 12345678901" with a
        // leading space fails the digit check and is sent as a name. A blank field sends no
        // keyword filter.
        if (!keyword.isBlank()) {
            if (isPhoneNumber(keyword)) {
                p["customerMobile"] = keyword
            } else {
                p["customerName"] = keyword
            }
        }

        HttpRequestHelper.getWithParams(
            "https://api.example", "/order-admin/v1/orders",
            p, object : ApiCallback() {
                override fun onSuccess(jsonObject: JSONObject) {

                    // Null data stops the refresh and leaves the current rows in place; no code
                    // field is checked, so any response with data is treated as a result.
                    if (jsonObject.get("data") == JSONObject.NULL) {
                        gcNoListRefreshViewUtil.stopRefresh()
                        return
                    }

                    val order = ApiClient.parseJsonObject(
                        jsonObject.getJSONObject("data"),
                        Entity_OrderList::class.java
                    )
                    // orders is reset first, but the adapter is updated only when the parsed list
                    // is non-null, so a response without a list keeps showing the previous rows.
                    orders = ArrayList()
                    if (order != null && order.list != null) {
                        orders = order.list;
                        listAdapter.setNewData(orders)
                    }
                    gcNoListRefreshViewUtil.stopRefresh()
                }

                // Failure shows the message and stops refreshing without clearing the list.
                override fun onFailure(code: String, message: String) {
                    ToastUtil.showShortToast(activity, message)
                    gcNoListRefreshViewUtil.stopRefresh()
                }
            })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backTextView -> finish()
            R.id.searchTextView -> {
                // Search goes through the refresh helper's stopLoading, the same call initViews
                // uses to start the first load.
                gcNoListRefreshViewUtil.stopLoading()
            }
        }
    }

    private fun isPhoneNumber(phone: String): Boolean {
        // matches() requires the whole string to fit, so exactly 11 ASCII digits pass; 10 or 12
        // digits fail.
        val regex = "^[0-9]{11}"
        return regex.toRegex().matches(phone)
    }
}
