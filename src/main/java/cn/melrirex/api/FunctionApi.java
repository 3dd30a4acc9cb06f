/*
 * Declares Retrofit endpoints for three groups: an activity and prize flow under the fullname/
 * paths, a shared activity list, and full-reduce coupon queries. Each method returns an RxJava 1
 * Observable that sends its request only on subscription. The numbered comments give the intended
 * sequence: an order is created and then paid for, prize eligibility is checked, and a prize is
 * claimed through a prize order that is paid and then received, tracked and confirmed. Most prize
 * calls send the prize id as the query parameter "id", but prizeOrderInfo sends it as "prizeId".
 * The full-reduce calls are POSTs that carry their data in the URL through @QueryMap rather than
 * in a body.
 */
package cn.melrirex.api;

import cn.melrirex.model.function.win.GetGoodsCostModel;
import cn.melrirex.model.function.win.GetGoodsCostVo;
import cn.melrirex.model.function.win.MyPrizeModel;
import cn.melrirex.model.function.win.MyPrizeVo;
import cn.melrirex.model.function.win.PrizeInfoModel;
import cn.melrirex.model.function.win.PrizeOrderInfoModel;
import cn.melrirex.model.function.win.ReceivePrizeModel;
import cn.melrirex.model.function.win.WinCreateOrderModel;
import cn.melrirex.model.function.win.WinCreateOrderVo;
import cn.melrirex.model.function.win.WinCreatePayOrderModel;
import cn.melrirex.model.function.win.WinCreatePrizeOrderModel;
import cn.melrirex.model.function.win.WinCreatePrizeOrderVo;
import cn.melrirex.model.function.win.WinCreatePrizePayOrderModel;
import cn.melrirex.model.function.win.WinDetailsModel;
import cn.melrirex.model.function.win.WinGoodsDetailsModel;
import cn.melrirex.model.function.win.WinGoodsListModel;
import cn.melrirex.model.function.win.WinHavePrizeModel;
import cn.melrirex.model.function.win.WinHavePrizeVo;
import cn.melrirex.model.function.win.WinListModel;
import cn.melrirex.model.function.win.WinListVo;
import cn.melrirex.model.function.win.WinMerInfoModel;
import cn.melrirex.model.function.win.WinPrizeConfirmModel;
import cn.melrirex.model.function.win.WinPrizeFeeModel;
import cn.melrirex.model.function.win.WinPrizeLogisticsModel;
import cn.melrirex.model.function.win.WinningInfoAllModel;
import cn.melrirex.model.function.win.WinningInfoModel;
import cn.melrirex.model.stock.FullReduceGoodsModel;
import cn.melrirex.model.stock.FullReduceInfoModel;
import cn.melrirex.model.stock.StockShopOfVipModel;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 功能对接接口
 */

public interface FunctionApi {


    // ****************************** 【橙子乐园】******************************

    /**
     * 1、获取当前橙分享的活动信息
     *
     * @return
     */
    @GET("fullname/selectFullnameActivityByactivityId")
    Observable<WinDetailsModel> winDetails(@Query("activityId") Integer activityId,
                                           @Query("activitytype") String activitytype);


    /**
     * 2、获取活动下的产品信息
     *
     * @return
     */
    @GET("fullname/selectFullnameGoodsListByactivid")
    Observable<WinGoodsListModel> winGoodsList(@Query("activityId") Integer activityId,
                                               @Query("activitytype") String activitytype);

    /**
     * 3、订单生成
     */
    @POST("fullname/insertOrder")
    Observable<WinCreateOrderModel> winCreateOrder(@Body WinCreateOrderVo vo);

    /**
     * 4、支付订单
     */
    @POST("fullname/createCardPayOrder")
    Observable<WinCreatePayOrderModel> winCreatePayOrder(@Body Map<String, Object> body);

    /**
     * 5、产品详情
     */
    @GET("fullname/selectListGoodsSpecVoByGoodsNo")
    Observable<WinGoodsDetailsModel> winGoodsDetails(@Query("goodsNo") String goodsNo);

    /**
     * 6、判断是否有抽奖资格
     */
    @POST("fullname/selectPrizeNumberBycustomerId")
    Observable<WinHavePrizeModel> winHavePrize(@Body WinHavePrizeVo vo);

    /**
     * 7、我的奖品列表
     */
    @POST("fullname/selectListUserFullnamePrizeById")
    Observable<MyPrizeModel> myPrize(@Body MyPrizeVo vo);

