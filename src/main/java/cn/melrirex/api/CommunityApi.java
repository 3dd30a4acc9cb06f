/*
 * Declares Retrofit endpoints for marketing-circle articles, each offered twice: once for service
 * providers under the marketingCircleStore/ prefix and once for merchants under
 * marketingCircleShop/, with a matching Model/Vo type pair for each side. Every call is a POST
 * returning an RxJava 1 Observable that sends its request only when subscribed. Identifiers such
 * as articleId, customerId, providerId and shopId travel as URL query parameters, while comments,
 * replies, complaints, share-link requests and paged filters go as typed request bodies. The two
 * sides do not always take the same arguments; for example the merchant share-count call also
 * needs a shopId.
 */
package cn.melrirex.api;

import cn.melrirex.model.function.community.shop.MarketingCircleAddShareNumShopModel;
import cn.melrirex.model.function.community.shop.MarketingCircleComplainShopModel;
import cn.melrirex.model.function.community.shop.MarketingCircleComplainShopVo;
import cn.melrirex.model.function.community.shop.MarketingCircleDetailsShopModel;
import cn.melrirex.model.function.community.shop.MarketingCircleEvaluateCommentShopModel;
import cn.melrirex.model.function.community.shop.MarketingCircleEvaluateCommentShopVo;
import cn.melrirex.model.function.community.shop.MarketingCircleEvaluateListShopModel;
import cn.melrirex.model.function.community.shop.MarketingCircleEvaluateReplyShopModel;
import cn.melrirex.model.function.community.shop.MarketingCircleEvaluateReplyShopVo;
import cn.melrirex.model.function.community.shop.MarketingCircleEvaluateUpdateShopModel;
import cn.melrirex.model.function.community.shop.MarketingCirclePageShopModel;
import cn.melrirex.model.function.community.shop.MarketingCirclePageShopVo;
import cn.melrirex.model.function.community.shop.MarketingCirclePraiseShopModel;
import cn.melrirex.model.function.community.shop.MarketingCircleRewardInfoShopModel;
import cn.melrirex.model.function.community.shop.MarketingCircleRewardShopModel;
import cn.melrirex.model.function.community.shop.MarketingCircleShareRecordShopModel;
import cn.melrirex.model.function.community.shop.MarketingCircleShareUrlShopModel;
import cn.melrirex.model.function.community.shop.MarketingCircleShareUrlShopVo;
import cn.melrirex.model.function.community.store.MarketingCircleAddShareNumModel;
import cn.melrirex.model.function.community.store.MarketingCircleComplainModel;
import cn.melrirex.model.function.community.store.MarketingCircleComplainVo;
import cn.melrirex.model.function.community.store.MarketingCircleDetailsModel;
import cn.melrirex.model.function.community.store.MarketingCircleEvaluateCommentModel;
import cn.melrirex.model.function.community.store.MarketingCircleEvaluateCommentVo;
import cn.melrirex.model.function.community.store.MarketingCircleEvaluateListModel;
import cn.melrirex.model.function.community.store.MarketingCircleEvaluateReplyModel;
import cn.melrirex.model.function.community.store.MarketingCircleEvaluateReplyVo;
import cn.melrirex.model.function.community.store.MarketingCircleEvaluateUpdateModel;
import cn.melrirex.model.function.community.store.MarketingCircleListModel;
import cn.melrirex.model.function.community.store.MarketingCirclePageModel;
import cn.melrirex.model.function.community.store.MarketingCirclePraiseModel;
import cn.melrirex.model.function.community.store.MarketingCircleRewardInfoModel;
import cn.melrirex.model.function.community.store.MarketingCircleRewardModel;
import cn.melrirex.model.function.community.store.MarketingCircleShareRecordModel;
import cn.melrirex.model.function.community.store.MarketingCircleShareUrlModel;
import cn.melrirex.model.function.community.store.MarketingCircleShareUrlVo;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The paged list calls combine both styles: marketingCirclePage(1, 10, body) posts to
 * marketingCircleStore/findStoreArticleListApi?pageNo=1&pageSize=10 with the map as the body.
 * Because the paging arguments are boxed Integers, passing null leaves that parameter out of the
 * URL entirely rather than sending an empty value, and the server then applies its own defaults.
 */
