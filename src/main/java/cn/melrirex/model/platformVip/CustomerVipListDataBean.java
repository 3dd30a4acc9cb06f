/*
 * Holds one customer's VIP record as plain data: twenty-six private fields, every one with a
 * matching getter and setter and no other logic. It implements Serializable so instances can go
 * through Java serialization. Fields typed Object accept any value, so readers must check the
 * runtime type before use, while the int fields read 0 when never set.
 */
package cn.melrirex.model.platformVip;

import java.io.Serializable;

/**
 * @Description: 查询当前用户的vip类型和等级
 */

public class CustomerVipListDataBean implements Serializable{

    private String customerId;
    /**
     * Typed Object rather than String, so a caller reading the mobile number must check or cast
     * it; null is allowed.
     */
    private Object mobile;
    private Object realName;
    private String vipId;
    /**
     * Primitive int, so a missing value reads as 0 and cannot be told apart from a real 0.
     */
    private int vipTypeId;
    private String vipTypeName;
    private int level;
    /**
     * Kept as a raw String; no date parsing or format check happens here.
     */
    private String createDate;
    /**
     * Unlike createDate this is an Object, so its shape depends on what was stored; renewDate
     * works the same way.
     */
    private Object expiryDate;
    private Object shopId;
    private Object remarks;
    /**
     * Free-form String; nothing here limits it to known states, so comparisons must match the
     * exact text.
     */
    private String state;
    private String sourceType;
    /**
     * Despite the name, no collection type is enforced; goodsTypeList is the same.
     */
    private Object couponTypeList;
    private Object goodsTypeList;
    /**
     * Not numeric in this class; a caller doing arithmetic must convert it and handle null first.
     */
    private Object discountRatio;
    /**
     * Day count as a primitive int, 0 when unset.
     */
    private int validDay;
    private Object providerId;
    /**
     * The four start and end bounds below are untyped Objects, and no ordering between a start and
     * its end is checked.
     */
    private Object createDateStart;
    private Object createDateEnd;
    private Object expiryDateStart;
    private Object expiryDateEnd;
    private Object renewDate;
    private String cardImg;
    private String vipIdentity;
    /**
     * A String, not a boolean, so tests must compare its text.
     */
    private String isPerm;

    public String getCustomerId() {
        return customerId;
    }

    /**
     * Returns the stored Object as is; no conversion to String happens.
     */
    public Object getMobile() {
        return mobile;
    }

    public Object getRealName() {
        return realName;
    }

    public String getVipId() {
        return vipId;
    }

    public int getVipTypeId() {
        return vipTypeId;
    }

    public String getVipTypeName() {
        return vipTypeName;
    }

    public int getLevel() {
        return level;
    }

    public String getCreateDate() {
        return createDate;
    }

    public Object getExpiryDate() {
        return expiryDate;
    }

    public Object getShopId() {
        return shopId;
    }

    public Object getRemarks() {
        return remarks;
    }

    public String getState() {
        return state;
    }

    public String getSourceType() {
        return sourceType;
    }

    public Object getCouponTypeList() {
        return couponTypeList;
    }

    public Object getGoodsTypeList() {
        return goodsTypeList;
    }

    /**
     * Returns whatever was set, possibly null.
     */
    public Object getDiscountRatio() {
        return discountRatio;
    }

    public int getValidDay() {
        return validDay;
    }

    public Object getProviderId() {
        return providerId;
    }

    public Object getCreateDateStart() {
        return createDateStart;
    }

    public Object getCreateDateEnd() {
        return createDateEnd;
    }

    public Object getExpiryDateStart() {
        return expiryDateStart;
    }

    public Object getExpiryDateEnd() {
        return expiryDateEnd;
    }

    public Object getRenewDate() {
        return renewDate;
    }

    public String getCardImg() {
        return cardImg;
    }

    public String getVipIdentity() {
        return vipIdentity;
    }

    public String getIsPerm() {
        return isPerm;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setMobile(Object mobile) {
        this.mobile = mobile;
    }

    public void setRealName(Object realName) {
        this.realName = realName;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    /**
     * Takes a primitive, so null can never be stored for vipTypeId.
     */
    public void setVipTypeId(int vipTypeId) {
        this.vipTypeId = vipTypeId;
    }

    public void setVipTypeName(String vipTypeName) {
        this.vipTypeName = vipTypeName;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setExpiryDate(Object expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setShopId(Object shopId) {
        this.shopId = shopId;
    }

    public void setRemarks(Object remarks) {
        this.remarks = remarks;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setCouponTypeList(Object couponTypeList) {
        this.couponTypeList = couponTypeList;
    }

    public void setGoodsTypeList(Object goodsTypeList) {
        this.goodsTypeList = goodsTypeList;
    }

    /**
     * Accepts any object without a range or type check.
     */
    public void setDiscountRatio(Object discountRatio) {
        this.discountRatio = discountRatio;
    }

    public void setValidDay(int validDay) {
        this.validDay = validDay;
    }

    public void setProviderId(Object providerId) {
        this.providerId = providerId;
    }

    public void setCreateDateStart(Object createDateStart) {
        this.createDateStart = createDateStart;
    }

    public void setCreateDateEnd(Object createDateEnd) {
        this.createDateEnd = createDateEnd;
    }

    public void setExpiryDateStart(Object expiryDateStart) {
        this.expiryDateStart = expiryDateStart;
    }

    public void setExpiryDateEnd(Object expiryDateEnd) {
        this.expiryDateEnd = expiryDateEnd;
    }

    public void setRenewDate(Object renewDate) {
        this.renewDate = renewDate;
    }

    public void setCardImg(String cardImg) {
        this.cardImg = cardImg;
    }

    public void setVipIdentity(String vipIdentity) {
        this.vipIdentity = vipIdentity;
    }

    /**
     * Stores the value unchanged; like the other setters it does no trimming or validation.
     */
    public void setIsPerm(String isPerm) {
        this.isPerm = isPerm;
    }
}
