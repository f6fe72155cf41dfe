/*
 * Collects the data of one order into a serializable aggregate. The outer class holds references
 * to a basic record, an extended record, loss, used-car, fleet and approval objects, two file
 * lists and a list of history entries. Three static nested classes define the basic record, the
 * extended record and one history entry. Almost every member is a plain field with a getter and
 * setter, so data passes in and out unchanged and unchecked. The exceptions are the two file-list
 * getters, which create an empty list on first access, and the basic record's order status getter,
 * which turns null into an empty string.
 */
package com.jallara.crm.jlrcrm.entity.order;

import com.jallara.crm.jlrcrm.entity.common.Entity_File;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and adding,
 * removing or retyping a field makes streams written before the change unreadable. Java
 * serialization walks every non-transient field, so each object held here must itself be
 * serializable when the detail is written, or writing throws NotSerializableException. That
 * includes the items of the lists and whatever sits in the Object-typed fields of the nested
 * records.
 */
public class Entity_OrderDetail implements Serializable {

    /**
     * Null until setOrderBasicDTO is called, and the getter returns it as is. Callers must check
     * for null before reading order fields through it, even the status getter that never returns
     * null.
     */
    private OrderBasicDTODTO orderBasicDTO;
    /**
     * Null until set, like the basic record. It is a separate object from the basic record, so
     * filling one leaves the other untouched.
     */
    private OrderBasicExtDTODTO orderBasicExtDTO;
    /**
     * Held by reference and null until set. The getter hands back this same instance, so changes
     * made through it are seen by every holder of this detail.
     */
    private Entity_OrderLoseData orderLostDTO;
    /**
     * Same reference rule as the loss object: null until set, and returned without copying.
     */
    private EntityOrderExtUsedCar orderExtUsedCar;
    /**
     * Null until set and returned by reference, so a caller that edits the returned object edits
     * this detail's fleet data.
     */
    private EntityOrderExtFleet orderExtFleetDTO;
    /**
     * Filled lazily by getOrderAttachmentList. The field itself can still be null when serialized
     * or compared before that getter has run, so a fresh detail written straight away carries null
     * here, not an empty list.
     */
    private List<Entity_File> orderAttachmentList;
    /**
     * Null until set and returned by reference. It is a single object, not a list like the two
     * file fields.
     */
    private EntityApprovalAttachment orderApprovalAttachmentDTO;
    /**
     * Filled lazily by getUsedCarAssessAttachments in the same way as the order attachments, but
     * it is a separate list. Adding a file to one never shows up in the other.
     */
    private List<Entity_File> usedCarAssessAttachments;
    /**
     * Unlike the two file lists, this list is not created lazily. getOrderHistoryList returns null
     * until setOrderHistoryList supplies a list, so iterating it on a fresh detail throws
     * NullPointerException.
     */
    private List<OrderHistoryListDTO> orderHistoryList;
    /**
     * Null until set and returned by reference. It is independent of the approval attachment
     * object, so setting one does not fill the other.
     */
    private Entity_OrderApprovalData orderApprovalDTO;


    /**
     * Returns the stored reference itself, or null if nothing was set.
     */
    public EntityApprovalAttachment getOrderApprovalAttachmentDTO() {
        return orderApprovalAttachmentDTO;
    }

    public Entity_OrderApprovalData getOrderApprovalDTO() {
        return orderApprovalDTO;
    }

    /**
     * When the field is null, creates an empty ArrayList, stores it and returns it; otherwise
     * returns the stored list. Two calls in a row therefore give the same instance, and files
     * added through it stay in this detail. Trace: after setOrderAttachmentList(null), the first
     * call creates and stores a new empty list, and the second call finds it non-null and returns
     * that same list.
     */
    public List<Entity_File> getOrderAttachmentList() {
        // This check lets callers add attachments without calling the setter first. It also
        // replaces a null passed to the setter with a fresh list on the next read.
        if(orderAttachmentList == null) {
            orderAttachmentList = new ArrayList<>();
        }
        return orderAttachmentList;
    }

    /**
     * Returns null on a fresh detail, since the field has no initializer.
     */
    public OrderBasicDTODTO getOrderBasicDTO() {
        return orderBasicDTO;
    }

    public OrderBasicExtDTODTO getOrderBasicExtDTO() {
        return orderBasicExtDTO;
    }

    public EntityOrderExtFleet getOrderExtFleetDTO() {
        return orderExtFleetDTO;
    }

    public EntityOrderExtUsedCar getOrderExtUsedCar() {
        return orderExtUsedCar;
    }

    /**
     * Returns whatever was last set, including null. There is no fallback to an empty list here.
     */
    public List<OrderHistoryListDTO> getOrderHistoryList() {
        return orderHistoryList;
    }

    public Entity_OrderLoseData getOrderLostDTO() {
        return orderLostDTO;
    }

    /**
     * Works like getOrderAttachmentList: it creates, stores and returns an empty ArrayList on
     * first access when the field is null, then returns that same list on later calls.
     */
    public List<Entity_File> getUsedCarAssessAttachments() {
        if(usedCarAssessAttachments == null) {
            usedCarAssessAttachments = new ArrayList<>();
        }
        return usedCarAssessAttachments;
    }

