/*
 * Shows one shop's page for the shopId passed in the intent: its banner and details, a category
 * list, a two-column paged goods grid, and a favorite toggle. Each request goes through a
 * presenter object built with this activity as its listener, and each result comes back through
 * the matching getData overload or showError. goodsList and shopTypeList are the same list objects
 * held by the two adapters, so callbacks change them in place and then notify. pageNo and
 * goodsTypeId shape every goods request: refresh and category taps reset the page to 1 and clear
 * the list, while load-more moves to the next page. isCollect holds the server's favorite state
 * and decides whether a tap adds or cancels.
 */
package cn.melrirex.activity

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import cn.melrirex.R
import cn.melrirex.activity.goods.GoodsDetailsActivity
import cn.melrirex.activity.goods.SearchActivity
import cn.melrirex.adapter.DialogItemCDAdapter
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.adapter.ShopAdapter
import cn.melrirex.adapter.ShopListAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.goods.GoodsListModel
import cn.melrirex.model.goods.GoodsSpecByGoodsNoModel
import cn.melrirex.model.goods.GoodsTypeListModel
import cn.melrirex.model.info.CollectBusinessStateModel
import cn.melrirex.model.info.SearchGoodsListByShopModel
import cn.melrirex.model.info.ShopInfoModel
import cn.melrirex.model.info.shop.ShopUrlFindModel
import cn.melrirex.model.manager.CollectBusinessAddModel
import cn.melrirex.model.manager.CollectBusinessCancelModel
import cn.melrirex.presenter.goods.list.GoodsListImple
import cn.melrirex.presenter.goods.list.GoodsListListener
import cn.melrirex.presenter.goods.specByGoodsNo.GoodsSpecByGoodsNoImple
import cn.melrirex.presenter.goods.specByGoodsNo.GoodsSpecByGoodsNoListener
import cn.melrirex.presenter.goods.typeList.GoodsTypeListImple
import cn.melrirex.presenter.goods.typeList.GoodsTypeListListener
import cn.melrirex.presenter.implpresenter.info.CollectBusinessStateImple
import cn.melrirex.presenter.implpresenter.info.SearchGoodsListByShopImple
import cn.melrirex.presenter.implpresenter.info.ShopInfoImple
import cn.melrirex.presenter.implpresenter.info.shop.ShopUrlFindImple
import cn.melrirex.presenter.implpresenter.manager.CollectBusinessAddImple
import cn.melrirex.presenter.implpresenter.manager.CollectBusinessCancelImple
import cn.melrirex.presenter.implview.info.CollectBusinessStateListener
import cn.melrirex.presenter.implview.info.SearchGoodsListByShopListener
import cn.melrirex.presenter.implview.info.ShopInfoListener
import cn.melrirex.presenter.implview.info.shop.ShopUrlFindListener
import cn.melrirex.presenter.implview.manager.CollectBusinessAddListener
import cn.melrirex.presenter.implview.manager.CollectBusinessCancelListener

import com.bumptech.glide.Glide

import java.util.HashMap
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_shop.*

/**
 *  店铺信息
 */
