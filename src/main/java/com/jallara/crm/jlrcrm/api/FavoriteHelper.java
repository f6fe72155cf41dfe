/*
 * Packs the add-or-remove flag, category and object id into a JSON request body and hands it to
 * FavoriteThread, which calls the server off the calling thread and reports back through the
 * activity.
 */
package com.jallara.crm.jlrcrm.api;

import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.model.CommonReqBody;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteHelper {
    public static void setFavorite(final BaseActivity activity, final boolean isFavorite, String category, String objId, final ApiCallback callback) {
        CommonReqBody body = new CommonReqBody();
        JSONObject params = new JSONObject();
        try {
            params.put("isfavorites", isFavorite ? "1" : "2");
            params.put("category", category);
            params.put("objid", objId);
        } catch (JSONException e) {
            // If a put fails, the body is still sent with whichever fields were already set.
            e.printStackTrace();
        }
        body.setReq(params.toString());
        new FavoriteThread(body, activity, isFavorite, callback).start();
    }
}
