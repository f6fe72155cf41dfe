package com.jallara.crm.jlrcrm.ui.leads;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LeadsTest {

    @Before
    public void server() {
        TestServer.restart();
    }

    static Intent leads() {
        return new Intent(RuntimeEnvironment.getApplication(), Activity_LeadsList.class).putExtra("status", 0);
    }

    @Test
    public void d1TheListShowsMyLeadsOrTheShops() {
        Steps.login("consultant@dealer.example", "sales_consultant");
        Activity_LeadsList list = App.start(leads());
        RecyclerView rv = list.findViewById(R.id.rv_LeadList);
        assertEquals(4, Steps.rows(rv));
        System.out.println(App.texts(list));
    }
}
