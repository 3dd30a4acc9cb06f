/*
 * Lists shop-side marketing-circle posts page by page and loads the customer's avatar into a
 * header image that opens the VIP card list. initView creates the adapter over itemList, attaches
 * listeners and sends the info and first page requests. The presenters call back into getData, and
 * the page callback appends results before notifying the adapter. pageNo moves up on load-more,
 * resets to 1 in refreshData, and drops back on showError or a non-"0" response, so a failed page
 * is requested again.
 */
package cn.melrirex.fragment.discover

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melrirex.R
import cn.melrirex.activity.community.CommunityDetailsShopActivity
import cn.melrirex.activity.vip.platform.CustomerVipCardListActivity
import cn.melrirex.adapter.community.MarketingCircleShopAdapter
import cn.melrirex.base.BaseFragment
import cn.melrirex.model.function.community.shop.MarketingCirclePageShopModel
import cn.melrirex.model.function.community.shop.MarketingCirclePageShopVo
import cn.melrirex.model.info.CustomerInfoModel
import cn.melrirex.presenter.community.shop.page.MarketingCirclePageShopImple
import cn.melrirex.presenter.community.shop.page.MarketingCirclePageShopListener
import cn.melrirex.presenter.implpresenter.info.CustomerInfoImple
import cn.melrirex.presenter.implview.info.CustomerInfoListener
import cn.melrirex.util.Constants
import cn.melrirex.util.OpenActManager
import cn.melrirex.view.CircularImage

import com.bumptech.glide.Glide
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.util.ArrayList

class CommunityShopFragment : BaseFragment(),
    MarketingCirclePageShopListener, CustomerInfoListener {


    /**
     * These are assigned in initView and later used with !!, so every request helper depends on
     * initView having run first.
     */
    private var marketingCirclePageShopImple: MarketingCirclePageShopImple? = null
    private var customerInfoImple: CustomerInfoImple? = null

    /**
     * The adapter is constructed with this list. Every mutation here, whether append or clear, is
     * followed by a notifyDataSetChanged call.
     */
    private var itemList = ArrayList<MarketingCirclePageShopModel.Data.X>()
    private var marketingCircleAdapter: MarketingCircleShopAdapter? = null

    private var pageNo = 1
    private var pageSize = 20
    /**
     * Set only by the adapter's onRefresh; starts at 0, so a pull-to-refresh before any onRefresh
     * scrolls to the top.
     */
    private var currentPosition: Int = 0

    override fun showError(error: String?) {
        // A failed load-more returns the counter to the last page that loaded.
        if (pageNo > 1) --pageNo
    }

    override fun getResourceId(): Int {
        return R.layout.fragment_community
    }

    /**
     * The adapter must exist before it is set on the RecyclerView and before addListener registers
     * on it. The requests are sent only after the listeners are set.
     */
    override fun initView(view: View) {

        requireView().findViewById<CircularImage>(R.id.community_iv_head).let {
            it.setOnClickListener {
                OpenActManager.get().goActivity(activity, CustomerVipCardListActivity::class.java)
            }
        }

        marketingCirclePageShopImple = MarketingCirclePageShopImple(activity, this)
        customerInfoImple = CustomerInfoImple(activity, this)

        marketingCircleAdapter = activity?.let { MarketingCircleShopAdapter(it, itemList) }

        requireView().findViewById<RecyclerView>(R.id.community_rv).let {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = marketingCircleAdapter
        }

        addListener()

        initRefresh()

        requestForInfo()

        requestForPage()

    }

    /**
     * Becoming visible after a hide always reloads from page 1 and discards the loaded posts.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshData()
        }
    }

    private fun addListener() {

        marketingCircleAdapter!!.setOnItemClickListener(object :
            MarketingCircleShopAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {

                // Both values are read from the clicked row and sent to the shop details screen as
                // the "articleId" and "shopId" extras.
                val articleId = itemList[position].id
                val shopId = itemList[position].shopId

                val intent = Intent(activity, CommunityDetailsShopActivity::class.java)
                intent.putExtra("articleId", articleId)
                intent.putExtra("shopId", shopId)
                startActivity(intent)
            }
        })

        marketingCircleAdapter!!.setOnRefreshListener(object :
            MarketingCircleShopAdapter.OnRefreshListener {
            override fun onRefresh(position: Int) {
                // Stored first so that the page-1 response from refreshData can restore this
                // scroll position.
                currentPosition = position
                refreshData()
            }
        })
    }

    override fun getData(customerInfoModel: CustomerInfoModel) {
        if ("0" != customerInfoModel.code) {
            return
        }

        try {
            // The load is bound to this fragment's lifecycle and falls back to mine_head on
            // failure. Exceptions thrown while starting it, such as from requireView after the
            // view is destroyed, are only printed.
            Glide.with(this).load(customerInfoModel.data.avatar)
                .error(R.drawable.mine_head)
                .into(requireView().findViewById<CircularImage>(R.id.community_iv_head)!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Load-more pages are appended. A non-"0" code undoes the page increment, and a zero total or
     * size returns without notifying the adapter. An empty list only notifies it.
     */
    override fun getData(marketingCircleListModel: MarketingCirclePageShopModel) {

        if ("0" != marketingCircleListModel.code) {
            if (pageNo > 1) --pageNo
            return
        }

        if (marketingCircleListModel.data.total == 0) {
            return
        }

        if (marketingCircleListModel.data.size == 0) {
            return
        }

        val list = marketingCircleListModel.data.list
        if (list.isNullOrEmpty()) {
            marketingCircleAdapter!!.notifyDataSetChanged()
            return
        }

        // For example, with 20 posts already shown, a second page of 20 makes itemList 40 long.
        itemList.addAll(marketingCircleListModel.data.list)

        // On the first page, restores currentPosition, which only onRefresh updates; other reloads
        // keep the previous value.
        if (pageNo == 1) {
            view?.findViewById<RecyclerView>(R.id.community_rv)?.scrollToPosition(currentPosition)
        }

        marketingCircleAdapter!!.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initRefresh() {

        // The header closes after 1000 ms, regardless of when the reload completes.
        requireView().findViewById<SmartRefreshLayout>(R.id.community_refresh).setOnRefreshListener {
            refreshData()
            requireView().findViewById<SmartRefreshLayout>(R.id.community_refresh).finishRefresh(1000)
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.community_refresh).setOnLoadMoreListener {
            // Incremented before the request: if page 4 fails, showError returns pageNo to 3, so
            // the next load-more retries page 4.
            ++pageNo
            requestForPage()//加载数据
            requireView().findViewById<SmartRefreshLayout>(R.id.community_refresh).finishLoadMore(1000)
        }
    }

    private fun refreshData() {
        pageNo = 1
        // The list is emptied on screen before page 1 is requested, so stale posts never mix with
        // the reloaded ones.
        itemList.clear()
        marketingCircleAdapter?.notifyDataSetChanged()
        requestForPage()
    }

    private fun requestForInfo() {
        customerInfoImple!!.customerInfo(spUtils.getString("customerId"))
    }

    private fun requestForPage() {
        // The request object carries the fixed provider id and state "1"; only pageNo varies
        // between calls.
        val vo = MarketingCirclePageShopVo()
        val providerId = Constants.PROVIDER_ID
        vo.providerId = providerId
        vo.state = "1"
        marketingCirclePageShopImple!!.marketingCirclePageShop(pageNo, pageSize, vo)
    }

    override fun onRequestStart() {
        loadingView.show()
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

}
