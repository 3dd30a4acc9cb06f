/*
 * Maps a response through Gson whose data key holds four pension counts as Int; the envelope reads
 * both message and msg keys.
 */
package cn.melrirex.model.pension.doudou

import com.google.gson.annotations.SerializedName

data class DoudouDetailsModel(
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
     * Gson needs JSON numbers here, since each count is an Int.
     */
    data class Data(
        @SerializedName("currentPension")
        val currentPension: Int,
        @SerializedName("expired")
        val expired: Int,
        @SerializedName("expiringSoon")
        val expiringSoon: Int,
        @SerializedName("used")
        val used: Int
    )
}
