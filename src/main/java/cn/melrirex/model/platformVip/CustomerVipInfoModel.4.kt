package cn.melrirex.model.platformVip

import com.google.gson.annotations.SerializedName

/**
 * This class has no members of its own and only groups the response types under one name.
 */
class CustomerVipInfoModel {

    /**
     * These are nested classes, not inner ones, so none holds a reference to an enclosing
     * instance, and each level can be built from JSON independently.
     */
    class Data{
        /**
         * Dates stay as the raw strings from the payload, with no parsing or time zone handling
         * here, so any ordering or comparison on them is textual.
         */
        @SerializedName("createDate")
        private val createDate: String
        @SerializedName("createDateEnd")
        private val createDateEnd: String
        @SerializedName("createDateStart")
        private val createDateStart: String
        @SerializedName("providerId")
        private val providerId: String
        @SerializedName("shopId")
        private val shopId: String
        @SerializedName("state")
        private val state: String
        /**
         * Data declares no field of this type, so this nesting only groups names and does not
         * mirror any nesting in the JSON.
         */
        class CouponType{
            @SerializedName("couponTypeId")
            private val couponTypeId: Int
            @SerializedName("createDate")
            private val createDate: String
            @SerializedName("providerId")
            private val providerId: String
            @SerializedName("shopId")
            private val shopId: String
            @SerializedName("shopName")
            private val shopName: String
            @SerializedName("state")
            private val state: String
            /**
             * CouponType declares no field of this type either, so Goods is parsed on its own and
             * not as part of a coupon type payload.
             */
            class Goods{
                /**
                 * Gson reads this into an Int, so a decimal such as 12.5 makes the whole parse
                 * fail with a syntax error, while 12 or "12" both load. The same holds for every
                 * Int field in these classes.
                 */
                @SerializedName("amount")
                private val amount: Int
                @SerializedName("applyState")
                private val applyState: String
                @SerializedName("assessGoodsCount")
                private val assessGoodsCount: AssessGoodsCount
                @SerializedName("barCodeNo")
                private val barCodeNo: String
                @SerializedName("checkDate")
                private val checkDate: String
                @SerializedName("couponTypeId")
                private val couponTypeId: Int
                @SerializedName("createDate")
                private val createDate: String
                @SerializedName("createDateEnd")
                private val createDateEnd: String
                @SerializedName("createDateStart")
                private val createDateStart: String
                @SerializedName("createPlatform")
                private val createPlatform: String
                @SerializedName("createTime")
                private val createTime: String
                @SerializedName("describeImg1")
                private val describeImg1: String
                @SerializedName("describeImg2")
                private val describeImg2: String
                @SerializedName("describeImg3")
                private val describeImg3: String
                @SerializedName("disAmount")
                private val disAmount: Int
                @SerializedName("disCheckDate")
                private val disCheckDate: String
                @SerializedName("disCreateTime")
                private val disCreateTime: String
                @SerializedName("endDate")
                private val endDate: String
                @SerializedName("evalNum")
                private val evalNum: Int
                @SerializedName("evaluateOver")
                private val evaluateOver: String
                @SerializedName("expressId")
                private val expressId: String
                @SerializedName("freeAmount")
                private val freeAmount: Int
                @SerializedName("fullReduceId")
                private val fullReduceId: Int
                /**
                 * The elements are typed as Any, so Gson chooses their runtime type itself. A JSON
                 * number becomes a Double, so an id of 12 arrives as 12.0. A JSON object becomes a
                 * map, and a string stays a String.
                 */
                @SerializedName("fullReduceIdList")
                private val fullReduceIdList: List<Any>
                @SerializedName("fullReduceName")
                private val fullReduceName: String
                @SerializedName("getRebate")
                private val getRebate: Int
                @SerializedName("goodEvaluate")
                private val goodEvaluate: Int
                @SerializedName("goodsAmount")
                private val goodsAmount: Int
                @SerializedName("goodsCost")
                private val goodsCost: Int
                @SerializedName("goodsDescribe")
                private val goodsDescribe: String
                @SerializedName("goodsDiscount")
                private val goodsDiscount: Int
                @SerializedName("goodsDiscountMax")
                private val goodsDiscountMax: Int
                @SerializedName("goodsDiscountMin")
                private val goodsDiscountMin: Int
                @SerializedName("goodsGroupAmount")
                private val goodsGroupAmount: Int
                @SerializedName("goodsImg")
                private val goodsImg: String
                @SerializedName("goodsKind")
                private val goodsKind: String
                /**
                 * The annotation string is the JSON key and must match the payload exactly. The
                 * property can be renamed freely as long as this string stays as it is.
                 */
                @SerializedName("goodsLable")
                private val goodsLable: String
                @SerializedName("goodsName")
                private val goodsName: String
                @SerializedName("goodsNo")
                private val goodsNo: String
                @SerializedName("goodsNoBatch")
                private val goodsNoBatch: String
                @SerializedName("goodsPlatform")
                private val goodsPlatform: String
                @SerializedName("goodsPlatformTypeId")
                private val goodsPlatformTypeId: Int
                /**
                 * As above, the key keeps this exact spelling, and only the annotation string ties
                 * the field to the payload.
                 */
                @SerializedName("goodsPlatfromTypeName1")
                private val goodsPlatfromTypeName1: String
                @SerializedName("goodsPlatfromTypeName2")
                private val goodsPlatfromTypeName2: String
                /**
                 * The declared element type lets Gson build GoodsSpec objects for each entry. An
                 * empty array gives an empty list, and an absent key leaves the field null.
                 */
                @SerializedName("goodsSpecList")
                private val goodsSpecList: List<GoodsSpec>
                @SerializedName("goodsStock")
                private val goodsStock: Int
                @SerializedName("goodsTips")
                private val goodsTips: String
                @SerializedName("goodsTypeId")
                private val goodsTypeId: Int
                @SerializedName("goodsTypeName")
                private val goodsTypeName: String
                /**
                 * A nested JSON object that Gson turns into a Group. A null value or an absent key
                 * leaves this field null.
                 */
                @SerializedName("group")
                private val group: Group

