/*
 * Holds the parsed JSON reply for a marketing-circle details request; Gson builds these objects by
 * reflection rather than through the constructors shown. The outer model carries the reply's
 * status strings and one Data object. Data holds text, ten image fields, counters and date
 * strings, and nests two goods lists and one Reward object. Gson matches each JSON key to the
 * @SerializedName string, so a key missing from the payload leaves its field null or zero even
 * where the Kotlin type is non-null. Nothing here checks, converts or derives values; callers read
 * them exactly as received.
 */
package cn.melrirex.model.community.store

import com.google.gson.annotations.SerializedName

/**
 * The three status fields are Strings, so Gson's String adapter turns a numeric JSON value into
 * text: a payload code of 200 arrives as "200", and callers must compare against the string form.
 * Renaming a Kotlin property leaves its JSON key unchanged; only the annotation string decides
 * which key is read. As a data class, equality and copy cover all four fields, including the whole
 * nested Data tree.
 */
data class MarketingCircleDetailsModel(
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
     * The ten image fields are separate properties, not a list. Gson binds them by key name, so
     * their declaration order (1, 10, 2 to 9) has no effect, and a caller wanting them in sequence
     * must gather them by number and skip empty or null ones itself. createDate, updateDate,
     * dateStart and dateEnd stay raw strings with no parsing or time zone applied. The Int
     * counters reject a fractional JSON number: 3.0 reads as 3, but 3.5 fails the whole parse.
     */
    data class Data(
        @SerializedName("checkState")
        val checkState: String,
        @SerializedName("commentNum")
        val commentNum: Int,
        @SerializedName("content")
        val content: String,
        @SerializedName("contentImg1")
        val contentImg1: String,
        @SerializedName("contentImg10")
        val contentImg10: String,
        @SerializedName("contentImg2")
        val contentImg2: String,
        @SerializedName("contentImg3")
        val contentImg3: String,
        @SerializedName("contentImg4")
        val contentImg4: String,
        @SerializedName("contentImg5")
        val contentImg5: String,
        @SerializedName("contentImg6")
        val contentImg6: String,
        @SerializedName("contentImg7")
        val contentImg7: String,
        @SerializedName("contentImg8")
        val contentImg8: String,
        @SerializedName("contentImg9")
        val contentImg9: String,
        @SerializedName("createDate")
        val createDate: String,
        @SerializedName("dateEnd")
        val dateEnd: String,
        @SerializedName("dateStart")
        val dateStart: String,
        @SerializedName("id")
        val id: Int,
        @SerializedName("isReward")
        val isReward: String,
        @SerializedName("ofGoodsInfoList")
        val ofGoodsInfoList: List<OfGoodsInfo>,
        @SerializedName("ofGoodsList")
        val ofGoodsList: List<OfGoods>,
        @SerializedName("praiseNum")
        val praiseNum: Int,
        @SerializedName("providerId")
        val providerId: String,
        @SerializedName("reward")
        val reward: Reward,
        @SerializedName("shareNum")
        val shareNum: Int,
        @SerializedName("state")
        val state: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("updateDate")
        val updateDate: String,
        @SerializedName("video")
        val video: String,
        @SerializedName("viewNum")
        val viewNum: Int
    ) {
        // Fields typed Any take whatever shape the JSON value has: Gson yields a Double for any
        // number, so 12 becomes 12.0, plus String, Boolean, a map for an object, a list for an
        // array, or null. A caller must check the runtime type before casting. Prices such as
        // goodsAmount, goodsVipAmount and disAmount are Doubles, so sums of them carry binary
        // rounding. Data-class equality compares every field, including the contents of any maps
        // or lists held in the Any fields.
        data class OfGoodsInfo(
            @SerializedName("amount")
            val amount: Any,
            @SerializedName("assessGoodsCount")
            val assessGoodsCount: Any,
            @SerializedName("barCodeNo")
            val barCodeNo: Any,
            @SerializedName("createDate")
            val createDate: String,
            @SerializedName("createDateEnd")
            val createDateEnd: Any,
            @SerializedName("createDateStart")
            val createDateStart: Any,
            @SerializedName("describeImg1")
            val describeImg1: Any,
            @SerializedName("describeImg2")
            val describeImg2: Any,
            @SerializedName("describeImg3")
            val describeImg3: Any,
            @SerializedName("disAmount")
            val disAmount: Double,
            @SerializedName("evaluateOver")
            val evaluateOver: Any,
            @SerializedName("expressId")
            val expressId: String,
            @SerializedName("freeAmount")
            val freeAmount: Any,
            @SerializedName("fullReduceId")
            val fullReduceId: Any,
            @SerializedName("goodsAmount")
            val goodsAmount: Double,
            @SerializedName("goodsCost")
            val goodsCost: Double,
            @SerializedName("goodsDescribe")
            val goodsDescribe: String,
            @SerializedName("goodsDiscount")
            val goodsDiscount: Double,
            @SerializedName("goodsDiscountMax")
            val goodsDiscountMax: Any,
            @SerializedName("goodsDiscountMin")
            val goodsDiscountMin: Any,
            @SerializedName("goodsGroupAmount")
            val goodsGroupAmount: Any,
            @SerializedName("goodsImg")
            val goodsImg: String,
            @SerializedName("goodsKind")
            val goodsKind: String,
            @SerializedName("goodsName")
            val goodsName: String,
            @SerializedName("goodsNo")
            val goodsNo: String,
            @SerializedName("goodsNoBatch")
            val goodsNoBatch: Any,
            @SerializedName("goodsPlatform")
            val goodsPlatform: String,
            @SerializedName("goodsPlatformTypeId")
            val goodsPlatformTypeId: Any,
            @SerializedName("goodsSpecList")
            val goodsSpecList: Any,
            @SerializedName("goodsStock")
            val goodsStock: Int,
            @SerializedName("goodsTips")
            val goodsTips: Any,
            @SerializedName("goodsTypeId")
            val goodsTypeId: Int,
            @SerializedName("goodsTypeName")
            val goodsTypeName: Any,
            @SerializedName("goodsVipAmount")
            val goodsVipAmount: Double,
            @SerializedName("group")
            val group: Any,
            @SerializedName("groupId")
            val groupId: Int,
            @SerializedName("img1")
            val img1: Any,
            @SerializedName("img10")
            val img10: Any,
            @SerializedName("img2")
            val img2: Any,
            @SerializedName("img3")
            val img3: Any,
            @SerializedName("img4")
            val img4: Any,
            @SerializedName("img5")
            val img5: Any,
            @SerializedName("img6")
            val img6: Any,
            @SerializedName("img7")
            val img7: Any,
            @SerializedName("img8")
            val img8: Any,
            @SerializedName("img9")
            val img9: Any,
            @SerializedName("indexImg")
            val indexImg: Any,
            @SerializedName("integralAmount")
            val integralAmount: Int,
            @SerializedName("isBest")
            val isBest: String,
            @SerializedName("isDis")
            val isDis: String,
            @SerializedName("isGroup")
            val isGroup: Any,
            @SerializedName("isHot")
            val isHot: String,
            @SerializedName("isNew")
            val isNew: String,
            @SerializedName("isPensionGoods")
            val isPensionGoods: Any,
            @SerializedName("isRecom")
            val isRecom: String,
            @SerializedName("isShare")
            val isShare: String,
            @SerializedName("isShelf")
            val isShelf: String,
            @SerializedName("isShelfStock")
            val isShelfStock: String,
            @SerializedName("isStock")
            val isStock: String,
            @SerializedName("marketId")
            val marketId: Any,
            @SerializedName("maxStockNum")
            val maxStockNum: Any,
            @SerializedName("orderBy")
            val orderBy: Any,
            @SerializedName("pension")
            val pension: Any,
            @SerializedName("pensionAmount")
            val pensionAmount: Int,
            @SerializedName("pensionAmountEnd")
            val pensionAmountEnd: Any,
            @SerializedName("pensionAmountStart")
            val pensionAmountStart: Any,
            @SerializedName("pensionGroup")
            val pensionGroup: Any,
            @SerializedName("providerId")
            val providerId: Any,
            @SerializedName("retailAmount")
            val retailAmount: Any,
            @SerializedName("saleNum")
            val saleNum: Int,
            @SerializedName("shareRebateId")
            val shareRebateId: Any,
            @SerializedName("shelfDownDate")
            val shelfDownDate: String,
            @SerializedName("shelfDownDateEnd")
            val shelfDownDateEnd: Any,
            @SerializedName("shelfDownDateStart")
            val shelfDownDateStart: Any,
            @SerializedName("shelfUpDate")
            val shelfUpDate: String,
            @SerializedName("shelfUpDateEnd")
            val shelfUpDateEnd: Any,
            @SerializedName("shelfUpDateStart")
            val shelfUpDateStart: Any,
            @SerializedName("shippingFee")
            val shippingFee: Double,
            @SerializedName("shopId")
            val shopId: String,
            @SerializedName("shopName")
            val shopName: Any,
            @SerializedName("sortOrder")
            val sortOrder: Any,
            @SerializedName("state")
            val state: String,
            @SerializedName("stockCreditPre")
            val stockCreditPre: Any,
            @SerializedName("stockGoodsNo")
            val stockGoodsNo: Any,
            @SerializedName("stockSupplyCost")
            val stockSupplyCost: Any,
            @SerializedName("visitNum")
            val visitNum: Int
        )

        // Each entry links goods to an article by articleId and goodsId. The two lists in Data
        // stay independent: nothing here pairs OfGoods entries with OfGoodsInfo entries by index
        // or goodsNo, so a caller matching them must do it itself. An empty JSON array gives an
        // empty list, while a missing or null key leaves the list reference null. goodsLink is Any
        // and follows the same runtime-type rules as the Any fields above.
        data class OfGoods(
            @SerializedName("articleId")
            val articleId: Int,
            @SerializedName("createDate")
            val createDate: String,
            @SerializedName("goodsId")
            val goodsId: Int,
            @SerializedName("goodsImg")
            val goodsImg: String,
            @SerializedName("goodsLink")
            val goodsLink: Any,
            @SerializedName("goodsNo")
            val goodsNo: String,
            @SerializedName("providerId")
            val providerId: String,
            @SerializedName("shopId")
            val shopId: String
        )

        // The key strings must match the payload exactly, including "toatlAmount" as spelled,
        // because Gson looks a field up by that string; correcting the spelling in the annotation
        // alone would stop the field from being filled. Counts such as getNum, haveGetNum,
        // totalNum and haveTotalNum are read as given; nothing here computes remaining quantities
        // or checks one against another. If the JSON reward value is null, the reward reference on
        // Data is null despite its non-null type.
        data class Reward(
            @SerializedName("amountType")
            val amountType: String,
            @SerializedName("articleId")
            val articleId: Int,
            @SerializedName("beiBiAmount")
            val beiBiAmount: Double,
            @SerializedName("dayGetNum")
            val dayGetNum: Int,
            @SerializedName("getNum")
            val getNum: Int,
            @SerializedName("haveBeiBiAmount")
            val haveBeiBiAmount: Double,
            @SerializedName("haveGetNum")
            val haveGetNum: Int,
            @SerializedName("haveTotalNum")
            val haveTotalNum: Int,
            @SerializedName("perMaxNum")
            val perMaxNum: Int,
            @SerializedName("providerId")
            val providerId: String,
            @SerializedName("rewardType")
            val rewardType: String,
            @SerializedName("shareGetNum")
            val shareGetNum: Int,
            @SerializedName("toatlAmount")
            val toatlAmount: Double,
            @SerializedName("totalNum")
            val totalNum: Int,
            @SerializedName("totalPension")
            val totalPension: Int
        )
    }
}
