/*
 * Declares Retrofit endpoints under the address/, cart/, jdstore/, pay/ and refund/ paths for
 * delivery addresses, cart, goods browsing and pricing, ordering, logistics and after-sales. Most
 * bodies are typed Vo objects, and the after-sales and tracking calls pass maps as query
 * parameters. Every method returns an RxJava Observable that issues its request on subscription.
 * The numbered comments mark step order: a token, then freight and order creation or submission,
 * then payment. Region lookups run from first to fourth level, each later level taking the
 * previous level's id, and several calls carry an accessToken or token query parameter.
 */
package cn.melrirex.api;

import cn.melrirex.model.jd.JdGetTokenModel;
import cn.melrirex.model.jd.address.JdAddAddressModel;
import cn.melrirex.model.jd.address.JdAddAddressVo;
import cn.melrirex.model.jd.address.JdAddressInfoModel;
import cn.melrirex.model.jd.address.JdAddressIsExistModel;
import cn.melrirex.model.jd.address.JdAddressPageModel;
import cn.melrirex.model.jd.address.JdDefaultAddressModel;
import cn.melrirex.model.jd.address.JdDelAddressModel;
import cn.melrirex.model.jd.address.JdFirstAddressModel;
import cn.melrirex.model.jd.address.JdFourthAddressModel;
import cn.melrirex.model.jd.address.JdSecondAddressModel;
import cn.melrirex.model.jd.address.JdThirdAddressModel;
import cn.melrirex.model.jd.address.JdUpdateAddressModel;
import cn.melrirex.model.jd.goods.JdCategoryListModel;
import cn.melrirex.model.jd.goods.JdCategoryListVo;
import cn.melrirex.model.jd.goods.JdGetGoodsPriceModel;
import cn.melrirex.model.jd.goods.JdGetGoodsPriceVo;
import cn.melrirex.model.jd.goods.JdGoodsDetailsModel;
import cn.melrirex.model.jd.goods.JdGoodsListByOrderModel;
import cn.melrirex.model.jd.goods.JdGoodsPageByCategoryModel;
import cn.melrirex.model.jd.goods.JdGoodsPageByCategoryVo;
import cn.melrirex.model.jd.goods.JdGoodsPageModel;
import cn.melrirex.model.jd.goods.JdGoodsPageVo;
import cn.melrirex.model.jd.goods.JdSearchGoodsModel;
import cn.melrirex.model.jd.goods.JdSearchGoodsVo;
import cn.melrirex.model.jd.order.JdCancelOrderModel;
import cn.melrirex.model.jd.order.JdCreateOrderModel;
import cn.melrirex.model.jd.order.JdCreateOrderVo;
import cn.melrirex.model.jd.order.JdCreatePayOrderModel;
import cn.melrirex.model.jd.order.JdCreatePayOrderVo;
import cn.melrirex.model.jd.order.JdGetFeeModel;
import cn.melrirex.model.jd.order.JdGetFeeVo;
import cn.melrirex.model.jd.order.JdLogisticsModel;
import cn.melrirex.model.jd.order.JdOrderCompleteModel;
import cn.melrirex.model.jd.order.JdOrderInfoByPlatformModel;
import cn.melrirex.model.jd.order.JdRefundApplyModel;
import cn.melrirex.model.jd.order.JdRefundApplyVo;
import cn.melrirex.model.jd.order.JdRefundModel;
import cn.melrirex.model.jd.order.JdRefundPageModel;
import cn.melrirex.model.jd.order.JdRefundPageVo;
import cn.melrirex.model.jd.order.JdSubmitOrderModel;
import cn.melrirex.model.jd.order.JdSubmitOrderVo;
import cn.melrirex.model.jd.order.refund.JdConfirmAfsOrderModel;
import cn.melrirex.model.jd.order.refund.JdRefundCancelModel;
import cn.melrirex.model.jd.order.refund.JdRefundInfoModel;
import cn.melrirex.model.jd.order.refund.JdRefundListModel;
import cn.melrirex.model.jd.order.refund.JdRefundListUpModel;
import cn.melrirex.model.jd.order.refund.JdSendSkuModel;
import cn.melrirex.model.jd.order.refund.JdSendSkuVo;
import cn.melrirex.model.jd.shopcart.JdAddCartModel;
import cn.melrirex.model.jd.shopcart.JdAddCartVo;
import cn.melrirex.model.jd.shopcart.JdCartPageModel;
import cn.melrirex.model.jd.shopcart.JdCartPageVo;
import cn.melrirex.model.jd.shopcart.JdDelCartBatchModel;
import cn.melrirex.model.jd.shopcart.JdDelCartModel;
import cn.melrirex.model.jd.shopcart.JdUpdateCartBatchModel;
import cn.melrirex.model.jd.shopcart.JdUpdateCartBatchVo;
import cn.melrirex.model.jd.shopcart.JdUpdateCartModel;
import cn.melrirex.model.jd.shopcart.JdUpdateCartVo;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Verbs follow intent: DELETE for single removals, PUT for updates and defaults, GET for lookups,
 * and POST for creation, paging, batch delete and most jdstore calls.
 */
