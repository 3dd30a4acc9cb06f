/*
 * Shows the customer's orders in a paged RecyclerView, requesting states 0,1,2,3,4,5,7,8 with 20
 * orders per page. Pull-to-refresh, the adapter's refresh callback and an ORDER_INFO_UPDATE
 * EventBus event each reset to page 1, clear orderList and call requestForOrderList, while pull-up
 * raises pageNo first. OrderListImple answers through getData or showError. On success the page is
 * appended, and on failure pageNo steps back so the next pull-up asks for the same page again.
 * orderList is only cleared and appended to, never reassigned, because the adapter holds that same
 * instance.
 */
package cn.melrirex.fragment.order

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melrirex.R
import cn.melrirex.adapter.OrderBusinessAdapter
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.base.BaseFragment
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.order.OrderListModel
import cn.melrirex.presenter.implpresenter.info.order.OrderListImple
import cn.melrirex.presenter.implview.info.order.OrderListListener

import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.util.HashMap
import java.util.TreeMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class OrderNum1Fragment : BaseFragment(), OrderListListener {

    private var orderListImple: OrderListImple? = null;
    private var orderBusinessAdapter: OrderBusinessAdapter? = null
    /**
     * The adapter renders this exact list object, so changes show on screen only after
     * notifyDataSetChanged.
     */
    private var orderList = mutableListOf<OrderListModel.Data.X>()

    /**
     * One-based page counter. It is raised before a load-more request and lowered again if that
     * request fails, so it never drops below 1.
     */
    private var pageNo = 1
    private val pageSize = 20

    private fun addListener() {
        orderBusinessAdapter!!.setOnRefreshListener(object : OrderBusinessAdapter.OnRefresh {
            override fun refresh() {
                pageNo = 1
                orderList.clear()
                orderBusinessAdapter!!.notifyDataSetChanged()
                requestForOrderList()
            }
        })
    }

    private fun initRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.order_num1_refresh).setOnRefreshListener {
            orderList.clear()
            orderBusinessAdapter!!.notifyDataSetChanged()
            pageNo = 1
            requestForOrderList()

            // finishRefresh(1000) closes the spinner on its own after 1000 ms, whether or not
            // getData has arrived by then.
            requireView().findViewById<SmartRefreshLayout>(R.id.order_num1_refresh).finishRefresh(1000)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.order_num1_refresh).setOnLoadMoreListener {
            pageNo++
            requestForOrderList()

            requireView().findViewById<SmartRefreshLayout>(R.id.order_num1_refresh).finishLoadMore(1000)
        }
    }

    private fun requestForOrderList() {
        // The TreeMap iterates its keys in sorted order, so customerId comes before state.
        val body = TreeMap<String, Any>()
        val customerId = spUtils.getString("customerId")
        body["customerId"] = customerId
        body.put("state", "0,1,2,3,4,5,7,8")
        orderListImple!!.orderList(pageNo, pageSize, body)
    }

    override fun initView(view: View) {
        // This registration is paired with the unregister in onDestroyView, so each created view
        // holds exactly one registration. EventBus rejects a second register call for a subscriber
        // that is already registered.
        EventBus.getDefault().register(this)
        // Fields outlive the view, so a recreated view starts again from page 1 with an empty
        // list.
        pageNo = 1
        orderList.clear()
        orderListImple = OrderListImple(activity, this@OrderNum1Fragment)
        orderBusinessAdapter = OrderBusinessAdapter(activity, orderList)
        val layoutManager = LinearLayoutManager(activity)
        val space = HashMap<String, Int>()
        space["top_decoration"] = 20
        requireView().findViewById<RecyclerView>(R.id.order_num1_rv).addItemDecoration(RecyclerViewSpacesItemDecoration(space))
        requireView().findViewById<RecyclerView>(R.id.order_num1_rv).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.order_num1_rv).adapter = orderBusinessAdapter

        // The order of these calls matters: the adapter and orderListImple must exist before
        // addListener and requestForOrderList dereference them with !!.
        addListener()
        requestForOrderList()
        initRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(messageEvent: MyEventBusEvent) {
        if (messageEvent.message == ActivityType.ORDER_INFO_UPDATE.name) {
            pageNo = 1
            orderList.clear()
            orderBusinessAdapter!!.notifyDataSetChanged()
            requestForOrderList()
        }
    }

    override fun getResourceId(): Int {
        return R.layout.fragment_order_num1
    }

    override fun getData(orderListModel: OrderListModel) {
        // Any code other than "0" counts as a failure. For example, a load-more that raised pageNo
        // from 2 to 3 falls back to 2, while a failed first page stays at 1.
        if (orderListModel.code != "0") {
            showToast(orderListModel.message)
            if (pageNo > 1) pageNo--
            return
        }

        // A total of 0 shows the empty label and redraws the list without adding anything.
        if (orderListModel.data.total == 0) {
            requireView().findViewById<TextView>(R.id.order_tv_empty).visibility = View.VISIBLE
            orderBusinessAdapter!!.notifyDataSetChanged()
            return
        }
        requireView().findViewById<TextView>(R.id.order_tv_empty).visibility = View.GONE

        // When total is above 0 but data.size is 0, nothing is appended and pageNo is not stepped
        // back.
        if (orderListModel.data.size == 0){
            showToast("已无更多数据！")
            return
        }
        orderList.addAll(orderListModel.data.list)
        orderBusinessAdapter!!.notifyDataSetChanged()
    }

    override fun showError(error: String) {
        // Applies the same rollback as a failed code in getData, so the next pull-up requests this
        // page again.
        if (pageNo > 1) pageNo--
    }

    override fun onRequestStart() {
    }

    override fun onRequestFinish() {
    }
}
