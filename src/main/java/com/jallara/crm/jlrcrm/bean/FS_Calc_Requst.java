/*
 * Carries the inputs and results of a finance calculation as strings: the vehicle choice, product
 * and bank, then the down payment, loan, final payment, rate and monthly payment.
 */
package com.jallara.crm.jlrcrm.bean;

import com.google.gson.Gson;

public class FS_Calc_Requst extends BaseBean {

    public String Brand        ; //品牌
    public String Nameplate    ; //车型
    public String Derivative   ; //款式
    public String Product      ; //产品
    public String ProductFS    ; //金融产品
    public String Bank         ; //金融银行
    public String Price        ;
    public String DownPayment  ; //首付
    public String LoanAmount   ; // 贷款金额
    public String FinalPayment ; // 尾款
    public String LoanPeriod   ; // 贷款期限
    public String InterestRate ; // 贷款利率
    public String MonthlyPayment; // 月供
    public String InsuranceAmount; // 保险金额
    public String AdditionalAmount; // 附加金额

    /**
     * Gson uses the field names as JSON keys and omits null fields, so amounts go out as JSON
     * strings, for example "LoanPeriod":"36".
     */
    public String getJson() {
        Gson gson = new Gson();
        String jonsString = gson.toJson(this);
        return jonsString;
    }
}
