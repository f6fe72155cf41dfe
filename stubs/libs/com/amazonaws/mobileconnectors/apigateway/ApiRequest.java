/*
 * Stand-in for com.amazonaws.mobileconnectors.apigateway.ApiRequest (AWS Mobile SDK API Gateway
 * core): not served; written from the app's calls. Only named by the clients' unused execute().
 */
package com.amazonaws.mobileconnectors.apigateway;

public class ApiRequest {
}
