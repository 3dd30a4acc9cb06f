/*
 * Shows the user's saved delivery addresses in a paged list with pull-to-refresh and load-more.
 * initView wires the title bar, registers with EventBus, builds the presenter and the adapter over
 * the shared addressList, then asks for page 1. Responses come back through getData, which appends
 * rows to addressList and notifies the adapter. Every reload path (swipe refresh, the adapter
 * callback and the modify event) clears the list and resets pageNo to 1 before requesting again.
 * When opened with "from" equal to "0", tapping an item returns it to the caller.
 */
package cn.melrirex.activity.address

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melrirex.R
import cn.melrirex.adapter.AddressUsualAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.AddressModel
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.info.AddressListModel
import cn.melrirex.presenter.implpresenter.info.AddressListImple
import cn.melrirex.presenter.implview.info.AddressListListener
import cn.melrirex.util.OpenActManager

import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.util.HashMap
import java.util.TreeMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 功能：常用地址
 */
class AddressUsualActivity : BaseActivity(), View.OnClickListener,
        AddressListListener, AddressUsualAdapter.OnRefreshDataListener {

    /**
     * Each row is a map with a single "address" entry. The adapter is built on this same list
     * instance, so clearing or appending here and then calling notifyDataSetChanged is what
     * updates the screen.
     */
    private var addressList = mutableListOf<MutableMap<String, Any>>()
    /**
     * One-based page index. Load-more increments it, and every refresh resets it to 1.
     */
    private var pageNo = 1
    private var pageSize = 10
    /**
     * Taken from the launching intent. Only "0" turns item taps into a pick-and-return action.
     */
    private var from: String? = null

    private var addressListImple: AddressListImple? = null
    private var addressUsualAdapter: AddressUsualAdapter? = null

    override fun getResourceId(): Int {
        return R.layout.activity_address_usual
    }

    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = "选择收货地址"
        findViewById<TextView>(R.id.title_top_tv_right).visibility = View.VISIBLE
        findViewById<TextView>(R.id.title_top_tv_right).text = "新增地址"
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.title_top_tv_right).setOnClickListener(this)

        // Needed for onEvent to receive events, and paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        from = intent.getStringExtra("from")
        addressListImple = AddressListImple(this, this)
        addressUsualAdapter = AddressUsualAdapter(this, this, addressList)
        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.address_usual_rv).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.address_usual_rv).adapter = addressUsualAdapter
        addListener()
        initRefresh()

        requestForAddressList()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> {
                finish()
            }
            R.id.title_top_tv_right -> {
                OpenActManager.get().goActivity(this, AddressAddActivity::class.java)
            }
        }
    }

    override fun onRequestStart() {

    }

    override fun onRequestFinish() {
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(msg: MyEventBusEvent) {
        // An address changed elsewhere, so the list is discarded and reloaded from the first page.
        if (msg.message == ActivityType.ADDRESS_INFO_MODIFY_SUCC.name) {
            addressList.clear()
            pageNo = 1
            requestForAddressList()
        }
    }


    private fun addListener() {
        addressUsualAdapter!!.setOnItemClickListener(object : AddressUsualAdapter.OnItemClickListener {
            override fun onItemClick(view: View, model: AddressModel) {
                if (from == "0") {
                    // The launching intent is reused as the result data, carrying the chosen
                    // model.
                    intent.putExtra("addressModel", model)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        })
    }

    /**
     * 请求地址列表
     */
    private fun requestForAddressList() {
        // The request parameters are kept sorted by key, with customerId read from the shared
        // preferences helper.
        val map = TreeMap<String, Any>()
        map["customerId"] = spUtils.getString("customerId")
        map["pageNo"] = pageNo
        map["pageSize"] = pageSize
        addressListImple!!.addressList(map)
    }

    private fun initRefresh() {
        findViewById<SmartRefreshLayout>(R.id.address_usual_refresh).setOnRefreshListener {
            addressList.clear()
            pageNo = 1
            requestForAddressList()
            // The refresh indicator is closed after a fixed delay, independent of when the
            // response arrives.
            findViewById<SmartRefreshLayout>(R.id.address_usual_refresh).finishRefresh(1000)
        }
        findViewById<SmartRefreshLayout>(R.id.address_usual_refresh).setOnLoadMoreListener {
            pageNo++
            requestForAddressList()
            findViewById<SmartRefreshLayout>(R.id.address_usual_refresh).finishLoadMore(1000)
        }

    }


    override fun getData(addressListModel: AddressListModel) {
        // A code of "0" means success. Any other code shows the server's message and leaves the
        // list unchanged.
        if ("0" != addressListModel.code) {
            showToast(addressListModel.message)
            return
        }
        // A total of zero means no addresses at all. Notifying here makes an already cleared list
        // render empty.
        if (addressListModel.data!!.total == 0) {
            showToast("暂无常用地址")
            addressUsualAdapter!!.notifyDataSetChanged()
            return
        }
        // A zero size field with a nonzero total ends paging, and the rows already shown stay.
        if (addressListModel.data!!.size == 0) {
            showToast("已无更多地址")
            return
        }
        // Rows are appended, not replaced. For example, a second page of 10 following a first page
        // of 10 gives 20 rows.
        for (i in addressListModel.data!!.list.indices) {
            val map = HashMap<String, Any>()
            map["address"] = addressListModel.data!!.list[i] as AddressListModel.Data.X
            addressList.add(map)
        }
        addressUsualAdapter!!.notifyDataSetChanged()
    }

    override fun showError(error: String?) {
        showToast(error)
    }

    /**
     * Invoked by the adapter to reload from page 1.
     */
    override fun refreshData() {
        addressList.clear()
        pageNo = 1
        requestForAddressList()
    }

}
