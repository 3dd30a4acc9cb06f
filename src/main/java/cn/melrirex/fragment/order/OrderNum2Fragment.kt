/*
 * Lists the customer's orders with state "0", ten per page, in a RecyclerView with pull-to-refresh
 * and load-more. Pull-to-refresh, the adapter's refresh callback and an ORDER_INFO_UPDATE EventBus
 * event each restart at page 1 with orderList cleared, while pull-up raises pageNo before
 * requesting. OrderListImple answers through getData, which appends the page or toggles the empty
 * label, or through showError, which toasts the message. Either failure path steps pageNo back so
 * the same page is requested again. The layout and view ids used here are the fragment_order_num1
 * ones.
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

class OrderNum2Fragment : BaseFragment(), OrderListListener {

    private var orderListImple: OrderListImple? = null;
    private var orderBusinessAdapter: OrderBusinessAdapter? = null
    /**
     * This is the same list instance given to the adapter, so it is cleared and appended to in
     * place rather than replaced.
     */
    private var orderList = mutableListOf<OrderListModel.Data.X>()

    private var pageNo = 1
    /**
     * Sent with every request together with pageNo, so page n covers orders 10(n-1)+1 to 10n, as
     * the server counts them.
     */
    private val pageSize = 10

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

            // Ends the spinner after a fixed 1000 ms delay instead of waiting for the response.
            requireView().findViewById<SmartRefreshLayout>(R.id.order_num1_refresh).finishRefresh(1000)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.order_num1_refresh).setOnLoadMoreListener {
            // The page number is raised before the request is sent. If the request fails, getData
            // or showError undoes the increment.
            pageNo++
            requestForOrderList()

            requireView().findViewById<SmartRefreshLayout>(R.id.order_num1_refresh).finishLoadMore(1000)
        }
    }

    private fun requestForOrderList() {
        val body = TreeMap<String, Any>()
        val customerId = spUtils.getString("customerId")
        body["customerId"] = customerId
        body.put("state", "0")
        orderListImple!!.orderList(pageNo, pageSize, body)
    }

    override fun initView(view: View) {
        // Balanced by the unregister in onDestroyView, so the subscriber is registered once per
        // view.
        EventBus.getDefault().register(this)
        orderListImple = OrderListImple(activity, this@OrderNum2Fragment)
        orderBusinessAdapter = OrderBusinessAdapter(activity, orderList)
        val space = HashMap<String, Int>()
        space["top_decoration"] = 16
        requireView().findViewById<RecyclerView>(R.id.order_num1_rv).addItemDecoration(RecyclerViewSpacesItemDecoration(space))
        requireView().findViewById<RecyclerView>(R.id.order_num1_rv).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.order_num1_rv).adapter = orderBusinessAdapter

        // Both the adapter and orderListImple must already be set here, because these calls use
        // them through !!.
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
        // Any other message on the bus is ignored. A matching one triggers the same reload from
        // page 1 as a pull-to-refresh.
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
        // A code other than "0" toasts the server message. A raised pageNo, for example 4, drops
        // back to 3, and page 1 stays at 1.
        if (orderListModel.code != "0") {
            showToast(orderListModel.message)
            if (pageNo > 1) pageNo--
            return
        }

        // A total of 0 shows the empty label and leaves the list as it is.
        if (orderListModel.data.total == 0) {
            requireView().findViewById<TextView>(R.id.order_tv_empty).visibility = View.VISIBLE
            orderBusinessAdapter!!.notifyDataSetChanged()
            return
        }
        requireView().findViewById<TextView>(R.id.order_tv_empty).visibility = View.GONE

        // When data.size is 0 the no-more-data toast is shown, nothing is added, and pageNo keeps
        // its raised value.
        if (orderListModel.data.size == 0){
            showToast("已无更多数据！")
            return
        }
        orderList.addAll(orderListModel.data.list)
        orderBusinessAdapter!!.notifyDataSetChanged()
    }

    override fun showError(error: String) {
       // The error text is shown to the user before the page rollback.
       showToast(error)
       if (pageNo > 1) pageNo--
    }

    override fun onRequestStart() {
    }

    override fun onRequestFinish() {
    }
}
