/*
 * Holds one used-car customer row and derives display text from its codes. getGradeName maps the
 * grade code to a fixed label. getSubjectName goes through getMetaData into the static metadata
 * list held by SalesToolkitConfig. Its result therefore depends on that shared list having been
 * loaded before it is called. All other members store and return values unchanged.
 */
package com.jallara.crm.jlrcrm.entity.used_car;

import com.jallara.crm.jlrcrm.bean.BaseBean;
import com.jallara.crm.jlrcrm.entity.meta_data.meta.Entity_Children;
import com.jallara.crm.jlrcrm.entity.meta_data.meta.Entity_Data;

import app.endpoint.SalesToolkitConfig;

public class Entity_UsedCarData extends BaseBean {
    private int grade;              // 二手客户等级（1：H，2：A，3：B，4：C，5：N，6：待判定，7：O）
    private long id;                // 二手客户 Id
    private long leadId;
    private String modelCode;       // 车型Code
    private String modelName;       // 车型
    private String name;            // 客户名字
    private long ownerId;           // SA ID
    private String ownerName;       // SA 名字
    private String phone;           // 手机号
    private String planTime;        // 计划时间
    private int subject;            // 主题（元数据 task_subject 的编码）

    public Entity_UsedCarData() {
    }

    public int getGrade() {
        return grade;
    }

    /**
     * Codes 1 to 7 map in order to H, A, B, C, N, 待判定 and O; 0 or any other value gives an empty
     * string. For example, grade 6 yields 待判定 and grade 7 yields O.
     */
    public String getGradeName() {
        return (getGrade() == 1?"H":(getGrade() == 2?"A":(getGrade() == 3?"B":(getGrade() == 4?"C":(getGrade() == 5?"N":(getGrade() == 6?"待判定":(getGrade() == 7?"O":"")))))));
    }

    public long getId() {
        return id;
    }

    public long getLeadId() {
        return leadId;
    }

    /**
     * Walks the shared metadata list in order, skipping null entries and entries whose name is
     * null or differs from metaName. Within each matching entry it scans the children and returns
     * the first whose metaCode equals typeCode. If an earlier entry with that name has no match,
     * later ones are still searched. It returns null when the list is null or empty or no child
     * matches.
     */
    public Entity_Children getMetaData(String metaName, int typeCode) {
        if (SalesToolkitConfig.metaDataList != null && SalesToolkitConfig.metaDataList.size() > 0){
            for (Entity_Data d:SalesToolkitConfig.metaDataList) {
                if (d != null && d.getMetaName() != null && d.getMetaName().equals(metaName)) {
                    for (Entity_Children c : d.getChildren()) {
                        if (c.getMetaCode() == typeCode) {
                            return c;
                        }
                    }
                }
            }
        }
        return null;
    }

    public String getModelCode() {
        return modelCode;
    }

    public String getModelName() {
        return modelName;
    }

    public String getName() {
        return name;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlanTime() {
        return planTime;
    }

    public int getSubject() {
        return subject;
    }

    /**
     * Runs the same lookup twice, once to test for null and once to read the remark. It returns an
     * empty string when no child matches, for example when the metadata list has not been loaded
     * yet.
     */
    public String getSubjectName() {
        return (getMetaData("task_subject", getSubject()) != null?getMetaData("task_subject", getSubject()).getRemark():"");
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLeadId(long leadId) {
        this.leadId = leadId;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    /**
     * Any int is stored; a code with no matching task_subject child only shows up as an empty
     * subject name.
     */
    public void setSubject(int subject) {
        this.subject = subject;
    }
}
