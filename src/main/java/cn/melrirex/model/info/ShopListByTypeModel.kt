/*
 * Maps the JSON reply of a request for a paged list of shop records onto Kotlin objects that Gson
 * can fill in one pass. ShopListByTypeModel holds the status fields code, message and state, plus
 * one Data object. Data carries the paging counters and the page's records, and each record is an
 * Item8 with a shop's contact, bank, rating and service details. No code here runs on its own: a
 * caller passes the response text and ShopListByTypeModel::class.java to Gson, which walks the
 * three levels and matches each JSON key to a field through its SerializedName. All three are data
 * classes, so equals, hashCode, toString and copy are built from their fields.
 */
package cn.melrirex.model.info

import com.google.gson.annotations.SerializedName

/**
 * Gson sets these fields by reflection rather than through this constructor, so a key missing from
 * the JSON leaves the JVM default: null for String and Data, 0 for Int. The Kotlin types are
 * non-null, but the compiler's null checks do not guard these fields. The SerializedName value,
 * not the property name, decides which JSON key fills a field. A property can be renamed in
 * Kotlin, but the annotation text must stay exactly as the server sends it.
 */
data class ShopListByTypeModel(
        //编码
        @SerializedName("code")
        val code: String,
        //数据
        @SerializedName("data")
        val data: Data,
        //信息
        @SerializedName("message")
        val message: String,
        //状态
        @SerializedName("state")
        val state: Int
){
    /**
     * One page of results. Only list and navigatepageNums are declared nullable, so callers must
     * handle a null or empty list, for example by reading list ?: emptyList() as a page with no
     * records. The Int counters such as pageNum, pageSize, pages and total are taken from the JSON
     * as sent. Nothing here checks them against each other or against the length of list.
     * Likewise, hasNextPage, nextPage, isLastPage and lastPage are independent fields with no
     * consistency kept between them.
     */
    data class Data(
            //结束行
            @SerializedName("endRow")
            val endRow: Int,
            //首页
            @SerializedName("firstPage")
            val firstPage: Int,
            //有下页
            @SerializedName("hasNextPage")
            val hasNextPage: Boolean,
            //有上一页
            @SerializedName("hasPreviousPage")
            val hasPreviousPage: Boolean,
            //首页
            @SerializedName("isFirstPage")
            val isFirstPage: Boolean,
            //尾页
            @SerializedName("isLastPage")
            val isLastPage: Boolean,
            //尾页
            @SerializedName("lastPage")
            val lastPage: Int,
            //清单
            @SerializedName("list")
            val list: List<Item8>?,
            //导航第一页
            @SerializedName("navigateFirstPage")
            val navigateFirstPage: Int,
            //导航尾页
            @SerializedName("navigateLastPage")
            val navigateLastPage: Int,
            //导航页面
            @SerializedName("navigatePages")
            val navigatePages: Int,
            //导航页码
            @SerializedName("navigatepageNums")
            val navigatepageNums: List<Int>?,
            //下一页
            @SerializedName("nextPage")
            val nextPage: Int,
            //页码
            @SerializedName("pageNum")
            val pageNum: Int,
            //页面大小
            @SerializedName("pageSize")
            val pageSize: Int,
            //页数
            @SerializedName("pages")
            val pages: Int,
            //上一页
            @SerializedName("prePage")
            val prePage: Int,
            //数量
            @SerializedName("size")
            val size: Int,
            //起始行
            @SerializedName("startRow")
            val startRow: Int,
            //总数
            @SerializedName("total")
            val total: Int
    ){
        // One shop record from the list. Keys such as freght, bankCardtoBankId and the other
        // annotation strings must keep their exact spelling, because Gson matches them literally,
        // and a changed key would leave the field at its default. Ratings like creditStar and
        // serviceStar, along with isInvoice, isShare, state and totalIncome, are plain Ints with
        // no range enforced here. Dates, service times and the coordinates longitudeX and
        // dimensionY arrive as Strings and must be parsed before any comparison or arithmetic.
        data class Item8(
                //申请日期
                @SerializedName("applyDate")
                val applyDate: String,
                //地区
                @SerializedName("area")
                val area: String,
                //审核日期
                @SerializedName("auditDate")
                val auditDate: String,
                //审核员
                @SerializedName("auditor")
                val auditor: String,
                //银行卡号
                @SerializedName("bankCardNo")
                val bankCardNo: String,
                //银行卡用户名
                @SerializedName("bankCardUserName")
                val bankCardUserName: String,
                //银行卡所属银行 ID
                @SerializedName("bankCardtoBankId")
                val bankCardtoBankId: String,
                //开户行名称
                @SerializedName("bankOpenName")
                val bankOpenName: String,
                //手机
                @SerializedName("cellphone")
                val cellphone: String,
                //检查码
                @SerializedName("checkCode")
                val checkCode: String,
                //城市
                @SerializedName("city")
                val city: String,
                //信用星级
                @SerializedName("creditStar")
                val creditStar: Int,
                //描述星级
                @SerializedName("descStar")
                val descStar: Int,
                //描述
                @SerializedName("description")
                val description: String,
                //Y 坐标
                @SerializedName("dimensionY")
                val dimensionY: String,
                //电子邮件
                @SerializedName("email")
                val email: String,
                //结束服务时间
                @SerializedName("endServiceTime")
                val endServiceTime: String,
                //运费
                @SerializedName("freght")
                val freght: Int,
                //身份证
                @SerializedName("idCard")
                val idCard: String,
                //身份证反面图片
                @SerializedName("idCardImgNegative")
                val idCardImgNegative: String,
                //身份证正面图片
                @SerializedName("idCardImgPositive")
                val idCardImgPositive: String,
                //是否开具发票
                @SerializedName("isInvoice")
                val isInvoice: Int,
                //是否共享
                @SerializedName("isShare")
                val isShare: Int,
                //执照
                @SerializedName("license")
                val license: String,
                //标识
                @SerializedName("logo")
                val logo: String,
                //经度 X
                @SerializedName("longitudeX")
                val longitudeX: String,
                //名称
                @SerializedName("name")
                val name: String,
                //密码
                @SerializedName("password")
                val password: String,
                //个人 QQ
                @SerializedName("personalQQ")
                val personalQQ: String,
                //好评星级
                @SerializedName("praiseStar")
                val praiseStar: Int,
                //供应商ID
                @SerializedName("providerId")
                val providerId: String,
                //省
                @SerializedName("province")
                val province: String,
                //二维码
                @SerializedName("qrCode")
                val qrCode: String,
                //备注
                @SerializedName("remark")
                val remark: String,
                //销售者 ID
                @SerializedName("salerId")
                val salerId: String,
                //服务星级
                @SerializedName("serviceStar")
                val serviceStar: Int,
                //店铺地址
                @SerializedName("shopAddress")
                val shopAddress: String,
                //店铺ID
                @SerializedName("shopId")
                val shopId: String,
                //店铺图片
                @SerializedName("shopImg")
                val shopImg: String,
                //店铺名称
                @SerializedName("shopName")
                val shopName: String,
                //店铺邮编
                @SerializedName("shopZip")
                val shopZip: String,
                //开始服务时间
                @SerializedName("startServiceTime")
                val startServiceTime: String,
                //状态
                @SerializedName("state")
                val state: Int,
                //总收入
                @SerializedName("totalIncome")
                val totalIncome: Int,
                //更新日期
                @SerializedName("updateDate")
                val updateDate: String
        )
    }
}
