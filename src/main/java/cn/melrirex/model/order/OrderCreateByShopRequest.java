/*
 * Carries the parameters of a shop order: order type, shop, three coupon identifiers, a shipping
 * fee and a list of OrderGoodsListBean items. Each item describes one goods line with its
 * quantity, spec, amounts, discounts, integral and pension values. Both the request and its nested
 * item class implement Serializable, so every field type, and the list implementation passed in,
 * must stay serializable. All members are plain getters and setters with no computation, so any
 * totals or discounts derived from the items are worked out by the code that reads them.
 */
package cn.melrirex.model.order;

import java.io.Serializable;
import java.util.List;

//商户下单传参类
public class OrderCreateByShopRequest implements Serializable {
    private String orderType;
    private String shopId;
    private String couponId;
    private String  providerCouponId;
    /**
     * This is the order-level full-reduce coupon. Each item also has its own fullReduceCouponId,
     * and the two are separate fields that nothing here keeps in step.
     */
    private String  fullReduceCouponId;
    /**
     * The passed list reference is stored as is, so later changes to that list are visible through
     * getOrderGoodsList.
     */
    private List<OrderGoodsListBean> orderGoodsList;
    /**
     * A boxed Double, so an unset shipping fee reads as null, and unboxing it directly would throw
     * a NullPointerException.
     */
    private Double shippingFee;


    /**
     * Static nested class, so items can be built without an enclosing request and then placed in
     * the request's list.
     */
    public static class OrderGoodsListBean implements Serializable {
        private String fullReduceCouponId;
        /**
         * A boxed Long, while the matching pensionAmount is a primitive double, so pension may be
         * null but pensionAmount defaults to 0.
         */
        private Long pension;

        private String goodsNo;
        /**
         * A primitive int, so a quantity that was never set reads as 0, not null, and negative
         * values are accepted unchanged.
         */
        private int goodsNum;

        private Long goodsSpecId;


        private Long fullReduceId;
        private Double goodsAmount;//商品金额
        /**
         * Backs two accessor pairs: getDiscount/setDiscount and getGoodsDiscount/setGoodsDiscount
         * both read and write this one field, so a value set through either name is returned by
         * both.
         */
        private Double discount;//折扣金额
        private String goodsImage ;//商品图片
        private String goodsKind ;//商品分类
        private String goodsName ;//商品标题
        private String goodsSpecName ;//商品规格
        /**
         * The primitive fields goodsSpecDiscount, pensionAmount, integralAmount and integral
         * default to 0 when unset, whereas the boxed goodsAmount, discount and merchantPrice
         * default to null.
         */
        private double goodsSpecDiscount;//规格折扣
        private String goodsTypeId ;//商品分类id
        private String isOpenMerchantPrice ;//是否开通商家价格
        private String orderGoodsId ; //订单商品号
        private String orderNo ; //订单号
        private double pensionAmount ; //pension 费用
        private double integralAmount ;
        private int integral ;
        private Double merchantPrice;//商家价格


        public Double getDiscount() {
            return discount;
        }

        public String getFullReduceCouponId() {
            return fullReduceCouponId;
        }

        public Long getFullReduceId() {
            return fullReduceId;
        }

        public Double getGoodsAmount() {
            return goodsAmount;
        }

        /**
         * An alias for getDiscount that returns the same discount field, so after setDiscount(2.5)
         * this also returns 2.5.
         */
        public Double getGoodsDiscount() {
            return discount;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public String getGoodsKind() {
            return goodsKind;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsNo() {
            return goodsNo;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public double getGoodsSpecDiscount() {
            return goodsSpecDiscount;
        }

        public Long getGoodsSpecId() {
            return goodsSpecId;
        }

        public String getGoodsSpecName() {
            return goodsSpecName;
        }

        public String getGoodsTypeId() {
            return goodsTypeId;
        }

        public int getIntegral() {
            return integral;
        }

        public double getIntegralAmount() {
            return integralAmount;
        }

        public String getIsOpenMerchantPrice() {
            return isOpenMerchantPrice;
        }

        public Double getMerchantPrice() {
            return merchantPrice;
        }

        public String getOrderGoodsId() {
            return orderGoodsId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public Long getPension() {
            return pension;
        }

        public double getPensionAmount() {
            return pensionAmount;
        }

        public void setDiscount(Double discount) {
            this.discount = discount;
        }

        public void setFullReduceCouponId(String fullReduceCouponId) {
            this.fullReduceCouponId = fullReduceCouponId;
        }

        public void setFullReduceId(Long fullReduceId) {
            this.fullReduceId = fullReduceId;
        }

        public void setGoodsAmount(Double goodsAmount) {
            this.goodsAmount = goodsAmount;
        }

        /**
         * Writes the shared discount field and replaces any value set earlier through setDiscount,
         * so whichever of the two setters is called last wins.
         */
        public void setGoodsDiscount(Double goodsDiscount) {
            this.discount = goodsDiscount;
        }

        public void setGoodsImage(String goodsImage) {
            this.goodsImage = goodsImage;
        }

        public void setGoodsKind(String goodsKind) {
            this.goodsKind = goodsKind;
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

        public void setGoodsSpecDiscount(double goodsSpecDiscount) {
            this.goodsSpecDiscount = goodsSpecDiscount;
        }

        public void setGoodsSpecId(Long goodsSpecId) {
            this.goodsSpecId = goodsSpecId;
        }

        public void setGoodsSpecName(String goodsSpecName) {
            this.goodsSpecName = goodsSpecName;
        }

        public void setGoodsTypeId(String goodsTypeId) {
            this.goodsTypeId = goodsTypeId;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public void setIntegralAmount(double integralAmount) {
            this.integralAmount = integralAmount;
        }

        public void setIsOpenMerchantPrice(String isOpenMerchantPrice) {
            this.isOpenMerchantPrice = isOpenMerchantPrice;
        }

        public void setMerchantPrice(Double merchantPrice) {
            this.merchantPrice = merchantPrice;
        }

        public void setOrderGoodsId(String orderGoodsId) {
            this.orderGoodsId = orderGoodsId;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPension(Long pension) {
            this.pension = pension;
        }

        public void setPensionAmount(double pensionAmount) {
            this.pensionAmount = pensionAmount;
        }
    }

    public String getCouponId() {
        return couponId;
    }

    public String getFullReduceCouponId() {
        return fullReduceCouponId;
    }

    public List<OrderGoodsListBean> getOrderGoodsList() {
        return orderGoodsList;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getProviderCouponId() {
        return providerCouponId;
    }

    public Double getShippingFee() {
        return shippingFee;
    }

    public String getShopId() {
        return shopId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setFullReduceCouponId(String fullReduceCouponId) {
        this.fullReduceCouponId = fullReduceCouponId;
    }

    public void setOrderGoodsList(List<OrderGoodsListBean> orderGoodsList) {
        this.orderGoodsList = orderGoodsList;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setProviderCouponId(String providerCouponId) {
        this.providerCouponId = providerCouponId;
    }

    public void setShippingFee(Double shippingFee) {
        this.shippingFee = shippingFee;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
