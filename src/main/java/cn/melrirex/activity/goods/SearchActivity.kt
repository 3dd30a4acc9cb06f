/*
 * Searches goods or shops by keyword and lists the results page by page, with a locally stored
 * history of past keywords. search reads the input, saves it to history, hides the history panel,
 * shows the results and asks for page 1. request builds the query from the current keyword, page
 * and isShop, and the matching getData appends the reply to goodsList or shopList. Pull-to-refresh
 * starts over at page 1, while load-more asks for the next page and appends it. platformTypeId and
 * shopId come from the extras and narrow goods searches only.
 */
package cn.melrirex.activity.goods

import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.LinearLayoutManager

import cn.melrirex.R
import cn.melrirex.activity.ShopActivity
import cn.melrirex.adapter.SearchBusinessAdapter
import cn.melrirex.adapter.SearchGoodsAdapter
import cn.melrirex.adapter.SearchHistoryAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.info.SearchGoodsListModel
import cn.melrirex.model.info.SearchShopListModel
import cn.melrirex.presenter.implpresenter.info.SearchGoodsListImple
import cn.melrirex.presenter.implpresenter.info.SearchShopListImple
import cn.melrirex.presenter.implview.info.SearchGoodsListListener
import cn.melrirex.presenter.implview.info.SearchShopListListener
import cn.melrirex.util.Constants

import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

import kotlinx.android.synthetic.main.activity_search.*

/**
 * 搜索商品与店铺。带 platformTypeId 时按该类别直接搜索，带 shopId 时只搜该店铺的商品
 */
class SearchActivity : BaseActivity(), View.OnClickListener, SearchGoodsListListener, SearchShopListListener {

    private lateinit var searchGoodsListImple: SearchGoodsListImple
    private lateinit var searchShopListImple: SearchShopListImple
    private lateinit var searchGoodsAdapter: SearchGoodsAdapter
    private lateinit var searchBusinessAdapter: SearchBusinessAdapter
    private lateinit var searchHistoryAdapter: SearchHistoryAdapter

    // Each goods result is stored as a map built in getData; the goods adapter holds this same
    // list.
    private val goodsList: MutableList<Map<String, Any>> = ArrayList()
    private val shopList: MutableList<SearchShopListModel.Data.X> = ArrayList()
    private val historyList: MutableList<String> = ArrayList()

    // -1 means no category filter; any other value is sent as goodsPlatformTypeId.
    private var platformTypeId: Long = -1
    private var shopId: String? = null
    // The keyword of the last search; refresh and load-more reuse it even if the input has been
    // edited since.
    private var keyword = ""

    // 当前搜的是店铺还是商品
    private var isShop = false
    // Page counter: search and refresh reset it to 1, and load-more adds 1 before requesting.
    private var pageNo = 1
    private val pageSize = 20

    override fun getResourceId(): Int {
        return R.layout.activity_search
    }