public interface CommunityApi {

    /**
     * 服务商朋友圈营销文章列表
     * @param pageNo
     * @param pageSize
     * @param body
     * @return
     */
    @POST("marketingCircleStore/findStoreArticleListApi")
    Observable<MarketingCirclePageModel> marketingCirclePage(@Query("pageNo") Integer pageNo,
                                                             @Query("pageSize") Integer pageSize,
                                                             @Body Map<String,Object> body);

    /**
     * 服务商朋友圈营销文章列表APP
     * @param pageNo
     * @param pageSize
     * @param body
     * @return
     */
    @POST("marketingCircleStore/findStoreArticleListApp")
    Observable<MarketingCircleListModel> marketingCircleList(@Query("pageNo") Integer pageNo,
                                                             @Query("pageSize") Integer pageSize,
                                                             @Body Map<String,Object> body);
    /**
     * 商家朋友圈营销文章列表
     * @param pageNo
     * @param pageSize
     * @param vo
     * @return
     */
    @POST("marketingCircleShop/findShopArticleListApi")
    Observable<MarketingCirclePageShopModel> marketingCirclePageShop(@Query("pageNo") Integer pageNo,
                                                                     @Query("pageSize") Integer pageSize,
                                                                     @Body MarketingCirclePageShopVo vo);
    /**
     * 服务商朋友圈文章查询
     * @param id
     * @return
     */
    @POST("marketingCircleStore/findStoreArticleById")
    Observable<MarketingCircleDetailsModel> marketingCircleDetails(@Query("id") Long id);

    /**
     * 商家朋友圈文章查询
     * @param id
     * @return
     */
    @POST("marketingCircleShop/findShopArticleById")
    Observable<MarketingCircleDetailsShopModel> marketingCircleDetailsShop(@Query("id") Long id);

    /**
     * 朋友圈数据更新
     * @param providerId 服务商id
     * @return
     */
    @POST("marketingCircleStore/addCommentValidNum")
    Observable<MarketingCircleEvaluateUpdateModel> marketingCircleEvaluateUpdate(@Query("providerId") String providerId);

    /**
     * 朋友圈数据更新
     * @param shopId 店铺id
     * @return
     */
    @POST("marketingCircleShop/addCommentValidNum")
    Observable<MarketingCircleEvaluateUpdateShopModel> marketingCircleEvaluateUpdateShop(@Query("shopId") String shopId);

    /**
     * 服务商朋友圈点赞
     * @param articleId
     * @return
     */
    @POST("marketingCircleStore/addPraiseNum")
    Observable<MarketingCirclePraiseModel> marketingCirclePraise(@Query("articleId") Long articleId);

    /**
     * 商家朋友圈点赞
     * @param articleId
     * @return
     */
    @POST("marketingCircleShop/addPraiseNum")
    Observable<MarketingCirclePraiseShopModel> marketingCirclePraiseShop(@Query("articleId") Long articleId);

    /**
     * 服务商文章转发量添加
     * @param articleId
     * @return
     */
    @POST("marketingCircleStore/addShareNum")
    Observable<MarketingCircleAddShareNumModel> marketingCircleAddShareNum(@Query("customerId") String customerId,
                                                                           @Query("articleId") Long articleId);

    /**
     * 商家朋友圈文章转发量添加
     * @param articleId
     * @return
     */
    @POST("marketingCircleShop/addShareNum")
    Observable<MarketingCircleAddShareNumShopModel> marketingCircleAddShareNumShop(@Query("shopId") String shopId,
                                                                                   @Query("customerId") String customerId,
                                                                                   @Query("articleId") Long articleId);
    /**
     * 分享获得奖励
     * @param articleId
     * @return
     */
    @POST("marketingCircleShop/drawReward")
    Observable<MarketingCircleRewardShopModel> marketingCircleRewardShop(@Query("customerId") String customerId,
                                                                          @Query("articleId") Long articleId);
    /**
     * 帖子页面奖励列表
     * @param articleId
     * @return
     */
    @POST("marketingCircleStore/findShopArticleReward")
    Observable<MarketingCircleRewardInfoModel> marketingCircleRewardInfo(@Query("articleId") Long articleId);

