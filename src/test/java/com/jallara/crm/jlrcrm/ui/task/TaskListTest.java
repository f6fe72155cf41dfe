package com.jallara.crm.jlrcrm.ui.task;

import android.content.Intent;
import android.widget.TextView;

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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TaskListTest {

    @Before
    public void server() {
        TestServer.restart();
    }

    @Test
    public void homeCounterOpensMyOverdueTasks() {
        App.login("consultant@dealer.example");
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        Activity_TaskList.startWithStatus(host, 3, 1001);
        Activity_TaskList list = App.start(App.next(host));
        RecyclerView rv = list.findViewById(R.id.rv_TaskList);
        System.out.println("ITEMS " + rv.getAdapter().getItemCount() + " " + App.texts(list));
    }
}
