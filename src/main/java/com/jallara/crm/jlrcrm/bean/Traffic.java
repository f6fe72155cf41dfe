/*
 * Visitor traffic record whose fields are all strings, plus two getters that turn stored English
 * codes into Chinese display labels.
 */
package com.jallara.crm.jlrcrm.bean;

public class Traffic extends BaseBean {

    public String Id;
    public String Name;
    public String SourceType;
    public String MobilePhone;
    public String Title;
    public String NamePlateofInterest;
    public String LeaveTime;
    /**
     * isBooking is a String, not a boolean, so callers have to compare its text.
     */
    public String isBooking;
    public String ArrivalTime;
    public String FollowedResult;
    public String Leads;
    public String OppId;
    public String Status;
    public String OwnerId;
    public String Remark;
    public String LostReason;

    public String ExistedBrand;
    public String ExistedModel;
    public String InterestedBrand;
    public String InterestedModel;
    public String NumberofPeople;
    public String DealerCode;
    public String AfterSalesName;
    public String AfterSalesComments;
    public String AfterSalesSendTime;
    public String IsParallelImportCar;
    public String PurchaseDate;
    public String Mileage;
    public String RepairTime;
    public String RepairAmount;
    public String IsFirstRepairAfterWarranty;
    public String vehicleAge;
    public String initialLetter;

    /**
     * Maps four follow-up result codes to Chinese labels by exact, case-sensitive match. Any other
     * value, including null, is returned unchanged.
     */
    public String getFollowedResultStr(){
        if ("Generate new Lead".equals(FollowedResult)){
            return "生成新线索";
        }else if ("Disable".equals(FollowedResult)){
            return "放弃";
        }else if ("Related".equals(FollowedResult)){
            return "关联已有线索";
        }else if ("Request Lead transfer".equals(FollowedResult)){
            return "申请线索转移";
        }
        return FollowedResult;
    }

    /**
     * Maps "Mr." and "Ms." to Chinese honorifics. Any other title, including null or a title
     * without the period, is returned as it is.
     */
    public String getTitleStr(){
        if ("Mr.".equals(Title)){
            return "先生";
        }else if ("Ms.".equals(Title)){
            return "女士";
        }
        return Title;
    }
}
