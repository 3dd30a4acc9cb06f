/*
 * Holds a parsed JSON response as nested immutable data classes. Each property is bound to its
 * JSON key through Gson's SerializedName annotation, so Kotlin names can change without changing
 * the wire format. The top level carries a status code, two message strings and one Data record.
 * Data nests address, customer and express objects plus lists of detail and track entries. No
 * methods exist beyond those Kotlin generates for data classes, so equals, hashCode and copy work
 * over every constructor property.
 */
package cn.melrirex.model.jd.order.refund

import com.google.gson.annotations.SerializedName

/**
 * Both message and msg are kept because each maps its own JSON key. Because code is a String, Gson
 * reads a numeric code in the JSON as its text.
 */
data class JdRefundListModel(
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
     * The data key holds a single object here, not a list. Properties typed Any (processResult,
     * processResultName, serviceFinanceDetailInfoDTOs) take whatever shape Gson finds: a number
     * becomes Double, an object a map, an array a list. Callers must check the type before use,
     * and the elements of allowOperations are equally untyped.
     */
    data class Data(
        @SerializedName("afsApplyTime")
        val afsApplyTime: String,
        @SerializedName("afsServiceId")
        val afsServiceId: Long,
        @SerializedName("afsServiceStep")
        val afsServiceStep: Int,
        @SerializedName("afsServiceStepName")
        val afsServiceStepName: String,
        @SerializedName("allowOperations")
        val allowOperations: List<Any>,
        @SerializedName("approveNotes")
        val approveNotes: String,
        @SerializedName("approvedResult")
        val approvedResult: Int,
        @SerializedName("approvedResultName")
        val approvedResultName: String,
        @SerializedName("customerExpect")
        val customerExpect: Int,
        @SerializedName("isHasInvoice")
        val isHasInvoice: Int,
        @SerializedName("isHasPackage")
        val isHasPackage: Int,
        @SerializedName("isNeedDetectionReport")
        val isNeedDetectionReport: Int,
        @SerializedName("orderId")
        val orderId: Long,
        @SerializedName("processResult")
        val processResult: Any,
        @SerializedName("processResultName")
        val processResultName: Any,
        @SerializedName("questionDesc")
        val questionDesc: String,
        @SerializedName("questionPic")
        val questionPic: String,
        @SerializedName("serviceAftersalesAddressInfoDTO")
        val serviceAftersalesAddressInfoDTO: ServiceAftersalesAddressInfoDTO,
        @SerializedName("serviceCustomerInfoDTO")
        val serviceCustomerInfoDTO: ServiceCustomerInfoDTO,
        @SerializedName("serviceDetailInfoDTOs")
        val serviceDetailInfoDTOs: List<ServiceDetailInfoDTO>,
        @SerializedName("serviceExpressInfoDTO")
        val serviceExpressInfoDTO: ServiceExpressInfoDTO,
        @SerializedName("serviceFinanceDetailInfoDTOs")
        val serviceFinanceDetailInfoDTOs: Any,
        @SerializedName("serviceTrackInfoDTOs")
        val serviceTrackInfoDTOs: List<ServiceTrackInfoDTO>
    ) {
        // All four values are kept as strings, so a numeric postCode is read as its text.
        data class ServiceAftersalesAddressInfoDTO(
            @SerializedName("address")
            val address: String,
            @SerializedName("tel")
            val tel: String,
            @SerializedName("linkMan")
            val linkMan: String,
            @SerializedName("postCode")
            val postCode: String
        )

        // customerPostcode is Any, so a numeric postcode arrives as a Double and prints as
        // 100000.0 rather than 100000, unlike the String phone fields.
        data class ServiceCustomerInfoDTO(
            @SerializedName("customerContactName")
            val customerContactName: String,
            @SerializedName("customerEmail")
            val customerEmail: String,
            @SerializedName("customerMobilePhone")
            val customerMobilePhone: String,
            @SerializedName("customerName")
            val customerName: String,
            @SerializedName("customerPin")
            val customerPin: String,
            @SerializedName("customerPostcode")
            val customerPostcode: Any,
            @SerializedName("customerTel")
            val customerTel: String
        )

        // Each entry of serviceDetailInfoDTOs. Because wareId is Int, a JSON value above
        // 2147483647 cannot be read into it, while the id fields elsewhere use Long.
        data class ServiceDetailInfoDTO(
            @SerializedName("afsDetailType")
            val afsDetailType: Int,
            @SerializedName("wareBrand")
            val wareBrand: String,
            @SerializedName("wareDescribe")
            val wareDescribe: Any,
            @SerializedName("wareId")
            val wareId: Int,
            @SerializedName("wareName")
            val wareName: String
        )

        // freightMoney is a Double, so an amount such as 0.1 is held in binary floating point, not
        // as an exact decimal. This object carries its own afsServiceId key, separate from the one
        // in Data.
        data class ServiceExpressInfoDTO(
            @SerializedName("afsServiceId")
            val afsServiceId: Long,
            @SerializedName("freightMoney")
            val freightMoney: Double,
            @SerializedName("expressCompany")
            val expressCompany: String,
            @SerializedName("deliverDate")
            val deliverDate: String,
            @SerializedName("expressCode")
            val expressCode: String
        )

        // One entry of serviceTrackInfoDTOs. createDate is kept as raw text, so sorting entries by
        // time or doing date arithmetic needs parsing by the caller.
        data class ServiceTrackInfoDTO(
            @SerializedName("afsServiceId")
            val afsServiceId: Long,
            @SerializedName("context")
            val context: String,
            @SerializedName("createDate")
            val createDate: String,
            @SerializedName("createName")
            val createName: String,
            @SerializedName("createPin")
            val createPin: String,
            @SerializedName("title")
            val title: String
        )
    }
}
