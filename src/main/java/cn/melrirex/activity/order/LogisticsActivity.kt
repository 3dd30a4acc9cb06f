/*
 * Shows the delivery status of one shipment. It asks for logistics by order number, or by a
 * numeric id when the intent carries no order number, and renders whichever reply arrives. Both
 * presenters are built in initView with this activity as their listener, so each reply comes back
 * through one of the two getData overloads. Both overloads check the code, fill the header views,
 * load the logo and append one map per tracking entry to the list the adapter shares. Failures
 * reach the user as toasts.
 */
package cn.melrirex.activity.order

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melrirex.R
import cn.melrirex.adapter.LogisticsAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.function.win.WinPrizeLogisticsModel
import cn.melrirex.model.order.LogisticsModel
import cn.melrirex.presenter.function.win.prize.logistic.WinPrizeLogisticsImple
import cn.melrirex.presenter.function.win.prize.logistic.WinPrizeLogisticsListener
import cn.melrirex.presenter.implpresenter.info.order.LogisticsImple
import cn.melrirex.presenter.implview.info.order.LogisticsListener

import com.bumptech.glide.Glide

class LogisticsActivity : BaseActivity(), View.OnClickListener, LogisticsListener,WinPrizeLogisticsListener {
    private lateinit var logisticsImple: LogisticsImple
    private lateinit var logisticsAdapter: LogisticsAdapter
    private var logisticsList: ArrayList<Map<String, Any?>>? = null
    private var orderNo: String? = null
    private lateinit var winPrizeLogisticsImple: WinPrizeLogisticsImple
    /**
     * Maps the server's state code to a label: "1" to "4" each get their own label, and any other
     * value, such as "5" or an empty string, falls back to the same placeholder label used when a
     * field is null.
     */
    private fun getState(state: String): String {
        return when (state) {
            "1" -> "快递收件"
            "2" -> "配送中"
            "3" -> "配送完成"
            "4" -> "问题件"
            else -> "暂无"
        }
    }
    /***
     * 请求物流
     */
    private fun requestForLogistics() {
        logisticsImple.logistics(orderNo)
    }
    /***
     * 请求物流
     */
    private fun requestForWinLogistics(id: Int) {
        winPrizeLogisticsImple.winPrizeLogistics(id)
    }
    /***
     * 获取数据
     */
    override fun getData(logisticsModel: LogisticsModel) {
        // Only code "0" counts as success; any other code shows the server message and leaves
        // every view and the list untouched.
        if ("0"!=logisticsModel.code) {
            showToast(logisticsModel.message)
            return
        }
        // Any exception while filling the views is printed and swallowed, so a partly filled
        // screen can remain.
        try {
            findViewById<TextView>(R.id.logistics_tv_state).text = if (logisticsModel.data.state !=null) "物流状态：${getState(logisticsModel.data.state)}" else "物流状态：暂无"
            findViewById<TextView>(R.id.logistics_tv_No).text = if (logisticsModel.data.no !=null) "订单号：${logisticsModel.data.no}" else "订单号：暂无"
            findViewById<TextView>(R.id.logistics_tv_source).text = if (logisticsModel.data.name !=null) "信息来源：${logisticsModel.data.name}" else "信息来源：暂无"
            // If the logo URL is null or fails to load, Glide shows the wjz drawable instead.
            Glide.with(this).load(logisticsModel.data.logo).error(R.drawable.wjz).into(findViewById<ImageView>(R.id.logistics_iv_goods))
            // Each tracking entry becomes a map keyed acceptStation and acceptTime; entries are
            // appended and never cleared here, so a second reply would add to the rows of the
            // first.
            if (null != logisticsModel.data.list){
                for (i in logisticsModel.data.list.indices){
                    val map = HashMap<String, Any?>()
                    map["acceptStation"] = logisticsModel.data.list[i].content
                    map["acceptTime"] = logisticsModel.data.list[i].time
                    logisticsList!!.add(map)
                }
            }
            // The adapter holds the same list object created in initView, so notifying it is
            // enough to show the appended entries.
            logisticsAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /***
     * 初始化
     */
    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = "物流详情"
        //订单号
        orderNo = intent.getStringExtra("orderNo")
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        //初始化适配器
        logisticsList = ArrayList()
        // The list must exist before the adapter is built, because the adapter receives this
        // reference and getData later appends to it through logisticsList!!.
        logisticsAdapter = LogisticsAdapter(this, logisticsList)
        logisticsImple = LogisticsImple(this, this)
        winPrizeLogisticsImple = WinPrizeLogisticsImple(this, this)
        val logisticsRv = findViewById<RecyclerView>(R.id.logistics_rv)
        //设置RecyclerView的管理器为LinearLayoutManager，这表示RecyclerView中的数据将按照线性布局展示。
        logisticsRv.layoutManager = LinearLayoutManager(this)
        logisticsRv.adapter = logisticsAdapter
        // An empty or missing orderNo selects the id-based request; if the intent also lacks "id",
        // -1 is sent.
        if (!TextUtils.isEmpty(orderNo)){
            //请求物流
            requestForLogistics()
        }else{
            //没有订单号时按id请求物流
            requestForWinLogistics(intent.getIntExtra("id",-1))

        }

    }
    /**
     * The start and finish hooks are empty, so no loading indicator is shown for either request.
     */
    override fun onRequestStart() {
    }
    /***
     * 点击事件
     */
    override fun onClick(v: View) {
        when (v.id) {
            //点返回，关闭页面
            R.id.title_top_iv_back -> finish()
        }
    }
    override fun onRequestFinish() {
    }

    /**
     * Errors from either presenter end up here as a toast.
     */
    override fun showError(error: String) {
        showToast(error)
    }
    /***
     * 获取数据
     */
    override fun getData(winPrizeLogisticsModel: WinPrizeLogisticsModel) {
        if ("0"!=winPrizeLogisticsModel.code) {
            showToast(winPrizeLogisticsModel.message)
            return
        }
        try {
            findViewById<TextView>(R.id.logistics_tv_state).text = if (winPrizeLogisticsModel.data.state !=null) "物流状态：${getState(winPrizeLogisticsModel.data.state)}" else "物流状态：暂无"
            findViewById<TextView>(R.id.logistics_tv_No).text = if (winPrizeLogisticsModel.data.no !=null) "订单号：${winPrizeLogisticsModel.data.no}" else "订单号：暂无"
            findViewById<TextView>(R.id.logistics_tv_source).text = if (winPrizeLogisticsModel.data.name !=null) "信息来源：${winPrizeLogisticsModel.data.name}" else "信息来源：暂无"
            Glide.with(this).load(winPrizeLogisticsModel.data.logo).error(R.drawable.wjz).into(findViewById<ImageView>(R.id.logistics_iv_goods))
            if (null != winPrizeLogisticsModel.data.list){
                for (i in winPrizeLogisticsModel.data.list.indices){
                    val map = HashMap<String, Any?>()
                    map["acceptStation"] = winPrizeLogisticsModel.data.list[i].content
                    map["acceptTime"] = winPrizeLogisticsModel.data.list[i].time
                    logisticsList!!.add(map)
                }
            }
            logisticsAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /***
     * 获取资源id
     */
    override fun getResourceId(): Int {
        return R.layout.activity_logistics
    }
}
