package com.jallara.crm.jlrcrm.util.net;

/**
 * 网络请求回调接口
 */
 public interface HttpCallback {

    /**
     * <p>
     * 请求响应成功回调
     *
     * @param result 响应结果
     */
    void onSuccess(String result);

    /**
     * <p>
     * 请求响应失败回调
     *
     */
    void onError(ErrorResponse error);

}
