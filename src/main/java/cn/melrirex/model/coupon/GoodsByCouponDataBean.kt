/*
 * Holds one page of a paged JSON response that Gson decodes, listing the goods a coupon can be
 * used with. The outer class carries the paging figures (page number and size, row range, total
 * and page count, neighbouring pages, and the window of page numbers for navigation), while list
 * holds that page's items as X records. Gson matches each JSON key to the string in
 * @SerializedName, not to the Kotlin property name, so a property can be renamed but the
 * annotation string must still equal the server's key exactly, as with the lowercase p in
 * navigatepageNums. No methods are declared beyond those the data class generates.
 */
package cn.melrirex.model.coupon

import com.google.gson.annotations.SerializedName

/***
 *Description: 优惠券使用商品的实体类
 */
data class GoodsByCouponDataBean(
    @SerializedName("endRow")
    val endRow: Int,
    @SerializedName("firstPage")
    val firstPage: Int,
    @SerializedName("hasNextPage")
    val hasNextPage: Boolean,
    @SerializedName("hasPreviousPage")
    val hasPreviousPage: Boolean,
    @SerializedName("isFirstPage")
    val isFirstPage: Boolean,
    @SerializedName("isLastPage")
    val isLastPage: Boolean,
    @SerializedName("lastPage")
    val lastPage: Int,
    @SerializedName("list")
    val list: List<X>,
    @SerializedName("navigateFirstPage")
    val navigateFirstPage: Int,
    @SerializedName("navigateLastPage")
    val navigateLastPage: Int,
    @SerializedName("navigatePages")
    val navigatePages: Int,
    @SerializedName("navigatepageNums")
    val navigatepageNums: List<Int>,
    @SerializedName("nextPage")
    val nextPage: Int,
    @SerializedName("pageNum")
    val pageNum: Int,
    @SerializedName("pageSize")
    val pageSize: Int,
    @SerializedName("pages")
    val pages: Int,
    @SerializedName("prePage")
    val prePage: Int,
    @SerializedName("size")
    val size: Int,
    @SerializedName("startRow")
    val startRow: Int,
    @SerializedName("total")
    val total: Int
) {
    /**
     * One goods record in the page list. A property typed Any receives whatever Gson's generic
     * adapter builds for the JSON value: with default settings a number becomes a Double, a string
     * a String, an object a map and an array a list, so callers must check the runtime type before
     * casting. Properties with a concrete type such as disAmount: Double or goodsTypeId: Long are
     * converted from the JSON value, and a value that cannot be read as that type makes Gson
     * throw, failing the whole page. Flag fields like isHot or isShelf are Strings, so a test
     * against them must use the exact text the server sends.
     */
    data class X(
        @SerializedName("amount")
        val amount: Any,
        @SerializedName("applyState")
        val applyState: Any,
        @SerializedName("area")
        val area: String,
        @SerializedName("assessGoodsCount")
        val assessGoodsCount: Any,
        @SerializedName("barCodeNo")
        val barCodeNo: Any,
        @SerializedName("cellphone")
        val cellphone: String,
        @SerializedName("checkDate")
        val checkDate: Any,
        @SerializedName("city")
        val city: String,
        @SerializedName("couponTypeId")
        val couponTypeId: Int,
        @SerializedName("createDate")
        val createDate: String,
        @SerializedName("createDateEnd")
        val createDateEnd: Any,
        @SerializedName("createDateStart")
        val createDateStart: Any,
        @SerializedName("createPlatform")
        val createPlatform: String,
        @SerializedName("createTime")
        val createTime: Any,
        @SerializedName("describeImg1")
        val describeImg1: String,
        @SerializedName("describeImg2")
        val describeImg2: Any,
        @SerializedName("describeImg3")
        val describeImg3: Any,
        @SerializedName("disAmount")
        val disAmount: Double,
        @SerializedName("disCheckDate")
        val disCheckDate: Any,
        @SerializedName("disCreateTime")
        val disCreateTime: Any,
        @SerializedName("endDate")
        val endDate: Any,
        @SerializedName("evalNum")
        val evalNum: Int,
        @SerializedName("evaluateOver")
        val evaluateOver: Any,
        @SerializedName("expressId")
        val expressId: String,
        @SerializedName("freeAmount")
        val freeAmount: Any,
        @SerializedName("fullReduceId")
        val fullReduceId: Any,
        @SerializedName("fullReduceIdList")
        val fullReduceIdList: Any,
        @SerializedName("fullReduceName")
        val fullReduceName: Any,
        @SerializedName("getRebate")
        val getRebate: Any,
        @SerializedName("goodEvaluate")
        val goodEvaluate: Int,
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
        @SerializedName("goodsLable")
        val goodsLable: Any,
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
        @SerializedName("goodsPlatfromTypeName1")
        val goodsPlatfromTypeName1: Any,
        @SerializedName("goodsPlatfromTypeName2")
        val goodsPlatfromTypeName2: Any,
        @SerializedName("goodsSpecList")
        val goodsSpecList: Any,
        @SerializedName("goodsStock")
        val goodsStock: Int,
        @SerializedName("goodsTips")
        val goodsTips: Any,
        @SerializedName("goodsTypeId")
        val goodsTypeId: Long,
        @SerializedName("goodsTypeName")
        val goodsTypeName: Any,
        @SerializedName("goodsVipAmount")
        val goodsVipAmount: Double,
        @SerializedName("group")
        val group: Any,
        @SerializedName("groupId")
        val groupId: Int,
        @SerializedName("img1")
        val img1: String,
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
        @SerializedName("integralCycle")
        val integralCycle: Any,
        @SerializedName("integralGoodsEnum")
        val integralGoodsEnum: Any,
        @SerializedName("integralLimit")
        val integralLimit: Any,
        @SerializedName("isBest")
        val isBest: String,
        @SerializedName("isCouponOfGoods")
        val isCouponOfGoods: Any,
        @SerializedName("isDis")
        val isDis: String,
        @SerializedName("isForceFree")
        val isForceFree: String,
        @SerializedName("isFullGoods")
        val isFullGoods: Any,
        @SerializedName("isGroup")
        val isGroup: Any,
        @SerializedName("isHot")
        val isHot: String,
        @SerializedName("isNew")
        val isNew: String,
        @SerializedName("isOpenMerchantPrice")
        val isOpenMerchantPrice: String,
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
        @SerializedName("isSurpriseGoods")
        val isSurpriseGoods: String,
        @SerializedName("marketId")
        val marketId: Any,
        @SerializedName("maxStockNum")
        val maxStockNum: Any,
        @SerializedName("merchantPrice")
        val merchantPrice: Double,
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
        @SerializedName("platfromCheckDate")
        val platfromCheckDate: Any,
        @SerializedName("platfromCreateTime")
        val platfromCreateTime: Any,
        @SerializedName("providerId")
        val providerId: Any,
        @SerializedName("province")
        val province: String,
        @SerializedName("queryPlatformGoods")
        val queryPlatformGoods: Any,
        @SerializedName("recordDate")
        val recordDate: Any,
        @SerializedName("retailAmount")
        val retailAmount: Any,
        @SerializedName("saleNum")
        val saleNum: Int,
        @SerializedName("shareRebateId")
        val shareRebateId: Any,
        @SerializedName("shelfDownDate")
        val shelfDownDate: Any,
        @SerializedName("shelfDownDateEnd")
        val shelfDownDateEnd: Any,
        @SerializedName("shelfDownDateStart")
        val shelfDownDateStart: Any,
        @SerializedName("shelfUpDate")
        val shelfUpDate: Any,
        @SerializedName("shelfUpDateEnd")
        val shelfUpDateEnd: Any,
        @SerializedName("shelfUpDateStart")
        val shelfUpDateStart: Any,
        @SerializedName("shippingFee")
        val shippingFee: Double,
        @SerializedName("shopAddress")
        val shopAddress: String,
        @SerializedName("shopId")
        val shopId: String,
        @SerializedName("shopName")
        val shopName: String,
        @SerializedName("sortOrder")
        val sortOrder: Any,
        @SerializedName("specGroup")
        val specGroup: Any,
        @SerializedName("startDate")
        val startDate: Any,
        @SerializedName("state")
        val state: String,
        @SerializedName("stockCreditPre")
        val stockCreditPre: Any,
        @SerializedName("stockDayRecord")
        val stockDayRecord: Any,
        @SerializedName("stockGoodsNo")
        val stockGoodsNo: Any,
        @SerializedName("stockNum")
        val stockNum: Int,
        @SerializedName("stockSupplyCost")
        val stockSupplyCost: Any,
        @SerializedName("synStar")
        val synStar: Int,
        @SerializedName("updateDate")
        val updateDate: String,
        @SerializedName("visitNum")
        val visitNum: Int
    )
}
