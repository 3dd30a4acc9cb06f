/*
 * Shows one goods item's detail page and leads from it to the cart, checkout, sharing and shop
 * opening. initView reads goodsNo, type and shopId from the intent and builds presenters that
 * report back through the overloaded getData callbacks. It then starts the info, review-count,
 * review-list and shop-URL requests. The goods-info response fills the price, stock and image
 * state and then fires the video and spec requests; the banner is built only after the video
 * response settles. A single Dialog, dialog1, is reused for the spec picker, the share poster and
 * the open-shop sheet, and specId == -1 means the whole goods rather than a spec is selected.
 */
package cn.melrirex.activity.goods

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import cn.melrirex.R
import cn.melrirex.activity.MainActivity
import cn.melrirex.activity.ShopActivity
import cn.melrirex.activity.account.LoginActivity
import cn.melrirex.activity.evaluate.EvaluateListActivity
import cn.melrirex.activity.setUpShop.SetUpShop3Activity
import cn.melrirex.adapter.DialogItemCDAdapter
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.adapter.goods.GoodsBannerAdapter
import cn.melrirex.base.BaseVideoActivity
import cn.melrirex.dialog.CustomDialog3
import cn.melrirex.http.BaseCallBack
import cn.melrirex.http.LogTools
import cn.melrirex.http.OkHttpManager
import cn.melrirex.model.app.video.VideoInfoModel
import cn.melrirex.model.app.video.VideoInfoVo
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.evaluate.EvaluateCountModel
import cn.melrirex.model.evaluate.EvaluateListModel
import cn.melrirex.model.goods.GoodsInfoModel
import cn.melrirex.model.goods.GoodsSpecByGoodsNoModel
import cn.melrirex.model.goods.GoodsVideoModel
import cn.melrirex.model.info.shop.ShopUrlFindModel
import cn.melrirex.model.order.OrderCreateByShopRequest
import cn.melrirex.model.order.OrderShippingFeeModel
import cn.melrirex.model.order.OrderShippingFeeRequest
import cn.melrirex.model.shopcar.AddGoodsToShopCarModel
import cn.melrirex.presenter.app.video.info.VideoInfoImple
import cn.melrirex.presenter.app.video.info.VideoInfoListener
import cn.melrirex.presenter.evaluate.evaluateCount.EvaluateCountImple
import cn.melrirex.presenter.evaluate.evaluateCount.EvaluateCountListener
import cn.melrirex.presenter.evaluate.evaluateList.EvaluateListImple
import cn.melrirex.presenter.evaluate.evaluateList.EvaluateListListener
import cn.melrirex.presenter.goods.info.GoodsInfoImple
import cn.melrirex.presenter.goods.info.GoodsInfoListener
import cn.melrirex.presenter.goods.specByGoodsNo.GoodsSpecByGoodsNoImple
import cn.melrirex.presenter.goods.specByGoodsNo.GoodsSpecByGoodsNoListener
import cn.melrirex.presenter.goods.video.GoodsVideoImple
import cn.melrirex.presenter.goods.video.GoodsVideoListener
import cn.melrirex.presenter.implpresenter.info.shop.ShopUrlFindImple
import cn.melrirex.presenter.implview.info.shop.ShopUrlFindListener
import cn.melrirex.presenter.order.orderShippingFee.OrderShippingFeeImple
import cn.melrirex.presenter.order.orderShippingFee.OrderShippingFeeListener
import cn.melrirex.presenter.shopCar.add.AddGoodsToShopCarImple
import cn.melrirex.presenter.shopCar.add.AddGoodsToShopCarListener
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants
import cn.melrirex.util.ConvertUtil
import cn.melrirex.util.OpenActManager
import cn.melrirex.view.IdeaScrollView
import cn.melrirex.view.NumControllerView

import com.bumptech.glide.Glide
import com.dueeeke.videocontroller.StandardVideoController
import com.dueeeke.videocontroller.component.CompleteView
import com.dueeeke.videocontroller.component.ErrorView
import com.dueeeke.videocontroller.component.GestureView
import com.dueeeke.videocontroller.component.PrepareView
import com.dueeeke.videocontroller.component.TitleView
import com.dueeeke.videocontroller.component.VodControlView
import com.dueeeke.videoplayer.player.AbstractPlayer
import com.dueeeke.videoplayer.player.VideoView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_goods_details.*

import okhttp3.Call

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.json.JSONTokener

