package cn.melrirex.model.platformVip

import com.google.gson.annotations.SerializedName

/**
districtDateEnd	代理到期时间	String
districtDateStart	代理开始时间	String
districtId	区域id	Long
districtName	区域名称	String
isAgency	是否代理	String
 */
data class DistrictListVo(
    @SerializedName("agencyState")
    var agencyState: String? = null,
    @SerializedName("customerId")
    var customerId: String? = null,
    @SerializedName("districtDateEnd")
    var districtDateEnd: String? = null,
    @SerializedName("districtDateStart")
    var districtDateStart: String? = null,
    @SerializedName("districtId")
    var districtId: Long? = null,
    @SerializedName("districtName")
    var districtName: String? = null,
    @SerializedName("isAgency")
    var isAgency: String? = null,
    @SerializedName("providerId")
    var providerId: String? = null,
    @SerializedName("searchType")
    var searchType: String? = null,
    @SerializedName("state")
    var state: String? = null
) {
}
