/*
 * Maps the upload reply; it has no message field, so only code and the nested image path are read.
 */
package cn.melrirex.model.newApi.manager

import com.google.gson.annotations.SerializedName

// 文件上传
data class ImageUploadModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Data
) {
    data class Data(
        @SerializedName("imgPath")
        val imgPath: String // 图片地址
    )
}
