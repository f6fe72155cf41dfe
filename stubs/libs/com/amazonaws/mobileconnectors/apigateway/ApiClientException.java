/*
 * Stand-in for com.amazonaws.mobileconnectors.apigateway.ApiClientException (AWS Mobile SDK API
 * Gateway core): not served; written from the app's calls. Thrown for a non-2xx answer: the status
 * code and, as the error message, the answer's body.
 */
package com.amazonaws.mobileconnectors.apigateway;

import com.amazonaws.AmazonServiceException;

public class ApiClientException extends AmazonServiceException {

    public ApiClientException(String errorMessage) {
        super(errorMessage);
    }
}
