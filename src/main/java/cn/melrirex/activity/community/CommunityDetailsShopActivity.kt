/*
 * Shows one shop article from the marketing circle: its rich-text body, image banner, linked
 * goods, comments, likes, a favourite toggle for the shop, a complaint action and WeChat sharing
 * with a share-count reward. initView reads articleId and shopId from the intent, builds one
 * presenter per server call and sends the detail, comment-list, favourite-state and reward-info
 * requests. Each response comes back through a getData overload picked by its model type, and code
 * "0" marks success. The detail response fills the page and then requests the share link, which
 * the share and copy actions use. A finished share with rewards enabled runs add-share-count, then
 * share-record, then a reward claim once the count reaches the threshold.
 */
package cn.melrirex.activity.community

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import cn.qzb.richeditor.RE
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import cn.melrirex.R
import cn.melrirex.activity.goods.GoodsDetailsActivity
import cn.melrirex.adapter.MyViewPagerAdapter
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.adapter.community.CommunityEvaluateShopAdapter
import cn.melrirex.adapter.community.MarketingCircleGoodsShopAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.dialog.CustomDialog
import cn.melrirex.model.function.community.shop.MarketingCircleAddShareNumShopModel
import cn.melrirex.model.function.community.shop.MarketingCircleComplainShopModel
import cn.melrirex.model.function.community.shop.MarketingCircleComplainShopVo
import cn.melrirex.model.function.community.shop.MarketingCircleDetailsShopModel
import cn.melrirex.model.function.community.shop.MarketingCircleEvaluateCommentShopModel
import cn.melrirex.model.function.community.shop.MarketingCircleEvaluateCommentShopVo
import cn.melrirex.model.function.community.shop.MarketingCircleEvaluateListShopModel
import cn.melrirex.model.function.community.shop.MarketingCircleEvaluateReplyShopModel
import cn.melrirex.model.function.community.shop.MarketingCircleEvaluateReplyShopVo
import cn.melrirex.model.function.community.shop.MarketingCirclePraiseShopModel
import cn.melrirex.model.function.community.shop.MarketingCircleRewardInfoShopModel
import cn.melrirex.model.function.community.shop.MarketingCircleRewardShopModel
import cn.melrirex.model.function.community.shop.MarketingCircleShareRecordShopModel
import cn.melrirex.model.function.community.shop.MarketingCircleShareUrlShopModel
import cn.melrirex.model.function.community.shop.MarketingCircleShareUrlShopVo
import cn.melrirex.model.info.CollectBusinessStateModel
import cn.melrirex.model.manager.CollectBusinessAddModel
import cn.melrirex.model.manager.CollectBusinessCancelModel
import cn.melrirex.presenter.community.shop.complain.MarketingCircleComplainImple
import cn.melrirex.presenter.community.shop.complain.MarketingCircleComplainListener
import cn.melrirex.presenter.community.shop.details.MarketingCircleDetailsImple
import cn.melrirex.presenter.community.shop.details.MarketingCircleDetailsListener
import cn.melrirex.presenter.community.shop.evaluate.comment.MarketingCircleEvaluateCommentImple
import cn.melrirex.presenter.community.shop.evaluate.comment.MarketingCircleEvaluateCommentListener
import cn.melrirex.presenter.community.shop.evaluate.list.MarketingCircleEvaluateListImple
import cn.melrirex.presenter.community.shop.evaluate.list.MarketingCircleEvaluateListListener
import cn.melrirex.presenter.community.shop.evaluate.reply.MarketingCircleEvaluateReplyImple
import cn.melrirex.presenter.community.shop.evaluate.reply.MarketingCircleEvaluateReplyListener
import cn.melrirex.presenter.community.shop.praise.MarketingCirclePraiseImple
import cn.melrirex.presenter.community.shop.praise.MarketingCirclePraiseListener
import cn.melrirex.presenter.community.shop.reward.info.MarketingCircleRewardInfoImple
import cn.melrirex.presenter.community.shop.reward.info.MarketingCircleRewardInfoListener
import cn.melrirex.presenter.community.shop.reward.receive.MarketingCircleRewardImple
import cn.melrirex.presenter.community.shop.reward.receive.MarketingCircleRewardListener
import cn.melrirex.presenter.community.shop.share.addnum.MarketingCircleAddShareNumImple
import cn.melrirex.presenter.community.shop.share.addnum.MarketingCircleAddShareNumListener
import cn.melrirex.presenter.community.shop.share.record.MarketingCircleShareRecordImple
import cn.melrirex.presenter.community.shop.share.record.MarketingCircleShareRecordListener
import cn.melrirex.presenter.community.shop.share.share.MarketingCircleShareUrlImple
import cn.melrirex.presenter.community.shop.share.share.MarketingCircleShareUrlListener
import cn.melrirex.presenter.implpresenter.info.CollectBusinessStateImple
import cn.melrirex.presenter.implpresenter.manager.CollectBusinessAddImple
import cn.melrirex.presenter.implpresenter.manager.CollectBusinessCancelImple
import cn.melrirex.presenter.implview.info.CollectBusinessStateListener
import cn.melrirex.presenter.implview.manager.CollectBusinessAddListener
import cn.melrirex.presenter.implview.manager.CollectBusinessCancelListener
import cn.melrirex.util.Constants
import cn.melrirex.util.StringUtil

import com.bumptech.glide.Glide
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups

import kotlinx.android.synthetic.main.activity_community_details.*

import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap

/**
 * Acts as the listener for every presenter it creates, so all server results arrive in this class,
 * and onRequestStart and onRequestFinish drive one loading view for all of them.
 */
