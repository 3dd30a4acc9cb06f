/*
 * Maps a video-info JSON response into objects through Gson's @SerializedName keys. The envelope
 * holds a code, two message fields and a data block, and that block holds a list of play entries
 * plus one base record. Every property is a nullable var defaulting to null, so callers must
 * null-check each level.
 */
package cn.melrirex.model.app.video

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor, and keys
 * missing from the JSON stay null. message and msg are separate keys, and neither is filled from
 * the other.
 */
data class VideoInfoModel(

    @SerializedName("code")
    var code: String? = null,

    @SerializedName("data")
    var data: Data? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("msg")
    var msg: String? = null

) {
    /**
     * playInfoList may be null or empty, and nothing here picks an entry.
     */
    data class Data(

        @SerializedName("playInfoList")
        var playInfoList: List<PlayInfo>? = null,

        @SerializedName("requestId")
        var requestId: String? = null,

        @SerializedName("videoBase")
        var videoBase: VideoBase? = null

    ) {
        /**
         * Each Any? property receives whatever Gson builds for that value: null, a string, a
         * Double, or a map. The Int? properties need whole numbers that fit in an Int, so a value
         * such as 1.5, or a size above 2147483647, makes Gson throw while parsing.
         */
        data class PlayInfo(
            @SerializedName("bitrate")
            var bitrate: String? = null,

            @SerializedName("complexity")
            var complexity: Any? = null,

            @SerializedName("creationTime")
            var creationTime: String? = null,

            @SerializedName("definition")
            var definition: String? = null,

            @SerializedName("duration")
            var duration: String? = null,

            @SerializedName("encrypt")
            var encrypt: Int? = null,

            @SerializedName("encryptType")
            var encryptType: Any? = null,

            @SerializedName("format")
            var format: String? = null,

            @SerializedName("fps")
            var fps: String? = null,

            @SerializedName("height")
            var height: Int? = null,

            @SerializedName("jobId")
            var jobId: String? = null,

            @SerializedName("modificationTime")
            var modificationTime: String? = null,

            @SerializedName("narrowBandType")
            var narrowBandType: String? = null,

            @SerializedName("plaintext")
            var plaintext: Any? = null,

            @SerializedName("playURL")
            var playURL: String? = null,

            @SerializedName("preprocessStatus")
            var preprocessStatus: String? = null,

            @SerializedName("rand")
            var rand: Any? = null,

            @SerializedName("size")
            var size: Int? = null,

            @SerializedName("specification")
            var specification: String? = null,

            @SerializedName("status")
            var status: String? = null,

            @SerializedName("streamType")
            var streamType: String? = null,

            @SerializedName("watermarkId")
            var watermarkId: Any? = null,

            @SerializedName("width")
            var width: Int? = null
        )

        /**
         * duration and the timestamps are strings, so they must be parsed before any arithmetic.
         */
        data class VideoBase(

            @SerializedName("coverURL")
            var coverURL: String? = null,

            @SerializedName("creationTime")
            var creationTime: String? = null,

            @SerializedName("duration")
            var duration: String? = null,

            @SerializedName("mediaType")
            var mediaType: String? = null,

            @SerializedName("outputType")
            var outputType: String? = null,

            @SerializedName("status")
            var status: String? = null,

            @SerializedName("thumbnailList")
            var thumbnailList: List<Any?>? = null,

            @SerializedName("title")
            var title: String? = null,

            @SerializedName("transcodeMode")
            var transcodeMode: String? = null,

            @SerializedName("videoId")
            var videoId: String? = null
        )
    }
}
