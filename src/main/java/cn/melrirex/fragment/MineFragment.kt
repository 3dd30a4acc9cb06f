/*
 * Shows the signed-in customer's profile figures, a grid of service shortcuts and a paged
 * two-column goods list. The fragment passes itself as listener to four presenter objects, and
 * each one answers through one of the `getData` overloads. `initView` must run first: it builds
 * the views, presenters and adapter, then sends the first goods and customer-info requests.
 * Customer info is fetched again on resume, when the fragment is unhidden, and on three EventBus
 * message names. `itemGoodsList` and `goodsPageNo` are the paging state shared by the refresh
 * listeners, the adapter and the goods response handler.
 */
package cn.melrirex.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SimpleAdapter
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import cn.melrirex.R
import cn.melrirex.activity.SystemMessageActivity
import cn.melrirex.activity.cloud.BalanceActivity
import cn.melrirex.activity.goods.GoodsDetailsActivity
import cn.melrirex.activity.integral.IntegralActivity
import cn.melrirex.activity.order.OrderActivity
import cn.melrirex.activity.pension.doudou.AiDouDouActivity
import cn.melrirex.activity.setUpShop.SetUpShop3Activity
import cn.melrirex.activity.setUpShop.ShopOpenStateActivity
import cn.melrirex.activity.setUpShop.ShopOpenSussActivity
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.adapter.goods.GoodsListHomeAdapter
import cn.melrirex.base.BaseFragment
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.goods.GoodsListModel
import cn.melrirex.model.info.CustomerInfoModel
import cn.melrirex.model.info.ShopInfoNewModel
import cn.melrirex.model.setUpShop.OpenShopInfoModel
import cn.melrirex.presenter.goods.list.GoodsListImple
import cn.melrirex.presenter.goods.list.GoodsListListener
import cn.melrirex.presenter.implpresenter.info.CustomerInfoImple
import cn.melrirex.presenter.implview.info.CustomerInfoListener
import cn.melrirex.presenter.setUpShop.openShopInfo.OpenShopInfoImple
import cn.melrirex.presenter.setUpShop.openShopInfo.OpenShopInfoListener
import cn.melrirex.presenter.shop.infonew.ShopInfoNewImple
import cn.melrirex.presenter.shop.infonew.ShopInfoNewListener
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants
import cn.melrirex.util.OpenActManager
import cn.melrirex.util.ToastUtils
import cn.melrirex.util.TouchEventManager
import cn.melrirex.view.CircularImage
import cn.melrirex.view.MyGridView
import cn.melrirex.view.MyRecycleView