class CommunityDetailsShopActivity : BaseActivity(), View.OnClickListener, PlatformActionListener, MarketingCircleDetailsListener,
    MarketingCircleComplainListener,
    CollectBusinessStateListener, CollectBusinessAddListener, CollectBusinessCancelListener, MarketingCircleEvaluateListListener,
    MarketingCircleEvaluateCommentListener,
    MarketingCircleEvaluateReplyListener, MarketingCirclePraiseListener, MarketingCircleShareUrlListener, MarketingCircleRewardListener,
    MarketingCircleAddShareNumListener,
    MarketingCircleShareRecordListener, MarketingCircleRewardInfoListener {
    /**
     * Starts from the intent extra and is overwritten by the shopId in each detail response; the
     * favourite requests force it with !!, so it must be set before they run.
     */
    private var shopId: String? = null //当前店铺id
    private var shopName: String? = null //当前店铺名称
    private var logo: String? = null //当前店铺头像
    /**
     * Read from spUtils in initView; the favourite requests force it with !!, so a missing value
     * throws there.
     */
    private var customerId: String? = null //用户id
    /**
     * One Dialog reused by the share, share-tips and reward dialogs, which only swap its content
     * view; showCommentDialog stores a fresh instance here, and later dialogs reuse that one.
     */
    private var dialog1: Dialog? = null //弹窗
    private var marketingCircleDetailsImple: MarketingCircleDetailsImple? = null //文章详情
    private var marketingCircleComplainImple: MarketingCircleComplainImple? = null// 投诉文章
    /**
     * Filled only by the comment-list response and cleared by refreshData; the comment dialog's
     * adapter reads this same list each time the dialog opens.
     */
    private val evaluateList = ArrayList<MarketingCircleEvaluateListShopModel.Data>()
    private var communityEvaluateAdapter: CommunityEvaluateShopAdapter? = null //评论adapter
    /**
     * Stays -1 when the intent carries no articleId; every article request sends whatever value it
     * holds.
     */
    private var articleId: Long = -1
    private var title: String? = null
    /**
     * -1 means the comment dialog posts a new top-level comment; any other value is the id of the
     * comment being replied to.
     */
    private var commentId: Long = -1
    /**
     * Unset until the share-url response arrives; after that it is never null, because a missing
     * url is stored as an empty string.
     */
    private var shareUrl: String? = null
    /**
     * Any value other than "0" shows the share-tips icon and makes a completed share count toward
     * the reward.
     */
    private var isReward: String = "0" //是否支持分享奖励
    /**
     * Lets setImages run only for the first detail response, so later detail loads do not append
     * the same images to the banner again.
     */
    private var first = true
    private var shareNum = 0 //已分享次数
    /**
     * Zero until the reward-info response arrives; while it is zero the share-record handler never
     * claims a reward.
     */
    private var shareNumGet = 0 //获取一次抽奖机会所需的分享次数
    private var dayGetNum = 0 //每天最多获取次数
    private var perMaxNum = 0 //每人最多的抽奖机会
    /**
     * Mirrors the server favourite state; it decides both the wording of the first menu entry and
     * whether tapping it adds or cancels.
     */
    private var isCollect: Boolean = false
    private var mNormalPopup: QMUIPopup? = null //菜单弹窗
    /**
     * Empty until the favourite-state response arrives, so the menu has no entries before that;
     * every handler that fills it puts the favourite toggle at index 0 and the complaint at index
     * 1.
     */
    private val menuList = ArrayList<String>() //菜单条目
    private var mImageUrl = ArrayList<String>() //轮播图片地址
    /**
     * One map per banner image holding its url, empty bannerUrl and mImageTitle values and a new
     * ImageView, handed to MyViewPagerAdapter.
     */
    private val data = ArrayList<Map<String, Any>>() //轮播数据
    private var vpAdapter: MyViewPagerAdapter? = null //轮播adapter

    private lateinit var collectBusinessStateImple: CollectBusinessStateImple //收藏状态
    private lateinit var collectBusinessAddImple: CollectBusinessAddImple //收藏店铺
    private lateinit var collectBusinessCancelImple: CollectBusinessCancelImple //取消收藏
    private lateinit var marketingCircleEvaluateListImple: MarketingCircleEvaluateListImple //评论列表
    private lateinit var marketingCircleEvaluateCommentImple: MarketingCircleEvaluateCommentImple //评论文章
    private lateinit var marketingCircleEvaluateReplyImple: MarketingCircleEvaluateReplyImple //回复评论
    private lateinit var marketingCirclePraiseImple: MarketingCirclePraiseImple //点赞
    private lateinit var marketingCircleShareUrlImple: MarketingCircleShareUrlImple //分享url
    private lateinit var marketingCircleRewardImple: MarketingCircleRewardImple //领取分享奖励
    private lateinit var marketingCircleAddShareNumImple: MarketingCircleAddShareNumImple//分享计数+1
    private lateinit var marketingCircleShareRecordImple: MarketingCircleShareRecordImple//分享记录
    private lateinit var marketingCircleRewardInfoImple: MarketingCircleRewardInfoImple //奖励机制
    /**
     * Shared with marketingCircleGoodsAdapter; detail responses append to it, and item clicks
     * index into it by adapter position.
     */
    private val goodsList = arrayListOf<MarketingCircleDetailsShopModel.Data.OfGoodsInfo>()
    private var marketingCircleGoodsAdapter: MarketingCircleGoodsShopAdapter? = null //商品adapter

    /**
     * 初始化监听
     */
    private fun addListener() {
        // Needs marketingCircleGoodsAdapter to exist, so initView calls this only after building
        // the adapter; the !! throws otherwise.
        marketingCircleGoodsAdapter!!.setOnItemClickListener(object : MarketingCircleGoodsShopAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                //跳转到商品详情
                val goodsNo = goodsList[position].goodsNo
                // Takes the shopId of the tapped goods item; this local shadows the activity's
                // shopId field inside the listener.
                val shopId = goodsList[position].shopId
                val intent = Intent(this@CommunityDetailsShopActivity, GoodsDetailsActivity::class.java)
                intent.putExtra("goodsNo", goodsNo)
                intent.putExtra("shopId", shopId)
                startActivity(intent)
            }
        })
    }

    /**
     * 收藏/取消收藏
     */
    private fun collectShop() {
        // Chooses the request from the current state; isCollect itself changes only when the add
        // or cancel handler receives a success code.
        if (isCollect) {
            //取消收藏
            requestForCollectCancel()
        } else {
            //添加收藏
            requestForCollectShop()
        }
    }

    /**
     * 复制链接
     */
    private fun copy() {
        //1.获取剪切板管理器
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        //2.复制内容到剪切板
        clipboard.text = shareUrl
        // Copies whatever shareUrl holds at that moment, which is unset before the share-url
        // response arrives.
        showToast("链接已复制")
    }

    /**
     * Posted with a 3000 ms delay; when it runs it sends a message to mHandler, which moves the
     * banner on by one page.
     */
    private lateinit var mRunnable: Runnable
    private var mHandler: Handler? = null
    private fun initAutoLoop() {
        // A Handler built without a looper binds to the calling thread, here the UI thread, so
        // handleMessage may change viewpager_top directly.
        mHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                // Moves forward one page with smooth scrolling; because the pager starts at a
                // large index, the position keeps rising instead of wrapping to zero.
                var currentItem = viewpager_top.currentItem
                currentItem++
                viewpager_top.setCurrentItem(currentItem, true)
            }
        }
        mRunnable = Runnable { mHandler!!.sendMessage(Message()) }
        // Only the first tick is posted here; later ticks are posted from onPageScrollStateChanged
        // when a page settles, so each automatic advance schedules the next one.
        mHandler!!.postDelayed(mRunnable, 3000)
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        // Both lists are cleared first because the detail and comment-list handlers append rather
        // than replace.
        evaluateList.clear()
        goodsList.clear()
        requestForDetails()
        requestForEvaluateList()
    }


    /**
     * 增加分享
     */
    private fun requestForAddShareNum() {
        // Runs only from onComplete when rewards are on; its success handler then asks for the
        // share record.
        marketingCircleAddShareNumImple.marketingCircleAddShareNum(shopId, customerId, articleId)
    }

    /**
     * 取消收藏
     */
    private fun requestForCollectCancel() {
        val map = TreeMap<String, Any>()
        map["customerId"] = customerId!!
        map["shopId"] = shopId!!
        collectBusinessCancelImple.collectCancel(map)
    }

    /**
     * 添加收藏店铺
     */
    private fun requestForCollectShop() {
        val map = HashMap<String, Any>() //存放参数
        map["customerId"] = customerId!!
        map["shopId"] = shopId!!
        collectBusinessAddImple.collectAdd(map)
    }

    /**
     * 收藏状态
     */
    private fun requestForCollectShopState() {
        val map = HashMap<String, Any>() //存放参数
        map["customerId"] = customerId!!
        map["shopId"] = shopId!!
        // Its result both sets isCollect and fills menuList for the first time.
        collectBusinessStateImple.collectBusinessState(map)
    }

    /**
     * 投诉文章
     */
    private fun requestForComplain(marketingCircleComplainVo: MarketingCircleComplainShopVo) {
        marketingCircleComplainImple!!.marketingCircleComplain(marketingCircleComplainVo)
    }

    /**
     * 获取文章详情
     */
    private fun requestForDetails() {
        // Its handler appends goods and builds the banner on the first successful response only.
        marketingCircleDetailsImple!!.marketingCircleDetails(articleId)
    }

    /**
     * 文章评论
     */
    private fun requestForEvaluateComment(marketingCircleEvaluateCommentVo: MarketingCircleEvaluateCommentShopVo) {
        marketingCircleEvaluateCommentImple.marketingCircleEvaluateComment(marketingCircleEvaluateCommentVo)
    }

    /**
     * 文章评论列表
     */
    private fun requestForEvaluateList() {
        // The result is appended to evaluateList; the comment dialog shows it only if the dialog
        // is opened after the response has arrived.
        marketingCircleEvaluateListImple.marketingCircleEvaluateList(articleId)
    }

    /**
     * 评论回复
     */
    private fun requestForEvaluateReply(marketingCircleEvaluateReplyVo: MarketingCircleEvaluateReplyShopVo) {
        marketingCircleEvaluateReplyImple.marketingCircleEvaluateReply(marketingCircleEvaluateReplyVo)
    }

    /**
     * 文章点赞
     */
    private fun requestForPraise() {
        // The praise handler only reports failures; the praise count on screen comes from the
        // detail response and is not changed by this call.
        marketingCirclePraiseImple.marketingCirclePraise(articleId)
    }

    /**
     * 领取分享奖励
     */
    private fun requestForReward() {
        // Called by the share-record handler once shareNum has reached shareNumGet.
        marketingCircleRewardImple.marketingCircleReward(customerId, articleId)
    }

    /**
     * 获取奖励信息
     */
    private fun requestForRewardInfo() {
        // Supplies shareNumGet, dayGetNum and perMaxNum, which feed the share-tips text and the
        // reward check.
        marketingCircleRewardInfoImple.marketingCircleRewardInfo(articleId)
    }

    /**
     * 分享记录
     */
    private fun requestForShareRecord() {
        marketingCircleShareRecordImple.marketingCircleShareRecord(customerId, articleId)
    }

    /**
     * 获取分享链接
     */
    private fun requestForShareUrl() {
        val vo = MarketingCircleShareUrlShopVo()
        vo.articleId = articleId
        vo.shopId = shopId
        // Sends the shopId taken from the detail response, since getData calls this only after
        // storing that value.
        marketingCircleShareUrlImple.marketingCircleShareUrl(vo)
    }

    /**
     * 设置广告图
     */
    private fun setBanner() {
        // Builds one entry per image url; each entry carries its url, empty bannerUrl and
        // mImageTitle values and its own new ImageView.
        for (i in 0 until mImageUrl.size) {
            val map = HashMap<String, Any>()
            map["mImageUrl"] = mImageUrl[i]
            map["bannerUrl"] = ""
            map["mImageTitle"] = ""
            val imageView = ImageView(this)
            map["view"] = imageView
            data.add(map)
        }
        //初始化适配器，传入控件控件背景需要的一些数据信息，具体内容请参照MyViewPagerAdapter
        vpAdapter = MyViewPagerAdapter(this, data)
        viewpager_top.setAdapter(vpAdapter)
        //显示到最中间
        viewpager_top.setCurrentItem(data.size * 1000)
        //设置初始图片角标
        tv_count.text = "1/" + mImageUrl.size
        //只有一个的情况下不滚动
        if (mImageUrl.size > 1) {
            initAutoLoop()
        }

        //设置滑动监听(实现自动播放、角标及ViewPager联动)
        viewpager_top.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            //切换到某一页的时候
            override fun onPageSelected(position: Int) {
                // Maps the large pager position back to an image index: with 3 images, position
                // 3004 gives 3004 % 3 = 1 and the label 2/3.
                val realPosition = position % data.size
                tv_count.text = "" + (realPosition + 1) + "/" + mImageUrl.size
            }

            //滑动状态改变的时候.手指按住时停止自动滑动，手指放开后延迟3秒开启自动滑动
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    // State 0 is idle and needs no action.
                    0 -> {
                    }
                    // State 1 is dragging; removing the pending tick stops the banner from moving
                    // under the finger.
                    1 -> //手指按住
                        if (mHandler != null) mHandler!!.removeCallbacks(mRunnable)
                    // State 2 is settling; reposting the tick after 3000 ms follows both a
                    // released drag and each automatic advance, which keeps the loop running.
                    2 ->                             //延迟3秒自动滑动
                        if (mHandler != null) {
                            mHandler!!.postDelayed(mRunnable, 3000)
                        }
                }
            }
        })
    }

    /**
     * 设置轮播图片
     */
    private fun setImages(data: MarketingCircleDetailsShopModel.Data) {
        // Collects up to ten image urls in field order and skips null or empty ones, since
        // TextUtils.isEmpty is true for both.
        if (!TextUtils.isEmpty(data.contentImg1)) {
            mImageUrl.add(data.contentImg1)
        }
        if (!TextUtils.isEmpty(data.contentImg2)) {
            mImageUrl.add(data.contentImg2)
        }
        if (!TextUtils.isEmpty(data.contentImg3)) {
            mImageUrl.add(data.contentImg3)
        }
        if (!TextUtils.isEmpty(data.contentImg4)) {
            mImageUrl.add(data.contentImg4)
        }
        if (!TextUtils.isEmpty(data.contentImg5)) {
            mImageUrl.add(data.contentImg5)
        }
        if (!TextUtils.isEmpty(data.contentImg6)) {
            mImageUrl.add(data.contentImg6)
        }
        if (!TextUtils.isEmpty(data.contentImg7)) {
            mImageUrl.add(data.contentImg7)
        }
        if (!TextUtils.isEmpty(data.contentImg8)) {
            mImageUrl.add(data.contentImg8)
        }
        if (!TextUtils.isEmpty(data.contentImg9)) {
            mImageUrl.add(data.contentImg9)
        }
        if (!TextUtils.isEmpty(data.contentImg10)) {
            mImageUrl.add(data.contentImg10)
        }

        // With no images the banner area is hidden and no auto-loop starts; setBanner's page
        // listener takes position modulo data.size, so it must not run with zero entries.
        if (mImageUrl.isEmpty()) {
            community_details_rl_banner.visibility = View.GONE
        } else {
            setBanner()
        }
    }

    /**
     * 菜单条目点击
     */
    private fun setTypeItem(position: Int) {
        // Positions follow menuList order, which puts the favourite toggle before the complaint.
        when (position) {
            0 -> collectShop() //收藏/取消收藏
            1 -> showComplainDialog() //投诉文章
        }
    }

    /**
     * 分享到微信
     */
    private fun shareImageForWechat() {
        // Both share buttons end in shareUrl and differ only in the ShareSDK platform they pass.
        val wechat = ShareSDK.getPlatform(Wechat.NAME)
        shareUrl(wechat)
    }

    /**
     * 分享到朋友圈
     */
    private fun shareImageForWechatMoments() {
        var wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME)
        shareUrl(wechatMoments)
    }

    /**
     * 分享链接
     */
    private fun shareUrl(platform: Platform) {
        // Shares a web page link titled with shopName and using logo as its image; all three
        // values come from the detail and share-url responses, so sharing before they load sends
        // empty or unset fields.
        val shareParams = Platform.ShareParams()
        shareParams.shareType = Platform.SHARE_WEBPAGE
        shareParams.title = shopName
        shareParams.imageUrl = logo
        shareParams.url = shareUrl
        // Registers this activity so that onComplete, onError or onCancel receives the outcome.
        platform.platformActionListener = this
        platform.share(shareParams)
    }

    /**
     * 显示评论弹窗
     */
    private fun showCommentDialog() {
        // Resetting to -1 makes a newly opened dialog post a top-level comment until a comment
        // item is tapped.
        commentId = -1
        val win = windowManager
        val d = win.defaultDisplay
        val width = d.width
        val display = windowManager
        val height = display.defaultDisplay.height
        val inflater = LayoutInflater.from(this)
        val v = inflater.inflate(R.layout.dialog_community_comment, null)
        // Creates a fresh dialog each time and keeps it in dialog1, so the share and tip dialogs
        // opened later reuse this instance.
        dialog1 = Dialog(this, R.style.ActionSheetDialogStyle)
        dialog1!!.setContentView(v)
        val dialogWindow = dialog1!!.window
        dialogWindow!!.setGravity(Gravity.BOTTOM)
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // Half the screen height plus 100 px; on a 1920 px tall display that is 1060 px.
        lp.height = height / 2 + 100
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp
        dialog1!!.show()

        //初始化弹窗控件
        val etContent = v.findViewById<View>(R.id.marketing_circle_comment_et_content) as EditText
        val tvSend = v.findViewById<View>(R.id.marketing_circle_comment_tv_send) as TextView
        val tvEmpty = v.findViewById<View>(R.id.marketing_circle_comment_tv_empty) as TextView
        val rv = v.findViewById<RecyclerView>(R.id.marketing_circle_comment_rv)
        // Reflects evaluateList as it is when the dialog opens; the empty label is not updated
        // while the dialog stays open.
        if (evaluateList.isEmpty()) {
            tvEmpty.visibility = View.VISIBLE
        } else {
            tvEmpty.visibility = View.GONE
        }
        communityEvaluateAdapter = CommunityEvaluateShopAdapter(this@CommunityDetailsShopActivity, evaluateList)
        rv.layoutManager = LinearLayoutManager(this@CommunityDetailsShopActivity)
        rv.adapter = communityEvaluateAdapter
        communityEvaluateAdapter!!.setOnItemClickListener(object : CommunityEvaluateShopAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // Tapping a comment puts the send button into reply mode for that comment and
                // shows the commenter's name as the hint.
                commentId = evaluateList[position].commentId
                val commentName = evaluateList[position].username
                etContent.setHint("回复 $commentName")
            }
        })

        tvSend.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The dialog closes before validation, so an empty input just closes it without
                // sending anything.
                dialog1!!.dismiss()
                var content = etContent.text.toString().trim()
                if (TextUtils.isEmpty(content)) {
                    return
                } else {
                    // The text is sent after conversion by StringUtil.stringToUnicode rather than
                    // as typed.
                    content = StringUtil.stringToUnicode(content)
                    // Compared with -1L because commentId is a Long.
                    if (commentId == -1L) {
                        val vo = MarketingCircleEvaluateCommentShopVo()
                        vo.customerId = customerId
                        vo.shopId = shopId
                        vo.articleId = articleId
                        vo.content = content
                        requestForEvaluateComment(vo)
                    } else {
                        val vo = MarketingCircleEvaluateReplyShopVo()
                        vo.commentId = commentId
                        vo.customerId = customerId
                        vo.shopId = shopId
                        vo.content = content
                        requestForEvaluateReply(vo)
                    }
                    // Clears the input and the reply state so that the next send from this dialog
                    // defaults to a new comment.
                    etContent.setText("")
                    etContent.hint = ""
                    commentId = -1
                }
            }
        })
    }

    /**
     * 投诉文章弹窗
     */
    private fun showComplainDialog() {
        // The complaint carries the article as sourceId with its title, an empty content and
        // complainType "0"; its result only shows a toast.
        CustomDialog.Builder(this).setTitle("是否投诉该文章")
            .setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton("确定") { dialog, _ ->
                dialog.dismiss()
                val vo = MarketingCircleComplainShopVo()
                vo.providerId = Constants.PROVIDER_ID
                vo.shopId = shopId
                vo.sourceId = articleId
                vo.title = title
                vo.content = ""
                vo.complainType = "0"
                requestForComplain(vo)
            }.create().show()
    }

    /**
     * 显示菜单弹窗
     */
    private fun showMenuDialog() {
        // Built from menuList as it is now, so the entries reflect the latest confirmed favourite
        // state.
        val adapter = ArrayAdapter<String>(this, R.layout.community_list_item, menuList)
        val onItemClickListener =
            AdapterView.OnItemClickListener { adapterView, view, position, id ->
                setTypeItem(position)
                // Dismisses the popup after acting on the tap; mNormalPopup holds the instance
                // shown last.
                if (mNormalPopup != null) {
                    mNormalPopup!!.dismiss()
                }
            }
        // Sizes are given in dp and converted to pixels for this screen, and the popup is anchored
        // to the menu icon.
        mNormalPopup = QMUIPopups.listPopup(
            this,
            QMUIDisplayHelper.dp2px(this, 100),
            QMUIDisplayHelper.dp2px(this, 300),
            adapter,
            onItemClickListener
        )
            .animStyle(3)
            .preferredDirection(0)
            .shadow(true)
            .offsetYIfTop(QMUIDisplayHelper.dp2px(this, 5))
            .skinManager(QMUISkinManager.defaultInstance(this))
            .show(community_details_iv_menu)
    }

    /**
     * 显示分享弹窗
     */
    private fun showShareDialog() {
        // Relies on dialog1 being non-null, which initView ensures; since the dialog is reused,
        // its previous content view is replaced.
        val win = windowManager
        val d = win.defaultDisplay
        val width = d.width
        val display = windowManager
        val height = display.defaultDisplay.height
        val inflater = LayoutInflater.from(this)
        val v = inflater.inflate(R.layout.dialog_share_community, null)

        //初始化弹窗控件
        val tvWx = v.findViewById<TextView>(R.id.dialog_share_wx)
        val tvPyq = v.findViewById<TextView>(R.id.dialog_share_pyq)
        val tvZfb = v.findViewById<TextView>(R.id.dialog_share_zfb)

        tvWx.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog1!!.dismiss()
                shareImageForWechat()
            }
        })

        tvPyq.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog1!!.dismiss()
                shareImageForWechatMoments()
            }
        })

        // The third button copies the link to the clipboard instead of sharing to a platform.
        tvZfb.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog1!!.dismiss()
                copy();
            }
        })

        // The content view is set after the listeners are attached, and the buttons act only once
        // the dialog is shown.
        dialog1!!.setContentView(v)
        val dialogWindow = dialog1!!.window
        dialogWindow!!.setGravity(Gravity.BOTTOM)
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp
        dialog1!!.show()
    }

    /**
     * 显示分享奖励弹窗
     */
    private fun showShareRewardDialog(str: String) {
        // Uses the same layout as showShareTipsDialog but overwrites its title, content and button
        // text to show the reward amount.
        val win = windowManager
        val d = win.defaultDisplay
        val width = d.width
        val display = windowManager
        val height = display.defaultDisplay.height
        val inflater = LayoutInflater.from(this)
        val v = inflater.inflate(R.layout.dialog_community_details_share_tips, null)

        //初始化弹窗控件
        val btnConfirm = v.findViewById<TextView>(R.id.dialog_community_details_share_tips_confirm)
        val tvTitle = v.findViewById<TextView>(R.id.dialog_community_details_share_tips_tv_title)
        val textView = v.findViewById<TextView>(R.id.dialog_community_details_share_tips_tv_content)
        tvTitle.text = "分享奖励"
        textView.text = str
        btnConfirm.text = "知道了"
        btnConfirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog1!!.dismiss()
            }
        })

        dialog1!!.setContentView(v)
        val dialogWindow = dialog1!!.window
        dialogWindow!!.setGravity(Gravity.CENTER)
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp
        dialog1!!.show()
    }

    /**
     * 显示分享提示
     */
    private fun showShareTipsDialog() {
        // Shows the reward rules from the reward-info response; before that response arrives all
        // three numbers read 0.
        val win = windowManager
        val d = win.defaultDisplay
        val width = d.width
        val display = windowManager
        val height = display.defaultDisplay.height
        val inflater = LayoutInflater.from(this)
        val v = inflater.inflate(R.layout.dialog_community_details_share_tips, null)
        dialog1!!.setContentView(v)
        val dialogWindow = dialog1!!.window
        dialogWindow!!.setGravity(Gravity.CENTER)
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp
        dialog1!!.show()

        //初始化弹窗控件
        val tvContent = v.findViewById<TextView>(R.id.dialog_community_details_share_tips_tv_content)
        val btnConfirm = v.findViewById<TextView>(R.id.dialog_community_details_share_tips_confirm)
        // With perMaxNum 3, shareNumGet 2 and dayGetNum 1 the text reads: at most 3 chances, one
        // for every 2 valid shares, at most 1 a day.
        tvContent.text =
            "每人最多" + perMaxNum + "次抽取机会。有效分享" + shareNumGet + "次，你将获取一次抽取机会，每日限" + dayGetNum + "次。数量有限，抽完为止。"
        btnConfirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog1!!.dismiss()
            }
        })

    }

    override fun getData(marketingCircleDetailsModel: MarketingCircleDetailsShopModel) {
        // A code other than "0" stops here with the server message, leaving the page untouched and
        // the share link unrequested.
        if ("0" != marketingCircleDetailsModel.code) {
            showToast(marketingCircleDetailsModel.message); return
        }
        val data = marketingCircleDetailsModel.data
        shopId = data.shopId
        // A null name or logo becomes an empty string, so the share parameters never receive null
        // for them.
        shopName = data.shopName ?: ""
        logo = data.logo ?: ""
        title = data.title
        isReward = data.isReward
        if (isReward == "0") {
            community_details_iv_share_tips.visibility = View.GONE
        } else {
            community_details_iv_share_tips.visibility = View.VISIBLE
        }
        var time: String?
        try {
            // Keeps the text before the first space; if the split throws, the full createDate is
            // shown instead.
            time = data.createDate.split(" ")[0]
        } catch (e: Exception) {
            time = data.createDate
        }
        community_details_tv_title.text = title
        // Renders the HTML body in a read-only rich editor with gray text on a white background.
        val richEditor = RE.getInstance(community_details_tv_content)
        richEditor.setHtml(data.content)
        richEditor.setEditable(false)
        richEditor.setTextSize(2)
        richEditor.setTextColor(Color.GRAY)
        richEditor.setTextBackgroundColor(Color.WHITE)
        community_details_tv_comment.text = data.commentNum.toString()
        community_details_tv_praise.text = data.praiseNum.toString()
        community_details_tv_time.text = time
        community_details_tv_shop_name.text = data.shopName ?: ""
        Glide.with(this).load(data.logo).into(community_details_ci_logo)
        if (first) {
            first = false
            setImages(data)
        }
        // Appends instead of replacing, so any reload has to clear goodsList first, as refreshData
        // does.
        if (data.ofGoodsInfoList != null && !data.ofGoodsInfoList!!.isEmpty()) {
            goodsList.addAll(data.ofGoodsInfoList!!)
            marketingCircleGoodsAdapter!!.notifyDataSetChanged()
        }
        // The share link is requested only after a successful detail response, so shareUrl stays
        // unset if the details fail.
        requestForShareUrl()
    }

    override fun getResourceId(): Int = R.layout.activity_community_details

    /**
     * Created while the activity is constructed on the UI thread, so runnables posted to it from
     * onComplete run on that thread.
     */
    private val handler = Handler()
    /**
     * Order matters: dialog1, the presenters and the goods adapter must exist before addListener
     * and the four requests below use them through !! or lateinit.
     */
    override fun initView() {
        articleId = intent.getLongExtra("articleId", -1)
        shopId = intent.getStringExtra("shopId")
        customerId = spUtils.getString("customerId")
        community_details_iv_back.setOnClickListener(this)
        community_details_iv_menu.setOnClickListener(this)
        community_details_iv_share_tips.setOnClickListener(this)
        community_details_tv_share.setOnClickListener(this)
        community_details_tv_comment.setOnClickListener(this)
        community_details_tv_praise.setOnClickListener(this)
        dialog1 = Dialog(this, R.style.ActionSheetDialogStyle)
        marketingCircleDetailsImple = MarketingCircleDetailsImple(this, this) //文章详情
        marketingCircleComplainImple = MarketingCircleComplainImple(this, this) //投诉文章
        marketingCircleEvaluateListImple = MarketingCircleEvaluateListImple(this, this) //评论列表
        marketingCircleEvaluateCommentImple = MarketingCircleEvaluateCommentImple(this, this) //文章评论
        marketingCircleEvaluateReplyImple = MarketingCircleEvaluateReplyImple(this, this) //评论回复
        marketingCirclePraiseImple = MarketingCirclePraiseImple(this, this) //文章点赞
        collectBusinessStateImple = CollectBusinessStateImple(this, this) //收藏店铺状态
        collectBusinessAddImple = CollectBusinessAddImple(this, this) //收藏店铺
        collectBusinessCancelImple = CollectBusinessCancelImple(this, this) //取消收藏店铺
        marketingCircleShareUrlImple = MarketingCircleShareUrlImple(this, this) //分享链接
        marketingCircleAddShareNumImple = MarketingCircleAddShareNumImple(this, this) //分享计数+1
        marketingCircleShareRecordImple = MarketingCircleShareRecordImple(this, this) //分享次数
        marketingCircleRewardInfoImple = MarketingCircleRewardInfoImple(this, this) //奖励信息
        marketingCircleRewardImple = MarketingCircleRewardImple(this, this) //领取分享奖励
        marketingCircleGoodsAdapter = MarketingCircleGoodsShopAdapter(this, goodsList)
        //设置间距
        val space = HashMap<String, Int>()
        // A map with the key "right_decoration" and the value 30 is handed to
        // RecyclerViewSpacesItemDecoration to space the horizontal goods row.
        space["right_decoration"] = 30
        community_details_rv.addItemDecoration(RecyclerViewSpacesItemDecoration(space))

        community_details_rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        community_details_rv.adapter = marketingCircleGoodsAdapter

        addListener()
        // None of these four requests needs another's result to be sent.
        requestForDetails() //获取文章详情
        requestForEvaluateList() //获取评论列表
        requestForCollectShopState() //获取收藏状态
        requestForRewardInfo() //获取奖励信息
    }

    /**
     * Wrapped in runOnUiThread so the toast is shown on the UI thread whatever thread ShareSDK
     * uses for the callback.
     */
    override fun onCancel(platform: Platform?, i: Int) {
        runOnUiThread(object : Runnable {
            override fun run() {
                showToast("取消分享")
            }
        })
    }

    /**
     * Dispatches the six views registered in initView; any other id falls through the when and
     * does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.community_details_iv_back -> finish()
            R.id.community_details_iv_menu -> showMenuDialog()
            R.id.community_details_iv_share_tips -> showShareTipsDialog()
            R.id.community_details_tv_share -> showShareDialog()
            R.id.community_details_tv_comment -> showCommentDialog()
            R.id.community_details_tv_praise -> requestForPraise()
        }
    }

    /**
     * Only articles with rewards enabled report the share; posting to handler starts the
     * add-share-count request on the UI thread.
     */
    override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any>?) {
        if (isReward != "0") { //支持分享奖励，则分享数量+1，并获取奖励信息
            handler.post(object : Runnable {
                override fun run() {
                    requestForAddShareNum()
                }
            })
        }
    }

    override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
        runOnUiThread(object : Runnable {
            override fun run() {
                showToast("分享失败")
            }
        })
    }

    /**
     * Removes the pending banner tick so the banner stops advancing while the activity is paused.
     */
    override fun onPause() {
        super.onPause()
        if (mHandler != null && mRunnable != null) {
            mHandler!!.removeCallbacks(mRunnable)
        }
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    /**
     * Every presenter reports through this pair, so overlapping requests share one loading view.
     */
    override fun onRequestStart() {
        loadingView.show()
    }

    /**
     * Does nothing with the error text.
     */
    override fun showError(error: String?) {
    }

    override fun getData(marketingCircleComplainModel: MarketingCircleComplainShopModel) {
        if ("0" != marketingCircleComplainModel.code) {
            showToast(marketingCircleComplainModel.message);return
        }
        showToast("感谢反馈")
    }

    override fun getData(marketingCircleEvaluateListModel: MarketingCircleEvaluateListShopModel) {
        // Stops silently on a non-"0" code or empty data; otherwise it appends and relies on
        // refreshData to clear the list beforehand.
        if ("0" != marketingCircleEvaluateListModel.code) return;
        if (marketingCircleEvaluateListModel.data.isNullOrEmpty()) {
            return
        }
        evaluateList.addAll(marketingCircleEvaluateListModel.data)
    }

    override fun getData(marketingCircleEvaluateCommentModel: MarketingCircleEvaluateCommentShopModel) {
        if ("0" != marketingCircleEvaluateCommentModel.code) {
            showToast(marketingCircleEvaluateCommentModel.message);return
        }
        showToast("评论提交成功")
    }

    override fun getData(marketingCircleEvaluateReplyModel: MarketingCircleEvaluateReplyShopModel) {
        if ("0" != marketingCircleEvaluateReplyModel.code) {
            showToast(marketingCircleEvaluateReplyModel.message);return
        }
        showToast("回复提交成功")
    }

    override fun getData(marketingCircleShareUrlShopModel: MarketingCircleShareUrlShopModel) {
        if ("0" != marketingCircleShareUrlShopModel.code) {
            showToast(marketingCircleShareUrlShopModel.message);return
        }

        val url: String? = marketingCircleShareUrlShopModel.data.shareUrl
        // Runs after every successful detail response and replaces the previous link.
        shareUrl = url ?: ""
    }

    override fun getData(collectBusinessStateModel: CollectBusinessStateModel) {
        if ("0" != collectBusinessStateModel.code) {
            showToast(collectBusinessStateModel.message);return
        }
        // Adds entries without clearing; the state is requested once, from initView, so menuList
        // ends with exactly two entries.
        isCollect = collectBusinessStateModel.data
        if (isCollect) {
            menuList.add("取消收藏")
            menuList.add("投诉文章")
        } else {
            menuList.add("收藏店铺")
            menuList.add("投诉文章")
        }
    }

    override fun getData(collectBusinessAddModel: CollectBusinessAddModel) {
        if ("0" != collectBusinessAddModel.code) {
            showToast(collectBusinessAddModel.message);return
        }
        // After this, entry 0 reads as a cancel and the next collectShop call sends a cancel
        // request.
        isCollect = true;
        menuList.clear()
        menuList.add("取消收藏")
        menuList.add("投诉文章")
        showToast("收藏店铺成功")
    }

    override fun getData(collectBusinessCancelModel: CollectBusinessCancelModel) {
        if ("0" != collectBusinessCancelModel.code) {
            showToast(collectBusinessCancelModel.message);return
        }
        // After this, entry 0 reads as an add and the next collectShop call sends an add request.
        isCollect = false;
        menuList.clear()
        menuList.add("收藏店铺")
        menuList.add("投诉文章")
        showToast("已取消收藏店铺")
    }

    override fun getData(marketingCirclePraiseModel: MarketingCirclePraiseShopModel) {
        if ("0" != marketingCirclePraiseModel.code) {
            showToast(marketingCirclePraiseModel.message)
        }
    }

    override fun getData(marketingCircleShareRecordShopModel: MarketingCircleShareRecordShopModel) {
        if ("0" != marketingCircleShareRecordShopModel.code) {
            showToast(marketingCircleShareRecordShopModel.message);return
        }
        // A zero shareNumGet, including before the reward info arrives, never triggers a claim;
        // with shareNumGet 3, a shareNum of 3 claims the reward and 2 does nothing.
        shareNum = marketingCircleShareRecordShopModel.data.shareNum;
        if (shareNumGet == 0) return
        if (shareNum >= shareNumGet) {
            requestForReward()
        }
    }

    override fun getData(marketingCircleAddShareNumShopModel: MarketingCircleAddShareNumShopModel) {
        if ("0" != marketingCircleAddShareNumShopModel.code) {
            showToast(marketingCircleAddShareNumShopModel.message);return
        }
        // Every successful increment fetches a fresh share record, so the threshold is checked
        // again after each share.
        requestForShareRecord()
    }

    override fun getData(marketingCircleRewardInfoShopModel: MarketingCircleRewardInfoShopModel) {
        if ("0" != marketingCircleRewardInfoShopModel.code) {
            showToast(marketingCircleRewardInfoShopModel.message);return
        }
        // These values feed both the share-tips text and the threshold check in the share-record
        // handler.
        shareNumGet = marketingCircleRewardInfoShopModel.data.shareGetNum
        dayGetNum = marketingCircleRewardInfoShopModel.data.dayGetNum
        perMaxNum = marketingCircleRewardInfoShopModel.data.perMaxNum
    }

    override fun getData(marketingCircleRewardModel: MarketingCircleRewardShopModel) {
        if ("0" != marketingCircleRewardModel.code) {
            showToast(marketingCircleRewardModel.message);return
        }
        // The string from StringUtil.getNum is parsed as an Int and divided by 100.0, so 250
        // becomes 获取2.5玩币; a string that is not a whole number makes toInt throw.
        val str: String = StringUtil.getNum(marketingCircleRewardModel.data)
        val str1 = "获取" + str.toInt() / 100.0 + "玩币"
        showShareRewardDialog(str1)
    }
}
