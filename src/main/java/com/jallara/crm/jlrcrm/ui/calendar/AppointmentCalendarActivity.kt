/*
 * Shows the appointments of one calendar day, split into four lists by time slot, and filtered by
 * an appointment-type wheel and an owner wheel. Resuming the screen, turning either wheel or
 * selecting a date all call reloadAppointments. It reads the wheel positions and the selected date
 * and asks the view model to load. The view model publishes the result through calendarData, and
 * the observer sorts it into the four slot adapters. onCreate must build the views and the view
 * model before onResume triggers the first load.
 */
package com.jallara.crm.jlrcrm.ui.calendar

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarLayout
import com.haibin.calendarview.CalendarView
import com.jallara.crm.jlrcrm.R
import com.jallara.crm.jlrcrm.base.Activity_BaseMetaData
import com.jallara.crm.jlrcrm.bean.SimpleBean
import com.jallara.crm.jlrcrm.entity.appointment.AppointmentListData
import com.jallara.crm.jlrcrm.ui.appointment.ActivityUpdateAppointment
import com.jallara.crm.jlrcrm.ui.appointment.ActivityViewAppointmentDetail
import com.jallara.crm.jlrcrm.view.MyRecyclerView
import com.jallara.crm.jlrcrm.view.wheelview.WheelAdapter
import com.jallara.crm.jlrcrm.view.wheelview.WheelView
import app.endpoint.SalesToolkitConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 预约日历页面
 */
class AppointmentCalendarActivity : Activity_BaseMetaData() {

    /**
     * Filled once in initViews; its indexes match ownerWheel positions, and reloadAppointments
     * maps the current position to an id through this list.
     */
    var ownerList: MutableList<SimpleBean> = emptyList<SimpleBean>().toMutableList()

    /**
     * Four list and adapter pairs, one for each time slot whose timeSlot text starts with 09, 11,
     * 13 or 15; only observeAppointments refills them.
     */
    private lateinit var appointment9: MyRecyclerView
    private lateinit var appointment9Adapter: AppointmentCalendarAdapter

    private lateinit var appointment11: MyRecyclerView
    private lateinit var appointment11Adapter: AppointmentCalendarAdapter

    private lateinit var appointment13: MyRecyclerView
    private lateinit var appointment13Adapter: AppointmentCalendarAdapter

    private lateinit var appointment15: MyRecyclerView
    private lateinit var appointment15Adapter: AppointmentCalendarAdapter

    private lateinit var viewModel: AppointmentCalendarViewModel

    /**
     * Order matters: the adapters must exist before the observer can push data into them, and
     * viewModel must be set before it is observed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_appointment_calendar)

        initViews()

        initViewModel()

        observeAppointments()
    }

    /**
     * Runs after onCreate and again on every return to the screen, so coming back from the create,
     * edit or detail pages queries the selected day again.
     */
    override fun onResume() {
        super.onResume()

        reloadAppointments()
    }

    //------------- Initialize -------------------

    private lateinit var titleTv: TextView
    private lateinit var backBtn: TextView
    private lateinit var funcBtn: TextView
    private lateinit var appointmentTypeWheel: WheelView
    private lateinit var ownerWheel: WheelView
    private lateinit var monthView: TextView
    private lateinit var calendarLayout: CalendarLayout
    private lateinit var calendarView: CalendarView
    /**
     * Role codes limited to their own appointments; they are checked against
     * SalesToolkitConfig.roleData.code when the owner list is built.
     */
    private val salesRoles = listOf("sales_consultant", "telephone_specialist", "bdc_sales_consultant")

    private fun initViews() {

        titleTv = findViewById(R.id.titlelayout_title_tv)
        titleTv.text = "预约日历"

        backBtn = findViewById(R.id.titlelayout_left_btn)
        backBtn.setOnClickListener {
            onBackClick(it)
        }

        funcBtn = findViewById<TextView>(R.id.titlelayout_func_btn).apply {
            visibility = View.VISIBLE
            setTextColor(ContextCompat.getColor(context, R.color.black33))
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_add_appointment, 0, 0, 0)
            setOnClickListener { onFuncClick(it) }
        }

