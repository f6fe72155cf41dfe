package com.jallara.crm.jlrcrm.ui.main;

import android.content.Intent;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void server() {
        Home.restart();
    }

    @Test
    public void dashboardsShowTheServersCounts() {
        Activity_Main main = Home.main("consultant@dealer.example");
        main.findViewById(R.id.tab0).performClick();
        App.settle();
        System.out.println("C " + String.join(" | ", App.texts(main)).replace("\n", ""));
        Activity_Main mgr = Home.main("manager@dealer.example", "销售经理");
        System.out.println("M " + String.join(" | ", App.texts(mgr)).replace("\n", ""));
        MainActivity gm = Home.legacy("gm01");
        System.out.println("G " + String.join(" | ", App.texts(gm)).replace("\n", ""));
    }
}
