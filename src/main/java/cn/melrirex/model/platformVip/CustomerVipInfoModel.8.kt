package cn.melrirex.model.platformVip

/**
 * This class has no state of its own. It only groups the nested types, so callers write
 * CustomerVipInfoModel.Data and its deeper classes.
 */
class CustomerVipInfoModel {
    /**
     * Nested without inner, so a Data holds no reference to a CustomerVipInfoModel instance and
     * can be built on its own. All properties are non-null Strings.
     */
    data class Data(
        val createDate: String,
        val createDateEnd: String,
        val createDateStart: String,
        val providerId: String,
        val shopId: String,
        val state: String)
    {
    /**
     * Reached as CustomerVipInfoModel.Data.CouponType. Being nested, not inner, a CouponType holds
     * no Data instance.
     */
    data class CouponType(
            val couponTypeId: Int,
            val createDate: String,
            val providerId: String,
            val shopId: String,
            val shopName: String,
            val state: String)
        {
        /**
         * Reached as CustomerVipInfoModel.Data.CouponType.Goods and holds no CouponType instance.
         * The amount, cost and discount fields are Int, so any fractional value must be
         * represented in whatever unit those integers use.
         */
        data class Goods(

                val amount: Int,
                val applyState: String,
                val assessGoodsCount: AssessGoodsCount,
                val barCodeNo: String,
                val checkDate: String,
                val couponTypeId: Int,
                val createDate: String,
                val createDateEnd: String,
                val createDateStart: String,
                val createPlatform: String,
                val createTime: String,
                val describeImg1: String,
                val describeImg2: String,
                val describeImg3: String,
                val disAmount: Int,
                val disCheckDate: String,
                val disCreateTime: String,
                val endDate: String,
                val evalNum: Int,
                val evaluateOver: String,
                val expressId: String,
                val freeAmount: Int,
                val fullReduceId: Int,
                val fullReduceIdList: List<Any>,
                val fullReduceName: String,
                val getRebate: Int,
                val goodEvaluate: Int,
                val goodsAmount: Int,
                val goodsCost: Int,
                val goodsDescribe: String,
                val goodsDiscount: Int,
                val goodsDiscountMax: Int,
                val goodsDiscountMin: Int,
                val goodsGroupAmount: Int,
                val goodsImg: String,
                val goodsKind: String,
                val goodsLable: String,
                val goodsName: String,
                val goodsNo: String,
                val goodsNoBatch: String,
                val goodsPlatform: String,
                val goodsPlatformTypeId: Int,
                val goodsPlatfromTypeName1: String,
                val goodsPlatfromTypeName2: String,
                val goodsSpecList: List<GoodsSpec>,
                val goodsStock: Int,
                val goodsTips: String,
                val goodsTypeId: Int,
                val goodsTypeName: String,
                val group: Group) {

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

            }}}
}