    /**
     * 8、我的奖品详情
     */
    @GET("fullname/selectFullnamePrizeVoById")
    Observable<PrizeInfoModel> prizeInfo(@Query("id") Integer prizeId);

    /**
     * 9、领奖提交订单
     */
    @POST("fullname/saveFullnamePrizeOrder")
    Observable<WinCreatePrizeOrderModel> winCreatePrizeOrder(@Body WinCreatePrizeOrderVo vo);

    /**
     * 10、支付中奖订单
     */
    @POST("fullname/createfullnamePrizePayOrder")
    Observable<WinCreatePrizePayOrderModel> winCreatePrizePayOrder(@Body Map<String, Object> body);

    /**
     * 11、领取奖品
     */
    @GET("fullname/updateFullnamePrizeStateById")
    Observable<ReceivePrizeModel> receivePrize(@Query("id") Integer prizeId);

    /**
     * 12、领奖成功详情
     */
    @GET("fullname/findFullnamePrizeOrderByorderNo")
    Observable<PrizeOrderInfoModel> prizeOrderInfo(@Query("prizeId") Integer prizeId);

    /**
     * 13、合作商家转账信息获取
     *
     * @param providerId
     * @return
     */
    @GET("fullname/findFullnamePlatformByproviderId")
    Observable<WinMerInfoModel> winMerInfo(@Query("providerId") String providerId);

    /**
     * Fetches winner information for a single activity, keyed by activityId. It is the
     * per-activity counterpart to winningInfoAll below, which runs the same kind of lookup for a
     * whole provider and returns a different model type. If activityId is null, Retrofit leaves
     * the parameter out of the URL.
     */
    @GET("fullname/findMobileAndSfagNameVoByactivityId")
    Observable<WinningInfoModel> winningInfo(@Query("activityId") Integer activityId);

    /**
     * Provider-wide version of the winner lookup above, keyed by providerId instead of activityId.
     * Its results come back as WinningInfoAllModel, so callers must handle a different response
     * shape from the single-activity call.
     */
    @GET("fullname/findMobileAndSfagNameVoRotation")
    Observable<WinningInfoAllModel> winningInfoAll(@Query("providerId") String providerId);

    // ****************************** 【优享汇】******************************

    /**
     * 1、我的优享汇列表
     *
     * @param shopsplatformId
     * @param customerId
     * @return
     */
    @GET("fullname/selectFullnameActivityUserBycustomerId")
    Observable<WinListModel> winListByCustomer(@Query("shopsplatformId") String shopsplatformId,
                                               @Query("customerId") String customerId);

    /**
     * 2、优享汇列表
     */
    @POST("fullname/selectFullnameActivityByshopsplatformId")
    Observable<WinListModel> winList(@Body WinListVo vo);

    /**
     * 3、优享汇订单物流
     */
    @GET("logistics/fullnamelogisticsQuery")
    Observable<WinPrizeLogisticsModel> winLogistics(@Query("id") Integer prizeId);

    /**
     * 4、奖品确认收货
     */
    @GET("fullname/updateFullnamePrizeThreeStateById")
    Observable<WinPrizeConfirmModel> winPrizeConfirm(@Query("id") Integer prizeId);

    /**
     * 5、优享汇邮费情况
     */
    @GET("fullname/findShippingFeeById")
    Observable<WinPrizeFeeModel> winPrizeFee(@Query("id") Integer prizeId);

    /**
     * 7、查询活动商品价格
     */
    @POST("fullname/selectShopDiscountBygoodsNo")
    Observable<GetGoodsCostModel> getGoodsCost(@Body GetGoodsCostVo vo);


    //************************* 满减赠活动 ***********************************************************************************

    /**
     * 首次进入满减赠活动
     *
     * @param body
     * @return
     */
    @POST("couponProvider/findFullReduceOfStockShop")
    Observable<StockShopOfVipModel> stockShopOfVip(@QueryMap Map<String, Object> body);

    /**
     * 商品列表搜索自动添加满减
     *
     * @param body
     * @return
     */
    @POST("couponProvider/firstlyFullReduceGoods")
    Observable<FullReduceGoodsModel> fullReduceGoods(@QueryMap Map<String, Object> body);

    /**
     * 根据满减id查询信息
     *
     * @param fullReduceId
     * @return
     */
    @POST("couponProvider/findFullReduceById")
    Observable<FullReduceInfoModel> fullReduceInfo(@Query("fullReduceId") Integer fullReduceId);

}
