/*
 * Holds one page of cart goods as plain JavaBean objects: the reply's code and message wrap a
 * Data, which pairs the selected-goods total with a Carts holder whose list keeps one X per cart
 * line. Reaching a line takes getData().getCarts().getList(), and any link in that chain is null
 * if it was never set. Unlike the Kotlin models, these fields carry no @SerializedName, so a
 * field-name mapper such as Gson matches JSON keys to the field names exactly as written.
 */
package cn.melrirex.model.shopcar;

import java.util.List;

//购物车商品分页列表
public class ShopCarListCommodityModel {

    /**
     * code and message are Strings with no default, so both are null until set.
     */
    private String code;
    private String message;
    /**
     * Null until set; getData returns this same instance, so edits made through it change this
     * object.
     */
    private Data data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * carts and totalAmount sit side by side, so totalAmount is kept as sent and is not
         * recomputed from the lines below.
         */
        private Carts carts;
        /**
         * As a primitive double, an absent value reads as 0.0 and cannot be told apart from a true
         * zero.
         */
        private double totalAmount;//选中商品总金额

        public Carts getCarts() {
            return carts;
        }

        public void setCarts(Carts carts) {
            this.carts = carts;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        /**
         * Adds one nesting level between Data and the lines, so the list sits under carts, not
         * under Data.
         */
        public static class Carts {

            private List<X> list;

            /**
             * Returns the stored list itself, not a copy, so removing lines through it changes
             * this object.
             */
            public List<X> getList() {
                return list;
            }

            /**
             * Stores the given list reference as it is, so later changes to that list show through
             * getList.
             */
            public void setList(List<X> list) {
                this.list = list;
            }

            //购物车中的一条商品
            public static class X {

                /**
                 * id is an int, while customerId, shopId and goodsNo are Strings, so these keys
                 * are not interchangeable.
                 */
                private int id;
                private String customerId;
                private String shopId;
                private String goodsNo;
                private String goodsName;
                private String goodsImg;
                private String goodsTypeId;
                /**
                 * goodsNum, goodsSpecId, integral and pension are ints, so each reads as 0 when
                 * never set.
                 */
                private int goodsNum;
                private int goodsSpecId;
                private String goodsSpecName;
                private double goodsAmount;
                private double goodsDiscount;
                /**
                 * Nothing in this class chooses between merchantPrice and goodsAmount based on the
                 * Y/N flag below; that choice is left to callers.
                 */
                private double merchantPrice;//商家价格
                private String isOpenMerchantPrice;//是否开通商家价格 Y/N
                private String isChecked;//是否选中 Y/N
                private String state;//N 为失效
                private int integral;
                private int pension;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getCustomerId() {
                    return customerId;
                }

                public void setCustomerId(String customerId) {
                    this.customerId = customerId;
                }

                public String getShopId() {
                    return shopId;
                }

                public void setShopId(String shopId) {
                    this.shopId = shopId;
                }

                public String getGoodsNo() {
                    return goodsNo;
                }

                public void setGoodsNo(String goodsNo) {
                    this.goodsNo = goodsNo;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public String getGoodsImg() {
                    return goodsImg;
                }

                public void setGoodsImg(String goodsImg) {
                    this.goodsImg = goodsImg;
                }

                public String getGoodsTypeId() {
                    return goodsTypeId;
                }

                public void setGoodsTypeId(String goodsTypeId) {
                    this.goodsTypeId = goodsTypeId;
                }

                public int getGoodsNum() {
                    return goodsNum;
                }

                public void setGoodsNum(int goodsNum) {
                    this.goodsNum = goodsNum;
                }

                public int getGoodsSpecId() {
                    return goodsSpecId;
                }

                public void setGoodsSpecId(int goodsSpecId) {
                    this.goodsSpecId = goodsSpecId;
                }

                public String getGoodsSpecName() {
                    return goodsSpecName;
                }

                public void setGoodsSpecName(String goodsSpecName) {
                    this.goodsSpecName = goodsSpecName;
                }

                public double getGoodsAmount() {
                    return goodsAmount;
                }

                public void setGoodsAmount(double goodsAmount) {
                    this.goodsAmount = goodsAmount;
                }

                public double getGoodsDiscount() {
                    return goodsDiscount;
                }

                public void setGoodsDiscount(double goodsDiscount) {
                    this.goodsDiscount = goodsDiscount;
                }

                public double getMerchantPrice() {
                    return merchantPrice;
                }

                public void setMerchantPrice(double merchantPrice) {
                    this.merchantPrice = merchantPrice;
                }

                /**
                 * Returns the raw "Y" or "N" text, not a boolean, despite the is prefix, so test
                 * it with "Y".equals(...) rather than using it as a condition.
                 */
                public String isOpenMerchantPrice() {
                    return isOpenMerchantPrice;
                }

                /**
                 * Because isOpenMerchantPrice returns a String, JavaBeans introspection does not
                 * treat it as a getter, so bean tools see openMerchantPrice as write-only;
                 * field-based mappers are unaffected.
                 */
                public void setOpenMerchantPrice(String isOpenMerchantPrice) {
                    this.isOpenMerchantPrice = isOpenMerchantPrice;
                }

                /**
                 * Works the same way as isOpenMerchantPrice: it returns String text, so compare it
                 * with "Y".
                 */
                public String isChecked() {
                    return isChecked;
                }

                /**
                 * Stores whatever text it is given; nothing here limits the value to Y or N.
                 */
                public void setChecked(String isChecked) {
                    this.isChecked = isChecked;
                }

                public String getState() {
                    return state;
                }

                public void setState(String state) {
                    this.state = state;
                }

                public int getIntegral() {
                    return integral;
                }

                public void setIntegral(int integral) {
                    this.integral = integral;
                }

                public int getPension() {
                    return pension;
                }

                public void setPension(int pension) {
                    this.pension = pension;
                }
            }
        }
    }
}
