/*
 * Drives a two-tab goods screen whose tabs switch the goods kind between PENSION and INTEGRAL.
 * Each tab change goes through setItem, which restyles the tab headers, then setData, which clears
 * every list and fires four requests: a banner, two five-item strips sent directly through
 * OkHttpStoreManager, and a paged list fetched through GoodsListImple. The two strip requests
 * carry the dataGeneration value current when they were sent and drop any response from an earlier
 * tab. The paged list grows through pull-to-refresh and load-more, and every adapter reads the
 * same list object the activity fills in place.
 */
package cn.melrirex.activity.welfare

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import cn.melrirex.R
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.adapter.WelfareCommodity2Adapter
import cn.melrirex.adapter.WelfareCommodity3Adapter
import cn.melrirex.adapter.WelfareCommodityListAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.http.BaseCallBack
import cn.melrirex.http.OkHttpStoreManager
import cn.melrirex.model.enumE.GoodsKind
import cn.melrirex.model.goods.GoodsListModel
import cn.melrirex.model.goods.GoodsListModel.DataBean.ListBean
import cn.melrirex.model.newApi.other.BannerPicModel
import cn.melrirex.presenter.goods.list.GoodsListImple
import cn.melrirex.presenter.goods.list.GoodsListListener
import cn.melrirex.presenter.implpresenter.other.BannerPicImple
import cn.melrirex.presenter.implview.other.BannerPicListener
import cn.melrirex.util.Constants
import cn.melrirex.util.MyPageTransformer

import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.io.IOException

import okhttp3.Call

/**
 * Receives paged goods results through GoodsListListener.getData(GoodsListModel) and banner
 * results through BannerPicListener.getData(BannerPicModel).
 */
class WelfareCommodityActivity : BaseActivity(), GoodsListListener, BannerPicListener {

    /**
     * Presenters are created in initView. Every request path dereferences them with !!.
     */
    private var bannerPicImple: BannerPicImple? = null
    /**
     * Set in setData before requestForBanner reads it with !!.
     */
    private var bannerTag: String? = null
    private var goodsListImple: GoodsListImple? = null
    /**
     * Feeds the ViewPager2 strip from ascGoodsList.
     */
    private var welfareCommodity3Adapter: WelfareCommodity3Adapter? = null
    /**
     * Feeds the horizontal strip from itemList.
     */
    private var welfareCommodityAdapter: WelfareCommodity2Adapter? = null
    /**
     * Feeds the single-column paged list from allGoodsList.
     */
    private var welfareCommodityListAdapter: WelfareCommodityListAdapter? = null
    /**
     * The adapters keep these list objects, so they are only cleared and appended in place and
     * never reassigned; a new list would leave the adapters showing the old one.
     */
    private var itemList: MutableList<ListBean> = ArrayList()
    private var allGoodsList: MutableList<ListBean> = ArrayList()
    private var ascGoodsList: MutableList<ListBean> = ArrayList()
    /**
     * Holds the enum name string, which is sent as the goodsKind request value and used to pick
     * the banner tag.
     */
    private var goodsKind = GoodsKind.PENSION.name
    /**
     * One-based page of the paged list. Refresh resets it to 1 and load-more increments it.
     */
    private var pageNo = 1
    /**
     * Bumped on each tab change. For example, a strip request sent at generation 1 whose response
     * arrives after a switch to generation 2 is ignored.
     */
    private var dataGeneration = 0
    private val pageSize = 20

