/*
 * Declares the Retrofit endpoints through which the client reaches the cloud wallet service;
 * Retrofit generates the implementation, and each path is resolved against the base URL of the
 * Retrofit instance that creates it. Every method returns an RxJava 1 Observable, so no request is
 * sent until a subscriber attaches, and each new subscription sends the request again. Most
 * methods take a loose Map body, so the request's field names are set entirely by the caller and
 * serialized by whatever converter that instance uses. The section comments group the calls into
 * steps: phone binding with an SMS code, contract signing and account creation, real-name checks,
 * and two-call bank-card binding where the apply call comes before the code-confirming bind call.
 * Paths span the cloud/, yst/, pay/ and withdrawals/ prefixes, so one base URL must serve all of
 * them.
 */
package cn.melrirex.api;

import cn.melrirex.model.account.FindTaxModel;
import cn.melrirex.model.account.cloud.CloudAccountBalanceModel;
import cn.melrirex.model.account.cloud.CloudAccountBindModel;
import cn.melrirex.model.account.cloud.CloudAccountCreateModel;
import cn.melrirex.model.account.cloud.CloudAccountInfoModel;
import cn.melrirex.model.account.cloud.CloudAccountInfoRealTimeModel;
import cn.melrirex.model.account.cloud.CloudAccountPayOrderCreateModel;
import cn.melrirex.model.account.cloud.CloudAuthModel;
import cn.melrirex.model.account.cloud.CloudBankCardApplyModel;
import cn.melrirex.model.account.cloud.CloudBankCardBindModel;
import cn.melrirex.model.account.cloud.CloudBankCardListModel;
import cn.melrirex.model.account.cloud.CloudBankCardUnbindModel;
import cn.melrirex.model.account.cloud.CloudBindPhoneModel;
import cn.melrirex.model.account.cloud.CloudConfirmDepositModel;
import cn.melrirex.model.account.cloud.CloudDepositModel;
import cn.melrirex.model.account.cloud.CloudSendMessageModel;
import cn.melrirex.model.account.cloud.CloudSignModel;
import cn.melrirex.model.account.cloud.DepositRecordModel;
import cn.melrirex.model.account.cloud.TransferToCloudModel;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 云账户对接接口
 */

public interface CloudAccountApi {

    /**
     * 获取云id信息接口
     * @param body
     * @return
     */
    @POST("cloud/cloudAccountInfo")
    Observable<CloudAccountInfoModel> cloudAccountInfo(@Body Map<String, Object> body);

    /**
     * 查询实时钱包数据
     * @param cloudId
     * @return
     */
    @GET("yst/getMemberInfo")
    Observable<CloudAccountInfoRealTimeModel> cloudAccountInfoRealTime(@Query("cloudId") String cloudId);

    // ****************************手机绑定********************************

    /**
     * 云帐户绑定手机号
     * @param body
     * @return
     */
    @POST("cloud/bindPhone")
    Observable<CloudBindPhoneModel> cloudBindPhone(@Body Map<String, Object> body);

    /**
     * 云帐户发送短信
     * @param body
     * @return
     */
    @POST("cloud/sendVerificationCode")
    Observable<CloudSendMessageModel> cloudSendMessage(@Body Map<String, Object> body);

    // *****************************开通云账户****************************

    /**
     * 网签合同
     * @param body
     * @return
     */
    @POST("cloud/signContract")
    Observable<CloudSignModel> cloudSign(@Body Map<String, Object> body);

    /**
     * 创建云帐户
     * @param body
     * @return
     */
    @POST("cloud/createCloudAccount")
    Observable<CloudAccountCreateModel> cloudAccountCreate(@Body Map<String, Object> body);

    // ****************************实名认证********************************

    /**
     * 实名认证
     * @param body
     * @return
     */
    @POST("cloud/realName")
    Observable<CloudAuthModel> cloudAuth(@Body Map<String, Object> body);

    // ****************************绑定银行卡********************************

    /**
     * 绑定银行卡 -【首次绑卡】
     * @param body
     * @return
     */
    @POST("cloud/applyBindBankCard")
    Observable<CloudBankCardApplyModel> cloudBankCardApply(@Body Map<String, Object> body);

    /**
     * 【确认验证码，获取code】
     * @param body
     * @return
     */
    @POST("cloud/bindBankCard")
    Observable<CloudBankCardBindModel> cloudBankCardBind(@Body Map<String, Object> body);

    // ****************************云账户其他操作********************************

    /**
     * 查询绑定的银行卡信息
     * @param body
     * @return
     */
    @POST("cloud/queryBankCard")
    Observable<CloudBankCardListModel> cloudBankCardList(@Body Map<String, Object> body);

    /**
     * 获取微众云账户金额
     * @param body
     * @return
     */
    @POST("cloud/queryBalance")
    Observable<CloudAccountBalanceModel> cloudAccountBalance(@Body Map<String, Object> body);

    /**
     * 微众云账户 - 绑定已有云账户
     * @param body
     * @return
     */
    @POST("cloud/bindCloudAccount")
    Observable<CloudAccountBindModel> cloudAccountBind(@Body Map<String, Object> body);

    /**
     * 创建云账户支付订单
     * @param body
     * @return
     */
    @POST("pay/createCloudAccountPayOrder")
    Observable<CloudAccountPayOrderCreateModel> cloudAccountPayOrderCreate(@Body Map<String, Object> body);

    /**
     * 获取云账户提现手续费
     * @param body
     * @return
     */
    @POST("withdrawals/findWithdrawTax")
    Observable<FindTaxModel> findTax(@Body Map<String, Object> body);

    /**
     * 云账户解绑银行卡
     *
     * @param body
     * @return
     */
    @POST("cloud/unBindBankCard")
    Observable<CloudBankCardUnbindModel> cloudBankCardUnbind(@Body Map<String, Object> body);

    /**
     * Creates a withdrawal by posting the caller's map to the withdrawals/ prefix, the same prefix
     * used for the fee lookup in findTax, so callers can fetch the fee first with the same kind of
     * map.
     */
    @POST("withdrawals/withdrawals")
    Observable<CloudDepositModel> ystDeposit(@Body Map<String, Object> body);

    @POST("withdrawals/findPageByRelateMan")
    Observable<DepositRecordModel> depositRecord(@QueryMap Map<String, Object> body);

    /**
     * Transfers funds into the cloud account; the map goes as a JSON-style body like the other
     * Map-based calls, so the required fields depend entirely on what the caller puts in.
     */
    @POST("withdrawals/transferToYun")
    Observable<TransferToCloudModel> transToCloud(@Body Map<String, Object> body);

    /**
     * Confirms a withdrawal through the general pay/pay path rather than the withdrawals/ prefix,
     * so this endpoint is shared with other payment flows on the server side, and its request map
     * alone determines what is confirmed.
     */
    @POST("pay/pay")
    Observable<CloudConfirmDepositModel> ystConfirmDeposit(@Body Map<String, Object> body);

}
