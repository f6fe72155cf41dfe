package com.jallara.crm.jlrcrm.ui.follow_traffic;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.ui.main.Activity_Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TrafficTest {

    @Before
    public void server() {
        TestServer.restart();
    }

    @Test
    public void explore() {
        App.login("consultant@dealer.example");
        Activity_ToBeFollowedPassengerFlowList list = App.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Activity_ToBeFollowedPassengerFlowList.class));
        System.out.println("LIST " + App.texts(list));
        Activity_PassengerFlowFollowUp f = App.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Activity_PassengerFlowFollowUp.class));
        System.out.println("FOLLOW " + App.texts(f));
    }
}
