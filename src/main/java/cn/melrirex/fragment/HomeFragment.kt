/*
 * Builds the app's home screen: scan, search and message shortcuts, a color-shifting top banner, a
 * bottom ad, category grids, a prize popup and a list of nearby shops. initView wires the clicks
 * and creates each presenter with the fragment as its listener. It builds adapters over lists the
 * fragment owns, then fires a batch of requests. Answers come back through the overloaded getData
 * callbacks, which fill those lists and notify the adapters. Nearby shops follow a fixed chain:
 * shop types arrive, then location permission is asked, then a location fix stores lat/lon and
 * triggers the shop query. Scroll progress fades in a collapsed title bar, and showing the
 * fragment again repeats the member and prize checks.
 */
package cn.melrirex.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager
import cn.melrirex.R
import cn.melrirex.activity.MainActivity
import cn.melrirex.activity.ScanningActivity
import cn.melrirex.activity.SystemMessageActivity
import cn.melrirex.activity.WebViewActivity
import cn.melrirex.activity.account.LoginActivity
import cn.melrirex.activity.function.win.WinActivity
import cn.melrirex.activity.function.win.WinByCustomerActivity
import cn.melrirex.activity.goods.GoodsListActivity
import cn.melrirex.activity.goods.SearchActivity
import cn.melrirex.activity.group.GroupActivity
import cn.melrirex.activity.integral.IntegralActivity
import cn.melrirex.activity.vip.VipCenterActivity
import cn.melrirex.adapter.Home2Adapter
import cn.melrirex.adapter.HomePlatformTypeAdapter
import cn.melrirex.adapter.HomeTitleAdapter
import cn.melrirex.adapter.MyViewPagerAdapter
import cn.melrirex.adapter.NearbyShopAdapter
import cn.melrirex.adapter.NearbyShopTypeAdapter
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.base.BaseFragment
import cn.melrirex.dialog.CustomDialog
import cn.melrirex.dialog.CustomDialog3
import cn.melrirex.http.BaseCallBack
import cn.melrirex.http.OkHttpManager
import cn.melrirex.model.function.win.WinHavePrizeModel
import cn.melrirex.model.function.win.WinHavePrizeVo
import cn.melrirex.model.goods.GoodsPlatformTypeListModel
import cn.melrirex.model.incentive.GetIncentiveByProviderModel
import cn.melrirex.model.incentive.HasIncentiveByProviderModel
import cn.melrirex.model.newApi.info.MemberInfoModel
import cn.melrirex.model.newApi.other.BannerPicModel
import cn.melrirex.model.shop.NearByShopTypeModel
import cn.melrirex.model.shop.NearbyShopModel
import cn.melrirex.presenter.function.win.prize.have.WinHavePrizeImple
import cn.melrirex.presenter.function.win.prize.have.WinHavePrizeListener
import cn.melrirex.presenter.goods.platformTypeList.GoodsPlatformTypeListImple
import cn.melrirex.presenter.goods.platformTypeList.GoodsPlatformTypeListListener
import cn.melrirex.presenter.implpresenter.info.MemberInfoImple
import cn.melrirex.presenter.implpresenter.other.BannerPicImple
import cn.melrirex.presenter.implview.info.MemberInfoListener
import cn.melrirex.presenter.implview.other.BannerPicListener
import cn.melrirex.presenter.incentive.getIncentiveByProvider.GetIncentiveByProviderImple
import cn.melrirex.presenter.incentive.getIncentiveByProvider.GetIncentiveByProviderListener
import cn.melrirex.presenter.incentive.hasIncentiveByProvider.HasIncentiveByProviderImple
import cn.melrirex.presenter.incentive.hasIncentiveByProvider.HasIncentiveByProviderListener
import cn.melrirex.presenter.shop.nearby.NearbyShopImple
import cn.melrirex.presenter.shop.nearby.NearbyShopListener
import cn.melrirex.presenter.shop.type.NearbyShopTypeImple
import cn.melrirex.presenter.shop.type.NearbyShopTypeListener
import cn.melrirex.util.BannerImageLoader
import cn.melrirex.util.ColorInfo
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants
import cn.melrirex.util.OpenActManager
import cn.melrirex.util.TouchEventManager
import cn.melrirex.view.IdeaScrollView
import cn.melrirex.view.MyGridView
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.bumptech.glide.Glide
import com.tbruyelle.rxpermissions2.RxPermissions
import com.youth.banner.Banner
import me.nereo.multi_image_selector.utils.ScreenUtils
import okhttp3.Call
import java.io.IOException

/**
 * Implements every presenter listener interface itself, so one instance receives all callbacks;
 * getData is overloaded by model type, which is how results from different presenters are told
 * apart.
 */
