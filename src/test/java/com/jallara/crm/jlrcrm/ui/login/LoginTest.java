package com.jallara.crm.jlrcrm.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.ui.loading.ActivityLoading;
import com.jallara.crm.jlrcrm.ui.main.Activity_ChooseRole;
import com.jallara.crm.jlrcrm.ui.main.Activity_Main;
import com.jallara.crm.jlrcrm.ui.main.MainActivity;
import com.jallara.crm.jlrcrm.ui.activity.ActivitylistActivity;
import com.jallara.crm.jlrcrm.ui.setting.Activity_Setting;
import com.jallara.crm.jlrcrm.ui.web.WebActivity;
import com.jallara.crm.jlrcrm.view.dialog.CallDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.net.URL;

import app.endpoint.SalesToolkitConfig;
import stubserver.StubServer;

import static com.jallara.crm.jlrcrm.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StubServer server;

    @Before
    public void server() {
        server = TestServer.restart();
    }

    /** Fills the login form of the given mode and taps the login button. */
    static Activity_Login submit(Activity_Login login, int radio, String user, String pwd) {
        login.findViewById(radio).performClick();
        ((EditText) login.findViewById(R.id.phone_et)).setText(user);
        ((EditText) login.findViewById(R.id.pwd_et)).setText(pwd);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    static Intent landing(Activity login) {
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    static Activity_Login open() {
        return Robolectric.buildActivity(Activity_Login.class).setup().get();
    }

    static String toastAfter(Runnable action) {
        ShadowToast.reset();
        action.run();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theLauncherOpensTheLoginScreen() {
        ActivityLoading loading = Robolectric.buildActivity(ActivityLoading.class).setup().get();
        assertEquals(Activity_Login.class.getName(), App.next(loading).getComponent().getClassName());
        // a tapped push notification starts the launcher with the message extras: the same screen
        Intent fromPush = new Intent(loading, ActivityLoading.class).putExtra("message_id", "9").putExtra("type", "100");
        ActivityLoading pushed = Robolectric.buildActivity(ActivityLoading.class, fromPush).setup().get();
        assertEquals(Activity_Login.class.getName(), App.next(pushed).getComponent().getClassName());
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
        Activity_ChooseRole choose = App.start(next);
        RecyclerView roles = choose.findViewById(R.id.rv_Roles);
        roles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        roles.layout(0, 0, 1080, 1920);
        assertEquals(3, roles.getAdapter().getItemCount());
        roles.getChildAt(2).performClick();
        assertEquals("bdc_manager", SalesToolkitConfig.roleData.getCode());
        assertEquals(Activity_Main.class.getName(), App.next(choose).getComponent().getClassName());
    }

    @Test
    public void gmSalesLogsInToTheLegacyShell() {
        Intent next = landing(submit(open(), R.id.rb2, "gm01", App.PASSWORD));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("周强", SalesToolkitConfig.userInfo.name);
        assertEquals("GM", SalesToolkitConfig.userInfo.role);
        next = landing(submit(open(), R.id.rb2, "sales01", App.PASSWORD));
        assertEquals("rdss_cs", SalesToolkitConfig.userInfo.role);
        MainActivity main = App.start(next);
        // the shell's calls answer for the gateway user: no session-expired login opens
        Intent after = App.next(main);
        assertTrue(after == null || !after.getComponent().getClassName().equals(Activity_Login.class.getName()));
    }

    @Test
    public void weComAuthorizationLogsIn() {
        Activity_Login login = open();
        login.findViewById(R.id.rb3).performClick();
        assertEquals(View.GONE, login.findViewById(R.id.llLoginFields).getVisibility());
        login.findViewById(R.id.login_btn).performClick();
        assertEquals(Activity_Main.class.getName(), landing(login).getComponent().getClassName());
        assertEquals("吴刚", SalesToolkitConfig.userInfo.name);
    }

    @Test
    public void weComAuthCodeLogsIn() {
        Activity_Login login = open();
        login.findViewById(R.id.rb3).performClick();
        login.findViewById(R.id.login_auth_code).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请输入授权码", toastAfter(() -> dialog.findViewById(R.id.dialog_right_btn).performClick()));
        ((EditText) dialog.findViewById(R.id.eidttext)).setText("123456");
        dialog.findViewById(R.id.dialog_right_btn).performClick();
        assertEquals(Activity_Main.class.getName(), landing(login).getComponent().getClassName());
        assertEquals("吴刚", SalesToolkitConfig.userInfo.name);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theFormRejectsMissingOrWrongCredentials() {
        assertEquals("请输入用户名", toastAfter(() -> submit(open(), R.id.rb1, "", App.PASSWORD)));
        assertEquals("请输入密码", toastAfter(() -> submit(open(), R.id.rb1, "consultant@dealer.example", "")));
        assertEquals("请输入有效的用户名和密码", toastAfter(() -> submit(open(), R.id.rb1, "consultant@dealer.example", "wrong")));
        assertEquals("用户名或密码错误", toastAfter(() -> submit(open(), R.id.rb2, "gm01", "wrong")));
    }

    @Test
    public void loginHelpers() {
        Activity_Login login = open();
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        landing(submit(login, R.id.rb2, "gm01", App.PASSWORD));
        // the next start restores the user, the remembered password and the last mode
        Activity_Login again = open();
        assertEquals("gm01", ((TextView) again.findViewById(R.id.phone_et)).getText().toString());
        assertEquals(App.PASSWORD, ((TextView) again.findViewById(R.id.pwd_et)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.rb2Line).getVisibility());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.rb1Line).getVisibility());

        EditText pwd = again.findViewById(R.id.pwd_et);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        again.findViewById(R.id.see_pwd_img).performClick();
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        again.findViewById(R.id.see_pwd_img).performClick();
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);

        again.findViewById(R.id.forget_pwd).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CallDialog);
        ShadowDialog.getLatestDialog().dismiss();
        again.findViewById(R.id.icp_tv).performClick();
        Intent icp = App.next(again);
        assertEquals(WebActivity.class.getName(), icp.getComponent().getClassName());
        assertEquals("https://beian.miit.gov.cn/#/home", icp.getStringExtra("url"));

        // without remember password the next start leaves the field empty
        ((CheckBox) again.findViewById(R.id.checkbox)).setChecked(false);
        landing(submit(again, R.id.rb1, "consultant@dealer.example", App.PASSWORD));
        Activity_Login third = open();
        assertEquals("", ((TextView) third.findViewById(R.id.pwd_et)).getText().toString());
        assertEquals(View.VISIBLE, third.findViewById(R.id.rb1Line).getVisibility());
    }

    @Test
    public void anExpiredSessionLogsInAgainAndStays() throws Exception {
        App.login("consultant@dealer.example");
        // the session ends on the server
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/portal-admin/base/user/logout").openConnection();
        c.setRequestProperty("ss-id-token", "bearer " + SalesToolkitConfig.cachedAccount);
        assertEquals(200, c.getResponseCode());

        // a gateway call of a favorites list answers 401 now
        ActivitylistActivity versions = App.start(new Intent(RuntimeEnvironment.getApplication(), ActivitylistActivity.class).putExtra("fromCollect", true));
        Intent relogin = App.next(versions);
        assertEquals(Activity_Login.class.getName(), relogin.getComponent().getClassName());
        assertTrue(relogin.getBooleanExtra("back", false));
        assertEquals(2000, shadowOf(versions).getNextStartedActivityForResult().requestCode);

        ActivityController<Activity_Login> again = Robolectric.buildActivity(Activity_Login.class, relogin).setup();
        submit(again.get(), R.id.rb1, "consultant@dealer.example", App.PASSWORD);
        await(() -> again.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again.get()).getResultCode());
        assertNull(App.next(again.get()));
        assertNotNull(SalesToolkitConfig.cachedAccount);
    }

    @Test
    public void returningToTheForegroundActivatesTheDevice() {
        ActivityController<Activity_Login> login = Robolectric.buildActivity(Activity_Login.class).setup();
        landing(submit(login.get(), R.id.rb1, "consultant@dealer.example", App.PASSWORD));
        ActivityController<Activity_Setting> main = Robolectric.buildActivity(Activity_Setting.class).setup();
        login.pause().stop().destroy();
        App.settle();
        assertFalse(Server.row(server, "users", "userId", 1001).has("lastActive"));
        main.pause().stop();
        main.restart().start().resume();
        await(() -> Server.row(server, "users", "userId", 1001).has("lastActive"));
    }

    static int status(String url, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url + "/portal-admin/rdss/v1/user/roles").openConnection();
        c.setRequestProperty("ss-id-token", "bearer " + token);
        return c.getResponseCode();
    }

    @Test
    public void theReminderOffersLogout() throws Exception {
        Intent next = App.login("consultant@dealer.example");
        String token = SalesToolkitConfig.cachedAccount;
        JsonObject remind = Server.table(server, "centerTasks").get(0).deepCopy();
        remind.addProperty("taskStrongRemind", 1);
        Server.table(server, "centerTasks").add(remind);
        Activity_Main main = App.start(next);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView delay = ShadowDialog.getLatestDialog().findViewById(R.id.delay_process);
        assertEquals("退出登录", delay.getText().toString());
        delay.performClick();
        assertEquals(Activity_Login.class.getName(), App.next(main).getComponent().getClassName());
        await(() -> SalesToolkitConfig.userInfo == null);
        assertEquals(401, status(server.url(), token));
    }
}
