// Stand-in for the WeCom (企业微信) SDK lib_wwapi (com.tencent.wework.api): a vendor jar, not served; written
// from the app's calls. No WeCom app runs here: sendMessage answers an authorization request itself
// with a fresh one-time code (errCode 0), which the stand-in server takes as a WeCom login.
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPI {

    boolean registerApp(String schema);

    void unregisterApp();

    boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler);
}