class HomeFragment : BaseFragment(), View.OnClickListener, BannerPicListener, MemberInfoListener, HasIncentiveByProviderListener, GetIncentiveByProviderListener,
    GoodsPlatformTypeListListener, NearbyShopTypeListener, NearbyShopListener, WinHavePrizeListener {

    override fun getResourceId(): Int {
        return R.layout.fragment_home
    }

    /**
     * 轮播图片
     */
    private lateinit var bannerPicImple: BannerPicImple

    /**
     * 用户信息
     */
    private lateinit var memberInfoImple: MemberInfoImple

    /**
     * 有无赠送开卡资格
     */
    private lateinit var getIncentiveByProviderImple: GetIncentiveByProviderImple
    /**
     * Its getData overload only acts on a true result, and then chains into
     * getIncentiveByProviderImple with a map built from stored preferences.
     */
    private lateinit var hasIncentiveByProviderImple: HasIncentiveByProviderImple

    /**
     * 平台类别列表
     */
    private lateinit var goodsPlatformTypeListImple: GoodsPlatformTypeListImple

    /**
     * 附近店铺
     */
    private lateinit var nearbyShopTypeImple: NearbyShopTypeImple
    /**
     * Queried by requestForNearbyShop, which runs after a location fix or after the user switches
     * shop type.
     */
    private lateinit var nearbyShopImple: NearbyShopImple

    // 定位
    var mLocationClient: AMapLocationClient? = null
    var mLocationOption: AMapLocationClientOption? = null

    // 获奖结果
    private lateinit var winHavePrizeImple: WinHavePrizeImple

    private var home2Adapter: Home2Adapter? = null
    private lateinit var nearbyShopAdapter: NearbyShopAdapter
    private lateinit var homeTitleAdapter: HomeTitleAdapter
    private lateinit var homePlatformTypeAdapter: HomePlatformTypeAdapter
    // 附近类型商家adapter
    private lateinit var shopTypeListAdapter: NearbyShopTypeAdapter

    private lateinit var imageLoader: BannerImageLoader

    /**
     * Backing list of homePlatformTypeAdapter, capped at ten entries by its getData overload; the
     * main_gridview click handler also indexes it by position.
     */
    private val itemPlatformTypeList: MutableList<GoodsPlatformTypeListModel.Data> = ArrayList()
    /**
     * Filled once by initData; each map holds an "img" drawable id and a "name" string taken from
     * parallel resource arrays.
     */
    private val itemTitleList: MutableList<Map<String, Any>> = ArrayList()
    /**
     * Receives only the first entry of each successful requestForPlatformTypeList answer.
     */
    private var mList: MutableList<GoodsPlatformTypeListModel.Data> = ArrayList<GoodsPlatformTypeListModel.Data>()

    /**
     * Holds count + 1 ColorInfo entries built by initBanner and handed to BannerImageLoader;
     * onPageScrolled reads colors back by index from the loader.
     */
    private val colorList: MutableList<ColorInfo> = ArrayList()    //记录颜色的集合
    /**
     * mImageUrl, mImageTitle and bannerUrl are parallel lists indexed by banner position, so they
     * must always grow together; a null URL is stored as "" to keep them aligned.
     */
    private var mImageUrl: ArrayList<String> = arrayListOf()   //集合—存储banner图片
    private var mImageTitle: ArrayList<String> = arrayListOf()  //集合—存储bannerTitle
    private var bannerUrl: ArrayList<String> = arrayListOf()   //集合—存储bannerUrl
    private var dots: Array<ImageView>? = null    //底部小点的图片
    private val data = ArrayList<Map<String, Any>>()
    private val lastValue = -1
    private var currentIndex = 0  //当前应该的索引
    /**
     * Makes the delayed first-page color in onPageSelected run only once; after that, colors come
     * only from onPageScrolled.
     */
    private var isInit = true//是否是刚进入程序

    /**
     * Measured once in initView from the activity's screen size.
     */
    private var screenWidth: Int = 0

    /**
     * Backing list of nearbyShopAdapter; it is cleared before each fresh query (new fix or new
     * type) and appended to page by page in getData.
     */
    private val itemList: MutableList<NearbyShopModel.Data.X> = ArrayList()
    /**
     * After the shop-type answer its first element is a locally built "all" entry, followed by the
     * server's types in order.
     */
    private val itemShopTypeList: MutableList<NearByShopTypeModel.Data> = ArrayList<NearByShopTypeModel.Data>()

    /**
     * Number of top banner images, set in getData(BannerPicModel); initBanner and the page-change
     * listener use it for wraparound index math.
     */
    private var count = 0

    /**
     * 是否显示标题栏
     */
    private var showTitle = false

    /**
     * 底部广告的链接与标题
     */
    private var bannerUrlBottom: String? = null
    /**
     * Stays null until the bottom banner loads; webview ignores the click while the URL is null or
     * empty.
     */
    private var bannerTitleBottom: String? = null

    //////////////////////////////////////////////////////////
    // 收礼弹框
    private lateinit var dialog1: Dialog

    //////////////////////////////////////////////////////////
    // 附近商家列表
    private var lat: Double = .0
    /**
     * lat and lon stay 0.0 until the first successful fix, and requestForNearbyShop sends whatever
     * is stored.
     */
    private var lon: Double = .0
    /**
     * Null until shop types arrive, then "" to mean no filter; requestForNearbyShop leaves the key
     * out whenever it is null or empty.
     */
    private var shopTypeId: String? = null
    /**
     * Reset to 1 on each location fix and sent as the page number of the shop query.
     */
    private var pageNo = 1
    /**
     * Page size sent with every nearby-shop query.
     */
    private val pageSize = 100


    /**
     * Order matters here: the adapters are created before addListener attaches click listeners to
     * them, because those lateinit fields would otherwise throw. The requests go last, so every
     * callback finds its adapter and list ready.
     */
    override fun initView(view: View) {
        // 消息事件
        this.requireView().findViewById<ImageView>(R.id.home_iv_notice).setOnClickListener(this)
        this.requireView().findViewById<ImageView>(R.id.home_iv_title_notice).setOnClickListener(this)
        // 扫一扫
        this.requireView().findViewById<ImageView>(R.id.home_iv_scan).setOnClickListener {
            // Both scan icons first ask for camera permission; the scanner opens only if it is
            // granted.
            requestCameraPermissions()
        }
        this.requireView().findViewById<ImageView>(R.id.home_iv_title_scan).setOnClickListener {
            requestCameraPermissions()
        }

        //搜索
        this.requireView().findViewById<LinearLayout>(R.id.home_ll_input).setOnClickListener(this)
        this.requireView().findViewById<LinearLayout>(R.id.home_ll_input_tltle).setOnClickListener(this)
        this.requireView().findViewById<TextView>(R.id.home_tv_shop).setOnClickListener {
            // Opens the "5G life" web page, built from the stored phone number.
            fifthg()
        }

        this.requireView().findViewById<TextView>(R.id.home_tv_v).setOnClickListener(this)
        //精选购
        this.requireView().findViewById<TextView>(R.id.home_tv_choiceness).setOnClickListener(this)

        //抽奖
        this.requireView().findViewById<TextView>(R.id.home_tv_activity).setOnClickListener {
            // Opens the lottery screen directly, bypassing onClick.
            OpenActManager.get().goActivity(activity, WinActivity::class.java)
        }

        this.requireView().findViewById<ImageView>(R.id.home_iv_search1).setOnClickListener(this)
        this.requireView().findViewById<ImageView>(R.id.home_iv_banner_bottom).setOnClickListener(this)
        this.requireView().findViewById<ImageView>(R.id.my_iv_vip).setOnClickListener(this)
        // 拼团，onClick 里按数值 id 分发
        this.requireView().findViewById<TextView>(R.id.home_tv_group).setOnClickListener(this)

        // Taken once here; it is not refreshed on rotation.
        screenWidth = ScreenUtils.getScreenSize(activity).x

        // One dialog instance is reused by every showReceivePrizeDialog call, which replaces its
        // content view each time.
        dialog1 = Dialog(activity, R.style.ActionSheetDialogStyle)

        // Each presenter gets this fragment as its listener, so its result arrives in the matching
        // getData overload below.
        memberInfoImple = MemberInfoImple(activity, this)
        bannerPicImple = BannerPicImple(activity, this)
        hasIncentiveByProviderImple = HasIncentiveByProviderImple(activity, this)
        getIncentiveByProviderImple = GetIncentiveByProviderImple(activity, this)
        goodsPlatformTypeListImple = GoodsPlatformTypeListImple(activity, this)
        winHavePrizeImple = WinHavePrizeImple(activity, this)
        nearbyShopTypeImple = NearbyShopTypeImple(activity, this)
        nearbyShopImple = NearbyShopImple(activity, this)

        //初始化
        homePlatformTypeAdapter = HomePlatformTypeAdapter(activity, itemPlatformTypeList)
        // Five columns; with the ten-item cap in getData this shows at most two rows.
        requireView().findViewById<RecyclerView>(R.id.home_rv_platform_type).layoutManager = GridLayoutManager(activity, 5)
        requireView().findViewById<RecyclerView>(R.id.home_rv_platform_type).adapter = homePlatformTypeAdapter

        homeTitleAdapter = HomeTitleAdapter(activity, itemTitleList)
        requireView().findViewById<RecyclerView>(R.id.home_rv_title).layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.home_rv_title).adapter = homeTitleAdapter

        shopTypeListAdapter = NearbyShopTypeAdapter(activity, itemShopTypeList)

        nearbyShopAdapter = NearbyShopAdapter(activity, itemList)

        requireView().findViewById<RecyclerView>(R.id.nearby_rv_type).layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.nearby_rv_type).adapter = shopTypeListAdapter

        // Spacing values keyed by name for RecyclerViewSpacesItemDecoration; no bottom key is set.
        val map = HashMap<String, Int>()
        map["top_decoration"] = 30 // 顶部间距
        map["left_decoration"] = 40 // 左侧间距
        map["right_decoration"] = 40 // 右侧间距
        requireView().findViewById<RecyclerView>(R.id.nearby_rv_shop).setHasFixedSize(true)
        // Nested scrolling is off so the outer IdeaScrollView does the scrolling and the shop list
        // moves with the page.
        requireView().findViewById<RecyclerView>(R.id.nearby_rv_shop).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.nearby_rv_shop).addItemDecoration(RecyclerViewSpacesItemDecoration(map))
        // A single-span vertical staggered grid, which behaves as a plain vertical list.
        requireView().findViewById<RecyclerView>(R.id.nearby_rv_shop).layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.nearby_rv_shop).adapter = nearbyShopAdapter

        //功能列表
        initData()
        initScrollView()
        // addListener must run after all adapters above exist and after initData has filled
        // itemTitleList.
        addListener()
        // These requests run concurrently and can finish in any order; each getData overload
        // handles only its own model.
        requestForInfoByCustomerId()
        requestForBanner()
        requestForBannerBottom()
        requestForPlatformTypeList()
        requestForGoodsPlatformTypeList()
        requestForWinHavePrize()
        // Starts the nearby chain: shop types, then location permission, then a fix, then the shop
        // query.
        requestForNearbyShopType()
    }

    private var mHandler: Handler? = null
    private var mRunnable: Runnable? = null

    private var vpAdapter: MyViewPagerAdapter? = null

    /**
     * 功能列表数据：图标与名称
     */
    private fun initData() {
        // Icons come from a typed array and names from a string array matched by index; the loop
        // length follows the text array, and the launcher icon is the fallback when an index holds
        // no resource.
        val array = resources.obtainTypedArray(R.array.home_image)
        val length = resources.getStringArray(R.array.home_text).size
        for (i in 0 until length) {
            val map = HashMap<String, Any>()
            map["img"] = array.getResourceId(i, R.drawable.ic_launcher)
            map["name"] = resources.getStringArray(R.array.home_text)[i]
            itemTitleList.add(map)
        }
        // Recycling returns the TypedArray; it must come after the last getResourceId call.
        array.recycle()
    }

    //监听事件
    private fun addListener() {
        // The clicked index reads bannerUrl and mImageTitle; only URLs containing "http" open the
        // web view, so an empty placeholder does nothing.
        this.requireView().findViewById<Banner>(R.id.home_banner).setOnBannerListener {
            val u = bannerUrl[it]
            val t = mImageTitle[it]
            if (u.contains("http")) {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("url", u)
                intent.putExtra("title", t)
                startActivity(intent)
            }
        }
        //banner滑动改变颜色
        this.requireView().findViewById<Banner>(R.id.home_banner).setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            // Maps the pager position onto a color index and blends toward the next one. With
            // count = 3: position 0 maps to 3, and (3 + 1) % 3 = 1. Position 2 gives (2 + 1) % 3 =
            // 0, so at offset 0.5 it paints halfway between colors 0 and 1. Positions above count
            // map to 1.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Offsets above 1 are skipped.
                if (positionOffset > 1) {
                    return
                }
                var mPosition = when {
                    position == 0 -> {
                        count
                    }
                    position > count -> {
                        1
                    }
                    else -> {
                        position
                    }
                }
                mPosition = (mPosition + 1) % count
                val startColor = imageLoader.getVibrantColor(mPosition)
                val endColor = imageLoader.getVibrantColor(mPosition + 1)
                // Ratio 0 gives startColor and ratio 1 gives endColor, so the header color tracks
                // the swipe continuously.
                val evaluate = ColorUtils.blendARGB(startColor, endColor, positionOffset)
                // The callback can fire after the fragment is detached; requireView would throw
                // then, so all painting sits behind isAdded.
                if (isAdded) {
                    requireView().findViewById<RelativeLayout>(R.id.home_title).setBackgroundColor(evaluate)

                    requireView().findViewById<LinearLayout>(R.id.home_ll_title).setBackgroundColor(evaluate)

                    // This layout gets a tint on its existing background drawable instead of a new
                    // flat background color.
                    requireView().findViewById<LinearLayout>(R.id.home_rl_title).backgroundTintList = ColorStateList.valueOf(evaluate)
                }
            }

            override fun onPageSelected(position: Int) {
                // Runs only on the first selection: after 800 ms it paints color index 1, which
                // initBanner mapped to the first image.
                if (isInit) {
                    isInit = false
                    // Handler() binds to the calling thread's looper; ViewPager callbacks arrive
                    // on the UI thread, so the delayed block runs there.
                    Handler().postDelayed({
                        val startColor = imageLoader.getVibrantColor(1)
                        if (isAdded) {
                            requireView().findViewById<RelativeLayout>(R.id.home_title).setBackgroundColor(startColor)

                            requireView().findViewById<LinearLayout>(R.id.home_ll_title).setBackgroundColor(startColor)
                        }
                    }, 800)
                }
            }
        })
        // 功能列表点击
        homeTitleAdapter.setOnItemClickListener(object : HomeTitleAdapter.OnItemClickListener {
            // Passes the item's visible label, not its position, to TouchEventManager.
            override fun onItemClick(view: View, position: Int) {
                val tvTitle = view.findViewById<TextView>(R.id.item_home_title_tv)
                TouchEventManager.setTouchEvent(activity, tvTitle.text.toString())
            }
        })
        // 平台类别点击
        homePlatformTypeAdapter.setOnItemClickListener(object : HomePlatformTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The position indexes itemPlatformTypeList, which is the same list the adapter
                // shows, so the two stay in step.
                val platformTypeId = itemPlatformTypeList[position].id
                val goodsTypeName = itemPlatformTypeList[position].goodsTypeName
                val banner1 = itemPlatformTypeList[position].banner1
                val intent = Intent(activity, GoodsListActivity::class.java)
                intent.putExtra("platformTypeId", platformTypeId)
                intent.putExtra("goodsTypeName", goodsTypeName)
                intent.putExtra("banner1", banner1)
                startActivity(intent)
            }
        })
        // Position 0 switches MainActivity to tab 1 and finishes the current activity; every other
        // position opens the goods list for that category id.
        requireView().findViewById<MyGridView>(R.id.main_gridview).setOnItemClickListener { _, _, position, _ ->
            val platformTypeId = itemPlatformTypeList[position].id
            if (position == 0) {
                val intent = Intent(activity, MainActivity::class.java)
                intent.putExtra("tab", 1)
                startActivity(intent)
                // Throws if the fragment is already detached when the click arrives.
                activity!!.finish()
            } else {
                val intent = Intent(activity, GoodsListActivity::class.java)
                intent.putExtra("platformTypeId", platformTypeId)
                startActivity(intent)
            }
        }
        // 切换附近商家类型
        shopTypeListAdapter.setOnItemClickListener(object : NearbyShopTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Clears the shown shops before querying, so the new type's results replace the
                // old ones; the last pageNo and coordinates are reused.
                shopTypeId = itemShopTypeList[position].shopTypeId
                itemList.clear()
                requestForNearbyShop()
            }
        })
        nearbyShopAdapter.setOnItemClickListener(object : NearbyShopAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {}
        })
    }

    //滚动条监听事件
    private fun initScrollView() {
        // rect receives the visible window frame; its top is subtracted from the header's measured
        // height to give the threshold passed to setView.
        val rect = Rect()
        val window = activity!!.window

        window.decorView.getWindowVisibleDisplayFrame(rect)
        // getMeasureHeight measures with unspecified specs, so it returns the natural height even
        // before layout has run.
        requireView().findViewById<IdeaScrollView>(R.id.home_scrollview).setView(requireView().findViewById(R.id.home_rl_title), getMeasureHeight(requireView().findViewById<LinearLayout>(R.id.headerParent)) - rect.top)

        // The collapsed title bar starts fully transparent and is faded in by onChanged.
        requireView().findViewById<RelativeLayout>(R.id.home_title).alpha = 0f
        // A single threshold: the height of home_rl_title minus the height of headerParent.
        val arrayDistance = java.util.ArrayList<Int>()
        arrayDistance.add(
            getMeasureHeight(requireView().findViewById<LinearLayout>(R.id.home_rl_title)) -
                    getMeasureHeight(requireView().findViewById<LinearLayout>(R.id.headerParent))
        )
        requireView().findViewById<IdeaScrollView>(R.id.home_scrollview).setArrayDistance(arrayDistance)
        requireView().findViewById<IdeaScrollView>(R.id.home_scrollview).setOnScrollChangedColorListener(
            object : IdeaScrollView.OnScrollChangedColorListener {
                // percentage comes from IdeaScrollView. The title bar snaps to opaque above 0.9
                // (0.95 gives 1), while the search box and icon follow percentage exactly (0.5
                // gives half alpha).
                override fun onChanged(percentage: Float) {
                    //获取当前的颜色
                    val startColor = getAlphaColor(if (percentage > 0.9f) 1f else percentage)

                    requireView().findViewById<LinearLayout>(R.id.home_ll_input_tltle).alpha = percentage
                    if (percentage > 0.9f) {
                        requireView().findViewById<RelativeLayout>(R.id.home_title).alpha = 1f
                    } else {
                        //设置透明度
                        requireView().findViewById<RelativeLayout>(R.id.home_title).alpha = percentage
                    }
                    // At 0.5 the icon's drawable alpha becomes (0.5 * 255).toInt() = 127.
                    setImageAlphaColor(requireView().findViewById<ImageView>(R.id.home_iv_search_title), percentage)

                }

                // Only onChanged drives any visuals; the other two callbacks are left empty.
                override fun onChangedFirstColor(percentage: Float) {}

                override fun onChangedSecondColor(percentage: Float) {


                }
            })
    }

    /**
     * Fired when a transaction shows or hides this fragment. On show, it refreshes member info and
     * checks prizes again, so the prize dialog can reappear each time the tab returns.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // 不在最前端显示 相当于调用了onPause();
        // 在最前端显示 相当于调用了onResume();
        if (!hidden) {
            setDarkStatusBar()
            requestForInfoByCustomerId()
            requestForWinHavePrize()
        }
    }

    /**
     * 初始化轮播图
     */
    private fun initBanner() {

        // Builds count + 1 entries: entry 0 holds the last image and entry i holds image i - 1.
        // With three images that gives [img2, img0, img1, img2], so color index k ≥ 1 belongs to
        // image k - 1. An empty banner list throws at mImageUrl[-1], which getData's try/catch
        // absorbs, leaving the banner unstarted.
        for (i in 0..count) {
            val info = ColorInfo()
            // 这里加载处理 将第i张加载到数组，以便于滑动时可以连续滑动
            if (i == 0) {   //i=0时 第一位放最后一个图片
                info.setImgUrl(mImageUrl[count - 1])
            } else if (i == count + 1) {   //随着i的增大 当=count+1,放第一个图片
                info.setImgUrl(mImageUrl[0])
            } else {    //i=1->count 放第1->count-1个照片
                // 其余正常传递，不作处理
                info.setImgUrl(mImageUrl[i - 1])
            }
            colorList.add(info)
        }

        // imageLoader is lateinit and only assigned here, but the page listeners that read it only
        // fire once start() below has run.
        imageLoader = BannerImageLoader(colorList)

        requireView().findViewById<Banner>(R.id.home_banner).setBannerStyle(1)
        requireView().findViewById<Banner>(R.id.home_banner).setImageLoader(imageLoader)  //设置图片加载器
        // The banner gets the raw image and title lists; colorList is offset by one relative to
        // them, as built above.
        requireView().findViewById<Banner>(R.id.home_banner).setImages(mImageUrl)    //设置轮播要显示的图片
        requireView().findViewById<Banner>(R.id.home_banner).setBannerTitles(mImageTitle)   //设置轮播的标题
        requireView().findViewById<Banner>(R.id.home_banner).isAutoPlay(true)   //是否自动播放
        // Auto-play advances every 4000 ms.
        requireView().findViewById<Banner>(R.id.home_banner).setDelayTime(4000)    //设置轮播时间
        // start() comes last, so it sees every setting made above.
        requireView().findViewById<Banner>(R.id.home_banner).start()

    }

    /**
     * Shared by the listener interfaces; errors and request start/finish events are all ignored on
     * this screen.
     */
    override fun showError(error: String) {
    }

    override fun onRequestStart() {
    }

    override fun onRequestFinish() {

    }

    /**
     * Only code "0" is handled. The three lists are appended, not cleared; initView requests the
     * banner once, so this runs once per view.
     */
    override fun getData(bannerPicModel: BannerPicModel) {
        when (bannerPicModel.code) {
            "0" -> {
                try {
                    //轮播漂浮图
                    count = bannerPicModel.data.size
                    for (i in 0 until count) {
                        mImageTitle.add(bannerPicModel.data[i].bannerTitle)
                        mImageUrl.add(bannerPicModel.data[i].bannerImg)
                        // A null URL becomes "" so bannerUrl stays index-aligned with the image
                        // and title lists.
                        bannerUrl.add(bannerPicModel.data[i].bannerUrl ?: "")
                    }
                    // Called only after all three lists are filled, because initBanner indexes
                    // mImageUrl by count.
                    initBanner()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
            }
        }
    }


    /**
     * On a true result, builds the grant request from the stored customerId, the provider id and
     * the card share type.
     */
    override fun getData(hasIncentiveByProviderModel: HasIncentiveByProviderModel) {
        when (hasIncentiveByProviderModel.code) {
            "0" -> {
                if (hasIncentiveByProviderModel.data) {
                    val map = HashMap<String, Any>()
                    map["customerId"] = spUtils.getString("customerId")
                    map["providerId"] = Constants.PROVIDER_ID
                    map["shareTypeEnum"] = "PENSION_CARD"
                    requestForGetIncentiveByProvider(map)
                }
            }
            else -> {
            }
        }
    }

    /**
     * A true result means the reward was granted; a one-button dialog tells the user.
     */
    override fun getData(getIncentiveByProviderModel: GetIncentiveByProviderModel) {
        when (getIncentiveByProviderModel.code) {
            "0" -> {
                if (getIncentiveByProviderModel.data) {
                    CustomDialog.Builder(activity)
                            .setTitle("提示")
                            .setMessage("恭喜获得开卡奖励，请在【我的】查看！")
                            .setPositiveButton("确认") { dialog, _ ->
                                dialog.dismiss()
                            }.create().show()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Appends until the list holds ten: 14 returned items add the first 10, and a list already at
     * 10 gets none. A non-"0" code shows the server message as a toast.
     */
    override fun getData(goodsPlatformTypeListModel: GoodsPlatformTypeListModel) {
        when (goodsPlatformTypeListModel.code) {
            "0" -> {
                for (data in goodsPlatformTypeListModel.data) {
                    if (this.itemPlatformTypeList.size >= 10) {
                        break
                    }
                    this.itemPlatformTypeList.add(data)
                }
                homePlatformTypeAdapter.notifyDataSetChanged()
            }
            else -> {
                showToast(goodsPlatformTypeListModel.message)
            }
        }
    }

    /**
     * Prepends a local "all" entry, sets shopTypeId to "" so the first shop query carries no type
     * filter, and then asks for location permission to continue the chain.
     */
    override fun getData(nearByShopTypeModel: NearByShopTypeModel) {
        when (nearByShopTypeModel.code) {
            "0" -> {
                itemShopTypeList.add(NearByShopTypeModel.Data(Constants.PROVIDER_ID, "", "全部"))
                itemShopTypeList.addAll(nearByShopTypeModel.data)
                shopTypeListAdapter.notifyDataSetChanged()
                shopTypeId = ""
                requestLocationPermissions()
            }
            else -> {
            }
        }
    }

    /**
     * Total 0 refreshes the adapter so a cleared list shows empty. currentPage one past totalPages
     * (for example page 4 of 3) is ignored. Otherwise the page's shops are appended.
     */
    override fun getData(nearbyShopModel: NearbyShopModel) {
        when (nearbyShopModel.code) {
            "0" -> {
                if (nearbyShopModel.data.total == 0) {
                    nearbyShopAdapter.notifyDataSetChanged()
                    return
                }
                if (nearbyShopModel.data.totalPages == nearbyShopModel.data.currentPage - 1) {
                    return
                }
                itemList.addAll(nearbyShopModel.data.list)
                nearbyShopAdapter.notifyDataSetChanged()
            }
            else -> {
            }
        }
    }

    /**
     * Any positive count of unclaimed prizes opens the prize dialog.
     */
    override fun getData(winHavePrizeModel: WinHavePrizeModel) {
        when (winHavePrizeModel.code) {
            "0" -> {
                if (winHavePrizeModel.data > 0) {
                    showReceivePrizeDialog()
                }
            }
            else -> {
            }
        }
    }

    /**
     * 消息事件
     */
    override fun onClick(v: View) {
        // Dispatches on view id; views not listed here do nothing.
        when (v.id) {
            R.id.my_iv_vip//vip
                -> {
                OpenActManager.get().goActivity(activity, VipCenterActivity::class.java)
            }
            R.id.home_iv_notice//消息
                , R.id.home_iv_title_notice//消息
                -> {
                OpenActManager.get().goActivity(activity, SystemMessageActivity::class.java)
            }
            R.id.home_ll_input//输入
                , R.id.home_ll_input_tltle//输入
                , R.id.home_iv_search1//输入
                -> {
                OpenActManager.get().goActivity(activity, SearchActivity::class.java)
            }
            // Opens the points screen with showGoods set to true.
            R.id.home_tv_v
                -> {
                val intent = Intent(activity, IntegralActivity::class.java)
                intent.putExtra("showGoods", true)
                startActivity(intent)
            }
            R.id.home_tv_group
                -> {
                OpenActManager.get().goActivity(activity, GroupActivity::class.java)
            }
            // Switches MainActivity to tab 2 and finishes the current activity.
            R.id.home_tv_choiceness //精选购
                -> {
                val intent = Intent(activity, MainActivity::class.java)
                intent.putExtra("tab", 2)
                startActivity(intent)
                activity!!.finish()
            }
            // Does nothing until the bottom banner has supplied a URL.
            R.id.home_iv_banner_bottom
                -> {
                webview(bannerUrlBottom, bannerTitleBottom)
            }
        }
    }

    //位置权限获取
    @SuppressLint("CheckResult")
    private fun requestLocationPermissions() {
        // RxPermissions emits a single true only when both location permissions are granted; any
        // denial shows the settings prompt instead.
        RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe { aBoolean ->
                    if (aBoolean) {
                        //第一步定位
                        getLocation()
                    } else {
                        showPermissionsTipsDialog("在设置-应用-示例应用-权限中开启定位权限，以正常使用相关功能")
                    }
                }
    }

    /**
     * 5G生活
     */
    private fun fifthg() {
        // Builds the page URL from the stored phone number and the app constants; hideTitle asks
        // WebViewActivity to hide its own title bar.
        val mobile = spUtils.getString("phone")
        val url="${Constants.base_url}pay/dis4/?providerId=${Constants.PROVIDER_ID}&mobile=${mobile}&type=MALL&appId=${Constants.APP_ID}"
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("hideTitle", true)
        intent.putExtra("title", "5G生活")
        startActivity(intent)
    }

    /**
     * A null location is ignored, and a non-zero errorCode is only logged. On success it stores
     * the coordinates, clears the shop list, resets to page 1 and queries.
     */
    var mLocationListener: AMapLocationListener = AMapLocationListener { aMapLocation ->
        Log.d("Location", "mLocationListener>>>>: ")
        if (null != aMapLocation) {
            if (aMapLocation.errorCode == 0) {
                aMapLocation.address
                Log.d("Location", "aMapLocation.getAddress(): " + aMapLocation.address + "坐标" + aMapLocation.latitude)
                lat = aMapLocation.latitude
                lon = aMapLocation.longitude
                // Preferences keep float copies, while lat and lon keep full double precision for
                // the request.
                spUtils.putFloat("lat", lat.toFloat())
                spUtils.putFloat("lon", lon.toFloat())
                itemList.clear()
                pageNo = 1
                requestForNearbyShop()
            } else {
                Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.errorCode + ", errInfo:" + aMapLocation.errorInfo)
            }
        }
    }

    /**
     * 获取定位
     */
    private fun getLocation() {
        // A new client is created on every call. The previous one is destroyed first.
        mLocationClient?.onDestroy()
        // The client holds the activity as its context and is released in onDestroyView.
        mLocationClient = AMapLocationClient(activity)
                        //设置定位监听
        mLocationClient!!.setLocationListener(mLocationListener)
        //初始化定位参数
        mLocationOption = AMapLocationClientOption()
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption!!.isMockEnable = false
        mLocationOption!!.locationPurpose = AMapLocationClientOption.AMapLocationPurpose.SignIn
        if (null != mLocationClient) {
            mLocationClient!!.setLocationOption(mLocationOption)
            //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
            mLocationClient!!.stopLocation()
            mLocationClient!!.startLocation()
        }
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置定位参数
        mLocationClient!!.setLocationOption(mLocationOption)
        //启动定位
        mLocationClient!!.startLocation()

    }

    //权限获取
    @SuppressLint("CheckResult")
    private fun requestCameraPermissions() {
        // The scanner opens only when camera permission is granted; otherwise the settings prompt
        // explains how to enable it.
        RxPermissions(this).request(Manifest.permission.CAMERA)
                .subscribe { aBoolean ->
                    if (aBoolean) {
                        OpenActManager.get().goActivity(activity, ScanningActivity::class.java)
                    } else {
                        showPermissionsTipsDialog("在设置-应用-示例应用-权限中开启相机权限，以正常使用相关功能")
                    }
                }
    }

    /**
     * banner图
     */
    private fun requestForBanner() {
        // Goes through the presenter, so the answer lands in getData(BannerPicModel).
        val map = HashMap<String, Any>()
        map["bannerTag"] = "homeTop"
        map["providerId"] = Constants.PROVIDER_ID
        map["appId"] = Constants.APP_ID
        map["isShow"] = 1
        bannerPicImple.bannerPic(map)
    }

    /**
     * 首页底部广告图片
     * homeBottom
     */
    private fun requestForBannerBottom() {
        // Same parameters as the top banner except the tag, but posted straight through
        // OkHttpManager with an inline callback; only the first entry is used.
        val map = HashMap<String, Any>()
        map["bannerTag"] = "homeBottom"
        map["providerId"] = Constants.PROVIDER_ID
        map["appId"] = Constants.APP_ID
        map["isShow"] = 1
        OkHttpManager.postJson(Constants.server_banner, map, object : BaseCallBack<BannerPicModel>() {
            override fun onSuccess(bannerPicModel: BannerPicModel) {
                when (bannerPicModel.code) {
                    "0" -> {
                        try {
                            // An empty data list throws here and is caught, so the URL and title
                            // stay null.
                            bannerUrlBottom = bannerPicModel.data[0].bannerUrl
                            bannerTitleBottom = bannerPicModel.data[0].bannerTitle ?: ""
                            // Glide.with(this@HomeFragment) ties the image load to the fragment's
                            // lifecycle; requireView throwing when the view is gone is also caught
                            // below.
                            Glide.with(this@HomeFragment)
                                .load(bannerPicModel.data[0].bannerImg)
                                .into(requireView().findViewById<ImageView>(R.id.home_iv_banner_bottom))
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                    else -> {
                    }
                }
            }

            override fun onStart() {}

            override fun onFinish() {}

            override fun onError(code: Int) {}

            override fun onFailure(call: Call?, e: IOException?) {
            }
        })
    }


    /**
     * 查询服务器是否有赠送开卡资格
     */
    private fun requestForHasIncentiveByProvider(requestMap:Map<String,Any>) {
        // Wraps the presenter call; the answer lands in getData(HasIncentiveByProviderModel).
        hasIncentiveByProviderImple.hasIncentiveByProvider(requestMap)
    }

    /**
     * 根据服务器端配置给用户分配奖励
     */
    private fun requestForGetIncentiveByProvider(requestMap:Map<String,Any>) {
        getIncentiveByProviderImple.getIncentiveByProvider(requestMap)
    }

    /**
     * 平台类别列表
     * 查询10个
     */
    private fun requestForGoodsPlatformTypeList() {
        // Top-level categories only (parentId 0); the ten-item limit is applied in getData, not
        // sent in the request.
        val map = HashMap<String, Any>()
        map["providerId"] = Constants.PROVIDER_ID
        map["parentId"] = 0
        map["isShow"] = "1"
        goodsPlatformTypeListImple.goodsPlatformTypeList(map)
    }

    /**
     * 根据用户角色列表
     */
    private fun requestForInfoByCustomerId() {
        // Reads customerId from preferences, and getData(MemberInfoModel) then rewrites that key
        // with the returned memberId.
        memberInfoImple.memberInfo(spUtils.getString("customerId"))
    }

    /**
     * 平台类别列表
     */
    private fun requestForPlatformTypeList() {
        // Adds isIndex to the category query; the callback keeps only the first entry, appended to
        // mList, and returns early on an empty list.
        val map = HashMap<String, Any>()
        map["providerId"] = Constants.PROVIDER_ID
        map["parentId"] = 0
        map["isShow"] = "1"
        map["isIndex"] = "1"
        OkHttpManager.postJson(Constants.server_goods_platform_type_list, map, object : BaseCallBack<GoodsPlatformTypeListModel>() {
            override fun onSuccess(goodsPlatformTypeListModel: GoodsPlatformTypeListModel) {
                when (goodsPlatformTypeListModel.code) {
                    "0" -> {
                        if (goodsPlatformTypeListModel.data.isEmpty()) {
                            return
                        }

                        val idMap = HashMap<String, Any>()
                        idMap["typeId"] = goodsPlatformTypeListModel.data[0].id
                        idMap["typeName"] = goodsPlatformTypeListModel.data[0].goodsTypeName
                        idMap["content"] = goodsPlatformTypeListModel.data[0].content ?: ""
                        mList.add(goodsPlatformTypeListModel.data[0])
                    }
                    else -> {
                    }
                }
            }

            override fun onStart() {}

            override fun onFinish() {}

            override fun onError(code: Int) {}

            override fun onFailure(call: Call?, e: IOException?) {
            }
        })
    }

    /**
     * 获取app可用商户分类列表
     */
    private fun requestForNearbyShopType() {
        // The answer lands in getData(NearByShopTypeModel), which continues the location chain.
        nearbyShopTypeImple.nearbyShopType(spUtils.getString("customerId"))
    }

    /**
     * 获取附近商户列表
     */
    private fun requestForNearbyShop() {
        // Paging goes in one map and filters in the other. The type filter is left out when
        // shopTypeId is null or empty, coordinates are sent even while still 0.0, and results are
        // sorted by ascending distance.
        val map = HashMap<String, Any>()
        map["pageNo"] = pageNo
        map["pageSize"] = pageSize

        val map1 = HashMap<String, Any>()
        map1["customerId"] = spUtils.getString("customerId")
        if (!TextUtils.isEmpty(shopTypeId)) {
            map1["shopTypeId"] = shopTypeId!!
        }
        map1["dimensionY"] = lat
        map1["longitudeX"] = lon
        map1["orderBy"] = "asc"
        map1["sortOrder"] = "distance"
        nearbyShopImple.nearbyShop(map, map1)
    }

    /**
     * 是否有未领取的获奖结果
     */
    private fun requestForWinHavePrize() {
        // Asks whether this customer has unclaimed prizes; the count arrives in
        // getData(WinHavePrizeModel).
        val winHavePrizeVo = WinHavePrizeVo()
        winHavePrizeVo.providerId = Constants.PROVIDER_ID
        winHavePrizeVo.customerId = spUtils.getString("customerId")
        winHavePrizeImple.winHavePrize(winHavePrizeVo)
    }

    /**
     * 弹出框
     *
     * @param message
     */
    private fun showDialog(message: String?) {
        // The dialog cannot be cancelled; its only button opens the login screen.
        val builder = CustomDialog.Builder(activity)
        builder.setCancelable(false)
        builder.setTitle("提示")
        builder.setMessage(message)
        builder.setPositiveButton("确认"
        ) { dialog, which ->
            val intent1 = Intent(activity, LoginActivity::class.java)
            startActivity(intent1)
        }
        builder.create().show()
    }

    /**
     * 如果用户关闭了权限，则弹出提示框回到设置页面开启权限
     *
     * @param tips
     */
    private fun showPermissionsTipsDialog(tips: String) {
        // The positive button dismisses the dialog and sends the user to this app's settings page
        // through CommUtil.
        CustomDialog3.Builder(activity)
                .setTitle("权限申请")
                .setMessage(tips)
                .setNegativeButton("取消") { dialog, which -> dialog.dismiss() }.setPositiveButton("去设置") { dialog, which ->
                    dialog.dismiss()
                    CommUtil.gotoAppDetailIntent(activity)
                }.create().show()

    }

    /**
     * When the code is not "0" and the fragment is attached, it shows the server message with the
     * login dialog and stops there.
     */
    override fun getData(memberInfoModel: MemberInfoModel) {

        if ("0" != memberInfoModel.code && isAdded) {
            showDialog(memberInfoModel.msg)
            return
        }

        if ("0" != memberInfoModel.code && isAdded) {
            val intent = Intent(activity, LoginActivity::class.java)
            activity!!.startActivity(intent)
            return
        }

        try {
            // If both are present, the masked part is filled from random: "AB******CD" with random
            // "XYZ123" becomes "ABXYZ123CD".
            var idCard = memberInfoModel.data.idCard
            val random = memberInfoModel.data.random
            if (!TextUtils.isEmpty(idCard) && !TextUtils.isEmpty(random)) {
                if (idCard.contains("******")) {
                    idCard = idCard.replace("******", random)
                }
            }
            spUtils.putString("idCard", idCard)
            spUtils.putString("memberId", memberInfoModel.data.memberId)
            // customerId is overwritten with memberId, so every later request that reads
            // "customerId" from preferences uses this value.
            spUtils.putString("customerId", memberInfoModel.data.memberId)
            spUtils.putString("mobile", memberInfoModel.data.phone)
            spUtils.putString("phone", memberInfoModel.data.phone)
            spUtils.putInt("gradeId", memberInfoModel.data.gradeId)
            spUtils.putString("realName", memberInfoModel.data.realName)
            spUtils.putString("realState", memberInfoModel.data.realState)
            spUtils.putString("sex", memberInfoModel.data.sex)

            // A null address is stored as "" so readers never get a stale value.
            if (memberInfoModel.data.realAddress != null) {
                spUtils.putString("realAddress", memberInfoModel.data.realAddress)
            } else {
                spUtils.putString("realAddress", "")
            }

        } catch (e: Exception) {
            // Any exception, such as missing data, is logged and skips every write after the
            // failing one.
            e.printStackTrace()
        }

    }

    /**
     * 跳转到网页的方法
     */
    private fun webview(u: String?, t: String?) {
        // A null or empty URL opens nothing.
        if (TextUtils.isEmpty(u)) {
            return
        }
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("url", u)
        intent.putExtra("title", t)
        startActivity(intent)
    }

    /**
     * Scales f from 0 to 1 into an alpha over white: f = 0.5 gives alpha 127. onChanged passes
     * values capped at 1.
     */
    fun getAlphaColor(f: Float): Int {
        val a = (f * 255).toInt()
        return Color.argb(a, 255, 255, 255)
    }

    /**
     * Same scaling as getAlphaColor, over RGB(34, 34, 34).
     */
    fun getTextAlphaColor(f: Float): Int {
        val a = (f * 255).toInt()
        return Color.argb(a, 34, 34, 34)
    }

    /**
     * Same scaling, over RGB(35, 210, 153).
     */
    fun getRadioCheckedAlphaColor(f: Float): Int {
        val a = (f * 255).toInt()
        return Color.argb(a, 35, 210, 153)
    }

    /**
     * Same scaling, over RGB(9, 193, 244).
     */
    fun getLayerAlphaColor(f: Float): Int {
        val a = (f * 255).toInt()
        return Color.argb(a, 9, 193, 244)
    }

    /**
     * Expects the ImageView to hold a drawable; alpha runs from 0 to 1 and is scaled to 0–255.
     */
    fun setImageAlphaColor(image: ImageView, alpha: Float) {
        val drawable = image.drawable
        //因为这里进行了修改所以要进行了mutate，如果不了解mutate的可以私下去了解
        val mutate = drawable.mutate()
        mutate.setAlpha((alpha * 255).toInt())
        image.setImageDrawable(drawable)
    }

    /**
     * Unspecified width and height specs return the view's natural height regardless of its
     * parent; a null view throws.
     */
    fun getMeasureHeight(vv: View?): Int {
        val w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        vv!!.measure(w, h)
        return vv.measuredHeight
    }


    /**
     * The location client is destroyed and cleared before the view goes away, so no fix can call
     * requestForNearbyShop later and getLocation never reuses a destroyed client.
     */
    override fun onDestroyView() {
        mLocationClient?.onDestroy()
        mLocationClient = null
        super.onDestroyView()
    }

    /**
     * 显示收礼弹框
     */
    private fun showReceivePrizeDialog() {
        // The display size is read on each call; the height sets the dialog height below.
        val displayWidth = requireActivity().windowManager.defaultDisplay.width
        val displayHeight = requireActivity().windowManager.defaultDisplay.height

        val inflater = LayoutInflater.from(activity)
        // A fresh layout is inflated on every call and replaces the shared dialog's content, so
        // listeners from earlier calls are dropped.
        val v1 = inflater.inflate(R.layout.dialog_receive_prize, null)
        val receive_prize_iv_cancel = v1.findViewById(R.id.receive_prize_iv_cancel) as ImageView
        val receive_prize_tv1 = v1.findViewById(R.id.receive_prize_tv1) as TextView
        //取消按钮
        receive_prize_iv_cancel.setOnClickListener {
            dialog1.dismiss()
        }
        // Claiming closes the dialog and opens the customer's winnings screen.
        receive_prize_tv1.setOnClickListener(View.OnClickListener {
            dialog1.dismiss()
            OpenActManager.get().goActivity(activity, WinByCustomerActivity::class.java)
        })
        dialog1.setContentView(v1)
        val dialogWindow = dialog1.window!!
        dialogWindow.setGravity(Gravity.CENTER)  //此处可以设置dialog显示的位置为居中

        val lp = dialogWindow.attributes // 获取对话框当前的参数值

        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT  //设置宽度
        // Half the display height: a 1920-pixel display gives a 960-pixel dialog, while the width
        // wraps its content.
        lp.height = displayHeight / 2

        // With center gravity, x and y of 0 keep the dialog exactly centered.
        lp.x = 0 //新位置X坐标
        lp.y = 0 //新位置Y坐标
        dialogWindow.attributes = lp
        dialog1.show()  //显示对话框
    }
}
