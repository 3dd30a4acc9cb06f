/*
 * Declares the shape of an order-detail JSON response for Gson to decode: an envelope with code,
 * message and msg strings and one data object, which nests a list of goods lines and a single
 * group-order record with its own list of customers. Every property carries a @SerializedName
 * equal to its Kotlin name, so renaming a property in Kotlin leaves the JSON key unchanged. The
 * classes hold no logic, and data flows one way, from the decoder into these read-only vals.
 */
package cn.melrirex.model.order

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties by reflection rather than through the constructor. Kotlin's non-null
 * types are therefore not checked during decoding, and a key absent from the JSON leaves its
 * property null until it is read. Because message and msg are mapped separately, each receives
 * only its own key.
 */
data class OrderInfoModel(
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
     * Properties typed Any are filled with whatever shape the JSON holds, following Gson's untyped
     * mapping. An object becomes a map, an array becomes a list, a number becomes a Double, and
     * null stays null, so callers must test the runtime type before using them. The four
     * level-address fields are read as JSON integers and the money fields as Doubles, and nothing
     * in this class checks that amount, discount and shippingFee agree with the goods list.
     */
    data class Data(
        @SerializedName("addressContact")
        val addressContact: String,
        @SerializedName("addressInfo")
        val addressInfo: String,
        @SerializedName("addressPhone")
        val addressPhone: String,
        @SerializedName("amount")
        val amount: Double,
        @SerializedName("area")
        val area: String,
        @SerializedName("city")
        val city: String,
        @SerializedName("cjdOrderId")
        val cjdOrderId: String,
        @SerializedName("confirmState")
        val confirmState: String,
        @SerializedName("couponId")
        val couponId: Any,
        @SerializedName("customerId")
        val customerId: String,
        @SerializedName("discount")
        val discount: Double,
        @SerializedName("firstLevelAddress")
        val firstLevelAddress: Int,
        @SerializedName("fourthLevelAddress")
        val fourthLevelAddress: Int,
        @SerializedName("givePoints")
        val givePoints: Any,
        @SerializedName("groupOrder")
        val groupOrder: GroupOrder,
        @SerializedName("groupOrderNo")
        val groupOrderNo: String,
        @SerializedName("intracityInfo")
        val intracityInfo: Any,
        @SerializedName("intracityState")
        val intracityState: Int,
        @SerializedName("intracityType")
        val intracityType: Any,
        @SerializedName("isUploadImg")
        val isUploadImg: Any,
        @SerializedName("jdOrderId")
        val jdOrderId: String,
        @SerializedName("jdOrderState")
        val jdOrderState: Int,
        @SerializedName("logisticCode")
        val logisticCode: String,
        @SerializedName("orderDate")
        val orderDate: String,
        @SerializedName("orderGoodsList")
        val orderGoodsList: List<OrderGoods>,
        @SerializedName("orderNo")
        val orderNo: String,
        @SerializedName("orderType")
        val orderType: String,
        @SerializedName("payFrom")
        val payFrom: String,
        @SerializedName("payPriceType")
        val payPriceType: String,
        @SerializedName("platformOrderNo")
        val platformOrderNo: String,
        @SerializedName("providerCouponId")
        val providerCouponId: Any,
        @SerializedName("province")
        val province: String,
        @SerializedName("refundState")
        val refundState: String,
        @SerializedName("seatName")
        val seatName: String,
        @SerializedName("secondLevelAddress")
        val secondLevelAddress: Int,
        @SerializedName("shippingCode")
        val shippingCode: Any,
        @SerializedName("shippingFee")
        val shippingFee: Double,
        @SerializedName("shippingMode")
        val shippingMode: String,
        @SerializedName("shopAddress")
        val shopAddress: String,
        @SerializedName("shopArea")
        val shopArea: String,
        @SerializedName("shopCellphone")
        val shopCellphone: String,
        @SerializedName("shopCity")
        val shopCity: String,
        @SerializedName("shopId")
        val shopId: String,
        @SerializedName("shopName")
        val shopName: String,
        @SerializedName("shopProvince")
        val shopProvince: String,
        @SerializedName("state")
        val state: String,
        @SerializedName("thirdLevelAddress")
        val thirdLevelAddress: Int
    ) {
        // One goods line of the order. goodsNum is an integer count, while goodsAmount,
        // goodsDiscount and pensionAmount are Doubles read as given, and no code here derives one
        // from another. goodsSpecName2 is untyped and follows the same Any mapping as the untyped
        // fields in Data.
        data class OrderGoods(
            @SerializedName("goodsAmount")
            val goodsAmount: Double,
            @SerializedName("goodsDiscount")
            val goodsDiscount: Double,
            @SerializedName("goodsImage")
            val goodsImage: String,
            @SerializedName("goodsName")
            val goodsName: String,
            @SerializedName("goodsNo")
            val goodsNo: String,
            @SerializedName("goodsNum")
            val goodsNum: Int,
            @SerializedName("goodsSpecName")
            val goodsSpecName: String,
            @SerializedName("goodsSpecName2")
            val goodsSpecName2: Any,
            @SerializedName("pensionAmount")
            val pensionAmount: Double
        )

        // A group order is decoded from its own JSON object. Its groupOrderNo and shopId are read
        // separately from the values of the same name in Data, and nothing here requires them to
        // match. groupOrderGoods is untyped, so it holds a map, list, number, string or null
        // depending on the payload. customerNum is a separate integer and is not computed from the
        // size of the customer list.
        data class GroupOrder(
            @SerializedName("createDate")
            val createDate: String,
            @SerializedName("customerNum")
            val customerNum: Int,
            @SerializedName("expireDate")
            val expireDate: String,
            @SerializedName("finishDate")
            val finishDate: String,
            @SerializedName("goodsNo")
            val goodsNo: String,
            @SerializedName("groupId")
            val groupId: Int,
            @SerializedName("groupName")
            val groupName: String,
            @SerializedName("groupOrderCustomerList")
            val groupOrderCustomerList: List<GroupOrderCustomer>,
            @SerializedName("groupOrderGoods")
            val groupOrderGoods: Any,
            @SerializedName("groupOrderNo")
            val groupOrderNo: String,
            @SerializedName("shopId")
            val shopId: String,
            @SerializedName("state")
            val state: String
        ) {
            // One customer entry in a group order. As a data class it compares by every property,
            // so two entries count as equal only when all nine fields match, including id and
            // stateDate.
            data class GroupOrderCustomer(
                @SerializedName("avatar")
                val avatar: String,
                @SerializedName("createDate")
                val createDate: String,
                @SerializedName("customerId")
                val customerId: String,
                @SerializedName("groupOrderNo")
                val groupOrderNo: String,
                @SerializedName("id")
                val id: Int,
                @SerializedName("nickname")
                val nickname: String,
                @SerializedName("phone")
                val phone: String,
                @SerializedName("state")
                val state: String,
                @SerializedName("stateDate")
                val stateDate: String
            )
        }
    }
}
