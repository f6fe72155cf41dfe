/*
 * Holds one dictionary entry, made of type, key, value and description, that can nest child
 * entries of its own class. Together these form a tree, with a level, sort value, id and parent id
 * on each node. getText returns dictValue, so entries can be listed in a choose dialog, and
 * isToSelected is a selection flag held on each entry.
 */
package com.jallara.crm.jlrcrm.entity.order.params;

import java.util.List;

public class Entity_Order_LoseParams implements Entity_BaseChooseDialogData {
    /**
     * Children are the same class, so the tree can go to any depth; the list is null unless set,
     * so code that walks the tree must check for null.
     */
    private List<Entity_Order_LoseParams> children;
    private String dictDesc;
    private String dictKey;
    private String dictType;
    private String dictValue;
    /**
     * id and parentId are typed Object, so any value can be stored in them and callers must cast
     * when reading.
     */
    private Object id;
    private int level;
    boolean isToSelected;
    private Object parentId;
    private int sort;

    /**
     * Sets only the four dictionary fields. children, id and parentId stay null, level and sort
     * stay 0, and the flag stays false.
     */
    public Entity_Order_LoseParams(String dictType, String dictKey, String dictValue, String dictDesc) {
        this.dictType = dictType;
        this.dictKey = dictKey;
        this.dictValue = dictValue;
        this.dictDesc = dictDesc;
    }

    /**
     * Declaring the four-argument constructor removes Java's default one, so this explicit
     * no-argument constructor is what lets new Entity_Order_LoseParams() compile.
     */
    public Entity_Order_LoseParams() {
    }

    public List<Entity_Order_LoseParams> getChildren() {
        return this.children;
    }

    public String getDictDesc() {
        return this.dictDesc;
    }

    public String getDictKey() {
        return this.dictKey;
    }

    public String getDictType() {
        return this.dictType;
    }

    public String getDictValue() {
        return this.dictValue;
    }

    public Object getId() {
        return this.id;
    }

    public int getLevel() {
        return this.level;
    }

    public Object getParentId() {
        return this.parentId;
    }

    public int getSort() {
        return this.sort;
    }

    @Override
    public String getText() {
        return this.dictValue;
    }

    public boolean isToSelected() {
        return this.isToSelected;
    }

    public void setChildren(List<Entity_Order_LoseParams> children) {
        this.children = children;
    }

    public void setDictDesc(String dictDesc) {
        this.dictDesc = dictDesc;
    }

    public void setDictKey(String dictKey) {
        this.dictKey = dictKey;
    }

    public void setDictType(String dictType) {
        this.dictType = dictType;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setParentId(Object parentId) {
        this.parentId = parentId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setToSelected(boolean isToSelected) {
        this.isToSelected = isToSelected;
    }

    @Override
    public String toString() {
        // Prints only the four dictionary fields; children, ids, level, sort and the flag are left
        // out.
        return "Entity_Order_LoseParams{dictType='" + this.dictType + '\'' + ", dictKey='" + this.dictKey + '\'' + ", dictValue='" + this.dictValue + '\'' + ", dictDesc='" + this.dictDesc + '\'' + '}';
    }
}
