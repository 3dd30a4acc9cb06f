/*
 * Holds a name and two price strings as Gson-mapped fields, all nullable, mutable and null by
 * default.
 */
package cn.melrirex.model.jd.goods

import com.google.gson.annotations.SerializedName

data class JdSearchGoodsVo(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("priceAsc")
    var priceAsc: String? = null,
    @SerializedName("priceDesc")
    var priceDesc: String? = null
)
