/*
 * Declares the Gson-mapped shape of one JSON response: a top-level envelope, a paging block, and
 * the records in that block's list. Gson fills CollectBusinessListModel, then its nested Data,
 * then one X per element of the "list" array. Each property's @SerializedName string is the exact
 * JSON key it is read from and written to, so renaming a Kotlin property is safe but editing an
 * annotation string changes the wire format. No method here runs logic; the classes only carry
 * parsed values.
 */
package cn.melrirex.model.info

import com.google.gson.annotations.SerializedName

/**
 * Envelope read first by Gson; code, message and msg are kept as separate strings exactly as sent,
 * and data holds the paging block. Being a data class, equals, hashCode, toString and copy cover
 * all four properties, including the whole nested tree. Gson normally builds these objects without
 * calling the Kotlin constructor, so the non-null declarations are not enforced. A key missing
 * from the JSON, or sent as null, leaves the property null at runtime, and reading it then throws
 * a NullPointerException in Kotlin code.
 */
data class CollectBusinessListModel(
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
         * Nested, non-inner class, referenced as CollectBusinessListModel.Data, which lets Gson
         * instantiate it without an outer instance. Holds the paging counters and flags exactly as
         * the JSON reports them. Nothing here checks that they agree with each other; for example,
         * list.size is not compared with size, nor hasNextPage with pageNum and pages. Every
         * counter is an Int, so a JSON value with a fractional part, such as 2.5 for pageNum,
         * makes Gson fail the whole parse rather than round it. The list and navigatepageNums
         * arrays keep their JSON order.
         */
        data class Data(
                @SerializedName("endRow")
                val endRow: Int,
                @SerializedName("firstPage")
                val firstPage: Int,
                @SerializedName("hasNextPage")
                val hasNextPage: Boolean,
                @SerializedName("hasPreviousPage")
                val hasPreviousPage: Boolean,
                @SerializedName("isFirstPage")
                val isFirstPage: Boolean,
                @SerializedName("isLastPage")
                val isLastPage: Boolean,
                @SerializedName("lastPage")
                val lastPage: Int,
                @SerializedName("list")
                val list: List<X>,
                @SerializedName("navigateFirstPage")
                val navigateFirstPage: Int,
                @SerializedName("navigateLastPage")
                val navigateLastPage: Int,
                @SerializedName("navigatePages")
                val navigatePages: Int,
                @SerializedName("navigatepageNums")
                val navigatepageNums: List<Int>,
                @SerializedName("nextPage")
                val nextPage: Int,
                @SerializedName("pageNum")
                val pageNum: Int,
                @SerializedName("pageSize")
                val pageSize: Int,
                @SerializedName("pages")
                val pages: Int,
                @SerializedName("prePage")
                val prePage: Int,
                @SerializedName("size")
                val size: Int,
                @SerializedName("startRow")
                val startRow: Int,
                @SerializedName("total")
                val total: Int
        ) {
                // One record from the "list" array. Properties typed Any take whatever JSON value
                // arrives. Gson turns an object into a LinkedTreeMap, an array into an ArrayList,
                // any number into a Double, and a string or boolean into String or Boolean.
                // Callers must therefore cast at runtime: an id sent as 3 reads back as 3.0.
                // Int-typed counters such as assets, point or state reject fractional JSON numbers
                // and fail the parse. poundageRatio, receiptorRatio and totalIncome are Double and
                // accept either form. Date and time fields stay as the raw strings sent, with no
                // parsing here.
                data class X(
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
                        @SerializedName("checkCode")
                        val checkCode: String,
                        @SerializedName("city")
                        val city: String,
                        @SerializedName("cloudId")
                        val cloudId: String,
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
                        val distance: Int,
                        @SerializedName("districtId")
                        val districtId: Any,
                        @SerializedName("email")
                        val email: String,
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
                        val isInvoice: Int,
                        @SerializedName("isPension")
                        val isPension: Any,
                        @SerializedName("isShare")
                        val isShare: Int,
                        @SerializedName("kindId")
                        val kindId: Any,
                        @SerializedName("license")
                        val license: String,
                        @SerializedName("licenseNo")
                        val licenseNo: Any,
                        @SerializedName("licenseShopName")
                        val licenseShopName: String,
                        @SerializedName("logo")
                        val logo: String,
                        @SerializedName("longitudeX")
                        val longitudeX: String,
                        @SerializedName("messageNum")
                        val messageNum: Int,
                        @SerializedName("name")
                        val name: String,
                        @SerializedName("offlineQrCode")
                        val offlineQrCode: String,
                        @SerializedName("onlineQrCode")
                        val onlineQrCode: String,
                        @SerializedName("openShopOrderNo")
                        val openShopOrderNo: String,
                        @SerializedName("otherAuth")
                        val otherAuth: Any,
                        @SerializedName("password")
                        val password: String,
                        @SerializedName("payMerId")
                        val payMerId: String,
                        @SerializedName("paymentAssets")
                        val paymentAssets: Int,
                        @SerializedName("paymentPoint")
                        val paymentPoint: Int,
                        @SerializedName("pension")
                        val pension: Int,
                        @SerializedName("pensionName")
                        val pensionName: String,
                        @SerializedName("pensionRechargeRatio")
                        val pensionRechargeRatio: Any,
                        @SerializedName("personalQQ")
                        val personalQQ: String,
                        @SerializedName("point")
                        val point: Int,
                        @SerializedName("poundageRatio")
                        val poundageRatio: Double,
                        @SerializedName("praiseStar")
                        val praiseStar: Int,
                        @SerializedName("providerId")
                        val providerId: String,
                        @SerializedName("providerName")
                        val providerName: String,
                        @SerializedName("province")
                        val province: String,
                        @SerializedName("qrCode")
                        val qrCode: String,
                        @SerializedName("receiptorRatio")
                        val receiptorRatio: Double,
                        @SerializedName("recomCellphone")
                        val recomCellphone: String,
                        @SerializedName("recomName")
                        val recomName: String,
                        @SerializedName("remark")
                        val remark: Any,
                        @SerializedName("salerId")
                        val salerId: Any,
                        @SerializedName("servicePhone1")
                        val servicePhone1: String,
                        @SerializedName("servicePhone2")
                        val servicePhone2: String,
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
                        @SerializedName("supplierState")
                        val supplierState: String,
                        @SerializedName("token")
                        val token: String,
                        @SerializedName("totalIncome")
                        val totalIncome: Double,
                        @SerializedName("updateDate")
                        val updateDate: String,
                        @SerializedName("yunAccountNo")
                        val yunAccountNo: Any,
                        @SerializedName("yunBankCardNo")
                        val yunBankCardNo: String
                )
        }
}
