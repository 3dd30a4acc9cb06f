/*
 * Describes the JSON shape of a paged list response so Gson can map it into Kotlin objects. An
 * outer envelope carries a status code and two message strings, a Data page holds the paging
 * counters and flags, and each list entry is an X record. Data flows one way, from a JSON string
 * through Gson into these immutable classes, and nothing here computes or validates, so every
 * value is exactly what the response held.
 */
package cn.melrirex.model.platformVip

import com.google.gson.annotations.SerializedName

data class PlatformVipPageModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
) {
    /**
     * Holds one page of results plus the paging metadata sent with it. No link is enforced between
     * the counters, for example between pageNum, pages and hasNextPage, or between size and the
     * length of list, so any agreement between them is whatever the JSON carried. navigatepageNums
     * keeps the key's lower-case p.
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
         * One record in the page. addressCode is typed Any, so Gson picks its runtime type from
         * the JSON token: a string becomes String, a number Double, an object a map, and null
         * stays null. Callers must check that type before use. Int fields such as amount,
         * giveIntegral and level make Gson throw and fail the whole parse if the JSON sends a
         * fractional value like 1.5 there. The ratio fields and totalAmount are Double and accept
         * whole or fractional numbers. isGet, isWithdraw and state arrive as strings, not
         * Booleans.
         */
        data class X(
            @SerializedName("addressCode")
            val addressCode: Any,
            @SerializedName("amount")
            val amount: Int,
            @SerializedName("cardImg")
            val cardImg: String,
            @SerializedName("consumeRatio")
            val consumeRatio: Double,
            @SerializedName("content")
            val content: String,
            @SerializedName("createDate")
            val createDate: String,
            @SerializedName("customerRatio")
            val customerRatio: Double,
            @SerializedName("districtId")
            val districtId: Int,
            @SerializedName("districtName")
            val districtName: String,
            @SerializedName("eightSalerRatio")
            val eightSalerRatio: Double,
            @SerializedName("fiveSalerRatio")
            val fiveSalerRatio: Double,
            @SerializedName("fourSalerRatio")
            val fourSalerRatio: Double,
            @SerializedName("giveAmount")
            val giveAmount: Int,
            @SerializedName("giveIntegral")
            val giveIntegral: Int,
            @SerializedName("givePension")
            val givePension: Int,
            @SerializedName("id")
            val id: Int,
            @SerializedName("isGet")
            val isGet: String,
            @SerializedName("isWithdraw")
            val isWithdraw: String,
            @SerializedName("level")
            val level: Int,
            @SerializedName("name")
            val name: String,
            @SerializedName("nineSalerRatio")
            val nineSalerRatio: Double,
            @SerializedName("oneSalerRatio")
            val oneSalerRatio: Double,
            @SerializedName("poster")
            val poster: String,
            @SerializedName("providerId")
            val providerId: String,
            @SerializedName("sevenSalerRatio")
            val sevenSalerRatio: Double,
            @SerializedName("shareCustomerRatio")
            val shareCustomerRatio: Double,
            @SerializedName("shareEightSalerRatio")
            val shareEightSalerRatio: Double,
            @SerializedName("shareFiveSalerRatio")
            val shareFiveSalerRatio: Double,
            @SerializedName("shareFourSalerRatio")
            val shareFourSalerRatio: Double,
            @SerializedName("shareNineSalerRatio")
            val shareNineSalerRatio: Double,
            @SerializedName("shareOneSalerRatio")
            val shareOneSalerRatio: Double,
            @SerializedName("shareSevenSalerRatio")
            val shareSevenSalerRatio: Double,
            @SerializedName("shareShopRatio")
            val shareShopRatio: Double,
            @SerializedName("shareSixSalerRatio")
            val shareSixSalerRatio: Double,
            @SerializedName("shareTenSalerRatio")
            val shareTenSalerRatio: Double,
            @SerializedName("shareThreeSalerRatio")
            val shareThreeSalerRatio: Double,
            @SerializedName("shareTwoSalerRatio")
            val shareTwoSalerRatio: Double,
            @SerializedName("shopRatio")
            val shopRatio: Double,
            @SerializedName("sixSalerRatio")
            val sixSalerRatio: Double,
            @SerializedName("state")
            val state: String,
            @SerializedName("tenSalerRatio")
            val tenSalerRatio: Double,
            @SerializedName("threeSalerRatio")
            val threeSalerRatio: Double,
            @SerializedName("totalAmount")
            val totalAmount: Double,
            @SerializedName("twoSalerRatio")
            val twoSalerRatio: Double,
            @SerializedName("vipKind")
            val vipKind: String
        )
    }
}
