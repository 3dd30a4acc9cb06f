/*
 * Shows a paged list of the members the current member has shared to, with one tab for all members
 * and one filtered to realState "S". The state lives in pageNum, isReal and shareList. Tab
 * switches and pull-to-refresh clear the list and reset pageNum to 1, while load-more increments
 * pageNum. requestForShareList builds the query from that state, and MemberShareListImple calls
 * back getData, which appends rows. The adapter holds the same shareList instance, so changing the
 * list and calling notifyDataSetChanged updates the view.
 */
package cn.melrirex.activity.share

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melrirex.R
import cn.melrirex.adapter.MerListAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.newApi.info.MemberShareListModel
import cn.melrirex.presenter.implpresenter.info.MemberShareListImple
import cn.melrirex.presenter.implview.info.MemberShareListListener
import cn.melrirex.util.Constants

import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.util.TreeMap

class ShareRecordActivity : BaseActivity(), View.OnClickListener, MemberShareListListener {

    /**
     * Created in initView before any request; each !! use below depends on that order.
     */
    private var memberShareListImple: MemberShareListImple? = null

    override fun getResourceId(): Int = R.layout.activity_share_record

    /**
     * The page index starts at 1 and is sent to the presenter together with pageSize.
     */
    private var pageNum = 1

    private val pageSize = 10

    /**
     * This list is handed to MerListAdapter and is never reassigned, so the rows added in getData
     * appear once the adapter is notified.
     */
    private var shareList: MutableList<Map<String, Any?>> = mutableListOf()

    private var merListAdapter: MerListAdapter? = null

    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = "分享记录"
        memberShareListImple = MemberShareListImple(this, this)
        merListAdapter = MerListAdapter(this, shareList)
        findViewById<RecyclerView>(R.id.mer_list_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.mer_list_rv).adapter = merListAdapter
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<Button>(R.id.btn_all_merchants).setOnClickListener(this)
        findViewById<Button>(R.id.btn_realname_merchants).setOnClickListener(this)
        initRefresh()
        requestForShareList()
    }

    /**
     * When true, requestForShareList adds the realState "S" filter.
     */
    private var isReal = false

    override fun onClick(view: View) {
        when (view.id) {
            R.id.title_top_iv_back -> finish()
            R.id.btn_all_merchants -> {
                // The reset and clear happen before the request, so rows from the other tab
                // disappear immediately and the new data starts at page 1.
                pageNum = 1
                shareList.clear()
                merListAdapter!!.notifyDataSetChanged()
                findViewById<Button>(R.id.btn_all_merchants).setTextColor(resources.getColor(R.color.colorPrimary))
                findViewById<Button>(R.id.btn_realname_merchants).setTextColor(resources.getColor(R.color.text_gray))
                findViewById<View>(R.id.all_merchants_underline).setBackgroundColor(resources.getColor(R.color.colorPrimary))
                findViewById<View>(R.id.realname_merchants_underline).setBackgroundResource(R.color.under_line)
                isReal = false
                requestForShareList()
            }
            R.id.btn_realname_merchants -> {
                pageNum = 1
                shareList.clear()
                merListAdapter!!.notifyDataSetChanged()
                findViewById<Button>(R.id.btn_all_merchants).setTextColor(resources.getColor(R.color.text_gray))
                findViewById<Button>(R.id.btn_realname_merchants).setTextColor(resources.getColor(R.color.colorPrimary))
                findViewById<View>(R.id.all_merchants_underline).setBackgroundResource(R.color.under_line)
                findViewById<View>(R.id.realname_merchants_underline).setBackgroundColor(resources.getColor(R.color.colorPrimary))
                isReal = true
                requestForShareList()
            }
        }
    }

    private fun initRefresh() {
        // Refresh starts again from page 1 with an empty list, and finishRefresh(1000) ends the
        // spinner after one second, whether or not the response has arrived.
        findViewById<SmartRefreshLayout>(R.id.mer_list_refresh).setOnRefreshListener {
            shareList.clear()
            merListAdapter!!.notifyDataSetChanged()
            pageNum = 1
            requestForShareList()
            findViewById<SmartRefreshLayout>(R.id.mer_list_refresh).finishRefresh(1000)
        }
        findViewById<SmartRefreshLayout>(R.id.mer_list_refresh).setOnLoadMoreListener {
            // For example, after two loaded pages this requests page 3 with the same filter.
            pageNum++
            requestForShareList()
            findViewById<SmartRefreshLayout>(R.id.mer_list_refresh).finishLoadMore(1000)
        }
    }

    private fun requestForShareList() {
        // The TreeMap keeps the keys sorted, giving memberId, providerId and then realState when
        // it is present.
        val map: MutableMap<String, Any> = TreeMap()
        map["providerId"] = Constants.PROVIDER_ID
        map["memberId"] = spUtils.getString("memberId")
        if (isReal) {
            map["realState"] = "S"
        }
        memberShareListImple!!.memberShareList(pageNum, pageSize, map)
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

    /**
     * The checks run in this order: an error code, an empty result overall (total 0), an empty
     * page (size 0), and then the rows are appended.
     */
    override fun getData(t: MemberShareListModel) {
        merListAdapter!!.notifyDataSetChanged()
        if ("0" != t.code) {
            showToast(t.message)
            return
        }
        if (t.data.total == 0) {
            showToast("暂无数据")
            return
        }
        // A zero size with a non-zero total is reported as the end of the records, and nothing is
        // appended.
        if (t.data.size == 0) {
            showToast("已无更多记录")
            return
        }

        for (i in t.data.list.indices) {
            // Each record is copied into a map with five keys, which become one adapter row.
            val map = mutableMapOf<String, Any?>()
            map["shareMember"] = t.data.list[i].shareMember
            map["createDate"] = t.data.list[i].createDate
            map["realState"] = t.data.list[i].realState
            map["firstPay"] = t.data.list[i].firstPay
            map["shareMemberPhone"] = t.data.list[i].shareMemberPhone
            shareList.add(map)
        }
        merListAdapter!!.notifyDataSetChanged()
    }

}
