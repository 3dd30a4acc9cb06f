/*
 * Maps a paged list of delivery addresses: code and message at the top, then data with list, size
 * and total, where each X is one full address record.
 */
package cn.melrirex.model.info

import com.google.gson.annotations.SerializedName

//收货地址列表
data class AddressListModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * size and total are taken from the response and are not counted from list. Per its comment,
     * an entry's state is "1" when that address is the default. state is a String, so it must be
     * compared against "1" rather than the number 1.
     */
    data class Data(
        @SerializedName("list")
        val list: List<X>,
        @SerializedName("size")
        val size: Int,
        @SerializedName("total")
        val total: Int
    ) {
        //一条地址
        data class X(
            @SerializedName("address")
            val address: String,
            @SerializedName("addressId")
            val addressId: String,
            @SerializedName("area")
            val area: String,
            @SerializedName("cellphone")
            val cellphone: String,
            @SerializedName("city")
            val city: String,
            @SerializedName("contact")
            val contact: String,
            @SerializedName("customerId")
            val customerId: String,
            @SerializedName("province")
            val province: String,
            //1 为默认地址
            @SerializedName("state")
            val state: String
        )
    }
}