    public void setOrderApprovalAttachmentDTO(EntityApprovalAttachment orderApprovalAttachmentDTO) {
        this.orderApprovalAttachmentDTO = orderApprovalAttachmentDTO;
    }

    public void setOrderApprovalDTO(Entity_OrderApprovalData orderApprovalDTO) {
        this.orderApprovalDTO = orderApprovalDTO;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes through either
     * reference are visible through both. A null argument is accepted, and the next getter call
     * swaps it for a new empty list.
     */
    public void setOrderAttachmentList(List<Entity_File> orderAttachmentList) {
        this.orderAttachmentList = orderAttachmentList;
    }

    /**
     * Replaces the whole basic record object. Values in the previous record are not merged into
     * the new one.
     */
    public void setOrderBasicDTO(OrderBasicDTODTO orderBasicDTO) {
        this.orderBasicDTO = orderBasicDTO;
    }

    public void setOrderBasicExtDTO(OrderBasicExtDTODTO orderBasicExtDTO) {
        this.orderBasicExtDTO = orderBasicExtDTO;
    }

    public void setOrderExtFleetDTO(EntityOrderExtFleet orderExtFleetDTO) {
        this.orderExtFleetDTO = orderExtFleetDTO;
    }

    public void setOrderExtUsedCar(EntityOrderExtUsedCar orderExtUsedCar) {
        this.orderExtUsedCar = orderExtUsedCar;
    }

    /**
     * Stores the list reference as given. A null argument stays null, because the history getter
     * has no lazy creation.
     */
    public void setOrderHistoryList(List<OrderHistoryListDTO> orderHistoryList) {
        this.orderHistoryList = orderHistoryList;
    }

    public void setOrderLostDTO(Entity_OrderLoseData orderLostDTO) {
        this.orderLostDTO = orderLostDTO;
    }

    /**
     * Keeps the caller's list without copying it. Passing null makes the next
     * getUsedCarAssessAttachments call create a new empty list.
     */
    public void setUsedCarAssessAttachments(List<Entity_File> usedCarAssessAttachments) {
        this.usedCarAssessAttachments = usedCarAssessAttachments;
    }

    /**
     * One entry of the detail's history list: old and current values as strings, a change type,
     * field and object names, creator, date, version and order number. Being a static nested
     * class, it holds no hidden reference to an outer detail, so it can be built and serialized on
     * its own.
     */
    public static class OrderHistoryListDTO implements Serializable{

        private String changeType;
        private String createdById;
        /**
         * Typed as Object, so any runtime type can be stored. Readers must test its type before
         * casting, because the getter returns it exactly as stored.
         */
        private Object createdByName;
        /**
         * Kept as a String with no parsing or format check here. Any date arithmetic or comparison
         * has to parse it first.
         */
        private String createdDate;
        /**
         * Both the current and old values are stored as plain strings whatever the changed field's
         * own type. Comparing them is a text comparison unless the caller converts them.
         */
        private String currentValue;
        private String currentVersion;
        /**
         * A primitive boolean, so it reads false when never set. The two order records keep
         * delFlag as a String, which reads null when unset, so copying between them needs a
         * conversion.
         */
        private boolean delFlag;
        private String fieldChange;
        /**
         * A primitive int that reads 0 when never set, so an unset id cannot be told apart from an
         * id of 0.
         */
        private int id;
        private String objectChange;
        private String oldValue;
        /**
         * Object-typed like the creator name, so its content type is decided by whoever sets it.
         */
        private Object operationSource;
        private String orderNo;
        private String remarks;
        /**
         * Object-typed and null until set. The basic record has a field of the same name and type,
         * but the two are never linked here.
         */
        private Object salesforceId;

        public String getChangeType() {
            return changeType;
        }

        public String getCreatedById() {
            return createdById;
        }

        public Object getCreatedByName() {
            return createdByName;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getCurrentValue() {
            return currentValue;
        }

        public String getCurrentVersion() {
            return currentVersion;
        }

        public String getFieldChange() {
            return fieldChange;
        }

        public int getId() {
            return id;
        }

        public String getObjectChange() {
            return objectChange;
        }

        public String getOldValue() {
            return oldValue;
        }

        public Object getOperationSource() {
            return operationSource;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getRemarks() {
            return remarks;
        }

        public Object getSalesforceId() {
            return salesforceId;
        }

        /**
         * The is prefix with setDelFlag forms the JavaBeans property delFlag. Renaming either
         * accessor alone would split it into two properties.
         */
        public boolean isDelFlag() {
            return delFlag;
        }

        public void setChangeType(String changeType) {
            this.changeType = changeType;
        }

        public void setCreatedById(String createdById) {
            this.createdById = createdById;
        }

        public void setCreatedByName(Object createdByName) {
            this.createdByName = createdByName;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setCurrentValue(String currentValue) {
            this.currentValue = currentValue;
        }

        public void setCurrentVersion(String currentVersion) {
            this.currentVersion = currentVersion;
        }

        /**
         * Takes a primitive, so a null flag cannot be passed. Code converting from a String or
         * Boolean source must decide how to map null first.
         */
        public void setDelFlag(boolean delFlag) {
            this.delFlag = delFlag;
        }

        public void setFieldChange(String fieldChange) {
            this.fieldChange = fieldChange;
        }

        /**
         * No range or uniqueness check. Duplicate or negative ids are stored as given.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setObjectChange(String objectChange) {
            this.objectChange = objectChange;
        }

        public void setOldValue(String oldValue) {
            this.oldValue = oldValue;
        }

        public void setOperationSource(Object operationSource) {
            this.operationSource = operationSource;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setSalesforceId(Object salesforceId) {
            this.salesforceId = salesforceId;
        }
    }
    /**
     * Holds extended order fields such as dealer location, notes, rating, owner and audit data. It
     * is static nested, so it can be created and serialized without an outer detail.
     */
    public static class OrderBasicExtDTODTO implements Serializable{

        private String createdById;
        private Object createdByName;
        private String createdDate;
        /**
         * The dealer location fields are Object-typed, so they start as null and may hold any
         * type. Each getter returns the stored object unchanged.
         */
        private Object dealerCityCode;
        private Object dealerCityName;
        private String dealerName;
        private Object dealerProvinceCode;
        private Object dealerProvinceName;
        private Object dealerRegion;
        private Object dealerSalesArea;
        /**
         * A String here, which reads null when unset, whereas the history entry stores delFlag as
         * a boolean.
         */
        private String delFlag;
        private String financialPlanNote;
        private Object groupLiveness;
        /**
         * A primitive int here that reads 0 when unset, whereas the basic record keeps its id as a
         * String. Moving an id between the two records needs an explicit conversion.
         */
        private int id;
        /**
         * Both this and sellDate are Object-typed while the created and modified dates are
         * Strings. Code reading dates from this record must handle both shapes.
         */
        private Object invoiceDate;
        /**
         * With isIsCreataGroup and setIsCreataGroup, this field forms the JavaBeans property
         * isCreataGroup. It reads false until set.
         */
        private boolean isCreataGroup;
        private String lastModifiedById;
        private Object lastModifiedByName;
        private String lastModifiedDate;
        /**
         * Object-typed, so a number or a string may be stored here. Callers must check before
         * treating it as text.
         */
        private Object mobile;
        private String optionalPackageNote;
        private String orderCustomerRating;
        private String orderNo;
        private String ownerId;
        private Object sellDate;

        public String getCreatedById() {
            return createdById;
        }

        public Object getCreatedByName() {
            return createdByName;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public Object getDealerCityCode() {
            return dealerCityCode;
        }

        public Object getDealerCityName() {
            return dealerCityName;
        }

        public String getDealerName() {
            return dealerName;
        }

        public Object getDealerProvinceCode() {
            return dealerProvinceCode;
        }

        public Object getDealerProvinceName() {
            return dealerProvinceName;
        }

        public Object getDealerRegion() {
            return dealerRegion;
        }

        public Object getDealerSalesArea() {
            return dealerSalesArea;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public String getFinancialPlanNote() {
            return financialPlanNote;
        }

        public Object getGroupLiveness() {
            return groupLiveness;
        }

        /**
         * Returns 0 when the id was never set.
         */
        public int getId() {
            return id;
        }

        public Object getInvoiceDate() {
            return invoiceDate;
        }

        public String getLastModifiedById() {
            return lastModifiedById;
        }

        public Object getLastModifiedByName() {
            return lastModifiedByName;
        }

        public String getLastModifiedDate() {
            return lastModifiedDate;
        }

        public Object getMobile() {
            return mobile;
        }

        public String getOptionalPackageNote() {
            return optionalPackageNote;
        }

        public String getOrderCustomerRating() {
            return orderCustomerRating;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOwnerId() {
            return ownerId;
        }

        public Object getSellDate() {
            return sellDate;
        }

        /**
         * The doubled is prefix is what keeps the bean property name equal to the field name.
         * Shortening this getter would change the property to creataGroup and break the pairing
         * with setIsCreataGroup.
         */
        public boolean isIsCreataGroup() {
            return isCreataGroup;
        }

        public void setCreatedById(String createdById) {
            this.createdById = createdById;
        }

        public void setCreatedByName(Object createdByName) {
            this.createdByName = createdByName;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setDealerCityCode(Object dealerCityCode) {
            this.dealerCityCode = dealerCityCode;
        }

        public void setDealerCityName(Object dealerCityName) {
            this.dealerCityName = dealerCityName;
        }

        public void setDealerName(String dealerName) {
            this.dealerName = dealerName;
        }

        public void setDealerProvinceCode(Object dealerProvinceCode) {
            this.dealerProvinceCode = dealerProvinceCode;
        }

        public void setDealerProvinceName(Object dealerProvinceName) {
            this.dealerProvinceName = dealerProvinceName;
        }

        public void setDealerRegion(Object dealerRegion) {
            this.dealerRegion = dealerRegion;
        }

        public void setDealerSalesArea(Object dealerSalesArea) {
            this.dealerSalesArea = dealerSalesArea;
        }

        /**
         * Stores any string, including null, with no check against a set of allowed values.
         */
        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public void setFinancialPlanNote(String financialPlanNote) {
            this.financialPlanNote = financialPlanNote;
        }

        public void setGroupLiveness(Object groupLiveness) {
            this.groupLiveness = groupLiveness;
        }

        /**
         * Accepts any int, with no check that it matches the basic record's String id.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setInvoiceDate(Object invoiceDate) {
            this.invoiceDate = invoiceDate;
        }

        /**
         * Write half of the isCreataGroup property, paired with isIsCreataGroup.
         */
        public void setIsCreataGroup(boolean isCreataGroup) {
            this.isCreataGroup = isCreataGroup;
        }

        public void setLastModifiedById(String lastModifiedById) {
            this.lastModifiedById = lastModifiedById;
        }

        public void setLastModifiedByName(Object lastModifiedByName) {
            this.lastModifiedByName = lastModifiedByName;
        }

        public void setLastModifiedDate(String lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public void setOptionalPackageNote(String optionalPackageNote) {
            this.optionalPackageNote = optionalPackageNote;
        }

        public void setOrderCustomerRating(String orderCustomerRating) {
            this.orderCustomerRating = orderCustomerRating;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOwnerId(String ownerId) {
            this.ownerId = ownerId;
        }

        public void setSellDate(Object sellDate) {
            this.sellDate = sellDate;
        }
    }
    /**
     * The main order record, with ids, customer and contact data, status and type codes with their
     * labels, owner, vehicle view codes, VIN fields and many Object-typed values. Its only member
     * with logic is getOrderStatus, which maps null to an empty string. All other accessors store
     * and return fields unchanged.
     */
    public static class OrderBasicDTODTO implements Serializable{
        /**
         * Explicitly 0, the same as the int default. An unset source therefore reads exactly like
         * one set to 0.
         */
        private int source = 0;
        private String appDealerCode;
        private String approvalStatus;
        private Object assetId;
        /**
         * A primitive boolean that reads false when unset. Its accessor is getAutoLost, not
         * isAutoLost, which is still a valid JavaBeans read method for a boolean.
         */
        private boolean autoLost;
        private Object bypassordervalidate;
        private String campaignId;
        private String campaignName;
        private Object closeDate;
        private String comment;
        private String companyName;
        private String companyPhone;
        private Object compoundkey;
        private String contactMobile;
        private String contactName;
        /**
         * Starts at 0, which is indistinguishable from an explicit 0. Its getter and setter sit at
         * the end of the class.
         */
        private int contractConfirmStatus = 0;

        /**
         * The price is kept as a String with no numeric parsing here, and the deposit field
         * likewise. Totals or comparisons need the caller to parse them and handle null or
         * non-numeric text.
         */
        private String contractPrice;
        private String createdById;
        private Object createdByName;
        private String createdDate;
        private Object creditedTime;
        private Object customerId;
        private String customerMobile;
        private String customerName;
        private String dealerId;
        private String delFlag;
        private Object deliveryCycle;
        private String deposit;
        private Object dmsPackage;
        private Object dmsPackageDetail;
        private String expectedHandoverDate;
        private Object firstBindTime;
        private Object handoverNameplate;
        private String handoverOrderTime;
        private String handoverVin;
        /**
         * The id is a String here, unlike the int id of the extended record. It is null, not 0,
         * when unset.
         */
        private String id;
        private String inputVin;
        private Object invoiceScanStagingId;
        /**
         * These Object-typed flags, like the loss and submit ones further down, are null until
         * set. They can express an unknown state that the primitive boolean flags of this class
         * cannot.
         */
        private Object isSpecialVersion;
        private Object isTdCarOrder;

        /**
         * With isIsTransparentOrder and setIsTransparentOrder this forms the bean property
         * isTransparentOrder. It reads false until set.
         */
        private boolean isTransparentOrder;
        private Object isWorkflowUpdate;
        private Object keyAccountId;
        private Object keyAccountName;
        private String lastModifiedById;
        private Object lastModifiedByName;

        private String lastModifiedDate;
        private String leadsId;
        private Object lmsNameplateCode;
        private Object lmsNameplateDesc;
        private Object lmsNameplateId;
        private String lostRemark;
        /**
         * The primitive booleans here and at the trade-in, create and modify flags all default to
         * false. An unset flag therefore cannot be told apart from an explicit false.
         */
        private boolean loyalAddPurchase;

        private boolean loyalTradeIn;
        private String msrpOptionIncluded;
        private Object msrpUpdateTime;
        private String orderGrading;
        private String orderNo;
        /**
         * Each code field and its Label field are set separately, as with status, type, owner
         * type, purchase method, relationship and VIN match. Changing a code never updates its
         * label, so callers must keep the two in step.
         */
        private String orderResourceStatus;
        private String orderResourceStatusLabel;
        private String orderSource;
        /**
         * May hold null even though getOrderStatus never returns null. Direct field access, and
         * serialization, still see the null.
         */
        private String orderStatus;
        private String orderStatusLabel;
        private String orderType;
        private String orderTypeLabel;
        private Object ownerFullName;
        private String ownerId;
        private String ownerIdText;
        private String ownerName;

        private String ownerType;
        private String ownerTypeLabel;
        private Object preDeliveryTime;
        private Object profileName;
        private String purchaseMethod;
        private String purchaseMethodLabel;
        private boolean rdssCreate;

        private boolean rdssLastModify;
        private Object rdssLost;
        private Object rdssLostApproval;
        private Object rdssSubmit;
        private Object recordtypeId;
        private String relationship;
        private String relationshipLabel;
        private String resourceMatchingTime;
        private Object resourceUpdateTime;
        private boolean routineTradeIn;
        private Object salesforceId;

        private Object specialVersionDescription;
        private Object submitCustomerName;
        private Object submittedTime;
        private Object submitterId;
        private Object submitterName;
        private Object title;
        private Object vehicleOwnerId;
        private Object vehicleOwnerName;

        private Object vehicleStatusTime;
        private String verifyVin;
        /**
         * The brand, config, exterior, interior and series fields each come as a code and a name
         * set independently. Nothing here checks that a name matches its code.
         */
        private String viewBrandCode;
        private String viewBrandName;
        private String viewConfigCode;
        private String viewConfigName;
        private String viewExteriorCode;
        private String viewExteriorName;
        private String viewInteriorCode;

        private String viewInteriorName;
        private String viewModelYear;
        private String viewSeriesCode;
        private String viewSeriesName;
        private String vinMatchStatus;
        private String vinMatchStatusLabel;
        private String vistaOrderId;
        /**
         * Held as Object while the similar wechatOrderId field below is a String. The two are
         * separate fields with separate accessors.
         */
        private Object webchatOrderId;

        private String wechatOrderId;
        public String getAppDealerCode() {
            return appDealerCode;
        }

        public String getApprovalStatus() {
            return approvalStatus;
        }

        public Object getAssetId() {
            return assetId;
        }

        /**
         * Uses the get prefix for a boolean, and setAutoLost gives the bean property autoLost.
         * Returns false until set.
         */
        public boolean getAutoLost() {
            return autoLost;
        }

        public Object getBypassordervalidate() {
            return bypassordervalidate;
        }

        public String getCampaignId() {
            return campaignId;
        }

        public String getCampaignName() {
            return campaignName;
        }

        public Object getCloseDate() {
            return closeDate;
        }

        public String getComment() {
            return comment;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyPhone() {
            return companyPhone;
        }

        public Object getCompoundkey() {
            return compoundkey;
        }

        public String getContactMobile() {
            return contactMobile;
        }

        public String getContactName() {
            return contactName;
        }

        public String getContractPrice() {
            return contractPrice;
        }

        public String getCreatedById() {
            return createdById;
        }

        public Object getCreatedByName() {
            return createdByName;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public Object getCreditedTime() {
            return creditedTime;
        }

        public Object getCustomerId() {
            return customerId;
        }

        public String getCustomerMobile() {
            return customerMobile;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getDealerId() {
            return dealerId;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public Object getDeliveryCycle() {
            return deliveryCycle;
        }

        public String getDeposit() {
            return deposit;
        }

        public Object getDmsPackage() {
            return dmsPackage;
        }

        public Object getDmsPackageDetail() {
            return dmsPackageDetail;
        }

        public String getExpectedHandoverDate() {
            return expectedHandoverDate;
        }

        public Object getFirstBindTime() {
            return firstBindTime;
        }

        public Object getHandoverNameplate() {
            return handoverNameplate;
        }

        public String getHandoverOrderTime() {
            return handoverOrderTime;
        }

        public String getHandoverVin() {
            return handoverVin;
        }

        public String getId() {
            return id;
        }

        public String getInputVin() {
            return inputVin;
        }

        public Object getInvoiceScanStagingId() {
            return invoiceScanStagingId;
        }

        /**
         * Returns null when unset, unlike the primitive flags that return false.
         */
        public Object getIsSpecialVersion() {
            return isSpecialVersion;
        }

        public Object getIsTdCarOrder() {
            return isTdCarOrder;
        }

        public Object getIsWorkflowUpdate() {
            return isWorkflowUpdate;
        }

        public Object getKeyAccountId() {
            return keyAccountId;
        }

        public Object getKeyAccountName() {
            return keyAccountName;
        }

        public String getLastModifiedById() {
            return lastModifiedById;
        }

        public Object getLastModifiedByName() {
            return lastModifiedByName;
        }

        public String getLastModifiedDate() {
            return lastModifiedDate;
        }

        public String getLeadsId() {
            return leadsId;
        }

        public Object getLmsNameplateCode() {
            return lmsNameplateCode;
        }

        public Object getLmsNameplateDesc() {
            return lmsNameplateDesc;
        }

        public Object getLmsNameplateId() {
            return lmsNameplateId;
        }

        public String getLostRemark() {
            return lostRemark;
        }

        public String getMsrpOptionIncluded() {
            return msrpOptionIncluded;
        }

        public Object getMsrpUpdateTime() {
            return msrpUpdateTime;
        }

        public String getOrderGrading() {
            return orderGrading;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderResourceStatus() {
            return orderResourceStatus;
        }

        public String getOrderResourceStatusLabel() {
            return orderResourceStatusLabel;
        }

        public String getOrderSource() {
            return orderSource;
        }

        /**
         * Returns an empty string when the field is null, so callers can call equals, isEmpty or
         * switch without a null check. The field itself keeps the null. Trace: after
         * setOrderStatus(null), getOrderStatus() returns "" and isEmpty() is true, while
         * getOrderStatusLabel() on the same record still returns null.
         */
        public String getOrderStatus() {
            return orderStatus == null ? "" : orderStatus;
        }

        public String getOrderStatusLabel() {
            return orderStatusLabel;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getOrderTypeLabel() {
            return orderTypeLabel;
        }

        public Object getOwnerFullName() {
            return ownerFullName;
        }

        public String getOwnerId() {
            return ownerId;
        }

        public String getOwnerIdText() {
            return ownerIdText;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public String getOwnerType() {
            return ownerType;
        }

        public String getOwnerTypeLabel() {
            return ownerTypeLabel;
        }

        public Object getPreDeliveryTime() {
            return preDeliveryTime;
        }

        public Object getProfileName() {
            return profileName;
        }

        public String getPurchaseMethod() {
            return purchaseMethod;
        }

        public String getPurchaseMethodLabel() {
            return purchaseMethodLabel;
        }

        public Object getRdssLost() {
            return rdssLost;
        }

        public Object getRdssLostApproval() {
            return rdssLostApproval;
        }

        public Object getRdssSubmit() {
            return rdssSubmit;
        }

        public Object getRecordtypeId() {
            return recordtypeId;
        }

        public String getRelationship() {
            return relationship;
        }

        public String getRelationshipLabel() {
            return relationshipLabel;
        }

        public String getResourceMatchingTime() {
            return resourceMatchingTime;
        }

        public Object getResourceUpdateTime() {
            return resourceUpdateTime;
        }

        public Object getSalesforceId() {
            return salesforceId;
        }

        /**
         * Returns 0 until setSource is called, because of the field's initializer.
         */
        public int getSource() {
            return source;
        }

        public Object getSpecialVersionDescription() {
            return specialVersionDescription;
        }

        public Object getSubmitCustomerName() {
            return submitCustomerName;
        }

        public Object getSubmittedTime() {
            return submittedTime;
        }

        public Object getSubmitterId() {
            return submitterId;
        }

        public Object getSubmitterName() {
            return submitterName;
        }

        public Object getTitle() {
            return title;
        }

        public Object getVehicleOwnerId() {
            return vehicleOwnerId;
        }

        public Object getVehicleOwnerName() {
            return vehicleOwnerName;
        }

        public Object getVehicleStatusTime() {
            return vehicleStatusTime;
        }

        public String getVerifyVin() {
            return verifyVin;
        }

        public String getViewBrandCode() {
            return viewBrandCode;
        }

        public String getViewBrandName() {
            return viewBrandName;
        }

        public String getViewConfigCode() {
            return viewConfigCode;
        }

        public String getViewConfigName() {
            return viewConfigName;
        }

        public String getViewExteriorCode() {
            return viewExteriorCode;
        }

        public String getViewExteriorName() {
            return viewExteriorName;
        }

        public String getViewInteriorCode() {
            return viewInteriorCode;
        }

        public String getViewInteriorName() {
            return viewInteriorName;
        }

        public String getViewModelYear() {
            return viewModelYear;
        }

        public String getViewSeriesCode() {
            return viewSeriesCode;
        }

        public String getViewSeriesName() {
            return viewSeriesName;
        }

        public String getVinMatchStatus() {
            return vinMatchStatus;
        }

        public String getVinMatchStatusLabel() {
            return vinMatchStatusLabel;
        }

        public String getVistaOrderId() {
            return vistaOrderId;
        }

        public Object getWebchatOrderId() {
            return webchatOrderId;
        }

        public String getWechatOrderId() {
            return wechatOrderId;
        }

        /**
         * The doubled is prefix keeps the bean property name equal to the field name
         * isTransparentOrder.
         */
        public boolean isIsTransparentOrder() {
            return isTransparentOrder;
        }

        public boolean isLoyalAddPurchase() {
            return loyalAddPurchase;
        }

        public boolean isLoyalTradeIn() {
            return loyalTradeIn;
        }

        public boolean isRdssCreate() {
            return rdssCreate;
        }

        public boolean isRdssLastModify() {
            return rdssLastModify;
        }

        public boolean isRoutineTradeIn() {
            return routineTradeIn;
        }

        public void setAppDealerCode(String appDealerCode) {
            this.appDealerCode = appDealerCode;
        }

        public void setApprovalStatus(String approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

        public void setAssetId(Object assetId) {
            this.assetId = assetId;
        }

        /**
         * Accepts only a primitive, so a null flag from a source must be mapped to true or false
         * before calling.
         */
        public void setAutoLost(boolean autoLost) {
            this.autoLost = autoLost;
        }

        public void setBypassordervalidate(Object bypassordervalidate) {
            this.bypassordervalidate = bypassordervalidate;
        }

        public void setCampaignId(String campaignId) {
            this.campaignId = campaignId;
        }

        public void setCampaignName(String campaignName) {
            this.campaignName = campaignName;
        }

        public void setCloseDate(Object closeDate) {
            this.closeDate = closeDate;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCompanyPhone(String companyPhone) {
            this.companyPhone = companyPhone;
        }

        public void setCompoundkey(Object compoundkey) {
            this.compoundkey = compoundkey;
        }

        public void setContactMobile(String contactMobile) {
            this.contactMobile = contactMobile;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        /**
         * Stores the text as given, with no check that it is numeric, not negative or has a set
         * scale.
         */
        public void setContractPrice(String contractPrice) {
            this.contractPrice = contractPrice;
        }

        public void setCreatedById(String createdById) {
            this.createdById = createdById;
        }

        public void setCreatedByName(Object createdByName) {
            this.createdByName = createdByName;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setCreditedTime(Object creditedTime) {
            this.creditedTime = creditedTime;
        }

        public void setCustomerId(Object customerId) {
            this.customerId = customerId;
        }

        public void setCustomerMobile(String customerMobile) {
            this.customerMobile = customerMobile;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setDealerId(String dealerId) {
            this.dealerId = dealerId;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public void setDeliveryCycle(Object deliveryCycle) {
            this.deliveryCycle = deliveryCycle;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public void setDmsPackage(Object dmsPackage) {
            this.dmsPackage = dmsPackage;
        }

        public void setDmsPackageDetail(Object dmsPackageDetail) {
            this.dmsPackageDetail = dmsPackageDetail;
        }

        public void setExpectedHandoverDate(String expectedHandoverDate) {
            this.expectedHandoverDate = expectedHandoverDate;
        }

        public void setFirstBindTime(Object firstBindTime) {
            this.firstBindTime = firstBindTime;
        }

        public void setHandoverNameplate(Object handoverNameplate) {
            this.handoverNameplate = handoverNameplate;
        }

        public void setHandoverOrderTime(String handoverOrderTime) {
            this.handoverOrderTime = handoverOrderTime;
        }

        public void setHandoverVin(String handoverVin) {
            this.handoverVin = handoverVin;
        }

        /**
         * Stores any string, including null or empty, with no format check.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setInputVin(String inputVin) {
            this.inputVin = inputVin;
        }

        public void setInvoiceScanStagingId(Object invoiceScanStagingId) {
            this.invoiceScanStagingId = invoiceScanStagingId;
        }

        public void setIsSpecialVersion(Object isSpecialVersion) {
            this.isSpecialVersion = isSpecialVersion;
        }

        public void setIsTdCarOrder(Object isTdCarOrder) {
            this.isTdCarOrder = isTdCarOrder;
        }

        /**
         * Write half of the isTransparentOrder property, matching isIsTransparentOrder.
         */
        public void setIsTransparentOrder(boolean isTransparentOrder) {
            this.isTransparentOrder = isTransparentOrder;
        }

        public void setIsWorkflowUpdate(Object isWorkflowUpdate) {
            this.isWorkflowUpdate = isWorkflowUpdate;
        }

        public void setKeyAccountId(Object keyAccountId) {
            this.keyAccountId = keyAccountId;
        }

        public void setKeyAccountName(Object keyAccountName) {
            this.keyAccountName = keyAccountName;
        }

        public void setLastModifiedById(String lastModifiedById) {
            this.lastModifiedById = lastModifiedById;
        }

        public void setLastModifiedByName(Object lastModifiedByName) {
            this.lastModifiedByName = lastModifiedByName;
        }

        public void setLastModifiedDate(String lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
        }

        public void setLeadsId(String leadsId) {
            this.leadsId = leadsId;
        }

        public void setLmsNameplateCode(Object lmsNameplateCode) {
            this.lmsNameplateCode = lmsNameplateCode;
        }

        public void setLmsNameplateDesc(Object lmsNameplateDesc) {
            this.lmsNameplateDesc = lmsNameplateDesc;
        }

        public void setLmsNameplateId(Object lmsNameplateId) {
            this.lmsNameplateId = lmsNameplateId;
        }

        public void setLostRemark(String lostRemark) {
            this.lostRemark = lostRemark;
        }

        public void setLoyalAddPurchase(boolean loyalAddPurchase) {
            this.loyalAddPurchase = loyalAddPurchase;
        }

        public void setLoyalTradeIn(boolean loyalTradeIn) {
            this.loyalTradeIn = loyalTradeIn;
        }

        public void setMsrpOptionIncluded(String msrpOptionIncluded) {
            this.msrpOptionIncluded = msrpOptionIncluded;
        }

        public void setMsrpUpdateTime(Object msrpUpdateTime) {
            this.msrpUpdateTime = msrpUpdateTime;
        }

        public void setOrderGrading(String orderGrading) {
            this.orderGrading = orderGrading;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrderResourceStatus(String orderResourceStatus) {
            this.orderResourceStatus = orderResourceStatus;
        }

        public void setOrderResourceStatusLabel(String orderResourceStatusLabel) {
            this.orderResourceStatusLabel = orderResourceStatusLabel;
        }

        public void setOrderSource(String orderSource) {
            this.orderSource = orderSource;
        }

        /**
         * Stores null as given. Turning null into an empty string happens only when reading
         * through getOrderStatus.
         */
        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        /**
         * Setting the label does not change orderStatus, and setting the status does not change
         * the label.
         */
        public void setOrderStatusLabel(String orderStatusLabel) {
            this.orderStatusLabel = orderStatusLabel;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setOrderTypeLabel(String orderTypeLabel) {
            this.orderTypeLabel = orderTypeLabel;
        }

        public void setOwnerFullName(Object ownerFullName) {
            this.ownerFullName = ownerFullName;
        }

        public void setOwnerId(String ownerId) {
            this.ownerId = ownerId;
        }

        public void setOwnerIdText(String ownerIdText) {
            this.ownerIdText = ownerIdText;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public void setOwnerType(String ownerType) {
            this.ownerType = ownerType;
        }

        public void setOwnerTypeLabel(String ownerTypeLabel) {
            this.ownerTypeLabel = ownerTypeLabel;
        }

        public void setPreDeliveryTime(Object preDeliveryTime) {
            this.preDeliveryTime = preDeliveryTime;
        }

        public void setProfileName(Object profileName) {
            this.profileName = profileName;
        }

        public void setPurchaseMethod(String purchaseMethod) {
            this.purchaseMethod = purchaseMethod;
        }

        public void setPurchaseMethodLabel(String purchaseMethodLabel) {
            this.purchaseMethodLabel = purchaseMethodLabel;
        }

        public void setRdssCreate(boolean rdssCreate) {
            this.rdssCreate = rdssCreate;
        }

        public void setRdssLastModify(boolean rdssLastModify) {
            this.rdssLastModify = rdssLastModify;
        }

        public void setRdssLost(Object rdssLost) {
            this.rdssLost = rdssLost;
        }

        public void setRdssLostApproval(Object rdssLostApproval) {
            this.rdssLostApproval = rdssLostApproval;
        }

        public void setRdssSubmit(Object rdssSubmit) {
            this.rdssSubmit = rdssSubmit;
        }

        public void setRecordtypeId(Object recordtypeId) {
            this.recordtypeId = recordtypeId;
        }

        public void setRelationship(String relationship) {
            this.relationship = relationship;
        }

        public void setRelationshipLabel(String relationshipLabel) {
            this.relationshipLabel = relationshipLabel;
        }

        public void setResourceMatchingTime(String resourceMatchingTime) {
            this.resourceMatchingTime = resourceMatchingTime;
        }

        public void setResourceUpdateTime(Object resourceUpdateTime) {
            this.resourceUpdateTime = resourceUpdateTime;
        }

        public void setRoutineTradeIn(boolean routineTradeIn) {
            this.routineTradeIn = routineTradeIn;
        }

        public void setSalesforceId(Object salesforceId) {
            this.salesforceId = salesforceId;
        }

        /**
         * No range check. Any int, including negative values, is stored and returned by getSource
         * unchanged.
         */
        public void setSource(int source) {
            this.source = source;
        }

        public void setSpecialVersionDescription(Object specialVersionDescription) {
            this.specialVersionDescription = specialVersionDescription;
        }

        public void setSubmitCustomerName(Object submitCustomerName) {
            this.submitCustomerName = submitCustomerName;
        }

        public void setSubmittedTime(Object submittedTime) {
            this.submittedTime = submittedTime;
        }

        public void setSubmitterId(Object submitterId) {
            this.submitterId = submitterId;
        }

        public void setSubmitterName(Object submitterName) {
            this.submitterName = submitterName;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        public void setVehicleOwnerId(Object vehicleOwnerId) {
            this.vehicleOwnerId = vehicleOwnerId;
        }

        public void setVehicleOwnerName(Object vehicleOwnerName) {
            this.vehicleOwnerName = vehicleOwnerName;
        }

        public void setVehicleStatusTime(Object vehicleStatusTime) {
            this.vehicleStatusTime = vehicleStatusTime;
        }

        public void setVerifyVin(String verifyVin) {
            this.verifyVin = verifyVin;
        }

        public void setViewBrandCode(String viewBrandCode) {
            this.viewBrandCode = viewBrandCode;
        }

        public void setViewBrandName(String viewBrandName) {
            this.viewBrandName = viewBrandName;
        }

        public void setViewConfigCode(String viewConfigCode) {
            this.viewConfigCode = viewConfigCode;
        }

        public void setViewConfigName(String viewConfigName) {
            this.viewConfigName = viewConfigName;
        }

        public void setViewExteriorCode(String viewExteriorCode) {
            this.viewExteriorCode = viewExteriorCode;
        }

        public void setViewExteriorName(String viewExteriorName) {
            this.viewExteriorName = viewExteriorName;
        }

        public void setViewInteriorCode(String viewInteriorCode) {
            this.viewInteriorCode = viewInteriorCode;
        }

        public void setViewInteriorName(String viewInteriorName) {
            this.viewInteriorName = viewInteriorName;
        }

        public void setViewModelYear(String viewModelYear) {
            this.viewModelYear = viewModelYear;
        }

        public void setViewSeriesCode(String viewSeriesCode) {
            this.viewSeriesCode = viewSeriesCode;
        }

        public void setViewSeriesName(String viewSeriesName) {
            this.viewSeriesName = viewSeriesName;
        }

        public void setVinMatchStatus(String vinMatchStatus) {
            this.vinMatchStatus = vinMatchStatus;
        }

        public void setVinMatchStatusLabel(String vinMatchStatusLabel) {
            this.vinMatchStatusLabel = vinMatchStatusLabel;
        }

        public void setVistaOrderId(String vistaOrderId) {
            this.vistaOrderId = vistaOrderId;
        }

        public void setWebchatOrderId(Object webchatOrderId) {
            this.webchatOrderId = webchatOrderId;
        }

        public void setWechatOrderId(String wechatOrderId) {
            this.wechatOrderId = wechatOrderId;
        }

        /**
         * Returns 0 until set, from the field's explicit initializer.
         */
        public int getContractConfirmStatus() {
            return contractConfirmStatus;
        }

        /**
         * Accepts any int with no check against a fixed set of states.
         */
        public void setContractConfirmStatus(int contractConfirmStatus) {
            this.contractConfirmStatus = contractConfirmStatus;
        }
    }
}
