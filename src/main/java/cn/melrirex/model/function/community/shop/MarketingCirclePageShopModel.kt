/*
 * Maps one paged JSON response to Kotlin objects that Gson fills from the keys named in each
 * @SerializedName annotation. The outer class carries the status fields and a Data page, Data
 * holds paging values and a list of X entries, and each X nests one Reward and a list of OfGoods.
 * Nothing here computes, checks or reorders values, so every field holds exactly what the JSON
 * sent. Because these classes have no no-argument constructor, Gson does not run this constructor,
 * so a missing key leaves a non-null Kotlin property null, zero or false rather than failing at
 * parse time.
 */
package cn.melrirex.model.function.community.shop

import com.google.gson.annotations.SerializedName

/**
 * Top-level envelope: code, message and msg are separate keys and each is read on its own, and the
 * page itself sits under the "data" key, which needs backticks as a Kotlin name.
 */
data class MarketingCirclePageShopModel(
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
     * Every paging value is copied straight from the JSON, so nothing here keeps pageNum, pages,
     * hasNextPage or isLastPage consistent with one another, nor keeps size consistent with the
     * length of list. The key "navigatepageNums", with its lowercase p, must stay spelled exactly
     * as in the payload, while the Kotlin property names can be renamed freely because the
     * annotations set the keys.
     */
    data class Data(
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
         * The ten image URLs are separate properties rather than a list, and their order in the
         * constructor has no effect because Gson matches by key. Properties typed Any, such as
         * dateStart, remark, video and ofGoodsInfoList, receive whatever Gson builds for that JSON
         * value: null, String, Double, Boolean, a List or a LinkedTreeMap. For example, a JSON 5
         * becomes 5.0 as a Double, so callers must check the type before using it.
         */
        data class X(
            @SerializedName("adFee")
            val adFee: Double,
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
            val dateEnd: Any,
            @SerializedName("dateStart")
            val dateStart: Any,
            @SerializedName("id")
            val id: Long,
            @SerializedName("isReward")
            val isReward: String,
            @SerializedName("logo")
            val logo: String,
            @SerializedName("ofGoodsInfoList")
            val ofGoodsInfoList: Any,
            @SerializedName("ofGoodsList")
            val ofGoodsList: List<OfGoods>,
            @SerializedName("praiseNum")
            val praiseNum: Int,
            @SerializedName("providerId")
            val providerId: String,
            @SerializedName("remark")
            val remark: Any,
            @SerializedName("reward")
            val reward: Reward,
            @SerializedName("shareNum")
            val shareNum: Int,
            @SerializedName("shopId")
            val shopId: String,
            @SerializedName("shopName")
            val shopName: String,
            @SerializedName("state")
            val state: String,
            @SerializedName("title")
            val title: String,
            @SerializedName("updateDate")
            val updateDate: Any,
            @SerializedName("video")
            val video: Any,
            @SerializedName("viewNum")
            val viewNum: Int
        ) {
            // The key "toatlAmount" has to match the payload spelling, or that field is never
            // filled. Only haveBeiBiAmount, haveGetNum, haveTotalNum, articleId and the string
            // fields have fixed types; the fields typed Any follow the same untyped rules as in X.
            data class Reward(
                @SerializedName("amountType")
                val amountType: Any,
                @SerializedName("articleId")
                val articleId: Long,
                @SerializedName("beiBiAmount")
                val beiBiAmount: Any,
                @SerializedName("dayGetNum")
                val dayGetNum: Any,
                @SerializedName("getNum")
                val getNum: Any,
                @SerializedName("haveBeiBiAmount")
                val haveBeiBiAmount: Double,
                @SerializedName("haveGetNum")
                val haveGetNum: Int,
                @SerializedName("haveTotalNum")
                val haveTotalNum: Int,
                @SerializedName("perMaxNum")
                val perMaxNum: Any,
                @SerializedName("providerId")
                val providerId: String,
                @SerializedName("rewardType")
                val rewardType: String,
                @SerializedName("shareGetNum")
                val shareGetNum: Any,
                @SerializedName("shopId")
                val shopId: String,
                @SerializedName("toatlAmount")
                val toatlAmount: Any,
                @SerializedName("totalNum")
                val totalNum: Any,
                @SerializedName("totalPension")
                val totalPension: Any
            )

            // goodsId is an Int while articleId is a Long, so a goodsId outside the Int range, or
            // one with a fractional part, makes Gson throw a NumberFormatException and abandons
            // parsing of the whole response.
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
        }
    }
}