class GoodsDetailsActivity : BaseVideoActivity<VideoView<AbstractPlayer>>(), View.OnClickListener, GoodsInfoListener,
        EvaluateListListener, EvaluateCountListener, AddGoodsToShopCarListener,
        GoodsSpecByGoodsNoListener, OrderShippingFeeListener, ShopUrlFindListener,
        PlatformActionListener, GoodsVideoListener, VideoInfoListener {

    /**
     * Main-looper handler that setImg uses to hand bitmaps decoded on worker threads back to the
     * UI thread.
     */
    private var imgHandler: Handler? = null
    /**
     * Play URL and cover of the top banner video; filled only when the top-video request succeeds
     * with a non-empty play list.
     */
    private var topVideoUrl: String?=null
    private var topCoverUrl: String?=null
    private var goodsInfoImple: GoodsInfoImple? = null
    private var evaluateCountImple: EvaluateCountImple? = null
    /**
     * Review count from the count response; onClick ignores taps on the review row while it is 0
     * or less.
     */
    private var assessCount: Int = 0
    /**
     * One dialog shared by the spec picker, the share poster and the open-shop sheet. Each show
     * method replaces its content view, so the cancel ids of these layouts all dismiss this same
     * dialog.
     */
    private var dialog1: Dialog? = null
    /**
     * "Y" turns on member pricing; the goods-info handler stores "" when the server sends null.
     */
    private var isOpenMerchantPrice: String? = null
    private var isForceFree: String? = null
    private var merchantPrice: Double? = null
    /**
     * goodsDiscount minus merchantPrice, the saving shown in the open-shop text and sheet.
     */
    private var merchantCouponAmount: Double? = null
    /**
     * Rebound to the new layout each time showSpecDialog inflates the picker; the spec item
     * listener writes into it with !!.
     */
    private var tvMoney: TextView? = null
    /**
     * Index of the last tapped spec row, copied into every row map the spec and default builders
     * create.
     */
    private var position: Int = 0
    private var addGoodsToShopCarImple: AddGoodsToShopCarImple? = null
    /**
     * Quantity taken from the number controller when the picker's confirm button is pressed;
     * starts at 1.
     */
    private var goodsNum: Int = 1
    private var shopId: String? = null
    private var pension: Long? = null
    /**
     * Member price of the selected spec, used instead of merchantPrice while specId is not -1.
     */
    private var merchantPriceSpec: Double? = null
    private var dots: Array<ImageView?>? = null
    private var mRunnable: Runnable? = null
    private var mHandler: Handler? = null
    private var vpAdapter: GoodsBannerAdapter? = null
    /**
     * Lower and upper bounds handed to the number controller; maxValue is recomputed from stock
     * each time the picker opens.
     */
    private var minValue: Int = 1
    private var maxValue: Int = 1
    private var evaluateListImple: EvaluateListImple? = null
    /**
     * Rows of the spec picker, shared by reference with dialogItemCDAdapter. Each row maps specId,
     * specName, goodsSpecDiscount, merchantPrice, goodsSpecAmount, specStock and position, and the
     * casts in the item listener depend on these value types.
     */
    private var specList: MutableList<MutableMap<String, Any>> = ArrayList()
    /**
     * Non-null and non-zero means the goods is in a full-reduction activity; see isFullReduce.
     */
    private var fullReduceId: Long? = null
    /**
     * Sent as a string in the order request; -1 until the info response arrives.
     */
    private var goodsTypeId: Long = -1
    /**
     * Whole-goods display price: the server's discount plus disAmount.
     */
    private var goodsDiscount: Double? = null
    private var goodsAmount: Double? = null
    /**
     * Stock of the selected spec; -1 until a spec is chosen.
     */
    private var goodsSpecStock: Int = -1
    private var specDiscount: Double? = null
    private var dialogItemCDAdapter: DialogItemCDAdapter? = null
    /**
     * -1 means no real spec is selected, so prices, stock and order fields fall back to the
     * whole-goods values. The spec response replaces it with the first spec's id when the goods
     * has specs.
     */
    private var specId: Long = -1
    private var specName: String = ""
    /**
     * Main image, then img1 to img4 in that order, skipping empty ones; addBanner turns these URLs
     * into banner entries.
     */
    private var mImageUrl: ArrayList<String>? = null
    private var orderShippingFeeImple: OrderShippingFeeImple? = null
    /**
     * Reused request list; requestForShippingFee clears it first, so only one entry is ever sent.
     */
    private var shippingFeeList: MutableList<OrderShippingFeeRequest>? = null
    private var shippingFee: Double? = null
    private var goodsSpecAmount: Double? = null
    private var pensionAmount: Double? = null
    private var goodsSpecByGoodsNoImple: GoodsSpecByGoodsNoImple? = null
    private var goodsNo: String? = null
    private var goodsName: String? = null
    private var goodsDescribe: String? = null
    private var goodsImg: String? = null
    /**
     * Fee for shopId taken from the shipping-fee response; buy() copies it into the order request.
     */
    private var orderShippingFee: Double? = null
    private var goodsUrl: String? = null
    private var shopUrlFindImple: ShopUrlFindImple? = null
    private var goodsType: String? = null
    private var tvMerPrice: TextView? = null
    private var dialog_cd_ncv: NumControllerView? = null
    private var tvNum: TextView? = null
    /**
     * Poster layout of the share dialog. Saving and sharing render this view to a bitmap, so the
     * share dialog must have been shown first.
     */
    private var llPic: LinearLayout? = null
    /**
     * The user's own shop id; CommUtil.isMer uses it to decide member pricing and to hide the
     * open-shop row.
     */
    private var openShopId: String? = null
    private var goodsStock: Int = -1
    /**
     * Which button opened the spec picker: param, buy or car. The picker's confirm button branches
     * on it, and the picker's button label follows it.
     */
    private var selectType: String? = null
    private var param = "param"
    private var buy = "buy"
    private var car = "car"
    private var goodsVideoImple: GoodsVideoImple? = null
    private var videoInfoImple:VideoInfoImple?=null
    private var currentIndex: Int = 0
    /**
     * Banner entries built by addBanner and requestForTopVideoInfo. The same list is handed to
     * GoodsBannerAdapter, so changes appear after notifyDataSetChanged.
     */
    private val bannerData = ArrayList<MutableMap<String, Any>>()
    private val lastValue = -1
    private val backShop = "0"
    /**
     * Presenter hooks: the loading view is shown when a request starts and dismissed when it
     * finishes, and an error string becomes a toast.
     */
    override fun onRequestStart() {
        loadingView.show()
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun showError(error: String) {
        showToast(error)
    }

    /**
     * Registers for EventBus events, paired with the unregister in onDestroy. It sizes the banner,
     * sets up the fading header and section tabs, reads the intent extras, builds presenters and
     * adapters, and starts the first four requests.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        val screenWidth = windowManager.defaultDisplay.width
        // Square box as wide as the screen, so the banner is as tall as the screen is wide; a 1080
        // px screen gives a 1080 x 1080 box before the 32 px side margins.
        val rlLl = RelativeLayout.LayoutParams(screenWidth, screenWidth)
        rlLl.width = screenWidth
        rlLl.marginStart = 32
        rlLl.marginEnd = 32
        goods_details_rl_vp.layoutParams = rlLl
        val rect = Rect()
        val window = window
        window.decorView.getWindowVisibleDisplayFrame(rect)
        // Scroll offsets where the section tabs switch. The goods section starts at 0, and the
        // details section starts at the natural height of `one` minus the header height.
        val list = ArrayList<Int>()
        list.add(0)
        list.add(getMeasureHeight(one) - getMeasureHeight(headerParent))
        ideaScrollView.setArrayDistance(list)
        ideaScrollView.setOnScrollChangedColorListener(object : IdeaScrollView.OnScrollChangedColorListener {
            // Maps scroll progress to a white background behind the header and back button. p is
            // clamped to 1 above 0.9, so 0.5 gives alpha 127 and 0.95 gives alpha 255.
            override fun onChanged(percentage: Float) {
                val p = if (percentage > 0.9f) {
                    1f
                } else {
                    percentage
                }
                val alphaColor = getAlphaColor(p)
                header.setBackgroundDrawable(ColorDrawable(alphaColor))
                goods_details_iv_back.setBackgroundDrawable(ColorDrawable(alphaColor))
            }

            override fun onChangedFirstColor(percentage: Float) {}

            override fun onChangedSecondColor(percentage: Float) {}
        })

        ideaScrollView.setOnSelectedIndicateChangedListener(object : IdeaScrollView.OnSelectedIndicateChangedListener {
            // Keeps the tab highlight in line with the section the scroll view reports.
            override fun onSelectedChanged(position: Int) {
                changeState(position)
                isNeedScrollTo = true
            }
        })

        imgHandler = Handler(Looper.getMainLooper())
        dialog1 = Dialog(this, R.style.ActionSheetDialogStyle)
        goodsNo = intent.getStringExtra("goodsNo")
        goodsType = intent.getStringExtra("type")
        shopId = intent.getStringExtra("shopId")
        openShopId = spUtils.getString("openShopId")
        shippingFeeList = ArrayList()
        // The pension line shows only when CommUtil.isPension() is true.
        goods_details_tv_pension.visibility = if (CommUtil.isPension()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The adapter holds specList itself, so clearing and refilling the list in the spec
        // response is what changes the picker rows.
        dialogItemCDAdapter = DialogItemCDAdapter(this, specList)
        // Each presenter gets this activity as both context and listener; its result comes back
        // through the matching getData overload.
        goodsInfoImple = GoodsInfoImple(this, this)
        evaluateCountImple = EvaluateCountImple(this, this)
        orderShippingFeeImple = OrderShippingFeeImple(this, this)
        goodsSpecByGoodsNoImple = GoodsSpecByGoodsNoImple(this, this)
        addGoodsToShopCarImple = AddGoodsToShopCarImple(this, this)
        evaluateListImple = EvaluateListImple(this, this)
        shopUrlFindImple = ShopUrlFindImple(this, this)
        goodsVideoImple = GoodsVideoImple(this, this)
        videoInfoImple=VideoInfoImple(this,this)
        // The adapter holds bannerData but is not attached to the ViewPager2 until setBanner runs.
        vpAdapter = GoodsBannerAdapter(this, bannerData)
        goods_details_iv_back.setOnClickListener(this)
        goods_details_title_ll_goods.setOnClickListener(this)
        goods_details_title_ll_details.setOnClickListener(this)
        goods_details_iv_shop_car.setOnClickListener(this)
        goods_details_iv_share.setOnClickListener(this)
        goods_details_tv_spec.setOnClickListener(this)
        goods_details_addst.setOnClickListener(this)
        goods_details_buy.setOnClickListener(this)
        goods_details_rl_evaluate.setOnClickListener(this)
        goods_details_rl_open_shop.setOnClickListener(this)
        goods_details_tv_shop.setOnClickListener(this)

        mImageUrl = ArrayList()
        // The spec row listener is set up front. The adapter is attached to a list only inside
        // showSpecDialog, so a row can only be tapped once the picker's views exist.
        addListener()
        // At this point shopId is still the intent value, so requestForShopUrl uses it even though
        // the info response may later replace shopId.
        requestForGoodsInfo()
        requestForEvaluateCount()
        requestForEvaluateList()
        requestForShopUrl()
    }

    /**
     * True when the goods belongs to a full-reduction activity. The picker then blocks raising the
     * quantity, and the goods-info handler does not reveal the cart button.
     */
    private fun isFullReduce(): Boolean {
        return fullReduceId != null && fullReduceId != 0L
    }

    private fun addListener() {
        // On a row tap, copies that row's spec fields into the selection state, caps the quantity
        // control at its stock (0 stock still allows 1) and updates the picker's price texts.
        // tvMoney, tvMerPrice and dialog_cd_ncv come from showSpecDialog. The casts rely on the
        // value types written by getData(GoodsSpecByGoodsNoModel) and setDefaultData.
        dialogItemCDAdapter!!.setOnItemClickListener(object : DialogItemCDAdapter.OnItemClickListener {
            override fun onItemClick(view: View, pos: Int) {
                specId = specList[pos]["specId"] as Long
                specName = specList[pos]["specName"] as String
                specDiscount = specList[pos]["goodsSpecDiscount"] as Double
                merchantPriceSpec = specList[pos]["merchantPrice"] as Double
                goodsSpecAmount = specList[pos]["goodsSpecAmount"] as Double
                goodsSpecStock = specList[pos]["specStock"] as Int
                dialog_cd_ncv!!.maxValue = if (goodsSpecStock == 0) {
                    1
                } else {
                    goodsSpecStock
                }
                position = pos
                tvMoney!!.text =
                        if (specId == -1L)
                            CommUtil.getCurrencyFormt(goodsDiscount.toString())+"元"
                        else CommUtil.getCurrencyFormt(specDiscount.toString())+"元"
                tvMerPrice!!.text =
                        if (specId == -1L)
                            CommUtil.getCurrencyFormt(merchantPrice.toString())+"元"
                        else
                            CommUtil.getCurrencyFormt(merchantPriceSpec.toString())+"元"
                // getData(GoodsSpecByGoodsNoModel) clears specList before appending, so rows do
                // not double. Because specId is no longer -1 after a real row is picked,
                // the reload does not overwrite the choice.
                requestForGoodsSpec()
            }
        })
    }

    override fun getResourceId(): Int {
        return R.layout.activity_goods_details
    }

    override fun isSwipeBackEnabled(): Boolean {
        return true
    }

    /**
     * Handles clicks from the page and from whichever layout dialog1 currently holds. The dialog
     * buttons register this activity as their listener when their layout is inflated.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.goods_details_iv_back -> finish()
            R.id.goods_details_iv_share -> showShareGoodsDialog()
            R.id.goods_details_tv_shop -> shop()
            R.id.goods_details_iv_shop_car -> shopCar()
            R.id.goods_details_title_ll_goods -> setItem(0)
            R.id.goods_details_title_ll_details -> setItem(1)
            R.id.goods_details_tv_spec -> {
                selectType = param
                showSpecDialog()
            }
            R.id.goods_details_rl_evaluate -> {
                // The review list is opened only once at least one review has been counted.
                if (assessCount <= 0) {
                    return
                }
                val intent = Intent(this, EvaluateListActivity::class.java)
                intent.putExtra("goodsNo", goodsNo)
                startActivity(intent)
            }
            R.id.goods_details_buy -> {
                selectType = buy
                showSpecDialog()
            }
            R.id.goods_details_addst -> {
                selectType = car
                showSpecDialog()
            }
            R.id.dialog_cd_iv_cancel -> dialog1!!.dismiss()
            // Confirm button of the spec picker. The dialog closes only when a real spec is
            // selected; with the default row it stays open. The quantity is read before branching,
            // so both the shipping-fee request and the cart map use it.
            R.id.dialog_cd_tv_addst -> {
                if (specId != -1L) {
                    dialog1!!.dismiss()
                }
                goodsNum = dialog_cd_ncv!!.value
                if (selectType == param) {
                    // For param only the page changes: the price shows the spec discount (or the
                    // goods discount with specId -1) with its currency suffix, and the label shows
                    // the spec name.
                    goods_details_tv_discount.text = "${CommUtil.getCurrencyFormt((if (specId == -1L) goodsDiscount else specDiscount).toString())}元"
                    goods_details_tv_spec.text = "已选择：$specName"
                } else if (selectType == buy) {
                    // Buying first asks for the shipping fee; buy() runs from that response's
                    // callback.
                    requestForShippingFee()
                } else if (selectType == car) {
                    addShopCar()
                }
            }
            R.id.dialog_goods_share_iv_cancel -> dialog1!!.dismiss()
            // The open-shop row is visible only with member pricing on and a non-member user, as
            // set in the goods-info handler.
            R.id.goods_details_rl_open_shop -> {
                showOpenShopDialog()
            }
            R.id.dialog_goods_share_iv_pyq -> {
                shareImageForWechatMoments()
            }
            R.id.dialog_goods_share_iv_wx -> {
                shareImageForWechat()
            }
            // Saving writes to external storage, so permissions are requested first and the save
            // runs in the grant callback.
            R.id.dialog_goods_share_iv_save -> {
                requestStoragePermissions()
            }
        }
    }

    /**
     * Sends the current selection to the cart. A user who is not logged in is sent to the login
     * screen, and zero stock for the selected item stops with a toast. Spec prices are used when
     * specId is set, otherwise the whole-goods ones. A !! on a still-null field throws, and the
     * catch reopens the spec picker instead of sending.
     */
    private fun addShopCar() {
        if (!CommUtil.isLogin(spUtils.getString("customerId"))) {
            OpenActManager.get().goActivity(this, LoginActivity::class.java)
            return
        }
        // Stock of the selected spec or, with specId -1, of the whole goods; the initial -1 is not
        // 0, so it passes this check.
        val currentStock = if (specId == -1L) {
            goodsStock
        } else {
            goodsSpecStock
        }
        if (currentStock == 0) {
            showToast("商品库存不足")
            return
        }
        val customerId = spUtils.getString("customerId")
        try {
            goodsNum = dialog_cd_ncv!!.value
            val map = HashMap<String, Any>()
            if (specId != -1L) {
                map["goodsSpecId"] = specId
                map["goodsSpecName"] = specName
                map["goodsAmount"] = goodsSpecAmount!!
                map["goodsDiscount"] = specDiscount!!
                map["merchantPrice"] = merchantPriceSpec!!
                // integral is the discount truncated toward zero, so 12.9 gives 12.
                map["integral"] = specDiscount!!.toInt()
            } else {
                map["goodsAmount"] = goodsAmount!!
                map["goodsDiscount"] = goodsDiscount!!
                map["merchantPrice"] = merchantPrice!!
                map["integral"] = goodsDiscount!!.toInt()
            }
            map["customerId"] = customerId
            map["goodsImg"] = goodsImg!!
            map["goodsName"] = goodsName!!
            map["isOpenMerchantPrice"] = isOpenMerchantPrice!!
            map["goodsNo"] = goodsNo!!
            map["goodsNum"] = goodsNum
            map["shopId"] = shopId!!
            map["pension"] = pension!!
            requestForAddGoodsToShopCar(map)
        } catch (e: Exception) {
            showSpecDialog()
        }

    }

    /**
     * Builds a one-shop, one-item order and opens ConfirmOrderActivity with it. It uses the same
     * zero-stock check and spec/whole-goods split as addShopCar, and a null required field throws
     * so the catch reopens the picker. It is called from the shipping-fee callback, so
     * orderShippingFee holds this shop's fee, or the earlier value if parsing failed.
     */
    private fun buy() {
        try {
            val currentStock = if (specId == -1L) {
                goodsStock
            } else {
                goodsSpecStock
            }
            if (currentStock == 0) {
                showToast("商品库存不足")
                return
            }
            val orderGoodsList = OrderCreateByShopRequest.OrderGoodsListBean()
            orderGoodsList.goodsAmount = goodsAmount!!
            orderGoodsList.goodsImage = goodsImg!!
            orderGoodsList.goodsTypeId = goodsTypeId.toString()
            orderGoodsList.goodsName = goodsName!!
            orderGoodsList.goodsNo = goodsNo!!
            orderGoodsList.goodsNum = goodsNum
            orderGoodsList.isOpenMerchantPrice = isOpenMerchantPrice
            // Passed through as read from goods info, which may be null.
            orderGoodsList.fullReduceId = fullReduceId
            if (specId != -1L) {
                orderGoodsList.goodsSpecId = specId
                orderGoodsList.goodsAmount = goodsSpecAmount!!
                orderGoodsList.integral = specDiscount!!.toInt()
                orderGoodsList.goodsDiscount = specDiscount!!
                orderGoodsList.merchantPrice = merchantPriceSpec
            } else {
                // The order request uses 0 for "no spec", whereas this page uses -1.
                orderGoodsList.goodsSpecId = 0
                orderGoodsList.integral = goodsDiscount!!.toInt()
                orderGoodsList.goodsDiscount = goodsDiscount!!
                orderGoodsList.merchantPrice = merchantPrice
            }

            // With no spec chosen, specName keeps its initial empty value.
            orderGoodsList.goodsSpecName = specName
            orderGoodsList.pensionAmount = pensionAmount!!
            orderGoodsList.pension = pension!!
            val list = ArrayList<OrderCreateByShopRequest.OrderGoodsListBean>()
            list.add(orderGoodsList)
            val request = OrderCreateByShopRequest()
            request.orderGoodsList = list
            request.shippingFee = orderShippingFee
            request.shopId = shopId
            val orderByShopList = ArrayList<OrderCreateByShopRequest>()
            orderByShopList.add(request)
            val intent = Intent(this, ConfirmOrderActivity::class.java)
            // The unit price is the member price only when CommUtil.isMer accepts the user's shop
            // id and the goods has member pricing "Y"; otherwise it is the discount price.
            val money = if (specId == -1L) {
                if (CommUtil.isMer(openShopId) && isOpenMerchantPrice.equals("Y")) {
                    //如果MERCHANT开关开启，且当前用户是店铺会员
                    merchantPrice!!
                } else {
                    goodsDiscount!!
                }
            } else {
                if (CommUtil.isMer(openShopId) && isOpenMerchantPrice.equals("Y")) {
                    //如果MERCHANT开关开启，且当前用户是店铺会员
                    merchantPriceSpec!!
                } else {
                    specDiscount!!
                }
            }
            // The total passed on is unit price times quantity, so 12.5 x 3 = 37.5. The shipping
            // fee is not added here; it travels in orderByShopList.
            intent.putExtra("money", money * (goodsNum).toDouble())
            intent.putExtra("source", Constants.PAYSOURCE_PRODUCT)
            intent.putExtra("shopId", shopId)
            intent.putExtra("fullReduceId", fullReduceId)
            intent.putExtra("orderByShopList", orderByShopList)
            startActivity(intent)
        } catch (e: Exception) {
            showSpecDialog()
        }

    }

    /**
     * Handles the goods video response. A top video becomes the first banner entry via
     * requestForTopVideoInfo, which builds the banner itself; in every other case setBanner runs
     * here, so the banner is built once per response. The details video is handled separately.
     */
    override fun getData(goodsVideoModel: GoodsVideoModel) {
        if ("0" != goodsVideoModel.code) {
            setBanner()
            return
        }
        val data = goodsVideoModel.data

        if(data==null){
            setBanner()
            return
        }

        if (!TextUtils.isEmpty(data.topVideo)) {
            requestForTopVideoInfo(data.topVideo)
        }else{
            setBanner()
        }


        if (TextUtils.isEmpty(data.detailsVideo)) {
            return
        } else {
            goods_details_rl_video.visibility = View.VISIBLE
            // videoType "0" means detailsVideo is a video id played by the embedded player; any
            // other value treats it as a URL for the WebView.
            if ("0" == data.videoType) {
                goods_details_player!!.visibility = View.VISIBLE
                requestForVideoInfo(data.detailsVideo)
            } else {
                goods_details_webview.visibility = View.VISIBLE
                loadView(data.detailsVideo)
            }
        }

    }

    /**
     * 加载链接内容
     * @param urlStr
     */
    private fun loadView(urlStr: String) {
        // Settings for the details WebView: DOM storage and JavaScript on, loads bypass the cache,
        // file access allowed and zoom off. The URL is loaded after the settings are applied.
        val webSettings = goods_details_webview!!.settings
        webSettings.domStorageEnabled = true
        webSettings.javaScriptEnabled = true //支持js
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE//	不使用缓存
        webSettings.allowFileAccess = true
        webSettings.setAppCacheEnabled(true)
        webSettings.setSupportZoom(false)
        webSettings.builtInZoomControls = false
        goods_details_webview!!.loadUrl(urlStr)
    }

    /**
     * Details-video info response. It plays the first play-list entry with the video's cover,
     * while a non-"0" code or an empty list leaves the player without a URL. The !! on data, the
     * list, videoBase or the URLs throws if the server omits them.
     */
    override fun getData(videoInfoModel: VideoInfoModel) {
        if ("0" != videoInfoModel.code) {
            return
        }
        val data = videoInfoModel.data!!
        val playInfoList = data.playInfoList
        if (playInfoList!!.isEmpty()) {
            return
        }
        val url = playInfoList[0]!!.playURL
        val coverURL = data.videoBase!!.coverURL
        initVideoView(url!!, coverURL!!)//设置视频信息并播放
    }

    /**
     * Attaches a standard controller to the details player with prepare (cover), complete, error,
     * title, on-demand bar and gesture components. It then sets the URL and puts the prepare view
     * in its click-to-start state. An empty URL returns before the player is looked up.
     */
    private fun initVideoView(videoUrl: String, coverURL: String) {
        if (TextUtils.isEmpty(videoUrl)) return

        player = findViewById(R.id.goods_details_player)
        //创建控制器
        val controller = StandardVideoController(this)
        controller.setEnableOrientation(true)
        val prepareView = PrepareView(this)//封面播放前控制器
        // The cover image goes into the prepare view's thumb, so it shows before playback starts.
        prepareView.findViewById<ImageView>(R.id.thumb).let {
            Glide.with(this).load(coverURL).into(it)//设置封面
        }
        controller.addControlComponent(prepareView)
        val completeView = CompleteView(this)//自动完成播放界面
        controller.addControlComponent(completeView)
        val errorView = ErrorView(this)//错误界面
        controller.addControlComponent(errorView)
        val titleView = TitleView(this)//标题栏
        controller.addControlComponent(titleView)
        controller.addControlComponent(VodControlView(this))//点播控制条
        controller.addControlComponent(GestureView(this))//滑动控制视图
        controller.setCanChangePosition(true)
        //根据视频资源共需调整显示的标题
        titleView.setTitle("title")

        player.setVideoController(controller)//设置控制器
        player.setUrl(videoUrl)//设置视频地址
        prepareView.setClickStart()
    }


    /**
     * Cart response: a non-"0" code shows the server message, and the success toast appears only
     * when data is true.
     */
    override fun getData(addGoodsToShopCarModel: AddGoodsToShopCarModel) {
        if ("0" != addGoodsToShopCarModel.code) {
            showToast(addGoodsToShopCarModel.message)
            return
        }
        if (addGoodsToShopCarModel.data) {
            showToast("加入购物车成功！")
        }
    }

    /**
     * Goods info response: a non-"0" code shows the message and closes the page. Otherwise it
     * copies price, stock and flag fields into state, fills the page, builds image entries, then
     * fires the video and spec requests inside the try. An exception before those calls stops both
     * requests, and with them the banner.
     */
    override fun getData(goodsInfoModel: GoodsInfoModel) {
        if ("0" != goodsInfoModel.code) {
            showToast(goodsInfoModel.message)
            finish()
            return
        }
        shopId = goodsInfoModel.data.shopId
        fullReduceId = goodsInfoModel.data.fullReduceId
        goodsTypeId = goodsInfoModel.data.goodsTypeId
        goodsName = goodsInfoModel.data.goodsName
        goodsDescribe = goodsInfoModel.data.goodsDescribe
        val disAmount = goodsInfoModel.data.disAmount
        // The displayed discount includes disAmount, so 10.0 + 2.0 gives 12.0; spec rows add their
        // own disAmount the same way.
        goodsDiscount = goodsInfoModel.data.goodsDiscount + disAmount
        goodsImg = goodsInfoModel.data.goodsImg
        goodsAmount = goodsInfoModel.data.goodsAmount
        pensionAmount = goodsInfoModel.data.pensionAmount
        pension = goodsInfoModel.data.pension.toLong()
        goodsStock = goodsInfoModel.data.goodsStock
        shippingFee = goodsInfoModel.data.shippingFee
        isOpenMerchantPrice = goodsInfoModel.data.isOpenMerchantPrice ?: ""
        merchantPrice = goodsInfoModel.data.merchantPrice
        // The cart button is only revealed for goods outside a full-reduction activity.
        if (fullReduceId == null || fullReduceId == 0L) {
            goods_details_addst.visibility = View.VISIBLE
        }

        try {
            // The struck-through original price is hidden when it equals the discount price.
            if (goodsAmount == goodsDiscount) {
                goods_details_tv_amount.visibility = View.GONE
            } else {
                goods_details_tv_amount.visibility = View.VISIBLE
            }
            goods_details_tv_name.text = goodsName
            // Exactly 0.0 shows the free-shipping text; any other value, including null, goes
            // through the currency format.
            goods_details_tv_shippingFee.text = if (shippingFee == 0.0) {
                "免运费"
            } else {
                "运费：${CommUtil.getCurrencyFormt(shippingFee.toString())}元"
            }
            goods_details_tv_describe.text = goodsInfoModel.data.goodsDescribe
            goods_details_tv_discount.text = "${CommUtil.getCurrencyFormt(goodsDiscount.toString())}元"
            goods_details_tv_amount.text = "${CommUtil.getCurrencyFormt(goodsAmount.toString())}元"
            goods_details_tv_amount.paint.flags = goods_details_tv_amount.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            goods_details_tv_stock.text = "库存：$goodsStock"
            // Member pricing shows the member price and the open-shop saving, so a discount of
            // 12.0 and a member price of 9.5 give 2.5.
            if (!isOpenMerchantPrice.isNullOrEmpty() && isOpenMerchantPrice == "Y") {
                merchantCouponAmount = (goodsDiscount!! - merchantPrice!!)
                goods_details_tv_mer_price.visibility = View.VISIBLE
                goods_details_tv_mer.visibility = View.VISIBLE
                goods_details_rl_open_shop.visibility = View.VISIBLE
                goods_details_tv_mer_price.text = "${CommUtil.getCurrencyFormt(merchantPrice!!.toString())}元"
                goods_details_tv_open_shop.text = "立即开店，额外省${CommUtil.getCurrencyFormt(merchantCouponAmount.toString())}元"
            }
            // Users whose shop id CommUtil.isMer accepts never see the open-shop row, even with
            // member pricing on.
            if (CommUtil.isMer(openShopId)) {
                goods_details_rl_open_shop.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(goodsInfoModel.data.goodsImg)) {
                mImageUrl!!.add(goodsInfoModel.data.goodsImg)
            }

            if (!TextUtils.isEmpty(goodsInfoModel.data.img1)) {
                mImageUrl!!.add(goodsInfoModel.data.img1)
            }

            if (!TextUtils.isEmpty(goodsInfoModel.data.img2)) {
                mImageUrl!!.add(goodsInfoModel.data.img2)
            }

            if (!TextUtils.isEmpty(goodsInfoModel.data.img3)) {
                mImageUrl!!.add(goodsInfoModel.data.img3)
            }

            if (!TextUtils.isEmpty(goodsInfoModel.data.img4)) {
                mImageUrl!!.add(goodsInfoModel.data.img4)
            }

            // addBanner only fills bannerData; the ViewPager2 receives it in setBanner after the
            // video response.
            addBanner()

            // Each description image loads on its own worker thread, so the three may appear in
            // any order.
            setImg(goods_details_iv_describe1, goodsInfoModel.data.describeImg1)
            setImg(goods_details_iv_describe2, goodsInfoModel.data.describeImg2)
            setImg(goods_details_iv_describe3, goodsInfoModel.data.describeImg3)

            requestForGoodsVideo()
            requestForGoodsSpec()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Decodes the bitmap on a new thread through ConvertUtil.getBitmap and posts it to imgHandler
     * for the UI thread. A null bitmap leaves the view unchanged.
     */
    private fun setImg(imageView: ImageView, url: String?) {
        Thread(Runnable {
            val bitmap = ConvertUtil.getBitmap(this@GoodsDetailsActivity, url)
            if (bitmap != null) {
                imgHandler!!.post { imageView.setImageBitmap(bitmap) }
            }
        }).start()
    }

    /**
     * Appends one type "1" entry per image URL. A top video entry is type "0" and is inserted at
     * index 0, so the images keep their order after it.
     */
    private fun addBanner() {
        //添加商品主图
        if (mImageUrl!!.isEmpty()) {
            return
        }
        for (i in mImageUrl!!.indices) {
            val m = HashMap<String, Any>()
            m.put("type","1")
            m.put("mUrl",mImageUrl!![i])
            bannerData.add(m)
        }
    }

    // 每4秒切换到下一页
    private fun initAutoLoop() {
        // On each message, mHandler moves the pager one page forward with animation. The runnable
        // sends one message 4000 ms after initAutoLoop, and onPause removes it if still pending.
        mHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                val next = goods_details_vp!!.currentItem + 1
                goods_details_vp!!.setCurrentItem(next, true)
            }
        }
        mRunnable = Runnable {
            val message = Message()
            mHandler!!.sendMessage(message)
        }
        mHandler!!.postDelayed(mRunnable, 4000)
    }

    //生成banner
    private fun setBanner() {
        // Attaches the adapter, starts at the first page and shows "1/N", where N is the entry
        // count.
        goods_details_tv_page.text = "1/${bannerData.size}"
        goods_details_vp.adapter = vpAdapter
        goods_details_vp.setCurrentItem(0)
        vpAdapter!!.notifyDataSetChanged()
        dots = arrayOfNulls(bannerData.size)
        // Positions are reduced modulo the entry count, so position 4 with 3 entries shows 2/3.
        // Entry 0 resumes the adapter's video and any other entry pauses it, matching the top
        // video inserted at index 0.
        goods_details_vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val pos = position % bannerData.size
                goods_details_tv_page.text = "${pos + 1}/${bannerData.size}"
                if (pos == 0) {
                    vpAdapter!!.resumeVideo()
                } else {
                    vpAdapter!!.pauseVideo()
                }
            }
        })
    }

    /**
     * Spec response: clears specList, then adds one row per spec, or a single default row when the
     * list is empty. If no real spec is selected yet (specId -1), the first spec becomes the
     * selection and the page label updates, while a reload after a row tap keeps the tapped spec.
     * The adapter is notified after either branch.
     */
    override fun getData(goodsSpecByGoodsNoModel: GoodsSpecByGoodsNoModel) {
        if ("0" != goodsSpecByGoodsNoModel.code) {
            showToast(goodsSpecByGoodsNoModel.message)
            return
        }
        try {
            specList.clear()
            if (goodsSpecByGoodsNoModel.data.isEmpty()) {
                setDefaultData()
            } else {
                for (i in goodsSpecByGoodsNoModel.data.indices) {
                    val data = goodsSpecByGoodsNoModel.data[i]
                    val map = HashMap<String, Any>()
                    map["position"] = position
                    map["specName"] = data.goodsSpecName
                    map["specId"] = data.goodsSpecId
                    map["goodsSpecAmount"] = data.goodsSpecAmount
                    map["merchantPrice"] = data.merchantPrice
                    map["integralAmount"] = data.integralAmount
                    map["pensionAmount"] = data.pensionAmount
                    map["specStock"] = data.goodsSpecStock
                    // The row discount includes disAmount, as in the goods-info handler.
                    map["goodsSpecDiscount"] = data.goodsSpecDiscount + data.disAmount
                    specList.add(map)
                }
                if (specId == -1L) {
                    specName = goodsSpecByGoodsNoModel.data[0].goodsSpecName
                    specId = goodsSpecByGoodsNoModel.data[0].goodsSpecId
                    goodsSpecStock = goodsSpecByGoodsNoModel.data[0].goodsSpecStock
                    specDiscount = specList[0]["goodsSpecDiscount"] as Double
                    merchantPriceSpec = goodsSpecByGoodsNoModel.data[0].merchantPrice
                    goodsSpecAmount = goodsSpecByGoodsNoModel.data[0].goodsSpecAmount
                    goods_details_tv_spec.text = "已选择：$specName"
                }
            }
            dialogItemCDAdapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Default row for goods without specs. It has specId -1 and the whole-goods prices and stock,
     * so tapping it keeps the fallback path. merchantPrice, goodsDiscount and goodsAmount are
     * dereferenced with !!; spec requests are only sent after the info response, and a null value
     * throws into the caller's catch.
     */
    private fun setDefaultData() {
        val map = HashMap<String, Any>()
        map["specName"] = "默认"
        map["position"] = position
        map["specId"] = -1L
        map["specStock"] = goodsStock
        map["merchantPrice"] = merchantPrice!!
        map["goodsSpecDiscount"] = goodsDiscount!!
        map["goodsSpecAmount"] = goodsAmount!!
        specList.add(map)
    }

    /**
     * Shipping-fee response: data is serialized back to JSON and the fee is read under the key
     * equal to shopId. Any parse failure, including a missing key, is logged, and buy() still runs
     * with the current orderShippingFee.
     */
    override fun getData(orderShippingFeeModel: OrderShippingFeeModel) {
        if ("0" != orderShippingFeeModel.code) {
            showToast(orderShippingFeeModel.message)
            return
        }
        try {
            val str = Gson().toJson(orderShippingFeeModel.data)
            if (str != null) {
                val jsonParser = JSONTokener(str) //根据JSONTokener解析json
                val jsonObject = jsonParser.nextValue() as JSONObject
                orderShippingFee = jsonObject.getDouble(shopId)
                buy()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            buy()
        }
    }

    private fun requestForAddGoodsToShopCar(requestMap: Map<String, Any>) {
        addGoodsToShopCarImple!!.addGoodsToShopCar(requestMap)
    }

    /**
     * Requests info for the top banner video, with the provider id in the JSON body and the video
     * id in the query. On success with a play list, it inserts a type "0" entry holding the play
     * URL and cover at the front of bannerData. Every failure path still calls setBanner, so the
     * images show.
     */
    private fun requestForTopVideoInfo(videoId: String) {
        val map = HashMap<String, Any?>()
        map["providerId"] = Constants.PROVIDER_ID
        val url = Constants.server_video_info
        OkHttpManager.postJson(url + "?videoId=" + videoId, map, object : BaseCallBack<VideoInfoModel>() {

            override fun onSuccess(result: VideoInfoModel) {
                if ("0" != result.code) {
                    setBanner()
                    return
                }
                val data = result.data!!
                val playInfoList = data.playInfoList
                if (playInfoList!!.isEmpty()) {
                    setBanner()
                    return
                }
                topVideoUrl = playInfoList[0]!!.playURL
                topCoverUrl = data.videoBase!!.coverURL
                val m = HashMap<String, Any>()
                m.put("type","0")
                m.put("mUrl",topVideoUrl!!)
                m.put("coverUrl",topCoverUrl!!)
                bannerData.add(0,m)
                setBanner()
            }

            override fun onStart() {

            }

            override fun onError(code: Int) {
                // The error and failure callbacks switch to the UI thread before building the
                // banner.
                runOnUiThread { setBanner() }
            }

            override fun onFinish() {
            }

            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread { setBanner() }
            }
        })
    }

    /**
     * Presenter request for the details video; its result arrives in getData(VideoInfoModel).
     */
    private fun requestForVideoInfo(videoId: String) {
        val videoInfoVoPo = VideoInfoVo()
        videoInfoVoPo.providerId = Constants.PROVIDER_ID
        videoInfoImple!!.videoInfo(videoId, videoInfoVoPo)
    }

    /**
     * Puts the count in the review title, capped so that 100 and above show as 99+; 150 shows 99+
     * and 42 shows 42.
     */
    override fun getData(evaluateCountModel: EvaluateCountModel) {
        if ("0" != evaluateCountModel.code) {
            showToast(evaluateCountModel.message)
            return
        }
        try {
            assessCount = evaluateCountModel.data.assessCount
            goods_details_tv_evaluate_count.text = if (assessCount < 100) {
                "评价（$assessCount）"
            } else {
                "评价（99+）"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The review preview shows the only item of a one-item page, and a total of 0 hides the block.
     */
    override fun getData(evaluateListModel: EvaluateListModel) {
        if ("0" != evaluateListModel.code) {
            showToast(evaluateListModel.message)
            return
        }
        if (evaluateListModel.data.total == 0) {
            goods_details_rl_evaluate_customer.visibility = View.GONE
            return
        }
        try {
            goods_details_rl_evaluate_customer.visibility = View.VISIBLE
            val customerName = evaluateListModel.data.list[0].username
            val avatar = evaluateListModel.data.list[0].avatar
            val assessLeve = evaluateListModel.data.list[0].goodsAssess
            val createDate = evaluateListModel.data.list[0].createDate
            goods_details_tv_evaluate_name.text = customerName
            // Keeps only the part before the first space, the date portion of the timestamp.
            goods_details_tv_evaluate_time.text = createDate.split(" ")[0]
            goods_details_tv_evaluate_label.text = getEvaluate(assessLeve)
            Glide.with(this).load(avatar).into(goods_details_ci_evaluate_head)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Builds the goods link from the returned shop URL plus app id, goods number and shop id query
     * parts, using the shopId current when the response arrives.
     */
    override fun getData(shopUrlFindModel: ShopUrlFindModel) {
        if ("0" != shopUrlFindModel.code) {
            showToast(shopUrlFindModel.message)
            return
        }
        goodsUrl =
                shopUrlFindModel.data + "&appId=" + Constants.APP_ID + "&goodsNo=" + goodsNo + "&shopId=" + shopId
    }

    /**
     * Levels below 3 get the first label, exactly 3 gets the middle one, and anything above 3 gets
     * the last.
     */
    private fun getEvaluate(assessLeve: Int): String {
        return if (assessLeve < 3) {
            "差评"
        } else if (assessLeve == 3) {
            "中评"
        } else {
            "好评"
        }
    }

    /**
     * Sends the stored customer id with the goods number; goodsNo is required here, and !! throws
     * if the intent lacked it.
     */
    private fun requestForGoodsInfo() {
        val m = HashMap<String, Any?>()
        val customerId = spUtils.getString("customerId")
        m.put("customerId", customerId)
        m.put("goodsNo", goodsNo!!)
        goodsInfoImple!!.goodsInfo(m)
    }

    private fun requestForEvaluateCount() {
        evaluateCountImple!!.evaluateCount(goodsNo)
    }

    /**
     * One-entry request of goods number and quantity; onClick reads goodsNum from the picker
     * before calling this.
     */
    private fun requestForShippingFee() {
        shippingFeeList!!.clear()
        val orderShippingFeeRequest = OrderShippingFeeRequest(goodsNo!!, goodsNum)
        shippingFeeList!!.add(orderShippingFeeRequest)
        orderShippingFeeImple!!.orderShippingFee(shippingFeeList!!)
    }

    private fun requestForGoodsSpec() {
        goodsSpecByGoodsNoImple!!.goodsSpec(goodsNo)
    }

    /**
     * Page 1 with size 1, so only one review is fetched for the preview.
     */
    private fun requestForEvaluateList() {
        val m = HashMap<String, Any?>()
        m.put("goodsNo", goodsNo!!)
        m.put("pageNo", 1)
        m.put("pageSize", 1)
        evaluateListImple!!.evaluateList(m)
    }

    private fun requestForGoodsVideo() {
        goodsVideoImple!!.goodsVideo(goodsNo)
    }

    private fun requestForShopUrl() {
        shopUrlFindImple!!.shopUrlFind(shopId)
    }

    /**
     * This and the next three helpers return a fixed RGB with alpha f*255 truncated, for f from 0
     * to 1; 0.5 gives 127.
     */
    fun getRadioCheckedAlphaColor(f: Float): Int {
        return Color.argb((f * 255).toInt(), 35, 210, 153)
    }

    fun getRadioAlphaColor(f: Float): Int {
        return Color.argb((f * 255).toInt(), 51, 51, 51)
    }

    fun getLayerAlphaColor(f: Float): Int {
        return Color.argb((f * 255).toInt(), 9, 193, 244)
    }

    fun getAlphaColor(f: Float): Int {
        return Color.argb((f * 255).toInt(), 255, 255, 255)
    }

    /**
     * Measures with UNSPECIFIED specs, so the result is the view's natural height whatever the
     * parent allows; a null view throws.
     */
    fun getMeasureHeight(view: View?): Int {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view!!.measure(widthSpec, heightSpec)
        return view.measuredHeight
    }

    private var isNeedScrollTo = true

    /**
     * Tab tap: scrolls the view to that section and highlights its tab directly.
     */
    private fun setItem(position: Int) {
        ideaScrollView.setPosition(position)
        changeState(position)
    }

    /**
     * Resets both tabs, then highlights tab 0 or 1; any other position leaves both reset.
     */
    private fun changeState(position: Int) {
        clearState()
        when (position) {
            0 -> {
                goods_details_tv_title_goods.setTextColor(resources.getColor(R.color.text_black_2))
                goods_details_title_goods.visibility = View.VISIBLE
            }
            1 -> {
                goods_details_tv_title_details.setTextColor(resources.getColor(R.color.text_black_2))
                goods_details_title_details.visibility = View.VISIBLE
            }
        }
    }

    private fun clearState() {
        goods_details_tv_title_goods.setTextColor(resources.getColor(R.color.text_gray_9))
        goods_details_tv_title_details.setTextColor(resources.getColor(R.color.text_gray_9))
        goods_details_title_goods.visibility = View.INVISIBLE
        goods_details_title_details.visibility = View.INVISIBLE
    }

    private fun shop() {
        val intent = Intent(this, ShopActivity::class.java)
        intent.putExtra("shopId", shopId)
        startActivity(intent)
    }

    /**
     * Opens MainActivity with tab extra 3 to reach the cart.
     */
    private fun shopCar() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("tab", 3)
        startActivity(intent)
    }

    /**
     * Fills dialog1 full screen with the share poster. It shows the user's avatar and name, the
     * phone as formatted by CommUtil.addBarToMobile, the goods picture and discount price, and a
     * 70 x 70 QR code of a share URL. Its buttons route to onClick, and llPic keeps the poster
     * view for saving and sharing.
     */
    private fun showShareGoodsDialog() {
        val display = windowManager
        val screenWidth = display.defaultDisplay.width
        display.defaultDisplay.height
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.dialog_goods_share, null)
        dialog1!!.setContentView(view)
        val window = dialog1!!.window!!
        window.setGravity(Gravity.CENTER)
        val lp = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        lp.x = 0
        lp.y = 0
        window.attributes = lp
        dialog1!!.show()
        //添加数据
        val customerName = spUtils.getString("username")
        val mobile = spUtils.getString("phone")
        val head = spUtils.getString("avatar")
        llPic = view.findViewById(R.id.dialog_goods_share_ll)
        val ciHead = view.findViewById<ImageView>(R.id.dialog_goods_share_iv_head)
        val tvCustomerName = view.findViewById<TextView>(R.id.dialog_goods_share_tv_name)
        val tvMobile = view.findViewById<TextView>(R.id.dialog_goods_share_tv_phone)
        val ivPic = view.findViewById<ImageView>(R.id.dialog_goods_share_iv_pic)
        val ivQr = view.findViewById<ImageView>(R.id.dialog_goods_share_iv_code)
        val tvPrice = view.findViewById<TextView>(R.id.dialog_goods_share_tv_amount)
        val tvName = view.findViewById<TextView>(R.id.dialog_goods_share_tv_goods_name)
        val ivWx = view.findViewById<TextView>(R.id.dialog_goods_share_iv_wx)
        val ivPic1 = view.findViewById<TextView>(R.id.dialog_goods_share_iv_pyq)
        val ivSave = view.findViewById<TextView>(R.id.dialog_goods_share_iv_save)

        tvPrice.text = "${CommUtil.getCurrencyFormt(goodsDiscount.toString())}元"
        val ivCancel = view.findViewById<ImageView>(R.id.dialog_goods_share_iv_cancel)
        Glide.with(this).load(head).into(ciHead)
        tvCustomerName.text = customerName
        tvMobile.text = CommUtil.addBarToMobile(mobile)
        tvName.text = goodsName
        Glide.with(this).load(goodsImg).into(ivPic)
        ivWx.setOnClickListener(this)
        ivPic1.setOnClickListener(this)
        ivSave.setOnClickListener(this)
        ivCancel.setOnClickListener(this)
        // Only the avatar is URL-encoded, keeping ':' and '/'; the other values are appended
        // unencoded.
        val shareUrl =
                "${Constants.base_url}small-store/share-from-app-download?goodsNo=${goodsNo}&shopId=${shopId}${"&appId=" + Constants.APP_ID}${"&avatar=" + Uri.encode(head, ":/")}${"&username=" + customerName}${"&mobile=" + mobile}"

        //生成二维码
        LogTools.i("shareUrl", shareUrl)
        ivQr.setImageBitmap(ConvertUtil.generateBitmap(shareUrl, 70, 70))
    }

    /**
     * Two-button dialog: the negative button closes it, and the positive button closes it and
     * opens the app's detail settings through CommUtil.
     */
    private fun showPermissionsTipsDialog(permissionsTips: String) {
        // 提示跳转权限设置
        val builder = CustomDialog3.Builder(this)
        builder.setTitle("权限申请").setMessage(permissionsTips)
                .setNegativeButton("取消", DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                })
                .setPositiveButton("去设置", DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    CommUtil.gotoAppDetailIntent(this)
                }).create().show()
    }

    @SuppressLint("CheckResult")
    private fun requestStoragePermissions() {
        // Asks for storage read and write together. When granted, it renders the poster layout and
        // saves it; otherwise it shows the settings hint dialog.
        RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe { granted ->
            if (granted!!) {
                val bitmap: Bitmap = ConvertUtil.createBitmapByView(llPic)
                saveMyBitmap(bitmap)
                //授权成功
            } else {
                val permissionsTips = "在设置-应用-玩味儿-权限中开启读写手机存储权限，以正常使用相关功能"
                showPermissionsTipsDialog(permissionsTips)
            }
        }

    }

    /**
     * Writes the bitmap as a quality-100 JPEG into picPath under external storage, named from the
     * current date and time. createNewFile failures are only logged, and a stream that cannot be
     * opened ends with a failure toast. The stream is flushed and closed after the result toast.
     */
    private fun saveMyBitmap(mBitmap: Bitmap) {
        val picPath = ConvertUtil.picPath
        val file = File(Environment.getExternalStorageDirectory(), picPath)
        if (!file.exists()) {
            file.mkdirs()
        }
        val f = File(file, "goods_share" + CommUtil.getDate() + CommUtil.getTime() + ".jpg")
        try {
            f.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        var fOut: FileOutputStream? = null
        try {
            fOut = FileOutputStream(f)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        if (fOut == null) {
            showToast("图片保存失败")
            return
        }
        if (mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)) {
            Toast.makeText(this, "图片已保存至：$picPath", Toast.LENGTH_LONG).show()
        } else {
            showToast("图片保存失败")
        }
        try {
            fOut!!.flush()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        try {
            fOut!!.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    private fun getBitmapForShare(): Bitmap {
        val bitmap: Bitmap = ConvertUtil.createBitmapByView(llPic)
        return bitmap
    }


    private fun shareImageForWechat() {
        // Shares the rendered poster as image data to the ShareSDK Wechat platform; results come
        // back to onComplete, onError and onCancel here.
        val wechat = ShareSDK.getPlatform(Wechat.NAME)
        val sp = Platform.ShareParams()
        sp.imageData = getBitmapForShare()
        sp.shareType = Platform.SHARE_IMAGE
        wechat.platformActionListener = this // 设置分享事件回调
        // 执行图片分享
        wechat.share(sp)
    }

    /**
     * 微信朋友圈分享
     */
    private fun shareImageForWechatMoments() {
        // Same as shareImageForWechat, but for the WechatMoments platform.
        val wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME)
        val sp = Platform.ShareParams()
        sp.imageData = getBitmapForShare()
        sp.shareType = Platform.SHARE_IMAGE
        wechatMoments.platformActionListener = this // 设置分享事件回调
        // 执行图片分享
        wechatMoments.share(sp)
    }

    override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any>) {}

    /**
     * Toasts go through runOnUiThread, so they work on whichever thread ShareSDK reports.
     */
    override fun onError(platform: Platform?, i: Int, t: Throwable) {
        t.printStackTrace()
        val message = t.toString()
        runOnUiThread { showToast("分享失败") }
    }

    override fun onCancel(platform: Platform?, i: Int) {
        runOnUiThread { showToast("取消分享") }
    }


    //开店弹窗
    private fun showOpenShopDialog() {
        // Bottom sheet in dialog1 showing merchantCouponAmount in red via HTML; the apply button
        // opens SetUpShop3Activity. The amount is only computed with member pricing "Y", which is
        // also the only case that shows the open-shop row.
        windowManager.defaultDisplay.width
        windowManager.defaultDisplay.height
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.dialog_open_shop, null)
        val tvAmount = view.findViewById<TextView>(R.id.dialog_open_shop_tv_coupon_amount)
        val btnApply = view.findViewById<Button>(R.id.dialog_open_shop_btn_apply)
        tvAmount.text = Html.fromHtml(
                        "共优惠<font color='#EB5A59'>" +
                        "${CommUtil.getCurrencyFormt(merchantCouponAmount.toString())}</font>元"
        )
        btnApply.setOnClickListener {
            OpenActManager.get().goActivity(this, SetUpShop3Activity::class.java)
        }
        dialog1!!.setContentView(view)
        val window = dialog1!!.window!!
        window.setGravity(Gravity.BOTTOM)
        val lp = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.x = 0
        lp.y = 0
        window.attributes = lp
        dialog1!!.show()
    }

    /**
     * Removes a pending auto-loop runnable; nothing is removed when initAutoLoop has not run.
     */
    override fun onPause() {
        super.onPause()
        //调用此方法停止自动轮播代码
        if (mHandler != null && mRunnable != null) {
            mHandler!!.removeCallbacks(mRunnable)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Closes this page when the event message equals either payment-success ActivityType name.
     */
    @Subscribe
    fun onEvent(msg: MyEventBusEvent) {
        val tag = msg.message
        if (tag == ActivityType.PAY_ORDER_CREATE_SUSS.name ||
                tag == ActivityType.PAY_ORDER_ACCOUNT_SUSS.name) {
            finish()
        }
    }

    private fun showSpecDialog() {
        // The quantity cap is the selected spec's stock or, with specId -1, the goods' stock; 0
        // becomes 1 further down.
        maxValue = if (specId == -1L) {
            goodsStock
        } else {
            goodsSpecStock
        }
        val display = windowManager
        val screenWidth = display.defaultDisplay.width
        val HEIGHT = display.defaultDisplay.height
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.dialog_commodity_details, null)
        // Opens the spec picker in dialog1 at the bottom-left, full width and half the screen
        // height plus 100 px, so a 1920 px screen gives 1060.
        dialog1!!.setContentView(view)
        val window = dialog1!!.window!!
        window.setGravity(Gravity.LEFT or Gravity.BOTTOM)
        val lp = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = HEIGHT / 2 + 100
        lp.x = 0
        lp.y = 0
        window.attributes = lp
        dialog1!!.show()
        val manager = FlexboxLayoutManager(this)
        //设置主轴排列方式
        manager.flexWrap = FlexWrap.WRAP
        //设置item的摆放方式
        manager.flexDirection = FlexDirection.ROW
        //设置交叉轴方向拉伸
        manager.alignItems = AlignItems.STRETCH
        manager.justifyContent = JustifyContent.FLEX_START

        val tvName = view.findViewById<TextView>(R.id.dialog_cd_tv_name)
        val tvDescribe = view.findViewById<TextView>(R.id.dialog_cd_tv_describe)
        tvMoney = view.findViewById(R.id.dialog_cd_tv_discount)
        val tvDiscount = view.findViewById<TextView>(R.id.dialog_cd_tv_amount)
        tvMerPrice = view.findViewById(R.id.dialog_cd_tv_mer_price)
        val tvMer = view.findViewById<TextView>(R.id.dialog_cd_tv_mer)
        // Member price views show only when member pricing is "Y".
        if (isOpenMerchantPrice == "Y") {
            tvMerPrice!!.visibility = View.VISIBLE
            tvMer.visibility = View.VISIBLE
        }
        tvNum = view.findViewById(R.id.dialog_cd_tv_num)
        val tvSure = view.findViewById<TextView>(R.id.dialog_cd_tv_addst)
        val cancel = view.findViewById<ImageView>(R.id.dialog_cd_iv_cancel)
        val ivPic = view.findViewById<ImageView>(R.id.dialog_cd_iv_pic)
        tvName.text = goodsName
        tvDescribe.text = goodsDescribe
        if (goodsAmount == goodsDiscount) {
            tvDiscount.visibility = View.GONE
        } else {
            tvDiscount.visibility = View.VISIBLE
        }
        tvDiscount.paint.flags = tvDiscount.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        tvDiscount.text = "${CommUtil.getCurrencyFormt(goodsAmount.toString())}元"
        tvMoney!!.text = if (specId == -1L) {
            "${CommUtil.getCurrencyFormt(goodsDiscount.toString())}元"
        } else {
            "${CommUtil.getCurrencyFormt(specDiscount.toString())}元"
        }
        tvMerPrice!!.text = if (specId == -1L) {
            "${CommUtil.getCurrencyFormt(merchantPrice.toString())}元"
        } else {
            "${CommUtil.getCurrencyFormt(merchantPriceSpec.toString())}元"
        }
        Glide.with(this).load(goodsImg).into(ivPic)
        // The confirm button's label follows selectType; onClick uses the same value to decide
        // what confirm does.
        if (selectType == param) {
            tvSure.text = "确定"
        } else if (selectType == buy) {
            tvSure.text = "立即支付"
        } else if (selectType == car) {
            tvSure.text = "加入购物车"
        }

        tvSure.setOnClickListener(this)
        cancel.setOnClickListener(this)
        val recyclerView = view.findViewById<RecyclerView>(R.id.dialog_cd_rv_spec)
        // Rebinding here means the row listener and onClick always act on the control of the
        // picker currently shown.
        dialog_cd_ncv = view.findViewById(R.id.dialog_cd_ncv)
        // In a full-reduction activity the quantity cannot be raised above its starting value.
        if (isFullReduce()) {
            dialog_cd_ncv!!.setAllowAdd(false)
        }
        dialog_cd_ncv!!.minValue = minValue
        dialog_cd_ncv!!.maxValue = if (maxValue == 0) {
            1
        } else {
            maxValue
        }
        // The "selected" text updates only after a plus or minus press, not when the picker opens.
        dialog_cd_ncv!!.setValueChangeListener(object : NumControllerView.onNumChangedListener {
            override fun addValueListener(view: View?, value: Int) {
                tvNum!!.text = "已选：${value}份"
            }

            override fun subValueListener(view: View?, value: Int) {
                tvNum!!.text = "已选：${value}份"
            }
        })
        // Adds a 30 px left gap per spec item via the left_decoration key, and lays the shared
        // adapter out in flex-wrapped rows.
        val map = HashMap<String, Int>()
        map["left_decoration"] = 30
        recyclerView.addItemDecoration(RecyclerViewSpacesItemDecoration(map))
        recyclerView.layoutManager = manager
        recyclerView.adapter = dialogItemCDAdapter
    }


}
