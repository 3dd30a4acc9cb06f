/*
 * Shows one platform category as two product strips: a horizontal row of store goods and a
 * two-column staggered grid of goods for a chosen subcategory, with a row of subcategories between
 * them. initView reads the intent extras, wires the adapters to the mutable lists and starts two
 * requests: store goods posted through OkHttpStoreManager, and subcategories of the incoming
 * platformTypeId posted through OkHttpManager. When subcategories arrive, the first id becomes
 * shopTypeId and the grid's first page is requested through GoodsListImple, which answers in
 * getData or showError. Subcategory taps, the three sort tabs, pull-to-refresh and load-more all
 * change pageNo, shopTypeId, sortOrder or orderBy and then call requestForGoodsList, which reads
 * those fields when it runs. Lists are changed in place, and each change is followed by
 * notifyDataSetChanged.
 */
package cn.melrirex.activity.goods

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.melrirex.R
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.adapter.goods.GoodsClassifyHAdapter
import cn.melrirex.adapter.goods.GoodsListAdapter
import cn.melrirex.adapter.goods.GoodsListImgAdapter
import cn.melrirex.adapter.goods.GoodsPlatformTypeAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.http.BaseCallBack
import cn.melrirex.http.OkHttpManager
import cn.melrirex.http.OkHttpStoreManager
import cn.melrirex.model.goods.GoodsListModel
import cn.melrirex.model.goods.GoodsPlatformTypeListModel
import cn.melrirex.presenter.goods.list.GoodsListImple
import cn.melrirex.presenter.goods.list.GoodsListListener
import cn.melrirex.presenter.goods.platformTypeList.GoodsPlatformTypeListImple
import cn.melrirex.presenter.goods.platformTypeList.GoodsPlatformTypeListListener
import cn.melrirex.util.Constants
import cn.melrirex.util.OpenActManager

import com.bumptech.glide.Glide

import java.io.IOException

import kotlinx.android.synthetic.main.activity_goods_list.*

import okhttp3.Call

/**
 * Implements both presenter listener interfaces, so GoodsListImple and GoodsPlatformTypeListImple
 * report back through the getData overloads, showError and the request start and finish hooks.
 */
class GoodsListActivity : BaseActivity(), View.OnClickListener, GoodsPlatformTypeListListener, GoodsListListener {

    private lateinit var commodityAdapter: GoodsListAdapter
    private lateinit var commodityListImgAdapter: GoodsListImgAdapter
    private lateinit var goodsClassifyAdapter: GoodsClassifyHAdapter
    private lateinit var goodsListImple: GoodsListImple
    private lateinit var goodsPlatformTypeAdapter: GoodsPlatformTypeAdapter
    private lateinit var goodsPlatformTypeListImple: GoodsPlatformTypeListImple
    /**
     * Holds the direction the next tap on the active sort tab will send. The first tap on a tab
     * sends desc and sets this true, the second sends asc and sets it false, and the third sends
     * desc again.
     */
    private var isAsc: Boolean = false
    /**
     * Stays -1 when the launching intent has no "platformTypeId" extra, and is then sent as the
     * parentId of the subcategory request.
     */
    private var platformTypeId: Long = -1
    private var itemPlatformTypeList: MutableList<Map<String, Any>> = mutableListOf()
    private var itemClassifyList: MutableList<Map<String, Any>> = mutableListOf()
    private var goodsAllList: MutableList<Map<String, Any>> = mutableListOf()
    private var itemList: MutableList<GoodsListModel.DataBean.ListBean> = mutableListOf()
    private var pageNo = 1
    /**
     * Paging for the store-goods strip. It is not changed in this class, so that strip loads a
     * single page of up to pageSize items.
     */
    private var pageNoAll = 1
    private val pageSize = 20
    /**
     * Stays -1 until the first subcategory response arrives. It is sent as goodsPlatformTypeId for
     * the grid.
     */
    private var shopTypeId: Long = -1
    private var SALE_NUM = "saleNum"//销量排序
    private var GOODS_DISCOUNT = "discount"//价格排序
    private var ASC = "asc"
    private var DESC = "desc"
    /**
     * An empty value, together with an empty orderBy, requests the server's default order.
     */
    private var sortOrder: String = ""//排序字段，saleNum销量、discount价格
    private var orderBy: String = ""//排序顺序


