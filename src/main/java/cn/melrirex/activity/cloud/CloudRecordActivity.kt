/*
 * Shows the customer's deposit records as a paged list with pull-to-refresh and load-more.
 * itemList is shared: the adapter is built on the same list instance, refresh clears it, and
 * getData appends one map per record before calling notifyDataSetChanged. pageNo is the only
 * paging state; refresh resets it to 1, and load-more increments it before each request, while
 * pageSize stays fixed at 10.
 */
package cn.melrirex.activity.cloud

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melrirex.R
import cn.melrirex.adapter.CloudRecordAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.account.cloud.DepositRecordModel
import cn.melrirex.presenter.cloud.depositRecord.DepositRecordImple
import cn.melrirex.presenter.cloud.depositRecord.DepositRecordListener

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class CloudRecordActivity : BaseActivity(), DepositRecordListener {
    private var depositRecordImple: DepositRecordImple? = null
    /**
     * Each row is a plain map keyed amount, createDate, identity and remarks, as filled in
     * getData. CloudRecordAdapter receives this same list instance, so changes here show up after
     * a notify.
     */
    private val itemList: MutableList<Map<String, Any?>> = ArrayList()
    private var cloudRecordAdapter: CloudRecordAdapter? = null
    private var pageNo = 1
    private val pageSize = 10
    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = "提现记录"
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        cloudRecordAdapter = CloudRecordAdapter(this, itemList)
        depositRecordImple = DepositRecordImple(this, this)
        findViewById<RecyclerView>(R.id.cloud_record_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.cloud_record_rv).adapter = cloudRecordAdapter
        initRefresh()
        // The first page is requested right away, with pageNo still at 1.
        requestForDepositRecord()
    }

    private fun initRefresh() {
        findViewById<SmartRefreshLayout>(R.id.cloud_record_refresh).setOnRefreshListener(OnRefreshListener {
            // The list is cleared and the adapter notified before the request, so rows from older
            // pages do not stay above the new first page.
            itemList.clear()
            cloudRecordAdapter!!.notifyDataSetChanged()
            pageNo = 1
            requestForDepositRecord()
            // finishRefresh(1000) ends the refresh animation after a fixed delay, not when the
            // response arrives.
            findViewById<SmartRefreshLayout>(R.id.cloud_record_refresh).finishRefresh(1000)
        })
        findViewById<SmartRefreshLayout>(R.id.cloud_record_refresh).setOnLoadMoreListener(OnLoadMoreListener {
            // Incremented before the request: after page 1 has loaded, the first load-more asks
            // for page 2 and the next for page 3.
            pageNo++
            requestForDepositRecord()
            findViewById<SmartRefreshLayout>(R.id.cloud_record_refresh).finishLoadMore(1000)
        })
    }

    private fun requestForDepositRecord() {
        val requestMap: MutableMap<String, Any> = HashMap()
        val customerId = spUtils.getString("customerId")
        // A customerId must already be stored; !! throws if spUtils returns null.
        requestMap["customerId"] = customerId!!
        requestMap["pageNo"] = pageNo
        requestMap["pageSize"] = pageSize
        depositRecordImple!!.depositRecord(requestMap)
    }

    override fun onRequestStart() {
        loadingView.show()
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun getData(depositRecordModel: DepositRecordModel) {
        if ("0" != depositRecordModel.code) {
            showToast(depositRecordModel.message)
            return
        }
        // A total of 0 returns silently, with no message, and leaves the list unchanged.
        if (depositRecordModel.data.total == 0) return
        // An empty page while the total is nonzero is treated as the end of the data, so a toast
        // reports there is no more data. pageNo keeps its incremented value.
        if (depositRecordModel.data.size == 0) {
            showToast("已无更多数据")
            return
        }
        for (x in depositRecordModel.data.list) {
            val map: MutableMap<String, Any?> = HashMap()
            map["amount"] = x.amount
            map["createDate"] = x.createDate
            // One identity label is swapped for another for display; every other identity value
            // passes through unchanged.
            map["identity"] = if ("商铺" == x.identity) "店铺" else x.identity
            // Null remarks become an empty string, so a row never holds null under that key.
            map["remarks"] = if (x.remarks == null) "" else x.remarks
            itemList.add(map)
        }
        cloudRecordAdapter!!.notifyDataSetChanged()
    }

    override fun showError(error: String) {
        showToast(error)
    }

    override fun getResourceId(): Int {
        return R.layout.activity_cloud_record
    }
}
