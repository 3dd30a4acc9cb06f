/*
 * Lists pension-fund records for the stored customer under two tabs, recharge and exchange, paging
 * through the record-list presenter. Each reply's records are flattened into maps of createDate,
 * amount and type and appended to mList, the list the adapter was built with, and
 * notifyDataSetChanged then redraws it. Switching tabs or pulling to refresh clears mList, resets
 * pageNo to 1 and requests page 1 with the current type. Load-more increments pageNo before
 * requesting. On failure pageNo is stepped back, so the next load-more asks for the same page
 * again.
 */
package cn.melrirex.activity.pension

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melrirex.R
import cn.melrirex.adapter.PensionDetailAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.info.PensionRecordListModel
import cn.melrirex.presenter.implpresenter.info.PensionRecordListImple
import cn.melrirex.presenter.implview.info.PensionRecordListListener

import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.util.TreeMap

/**
 * 类描述：养老金明细
 */
class PensionDetailActivity : BaseActivity(), View.OnClickListener,
    PensionRecordListListener {


    private var pensionDetailAdapter: PensionDetailAdapter? = null
    private var pensionRecordListImple: PensionRecordListImple? = null
    /**
     * This is a 1-based page number. It is raised before each load-more request and lowered on
     * failure, but only while it is above 1.
     */
    private var pageNo = 1
    private val pageSize = 10
    /**
     * The adapter is built with this same instance, so the code changes it in place rather than
     * replacing it.
     */
    private var mList: MutableList<Map<String, Any>> = ArrayList()

    //充值
    private val recharge = "accountRecharge"

    //兑换
    private val exchange = "exchange"
    /**
     * Sent as the "type" parameter of every request; the screen starts on the recharge tab.
     */
    private var type: String = recharge

    override fun getResourceId(): Int {
        return R.layout.activity_pension_detail
    }

    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = ("养老金明细")
        pensionRecordListImple = PensionRecordListImple(this, this)
        pensionDetailAdapter = PensionDetailAdapter(this, mList)
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.pd_tv_recharge).setOnClickListener(this)
        findViewById<TextView>(R.id.pd_tv_exchange).setOnClickListener(this)
        val pd_rv = findViewById<RecyclerView>(R.id.pd_rv)
        pd_rv.layoutManager = LinearLayoutManager(this)
        pd_rv.adapter = pensionDetailAdapter
        initRefresh()
        requestForRecordList()
    }


    override fun onRequestStart() {}

    override fun onRequestFinish() {}

    override fun onClick(v: View) {
        val pd_tv_recharge = findViewById<TextView>(R.id.pd_tv_recharge)
        val pd_tv_exchange = findViewById<TextView>(R.id.pd_tv_exchange)
        when (v.id) {
            R.id.pd_tv_recharge -> {
                //充值
                pd_tv_recharge.setTextColor(resources.getColor(R.color.white))
                pd_tv_recharge.background = resources.getDrawable(R.drawable.bg_solid_rect_yellow)
                pd_tv_exchange.setTextColor(resources.getColor(R.color.black_text))
                pd_tv_exchange.background = resources.getDrawable(R.drawable.bg_border_rect_yellow)
                // The type is switched and the rows and page are reset before requesting, so rows
                // from the other tab are never mixed into this one.
                type = recharge
                mList.clear()
                pensionDetailAdapter!!.notifyDataSetChanged()
                pageNo = 1
                requestForRecordList()
            }
            R.id.pd_tv_exchange -> {
                //兑换
                pd_tv_recharge.setTextColor(resources.getColor(R.color.black_text))
                pd_tv_recharge.background = resources.getDrawable(R.drawable.bg_border_rect_yellow)
                pd_tv_exchange.setTextColor(resources.getColor(R.color.white))
                pd_tv_exchange.background = resources.getDrawable(R.drawable.bg_solid_rect_yellow)
                type = exchange
                mList.clear()
                pensionDetailAdapter!!.notifyDataSetChanged()
                pageNo = 1
                requestForRecordList()
            }
            R.id.title_top_iv_back -> {
                finish()
            }
        }
    }

    override fun showError(error: String) {
        // For example, if load-more moved pageNo from 2 to 3 and the request failed, it returns to
        // 2, and the next load-more requests page 3 again.
        if (pageNo > 1) pageNo--
        showToast(error)
    }

    override fun getData(pensionRecordListModel: PensionRecordListModel) {
        when (pensionRecordListModel.code) {
            "0" -> {
                // Rows are appended in server order after the existing ones, so each page extends
                // the list rather than replacing it.
                val length = pensionRecordListModel.data?.list!!.size
                for (i in 0 until length) {
                    val map = HashMap<String, Any>()
                    map["createDate"] = pensionRecordListModel.data.list[i].createDate
                    map["amount"] = pensionRecordListModel.data.list[i].amount
                    map["type"] = pensionRecordListModel.data.list[i].type
                    mList.add(map)
                }
                pensionDetailAdapter!!.notifyDataSetChanged()
            }
            else -> {
                // The page is rolled back the same way as in showError.
                if (pageNo > 1) pageNo--
                showToast(pensionRecordListModel.message)
            }
        }
    }

    private fun requestForRecordList() {
        // A TreeMap orders the parameters by key, so customerId comes before type.
        val map: MutableMap<String, Any> = TreeMap()
        map["customerId"] = spUtils.getString("customerId")
        // The selected tab's record type
        map["type"] = type
        pensionRecordListImple!!.pensionRecordList(pageNo, pageSize, map)
    }

    private fun initRefresh() {
        val pd_refresh = findViewById<SmartRefreshLayout>(R.id.pd_refresh)
        pd_refresh.setOnRefreshListener {
            mList.clear()
            pensionDetailAdapter!!.notifyDataSetChanged()
            pageNo = 1
            requestForRecordList()
            // The refresh indicator closes after a 1000 ms delay, whether or not the reply has
            // arrived.
            pd_refresh.finishRefresh(1000)
        }

        pd_refresh.setOnLoadMoreListener {
            // pageNo is incremented first so the presenter receives the next page, for example 1
            // becoming 2.
            pageNo++
            requestForRecordList()
            pd_refresh.finishLoadMore(1000)
        }
    }

}
