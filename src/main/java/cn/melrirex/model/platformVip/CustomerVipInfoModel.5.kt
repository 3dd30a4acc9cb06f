package cn.melrirex.model.platformVip

import com.google.gson.annotations.SerializedName

/**
 * This outer class has no fields of its own and only groups the response types under one name.
 * Because the nested classes are not inner, Gson can create them without an outer instance.
 */
class CustomerVipInfoModel{

    /**
     * Gson fills these fields without running the Kotlin constructor, so the non-null checks never
     * happen. A key missing from the JSON leaves a String field null and an Int field 0. Any read
     * that expects a String will then throw.
     */
    class Data(
        @SerializedName("createDate")
        val createDate: String,
        @SerializedName("createDateEnd")
        val createDateEnd: String,
        @SerializedName("createDateStart")
        val createDateStart: String
    ) {
        /**
         * Nesting these classes only scopes their names. Data holds no CouponType field and
         * CouponType holds no Goods field, so the Kotlin nesting does not reflect how the JSON is
         * nested.
         */
        class CouponType(
            @SerializedName("couponTypeId")
            val couponTypeId: Int,
            @SerializedName("createDate")
            val createDate: String
        ) {
            class Goods(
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
                @SerializedName("goodsVipAmount")
                val goodsVipAmount: Int,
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
            )
        }
    }
}
