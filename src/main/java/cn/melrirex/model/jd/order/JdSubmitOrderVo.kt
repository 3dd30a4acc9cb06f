/*
 * Defines the JSON body for submitting an order, mapped field by field with Gson. The top-level
 * class holds the order's flat fields and a list of Sku lines, and each Sku may hold its own list
 * of Yanbao entries. Every property is a nullable var that defaults to null, so the class has a
 * no-argument constructor and callers can set fields one at a time before serializing. Each
 * @SerializedName fixes the JSON key, so a property can be renamed without changing what is sent.
 */
package cn.melrirex.model.jd.order

import com.google.gson.annotations.SerializedName

/**
 * Gson skips null fields by default, so any property left unset is left out of the JSON instead of
 * being sent as null. The keys must match the wire names exactly, including spellings such as
 * "invoiceProvice". The generated equals, hashCode and copy cover all of these constructor
 * properties.
 */
data class JdSubmitOrderVo(
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("city")
    var city: Int? = null,
    @SerializedName("companyName")
    var companyName: String? = null,
    @SerializedName("county")
    var county: Int? = null,
    @SerializedName("cycleCalendar")
    var cycleCalendar: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("installDate")
    var installDate: Int? = null,
    @SerializedName("invoiceAddress")
    var invoiceAddress: String? = null,
    @SerializedName("invoiceCity")
    var invoiceCity: Int? = null,
    @SerializedName("invoiceContent")
    var invoiceContent: Int? = null,
    @SerializedName("invoiceCounty")
    var invoiceCounty: Int? = null,
    @SerializedName("invoiceName")
    var invoiceName: String? = null,
    @SerializedName("invoicePhone")
    var invoicePhone: String? = null,
    @SerializedName("invoiceProvice")
    var invoiceProvice: Int? = null,
    @SerializedName("invoiceState")
    var invoiceState: Int? = null,
    @SerializedName("invoiceType")
    var invoiceType: Int? = null,
    @SerializedName("isUseBalance")
    var isUseBalance: Int? = null,
    @SerializedName("mobile")
    var mobile: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("needInstall")
    var needInstall: Boolean? = null,
    @SerializedName("payDetails")
    var payDetails: String? = null,
    @SerializedName("paymentType")
    var paymentType: Int? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("poNo")
    var poNo: String? = null,
    @SerializedName("promiseDate")
    var promiseDate: String? = null,
    @SerializedName("promiseTimeRange")
    var promiseTimeRange: String? = null,
    @SerializedName("promiseTimeRangeCode")
    var promiseTimeRangeCode: Int? = null,
    @SerializedName("province")
    var province: Int? = null,
    @SerializedName("regAddr")
    var regAddr: String? = null,
    @SerializedName("regBank")
    var regBank: String? = null,
    @SerializedName("regBankAccount")
    var regBankAccount: String? = null,
    @SerializedName("regCode")
    var regCode: String? = null,
    @SerializedName("regCompanyName")
    var regCompanyName: String? = null,
    @SerializedName("regPhone")
    var regPhone: String? = null,
    @SerializedName("remark")
    var remark: String? = null,
    @SerializedName("reservedDateStr")
    var reservedDateStr: String? = null,
    @SerializedName("reservedTimeRange")
    var reservedTimeRange: String? = null,
    @SerializedName("reservingDate")
    var reservingDate: Int? = null,
    @SerializedName("selectedInvoiceTitle")
    var selectedInvoiceTitle: Int? = null,
    @SerializedName("sku")
    var sku: List<Sku>? = null,
    @SerializedName("submitState")
    var submitState: Int? = null,
    @SerializedName("thdPurchaserAccount")
    var thdPurchaserAccount: String? = null,
    @SerializedName("thdPurchaserName")
    var thdPurchaserName: String? = null,
    @SerializedName("thdPurchaserPhone")
    var thdPurchaserPhone: String? = null,
    @SerializedName("thirdOrder")
    var thirdOrder: String? = null,
    @SerializedName("token")
    var token: String? = null,
    @SerializedName("town")
    var town: Int? = null,
    @SerializedName("validHolidayVocation")
    var validHolidayVocation: Boolean? = null,
    @SerializedName("zip")
    var zip: String? = null
) {
    // One entry of the sku list. skuId is a Long here, while num and price are Int. An id above
    // Int.MAX_VALUE fits in this class but would not fit in a Yanbao skuId.
    data class Sku(
        @SerializedName("bneedGift")
        var bneedGift: Boolean? = null,
        @SerializedName("num")
        var num: Int? = null,
        @SerializedName("price")
        var price: Int? = null,
        @SerializedName("skuId")
        var skuId: Long? = null,
        @SerializedName("yanbao")
        var yanbao: List<Yanbao>? = null
    ) {
        /**
         * Holds only an Int skuId. A null yanbao list is left out of the JSON, while an empty list
         * is sent as [].
         */
        data class Yanbao(
            @SerializedName("skuId")
            var skuId: Int? = null
        )
    }
}
