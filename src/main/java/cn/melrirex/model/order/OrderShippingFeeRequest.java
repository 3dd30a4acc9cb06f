/*
 * Carries one goods number and quantity for a shipping-fee query, and is Serializable.
 */
package cn.melrirex.model.order;

import java.io.Serializable;

//查询运费传参类
public class OrderShippingFeeRequest implements Serializable {

    private String goodsNo;
    private int goodsNum;

    /**
     * The only constructor takes both values, so no instance exists without them, though the
     * setters can change either later.
     */
    public OrderShippingFeeRequest(String goodsNo, int goodsNum) {
        this.goodsNo = goodsNo;
        this.goodsNum = goodsNum;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }
}
