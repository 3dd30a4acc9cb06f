/*
 * Mutable value holder in which each field has a plain getter and setter, with no checks and no
 * field computed from another. Until a setter runs, the numeric fields read as 0 and the String
 * fields as null.
 */
package cn.melrirex.model.coupon;

public class CouponAvailableVo {
  /**
   * Stored as a double, so a value such as 0.1 is held only approximately; this class never rounds
   * it.
   */
  private double discount;

  private String goodsNo;

  private int goodsNum;

  private long goodsSpecId;

  /**
   * A String here, while GoodsListModel.DataBean.ListBean keeps goodsTypeId as a long, so moving a
   * value between the two needs an explicit conversion that can fail on non-numeric text.
   */
  private String goodsTypeId;

  private long pension;

  private String shopId;

  private long stockGoodsSpecId;

  public double getDiscount() {
    return this.discount;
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

  public String getGoodsTypeId() {
    return this.goodsTypeId;
  }

  public long getPension() {
    return this.pension;
  }

  public String getShopId() {
    return this.shopId;
  }

  public long getStockGoodsSpecId() {
    return this.stockGoodsSpecId;
  }

  public void setDiscount(double discount) {
    this.discount = discount;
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

  public void setGoodsTypeId(String goodsTypeId) {
    this.goodsTypeId = goodsTypeId;
  }

  public void setPension(long pension) {
    this.pension = pension;
  }

  public void setShopId(String shopId) {
    this.shopId = shopId;
  }

  public void setStockGoodsSpecId(long stockGoodsSpecId) {
    this.stockGoodsSpecId = stockGoodsSpecId;
  }
}
