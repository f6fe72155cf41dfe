/*
 * Two checks of ApiClient. After a real login, a gateway call sends the user's auth and id to the
 * stub server and gets the brand list back. The Gson from createGson reads a JSON null string as
 * an empty string.
 */
package com.jallara.crm.jlrcrm.api;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.bean.User;
import com.jallara.crm.jlrcrm.model.CommonRespBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.endpoint.SalesToolkitConfig;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * Plain target type that Gson fills by reflection.
     */
    static class Named {
        String name;
        String label;
    }

    @Test
    public void theGatewayClientReachesTheServerWithItsParameters() throws Exception {
        TestServer.restart();
        // Login fills SalesToolkitConfig.userInfo, whose auth and id the call below sends.
        App.login("consultant@dealer.example");
        User user = SalesToolkitConfig.userInfo;
        CommonRespBody body = ApiClient.getLmsraappClient().nameplatesGet(user.auth, user.id, "Jaguar");
        // The response body arrives as a JSON string in getResp and is parsed here.
        JSONArray brands = new JSONObject(body.getResp()).getJSONArray("brand");
        assertEquals(1, brands.length());
        assertEquals("Jaguar", brands.getJSONObject(0).getString("name"));
    }

    @Test
    public void aJsonNullStringReadsAsEmpty() {
        Named named = ApiClient.createGson().fromJson("{\"name\":null,\"label\":\"捷豹\"}", Named.class);
        // A null JSON string becomes "" here, while the non-null label passes through unchanged.
        assertEquals("", named.name);
        assertEquals("捷豹", named.label);
    }
}
