/*
 * Lists the customer's orders for the state string "4,5" in pages of 20, with pull-to-refresh and
 * load-more. orderList is shared with the adapter, so each reload path first resets pageNo to 1
 * and clears it, and load-more raises pageNo instead. The request always reads the current pageNo,
 * which means that value must be set before requestForOrderList runs. Pages come back through
 * getData, which appends them; a rejected or failed later page rolls the counter back. The
 * EventBus subscription lives from initView to onDestroyView.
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

class OrderNum5Fragment:BaseFragment(),OrderListListener {
    private var orderListImple:OrderListImple? = null
    private var orderBusinessAdapter:OrderBusinessAdapter? = null
    /**
     * The adapter holds this same list object, so clear and addAll here must be followed by
     * notifyDataSetChanged to keep the rows in step.
     */
    private var orderList:MutableList<OrderListModel.Data.X> = mutableListOf()

    /**
     * The next page to request, starting at 1; load-more increments it before the call, and every
     * reload sets it back to 1.
     */
    private var pageNo = 1
    private val pageSize = 20

    override fun getResourceId(): Int {
        return R.layout.fragment_order_num1
    }

    override fun initView(view: View) {
        // Paired with the unregister in onDestroyView; registering the same subscriber twice makes
        // EventBus throw, so a recreated view relies on that pairing.
        EventBus.getDefault().register(this)
        orderListImple = OrderListImple(activity,this)
        orderBusinessAdapter = OrderBusinessAdapter(activity,orderList)
        val manager = LinearLayoutManager(activity)

        val params = HashMap<String, Int?>()
        params["top_decoration"] = 16// item top
        requireView().findViewById<RecyclerView>(R.id.order_num1_rv)
            .addItemDecoration(RecyclerViewSpacesItemDecoration(params))
        requireView().findViewById<RecyclerView>(R.id.order_num1_rv).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.order_num1_rv).adapter = orderBusinessAdapter
        addListener()
        // The first request goes out with pageNo at 1 and an empty list, before the refresh
        // listeners are attached.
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
                // The list is cleared and redrawn before the request so old rows do not stay on
                // screen while page 1 loads.
                orderList.clear()
                orderBusinessAdapter!!.notifyDataSetChanged()
                pageNo = 1
                requestForOrderList()
                // The header closes one second later whether or not the reply has arrived yet.
                requireView().findViewById<SmartRefreshLayout>(R.id.order_num1_refresh)
                    .finishRefresh(1000)
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.order_num1_refresh)
            .setOnLoadMoreListener{
                // Example: with pages 1 and 2 shown, pageNo becomes 3 and page 3 is requested; a
                // failure returns it to 2.
                pageNo ++
                requestForOrderList()
                requireView().findViewById<SmartRefreshLayout>(R.id.order_num1_refresh)
                    .finishLoadMore(1000)
            }
    }

    private fun requestForOrderList() {
        // The TreeMap iterates its keys in sorted order: customerId before state.
        val params = TreeMap<String,Any?>()
        params["customerId"] = spUtils.getString("customerId")
        // The state values are sent as one comma-separated string.
        params["state"] = "4,5"
        orderListImple!!.orderList(pageNo,pageSize,params)
    }

    override fun showError(error: String) {
        // A failed load-more returns the counter to the last page that loaded.
        if (pageNo > 1) pageNo--
    }

    override fun onRequestStart() {
    }

    override fun getData(orderListModel: OrderListModel) {
        // A non-"0" code shows the message and returns the counter to the last page that loaded.
        // Nothing is added or hidden.
        if ("0" != orderListModel.code) {
            if (pageNo > 1) pageNo--
            showToast(orderListModel.message)
            return
        }
        // A total of 0 shows the empty text and still notifies the adapter, so a list cleared
        // before this request is redrawn empty.
        if (orderListModel.data.total == 0) {
            requireView().findViewById<TextView>(R.id.order_tv_empty).visibility = View.VISIBLE
            orderBusinessAdapter!!.notifyDataSetChanged()
        } else {
            requireView().findViewById<TextView>(R.id.order_tv_empty).visibility = View.GONE
            // A non-zero total with an empty page means load-more ran past the last page: a toast
            // is shown and the list stays as it is.
            if ((orderListModel.data.size == 0)) {
                showToast("已无更多数据！")
                return
            }
            // Example: a total of 45 with pageSize 20 grows orderList to 20, 40 and then 45 across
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
        // Only ORDER_INFO_UPDATE triggers the reload; other messages pass through unhandled.
        if (ActivityType.ORDER_INFO_UPDATE.name == messageEvent.message) {
            pageNo = 1
            orderList.clear()
            orderBusinessAdapter!!.notifyDataSetChanged()
            requestForOrderList()
        }
    }
}
