/*
 * Carries optional filter values that Gson maps to JSON keys spelled like the property names; each
 * field defaults to null, so an empty instance can be filled in step by step.
 */
package cn.melrirex.model.receiptor

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable var, so keys missing from parsed JSON stay null, and Gson's default
 * settings leave null fields out when serializing.
 */
data class ReceiptorListVo(
    //代下级消费收款-所属代理商
    @field:SerializedName("agencyState")
    var agencyState: String? = null,
    //客户id
    @field:SerializedName("customerId")
    var customerId: String? = null,
    //注册截止日期
    @field:SerializedName("districtDateEnd")
    var districtDateEnd: String? = null,
    //注册开始时间
    @field:SerializedName("districtDateStart")
    var districtDateStart: String? = null,
    //客户注册所在区划ID
    @field:SerializedName("districtId")
    var districtId: Long? = null,
    @field:SerializedName("districtName")
    var districtName: String? = null,
    //代下级消费收款-所属代理商标志
    @field:SerializedName("isAgency")
    var isAgency: String? = null,

    //服务商ID
    @field:SerializedName("providerId")
    var providerId: String? = null,
    //搜索类型
    @field:SerializedName("searchType")
    var searchType: String? = null,
    //是否支持下级平台的下级机构
    @field:SerializedName("state")
    var state: String? = null
)
