/*
 * Stand-in for com.amazonaws.mobileconnectors.apigateway.ApiResponse (AWS Mobile SDK API Gateway
 * core): not served; written from the app's calls. Only named by the clients' unused execute().
 */
package com.amazonaws.mobileconnectors.apigateway;

public class ApiResponse {
}
