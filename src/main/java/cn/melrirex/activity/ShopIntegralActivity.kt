/*
 * Shows one shop's points-goods page for the shopId passed in the intent: shop info, favourite
 * state, shop URL and a paged goods list are each requested through their own presenter, and each
 * reply comes back through one of the overloaded getData methods. Goods pages are appended to
 * goodsList, the same list the adapter was built with, so the two-column grid changes only by
 * mutating that list and then calling notifyDataSetChanged. Category tabs and pull-to-refresh set
 * the filter and restart at page 1, while load-more moves to the next page. A top dialog offers
 * navigation shortcuts, and share callbacks post codes to a Handler, which shows a toast for each
 * code. initView must run first because every request helper dereferences the presenters it
 * creates with !!.
 */
package cn.melrirex.activity

import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.melrirex.R
import cn.melrirex.activity.goods.SearchActivity
import cn.melrirex.activity.welfare.GoodsDetailsIntegralActivity
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.adapter.WelfareCommodityAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.enumE.GoodsKind
import cn.melrirex.model.goods.GoodsListModel
import cn.melrirex.model.info.CollectBusinessStateModel
import cn.melrirex.model.info.ShopInfoModel
import cn.melrirex.model.info.shop.ShopUrlFindModel
import cn.melrirex.model.manager.CollectBusinessAddModel
import cn.melrirex.model.manager.CollectBusinessCancelModel
import cn.melrirex.presenter.goods.list.GoodsListImple
import cn.melrirex.presenter.goods.list.GoodsListListener
import cn.melrirex.presenter.implpresenter.info.CollectBusinessStateImple
import cn.melrirex.presenter.implpresenter.info.ShopInfoImple
import cn.melrirex.presenter.implpresenter.info.shop.ShopUrlFindImple
import cn.melrirex.presenter.implpresenter.manager.CollectBusinessAddImple
import cn.melrirex.presenter.implpresenter.manager.CollectBusinessCancelImple
import cn.melrirex.presenter.implview.info.CollectBusinessStateListener
import cn.melrirex.presenter.implview.info.ShopInfoListener
import cn.melrirex.presenter.implview.info.shop.ShopUrlFindListener
import cn.melrirex.presenter.implview.manager.CollectBusinessAddListener
import cn.melrirex.presenter.implview.manager.CollectBusinessCancelListener
import cn.melrirex.util.OpenActManager
import cn.melrirex.util.TelPhoneUtils
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.activity_shop_integral.*
import java.util.TreeMap

/**
 * Implements one listener interface per presenter; each presenter is built with this passed twice,
 * so all their replies arrive back on this activity's getData, showError and request hooks.
 */
class ShopIntegralActivity : BaseActivity(), ShopInfoListener, GoodsListListener, CollectBusinessAddListener, CollectBusinessCancelListener, CollectBusinessStateListener, ShopUrlFindListener, PlatformActionListener, View.OnClickListener {

    private var shopInfoImple: ShopInfoImple? = null
    private var goodsListImple: GoodsListImple? = null
    private var collectAddImple: CollectBusinessAddImple? = null
    private var collectCancelImple: CollectBusinessCancelImple? = null
    private var collectBusinessStateImple: CollectBusinessStateImple? = null
    private var shopUrlFindImple: ShopUrlFindImple? = null
    private var shopId: String? = null
    private var customerId: String? = null
    private var welfareCommodityAdapter: WelfareCommodityAdapter? = null
    /**
     * The adapter keeps this exact instance from initView, so the list is only ever cleared or
     * appended in place and never reassigned.
     */
    private var goodsList: MutableList<GoodsListModel.DataBean.ListBean> = ArrayList()
    private var goodsShowType: Int = 0
    private var section: String? = null//积分商品分类，为空时不按分类查询
    /**
     * These three values are sent as integralGoodsEnum for tabs 1 to 3; the all tab sends no
     * category.
     */
    private val sectionA: String = "A"
    private val sectionB: String = "B"
    private val sectionC: String = "C"
    private var specId = -1

