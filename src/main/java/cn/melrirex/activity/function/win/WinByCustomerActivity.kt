/*
 * Shows the activities the current customer has joined. It uses the same WinListAdapter as the
 * home screen, switched to customer mode. initView issues a single request through
 * WinListByCustomerImple with the provider id and the customerId stored in spUtils. A successful
 * response is appended to itemList and the adapter is refreshed. Tapping a row opens
 * MyPrizeActivity only when that row's state is 2; taps on other rows do nothing.
 */
package cn.melrirex.activity.function.win

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.melrirex.R
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.adapter.win.WinListAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.function.win.WinListModel
import cn.melrirex.presenter.function.win.listbycustomer.WinListByCustomerImple
import cn.melrirex.presenter.function.win.listbycustomer.WinListByCustomerListener
import cn.melrirex.util.Constants

import kotlinx.android.synthetic.main.activity_win_by_customer.*

/**
 * 我的参与
 *
 */
class WinByCustomerActivity : BaseActivity(),View.OnClickListener,
        WinListByCustomerListener{

    // The adapter is built on this list object, so getData fills it in place and then only
    // notifies the adapter.
    private var itemList = mutableListOf<WinListModel.Data>()
    private var winListAdapter : WinListAdapter?=null
    private var winListByCustomerImple:WinListByCustomerImple?=null
    override fun initView() {
        title_top_tv_name.text="我的参与"
        title_top_iv_back.setOnClickListener(this)
        winListByCustomerImple = WinListByCustomerImple(this,this)
        winListAdapter = WinListAdapter(this,itemList)
        // Unlike the home screen, this adapter is put into customer mode before it is attached.
        winListAdapter!!.setCustomer(true)
        val map = HashMap<String, Int>()
        map["top_decoration"] = 30
        win_by_customer_rv.addItemDecoration(RecyclerViewSpacesItemDecoration(map))
        win_by_customer_rv.layoutManager = LinearLayoutManager(this)
        win_by_customer_rv.adapter = winListAdapter
        // The listener is attached after the adapter exists and before the request, since both
        // addListener and getData dereference winListAdapter with !!.
        addListener()
        requestForWinList()
    }

    override fun getResourceId()= R.layout.activity_win_by_customer

    override fun onRequestStart() {
    }

    override fun onRequestFinish() {
    }

    // A non-"0" code is ignored. Empty or null data shows the empty-state text instead of the
    // list. Non-empty data is appended to what is already there rather than replacing it.
    override fun getData(winListModel: WinListModel) {
        if(winListModel.code != "0")return
        if(winListModel.data == null || winListModel.data.isEmpty()){
            win_by_customer_tv_empty.visibility = View.VISIBLE
            win_by_customer_rv.visibility = View.GONE
            winListAdapter!!.notifyDataSetChanged()
            return
        }
        win_by_customer_tv_empty.visibility = View.GONE
        win_by_customer_rv.visibility = View.VISIBLE
        itemList.addAll(winListModel.data)
        winListAdapter!!.notifyDataSetChanged()
    }

    override fun showError(error: String) {
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.title_top_iv_back-> finish()
        }
    }
    private fun addListener(){
        winListAdapter!!.setOnItemClickListener(object : WinListAdapter.OnItemClickListener{
            override fun onItemClick(view: View?, position: Int) {
                // Only rows with state 2 open MyPrizeActivity; their activity fields are copied
                // into the intent as extras.
                if(itemList[position].state == 2){
                    val activityId = itemList[position].activityId
                    val pictureUrl = itemList[position].pictureUrl
                    val activityName = itemList[position].activityName
                    val isserviceMode = itemList[position].isserviceMode
                    val serviceMode = itemList[position].serviceMode
                    val rule = itemList[position].rule
                    val intent = Intent(this@WinByCustomerActivity, MyPrizeActivity::class.java)
                    intent.putExtra("activityId", activityId)
                    intent.putExtra("activityId", activityId)
                    intent.putExtra("activityName", activityName)
                    intent.putExtra("isserviceMode", isserviceMode)
                    intent.putExtra("serviceMode", serviceMode)
                    intent.putExtra("pictureUrl", pictureUrl)
                    intent.putExtra("rule", rule)
                    startActivity(intent)
                }
            }

        })

    }
    /**
     * 获取活动列表
     */
    private fun requestForWinList() {
        winListByCustomerImple!!.winListByCustomer(Constants.PROVIDER_ID,spUtils.getString("customerId"))
    }
}
