/*
 * Shows a paged list of dynamic items fetched through DynamicInfoImple, with SmartRefreshLayout
 * providing pull-to-refresh and load-more. A refresh clears the rows and requests page 1. A
 * load-more raises pageNum and requests the next page. The presenter reports back through getData,
 * showError, onRequestStart and onRequestFinish. getData appends rows to dataList, the same list
 * the adapter reads, so each change is followed by notifyDataSetChanged. pageNum moves up before a
 * request and moves back down when that page fails or is empty, so the next load-more asks for the
 * same page again.
 */
package cn.melrirex.activity

import android.view.animation.Animation
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import cn.melrirex.R
import cn.melrirex.adapter.DongTaiAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.newApi.other.DynamicInfoModel
import cn.melrirex.presenter.implpresenter.other.DynamicInfoImple
import cn.melrirex.presenter.implview.other.DynamicInfoListener
import cn.melrirex.util.Constants
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class DynamicActivity : BaseActivity(), DynamicInfoListener {

    /**
     * One-based page index sent as pageNo. Load-more raises it before the request, and a failed or
     * empty reply lowers it again, e.g. 3 becomes 2 so the next load-more asks for page 3 once
     * more.
     */
    private var pageNum = 1
    private val pageSize = 10
    private var dynamicInfoImple: DynamicInfoImple? = null
    internal var `in` = AlphaAnimation(0f, 1f)
    internal var out = AlphaAnimation(1f, 0f)
    private var dongTaiAdapter: DongTaiAdapter? = null
    /**
     * Given to the adapter in initView, so the adapter reads this same list; every add or clear
     * here must be followed by notifyDataSetChanged.
     */
    private var dataList: MutableList<Map<String, String>>? = null

    override fun initView() {
        val title = findViewById<TextView>(R.id.title_top_tv_name)
        title.text = "动态"
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener { finish() }
        // Both arguments are this activity, which implements DynamicInfoListener, whose callbacks
        // below receive the request results.
        dynamicInfoImple = DynamicInfoImple(this, this)
        `in`.duration = 300
        out.duration = 300
        out.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {

            }
        })
        // Created before the adapter so that the adapter is bound to this list from the start.
        dataList = ArrayList()
        dongTaiAdapter = DongTaiAdapter(this, dataList)
        val dongTaiListView = findViewById<ListView>(R.id.data_list_dongtai)
        dongTaiListView.adapter = dongTaiAdapter
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh_view)
        // Starts the refresh gesture on its own, so the first page loads without a pull; the
        // listener set in initRefresh sends the actual request.
        refreshLayout.autoRefresh()
        initRefresh()
    }

    override fun getResourceId(): Int {
        return R.layout.activity_dynamic
    }

    private fun initRefresh() {
        // Clears the old rows and resets to page 1 before requesting, so the new first page is not
        // appended below stale rows.
        findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnRefreshListener { refreshLayout ->
            dataList!!.clear()
            dongTaiAdapter?.notifyDataSetChanged()
            pageNum = 1
            sendRequest()
            // Ends the header animation after a fixed 1000 ms delay, without waiting for the
            // response.
            findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh(1000)
        }
        // Load-more raises the page first, so sendRequest asks for the next page; getData or
        // showError lowers it again if that page brings nothing.
        findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnLoadMoreListener { refreshLayout ->
            pageNum++
            sendRequest()
            findViewById<SmartRefreshLayout>(R.id.refresh_view).finishLoadMore(1000)
        }
    }

    private fun sendRequest() {
        val map = HashMap<String, Any>()
        // Request body: the current page, a fixed size of 10, and the provider id from Constants.
        map["pageNo"] = pageNum as Any
        map["pageSize"] = pageSize as Any
        map["providerId"] = Constants.PROVIDER_ID as Any
        // The app id travels in a separate header map, not in the body.
        val headMap = HashMap<String, Any>()
        headMap["appId"] = Constants.APP_ID
        dynamicInfoImple!!.dynamicInfo(map, headMap)
    }

    override fun getData(dynamicInfoModel: DynamicInfoModel) {
        // Only code "0" counts as success; any other code shows the server message and undoes a
        // load-more page advance.
        if ("0" != dynamicInfoModel.code) {
            if (pageNum > 1) pageNum--
            showToast(dynamicInfoModel.message)
            return
        }
        try {
            // A total of zero shows a no-data toast and leaves the list empty.
            if (dynamicInfoModel.data!!.total == 0) {
                showToast("暂无数据")
                return
            }
            // A zero size is taken as having gone past the last page, so the page number steps
            // back, e.g. a failed page 4 leaves pageNum at 3.
            if (dynamicInfoModel.data!!.size == 0) {
                if (pageNum > 1) pageNum--
                showToast("已无更多记录")
                return
            }
            // Each item becomes a map keyed the way the adapter reads it; rows are appended, so
            // successive pages build up in order.
            for (i in 0 until dynamicInfoModel.data!!.list!!.size) {
                var map: MutableMap<String, Any?> = HashMap()
                map["artiTitle"] = dynamicInfoModel.data!!.list!![i]!!.title
                map["contents"] = dynamicInfoModel.data!!.list!![i]!!.contents
                // Formats the view count with %s so that it is stored as text.
                map["artiCount"] = String.format("%s", dynamicInfoModel.data!!.list!![i]!!.pageViews)
                map["imageList"] = dynamicInfoModel.data!!.list!![i]!!.imageList
                map["createDate"] = dynamicInfoModel.data!!.list!![i]!!.createDate
                dataList!!.add(map as Map<String, String>)
            }
            if (dongTaiAdapter != null) dongTaiAdapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
            dongTaiAdapter?.notifyDataSetChanged()
        }

    }

    override fun onRequestStart() {
        // Skips the loading view once the activity is destroyed, since a reply can arrive after
        // the screen has closed.
        if (!isDestroyed) {
            loadingView.show()
        }
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun showError(error: String) {
        // Same rollback as getData, so a failed load-more can be retried for the same page.
        if (pageNum > 1) pageNum--
        showToast(error)
    }
}
