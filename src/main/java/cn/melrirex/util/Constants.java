/*
 * Holds process-wide settings as static fields: app identifiers, reply codes the server or a
 * government service platform returns, mutable login and session values, and HTTP endpoint URLs.
 * Endpoint strings are built once, when the class initializes, by joining path segments onto
 * base_url in a chain: base_url, then gateway/, then store-api/ or app-api/, then one path per
 * endpoint. The mutable fields are shared by every caller and have no synchronization here. A
 * value written later is seen by whoever reads it next, but derived URL strings do not pick up a
 * later change to base_url.
 */
package cn.melrirex.util;

import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Every member is static, so callers use the class directly and never need an instance.
 */
public class Constants {

    /**
     * app id
     */
    public static int APP_ID = 1;
    /**
     * APP_ID and SHOP_APP_ID are non-final, so any code may reassign them and every reader then
     * sees the new value.
     */
    public static int SHOP_APP_ID = 2;

    /**
     * Being static final with a literal value, this is a compile-time constant that Java inlines
     * into the classes that use it, so changing it means recompiling those classes.
     */
    public static final int TIM_SDK_APPID = 0;

    /**
     * It starts as an empty string rather than null, so string methods can be called on it before
     * anything assigns it.
     */
    public static String IS_PENSION = "";


    /**
     * SUCC further down holds the same "0", so comparing a reply against either constant gives the
     * same result.
     */
    public static final String SERVER_SUCC = "0";
    /**
     * The code is a string with leading zeros, so compare it as text; parsing it to a number would
     * turn "000038" into 38.
     */
    public static String SERVER_LOGON_FAILURE = "000038";

    /**
     * cookie 存储器
     */
    public static Map<HttpUrl, List<Cookie>> cookieStore;


    /**
     * 公众号码
     */
    public static final String PUBLIC_Y = "Y";
    /**
     * These single-letter flags are matched exactly, so "y" matches neither of them.
     */
    public static final String PUBLIC_N = "N";

    /**
     * 调用政务平台返回值
     */
    public static final String AMOUNT_EXIST = "AMOUNT-EXIST";//存在欠费记录
    /**
     * These reply codes are uppercase words joined by hyphens; String.equals is case-sensitive, so
     * a reply must match each one exactly.
     */
    public static final String AMOUNT_NOT_EXIST = "AMOUNT-NOT-EXIST";//不存在欠费记录
    public static final String COUPON_NOT_EXIST = "COUPON-NOT-EXIST";//不存在优惠券
    public static final String CLOUD_ACCOUNT_NOT_FOUND = "CLOUD-ACCOUNT-NOT-FOUND";//云端账号未找到
    public static final String CLOUD_ACCOUNT_NOT_OPEN = "CLOUD-ACCOUNT-NOT-OPEN";//云端账号未开通
    public static final String NOT_ID_CARD = "NOT-ID-CARD";//不是身份证号
    public static final String PHONE_NOT_BIND = "PHONE-NOT-BIND";//手机号未绑定
    public static final String REDIRECT_PLATFORM_HOME = "REDIRECT-PLATFORM-HOME";//跳转政务平台首页

    /**
     * token
     */
    public static String token = "";
    /**
     * Both tokens start empty, not null, so an empty value is how a caller tells that no login has
     * stored a token yet.
     */
    public static String token_jd = "";

    /**
     * 请求sign
     */
    public static String sign = "";

    /**
     * 浏览器请求session
     */
    public static String session = "";
    /**
     * Unlike these strings, cookieStore above has no initializer and stays null until some code
     * assigns a map, so calling get on it before then throws NullPointerException.
     */
    public static String cookie = "";

    /**
     * 四位数字验证码正则表达式
     */
    public static final String PATTERNCODER = "(?<!\\d)\\d{4}(?!\\d)";

    /**
     * 请求成功
     */
    public static final String SUCC = "0";

    /**
     * 支付类型
     */
    public static String PAYSOURCE = "APP";
    /**
     * Both payment sources are mutable strings, so the value sent with a payment is whatever was
     * last assigned here.
     */
    public static String PAYSOURCE_PRODUCT = "PLATFORM";

    /**
     * 平台
     */
    public static String PLATFORM = "android";
    /**
     * The id is kept as a String, so it is sent exactly as written and is never parsed.
     */
    public static String PROVIDER_ID = "1911285160";

    /**
     * Defaults to true; the field is mutable, so any code can switch it.
     */
    public static boolean IS_MINI = true;


    /**
     * This URL already carries a query string, so any further parameter has to be appended with
     * "&", not "?". The system property melrirex.location_url, where set, replaces it (runs and
     * tests point it at the local stand-in server).
     */
    public static final String server_location = System.getProperty("melrirex.location_url", "https://restapi.amap.com/v3/geocode/geo?key=YOUR_AMAP_KEY");

    /**
     * base_url is not final, so the final endpoint strings built from it are not compile-time
     * constants and are not inlined into other classes. They hold whatever base_url was at class
     * initialization. The system property melrirex.base_url, where set, replaces the default
     * address (runs and tests point it at the local stand-in server).
     */
    public static String base_url = System.getProperty("melrirex.base_url", "https://www.shopapp.example/");

    public static String base_url_gateway = base_url + "gateway/";