                /**
                 * Gson does not run this constructor when parsing, because the class has no
                 * no-argument constructor. It allocates the object and writes the fields by
                 * reflection. A key missing from the JSON therefore leaves its field null even
                 * though the Kotlin type is non-null, and the problem only shows up later as a
                 * NullPointerException where the value is used.
                 */
                constructor(
                    amount: Int,
                    applyState: String,
                    assessGoodsCount: AssessGoodsCount,
                    barCodeNo: String,
                    checkDate: String,
                    couponTypeId: Int,
                    createDate: String,
                    createDateEnd: String,
                    createDateStart: String,
                    createPlatform: String,
                    createTime: String,
                    describeImg1: String,
                    describeImg2: String,
                    describeImg3: String,
                    disAmount: Int,
                    disCheckDate: String,
                    disCreateTime: String,
                    endDate: String,
                    evalNum: Int,
                    evaluateOver: String,
                    expressId: String,
                    freeAmount: Int,
                    fullReduceId: Int,
                    fullReduceIdList: List<Any>,
                    fullReduceName: String,
                    getRebate: Int,
                    goodEvaluate: Int,
                    goodsAmount: Int,
                    goodsCost: Int,
                    goodsDescribe: String,
                    goodsDiscount: Int,
                    goodsDiscountMax: Int,
                    goodsDiscountMin: Int,
                    goodsGroupAmount: Int,
                    goodsImg: String,
                    goodsKind: String,
                    goodsLable: String,
                    goodsName: String,
                    goodsNo: String,
                    goodsNoBatch: String,
                    goodsPlatform: String,
                    goodsPlatformTypeId: Int,
                    goodsPlatfromTypeName1: String,
                    goodsPlatfromTypeName2: String,
                    goodsSpecList: List<GoodsSpec>,
                    goodsStock: Int,
                    goodsTips: String,
                    goodsTypeId: Int,
                    goodsTypeName: String,
                    goodsVipAmount: Int,
                    group: Group,
                    groupId: Int,
                    img1: String,
                    img10: String,
                    img2: String,
                    img3: String,
                    img4: String,
                    img5: String,
                    img6: String,
                    img7: String,
                    img8: String,
                    img9: String,
                    indexImg: String,
                    integralAmount: Int,
                    integralCycle: Int,
                    integralGoodsEnum: String,
                    integralLimit: Int,
                    isBest: String,
                    isDis: String,
                    isFullGoods: String,
                    isGroup: String,
                    isHot: String,
                    isNew: String,
                    isPensionGoods: Boolean,
                    isRecom: String,
                    isShare: String,
                    isShelf: String,
                    isShelfStock: String,
                    isStock: String,
                    marketId: Int,
                    maxStockNum: Int,
                    orderBy: String,
                    pension: Int,
                    pensionAmount: Int,
                    pensionAmountEnd: Int,
                    pensionAmountStart: Int,
                    pensionGroup: Int,
                    platfromCheckDate: String,
                    platfromCreateTime: String,
                    providerId: String,
                    queryPlatformGoods: String,
                    recordDate: String,
                    retailAmount: Int,
                    saleNum: Int,
                    shareRebateId: Int,
                    shelfDownDate: String,
                    shelfDownDateEnd: String,
                    shelfDownDateStart: String,
                    shelfUpDate: String,
                    shelfUpDateEnd: String,
                    shelfUpDateStart: String,
                    shippingFee: Int,
                    shopId: String,
                    shopName: String,
                    sortOrder: String,
                    specGroup: String,
                    startDate: String,
                    state: String,
                    stockCreditPre: Int,
                    stockDayRecord: StockDayRecord,
                    stockGoodsNo: String,
                    stockNum: Int,
                    stockSupplyCost: Int,
                    synStar: Int,
                    updateDate: String,
                    visitNum: Int
                ) {
                    // The assignments follow the parameter list. Many adjacent parameters share
                    // the String or Int type, so a positional call that swaps two of them still
                    // compiles. Named arguments at the call site avoid that.
                    this.amount = amount
                    this.applyState = applyState
                    this.assessGoodsCount = assessGoodsCount
                    this.barCodeNo = barCodeNo
                    this.checkDate = checkDate
                    this.couponTypeId = couponTypeId
                    this.createDate = createDate
                    this.createDateEnd = createDateEnd
                    this.createDateStart = createDateStart
                    this.createPlatform = createPlatform
                    this.createTime = createTime
                    this.describeImg1 = describeImg1
                    this.describeImg2 = describeImg2
                    this.describeImg3 = describeImg3
                    this.disAmount = disAmount
                    this.disCheckDate = disCheckDate
                    this.disCreateTime = disCreateTime
                    this.endDate = endDate
                    this.evalNum = evalNum
                    this.evaluateOver = evaluateOver
                    this.expressId = expressId
                    this.freeAmount = freeAmount
                    this.fullReduceId = fullReduceId
                    this.fullReduceIdList = fullReduceIdList
                    this.fullReduceName = fullReduceName
                    this.getRebate = getRebate
                    this.goodEvaluate = goodEvaluate
                    this.goodsAmount = goodsAmount
                    this.goodsCost = goodsCost
                    this.goodsDescribe = goodsDescribe
                    this.goodsDiscount = goodsDiscount
                    this.goodsDiscountMax = goodsDiscountMax
                    this.goodsDiscountMin = goodsDiscountMin
                    this.goodsGroupAmount = goodsGroupAmount
                    this.goodsImg = goodsImg
                    this.goodsKind = goodsKind
                    this.goodsLable = goodsLable
                    this.goodsName = goodsName
                    this.goodsNo = goodsNo
                    this.goodsNoBatch = goodsNoBatch
                    this.goodsPlatform = goodsPlatform
                    this.goodsPlatformTypeId = goodsPlatformTypeId
                    this.goodsPlatfromTypeName1 = goodsPlatfromTypeName1
                    this.goodsPlatfromTypeName2 = goodsPlatfromTypeName2
                    this.goodsSpecList = goodsSpecList
                    this.goodsStock = goodsStock
                    this.goodsTips = goodsTips
                    this.goodsTypeId = goodsTypeId
                    this.goodsTypeName = goodsTypeName
                    this.goodsVipAmount = goodsVipAmount
                    this.group = group
                    this.groupId = groupId
                    this.img1 = img1
                    this.img10 = img10
                    this.img2 = img2
                    this.img3 = img3
                    this.img4 = img4
                    this.img5 = img5
                    this.img6 = img6
                    this.img7 = img7
                    this.img8 = img8
                    this.img9 = img9
                    this.indexImg = indexImg
                    this.integralAmount = integralAmount
                    this.integralCycle = integralCycle
                    this.integralGoodsEnum = integralGoodsEnum
                    this.integralLimit = integralLimit
                    this.isBest = isBest
                    this.isDis = isDis
                    this.isFullGoods = isFullGoods
                    this.isGroup = isGroup
                    this.isHot = isHot
                    this.isNew = isNew
                    this.isPensionGoods = isPensionGoods
                    this.isRecom = isRecom
                    this.isShare = isShare
                    this.isShelf = isShelf
                    this.isShelfStock = isShelfStock
                    this.isStock = isStock
                    this.marketId = marketId
                    this.maxStockNum = maxStockNum
                    this.orderBy = orderBy
                    this.pension = pension
                    this.pensionAmount = pensionAmount
                    this.pensionAmountEnd = pensionAmountEnd
                    this.pensionAmountStart = pensionAmountStart
                    this.pensionGroup = pensionGroup
                    this.platfromCheckDate = platfromCheckDate
                    this.platfromCreateTime = platfromCreateTime
                    this.providerId = providerId
                    this.queryPlatformGoods = queryPlatformGoods
                    this.recordDate = recordDate
                    this.retailAmount = retailAmount
                    this.saleNum = saleNum
                    this.shareRebateId = shareRebateId
                    this.shelfDownDate = shelfDownDate
                    this.shelfDownDateEnd = shelfDownDateEnd
                    this.shelfDownDateStart = shelfDownDateStart
                    this.shelfUpDate = shelfUpDate
                    this.shelfUpDateEnd = shelfUpDateEnd
                    this.shelfUpDateStart = shelfUpDateStart
                    this.shippingFee = shippingFee
                    this.shopId = shopId
                    this.shopName = shopName
                    this.sortOrder = sortOrder
                    this.specGroup = specGroup
                    this.startDate = startDate
                    this.state = state
                    this.stockCreditPre = stockCreditPre
                    this.stockDayRecord = stockDayRecord
                    this.stockGoodsNo = stockGoodsNo
                    this.stockNum = stockNum
                    this.stockSupplyCost = stockSupplyCost
                    this.synStar = synStar
                    this.updateDate = updateDate
                    this.visitNum = visitNum
                }
            }

        }
    }
}
