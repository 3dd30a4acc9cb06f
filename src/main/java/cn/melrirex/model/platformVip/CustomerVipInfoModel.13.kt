package cn.melrirex.model.platformVip

import com.google.gson.annotations.SerializedName

// Holder of nested data types for customer VIP information, including goods,
// goods types and stock day records.
class CustomerVipInfoModel {

    /**
     * Fields are private with no accessors, so only Gson reflection reads or writes them. The
     * nesting only groups names: no class holds a field of its nested type.
     */
    data class Data(
        @SerializedName("createDate")
        private val createDate: String,
        @SerializedName("shopId")
        private val shopId: String
    ) {
        data class CouponType(
            @SerializedName("shopId")
            private val shopId: String
        ) {
            /**
             * With no fields, Gson maps any JSON object here to an empty instance.
             */
            class Vip

            data class Goods(
                @SerializedName("goodsNo")
                private val goodsNo: String,
                @SerializedName("shopId")
                private val shopId: String,
                @SerializedName("startDate")
                private val startDate: String
            ) {
                /**
                 * Gson fills fields without running the constructor, so a key missing from the
                 * JSON leaves a non-null String as null and an Int as 0.
                 */
                data class StockDayRecord(
                    @SerializedName("disShopId")
                    val disShopId: String,
                    @SerializedName("goodsNo")
                    val goodsNo: String,
                    @SerializedName("goodsSpecId")
                    val goodsSpecId: Int,
                    @SerializedName("id")
                    val id: Int,
                    @SerializedName("lockAmountDay")
                    val lockAmountDay: Int,
                    @SerializedName("newGoodsNo")
                    val newGoodsNo: String,
                    @SerializedName("newGoodsSpecId")
                    val newGoodsSpecId: Int,
                    @SerializedName("shopId")
                    val shopId: String,
                    @SerializedName("startDate")
                    val startDate: String
                )
            }
        }

        data class GoodsType(
            @SerializedName("createDate")
            val createDate: String,
            @SerializedName("goodsPlatformTypeId")
            val goodsPlatformTypeId: Int,
            @SerializedName("goodsTypeId")
            val goodsTypeId: Int,
            @SerializedName("goodsTypeName")
            val goodsTypeName: String,
            @SerializedName("icon")
            val icon: String,
            @SerializedName("isShow")
            val isShow: String,
            @SerializedName("parentId")
            val parentId: Int,
            @SerializedName("shopId")
            val shopId: String,
            @SerializedName("sort")
            val sort: Int
        )
    }
}
