/*
 * Shows a paged, single-column list of group goods with pull-to-refresh and load-more, and opens
 * GroupGoodsActivity with the goodsNo of a tapped row. pageNo is the shared state: refresh resets
 * it to 1 and clears itemList, load-more increments it before requesting, and showError steps it
 * back so the failed page is asked for again next time. getData appends each page's rows to
 * itemList, which the adapter reads directly, then notifies it.
 */
package cn.melrirex.activity.group

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melrirex.R
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.adapter.group.GroupListAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.goods.GoodsListModel
import cn.melrirex.presenter.goods.list.GoodsListImple
import cn.melrirex.presenter.goods.list.GoodsListListener
import cn.melrirex.util.Constants
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class GroupActivity : BaseActivity(), GoodsListListener {
    override fun getResourceId(): Int {
        return R.layout.activity_group
    }

    override fun isTitleBarShown(): Boolean {
        return true
    }

    /**
     * Page to request next; starts at 1 and is changed only by the refresh, load-more and error
     * paths.
     */
    private var pageNo: Int = 1
    private val pageSize: Int = 20
    private var itemList: MutableList<Map<String, Any>> = ArrayList()
    private lateinit var commodityAdapter: GroupListAdapter
    private lateinit var goodsListImple: GoodsListImple

    private fun addListener() {
        // Only the fourth lambda argument is used, and it is sent as the goodsNo extra.
        commodityAdapter.setOnItemClickListener { view, i, s, s1 ->
            val intent = Intent(this, GroupGoodsActivity::class.java)
            intent.putExtra("goodsNo", s1)
            startActivity(intent)
        }
    }

    /**
     * 初始化下拉刷新
     */
    private fun initRefresh() {
        findViewById<SmartRefreshLayout>(R.id.group_refresh).setOnRefreshListener {
            // Clearing and notifying before the request keeps old rows off screen and stops page 1
            // being appended on top of them.
            pageNo = 1
            itemList.clear()
            commodityAdapter.notifyDataSetChanged()
            requestForGoodsList()
            // The spinner is closed after a fixed 1000 ms delay, not when the response arrives.
            findViewById<SmartRefreshLayout>(R.id.group_refresh).finishRefresh(1000)
        }
        findViewById<SmartRefreshLayout>(R.id.group_refresh).setOnLoadMoreListener {
            // Because the counter moves before the request, a failed load relies on showError to
            // undo it.
            pageNo++
            requestForGoodsList()
            findViewById<SmartRefreshLayout>(R.id.group_refresh).finishLoadMore(1000)
        }
    }

    private fun requestForGoodsList() {
        val paramMap: MutableMap<String, Any> = HashMap()
        paramMap["pageNo"] = pageNo
        paramMap["pageSize"] = pageSize
        val queryMap: MutableMap<String, Any> = HashMap()
        queryMap["providerId"] = Constants.PROVIDER_ID
        queryMap["goodsPlatform"] = "Y"
        queryMap["isGroup"] = "Y"
        queryMap["isDis"] = "N"
        queryMap["state"] = "1"
        goodsListImple.goodsList(pageNo, pageSize, queryMap)
    }

    override fun getData(goodsListModel: GoodsListModel) {
        if ("0" != goodsListModel.code) {
            showToast(goodsListModel.message)
            return
        }
        // A total of 0 still notifies the adapter, so a list just emptied by a refresh is redrawn
        // as empty.
        if (goodsListModel.data.total == 0) {
            commodityAdapter.notifyDataSetChanged()
            return
        }
        // A page reporting size 0 adds no rows and skips the notify.
        if (goodsListModel.data.size == 0) {
            return
        }
        for (i in 0 until goodsListModel.data.list.size) {
            val bean = goodsListModel.data.list[i]
            val data = mutableMapOf<String, Any>()
            data["goodsNo"] = bean.goodsNo
            data["goodsImg"] = bean.goodsImg
            data["goodsAmount"] = bean.goodsAmount
            // The stored discount is goodsDiscount + disAmount combined under one key, not
            // goodsDiscount alone.
            data["goodsDiscount"] = bean.goodsDiscount + bean.disAmount
            data["goodsGroupAmount"] = bean.goodsGroupAmount
            data["goodsName"] = bean.goodsName
            data["goodsKind"] = bean.goodsKind
            data["pension"] = bean.pension
            data["group"] = bean.group
            // goodsDescribe can be null; an empty string is stored instead because the map holds
            // non-null Any values.
            data["goodsDescribe"] = bean.goodsDescribe ?: ""
            itemList.add(data)
        }
        commodityAdapter.notifyDataSetChanged()
    }

    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = "拼团专区"
        findViewById<TextView>(R.id.title_top_tv_back).setOnClickListener {
            finish()
        }
        goodsListImple = GoodsListImple(this, this)
        commodityAdapter = GroupListAdapter(this, itemList)
        // Item spacing of 20 above and 30 on each side, passed by key to the decoration.
        findViewById<RecyclerView>(R.id.group_rv).addItemDecoration(RecyclerViewSpacesItemDecoration(hashMapOf("top_decoration" to 20, "left_decoration" to 30, "right_decoration" to 30)))
        findViewById<RecyclerView>(R.id.group_rv).layoutManager = GridLayoutManager(this, 1)
        findViewById<RecyclerView>(R.id.group_rv).adapter = commodityAdapter
        addListener()
        initRefresh()
        requestForGoodsList()
    }

    override fun showError(error: String) {
        // Only pages after the first are rolled back, so a failed first page leaves pageNo at 1;
        // e.g. a failed load of page 3 sets it back to 2.
        if (pageNo > 1) {
            pageNo--
        }
    }

    override fun onRequestStart() {

    }

    override fun onRequestFinish() {

    }

}
