/*
 * Holds one dialog entry: a name, code, hint, integer type and optional icon. The strings start
 * empty and the type starts at 0, so a fresh instance returns non-null text until a setter stores
 * null; the icon stays null until it is set.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import android.graphics.drawable.Drawable;

public class DialogItemData {
    private String name = "" ;
    private String code = "" ;
    private String hint = "" ;
    private int type = 0 ;
    private Drawable icon = null ;

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public String getHint() {
        return hint;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
