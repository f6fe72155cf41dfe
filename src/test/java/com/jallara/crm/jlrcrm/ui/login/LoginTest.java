/*
 * Robolectric tests of the login screen's modes and what follows a login. The e-mail mode can lead
 * to role choice, the gateway mode opens the legacy shell, and the WeCom mode works by
 * authorization or by auth code. Other tests cover the remembered form, relogin after an expired
 * session, activation on return to the foreground, and logout from a strong reminder. Each test
 * fills and submits the form through the static helpers, several of which are public for other
 * tests. It then waits with TestServer.await for a started activity or a toast. Server state is
 * read and changed through Server calls on the StubServer that the @Before restart returns.
 */
package com.jallara.crm.jlrcrm.ui.login;

import android.app.*;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.jallara.crm.jlrcrm.*;
import com.jallara.crm.jlrcrm.ui.loading.ActivityLoading;
import com.jallara.crm.jlrcrm.ui.main.*;
import com.jallara.crm.jlrcrm.ui.activity.ActivitylistActivity;
import com.jallara.crm.jlrcrm.ui.setting.Activity_Setting;
import com.jallara.crm.jlrcrm.view.dialog.CallDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import com.google.gson.JsonObject;


import app.endpoint.SalesToolkitConfig;
import stubserver.StubServer;

