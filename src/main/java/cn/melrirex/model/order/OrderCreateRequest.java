/*
 * Holds a single goods line for an ordinary order: goods number, quantity, spec id and pension,
 * each a plain get/set property.
 */
package cn.melrirex.model.order;

import java.io.Serializable;

//普通下单提交传参
public class OrderCreateRequest implements Serializable {
    private String goodsNo;
    private int goodsNum;
    /**
     * Primitive long fields, unlike the boxed Long used in the shop request items, so an unset
     * spec id or pension reads as 0 and null cannot be stored.
     */
    private long goodsSpecId;
    private long pension;

    public String getGoodsNo() {
        return goodsNo;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public long getGoodsSpecId() {
        return goodsSpecId;
    }

    public long getPension() {
        return pension;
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

    public void setPension(long pension) {
        this.pension = pension;
    }
}
