package cn.melrirex.model.platformVip

import com.google.gson.annotations.SerializedName

class CustomerVipInfoModel {

    /**
     * 数据
     * @property couponTypeList 优惠券类型列表
     * @property createDate 创建日期
     * @property createDateEnd 创建结束时间
     * @property createDateStart 创建开始时间
     * @property customerId 顾客ID
     * @property discountRatio 折扣比例
     * @property expiryDate 到期时间
     * @property expiryDateEnd 到期结束时间
     * @property expiryDateStart 到期开始时间
     * @property goodsTypeList 商品类型
     * @property isPerm 是否永久
     * @property isRenewal 是否续费
     * @property level 等级
     * @property providerId 提供商标识
     * @property realName 真实名称
     * @property remarks 备注
     * @property renewDate 续费时间
     * @property shopId 商家标识
     * @property sourceType 来源类型
     * @property state 状态
     * @property validDay 生效时间
     * @property vipIdentity 会员身份
     * @property vipTypeId 会员类型id
     * @property vipTypeName 会员类型名称
     */
    data class Data(
        @SerializedName("couponTypeList")
        private val couponTypeList: List<CouponType>,
        @SerializedName("createDate")
        private val createDate: String,
        @SerializedName("createDateEnd")
        private val createDateEnd: String,
        @SerializedName("createDateStart")
        private val createDateStart: String,
        @SerializedName("customerId")
        private val customerId: String,
        @SerializedName("discountRatio")
        private val discountRatio: Int,
        @SerializedName("expiryDate")
        private val expiryDate: String,
        @SerializedName("expiryDateEnd")
        private val expiryDateEnd: String,
        @SerializedName("expiryDateStart")
        private val expiryDateStart: String,
        @SerializedName("goodsTypeList")
        private val goodsTypeList: List<GoodsType>,
        @SerializedName("isPerm")
        private val isPerm: String,
        @SerializedName("isRenewal")
        private val isRenewal: String,
        @SerializedName("level")
        private val level: Int,
        @SerializedName("mobile")
        private val mobile: String,
        @SerializedName("providerId")
        private val providerId: String,
        @SerializedName("realName")
        private val realName: String,
        @SerializedName("remarks")
        private val remarks: String,
        @SerializedName("renewDate")
        private val renewDate: String,
        @SerializedName("shopId")
        private val shopId: String,
        @SerializedName("sourceType")
        private val sourceType: String,
        @SerializedName("state")
        private val state: String,
        @SerializedName("validDay")
        private val validDay: Int,
        @SerializedName("vipId")
        private val vipId: String,
        @SerializedName("vipIdentity")
        private val vipIdentity: String,
        @SerializedName("vipTypeId")
        private val vipTypeId: Int,
        @SerializedName("vipTypeName")
        private val vipTypeName: String
    ) {

        /**
         * 优惠券类型
         * @property cashAmount 现金金额
         * @property consumeAmount 消费金额
         * @property couponType 优惠券类型
         * @property couponTypeId 优惠券类型标识
         * @property couponTypeName 优惠券类型名称
         * @property createDate 创建日期
         * @property customerId 顾客ID
         * @property discountRate 折扣比例
         * @property goodsList 商品列表
         * @property nowTime 当前时间
         * @property number 数字
         * @property providerId 提供商标识
         * @property reachAmount 到达金额
         * @property receivedNumber 已收数量
         * @property reduceAmount 减少金额
         * @property shopId 商家标识
         * @property shopName 商家名称
         * @property state 状态
         * @property validDate 有效期
         * @property validDateEnd 有效截至
         * @property validDateStart 有效开始
         * @property vipTypeId 会员类型id
         */
        data class CouponType(
            @SerializedName("cashAmount")
            val cashAmount: Int,
            @SerializedName("consumeAmount")
            val consumeAmount: Int,
            @SerializedName("couponType")
            val couponType: String,
            @SerializedName("couponTypeId")
            val couponTypeId: Int,
            @SerializedName("couponTypeName")
            val couponTypeName: String,
            @SerializedName("createDate")
            val createDate: String,
            @SerializedName("customerId")
            val customerId: String,
            @SerializedName("discountRate")
            val discountRate: Int,
            @SerializedName("goodsList")
            val goodsList: List<Goods>,
            @SerializedName("nowTime")
            val nowTime: String,
            @SerializedName("number")
            val number: Int,
            @SerializedName("providerId")
            val providerId: String,
            @SerializedName("reachAmount")
            val reachAmount: Int,
            @SerializedName("receivedNumber")
            val receivedNumber: Int,
            @SerializedName("reduceAmount")
            val reduceAmount: Int,
            @SerializedName("shopId")
            val shopId: String,
            @SerializedName("shopName")
            val shopName: String,
            @SerializedName("state")
            val state: String,
            @SerializedName("validDate")
            val validDate: Int,
            @SerializedName("validDateEnd")
            val validDateEnd: String,
            @SerializedName("validDateStart")
            val validDateStart: String,
            @SerializedName("vipList")
            val vipList: List<Vip>,
            @SerializedName("vipTypeId")
            val vipTypeId: Int
        ) {

            /**
             * 会员
             */
            class Vip
        }

    }
}
