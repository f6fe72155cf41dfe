/*
 * Declares an empty final class with no members.
 */
package com.jallara.crm.jlrcrm.ui.order;

public final class OrderUtils {
}
