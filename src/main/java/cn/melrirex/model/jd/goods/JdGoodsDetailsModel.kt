/*
 * Holds the classes that Gson fills when it reads a JSON response whose top level has the keys
 * code, data, message and msg. The nested object under data becomes a Data instance, so callers
 * reach the record as model.data and the status fields directly on the outer model. Neither class
 * has a method or mutable state; each property is a plain value set once during deserialization,
 * and every mapping comes from its @SerializedName key rather than the Kotlin property name.
 */
package cn.melrirex.model.jd.goods

import com.google.gson.annotations.SerializedName

/**
 * Gson matches JSON keys case-sensitively and exactly, so message and msg are read from two
 * distinct keys into separate properties; a response carrying only one of them leaves the other
 * unset. Because this data class has no no-argument constructor, Gson allocates it without running
 * the Kotlin constructor, so an absent key leaves its property null even though the declared type
 * is non-null. Code that reads code, message or msg should therefore be ready for null. An absent
 * data key makes data null as well, and any read through it then fails.
 */
data class JdGoodsDetailsModel(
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
     * Keys that differ only in the case of their first letter, such as actor and Actor or packNum
     * and PackNum, are separate JSON names, and each one lands in its own property; the upper-case
     * variant takes the U suffix so both Kotlin names can exist. The package keys become packageX
     * and packageXU because package is a reserved word in Kotlin. Properties typed Any take
     * whatever JSON type arrives, so Gson gives back a String, Boolean or Double, a list, a map or
     * null. A JSON number 3 read into one of them arrives as 3.0, not as an Int. The Double fields
     * such as jdPrice, merchantPrice and userBuyAmount, and the Int fields LowestBuy, packNum and
     * packNumU, use Gson's numeric readers. Those readers also accept a numeric string such as
     * "12.5". An Int field accepts 2.0 but rejects 2.5 with a parse error. When a key is missing,
     * Gson skips the constructor, so numeric fields stay 0 and String or Any fields stay null.
     */
    data class Data(
        @SerializedName("actor")
        val actor: Any,
        @SerializedName("Actor")
        val actorU: Any,
        @SerializedName("aka")
        val aka: Any,
        @SerializedName("Aka")
        val akaU: Any,
        @SerializedName("appintroduce")
        val appintroduce: Any,
        @SerializedName("audio_Encoding_Chinese")
        val audioEncodingChinese: Any,
        @SerializedName("Audio_Encoding_Chinese")
        val audioEncodingChineseU: Any,
        @SerializedName("author")
        val author: Any,
        @SerializedName("Author")
        val authorU: Any,
        @SerializedName("authorDesc")
        val authorDesc: Any,
        @SerializedName("authors")
        val authors: Any,
        @SerializedName("Authors")
        val authorsU: Any,
        @SerializedName("batchNo")
        val batchNo: Any,
        @SerializedName("BatchNo")
        val batchNoU: Any,
        @SerializedName("bookAbstract")
        val bookAbstract: Any,
        @SerializedName("box_Contents")
        val boxContents: Any,
        @SerializedName("brand")
        val brand: Any,
        @SerializedName("Brand")
        val brandU: Any,
        @SerializedName("brandName")
        val brandName: String,
        @SerializedName("catalogue")
        val catalogue: Any,
        @SerializedName("category")
        val category: String,
        @SerializedName("comments")
        val comments: Any,
        @SerializedName("compose")
        val compose: Any,
        @SerializedName("Compose")
        val composeU: Any,
        @SerializedName("contentDesc")
        val contentDesc: Any,
        @SerializedName("copyright")
        val copyright: Any,
        @SerializedName("Copyright")
        val copyrightU: Any,
        @SerializedName("director")
        val director: Any,
        @SerializedName("Director")
        val directorU: Any,
        @SerializedName("drawer")
        val drawer: Any,
        @SerializedName("Drawer")
        val drawerU: Any,
        @SerializedName("dregion")
        val dregion: Any,
        @SerializedName("Dregion")
        val dregionU: Any,
        @SerializedName("editer")
        val editer: Any,
        @SerializedName("Editer")
        val editerU: Any,
        @SerializedName("editerDesc")
        val editerDesc: Any,
        @SerializedName("episode")
        val episode: Any,
        @SerializedName("Episode")
        val episodeU: Any,
        @SerializedName("foreignname")
        val foreignname: Any,
        @SerializedName("Foreignname")
        val foreignnameU: Any,
        @SerializedName("format")
        val format: Any,
        @SerializedName("Format")
        val formatU: Any,
        @SerializedName("ISBN")
        val iSBN: Any,
        @SerializedName("ISRC")
        val iSRC: Any,
        @SerializedName("image")
        val image: Any,
        @SerializedName("imagePath")
        val imagePath: String,
        @SerializedName("introduction")
        val introduction: String,
        @SerializedName("isPrev")
        val isPrev: Any,
        @SerializedName("isbn")
        val isbn: Any,
        @SerializedName("isrc")
        val isrc: Any,
        @SerializedName("jdPrice")
        val jdPrice: Double,
        @SerializedName("language")
        val language: Any,
        @SerializedName("Language")
        val languageU: Any,
        @SerializedName("language_Dubbed")
        val languageDubbed: Any,
        @SerializedName("Language_Dubbed")
        val languageDubbedU: Any,
        @SerializedName("language_Pronunciation")
        val languagePronunciation: Any,
        @SerializedName("Language_Pronunciation")
        val languagePronunciationU: Any,
        @SerializedName("language_Subtitled")
        val languageSubtitled: Any,
        @SerializedName("Language_Subtitled")
        val languageSubtitledU: Any,
        @SerializedName("length")
        val length: Any,
        @SerializedName("Length")
        val lengthU: Any,
        @SerializedName("LowestBuy")
        val LowestBuy: Int,
        @SerializedName("manual")
        val manual: Any,
        @SerializedName("material_Description")
        val materialDescription: Any,
        @SerializedName("media")
        val media: Any,
        @SerializedName("Media")
        val mediaU: Any,
        @SerializedName("merchantPrice")
        val merchantPrice: Double,
        @SerializedName("mvd_Wxjz")
        val mvdWxjz: Any,
        @SerializedName("Mvd_Wxjz")
        val mvdWxjzU: Any,
        @SerializedName("name")
        val name: String,
        @SerializedName("packNum")
        val packNum: Int,
        @SerializedName("PackNum")
        val packNumU: Int,
        @SerializedName("package")
        val packageX: Any,
        @SerializedName("Package")
        val packageXU: Any,
        @SerializedName("pages")
        val pages: Any,
        @SerializedName("Pages")
        val pagesU: Any,
        @SerializedName("papers")
        val papers: Any,
        @SerializedName("Papers")
        val papersU: Any,
        @SerializedName("param")
        val param: String,
        @SerializedName("performer")
        val performer: Any,
        @SerializedName("Performer")
        val performerU: Any,
        @SerializedName("platformAmount")
        val platformAmount: Any,
        @SerializedName("press")
        val press: Any,
        @SerializedName("Press")
        val pressU: Any,
        @SerializedName("price")
        val price: Any,
        @SerializedName("printNo")
        val printNo: Any,
        @SerializedName("PrintNo")
        val printNoU: Any,
        @SerializedName("printTime")
        val printTime: Any,
        @SerializedName("PrintTime")
        val printTimeU: Any,
        @SerializedName("productArea")
        val productArea: String,
        @SerializedName("production_Company")
        val productionCompany: Any,
        @SerializedName("Production_Company")
        val productionCompanyU: Any,
        @SerializedName("proofreader")
        val proofreader: Any,
        @SerializedName("Proofreader")
        val proofreaderU: Any,
        @SerializedName("publishTime")
        val publishTime: Any,
        @SerializedName("PublishTime")
        val publishTimeU: Any,
        @SerializedName("publishers")
        val publishers: Any,
        @SerializedName("Publishers")
        val publishersU: Any,
        @SerializedName("publishing_Company")
        val publishingCompany: Any,
        @SerializedName("Publishing_Company")
        val publishingCompanyU: Any,
        @SerializedName("region")
        val region: Any,
        @SerializedName("Region")
        val regionU: Any,
        @SerializedName("relatedProducts")
        val relatedProducts: Any,
        @SerializedName("releaseDate")
        val releaseDate: Any,
        @SerializedName("ReleaseDate")
        val releaseDateU: Any,
        @SerializedName("saleUnit")
        val saleUnit: String,
        @SerializedName("screen_Ratio")
        val screenRatio: Any,
        @SerializedName("Screen_Ratio")
        val screenRatioU: Any,
        @SerializedName("screenwriter")
        val screenwriter: Any,
        @SerializedName("Screenwriter")
        val screenwriterU: Any,
        @SerializedName("sheet")
        val sheet: Any,
        @SerializedName("Sheet")
        val sheetU: Any,
        @SerializedName("singer")
        val singer: Any,
        @SerializedName("Singer")
        val singerU: Any,
        @SerializedName("sku")
        val sku: String,
        @SerializedName("skuType")
        val skuType: Any,
        @SerializedName("soundtrack")
        val soundtrack: Any,
        @SerializedName("Soundtrack")
        val soundtrackU: Any,
        @SerializedName("state")
        val state: String,
        @SerializedName("transfer")
        val transfer: Any,
        @SerializedName("Transfer")
        val transferU: Any,
        @SerializedName("upc")
        val upc: String,
        @SerializedName("userBuyAmount")
        val userBuyAmount: Double,
        @SerializedName("voiceover")
        val voiceover: Any,
        @SerializedName("Voiceover")
        val voiceoverU: Any,
        @SerializedName("wareQD")
        val wareQD: String,
        @SerializedName("weight")
        val weight: String
    )
}