        appointmentTypeWheel = findViewById(R.id.appointment_calendar_type_wheel)
        appointmentTypeWheel.setVisibleItems(2)
        // Positions 0, 1 and 2 become type values null, 3 and 4 in reloadAppointments.
        appointmentTypeWheel.setViewAdapter(WheelAdapter(activity, listOf("全部", "试驾预约", "交车预约")))
        appointmentTypeWheel.addChangingListener { wheel, oldValue, newValue ->
            onTypeWheelChanged(wheel, oldValue, newValue)
        }

        ownerWheel = findViewById(R.id.appointment_calendar_owner_wheel)
        ownerWheel.setVisibleItems(2)
        // 销售类角色只能查看自己的预约
        if (salesRoles.contains(SalesToolkitConfig.roleData.code)) {
            // Sales roles get a single entry, the current user's id; other roles get id "0" for 全部
            // at position 0, then everyone in peopleList, so three people give four wheel
            // positions.
            ownerList.add(SimpleBean("${SalesToolkitConfig.currentUser.userId}", SalesToolkitConfig.currentUser.userName))
        } else {
            ownerList.add(0, SimpleBean("0", "全部"))
            ownerList.addAll(SalesToolkitConfig.peopleList)
        }
        ownerWheel.setViewAdapter(WheelAdapter(activity, ownerList))
        ownerWheel.addChangingListener { wheel, oldValue, newValue ->
            onOwnerWheelChanged(wheel, oldValue, newValue)
        }

        monthView = findViewById(R.id.appointment_calendar_month)
        // The starting label comes from today's date; onMonthChanged replaces it when the calendar
        // pages.
        monthView.text = SimpleDateFormat("yyyy年MM月", Locale.getDefault()).format(Date())

        calendarLayout = findViewById(R.id.appointment_calendar_calendar_layout)

