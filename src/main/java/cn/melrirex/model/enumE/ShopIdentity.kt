/*
 * Names the three shop identities PERSONAL, ENTITY and VIRTUAL; the labels are not stored.
 */
package cn.melrirex.model.enumE

/**
 * @description: 店铺身份
 */
enum class ShopIdentity(type:String) {
    PERSONAL("创业宝"),
    ENTITY("实业宝"),
    VIRTUAL("网商宝");
}
