/*
 * Lists the customer's orders with state "1", twenty per page, in a RecyclerView driven by a
 * SmartRefreshLayout. Pull-to-refresh, the adapter's refresh callback and an ORDER_INFO_UPDATE
 * EventBus event each clear orderList, set pageNo to 1 and request again, while pull-up raises
 * pageNo first. Responses come back through getData, which appends the page or shows the empty
 * label, and through showError. A failed request steps pageNo back, so a retry asks for the same
 * page. The adapter and this fragment share orderList, so every change is followed by
 * notifyDataSetChanged.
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

class OrderNum3Fragment : BaseFragment(), OrderListListener {

    private var orderListImple: OrderListImple? = null;
    private var orderBusinessAdapter: OrderBusinessAdapter? = null
    /**
     * The adapter was built around this instance, so only in-place changes reach it.
     */
    private var orderList = mutableListOf<OrderListModel.Data.X>()

    /**
     * Stays at 1 or above. It is raised only by load-more and lowered only after a failure while
     * it is greater than 1.
     */
    private var pageNo = 1
    private val pageSize = 20

    private fun addListener() {
        orderBusinessAdapter!!.setOnRefreshListener(object : OrderBusinessAdapter.OnRefresh {
            override fun refresh() {
                // The list is emptied and redrawn before the request, so old rows do not remain
                // mixed with the fresh first page.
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

            // The spinner stops 1000 ms after the pull, independent of when the data arrives.
            requireView().findViewById<SmartRefreshLayout>(R.id.order_num1_refresh).finishRefresh(1000)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.order_num1_refresh).setOnLoadMoreListener {
            // For example, after pages 1 and 2 have loaded, a pull-up requests page 3.
            pageNo++
            requestForOrderList()

            requireView().findViewById<SmartRefreshLayout>(R.id.order_num1_refresh).finishLoadMore(1000)
        }
    }

    private fun requestForOrderList() {
        val body = TreeMap<String, Any>()
        // The customer id read from spUtils under "customerId" scopes the request.
        val customerId = spUtils.getString("customerId")
        body["customerId"] = customerId
        body.put("state", "1")
        orderListImple!!.orderList(pageNo, pageSize, body)
    }

    override fun initView(view: View) {
        // Unregistered in onDestroyView, keeping a single registration for each view.
        EventBus.getDefault().register(this)
        orderListImple = OrderListImple(activity, this@OrderNum3Fragment)
        orderBusinessAdapter = OrderBusinessAdapter(activity, orderList)
        val layoutManager = LinearLayoutManager(activity)
        val space = HashMap<String, Int>()
        space["top_decoration"] = 16
        requireView().findViewById<RecyclerView>(R.id.order_num1_rv).addItemDecoration(RecyclerViewSpacesItemDecoration(space))
        requireView().findViewById<RecyclerView>(R.id.order_num1_rv).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.order_num1_rv).adapter = orderBusinessAdapter

        // addListener and requestForOrderList use the adapter and orderListImple through !!, so
        // both must be created above first.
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
        // On a failure code the server message is toasted and a raised page is undone, for example
        // 2 back to 1, so the next pull-up repeats that page.
        if (orderListModel.code != "0") {
            showToast(orderListModel.message)
            if (pageNo > 1) pageNo--
            return
        }

        // With a total of 0 the empty label becomes visible and nothing is appended.
        if (orderListModel.data.total == 0) {
            requireView().findViewById<TextView>(R.id.order_tv_empty).visibility = View.VISIBLE
            orderBusinessAdapter!!.notifyDataSetChanged()
            return
        }
        requireView().findViewById<TextView>(R.id.order_tv_empty).visibility = View.GONE

        // A response with a nonzero total but a data.size of 0 only toasts. The list and pageNo
        // are left unchanged.
        if (orderListModel.data.size == 0){
            showToast("已无更多数据！")
            return
        }
        orderList.addAll(orderListModel.data.list)
        orderBusinessAdapter!!.notifyDataSetChanged()
    }

    /**
     * Errors are not shown. The list and empty label keep their last state; a failed load-more
     * steps pageNo back.
     */
    override fun showError(error: String) {
        if (pageNo > 1) pageNo--
    }

    override fun onRequestStart() {
    }

    override fun onRequestFinish() {
    }
}
