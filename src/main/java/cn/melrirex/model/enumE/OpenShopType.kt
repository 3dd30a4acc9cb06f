/*
 * Tells opening a new shop apart from upgrading one; the label is not stored.
 */
package cn.melrirex.model.enumE

enum class OpenShopType(type:String) {
    OPEN("开店"),
    UPGRADE("升级");
}
