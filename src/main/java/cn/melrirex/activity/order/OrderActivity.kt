/*
 * Lists the customer's orders in pages of 20, filtered by the selected tab. A tab choice becomes a
 * comma-joined set of order states in state. Every filter change, pull-to-refresh, adapter refresh
 * callback and later resume goes through refreshData, which empties the shared itemList, resets
 * pageNo to 1 and requests again. Load-more raises pageNo before requesting, and a failed reply
 * lowers it back so the same page is asked for next time. Replies arrive in getData, which appends
 * to itemList, the list the adapter displays.
 */
package cn.melrirex.activity.order

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melrirex.R
import cn.melrirex.adapter.OrderBusinessAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.enumE.OrderState
import cn.melrirex.model.order.OrderListModel
import cn.melrirex.presenter.implpresenter.info.order.OrderListImple
import cn.melrirex.presenter.implview.info.order.OrderListListener

import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class OrderActivity : BaseActivity(), OrderListListener {
    private var orderBusinessAdapter: OrderBusinessAdapter? = null
    /**
     * Shared with the adapter by reference; it is only cleared or appended to and never replaced,
     * so the adapter keeps seeing current data.
     */
    private var itemList: MutableList<OrderListModel.Data.X>? =
        ArrayList()
    private var state = ""
    private val pageSize = 20
    private var pageNo = 1
    private var orderListImple: OrderListImple? = null
    /**
     * Lets onResume skip its first call, since initView already loads page 1 through setItem;
     * every later resume, such as returning from the details screen, reloads.
     */
    private var resumedOnce = false
    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = "我的订单"
        // Tab index to open with, 0 if absent; index 0 and any index without its own branch in
        // setOrderState shows all states.
        val type = intent.getIntExtra("tab", 0)//接收传递的参数tab
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                this@OrderActivity.finish()
            }
        })
        orderListImple = OrderListImple(this, this)
        //初始化适配器
        orderBusinessAdapter =
            OrderBusinessAdapter(this, itemList!!)
        //设置布局管理器为 LinearLayoutManager，列表展示为垂直。
        findViewById<RecyclerView>(R.id.order_rv).layoutManager =
            LinearLayoutManager(this)
        //设置Adapter
        findViewById<RecyclerView>(R.id.order_rv).adapter = orderBusinessAdapter
        initRefresh()
        // 选中当前tab并按其状态刷新数据，再设置事件
        setItem(type)
        // Listeners are attached only after the initial selection, so selecting the starting tab
        // does not also fire onTabSelected and send a second request for page 1.
        addListener()
    }

    /***
     * 初始化刷新控件
     */
    private fun initRefresh() {
        findViewById<SmartRefreshLayout>(R.id.order_refresh).setOnRefreshListener {

            refreshData()
            // The indicator is closed after 1000 ms whatever the outcome; the reply itself arrives
            // later through getData or showError.
            findViewById<SmartRefreshLayout>(R.id.order_refresh).finishRefresh(1000)
        }
        findViewById<SmartRefreshLayout>(R.id.order_refresh).setOnLoadMoreListener {
            // Example: with pageNo 2, load-more requests page 3; if that fails, showError or
            // getData lowers pageNo back to 2.
            pageNo++
            requestForOrderList()
            findViewById<SmartRefreshLayout>(R.id.order_refresh).finishLoadMore(1000)
        }
    }

    /***
     * 刷新数据
     */
    private fun refreshData() {
        // Clearing and notifying before the request keeps rows from the previous filter off screen
        // while the new page loads.
        itemList!!.clear()
        orderBusinessAdapter?.notifyDataSetChanged()
        pageNo = 1

        //重新加载数据
        requestForOrderList()
    }



    override fun onResume() {
        super.onResume()
        //刷新数据
        if (resumedOnce) refreshData() else resumedOnce = true
    }

    /***
     * 请求订单列表数据
     */
    private fun requestForOrderList() {
        val params: MutableMap<String, Any> =
            HashMap()
        params["customerId"] = spUtils.getString("customerId")!!
        // The comma-joined list built by setOrderState is sent as one string.
        params["state"] = state
        orderListImple!!.orderList(pageNo, pageSize, params)//请求订单列表数据
    }

    override fun onRequestStart() {
    }

    override fun onRequestFinish() {
    }

    /***
     * 设置Item的tab
     */
    private fun setItem(item: Int) {
        // When called from onTabSelected the tab is already selected, so this select only triggers
        // onTabReselected, which does nothing, before the state is applied.
        findViewById<TabLayout>(R.id.order_table).getTabAt(item)!!.select()
        setOrderState(item)
    }

    /***
     * 添加事件监听
     */
    private fun addListener() {
        //tab 点击事件
        findViewById<TabLayout>(R.id.order_table)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val position = tab.position
                    //设置Item
                    setItem(position)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
        /**刷新*/
        orderBusinessAdapter!!.setOnRefreshListener(object :
            OrderBusinessAdapter.OnRefresh {
            override fun refresh() {
                refreshData()
            }
        })
        //设置Item的事件
        orderBusinessAdapter!!.setOnItemClickListener(object :
            OrderBusinessAdapter.OnItemClickListener {
            override fun onItemClick(item: View?, itemPosition: Int) {
                val intent = Intent(
                    this@OrderActivity,
                    OrderDetailsActivity::class.java
                )
                // itemPosition indexes itemList directly, so the adapter must show the list in the
                // same order.
                intent.putExtra("orderNo", itemList!![itemPosition].orderNo)
                startActivity(intent)
            }
        })
    }

    /***
     * 设置订单状态
     * @param item
     */
    private fun setOrderState(item: Int) {

        // Example: tab 3 sends the ORDER_STATE_1 and ORDER_STATE_10 values joined by a comma; tab
        // 0 and any unlisted index send all eleven states.
        state = when (item) {
            1 -> OrderState.ORDER_STATE_MINUS_1.value
            2 -> OrderState.ORDER_STATE_0.value
            3 -> OrderState.ORDER_STATE_1.value + "," + OrderState.ORDER_STATE_10.value
            4 -> OrderState.ORDER_STATE_3.value + "," + OrderState.ORDER_STATE_7.value
            5 -> OrderState.ORDER_STATE_4.value + "," + OrderState.ORDER_STATE_5.value + "," + OrderState.ORDER_STATE_8.value
            else -> OrderState.ORDER_STATE_MINUS_1.value+","+OrderState.ORDER_STATE_0.value+","+OrderState.ORDER_STATE_1.value+","+OrderState.ORDER_STATE_2.value+","+OrderState.ORDER_STATE_10.value+","+OrderState.ORDER_STATE_3.value+","+OrderState.ORDER_STATE_7.value+","+OrderState.ORDER_STATE_4.value+","+OrderState.ORDER_STATE_5.value+","+OrderState.ORDER_STATE_8.value+","+OrderState.ORDER_STATE_9.value
        }
        // Every state change restarts paging from page 1.
        refreshData()
    }

    override fun showError(error: String) {
        // The guard keeps pageNo at least 1, so a failed first page is simply requested again as
        // page 1.
        if (pageNo > 1) pageNo--
    }

    override fun getResourceId(): Int {
        return R.layout.activity_order
    }

    override fun getData(orderListModel: OrderListModel) {
        if ("0"!=orderListModel.code){
            showToast(orderListModel.message)
            if (pageNo > 1) pageNo--
            return
        }

        // A total of 0 shows the empty notice and returns without appending; notifying redraws
        // whatever the list holds, which after refreshData is nothing.
        if (orderListModel.data.total == 0) {
            findViewById<TextView>(R.id.order_tv_empty).visibility = View.VISIBLE
            orderBusinessAdapter!!.notifyDataSetChanged()
            return
        }else{
            findViewById<TextView>(R.id.order_tv_empty).visibility = View.GONE
        }
        // A page with no items, as when load-more passes the last page, adds nothing, and the
        // empty notice stays hidden because total is not 0.
        if (orderListModel.data.size == 0) return
        itemList!!.addAll(orderListModel.data.list)
        orderBusinessAdapter!!.notifyDataSetChanged()
    }
}
