/*
 * Drives the sign-in screen, which has three tabs: email and password posted as a form, an
 * RSA-encrypted "user:password" sign-in through a generated API client, and WeCom authorization
 * with an extra auth-code dialog. The visible underline under a tab (rb1Line, rb2Line, rb3Line) is
 * the only record of the selected tab, and onClick reads it to choose a flow. Each flow fills the
 * static SalesToolkitConfig.userInfo and saves remembered fields through SharedPreferencesHelper.
 * It then either calls loadUserRoles, which routes to role choice or the main screen, or starts
 * the main screen itself. Blocking client calls run on plain Threads and post UI work back through
 * handler; wwApi must be registered in onCreate before any WeCom request.
 */
package com.jallara.crm.jlrcrm.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.Activity_BaseMetaData;
import com.jallara.crm.jlrcrm.bean.User;
import com.jallara.crm.jlrcrm.entity.user.Entity_RoleData;
import com.jallara.crm.jlrcrm.entity.user.Entity_UserData;
import com.jallara.crm.jlrcrm.model.CmmonResponseBody;
import com.jallara.crm.jlrcrm.model.CommonRespBody;
import com.jallara.crm.jlrcrm.model.LoginModel;
import com.jallara.crm.jlrcrm.model.Signin;
import com.jallara.crm.jlrcrm.ui.loading.ActivityLoading;
import com.jallara.crm.jlrcrm.ui.main.Activity_ChooseRole;
import com.jallara.crm.jlrcrm.ui.main.Activity_Main;
import com.jallara.crm.jlrcrm.ui.main.MainActivity;
import com.jallara.crm.jlrcrm.ui.web.WebActivity;
import com.jallara.crm.jlrcrm.util.ActivityStack;
import com.jallara.crm.jlrcrm.util.PasswordHasher;
import com.jallara.crm.jlrcrm.util.RsaUtils;
import com.jallara.crm.jlrcrm.util.SharedPreferencesHelper;
import com.jallara.crm.jlrcrm.util.TagLogger;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.view.dialog.CallDialog;
import com.jallara.crm.jlrcrm.view.dialog.CommonInfoDialog;
import com.jallara.crm.jlrcrm.view.dialog.InputAuthCodeDialog;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.IWWAPIEventHandler;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.TreeMap;

import org.json.JSONObject;

import app.endpoint.SalesToolkitConfig;

/**
 * Login activity that is its own click listener; onCreate wires every tappable view to onClick,
 * which dispatches on the view id.
 */
