package com.jallara.crm.jlrcrm.bean;

/**
 * An entry of the "fields" list of metadata type 8.
 */
public class Meta8 extends Meta {
}
