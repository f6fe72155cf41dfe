/*
 * Type returned by InstkappClient.testGet; it has no fields, so nothing from the reply is kept.
 */
package com.jallara.crm.jlrcrm.model;

public class Empty {
    /**
     * Default constructor
     */
    public Empty() {}
}