import static com.jallara.crm.jlrcrm.TestServer.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Set before every test. Tests read its tables (users, centerTasks) and call its endpoints to
     * check or change server state.
     */
    private StubServer server;

    @Before
    public void server() {
        server = TestServer.restart();
    }

    /** Fills the login form of the given mode and taps the login button. */
    public static Activity_Login submit(Activity_Login login, int radio, String user, String pwd) {
        // The radio picks the login mode. These tests use rb1 with e-mail users, rb2 with gateway
        // users and rb3 for WeCom.
        login.findViewById(radio).performClick();
        ((EditText) login.findViewById(R.id.phone_et)).setText(user);
        ((EditText) login.findViewById(R.id.pwd_et)).setText(pwd);
        // Returns without waiting; callers wait through landing or toastAfter, since the answer
        // arrives asynchronously.
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    public static Intent landing(Activity login) {
        // Waits until a start is recorded. getNextStartedActivity then consumes it, so a second
        // call waits for a new start.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    public static Activity_Login open() {
        // setup runs create, start and resume, so the form is live when returned.
        return Robolectric.buildActivity(Activity_Login.class).setup().get();
    }

    public static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Lays a list out on a phone-sized screen so that its rows exist. */
    public static <T extends View> T laidOut(T list) {
        // A RecyclerView creates no child views until it is measured and laid out. Exact 1080×1920
        // specs give rows the tests can reach with getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static String toastAfter(Runnable action) {
        // Clears old toasts first so one from an earlier action is not taken as this action's
        // answer.
        ShadowToast.reset();
        action.run();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theLauncherOpensTheLoginScreen() {
        ActivityLoading loading = Robolectric.buildActivity(ActivityLoading.class).setup().get();
        assertOpens(Activity_Login.class, App.next(loading));
        // started by a tapped notification (message extras): the same
        Intent fromPush = new Intent(loading, ActivityLoading.class).putExtra("message_id", "9").putExtra("type", "100");
        ActivityLoading pushed = Robolectric.buildActivity(ActivityLoading.class, fromPush).setup().get();
        assertOpens(Activity_Login.class, App.next(pushed));
    }

    @Test
    public void aUserWithOneRoleLandsOnTheMainScreen() {
        Intent next = App.login("consultant@dealer.example");
        assertOpens(Activity_Main.class, next);
        assertEquals("张伟", SalesToolkitConfig.currentUser.getFullName());
        assertEquals("sales_consultant", SalesToolkitConfig.roleData.getCode());
    }

    @Test
    public void aUserWithSeveralRolesChoosesOne() {
        Intent next = App.login("manager@dealer.example");
        assertOpens(Activity_ChooseRole.class, next);
        Activity_ChooseRole choose = App.start(next);
        RecyclerView roles = choose.findViewById(R.id.rv_Roles);
        laidOut(roles);
        // The manager has 3 roles; tapping child 2, the third row, selects bdc_manager.
        assertEquals(3, roles.getAdapter().getItemCount());
        roles.getChildAt(2).performClick();
        assertEquals("bdc_manager", SalesToolkitConfig.roleData.getCode());
        assertOpens(Activity_Main.class, App.next(choose));
    }

    @Test
    public void gmSalesLogsInToTheLegacyShell() {
        // Cleared so the assertions show the gateway login fills userInfo without the e-mail
        // login's fields.
        SalesToolkitConfig.currentUser = null;
        SalesToolkitConfig.roleData = null;
        Intent next = landing(submit(open(), R.id.rb2, "gm01", App.PASSWORD));
        assertOpens(MainActivity.class, next);
        assertEquals("周强", SalesToolkitConfig.userInfo.name);
        assertEquals("GM", SalesToolkitConfig.userInfo.role);
        // A second gateway login in the same test replaces userInfo; its role becomes rdss_cs.
        next = landing(submit(open(), R.id.rb2, "sales01", App.PASSWORD));
        assertEquals("rdss_cs", SalesToolkitConfig.userInfo.role);
        MainActivity main = App.start(next);
        // the shell's calls answer for the gateway user: no session-expired login opens
        Intent after = App.next(main);
        // A null intent passes too, since the shell may start nothing at all.
        assertTrue(after == null || !after.getComponent().getClassName().equals(Activity_Login.class.getName()));
    }

    @Test
    public void weComAuthorizationLogsIn() {
        SalesToolkitConfig.currentUser = null; // a fresh start: only the e-mail login sets these
        SalesToolkitConfig.roleData = null;
        Activity_Login login = open();
        // The WeCom mode needs no user name or password; tapping login alone completes it.
        login.findViewById(R.id.rb3).performClick();
        login.findViewById(R.id.login_btn).performClick();
        Intent next = landing(login);
        assertOpens(Activity_Main.class, next);
        assertEquals("吴刚", SalesToolkitConfig.userInfo.name);
        useTheHome(next);
    }

    /** A WeCom user has a role as an e-mail user has: the home's first second passes and 更多 opens. */
    private static void useTheHome(Intent home) {
        assertEquals("吴刚", SalesToolkitConfig.currentUser.getFullName());
        assertEquals("sales_manager", SalesToolkitConfig.roleData.getCode());
        Activity_Main main = App.start(home);
        // Idling one second lets the home's delayed startup work run before settle waits for its
        // requests.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        App.settle();
        // the shell's calls answer for the WeCom user: no session-expired login opens
        Intent after = App.next(main);
        assertTrue(after == null || !after.getComponent().getClassName().equals(Activity_Login.class.getName()));
        // Opening the function list must not fail for a WeCom user.
        App.start(new Intent(main, Activity_FunctionList.class));
    }

    @Test
    public void weComAuthCodeLogsIn() {
        SalesToolkitConfig.currentUser = null;
        SalesToolkitConfig.roleData = null;
        Activity_Login login = open();
        login.findViewById(R.id.rb3).performClick();
        login.findViewById(R.id.login_auth_code).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty auth code only shows a toast; the dialog stays open for input.
        assertEquals("请输入授权码", toastAfter(() -> dialog.findViewById(R.id.dialog_right_btn).performClick()));
        ((EditText) dialog.findViewById(R.id.eidttext)).setText("123456");
        dialog.findViewById(R.id.dialog_right_btn).performClick();
        Intent next = landing(login);
        assertOpens(Activity_Main.class, next);
        assertFalse(dialog.isShowing());
        useTheHome(next);
    }

    @Test
    public void theCodeAndEditDialogsTakeTypedText() {
        Activity_Login host = open();
        java.util.List<String> typed = new java.util.ArrayList<>();
        // Each dialog passes its input field to this listener on confirm, so each dialog adds the
        // typed text once: two entries in all.
        View.OnClickListener read = field -> typed.add(((TextView) field).getText().toString());
        for (Dialog dialog : new Dialog[]{new com.jallara.crm.jlrcrm.view.dialog.AuthCodeDialog(host, null, read),
                new com.jallara.crm.jlrcrm.view.dialog.CommonEditDialog(host, null, read)}) {
            dialog.show();
            EditText input = dialog.findViewById(R.id.eidttext);
            View confirm = dialog.findViewById(R.id.dialog_right_btn);
            laidOut(dialog.getWindow().getDecorView());
            // After layout, the input must sit fully above the confirm button.
            assertTrue(input.getBottom() <= confirm.getTop());
            input.setText("QX7-20931");
            confirm.performClick();
        }
        assertEquals(java.util.List.of("QX7-20931", "QX7-20931"), typed);
    }

    @Test
    public void theFormRejectsMissingOrWrongCredentials() {
        // Checked in this order: empty user, empty password, a wrong e-mail password, then a wrong
        // gateway password. Each case has its own message.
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
        // Each tap on the eye icon toggles between hidden and plain text.
        again.findViewById(R.id.see_pwd_img).performClick();
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        again.findViewById(R.id.see_pwd_img).performClick();
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);

        // Forgot-password opens a CallDialog; it is dismissed so later dialog lookups do not find
        // it.
        again.findViewById(R.id.forget_pwd).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CallDialog);
        ShadowDialog.getLatestDialog().dismiss();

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
        assertEquals(200, Server.status(server, "/portal-admin/base/user/logout", "ss-id-token", "bearer " + SalesToolkitConfig.cachedAccount));

        // a gateway call of a favorites list answers 401 now
        ActivitylistActivity versions = App.start(new Intent(RuntimeEnvironment.getApplication(), ActivitylistActivity.class).putExtra("fromCollect", true));
        Intent relogin = App.next(versions);
        assertOpens(Activity_Login.class, relogin);
        assertTrue(relogin.getBooleanExtra("back", false));
        // The login is started for a result with request code 2000 and the "back" extra, so the
        // list can resume after relogin.
        assertEquals(2000, shadowOf(versions).getNextStartedActivityForResult().requestCode);

        ActivityController<Activity_Login> again = Robolectric.buildActivity(Activity_Login.class, relogin).setup();
        submit(again.get(), R.id.rb1, "consultant@dealer.example", App.PASSWORD);
        // With "back" set, a successful login finishes with RESULT_OK and starts no screen.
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
        // Destroying the login and settling clears its pending work, so user 1001 has no
        // lastActive before the return to the foreground.
        login.pause().stop().destroy();
        App.settle();
        assertFalse(Server.row(server, "users", "userId", 1001).has("lastActive"));
        main.pause().stop();
        // Stop then restart, start and resume is the return to the foreground that must record
        // lastActive on the server.
        main.restart().start().resume();
        await(() -> Server.row(server, "users", "userId", 1001).has("lastActive"));
    }

    @Test
    public void theReminderOffersLogout() throws Exception {
        Intent next = App.login("consultant@dealer.example");
        String token = SalesToolkitConfig.cachedAccount;
        // A copy of the first center task with taskStrongRemind set to 1 makes the home show the
        // strong-reminder dialog.
        JsonObject remind = Server.table(server, "centerTasks").get(0).deepCopy();
        remind.addProperty("taskStrongRemind", 1);
        Server.table(server, "centerTasks").add(remind);
        Activity_Main main = App.start(next);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView delay = ShadowDialog.getLatestDialog().findViewById(R.id.delay_process);
        assertEquals("退出登录", delay.getText().toString());
        // Its button reads logout. Tapping it opens login, clears userInfo, and leaves the old
        // token answered with 401.
        delay.performClick();
        assertOpens(Activity_Login.class, App.next(main));
        await(() -> SalesToolkitConfig.userInfo == null);
        assertEquals(401, Server.status(server, "/portal-admin/rdss/v1/user/roles", "ss-id-token", "bearer " + token));
    }
}
