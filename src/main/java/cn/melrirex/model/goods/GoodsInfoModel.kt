/*
 * Maps one JSON response about a single goods item into nested immutable Kotlin data classes
 * through Gson. The outer model carries the response status fields and a Data object. Data holds
 * the item's prices, images, flags and counts, plus one Group and a list of GoodsSpec entries.
 * Gson fills every property by its @SerializedName key, so renaming a Kotlin property leaves the
 * JSON mapping unchanged, while changing an annotation string changes which key is read.
 */
package cn.melrirex.model.goods

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this class without calling the constructor, so a key absent from the JSON leaves a
 * reference property null or a numeric one zero, despite the non-null Kotlin types. Code reading
 * code, message or msg should allow for that. The message and msg keys are read as two separate
 * properties.
 */
data class GoodsInfoModel(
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
     * Money-like fields are Double and counts and stock are Int, while flag fields such as isBest
     * or isShelf are held as Strings, not Booleans. goodsTips is Any, so Gson keeps whatever JSON
     * shape arrives: a map, list, string, Boolean or Double. An Int field given a fractional
     * number such as 2.5 makes Gson throw during parsing.
     */
    data class Data(
        @SerializedName("describeImg1")
        val describeImg1: String,
        @SerializedName("describeImg2")
        val describeImg2: String,
        @SerializedName("describeImg3")
        val describeImg3: String,
        @SerializedName("disAmount")
        val disAmount: Double,
        @SerializedName("fullReduceId")
        val fullReduceId: Long,
        @SerializedName("goodsAmount")
        val goodsAmount: Double,
        @SerializedName("goodsDescribe")
        val goodsDescribe: String,
        @SerializedName("goodsDiscount")
        val goodsDiscount: Double,
        @SerializedName("goodsGroupAmount")
        val goodsGroupAmount: Double,
        @SerializedName("goodsImg")
        val goodsImg: String,
        @SerializedName("goodsKind")
        val goodsKind: String,
        @SerializedName("goodsName")
        val goodsName: String,
        @SerializedName("goodsNo")
        val goodsNo: String,
        @SerializedName("goodsSpecList")
        val goodsSpecList: List<GoodsSpec>,
        @SerializedName("goodsStock")
        val goodsStock: Int,
        @SerializedName("goodsTips")
        val goodsTips: Any,
        @SerializedName("goodsTypeId")
        val goodsTypeId: Long,
        @SerializedName("goodsVipAmount")
        val goodsVipAmount: Double,
        @SerializedName("group")
        val group: Group,
        @SerializedName("img1")
        val img1: String,
        @SerializedName("img2")
        val img2: String,
        @SerializedName("img3")
        val img3: String,
        @SerializedName("img4")
        val img4: String,
        @SerializedName("indexImg")
        val indexImg: String,
        @SerializedName("integralAmount")
        val integralAmount: Double,
        @SerializedName("isBest")
        val isBest: String,
        @SerializedName("isDis")
        val isDis: String,
        @SerializedName("isHot")
        val isHot: String,
        @SerializedName("isNew")
        val isNew: String,
        @SerializedName("isOpenMerchantPrice")
        val isOpenMerchantPrice: String,
        @SerializedName("isRecom")
        val isRecom: String,
        @SerializedName("isShare")
        val isShare: String,
        @SerializedName("isShelf")
        val isShelf: String,
        @SerializedName("merchantPrice")
        val merchantPrice: Double,
        @SerializedName("pension")
        val pension: Int,
        @SerializedName("pensionAmount")
        val pensionAmount: Double,
        @SerializedName("pensionGroup")
        val pensionGroup: Int,
        @SerializedName("saleNum")
        val saleNum: Int,
        @SerializedName("shareRebateId")
        val shareRebateId: Int,
        @SerializedName("shippingFee")
        val shippingFee: Double,
        @SerializedName("shopId")
        val shopId: String,
        @SerializedName("visitNum")
        val visitNum: Int
    ) {
        // goodsList is Any, so a JSON array here arrives as an untyped list, with any objects in
        // it becoming maps rather than typed classes. Dates are kept as raw strings and are not
        // parsed.
        data class Group(
            @SerializedName("createDate")
            val createDate: String,
            @SerializedName("customerNum")
            val customerNum: Int,
            @SerializedName("endDate")
            val endDate: String,
            @SerializedName("goodsList")
            val goodsList: Any,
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

        // Each entry comes from one element of goodsSpecList. Unlike Data, this class types
        // integralAmount and pensionAmount as Int, so a fractional value there fails parsing.
        // goodsGroupAmount is Any, so a JSON number in that field arrives as a Double.
        data class GoodsSpec(
            @SerializedName("disAmount")
            val disAmount: Double,
            @SerializedName("goodsGroupAmount")
            val goodsGroupAmount: Any,
            @SerializedName("goodsSpecAmount")
            val goodsSpecAmount: Double,
            @SerializedName("goodsSpecDiscount")
            val goodsSpecDiscount: Double,
            @SerializedName("goodsSpecId")
            val goodsSpecId: Int,
            @SerializedName("goodsSpecName")
            val goodsSpecName: String,
            @SerializedName("goodsSpecSaleNum")
            val goodsSpecSaleNum: Int,
            @SerializedName("goodsSpecStock")
            val goodsSpecStock: Int,
            @SerializedName("goodsVipAmount")
            val goodsVipAmount: Double,
            @SerializedName("integralAmount")
            val integralAmount: Int,
            @SerializedName("pensionAmount")
            val pensionAmount: Int
        )
    }
}
