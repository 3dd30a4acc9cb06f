/*
 * Lists the platform VIP cards grouped by district. initView registers with EventBus, sets up the
 * title and back arrow, and creates the presenter and the DistrictAdapter over the shared
 * itemList. It then requests the list. The presenter reports back through onRequestStart, getData
 * and onRequestFinish. getData turns each non-empty group of the response into one adapter entry
 * and refreshes the list. The screen closes itself when a PAY_ORDER_CREATE_SUSS event arrives,
 * which PaymentSuccActivity posts. It unregisters from EventBus in onDestroy.
 */
package cn.melrirex.activity.vip.platform

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melrirex.R
import cn.melrirex.adapter.vip.DistrictAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.IdentityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.platformVip.CustomerVipListDataBean
import cn.melrirex.model.platformVip.CustomerVipListModel
import cn.melrirex.presenter.platformVip.customer.list.CustomerVipListImple
import cn.melrirex.presenter.platformVip.customer.list.CustomerVipListListener
import cn.melrirex.util.Constants

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.parser.Feature

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CustomerVipCardListActivity : BaseActivity(),View.OnClickListener, CustomerVipListListener {

    /**
     * The same list instance is handed to DistrictAdapter, so it must be changed in place, never
     * reassigned. Each entry holds "name" (the group key) and "data" (a list of
     * CustomerVipListDataBean).
     */
    private val itemList = mutableListOf<MutableMap<String, Any>>()
    private lateinit var customerVipListImple: CustomerVipListImple
    private lateinit var districtAdapter: DistrictAdapter

    override fun getResourceId(): Int {
        return R.layout.activity_platform_vip_card_list
    }
    override fun onRequestStart() {
        // The loading dialog shown here is closed again in onRequestFinish.
        loadingView.show()
    }
    override fun showError(error: String?) {
    }
    override fun onRequestFinish() {
        loadingView.dismiss()
    }
    //请求平台VIP列表页
    private fun requestForPlatformVipPage(){
        val param = mutableMapOf<String,Any>()
        // The query combines the stored customer id with the provider identity and the fixed
        // provider id.
        param["customerId"] = spUtils.getString("customerId")
        param["vipIdentity"] = IdentityType.PROVIDER.name
        param["relateId"] = Constants.PROVIDER_ID
        customerVipListImple.customerVipList(param)
    }
    override fun initView() {
        // Registering before any navigation lets a later PAY_ORDER_CREATE_SUSS reach this screen.
        // It is paired with unregister in onDestroy.
        EventBus.getDefault().register(this)
        val name_tv : TextView = findViewById(R.id.title_top_tv_name)
        name_tv.text = "福利包"
        val back_iv : ImageView = findViewById(R.id.title_top_iv_back)
        back_iv.setOnClickListener(this)
        // The presenter and adapter must exist before the request is sent, because the getData
        // callback uses the lateinit districtAdapter.
        customerVipListImple = CustomerVipListImple(this,this)
        districtAdapter = DistrictAdapter(this,itemList)
        val rv : RecyclerView = findViewById(R.id.platform_vip_card_rv)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = districtAdapter
        requestForPlatformVipPage()
    }
    override fun getData(customerVipListModel: CustomerVipListModel) {
        // Any code other than "0" only shows the server message and leaves the list untouched.
        if ("0" != customerVipListModel.code){
            showToast(customerVipListModel.message)
            return
        }
        //保持字段顺序
        val jsonstr = JSON.toJSONString(customerVipListModel.data)
        // Round-tripping through a JSON string with OrderedField, then into JSONObject(true),
        // keeps the response's key order. Groups therefore appear in the order the server sent
        // them.
        val map: LinkedHashMap<String, Any> = JSON.parseObject(jsonstr, LinkedHashMap::class.java, Feature.OrderedField) as LinkedHashMap<String, Any>
        val param = JSONObject(true)
        param.putAll(map)
        for (itemDistrict in param.keys){
            val itemList = param.getJSONArray(itemDistrict)
            // Groups with no cards are skipped. For example, data {"A":[card],"B":[]} yields a
            // single entry named "A".
            if (0 == itemList.size)
                continue
            val itemMap = mutableMapOf<String,Any>()
            itemMap["name"] = itemDistrict
            // The group's array is re-parsed into typed beans for the adapter.
            val data = JSON.parseArray(itemList.toJSONString(), CustomerVipListDataBean::class.java)
            itemMap["data"] = data
            this.itemList.add(itemMap)
        }
        // A full refresh is used because several entries may have been appended at once.
        districtAdapter.notifyDataSetChanged()
    }
    override fun onClick(view: View) {
        when(view.id){
            R.id.title_top_iv_back ->finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Only the payment-success message closes this list. All other messages are ignored.
     */
    @Subscribe
    fun onEvent(msg: MyEventBusEvent){
        when(msg.message){
            ActivityType.PAY_ORDER_CREATE_SUSS.name ->{
                finish()
            }
            else ->{}
        }
    }
}
