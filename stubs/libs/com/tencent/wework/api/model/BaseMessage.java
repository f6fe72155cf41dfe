// Stand-in for the WeCom (企业微信) SDK lib_wwapi (com.tencent.wework.api): a vendor jar, not served; written
// from the app's calls. No WeCom app runs here: sendMessage answers an authorization request itself
// with a fresh one-time code (errCode 0), which the stand-in server takes as a WeCom login.
package com.tencent.wework.api.model;

public abstract class BaseMessage {
}
