/*
 * Stand-in for com.amazonaws.mobileconnectors.apigateway.annotation.Operation (AWS Mobile SDK API
 * Gateway core): not served; written from the app's calls.
 */
package com.amazonaws.mobileconnectors.apigateway.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Operation {
    String path();

    String method();
}
