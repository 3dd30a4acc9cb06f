/*
 * Maps a JSON reply holding one page of circle posts into Kotlin objects through Gson's
 * SerializedName bindings. The outer class carries the reply's code, message and msg strings next
 * to a Data page. Data adds paging counters and a list of X posts, and each X nests its linked
 * goods as OfGoods entries along with one Reward. The classes hold no logic and no shared state,
 * so every value is whatever the server sent, read back through the data-class properties,
 * equality and copy. Each SerializedName repeats its property name, so renaming a property keeps
 * the JSON key unchanged.
 */
package cn.melrirex.model.community.shop

import com.google.gson.annotations.SerializedName

//圈子信息：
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
     * One page of results with its paging counters, stored exactly as received. Nothing here
     * derives one counter from another, so fields such as pageNum, pages, hasNextPage and nextPage
     * agree only if the server makes them agree. The posts themselves sit in list, and
     * navigatepageNums holds the page numbers sent for navigation under its lower-case JSON key.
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
         * One post in the page, with its text, counters, shop and provider identifiers, and ten
         * separate image fields, contentImg1 to contentImg10, rather than a list, so code that
         * shows the images must read each property by name. Properties typed Any, such as
         * dateStart, video and ofGoodsInfoList, accept whatever JSON shape arrives, which Gson
         * turns into a String, Double, Boolean, List, Map or null, so callers must check the
         * runtime type before use.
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
            // A goods entry tied to its post through articleId, giving the goods id and number,
            // its image, and the owning shop and provider. goodsLink is typed Any, so its runtime
            // type depends on the JSON value sent.
            data class OfGoods(
                @SerializedName("articleId")
                val articleId: Int,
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

            // The reward record attached to the post, again keyed by articleId. Only
            // haveBeiBiAmount, haveGetNum and haveTotalNum are typed as numbers, while the limit
            // and total fields are Any. A JSON number in one of those Any fields arrives as a
            // Double and must be converted before integer arithmetic; for example, a sent 5 reads
            // as 5.0.
            data class Reward(
                @SerializedName("amountType")
                val amountType: Any,
                @SerializedName("articleId")
                val articleId: Int,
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
        }
    }
}
