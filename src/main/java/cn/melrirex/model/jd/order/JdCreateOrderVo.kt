/*
 * Holds the parameters for creating an order, sent as JSON through Gson and handed between Android
 * components as a Parcelable. Each @SerializedName matches its property name, so the JSON keys
 * stay fixed even if the Kotlin properties are renamed. The receiver address comes in two forms:
 * four Int level codes and the province, city, area and town strings. Every property is a nullable
 * var that defaults to null, so an empty instance can be built and then filled one field at a
 * time. @Parcelize generates the parcel code from the primary constructor, and the goods lines in
 * list are carried as nested X items.
 */
package cn.melrirex.model.jd.order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 创建订单参数
 */
@Parcelize
data class JdCreateOrderVo (
        @SerializedName("addressContact")               var addressContact:String?=null,                              //收货人信息
        @SerializedName("addressInfo")                  var addressInfo:String?=null,                                   //收货人信息
        @SerializedName("addressPhone")                 var addressPhone:String?=null,                                   //收货人信息
        @SerializedName("area")                         var area:String?=null,                                                   //收货人信息
        @SerializedName("city")                         var city:String?=null,                                                   //收货人信息
        @SerializedName("customerId")                   var customerId:String?=null,
        @SerializedName("email")                        var email:String?=null,                                                 //可不填
        @SerializedName("firstLevelAddress")            var firstLevelAddress:Int?=null,                                 //收货人信息
        @SerializedName("fourthLevelAddress")           var fourthLevelAddress:Int?=null,                               //收货人信息
        @SerializedName("list")                         var list:List<X>?=null,
        @SerializedName("providerId")                   var providerId:String?=null,
        @SerializedName("payPriceType")                 var payPriceType:String?=null,
        @SerializedName("province")                     var province:String?=null,                                         //收货人省市区信息
        @SerializedName("secondLevelAddress")           var secondLevelAddress:Int?=null,                                  //收货人信息
        @SerializedName("shippingMode")                 var shippingMode:String?=null,                                       //物流方式
        @SerializedName("thirdLevelAddress")            var thirdLevelAddress:Int?=null,                                      //收货人信息
        @SerializedName("town")                         var town:String?=null
) : Parcelable {
    // One goods line in the order's list. It must be Parcelable itself, because the parcel code
    // generated for the outer class writes each element of list. Like the outer class, all its
    // fields are nullable with null defaults, and nothing here computes totals from price,
    // quantity, discount or shipping fee.
    @Parcelize
    data class X (

        @SerializedName("discount")                 var discount: Double? = null,
        @SerializedName("goodsNo")                  var goodsNo: String? = null,                                //商品id
        @SerializedName("goodsName")                var goodsName: String? = null,                             //商品名称
        @SerializedName("goodsImg")                 var goodsImg: String? = null,                             //商品image
        @SerializedName("goodsNum")                 var goodsNum: Int? = null,                                  //购买数量
        @SerializedName("merchantPrice")            var merchantPrice: Double? = null,                   //商品价格
        @SerializedName("isOpenMerchantPrice")      var isOpenMerchantPrice: String? = null,
        @SerializedName("shippingFee")              var shippingFee: Double? = null
    ): Parcelable
}
