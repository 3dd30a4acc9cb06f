package cn.melrirex.model.platformVip

import com.google.gson.annotations.SerializedName

data class CustomerVipInfoModel(
    @SerializedName("shopId")
    val shopId: String,
    @SerializedName("providerId")
    val providerId: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("stateName")
    val stateName: String,
    @SerializedName("jsonList")
    val jsonList: List<Data>
) {

    /**
     * equals and hashCode compare couponTypeInfoList element by element, so two entries are equal
     * only when their whole nested coupon and goods trees match.
     */
    data class Data(
        @SerializedName("createDate")
        val createDate: String,
        @SerializedName("createDateEnd")
        val createDateEnd: String,
        @SerializedName("createDateStart")
        val createDateStart: String,
        @SerializedName("couponTypeInfoList")
        val couponTypeInfoList: List<CouponType>,
        @SerializedName("providerId")
        val providerId: String,
        @SerializedName("shopId")
        val shopId: String,
        @SerializedName("state")
        val state: String
    ) {
        /**
         * goodsDiscountMin and goodsDiscountMax are typed Int, so a fractional JSON number in
         * either field makes parsing of the whole response fail.
         */
        data class CouponType(
            @SerializedName("couponTypeId")
            val couponTypeId: Int,
            @SerializedName("createDate")
            val createDate: String,
            @SerializedName("endDate")
            val endDate: String,
            @SerializedName("goodsDiscountMax")
            val goodsDiscountMax: Int,
            @SerializedName("goodsDiscountMin")
            val goodsDiscountMin: Int,
            @SerializedName("goodsInfoList")
            val goodsInfoList: List<Goods>,
            @SerializedName("providerId")
            val providerId: String,
            @SerializedName("shopId")
            val shopId: String,
            @SerializedName("shopName")
            val shopName: String,
            @SerializedName("state")
            val state: String
        ) {
            /**
             * fullReduceIdList is List<Any>, so Gson fills it with its default types. JSON numbers
             * arrive as Double, for example 3 becomes 3.0, and must be converted before comparing
             * them with the Int fullReduceId. Keys such as goodsPlatfromTypeName1 and goodsLable
             * are matched exactly as spelled, so change them only together with the payload.
             */
            data class Goods(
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
                @SerializedName("goodsPlatfromTypeName1")
                val goodsPlatfromTypeName1: String,
                @SerializedName("goodsPlatfromTypeName2")
                val goodsPlatfromTypeName2: String,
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
                @SerializedName("group")
                val group: Group
            )
        }
    }

}
