package cn.melrirex.model.enumE

/**
 * type is a readable property holding the identity label; valueOf() uses the name.
 */
enum class IdentityType(val type: String) {
    /**服务商*/
    PROVIDER("服务商"),
    /**销售商*/
    SALER("销售商"),
    /**店铺*/
    SHOP("店铺"),
    /**客户*/
    CUSTOMER("客户"),
}