    /**
     * Each click handler reads from the same list its adapter was built with, so an adapter
     * position maps straight to the tapped item.
     */
    private fun addListener() {
        welfareCommodityAdapter!!.setOnItemClickListener(object : WelfareCommodity2Adapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                val shopId = itemList[position].shopId
                val goodsNo = itemList[position].goodsNo

                commodityDetails(shopId, goodsNo)
            }
        })

        welfareCommodity3Adapter!!.setOnItemClickListener(object : WelfareCommodity3Adapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                val shopId = ascGoodsList[position].shopId
                val goodsNo = ascGoodsList[position].goodsNo

                commodityDetails(shopId, goodsNo)

            }

        })

        welfareCommodityListAdapter!!.setOnItemClickListener(object : WelfareCommodityListAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                val shopId = allGoodsList[position].shopId
                val goodsNo = allGoodsList[position].goodsNo

                commodityDetails(shopId, goodsNo)
            }

        })
    }

    /**
     * Resets both tab headers to the unselected look before setItem marks one as selected.
     */
    private fun clearState() {
        val tv1: TextView = findViewById(R.id.tv1)
        val tv1Line: TextView = findViewById(R.id.tv1_line)
        clearState(tv1, tv1Line)

        val tv2: TextView = findViewById(R.id.tv2)
        val tv2Line: TextView = findViewById(R.id.tv2_line)
        clearState(tv2, tv2Line)
    }

    /**
     * 跳转到商品详情页
     */
    private fun commodityDetails(shopId: String, goodsNo: String) {
        // Passes both identifiers as string extras named "goodsNo" and "shopId".
        val intent = Intent(this, GoodsDetailsIntegralActivity::class.java)
        intent.putExtra("goodsNo", goodsNo)
        intent.putExtra("shopId", shopId)
        startActivity(intent)
    }

    /**
     * Refresh empties the paged list and reloads page 1. Load-more requests the next page, and
     * getData appends it.
     */
    private fun initRefresh() {
        findViewById<SmartRefreshLayout>(R.id.welfare_commodity_refresh).setOnRefreshListener {
            allGoodsList.clear()
            welfareCommodityListAdapter!!.notifyDataSetChanged()
            pageNo = 1
            requestForGoodsList()

            // The spinner stops after a fixed 1000 ms delay, whether or not the response has
            // arrived.
            findViewById<SmartRefreshLayout>(R.id.welfare_commodity_refresh).finishRefresh(1000)
        }

        findViewById<SmartRefreshLayout>(R.id.welfare_commodity_refresh)
            .setOnLoadMoreListener {
            // pageNo is raised before the request, so the request always asks for the page after
            // the last one loaded.
            pageNo++
            requestForGoodsList()

            findViewById<SmartRefreshLayout>(R.id.welfare_commodity_refresh).finishLoadMore(1000)
        }
    }

    /**
     * Fetches the first five pension-flagged goods of the current kind into itemList, which the
     * horizontal strip shows.
     */
    private fun requestForAllGoods() {
        val param: MutableMap<String, Any> = HashMap()
        param["pageNo"] = 1
        param["pageSize"] = 5

        val paramData: MutableMap<String, Any> = HashMap()
        paramData["providerId"] = Constants.PROVIDER_ID
        paramData["goodsKind"] = goodsKind
        paramData["goodsPlatform"] = "Y"
        paramData["isDis"] = "N"
        paramData["isPensionGoods"] = true
        // Captured at send time so that onSuccess can tell whether the tab changed while the
        // request was in flight.
        val generation = dataGeneration
        paramData["state"] = "1"

        
        OkHttpStoreManager.postJson(
            Constants.server_goods_list,
            param,
            paramData,
            object : BaseCallBack<GoodsListModel>() {
                override fun onSuccess(goodsListModel: GoodsListModel) {

                    // A non-"0" code shows the server message and returns before the generation
                    // check, so the lists are left untouched.
                    if (goodsListModel.code != "0") {
                        showToast(goodsListModel.message)
                        return
                    }

                    // Any response from a tab that is no longer current is discarded here, before
                    // it can touch the list.
                    if (generation != dataGeneration) return
                    // With a total of zero, the adapter is only refreshed, and the list stays
                    // empty as setData left it.
                    if (goodsListModel.data.total == 0) {
                        welfareCommodityAdapter!!.notifyDataSetChanged()
                        return
                    }
                    itemList.addAll(goodsListModel.data.list)
                    welfareCommodityAdapter!!.notifyDataSetChanged()
                }

                override fun onFailure(call: Call?, e: IOException?) {

                }

                override fun onStart() {

                }

                override fun onFinish() {

                }

                override fun onError(code: Int) {

                }

            })
    }

    /**
     * Fetches five goods of the current kind sorted by discount in ascending order into
     * ascGoodsList, which the ViewPager2 strip shows.
     */
    private fun requestForAscGoods() {
        val param: MutableMap<String, Any> = HashMap()
        param["pageNo"] = 1
        param["pageSize"] = 5

        val paramData: MutableMap<String, Any> = HashMap()
        paramData["providerId"] = Constants.PROVIDER_ID
        paramData["goodsKind"] = goodsKind
        paramData["goodsPlatform"] = "Y"
        paramData["isDis"] = "N"
        // These two keys are the only part of paramData that differs from requestForAllGoods,
        // apart from the isPensionGoods flag that only that request sends.
        paramData["sortOrder"] = "discount"
        paramData["orderBy"] = "asc"
        val generation = dataGeneration
        paramData["state"] = "1"

        
        OkHttpStoreManager.postJson(
            Constants.server_goods_list,
            param,
            paramData,
            object : BaseCallBack<GoodsListModel>() {
                override fun onSuccess(goodsListModel: GoodsListModel) {

                    if (goodsListModel.code != "0") {
                        showToast(goodsListModel.message)
                        return
                    }

                    if (generation != dataGeneration) return
                    if (goodsListModel.data.total == 0) {
                        welfareCommodity3Adapter!!.notifyDataSetChanged()
                        return
                    }
                    ascGoodsList.addAll(goodsListModel.data.list)
                    welfareCommodity3Adapter!!.notifyDataSetChanged()
                }

                override fun onFailure(call: Call?, e: IOException?) {

                }

                override fun onStart() {

                }

                override fun onFinish() {

                }

                override fun onError(code: Int) {

                }

            })
    }

    /**
     * 广告图数据
     */
    private fun requestForBanner() {
        val param: MutableMap<String, Any> = HashMap()
        // Throws if it is reached before setData has chosen a tag.
        param["bannerTag"] = bannerTag!!
        param["providerId"] = Constants.PROVIDER_ID
        param["appId"] = Constants.APP_ID
        param["isShow"] = 1
        bannerPicImple!!.bannerPic(param)
    }

    /**
     * 商品现区二十条数据
     */
    private fun requestForGoodsList() {
        // Its results arrive asynchronously in getData(GoodsListModel), which carries no
        // generation check. Stale pages are stopped by the unsubscrible call in setData instead.
        val param: MutableMap<String, Any> = HashMap()
        param["goodsKind"] = goodsKind
        param["providerId"] = Constants.PROVIDER_ID
        param["goodsPlatform"] = "Y"
        param["isDis"] = "N"
        goodsListImple!!.goodsList(pageNo, pageSize, param)
    }


    private fun setData() {
        // Incremented first, so any strip response already in flight fails its generation check.
        dataGeneration++
        // A page request still pending for the previous tab is dropped, so it cannot append to
        // the cleared paged list.
        goodsListImple!!.unsubscrible()
        // All three lists are cleared and their adapters notified before new requests go out, so
        // old-tab items vanish at once.
        itemList.clear()
        allGoodsList.clear()
        ascGoodsList.clear()
        pageNo = 1
        welfareCommodityAdapter!!.notifyDataSetChanged()
        welfareCommodityListAdapter!!.notifyDataSetChanged()
        welfareCommodity3Adapter!!.notifyDataSetChanged()

        // The pension kind uses one banner tag, and every other kind uses the other.
        bannerTag = if (goodsKind == GoodsKind.PENSION.name) "goods_doudou" else "goods_integral"

        requestForBanner()
        requestForAscGoods()
        requestForGoodsList()
        requestForAllGoods()
    }

    /**
     * Only 0 and 1 are handled. Any other value clears both headers and loads nothing.
     */
    private fun setItem(item: Int) {
        clearState()
        // Each branch enlarges its header from 17 to 18 sp and shows its underline before setting
        // goodsKind, because setData reads goodsKind.
        when (item) {
            0 -> {
                val tv1: TextView = findViewById(R.id.tv1)
                tv1.textSize = 18F
                val tv1Line: TextView = findViewById(R.id.tv1_line)
                tv1Line.visibility = View.VISIBLE
                goodsKind = GoodsKind.PENSION.name
                setData()
            }
            1 -> {
                val tv2: TextView = findViewById(R.id.tv2)
                tv2.textSize = 18F
                val tv2Line: TextView = findViewById(R.id.tv2_line)
                tv2Line.visibility = View.VISIBLE
                goodsKind = GoodsKind.INTEGRAL.name
                setData()
            }
        }
    }

    override fun getData(bannerPicModel: BannerPicModel) {
        if (bannerPicModel.code != "0") {
            return
        }
        if (bannerPicModel.data.isEmpty()) {
            return
        }
    }

    override fun getResourceId(): Int {
        return R.layout.activity_welfare_commodity
    }

    override fun initView() {

        findViewById<ImageView>(R.id.welfare_iv_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv1).setOnClickListener {
            setItem(0)
        }

        findViewById<TextView>(R.id.tv2).setOnClickListener {
            setItem(1)
        }

        // Each adapter receives the same list object the activity later clears and fills, which is
        // how notifyDataSetChanged shows new data.
        welfareCommodityAdapter = WelfareCommodity2Adapter(this, itemList)
        welfareCommodityListAdapter = WelfareCommodityListAdapter(this, allGoodsList)
        bannerPicImple = BannerPicImple(this, this)
        goodsListImple = GoodsListImple(this, this)

        val map = HashMap<String, Int>()
        map["left_decoration"] = 30

        val recyclerView = findViewById<RecyclerView>(R.id.welfare_commodity_rv_desc)
        recyclerView.addItemDecoration(RecyclerViewSpacesItemDecoration(map))
        // Lays out the itemList strip horizontally.
        findViewById<RecyclerView>(R.id.welfare_commodity_rv_desc).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.welfare_commodity_rv_desc).adapter = welfareCommodityAdapter



        welfareCommodity3Adapter = WelfareCommodity3Adapter(this, ascGoodsList)
        // ViewPager2 holds its pages in an inner RecyclerView as child 0, and the padding below is
        // set on that inner view.
        val recyclerView2 = findViewById<ViewPager2>(R.id.welfare_commodity_rv_asc).getChildAt(0) as RecyclerView


        // Pages are separated by the dp_10 dimension and then passed through MyPageTransformer in
        // that order.
        val transformer: CompositePageTransformer = CompositePageTransformer().apply {
            addTransformer(MarginPageTransformer(resources.getDimension(R.dimen.dp_10).toInt())) // 设置页面的间隙
            addTransformer(MyPageTransformer())   // 自定义 viewPager切换效果
        }

        findViewById<ViewPager2>(R.id.welfare_commodity_rv_asc).setPageTransformer(transformer)
        // Side padding of 300 px combined with clipToPadding false leaves the neighbouring pages
        // partly visible on either side of the current one.
        recyclerView2.setPadding(300, 0, 300, 0)
        recyclerView2.clipToPadding = false

        findViewById<ViewPager2>(R.id.welfare_commodity_rv_asc).adapter = welfareCommodity3Adapter


        // A span count of 1 makes the grid act as a single vertical column.
        findViewById<RecyclerView>(R.id.welfare_commodity_all_rv).layoutManager = GridLayoutManager(this, 1)
        findViewById<RecyclerView>(R.id.welfare_commodity_all_rv).adapter = welfareCommodityListAdapter

        initRefresh()
        addListener()

        // This must run after the adapters and the Imple objects above are created, because every
        // request path dereferences them with !!. The points entry opens on its own tab.
        if (intent.getStringExtra("goodsKind") == GoodsKind.INTEGRAL.name) setItem(1) else setData()
    }


    /**
     * Pairs with onRequestStart, which shows the same loadingView.
     */
    override fun onRequestFinish() {
        loadingView!!.dismiss()
    }

    override fun onRequestStart() {
        loadingView!!.show()
    }

    override fun showError(error: String) {
        showToast(error)
    }

    private fun clearState(text: TextView, line: TextView) {
        text.textSize = 17F
        line.visibility = View.GONE
    }

    /**
     * Handles each page from goodsListImple, whether it comes from the first load, a refresh or a
     * load-more.
     */
    override fun getData(goodsListModel: GoodsListModel) {

        // A non-"0" code shows the server message and adds nothing to the list.
        if (goodsListModel.code != "0") {
            showToast(goodsListModel.message)
            return
        }
        // Zero total results means the kind has no goods, so the emptied list is only redrawn.
        if (goodsListModel.data.total == 0) {
            welfareCommodityListAdapter!!.notifyDataSetChanged()
            return
        }

        // A page with a size of zero after a non-zero total means paging has passed the end, and a
        // toast says no more data is available.
        if (goodsListModel.data.size == 0) {
            showToast("已无更多数据")
            return
        }
        // Pages are appended in arrival order, so page 2 follows page 1 in the list.
        allGoodsList.addAll(goodsListModel.data.list)
        welfareCommodityListAdapter!!.notifyDataSetChanged()
    }
}
