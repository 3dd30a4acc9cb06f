/*
 * Shows the customer's orders for the state string "3,7" as a paged list with pull-to-refresh and
 * load-more. Pull-down, the adapter's refresh callback and an ORDER_INFO_UPDATE event all set
 * pageNo to 1, clear orderList and request again; load-more raises pageNo first.
 * requestForOrderList reads pageNo when it is called, so the counter must be set before the call.
 * getData appends each page that comes back, and both getData and showError step pageNo back after
 * a failed later page.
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

class OrderNum4Fragment:BaseFragment(),OrderListListener {

    private var orderListImple:OrderListImple? = null
    private var orderBusinessAdapter:OrderBusinessAdapter? = null
    /**
     * The same list object is handed to the adapter in initView; rows change only when this
     * fragment mutates it and then calls notifyDataSetChanged.
     */
    private var orderList:MutableList<OrderListModel.Data.X> = mutableListOf()

    /**
     * One-based page counter shared by every request path; failures decrement it but never below
     * 1.
     */
    private var pageNo = 1
    private val pageSize = 20

    override fun getResourceId(): Int {
        return R.layout.fragment_order_num1
    }

    override fun initView(view: View) {
        // Undone in onDestroyView; EventBus rejects a second register of the same subscriber, so
        // this pair must stay matched.
        EventBus.getDefault().register(this)
        orderListImple = OrderListImple(activity,this)
        orderBusinessAdapter = OrderBusinessAdapter(activity,orderList)
        val manager = LinearLayoutManager(activity)

        val params = HashMap<String,Int>()
        params["top_decoration"] = 16// item top
        requireView().findViewById<RecyclerView>(R.id.order_num1_rv)
                .addItemDecoration(RecyclerViewSpacesItemDecoration(params))
        requireView().findViewById<RecyclerView>(R.id.order_num1_rv).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.order_num1_rv).adapter = orderBusinessAdapter
        addListener()
        requestForOrderList()
        initRefresh()
    }

    private fun addListener() {
        orderBusinessAdapter!!.setOnRefreshListener(object : OrderBusinessAdapter.OnRefresh{
            override fun refresh() {
                pageNo = 1
                orderList.clear()
                orderBusinessAdapter!!.notifyDataSetChanged()
                requestForOrderList()
            }
        })
    }

    /**
     * 刷新
     */
    private fun initRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.order_num1_refresh)
                .setOnRefreshListener {
                    orderList.clear()
                    orderBusinessAdapter!!.notifyDataSetChanged()
                    pageNo = 1
                    requestForOrderList()
                    // finishRefresh(1000) closes the header after a one-second delay, not when the
                    // reply arrives.
                    requireView().findViewById<SmartRefreshLayout>(R.id.order_num1_refresh)
                            .finishRefresh(1000)
                }
        requireView().findViewById<SmartRefreshLayout>(R.id.order_num1_refresh)
                .setOnLoadMoreListener{
                    // Example: after pages 1 and 2 have loaded, pageNo becomes 3 before the
                    // request; if that request fails, it drops back to 2.
                    pageNo ++
                    requestForOrderList()
                    requireView().findViewById<SmartRefreshLayout>(R.id.order_num1_refresh)
                            .finishLoadMore(1000)
                }
    }

    private fun requestForOrderList() {
        val params = TreeMap<String,Any>()
        params["customerId"] = spUtils.getString("customerId")
        params["state"] = "3,7"
        orderListImple!!.orderList(pageNo,pageSize,params)
    }

    override fun showError(error: String) {
        // Only a later page is rolled back; a failed first page keeps pageNo at 1.
        if (pageNo > 1) pageNo--
    }

    override fun onRequestStart() {
    }

    override fun getData(orderListModel: OrderListModel) {
        // Any code other than "0" leaves the list untouched.
        if ("0" != orderListModel.code) {
            showToast(orderListModel.message)
            if (pageNo > 1) pageNo--
            return
        }
        // A total of 0 shows the empty text, and the adapter is still notified so rows cleared
        // before the request disappear.
        if (orderListModel.data.total == 0) {
            requireView().findViewById<TextView>(R.id.order_tv_empty).visibility = View.VISIBLE
            orderBusinessAdapter!!.notifyDataSetChanged()
        } else {
            requireView().findViewById<TextView>(R.id.order_tv_empty).visibility = View.GONE
            // An empty page under a non-zero total means load-more went past the end, so a toast
            // is shown and nothing is appended.
            if ((orderListModel.data.size == 0)) {
                showToast("已无更多数据！")
                return
            }
            // Example: a total of 45 with pageSize 20 grows orderList to 20, 40 and then 45 over
            // pages 1 to 3.
            orderList.addAll(orderListModel.data.list)
            orderBusinessAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onRequestFinish() {
    }

    override fun onDestroyView() {
        super.onDestroyView()

        EventBus.getDefault().unregister(this)
    }
    @Subscribe
    fun onEvent(messageEvent: MyEventBusEvent) {
        // Other MyEventBusEvent messages are ignored.
        if (ActivityType.ORDER_INFO_UPDATE.name == messageEvent.message) {
            pageNo = 1
            orderList.clear()
            orderBusinessAdapter!!.notifyDataSetChanged()
            requestForOrderList()
        }
    }
}
