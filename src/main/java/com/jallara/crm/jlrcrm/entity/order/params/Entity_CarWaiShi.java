/*
 * Holds one Entity_CarWaiShi option: its color code and name, plus the codes of its parent
 * configuration and model year. It gives colorName as the text a choose dialog shows.
 */
package com.jallara.crm.jlrcrm.entity.order.params;

public class Entity_CarWaiShi implements Entity_BaseChooseDialogData {
    private String colorCode;
    private String colorName;
    /**
     * Both parent codes are package-private; nothing here checks them against the enclosing
     * configuration.
     */
    String parentCarDetailCode;
    String parentCarYearCode;

    public String getColorCode() {
        return this.colorCode;
    }

    public String getColorName() {
        return this.colorName;
    }

    public String getParentCarDetailCode() {
        return this.parentCarDetailCode;
    }

    public String getParentCarYearCode() {
        return this.parentCarYearCode;
    }

    @Override
    public String getText() {
        // Returns colorName, so getText and getColorName always give the same value, and a null
        // name gives null text.
        return this.colorName;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public void setParentCarDetailCode(String parentCarDetailCode) {
        this.parentCarDetailCode = parentCarDetailCode;
    }

    public void setParentCarYearCode(String parentCarYearCode) {
        this.parentCarYearCode = parentCarYearCode;
    }
}
