/*
 * Shows a goods category screen: a list of top-level platform types, a ViewPager2 with one child
 * page per type, and an image banner for the selected type. initView wires the click targets and
 * the list adapter, then asks the presenter for the top-level types. getData stores each type as a
 * map, starts one child-type request per type through OkHttpManager, and shows the first type's
 * banner. Each child reply adds its map to mShopTypeList in server order and calls countType,
 * which attaches the pager adapter once every request has been answered. Tapping a list row or
 * scrolling the pager calls setData, which rebuilds the banner from that type's images.
 */
package cn.melrirex.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import cn.melrirex.R
import cn.melrirex.activity.SystemMessageActivity
import cn.melrirex.activity.goods.SearchActivity
import cn.melrirex.activity.welfare.WelfareCommodityActivity
import cn.melrirex.adapter.ClassifyListAdapter
import cn.melrirex.adapter.ImageAdapter
import cn.melrirex.base.BaseFragment
import cn.melrirex.http.BaseCallBack
import cn.melrirex.http.OkHttpManager
import cn.melrirex.model.enumE.GoodsKind
import cn.melrirex.model.goods.GoodsPlatformTypeListModel
import cn.melrirex.presenter.goods.platformTypeList.GoodsPlatformTypeListImple
import cn.melrirex.presenter.goods.platformTypeList.GoodsPlatformTypeListListener
import cn.melrirex.util.BannerImageLoader
import cn.melrirex.util.ColorInfo
import cn.melrirex.util.Constants
import cn.melrirex.util.OpenActManager

import com.youth.banner.Banner

import java.io.IOException
import java.util.ArrayList

import okhttp3.Call

/**
 * Implements GoodsPlatformTypeListListener so GoodsPlatformTypeListImple reports the top-level
 * request through onRequestStart, getData and onRequestFinish.
 */
class ClassifyFragment : BaseFragment(), View.OnClickListener, GoodsPlatformTypeListListener {

    private lateinit var classifyListAdapter: ClassifyListAdapter
    private lateinit var imageLoader: BannerImageLoader
    private lateinit var platformTypeListImple: GoodsPlatformTypeListImple
    private lateinit var adapter: ImageAdapter
    /**
     * One map per top-level type, with keys shopTypeId, typeName, position, banner1 to banner3 and
     * childList; a map is added only after its childList is set, which the cast in createFragment
     * relies on.
     */
    private var mShopTypeList: MutableList<Map<String, Any>> = ArrayList()
    private val colorList: MutableList<ColorInfo> = ArrayList()

    // banner数据
    private val mImageUrl: ArrayList<String> = ArrayList()
    /**
     * mImageTitle and bannerUrl get one blank entry per image, so all three lists keep the same
     * length.
     */
    private val mImageTitle: ArrayList<String> = ArrayList()
    /**
     * Number of non-empty banner images for the current type, from 0 to 3.
     */
    private var bannerCount = 0
    private val bannerUrl: ArrayList<String> = ArrayList()
    /**
     * typeCount counts answered child requests; typeTotal is the number of top-level types, set in
     * getData before those requests start.
     */
    private var typeCount = 0
    private var typeTotal = 0

    /**
     * Empty strings are skipped, so a type with banner1 set and banner2 and banner3 empty yields
     * one image.
     */
    private fun addBannerImg(bannerImg: String) {
        if (TextUtils.isEmpty(bannerImg)) {
            return
        }
        mImageUrl.add(bannerImg)
        adapter.addData(bannerImg)
        mImageTitle.add("")
        bannerUrl.add("")
    }


