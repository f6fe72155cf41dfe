/*
 * Holds one Entity_CarNeiShi option: its code and name, plus the codes of its parent configuration
 * and model year. It gives its name as the text a choose dialog shows.
 */
package com.jallara.crm.jlrcrm.entity.order.params;

public class Entity_CarNeiShi implements Entity_BaseChooseDialogData {
    /**
     * Both parent codes are package-private; nothing here checks them against the enclosing
     * configuration.
     */
    String parentCarDetailCode;
    String parentCarYearCode;
    private String trimCode;
    private String trimName;

    public String getParentCarDetailCode() {
        return this.parentCarDetailCode;
    }

    public String getParentCarYearCode() {
        return this.parentCarYearCode;
    }

    @Override
    public String getText() {
        // Returns trimName, so getText and getTrimName always give the same value, and a null name
        // gives null text.
        return this.trimName;
    }

    public String getTrimCode() {
        return this.trimCode;
    }

    public String getTrimName() {
        return this.trimName;
    }

    public void setParentCarDetailCode(String parentCarDetailCode) {
        this.parentCarDetailCode = parentCarDetailCode;
    }

    public void setParentCarYearCode(String parentCarYearCode) {
        this.parentCarYearCode = parentCarYearCode;
    }

    public void setTrimCode(String trimCode) {
        this.trimCode = trimCode;
    }

    public void setTrimName(String trimName) {
        this.trimName = trimName;
    }
}
