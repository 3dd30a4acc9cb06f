/*
 * Declares the storefront's HTTP endpoints as Retrofit methods: order pages and details, goods
 * lists, specs and stock, cart adds, reviews, search, shop lookups, shipping fees, filter type
 * lists, goods video and collection state. Each method returns an RxJava Observable that sends its
 * request only when subscribed. The Retrofit instance's converter turns the response into the
 * named model. Paths resolve against that instance's base URL, and the methods share no state or
 * call order.
 */
package cn.melrirex.api;

import cn.melrirex.model.evaluate.EvaluateAddModel;
import cn.melrirex.model.evaluate.EvaluateCountModel;
import cn.melrirex.model.evaluate.EvaluateListModel;
import cn.melrirex.model.goods.GoodsInfoModel;
import cn.melrirex.model.goods.GoodsListModel;
import cn.melrirex.model.goods.GoodsPlatformTypeListModel;
import cn.melrirex.model.goods.GoodsSpecByGoodsNoModel;
import cn.melrirex.model.goods.GoodsSpecBySpecIdModel;
import cn.melrirex.model.goods.GoodsStockModel;
import cn.melrirex.model.goods.GoodsTypeListModel;
import cn.melrirex.model.goods.GoodsVideoModel;
import cn.melrirex.model.info.CollectBusinessListModel;
import cn.melrirex.model.info.CollectBusinessStateModel;
import cn.melrirex.model.info.CollectCommodityStateModel;
import cn.melrirex.model.info.SearchGoodsListByShopModel;
import cn.melrirex.model.info.SearchGoodsListModel;
import cn.melrirex.model.info.SearchShopListModel;
import cn.melrirex.model.info.ShopInfoModel;
import cn.melrirex.model.info.shop.ShopUrlFindModel;
import cn.melrirex.model.order.OrderInfoModel;
import cn.melrirex.model.order.OrderListModel;
import cn.melrirex.model.order.OrderShippingFeeModel;
import cn.melrirex.model.order.OrderShippingFeeRequest;
import cn.melrirex.model.shopcar.AddGoodsToShopCarModel;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface GoodsApi {

    /**************************我的订单begin*************************************/
    @POST("order/findOrderPage")
    Observable<OrderListModel> find_order_list(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Body Map<String, Object> map);

    /**
     * Retrofit leaves a null orderNo out of the URL instead of sending it empty, so the call still
     * goes out without that parameter.
     */
    @GET("order/findOrderInfo")
    Observable<OrderInfoModel> find_order_info(@Query("orderNo") String orderNo);

    /**************************我的订单end*************************************/

    /**************************商品begin*************************************/

    //查询商品集合(请求参数已封装，全部是动态的，适应性也就更广)
    @POST("goods/findGoodsPage")
    Observable<GoodsListModel> find_goods_list(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Body Map<String, Object> map);

    //查看商品详情
    @GET("goods/findGoodsInfo")
    Observable<GoodsInfoModel> goods_info(@Query("goodsNo") String goodsNo);

    //查看商品规格
    @GET("goodsSpec/findGoodsSpecListApi")
    Observable<GoodsSpecByGoodsNoModel> goods_spec_by_goodsno(@Query("goodsNo") String goodsNo);

    //查看商品规格详情
    @GET("goodsSpec/findGoodsSpecByGoodsSpecId")
    Observable<GoodsSpecBySpecIdModel> goods_spec_by_specid(@Query("goodsSpecId") Long goodsSpecId);

    //查看商品库存
    @GET("goods/getGoodsStock")
    Observable<GoodsStockModel> goods_stock(@Query("goodsNo") String goodsNo);

    //加入购物车
    @POST("shopcar/addGoodsToShopCar")
    Observable<AddGoodsToShopCarModel> add_goods_to_shop_car(@Body Map<String, Object> params);

    //创建评价
    @POST("assess/addAssess")
    Observable<EvaluateAddModel> evaluateAdd(@Body Map<String, Object> map);
/**************************商品end*************************************/

    /**************************搜索begin*************************************/
    @GET("elasticSearch/searchShopPage")
    Observable<SearchShopListModel> searchShopList(@QueryMap Map<String, Object> map);

    /**
     * Each map entry becomes a query parameter, so {a=x, b=1} ends the URL with ?a=x&b=1. Retrofit
     * throws on a null map value instead of sending it.
     */
    @GET("elasticSearch/searchAllGoodsPage")
    Observable<SearchGoodsListModel> searchGoodsList(@QueryMap Map<String, Object> map);

    /**
     * Same query-map style as the all-goods search, but on the shop-scoped path and parsed into
     * its own model.
     */
    @GET("elasticSearch/searchShopGoodsPage")
    Observable<SearchGoodsListByShopModel> searchGoodsListByShop(@QueryMap Map<String, Object> map);
    /**************************搜索end*************************************/

    /**************************店铺begin*************************************/
    //查看店铺
    @POST("shop/findShopInfoByshopId")
    Observable<ShopInfoModel> shop_info(@Query("shopId") String shopId);

    /**************************店铺cend*************************************/

    /**************************获取评价begin*************************************/
    @POST("assess/findPage")
    Observable<EvaluateListModel> evaluateList(@QueryMap Map<String, Object> map);

    /**
     * Counts are fetched per goods number by GET, separately from the paged review list above.
     * That list is a POST whose filters still travel in the query map, not the body.
     */
    @GET("assess/assessGoodsCount")
    Observable<EvaluateCountModel> evaluateCount(@Query("goodsNo") String goodsNo);
    /**************************获取评价end*************************************/

    @GET("shop/findShopUrl")
    Observable<ShopUrlFindModel> shopUrlFind(@Query("shopId") String shopId);

    /**
     * The whole list is serialized as one request body, so two OrderShippingFeeRequest items are
     * priced in a single call rather than two.
     */
    @POST("order/getShippingFeeByPlatform")
    Observable<OrderShippingFeeModel> orderShippingFee(@Body List<OrderShippingFeeRequest> params);

    /**************************商品搜索条件列表begin*************************************/
    @POST("goodsPlatformType/findGoodsPlatformTypeList")
    Observable<GoodsPlatformTypeListModel> goodsPlatformTypeList(@Body Map<String, Object> params);

    /**
     * Like the platform type list above, filters travel in a body map; the two differ only in path
     * and result model.
     */
    @POST("goodsType/findGoodsTypeList")
    Observable<GoodsTypeListModel> findGoodsTypeList(@Body Map<String, Object> params);
    /*************************商品搜索条件列表end*************************************/

    /**************************获取商品视频begin*************************************/

    @GET("goods/findGoodsVideoByGoodsNo")
    Observable<GoodsVideoModel> goodsVideo(@Query("goodsNo") String goodsNo);

    //是否收藏商品begin
    @GET("collect/isCollect")
    Observable<CollectCommodityStateModel> collect_state(@QueryMap Map<String, Object> params);

    /**
     * Same path as collect_state; the params map decides what is asked, and only the target model
     * differs, so the same reply shape is parsed into CollectBusinessStateModel here.
     */
    @GET("collect/isCollect")
    Observable<CollectBusinessStateModel> collect_business_state(@QueryMap Map<String, Object> params);
    //end

    //获取收藏列表
    @GET("collect/findCollectShopPage")
    Observable<CollectBusinessListModel> collect_business_list(@QueryMap Map<String, Object> params);


}
