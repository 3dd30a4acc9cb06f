/*
 * Holds the reply to a request for one marketing circle post, parsed with Gson into nested
 * immutable data classes. The outer object carries status fields and one Data object. Data carries
 * the post's text, images, counters and dates, plus two goods lists and a Reward. Gson walks the
 * JSON tree and fills each property from the key named in its @SerializedName annotation, so those
 * strings, not the Kotlin names, must match what the server sends. No logic runs here; all
 * behaviour comes from Gson and the generated data class methods.
 */
package cn.melrirex.model.function.community.store

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this class by reflection instead of through its constructor, because there is no
 * no-argument constructor. A key that is missing from the JSON, or sent as null, therefore leaves
 * the property null even though its Kotlin type is non-null. The failure only appears later, when
 * that property is read. The equals, hashCode, toString and copy methods cover all four
 * constructor properties, so comparing two replies compares the whole nested Data tree.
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
     * The ten image fields are separate String properties, not a list, so display code has to read
     * each one and skip blanks itself. They are declared in text order: contentImg1, contentImg10,
     * then contentImg2 to contentImg9. The generated componentN functions follow that order, so in
     * a destructuring component5 is contentImg10, not contentImg2. Counters such as commentNum are
     * Int, so a fractional JSON number like 3.5 makes Gson throw during parsing instead of
     * truncating. The id field is Long, so values past Int range, such as 3000000000, still parse.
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
        val id: Long,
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
        // Gson fills each field typed Any with whatever JSON shape arrives. Objects become
        // LinkedTreeMap, arrays become ArrayList, numbers become Double, and strings and booleans
        // become String and Boolean, so a reader must check the runtime type before casting. A
        // field holding 7 in the JSON comes back as the Double 7.0. Prices such as goodsAmount,
        // goodsVipAmount and shippingFee are Double, so sums of them carry binary rounding: 0.1
        // plus 0.2 gives 0.30000000000000004. Int fields such as goodsStock and saleNum reject
        // fractional values during parsing.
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

        // A lighter goods entry, kept in a list beside ofGoodsInfoList. Nothing in these classes
        // links or orders the two lists, so matching entries by goodsNo or goodsId is left to the
        // reader. The articleId field is Long, the same type as Data.id, while goodsId is Int and
        // fails to parse above 2147483647. The goodsLink field is Any and gets the same runtime
        // typing as the Any fields of OfGoodsInfo.
        data class OfGoods(
            @SerializedName("articleId")
            val articleId: Long,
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

        // Reward is a single object, not a list. If the JSON omits it, the property is null at
        // runtime despite its non-null type, so reading any of its fields then throws. The
        // annotation key strings must stay exactly as written, because Gson matches them character
        // for character. Renaming a Kotlin property is harmless as long as its annotation is
        // unchanged. Counts are Int and amounts are Double, and no field here is checked against
        // another, so values such as a haveGetNum larger than getNum pass through unchanged.
        data class Reward(
            @SerializedName("amountType")
            val amountType: String,
            @SerializedName("articleId")
            val articleId: Long,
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
