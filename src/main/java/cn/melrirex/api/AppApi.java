/*
 * Declares member endpoints for login, registration, member and wallet lookups, paged records,
 * payment-card binding, quick and speed payment orders, bank cards, NFC card setup, image upload
 * and video info. Retrofit resolves each path against the base URL given in
 * ApiManager.getAppApiService, and Gson decodes each reply into the method's model type. A @Body
 * map is sent as a JSON object, while @Query and @QueryMap values go into the URL. Paged calls
 * send pageNo and pageSize as query values and their filters in the body.
 */
package cn.melrirex.api;

import cn.melrirex.model.account.auth.AuthFourElementsModel;
import cn.melrirex.model.account.member.MemberLoginModel;
import cn.melrirex.model.account.member.MemberLogoutModel;
import cn.melrirex.model.account.member.MemberRegisterModel;
import cn.melrirex.model.account.member.MemberSyncModel;
import cn.melrirex.model.account.member.ResetLoginPwdModel;
import cn.melrirex.model.account.member.UpdateLoginPwdModel;
import cn.melrirex.model.account.member.UpdateTransPwdModel;
import cn.melrirex.model.app.video.VideoInfoModel;
import cn.melrirex.model.app.video.VideoInfoVo;
import cn.melrirex.model.info.RecordJPushModel;
import cn.melrirex.model.newApi.CommonManagerModel;
import cn.melrirex.model.newApi.info.BankCardListModel;
import cn.melrirex.model.newApi.info.MemberChannelModel;
import cn.melrirex.model.newApi.info.MemberInfoModel;
import cn.melrirex.model.newApi.info.MemberShareListModel;
import cn.melrirex.model.newApi.info.RecordTransModel;
import cn.melrirex.model.newApi.info.WalletModel;
import cn.melrirex.model.newApi.info.WalletRebateRecordModel;
import cn.melrirex.model.newApi.info.WalletRecordModel;
import cn.melrirex.model.newApi.manager.BankCardAddModel;
import cn.melrirex.model.newApi.manager.ImageUploadModel;
import cn.melrirex.model.newApi.manager.SmsCodeModel;
import cn.melrirex.model.newApi.manager.UpgradeModel;
import cn.melrirex.model.newApi.manager.WalletDepositModel;
import cn.melrirex.model.newApi.other.BannerPicModel;
import cn.melrirex.model.newApi.other.DynamicInfoModel;
import cn.melrirex.model.newApi.other.SharePicModel;
import cn.melrirex.model.newApi.trans.ChannelBindSMSModel;
import cn.melrirex.model.newApi.trans.CommonManagerTransModel;
import cn.melrirex.model.newApi.trans.ConfirmPayModel;
import cn.melrirex.model.newApi.trans.OrderQuickCreateModel;
import cn.melrirex.model.newApi.trans.OrderUpgradeCreateModel;
import cn.melrirex.model.newApi.trans.PayCardAddModel;
import cn.melrirex.model.newApi.trans.PayCardBindConfirmModel;
import cn.melrirex.model.newApi.trans.PayCardDeleteModel;
import cn.melrirex.model.newApi.trans.PayCardListModel;
import cn.melrirex.model.newApi.trans.PayQuickSMSModel;
import cn.melrirex.model.newApi.trans.SpeedChannelListModel;
import cn.melrirex.model.newApi.trans.SpeedConfirmPayModel;
import cn.melrirex.model.newApi.trans.SpeedCreateOrderModel;
import cn.melrirex.model.newApi.trans.SpeedVipCreateOederModel;
import cn.melrirex.model.nfc.NfcAreaModel;
import cn.melrirex.model.nfc.NfcBankCardListModel;
import cn.melrirex.model.nfc.NfcBindCardModel;
import cn.melrirex.model.nfc.NfcBindCardVo;
import cn.melrirex.model.nfc.NfcChangeSettleCardModel;
import cn.melrirex.model.nfc.NfcChangeSettleCardVo;
import cn.melrirex.model.nfc.NfcQrListModel;
import cn.melrirex.model.nfc.NfcTagEffectModel;
import cn.melrirex.model.nfc.NfcTagEffectVo;
import cn.melrirex.model.nfc.NfcTagSelectModel;
import cn.melrirex.model.nfc.NfcTagSelectVo;
import cn.melrirex.model.version.VersionInfoModel;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit generates the implementation from these annotations. Each returned Observable is cold:
 * nothing is sent until it is subscribed, and every subscription sends a new request. With
 * RxJavaCallAdapterFactory.create() the call runs on the subscribing thread, so callers pick the
 * thread with subscribeOn. A reply with a non-2xx status reaches onError as an HttpException.
 * Calls go through ApiManager's shared client, so the token header and session capture apply here
 * as well.
 */
