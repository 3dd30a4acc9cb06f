package cn.melrirex.model.platformVip

import com.google.gson.annotations.SerializedName

/**
 * This outer class declares no properties. It only groups the nested models under one name, so it
 * is never itself the target of JSON parsing.
 */
class CustomerVipInfoModel {
    /**
     * Data has no property of type CouponType, so parsing a Data object never fills the nested
     * classes. They are parsed only when a response is mapped to them directly. createDate,
     * createDateStart and createDateEnd are plain Strings with no date parsing, and nothing here
     * checks that the start comes before the end. Missing keys leave these fields null, as
     * described for Goods.
     */
    data class Data(
        @SerializedName("createDate")
        val createDate: String,
        @SerializedName("createDateEnd")
        val createDateEnd: String,
        @SerializedName("createDateStart")
        val createDateStart: String,
        @SerializedName("providerId")
        val providerId: String
    ){
        /**
         * This is a static nested class, so it holds no reference to a Data instance and is built
         * on its own. couponTypeId is an Int, so a missing key yields 0. Zero cannot be told apart
         * from a real id of 0.
         */
        data class CouponType(
            @SerializedName("couponTypeId")
            val couponTypeId: Int,
            @SerializedName("createDate")
            val createDate: String,
            @SerializedName("providerId")
            val providerId: String
        ){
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
            )
        }
    }
}
