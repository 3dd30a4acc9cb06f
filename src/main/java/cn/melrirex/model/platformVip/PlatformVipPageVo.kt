package cn.melrirex.model.platformVip

import com.google.gson.annotations.SerializedName

/**
 * addressCode	收件地址编号	String
districtId	区域id	Int
name	客户名称	String
state	可用状态	String
vipKind	VIP级别	String
 */
data class PlatformVipPageVo(
    @SerializedName("addressCode")
    var addressCode: String? = null,
    @SerializedName("customerId")
    var customerId: String? = null,
    @SerializedName("districtId")
    var districtId: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("providerId")
    var providerId: String? = null,
    @SerializedName("state")
    var state: String? = null,
    @SerializedName("vipKind")
    var vipKind: String? = null
) {
}