public interface AppApi {
	//版本更新
	@POST("app/info")
	Observable<VersionInfoModel> versionInfo(@Body Map<String, Object> bodyParams);

	//首页轮播图（广告图）
	@POST("findBannerListByCondition")
	Observable<BannerPicModel> bannerPic(@Body Map<String, Object> bodyParams);

	//会员注册信息
	@POST("memberRegister")
	Observable<MemberRegisterModel> member_register(@Body Map<String, Object> bodyParams);

	//会员重置登录密码(token)
	@PUT("member/resetMemberPwd")
	Observable<ResetLoginPwdModel> reset_login_pwd(@Body Map<String, Object> bodyParams);

	//会员登录
	@POST("memberLogin")
	Observable<MemberLoginModel> member_login(@Body Map<String, Object> bodyParams);

	//会员登出
	@GET("member/logout")
	Observable<MemberLogoutModel> memberLogout();

	//会员信息
	@POST("memberInfo")
	Observable<MemberInfoModel> member_info(@Query("memberId") String memberId);

	//会员信息2
	@POST("memberInfo/phoneAndProviderId")
	Observable<MemberInfoModel> member_info_by_phone(@Query("phone") String phone, @Query("providerId") String providerId);

	//会员信息(token)
	@POST("memberInfoByToken")
	Observable<MemberInfoModel> member_info_by_token(@Query("token") String token);

	//获取验证码
	@POST("sendMessage")
	Observable<SmsCodeModel> sms_code(@Query("messageTemp") String messageTemp, @Body Map<String, Object> bodyParams);

	//钱包
	@POST("myWallet")
	Observable<WalletModel> member_wallet(@Query("memberId") String memberId);

	//交易记录-钱包
	@POST("walletLogs")
	Observable<WalletRecordModel> memberWalletRecord(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Body Map<String, Object> bodyParams);

	//交易记录-交易
	@POST("transRecord")
	Observable<RecordTransModel> record_trans(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Body Map<String, String> bodyParams);

	//极光推送上报记录
	@POST("jpushRecord/getJpushRecordPage")
	Observable<RecordJPushModel> recordJPush(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Body Map<String, Object> bodyParams);

	//交易记录-分享
	@POST("shareLogs")
	Observable<MemberShareListModel> member_share_list(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Body Map<String, Object> bodyParams);

	//会员修改班级后同步
	@POST("syncMemberOut")
	Observable<MemberSyncModel> member_sync(@Body Map<String, String> bodyParams);

	//修改登录密码
	@PUT("member/updateMemberPwd")
	Observable<UpdateLoginPwdModel> update_login_pwd(@Body Map<String, Object> bodyParams);

	//修改交易密码
	@POST("updateTransPwd")
	Observable<UpdateTransPwdModel> update_trans_pwd(@Body Map<String, Object> bodyParams);

	//通道列表
	@POST("quickChannel")
	Observable<MemberChannelModel> member_channel(@Body Map<String, Object> bodyParams);

	//升级
	@POST("memberToLevel")
	Observable<UpgradeModel> upgrade(@Body Map<String, String> bodyParams);

	//查询升级订单
	@POST("quick/createUpgradeOrder")
	Observable<OrderUpgradeCreateModel> create_upgrade_order(@Body Map<String, String> bodyParams);

	//支付卡信息
	@GET("channelBindList")
	Observable<PayCardListModel> pay_card_list(@Query("memberId") String memberId, @Query("gateway") String gateway);

	//添加支付卡
	@POST("channelBindSave")
	Observable<PayCardAddModel> add_pay_card(@Body Map<String, Object> bodyParams);

	//删除支付卡
	@POST("channelBindUnbindCard")
	Observable<PayCardDeleteModel> delete_pay_card(@Body Map<String, Object> bodyParams);

	//设置默认卡
	@POST("setDepositCard")
	Observable<CommonManagerModel> set_deposit_card(@QueryMap Map<String, Object> queryParams);

	//支付卡绑定-发送短信验证码
	@POST("channelBindSMS")
	Observable<ChannelBindSMSModel> sendBindPayCardSmsCode(@Body Map<String, Object> bodyParams);

	//支付卡绑定-验证短信验证码
	@POST("quickConfirmBind")
	Observable<PayCardBindConfirmModel> payCardBindConfirm(@Body Map<String, Object> bodyParams);

	//发起快捷支付订单
	@POST("quickCreatePayOrder")
	Observable<OrderQuickCreateModel> create_quick_pay_order(@Body Map<String, Object> bodyParams);

