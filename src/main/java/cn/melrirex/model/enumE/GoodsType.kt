/*
 * Separates normal goods from WIN goods; the label is not stored.
 */
package cn.melrirex.model.enumE

enum class GoodsType(type:String) {
    //普通商品
    NORMAL("普通商品"),
    WIN("全民中奖商品")
}