    /**
     * Fields initialize top to bottom, and naming a static field before its declaration in an
     * initializer will not compile, so base_url_gateway has to stay above this line.
     */
    public static String base_url_store = base_url_gateway + "store-api/";

    public static String base_url_app = base_url_gateway + "app-api/";

    /**
     * No endpoint in this class is built on this task-api prefix.
     */
    public static String base_url_task = base_url_gateway + "task-api/";

    /**
     * This image host is a fixed literal that does not come from base_url, so the
     * melrirex.base_url property does not change it.
     */
    public static String base_url_jd = "http://img13.360buyimg.com/n0/";

    /**
     * 服务器 总地址
     */
    public static String server_ms_host = base_url;

    /**
     * 图片上传
     */
    public static String server_imageUpload_url = "upload-image";

    /**
     * 登录
     */
    public static String server_member_login = base_url_app + "memberLogin";

    /**
     * 扫码成功修改状态
     */
    public static String server_orderComplete_url = base_url_store + "order/completeOrder";

    /**
     * 获取店铺信息
     */
    public static final String server_shop_info = base_url_store + "shop/findShopInfoByshopId";

    /**
     * 获取app 信息
     */
    public static final String server_app_info = base_url_app + "app/info";

    /**
     * banner
     */
    public static final String server_banner = base_url_app + "findBannerListByCondition";

    /**
     * 店铺商品分类列表
     */
    public static final String server_goods_platform_type_list = base_url_store + "goodsPlatformType/findGoodsPlatformTypeList";

    /**
     * 根据用户Id和商品Id 查询购物车id和商品和商品数量接口
     */
    public static final String server_shop_car_commodity_list = base_url_store + "cart/findCartPage";

    /**
     * 商品查询
     */
    public static final String server_goods_list = base_url_store + "goods/findGoodsPage";

    /**
     * 商品规格查询
     */
    public static final String server_goods_spec = base_url_store + "goodsSpec/findGoodsSpecListApi";

    /**
     * 商品规格详情
     */
    public static final String server_goods_spec_details = base_url_store + "goodsSpec/findGoodsSpecByGoodsSpecId";

    /**
     * 计算配送费用
     */
    public static final String server_shipping_fee = base_url_store + "order/getShippingFeeByPlatform";

    /**
     * 扫一扫获取二维码数据
     */
    public static final String server_extract_qr_code = base_url_store + "order/extractQRCode";

    /**
     * 添加收藏
     */
    public static final String server_add_collect = base_url_store + "collect/addCollect";

    /**
     * 取消收藏
     */
    public static final String server_cancel_collect = base_url_store + "collect/cancelCollect";

    /**
     * 判断是否收藏
     */
    public static final String server_is_collect = base_url_store + "collect/isCollect";

    /**
     * 评论列表
     */
    public static final String server_comment_list = base_url_store + "marketingCircleStore/findCommentAndReply";

    /**
     * 评论
     */
    public static final String server_comment = base_url_store + "marketingCircleStore/addStoreComment";

    /**
     * 回复
     */
    public static final String server_comment_Reply = base_url_store + "marketingCircleStore/addStoreCommentReply";

    /**
     * 点赞
     */
    public static final String server_praise = base_url_store + "marketingCircleStore/addPraiseNum";

    /**
     * 领取评论红包
     */
    public static final String server_evaluate_update = base_url_store + "marketingCircleStore/addCommentValidNum";

    /**
     * 获取营销圈分享文章商城路径
     */
    public static final String server_share_url_shop = base_url_store + "marketingCircleShop/getMarketingCircleShopUrl";

    /**
     * 获取营销圈分享奖励配置信息
     */
    public static final String server_reward_info_shop = base_url_store + "marketingCircleShop/findShopArticleReward";

    /**
     * 查询营销圈分享记录
     */
    public static final String server_share_record_shop = base_url_store + "marketingCircleShop/myShareRecord";

    /**
     * 领取营销圈分享奖励
     */
    public static final String server_reward_shop = base_url_store + "marketingCircleShop/drawReward";

    /**
     * 添加营销圈访问量
     */
    public static final String server_add_share_num_shop = base_url_store + "marketingCircleShop/addShareNum";

    /**
     * 评论列表
     */
    public static final String server_comment_list_shop = base_url_store + "marketingCircleShop/findCommentAndReply";

    /**
     * 评论
     */
    public static final String server_comment_shop = base_url_store + "marketingCircleShop/addShopComment";

    /**
     * 回复
     */
    public static final String server_comment_Reply_shop = base_url_store + "marketingCircleShop/addShopCommentReply";

    /**
     * 点赞
     */
    public static final String server_praise_shop = base_url_store + "marketingCircleShop/addPraiseNum";

    /**
     * 查询活动用户参加人数
     */
    public static final String server_select_win_count = base_url_store + "fullname/selectUserNumberByactivityId";

    /**
     * 查询京东商品分类
     */
    public static final String server_select_jd_goods_type = base_url_store + "jdstore/getAllJdTypeList";

    /**
     * 获取获奖信息
     */
    public static final String server_select_winning_info = base_url_store + "fullname/findMobileAndSfagNameVoByactivityId";

    /**
     * 领取的所有奖品的信息
     */
    public static final String server_select_prize_info = base_url_store + "fullname/selectFullnamePrizeVoById";

    /**
     * 获取视频信息
     */
    public static final String server_video_info = base_url_app + "demand/getPlayInfo";
}
