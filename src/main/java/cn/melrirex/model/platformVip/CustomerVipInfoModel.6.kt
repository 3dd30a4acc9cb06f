package cn.melrirex.model.platformVip

import com.google.gson.annotations.SerializedName

/**
 * Holds no state of its own and only groups the nested classes under one name. The nested classes
 * are plain nested, not inner, so Gson can build each one without an enclosing instance.
 */
class CustomerVipInfoModel {
    /**
     * Every property is private, so other Kotlin code can never read these values. Only Gson's
     * field reflection sets them or writes them back out. None of the types are nullable, but Gson
     * skips the Kotlin constructor when no no-arg one exists. A key missing from the JSON, or sent
     * as null, therefore leaves null in a non-null property, which fails only when that value is
     * later touched.
     */
    class Data(
            @SerializedName("createDate") private val createDate: String,
            @SerializedName("createDateEnd") private val createDateEnd: String,
            @SerializedName("createDateStart") private val createDateStart: String,
            @SerializedName("providerId") private val providerId: String,
            @SerializedName("shopId") private val shopId:String,
            @SerializedName("state") private val state: String
    ) {
        class CouponType(
                @SerializedName("couponTypeId") private val couponTypeId: Int,
                @SerializedName("createDate") private val createDate: String,
                @SerializedName("providerId") private val providerId: String,
                @SerializedName("shopId") private val shopId: String,
                @SerializedName("shopName") private val shopName: String,
                @SerializedName("state") private val state: String
        ) {
            /**
             * Being a data class, equals, hashCode, toString and copy cover every constructor
             * property, including the three nested objects and both lists. Two items compare equal
             * only if all of them match. Keys such as goodsPlatfromTypeName1, goodsLable and
             * platfromCheckDate must stay spelled exactly as the server sends them, or those
             * fields are never filled. Every Int property rejects a JSON number with a fractional
             * part: a value like 12.5 makes Gson throw during parsing instead of rounding.
             * fullReduceIdList is List<Any>, so Gson fills it with Double for numbers, String for
             * strings and map objects for JSON objects. Code reading an id from it has to convert
             * from Double, for example 7.0 to 7. isPensionGoods is the only Boolean; the other is*
             * flags are Strings and are kept as sent.
             */
            data class Goods(
                    @SerializedName("amount") val amount: Int,
                    @SerializedName("applyState") val applyState: String,
                    @SerializedName("assessGoodsCount") val assessGoodsCount: AssessGoodsCount,
                    @SerializedName("barCodeNo") val barCodeNo: String,
                    @SerializedName("checkDate") val checkDate: String,
                    @SerializedName("couponTypeId") val couponTypeId: Int,
                    @SerializedName("createDate") val createDate: String,
                    @SerializedName("createDateEnd") val createDateEnd: String,
                    @SerializedName("createDateStart") val createDateStart: String,
                    @SerializedName("createPlatform") val createPlatform: String,
                    @SerializedName("createTime") val createTime: String,
                    @SerializedName("describeImg1") val describeImg1: String,
                    @SerializedName("describeImg2") val describeImg2: String,
                    @SerializedName("describeImg3") val describeImg3: String,
                    @SerializedName("disAmount") val disAmount: Int,
                    @SerializedName("disCheckDate") val disCheckDate: String,
                    @SerializedName("disCreateTime") val disCreateTime: String,
                    @SerializedName("endDate") val endDate: String,
                    @SerializedName("evalNum") val evalNum: Int,
                    @SerializedName("evaluateOver") val evaluateOver:String,
                    @SerializedName("expressId") val expressId: String,
                    @SerializedName("freeAmount") val freeAmount: Int,
                    @SerializedName("fullReduceId") val fullReduceId: Int,
                    @SerializedName("fullReduceIdList") val fullReduceIdList: List<Any>,
                    @SerializedName("fullReduceName") val fullReduceName: String,
                    @SerializedName("getRebate") val getRebate: Int,
                    @SerializedName("goodEvaluate") val goodEvaluate: Int,
                    @SerializedName("goodsAmount") val goodsAmount: Int,
                    @SerializedName("goodsCost") val goodsCost: Int,
                    @SerializedName("goodsDescribe") val goodsDescribe: String,
                    @SerializedName("goodsDiscount") val goodsDiscount: Int,
                    @SerializedName("goodsDiscountMax") val goodsDiscountMax: Int,
                    @SerializedName("goodsDiscountMin") val goodsDiscountMin: Int,
                    @SerializedName("goodsGroupAmount") val goodsGroupAmount: Int,
                    @SerializedName("goodsImg") val goodsImg: String,
                    @SerializedName("goodsKind") val goodsKind: String,
                    @SerializedName("goodsLable") val goodsLable: String,
                    @SerializedName("goodsName") val goodsName: String,
                    @SerializedName("goodsNo") val goodsNo: String,
                    @SerializedName("goodsNoBatch") val goodsNoBatch: String,
                    @SerializedName("goodsPlatform") val goodsPlatform: String,
                    @SerializedName("goodsPlatformTypeId") val goodsPlatformTypeId: Int,
                    @SerializedName("goodsPlatfromTypeName1") val goodsPlatfromTypeName1: String,
                    @SerializedName("goodsPlatfromTypeName2") val goodsPlatfromTypeName2: String,
                    @SerializedName("goodsSpecList") val goodsSpecList: List<GoodsSpec>,
                    @SerializedName("goodsStock") val goodsStock: Int,
                    @SerializedName("goodsTips") val goodsTips: String,
                    @SerializedName("goodsTypeId") val goodsTypeId: Int,
                    @SerializedName("goodsTypeName") val goodsTypeName: String,
                    @SerializedName("goodsVipAmount") val goodsVipAmount: Int,
                    @SerializedName("group") val group: Group,
                    @SerializedName("groupId") val groupId: Int,
                    @SerializedName("img1") val img1: String,
                    @SerializedName("img10") val img10: String,
                    @SerializedName("img2") val img2: String,
                    @SerializedName("img3") val img3: String,
                    @SerializedName("img4") val img4: String,
                    @SerializedName("img5") val img5: String,
                    @SerializedName("img6") val img6: String,
                    @SerializedName("img7") val img7: String,
                    @SerializedName("img8") val img8: String,
                    @SerializedName("img9") val img9: String,
                    @SerializedName("indexImg") val indexImg: String,
                    @SerializedName("integralAmount") val integralAmount: Int,
                    @SerializedName("integralCycle") val integralCycle: Int,
                    @SerializedName("integralGoodsEnum") val integralGoodsEnum: String,
                    @SerializedName("integralLimit") val integralLimit: Int,
                    @SerializedName("isBest") val isBest: String,
                    @SerializedName("isDis") val isDis: String,
                    @SerializedName("isFullGoods") val isFullGoods: String,
                    @SerializedName("isGroup") val isGroup: String,
                    @SerializedName("isHot") val isHot: String,
                    @SerializedName("isNew") val isNew: String,
                    @SerializedName("isPensionGoods") val isPensionGoods: Boolean,
                    @SerializedName("isRecom") val isRecom: String,
                    @SerializedName("isShare") val isShare: String,
                    @SerializedName("isShelf") val isShelf: String,
                    @SerializedName("isShelfStock") val isShelfStock: String,
                    @SerializedName("isStock") val isStock: String,
                    @SerializedName("marketId") val marketId: Int,
                    @SerializedName("maxStockNum") val maxStockNum: Int,
                    @SerializedName("orderBy") val orderBy: String,
                    @SerializedName("pension") val pension: Int,
                    @SerializedName("pensionAmount") val pensionAmount: Int,
                    @SerializedName("pensionAmountEnd") val pensionAmountEnd: Int,
                    @SerializedName("pensionAmountStart") val pensionAmountStart: Int,
                    @SerializedName("pensionGroup") val pensionGroup: Int,
                    @SerializedName("platfromCheckDate") val platfromCheckDate: String,
                    @SerializedName("platfromCreateTime") val platfromCreateTime: String,
                    @SerializedName("providerId") val providerId: String,
                    @SerializedName("queryPlatformGoods") val queryPlatformGoods: String,
                    @SerializedName("recordDate") val recordDate: String,
                    @SerializedName("retailAmount") val retailAmount: Int,
                    @SerializedName("saleNum") val saleNum: Int,
                    @SerializedName("shareRebateId") val shareRebateId: Int,
                    @SerializedName("shelfDownDate") val shelfDownDate: String,
                    @SerializedName("shelfDownDateEnd") val shelfDownDateEnd: String,
                    @SerializedName("shelfDownDateStart") val shelfDownDateStart: String,
                    @SerializedName("shelfUpDate") val shelfUpDate: String,
                    @SerializedName("shelfUpDateEnd") val shelfUpDateEnd: String,
                    @SerializedName("shelfUpDateStart") val shelfUpDateStart: String,
                    @SerializedName("shippingFee") val shippingFee: Int,
                    @SerializedName("shopId") val shopId: String,
                    @SerializedName("shopName") val shopName: String,
                    @SerializedName("sortOrder") val sortOrder: String,
                    @SerializedName("specGroup") val specGroup: String,
                    @SerializedName("startDate") val startDate: String,
                    @SerializedName("state") val state: String,
                    @SerializedName("stockCreditPre") val stockCreditPre: Int,
                    @SerializedName("stockDayRecord") val stockDayRecord: StockDayRecord,
                    @SerializedName("stockGoodsNo") val stockGoodsNo: String,
                    @SerializedName("stockNum") val stockNum: Int,
                    @SerializedName("stockSupplyCost") val stockSupplyCost: Int,
                    @SerializedName("synStar") val synStar: Int,
                    @SerializedName("updateDate") val updateDate: String,
                    @SerializedName("visitNum") val visitNum: Int) {
            }
        }

    }
}
