/*
 * Maps one page of group-buy orders: each group carries its required headcount, expiry date and
 * group number, plus the customers who have joined it. Every joined customer also carries
 * groupOrderNo, so a member row can be tied back to its group even after it is taken out of the
 * nesting. Dates, states and phone numbers all stay raw Strings.
 */
package cn.melrirex.model.order

import com.google.gson.annotations.SerializedName

//拼团订单列表
data class OrderListGroupModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * Unlike OrderListModel, this page has total but no size field, so the number of groups
     * returned in this page comes from the length of list itself; member id is an Int while
     * customerId is a String.
     */
    data class Data(
        @SerializedName("list")
        val list: List<X>,
        @SerializedName("total")
        val total: Int
    ) {
        //一个拼团
        data class X(
            //成团人数
            @SerializedName("customerNum")
            val customerNum: Int,
            @SerializedName("expireDate")
            val expireDate: String,
            @SerializedName("groupOrderCustomerList")
            val groupOrderCustomerList: List<GroupOrderCustomer>,
            @SerializedName("groupOrderNo")
            val groupOrderNo: String
        ) {
            //参团成员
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