    override fun getResourceId(): Int {
        return R.layout.activity_goods_list
    }

    override fun showError(error: String) {
        // Steps pageNo back so the next load-more asks for the same page again. It never goes
        // below 1.
        if (pageNo > 1) pageNo--
    }

    override fun onRequestStart() {}

    override fun onRequestFinish() {}

    override fun initView() {
        platformTypeId = intent.getLongExtra("platformTypeId", -1)
        // Fallback title used when the extra is missing.
        val goodsTypeName = intent.getStringExtra("goodsTypeName") ?: "精选"
        // An empty string is passed to Glide when no banner URL was supplied.
        val imgBanner = intent.getStringExtra("banner1") ?: ""
        goods_list_tv_name.text = goodsTypeName
        goods_list_iv_back.setOnClickListener(this)
        goods_list_iv_search.setOnClickListener(this)
        search_rl1.setOnClickListener(this)
        search_rl2.setOnClickListener(this)
        search_rl3.setOnClickListener(this)
        Glide.with(this)
                .load(imgBanner)
                .into(goods_list_iv_banner)
        goodsPlatformTypeListImple = GoodsPlatformTypeListImple(this, this)
        goodsListImple = GoodsListImple(this, this)
        goodsPlatformTypeAdapter = GoodsPlatformTypeAdapter(this, itemPlatformTypeList)
        commodityListImgAdapter = GoodsListImgAdapter(this, goodsAllList)
        goodsClassifyAdapter = GoodsClassifyHAdapter(this, itemClassifyList)
        commodityAdapter = GoodsListAdapter(this, itemList)
        // The spacing goes to RecyclerViewSpacesItemDecoration under the "left_decoration" key.
        val map = mutableMapOf<String, Int>()
        map["left_decoration"] = 32
        goods_list_rv_goods_all.addItemDecoration(RecyclerViewSpacesItemDecoration(map))
        goods_list_rv_goods_all.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        goods_list_rv_goods_all.adapter = commodityListImgAdapter
        goods_list_rv_type.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        goods_list_rv_type.adapter = goodsClassifyAdapter
        goods_list_rv_goods.setHasFixedSize(true)
        // Disabling nested scrolling keeps the grid from scrolling on its own inside its scrolling
        // parent.
        goods_list_rv_goods.isNestedScrollingEnabled = false

        goods_list_rv_goods.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        goods_list_rv_goods.adapter = commodityAdapter
        addListener()
        initRefresh()
        // These two requests run independently. The grid stays empty until the subcategory
        // response sets shopTypeId and calls requestForGoodsList.
        requestForAllGoods()//全部商品
        requestForPlatformTypeList(platformTypeId)//二级分类
    }