public interface JDApi {

    /**************************************************地址相关接口***************************************************/
    /*****************user api*****************/
    @POST("address/createJdAddress")
    Observable<JdAddAddressModel> jdAddAddress(@Body JdAddAddressVo params);

    @DELETE("address/deleteJdAddress")
    Observable<JdDelAddressModel> jdDelAddress(@Query("addressId") String addressId);

    /**
     * Takes the same JdAddAddressVo as creation and no other parameter, so the update payload has
     * the create shape.
     */
    @PUT("address/updateJdAddress")
    Observable<JdUpdateAddressModel> jdUpdateAddress(@Body JdAddAddressVo params);

    @PUT("address/setJdDefaultAddress")
    Observable<JdDefaultAddressModel> jdDefaultAddress(@Query("customerId") String customerId, @Query("addressId") String addressId);

    /**
     * The page size key is sent exactly as "PageSize" with a capital P, unlike pageSize elsewhere
     * here, so renaming it changes the request. Null boxed Integer arguments are omitted from the
     * URL.
     */
    @POST("address/findJdAddressPage")
    Observable<JdAddressPageModel> jdAddressPage(@Query("pageNo") Integer pageNo,@Query("PageSize") Integer PageSize, @Query("customerId") String customerId);

    /**
     * Asks about one address number for one customer via GET; a null argument is dropped from the
     * query rather than sent.
     */
    @GET("address/isHaveAddressNo")
    Observable<JdAddressIsExistModel> jdAddressIsExist(@Query("customerId") String customerId, @Query("addressNo") String addressNo);

    /**
     * Fetches a single address by its id, the same key the delete call uses.
     */
    @GET("address/findJdAddressInfo")
    Observable<JdAddressInfoModel> jdAddressInfo(@Query("addressId") String addressId);

    /**************************************************地址相关接口***************************************************/

    /**************************************************购物相关接口***************************************************/

    /*************************购物车接口*************************/
    /*****************user api*****************/
    @POST("cart/addJdCart")
    Observable<JdAddCartModel> jdAddCart(@Body JdAddCartVo params);

    /**
     * Paging rides in the query while JdCartPageVo is the body. pageNo=1 and pageSize=20 give
     * ?pageNo=1&pageSize=20 plus the serialized filter object.
     */
    @POST("cart/findJdCartPage")
    Observable<JdCartPageModel> jdCartPage(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Body JdCartPageVo params);

    /**
     * Updates one cart entry; the batch variant below takes a separate Vo and path.
     */
    @PUT("cart/updateJdCart")
    Observable<JdUpdateCartModel> jdUpdateCart(@Body JdUpdateCartVo params);

    /**
     * Batch form of the cart update, with its own request and response types.
     */
    @PUT("cart/updateJdBatchCart")
    Observable<JdUpdateCartBatchModel> jdUpdateCartBatch(@Body JdUpdateCartBatchVo params);

    @POST("cart/deleteJdBatchCart")
    Observable<JdDelCartBatchModel> jdDelCartBatch(@Query("customerId") String customerId, @Query("idList") List<Long> id);

    /**
     * Single-entry delete; both customerId and id go in the query, matching the batch call's
     * customer key.
     */
    @DELETE("cart/deleteJdCart")
    Observable<JdDelCartModel> jdDelCart(@Query("customerId") String customerId, @Query("id") Long id);



    /*************************商品接口*************************/
    /*****************user api*****************/
    //搜索商品
    @POST("jdstore/searchGoodsV2")
    Observable<JdSearchGoodsModel> jdSearchGoods(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Body JdSearchGoodsVo params);
    //①批量获取商品详情数据
    @POST("jdstore/getGoodsDetail")
    Observable<JdGoodsDetailsModel> jdGoodsDetails(@QueryMap Map<String, Object> params);
    // 一级
    @POST("jdstore/findJdGoodsPage")
    Observable<JdGoodsPageModel> jdGoodsPage(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Body JdGoodsPageVo params);

    //二级
    @POST("jdstore/storeFindJdGoodsPageApi")
    Observable<JdGoodsPageByCategoryModel> jdGoodsPageByCategory(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Body JdGoodsPageByCategoryVo params);
    // 商品分类列表(也是第一级的商品)
    @POST("jdstore/getAllJdTypeList")
    Observable<JdCategoryListModel> jdCategoryList(@Body JdCategoryListVo params);
    //③ 获取商品价格
    @POST("jdstore/getSellPrice")
    Observable<JdGetGoodsPriceModel> jdGetGoodsPrice(@Body JdGetGoodsPriceVo params);

    /*************************订单相关接口*************************/
    /*****************user api*****************/
    //获取全局唯一标识
    @GET("jdstore/getJdToken")
    Observable<JdGetTokenModel> jdGetToken();
    //①提交订单
    @POST("jdstore/createJdOrderByPlatform")
    Observable<JdCreateOrderModel> jdCreateOrder(@Body JdCreateOrderVo params);