public class Activity_Login extends Activity_BaseMetaData implements View.OnClickListener {
    public static final int LOGIN_REQUEST_CODE = 2000;
    /**
     * Read from the anonymous Thread and Runnable bodies through the static getLogger accessor.
     */
    private TagLogger logger2 = new TagLogger("LOGIN");
    /**
     * Starts false to match the masked password field; togglePwdVisible keeps it in step with the
     * transformation method and the eye icon.
     */
    private boolean pwdVisible = false;
    /**
     * Stays null until the auth-code entry is tapped, so the success path of loginWithAuthCode
     * null-checks it before dismissing it.
     */
    private InputAuthCodeDialog authCodeDialog;
    private IWWAPI wwApi;
    /**
     * Flips pwdVisible, then shows the password as plain text with the pressed eye icon, or masks
     * it with the default icon.
     */
    private void togglePwdVisible() {
        EditText pwdEt = findViewById(R.id.pwd_et);
        ImageView imageView = findViewById(R.id.see_pwd_img);
        pwdVisible = !pwdVisible;
        if (pwdVisible) {
            pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setImageResource(R.drawable.icon_see_pwd_pressed);
        } else {
            imageView.setImageResource(R.drawable.icon_see_pwd_default);
            pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the caret back at the end of the text after the transformation swap, so typing
        // continues after the existing characters.
        pwdEt.setSelection(pwdEt.getText().length());
    }

    /**
     * Reads an asset as one string by joining its lines without any separator. For example, a file
     * holding "{", "\"a\":1" and "}" on three lines yields {"a":1}, which still parses as JSON
     * because line breaks there were only whitespace. On an IOException the stack trace is printed
     * and whatever was read so far is returned, which is an empty string if the open itself
     * failed.
     */
    public static String readAssetFile(String fileName, Context context) {
        AssetManager assetManager;
        BufferedReader bf;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // 获取assets资源管理器
            assetManager = context.getAssets();

            // 通过管理器打开文件并读取
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            try {
                while ((line = bf.readLine()) != null) {
                    // readLine drops the line terminator and none is added back, so words split
                    // across lines are glued together.
                    stringBuilder.append(line);
                }
            } finally {
                // Closes the reader even when readLine throws; that exception then reaches the
                // outer catch.
                bf.close();
            }
            return stringBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException, returning the partial or empty text collected before
        // it.
        return stringBuilder.toString();
    }

    /**
     * Fetches the current user's roles with no query parameters. When the response has a "data"
     * object that parses, it stores the user in SalesToolkitConfig.currentUser and calls
     * loadDealerInfo. It then builds userInfo from the bundled module.json, taking only the id and
     * full name from the server. Both email sign-in and WeCom sign-in end here.
     */
    private void loadUserRoles() {
        TreeMap<String, Object> params = new TreeMap<>();

        HttpRequestHelper.getWithParams("https://api.dealer-portal.example", "/portal-admin/rdss/v1/user/roles", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) throws Exception {
                // Dismissed first, so the progress indicator clears on every success path,
                // including a missing "data" object, where the screen then stays open with no
                // message.
                dismissProgress();
                if (json.optJSONObject("data") != null) {
                    Entity_UserData userData = ApiClient.parseJsonObject(json.getJSONObject("data"), Entity_UserData.class);
                    if (userData != null) {
                        SalesToolkitConfig.currentUser = userData;
                        loadDealerInfo();
                        // The asset's "auth", "userinfo", "pset" and "app" sections provide
                        // everything except the server's id and name.
                        String text = readAssetFile("module.json", activity);
                        JSONObject jsonObject =new  JSONObject(text);
                        User user = new User();
                        user.auth = jsonObject.optJSONObject("auth").toString();
                        // Concatenating with "" turns the id into a String whatever its numeric
                        // type.
                        user.id = userData.getUserId() + "";
                        user.name = userData.getFullName();
                        user.profile = jsonObject.optJSONObject("userinfo").optString("profile");
                        user.header_url = jsonObject.optJSONObject("userinfo").optString("header_url");
                        user.dealer_name = jsonObject.optJSONObject("userinfo").optString("dealer_name");
                        user.allowGrant = jsonObject.optJSONObject("userinfo").optString("allowGrant");
                        // demand_dealer counts as true when module.json has no such key.
                        user.demand_dealer = jsonObject.optBoolean("demand_dealer", true);
                        user.grant = jsonObject.optString("grant");
                        user.pset = ApiClient.createGson().fromJson(jsonObject.optString("pset"), User.Pset.class);
                        SalesToolkitConfig.userInfo = user;
                        // An "app" object whose "type" is "GM" marks the user as type "1", role
                        // "GM"; a missing "app" or any other type gives type "0", role
                        // "NotInstalk".
                        if (jsonObject.optJSONObject("app") != null && jsonObject.optJSONObject("app").optString("type").equals("GM")) {
                            SalesToolkitConfig.userInfo.type = "1";
                            SalesToolkitConfig.userInfo.role = "GM";
                        } else {
                            SalesToolkitConfig.userInfo.type = "0";
                            SalesToolkitConfig.userInfo.role = "NotInstalk";
                        }
                        // The "back" extra means the screen was opened only to sign in again, so
                        // no next screen is started. Otherwise two or more roles go to the role
                        // chooser, and exactly one, for example [R], is stored as roleData before
                        // Activity_Main opens. An empty or null role list starts nothing.
                        if(userData.getRoles()!=null && !userData.getRoles().isEmpty() && !getIntent().getBooleanExtra("back", false)) {
                            if (userData.getRoles().size() > 1) {
                                startActivity(new Intent(activity, Activity_ChooseRole.class));
                            } else {
                                SalesToolkitConfig.roleData = (Entity_RoleData) userData.getRoles().get(0);
                                startActivity(new Intent(activity, Activity_Main.class));
                            }
                        }
                        // The result is set and the screen finished whether or not a next screen
                        // was started, so a caller waiting on a result still gets RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) throws Exception {
                dismissProgress();
                // Shows the message supplied by HttpRequestHelper's failure callback as is.
                ToastUtil.showShortToast(activity, msg);
            }
        });
    }


    /**
     * Reports a rooted device when a file named "su" exists in any of five fixed directories; for
     * example, /system/xbin/su alone returns true. Any exception, such as a file-access failure,
     * is treated as not rooted.
     */
    private boolean isDeviceRooted() {
        try {
            String[] paths = {
                    "/system/bin/",
                    "/system/xbin/",
                    "/system/sbin/",
                    "/sbin/",
                    "/vendor/bin/",
            };
            for (String path : paths) {
                if ((new File(path + "su")).exists()) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Given to the root-warning dialog as its confirm handler; the body does nothing itself.
     */
    private static void onRootWarningConfirm(View view) {

    }

    /**
     * Signs in with a WeCom auth code typed into the dialog. The code is sent as the username with
     * type "code" and device type "2" through the blocking loginPost. The server's JSON is mapped
     * onto a fresh User, which replaces SalesToolkitConfig.userInfo before roles are loaded.
     */
    private void loginWithAuthCode(final String authCode) {
        showProgress();

        new Thread() {
            public void run() {
                try {

                    // The stored "channelId" serves as the device id; a missing or empty value
                    // becomes "0" and is also kept in SalesToolkitConfig.defaultState.
                    String gtcid = new SharedPreferencesHelper(activity).getString("channelId");
                    if (TextUtils.isEmpty(gtcid)) {
                        gtcid = "0";
                    }
                    SalesToolkitConfig.defaultState = gtcid;
                    Log.d("Dev chanelId", gtcid);

                    LoginModel loginModel = new LoginModel();
                    loginModel.setUsername(authCode);
                    loginModel.setType("code");
                    loginModel.setDevicetype("2");
                    loginModel.setDeviceid(gtcid);
                    CmmonResponseBody body = ApiClient.getInstkappClient().loginPost(loginModel);
                    getLogger(Activity_Login.this).debug("--------loginAuthCode返回结果--------");
                    getLogger(Activity_Login.this).debug("responseStr = " + body.getResp());

                    // getResp carries the reply as a JSON string. A parse failure falls into the
                    // catch below and is shown as the generic network-error toast, not as an API
                    // error.
                    JSONObject respJson = new JSONObject(body.getResp());
                    User user = new User();
                    user.id = respJson.optString("userid");
                    user.name = respJson.optString("displayname");
                    user.header_url = respJson.optString("pic");
                    user.auth = respJson.optString("auth");
                    user.type = respJson.optString("type");
                    user.role = respJson.optString("role");
                    user.pset = ApiClient.createGson().fromJson(respJson.optString("pset"), User.Pset.class);
                    user.subRole = respJson.optString("subrole", "");
                    user.allowGrant = respJson.optString("allowGrant");
                    // demand_dealer defaults to true when the reply lacks it, as in loadUserRoles.
                    user.demand_dealer = respJson.optBoolean("demand_dealer", true);
                    user.grant = respJson.optString("grant");

                    SalesToolkitConfig.userInfo = user;

                    // Dialogs, toasts and the next request touch views, so they are posted to the
                    // main thread through handler.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            // The dialog is null if this flow was not started from the auth-code
                            // entry.
                            if (getAuthCodeDialog(Activity_Login.this) != null) {
                                getAuthCodeDialog(Activity_Login.this).dismiss();
                            }
                            invokeLoadUserRoles(Activity_Login.this);
                        }
                    });
                } catch (final Exception e) {
                    // Every failure, whether client, network or JSON, ends here; only
                    // ApiClientException gets a server-derived message.
                    e.printStackTrace();

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();

                            if (e instanceof ApiClientException) {
                                ToastUtil.showShortToast(activity, ApiClient.getErrorMessage((ApiClientException) e));
                            } else {
                                ToastUtil.showShortToast(activity, "网络异常，请稍后重试");
                            }
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Signs in with userName and defaultPassword. temporaryPassword is not sent; it is only stored
     * under "login_auth". Unlike the other flows, this one does not load roles: on success it
     * starts Activity_Main directly unless the "back" extra is set, then finishes with RESULT_OK.
     */
    private void loginWithTempPassword(final String temporaryPassword, final String userName, final String defaultPassword) {
        showProgress();

        new Thread() {
            public void run() {
                try {
                    String gtcid = new SharedPreferencesHelper(activity).getString("channelId");
                    if (TextUtils.isEmpty(gtcid)) {
                        gtcid = "0";
                    }
                    SalesToolkitConfig.defaultState = gtcid;
                    Log.d("Dev chanelId", gtcid);

                    LoginModel loginModel = new LoginModel();
                    loginModel.setUsername(userName);
                    loginModel.setPassword(defaultPassword);
                    loginModel.setDevicetype("2");
                    loginModel.setDeviceid(gtcid);

                    CmmonResponseBody body = ApiClient.getInstkappClient().loginPost(loginModel);
                    getLogger(Activity_Login.this).debug("--------loginFactoryTemporary返回结果--------");
                    getLogger(Activity_Login.this).debug("responseStr = " + body.getResp());

                    JSONObject respJson = new JSONObject(body.getResp());
                    User user = new User();
                    user.id = respJson.optString("userid");
                    user.name = respJson.optString("displayname");
                    user.header_url = respJson.optString("pic");
                    user.auth = respJson.optString("auth");
                    user.type = respJson.optString("type");
                    user.role = respJson.optString("role");
                    user.pset = ApiClient.createGson().fromJson(respJson.optString("pset"), User.Pset.class);
                    user.subRole = respJson.optString("subrole", "");
                    user.allowGrant = respJson.optString("allowGrant");
                    user.grant = respJson.optString("grant");

                    SalesToolkitConfig.userInfo = user;


                    // Both values are written on the worker thread before the UI post, so they are
                    // saved even if the activity finishes before the Runnable runs.
                    new SharedPreferencesHelper(activity).putString2("login_phone", userName);

                    new SharedPreferencesHelper(activity).putString2("login_auth", temporaryPassword);

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            CheckBox checkBox = findViewById(R.id.checkbox);
                            // A checked box stores the current password text, which onCreate puts
                            // back in the field later. An unchecked box stores "", and onCreate's
                            // isEmpty check then leaves the field blank and the box unchecked.
                            if (checkBox.isChecked()) {
                                String pwd = ((EditText) findViewById(R.id.pwd_et)).getText().toString();
                                new SharedPreferencesHelper(activity).putString2("login_pwd", pwd);
                            } else {
                                new SharedPreferencesHelper(activity).putString2("login_pwd", "");
                            }
                            if (!getIntent().getBooleanExtra("back", false))
                                startActivity(new Intent(activity, Activity_Main.class));
                            setResult(RESULT_OK);
                            finish();
                        }
                    });

                } catch (final Exception e) {
                    e.printStackTrace();

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();

                            if (e instanceof ApiClientException) {
                                ToastUtil.showShortToast(activity, ApiClient.getErrorMessage((ApiClientException) e));
                            } else {
                                ToastUtil.showShortToast(activity, "网络异常，请稍后重试");
                            }
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Used by WeCom authorization, with the returned authorization code passed in as the username.
     * A successful reply replaces userInfo and then loads roles; failures are reported as in the
     * other threaded flows.
     */
    private void loginWithUsernameOnly(final String userName) {
        showProgress();

        new Thread() {
            public void run() {
                try {
                    String gtcid = new SharedPreferencesHelper(activity).getString("channelId");
                    if (TextUtils.isEmpty(gtcid)) {
                        gtcid = "0";
                    }
                    SalesToolkitConfig.defaultState = gtcid;

                    LoginModel loginModel = new LoginModel();
                    loginModel.setUsername(userName);
                    // The password is the four-character string "null", not a Java null.
                    loginModel.setPassword("null");
                    loginModel.setDevicetype("2");
                    loginModel.setDeviceid(gtcid);

                    CmmonResponseBody body = ApiClient.getInstkappClient().loginPost(loginModel);
                    getLogger(Activity_Login.this).debug("--------loginFactoryUser返回结果--------");
                    getLogger(Activity_Login.this).debug("responseStr = " + body.getResp());

                    JSONObject respJson = new JSONObject(body.getResp());
                    User user = new User();
                    user.id = respJson.optString("userid");
                    user.name = respJson.optString("displayname");
                    user.header_url = respJson.optString("pic");
                    user.auth = respJson.optString("auth");
                    user.type = respJson.optString("type");
                    user.role = respJson.optString("role");
                    user.pset = ApiClient.createGson().fromJson(respJson.optString("pset"), User.Pset.class);
                    user.subRole = respJson.optString("subrole", "");
                    user.allowGrant = respJson.optString("allowGrant");
                    user.demand_dealer = respJson.optBoolean("demand_dealer", true);
                    user.grant = respJson.optString("grant");

                    SalesToolkitConfig.userInfo = user;

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            invokeLoadUserRoles(Activity_Login.this);
                        }
                    });
                } catch (final Exception e) {
                    e.printStackTrace();

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();

                            if (e instanceof ApiClientException) {
                                ToastUtil.showShortToast(activity, ApiClient.getErrorMessage((ApiClientException) e));
                            } else {
                                ToastUtil.showShortToast(activity, "网络异常，请稍后重试");
                            }
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Sends a WeCom authorization request through wwApi and handles the reply in the event
     * handler. Only a WWAuthMessage.Resp is acted on. A reply whose errCode is not -1, 0 or 1 is
     * ignored without any message.
     */
    private void loginWithWeCom() {
        WWAuthMessage.Req req = new WWAuthMessage.Req();
        // This is the same scheme string passed to registerApp in onCreate.
        req.sch = "WWAUTH_SCHEME_PLACEHOLDER";
        req.appId = "CORP_ID_PLACEHOLDER";
        req.agentId = "AGENT_ID_PLACEHOLDER";
        wwApi.sendMessage(req, new IWWAPIEventHandler() {
            @Override
            public void handleResp(BaseMessage baseMessage) {
                if (baseMessage instanceof WWAuthMessage.Resp) {
                    WWAuthMessage.Resp resp = (WWAuthMessage.Resp) baseMessage;
                    if (resp.errCode == -1) {//0表示成功,-1表示取消,1 表示失败
                        ToastUtil.showShortToast(activity, "企业微信登录授权取消");
                    } else if (resp.errCode == 1) {//0表示成功,-1表示取消,1 表示失败
                        ToastUtil.showShortToast(activity, "企业微信登录授权失败");
                    } else if (resp.errCode == 0) {//0表示成功,-1表示取消,1 表示失败
                        // The code returned by WeCom becomes the username for
                        // loginWithUsernameOnly, whose success path continues into loadUserRoles.
                        invokeLoginWithUsernameOnly(Activity_Login.this, resp.code);
                    }
                }
            }
        });
    }

    /**
     * Builds the screen, pre-fills the remembered username and password, wires click handlers,
     * restores the last-used tab, registers with WeCom and runs the root check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instalk_account_login);

        // Cleared on every creation, so cachedAccount is non-null only after an email sign-in that
        // succeeded on this screen.
        SalesToolkitConfig.cachedAccount = null;


        // With ADJUST_PAN the window pans to keep the focused field visible instead of being
        // resized when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        String phone = new SharedPreferencesHelper(activity).getString("login_phone");

        String pwd = new SharedPreferencesHelper(activity).getString("login_pwd");

        ((TextView) findViewById(R.id.phone_et)).setText(phone);

        // A stored non-empty password only exists if "remember" was checked at the last successful
        // sign-in, so the box is checked to match.
        if (!TextUtils.isEmpty(pwd)) {
            ((TextView) findViewById(R.id.pwd_et)).setText(pwd);
            ((CheckBox) findViewById(R.id.checkbox)).setChecked(true);
        }

        ((TextView) findViewById(R.id.forget_pwd)).setText(Html.fromHtml("<u>忘记密码，寻求帮助？</u>"));

        ((TextView) findViewById(R.id.icp_tv)).setText(Html.fromHtml("<u>沪ICP备11001621号-31A</u>"));

        findViewById(R.id.login_btn).setOnClickListener(this);

        findViewById(R.id.forget_pwd).setOnClickListener(this);

        findViewById(R.id.icp_tv).setOnClickListener(this);

        findViewById(R.id.see_pwd_img).setOnClickListener(this);

        findViewById(R.id.login_auth_code).setOnClickListener(this);
        findViewById(R.id.rb1).setOnClickListener(this);
        findViewById(R.id.rb2).setOnClickListener(this);
        findViewById(R.id.rb3).setOnClickListener(this);
        // onClick saves the tab name ("rb1", "rb2" or "rb3") each time the login button is used.
        // If nothing is stored, no tab is clicked here, and the login button acts only when a
        // tab's line is already visible.
        String loginPreferRadio = new SharedPreferencesHelper(activity).getString("loginPreferRadio");
        if (!TextUtils.isEmpty(loginPreferRadio)) {

            switch (loginPreferRadio) {
                case "rb1":
                    // performClick runs the same onClick branch as a tap, so the underline, field
                    // visibility and button label all match the restored tab.
                    findViewById(R.id.rb1).performClick();
                    break;
                case "rb2":
                    findViewById(R.id.rb2).performClick();
                    break;
                case "rb3":
                    findViewById(R.id.rb3).performClick();
                    break;
            }
        }


        // Registration has to happen before loginWithWeCom can send a request.
        wwApi = WWAPIFactory.createWWAPI(this);
        wwApi.registerApp("WWAUTH_SCHEME_PLACEHOLDER");

        // 检测ROOT
        if (isDeviceRooted()) {
            // Only a warning is shown, and it cannot be dismissed by tapping outside; nothing here
            // blocks the sign-in flows.
            CommonInfoDialog infoDialog = new CommonInfoDialog(
                    Activity_Login.this,
                    "提示",
                    "检测到您的设备存在安全性问题",
                    null,
                    "知道了",
                    null,
                    Activity_Login::onRootWarningConfirm
            );
            infoDialog.setDismissible(false);
            infoDialog.show();
        }
    }


    @Override
    protected void onDestroy() {
        // Also finishes any ActivityLoading instances tracked by ActivityStack when this screen
        // goes away.
        ActivityStack.getInstance().finishActivitiesOf(ActivityLoading.class);
        wwApi.unregisterApp();
        super.onDestroy();
    }

    /**
     * Resets every tab to the default state: all underlines hidden, auth-code entry gone, username
     * and password fields shown, and the normal button label. Each tab case in onClick calls this
     * first and then shows its own underline, so only one underline is visible after a tab tap.
     */
    private void resetLoginViews() {
        findViewById(R.id.rb1Line).setVisibility(View.INVISIBLE);
        findViewById(R.id.rb2Line).setVisibility(View.INVISIBLE);
        findViewById(R.id.rb3Line).setVisibility(View.INVISIBLE);
        findViewById(R.id.login_auth_code).setVisibility(View.GONE);
        findViewById(R.id.llLoginFields).setVisibility(View.VISIBLE);
        TextView tvLogin = findViewById(R.id.login_btn);
        // The label uses a full-width space between its two characters.
        tvLogin.setText("登　录");
    }

    /**
     * Static accessor so code in anonymous classes can reach the private dialog field through the
     * outer instance.
     */
    static InputAuthCodeDialog getAuthCodeDialog(Activity_Login login) {
        return login.authCodeDialog;
    }

    /**
     * Signs in through the RSA-encrypted credential built in onClick. The credential goes as the
     * first argument of signinDmsCsPost, and the Signin body carries only device type 2 and the
     * device id. The reply fills userInfo from its "userinfo" object and "pset". The screen then
     * starts MainActivity directly, without loading roles.
     */
    private void loginGmSales(final String userType, String userName, String pwd) {
        showProgress();

        new Thread() {
            public void run() {
                try {
                    String gtcid = new SharedPreferencesHelper(activity).getString("channelId");
                    if (TextUtils.isEmpty(gtcid)) {
                        gtcid = "0";
                    }
                    SalesToolkitConfig.defaultState = gtcid;

                    Signin loginModel = new Signin();
                    // Device type is sent as the BigDecimal 2, which the Signin model takes in
                    // place of the string used by LoginModel.
                    loginModel.setDeviceType(new BigDecimal("2"));
                    loginModel.setDeviceId(gtcid);

                    CommonRespBody body = ApiClient.getLmsraappClient().signinDmsCsPost(userType, loginModel);
                    getLogger(Activity_Login.this).debug("--------loginGM_Sales返回结果--------");
                    getLogger(Activity_Login.this).debug("responseStr = " + body.getResp());

                    Log.d("Dev loginlmsPost", "response received");
                    JSONObject respJson = new JSONObject(body.getResp());


                    User user = new User();
                    user.auth = respJson.optString("auth");
                    user.id = respJson.optJSONObject("userinfo").optString("id");
                    user.name = respJson.optJSONObject("userinfo").optString("name");
                    user.profile = respJson.optJSONObject("userinfo").optString("profile");
                    user.header_url = respJson.optJSONObject("userinfo").optString("header_url");
                    user.dealer_name = respJson.optJSONObject("userinfo").optString("dealer_name");
                    user.allowGrant = respJson.optJSONObject("userinfo").optString("allowGrant");
                    user.demand_dealer = respJson.optBoolean("demand_dealer", true);
                    user.brand_app_workshop_url = respJson.optJSONObject("userinfo").optString("brand_app_workshop_url");
                    user.brand_app_token = respJson.optJSONObject("userinfo").optString("brand_app_token");
                    user.grant = respJson.optString("grant");
                    user.pset = ApiClient.createGson().fromJson(respJson.optString("pset"), User.Pset.class);

                    // Removes one menu entry from the permissions tree. The code finds the first
                    // module named "Home", then its first item "Home_HomeMenu", then the first
                    // child "Home_Menu_AccH5", and removes that child. For example, Home >
                    // Home_HomeMenu > [A, Home_Menu_AccH5, B] becomes [A, B]. The removal happens
                    // after the inner loop has stopped, so the list is never changed while it is
                    // being iterated. If any level is missing, nothing changes.
                    for (User.PsetBean module : user.pset.modules) {
                        if (module.Name.equals("Home")) {
                            for (User.PsetBean item : module.items) {
                                if (item.Name.equals("Home_HomeMenu")) {
                                    User.PsetBean targetItem = null;
                                    for (User.PsetBean nestedItem : item.items) {
                                        if (nestedItem.Name.equals("Home_Menu_AccH5")) {
                                            targetItem = nestedItem;
                                            break;
                                        }
                                    }
                                    if (targetItem != null) {
                                        item.items.remove(targetItem);
                                        Log.d("PsetFilter", "移除原厂附件");
                                    }
                                    break;
                                }
                            }
                            break;
                        }
                    }
                    SalesToolkitConfig.userInfo = user;

                    // "app.type" GM gives type "1" and role "GM". Otherwise "app.name" rdss_cs
                    // gives type "0" and role "rdss_cs". Anything else, including a missing "app",
                    // gives type "0" and role "NotInstalk".
                    if (respJson.optJSONObject("app") != null && respJson.optJSONObject("app").optString("type").equals("GM")) {
                        SalesToolkitConfig.userInfo.type = "1";
                        SalesToolkitConfig.userInfo.role = "GM";
                    } else if(respJson.optJSONObject("app") != null && respJson.optJSONObject("app").optString("name").equals("rdss_cs")){
                        SalesToolkitConfig.userInfo.type = "0";
                        SalesToolkitConfig.userInfo.role = "rdss_cs";
                    }else{
                        SalesToolkitConfig.userInfo.type = "0";
                        SalesToolkitConfig.userInfo.role = "NotInstalk";
                    }
                    new SharedPreferencesHelper(activity).putString2("login_phone", userName);
                    // Saves the encrypted credential under "login_auth", and the plain username
                    // under "login_phone" for pre-filling.
                    new SharedPreferencesHelper(activity).putString2("login_auth", userType);
                    handler.post(() -> {
                        dismissProgress();
                        CheckBox checkBox = findViewById(R.id.checkbox);
                        if (checkBox.isChecked()) {
                            String pwd1 = ((EditText) findViewById(R.id.pwd_et)).getText().toString();
                            new SharedPreferencesHelper(activity).putString2("login_pwd", pwd1);
                        } else {
                            new SharedPreferencesHelper(activity).putString2("login_pwd", "");
                        }
                        if (!getIntent().getBooleanExtra("back", false)) {
                            if (SalesToolkitConfig.userInfo.type.equals("1"))
                                startActivity(new Intent(activity, MainActivity.class));
                            else
                                startActivity(new Intent(activity, MainActivity.class));
                        }
                        setResult(RESULT_OK);
                        finish();
                    });
                } catch (final Exception e) {
                    e.printStackTrace();

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();

                            if (e instanceof ApiClientException) {
                                ToastUtil.showShortToast(activity, ApiClient.getErrorMessage((ApiClientException) e));
                            } else {
                                ToastUtil.showShortToast(activity, "网络异常，请稍后重试");
                            }
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Static accessor for the logger, used from the worker threads.
     */
    static TagLogger getLogger(Activity_Login login) {
        return login.logger2;
    }

    /**
     * Posts the email, the hashed password, fixed appKey, platform and userType values, and the
     * device id as a form. A missing channelId is sent as "0". The TreeMap keeps the parameter
     * keys in alphabetical order. Unlike the threaded flows, the request is issued from the
     * caller's thread through HttpRequestHelper's callback API.
     */
    private void loginWithEmail(String userName, String pwd) {
        showProgress();
        String gtcid = new SharedPreferencesHelper(activity).getString("channelId");

        TreeMap<String, Object> params = new TreeMap<>();
        params.put("email", userName);
        params.put("password", PasswordHasher.hash(pwd));
        params.put("appKey", "rdss");
        params.put("platform", "android");
        params.put("userType", "D");
        params.put("deviceId", TextUtils.isEmpty(gtcid) ? "0" : gtcid);

        HttpRequestHelper.postForm("https://api.dealer-portal.example", "/portal-admin/sso/v1/rdss/login", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) throws Exception {
                dismissProgress();
                // Success needs both a "data" object and code "0". The "SS-Id-Token" value is then
                // kept in memory and saved under "token", and roles are loaded next.
                if (json.optJSONObject("data") != null && json.getString("code").equals("0")) {
                    SalesToolkitConfig.cachedAccount = json.getJSONObject("data").getString("SS-Id-Token");

                    new SharedPreferencesHelper(activity)
                            .putString2("token", SalesToolkitConfig.cachedAccount);
                    new SharedPreferencesHelper(activity)
                            .putString2("login_phone", userName);

                    // The checkbox, field reads and role request are posted through handler so
                    // they run on the main thread whichever thread the callback arrives on.
                    handler.post(() -> {
                        CheckBox checkBox = findViewById(R.id.checkbox);
                        if (checkBox.isChecked()) {
                            String pwd1 = ((EditText) findViewById(R.id.pwd_et)).getText().toString();
                            new SharedPreferencesHelper(activity).putString2("login_pwd", pwd1);
                        } else {
                            new SharedPreferencesHelper(activity).putString2("login_pwd", "");
                        }

                        invokeLoadUserRoles(Activity_Login.this);
                    });
                } else {
                    // Codes "110000" and "110007" both show the fixed invalid username-or-password
                    // message; any other code shows the server's "msg".
                    String code = json.getString("code");
                    ToastUtil.showShortToast(activity,
                            code.equals("110000") || code.equals("110007")
                                    ? "请输入有效的用户名和密码" : json.getString("msg"));
                }
            }

            @Override
            public void onFailure(String code, String msg) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity, msg);
            }
        });
    }

    /**
     * Static bridges let lambdas and anonymous classes call the private login and role methods on
     * a given instance.
     */
    static void invokeLoadUserRoles(Activity_Login login) {
        login.loadUserRoles();
    }

    static void invokeLoginWithAuthCode(Activity_Login login, String authCode) {
        login.loginWithAuthCode(authCode);
    }

    /**
     * The value named authCode is passed on as the username.
     */
    static void invokeLoginWithUsernameOnly(Activity_Login login, String authCode) {
        login.loginWithUsernameOnly(authCode);
    }

    /**
     * Handles every click. The login button reads the form only when it is visible. A non-empty
     * username and password, for example "alice" and "pw1", are joined as "alice:pw1" and
     * RSA-encrypted for the second tab's flow. The visible underline then decides the flow and is
     * saved as the preferred tab. On the WeCom tab the form is hidden, so validation is skipped
     * and userName and pwd stay "".
     */
    @Override
    public void onClick(View v) {
        String userName = "";
        String pwd = "";
        String userType = "";
        switch (v.getId()) {
            case R.id.login_btn: {
                if (findViewById(R.id.llLoginFields).getVisibility() == View.VISIBLE) {
                    userName = ((EditText) findViewById(R.id.phone_et)).getText().toString().trim();
                    pwd = ((EditText) findViewById(R.id.pwd_et)).getText().toString().trim();
                    // Trimmed input is checked, so a username of only spaces counts as empty and
                    // stops the sign-in with a toast.
                    if (TextUtils.isEmpty(userName)) {
                        ToastUtil.showShortToast(activity, "请输入用户名");
                        return;
                    }

                    if (TextUtils.isEmpty(pwd)) {
                        ToastUtil.showShortToast(activity, "请输入密码");
                        return;
                    }
                    userType = userName + ":" + pwd;
                    try {
                        userType = RsaUtils.encryptWithPublicKey(userType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The checks run in tab order, so if more than one underline were visible, the
                // first tab would win. If none is visible, the click does nothing.
                if (findViewById(R.id.rb1Line).getVisibility() == View.VISIBLE) {

                    new SharedPreferencesHelper(activity).putString2("loginPreferRadio", "rb1");// 记忆radio
                    loginWithEmail(userName, pwd);

                } else if (findViewById(R.id.rb2Line).getVisibility() == View.VISIBLE) {

                    new SharedPreferencesHelper(activity).putString2("loginPreferRadio", "rb2");// 记忆radio
                    loginGmSales(userType, userName, pwd);

                } else if (findViewById(R.id.rb3Line).getVisibility() == View.VISIBLE) {

                    new SharedPreferencesHelper(activity).putString2("loginPreferRadio", "rb3");// 记忆radio
                    loginWithWeCom();

                }

                break;
            }
            case R.id.forget_pwd:
                // Asks whether to phone the dealer help desk; the call itself is left to
                // CallDialog.
                CallDialog callDialog = new CallDialog(activity, "是否拨打经销商帮助台电话 400-000-0000");
                callDialog.show();
                break;
            case R.id.icp_tv:
                // Opens the in-app web view with a title and a URL passed as extras.
                startActivity(new Intent(activity, WebActivity.class).putExtra("title", "RDSS备案").putExtra("url", "https://beian.miit.gov.cn/#/home"));
                break;

            case R.id.see_pwd_img:
                togglePwdVisible();
                break;
            case R.id.rb1:
                resetLoginViews();
                findViewById(R.id.rb1Line).setVisibility(View.VISIBLE);

                break;
            case R.id.rb2:
                resetLoginViews();
                findViewById(R.id.rb2Line).setVisibility(View.VISIBLE);
                break;
            // The WeCom tab hides the username and password fields, shows the auth-code entry and
            // relabels the button, so the login button then starts WeCom authorization.
            case R.id.rb3:// 企业微信
                resetLoginViews();
                findViewById(R.id.rb3Line).setVisibility(View.VISIBLE);
                findViewById(R.id.login_auth_code).setVisibility(View.VISIBLE);
                findViewById(R.id.llLoginFields).setVisibility(View.GONE);
                TextView tvLogin = findViewById(R.id.login_btn);
                tvLogin.setText("企业微信登录");
                break;
            case R.id.login_auth_code:
                // 企业微信验证码登录

                authCodeDialog = new InputAuthCodeDialog(activity, null, view -> invokeLoginWithAuthCode(Activity_Login.this, ((TextView) view).getText().toString()));
                // The dialog's callback receives a view read as a TextView, and its text is sent
                // as the auth code to loginWithAuthCode.
                authCodeDialog.show();
                break;
        }
    }
}
