/*
 * Holds a response describing one activity, with its goods and its gift entries, decoded from JSON
 * by Gson and passed between Android components as a Parcelable. Gson matches each property to the
 * JSON key named in its SerializedName annotation, and Parcelize generates the parcel code for
 * each class. The top level wraps a single Data object in code, message and msg fields. Data
 * carries two lists: FullnameGoods for the goods, and GiftgoodsVo for the gifts. Each GiftgoodsVo
 * may also hold a FullnameGift and a GoodsVo.
 */
package cn.melrirex.model.function.win

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Outer envelope: code, message and msg sit beside the payload in data. Gson fills these
 * properties by reflection, not through this constructor. So a key missing from the JSON can leave
 * even a non-null property such as data null.
 */
@Parcelize
data class WinDetailsModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
) : Parcelable {
    /**
     * Activity payload. The "= null" defaults on openprizeDate and rule only take effect when this
     * class is built in Kotlin code. Every nested class must stay Parcelable, or the generated
     * parcel code cannot write these lists.
     */
    @Parcelize
    data class Data(
        @SerializedName("activityId")
        val activityId: Int,
        @SerializedName("activityName")
        val activityName: String,
        @SerializedName("listFullnameGoods")
        val listFullnameGoods: List<FullnameGoods>,
        @SerializedName("listGiftgoodsVo")
        val listGiftgoodsVo: List<GiftgoodsVo>,
        @SerializedName("openprizeDate")
        val openprizeDate: String? = null,
        @SerializedName("pictureUrl")
        val pictureUrl: String,
        @SerializedName("quota")
        val quota: Int,
        @SerializedName("repurchase")
        val repurchase: String,
        @SerializedName("rule")
        val rule: String? = null,
        @SerializedName("shopsplatformId")
        val shopsplatformId: String,
        @SerializedName("startDate")
        val startDate: String,
        @SerializedName("state")
        val state: Int,
        @SerializedName("userValidity")
        val userValidity: Int
    ) : Parcelable {
        /**
         * One goods row of the activity, with cost, price, stock and number as sent by the server.
         * goodsSpecId is a Long while the other ids are Int.
         */
        @Parcelize
        data class FullnameGoods(
            @SerializedName("activityId")
            val activityId: Int,
            @SerializedName("cost")
            val cost: Double,
            @SerializedName("goodsId")
            val goodsId: Int,
            @SerializedName("goodsImg")
            val goodsImg: String,
            @SerializedName("goodsName")
            val goodsName: String,
            @SerializedName("goodsNo")
            val goodsNo: String,
            @SerializedName("goodsSpecId")
            val goodsSpecId: Long,
            @SerializedName("norms")
            val norms: String? = null,
            @SerializedName("number")
            val number: Int,
            @SerializedName("price")
            val price: Double,
            @SerializedName("stock")
            val stock: Int
        ) : Parcelable

        /**
         * One gift row, tied to its activity through activityId. fullnameGift and goodsVo are both
         * nullable, so readers must handle an entry where either one is absent.
         */
        @Parcelize
        data class GiftgoodsVo(
            @SerializedName("activityId")
            val activityId: Int,
            @SerializedName("fullnameGift")
            val fullnameGift: FullnameGift? = null,
            @SerializedName("giftNumber")
            val giftNumber: Int,
            @SerializedName("giftPrice")
            val giftPrice: Double,
            @SerializedName("giftgoodsNo")
            val giftgoodsNo: String? = null,
            @SerializedName("giftgoodsSurpriseNo")
            val giftgoodsSurpriseNo: String? = null,
            @SerializedName("gifttotalNumber")
            val gifttotalNumber: Int,
            @SerializedName("goodsVo")
            val goodsVo: GoodsVo? = null,
            @SerializedName("id")
            val id: Int
        ) : Parcelable {
            /**
             * Gift record carried inside a gift row. Its createDate defaults to null and is the
             * only nullable property here.
             */
            @Parcelize
            data class FullnameGift(
                @SerializedName("createDate")
                val createDate: String? = null,
                @SerializedName("giftId")
                val giftId: Int,
                @SerializedName("giftName")
                val giftName: String,
                @SerializedName("giftNo")
                val giftNo: String,
                @SerializedName("giftPrice")
                val giftPrice: Double,
                @SerializedName("giftStock")
                val giftStock: Int,
                @SerializedName("pictureUrl")
                val pictureUrl: String,
                @SerializedName("shopsplatformId")
                val shopsplatformId: String
            ) : Parcelable

            /**
             * Goods summary carried inside a gift row. All of its properties are declared
             * non-null.
             */
            @Parcelize
            data class GoodsVo(
                @SerializedName("goodsAmount")
                val goodsAmount: Double,
                @SerializedName("goodsCost")
                val goodsCost: Double,
                @SerializedName("goodsImg")
                val goodsImg: String,
                @SerializedName("goodsName")
                val goodsName: String,
                @SerializedName("goodsNo")
                val goodsNo: String,
                @SerializedName("goodsStock")
                val goodsStock: Int
            ) : Parcelable
        }
    }
}
