/*
 * Stand-in for com.amazonaws.mobileconnectors.apigateway.annotation.Parameter (AWS Mobile SDK API
 * Gateway core): not served; written from the app's calls. location is "path", "query" or "header".
 */
package com.amazonaws.mobileconnectors.apigateway.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Parameter {
    String name();

    String location();
}
