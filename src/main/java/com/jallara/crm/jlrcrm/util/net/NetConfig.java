/*
 * Declares an empty final class with no fields or methods.
 */
package com.jallara.crm.jlrcrm.util.net;

public final class NetConfig {
}
