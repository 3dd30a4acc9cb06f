package cn.melrirex.model.platformVip

import com.google.gson.annotations.SerializedName

/**
 * Holds no state of its own. Because the nested classes are not inner, Gson can build each one
 * without an instance of this class.
 */
class CustomerVipInfoModel(

) {
    /**
     * None of these classes has a no-argument constructor, so Gson allocates them without running
     * the Kotlin constructor. A key missing from the JSON therefore leaves a non-null String
     * property null and an Int property 0, and Kotlin's null checks never run. Treat every String
     * here as possibly null when reading it through reflection or toString.
     */
    class Data (

            @SerializedName("createDate") private val createDate: String,
            @SerializedName("createDateEnd") private val createDateEnd: String,
            @SerializedName("createDateStart") private val createDateStart: String,
            @SerializedName("providerId") private val providerId: String,
            @SerializedName("shopId") private val shopId: String,
            @SerializedName("state") private val state: String

    ) {
        /**
         * Uses the same mapping rules as Data. couponTypeId is an Int, so a JSON value with a
         * fractional part, such as 3.5, makes Gson throw instead of rounding it.
         */
        class CouponType (

                @SerializedName("couponTypeId") private val couponTypeId: Int,
                @SerializedName("createDate") private val createDate: String,
                @SerializedName("providerId") private val providerId: String,
                @SerializedName("shopId") private val shopId: String,
                @SerializedName("shopName") private val shopName: String,
                @SerializedName("state") private val state: String

        ) {

            /**
             * Every amount, cost and discount here is an Int. A price sent as 12.50 fails the
             * whole parse, while 12 or 12.0 is accepted. fullReduceIdList is List<Any>, so Gson
             * fills it with untyped values: an id sent as 7 arrives as the Double 7.0, and objects
             * arrive as maps. Compare or cast its elements with that in mind. goodsSpecList keeps
             * its element type through the field's generic signature, so its items become
             * GoodsSpec. An absent key leaves the list null, not empty.
             */
            class Goods (

                    @SerializedName("amount") private val amount: Int,
                    @SerializedName("applyState") private val applyState: String,
                    @SerializedName("assessGoodsCount") private val assessGoodsCount: AssessGoodsCount,
                    @SerializedName("barCodeNo") private val barCodeNo: String,
                    @SerializedName("checkDate") private val checkDate: String,
                    @SerializedName("couponTypeId") private val couponTypeId: Int,
                    @SerializedName("createDate") private val createDate: String,
                    @SerializedName("createDateEnd") private val createDateEnd: String,
                    @SerializedName("createDateStart") private val createDateStart: String,
                    @SerializedName("createPlatform") private val createPlatform: String,
                    @SerializedName("createTime") private val createTime: String,
                    @SerializedName("describeImg1") private val describeImg1: String,
                    @SerializedName("describeImg2") private val describeImg2: String,
                    @SerializedName("describeImg3") private val describeImg3: String,
                    @SerializedName("disAmount") private val disAmount: Int,
                    @SerializedName("disCheckDate") private val disCheckDate: String,
                    @SerializedName("disCreateTime") private val disCreateTime: String,
                    @SerializedName("endDate") private val endDate: String,
                    @SerializedName("evalNum") private val evalNum: Int,
                    @SerializedName("evaluateOver") private val evaluateOver: String,
                    @SerializedName("expressId") private val expressId: String,
                    @SerializedName("freeAmount") private val freeAmount: Int,
                    @SerializedName("fullReduceId") private val fullReduceId: Int,
                    @SerializedName("fullReduceIdList") private val fullReduceIdList: List<Any>,
                    @SerializedName("fullReduceName") private val fullReduceName: String,
                    @SerializedName("getRebate") private val getRebate: Int,
                    @SerializedName("goodEvaluate") private val goodEvaluate: Int,
                    @SerializedName("goodsAmount") private val goodsAmount: Int,
                    @SerializedName("goodsCost") private val goodsCost: Int,
                    @SerializedName("goodsDescribe") private val goodsDescribe: String,
                    @SerializedName("goodsDiscount") private val goodsDiscount: Int,
                    @SerializedName("goodsDiscountMax") private val goodsDiscountMax: Int,
                    @SerializedName("goodsDiscountMin") private val goodsDiscountMin: Int,
                    @SerializedName("goodsGroupAmount") private val goodsGroupAmount: Int,
                    @SerializedName("goodsImg") private val goodsImg: String,
                    @SerializedName("goodsKind") private val goodsKind: String,
                    @SerializedName("goodsLable") private val goodsLable: String,
                    @SerializedName("goodsName") private val goodsName: String,
                    @SerializedName("goodsNo") private val goodsNo: String,
                    @SerializedName("goodsNoBatch") private val goodsNoBatch: String,
                    @SerializedName("goodsPlatform") private val goodsPlatform: String,
                    @SerializedName("goodsPlatformTypeId") private val goodsPlatformTypeId: Int,
                    @SerializedName("goodsPlatfromTypeName1") private val goodsPlatfromTypeName1: String,
                    @SerializedName("goodsPlatfromTypeName2") private val goodsPlatfromTypeName2: String,
                    @SerializedName("goodsSpecList") private val goodsSpecList: List<GoodsSpec>,
                    @SerializedName("goodsStock") private val goodsStock: Int,
                    @SerializedName("goodsTips") private val goodsTips: String,
                    @SerializedName("goodsTypeId") private val goodsTypeId: Int,
                    @SerializedName("goodsTypeName") private val goodsTypeName: String,
                    @SerializedName("group") private val group: Group

            ) {
                // Being a data class, this gets a generated toString, so it prints as its two
                // field values when nested in Goods. goodsAssessAvg is an Int, so an average such
                // as 4.5 in the JSON fails to parse.
                data class AssessGoodsCount (

                        @SerializedName("assessCount") val assessCount: Int,
                        @SerializedName("goodsAssessAvg") val goodsAssessAvg: Int

                )

                // The properties up to goodsSpecStock are public and readable from Kotlin. Those
                // from goodsVipAmount on are private and reachable only through reflection. This
                // is a plain class with no toString override, so inside a Goods string each spec
                // prints as its class name and hash code, not its values.
                class GoodsSpec (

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
                        @SerializedName("goodsVipAmount") private val goodsVipAmount: Int,
                        @SerializedName("integralAmount") private val integralAmount: Int,
                        @SerializedName("maxShopping") private val maxShopping: Int,
                        @SerializedName("maxStockNum") private val maxStockNum: Int,
                        @SerializedName("minShopping") private val minShopping: Int,
                        @SerializedName("pensionAmount") private val pensionAmount: Int,
                        @SerializedName("retailAmount") private val retailAmount: Int,
                        @SerializedName("stockCreditPre") private val stockCreditPre: Int,
                        @SerializedName("stockDayRecord") private val stockDayRecord: StockDayRecord,
                        @SerializedName("stockGoodsSpecId") private val stockGoodsSpecId: Int,
                        @SerializedName("stockNum") private val stockNum: Int,
                        @SerializedName("supplyAmount") private val supplyAmount: Int

                )

                override fun toString(): String {
                    return "Goods(amount=$amount, applyState=$applyState, assessGoodsCount=$assessGoodsCount, barCodeNo=$barCodeNo, checkDate=$checkDate, couponTypeId=$couponTypeId, createDate=$createDate, createDateEnd=$createDateEnd, createDateStart=$createDateStart, createPlatform=$createPlatform, createTime=$createTime, describeImg1=$describeImg1, describeImg2=$describeImg2, describeImg3=$describeImg3, disAmount=$disAmount, disCheckDate=$disCheckDate, disCreateTime=$disCreateTime, endDate=$endDate, evalNum=$evalNum, evaluateOver=$evaluateOver, expressId=$expressId, freeAmount=$freeAmount, fullReduceId=$fullReduceId, fullReduceIdList=$fullReduceIdList, fullReduceName=$fullReduceName, getRebate=$getRebate, goodEvaluate=$goodEvaluate, goodsAmount=$goodsAmount, goodsCost=$goodsCost, goodsDescribe=$goodsDescribe, goodsDiscount=$goodsDiscount, goodsDiscountMax=$goodsDiscountMax, goodsDiscountMin=$goodsDiscountMin, goodsGroupAmount=$goodsGroupAmount, goodsImg=$goodsImg, goodsKind=$goodsKind, goodsLable=$goodsLable, goodsName=$goodsName, goodsNo=$goodsNo, goodsNoBatch=$goodsNoBatch, goodsPlatform=$goodsPlatform, goodsPlatformTypeId=$goodsPlatformTypeId, goodsPlatfromTypeName1=$goodsPlatfromTypeName1, goodsPlatfromTypeName2=$goodsPlatfromTypeName2, goodsSpecList=$goodsSpecList, goodsStock=$goodsStock, goodsTips=$goodsTips, goodsTypeId=$goodsTypeId, goodsTypeName=$goodsTypeName, goodsVipAmount=$goodsVipAmount, group=$group, groupId=$groupId, img1=$img1, img10=$img10, img2=$img2, img3=$img3, img4=$img4, img5=$img5, img6=$img6, img7=$img7, img8=$img8, img9=$img9, indexImg=$indexImg, integralAmount=$integralAmount, integralCycle=$integralCycle, integralGoodsEnum=$integralGoodsEnum, integralLimit=$integralLimit, isBest=$isBest, isDis=$isDis, isFullGoods=$isFullGoods, isGroup=$isGroup, isHot=$isHot, isNew=$isNew, isPensionGoods=$isPensionGoods, isRecom=$isRecom, isShare=$isShare, isShelf=$isShelf, isShelfStock=$isShelfStock, isStock=$isStock, marketId=$marketId, maxStockNum=$maxStockNum, orderBy=$orderBy, pension=$pension, pensionAmount=$pensionAmount, pensionAmountEnd=$pensionAmountEnd, pensionAmountStart=$pensionAmountStart, pensionGroup=$pensionGroup, platfromCheckDate=$platfromCheckDate, platfromCreateTime=$platfromCreateTime, providerId=$providerId, queryPlatformGoods=$queryPlatformGoods, recordDate=$recordDate, retailAmount=$retailAmount, saleNum=$saleNum, shareRebateId=$shareRebateId, shelfDownDate=$shelfDownDate, shelfDownDateEnd=$shelfDownDateEnd, shelfDownDateStart=$shelfDownDateStart, shelfUpDate=$shelfUpDate, shelfUpDateEnd=$shelfUpDateEnd, shelfUpDateStart=$shelfUpDateStart, shippingFee=$shippingFee, shopId=$shopId, shopName=$shopName, sortOrder=$sortOrder, specGroup=$specGroup, startDate=$startDate, state=$state, stockCreditPre=$stockCreditPre, stockDayRecord=$stockDayRecord, stockGoodsNo=$stockGoodsNo, stockNum=$stockNum, stockSupplyCost=$stockSupplyCost, synStar=$synStar, updateDate=$updateDate, visitNum=$visitNum)"
                }

            }
        }
    }
}
