/*
 * Names which shop or account field is being edited, with no labels attached.
 */
package cn.melrirex.model.enumE

//修改项名称
enum class ShopInfoType {
    SHOP_NAME, SHOP_DESC, SHOP_TELE, SHOP_ZIP, LOGIN_NAME, NICKNAME
}