class ShopActivity :  BaseActivity(), View.OnClickListener, ShopInfoListener,
    GoodsListListener, GoodsSpecByGoodsNoListener, GoodsTypeListListener,
    SearchGoodsListByShopListener, CollectBusinessAddListener,
    CollectBusinessCancelListener, CollectBusinessStateListener, ShopUrlFindListener {
    // Read from the intent in initView; most requests unwrap it with !!, so a missing extra throws
    // as soon as initView fires them.
    private var shopId:String ?= null   //店铺ID
    // Read from spUtils; the three favorite requests unwrap it with !!.
    private var customerId:String ?= null   //用户ID
    private var shopInfoImple: ShopInfoImple? = null    //店铺信息
    private var goodsListImple: GoodsListImple? = null  //商品列表
    private var goodsTypeListImple: GoodsTypeListImple? = null  //指定店铺分类列表
    // Never reassigned, because ShopListAdapter keeps this instance; after the category response,
    // index 0 is the added "全部" entry with id -1.
    private var shopTypeList:MutableList<GoodsTypeListModel.Data> = mutableListOf()   //分类列表
    private var searchGoodsListByShopImple:SearchGoodsListByShopImple ?= null   //根据搜索词获取店铺下的商品列表

    private var collectAddImple: CollectBusinessAddImple? = null
    private var collectCancelImple: CollectBusinessCancelImple? = null
    private var collectBusinessStateImple: CollectBusinessStateImple? = null
    // Set only by the state, add and cancel callbacks, and only when they succeed.
    private var isCollect:Boolean = false   //是否收藏店铺
    private var goodsShowType:Int = 0
    private var shopAdapter: ShopAdapter? = null
    private var dialogItemCDAdapter: DialogItemCDAdapter? = null
    private var specId:Int = -1
    // 0 means no category filter: requestForGoodsList sends goodsTypeId only when it is not
    // exactly 0.
    private var goodsTypeId:Long = 0    //商品分类ID
    private var goodsSpecByGoodsNoImple: GoodsSpecByGoodsNoImple? = null    //商品规格
    private var shopListAdapter:ShopListAdapter ?= null
    // Shared with ShopAdapter; each page is appended, and it is cleared on refresh or on a
    // category change.
    private var goodsList: MutableList<GoodsListModel.DataBean.ListBean> = mutableListOf()
    // 1-based; load-more raises it before it requests.
    private var pageNo:Int = 1   //当前页码
    private var shopName:String ?= null
    private var shopUrlFindImple: ShopUrlFindImple? = null
    private var shopUrl:String ?= null
    override fun getResourceId(): Int {
        return R.layout.activity_shop
    }

    /**
     * 初始化控件
     */
    override fun initView() {
        // Presenters and adapters are built before any request or listener, because the callbacks
        // and addListener unwrap them with !!.
        shopId = intent.getStringExtra("shopId")
        customerId = spUtils.getString("customerId")
        shopInfoImple = ShopInfoImple(this, this)
        goodsListImple = GoodsListImple(this, this)
        goodsTypeListImple = GoodsTypeListImple(this, this)
        searchGoodsListByShopImple = SearchGoodsListByShopImple(this, this)
        collectAddImple = CollectBusinessAddImple(this, this)
        collectCancelImple = CollectBusinessCancelImple(this, this)
        collectBusinessStateImple = CollectBusinessStateImple(this, this)
        goodsSpecByGoodsNoImple = GoodsSpecByGoodsNoImple(this, this)
        shopUrlFindImple = ShopUrlFindImple(this, this)

        // Both adapters get the live lists, so later addAll/clear calls followed by
        // notifyDataSetChanged are enough to redraw.
        shopListAdapter = ShopListAdapter(this, shopTypeList)
        shopAdapter = ShopAdapter(this, goodsList)

        shop_iv_back.setOnClickListener(this)
        shop_iv_favorite.setOnClickListener(this)
        shop_iv_search.setOnClickListener(this)
        shop_iv_st.setOnClickListener(this)

        // Five independent requests; each response lands in its own getData overload.
        requestForShopInfo()
        requestForGoodsList()
        requestForGoodsType()
        requestForCollectState()
        requestForShopUrl()

        // The two decorations use different keys: 50 of top spacing between category rows and 30
        // of right spacing in the goods grid.
        val map = HashMap<String, Int>()
        map["top_decoration"] = 50
        shop_rv_list.addItemDecoration(RecyclerViewSpacesItemDecoration(map))
        shop_rv_list.layoutManager = LinearLayoutManager(this)
        shop_rv_list.adapter = shopListAdapter

        val map1 = HashMap<String, Int>()
        map1["right_decoration"] = 30
        shop_rv.addItemDecoration(RecyclerViewSpacesItemDecoration(map1))
        val gridLayoutManager = GridLayoutManager(this, 2)
        shop_rv.layoutManager = gridLayoutManager
        shop_rv.adapter = shopAdapter

        addListener()
        initRefresh()
    }

    private fun initRefresh(){
        // Pull-to-refresh clears the grid and redraws it before it requests page 1 again, so old
        // items don't stay on screen while it loads.
        shop_refresh.setOnRefreshListener {
            goodsList.clear()
            shopAdapter!!.notifyDataSetChanged()
            pageNo = 1
            getContent()
            // The indicator ends after a fixed 1000 delay and is not tied to when the goods
            // response arrives.
            shop_refresh.finishRefresh(1000)
        }

        shop_refresh.setOnLoadMoreListener{
            // Example: after page 1 (items 1–10), pageNo becomes 2 and the next 10 items are
            // appended by getData.
            pageNo++
            getContent()
            shop_refresh.finishLoadMore(1000)
        }
    }

    private fun getContent(){
        requestForGoodsList()
    }

    /**
     * 添加监听器
     */
    private fun addListener(){
        // position indexes shopTypeList, so tapping row 0 picks the "全部" entry and its id of -1.
        shopListAdapter!!.setOnItemClickListener(object : ShopListAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                goodsTypeId = shopTypeList[position].goodsTypeId
                goodsList.clear()
                pageNo = 1
                shopListAdapter!!.notifyDataSetChanged()
                shopAdapter!!.notifyDataSetChanged()
                // The list is emptied and pageNo reset first, so the category's results replace
                // the old ones instead of being appended.
                requestForGoodsList()
            }
        })

        shopAdapter!!.setOnItemClickListener(object : ShopAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // position indexes goodsList, the same list ShopAdapter shows.
                val goodsNo: String = goodsList[position].goodsNo
                val intent = Intent(this@ShopActivity, GoodsDetailsActivity::class.java)
                intent.putExtra("goodsNo", goodsNo)
                intent.putExtra("shopId",shopId)
                startActivity(intent)
            }
        })
    }

    /**
     * 获取商品列表
     */
    private fun requestForGoodsList(){
        // The page size is fixed at 10; shopId is always sent.
        val map: MutableMap<String, Any> = TreeMap()
        map["shopId"] = shopId!!
        if (goodsTypeId != 0L) {
            map["goodsTypeId"] = goodsTypeId
        }

        goodsListImple!!.goodsList(pageNo, 10, map)
    }

    /**
     * 获取店铺信息
     */
    private fun requestForShopInfo(){
        shopInfoImple!!.shopInfo(shopId)
    }

    /**
     * 获取店铺分类列表
     */
    private fun requestForGoodsType(){
        val goodsTypeListMap: MutableMap<String, Any> = TreeMap()
        // The category query always passes parentId 0 together with the shop.
        goodsTypeListMap["parentId"] = 0
        goodsTypeListMap["shopId"] = shopId!!
        goodsTypeListImple!!.goodsTypeList(goodsTypeListMap)
    }

    /**
     * 获取店铺收藏状态
     */
    private fun requestForCollectState(){
        val map:MutableMap<String,Any> = TreeMap()
        map["customerId"] = customerId!!
        map["shopId"] = shopId!!
        collectBusinessStateImple!!.collectBusinessState(map)
    }

    /**
     * 店铺收藏
     */
    private fun requestForCollectAdd(){
        val map:MutableMap<String,Any> = TreeMap()
        map["customerId"] = customerId!!
        map["shopId"] = shopId!!
        collectAddImple!!.collectAdd(map)
    }

    /**
     * 取消店铺收藏
     */
    private fun requestForCollectCancel(){
        val map:MutableMap<String,Any> = TreeMap()
        map["customerId"] = customerId!!
        map["shopId"] = shopId!!
        collectCancelImple!!.collectCancel(map)
    }

    /**
     * 获取店铺链接
     */
    private fun requestForShopUrl(){
        shopUrlFindImple!!.shopUrlFind(shopId)
    }

    /**
     *  点击事件监听器
     */
    override fun onClick(v: View) {
        // Only the four views registered in initView reach here.
        when(v.id){
            R.id.shop_iv_back ->{
                finish()
            }

            R.id.shop_iv_favorite ->{
                changeCollectState()
            }

            R.id.shop_iv_search ->{
                searchGoods()
            }

            R.id.shop_iv_st ->{
                // Opens MainActivity with the "tab" extra set to 3.
                val intent= Intent(this,MainActivity::class.java)
                intent.putExtra("tab",3)
                startActivity(intent)
            }
        }
    }

    /**
     * 显示提示信息
     */
    override fun showError(error: String) {
        showToast(error)
    }

    /**
     * 切换收藏状态
     */
    private fun changeCollectState(){
        // Chooses the call from the last known state; the icon and flag change only once the
        // server confirms.
        if (!isCollect){
            requestForCollectAdd()
        }else{
            requestForCollectCancel()
        }
    }

    override fun onRequestStart() {

    }

    override fun onRequestFinish() {

    }

    /**
     * 处理店铺信息
     */
    override fun getData(shopInfoModel: ShopInfoModel) {
        // "0" is the success code here and in every callback; a failed shop-info response shows
        // its message and also closes the screen, whereas the other callbacks only show the
        // message.
        if ("0" != shopInfoModel.code) {
            showToast(shopInfoModel.message)
            finish()
            return
        }

        setDataForView(shopInfoModel)
    }

    /**
     * 跳转搜索
     */
    private fun searchGoods(){
        val intent = Intent(this,SearchActivity::class.java)
        intent.putExtra("shopId",shopId)
        startActivity(intent)
    }

    /**
     * 设置店铺信息
     */
    private fun setDataForView(shopInfoModel: ShopInfoModel){
        shopName = shopInfoModel.data.shopName
        val shopBanner:String = shopInfoModel.data.shopBanner
        // Each image uses the same drawable as placeholder and as error image, so a failed load
        // looks the same as one still loading.
        Glide.with(this)
            .load(shopInfoModel.data.logo)
            .placeholder(R.drawable.dp_jz)
            .error(R.drawable.dp_jz)
            .into(shop_iv_logo)

        Glide.with(this)
            .load(shopBanner)
            .placeholder(R.drawable.dpxq)
            .error(R.drawable.dpxq)
            .into(bg_shop)

        shop_tv_name.text = shopInfoModel.data.shopName
        // The parts are joined with no separator, e.g. province + city + area + street become one
        // string.
        shop_tv_adress.text = shopInfoModel.data.province + shopInfoModel.data.city + shopInfoModel.data.area + shopInfoModel.data.shopAddress
    }

    /**
     * 处理商品列表
     */
    override fun getData(goodsListModel: GoodsListModel) {
        if ("0" != goodsListModel.code) {
            showToast(goodsListModel.message)
            return
        }

        // total 0 means the current filter has no goods; notifying shows the list that was already
        // cleared. A nonzero total with an empty page (past the last page, e.g. page 4 when total
        // is 25) returns without changes.
        if (goodsListModel.data.total == 0){
            shopAdapter!!.notifyDataSetChanged()
            return
        }else{
            if (goodsListModel.data.size == 0){
                return
            }

            goodsList.addAll(goodsListModel.data.list)
            shopAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * 处理商品规格
     */
    override fun getData(goodsSpecByGoodsNoModel: GoodsSpecByGoodsNoModel) {
        if ("0" != goodsSpecByGoodsNoModel.code){
            showToast(goodsSpecByGoodsNoModel.message)
            return
        }

        if (goodsSpecByGoodsNoModel.data.isNotEmpty()) {
            for (i in 0 until goodsSpecByGoodsNoModel.data.size) {
                HashMap<String, Any>()
            }
        }

        dialogItemCDAdapter!!.notifyDataSetChanged()

    }

    /**
     * 获取商品类型
     */
    override fun getData(goodsTypeListModel: GoodsTypeListModel) {
        if ("0" != goodsTypeListModel.code) {
            showToast(goodsTypeListModel.message)
            return
        }

        // Adds the synthetic "全部" entry (id -1) before the server categories; this runs on every
        // successful response, and initView requests the categories once.
        shopTypeList.add(GoodsTypeListModel.Data(-1,"全部",""))
        shopTypeList.addAll(goodsTypeListModel.data)
        shopListAdapter!!.notifyDataSetChanged()
    }

    /**
     * 添加店铺收藏成功
     */
    override fun getData(collectBusinessAddModel: CollectBusinessAddModel) {
        if ("0" != collectBusinessAddModel.code){
            showToast(collectBusinessAddModel.message)
            return
        }
        // A success code with data false leaves the state and icon unchanged and shows no message.
        if (collectBusinessAddModel.data){
            isCollect = true
            shop_iv_favorite.setImageResource(R.drawable.favorite_s)
        }
    }

    /**
     * 取消店铺收藏
     */
    override fun getData(collectBusinessCancelModel: CollectBusinessCancelModel) {
        if ("0" != collectBusinessCancelModel.code){
            showToast(collectBusinessCancelModel.message)
            return
        }

        // Only data true flips the flag back and restores the plain icon.
        if (collectBusinessCancelModel.data){
            isCollect = false
            shop_iv_favorite.setImageResource(R.drawable.favorite)
        }
    }

    /**
     * 获取收藏的状态
     */
    override fun getData(collectBusinessStateModel: CollectBusinessStateModel){
        if ("0" != collectBusinessStateModel.code) {
            showToast(collectBusinessStateModel.message)
            return
        }
        // Unlike add and cancel, this sets both the flag and the icon for either value.
        isCollect = collectBusinessStateModel.data
        if (isCollect){
            shop_iv_favorite.setImageResource(R.drawable.favorite_s)
        }
        else{
            shop_iv_favorite.setImageResource(R.drawable.favorite)
        }
    }

    /**
     * 根据搜索词获取店铺搜索列表
     */
    override fun getData(searchGoodsListByShopModel: SearchGoodsListByShopModel) {
        if ("0" != searchGoodsListByShopModel.code) {
            showToast(searchGoodsListByShopModel.message)
            return
        }

        // Only a zero total triggers a redraw; the goods list itself is not changed here.
        if (searchGoodsListByShopModel.data.total == 0){
            shopAdapter!!.notifyDataSetChanged()
        }
    }

    override fun getData(shopUrlFindModel: ShopUrlFindModel) {
        if ("0" != shopUrlFindModel.code){
            showToast(shopUrlFindModel.message)
            return
        }
        // Kept from a successful lookup; on failure the previous value stays.
        shopUrl = shopUrlFindModel.data
    }

}
