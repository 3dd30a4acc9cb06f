/*
 * Maps the reply to adding an evaluation: only a code and a message, with no data.
 */
package cn.melrirex.model.evaluate

import com.google.gson.annotations.SerializedName

data class EvaluateAddModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
