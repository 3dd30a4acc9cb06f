/*
 * Describes the JSON shape of a shop-information response so that Gson can turn it into Kotlin
 * objects. The shape is an outer envelope with three strings and one Data object, and Data carries
 * the shop's fields plus a list of ShopType entries. No logic runs here: Gson walks the JSON,
 * matches each key to the property carrying the same @SerializedName, and fills nested objects by
 * recursing into Data and ShopType. Gson builds these data classes without calling their
 * constructors, so a key absent from the JSON leaves its property null or zero even where the
 * Kotlin type is non-null. ProviderConfig and ShopDecoration follow the same annotation pattern,
 * though no property in this file uses either type.
 */
package cn.melrirex.model.info

import com.google.gson.annotations.SerializedName

/**
 * The envelope. code is a String, so a JSON number such as 200 is read by Gson's string adapter as
 * the text "200", and any check against it has to compare strings. message and msg are separate
 * keys, and each is filled only from its own key. The serialized names equal the property names,
 * so renaming a Kotlin property keeps the JSON key unchanged, while editing the annotation string
 * changes which key is read. The data-class equals and hashCode compare every constructor
 * property, including the whole nested Data object.
 */
data class ShopInfoNewModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
) {
    /**
     * The shop payload, whose numeric types decide which JSON values parse. Long and Int
     * properties take whole numbers, quoted ones included, but a fractional value such as 4.5 in
     * praiseStar or creditStar makes parsing throw. Double properties such as goodsStar accept it
     * and turn 4 into 4.0. assets is an Int while the other asset counters are Long, so an assets
     * value above 2147483647 fails rather than fitting. Properties typed Any receive Gson's
     * generic values: a number becomes a Double (3 becomes 3.0), an object a map, an array a list
     * and a string a String. servicStar (Double) and serviceStar (Int) are distinct keys read
     * independently.
     */
    data class Data(
        @SerializedName("activityAssets")
        val activityAssets: Long,
        @SerializedName("activityPoint")
        val activityPoint: Long,
        @SerializedName("advertisment1")
        val advertisment1: Any,
        @SerializedName("advertisment2")
        val advertisment2: Any,
        @SerializedName("advertisment3")
        val advertisment3: Any,
        @SerializedName("advertisment4")
        val advertisment4: Any,
        @SerializedName("afreeAssets")
        val afreeAssets: Long,
        @SerializedName("afreePoint")
        val afreePoint: Long,
        @SerializedName("afrozenAssets")
        val afrozenAssets: Long,
        @SerializedName("afrozenPoint")
        val afrozenPoint: Long,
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
        val bankCardUserName: String,
        @SerializedName("bankCardtoBankId")
        val bankCardtoBankId: String,
        @SerializedName("bankOpenName")
        val bankOpenName: String,
        @SerializedName("binfo")
        val binfo: String,
        @SerializedName("bqualification")
        val bqualification: String,
        @SerializedName("businessDeadLine")
        val businessDeadLine: Any,
        @SerializedName("businessRange")
        val businessRange: Any,
        @SerializedName("cellphone")
        val cellphone: String,
        @SerializedName("chainRatio")
        val chainRatio: Double,
        @SerializedName("checkCode")
        val checkCode: Any,
        @SerializedName("city")
        val city: String,
        @SerializedName("cloudId")
        val cloudId: String,
        @SerializedName("creditScore")
        val creditScore: Int,
        @SerializedName("creditStar")
        val creditStar: Int,
        @SerializedName("customerId")
        val customerId: String,
        @SerializedName("dealerState")
        val dealerState: String,
        @SerializedName("decorateMode")
        val decorateMode: Any,
        @SerializedName("descStar")
        val descStar: Int,
        @SerializedName("description")
        val description: String,
        @SerializedName("dimensionY")
        val dimensionY: String,
        @SerializedName("distance")
        val distance: Any,
        @SerializedName("distributionService")
        val distributionService: String,
        @SerializedName("districtId")
        val districtId: Long,
        @SerializedName("doorPhoto")
        val doorPhoto: Any,
        @SerializedName("email")
        val email: String,
        @SerializedName("endServiceTime")
        val endServiceTime: String,
        @SerializedName("expireDate")
        val expireDate: Any,
        @SerializedName("expressStar")
        val expressStar: Double,
        @SerializedName("extractCode")
        val extractCode: String,
        @SerializedName("freeAssets")
        val freeAssets: Long,
        @SerializedName("frozenAssets")
        val frozenAssets: Long,
        @SerializedName("fullDisAmount")
        val fullDisAmount: Double,
        @SerializedName("goodEvaluate")
        val goodEvaluate: Double,
        @SerializedName("goodsStar")
        val goodsStar: Double,
        @SerializedName("icregisterNo")
        val icregisterNo: Any,
        @SerializedName("idCard")
        val idCard: String,
        @SerializedName("idCardImgHold")
        val idCardImgHold: Any,
        @SerializedName("idCardImgNegative")
        val idCardImgNegative: String,
        @SerializedName("idCardImgPositive")
        val idCardImgPositive: String,
        @SerializedName("integral")
        val integral: Long,
        @SerializedName("isAss")
        val isAss: Int,
        @SerializedName("isChain")
        val isChain: String,
        @SerializedName("isIntegralShop")
        val isIntegralShop: String,
        @SerializedName("isInvoice")
        val isInvoice: Int,
        @SerializedName("isNewbiesTask")
        val isNewbiesTask: String,
        @SerializedName("isNotify")
        val isNotify: String,
        @SerializedName("isOpenFloating")
        val isOpenFloating: String,
        @SerializedName("isPension")
        val isPension: Any,
        @SerializedName("isSelected")
        val isSelected: String ,
        @SerializedName("isShare")
        val isShare: Any,
        @SerializedName("kindId")
        val kindId: Any,
        @SerializedName("leaseContract")
        val leaseContract: Any,
        @SerializedName("license")
        val license: String,
        @SerializedName("licenseName")
        val licenseName: String,
        @SerializedName("licenseNo")
        val licenseNo: String,
        @SerializedName("licenseShopName")
        val licenseShopName: String,
        @SerializedName("logo")
        val logo: String,
        @SerializedName("longitudeX")
        val longitudeX: String,
        @SerializedName("managementLicense")
        val managementLicense: Any,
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
        val payMerId: String,
        @SerializedName("paymentAssets")
        val paymentAssets: Long,
        @SerializedName("paymentPoint")
        val paymentPoint: Long,
        @SerializedName("pension")
        val pension: Long,
        @SerializedName("pensionName")
        val pensionName: String,
        @SerializedName("pensionRechargeRatio")
        val pensionRechargeRatio: Double,
        @SerializedName("permitImg")
        val permitImg: Any,
        @SerializedName("permitNo")
        val permitNo: Any,
        @SerializedName("personalQQ")
        val personalQQ: String,
        @SerializedName("point")
        val point: Long,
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
        val qrCode: String,
        @SerializedName("questionState")
        val questionState: String,
        @SerializedName("receiptorRatio")
        val receiptorRatio: Any,
        @SerializedName("recomCellphone")
        val recomCellphone: String,
        @SerializedName("recomName")
        val recomName: Any,
        @SerializedName("remark")
        val remark: Any,
        @SerializedName("salerId")
        val salerId: Any,
        @SerializedName("salerRebateRatioListApiVo")
        val salerRebateRatioListApiVo: Any,
        @SerializedName("servicStar")
        val servicStar: Double,
        @SerializedName("servicePhone1")
        val servicePhone1: String,
        @SerializedName("servicePhone2")
        val servicePhone2: Any,
        @SerializedName("serviceStar")
        val serviceStar: Int,
        @SerializedName("shareShopId")
        val shareShopId: String,
        @SerializedName("shareShopName")
        val shareShopName: Any,
        @SerializedName("shippingMode")
        val shippingMode: Any,
        @SerializedName("shopAddress")
        val shopAddress: String,
        @SerializedName("shopAround")
        val shopAround: Any,
        @SerializedName("shopBanner")
        val shopBanner: String,
        @SerializedName("shopDecoration")
        val shopDecoration: Any,
        @SerializedName("shopId")
        val shopId: String,
        @SerializedName("shopIdentity")
        val shopIdentity: String,
        @SerializedName("shopImg1")
        val shopImg1: String,
        @SerializedName("shopImg2")
        val shopImg2: String,
        @SerializedName("shopImg3")
        val shopImg3: String,
        @SerializedName("shopImg4")
        val shopImg4: String,
        @SerializedName("shopName")
        val shopName: String,
        @SerializedName("shopSign")
        val shopSign: Any,
        @SerializedName("shopTypeIdList")
        val shopTypeIdList: Any,
        @SerializedName("shopTypeList")
        val shopTypeList: List<ShopType>,
        @SerializedName("shopTypeName")
        val shopTypeName: Any,
        @SerializedName("shopZip")
        val shopZip: String,
        @SerializedName("socialCreditCode")
        val socialCreditCode: Any,
        @SerializedName("startServiceTime")
        val startServiceTime: String,
        @SerializedName("state")
        val state: Int,
        @SerializedName("supplierState")
        val supplierState: String,
        @SerializedName("synStar")
        val synStar: Double,
        @SerializedName("token")
        val token: String,
        @SerializedName("totalIncome")
        val totalIncome: Double,
        @SerializedName("typeName")
        val typeName: List<String>,
        @SerializedName("updateDate")
        val updateDate: String,
        @SerializedName("weChat")
        val weChat: String,
        @SerializedName("ystFree")
        val ystFree: Int,
        @SerializedName("yunAccountNo")
        val yunAccountNo: Any,
        @SerializedName("yunBankCardNo")
        val yunBankCardNo: String
    ) {
        // Provider settings made of names, image and pact strings, and ratio values. The ratio
        // pairs poundageRatioStart/poundageRatioEnd and
        // pensionRechargeRatio/pensionRechargeRatioMin are Doubles, so an integer JSON value such
        // as 1 arrives as 1.0. pensionCardImg2 is typed Any, unlike the two image fields beside
        // it, so a string there stays a String while a number becomes a Double. pensionName and
        // pensionRechargeRatio also appear on Data under the same keys. Each class reads only the
        // keys of the JSON object it is parsed from, so the two copies never fill each other.
        data class ProviderConfig(
            @SerializedName("balanceLogo")
            val balanceLogo: String,
            @SerializedName("balanceName")
            val balanceName: String,
            @SerializedName("customerPact")
            val customerPact: String,
            @SerializedName("insurePactA")
            val insurePactA: String,
            @SerializedName("insurePactB")
            val insurePactB: String,
            @SerializedName("pensionCardImg1")
            val pensionCardImg1: String,
            @SerializedName("pensionCardImg2")
            val pensionCardImg2: Any,
            @SerializedName("pensionCardImg3")
            val pensionCardImg3: String,
            @SerializedName("pensionName")
            val pensionName: String,
            @SerializedName("pensionRechargeRatio")
            val pensionRechargeRatio: Double,
            @SerializedName("pensionRechargeRatioMin")
            val pensionRechargeRatioMin: Double,
            @SerializedName("pointName")
            val pointName: String,
            @SerializedName("poundageRatioEnd")
            val poundageRatioEnd: Double,
            @SerializedName("poundageRatioStart")
            val poundageRatioStart: Double,
            @SerializedName("servicePact")
            val servicePact: String
        )

        // Decoration layout: three banner and bannerUrl pairs, a content text with its name, a
        // template, a goodsTypeId and a shippingMode string. Data.shopDecoration is typed Any, so
        // when ShopInfoNewModel is parsed, that JSON object comes back as Gson's generic map
        // rather than as this class. Its numbers become Doubles there, so a goodsTypeId of 12
        // shows as 12.0. A ShopDecoration instance only results when JSON is parsed with this
        // class as the target type. shippingMode is a String here, while Data.shippingMode is Any
        // and keeps whatever JSON type arrives.
        data class ShopDecoration(
            @SerializedName("aboutCompany")
            val aboutCompany: Any,
            @SerializedName("banner")
            val banner: String,
            @SerializedName("banner1")
            val banner1: String,
            @SerializedName("banner2")
            val banner2: String,
            @SerializedName("bannerUrl")
            val bannerUrl: String,
            @SerializedName("bannerUrl1")
            val bannerUrl1: String,
            @SerializedName("bannerUrl2")
            val bannerUrl2: String,
            @SerializedName("content")
            val content: String,
            @SerializedName("contentName")
            val contentName: String,
            @SerializedName("goodsTypeId")
            val goodsTypeId: Long,
            @SerializedName("shippingMode")
            val shippingMode: String,
            @SerializedName("shopId")
            val shopId: String,
            @SerializedName("template")
            val template: String
        )

        // Element type of Data.shopTypeList. Each JSON object in that array becomes one ShopType,
        // kept in array order, and an empty array yields an empty list. shopTypeId is a Long, so
        // an id of 3 reads as 3L while a fractional id such as 3.5 makes parsing throw. typeName
        // here holds a single string per type, whereas Data.typeName is a separate list of strings
        // read from its own key.
        data class ShopType(
            @SerializedName("shopTypeId")
            val shopTypeId: Long,
            @SerializedName("typeName")
            val typeName: String
        )
    }
}
