/*
 * Shows the customer's deposit balance and the activity orders whose state is "0", with
 * pull-to-refresh and paging. initView creates the adapter over itemList and three presenters,
 * then asks for customer info and the first page of orders. The info result is formatted, shown,
 * and saved under "bail" in spUtils, where the payment screen reads it. Order results arrive in
 * the CustomerActivityListModel overload of getData, which appends the matching rows as maps.
 * Refresh and load-more drive pageNo as on the activity list: clear and reset, or increment, then
 * request again.
 */
package cn.melrirex.activity.travel

import androidx.recyclerview.widget.LinearLayoutManager
import cn.melrirex.R
import cn.melrirex.adapter.CashDepositAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.activity.ActivityListModel
import cn.melrirex.model.activity.CustomerActivityListModel
import cn.melrirex.model.info.CustomerInfoModel
import cn.melrirex.presenter.activity.customerActivityList.CustomerActivityListImple
import cn.melrirex.presenter.activity.customerActivityList.CustomerActivityListListener
import cn.melrirex.presenter.activity.list.ActivityListImple
import cn.melrirex.presenter.activity.list.ActivityListListener
import cn.melrirex.presenter.implpresenter.info.CustomerInfoImple
import cn.melrirex.presenter.implview.info.CustomerInfoListener
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_cash_deposit.*

/**********************************
 * 保证金
 **********************************/
class CashDepositActivity : BaseActivity(), ActivityListListener, CustomerActivityListListener, CustomerInfoListener {
    override fun showError(error: String) {}
    private var customerId: String? = null
    private var pageNo = 1
    private val pageSize = 10
    // Created in initView before the adapter takes it; listeners and getData dereference it with
    // !!, so none may run before initView.
    private var itemList: MutableList<Map<String, Any>?>? = null
    private var customerActivityListImple: CustomerActivityListImple? = null
    private var cashDepositAdapter: CashDepositAdapter? = null
    private var activityListImple: ActivityListImple? = null
    private var customerInfoImple: CustomerInfoImple? = null

    /**
     * 初始化refresh控件
     */
    private fun initRefresh() {
        cash_deposit_refresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Clearing first makes page 1 replace the old rows rather than follow them.
                itemList!!.clear()
                cashDepositAdapter!!.notifyDataSetChanged()
                pageNo = 1
                requestForCustomerList()
                // Ends the animation after 1000 ms whether or not the response has arrived.
                cash_deposit_refresh.finishRefresh(1000)
            }
        })
        cash_deposit_refresh.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Incrementing before the request makes the next page append below the current
                // rows.
                pageNo++
                requestForCustomerList()
                cash_deposit_refresh.finishLoadMore(1000)
            }
        })
    }

    /**
     * 活动订单列表
     */
    private fun requestForCustomerList() {
        val params = HashMap<String, Any>()
        params["pageNo"] = pageNo
        params["pageSize"] = pageSize
        val body = HashMap<String, Any>()
        // !! throws if no customerId was stored.
        body["customerId"] = customerId!!
        customerActivityListImple!!.customerActivityList(params, body)
    }

    /**
     * 获取客户信息
     */
    private fun requestForInfo() {
        customerInfoImple!!.customerInfo(customerId)
    }

    /**
     * 获取活动列表
     */
    private fun requestForList() {
        val params = HashMap<String, Any>()
        params["pageNo"] = pageNo
        params["pageSize"] = pageSize
        val body = HashMap<String, Any>()
        body["providerId"] = Constants.PROVIDER_ID
        body["state"] = "0"
        activityListImple!!.activityList(params, body)
    }

    override fun onRequestFinish() {}
    override fun onRequestStart() {}
    override fun getData(customerInfoModel: CustomerInfoModel) {
        if ("0" != customerInfoModel.code) {
            showToast(customerInfoModel.message)
            return
        }
        // The amount is scaled by 0.01 before formatting; e.g. 1500 becomes 15.0 and is passed on
        // as the string "15.0".
        val bail = CommUtil.getCurrencyFormt((customerInfoModel.data.bail * 0.01).toString())
        // Saved so that CashDepositPaymentActivity can show the balance; it keeps the value from
        // the last successful info response.
        spUtils.putString("bail", bail)
        cash_deposit_tv_amount.text = "¥ $bail"
    }

    override fun initView() {
        title_top_tv_name.text = "保证金"
        title_top_iv_back.setOnClickListener {
            finish()
        }
        customerId = spUtils.getString("customerId")
        itemList = ArrayList()
        // The adapter keeps this same list, so later add or clear calls followed by
        // notifyDataSetChanged are how rows update.
        cashDepositAdapter = CashDepositAdapter(this, itemList!!)
        cash_deposit_rv.layoutManager = LinearLayoutManager(this)
        cash_deposit_rv.adapter = cashDepositAdapter
        customerActivityListImple = CustomerActivityListImple(this, this)
        customerInfoImple = CustomerInfoImple(this, this)
        activityListImple = ActivityListImple(this, this)
        initRefresh()
        // The two requests go out back to back; their responses reach different getData overloads
        // and update different state, so their arrival order has no effect on the result.
        requestForInfo()
        requestForCustomerList()
    }

    override fun getResourceId(): Int {
        return R.layout.activity_cash_deposit
    }

    // Kotlin picks this overload by its parameter type; it handles responses for pages of orders.
    override fun getData(customerActivityListModel: CustomerActivityListModel) {
        if ("0" != customerActivityListModel.code) {
            showToast(customerActivityListModel.message)
            return
        }
        // Here an empty result does not notify the adapter; after a refresh, the notify in
        // onRefresh has already shown the cleared list.
        if (customerActivityListModel.data.total == 0) {
            return
        }

        for (i in customerActivityListModel.data.list.indices) {
            // Only orders with state "0" become rows, so a page can add fewer than pageSize rows,
            // or none, even when total is nonzero.
            if (customerActivityListModel.data.list.get(i).state.equals("0")) {
                val item: MutableMap<String, Any> = HashMap()
                item["activityName"] = customerActivityListModel.data.list[i].activityName
                val bail = CommUtil.getCurrencyFormt((customerActivityListModel.data.list[i].bail * 0.01).toString())
                item["bail"] = bail
                item["activityId"] = customerActivityListModel.data.list[i].activityId
                // Unlike the activity-list overload, each row keeps activityOrderNo and no poster.
                item["activityOrderNo"] = customerActivityListModel.data.list[i].activityOrderNo
                item["state"] = customerActivityListModel.data.list[i].state
                itemList!!.add(item)
            }
        }
        cashDepositAdapter!!.notifyDataSetChanged()
    }

    // Builds rows from activity-list responses, with poster in place of activityOrderNo and no
    // filter on state.
    override fun getData(activityListModel: ActivityListModel) {
        if ("0" != activityListModel.code) {
            showToast(activityListModel.message)
            return
        }
        if (activityListModel.data.total == 0) {
            return
        }

        for (i in activityListModel.data.list.indices) {
            val item: MutableMap<String, Any> = HashMap()
            item["activityName"] = activityListModel.data.list[i].activityName
            val bail = CommUtil.getCurrencyFormt((activityListModel.data.list[i].bail * 0.01).toString())
            item["bail"] = bail
            item["poster"] = activityListModel.data.list[i].poster
            item["activityId"] = activityListModel.data.list[i].activityId
            item["state"] = activityListModel.data.list[i].state
            itemList!!.add(item)
        }
        cashDepositAdapter!!.notifyDataSetChanged()
    }
}
