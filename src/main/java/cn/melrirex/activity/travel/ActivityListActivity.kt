/*
 * Shows a paged, pull-to-refresh list of travel activities and opens a detail screen for a tapped
 * row. initView builds the presenter and adapter, wires the listeners and asks for the first page.
 * The response arrives in getData, which turns each entry into a string-keyed map and appends it
 * to itemList, the same list the adapter was given. Refresh clears itemList and resets pageNo to
 * 1, load-more increments pageNo, and both then call requestForList, so pageNo is the state that
 * links the pages together. Tap handling reads back the keys that getData writes.
 */
package cn.melrirex.activity.travel

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.melrirex.R
import cn.melrirex.adapter.ActivityListAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.activity.ActivityListModel
import cn.melrirex.presenter.activity.list.ActivityListImple
import cn.melrirex.presenter.activity.list.ActivityListListener
import cn.melrirex.util.Constants
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_list.*

/**********************************
 * 旅行活动列表
 **********************************/
class ActivityListActivity : BaseActivity(), ActivityListListener {
    // The adapter holds this list by reference, so rows change only through add or clear here
    // followed by notifyDataSetChanged; keys written in getData must match those read in
    // addListener.
    private var itemList: MutableList<Map<String, Any>?> = ArrayList()
    private var activityListImple: ActivityListImple? = null
    // Page index starting at 1 and sent as pageNo; after two load-mores it is 3.
    private var pageNo = 1
    private val pageSize = 10
    private var customerId: String? = null
    private var activityListAdapter: ActivityListAdapter? = null

    /**
     * 添加监听事件
     */
    private fun addListener() {
        activityListAdapter!!.setOnItemClickListener(object : ActivityListAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // Each value is cast to String; for the three flags this holds because getData
                // stores "" in place of null.
                val activityId = itemList[position]!!["activityId"] as String
                val isPensionCard = itemList[position]!!["isPensionCard"] as String
                val isSignUp = itemList[position]!!["isSignUp"] as String
                val isSharePhone = itemList[position]!!["isSharePhone"] as String
                val intent = Intent(this@ActivityListActivity, ActivityDetailsActivity::class.java)
                intent.putExtra("activityId", activityId)
                intent.putExtra("isPensionCard", isPensionCard)
                intent.putExtra("isSignUp", isSignUp)
                intent.putExtra("isSharePhone", isSharePhone)
                startActivity(intent)
            }
        })
    }

    /**
     * 初始化refresh控件
     */
    private fun initRefresh() {
        activity_list_refresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Clearing before the request makes page 1 land in an empty list instead of after
                // stale rows.
                itemList.clear()
                activityListAdapter!!.notifyDataSetChanged()
                pageNo = 1
                requestForList()
                // Ends the refresh animation after a 1000 ms delay, independent of when the
                // response arrives.
                activity_list_refresh.finishRefresh(1000)
            }
        })
        activity_list_refresh.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Advancing before the request makes the returned rows append below the ones
                // already held.
                pageNo++
                requestForList()
                activity_list_refresh.finishLoadMore(1000)
            }
        })
    }

    /**
     * 获取活动列表
     */
    private fun requestForList() {
        val params = HashMap<String, Any>()
        params["pageNo"] = pageNo
        params["pageSize"] = pageSize
        val body = HashMap<String, Any>()
        body["relateId"] = Constants.PROVIDER_ID
        body["identity"] = "PROVIDER"
        // !! throws if customerId is null, so initView must have read it before any request.
        body["customerId"] = customerId!!
        body["state"] = "0"
        activityListImple!!.activityList(params, body)
    }

    override fun getData(activityListModel: ActivityListModel) {
        // Only code "0" counts as success; any other code shows the server message and leaves the
        // list unchanged.
        if ("0" != activityListModel.code) {
            showToast(activityListModel.message)
            return
        }
        // A total of zero still notifies the adapter, so a list just cleared by refresh redraws
        // empty.
        if (activityListModel.data.total == 0) {
            activityListAdapter!!.notifyDataSetChanged()
            return
        }
        // A page with size 0 shows the no-more-data toast and appends nothing.
        if (activityListModel.data.size == 0) {
            showToast("已无数据")
            return
        }

        for (i in activityListModel.data.list.indices) {
            val item: MutableMap<String, Any> = HashMap()
            item["activityName"] = activityListModel.data.list[i].activityName
            // Stored as a Double, not as a formatted string; e.g. bail 1500 becomes 15.0.
            item["bail"] = activityListModel.data.list[i].bail * 0.01
            item["poster"] = activityListModel.data.list[i].poster
            // Null flags become "" so that the String casts in addListener succeed.
            item["isPensionCard"] = if (activityListModel.data.list[i].isPensionCard == null) "" else activityListModel.data.list[i].isPensionCard
            item["isSignUp"] = if (activityListModel.data.list[i].isSignUp == null) "" else activityListModel.data.list[i].isSignUp
            item["isSharePhone"] = if (activityListModel.data.list[i].isSharePhone == null) "" else activityListModel.data.list[i].isSharePhone
            item["activityId"] = activityListModel.data.list[i].activityId
            itemList.add(item)
        }
        activityListAdapter!!.notifyDataSetChanged()
    }

    override fun initView() {
        title_top_tv_name.text = "旅游活动"
        title_top_iv_back.setOnClickListener {
            finish()
        }
        customerId = spUtils!!.getString("customerId")
        activityListImple = ActivityListImple(this, this)
        activityListAdapter = ActivityListAdapter(this, itemList)
        activity_list_rv.layoutManager = LinearLayoutManager(this)
        activity_list_rv.adapter = activityListAdapter
        addListener()
        initRefresh()
        // Runs last because getData uses the adapter through !!, so the adapter must exist before
        // any response.
        requestForList()
    }

    override fun showError(error: String) {}
    override fun onRequestFinish() {
        // Pairs with the show() in onRequestStart, and both use loadingView through !!.
        loadingView!!.dismiss()
    }

    override fun onRequestStart() {
        loadingView!!.show()
    }

    override fun getResourceId(): Int {
        return R.layout.activity_list
    }
}
