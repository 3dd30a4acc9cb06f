/*
 * Separates normal goods from PENSION and INTEGRAL goods; the labels are not stored.
 */
package cn.melrirex.model.enumE

enum class GoodsKind(type:String) {
    //普通商品
    NORMAL("普通商品"),
    //豆豆商品
    PENSION("豆豆商品"),
    //积分商品
    INTEGRAL("积分商品"),
}
