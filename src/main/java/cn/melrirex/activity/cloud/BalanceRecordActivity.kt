/*
 * Shows the stored customer's balance recharge records as a paged list, with pull-to-refresh and
 * load-more. initView builds the adapter over the shared itemList and creates the presenter, then
 * asks for page 1. The presenter reports back through onRequestStart, getData, showError and
 * onRequestFinish. pageNo is moved forward before a load-more request and moved back when that
 * page brings no rows, so the next load-more asks for the same page again.
 */
package cn.melrirex.activity.cloud

import androidx.recyclerview.widget.LinearLayoutManager

import cn.melrirex.R
import cn.melrirex.adapter.BalanceRecordAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.account.balance.BalanceRechargeRecordModel
import cn.melrirex.presenter.balance.rechargeRecord.BalanceRechargeRecordImple
import cn.melrirex.presenter.balance.rechargeRecord.BalanceRechargeRecordListener

import kotlinx.android.synthetic.main.activity_balance_record.*

import java.util.TreeMap

class BalanceRecordActivity : BaseActivity(), BalanceRechargeRecordListener {
    /**
     * The adapter binds these rows by reference. Each map holds "amount" and "createDate". getData
     * appends to it, and only a refresh clears it.
     */
    private var itemList: MutableList<Map<String, Any>> = mutableListOf()
    /**
     * Page numbers start at 1. The decrements elsewhere only run above 1, so pageNo never drops
     * below 1.
     */
    private var pageNo = 1
    private val pageSize = 10
    private lateinit var balanceRecordAdapter: BalanceRecordAdapter
    private lateinit var balanceRechargeRecordImple: BalanceRechargeRecordImple

    override fun getResourceId(): Int {
        return R.layout.activity_balance_record
    }

    private fun initRefresh() {
        balance_record_refresh.setOnRefreshListener {
            // Old rows are cleared before page 1 is fetched again, because getData only appends.
            // finishRefresh(1000) ends the indicator after a fixed delay, not when the response
            // arrives.
            itemList.clear()
            balanceRecordAdapter.notifyDataSetChanged()
            pageNo = 1
            requestForRechargeList()
            balance_record_refresh.finishRefresh(1000)
        }
        balance_record_refresh.setOnLoadMoreListener {
            // For example, after pages 1 and 2 have loaded, pageNo becomes 3. If page 3 returns no
            // rows, getData sets it back to 2.
            pageNo++
            requestForRechargeList()
            balance_record_refresh.finishLoadMore(1000)
        }
    }

    private fun requestForRechargeList() {
        // Paging parameters and filter criteria reach the presenter as two separate maps.
        val requestPage = TreeMap<String, Any>()
        requestPage["pageNo"] = pageNo
        requestPage["pageSize"] = pageSize
        val requestMap = TreeMap<String, Any>()
        requestMap["rechargeTypeEnum"] = "BALANCE"
        val customerId = spUtils.getString("customerId")
        requestMap["relateMan"] = customerId
        requestMap["state"] = "0"
        balanceRechargeRecordImple.balanceRechargeRecord(requestPage, requestMap)
    }

    override fun initView() {
        title_top_tv_name.text = "明细"
        balanceRecordAdapter = BalanceRecordAdapter(this@BalanceRecordActivity, itemList)
        // The presenter must exist before requestForRechargeList runs, so initRefresh and the
        // first request come after it.
        balanceRechargeRecordImple = BalanceRechargeRecordImple(this@BalanceRecordActivity, this)
        balance_record_rv.layoutManager = LinearLayoutManager(this@BalanceRecordActivity)
        balance_record_rv.adapter = balanceRecordAdapter
        initRefresh()
        requestForRechargeList()
    }

    override fun onRequestStart() {
        loadingView.show()
    }

    override fun getData(balanceRechargeRecordModel: BalanceRechargeRecordModel) {
        try {
            // A non-"0" code adds nothing to the list. On a load-more, pageNo is rolled back as
            // well.
            if ("0" != balanceRechargeRecordModel.code) {
                if (pageNo > 1) pageNo--
                return
            }
            // A total of 0 means the customer has no records at all. The list stays empty, no
            // toast is shown and pageNo is left unchanged.
            if (balanceRechargeRecordModel.data.total == 0) {
                return
            }
            // With 10 records and a page size of 10, load-more asks for page 2, gets size 0, and
            // pageNo goes back to 1.
            if (balanceRechargeRecordModel.data.size == 0) {
                if (pageNo > 1) pageNo--
                showToast("已无更多记录")
                return
            }
            for (i in 0 until balanceRechargeRecordModel.data.list.size) {
                val item = HashMap<String, Any>()
                item["amount"] = balanceRechargeRecordModel.data.list[i].amount
                item["createDate"] = balanceRechargeRecordModel.data.list[i].createDate
                itemList.add(item)
            }
            balanceRecordAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun showError(error: String) {
        // A failed load-more request rolls the page back so it is retried next time.
        if (pageNo > 1) pageNo--
        showToast(error)
    }
}
