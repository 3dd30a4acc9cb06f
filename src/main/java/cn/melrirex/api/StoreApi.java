/*
 * Declares the store backend's HTTP endpoints as a Retrofit service interface. A Retrofit instance
 * turns it into a client, and each call returns an RxJava 1 Observable of a response model. Most
 * callers pass loosely typed maps: @Body maps are serialized into the request body by the
 * registered converter, and @QueryMap entries become query parameters. Several list queries take
 * pageNo and pageSize as query parameters next to a body of filters. Relative paths resolve
 * against the base URL given to Retrofit. Each returned Observable sends its request only when
 * subscribed, and the interface keeps no shared state.
 */
package cn.melrirex.api;

import cn.melrirex.model.account.CustomerBindWeChatModel;
import cn.melrirex.model.account.CustomerLoginAuthModel;
import cn.melrirex.model.account.CustomerLoginModel;
import cn.melrirex.model.account.CustomerQuiteModel;
import cn.melrirex.model.account.CustomerRegisterModel;
import cn.melrirex.model.account.CustomerRegisterWithWeChatModel;
import cn.melrirex.model.account.CustomerUpdateModel;
import cn.melrirex.model.account.FindCustomerInfoByPhoneModel;
import cn.melrirex.model.account.GetTokenByOpenIdModel;
import cn.melrirex.model.account.GetTokenCustomerModel;
import cn.melrirex.model.account.balance.BalanceRechargeRecordModel;
import cn.melrirex.model.account.balance.TransLogModel;
import cn.melrirex.model.account.cloud.CloudAccountCreateModel;
import cn.melrirex.model.account.integral.IntegralAndDoudouRuleModel;
import cn.melrirex.model.account.integral.IntegralConfigModel;
import cn.melrirex.model.account.integral.IntegralDetailsModel;
import cn.melrirex.model.activity.ActivityDetailsModel;
import cn.melrirex.model.activity.ActivityListModel;
import cn.melrirex.model.activity.ActivityPayOrderCreateModel;
import cn.melrirex.model.activity.ActivityRefundModel;
import cn.melrirex.model.activity.CustomerActivityListModel;
import cn.melrirex.model.agreement.AgreementListModel;
import cn.melrirex.model.agreement.MyAgreementListModel;
import cn.melrirex.model.agreement.MyAgreementListVo;
import cn.melrirex.model.agreement.SignAgreementModel;
import cn.melrirex.model.agreement.SignAgreementVo;
import cn.melrirex.model.coupon.CouponAvailableAndAmountModel;
import cn.melrirex.model.coupon.CouponAvailableModel;
import cn.melrirex.model.coupon.CouponAvailableVo;
import cn.melrirex.model.coupon.CouponGetModel;
import cn.melrirex.model.coupon.CouponListByVipModel;
import cn.melrirex.model.coupon.CouponListProviderModel;
import cn.melrirex.model.coupon.CouponPageFullModel;
import cn.melrirex.model.coupon.CouponPageFullVo;
import cn.melrirex.model.coupon.CouponPageModel;
import cn.melrirex.model.coupon.CouponPageNormalModel;
import cn.melrirex.model.coupon.CouponPageNormalVo;
import cn.melrirex.model.coupon.CouponProviderAssetsModel;
import cn.melrirex.model.coupon.CouponShippingModeModel;
import cn.melrirex.model.coupon.GoodsByCouponModel;
import cn.melrirex.model.evaluate.EvaluateAddModel;
import cn.melrirex.model.evaluate.EvaluateCountModel;
import cn.melrirex.model.evaluate.EvaluateListModel;
import cn.melrirex.model.goods.GoodsInfoModel;
import cn.melrirex.model.goods.GoodsListModel;
import cn.melrirex.model.goods.GoodsStockModel;
import cn.melrirex.model.goods.GoodsTypeListModel;
import cn.melrirex.model.incentive.GetIncentiveByProviderModel;
import cn.melrirex.model.incentive.HasIncentiveByProviderModel;
import cn.melrirex.model.info.AddressListModel;
import cn.melrirex.model.info.BalanceInfoModel;
import cn.melrirex.model.info.CollectBusinessListModel;
import cn.melrirex.model.info.CollectBusinessStateModel;
import cn.melrirex.model.info.CollectCommodityStateModel;
import cn.melrirex.model.info.CouponListModel;
import cn.melrirex.model.info.CustomerInfoModel;
import cn.melrirex.model.info.IntegralListModel;
import cn.melrirex.model.info.IntegralTotalModel;
import cn.melrirex.model.info.PensionCardInfoModel;
import cn.melrirex.model.info.PensionCardTypeListModel;
import cn.melrirex.model.info.PensionReceiveInfoModel;
import cn.melrirex.model.info.PensionRecordListModel;
import cn.melrirex.model.info.ProviderInfoModel;
import cn.melrirex.model.info.RechargeRecordModel;
import cn.melrirex.model.info.SearchGoodsListByShopModel;
import cn.melrirex.model.info.SearchGoodsListModel;
import cn.melrirex.model.info.SearchShopListModel;
import cn.melrirex.model.info.ShopInfoModel;
import cn.melrirex.model.info.ShopInfoNewModel;
import cn.melrirex.model.info.ShopListByTypeModel;
import cn.melrirex.model.info.shop.ShopUrlFindModel;
import cn.melrirex.model.manager.AccountRechargeModel;
import cn.melrirex.model.manager.AuthApplyAutoModel;
import cn.melrirex.model.manager.AuthApplyByYSTModel;
import cn.melrirex.model.manager.BindPhoneYSTModel;
import cn.melrirex.model.manager.CollectBusinessAddModel;
import cn.melrirex.model.manager.CollectBusinessCancelModel;
import cn.melrirex.model.manager.ConfirmPayByAccountModel;
import cn.melrirex.model.manager.CouponUpdateModel;
import cn.melrirex.model.manager.RefundApplyModel;
import cn.melrirex.model.manager.SmsCodeYSTModel;
import cn.melrirex.model.manager.address.AddressAddModel;
import cn.melrirex.model.manager.address.AddressDefaultModel;
import cn.melrirex.model.manager.address.AddressDeleteModel;
import cn.melrirex.model.manager.address.AddressUpdateModel;
import cn.melrirex.model.manager.order.OrderCompleteModel;
import cn.melrirex.model.manager.order.OrderStateModel;
import cn.melrirex.model.manager.order.PayOrderCreateModel;
import cn.melrirex.model.newApi.CommonManagerModel;
import cn.melrirex.model.newApi.info.WalletRebateRecordModel;
import cn.melrirex.model.newApi.manager.BankCardAddModel;
import cn.melrirex.model.newApi.manager.ImageUploadModel;
import cn.melrirex.model.newApi.manager.MerShopRegModel;
import cn.melrirex.model.newApi.manager.WalletDepositModel;
import cn.melrirex.model.newApi.trans.ChannelBindSMSModel;
import cn.melrirex.model.newApi.trans.CommonManagerTransModel;
import cn.melrirex.model.newApi.trans.ConfirmPayModel;
import cn.melrirex.model.newApi.trans.OrderQuickCreateModel;
import cn.melrirex.model.newApi.trans.OrderUpgradeCreateModel;
import cn.melrirex.model.newApi.trans.PayCardAddModel;
import cn.melrirex.model.newApi.trans.PayCardBindConfirmModel;
import cn.melrirex.model.newApi.trans.PayCardDeleteModel;
import cn.melrirex.model.newApi.trans.PayQuickSMSModel;
import cn.melrirex.model.newApi.trans.SpeedChannelListModel;
import cn.melrirex.model.newApi.trans.SpeedConfirmPayModel;
import cn.melrirex.model.newApi.trans.SpeedCreateOrderModel;
import cn.melrirex.model.newApi.trans.SpeedVipCreateOederModel;
import cn.melrirex.model.order.LogisticsModel;
import cn.melrirex.model.order.OrderChangeStateModel;
import cn.melrirex.model.order.OrderCountModel;
import cn.melrirex.model.order.OrderCreateByIntegralModel;
import cn.melrirex.model.order.OrderCreateByShopModel;
import cn.melrirex.model.order.OrderCreateModel;
import cn.melrirex.model.order.OrderInfoModel;
import cn.melrirex.model.order.OrderListGroupModel;
import cn.melrirex.model.order.OrderListModel;
import cn.melrirex.model.order.OrderShippingFeeModel;
import cn.melrirex.model.order.OrderShippingFeeRequest;
import cn.melrirex.model.order.RefundListModel;
import cn.melrirex.model.pension.PensionCardBuyModel;
import cn.melrirex.model.pension.PensionCardExperienceModel;
import cn.melrirex.model.pension.PensionExchangeModel;
import cn.melrirex.model.pension.PensionPresentModel;
import cn.melrirex.model.pension.PensionRechargeModel;
import cn.melrirex.model.pension.PensionRechargeRecordModel;
import cn.melrirex.model.pension.doudou.DoudouDetailsModel;
import cn.melrirex.model.pension.doudou.DoudouPageModel;
import cn.melrirex.model.platformVip.CustomerVipInfoModel;
import cn.melrirex.model.platformVip.CustomerVipListModel;
import cn.melrirex.model.platformVip.DistrictListModel;
import cn.melrirex.model.platformVip.DistrictListVo;
import cn.melrirex.model.platformVip.GoodsOfVipCardModel;
import cn.melrirex.model.platformVip.PlatformVipDetailsModel;
import cn.melrirex.model.platformVip.PlatformVipPageModel;
import cn.melrirex.model.platformVip.PlatformVipPageVo;
import cn.melrirex.model.platformVip.PlatformVipPayOrderCreateModel;
import cn.melrirex.model.platformVip.WithdrawalStateModel;
import cn.melrirex.model.receiptor.DistrictDetailsModel;
import cn.melrirex.model.receiptor.DistrictDetailsVo;
import cn.melrirex.model.receiptor.MyDistrictGroupRebateModel;
import cn.melrirex.model.receiptor.MyDistrictRebateListModel;
import cn.melrirex.model.receiptor.MyDistrictTotalRebateModel;
import cn.melrirex.model.receiptor.MyRebatePageModel;
import cn.melrirex.model.receiptor.MyRebatePageOtherModel;
import cn.melrirex.model.receiptor.MyRebatePageOtherVo;
import cn.melrirex.model.receiptor.MyReceiptor1RebateModel;
import cn.melrirex.model.receiptor.MyReceiptor2RebateModel;
import cn.melrirex.model.receiptor.MyTotalRebateModel;
import cn.melrirex.model.receiptor.ReceiptorListModel;
import cn.melrirex.model.receiptor.ReceiptorListVo;
import cn.melrirex.model.receiptor.ReceiptorOrderCreateModel;
import cn.melrirex.model.receiptor.ReceiptorOrderCreateVo;
import cn.melrirex.model.receiptor.ReceiptorPayOrderCreateModel;
import cn.melrirex.model.setUpShop.LastShopInfoModel;
import cn.melrirex.model.setUpShop.OpenShopInfoModel;
import cn.melrirex.model.setUpShop.OpenShopOrderCreateModel;
import cn.melrirex.model.setUpShop.OpenShopPayOrderCreateModel;
import cn.melrirex.model.setUpShop.OpenShopPayOrderDetailsModel;
import cn.melrirex.model.setUpShop.PaymentOrderPageModel;
import cn.melrirex.model.setUpShop.ShopCreateModel;
import cn.melrirex.model.setUpShop.ShopTypeModel;
import cn.melrirex.model.shop.NearByShopTypeModel;
import cn.melrirex.model.shop.NearbyShopModel;
import cn.melrirex.model.shopcar.AddGoodsToShopCarModel;
import cn.melrirex.model.shopcar.ShopCarDeleteBatchModel;
import cn.melrirex.model.shopcar.ShopCarDeleteModel;
import cn.melrirex.model.shopcar.ShopCarListBusinessModel;
import cn.melrirex.model.shopcar.ShopCarListCommodityModel;
import cn.melrirex.model.shopcar.ShopCarUpdateBatchModel;
import cn.melrirex.model.shopcar.ShopCarUpdateModel;
import cn.melrirex.model.vip.CustomerLevelInfoModel;
import cn.melrirex.model.vip.CustomerTaskStateModel;
import cn.melrirex.model.vip.GrowthRecordModel;
import cn.melrirex.model.vip.LevelConfigModel;
import cn.melrirex.model.vip.LevelListModel;
import cn.melrirex.model.vip.ReceiveAwardModel;
import cn.melrirex.model.vip.SignInModel;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface StoreApi {
    /* 用户登录 */
    @POST("customer/customerLogin")
    Observable<CustomerLoginModel> customer_login(@Body Map<String, Object> param);


    /* 根据手机号查询用户信息 */
    @GET("customer/findCustomerByPhone")
    Observable<FindCustomerInfoByPhoneModel> findCustomerInfoByPhone(@QueryMap Map<String, Object> param);


    /* 用户注册 */
    @POST("customer/customerRegister")
    Observable<CustomerRegisterModel> customer_register(@Body Map<String, Object> param);


    /* 退出登录 */
    @POST("customer/customerQuit")
    Observable<CustomerQuiteModel> customer_quite(@Query("token") String param);

    /* 获取用户信息 */
    @GET("customer/findCustomerInfo")
    Observable<CustomerInfoModel> customerInfo(@Query("customerId") String customerId);

    /* 更新用户信息 */
    @PUT("customer/updateCustomer")
    Observable<CustomerUpdateModel> customerUpdate(@Body Map<String, Object> param);


    /* 微信登录 */
    @GET("customer/customerWeChatToken")
    Observable<GetTokenByOpenIdModel> getTokenByOpenId(@Query("openId") String openId);


    /* 微信绑定 */
    @POST("customer/customerBindWeChat")
    Observable<CustomerBindWeChatModel> customerBindWeChat(@Body Map<String, Object> param);


    /* 微信注册 */
    @POST("customer/customerWeChatRegister")
    Observable<CustomerRegisterWithWeChatModel> customerRegisterWithWeChat(@Body Map<String, Object> param);


    /* 激活令牌 */
    @POST("customer/reAuthorization")
    Observable<CustomerLoginAuthModel> customerLoginAuth(@Body Map<String, Object> param);


    /* 获取用户Token */
    @POST("customer/customerToken")
    Observable<GetTokenCustomerModel> getTokenCustomer(@Body Map<String, Object> param);


    /* 创建预支付订单 */
    @POST("pay/createPayOrder")
    Observable<PayOrderCreateModel> create_pay_order(@Body Map<String, Object> param);


    /* 账户确认支付 */
    @POST("pay/confirmPay")
    Observable<ConfirmPayByAccountModel> confirmPayByAccount(@Body Map<String, Object> param);


    /* 账户充值 */
    @POST("pay/accountRecharge")
    Observable<AccountRechargeModel> accountRecharge(@Body Map<String, Object> param);


    /* 查询余额信息 */
    @POST("yst/findBalance")
    Observable<BalanceInfoModel> balanceInfo(@Query("bizUserId") String bizUserId);


    /* 查询余额充值记录 */
    @POST("recharge/findRechargeRecordPage")
    Observable<BalanceRechargeRecordModel> balanceRechargeRecord(@QueryMap Map<String, Object> param1,
                                                                 @Body Map<String, Object> param2);


    /* 查询钱包充值记录 */
    @GET("customer/findRechargeRecord")
    Observable<RechargeRecordModel> rechargeRecord(@QueryMap Map<String, Object> param1);


    /* 查询用户流水列表 */
    @POST("customer/findCustomerLogPage")
    Observable<TransLogModel> transLog(@QueryMap Map<String, Object> param1,
                                       @Body Map<String, Object> param2);


    /* 查询积分信息 */
    @POST("integral/findTotalIntegral")
    Observable<IntegralTotalModel> integralTotal(@Body Map<String, Object> param);


    /* 查询积分明细列表 */
    @POST("customer/integral/page")
    Observable<IntegralListModel> integralList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Body Map<String, Object> param);


    /* 查询积分详情 */
    @GET("customer/integral/detail")
    Observable<IntegralDetailsModel> integralDetails(@Query("customerId") String customerId);


    /* 查询斗斗详情 */
    @GET("customer/pension/detail")
    Observable<DoudouDetailsModel> doudouDetails(@Query("customerId") String customerId);


    /* 查询斗斗明细列表 */
    @POST("customer/pension/page")
    Observable<DoudouPageModel> doudouPage(@QueryMap Map<String, Object> param1, @Body Map<String, Object> param2);

    /* 获取复购卡基础信息 */
    @GET("pensionCard/findPensionCardInfo")
    Observable<PensionCardInfoModel> pensionCardInfo(@Query("customerId") String param);

    /* 获取复购卡种类列表 */
    @GET("pensionCard/findVirtualCardTypeList")
    Observable<PensionCardTypeListModel> pensionCardTypeList(@Query("providerId") String param);

    /* 获取复购卡充值记录 */
    @POST("pensionAmount/findPensionRechargePage")
    Observable<PensionRechargeRecordModel> pensionRechargeRecord(@QueryMap Map<String, Object> param);

    /* 获取复购卡使用记录 */
    @POST("pensionAmount/findRecordPage")
    Observable<PensionRecordListModel> pensionRecordList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Body Map<String, Object> param);


    /* 客户下单 */
    @POST("order/createOrderByPlatform")
    Observable<OrderCreateByShopModel> createOrderByShop(@Body Map<String, Object> param);


    /* 创建订单 */
    @POST("order/createOrder")
    Observable<OrderCreateModel> orderCreate(@Body Map<String, Object> param);


    /* 积分下单 */
    @POST("order/createIntegralOrder")
    Observable<OrderCreateByIntegralModel> createOrderByIntegral(@Body Map<String, Object> param);


    /* 更新订单状态 */
    @PUT("order/updateOrderState")
    Observable<OrderStateModel> order_state(@Body Map<String, Object> param);


    /* 完成订单 */
    @PUT("order/completeOrder")
    Observable<OrderCompleteModel> order_complete(@QueryMap Map<String, Object> param);


    /* 分类查询商品列表 */
    @POST("goods/findGoodsPage")
    Observable<GoodsListModel> find_goods_list(@Query("pageNo") int param1, @Query("pageSize") int param2, @Body Map<String, Object> param3);


    /* 复购卡兑换 */
    @POST("customer/exchangePension")
    Observable<PensionExchangeModel> pensionExchange(@QueryMap Map<String, Object> param);


    /* 复购卡充值 */
    @POST("pay/pensionRecharge")
    Observable<PensionRechargeModel> pensionRecharge(@Body Map<String, Object> param);


    /* 赠送斗斗 */
    @GET("customer/pension/give")
    Observable<PensionPresentModel> pensionPresent(@QueryMap Map<String, Object> param);


    /* 查询赠送接收人信息 */
    @POST("customer/findGiftPensionReceiveMan")
    Observable<PensionReceiveInfoModel> pensionReceiveInfo(@QueryMap Map<String, Object> param);


    /* 复购卡体验卡领取 */
    @POST("pensionCard/buyPensionCard")
    Observable<PensionCardExperienceModel> pensionCardExperience(@Body Map<String, Object> param);


    /* 复购卡购买 */
    @POST("pensionCard/buyPensionCard")
    Observable<PensionCardBuyModel> pensionCardBuy(@Body Map<String, Object> param);


    /* 查询积分及斗斗规则 */
    @GET("customer/config")
    Observable<IntegralAndDoudouRuleModel> integralAndDoudouRule(@Query("providerId") String param);


    /* 查询积分说明 */
    @GET("storeProviderConfigIntegral/findByConfigIntegralProviderId")
    Observable<IntegralConfigModel> integralConfig(@Query("providerId") String param);


    /* 获取商家信息 */
    @GET("storeProvider/findInfo")
    Observable<ProviderInfoModel> providerInfo(@Query("providerId") String param);


    /* 查询商家协议列表 */
    @GET("agreement/findAgreementList")
    Observable<AgreementListModel> agreementList(@Query("providerId") String param);


    /* 查询我的协议列表 */
    @POST("agreement/findMyAgreementSignList")
    Observable<MyAgreementListModel> myAgreementList(@Body MyAgreementListVo param);


    /* 签署协议 */
    @POST("agreement/signAgreement")
    Observable<SignAgreementModel> signAgreement(@Body SignAgreementVo param);


    /* 创建收货地址 */
    @POST("address/createAddress")
    Observable<AddressAddModel> address_add(@Body Map<String, Object> param);


    /* 更新默认收货地址 */
    @PUT("address/setDefaultAddress")
    Observable<AddressDefaultModel> address_default(@Query("customerId") String param1, @Query("addressId") String param2);


    /* 删除收货地址 */
    @DELETE("address/deleteAddress")
    Observable<AddressDeleteModel> address_delete(@Query("addressId") String param);


    /* 收货地址列表 */
    @POST("address/findAddressPage")
    Observable<AddressListModel> address_list(@QueryMap Map<String, Object> param);


    /* 更新收货地址 */
    @PUT("address/updateAddress")
    Observable<AddressUpdateModel> address_update(@Body Map<String, Object> param);


    /* 查询用户会员列表 */
    @GET("vip/findVipByCustomerOther")
    Observable<CustomerVipListModel> customerVipList(@QueryMap Map<String, Object> param);


    /* 查询当前会员信息 */
    @GET("vip/findMyVipInfo")
    Observable<CustomerVipInfoModel> customerVipInfo(@QueryMap Map<String, Object> param);


    /* 创建升级支付订单 */
    @POST("quick/createUpgradeOrder")
    Observable<OrderUpgradeCreateModel> create_upgrade_order(@Body Map<String, String> param);


    /* 快捷预支付 */
    @POST("quickCreatePayOrder")
    Observable<OrderQuickCreateModel> create_quick_pay_order(@Body Map<String, Object> param);


    /* 快捷推送短信验证码 */
    @POST("quickSendSMSCode")
    Observable<PayQuickSMSModel> quick_sms_code(@Body Map<String, Object> param);


    /* 快捷确认支付 */
    @POST("quickConfirmPay")
    Observable<ConfirmPayModel> confirm_pay(@Body Map<String, Object> param);


    /* 绑定银行卡 */
    @POST("channelBindSave")
    Observable<PayCardAddModel> add_pay_card(@Body Map<String, Object> param);


    /* 发送绑卡短信验证码 */
    @POST("channelBindSMS")
    Observable<ChannelBindSMSModel> sendBindPayCardSmsCode(@Body Map<String, Object> param);


    /* 解绑银行卡 */
    @POST("channelBindUnbindCard")
    Observable<PayCardDeleteModel> delete_pay_card(@Body Map<String, Object> param);


    /* 确认绑定银行卡 */
    @POST("quickConfirmBind")
    Observable<PayCardBindConfirmModel> payCardBindConfirm(@Body Map<String, Object> param);


    /* 查询快速支付通道列表 */
    @GET("speed/speedChannelList")
    Observable<SpeedChannelListModel> speed_channel_list(@Query("providerId") String providerId);


    /* 快速支付预支付 */
    @POST("speed/speedCreatePayOrder")
    Observable<SpeedCreateOrderModel> speed_create_pay_order(@Body Map<String, Object> param);


    /* 快速支付VIP预支付 */
    @POST("speed/speedCreateVipPayOrder")
    Observable<SpeedVipCreateOederModel> speedVipCreateOrder(@Body Map<String, Object> param);


    /* 快速支付推送短信验证码 */
    @POST("speed/speedSendSMSCode")
    Observable<CommonManagerTransModel> speed_sms_code(@Body Map<String, Object> param);


    /* 快速支付确认支付 */
    @POST("speed/speedConfirmPay")
    Observable<SpeedConfirmPayModel> speed_confirm_pay(@Body Map<String, Object> param);


    /* 添加商品评论 */
    @POST("assess/addAssess")
    Observable<EvaluateAddModel> evaluateAdd(@Body Map<String, Object> param);


    /* 查询订单列表 */
    @POST("order/findOrderPage")
    Observable<OrderListModel> find_order_list(@Query("pageNo") int param1, @Query("pageSize") int param2, @Body Map<String, Object> param3);


    /* 查询拼团订单列表 */
    @POST("group/findGroupOrderPage")
    Observable<OrderListGroupModel> orderListGroup(@QueryMap Map<String, Object> param1, @Body Map<String, Object> param2);


    /* 查询商品评论列表 */
    @POST("assess/findPage")
    Observable<EvaluateListModel> evaluateList(@QueryMap Map<String, Object> param);


    /* 查询商品评论统计 */
    @GET("assess/assessGoodsCount")
    Observable<EvaluateCountModel> evaluateCount(@Query("goodsNo") String goodsNo);


    /* 添加收藏 */
    @POST("collect/addCollect")
    Observable<CollectBusinessAddModel> collect_business_add(@Body Map<String, Object> param);


    /* 取消收藏 */
    @DELETE("collect/cancelCollect")
    Observable<CollectBusinessCancelModel> collect_business_cancel(@QueryMap Map<String, Object> param);


    /* 判断是否收藏店铺 */
    @GET("collect/isCollect")
    Observable<CollectBusinessStateModel> collect_business_state(@QueryMap Map<String, Object> param);


    /* 判断是否收藏商品 */
    @GET("collect/isCollect")
    Observable<CollectCommodityStateModel> collect_state(@QueryMap Map<String, Object> param);


    /* 查询收藏店铺列表 */
    @GET("collect/findCollectShopPage")
    Observable<CollectBusinessListModel> collect_business_list(@QueryMap Map<String, Object> param);


    /* 查询商品详情 */
    @GET("goods/findGoodsInfo")
    Observable<GoodsInfoModel> goods_info(@QueryMap Map<String, Object> param);


    /* 查询商品库存 */
    @GET("goods/getGoodsStock")
    Observable<GoodsStockModel> goods_stock(@Query("goodsNo") String goodsNo);


    /* 在券适用的商品列表 */
    @POST("couponProvider/myCouponOfGoodsPageByPlatform")
    Observable<GoodsByCouponModel> goodsByCoupon(@QueryMap Map<String, Object> param);


    /* 会员卡适用的平台商品列表 */
    @POST("couponProvider/findCouponOfPlatformGoods")
    Observable<GoodsOfVipCardModel> goodsOfVipCard(@QueryMap Map<String, Object> param);


    /* 加入购物车 */
    @POST("cart/addCart")
    Observable<AddGoodsToShopCarModel> addShopCar(@Body Map<String, Object> param);


    /* 查询购物车店铺列表 */
    @GET("cart/findCartShopList")
    Observable<ShopCarListBusinessModel> shopCarBusiness(@Query("customerId") String customerId);


    /* 查询购物车商品列表 */
    @POST("cart/findCartPage")
    Observable<ShopCarListCommodityModel> shopCarCommodity(@QueryMap Map<String, Object> param1, @Body Map<String, Object> param2);


    /* 修改购物车商品数量 */
    @PUT("cart/updateCart")
    Observable<ShopCarUpdateModel> shopCarUpdate(@Body Map<String, Object> param);


    /* 修改购物车商品数量（批量） */
    @PUT("cart/updateBatchCart")
    Observable<ShopCarUpdateBatchModel> shopCarUpdateBatch(@Body Map<String, Object> param);


    /* 删除购物车商品 */
    @DELETE("cart/deleteCart")
    Observable<ShopCarDeleteModel> shopCarDelete(@QueryMap Map<String, Object> param);


    /* 删除购物车商品（批量） */
    @POST("cart/deleteBatchCart")
    Observable<ShopCarDeleteBatchModel> shopCarDeleteBatch(@Query("customerId") String customerId, @Query("idList") List<Integer> list);


    /* 搜索商品列表 */
    @GET("elasticSearch/searchAllGoodsPage")
    Observable<SearchGoodsListModel> searchGoodsList(@QueryMap Map<String, Object> param);


    /* 搜索店铺商品列表 */
    @GET("elasticSearch/searchShopGoodsPage")
    Observable<SearchGoodsListByShopModel> searchGoodsListByShop(@QueryMap Map<String, Object> param);


    /* 搜索商铺列表 */
    @GET("elasticSearch/searchShopPage")
    Observable<SearchShopListModel> searchShopList(@QueryMap Map<String, Object> param);


    /* 获取商品类别列表 */
    @POST("goodsType/findGoodsTypeList")
    Observable<GoodsTypeListModel> findGoodsTypeList(@Body Map<String, Object> param);


    /* 查询商铺类型列表 */
    @POST("shopType/shopTypeList")
    Observable<ShopTypeModel> shopType(@QueryMap Map<String, Object> param);


    /* 按商铺类型分页查询商铺列表 */
    @GET("shopType/findShopPageByShopType")
    Observable<ShopListByTypeModel> shopListByType(@QueryMap Map<String, Object> param);


    /* 查询附近商铺列表 */
    @POST("V1near/find/shop")
    Observable<NearbyShopModel> nearbyShop(@QueryMap Map<String, Object> param1, @Body Map<String, Object> param2);


    /* 查询附近商铺类型 */
    @GET("V1near/find/shopType")
    Observable<NearByShopTypeModel> nearbyShopType(@Query("customerId") String customerId);


    /* 查询商铺内部信息 */
    @POST("shop/findShopInfoByshopId")
    Observable<ShopInfoModel> shop_info(@Query("shopId") String shopId);


    /* 查询商铺基本信息 */
    @GET("shop/findShopByshopId")
    Observable<ShopInfoNewModel> shopInfoNew(@Query("shopId") String shopId);


    /* 获取商铺链接 */
    @GET("shop/findShopUrl")
    Observable<ShopUrlFindModel> shopUrlFind(@Query("shopId") String shopId);


    /* 根据订单号查询订单详情 */
    @GET("order/findOrderInfo")
    Observable<OrderInfoModel> find_order_info(@Query("orderNo") String orderNo);


    /* 查询订单汇总 */
    @GET("order/findOrderPageTotal")
    Observable<OrderCountModel> orderCount(@Query("customerId") String customerId);


    /* 查询物流信息 */
    @GET("logistics/logisticsQuery")
    Observable<LogisticsModel> logistics(@Query("orderNo") String orderNo);


    /* 修改订单状态 */
    @GET("order/changeOrderState")
    Observable<OrderChangeStateModel> orderChangeState(@Query("orderNo") String orderNo, @Query("orderStateEnum") String orderStateEnum);

    /* 查询开店订单列表 */
    @POST("openShop/findOpenShopOrderPage")
    Observable<PaymentOrderPageModel> openShopPaymentOrder(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Body Map<String, Object> param);


    /* 上传图片 */
    @Multipart
    @POST("upload-image")
    Observable<ImageUploadModel> upload_image(@QueryMap Map<String, String> param1, @Part MultipartBody.Part param2);


    /* 创建退款单 */
    @POST("refund/createRefund")
    Observable<RefundApplyModel> refund_apply(@Body Map<String, Object> param);


    /* 查询退款列表 */
    @POST("refund/findRefundPage")
    Observable<RefundListModel> refundList(@QueryMap Map<String, Object> param1, @Body Map<String, Object> param2);


    /* 计算配送费 */
    @POST("order/getShippingFeeByPlatform")
    Observable<OrderShippingFeeModel> orderShippingFee(@Body List<OrderShippingFeeRequest> list);


    /* 创建开店记录 */
    @POST("shop/createShop")
    Observable<ShopCreateModel> createShop(@Body Map<String, Object> param);


    /* 查询最新开店记录信息 */
    @POST("shop/getLatestShopInfoByCustomerId")
    Observable<LastShopInfoModel> lastShopInfo(@QueryMap Map<String, Object> param);


    /* 查询等级配置信息 */
    @GET("customer/level/config")
    Observable<LevelConfigModel> levelConfig(@Query("providerId") String providerId);


    /* 获取所有等级 */
    @GET("customer/level/all")
    Observable<LevelListModel> levelList(@Query("providerId") String providerId);


    /* 查询用户当前等级信息 */
    @GET("customer/level/{customerId}")
    Observable<CustomerLevelInfoModel> customerLevelInfo(@Path("customerId") String customerId);


    /* 领取奖励*/
    @GET("customer/task/receive")
    Observable<ReceiveAwardModel> receiveAward(@Query("customerId") String customerId, @Query("type") String type);


    /* 查询用户任务完成情况*/
    @GET("customer/task/status")
    Observable<CustomerTaskStateModel> customerTaskState(@Query("customerId") String customerId);


    /* 用户签到*/
    @GET("customer/sigin/{customerId}")
    Observable<SignInModel> signIn(@Path("customerId") String customerId);


    /* 查询成长值流水*/
    @POST("customer/growthValue/record")
    Observable<GrowthRecordModel> growthRecord(@QueryMap Map<String, Object> param1, @Body Map<String, Object> param2);


    /* 查询会员权益列表*/
    @POST("vip/type/provider/pageOther")
    Observable<PlatformVipPageModel> platformVipPage(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Body PlatformVipPageVo param);


    /* 查询会员权益详情*/
    @GET("vip/findVipById")
    Observable<PlatformVipDetailsModel> platformVipDetails(@QueryMap Map<String, Object> param);


    /* 创建VIP预支付订单 */
    @POST("pay/createVipPayOrder")
    Observable<PlatformVipPayOrderCreateModel> platformVipPayOrderCreate(@Body Map<String, Object> param);


    /* 查询会员提现开关*/
    @GET("vip/myWithdrawalSwitch")
    Observable<WithdrawalStateModel> withdrawalState(@Query("customerId") String customerId, @Query("relateId") String relateId);


    /* 查询区域列表*/
    @POST("receiptor/findDistrictManagement")
    Observable<DistrictListModel> districtList(@Body DistrictListVo param);


    /* 查询区域详情*/
    @POST("receiptor/findDistrictManagement")
    Observable<DistrictDetailsModel> districtDetails(@Body DistrictDetailsVo param);


    /* 查询收单人列表*/
    @POST("receiptor/showReceiptorList")
    Observable<ReceiptorListModel> receiptorList(@Body ReceiptorListVo param);


    /* 创建收单人入驻订单*/
    @POST("receiptor/createReceiptorEnterOrder")
    Observable<ReceiptorOrderCreateModel> receiptorOrderCreate(@Body ReceiptorOrderCreateVo param);


    /* 收单人入驻预支付*/
    @POST("pay/createEnterPayOrder")
    Observable<ReceiptorPayOrderCreateModel> receiptorPayOrderCreate(@Body Map<String, Object> param);


    /* 查询返利订单列表*/
    @POST("receiptor/findRebateOrderPage")
    Observable<MyRebatePageModel> myRebatePage(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Body MyRebatePageOtherVo param);


    /* 查询返利订单列表（其他）*/
    @POST("receiptor/findRebateOrderPageOther")
    Observable<MyRebatePageOtherModel> myRebatePageOther(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Body MyRebatePageOtherVo param);


    /* 按区域分组查询返利*/
    @POST("receiptor/findRebateByDistrictGroup")
    Observable<MyDistrictGroupRebateModel> myDistrictGroupRebate(@QueryMap Map<String, Object> param);


    /* 查询我的区域返利统计*/
    @POST("receiptor/findMyDistrictRebateCount")
    Observable<MyDistrictRebateListModel> myDistrictRebate(@Query("customerId") String customerId);


    /* 查询返利总额*/
    @POST("receiptor/findRebateTotal")
    Observable<MyDistrictTotalRebateModel> myDistrictTotalRebate(@Query("customerId") String customerId);


    /* 查询区域内持有人返利统计*/
    @POST("receiptor/findMyHolderRebateCountInDistrict")
    Observable<MyReceiptor1RebateModel> myReceiptor1Rebate(@Query("customerId") String customerId);


    /* 查询区域内合伙人返利统计*/
    @POST("receiptor/findMyPartnerRebateCountInDistrict")
    Observable<MyReceiptor2RebateModel> myReceiptor2Rebate(@Query("customerId") String customerId);


    /* 查询我的区域三级返利统计*/
    @POST("receiptor/findMyDistrictThreeRebateCount")
    Observable<MyTotalRebateModel> myTotalRebate(@Query("customerId") String customerId);


    /* 查询优惠券表中商品详细信息（配送方式） */
    @POST("couponProviderType/findServiceList")
    Observable<CouponShippingModeModel> couponShippingMode(@Query("couponId") String couponId);


    /* 查询活动详情 */
    @GET("activity/info")
    Observable<ActivityDetailsModel> activityDetails(@Query("activityId") String activityId);


    /* 查询活动列表 */
    @POST("activity/page")
    Observable<ActivityListModel> activityList(@QueryMap Map<String, Object> param1, @Body Map<String, Object> param2);


    /* 查询用户活动列表 */
    @POST("activity/customer/page")
    Observable<CustomerActivityListModel> customerActivityList(@QueryMap Map<String, Object> param1, @Body Map<String, Object> param2);


    /* 创建活动预支付订单 */
    @POST("pay/createActivityPayOrder")
    Observable<ActivityPayOrderCreateModel> activityPayOrderCreate(@Body Map<String, Object> param);


    /* 活动退款 */
    @POST("refund/createActivityRefund")
    Observable<ActivityRefundModel> activityRefund(@Query("activityOrderNo") String activityOrderNo);


    /* 查询用户优惠券列表 */
    @POST("coupon/findCouponPage")
    Observable<CouponListModel> couponList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Body Map<String, Object> param);


    /* 卡券中心 */
    @POST("couponProviderType/getCouponCenter")
    Observable<CouponListProviderModel> couponList(@Query("providerId") String providerId, @Query("customerId") String customerId);


    /* 领取优惠券 */
    @POST("couponProvider/getCoupon")
    Observable<CouponGetModel> couponGet(@Body Map<String, Object> param);


    /* 更新优惠券 */
    @PUT("coupon/updateCoupon")
    Observable<CouponUpdateModel> couponUpdate(@Body Map<String, Object> param);


    /* 查询结算页面可用优惠券列表 */
    @POST("couponProvider/findCouponPage")
    Observable<CouponPageModel> couponPage(@QueryMap Map<String, Object> param1, @Body Map<String, Object> param2);


    /* 平台券判断是否可用 */
    @POST("couponProvider/isAvailableOther")
    Observable<CouponAvailableModel> couponAvailable(@QueryMap Map<String, Object> param1, @Body List<CouponAvailableVo> list);


    /* 判断优惠券是否可用以及商品金额 */
    @POST("couponProvider/isAvailableAndGoodsAmountOther")
    Observable<CouponAvailableAndAmountModel> couponAvailableAndAmount(@QueryMap Map<String, Object> param1, @Body List<CouponAvailableVo> list);


    /* 结算可用优惠券列表 */
    @POST("couponProvider/findFullCouponPageOnConfirm")
    Observable<CouponPageFullModel> couponPageFull(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Body CouponPageFullVo param);


    /* 结算可用优惠券列表 */
    @POST("couponProvider/findNormalCouponPageOnConfirm")
    Observable<CouponPageNormalModel> couponPageNormal(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Body CouponPageNormalVo param);


    /* 查询券商家资产 */
    @POST("couponProvider/compareProviderAssets")
    Observable<CouponProviderAssetsModel> couponProviderAssets(@Query("providerId") String providerId, @Query("couponId") String couponId);


    /* 查询会员优惠券类型列表 */
    @POST("couponProvider/findVipCouponTypeList")
    Observable<CouponListByVipModel> couponListByVip(@Query("providerId") String providerId, @Query("vipTypeId") Integer vipTypeId, @Query("customerId") String customerId);


    /* 开店订单创建*/
    @POST("openShop/createOpenShopOrder")
    Observable<OpenShopOrderCreateModel> openShopOrderCreate(@Body Map<String, Object> param);


    /* 开店预支付*/
    @POST("pay/createOpenShopPayOrder")
    Observable<OpenShopPayOrderCreateModel> openShopPayOrderCreate(@Body Map<String, Object> param);


    /* 开店支付订单详情*/
    @GET("openShop/findOpenShopOrderInfo")
    Observable<OpenShopPayOrderDetailsModel> openShopPayOrderDetails(@Query("openShopOrderNo") String openShopOrderNo);


    /* 查询开店信息*/
    @POST("openShop/findOpenShopInfo")
    Observable<OpenShopInfoModel> openShopInfo(@Body Map<String, Object> param);


    /* 领取分享奖励*/
    @POST("share/shareRewardByProvider")
    Observable<GetIncentiveByProviderModel> getIncentiveByProvider(@Body Map<String, Object> param);


    /* 查询是否有领取过分享奖励*/
    @POST("share/verifyShareRewardByProvider")
    Observable<HasIncentiveByProviderModel> hasIncentiveByProvider(@Body Map<String, Object> param);


    /* 实名认证申请*/
    @POST("member/realAuthApply")
    Observable<AuthApplyAutoModel> member_real_apply_auto(@Body Map<String, Object> param);


    /* 实名认证*/
    @POST("pensionCard/setRealName")
    Observable<AuthApplyByYSTModel> memberRealApplyByYST(@Body Map<String, Object> param);


    /* 发送验证码*/
    @POST("cloud/sendVerificationCode")
    Observable<SmsCodeYSTModel> smsCodeYST(@Body Map<String, Object> param);


    /* 绑定手机号*/
    @POST("cloud/bindPhone")
    Observable<BindPhoneYSTModel> bindPhoneYST(@Body Map<String, Object> param);


    /* 创建云账户*/
    @POST("cloud/createCloudAccount")
    Observable<CloudAccountCreateModel> cloudAccountCreate(@Body Map<String, Object> param);


    /* 设置默认贴现银行卡*/
    @POST("setDepositCard")
    Observable<CommonManagerModel> set_deposit_card(@QueryMap Map<String, Object> param);


    /* 删除银行卡*/
    @DELETE("bankCardDel")
    Observable<CommonManagerModel> delete_bank_card(@Query("memberId") String memberId, @Query("cardNo") String cardNo);


    /* 钱包贴现*/
    @POST("wallet/deposit")
    Observable<WalletDepositModel> walletDeposit(@Body Map<String, Object> param);


    /* 获取钱包返利记录*/
    @POST("wallet/walletRebate/record")
    Observable<WalletRebateRecordModel> memberWalletRebateRecord(@QueryMap Map<String, Object> param);


    /* 商家成员入住*/
    @POST("addMerShop")
    Observable<MerShopRegModel> merShopReg(@Body Map<String, Object> param);


    /* 添加银行卡*/
    @POST("bankCardAdd")
    Observable<BankCardAddModel> add_bank_card(@Body Map<String, Object> param);
}
