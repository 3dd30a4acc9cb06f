/*
 * Holds the reply that Gson parses for one shop's details: an outer envelope of status text wraps
 * a nested Data record with the shop's profile, owner, bank, rating, balance and service fields.
 * Gson matches each JSON key to its property through @SerializedName, so a Kotlin property can be
 * renamed as long as its annotation string stays the same. Both classes are immutable data
 * classes, so a changed value means calling copy. No code here validates, converts or combines
 * fields; each value is kept exactly as Gson produced it.
 */
package cn.melrirex.model.setUpShop

import com.google.gson.annotations.SerializedName

/**
 * Neither class has a no-argument constructor, so Gson creates them without calling one, and
 * Kotlin's null checks never run: a key that is missing from the JSON or set to null leaves a
 * String or Data property null despite its declared type, and the first use of it throws. code is
 * a String, and Gson's string adapter also accepts a JSON number, so "code": 200 arrives as "200".
 * message and msg come from two separate keys and are never merged, so either one may hold text
 * while the other is null.
 */
data class LastShopInfoModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
) {
    /**
     * Each property typed Any holds whatever JSON value appears: Gson gives a LinkedTreeMap for an
     * object, an ArrayList for an array, a Double for any number, a String, a Boolean or null, so
     * a reader must check the runtime type before casting. Int properties such as assets or state
     * are read with nextInt, which accepts 3.0 or the string "3" but throws a JsonSyntaxException
     * on 3.5 and fails the whole parse. poundageRatio and totalIncome are Double and take any
     * number. The generated toString and equals cover every property listed here.
     */
    data class Data(
        @SerializedName("advertisment1")
        val advertisment1: Any,
        @SerializedName("advertisment2")
        val advertisment2: Any,
        @SerializedName("advertisment3")
        val advertisment3: Any,
        @SerializedName("advertisment4")
        val advertisment4: Any,
        @SerializedName("applyDate")
        val applyDate: String,
        @SerializedName("area")
        val area: String,
        @SerializedName("assets")
        val assets: Int,
        @SerializedName("auditDate")
        val auditDate: String,
        @SerializedName("auditor")
        val auditor: String,
        @SerializedName("authentication")
        val authentication: String,
        @SerializedName("bankCardNo")
        val bankCardNo: String,
        @SerializedName("bankCardUserName")
        val bankCardUserName: Any,
        @SerializedName("bankCardtoBankId")
        val bankCardtoBankId: Any,
        @SerializedName("bankOpenName")
        val bankOpenName: String,
        @SerializedName("binfo")
        val binfo: Any,
        @SerializedName("bqualification")
        val bqualification: Any,
        @SerializedName("businessDeadLine")
        val businessDeadLine: Any,
        @SerializedName("businessRange")
        val businessRange: Any,
        @SerializedName("cellphone")
        val cellphone: String,
        @SerializedName("checkCode")
        val checkCode: Any,
        @SerializedName("city")
        val city: String,
        @SerializedName("cloudId")
        val cloudId: String,
        @SerializedName("creditStar")
        val creditStar: Int,
        @SerializedName("customerId")
        val customerId: String,
        @SerializedName("decorateMode")
        val decorateMode: Any,
        @SerializedName("descStar")
        val descStar: Int,
        @SerializedName("description")
        val description: String,
        @SerializedName("dimensionY")
        val dimensionY: Any,
        @SerializedName("distance")
        val distance: Any,
        @SerializedName("email")
        val email: Any,
        @SerializedName("endServiceTime")
        val endServiceTime: String,
        @SerializedName("extractCode")
        val extractCode: String,
        @SerializedName("freeAssets")
        val freeAssets: Int,
        @SerializedName("frozenAssets")
        val frozenAssets: Int,
        @SerializedName("icregisterNo")
        val icregisterNo: Any,
        @SerializedName("idCard")
        val idCard: String,
        @SerializedName("idCardImgNegative")
        val idCardImgNegative: String,
        @SerializedName("idCardImgPositive")
        val idCardImgPositive: String,
        @SerializedName("integral")
        val integral: Int,
        @SerializedName("isInvoice")
        val isInvoice: Any,
        @SerializedName("isPension")
        val isPension: Any,
        @SerializedName("isShare")
        val isShare: Any,
        @SerializedName("kindId")
        val kindId: Any,
        @SerializedName("license")
        val license: Any,
        @SerializedName("licenseNo")
        val licenseNo: Any,
        @SerializedName("licenseShopName")
        val licenseShopName: Any,
        @SerializedName("logo")
        val logo: String,
        @SerializedName("longitudeX")
        val longitudeX: Any,
        @SerializedName("messageNum")
        val messageNum: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("offlineQrCode")
        val offlineQrCode: String,
        @SerializedName("onlineQrCode")
        val onlineQrCode: String,
        @SerializedName("openShopOrderNo")
        val openShopOrderNo: Any,
        @SerializedName("otherAuth")
        val otherAuth: Any,
        @SerializedName("password")
        val password: String,
        @SerializedName("payMerId")
        val payMerId: Any,
        @SerializedName("paymentAssets")
        val paymentAssets: Int,
        @SerializedName("paymentPoint")
        val paymentPoint: Int,
        @SerializedName("pension")
        val pension: Int,
        @SerializedName("pensionName")
        val pensionName: Any,
        @SerializedName("pensionRechargeRatio")
        val pensionRechargeRatio: Any,
        @SerializedName("personalQQ")
        val personalQQ: Any,
        @SerializedName("point")
        val point: Int,
        @SerializedName("poundageRatio")
        val poundageRatio: Double,
        @SerializedName("praiseStar")
        val praiseStar: Int,
        @SerializedName("providerId")
        val providerId: String,
        @SerializedName("providerName")
        val providerName: Any,
        @SerializedName("province")
        val province: String,
        @SerializedName("qrCode")
        val qrCode: Any,
        @SerializedName("recomCellphone")
        val recomCellphone: Any,
        @SerializedName("recomName")
        val recomName: Any,
        @SerializedName("remark")
        val remark: Any,
        @SerializedName("salerId")
        val salerId: Any,
        @SerializedName("servicePhone1")
        val servicePhone1: String,
        @SerializedName("servicePhone2")
        val servicePhone2: Any,
        @SerializedName("serviceStar")
        val serviceStar: Int,
        @SerializedName("shareShopId")
        val shareShopId: Any,
        @SerializedName("shippingMode")
        val shippingMode: Any,
        @SerializedName("shopAddress")
        val shopAddress: String,
        @SerializedName("shopAround")
        val shopAround: Any,
        @SerializedName("shopBanner")
        val shopBanner: Any,
        @SerializedName("shopDecoration")
        val shopDecoration: Any,
        @SerializedName("shopId")
        val shopId: String,
        @SerializedName("shopIdentity")
        val shopIdentity: String,
        @SerializedName("shopImg1")
        val shopImg1: Any,
        @SerializedName("shopImg2")
        val shopImg2: Any,
        @SerializedName("shopImg3")
        val shopImg3: Any,
        @SerializedName("shopImg4")
        val shopImg4: Any,
        @SerializedName("shopKind")
        val shopKind: String,
        @SerializedName("shopName")
        val shopName: String,
        @SerializedName("shopSign")
        val shopSign: Any,
        @SerializedName("shopTypeList")
        val shopTypeList: Any,
        @SerializedName("shopZip")
        val shopZip: String,
        @SerializedName("socialCreditCode")
        val socialCreditCode: Any,
        @SerializedName("startServiceTime")
        val startServiceTime: String,
        @SerializedName("state")
        val state: Int,
        @SerializedName("token")
        val token: String,
        @SerializedName("totalIncome")
        val totalIncome: Double,
        @SerializedName("updateDate")
        val updateDate: String,
        @SerializedName("yunAccountNo")
        val yunAccountNo: Any,
        @SerializedName("yunBankCardNo")
        val yunBankCardNo: Any
    )
}
