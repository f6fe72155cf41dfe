/*
 * Gives each implementing option one display string, read through getText.
 */
package com.jallara.crm.jlrcrm.entity.order.params;

public interface Entity_BaseChooseDialogData {
    public String getText();
}
