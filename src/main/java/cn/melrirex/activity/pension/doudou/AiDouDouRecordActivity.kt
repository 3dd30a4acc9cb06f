/*
 * Shows a paged list of DoudouPageModel records, optionally limited by an expiredType extra that
 * also picks the title. requestForDetail builds the paging and filter maps and passes them to
 * DoudouPageImple, which reports back through getData or showError. pageNo is shared by
 * pull-to-refresh, load-more and those callbacks. It is advanced before a request and stepped back
 * when a page fails or comes back empty, so the next load-more asks for the same page again.
 */
package cn.melrirex.activity.pension.doudou

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melrirex.R
import cn.melrirex.adapter.DouDouRecordAdapter
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.pension.doudou.DoudouPageModel
import cn.melrirex.presenter.pension.doudou.page.DoudouPageImple
import cn.melrirex.presenter.pension.doudou.page.DoudouPageListener

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.util.TreeMap

class AiDouDouRecordActivity : BaseActivity(), DoudouPageListener {


    /**
     * Backs the adapter directly. Rows are appended page after page and cleared only on refresh.
     */
    private var itemList: MutableList<DoudouPageModel.Data.X> = ArrayList()
    private var integralDetailAdapter: DouDouRecordAdapter? = null
    private var doudouPageImple: DoudouPageImple? = null

    private var pageNo = 1
    private val pageSize = 20

    private var expiredType: String? = null

    override fun initView() {
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })

        // A missing or empty extra means the unfiltered list: the first title is used and
        // expiredType is left out of the request body.
        expiredType = intent.getStringExtra("expiredType")
        findViewById<TextView>(R.id.title_top_tv_name).setText(if(TextUtils.isEmpty(expiredType)) "豆豆明细" else "即将过期详情")
        integralDetailAdapter = DouDouRecordAdapter(this, itemList)
        doudouPageImple = DoudouPageImple(this, this)

        val sp = HashMap<String, Int>()
        sp["top_decoration"] = 8
        findViewById<RecyclerView>(R.id.integral_record_rv).addItemDecoration(RecyclerViewSpacesItemDecoration(sp))
        findViewById<RecyclerView>(R.id.integral_record_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.integral_record_rv).adapter = integralDetailAdapter
        initRefresh()
        requestForDetail()
    }

    private fun initRefresh(){
        findViewById<SmartRefreshLayout>(R.id.integral_record_refresh).setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Empties the list before page 1 is requested, so the reply replaces the rows
                // instead of duplicating them.
                itemList.clear()
                integralDetailAdapter!!.notifyDataSetChanged()
                pageNo = 1
                requestForDetail()
                // Ends the refresh animation after a 1000 ms delay rather than when getData
                // returns.
                findViewById<SmartRefreshLayout>(R.id.integral_record_refresh).finishRefresh(1000)
            }

        })
        findViewById<SmartRefreshLayout>(R.id.integral_record_refresh).setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Advances before requesting. If page 3 fails or comes back empty, getData or
                // showError steps pageNo back to 2.
                pageNo++
                requestForDetail()
                findViewById<SmartRefreshLayout>(R.id.integral_record_refresh).finishLoadMore(1000)
            }

        })
    }
    override fun getResourceId(): Int {
        return R.layout.activity_integral_record;
    }

    override fun getData(doudouPageModel: DoudouPageModel) {
        // Any code other than "0" counts as a failure: the message is shown and the page advance
        // is undone.
        if ("0" != doudouPageModel.code) {
            showToast(doudouPageModel.message)
            if (pageNo > 1) pageNo--
            return
        }
        val total = doudouPageModel.data.total
        // A zero total or a zero size means there are no more rows, so the page is stepped back
        // and pageNo stays on the last non-empty page.
        if (total == 0 || doudouPageModel.data.size == 0) {
            if (pageNo > 1) pageNo--
            return
        }

        val list = doudouPageModel.data.list
        itemList.addAll(list)
        integralDetailAdapter!!.notifyDataSetChanged()
    }

    override fun showError(error: String) {
        if (pageNo > 1) pageNo--
        showToast(error)
    }

    /**
     * 请求列表
     */
    private fun requestForDetail() {

        // TreeMap iterates both maps' keys in sorted order.
        val mapIntegralDetailNetworkParameter: MutableMap<String, Any> = TreeMap<String, Any>()
        mapIntegralDetailNetworkParameter["pageNo"] = pageNo
        mapIntegralDetailNetworkParameter["pageSize"] = pageSize

        val mapBody: MutableMap<String, Any> = TreeMap<String, Any>()
        if(!TextUtils.isEmpty(expiredType))
            mapBody["expiredType"] = expiredType!!
        // customerId is read from spUtils on each request. The ordering fields are fixed, with a
        // descending sort.
        mapBody["customerId"] = spUtils!!.getString("customerId")
        mapBody["orderBy"] = "C"
        mapBody["orderByType"] = "DESC"

        doudouPageImple!!.aiDouDouList(mapIntegralDetailNetworkParameter,mapBody)
    }

    override fun onRequestStart() {

    }

    override fun onRequestFinish() {

    }



}
