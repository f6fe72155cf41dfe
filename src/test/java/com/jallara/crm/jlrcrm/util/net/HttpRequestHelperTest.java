/*
 * Drives HttpRequestHelper's form POST and parameter GET against the in-process server, which is
 * started once for the class. Each call blocks in TestServer.await until the Result callback
 * records either JSON or an error. A login token stored in SalesToolkitConfig.cachedAccount is
 * picked up by the next call. The @After step clears that token so that later tests run logged
 * out.
 */
package com.jallara.crm.jlrcrm.util.net;

import com.jallara.crm.jlrcrm.TestServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TreeMap;

import app.endpoint.SalesToolkitConfig;

import static com.jallara.crm.jlrcrm.TestServer.await;
import static org.junit.Assert.assertEquals;

/** The request helper every screen uses, against the in-process stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestHelperTest {
    private static final String HOST = "https://api.dealer-portal.example";

    /** What reached a callback: the JSON of onSuccess, or "code|msg" of onError. */
    static class Result extends ApiCallback {
        /**
         * At most one of json and error is filled per call, and done() waits on either.
         */
        JSONObject json;
        String error;

        @Override
        public void onSuccess(JSONObject jsonObject) {
            json = jsonObject;
        }

        @Override
        public void onError(String code, String msg) {
            // Joining code and message lets one assertEquals check both.
            error = code + "|" + msg;
        }

        boolean done() {
            return json != null || error != null;
        }
    }

    @BeforeClass
    public static void startServer() {
        TestServer.restart();
    }

    @After
    public void logOut() {
        // anErrorStatusReachesOnErrorWithTheServersMessage needs no token, and JUnit does not fix
        // the order of tests.
        SalesToolkitConfig.cachedAccount = null;
    }

    /**
     * body becomes the form fields for a POST and the query parameters for a GET.
     */
    private static Result call(String path, TreeMap<String, Object> body, boolean post) {
        Result result = new Result();
        if (post) {
            HttpRequestHelper.postForm(HOST, path, body, result);
        } else {
            HttpRequestHelper.getWithParams(HOST, path, body, result);
        }
        // The callback arrives asynchronously, so the result is read only once done() holds.
        await(result::done);
        return result;
    }

    @Test
    public void theLoginTokenTravelsAsBearerHeader() throws Exception {
        TreeMap<String, Object> login = new TreeMap<>();
        login.put("email", "consultant@dealer.example");
        login.put("password", "Passw0rd!");
        Result token = call("/portal-admin/sso/v1/rdss/login", login, true);
        assertEquals("0", token.json.getString("code"));

        // The token comes from data.SS-Id-Token, and the roles call that follows succeeds only
        // because the helper reads it from cachedAccount.
        SalesToolkitConfig.cachedAccount = token.json.getJSONObject("data").getString("SS-Id-Token");
        Result roles = call("/portal-admin/rdss/v1/user/roles", new TreeMap<>(), false);
        assertEquals("张伟", roles.json.getJSONObject("data").getString("fullName"));
    }

    @Test
    public void anErrorStatusReachesOnErrorWithTheServersMessage() {
        // Without a token the server answers 401, and its message reaches onError unchanged.
        Result noLogin = call("/portal-admin/rdss/v1/user/roles", new TreeMap<>(), false);
        assertEquals("401|登录已失效，请重新登录", noLogin.error);
    }

    @Test
    public void aBodyThatIsNotJsonGivesCodeMinusTwo() {
        // An HTML page does not parse as JSON, so the helper reports -2 with its own network
        // message.
        Result file = call("/files/detail.html", new TreeMap<>(), false);
        assertEquals("-2|网络异常，请稍后重试", file.error);
    }
}
