/*
 * Mutable holder for one provider id; it defaults to null, so it can be built empty.
 */
package cn.melrirex.model.app.video

import com.google.gson.annotations.SerializedName

data class VideoInfoVo(
    @SerializedName("providerId")
    var providerId: String? = null
)