    private fun addListener() {

        // A row tap moves the pager to the same index and rebuilds the banner for that type.
        classifyListAdapter.setOnItemClickListener(object : ClassifyListAdapter.OnItemClickListener {

            override fun onItemClick(view: View?, i: Int) {
                val viewPager2 = requireView().findViewById<ViewPager2>(R.id.classify_viewpager)
                viewPager2.currentItem = i
                setData(i)
            }

        })

        val viewPager2 = requireView().findViewById<ViewPager2>(R.id.classify_viewpager)
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // ViewPager2 calls this repeatedly while a page moves, so the row highlight and
                // the banner follow the current position and are rebuilt on each call.
                classifyListAdapter.setSelectPosition(position)
                setData(position)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

            }
        })

    }

    /**
     * Builds one ClassifyChildFragment per entry in mShopTypeList, so the page count is lower than
     * typeTotal when some child requests did not add their type.
     */
    inner class ClassifyChildAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fm, lifecycle) {
        override fun createFragment(position: Int): Fragment {
            val obj = mShopTypeList[position]
            // Every map in mShopTypeList has childList, since requestForPlatformTypeList2 sets it
            // before adding the map.
            val childList = obj["childList"] as List<GoodsPlatformTypeListModel.Data>
            return ClassifyChildFragment.newInstance(childList as MutableList<GoodsPlatformTypeListModel.Data>)
        }

        override fun getItemCount(): Int {
            return mShopTypeList.size
        }
    }

    /**
     * 轮播图配置及初始化
     * 在首位增加other数据（最后一条）,
     * 如：
     * 操作页面前size = 3 数据分别为 1，2，3
     * 操作页面后size = 4 数据分别为 other，1，2，3
     */
    private fun initBanner() {
        colorList.clear()
        // The inclusive range makes bannerCount + 1 entries: index 0 holds the last image and the
        // rest follow in order, so images a, b, c give c, a, b, c.
        for (i in 0..bannerCount) {
            val colorInfo = ColorInfo()
            if (i == 0) {
                colorInfo.imgUrl = mImageUrl[bannerCount - 1]
            } else if (i == bannerCount + 1) {
                colorInfo.imgUrl = mImageUrl[0]
            } else {
                colorInfo.imgUrl = mImageUrl[i - 1]
            }
            colorList.add(colorInfo)
        }

        //设置图片加载器
        imageLoader = BannerImageLoader(colorList)
        val classify_iv_banner = requireView().findViewById<Banner>(R.id.classify_iv_banner)
        classify_iv_banner.setBannerStyle(0)
        classify_iv_banner.setIndicatorGravity(7)
        classify_iv_banner.setImageLoader(imageLoader)
        //设置图片网址或地址的集合
        classify_iv_banner.setImages(mImageUrl)

        //设置轮播要显示的标题和图片对应
        classify_iv_banner.setBannerTitles(mImageTitle)
        // 设置自动切换
        classify_iv_banner.isAutoPlay(true)
        // 设置轮播时间
        classify_iv_banner.setDelayTime(4000)
        //banner设置方法全部调用完毕时最后调用
        classify_iv_banner.start()
    }

    /**
     * 请求服务类型
     */
    private fun requestForPlatformTypeList() {
        val obj: MutableMap<String, Any> = mutableMapOf()
        // parentId 0 asks for the top-level types; requestForPlatformTypeList2 sends the same
        // fields with a type's id to fetch its children.
        obj["parentId"] = 0
        obj["isShow"] = "1"
        obj["providerId"] = Constants.PROVIDER_ID
        platformTypeListImple.goodsPlatformTypeList(obj)
    }


    /**
     * Fetches the children of one top-level type into that type's map b. A success, a non-"0"
     * code, onError and onFailure each lead to countType, so a failed type still counts toward
     * typeTotal.
     */
    private fun requestForPlatformTypeList2(b: MutableMap<String, Any>, parentId: Long) {
        val obj: MutableMap<String, Any> = mutableMapOf()
        obj["parentId"] = parentId
        obj["isShow"] = "1"
        obj["providerId"] = Constants.PROVIDER_ID
        OkHttpManager.postJson(
            Constants.server_goods_platform_type_list,
            obj,
            object : BaseCallBack<GoodsPlatformTypeListModel>() {
                override fun onSuccess(t: GoodsPlatformTypeListModel) {
                    if ("0" != t.code) {
                        showToast(t.message)
                        countType()
                        return
                    }
                    val childList: MutableList<GoodsPlatformTypeListModel.Data> = ArrayList()
                    val data = t.data
                    childList.addAll(data)
                    b["childList"] = childList
                    // Maps compare by content, so a map equal to one already in the list is
                    // neither added again nor counted.
                    if (mShopTypeList.contains(b)) return
                    mShopTypeList.add(b)
                    if (mShopTypeList.size > 1) {
                        // Replies can arrive in any order, so sorting by the index set in getData
                        // restores server order: replies for positions 2 and then 0 end up as 0,
                        // 2.
                        mShopTypeList.sortBy { it["position"] as Int }
                    }
                    countType()
                }

                override fun onStart() {
                    loadingView.show()
                }

                override fun onFinish() {
                    loadingView.dismiss()
                }

                override fun onError(code: Int) {
                    countType()
                }

                override fun onFailure(call: Call?, e: IOException) {
                    // countType is posted to the UI thread through the activity, where it can
                    // touch views.
                    activity?.runOnUiThread { countType() }
                }
            })
    }

    // The pager gets its adapter only once typeCount reaches typeTotal. A reply with a non-"0"
    // code, or an error or failure, is counted too, without adding its type to the list.
    private fun countType() {
        // The view != null check skips the pager setup once the view is gone, since requireView
        // would throw there.
        typeCount++
        if (typeTotal == typeCount && view != null) {
            // The list adapter was built over mShopTypeList, which is now filled and sorted, so
            // its rows are refreshed.
            classifyListAdapter.notifyDataSetChanged()
            val classifyViewPager =
                requireView().findViewById<ViewPager2>(R.id.classify_viewpager)
            classifyViewPager.adapter =
                ClassifyChildAdapter(childFragmentManager, lifecycle)
            classifyViewPager.currentItem = 0
        }
    }


    /**
     * 搜索
     */
    private fun search() {
        this.startActivity(Intent(activity, SearchActivity::class.java))
    }

    /**
     * The position must be a valid index into mShopTypeList; the banner casts hold because getData
     * stores an empty string in place of a null banner.
     */
    private fun setData(position: Int) {
        classifyListAdapter.notifyDataSetChanged()

        val banner1 = mShopTypeList[position]["banner1"] as String
        val banner2 = mShopTypeList[position]["banner2"] as String
        val banner3 = mShopTypeList[position]["banner3"] as String

        // The previous type's images are cleared first; if the new type has none, initBanner is
        // not called and the banner widget keeps what it last showed.
        mImageUrl.clear()
        mImageTitle.clear()
        bannerUrl.clear()
        addBannerImg(banner1)
        addBannerImg(banner2)
        addBannerImg(banner3)
        bannerCount = mImageUrl.size
        if (bannerCount == 0) {
            return
        }
        initBanner()
    }


    private fun welfare(goodsKind: String) {
        val intent = Intent(activity, WelfareCommodityActivity::class.java)
        // The GoodsKind enum name, PENSION or INTEGRAL here, is passed as the goodsKind extra.
        intent.putExtra("goodsKind", goodsKind)
        startActivity(intent)
    }

    /**
     * The adapters are created before addListener registers on classifyListAdapter, and the
     * presenter before the request that reports back through it.
     */
    override fun initView(v: View) {
        platformTypeListImple = GoodsPlatformTypeListImple(activity, this)
        requireView().findViewById<TextView>(R.id.classify_tv_input).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.classify_rl_doudou).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.classify_rl_integral)
            .setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.classify_iv_welfare).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.classify_iv_message).setOnClickListener(this)

        adapter = ImageAdapter()
        classifyListAdapter = ClassifyListAdapter(activity, mShopTypeList)
        val map = mutableMapOf<String, Any>()
        map["top_decoration"] = 50
        val classify_rv_shop_type =
            requireView().findViewById<RecyclerView>(R.id.classify_rv_shop_type)
        classify_rv_shop_type.layoutManager = LinearLayoutManager(activity)
        classify_rv_shop_type.adapter = classifyListAdapter

        addListener()
        requestForPlatformTypeList()
    }

    override fun showError(error: String) {}

    override fun onClick(v: View) {
        when (v.id) {
            R.id.classify_tv_input -> search()
            // The doudou row and the welfare image both open the PENSION list.
            R.id.classify_rl_doudou -> welfare(GoodsKind.PENSION.name)  // 福利
            R.id.classify_rl_integral -> welfare(GoodsKind.INTEGRAL.name)  // 积分
            R.id.classify_iv_welfare -> welfare(GoodsKind.PENSION.name)
            R.id.classify_iv_message -> OpenActManager.get()
                .goActivity(activity, SystemMessageActivity::class.java)
        }
    }

    /**
     * setLightStatusBar runs each time the fragment is shown again after being hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            setLightStatusBar()
        }
    }

    /**
     * A non-"0" code shows the message and leaves typeTotal at 0, so no child request starts and
     * the pager never gets an adapter.
     */
    override fun getData(platformTypeListModel: GoodsPlatformTypeListModel) {
        if ("0" != platformTypeListModel.code) {
            showToast(platformTypeListModel.message)
            return
        }
        try {
            typeTotal = platformTypeListModel.data.size
            if (typeTotal == 0) return
            // forEachIndexed records each type's index as position, which later orders the
            // replies.
            platformTypeListModel.data.forEachIndexed { index, data ->
                val obj = mutableMapOf<String, Any>()
                obj["shopTypeId"] = data.id
                obj["typeName"] = data.goodsTypeName
                obj["position"] = index
                obj["banner1"] = data.banner1 ?: ""
                obj["banner2"] = data.banner2 ?: ""
                obj["banner3"] = data.banner3 ?: ""
                requestForPlatformTypeList2(obj, data.id)
            }
            // The first type's banners are shown at once, before any child reply arrives.
            val banner1 = platformTypeListModel.data[0].banner1 ?: ""
            val banner2 = platformTypeListModel.data[0].banner2 ?: ""
            val banner3 = platformTypeListModel.data[0].banner3 ?: ""
            addBannerImg(banner1)
            addBannerImg(banner2)
            addBannerImg(banner3)
            bannerCount = mImageUrl.size
            if (bannerCount == 0) return
            initBanner()
        } catch (e: Exception) {
            // Any exception is printed, and the rest of this setup is skipped.
            e.printStackTrace()
        }
    }

    /**
     * These show and hide the shared loadingView around the presenter's top-level request.
     */
    override fun onRequestStart() {
        loadingView.show()
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun getResourceId(): Int {
        return R.layout.fragment_classify
    }
}
