/*
 * Lists the customer's favorite shops as pages in a RecyclerView and opens ShopActivity when a row
 * is tapped. Each request sends customerId, pageNo and pageSize through collectBusinessListImple.
 * getData appends the returned entries to favoriteList, the same list the adapter holds.
 * Pull-to-refresh, the right title button (changeState) and the adapter's onRefresh callback each
 * reload from page 1 by clearing the list and resetting pageNo. Load-more only increments pageNo.
 */
package cn.melrirex.activity.favorite

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.melrirex.R
import cn.melrirex.activity.ShopActivity
import cn.melrirex.adapter.FavoriteAdapter
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.info.CollectBusinessListModel
import cn.melrirex.presenter.implpresenter.info.CollectBusinessListImple
import cn.melrirex.presenter.implview.info.CollectBusinessListListener

import kotlinx.android.synthetic.main.activity_favorite_shop.*

import java.util.TreeMap

class FavoriteShopActivity : BaseActivity (), View.OnClickListener, CollectBusinessListListener, FavoriteAdapter.OnRefreshListener {

    /**
     * Each tap on the right title button switches this between 0 and 1, so it goes 0 → 1 → 0.
     */
    private var state = 0

    /**
     * This list is passed by reference to FavoriteAdapter, so clear and addAll here change what
     * the adapter shows once notifyDataSetChanged runs. Row positions index into this list.
     */
    private var favoriteList: MutableList<CollectBusinessListModel.Data.X> = mutableListOf()
    private var favoriteAdapter : FavoriteAdapter? = null

    private var pageNo = 1
    private val pageSize  = 20

    private var collectBusinessListImple : CollectBusinessListImple? = null

    override fun getResourceId(): Int {
        return R.layout.activity_favorite_shop
    }

    private fun addListener(){
        favoriteAdapter!!.setOnItemClickListener(object : FavoriteAdapter.OnItemClickListener {

            override fun onItemClick(view: View, position: Int) {
                // position indexes favoriteList directly, so it must match the adapter's rows. The
                // shop id is handed to ShopActivity as the "shopId" extra.
                val shopId = favoriteList[position].shopId
                val intent = Intent(this@FavoriteShopActivity, ShopActivity::class.java)
                intent.putExtra("shopId", shopId)
                startActivity(intent)
            }
        })
    }

    private fun changeState(){
        state = if (state == 0){
            1
        } else {
            0
        }
        // The list is cleared and pageNo is reset, so the reload starts from the first page.
        favoriteList.clear()
        pageNo = 1
        requestForCollect()
    }

    private fun initRefresh(){
        favorite_refresh.setOnRefreshListener {
            favoriteList.clear()
            // No notify follows this clear. The adapter is updated later, because every branch of
            // getData calls notifyDataSetChanged.
            pageNo = 1
            requestForCollect()
            favorite_refresh.finishRefresh(1000)
        }
        favorite_refresh.setOnLoadMoreListener {
            pageNo++
            requestForCollect()
            favorite_refresh.finishLoadMore(1000)
        }
    }

    private fun requestForCollect(){
        val data = TreeMap<String, Any>()
        // TreeMap keeps the keys in sorted order: customerId, pageNo, pageSize.
        data["customerId"] = spUtils.getString("customerId")
        data["pageNo"] = pageNo
        data["pageSize"] = pageSize
        collectBusinessListImple!!.collectList(data)
    }

    override fun initView() {
        title_top_tv_name!!.text = "店铺"

        favoriteAdapter = FavoriteAdapter(this, this, favoriteList)
        collectBusinessListImple = CollectBusinessListImple(this, this)

        title_top_iv_back.setOnClickListener(this)
        title_top_tv_right.setOnClickListener(this)

        val decorationMap = HashMap<String, Int>()
        decorationMap["top_decoration"] = 50

        favorite_rv.addItemDecoration(RecyclerViewSpacesItemDecoration(decorationMap))
        favorite_rv.layoutManager = LinearLayoutManager(this)
        favorite_rv.adapter = favoriteAdapter

        addListener()
        initRefresh()
        requestForCollect()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> finish()
            R.id.title_top_tv_right -> changeState()
        }
    }

    override fun onRequestStart() {
    }

    /**
     * The empty view is hidden first and shown only when total is 0. A code other than "0" shows
     * its message, and a page size of 0 adds nothing. Every path notifies the adapter, so rows
     * cleared before the request disappear even when nothing new is appended.
     */
    override fun getData(collectBusinessListModel: CollectBusinessListModel) {
        if ("0" != collectBusinessListModel.code){
            showToast(collectBusinessListModel.message)
            favoriteAdapter!!.notifyDataSetChanged()
            return
        }
        favorite_tv_empty.visibility = View.GONE
        if (collectBusinessListModel.data.total == 0){
            favorite_tv_empty.visibility = View.VISIBLE
            favoriteAdapter!!.notifyDataSetChanged()
            return
        }
        if (collectBusinessListModel.data.size == 0){
            favoriteAdapter!!.notifyDataSetChanged()
            return
        }
        favoriteList.addAll(collectBusinessListModel.data.list)
        favoriteAdapter!!.notifyDataSetChanged()
    }

    /**
     * Errors are not shown to the user on this screen.
     */
    override fun showError(error: String) {
    }

    override fun onRequestFinish() {
    }

    /**
     * Called from the adapter. It clears the rows and refetches from the first page.
     */
    override fun onRefresh() {
        favoriteList.clear()
        pageNo = 1
        requestForCollect()
    }
}