    /**
     * 帖子页面奖励列表
     * @param articleId
     * @return
     */
    @POST("marketingCircleShop/findShopArticleReward")
    Observable<MarketingCircleRewardInfoShopModel> marketingCircleRewardInfoShop(@Query("articleId") Long articleId);
    /**
     * 领取奖励
     * @param articleId
     * @return
     */
    @POST("marketingCircleStore/drawReward")
    Observable<MarketingCircleRewardModel> marketingCircleReward(@Query("customerId") String customerId,
                                                                 @Query("articleId") Long articleId);

    /**
     * 分享记录
     * @param customerId 顾客id
     * @param articleId 文章id
     * @return
     */
    @POST("marketingCircleSTore/myShareRecord")
    Observable<MarketingCircleShareRecordModel> marketingCircleShareRecord(@Query("customerId") String customerId,
                                                                           @Query("articleId") Long articleId);
    /**
     * 分享记录
     * @param customerId 顾客id
     * @param articleId 文章id
     * @return
     */
    @POST("marketingCircleShop/myShareRecord")
    Observable<MarketingCircleShareRecordShopModel> marketingCircleShareRecordShop(@Query("customerId") String customerId,
                                                                                   @Query("articleId") Long articleId);
    /**
     * 我的分享链接地址
     * @param vo
     * @return
     */
    @POST("marketingCircleStore/getMarketingCircleStoreShareUrl")
    Observable<MarketingCircleShareUrlModel> marketingCircleShareUrl(@Body MarketingCircleShareUrlVo vo);

    /**
     * 我的分享链接地址
     * @param vo
     * @return
     */
    @POST("marketingCircleShop/getMarketingCircleShopUrl")
    Observable<MarketingCircleShareUrlShopModel> marketingCircleShareUrlShop(@Body MarketingCircleShareUrlShopVo vo);

    /**
     * 提交文章评价
     * @param vo 文章评价
     * @return
     */
    @POST("marketingCircleStore/addStoreComment")
    Observable<MarketingCircleEvaluateCommentModel> marketingCircleEvaluateComment(@Body MarketingCircleEvaluateCommentVo vo);

    /**
     * 提交文章评价
     * @param vo 文章评价
     * @return
     */
    @POST("marketingCircleShop/addShopComment")
    Observable<MarketingCircleEvaluateCommentShopModel> marketingCircleEvaluateCommentShop(@Body MarketingCircleEvaluateCommentShopVo vo);

    /**
     * 提交文章评论回复
     * @param vo 文章评论回复
     * @return
     */
    @POST("marketingCircleStore/addStoreCommentReply")
    Observable<MarketingCircleEvaluateReplyModel> marketingCircleEvaluateReply(@Body MarketingCircleEvaluateReplyVo vo);

    /**
     * 提交文章评论回复
     * @param vo 文章评论回复
     * @return
     */
    @POST("marketingCircleShop/addShopCommentReply")
    Observable<MarketingCircleEvaluateReplyShopModel> marketingCircleEvaluateReplyShop(@Body MarketingCircleEvaluateReplyShopVo vo);

    /**
     * 提交朋友圈投诉
     * @return
     */
    @POST("marketingCircleStore/addComplainApi")
    Observable<MarketingCircleComplainModel> marketingCircleComplain(@Body MarketingCircleComplainVo vo);

    /**
     * 提交朋友圈投诉
     * @return
     */
    @POST("marketingCircleShop/addComplainApi")
    Observable<MarketingCircleComplainShopModel> marketingCircleComplainShop(@Body MarketingCircleComplainShopVo vo);

    /**
     * 评论列表查看
     * @param articleId
     * @return
     */
    @POST("marketingCircleStore/findCommentAndReply")
    Observable<MarketingCircleEvaluateListModel> marketingCircleEvaluateList(@Query("articleId") Long articleId);

    /**
     * 评论列表查看
     * @param articleId
     * @return
     */
    @POST("marketingCircleShop/findCommentAndReply")
    Observable<MarketingCircleEvaluateListShopModel> marketingCircleEvaluateListShop(@Query("articleId") Long articleId);

}
