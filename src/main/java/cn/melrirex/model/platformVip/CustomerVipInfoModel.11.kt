package cn.melrirex.model.platformVip

import com.google.gson.annotations.SerializedName

/**
 * The wire envelope carries functionId and msg, and the payload sits in content. A response
 * without content still parses, but leaves content null.
 */
data class CustomerVipInfoModel constructor(val functionId: String, val msg: String, val content: Data) {
    /**
     * Gson fills these fields by reflection without running this constructor, so a key missing
     * from the JSON leaves its field null even where the Kotlin type is non-null. The private
     * fields can be read only inside this class, though equals, hashCode and toString still use
     * them. couponTypes is nullable at both the list and the element level, so callers must handle
     * a null list and null entries.
     */
    data class Data constructor(
        @SerializedName("couponTypeAll") val couponTypeAll: Int,
        @SerializedName("couponTypes") val couponTypes: List<CouponType?>?,
        @SerializedName("customerId") private val customerId: Int,
        @SerializedName("customerImg") private val customerImg: String,
        @SerializedName("customerType") private val customerType: String,
        @SerializedName("isForever") private val isForever: Boolean,
        @SerializedName("isLogin") private val isLogin: Boolean,
        @SerializedName("levelFunctionInfos") private val levelFunctionInfos: String,
        @SerializedName("mobile") private val mobile: String,
        @SerializedName("name") private val name: String,
        @SerializedName("newCustomerOperation") private val newCustomerOperation: Int,
        @SerializedName("retailMaxPer") private val retailMaxPer: Double,
        @SerializedName("tokenName") val tokenName: String,
        @SerializedName("tokenValue") val tokenValue: String,
        @SerializedName("vipState") val vipState: String,
        @SerializedName("vipLevelId") private val vipLevelId: Int,
        @SerializedName("vipLevel") private val vipLevel: String,
        @SerializedName("vipLevelType") private val vipLevelType: String,
        @SerializedName("vipCreditTotal") private val vipCreditTotal: Double
    ) {
        /**
         * Only couponTypeId is read from each coupon type entry.
         */
        data class CouponType constructor(@SerializedName("couponTypeId") private val couponTypeId: Int) {
            /**
             * Integer amount fields reject fractional JSON numbers, such as 9.9, and fail the
             * whole parse. Nesting here only scopes the name: CouponType has no property of this
             * type, so parsing a CouponType fills only couponTypeId.
             */
            data class Goods(
                @SerializedName("amount") private val amount: Int,
                @SerializedName("applyState") private val applyState: String,
                @SerializedName("barCodeNo") private val barCodeNo: String,
                @SerializedName("couponTypeId") private val couponTypeId: Int,
                @SerializedName("disAmount") private val disAmount: Int,
                @SerializedName("freeAmount") private val freeAmount: Int,
                @SerializedName("fullReduceId") private val fullReduceId: Int,
                @SerializedName("getRebate") private val getRebate: Int,
                @SerializedName("goodsGroupAmount") private val goodsGroupAmount: Int,
                @SerializedName("goodsNo") private val goodsNo: String,
                @SerializedName("goodsVipAmount") private val goodsVipAmount: Int,
                @SerializedName("integralAmount") private val integralAmount: Int,
                @SerializedName("maxStockNum") private val maxStockNum: Int,
                @SerializedName("pensionAmount") private val pensionAmount: Int,
                @SerializedName("retailAmount") private val retailAmount: Int,
                @SerializedName("stockCreditPre") private val stockCreditPre: Int,
                @SerializedName("stockDayRecord") private val stockDayRecord: StockDayRecord,
                @SerializedName("stockNum") private val stockNum: Int
            ) {
                /**
                 * Unlike Goods, every field here is public for reading. The same rule applies to
                 * integers: a fractional value in any Int field fails the parse.
                 */
                data class GoodsSpec(
                    @SerializedName("amount") val amount: Int,
                    @SerializedName("applyState") val applyState: String,
                    @SerializedName("barCodeNo") val barCodeNo: String,
                    @SerializedName("couponTypeId") val couponTypeId: Int,
                    @SerializedName("disAmount") val disAmount: Int,
                    @SerializedName("freeAmount") val freeAmount: Int,
                    @SerializedName("fullReduceId") val fullReduceId: Int,
                    @SerializedName("getRebate") val getRebate: Int,
                    @SerializedName("goodsGroupAmount") val goodsGroupAmount: Int,
                    @SerializedName("goodsNo") val goodsNo: String,
                    @SerializedName("goodsSpecAmount") val goodsSpecAmount: Int,
                    @SerializedName("goodsSpecCost") val goodsSpecCost: Int,
                    @SerializedName("goodsSpecDiscount") val goodsSpecDiscount: Int,
                    @SerializedName("goodsSpecId") val goodsSpecId: Int,
                    @SerializedName("goodsSpecName") val goodsSpecName: String,
                    @SerializedName("goodsSpecName2") val goodsSpecName2: String,
                    @SerializedName("goodsSpecSaleNum") val goodsSpecSaleNum: Int,
                    @SerializedName("goodsSpecStock") val goodsSpecStock: Int,
                    @SerializedName("goodsVipAmount") val goodsVipAmount: Int,
                    @SerializedName("integralAmount") val integralAmount: Int,
                    @SerializedName("maxShopping") val maxShopping: Int,
                    @SerializedName("maxStockNum") val maxStockNum: Int,
                    @SerializedName("minShopping") val minShopping: Int,
                    @SerializedName("pensionAmount") val pensionAmount: Int,
                    @SerializedName("retailAmount") val retailAmount: Int,
                    @SerializedName("stockCreditPre") val stockCreditPre: Int,
                    @SerializedName("stockDayRecord") val stockDayRecord: StockDayRecord,
                    @SerializedName("stockGoodsSpecId") val stockGoodsSpecId: Int,
                    @SerializedName("stockNum") val stockNum: Int,
                    @SerializedName("supplyAmount") val supplyAmount: Int
                )
            }
        }
    }
}
