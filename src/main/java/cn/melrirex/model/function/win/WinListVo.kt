/*
 * Optional shopsplatformId and state strings, which Gson serializes under identical keys.
 */
package cn.melrirex.model.function.win

import com.google.gson.annotations.SerializedName

data class WinListVo(
    @SerializedName("shopsplatformId")
    var shopsplatformId: String? = null,
    @SerializedName("state")
    var state: String? = null
)
