/*
 * Shows one article by id: a title, rich-text body, image banner, linked goods and comments, with
 * actions to praise, comment or reply, complain, and share. Each action goes through its own
 * presenter, built in initView; results come back to one of the overloaded getData callbacks, and
 * each callback treats a code of "0" as success. Loading the details also triggers the share-link
 * request. A finished share goes through four calls in order: add share count, share record,
 * reward info, then reward if enough shares were made. The comment dialog reads evaluateList,
 * which only the comment-list response fills.
 */
package cn.melrirex.activity.community

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import cn.qzb.richeditor.RE
import cn.qzb.richeditor.RichEditor
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import cn.melrirex.R
import cn.melrirex.activity.goods.GoodsDetailsActivity
import cn.melrirex.adapter.MyViewPagerAdapter
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.adapter.community.CommunityEvaluateAdapter
import cn.melrirex.adapter.community.MarketingCircleGoodsAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.dialog.CustomDialog
import cn.melrirex.model.function.community.store.MarketingCircleAddShareNumModel
import cn.melrirex.model.function.community.store.MarketingCircleComplainModel
import cn.melrirex.model.function.community.store.MarketingCircleComplainVo
import cn.melrirex.model.function.community.store.MarketingCircleDetailsModel
import cn.melrirex.model.function.community.store.MarketingCircleEvaluateCommentModel
import cn.melrirex.model.function.community.store.MarketingCircleEvaluateCommentVo
import cn.melrirex.model.function.community.store.MarketingCircleEvaluateListModel
import cn.melrirex.model.function.community.store.MarketingCircleEvaluateReplyModel
import cn.melrirex.model.function.community.store.MarketingCircleEvaluateReplyVo
import cn.melrirex.model.function.community.store.MarketingCircleEvaluateUpdateModel
import cn.melrirex.model.function.community.store.MarketingCirclePraiseModel
import cn.melrirex.model.function.community.store.MarketingCircleRewardInfoModel
import cn.melrirex.model.function.community.store.MarketingCircleRewardModel
import cn.melrirex.model.function.community.store.MarketingCircleShareRecordModel
import cn.melrirex.model.function.community.store.MarketingCircleShareUrlModel
import cn.melrirex.model.function.community.store.MarketingCircleShareUrlVo
import cn.melrirex.presenter.community.store.complain.MarketingCircleComplainImple
import cn.melrirex.presenter.community.store.complain.MarketingCircleComplainListener
import cn.melrirex.presenter.community.store.details.MarketingCircleDetailsImple
import cn.melrirex.presenter.community.store.details.MarketingCircleDetailsListener
import cn.melrirex.presenter.community.store.evaluate.comment.MarketingCircleEvaluateCommentImple
import cn.melrirex.presenter.community.store.evaluate.comment.MarketingCircleEvaluateCommentListener
import cn.melrirex.presenter.community.store.evaluate.list.MarketingCircleEvaluateListImple
import cn.melrirex.presenter.community.store.evaluate.list.MarketingCircleEvaluateListListener
import cn.melrirex.presenter.community.store.evaluate.reply.MarketingCircleEvaluateReplyImple
import cn.melrirex.presenter.community.store.evaluate.reply.MarketingCircleEvaluateReplyListener
import cn.melrirex.presenter.community.store.evaluate.update.MarketingCircleEvaluateUpdateImple
import cn.melrirex.presenter.community.store.evaluate.update.MarketingCircleEvaluateUpdateListener
import cn.melrirex.presenter.community.store.praise.MarketingCirclePraiseImple
import cn.melrirex.presenter.community.store.praise.MarketingCirclePraiseListener
import cn.melrirex.presenter.community.store.reward.info.MarketingCircleRewardInfoImple
import cn.melrirex.presenter.community.store.reward.info.MarketingCircleRewardInfoListener
import cn.melrirex.presenter.community.store.reward.receve.MarketingCircleRewardImple
import cn.melrirex.presenter.community.store.reward.receve.MarketingCircleRewardListener
import cn.melrirex.presenter.community.store.share.addnum.MarketingCircleAddShareNumImple
import cn.melrirex.presenter.community.store.share.addnum.MarketingCircleAddShareNumListener
import cn.melrirex.presenter.community.store.share.record.MarketingCircleShareRecordImple
import cn.melrirex.presenter.community.store.share.record.MarketingCircleShareRecordListener
import cn.melrirex.presenter.community.store.share.share.MarketingCircleShareUrlImple
import cn.melrirex.presenter.community.store.share.share.MarketingCircleShareUrlListener
import cn.melrirex.util.Constants
import cn.melrirex.util.StringUtil

import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups

/**
 * The screen takes an "articleId" Long extra and reads "customerId" from spUtils. Both are passed
 * to most requests, so they must be set in initView before any request runs.
 */
class CommunityDetailsActivity : BaseActivity(), View.OnClickListener,
    PlatformActionListener, MarketingCircleDetailsListener,
    MarketingCircleComplainListener, MarketingCircleEvaluateListListener,
    MarketingCircleEvaluateUpdateListener, MarketingCircleEvaluateCommentListener,
    MarketingCircleEvaluateReplyListener, MarketingCirclePraiseListener, MarketingCircleShareUrlListener,
    MarketingCircleRewardListener, MarketingCircleAddShareNumListener,
    MarketingCircleShareRecordListener, MarketingCircleRewardInfoListener {
    override fun getResourceId(): Int {
        return R.layout.activity_community_details
    }

    /**
     * All twelve presenters are created in initView with this activity as context and listener.
     * The request helpers call them with !!, so calling a helper before initView throws.
     */
    private var marketingCircleDetailsImple: MarketingCircleDetailsImple? = null
    private var marketingCircleComplainImple: MarketingCircleComplainImple? = null
    private var marketingCircleEvaluateListImple: MarketingCircleEvaluateListImple? = null
    private var marketingCircleEvaluateUpdateImple: MarketingCircleEvaluateUpdateImple? = null
    private var marketingCircleEvaluateCommentImple: MarketingCircleEvaluateCommentImple? = null
    private var marketingCircleEvaluateReplyImple: MarketingCircleEvaluateReplyImple? = null
    private var marketingCirclePraiseImple: MarketingCirclePraiseImple? = null
    private var marketingCircleShareUrlImple: MarketingCircleShareUrlImple? = null
    private var marketingCircleAddShareNumImple: MarketingCircleAddShareNumImple? = null
    private var marketingCircleShareRecordImple: MarketingCircleShareRecordImple? = null
    private var marketingCircleRewardInfoImple: MarketingCircleRewardInfoImple? = null
    private var marketingCircleRewardImple: MarketingCircleRewardImple? = null

    /**
     * One Dialog field holds every bottom or centered sheet. showCommentDialog replaces it with a
     * new instance. The share, tips and reward dialogs reuse whatever instance it holds and swap
     * its content view, so only one of these sheets is shown at a time.
     */
    private var dialog1: Dialog? = null
    /**
     * Kept so the item click handler can dismiss the menu popup after acting on the choice.
     */
    private var mNormalPopup: QMUIPopup? = null


    private var communityEvaluateAdapter: CommunityEvaluateAdapter? = null
    private var marketingCircleGoodsAdapter: MarketingCircleGoodsAdapter? = null
    private var vpAdapter: MyViewPagerAdapter? = null
    /**
     * mRunnable sends one empty message to mHandler, which moves the banner one page on. The
     * runnable does not post itself again: the banner listener re-posts it when the pager starts
     * settling.
     */
    private var mRunnable: Runnable? = null
    private var mHandler: Handler? = null


    /**
     * -1 is the default when the intent has no "articleId" extra. Requests are still sent with
     * that value.
     */
    private var articleId: Long = -1//文章id
    private var customerId: String? = null
    private var shareUrl: String? = null
    /**
     * -1 means the comment dialog posts a new comment. Any other value is the id of the comment
     * being replied to.
     */
    private var commentId: Long = -1//评论id


    /**
     * Cleared by the first successful details response, so the banner is built once even if
     * refreshData loads the details again.
     */
    private var first: Boolean = true
    /**
     * Copied from the last details response and sent with a complaint. It stays null until the
     * details arrive.
     */
    private var title: String? = null
    /**
     * The share count from the latest share-record response, compared against the reward threshold
     * in the reward-info callback.
     */
    private var shareNum: Int = 0

    /**
     * Filled only by the comment-list response, which appends. refreshData clears both lists
     * before it requests again, so entries are not doubled.
     */
    private val evaluateList = mutableListOf<MarketingCircleEvaluateListModel.Data>()
    private val goodsList = mutableListOf<MarketingCircleDetailsModel.Data.OfGoodsInfo>()

    /**
     * Created when the activity is constructed, so it posts to the main thread's looper.
     * onComplete uses it to start the share-count request there.
     */
    private val handler: Handler = Handler()
    /**
     * Entries for the menu popup. The position tapped in the popup is passed to setTypeItem, so
     * the order of entries must match the cases there.
     */
    private val list_pays_tate = mutableListOf<String>()

    private var mImageUrl = ArrayList<String>()
    private var mImageTitle = ArrayList<String>()
    private var bannerUrl = ArrayList<String>()
    /**
     * One map per banner image with keys "mImageUrl", "bannerUrl", "mImageTitle" and "view", in
     * the form MyViewPagerAdapter is given. setBanner adds to it and never clears it.
     */
    private val data: ArrayList<Map<String, Any>> = ArrayList()
    override fun initView() {
        // Reads the intent, wires the click targets, hides the share button and share-tips icon,
        // builds the presenters, sets up the horizontal goods list, then requests the details and
        // the comment list. The two requests are sent one after the other without waiting, so
        // their callbacks may arrive in either order.
        articleId = intent.getLongExtra("articleId", -1)
        customerId = spUtils!!.getString("customerId")
        findViewById<ImageView>(R.id.community_details_iv_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.community_details_iv_menu).setOnClickListener(this)
        findViewById<ImageView>(R.id.community_details_iv_share_tips).setOnClickListener(this)
        findViewById<TextView>(R.id.community_details_tv_share).setOnClickListener(this)
        findViewById<TextView>(R.id.community_details_tv_comment).setOnClickListener(this)
        findViewById<TextView>(R.id.community_details_tv_praise).setOnClickListener(this)

        //隐藏分享相关
        findViewById<TextView>(R.id.community_details_tv_share).visibility = View.GONE
        findViewById<ImageView>(R.id.community_details_iv_share_tips).visibility = View.GONE
        // Made here so the share and tips dialogs have an instance before any comment dialog has
        // been opened.
        dialog1 = Dialog(this, R.style.ActionSheetDialogStyle)

        // Position 0 of the menu, which setTypeItem maps to the complaint dialog.
        list_pays_tate.add("投诉文章")
        marketingCircleDetailsImple = MarketingCircleDetailsImple(this, this)
        marketingCircleComplainImple = MarketingCircleComplainImple(this, this)
        marketingCircleEvaluateListImple = MarketingCircleEvaluateListImple(this, this)
        marketingCircleEvaluateUpdateImple = MarketingCircleEvaluateUpdateImple(this, this)
        marketingCircleEvaluateCommentImple = MarketingCircleEvaluateCommentImple(this, this)
        marketingCircleEvaluateReplyImple = MarketingCircleEvaluateReplyImple(this, this)
        marketingCirclePraiseImple = MarketingCirclePraiseImple(this, this)
        marketingCircleShareUrlImple = MarketingCircleShareUrlImple(this, this)
        marketingCircleAddShareNumImple = MarketingCircleAddShareNumImple(this, this)
        marketingCircleShareRecordImple = MarketingCircleShareRecordImple(this, this)
        marketingCircleRewardInfoImple = MarketingCircleRewardInfoImple(this, this)
        marketingCircleRewardImple = MarketingCircleRewardImple(this, this)

        marketingCircleGoodsAdapter = MarketingCircleGoodsAdapter(this, goodsList)

        val spaceMap: MutableMap<String, Int> = HashMap()
        // Gives each goods card 30 of right spacing, as read by RecyclerViewSpacesItemDecoration.
        spaceMap["right_decoration"] = 30
        findViewById<RecyclerView>(R.id.community_details_rv).addItemDecoration(RecyclerViewSpacesItemDecoration(spaceMap))
        findViewById<RecyclerView>(R.id.community_details_rv).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.community_details_rv).adapter = marketingCircleGoodsAdapter
        addListener()
        requestForDetails()
        requestForEvaluateList()
    }

    private fun addListener() {

        marketingCircleGoodsAdapter!!.setOnItemClickListener(object : MarketingCircleGoodsAdapter.OnItemClickListener {
            override fun onItemClick(view: View, i: Int) {
                // Opens the product page for the tapped goods with its goodsNo and shopId. The
                // index is read from goodsList, the same list the adapter shows.
                val goodsNo = goodsList[i].goodsNo
                val shopId = goodsList[i].shopId
                val intent = Intent(
                    this@CommunityDetailsActivity,
                    GoodsDetailsActivity::class.java
                )
                intent.putExtra("goodsNo", goodsNo)
                intent.putExtra("shopId", shopId)
                startActivity(intent)
            }
        })
    }

    /**
     * 复制链接
     */
    private fun copy() {
        val cmb = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies whatever shareUrl holds at the time. It stays null until the share-link response
        // arrives, and becomes "" if that response has no URL.
        cmb.text = shareUrl
        showToast("链接已复制")
    }

    private fun initAutoLoop() {
        mHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                // Moves one page forward from the current item and animates. Because the banner
                // starts at a large multiple of the page count, there are always pages to the
                // right, and the page number wraps in onPageSelected.
                val index = findViewById<ViewPager>(R.id.viewpager_top).currentItem + 1
                findViewById<ViewPager>(R.id.viewpager_top).setCurrentItem(index, true)
            }
        }
        mRunnable = Runnable {
            val msg = Message()
            mHandler!!.sendMessage(msg)
        }

        // The first move is scheduled 5 seconds after the banner is built.
        mHandler!!.postDelayed(mRunnable, 5000)
    }

    /**
     * 刷新所有数据
     */
    private fun refreshData() {
        // Both lists are cleared before re-requesting, because the details and list callbacks
        // append rather than replace. The banner is not rebuilt, since first is already false.
        evaluateList.clear()
        goodsList.clear()
        requestForDetails()
        requestForEvaluateList()
    }

    /**
     * 增加分享次数
     */
    private fun requestForAddShareNum() {
        // First step of the reward chain after a share completes. Its success callback requests
        // the share record.
        marketingCircleAddShareNumImple!!.marketingCircleAddShareNum(customerId, articleId)
    }

    /**
     * 执行投诉文章
     */
    private fun requestForComplain(marketingCircleComplainVo: MarketingCircleComplainVo) {
        marketingCircleComplainImple!!.marketingCircleComplain(marketingCircleComplainVo)
    }

    /**
     * 商圈详情
     */
    private fun requestForDetails() {
        marketingCircleDetailsImple!!.marketingCircleDetails(articleId)
    }

    /**
     * 执行评论
     */
    private fun requestForEvaluateComment(vo: MarketingCircleEvaluateCommentVo) {
        marketingCircleEvaluateCommentImple!!.marketingCircleEvaluateComment(vo)
    }

    /**
     * 评论列表
     */
    private fun requestForEvaluateList() {
        marketingCircleEvaluateListImple!!.marketingCircleEvaluateList(articleId)
    }

    /**
     * 回复评论
     */
    private fun requestForEvaluateReply(vo: MarketingCircleEvaluateReplyVo) {
        marketingCircleEvaluateReplyImple!!.marketingCircleEvaluateReply(vo)
    }

    /**
     * 评论列表刷新
     */
    private fun requestForEvaluateUpdate() {
        // Sends Constants.PROVIDER_ID rather than the article id. On success the callback reloads
        // the details and the comment list through refreshData.
        marketingCircleEvaluateUpdateImple!!.marketingCircleEvaluateUpdate(Constants.PROVIDER_ID)
    }

    /**
     * 执行点赞
     */
    private fun requestForPraise() {
        marketingCirclePraiseImple!!.marketingCirclePraise(articleId)
    }

    /**
     * 领取玩币
     */
    private fun requestForReward() {
        // The last step of the share chain. It is only reached when shareNum has reached the
        // threshold from the reward-info response.
        marketingCircleRewardImple!!.marketingCircleReward(customerId, articleId)
    }

    /**
     * 获取奖励信息
     */
    private fun requestForRewardInfo() {
        marketingCircleRewardInfoImple!!.marketingCircleRewardInfo(articleId)
    }

    /**
     * 获取分享记录
     */
    private fun requestForShareRecord() {
        marketingCircleShareRecordImple!!.marketingCircleShareRecord(customerId, articleId)
    }

    /**
     * 获取分享链接
     */
    private fun requestForShareUrl() {
        // Called at the end of every successful details response. Its callback stores shareUrl for
        // sharing and copying.
        val vo = MarketingCircleShareUrlVo()
        vo.articleId = articleId
        vo.providerId = Constants.PROVIDER_ID
        marketingCircleShareUrlImple!!.marketingCircleShareUrl(vo)
    }

    private fun setBanner() {
        // Builds one page map per image URL. The same ImageView instance is never reused across
        // maps, because each map gets a new one.
        for (i in mImageUrl.indices) {
            val map: MutableMap<String, Any> = HashMap()
            map["mImageUrl"] = mImageUrl[i]
            map["bannerUrl"] = ""
            map["mImageTitle"] = ""
            map["view"] = ImageView(this)
            data.add(map)
        }
        vpAdapter = MyViewPagerAdapter(this, data)
        findViewById<ViewPager>(R.id.viewpager_top).adapter = vpAdapter
        // Starts far from position 0 so the user can swipe left as well as right. With 3 images
        // the start is 3000, and 3000 % 3 = 0 shows the first image.
        findViewById<ViewPager>(R.id.viewpager_top).currentItem = data.size * 1000
        // Set by hand because setting the current item above happens before the page listener is
        // added, so onPageSelected does not label the first page.
        findViewById<TextView>(R.id.tv_count).text = "1/" + mImageUrl.size
        // Auto-paging only runs with two or more images. With one image, mHandler and mRunnable
        // stay null.
        if (mImageUrl.size > 1) {
            initAutoLoop()
        }
        findViewById<ViewPager>(R.id.viewpager_top).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Maps the virtual position back to an image index. With 3 images, position 3004
                // gives 3004 % 3 = 1 and shows "2/3".
                val i = position % data.size
                findViewById<TextView>(R.id.tv_count).text = (i + 1).toString() + "/" + mImageUrl.size
            }

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    // A user drag cancels the pending auto-advance. When the pager settles,
                    // whether after a drag or after the animated move from mHandler, a new advance
                    // is posted 5 seconds later, and that is what keeps the auto loop going. Both
                    // branches do nothing when mHandler is null, which is the case for a single
                    // image.
                    ViewPager.SCROLL_STATE_DRAGGING -> if (mHandler != null) {
                        mHandler!!.removeCallbacks(mRunnable)
                    }
                    ViewPager.SCROLL_STATE_SETTLING -> if (mHandler != null) {
                        mHandler!!.postDelayed(mRunnable, 5000)
                    }
                }
            }
        })
    }


    /**
     * 设置banner图
     */
    private fun setImages(data: MarketingCircleDetailsModel.Data) {
        // Collects up to ten image fields in order, skipping null or empty ones. The banner then
        // has between 0 and 10 pages.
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
        // With no images the whole banner block is hidden and no pager adapter is set.
        if (mImageUrl.isEmpty()) {
            findViewById<RelativeLayout>(R.id.community_details_rl_banner).visibility = View.GONE
        } else {
            setBanner()
        }
    }

    private fun setTypeItem(item: Int) {
        // Only index 0 is handled, matching the single entry added to list_pays_tate.
        if (item == 0) { //投诉文章
            showComplainDialog()
        }
    }

    /**
     * 分享到微信好友
     */
    private fun shareImageForWechat() {
        // Both share targets use the same web-page share of shareUrl. Only the platform differs.
        val wechat = ShareSDK.getPlatform(Wechat.NAME)
        shareUrl(wechat)
    }

    /**
     * 分享到朋友圈
     */
    private fun shareImageForWechatMoments() {
        val wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME)
        shareUrl(wechatMoments)
    }

    private fun shareUrl(platform: Platform) {
        val sp = Platform.ShareParams()
        sp.shareType = Platform.SHARE_WEBPAGE
        sp.url = shareUrl
        // Set before share so that onComplete, onCancel and onError on this activity receive the
        // result.
        platform.platformActionListener = this@CommunityDetailsActivity
        platform.share(sp)
    }

    /**
     * 弹框=评论
     */
    @SuppressLint("InflateParams")
    private fun showCommentDialog() {
        // Each opening starts in new-comment mode. Tapping a comment in the list switches to reply
        // mode.
        commentId = -1
        val wm = this.windowManager
        @Suppress("DEPRECATION") val width = wm.defaultDisplay.width
        @Suppress("DEPRECATION") val height = wm.defaultDisplay.height
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_community_comment, null)
        dialog1 = Dialog(this, R.style.ActionSheetDialogStyle)
        dialog1!!.setContentView(inflate)
        val window = dialog1!!.window
        window!!.setGravity(Gravity.BOTTOM)
        val lp = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Half the screen height plus 100 pixels. On a 1920-pixel-tall display the sheet is 1060
        // pixels high.
        lp.height = height / 2 + 100
        lp.x = 0
        lp.y = 0
        window.attributes = lp
        dialog1!!.show()

        val b = inflate.findViewById<EditText>(R.id.marketing_circle_comment_et_content)
        val tvSend = inflate.findViewById<TextView>(R.id.marketing_circle_comment_tv_send)
        val tvEmpty = inflate.findViewById<TextView>(R.id.marketing_circle_comment_tv_empty)
        val recyclerView = inflate.findViewById<RecyclerView>(R.id.marketing_circle_comment_rv)
        // Shows the empty label if the comment-list response has not added anything yet. It is not
        // updated while the dialog is open.
        if (evaluateList.isEmpty()) {
            tvEmpty.visibility = View.VISIBLE
        } else {
            tvEmpty.visibility = View.GONE
        }
        // A new adapter is built on each opening over the shared evaluateList, so the dialog shows
        // the list as it was last loaded.
        communityEvaluateAdapter = CommunityEvaluateAdapter(this, evaluateList)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = communityEvaluateAdapter
        communityEvaluateAdapter!!.setOnItemClickListener(object : CommunityEvaluateAdapter.OnItemClickListener {
            override fun onItemClick(view: View, i: Int) {
                // Selecting a comment stores its id for the send handler and puts the author's
                // name in the hint. Selecting another comment replaces both.
                commentId = evaluateList[i].commentId
                val name = evaluateList[i].username
                b.hint = "回复 $name"
            }
        })

        tvSend.setOnClickListener {
            // The dialog closes before the text is checked, so sending blank text closes it
            // without a request.
            dialog1!!.dismiss()
            val s = b.text.toString()
            val trim = s.trim()
            if (TextUtils.isEmpty(trim)) {
                return@setOnClickListener
            }
            // Trimmed text is encoded before both the comment and the reply request.
            val content = StringUtil.stringToUnicode(trim)
            //执行评论
            if (commentId == -1L) {
                val vo = MarketingCircleEvaluateCommentVo()
                vo.customerId = customerId
                vo.appId = Constants.APP_ID
                vo.articleId = articleId
                vo.content = content //Unicode编码
                requestForEvaluateComment(vo)
            } else {
                val vo = MarketingCircleEvaluateReplyVo()
                vo.commentId = commentId
                vo.customerId = customerId
                vo.appId = Constants.APP_ID
                vo.content = content
                requestForEvaluateReply(vo)
            }
            //清空
            b.setText("")
            b.hint = ""
            commentId = -1
        }
    }

    /**
     * 弹框=投诉文章
     */
    private fun showComplainDialog() {
        // Confirming sends a complaint built from provider id, app id, the stored title and
        // complainType "0". Cancelling only closes the dialog.
        CustomDialog.Builder(this)
            .setTitle("是否投诉该文章")
            .setNegativeButton("取消", object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, i: Int) {
                    di.dismiss()
                }
            })
            .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, i: Int) {
                    di.dismiss()
                    val vo = MarketingCircleComplainVo()
                    vo.providerId = Constants.PROVIDER_ID
                    vo.appId = Constants.APP_ID
                    vo.title = title
                    vo.complainType = "0"
                    requestForComplain(vo)
                }
            }).create().show()
    }

    private fun showMenuDialog() {
        val adapter = ArrayAdapter(
            this,
            R.layout.community_list_item, list_pays_tate
        )
        // A 100dp by 300dp list popup anchored to the menu icon, shown 5dp below it when placed
        // above. Tapping an item runs setTypeItem with its position and then closes the popup.
        mNormalPopup = QMUIPopups.listPopup(
            this,
            QMUIDisplayHelper.dp2px(this, 100),
            QMUIDisplayHelper.dp2px(
                this,
                300
            ),
            adapter,
            AdapterView.OnItemClickListener { parent, view, position, id ->
                setTypeItem(position)
                if (mNormalPopup != null) {
                    mNormalPopup!!.dismiss()
                }
            }
        ).animStyle(3).preferredDirection(0).shadow(true).offsetYIfTop(
            QMUIDisplayHelper.dp2px(this, 5)
        ).skinManager(QMUISkinManager.defaultInstance(this)).show(findViewById<ImageView>(R.id.community_details_iv_menu))
    }

    /**
     * 弹框=分享
     */
    @SuppressLint("InflateParams")
    private fun showShareDialog() {
        val wm = this.windowManager
        @Suppress("DEPRECATION") val width = wm.defaultDisplay.width
        @Suppress("DEPRECATION") val height = wm.defaultDisplay.height
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_share_community, null)
        val dialog_share_wx = inflate.findViewById<TextView>(R.id.dialog_share_wx)
        val dialog_share_pyq = inflate.findViewById<TextView>(R.id.dialog_share_pyq)
        val dialog_share_zfb = inflate.findViewById<TextView>(R.id.dialog_share_zfb)
        // Each option closes the shared dialog before acting. Two options share to a platform and
        // the third copies shareUrl to the clipboard.
        dialog_share_wx.setOnClickListener {
            dialog1!!.dismiss()
            shareImageForWechat()
        }
        dialog_share_pyq.setOnClickListener {
            dialog1!!.dismiss()
            shareImageForWechatMoments()
        }
        dialog_share_zfb.setOnClickListener {
            dialog1!!.dismiss()
            copy()
        }
        // Replaces the content of the current shared dialog and pins it full-width to the bottom
        // of the screen.
        dialog1!!.setContentView(inflate)
        val mWindow = dialog1!!.window
        mWindow!!.setGravity(Gravity.BOTTOM)
        val lp = mWindow.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.x = 0
        lp.y = 0
        mWindow.attributes = lp
        dialog1!!.show()
    }

    /**
     * 弹框=分享奖励
     */
    @SuppressLint("InflateParams")
    private fun showShareRewardDialog(message: String) {
        // Reuses the share-tips layout, overwriting its title, body and button text with the
        // reward message.
        val wm = this.windowManager
        @Suppress("DEPRECATION") val width = wm.defaultDisplay.width
        @Suppress("DEPRECATION") val height = wm.defaultDisplay.height
        val inflate =
            LayoutInflater.from(this).inflate(R.layout.dialog_community_details_share_tips, null)
        val confirm = inflate.findViewById<TextView>(R.id.dialog_community_details_share_tips_confirm)
        val title = inflate.findViewById<TextView>(R.id.dialog_community_details_share_tips_tv_title)
        val content =
            inflate.findViewById<TextView>(R.id.dialog_community_details_share_tips_tv_content)
        title.text = "分享奖励"
        content.text = message
        confirm.text = "知道了"
        confirm.setOnClickListener { dialog1!!.dismiss() }
        dialog1!!.setContentView(inflate)
        val mWindow = dialog1!!.window
        mWindow!!.setGravity(Gravity.CENTER)
        val lp = mWindow.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.x = 0
        lp.y = 0
        mWindow.attributes = lp
        dialog1!!.show()
    }

    /**
     * 弹框=分享说明
     */
    @SuppressLint("InflateParams")
    private fun showShareTipsDialog() {
        // Shows the share-tips layout with the text it has in the layout file, centered and
        // full-width.
        val wm = this.windowManager
        @Suppress("DEPRECATION") val width = wm.defaultDisplay.width
        @Suppress("DEPRECATION") val height = wm.defaultDisplay.height
        val inflate =
            LayoutInflater.from(this).inflate(R.layout.dialog_community_details_share_tips, null)
        dialog1!!.setContentView(inflate)
        val mWindow = dialog1!!.window
        mWindow!!.setGravity(Gravity.CENTER)
        val lp = mWindow.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.x = 0
        lp.y = 0
        mWindow.attributes = lp
        dialog1!!.show()
        inflate.findViewById<TextView>(R.id.dialog_community_details_share_tips_confirm).setOnClickListener { dialog1!!.dismiss() }
    }

    override fun getData(marketingCircleDetailsModel: MarketingCircleDetailsModel) {
        // On failure only a toast is shown. Title, body, counts and banner keep their previous
        // values.
        if ("0" != marketingCircleDetailsModel.code) {
            showToast(marketingCircleDetailsModel.message)
            return
        }
        val data = marketingCircleDetailsModel.data
        title = data.title
        // 只显示日期部分
        val time = try {
            // Keeps the part before the first space. For example, "A B" is shown as "A". If
            // splitting throws, the full value is shown instead.
            data.createDate.split(" ")[0]
        } catch (e: Exception) {
            data.createDate
        }
        findViewById<TextView>(R.id.community_details_tv_title).text = title
        // Loads the HTML body into a read-only RichEditor with small gray text on white.
        val re = RE.getInstance(findViewById<RichEditor>(R.id.community_details_tv_content))
        re.setHtml(data.content)
        re.setEditable(false)
        re.setTextSize(2)
        re.setTextColor(Color.GRAY)
        re.setTextBackgroundColor(Color.WHITE)
        findViewById<TextView>(R.id.community_details_tv_comment).text = data.commentNum.toString()
        findViewById<TextView>(R.id.community_details_tv_praise).text = data.praiseNum.toString()
        findViewById<TextView>(R.id.community_details_tv_time).text = time
        // The banner is built from the first successful response only. Later responses update text
        // and counts but not images.
        if (first) {
            first = false
            setImages(data)
        }
        val goodsInfoList = data.ofGoodsInfoList
        // Goods are appended, so without refreshData clearing goodsList a second response would
        // list them twice.
        if (goodsInfoList != null && goodsInfoList.isNotEmpty()) {
            goodsList.addAll(goodsInfoList)
            marketingCircleGoodsAdapter!!.notifyDataSetChanged()
        }
        // The share link is fetched only after the details succeed, so shareUrl stays null until
        // then.
        requestForShareUrl()
    }

    override fun onCancel(platform: Platform?, i: Int) {
        // Sharing callbacks may arrive off the UI thread, so toasts are sent to it with
        // runOnUiThread.
        runOnUiThread { showToast("取消分享") }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.community_details_iv_back -> this@CommunityDetailsActivity.finish()
            R.id.community_details_iv_menu -> showMenuDialog()
            R.id.community_details_tv_share -> showShareDialog()
            R.id.community_details_tv_comment -> showCommentDialog()
            R.id.community_details_tv_praise -> requestForPraise()
            R.id.community_details_iv_share_tips -> showShareTipsDialog()
        }
    }

    override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any>) {
        // Starts the reward chain on the main thread once a share completes. Cancelled or failed
        // shares only show a toast.
        handler.post { requestForAddShareNum() }
    }

    override fun onError(platform: Platform?, i: Int, throwable: Throwable) {
        runOnUiThread { showToast("分享失败") }
    }

    override fun onPause() {
        super.onPause()
        // Stops the pending auto-advance while paused. Both fields are null when the banner has
        // fewer than two images.
        if (mHandler != null && mRunnable != null) {
            mHandler!!.removeCallbacks(mRunnable)
        }
    }

    override fun onRequestFinish() {
        // Every presenter reports start and finish here, so the single loading view is shown and
        // hidden by all requests.
        loadingView!!.dismiss()
    }

    override fun onRequestStart() {
        loadingView!!.show()
    }

    override fun getData(marketingCircleComplainModel: MarketingCircleComplainModel) {
        if ("0" != marketingCircleComplainModel.code) {
            showToast(marketingCircleComplainModel.message)
            return
        }
        showToast("感谢反馈")
    }

    override fun getData(marketingCircleEvaluateListModel: MarketingCircleEvaluateListModel) {
        // A failed or empty comment list is ignored without a toast. Results are appended to
        // evaluateList and only show up the next time the comment dialog opens.
        if ("0" != marketingCircleEvaluateListModel.code) return
        if (marketingCircleEvaluateListModel.data.isNullOrEmpty()) {
            return
        }
        evaluateList.addAll(marketingCircleEvaluateListModel.data)
    }

    override fun getData(marketingCircleEvaluateCommentModel: MarketingCircleEvaluateCommentModel) {
        if ("0" != marketingCircleEvaluateCommentModel.code) {
            showToast(marketingCircleEvaluateCommentModel.message)
            return
        }
        // Success only shows a toast. The comment list and comment count are not reloaded here.
        showToast("评论提交成功")
    }

    override fun getData(marketingCircleEvaluateReplyModel: MarketingCircleEvaluateReplyModel) {
        if ("0" != marketingCircleEvaluateReplyModel.code) {
            showToast(marketingCircleEvaluateReplyModel.message)
            return
        }
        showToast("回复提交成功")
    }

    override fun getData(marketingCircleShareUrlShopModel: MarketingCircleShareUrlModel) {
        if ("0" != marketingCircleShareUrlShopModel.code) {
            showToast(marketingCircleShareUrlShopModel.message)
            return
        }
        // A missing URL is stored as "" instead of null.
        val data = marketingCircleShareUrlShopModel.data.shareUrl
        shareUrl = if (data != null) {
            data
        } else {
            ""
        }
    }

    override fun getData(marketingCirclePraiseModel: MarketingCirclePraiseModel) {
        // Only failure is reported. The praise count on screen is not changed here.
        if ("0" != marketingCirclePraiseModel.code)
            showToast(marketingCirclePraiseModel.message)
    }

    override fun getData(marketingCircleEvaluateUpdateModel: MarketingCircleEvaluateUpdateModel) {
        if ("0" != marketingCircleEvaluateUpdateModel.code) {
            showToast(marketingCircleEvaluateUpdateModel.message)
            return
        }
        refreshData()
    }

    override fun getData(marketingCircleShareRecordModel: MarketingCircleShareRecordModel) {
        if ("0" != marketingCircleShareRecordModel.code) {
            showToast(marketingCircleShareRecordModel.message)
            return
        }
        // Stores the latest count and asks for the reward threshold, which is compared in the
        // reward-info callback.
        shareNum = marketingCircleShareRecordModel.data.shareNum
        requestForRewardInfo()
    }

    override fun getData(marketingCircleAddShareNumModel: MarketingCircleAddShareNumModel) {
        if ("0" != marketingCircleAddShareNumModel.code) {
            showToast(marketingCircleAddShareNumModel.message)
            return
        }
        // Second step of the chain: once the count is added, the share record is fetched.
        requestForShareRecord()
    }

    override fun getData(marketingCircleRewardInfoModel: MarketingCircleRewardInfoModel) {
        if ("0" != marketingCircleRewardInfoModel.code) {
            showToast(marketingCircleRewardInfoModel.message)
            return
        }
        marketingCircleRewardInfoModel.data.shareGetNum
        //判断分享次数是否达到可奖次数
        if (shareNum >= marketingCircleRewardInfoModel.data.shareGetNum) {
            requestForReward()
        }
    }

    override fun getData(marketingCircleRewardModel: MarketingCircleRewardModel) {
        if ("0" != marketingCircleRewardModel.code) {
            showToast(marketingCircleRewardModel.message)
            return
        }
        // The amount read from the response is converted to Int and divided by 100.0 for display
        // in the reward dialog.
        val reward = StringUtil.getNum(marketingCircleRewardModel.data)
        // The reward arrives in hundredths; for example, 100 becomes 100 / 100.0 and is shown as
        // "获取1.0玩币".
        showShareRewardDialog("获取" + reward.toInt() / 100.0 + "玩币")
    }

    /**
     * Error strings passed here produce no toast or other change on screen.
     */
    override fun showError(error: String?) {
    }
}
