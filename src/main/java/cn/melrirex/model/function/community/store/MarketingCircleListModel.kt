/*
 * Describes the JSON of one paged response listing marketing circle posts, so that Gson can turn
 * it into Kotlin objects. The outer class holds the status code and messages, Data holds the
 * paging counters and the list, and each MarketingCircle holds one post with its goods and reward.
 * Gson matches each JSON key to the string in the property's SerializedName annotation, not to the
 * property name, so a property can be renamed as long as its annotation stays the same. None of
 * these classes has a no-argument constructor, so Gson creates them without running the
 * constructor. A key missing from the JSON then leaves null in a property that Kotlin types as
 * non-null, and the failure appears only where that value is used.
 */
package cn.melrirex.model.function.community.store

import com.google.gson.annotations.SerializedName

/**
 * Gson reads only code, data, message and msg at this level and ignores any other top-level key in
 * the response.
 */
data class MarketingCircleListModel(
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
     * Gson copies the paging counters as sent, and nothing here checks them against each other or
     * against list, so size and list.size can disagree without an error. The Int and Boolean
     * properties compile to primitive fields. Gson skips a JSON null for a primitive field, so a
     * null or missing counter reads as 0 and a null or missing flag reads as false.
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
        val list: List<MarketingCircle>,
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
         * A field typed Any receives whatever Gson builds from untyped JSON: a String, a Double
         * for any number, a Boolean, a List, a LinkedTreeMap for an object, or null for JSON null.
         * Callers must check the runtime type before casting. The image fields are declared in the
         * order 1, 10, 2 through 9, and the generated componentN functions follow declaration
         * order. For example, component5 returns contentImg10, not contentImg5, because
         * checkState, commentNum, content and contentImg1 come first.
         */
        data class MarketingCircle(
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
            val ofGoodsList: Any,
            @SerializedName("praiseNum")
            val praiseNum: Int,
            @SerializedName("providerId")
            val providerId: String,
            @SerializedName("reward")
            val reward: Any,
            @SerializedName("shareNum")
            val shareNum: Int,
            @SerializedName("shopId")
            val shopId: String,
            @SerializedName("shopName")
            val shopName: String,
            @SerializedName("shopOfGoodsList")
            val shopOfGoodsList: List<ShopOfGoods>,
            @SerializedName("shopReward")
            val shopReward: ShopReward,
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
            // goodsId is Int, so a value above 2147483647 makes Gson throw and the whole response
            // fails to parse. articleId is Long, as MarketingCircle.id is.
            data class ShopOfGoods(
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

            // The annotation string toatlAmount, not the property name, decides which JSON key
            // fills this total, so it must stay identical to the key the server sends. The amounts
            // are Double, so a value such as 0.1 is held only approximately, and sums of such
            // values can drift. The counts are Int, so their JSON numbers must be whole; a value
            // such as 1.5 makes Gson throw and fail the whole parse.
            data class ShopReward(
                @SerializedName("amountType")
                val amountType: String,
                @SerializedName("articleId")
                val articleId: Long,
                @SerializedName("beiBiAmount")
                val beiBiAmount: Double,
                @SerializedName("dayGetNum")
                val dayGetNum: Int,
                @SerializedName("getNum")
                val getNum: Int,
                @SerializedName("haveBeiBiAmount")
                val haveBeiBiAmount: Double,
                @SerializedName("haveGetNum")
                val haveGetNum: Int,
                @SerializedName("haveTotalNum")
                val haveTotalNum: Int,
                @SerializedName("perMaxNum")
                val perMaxNum: Int,
                @SerializedName("providerId")
                val providerId: String,
                @SerializedName("rewardType")
                val rewardType: String,
                @SerializedName("shareGetNum")
                val shareGetNum: Int,
                @SerializedName("shopId")
                val shopId: String,
                @SerializedName("toatlAmount")
                val toatlAmount: Double,
                @SerializedName("totalNum")
                val totalNum: Int,
                @SerializedName("totalPension")
                val totalPension: Int
            )
        }
    }
}
