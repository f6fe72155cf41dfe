package com.jallara.crm.jlrcrm.ui.login;

import android.content.Intent;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.ui.loading.ActivityLoading;
import com.jallara.crm.jlrcrm.ui.main.Activity_ChooseRole;
import com.jallara.crm.jlrcrm.ui.main.Activity_Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.endpoint.SalesToolkitConfig;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void server() {
        TestServer.restart();
    }

    @Test
    public void theLauncherOpensTheLoginScreen() {
        ActivityLoading loading = Robolectric.buildActivity(ActivityLoading.class).setup().get();
        assertEquals(Activity_Login.class.getName(), App.next(loading).getComponent().getClassName());
    }

    @Test
    public void aUserWithOneRoleLandsOnTheMainScreen() {
        Intent next = App.login("consultant@dealer.example");
        assertEquals(Activity_Main.class.getName(), next.getComponent().getClassName());
        assertEquals("张伟", SalesToolkitConfig.currentUser.getFullName());
        assertEquals("sales_consultant", SalesToolkitConfig.roleData.getCode());
    }

    @Test
    public void aUserWithSeveralRolesChoosesOne() {
        Intent next = App.login("manager@dealer.example");
        assertEquals(Activity_ChooseRole.class.getName(), next.getComponent().getClassName());
    }
}
