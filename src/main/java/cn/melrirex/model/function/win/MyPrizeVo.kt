/*
 * Request holder whose customer, activity and state fields default to null, so callers may set any
 * subset.
 */
package cn.melrirex.model.function.win

import com.google.gson.annotations.SerializedName

data class MyPrizeVo(
    @SerializedName("customerId") var customerId: String? = null,
    @SerializedName("activityId") var activityId: Int? = null,
    @SerializedName("state") var state: String? = null
)
