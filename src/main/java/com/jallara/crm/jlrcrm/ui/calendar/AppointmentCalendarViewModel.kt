/*
 * Fetches one day's appointment calendar from the server and exposes it as read-only LiveData.
 * loadCalendar builds a sorted map of form parameters and posts it. On success it publishes the
 * first element of the returned data array, and on failure it publishes null. postValue lets the
 * callback publish from whichever thread it runs on.
 */
package com.jallara.crm.jlrcrm.ui.calendar

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jallara.crm.jlrcrm.api.ApiClient
import com.jallara.crm.jlrcrm.entity.appointment.AppointmentCalendarResponse
import com.jallara.crm.jlrcrm.util.net.ApiCallback
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper

import java.util.TreeMap

import org.json.JSONObject

class AppointmentCalendarViewModel : ViewModel() {
    val calendarData: LiveData<AppointmentCalendarResponse>
        get() = mutableCalendarData
    private val mutableCalendarData = MutableLiveData<AppointmentCalendarResponse>()

    fun loadCalendar(appointmentType: Int?, ownerId: String, date: String) {
        val params = TreeMap<String, Any>()
        appointmentType?.let { params["appointmentType"] = it }
        // An ownerId of "0" sends no owner key at all, and a null appointmentType likewise leaves
        // its key out.
        if (ownerId != "0") {
            params["ownerId"] = ownerId
        }
        params["appointmentDate"] = date
        HttpRequestHelper.postForm("https://ss-api.crm.example", "/3rd-party/leads/appointment/calendar", params, object : ApiCallback() {
            override fun onSuccess(json: JSONObject?) {
                val calendarResponse = ApiClient.parseArrayField(json, "data", AppointmentCalendarResponse::class.java)
                // getOrNull(0) turns an empty array into a published null, and only the first
                // calendar entry is ever kept.
                mutableCalendarData.postValue(calendarResponse!!.getOrNull(0))

                Log.d("AppointmentCalendarViewModel", "data = $calendarResponse")
            }

            // Failures are logged and calendarData is cleared, so no earlier date's data remains.
            override fun onFail(errorCode: String?, message: String?) {
                super.onFail(errorCode, message)
                mutableCalendarData.postValue(null)
                Log.e("AppointmentCalendarViewModel", "code = $errorCode, message = $message")
            }
        })
    }
}
