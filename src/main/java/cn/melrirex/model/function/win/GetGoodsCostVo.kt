package cn.melrirex.model.function.win

import com.google.gson.annotations.SerializedName

/**
 *获取商品的成本价相关vo
 */
data class GetGoodsCostVo(
    @SerializedName("goodsNo")//商品货号
    var goodsNo:String?=null,

    @SerializedName("goodsSpecId")//商品规格id
    var goodsSpecId:String?=null
)
