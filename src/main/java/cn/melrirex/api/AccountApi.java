package cn.melrirex.api;

import cn.melrirex.model.account.cloud.CloudAccountBalanceModel;
import cn.melrirex.model.account.cloud.CloudAccountInfoModel;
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
import cn.melrirex.model.account.integral.IntegralPageModel;
import cn.melrirex.model.account.integral.IntegralReleaseModel;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 服务模块的账户功能接口
 */
public interface AccountApi {
    //银盈通
    //1.银盈通提现接口
    @POST("withdrawals/withdrawals")
    Observable<CloudDepositModel> ystDeposit(@Body Map<String, Object> bodyParams);

    //2.银盈通-确认提现
    @POST("pay/pay")
    Observable<CloudConfirmDepositModel> ystConfirmDeposit(@Body Map<String, Object> bodyParams);

    //会员账户信息
    @POST("cloud/cloudAccountInfo")
    Observable<CloudAccountInfoModel> cloudAccountInfo(@Body Map<String, Object> bodyParams);

    //会员账户余额查询接口
    @POST("cloud/queryBalance")
    Observable<CloudAccountBalanceModel> cloudAccountBalance(@Body Map<String, Object> bodyParams);

    //会员绑定提现银行卡-申请
    @POST("cloud/applyBindBankCard")
    Observable<CloudBankCardApplyModel> cloudBankCardApply(@Body Map<String, Object> bodyParams);

    //会员绑定提现银行卡-验证消息码
    @POST("cloud/bindBankCard")
    Observable<CloudBankCardBindModel> cloudBankCardBind(@Body Map<String, Object> bodyParams);

    //会员查询提现银行卡
    @POST("cloud/queryBankCard")
    Observable<CloudBankCardListModel> cloudBankCardList(@Body Map<String, Object> bodyParams);

    //会员解绑提现银行卡
    @POST("cloud/unBindBankCard")
    Observable<CloudBankCardUnbindModel> cloudBankCardUnbind(@Body Map<String, Object> bodyParams);

    //会员发送手机验证码
    @POST("cloud/sendVerificationCode")
    Observable<CloudSendMessageModel> cloudSendMessage(@Body Map<String, Object> bodyParams);

    //会员实名接口
    @POST("cloud/realName")
    Observable<CloudAuthModel> cloudAuth(@Body Map<String, Object> bodyParams);

    //会员绑定/修改手机号码
    @POST("cloud/bindPhone")
    Observable<CloudBindPhoneModel> cloudBindPhone(@Body Map<String, Object> bodyParams);

    //会员签约
    @POST("cloud/signContract")
    Observable<CloudSignModel> cloudSign(@Body Map<String, Object> bodyParams);

    //提现记录
    @POST("withdrawals/findPageByRelateMan")
    Observable<DepositRecordModel> depositRecord(@QueryMap Map<String, Object> queryParams);

    //贝类账户明细
    @POST("customer/findIntegralLogPage")
    Observable<IntegralPageModel> integralPage(@QueryMap Map<String, Object> queryParams);

    //手动释放积分
    @GET("storeProviderConfigIntegral/manualRelease")
    Observable<IntegralReleaseModel> integralRelease(@Query("customerId") String customerId);

}
