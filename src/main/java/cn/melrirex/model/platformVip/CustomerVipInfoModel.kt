package cn.melrirex.model.platformVip

import com.google.gson.annotations.SerializedName

// Holder of nested data types for customer VIP information, including goods,
// goods types and stock day records.
/**
 * Because the nested classes are not inner, Gson can create them without an outer instance.
 * The nested classes are plain nested, not inner, so Gson can build each one without an
 * enclosing instance. Callers write CustomerVipInfoModel.Data and its deeper classes.
 * A response without content still parses, but leaves content null.
 */
data class CustomerVipInfoModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("content")
    val content: Data,
    @SerializedName("data")
    val data: Data,
    @SerializedName("functionId")
    val functionId: String,
    @SerializedName("jsonList")
    val jsonList: List<Data>,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("providerId")
    val providerId: String,
    @SerializedName("shopId")
    val shopId: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("stateName")
    val stateName: String
) {
    /**
     * 数据
     * @property couponTypeList 优惠券类型列表
     * @property createDate 创建日期
     * @property createDateEnd 创建结束时间
     * @property createDateStart 创建开始时间
     * @property customerId 顾客ID
     * @property discountRatio 折扣比例
     * @property expiryDate 到期时间
     * @property expiryDateEnd 到期结束时间
     * @property expiryDateStart 到期开始时间
     * @property goodsTypeList 商品类型
     * @property isPerm 是否永久
     * @property isRenewal 是否续费
     * @property level 等级
     * @property providerId 提供商标识
     * @property realName 真实名称
     * @property remarks 备注
     * @property renewDate 续费时间
     * @property shopId 商家标识
     * @property sourceType 来源类型
     * @property state 状态
     * @property validDay 生效时间
     * @property vipIdentity 会员身份
     * @property vipTypeId 会员类型id
     * @property vipTypeName 会员类型名称
     *
     * A missing numeric key becomes 0. A fractional or out-of-range number in an Int field fails
     * parsing. Dates stay as raw strings and are never parsed here.
     *
     * Gson builds these classes without calling the constructor, so a key missing from the JSON or
     * sent as null leaves a non-null String or List property null at runtime, and an Int property
     * 0. Kotlin's null checks never run on that path, so read optional fields defensively.
     *
     * Gson fills these fields without running the Kotlin constructor, so the non-null checks never
     * happen. A key missing from the JSON leaves a String field null and an Int field 0. Any read
     * that expects a String will then throw.
     *
     * Gson skips the Kotlin constructor when no no-arg one exists. A key missing from the JSON, or
     * sent as null, therefore leaves null in a non-null property, which fails only when that value
     * is later touched.
     *
     * createDate, createDateStart and createDateEnd are plain Strings with no date parsing, and
     * nothing here checks that the start comes before the end. Missing keys leave these fields
     * null, as described for Goods.
     *
     * Nested without inner, so a Data holds no reference to a CustomerVipInfoModel instance and
     * can be built on its own.
     *
     * None of these classes has a no-argument constructor, so Gson allocates them without running
     * the Kotlin constructor. A key missing from the JSON therefore leaves a non-null String
     * property null and an Int property 0, and Kotlin's null checks never run. Treat every String
     * here as possibly null when reading it through reflection or toString.
     *
     * equals and hashCode compare couponTypeInfoList element by element, so two entries are equal
     * only when their whole nested coupon and goods trees match.
     *
     * Gson fills these fields by reflection without running this constructor, so a key missing
     * from the JSON leaves its field null even where the Kotlin type is non-null. couponTypes is
     * nullable at both the list and the element level, so callers must handle a null list and
     * null entries.
     *
     * Apart from couponTypes, the fields are declared non-null, yet Gson sets them by reflection,
     * so a key missing from the JSON leaves a null that fails only when read.
     *
     * These are nested classes, not inner ones, so none holds a reference to an enclosing
     * instance, and each level can be built from JSON independently.
     */
    data class Data(
        @SerializedName("couponTypeAll")
        val couponTypeAll: Int,
        @SerializedName("couponTypeInfoList")
        val couponTypeInfoList: List<CouponType>,
        @SerializedName("couponTypeList")
        val couponTypeList: List<CouponType>,
        @SerializedName("couponTypes")
        val couponTypes: List<CouponType?>?,
        /**
         * Dates stay as the raw strings from the payload, with no parsing or time zone handling
         * here, so any ordering or comparison on them is textual.
         */
        @SerializedName("createDate")
        val createDate: String,
        @SerializedName("createDateEnd")
        val createDateEnd: String,
        @SerializedName("createDateStart")
        val createDateStart: String,
        @SerializedName("customerId")
        val customerId: String,
        @SerializedName("customerImg")
        val customerImg: String,
        @SerializedName("customerType")
        val customerType: String,
        @SerializedName("discountRatio")
        val discountRatio: Int,
        @SerializedName("expiryDate")
        val expiryDate: String,
        @SerializedName("expiryDateEnd")
        val expiryDateEnd: String,
        @SerializedName("expiryDateStart")
        val expiryDateStart: String,
        @SerializedName("goodsTypeList")
        val goodsTypeList: List<GoodsType>,
        @SerializedName("isForever")
        val isForever: Boolean,
        @SerializedName("isLogin")
        val isLogin: Boolean,
        @SerializedName("isPerm")
        val isPerm: String,
        @SerializedName("isRenewal")
        val isRenewal: String,
        @SerializedName("level")
        val level: Int,
        @SerializedName("levelFunctionInfos")
        val levelFunctionInfos: String,
        @SerializedName("mobile")
        val mobile: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("newCustomerOperation")
        val newCustomerOperation: Int,
        @SerializedName("providerId")
        val providerId: String,
        @SerializedName("realName")
        val realName: String,
        @SerializedName("remarks")
        val remarks: String,
        @SerializedName("renewDate")
        val renewDate: String,
        @SerializedName("retailMaxPer")
        val retailMaxPer: Double,
        @SerializedName("shopId")
        val shopId: String,
        @SerializedName("sourceType")
        val sourceType: String,
        @SerializedName("state")
        val state: String,
        @SerializedName("tokenName")
        val tokenName: String,
        @SerializedName("tokenValue")
        val tokenValue: String,
        @SerializedName("validDay")
        val validDay: Int,
        @SerializedName("vipCreditTotal")
        val vipCreditTotal: Double,
        @SerializedName("vipId")
        val vipId: String,
        @SerializedName("vipIdentity")
        val vipIdentity: String,
        @SerializedName("vipLevel")
        val vipLevel: String,
        @SerializedName("vipLevelId")
        val vipLevelId: Int,
        @SerializedName("vipLevelType")
        val vipLevelType: String,
        @SerializedName("vipState")
        val vipState: String,
        @SerializedName("vipTypeId")
        val vipTypeId: Int,
        @SerializedName("vipTypeName")
        val vipTypeName: String
    ) {

        /**
         * 优惠券类型
         * @property cashAmount 现金金额
         * @property consumeAmount 消费金额
         * @property couponType 优惠券类型
         * @property couponTypeId 优惠券类型标识
         * @property couponTypeName 优惠券类型名称
         * @property createDate 创建日期
         * @property customerId 顾客ID
         * @property discountRate 折扣比例
         * @property goodsList 商品列表
         * @property nowTime 当前时间
         * @property number 数字
         * @property providerId 提供商标识
         * @property reachAmount 到达金额
         * @property receivedNumber 已收数量
         * @property reduceAmount 减少金额
         * @property shopId 商家标识
         * @property shopName 商家名称
         * @property state 状态
         * @property validDate 有效期
         * @property validDateEnd 有效截至
         * @property validDateStart 有效开始
         * @property vipTypeId 会员类型id
         *
         * The Int amount fields reject a fractional JSON number such as 12.5, which fails the
         * whole parse with a JsonSyntaxException. A value outside the Int range fails the same
         * way, while "12" sent as a string is accepted. Switching a field to Double or a decimal
         * type changes every reader of it.
         *
         * This is a static nested class, so it holds no reference to a Data instance and is built
         * on its own. couponTypeId is an Int, so a missing key yields 0. Zero cannot be told apart
         * from a real id of 0.
         *
         * Reached as CustomerVipInfoModel.Data.CouponType. Being nested, not inner, a CouponType holds
         * no Data instance.
         *
         * Uses the same mapping rules as Data. couponTypeId is an Int, so a JSON value with a
         * fractional part, such as 3.5, makes Gson throw instead of rounding it.
         *
         * goodsDiscountMin and goodsDiscountMax are typed Int, so a fractional JSON number in
         * either field makes parsing of the whole response fail.
         *
         * Kotlin nested classes hold no outer reference.
         */
        data class CouponType(
            @SerializedName("cashAmount")
            val cashAmount: Int,
            @SerializedName("consumeAmount")
            val consumeAmount: Int,
            @SerializedName("couponType")
            val couponType: String,
            @SerializedName("couponTypeId")
            val couponTypeId: Int,
            @SerializedName("couponTypeName")
            val couponTypeName: String,
            @SerializedName("createDate")
            val createDate: String,
            @SerializedName("customerId")
            val customerId: String,
            @SerializedName("discountRate")
            val discountRate: Int,
            @SerializedName("endDate")
            val endDate: String,
            @SerializedName("goodsDiscountMax")
            val goodsDiscountMax: Int,
            @SerializedName("goodsDiscountMin")
            val goodsDiscountMin: Int,
            @SerializedName("goodsInfoList")
            val goodsInfoList: List<Goods>,
            @SerializedName("goodsList")
            val goodsList: List<Goods>,
            @SerializedName("nowTime")
            val nowTime: String,
            @SerializedName("number")
            val number: Int,
            @SerializedName("providerId")
            val providerId: String,
            @SerializedName("reachAmount")
            val reachAmount: Int,
            @SerializedName("receivedNumber")
            val receivedNumber: Int,
            @SerializedName("reduceAmount")
            val reduceAmount: Int,
            @SerializedName("shopId")
            val shopId: String,
            @SerializedName("shopName")
            val shopName: String,
            @SerializedName("state")
            val state: String,
            @SerializedName("validDate")
            val validDate: Int,
            @SerializedName("validDateEnd")
            val validDateEnd: String,
            @SerializedName("validDateStart")
            val validDateStart: String,
            @SerializedName("vipList")
            val vipList: List<Vip>,
            @SerializedName("vipTypeId")
            val vipTypeId: Int
        ) {

            /**
             * 会员
             * With no fields, Gson maps any JSON object here to an empty instance.
             */
            class Vip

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
             *
             * Reached as CustomerVipInfoModel.Data.CouponType.Goods and holds no CouponType instance.
             * The amount, cost and discount fields are Int, so any fractional value must be
             * represented in whatever unit those integers use.
             *
             * Every amount, cost and discount here is an Int. A price sent as 12.50 fails the
             * whole parse, while 12 or 12.0 is accepted. fullReduceIdList is List<Any>, so Gson
             * fills it with untyped values: an id sent as 7 arrives as the Double 7.0, and objects
             * arrive as maps. Compare or cast its elements with that in mind. goodsSpecList keeps
             * its element type through the field's generic signature, so its items become
             * GoodsSpec. An absent key leaves the list null, not empty.
             *
             * fullReduceIdList is List<Any>, so Gson fills it with its default types. JSON numbers
             * arrive as Double, for example 3 becomes 3.0, and must be converted before comparing
             * them with the Int fullReduceId. Keys such as goodsPlatfromTypeName1 and goodsLable
             * are matched exactly as spelled, so change them only together with the payload.
             *
             * Integer amount fields reject fractional JSON numbers, such as 9.9, and fail the
             * whole parse.
             *
             * groupId repeats the id held inside group, and nothing here keeps the two equal.
             *
             * Gson does not run this constructor when parsing, because the class has no
             * no-argument constructor. It allocates the object and writes the fields by
             * reflection. A key missing from the JSON therefore leaves its field null even
             * though the Kotlin type is non-null, and the problem only shows up later as a
             * NullPointerException where the value is used.
             * Many adjacent parameters share the String or Int type, so a positional call that
             * swaps two of them still compiles. Named arguments at the call site avoid that.
             */
            data class Goods(
                /**
                 * Gson reads this into an Int, so a decimal such as 12.5 makes the whole parse
                 * fail with a syntax error, while 12 or "12" both load. The same holds for every
                 * Int field in these classes.
                 */
                @SerializedName("amount")
                val amount: Int,
                @SerializedName("applyState")
                val applyState: String,
                @SerializedName("assessGoodsCount")
                val assessGoodsCount: AssessGoodsCount,
                @SerializedName("barCodeNo")
                val barCodeNo: String,
                @SerializedName("checkDate")
                val checkDate: String,
                @SerializedName("couponTypeId")
                val couponTypeId: Int,
                @SerializedName("createDate")
                val createDate: String,
                @SerializedName("createDateEnd")
                val createDateEnd: String,
                @SerializedName("createDateStart")
                val createDateStart: String,
                @SerializedName("createPlatform")
                val createPlatform: String,
                @SerializedName("createTime")
                val createTime: String,
                @SerializedName("describeImg1")
                val describeImg1: String,
                @SerializedName("describeImg2")
                val describeImg2: String,
                @SerializedName("describeImg3")
                val describeImg3: String,
                @SerializedName("disAmount")
                val disAmount: Int,
                @SerializedName("disCheckDate")
                val disCheckDate: String,
                @SerializedName("disCreateTime")
                val disCreateTime: String,
                @SerializedName("endDate")
                val endDate: String,
                @SerializedName("evalNum")
                val evalNum: Int,
                @SerializedName("evaluateOver")
                val evaluateOver: String,
                @SerializedName("expressId")
                val expressId: String,
                @SerializedName("freeAmount")
                val freeAmount: Int,
                @SerializedName("fullReduceId")
                val fullReduceId: Int,
                /**
                 * The elements are typed as Any, so Gson chooses their runtime type itself. A JSON
                 * number becomes a Double, so an id of 12 arrives as 12.0. A JSON object becomes a
                 * map, and a string stays a String.
                 */
                @SerializedName("fullReduceIdList")
                val fullReduceIdList: List<Any>,
                @SerializedName("fullReduceName")
                val fullReduceName: String,
                @SerializedName("getRebate")
                val getRebate: Int,
                @SerializedName("goodEvaluate")
                val goodEvaluate: Int,
                @SerializedName("goodsAmount")
                val goodsAmount: Int,
                @SerializedName("goodsCost")
                val goodsCost: Int,
                @SerializedName("goodsDescribe")
                val goodsDescribe: String,
                @SerializedName("goodsDiscount")
                val goodsDiscount: Int,
                @SerializedName("goodsDiscountMax")
                val goodsDiscountMax: Int,
                @SerializedName("goodsDiscountMin")
                val goodsDiscountMin: Int,
                @SerializedName("goodsGroupAmount")
                val goodsGroupAmount: Int,
                @SerializedName("goodsImg")
                val goodsImg: String,
                @SerializedName("goodsKind")
                val goodsKind: String,
                /**
                 * The annotation string is the JSON key and must match the payload exactly. The
                 * property can be renamed freely as long as this string stays as it is.
                 */
                @SerializedName("goodsLable")
                val goodsLable: String,
                @SerializedName("goodsName")
                val goodsName: String,
                @SerializedName("goodsNo")
                val goodsNo: String,
                @SerializedName("goodsNoBatch")
                val goodsNoBatch: String,
                @SerializedName("goodsPlatform")
                val goodsPlatform: String,
                @SerializedName("goodsPlatformTypeId")
                val goodsPlatformTypeId: Int,
                /**
                 * As above, the key keeps this exact spelling, and only the annotation string ties
                 * the field to the payload.
                 */
                @SerializedName("goodsPlatfromTypeName1")
                val goodsPlatfromTypeName1: String,
                @SerializedName("goodsPlatfromTypeName2")
                val goodsPlatfromTypeName2: String,
                /**
                 * The declared element type lets Gson build GoodsSpec objects for each entry. An
                 * empty array gives an empty list, and an absent key leaves the field null.
                 */
                @SerializedName("goodsSpecList")
                val goodsSpecList: List<GoodsSpec>,
                @SerializedName("goodsStock")
                val goodsStock: Int,
                @SerializedName("goodsTips")
                val goodsTips: String,
                @SerializedName("goodsTypeId")
                val goodsTypeId: Int,
                @SerializedName("goodsTypeName")
                val goodsTypeName: String,
                @SerializedName("goodsVipAmount")
                val goodsVipAmount: Int,
                /**
                 * A nested JSON object that Gson turns into a Group. A null value or an absent key
                 * leaves this field null.
                 */
                @SerializedName("group")
                val group: Group,
                @SerializedName("groupId")
                val groupId: Int,
                @SerializedName("img1")
                val img1: String,
                @SerializedName("img10")
                val img10: String,
                @SerializedName("img2")
                val img2: String,
                @SerializedName("img3")
                val img3: String,
                @SerializedName("img4")
                val img4: String,
                @SerializedName("img5")
                val img5: String,
                @SerializedName("img6")
                val img6: String,
                @SerializedName("img7")
                val img7: String,
                @SerializedName("img8")
                val img8: String,
                @SerializedName("img9")
                val img9: String,
                @SerializedName("indexImg")
                val indexImg: String,
                @SerializedName("integralAmount")
                val integralAmount: Int,
                @SerializedName("integralCycle")
                val integralCycle: Int,
                @SerializedName("integralGoodsEnum")
                val integralGoodsEnum: String,
                @SerializedName("integralLimit")
                val integralLimit: Int,
                @SerializedName("isBest")
                val isBest: String,
                @SerializedName("isDis")
                val isDis: String,
                @SerializedName("isFullGoods")
                val isFullGoods: String,
                @SerializedName("isGroup")
                val isGroup: String,
                @SerializedName("isHot")
                val isHot: String,
                @SerializedName("isNew")
                val isNew: String,
                @SerializedName("isPensionGoods")
                val isPensionGoods: Boolean,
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
                val marketId: Int,
                @SerializedName("maxStockNum")
                val maxStockNum: Int,
                @SerializedName("orderBy")
                val orderBy: String,
                @SerializedName("pension")
                val pension: Int,
                @SerializedName("pensionAmount")
                val pensionAmount: Int,
                @SerializedName("pensionAmountEnd")
                val pensionAmountEnd: Int,
                @SerializedName("pensionAmountStart")
                val pensionAmountStart: Int,
                @SerializedName("pensionGroup")
                val pensionGroup: Int,
                @SerializedName("platfromCheckDate")
                val platfromCheckDate: String,
                @SerializedName("platfromCreateTime")
                val platfromCreateTime: String,
                @SerializedName("providerId")
                val providerId: String,
                @SerializedName("queryPlatformGoods")
                val queryPlatformGoods: String,
                @SerializedName("recordDate")
                val recordDate: String,
                @SerializedName("retailAmount")
                val retailAmount: Int,
                @SerializedName("saleNum")
                val saleNum: Int,
                @SerializedName("shareRebateId")
                val shareRebateId: Int,
                @SerializedName("shelfDownDate")
                val shelfDownDate: String,
                @SerializedName("shelfDownDateEnd")
                val shelfDownDateEnd: String,
                @SerializedName("shelfDownDateStart")
                val shelfDownDateStart: String,
                @SerializedName("shelfUpDate")
                val shelfUpDate: String,
                @SerializedName("shelfUpDateEnd")
                val shelfUpDateEnd: String,
                @SerializedName("shelfUpDateStart")
                val shelfUpDateStart: String,
                @SerializedName("shippingFee")
                val shippingFee: Int,
                @SerializedName("shopId")
                val shopId: String,
                @SerializedName("shopName")
                val shopName: String,
                @SerializedName("sortOrder")
                val sortOrder: String,
                @SerializedName("specGroup")
                val specGroup: String,
                @SerializedName("startDate")
                val startDate: String,
                @SerializedName("state")
                val state: String,
                @SerializedName("stockCreditPre")
                val stockCreditPre: Int,
                @SerializedName("stockDayRecord")
                val stockDayRecord: StockDayRecord,
                @SerializedName("stockGoodsNo")
                val stockGoodsNo: String,
                @SerializedName("stockNum")
                val stockNum: Int,
                @SerializedName("stockSupplyCost")
                val stockSupplyCost: Int,
                @SerializedName("synStar")
                val synStar: Int,
                @SerializedName("updateDate")
                val updateDate: String,
                @SerializedName("visitNum")
                val visitNum: Int
            ) {

                // Replaces the generated data-class equality. Two Goods are equal only when every
                // property checked below is equal. The first mismatch ends the comparison.
                override fun equals(other: Any?): Boolean {
                    // Identity shortcut. Comparing an instance with itself skips the long chain of
                    // field checks.
                    if (this === other) return true

                    // Null and every other type fail here. Goods is a data class and therefore final,
                    // so only Goods instances reach the field checks, which keeps the comparison
                    // symmetric.
                    if (other !is Goods) return false

                    // The order of these checks changes only how early a mismatch is found, never the
                    // result. Kotlin's != calls equals, so Strings compare by content, not by
                    // reference.
                    if (amount != other.amount) return false
                    if (applyState != other.applyState) return false
                    // This result depends on AssessGoodsCount's own equals.
                    if (assessGoodsCount != other.assessGoodsCount) return false
                    if (barCodeNo != other.barCodeNo) return false
                    if (checkDate != other.checkDate) return false
                    if (couponTypeId != other.couponTypeId) return false
                    if (createDate != other.createDate) return false
                    if (createDateEnd != other.createDateEnd) return false
                    if (createDateStart != other.createDateStart) return false

                    if (createPlatform != other.createPlatform) return false
                    if (createTime != other.createTime) return false
                    if (describeImg1 != other.describeImg1) return false

                    if (describeImg2 != other.describeImg2) return false

                    if (describeImg3 != other.describeImg3) return false

                    if (disAmount != other.disAmount) return false
                    if (disCheckDate != other.disCheckDate) return false
                    if (disCreateTime != other.disCreateTime) return false
                    if (endDate != other.endDate) return false

                    if (evalNum != other.evalNum) return false
                    if (evaluateOver != other.evaluateOver) return false
                    if (expressId != other.expressId) return false
                    if (freeAmount != other.freeAmount) return false
                    if (fullReduceId != other.fullReduceId) return false
                    // List equality needs the same size, the same order and equal elements. The same
                    // ids in a different order make the two Goods unequal.
                    if (fullReduceIdList != other.fullReduceIdList) return false
                    if (fullReduceName != other.fullReduceName) return false
                    if (getRebate != other.getRebate) return false
                    if (goodEvaluate != other.goodEvaluate) return false
                    if (goodsAmount != other.goodsAmount) return false
                    if (goodsCost != other.goodsCost) return false
                    if (goodsDescribe != other.goodsDescribe) return false
                    if (goodsDiscount != other.goodsDiscount) return false
                    if (goodsDiscountMax != other.goodsDiscountMax) return false
                    if (goodsDiscountMin != other.goodsDiscountMin) return false

                    if (goodsGroupAmount != other.goodsGroupAmount) return false
                    if (goodsImg != other.goodsImg) return false
                    if (goodsKind != other.goodsKind) return false
                    if (goodsLable != other.goodsLable) return false
                    if (goodsName != other.goodsName) return false
                    if (goodsNo != other.goodsNo) return false

                    if (goodsNoBatch != other.goodsNoBatch) return false
                    if (goodsPlatform != other.goodsPlatform) return false
                    if (goodsPlatformTypeId != other.goodsPlatformTypeId) return false
                    if (goodsPlatfromTypeName1 != other.goodsPlatfromTypeName1) return false
                    if (goodsPlatfromTypeName2 != other.goodsPlatfromTypeName2) return false
                    // Compared element by element in order, so the result also depends on GoodsSpec's
                    // equals.
                    if (goodsSpecList != other.goodsSpecList) return false

                    if (goodsStock != other.goodsStock) return false
                    if (goodsTips != other.goodsTips) return false
                    if (goodsTypeId != other.goodsTypeId) return false
                    if (goodsTypeName != other.goodsTypeName) return false
                    if (goodsVipAmount != other.goodsVipAmount) return false
                    // The result depends on Group's own equals.
                    if (group != other.group) return false
                    if (groupId != other.groupId) return false
                    if (img1 != other.img1) return false
                    if (img10 != other.img10) return false
                    if (img2 != other.img2) return false

                    if (img3 != other.img3) return false
                    if (img4 != other.img4) return false
                    if (img5 != other.img5) return false

                    if (img6 != other.img6) return false

                    if (img7 != other.img7) return false
                    if (img8 != other.img8) return false
                    if (img9 != other.img9) return false

                    if (indexImg != other.indexImg) return false
                    if (integralAmount != other.integralAmount) return false
                    if (integralCycle != other.integralCycle) return false
                    if (integralGoodsEnum != other.integralGoodsEnum) return false
                    if (integralLimit != other.integralLimit) return false
                    if (isBest != other.isBest) return false

                    if (isDis != other.isDis) return false
                    if (isFullGoods != other.isFullGoods) return false
                    if (isGroup != other.isGroup) return false
                    if (isHot != other.isHot) return false
                    if (isNew != other.isNew) return false
                    if (isPensionGoods != other.isPensionGoods) return false
                    if (isRecom != other.isRecom) return false
                    if (isShare != other.isShare) return false
                    if (isShelf != other.isShelf) return false
                    if (isShelfStock != other.isShelfStock) return false

                    if (isStock != other.isStock) return false
                    if (marketId != other.marketId) return false
                    if (maxStockNum != other.maxStockNum) return false
                    if (orderBy != other.orderBy) return false
                    if (pension != other.pension) return false
                    if (pensionAmount != other.pensionAmount) return false
                    if (pensionAmountEnd != other.pensionAmountEnd) return false
                    if (pensionAmountStart != other.pensionAmountStart) return false
                    if (pensionGroup != other.pensionGroup) return false
                    if (platfromCheckDate != other.platfromCheckDate) return false

                    if (platfromCreateTime != other.platfromCreateTime) return false
                    if (providerId != other.providerId) return false
                    if (queryPlatformGoods != other.queryPlatformGoods) return false

                    if (recordDate != other.recordDate) return false
                    if (retailAmount != other.retailAmount) return false
                    if (saleNum != other.saleNum) return false
                    if (shareRebateId != other.shareRebateId) return false
                    if (shelfDownDate != other.shelfDownDate) return false
                    if (shelfDownDateEnd != other.shelfDownDateEnd) return false

                    if (shelfDownDateStart != other.shelfDownDateStart) return false
                    if (shelfUpDate != other.shelfUpDate) return false
                    if (shelfUpDateEnd != other.shelfUpDateEnd) return false

                    if (shelfUpDateStart != other.shelfUpDateStart) return false

                    if (shippingFee != other.shippingFee) return false
                    if (shopId != other.shopId) return false
                    if (shopName != other.shopName) return false
                    if (sortOrder != other.sortOrder) return false
                    if (specGroup != other.specGroup) return false
                    if (startDate != other.startDate) return false

                    if (state != other.state) return false
                    if (stockCreditPre != other.stockCreditPre) return false
                    if (stockDayRecord != other.stockDayRecord) return false
                    if (stockGoodsNo != other.stockGoodsNo) return false

                    if (stockNum != other.stockNum) return false
                    if (stockSupplyCost != other.stockSupplyCost) return false
                    if (synStar != other.synStar) return false
                    if (updateDate != other.updateDate) return false
                    if (visitNum != other.visitNum) return false

                    // Reached only when every check above matched.
                    return true
                }

                override fun toString(): String {
                    return "Goods(amount=$amount, applyState=$applyState, assessGoodsCount=$assessGoodsCount, barCodeNo=$barCodeNo, checkDate=$checkDate, couponTypeId=$couponTypeId, createDate=$createDate, createDateEnd=$createDateEnd, createDateStart=$createDateStart, createPlatform=$createPlatform, createTime=$createTime, describeImg1=$describeImg1, describeImg2=$describeImg2, describeImg3=$describeImg3, disAmount=$disAmount, disCheckDate=$disCheckDate, disCreateTime=$disCreateTime, endDate=$endDate, evalNum=$evalNum, evaluateOver=$evaluateOver, expressId=$expressId, freeAmount=$freeAmount, fullReduceId=$fullReduceId, fullReduceIdList=$fullReduceIdList, fullReduceName=$fullReduceName, getRebate=$getRebate, goodEvaluate=$goodEvaluate, goodsAmount=$goodsAmount, goodsCost=$goodsCost, goodsDescribe=$goodsDescribe, goodsDiscount=$goodsDiscount, goodsDiscountMax=$goodsDiscountMax, goodsDiscountMin=$goodsDiscountMin, goodsGroupAmount=$goodsGroupAmount, goodsImg=$goodsImg, goodsKind=$goodsKind, goodsLable=$goodsLable, goodsName=$goodsName, goodsNo=$goodsNo, goodsNoBatch=$goodsNoBatch, goodsPlatform=$goodsPlatform, goodsPlatformTypeId=$goodsPlatformTypeId, goodsPlatfromTypeName1=$goodsPlatfromTypeName1, goodsPlatfromTypeName2=$goodsPlatfromTypeName2, goodsSpecList=$goodsSpecList, goodsStock=$goodsStock, goodsTips=$goodsTips, goodsTypeId=$goodsTypeId, goodsTypeName=$goodsTypeName, goodsVipAmount=$goodsVipAmount, group=$group, groupId=$groupId, img1=$img1, img10=$img10, img2=$img2, img3=$img3, img4=$img4, img5=$img5, img6=$img6, img7=$img7, img8=$img8, img9=$img9, indexImg=$indexImg, integralAmount=$integralAmount, integralCycle=$integralCycle, integralGoodsEnum=$integralGoodsEnum, integralLimit=$integralLimit, isBest=$isBest, isDis=$isDis, isFullGoods=$isFullGoods, isGroup=$isGroup, isHot=$isHot, isNew=$isNew, isPensionGoods=$isPensionGoods, isRecom=$isRecom, isShare=$isShare, isShelf=$isShelf, isShelfStock=$isShelfStock, isStock=$isStock, marketId=$marketId, maxStockNum=$maxStockNum, orderBy=$orderBy, pension=$pension, pensionAmount=$pensionAmount, pensionAmountEnd=$pensionAmountEnd, pensionAmountStart=$pensionAmountStart, pensionGroup=$pensionGroup, platfromCheckDate=$platfromCheckDate, platfromCreateTime=$platfromCreateTime, providerId=$providerId, queryPlatformGoods=$queryPlatformGoods, recordDate=$recordDate, retailAmount=$retailAmount, saleNum=$saleNum, shareRebateId=$shareRebateId, shelfDownDate=$shelfDownDate, shelfDownDateEnd=$shelfDownDateEnd, shelfDownDateStart=$shelfDownDateStart, shelfUpDate=$shelfUpDate, shelfUpDateEnd=$shelfUpDateEnd, shelfUpDateStart=$shelfUpDateStart, shippingFee=$shippingFee, shopId=$shopId, shopName=$shopName, sortOrder=$sortOrder, specGroup=$specGroup, startDate=$startDate, state=$state, stockCreditPre=$stockCreditPre, stockDayRecord=$stockDayRecord, stockGoodsNo=$stockGoodsNo, stockNum=$stockNum, stockSupplyCost=$stockSupplyCost, synStar=$synStar, updateDate=$updateDate, visitNum=$visitNum)"
                }

                // Being a data class, this gets a generated toString, so it prints as its two
                // field values when nested in Goods. goodsAssessAvg is an Int, so an average such
                // as 4.5 in the JSON fails to parse.
                data class AssessGoodsCount(
                    @SerializedName("assessCount")
                    val assessCount: Int,
                    @SerializedName("goodsAssessAvg")
                    val goodsAssessAvg: Int
                )

                /**
                 * The same rule applies to integers: a fractional value in any Int field fails the
                 * parse.
                 */
                data class GoodsSpec(
                    @SerializedName("amount")
                    val amount: Int,
                    @SerializedName("applyState")
                    val applyState: String,
                    @SerializedName("barCodeNo")
                    val barCodeNo: String,
                    @SerializedName("couponTypeId")
                    val couponTypeId: Int,
                    @SerializedName("disAmount")
                    val disAmount: Int,
                    @SerializedName("freeAmount")
                    val freeAmount: Int,
                    @SerializedName("fullReduceId")
                    val fullReduceId: Int,
                    @SerializedName("getRebate")
                    val getRebate: Int,
                    @SerializedName("goodsGroupAmount")
                    val goodsGroupAmount: Int,
                    @SerializedName("goodsNo")
                    val goodsNo: String,
                    @SerializedName("goodsSpecAmount")
                    val goodsSpecAmount: Int,
                    @SerializedName("goodsSpecCost")
                    val goodsSpecCost: Int,
                    @SerializedName("goodsSpecDiscount")
                    val goodsSpecDiscount: Int,
                    @SerializedName("goodsSpecId")
                    val goodsSpecId: Int,
                    @SerializedName("goodsSpecName")
                    val goodsSpecName: String,
                    @SerializedName("goodsSpecName2")
                    val goodsSpecName2: String,
                    @SerializedName("goodsSpecSaleNum")
                    val goodsSpecSaleNum: Int,
                    @SerializedName("goodsSpecStock")
                    val goodsSpecStock: Int,
                    @SerializedName("goodsVipAmount")
                    val goodsVipAmount: Int,
                    @SerializedName("integralAmount")
                    val integralAmount: Int,
                    @SerializedName("maxShopping")
                    val maxShopping: Int,
                    @SerializedName("maxStockNum")
                    val maxStockNum: Int,
                    @SerializedName("minShopping")
                    val minShopping: Int,
                    @SerializedName("pensionAmount")
                    val pensionAmount: Int,
                    @SerializedName("retailAmount")
                    val retailAmount: Int,
                    @SerializedName("stockCreditPre")
                    val stockCreditPre: Int,
                    @SerializedName("stockDayRecord")
                    val stockDayRecord: StockDayRecord,
                    @SerializedName("stockGoodsSpecId")
                    val stockGoodsSpecId: Int,
                    @SerializedName("stockNum")
                    val stockNum: Int,
                    @SerializedName("supplyAmount")
                    val supplyAmount: Int
                )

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

                /**
                 * Dates stay as raw strings, and no parsing is done here.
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