    //查询
    private var pageNo = 1
    /**
     * pageNo is 1-based and goes back to 1 whenever the list is rebuilt; each request asks for
     * pageSize items.
     */
    private var pageSize = 20

    override fun getData(shopInfoModel: ShopInfoModel) {
        // A code of "0" means success; any other code shows the server message and closes the
        // page, because it has no shop to show.
        if ("0" != shopInfoModel.code) {
            showToast(shopInfoModel.message)
            finish()
            return
        }
        setDataForView(shopInfoModel)
    }

    override fun getData(goodsListModel: GoodsListModel) {
        if ("0" != goodsListModel.code) {
            showToast(goodsListModel.message)
            return
        }
        val dataBean = goodsListModel.data
        // A total of 0 means the filter matches nothing; the list was already cleared by
        // refreshGoods, so the notify makes the grid show empty.
        if (dataBean.total == 0) {
            welfareCommodityAdapter!!.notifyDataSetChanged()
            return
        }
        // A page with no items adds nothing, for example a load-more past the last page.
        if (dataBean.size == 0) {
            return
        }
        val goodsModels = dataBean.list
        // Pages accumulate, so after pages 1 and 2 with 20 items each the list holds 40 entries in
        // request order.
        goodsList.addAll(goodsModels)
        welfareCommodityAdapter!!.notifyDataSetChanged()
    }

    override fun getData(collectBusinessAddModel: CollectBusinessAddModel) {
        if ("0" != collectBusinessAddModel.code) {
            showToast(collectBusinessAddModel.message)
            return
        }
        // Only a true result marks the shop as favourited; false leaves the flag as it was.
        if (collectBusinessAddModel.data) {
            isCollect = true
        }

    }

    override fun getData(collectBusinessStateModel: CollectBusinessStateModel) {
        if ("0" != collectBusinessStateModel.code) {
            showToast(collectBusinessStateModel.message)
            return
        }
        // Unlike add and cancel, the state query overwrites the flag with whatever the server
        // reports.
        isCollect = collectBusinessStateModel.data
    }

    override fun getData(collectBusinessCancelModel: CollectBusinessCancelModel) {
        if ("0" != collectBusinessCancelModel.code) {
            showToast(collectBusinessCancelModel.message)
            return
        }
        if (collectBusinessCancelModel.data) {
            isCollect = false
        }

    }

    override fun getData(shopUrlFindModel: ShopUrlFindModel) {
        if ("0" != shopUrlFindModel.code) {
            showToast(shopUrlFindModel.message)
            return
        }
        shopUrl = shopUrlFindModel.data
    }

    override fun showError(error: String) {
        showToast(error)
    }

    override fun onRequestStart() {
    }

    override fun onRequestFinish() {
    }

    override fun getResourceId(): Int {
        return R.layout.activity_shop_integral
    }

    override fun initView() {
        shopId = intent.getStringExtra("shopId")
        // The favourite requests assert customerId with !!, so a customerId must already be stored
        // before this page opens.
        customerId = spUtils.getString("customerId")
        shopInfoImple = ShopInfoImple(this, this)
        goodsListImple = GoodsListImple(this, this)
        collectAddImple = CollectBusinessAddImple(this, this)
        collectCancelImple = CollectBusinessCancelImple(this, this)
        collectBusinessStateImple = CollectBusinessStateImple(this, this)
        shopUrlFindImple = ShopUrlFindImple(this, this)
        welfareCommodityAdapter = WelfareCommodityAdapter(this, goodsList)
        // One dialog is created here and reused; showFunctionDialog replaces its content view on
        // every open.
        dialog1 = Dialog(this, R.style.ActionSheetDialogTopStyle)
        dialog1!!.window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        dialog1!!.window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        shop_iv_function.setOnClickListener(this)
        shop_iv_finish.setOnClickListener(this)
        integral_rl_all.setOnClickListener(this)
        integral_rl_1.setOnClickListener(this)
        integral_rl_2.setOnClickListener(this)
        integral_rl_3.setOnClickListener(this)
        // These requests are sent before the grid is set up; goods replies only touch goodsList
        // and the adapter, both of which already exist at this point.
        requestForShopInfo()
        requestForGoodsList()
        requestForCollectState()
        requestForShopUrl()
        // Spacing for each grid cell, read by the decoration under these keys.
        val spaces = HashMap<String, Int>()
        spaces["top_decoration"] = 30
        spaces["left_decoration"] = 20
        spaces["right_decoration"] = 20
        shop_rv_goods.addItemDecoration(RecyclerViewSpacesItemDecoration(spaces))
        // Two columns, so items fill the grid left to right in pairs.
        val layoutManager = GridLayoutManager(this, 2)
        shop_rv_goods.layoutManager = layoutManager
        shop_rv_goods.adapter = welfareCommodityAdapter
        addListener()
        initRefresh()
    }

