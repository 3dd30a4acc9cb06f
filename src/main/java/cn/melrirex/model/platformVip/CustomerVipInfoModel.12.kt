package cn.melrirex.model.platformVip

import com.google.gson.annotations.SerializedName

/**
 * Has no state of its own and only groups the nested JSON models.
 */
class CustomerVipInfoModel {
    /**
     * The fields are declared non-null, yet Gson sets them by reflection, so a key missing from
     * the JSON leaves a null that fails only when read.
     */
    data class Data(
        @SerializedName("createDate")
        val createDate: String,
        @SerializedName("shopId")
        val shopId: String,
        @SerializedName("state")
        val state: String
    ) {
        /**
         * Kotlin nested classes hold no outer reference, so nesting only scopes the names, and
         * Data has no CouponType field.
         */
        data class CouponType(
            @SerializedName("createDate")
            val createDate: String,
            @SerializedName("goodsList")
            val goodsList: List<Goods>,
            @SerializedName("shopId")
            val shopId: String,
            @SerializedName("state")
            val state: String
        ) {
            /**
             * groupId repeats the id held inside group, and nothing here keeps the two equal.
             */
            data class Goods(
                @SerializedName("createDate")
                val createDate: String,
                @SerializedName("endDate")
                val endDate: String,
                @SerializedName("goodsNo")
                val goodsNo: String,
                @SerializedName("group")
                val group: Group,
                @SerializedName("groupId")
                val groupId: Int,
                @SerializedName("shopId")
                val shopId: String,
                @SerializedName("startDate")
                val startDate: String,
                @SerializedName("state")
                val state: String
            ) {
                data class GoodsSpec(
                    @SerializedName("goodsNo")
                    val goodsNo: String,
                    @SerializedName("goodsSpecId")
                    val goodsSpecId: Int
                ) {
                    /**
                     * Dates stay as raw strings, and no parsing is done here.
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
                /**
                 * goodsList is typed List<Any>, so Gson fills it with untyped values: JSON objects
                 * arrive as maps and numbers as Double, not as Goods.
                 */
                data class Group(
                    @SerializedName("createDate")
                    val createDate: String,
                    @SerializedName("customerNum")
                    val customerNum: Int,
                    @SerializedName("endDate")
                    val endDate: String,
                    @SerializedName("goodsList")
                    val goodsList: List<Any>,
                    @SerializedName("goodsNum")
                    val goodsNum: Int,
                    @SerializedName("groupId")
                    val groupId: Int,
                    @SerializedName("groupName")
                    val groupName: String,
                    @SerializedName("shopId")
                    val shopId: String,
                    @SerializedName("startDate")
                    val startDate: String,
                    @SerializedName("state")
                    val state: String,
                    @SerializedName("validTime")
                    val validTime: Int
                )
            }
        }
    }

}