        calendarView = findViewById(R.id.appointment_calendar_calendar_view)
        calendarView.setOnMonthChangeListener { year, month ->
            onMonthChanged(year, month)
        }
        // Every selection reloads, whether it comes from a click or not; an out-of-range date is
        // only logged.
        calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar?) {
                logger.debug("onCalendarOutOfRange")
            }

            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                logger.debug("onCalendarSelect, calendar = $calendar, isClick = $isClick")
                reloadAppointments()
            }
        })

        // One listener serves all four adapters; the position is resolved against whichever
        // adapter reported the click.
        val itemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            onAppointmentClick(adapter, position)
        }

        appointment9 = findViewById(R.id.appointment_calendar_9)
        appointment9.layoutManager = LinearLayoutManager(activity)
        appointment9Adapter = AppointmentCalendarAdapter(mutableListOf()).apply {
            setOnItemClickListener(itemClickListener)
        }
        appointment9.adapter = appointment9Adapter

        appointment11 = findViewById(R.id.appointment_calendar_11)
        appointment11.layoutManager = LinearLayoutManager(activity)
        appointment11Adapter = AppointmentCalendarAdapter(mutableListOf()).apply {
            setOnItemClickListener(itemClickListener)
        }
        appointment11.adapter = appointment11Adapter

        appointment13 = findViewById(R.id.appointment_calendar_13)
        appointment13.layoutManager = LinearLayoutManager(activity)
        appointment13Adapter = AppointmentCalendarAdapter(mutableListOf()).apply {
            setOnItemClickListener(itemClickListener)
        }
        appointment13.adapter = appointment13Adapter

        appointment15 = findViewById(R.id.appointment_calendar_15)
        appointment15.layoutManager = LinearLayoutManager(activity)
        appointment15Adapter = AppointmentCalendarAdapter(mutableListOf()).apply {
            setOnItemClickListener(itemClickListener)
        }
        appointment15.adapter = appointment15Adapter
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onFuncClick(v: View) {
        // An empty number with mode CREATE opens the form for a new appointment.
        ActivityUpdateAppointment.start(v.context, "", "CREATE", "ALL")
    }

    private fun onTypeWheelChanged(wheel: WheelView, oldValue: Int, newValue: Int) {
        reloadAppointments()
    }

    private fun onOwnerWheelChanged(wheel: WheelView, oldValue: Int, newValue: Int) {
        reloadAppointments()
    }

    private fun onMonthChanged(year: Int, month: Int) {
        // Updates the label only; paging the month doesn't reload, as loading follows the selected
        // date.
        monthView.text = "${year}年${month}月"
    }

    private fun onAppointmentClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // The cast holds because all four adapters here are filled only with AppointmentListData.
        val appointment = adapter.getItem(position) as AppointmentListData
        // Status 1 or 5 opens the editor in EDIT mode; any other status opens the read-only detail
        // page.
        if (appointment.status == 1 || appointment.status == 5) {
            // 状态为 1 或 5 时进入编辑页
            ActivityUpdateAppointment.start(activity, appointment.appointmentNo, "EDIT", "ALL")
        } else {
            ActivityViewAppointmentDetail.start(activity, appointment.appointmentNo, "ALL")
        }
    }

    //--------------- Observe Data ----------------

    private fun initViewModel() {
        // Scoped to this activity, so the same instance is returned while the activity and its
        // configuration-change successors live.
        viewModel = ViewModelProvider(this).get(AppointmentCalendarViewModel::class.java)
    }

    private fun observeAppointments() {
        // The four lists are built fresh on each emission, so new results replace the old ones
        // rather than adding to them; a null data or timeSlotList empties all four.
        viewModel.calendarData.observe(this) { data ->
            // 初始化列表数据
            val timeSlot9AppointmentList = mutableListOf<AppointmentListData>()
            val timeSlot11AppointmentList = mutableListOf<AppointmentListData>()
            val timeSlot13AppointmentList = mutableListOf<AppointmentListData>()
            val timeSlot15AppointmentList = mutableListOf<AppointmentListData>()

            // 按时间段分组
            data?.timeSlotList?.forEach { slot ->
                when {
                    // Slots are matched by the first two characters of timeSlot; a slot starting
                    // with any other prefix is dropped, and several slots with the same prefix are
                    // merged in order.
                    slot.timeSlot.startsWith("09") -> {
                        timeSlot9AppointmentList.addAll(slot.appointmentList)
                    }
                    slot.timeSlot.startsWith("11") -> {
                        timeSlot11AppointmentList.addAll(slot.appointmentList)
                    }
                    slot.timeSlot.startsWith("13") -> {
                        timeSlot13AppointmentList.addAll(slot.appointmentList)
                    }
                    slot.timeSlot.startsWith("15") -> {
                        timeSlot15AppointmentList.addAll(slot.appointmentList)
                    }
                }
            }

            // 更新列表
            appointment9Adapter.setNewData(timeSlot9AppointmentList)
            // setNewData swaps each adapter's list for the new one, so an empty group clears that
            // slot's view.
            appointment11Adapter.setNewData(timeSlot11AppointmentList)
            appointment13Adapter.setNewData(timeSlot13AppointmentList)
            appointment15Adapter.setNewData(timeSlot15AppointmentList)
        }
    }

    private fun reloadAppointments() {
        // Maps the type wheel position to the value sent to loadCalendar: 1 gives 3, 2 gives 4,
        // and 0 (全部) gives null.
        var appointmentType: Int?
        when (appointmentTypeWheel.currentItem) {
            1 -> {
                appointmentType = 3
            }
            2 -> {
                appointmentType = 4
            }
            else -> {
                appointmentType = null
            }
        }

        // Returns without loading when the wheel position has no entry in ownerList, as when the
        // list is empty.
        val owner = ownerList.getOrNull(ownerWheel.currentItem)?.id ?: return
        // 未选中日期时使用当天
        val year = if (calendarView.selectedCalendar.year == 0) calendarView.curYear else calendarView.selectedCalendar.year
        // A zero field means no date is selected; each field falls back to the matching
        // current-day field on its own.
        val month = if (calendarView.selectedCalendar.month == 0) calendarView.curMonth else calendarView.selectedCalendar.month
        val day = if (calendarView.selectedCalendar.day == 0) calendarView.curDay else calendarView.selectedCalendar.day
        // Pads month and day to two digits, so month 3 and day 7 become "03" and "07", while 12
        // stays "12".
        val selectedDate = "$year-${if (month < 10) "0$month" else month}-${if (day < 10) "0$day" else day}"

        // Nothing is returned here; the result reaches the lists through the calendarData
        // observer.
        viewModel.loadCalendar(appointmentType, owner, selectedDate)
    }
}