    private fun addListener() {
        welfareCommodityAdapter!!.setOnItemClickListener(object : WelfareCommodityAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, i: Int) {
                // The clicked position indexes goodsList directly, which lines up with the adapter
                // because both use the same list.
                val goodsNo = goodsList[i].goodsNo
                var intent = Intent(this@ShopIntegralActivity, GoodsDetailsIntegralActivity::class.java)
                intent.putExtra("goodsNo", goodsNo)
                intent.putExtra("shopId", shopId)
                startActivity(intent)
            }

        })
    }

    override fun onClick(v: View) {
        // The four category tabs map to setItem indexes 0 to 3; shop_iv_finish and
        // shop_iv_function close the page or open the menu.
        when (v.id) {
            R.id.shop_iv_finish -> finish()
            R.id.shop_iv_function -> showFunctionDialog()
            R.id.rl_search -> searchGoods()
            R.id.integral_rl_all -> setItem(0)
            R.id.integral_rl_1 -> setItem(1)
            R.id.integral_rl_2 -> setItem(2)
            R.id.integral_rl_3 -> setItem(3)
        }
    }



    private fun shopCar() {
        var intent = Intent(this, MainActivity::class.java)
        // The tab extra tells MainActivity which tab to open, here the shopping-cart tab.
        intent.putExtra("tab", MainActivity().SHOP_CAR_TAB)
        startActivity(intent)
    }

    private fun setItem(item: Int) {
        // All tabs are greyed out first, then the chosen one is highlighted in red; section is set
        // before refreshGoods so the new request carries the new filter, for example tab 2 sends
        // integralGoodsEnum "B".
        clearState()
        when (item) {
            0 -> {
                section = null
                integral_rl_all!!.setBackgroundResource(R.drawable.bg_border_rec_red1_30)
                integral_tv_all!!.setTextColor(resources.getColor(R.color.red1))
            }
            1 -> {
                section = sectionA
                integral_rl_1!!.setBackgroundResource(R.drawable.bg_border_rec_red1_30)
                integral_tv_1!!.setTextColor(resources.getColor(R.color.red1))
            }
            2 -> {
                section = sectionB
                integral_rl_2!!.setBackgroundResource(R.drawable.bg_border_rec_red1_30)
                integral_tv_2!!.setTextColor(resources.getColor(R.color.red1))
            }
            3 -> {
                section = sectionC
                integral_rl_3!!.setBackgroundResource(R.drawable.bg_border_rec_red1_30)
                integral_tv_3!!.setTextColor(resources.getColor(R.color.red1))
            }
        }
        refreshGoods()
    }

    private fun clearState() {
        // Resets every tab to the unselected grey border and grey text; setItem depends on this
        // running before it highlights one tab.
        integral_rl_all!!.setBackgroundResource(R.drawable.bg_border_rectangle_gray_30)
        integral_rl_1!!.setBackgroundResource(R.drawable.bg_border_rectangle_gray_30)
        integral_rl_2!!.setBackgroundResource(R.drawable.bg_border_rectangle_gray_30)
        integral_rl_3!!.setBackgroundResource(R.drawable.bg_border_rectangle_gray_30)
        integral_tv_all!!.setTextColor(resources.getColor(R.color.text_gray_9))
        integral_tv_1!!.setTextColor(resources.getColor(R.color.text_gray_9))
        integral_tv_2!!.setTextColor(resources.getColor(R.color.text_gray_9))
        integral_tv_3!!.setTextColor(resources.getColor(R.color.text_gray_9))
    }

    private fun searchGoods() {
        val intent = Intent(this, SearchActivity::class.java)
        intent.putExtra("shopId", shopId)
        startActivity(intent)
    }

    private fun setDataForView(shopModel: ShopInfoModel) {
        shopName = shopModel.data.shopName
        // The same placeholder image is shown while the banner loads and if it fails to load.
        Glide.with(this@ShopIntegralActivity).load(shopModel.data.shopBanner).placeholder(R.drawable.dp_jz).error(R.drawable.dp_jz).into(shop_iv_banner)
        shop_tv_name!!.text = shopName
    }

    private fun initRefresh() {
        shop_refresh.setOnRefreshListener {
            refreshGoods()
            // The indicator is closed after a fixed 1000 ms delay and does not wait for the reply
            // to arrive.
            shop_refresh.finishRefresh(1000)
        }
        shop_refresh.setOnLoadMoreListener {
            // pageNo is increased before the request, so pull-up on page 1 asks for page 2, and
            // its items are appended after the existing ones.
            pageNo += 1
            requestForGoodsList()
            shop_refresh.finishLoadMore(1000)
        }
    }

    private fun refreshGoods() {
        // Clearing and notifying first removes the old items from the grid right away, and pageNo
        // returns to 1 before the new first page is requested.
        goodsList.clear()
        welfareCommodityAdapter!!.notifyDataSetChanged()
        pageNo = 1
        requestForGoodsList()
    }


    private var dialog1: Dialog? = null

    /**
     * Mirrors the server's favourite state for this shop; it is set only by the getData replies,
     * never before a request is sent.
     */
    private var isCollect: Boolean = false

    private fun changeCollectState() {
        // Toggles the favourite state: if the shop is not yet a favourite it sends an add,
        // otherwise a cancel.
        if (!isCollect) {
            requestForCollectAdd()
        } else {
            requestForCollectCancel()
        }
    }

    /**
     * 收藏
     */
    private fun requestForCollectAdd() {
        // A TreeMap keeps the parameters sorted by key; both IDs are asserted with !!.
        val map = TreeMap<String, Any>()
        map["customerId"] = customerId!!
        map["shopId"] = shopId!!
        collectAddImple!!.collectAdd(map)
    }

    /**
     * 取消收藏
     */
    private fun requestForCollectCancel() {
        val map = TreeMap<String, Any>()
        map["customerId"] = customerId!!
        map["shopId"] = shopId!!
        collectCancelImple!!.collectCancel(map)
    }

    /**
     * 店铺是否收藏
     */
    private fun requestForCollectState() {
        val map = TreeMap<String, Any>()
        map["customerId"] = customerId!!
        map["shopId"] = shopId!!
        collectBusinessStateImple!!.collectBusinessState(map)
    }

    /**
     * 查询商品列表
     */
    private fun requestForGoodsList() {
        val map = TreeMap<String, Any>()
        map["shopId"] = shopId!!
        map["goodsKind"] = GoodsKind.INTEGRAL.name
        map["isDis"] = "N"
        // isEmpty is true for both null and "", so the all tab sends no category key and gets
        // every points item.
        if (!TextUtils.isEmpty(section)) {
            map["integralGoodsEnum"] = section!!
        }
        // Sends the current page and size together with the filter map; the reply is handled by
        // getData(GoodsListModel).
        goodsListImple!!.goodsList(pageNo, pageSize, map)
    }
    /**
     * 店铺信息查询
     */
    private fun requestForShopInfo() {
        shopInfoImple!!.shopInfo(shopId)
    }

    private
    var shopUrl: String? = null

    private var shopName: String? = null


    private fun requestForShopUrl() {
        shopUrlFindImple!!.shopUrlFind(shopId)
    }


    /**
     * The Handler is created with the activity on the main thread, so toasts from share callbacks
     * are shown there whatever thread the callback runs on.
     */
    internal var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Codes 0 and 1 come from onCancel and onComplete; every other code, which is 2
                // from onError, falls through to the else branch.
                0 -> showToast("\u53d6\u6d88\u5206\u4eab")
                1 -> showToast("\u5206\u4eab\u6210\u529f")
                else -> showToast("\u60a8\u7684\u624b\u673a\u672a\u5b89\u88c5\u5fae\u4fe1\uff0c\u8bf7\u5b89\u88c5\u2026\u2026")
            }
        }
    }

    //分享的回调
    override fun onError(platform: Platform, i: Int, throwable: Throwable) {
        // Each share callback only posts a code, and the Handler shows the matching toast.
        handler.sendEmptyMessage(2)
    }


    override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
        handler.sendEmptyMessage(1)
    }

    override fun onCancel(platform: Platform, i: Int) {
        handler.sendEmptyMessage(0)
    }


    /**
     * 显示菜单
     */
    private fun showFunctionDialog() {
        // The display size is read each time the menu opens; only the height is used to size the
        // dialog.
        val width = windowManager.defaultDisplay.width
        val height = windowManager.defaultDisplay.height
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_goods_function, null)
        dialog1!!.setContentView(view)
        val window = dialog1!!.window!!
        window.setGravity(Gravity.TOP)
        val wl = window.attributes
        wl.width = WindowManager.LayoutParams.MATCH_PARENT
        // The dialog is half the display height minus 300 pixels, so a 1920-pixel-high display
        // gives 960 − 300 = 660.
        wl.height = height / 2 - 300
        wl.x = 0
        wl.y = 0
        window.attributes = wl
        dialog1!!.show()
        val iv_cancel = view.findViewById<ImageView>(R.id.dialog_goods_function_iv_cancel)
        val rl_message = view.findViewById<RelativeLayout>(R.id.dialog_goods_function_rl_message)
        val rl_home = view.findViewById<RelativeLayout>(R.id.dialog_goods_function_rl_home)
        val rl_mine = view.findViewById<RelativeLayout>(R.id.dialog_goods_function_rl_mine)
        val rl_shop_car = view.findViewById<RelativeLayout>(R.id.dialog_goods_function_rl_shop_car)
        val rl_service= view.findViewById<RelativeLayout>(R.id.dialog_goods_function_rl_service)
        val rl_feedback = view.findViewById<RelativeLayout>(R.id.dialog_goods_function_rl_feedback)
        // Every option dismisses the dialog before it acts, so the menu is closed when the next
        // screen or the phone call starts.
        iv_cancel.setOnClickListener {
            dialog1!!.dismiss()
        }
        rl_message.setOnClickListener {
            dialog1!!.dismiss()
            OpenActManager.get().goActivity(this@ShopIntegralActivity, SystemMessageActivity::class.java)
        }
        rl_home.setOnClickListener {
            dialog1!!.dismiss()
            OpenActManager.get().goActivity(this@ShopIntegralActivity, MainActivity::class.java)
        }
        rl_mine.setOnClickListener {
            dialog1!!.dismiss()
            var intent = Intent(this@ShopIntegralActivity, MainActivity::class.java)
            intent.putExtra("tab", MainActivity().MINE_TAB)
            startActivity(intent)
        }
        rl_shop_car.setOnClickListener {
            dialog1!!.dismiss()
            shopCar()
        }
        rl_service.setOnClickListener {
            dialog1!!.dismiss()
            TelPhoneUtils.telPhone(this@ShopIntegralActivity)
        }
        rl_feedback.setOnClickListener {
            dialog1!!.dismiss()
            OpenActManager.get().goActivity(this@ShopIntegralActivity, FeedBackActivity::class.java)
        }

    }
}