    private fun addListener() {
        goodsPlatformTypeAdapter.setOnItemClickListener(object : GoodsPlatformTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                changePlatformType(position)
            }

        })
        goodsClassifyAdapter.setOnItemClickListener(object : GoodsClassifyHAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // The cast depends on requestForPlatformTypeList storing ids as Long. The grid is
                // then emptied and reloaded from page 1 for the tapped subcategory.
                shopTypeId = itemClassifyList[position]["id"] as Long
                goodsClassifyAdapter.notifyDataSetChanged()
                pageNo = 1
                itemList.clear()
                commodityAdapter.notifyDataSetChanged()
                requestForGoodsList()
            }

        })
        commodityListImgAdapter.setOnItemClickListener(object : GoodsListImgAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Map values are typed Any, so these casts assume goodsNo and shopId were stored
                // as Strings in requestForAllGoods.
                val goodsNo = goodsAllList[position]["goodsNo"] as String
                val shopId = goodsAllList[position]["shopId"] as String
                val intent = Intent(this@GoodsListActivity, GoodsDetailsActivity::class.java)
                intent.putExtra("goodsNo", goodsNo)
                intent.putExtra("shopId", shopId)
                startActivity(intent)
            }

        })
        commodityAdapter.setOnItemClickListener(object : GoodsListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val goodsNo = itemList[position].getGoodsNo()
                val shopId = itemList[position].getShopId()

                val intent = Intent(this@GoodsListActivity, GoodsDetailsActivity::class.java)
                intent.putExtra("goodsNo", goodsNo)
                intent.putExtra("shopId", shopId)
                startActivity(intent)
            }
        })
    }

    //切换一级分类
    private fun changePlatformType(position: Int) {
        // Everything tied to the old category is reset before the new subcategories are requested.
        // Their response then picks the first subcategory and reloads the grid.
        pageNo = 1
        itemClassifyList.clear()
        itemList.clear()
        commodityAdapter.notifyDataSetChanged()
        goodsClassifyAdapter.clearSelect()
        goodsClassifyAdapter.notifyDataSetChanged()
        // This local value shadows the field, so the platformTypeId field keeps the value from the
        // intent.
        val platformTypeId = itemPlatformTypeList[position]["id"] as Long
        requestForPlatformTypeList(platformTypeId)
    }

    /**
     * 点击搜索
     */
    private fun goodsInfo() {
        // Clears the grid and restarts at page 1 so results in the new sort order are not appended
        // to the old ones.
        itemList.clear()
        commodityAdapter.notifyDataSetChanged()
        pageNo = 1
        requestForGoodsList()
    }

    private fun initRefresh() {
        // Pull-to-refresh refetches page 1 with the current subcategory and sort. The 1000 ms
        // argument to finishRefresh only delays closing the indicator and is not tied to the
        // response.
        goods_list_refresh.setOnRefreshListener { refreshLayout ->
            pageNo = 1
            itemList.clear()
            commodityAdapter.notifyDataSetChanged()
            requestForGoodsList()
            goods_list_refresh.finishRefresh(1000)
        }
        goods_list_refresh.setOnLoadMoreListener {
            pageNo += 1
            requestForGoodsList()
            // pageNo is advanced before the request and stepped back if that page fails or is
            // empty. It returns to 1 through refresh, a sort tap, a category change or a new
            // platform type.
            goods_list_refresh.finishLoadMore(1000)
        }
    }

    /**
     * 请求商城商品
     */
    private fun requestForAllGoods() {
        // Paging goes in params and filters in map. OkHttpStoreManager.postJson receives both
        // separately.
        val params = mutableMapOf<String, Any>()
        params["pageNo"] = pageNoAll
        params["pageSize"] = pageSize
        val map = mutableMapOf<String, Any>()
        map["providerId"] = Constants.PROVIDER_ID
        map["goodsPlatform"] = "Y"
        map["isDis"] = "N"
        map["state"] = "1"
        OkHttpStoreManager.postJson(Constants.server_goods_list, params, map, object : BaseCallBack<GoodsListModel>() {

            override fun onSuccess(goodsListModel: GoodsListModel) {
                // A code other than "0" is treated as failure: the message is shown and nothing is
                // appended.
                if ("0" != goodsListModel.code) {
                    showToast(goodsListModel.message)
                    return
                }
                // A total of zero leaves the strip unchanged.
                if (goodsListModel.data.total == 0) {
                    return
                }
                // Each item is flattened into a map for GoodsListImgAdapter. A null goodsDescribe
                // becomes an empty string.
                for (index in 0 until goodsListModel.data.list.size) {
                    val map = mutableMapOf<String, Any>()
                    map["goodsNo"] = goodsListModel.data.list[index].goodsNo
                    map["goodsImg"] = goodsListModel.data.list[index].goodsImg
                    map["goodsAmount"] = goodsListModel.data.list[index].goodsAmount
                    map["goodsDiscount"] = goodsListModel.data.list[index].goodsDiscount
                    map["goodsName"] = goodsListModel.data.list[index].goodsName
                    map["goodsKind"] = goodsListModel.data.list[index].goodsKind
                    map["pension"] = goodsListModel.data.list[index].pension
                    map["shopId"] = goodsListModel.data.list[index].shopId
                    map["goodsDescribe"] = goodsListModel.data.list[index].goodsDescribe ?: ""
                    // Rows are appended without clearing first, so each call adds to what the list
                    // already holds.
                    goodsAllList.add(map)
                }
                commodityListImgAdapter.notifyDataSetChanged()
            }

            override fun onStart() {}

            override fun onFinish() {}

            override fun onFailure(call: Call?, e: IOException?) {
                showToast(e?.message)
            }

            override fun onError(code: Int) {
                showToast("网络错误")
            }
        })

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.goods_list_iv_back -> {
                finish()
            }
            R.id.goods_list_iv_search -> {
                OpenActManager.get().goActivity(this, SearchActivity::class.java)
            }
            R.id.search_rl1 -> {
                // The "default" tab clears both sort fields, so the server receives empty strings
                // for them.
                orderBy = ""//排序顺序
                sortOrder = ""
                setItem(0)
                goodsInfo()
            }
            R.id.search_rl2 -> {
                setItem(1)
                // Repeated taps on the same tab alternate direction. Switching from another tab
                // always starts with desc, because sortOrder still holds the previous field at
                // this check.
                if (SALE_NUM == sortOrder) {
                    orderBy = if (isAsc) ASC else DESC
                    isAsc = !isAsc
                } else {
                    orderBy = DESC
                    isAsc = true
                }
                // Runs after isAsc has been updated, so the arrow follows the flipped value. On a
                // first tap, desc is sent while the asc arrow is drawn.
                if (isAsc) {
                    setAscState(search_tv2)
                } else {
                    setDescState(search_tv2)
                }
                sortOrder = SALE_NUM
                goodsInfo()
            }
            R.id.search_rl3 -> {
                setItem(2)
                // Same toggle as the sales tab, but it sorts on "discount".
                if (GOODS_DISCOUNT == sortOrder) {
                    orderBy = if (isAsc) ASC else DESC
                    isAsc = !isAsc
                } else {
                    orderBy = DESC
                    isAsc = true
                }
                if (isAsc) {
                    setAscState(search_tv3)
                } else {
                    setDescState(search_tv3)
                }
                sortOrder = GOODS_DISCOUNT
                goodsInfo()
            }
        }
    }

    /**
     * Only resets the text colour. The arrow drawables are reset in the no-argument overload.
     */
    private fun clearState(sortText:TextView) {
        sortText.setTextColor(ContextCompat.getColor(this, R.color.o_text))
    }
    /**
     * 升序
     */
    private fun setAscState(sortText:TextView) {
        sortText.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.search_asc), null)
    }

    /**
     * 降序
     */
    private fun setDescState(sortText:TextView) {
        sortText.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.search_desc), null)
    }

    /**
     * Indexes 0, 1 and 2 map to the default, sales and price tabs. Any other value changes
     * nothing.
     */
    private fun setItem(item:Int) {
        when (item) {
            0 -> {
                setState(search_tv1)
            }
            1 -> {
                setState(search_tv2)
            }
            2 -> {
                setState(search_tv3)
            }
        }
    }

    private fun clearState() {
        clearState(search_tv1)
        clearState(search_tv2)
        clearState(search_tv3)
        // Only the sales and price tabs carry an arrow drawable. Both are reset to the neutral
        // icon here.
        search_tv2.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.search_xl), null)
        search_tv3.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.search_xl), null)
    }

    private fun setState(sortText:TextView) {
        // Clearing every tab before colouring the chosen one leaves exactly one tab highlighted.
        clearState()
        sortText.setTextColor(ContextCompat.getColor(this, R.color.red_store))
    }

    /**
     * 请求商品列表
     */
    private fun requestForGoodsList() {
        // Reads pageNo, shopTypeId, orderBy and sortOrder at call time, so callers must set them
        // first. Page and size are also passed to goodsList as separate arguments.
        val params = mutableMapOf<String, Any>()
        params["pageNo"] = pageNo
        params["pageSize"] = pageSize
        val map = mutableMapOf<String, Any>()
        map["providerId"] = Constants.PROVIDER_ID
        map["goodsPlatformTypeId"] = shopTypeId
        map["isDis"] = "N"
        map["goodsPlatform"] = "Y"
        map["orderBy"] = orderBy
        map["sortOrder"] = sortOrder
        map["state"] = "1"
        goodsListImple.goodsList(pageNo, pageSize, map)
    }

    /**
     * Grid results for the page in pageNo. Every path that requests page 1 has already cleared
     * itemList, so results for later pages are appended.
     */
    override fun getData(goodsListModel: GoodsListModel) {
        if ("0" != goodsListModel.code) {
            showToast(goodsListModel.message)
            // A failed page is stepped back so load-more retries it.
            if (pageNo > 1) pageNo--
            return
        }
        // A total of zero only refreshes the adapter, which shows the already cleared grid as
        // empty.
        if (goodsListModel.data.total == 0) {
            commodityAdapter.notifyDataSetChanged()
            return
        }
        // An empty page past the end steps pageNo back. For example, with 25 items, page 2 returns
        // 5 and page 3 returns none, so pageNo goes from 3 back to 2.
        if (goodsListModel.data.size == 0) {
            if (pageNo > 1) pageNo--
            return
        }
        itemList.addAll(goodsListModel.data.list)
        commodityAdapter.notifyDataSetChanged()
    }

    /**
     * 请求一级商品分类
     */
    private fun requestForGoodsPlatformTypeList() {
        // A parentId of 0 asks for top-level categories. The result arrives in the
        // GoodsPlatformTypeListModel overload of getData.
        val map = mutableMapOf<String, Any>()
        map["providerId"] = Constants.PROVIDER_ID
        map["parentId"] = 0
        map["isShow"] = "1"
        goodsPlatformTypeListImple.goodsPlatformTypeList(map)
    }

    /**
     * 请求后台商品分类    二级分类
     */
    private fun requestForPlatformTypeList(parentId: Long) {
        // Loads the children of parentId. Its success path appends to itemClassifyList without
        // clearing it, which relies on changePlatformType clearing the list first.
        val params = mutableMapOf<String, Any>()
        params["providerId"] = Constants.PROVIDER_ID
        params["parentId"] = parentId
        params["isShow"] = "1"
        OkHttpManager.postJson(Constants.server_goods_platform_type_list, params, object : BaseCallBack<GoodsPlatformTypeListModel>() {

            override fun onSuccess(goodsPlatformTypeListModel: GoodsPlatformTypeListModel) {
                if ("0" != goodsPlatformTypeListModel.code) {
                    showToast(goodsPlatformTypeListModel.message)
                    return
                }
                // An empty result refreshes the row and leaves shopTypeId and the grid untouched.
                if (goodsPlatformTypeListModel.data.isEmpty()) {
                    goodsClassifyAdapter.notifyDataSetChanged()
                    return
                }
                for (index in 0 until goodsPlatformTypeListModel.data.size) {
                    val map = mutableMapOf<String, Any>()
                    map["id"] = goodsPlatformTypeListModel.data[index].id
                    map["goodsTypeName"] = goodsPlatformTypeListModel.data[index].goodsTypeName
                    itemClassifyList.add(map)
                }
                // The first subcategory becomes the default selection, and its goods are loaded
                // immediately.
                shopTypeId = itemClassifyList[0]["id"] as Long
                requestForGoodsList()
                goodsClassifyAdapter.notifyDataSetChanged()
            }

            override fun onStart() {
                // The loading view covers this request from start to finish. The store-goods
                // request shows no loading view.
                loadingView.show()
            }

            override fun onFinish() {
                loadingView.dismiss()
            }

            override fun onFailure(call: Call?, e: IOException?) {
                showToast(e!!.message)
            }

            override fun onError(code: Int) {
                showToast("网络错误")
            }

        })
    }



    /**
     * Fills the top-level category list and finds the entry whose id matches platformTypeId. If
     * none matches, position stays 0.
     */
    override fun getData(goodsPlatformTypeListModel: GoodsPlatformTypeListModel) {
        if ("0" != goodsPlatformTypeListModel.code) {
            showToast(goodsPlatformTypeListModel.message)
            return
        }
        var position = 0
        for (index in 0 until goodsPlatformTypeListModel.data.size) {
            val map = mutableMapOf<String, Any>()
            map["goodsTypeName"] = goodsPlatformTypeListModel.data[index].goodsTypeName
            map["id"] = goodsPlatformTypeListModel.data[index].id
            map["img"] = goodsPlatformTypeListModel.data[index].img

            itemPlatformTypeList.add(map)
            if (platformTypeId == goodsPlatformTypeListModel.data[index].id) position = index

        }
        goodsPlatformTypeAdapter.setPosition(position)
        // Subcategories are requested for the platformTypeId field from the intent, not for the
        // entry found at position.
        requestForPlatformTypeList(platformTypeId)
        goodsPlatformTypeAdapter.notifyDataSetChanged()
    }


}