    //②支付
    @POST("pay/createJdStorePayOrder")
    Observable<JdCreatePayOrderModel> jdCreatePayOrder(@Body JdCreatePayOrderVo params);

    //根据订单id获取可售卖商品列表的接口
    @GET("jdstore/findJdOrderGoodsByOrderNo")
    Observable<JdGoodsListByOrderModel> jdGoodsListByOrder(@Query("orderNo") String orderNo);

    //根据平台订单号查询外部订单
    @GET("jdstore/findOneOrderByOrderNo")
    Observable<JdOrderInfoByPlatformModel> jdOrderInfoByPlatform(@Query("orderNo") String orderNo);
    //一级地址
    @POST("jdstore/getFirstLevelAddress")
    Observable<JdFirstAddressModel> jdFirstAddress(@Query("accessToken") String accessToken);
    //二级地址
    @POST("jdstore/getSecondLevelAddress")
    Observable<JdSecondAddressModel> jdSecondAddress(@Query("accessToken") String accessToken, @Query("id") String id);
    //三级地址
    @POST("jdstore/getThirdLevelAddress")
    Observable<JdThirdAddressModel> jdThirdAddress(@Query("accessToken") String accessToken, @Query("id") String id);
    //四级地址
    @POST("jdstore/getFourthLevelAddress")
    Observable<JdFourthAddressModel> jdFourthAddress(@Query("accessToken") String accessToken, @Query("id") String id);
    //①获取运费
    @POST("jdstore/getFreight")
    Observable<JdGetFeeModel> jdGetFee(@Body JdGetFeeVo params);

    //②续接提交订单
    @POST("jdstore/submitOrder")
    Observable<JdSubmitOrderModel> jdSubmitOrder(@Body JdSubmitOrderVo params);

    /**
     * Cancellation posts only orderNo in the query, with an empty body.
     */
    @POST("jdstore/userCancelOrder")
    Observable<JdCancelOrderModel> jdCancelOrder(@Query("orderNo") String orderNo);

    //订单完成(确认收货)
    @GET("jdstore/completeOrder")
    Observable<JdOrderCompleteModel> jdOrderComplete(@Query("token") String token, @Query("orderNo") String orderNo);

    /**
     * A GET keyed only by order number, unlike createRefund below, which posts a full
     * JdRefundApplyVo.
     */
    @GET("jdstore/jdRefund")
    Observable<JdRefundModel> jdRefund(@Query("orderNo") String orderNo);

    //查询售后列表
    @POST("jdstore/findRefundPageByPlatform")
    Observable<JdRefundPageModel> jdRefundPage(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Body JdRefundPageVo params);

    /**
     * The after-sales request is built entirely in JdRefundApplyVo and sent as the body.
     */
    @POST("jdstore/createRefund")
    Observable<JdRefundApplyModel> jdRefundByOrder(@Body JdRefundApplyVo params);

    /**
     * Looks up refund details by customer and order number together, both as query parameters.
     */
    @GET("refund/findJdRefundInfo")
    Observable<JdRefundInfoModel> jdRefundInfo(@Query("customerId") String customerId, @Query("orderNo") String orderNo);

    /**
     * Although this is a POST, the map becomes query parameters and the body is empty. A null map
     * value makes Retrofit throw before sending.
     */
    @POST("jdstore/findJdOrderGoodsServiceInfo")
    Observable<JdRefundListModel> jdRefundList(@QueryMap Map<String, Object> params);

    /**
     * Same query-map POST style as the service-info call above, on the detail path and parsed into
     * JdRefundListUpModel.
     */
    @POST("jdstore/findJdOrderGoodsServiceDetai")
    Observable<JdRefundListUpModel> jdRefundListUp(@QueryMap Map<String, Object> params);

    /**
     * Mixes styles: the token goes in the query string while the sku data is serialized from
     * JdSendSkuVo as the body.
     */
    @POST("jdstore/updateSendSku")
    Observable<JdSendSkuModel> jdSendSku(@Query("token") String token,@Body JdSendSkuVo params);

    /**
     * Confirmation parameters travel as query entries from the map, with an empty POST body.
     */
    @POST("jdstore/confirmAfsOrder")
    Observable<JdConfirmAfsOrderModel> jdConfirmAfsOrder(@QueryMap Map<String, Object> params);

    /**
     * Tracking also posts its parameters as query entries, so map keys must match the server's
     * parameter names exactly.
     */
    @POST("jdstore/orderTrack")
    Observable<JdLogisticsModel> jdLogistics(@QueryMap Map<String, Object> params);

    /**
     * Withdraws an after-sales request, again passing all values as query parameters built from
     * the map.
     */
    @POST("jdstore/auditCancel")
    Observable<JdRefundCancelModel> jdRefundCancel(@QueryMap Map<String, Object> params);

    /**************************************************购物相关接口***************************************************/

}
