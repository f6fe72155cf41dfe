/*
 * Common Serializable parent for beans, pinning serialVersionUID to 1.
 */
package com.jallara.crm.jlrcrm.bean;

import java.io.Serializable;

/**
 * bean基类
 */

public class BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
