/*
 * Shows a paged feed of marketing-circle posts in a RecyclerView, with the customer's avatar in a
 * header image that opens the VIP card list. initView wires the adapter, the click and refresh
 * listeners, and then requests customer info and page 1. Results return through the two getData
 * callbacks, which append pages to itemList and notify the adapter. pageNo is the shared cursor:
 * load-more raises it, refreshData resets it to 1 and clears the list, and showError or a non-"0"
 * code lowers it again.
 */
package cn.melrirex.fragment.discover

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melrirex.R
import cn.melrirex.activity.community.CommunityDetailsActivity
import cn.melrirex.activity.vip.platform.CustomerVipCardListActivity
import cn.melrirex.adapter.community.MarketingCircleAdapter
import cn.melrirex.base.BaseFragment
import cn.melrirex.model.function.community.store.MarketingCirclePageModel
import cn.melrirex.model.info.CustomerInfoModel
import cn.melrirex.presenter.community.store.page.MarketingCirclePageImple
import cn.melrirex.presenter.community.store.page.MarketingCirclePageListener
import cn.melrirex.presenter.implpresenter.info.CustomerInfoImple
import cn.melrirex.presenter.implview.info.CustomerInfoListener
import cn.melrirex.util.Constants
import cn.melrirex.util.OpenActManager
import cn.melrirex.view.CircularImage

import com.bumptech.glide.Glide
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.util.ArrayList
import java.util.HashMap

class CommunityFragment : BaseFragment(),
    MarketingCirclePageListener, CustomerInfoListener {


    /**
     * Both presenters are created in initView and used with !!, so requestForInfo and
     * requestForPage must run only after initView has assigned them.
     */
    private var marketingCirclePageImple: MarketingCirclePageImple? = null
    private var customerInfoImple: CustomerInfoImple? = null

    /**
     * Holds every loaded post in display order. The same list is passed to the adapter
     * constructor, and each change here is followed by notifyDataSetChanged.
     */
    private var itemList = ArrayList<MarketingCirclePageModel.Data.X>()
    private var marketingCircleAdapter: MarketingCircleAdapter? = null

    private var pageNo = 1
    private var pageSize = 20
    /**
     * The index a page-1 response scrolls to. It starts at 0, and only the adapter's onRefresh
     * sets it.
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
     * The adapter is built before it is attached to the RecyclerView and before addListener uses
     * it. Requests go out last, after every listener is in place.
     */
    override fun initView(view: View) {

        requireView().findViewById<CircularImage>(R.id.community_iv_head).let {
            it.setOnClickListener {
                OpenActManager.get().goActivity(activity, CustomerVipCardListActivity::class.java)
            }
        }

        marketingCirclePageImple = MarketingCirclePageImple(activity, this)
        customerInfoImple = CustomerInfoImple(activity, this)

        marketingCircleAdapter = activity?.let { MarketingCircleAdapter(it, itemList) }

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
     * Each time the fragment is shown again after being hidden, the feed is rebuilt from page 1.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshData()
        }
    }

    private fun addListener() {

        marketingCircleAdapter!!.setOnItemClickListener(object :
            MarketingCircleAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {

                // position indexes itemList. The post id goes to the details screen under the
                // "articleId" extra.
                val articleId = itemList[position].id

                val intent = Intent(activity, CommunityDetailsActivity::class.java)
                intent.putExtra("articleId", articleId)
                startActivity(intent)
            }
        })

        marketingCircleAdapter!!.setOnRefreshListener(object :
            MarketingCircleAdapter.OnRefreshListener {
            // The position is saved before the reload so that the page-1 response scrolls back to
            // it.
            override fun onRefresh(position: Int) {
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
            // Glide.with(this) ties the load to this fragment's lifecycle, and mine_head is shown
            // if the avatar fails to load. The catch absorbs exceptions raised while the load
            // starts, such as requireView failing once the view is gone.
            Glide.with(this).load(customerInfoModel.data.avatar)
                .error(R.drawable.mine_head)
                .into(requireView().findViewById<CircularImage>(R.id.community_iv_head)!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Pages are appended to itemList, never replaced; only refreshData clears it, and tells the
     * adapter at once. A non-"0" code steps a load-more page back; it, a zero total or a zero size
     * returns before the adapter is notified.
     */
    override fun getData(marketingCircleListModel: MarketingCirclePageModel) {

        if ("0" != marketingCircleListModel.code) {
            if (pageNo > 1) --pageNo
            return
        }

        // A zero total leaves the list as it was. On a reload, refreshData has already emptied it
        // and notified the adapter.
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

        // For example, after pages 1 and 2 with 20 posts each, itemList holds 40 entries and the
        // next load-more asks for page 3.
        itemList.addAll(marketingCircleListModel.data.list)

        // currentPosition changes only in the adapter's onRefresh, so pull-to-refresh reuses the
        // last saved value; load-more does not scroll.
        if (pageNo == 1) {
            view?.findViewById<RecyclerView>(R.id.community_rv)?.scrollToPosition(currentPosition)
        }

        marketingCircleAdapter!!.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initRefresh() {

        // finishRefresh(1000) closes the header after one second, whether or not the page response
        // has arrived.
        requireView().findViewById<SmartRefreshLayout>(R.id.community_refresh).setOnRefreshListener {
            refreshData()
            requireView().findViewById<SmartRefreshLayout>(R.id.community_refresh).finishRefresh(1000)
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.community_refresh).setOnLoadMoreListener {
            // The counter rises before the request, so a failure must undo it. From page 3, an
            // error sets pageNo back to 2, and the next load-more requests page 3 again.
            ++pageNo
            requestForPage()//加载数据
            requireView().findViewById<SmartRefreshLayout>(R.id.community_refresh).finishLoadMore(1000)
        }
    }

    private fun refreshData() {
        pageNo = 1
        // Clearing the list and notifying the adapter before the request empties the screen at
        // once.
        itemList.clear()
        marketingCircleAdapter?.notifyDataSetChanged()
        requestForPage()
    }

    private fun requestForInfo() {
        customerInfoImple!!.customerInfo(spUtils.getString("customerId"))
    }

    private fun requestForPage() {
        // Every page request sends the same filter, Constants.PROVIDER_ID and state "1"; only
        // pageNo changes between requests.
        val map = HashMap<String, Any>()
        val providerId = Constants.PROVIDER_ID
        map["providerId"] = providerId
        map["state"] = "1"
        marketingCirclePageImple!!.marketingCirclePage(pageNo, pageSize, map)
    }

    override fun onRequestStart() {
        loadingView.show()
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

}
