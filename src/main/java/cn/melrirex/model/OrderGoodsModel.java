/*
 * Serializable bean for one goods line. Amounts are held as boxed Doubles, the count, integral and
 * spec id as primitives, and the text fields as Strings. Each field is read and written through a
 * plain getter and setter pair with no checks.
 */
package cn.melrirex.model;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the JVM derives one from the class shape. Adding or renaming
 * fields changes it and breaks reading of previously serialized instances.
 */
public class OrderGoodsModel implements Serializable{
    /**
     * Boxed, so it stays null until set, and unboxing a null result into a double throws
     * NullPointerException.
     */
    private Double goodsAmount;
    private Double goodsDiscount;
    private String goodsImage;
    private String goodsName;
    private String goodsNo;
    /**
     * Primitive, so an unset count reads 0, not null, and no setter rejects negative values.
     */
    private int goodsNum;
    private long goodsSpecId;
    private String goodsSpecName;
    private int integral;
    private Double pensionAmount;

    public Double getGoodsAmount() {
        return this.goodsAmount;
    }

    public Double getGoodsDiscount() {
        return this.goodsDiscount;
    }

    public String getGoodsImage() {
        return this.goodsImage;
    }

    public String getGoodsName() {
        return this.goodsName;
    }

    public String getGoodsNo() {
        return this.goodsNo;
    }

    public int getGoodsNum() {
        return this.goodsNum;
    }

    public long getGoodsSpecId() {
        return this.goodsSpecId;
    }

    public String getGoodsSpecName() {
        return this.goodsSpecName;
    }

    public int getIntegral() {
        return this.integral;
    }

    public Double getPensionAmount() {
        return this.pensionAmount;
    }

    public void setGoodsAmount(Double goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public void setGoodsDiscount(Double goodsDiscount) {
        this.goodsDiscount = goodsDiscount;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setGoodsSpecId(long goodsSpecId) {
        this.goodsSpecId = goodsSpecId;
    }

    public void setGoodsSpecName(String goodsSpecName) {
        this.goodsSpecName = goodsSpecName;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setPensionAmount(Double pensionAmount) {
        this.pensionAmount = pensionAmount;
    }
}