    override fun initView() {
        platformTypeId = intent.getLongExtra("platformTypeId", -1)
        shopId = intent.getStringExtra("shopId")
        searchGoodsListImple = SearchGoodsListImple(this, this)
        searchShopListImple = SearchShopListImple(this, this)
        searchGoodsAdapter = SearchGoodsAdapter(this, goodsList)
        searchBusinessAdapter = SearchBusinessAdapter(this, shopList)
        searchHistoryAdapter = SearchHistoryAdapter(this, historyList)

        search_iv_back.setOnClickListener(this)
        search_tv_search.setOnClickListener(this)
        search_tv_goods.setOnClickListener(this)
        search_tv_shop.setOnClickListener(this)
        search_tv_clear.setOnClickListener(this)
        // The search key on the soft keyboard, or Enter from a hardware keyboard, starts a search;
        // returning true marks the action as handled.
        search_et_input.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                search()
                true
            } else {
                false
            }
        }
        // 店铺内搜索只有商品
        if (!TextUtils.isEmpty(shopId)) {
            search_ll_type.visibility = View.GONE
        }

        // History words flow left to right and wrap onto new lines.
        val historyManager = FlexboxLayoutManager(this)
        historyManager.flexWrap = FlexWrap.WRAP
        search_rv_history.layoutManager = historyManager
        search_rv_history.adapter = searchHistoryAdapter
        search_rv.layoutManager = LinearLayoutManager(this)
        search_rv.adapter = searchGoodsAdapter

        addListener()
        initRefresh()
        loadHistory()
        // 从类别进入时直接搜该类别的商品
        if (platformTypeId != -1L) {
            // Searches at once with whatever the input holds, so the category's goods show without
            // typing.
            search()
        }
    }

    private fun addListener() {
        searchGoodsAdapter.setOnItemClickListener(object : SearchGoodsAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int, shopId: String?, goodsNo: String?) {
                val intent = Intent(this@SearchActivity, GoodsDetailsActivity::class.java)
                intent.putExtra("goodsNo", goodsNo)
                intent.putExtra("shopId", shopId)
                startActivity(intent)
            }
        })
        searchBusinessAdapter.setOnItemClickListener { _, id ->
            val intent = Intent(this@SearchActivity, ShopActivity::class.java)
            intent.putExtra("shopId", id)
            startActivity(intent)
        }
        searchHistoryAdapter.setOnItemClickListener { _, i ->
            search_et_input.setText(historyList[i])
            search()
        }
    }

    private fun initRefresh() {
        search_refresh.setOnRefreshListener {
            pageNo = 1
            clearResult()
            request()
            // finishRefresh(1000) ends the refresh animation after a fixed second rather than when
            // the reply arrives; load-more works the same way.
            search_refresh.finishRefresh(1000)
        }
        search_refresh.setOnLoadMoreListener {
            // Load-more keeps the current lists and only adds the next page to them.
            pageNo++
            request()
            search_refresh.finishLoadMore(1000)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.search_iv_back -> finish()
            R.id.search_tv_search -> search()
            R.id.search_tv_goods -> changeType(false)
            R.id.search_tv_shop -> changeType(true)
            R.id.search_tv_clear -> {
                historyList.clear()
                // An empty stored string makes loadHistory find no words next time.
                spUtils.putString(HISTORY, "")
                searchHistoryAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 切换商品 / 店铺；已搜过时按当前关键词重新搜
     */
    private fun changeType(shop: Boolean) {
        isShop = shop
        search_tv_goods.setTextColor(resources.getColor(if (shop) R.color.text_gray_6 else R.color.colorPrimary))
        search_tv_shop.setTextColor(resources.getColor(if (shop) R.color.colorPrimary else R.color.text_gray_6))
        search_rv.adapter = if (shop) searchBusinessAdapter else searchGoodsAdapter
        // The results list becomes visible only in search, so switching type before any search
        // only swaps the adapter. After a search, switching runs the search again with the input's
        // current text.
        if (search_refresh.visibility == View.VISIBLE) {
            search()
        }
    }

    private fun search() {
        keyword = search_et_input.text.toString().trim()
        saveHistory(keyword)
        search_ll_history.visibility = View.GONE
        search_refresh.visibility = View.VISIBLE
        pageNo = 1
        // Both lists are cleared, so switching type leaves no stale rows of the other kind.
        clearResult()
        request()
    }

    private fun clearResult() {
        goodsList.clear()
        shopList.clear()
        searchGoodsAdapter.notifyDataSetChanged()
        searchBusinessAdapter.notifyDataSetChanged()
    }

    private fun request() {
        val map = HashMap<String, Any>()
        map["pageNo"] = pageNo
        map["pageSize"] = pageSize
        map["providerId"] = Constants.PROVIDER_ID
        map["keyword"] = keyword
        // Shop searches send only paging, provider and keyword; the category and shop filters
        // apply to goods only.
        if (isShop) {
            searchShopListImple.searchShopList(map)
            return
        }
        if (platformTypeId != -1L) {
            map["goodsPlatformTypeId"] = platformTypeId
        }
        if (!TextUtils.isEmpty(shopId)) {
            map["shopId"] = shopId!!
        }
        searchGoodsListImple.searchGoodsList(map)
    }

    override fun getData(searchGoodsListModel: SearchGoodsListModel) {
        if ("0" != searchGoodsListModel.code) {
            showToast(searchGoodsListModel.message)
            return
        }
        for (goods in searchGoodsListModel.data.list) {
            val map = HashMap<String, Any>()
            map["goodsNo"] = goods.goodsNo
            map["shopId"] = goods.shopId
            map["goodsImg"] = goods.goodsImg
            map["goodsName"] = goods.goodsName
            map["goodsDiscount"] = goods.goodsDiscount
            map["goodsAmount"] = goods.goodsAmount
            // 适配器按 String 取，服务端可能不给
            map["isOpenMerchantPrice"] = goods.isOpenMerchantPrice ?: ""
            map["merchantPrice"] = goods.merchantPrice
            map["goodsStock"] = goods.goodsStock
            goodsList.add(map)
        }
        searchGoodsAdapter.notifyDataSetChanged()
        // The empty label reflects every page loaded so far, so an empty later page keeps the
        // earlier rows and leaves the label hidden.
        search_tv_empty.visibility = if (goodsList.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun getData(searchShopListModel: SearchShopListModel) {
        if ("0" != searchShopListModel.code) {
            showToast(searchShopListModel.message)
            return
        }
        shopList.addAll(searchShopListModel.data.list)
        searchBusinessAdapter.notifyDataSetChanged()
        search_tv_empty.visibility = if (shopList.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * 历史搜索词以逗号连接存在本地，最多 10 个，新的在前
     */
    private fun loadHistory() {
        historyList.clear()
        val history = spUtils.getString(HISTORY)
        if (!TextUtils.isEmpty(history)) {
            // Empty pieces are dropped, so an empty stored value or a stray comma adds no blank
            // words.
            historyList.addAll(history.split(",").filter { it.isNotEmpty() })
        }
        searchHistoryAdapter.notifyDataSetChanged()
    }

    private fun saveHistory(word: String) {
        // A word with a comma is not saved because the comma separates words in the stored string;
        // empty keywords are skipped too.
        if (TextUtils.isEmpty(word) || word.contains(",")) {
            return
        }
        // Removing the word first moves a repeated word to the front instead of listing it twice.
        // Example: history a,b,c and a search for c gives c,a,b; an eleventh distinct word drops
        // the oldest one from the end.
        historyList.remove(word)
        historyList.add(0, word)
        while (historyList.size > 10) {
            historyList.removeAt(historyList.size - 1)
        }
        spUtils.putString(HISTORY, historyList.joinToString(","))
        searchHistoryAdapter.notifyDataSetChanged()
    }

    override fun onRequestStart() {
        loadingView.show()
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun showError(error: String) {
        showToast(error)
    }

    companion object {
        private const val HISTORY = "searchHistory"
    }
}