import com.bumptech.glide.Glide
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MineFragment : BaseFragment(), View.OnClickListener, CustomerInfoListener, OpenShopInfoListener,
        GoodsListListener, ShopInfoNewListener {
    /**
     * Copied from preferences in initView and sent with the customer-info and open-shop requests;
     * requestForOpenShopInfo asserts it is non-null.
     */
    private var customerId: String? = null
    private var realState: String? = null
    /**
     * One-based page index; pull-to-refresh resets it to 1 and load-more increments it before each
     * request, and it is always sent together with goodsPageSize.
     */
    private var goodsPageNo = 1
    private var goodsPageSize = 20
    /**
     * This same list object is handed to the adapter in initView, so paging code changes it in
     * place and then notifies the adapter rather than assigning a new list.
     */
    private var itemGoodsList: MutableList<GoodsListModel.DataBean.ListBean> = ArrayList()
    private var commodityListHomeAdapter: GoodsListHomeAdapter? = null
    /**
     * All four presenters and the adapter stay null until initView creates them, and every use
     * below dereferences them with !!.
     */
    private var customerInfoImple: CustomerInfoImple? = null
    private var openShopInfoImple: OpenShopInfoImple? = null
    private var goodsListImple: GoodsListImple? = null
    private var shopInfoImple: ShopInfoNewImple? = null
    override fun getResourceId(): Int {
        return R.layout.fragment_mine
    }

    /**
     * The loop length comes from the text array, so each label gets the icon at the same index,
     * and ic_launcher is used where the icon array has no resource there.
     */
    private fun initServerView() {
        val list = ArrayList<Map<String, Any>>()
        val iconName = resources.obtainTypedArray(R.array.mine_image)
        val textName = resources.getStringArray(R.array.mine_text)
        for (i in textName.indices) {
            val map = HashMap<String, Any>()
            map["image"] = iconName.getResourceId(i, R.drawable.ic_launcher)
            // This yields the same value as textName[i]; the array is simply read again on each
            // pass.
            map["text"] = resources.getStringArray(R.array.mine_text)[i]
            list.add(map)
        }
        //图标元素数组回收
        iconName.recycle()
        //创建一个simpleAdapter
        val adapter = SimpleAdapter(activity, list, R.layout.item_gridview,
                arrayOf("image", "text"), intArrayOf(R.id.gv_iv, R.id.gv_tv))
        requireView().findViewById<MyGridView>(R.id.mine_gridview).adapter = adapter
        // Clicks are routed by the label shown in the cell, not by position: one fixed label
        // starts the open-shop request, and any other label is handed to TouchEventManager, so
        // changing label text in resources changes where a tap goes.
        requireView().findViewById<MyGridView>(R.id.mine_gridview).onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(adapterView: AdapterView<*>?, view: View, i: Int, l: Long) {
                val textView = view.findViewById<TextView>(R.id.gv_tv)
                if (textView.text.toString() == "我要开店") {
                    requestForOpenShopInfo()
                } else {
                    TouchEventManager.setTouchEvent(activity, textView.text.toString())
                }
            }
        }
    }


    /**
     * Presenter errors are ignored here, so a failed request changes nothing on screen.
     */
    override fun showError(error: String) {

    }

    /**
     * The clicked position indexes itemGoodsList directly, which holds because the adapter
     * displays that same list in the same order.
     */
    private fun addListener() {
        commodityListHomeAdapter!!.setOnItemClickListener(object : GoodsListHomeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val commodityId = itemGoodsList[position].goodsNo
                val shopId = itemGoodsList[position].shopId
                val i = Intent(activity, GoodsDetailsActivity::class.java)
                i.putExtra("goodsNo", commodityId)
                i.putExtra("shopId", shopId)
                startActivity(i)
            }
        })
    }

    private fun initRefresh() {
        // Clearing the list and notifying before the request removes old items at once; the first
        // page is then appended by getData(GoodsListModel).
        requireView().findViewById<SmartRefreshLayout>(R.id.mine_refresh_goods).setOnRefreshListener { refreshLayout: RefreshLayout ->
            goodsPageNo = 1
            itemGoodsList.clear()
            commodityListHomeAdapter!!.notifyDataSetChanged()
            requestForGoodsList()
            // The spinner is closed after a fixed 1000 ms, independent of when the response
            // arrives.
            requireView().findViewById<SmartRefreshLayout>(R.id.mine_refresh_goods).finishRefresh(1000)
        }
        // Load-more moves to the next page before requesting it, and getData(GoodsListModel)
        // appends that page after the existing items.
        requireView().findViewById<SmartRefreshLayout>(R.id.mine_refresh_goods).setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            goodsPageNo += 1
            requestForGoodsList()
            requireView().findViewById<SmartRefreshLayout>(R.id.mine_refresh_goods).finishLoadMore(1000)
        }
    }

    private fun requestForGoodsList() {
        val map = HashMap<String, Any>()
        // This reads customerId from preferences directly rather than from the field set in
        // initView.
        map["customerId"] = spUtils!!.getString("customerId")
        map["providerId"] = Constants.PROVIDER_ID
        map["goodsPlatform"] = "Y"
        map["isDis"] = "N"
        goodsListImple!!.goodsList(goodsPageNo, goodsPageSize, map)
    }

    private fun requestForInfo() {
        customerInfoImple!!.customerInfo(customerId)
    }

    /**
     * A code other than "0" shows the server message and stops; nothing is stored or displayed.
     */
    override fun getData(customerInfoModel: CustomerInfoModel) {
        if ("0" != customerInfoModel.code) {
            ToastUtils.showToast(activity, customerInfoModel.message)
            return
        }
        try {
            // Raw amounts are scaled by 0.01 before use, so a balance of 12345 becomes 123.45
            // before CommUtil formats it; bail is scaled the same way.
            val balance = (customerInfoModel.data.balance * 0.01)
            val point = customerInfoModel.data.point
            val pension = customerInfoModel.data.pension.toString()
            val integral = customerInfoModel.data.integral.toString()
            // Every value is written to preferences before any view is updated, so an exception
            // raised later still leaves preferences changed.
            spUtils!!.putString("bail", CommUtil.getCurrencyFormt((customerInfoModel.data.bail * 0.01).toString()))
            spUtils!!.putString("balance", balance.toString())
            spUtils!!.putString("point", point.toString())
            spUtils!!.putString("addNum", pension)
            spUtils!!.putString("integral", integral)
            spUtils!!.putString("autoInsure", customerInfoModel.data.autoInsure)
            spUtils!!.putString("avatar", customerInfoModel.data.avatar)
            requireView().findViewById<TextView>(R.id.mine_tv_balance).text = CommUtil.getCurrencyFormt(balance.toString())
            requireView().findViewById<TextView>(R.id.mine_tv_doudou).text = pension
            requireView().findViewById<TextView>(R.id.mine_tv_integral).text = integral
            requireView().findViewById<TextView>(R.id.mine_tv_name).text = customerInfoModel.data.username
            // The request is tied to this fragment through Glide.with(this), and mine_head is
            // shown if the avatar fails to load.
            val requestBuilder = Glide.with(this).load(customerInfoModel.data.avatar).error(R.drawable.mine_head)
            val imageView = requireView().findViewById<CircularImage>(R.id.mine_iv_head)
            requestBuilder.into(imageView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRequestStart() {}
    override fun onRequestFinish() {}
    override fun onClick(v: View) {
        try {
            when (v.id) {
                // The avatar and the name both fire the same fixed action label.
                R.id.mine_iv_head, R.id.mine_tv_name -> TouchEventManager.setTouchEvent(activity, "个人信息")
                R.id.mine_iv_message -> {
                    OpenActManager.get().goActivity(activity, SystemMessageActivity::class.java)
                }
                // Each order entry opens OrderActivity with a fixed tab number in the "tab" extra:
                // the four entries pass 2 to 5 and the "all" entry passes 0.
                R.id.mine_order1 -> {
                    order(2)
                }
                R.id.mine_order2 -> {
                    order(3)
                }
                R.id.mine_order3 -> {
                    order(4)
                }
                R.id.mine_order4 -> {
                    order(5)
                }
                R.id.mine_order_all -> {
                    order(0)
                }
                R.id.mine_rl_balance -> {
                    OpenActManager.get().goActivity(activity, BalanceActivity::class.java)
                }
                R.id.mine_rl_integral -> {
                    OpenActManager.get().goActivity(activity, IntegralActivity::class.java)
                }
                R.id.mine_rl_doudou -> {
                    OpenActManager.get().goActivity(activity, AiDouDouActivity::class.java)
                }
                // The shop entry takes one of two paths, chosen in openShop by whether a shop id
                // is stored.
                R.id.mine_rl_shop -> {
                    openShop()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null or empty openShopId opens the setup page directly; otherwise the shop's state is
     * fetched, and getData(ShopInfoNewModel) chooses the next page.
     */
    private fun openShop() {
        val openShopId = spUtils!!.getString("openShopId")
        if (TextUtils.isEmpty(openShopId)) {
            OpenActManager.get().goActivity(activity, SetUpShop3Activity::class.java)
        } else {
            requestForShopInfo(openShopId)
        }
    }

    private fun order(tab: Int) {
        val intent = Intent(activity, OrderActivity::class.java)
        intent.putExtra("tab", tab)
        startActivity(intent)
    }

    /**
     * Order matters here: presenters and the adapter are created before addListener and
     * initRefresh, which dereference the adapter with !!, and the first requests go out only after
     * all of these exist.
     */
    override fun initView(view: View) {
        initServerView()
        // Registration here is balanced by unregister in onDestroy, not in onDestroyView.
        EventBus.getDefault().register(this)
        // realState and customerId are read once per view creation, so later preference changes
        // reach customerId only when the view is rebuilt.
        realState = spUtils!!.getString("realState")
        customerId = spUtils!!.getString("customerId")
        val mine_tv_name = spUtils!!.getString("username")
        requireView().findViewById<TextView>(R.id.mine_tv_name).text = mine_tv_name
        requireView().findViewById<TextView>(R.id.mine_tv_name).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.mine_iv_message).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mine_order_all).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mine_order1).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mine_order2).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mine_order3).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mine_order4).setOnClickListener(this)
        requireView().findViewById<CircularImage>(R.id.mine_iv_head).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.mine_rl_balance).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.mine_rl_doudou).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.mine_rl_integral).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.mine_rl_shop).setOnClickListener(this)
        goodsListImple = GoodsListImple(activity, this)
        shopInfoImple = ShopInfoNewImple(activity, this)
        customerInfoImple = CustomerInfoImple(activity, this)
        openShopInfoImple = OpenShopInfoImple(activity, this)
        // The adapter gets the fragment's activity asserted non-null, so this requires the
        // fragment to be attached.
        commodityListHomeAdapter = GoodsListHomeAdapter(activity!!, itemGoodsList)
        // Item spacing is passed as a map keyed by these names, which
        // RecyclerViewSpacesItemDecoration reads.
        val spacesItemDecoration = HashMap<String, Int>()
        spacesItemDecoration["top_decoration"] = 32
        spacesItemDecoration["left_decoration"] = 16
        spacesItemDecoration["right_decoration"] = 16
        requireView().findViewById<MyRecycleView>(R.id.mine_rv_goods).addItemDecoration(
                RecyclerViewSpacesItemDecoration(spacesItemDecoration))
        requireView().findViewById<MyRecycleView>(R.id.mine_rv_goods).setHasFixedSize(true)
        // Nested scrolling is switched off, and the grid below uses two columns.
        requireView().findViewById<MyRecycleView>(R.id.mine_rv_goods).isNestedScrollingEnabled = false
        requireView().findViewById<MyRecycleView>(R.id.mine_rv_goods).setLayoutManager(GridLayoutManager(activity, 2))
        requireView().findViewById<MyRecycleView>(R.id.mine_rv_goods).setAdapter(commodityListHomeAdapter)
        addListener()
        initRefresh()
        requestForGoodsList()
        requestForInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only these three message names trigger a new customer-info request; every other message is
     * ignored.
     */
    @Subscribe
    fun onEvent(messageEvent: MyEventBusEvent) {
        val message = messageEvent.message
        if (message == ActivityType.CUSTOMER_INFO_UPDATE.name ||
                message == ActivityType.PENSION_PRESENT_SUSS.name ||
                message == ActivityType.PENSION_RECHARGE_SUSS.name) {
            refreshData()
        }
    }

    /**
     * Only customer info is reloaded; the goods list changes only through pull-to-refresh or
     * load-more.
     */
    private fun refreshData() {
        requestForInfo()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When a hide/show transaction shows this fragment again, its profile figures are
        // reloaded.
        if (!hidden) {
            refreshData()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    /**
     * On success the response body is not read; the user goes to the same setup page that openShop
     * opens when no shop id is stored.
     */
    override fun getData(openShopInfoModel: OpenShopInfoModel) {
        if ("0" != openShopInfoModel.code) {
            showToast(openShopInfoModel.message)
            return
        }
        OpenActManager.get().goActivity(activity, SetUpShop3Activity::class.java)
    }

    /**
     * A code other than "0" shows the message and returns without changing the list.
     */
    override fun getData(goodsListModel: GoodsListModel) {
        if ("0" != goodsListModel.code) {
            showToast(goodsListModel.message)
            return
        }
        // A total of 0 only notifies the adapter and leaves the list as it is.
        if (goodsListModel.data.total == 0) {
            commodityListHomeAdapter!!.notifyDataSetChanged()
            return
        }
        // An empty page shows a fixed message and returns, but goodsPageNo keeps its increment:
        // after an empty page 3, the next load-more asks for page 4.
        if (goodsListModel.data.size == 0) {
            showToast("已无更多记录")
            return
        }
        // Each page is appended, so the list grows until pull-to-refresh clears it.
        itemGoodsList.addAll(goodsListModel.data.list)
        commodityListHomeAdapter!!.notifyDataSetChanged()
    }


    private fun requestForOpenShopInfo() {
        val map = HashMap<String, Any>()
        map["providerId"] = Constants.PROVIDER_ID
        // This throws if customerId was missing from preferences when initView ran.
        map["customerId"] = this.customerId!!
        map["openShopType"] = "OPEN"
        openShopInfoImple!!.openShopInfo(map)
    }

    private fun requestForShopInfo(shopId: String) {
        shopInfoImple!!.shopInfoNew(shopId)
    }

    /**
     * Failure shows the server message; on success the shop state decides between the two pages
     * below.
     */
    override fun getData(shopInfoNewModel: ShopInfoNewModel) {
        if ("0" != shopInfoNewModel.code) {
            showToast(shopInfoNewModel.message)
            return
        }
        val shopState = shopInfoNewModel.data.state
        val shopName = shopInfoNewModel.data.shopName
        // States -1, 0, 3 and 5 go to the state page; any other opens the success page
        when (shopState) {
            -1, 0, 3, 5 -> OpenActManager.get().goActivity(activity, ShopOpenStateActivity::class.java)
            else -> {
                val intent = Intent(activity, ShopOpenSussActivity::class.java)
                // shopName is passed only to the success page; the state page receives no extras.
                intent.putExtra("shopName", shopName)
                startActivity(intent)
            }
        }
    }

}