	//发送快捷支付短信验证码
	@POST("quickSendSMSCode")
	Observable<PayQuickSMSModel> quick_sms_code(@Body Map<String, Object> bodyParams);

	//快捷支付-确认支付
	@POST("quickConfirmPay")
	Observable<ConfirmPayModel> confirm_pay(@Body Map<String, Object> bodyParams);

	//钱包提现
	@POST("wallet/deposit")
	Observable<WalletDepositModel> walletDeposit(@Body Map<String, Object> bodyParams);

	//查询通道
	@GET("speed/speedChannelList")
	Observable<SpeedChannelListModel> speed_channel_list(@Query("providerId") String providerId);

	//发起快速到账订单
	@POST("speed/speedCreatePayOrder")
	Observable<SpeedCreateOrderModel> speed_create_pay_order(@Body Map<String, Object> bodyParams);

	//发送快速到账短信验证码
	@POST("speed/speedSendSMSCode")
	Observable<CommonManagerTransModel> speed_sms_code(@Body Map<String, Object> bodyParams);

	//快速到账-确认支付
	@POST("speed/speedConfirmPay")
	Observable<SpeedConfirmPayModel> speed_confirm_pay(@Body Map<String, Object> bodyParams);

	//银行卡添加
	@POST("bankCardAdd")
	Observable<BankCardAddModel> bankCardAdd(@Body Map<String, Object> bodyParams);

	//银行卡列表
	@GET("bankCards")
	Observable<BankCardListModel> bankCardList(@Query("memberId") String memberId);

	//银行卡删除
	@DELETE("bankCardDel")
	Observable<CommonManagerModel> delete_bank_card(@Query("memberId") String memberId, @Query("cardNo") String cardNo);

	//上报任务
	@POST("memberReportApply")
	Observable<CommonManagerModel> memberReport(@Body Map<String, Object> bodyParams);

	//补交认证资料
	@POST("member/realAuthApply")
	Observable<CommonManagerModel> member_real_apply(@Body Map<String, Object> bodyParams);

	//动态列表接口
	@POST("findDynamicInfoList")
	Observable<DynamicInfoModel> dynamicInfo(@QueryMap Map<String, Object> queryParams, @Body Map<String, Object> bodyParams);

	//查询分享图片
	@GET("findPaySharePicListByShareType")
	Observable<SharePicModel> sharePic(@QueryMap Map<String, Object> queryParams);

	//四要素实名认证
	@POST("real/name/bankCardauth4")
	Observable<AuthFourElementsModel> authFourElements(@Body Map<String, Object> bodyParams);

	/********* NFC接口 *********/
	//获取所有城市
	@GET("v2/hlbnfc/getNfcCityArea")
	Observable<NfcAreaModel> nfcArea();
	//初装绑定
	@POST("v2/hlbnfc/bindNfcCard")
	Observable<NfcBindCardModel> nfcBindCard(@Body NfcBindCardVo nfcBindCardVo);
	//打标效果接口
	@POST("v2/hlbnfc/tagEffect")
	Observable<NfcTagEffectModel> nfcTagEffect(@Body NfcTagEffectVo nfcTagEffectVo);
	//打标筛选接口
	@POST("v2/hlbnfc/tagQueryAndConfirm")
	Observable<NfcTagSelectModel> nfcTagSelect(@Body NfcTagSelectVo nfcTagSelectVo);
	//银行列表查询
	@GET("v2/hlbnfc/findSettleCardList")
	Observable<NfcBankCardListModel> nfcBankCardList();
	//查询设备列表
	@GET("v2/hlbnfc/findBindQrCodeList")
	Observable<NfcQrListModel> nfcQrList();
	//默认银行卡修改
	@POST("v2/hlbnfc/changeSettleCard")
	Observable<NfcChangeSettleCardModel> nfcChangeSettleCard(@Body NfcChangeSettleCardVo nfcChangeSettleCardVo);

	//文件上传
	@Multipart
	@POST("upload-image")
	Observable<ImageUploadModel> upload_image(@QueryMap Map<String, String> queryParams, @Part MultipartBody.Part file);

	//获取视频信息
	@POST("demand/getPlayInfo")
	Observable<VideoInfoModel> videoInfo(@Query("videoId") String videoId, @Body VideoInfoVo videoInfoVo);

	//钱包返现记录
	@POST("wallet/walletRebate/record")
	Observable<WalletRebateRecordModel> memberWalletRebateRecord(@QueryMap Map<String, Object> queryParams);

	//创建特权升级订单
	@POST("speed/speedCreateVipPayOrder")
	Observable<SpeedVipCreateOederModel> speedVipCreateOrder(@Body Map<String, Object> bodyParams);

}
