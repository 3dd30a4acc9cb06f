/*
 * Shows the customer's integral balance, the first page of integral records and, when the
 * "showGoods" extra is true, a paged two-column list of integral goods. initView builds three
 * presenters that report back to this activity, binds the adapters to the shared recordList and
 * goodsList, then calls refreshData. Each response arrives in its matching getData overload, which
 * appends to the shared list and notifies the adapter. Pull-to-refresh clears the lists and
 * repeats every request. Pull-up only fetches the next goods page. The presenters must exist
 * before any request method runs, since each one dereferences them with !!.
 */
package cn.melrirex.activity.integral

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melrirex.R
import cn.melrirex.adapter.integral.IntegralDetailAdapter
import cn.melrirex.adapter.integral.IntegralGoodsPageAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.enumE.GoodsKind
import cn.melrirex.model.goods.GoodsListModel
import cn.melrirex.model.info.CustomerInfoModel
import cn.melrirex.model.info.IntegralListModel
import cn.melrirex.presenter.goods.list.GoodsListImple
import cn.melrirex.presenter.goods.list.GoodsListListener
import cn.melrirex.presenter.implpresenter.info.CustomerInfoImple
import cn.melrirex.presenter.implview.info.CustomerInfoListener
import cn.melrirex.presenter.integral.record.IntegralListImple
import cn.melrirex.presenter.integral.record.IntegralListListener
import cn.melrirex.util.Constants
import cn.melrirex.util.OpenActManager

import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.util.TreeMap

/**
 * 积分：当前积分（客户信息里的 integral）、最近的积分明细；
 * extra "showGoods" 为 true 时再分页显示积分商品。
 */
class IntegralActivity : BaseActivity(), View.OnClickListener, CustomerInfoListener,
    IntegralListListener, GoodsListListener {

    /**
     * Read once in initView. It decides whether the goods section is visible and whether refresh
     * and load-more send goods requests.
     */
    private var showGoods = false

    /**
     * All three are created in initView. The request methods use !! on them, so calling a request
     * before initView throws NullPointerException.
     */
    private var customerInfoImple: CustomerInfoImple? = null
    private var integralListImple: IntegralListImple? = null
    private var goodsListImple: GoodsListImple? = null

    //最近明细，只取第一页
    private val recordList = mutableListOf<IntegralListModel.Data.X>()
    /**
     * Page size of the single record request. Load-more never asks for a second page of records.
     */
    private val recordSize = 10
    private var integralDetailAdapter: IntegralDetailAdapter? = null

    //积分商品，上拉加载下一页
    private val goodsList = mutableListOf<Map<String, Any>>()
    /**
     * Goods page number, starting at 1. refreshData resets it to 1 and each pull-up increments it
     * before the request, so after a refresh the first pull-up asks for page 2.
     */
    private var goodsPageNo = 1
    private val goodsPageSize = 10
    private var integralGoodsPageAdapter: IntegralGoodsPageAdapter? = null

    override fun getResourceId(): Int = R.layout.activity_integral

    override fun initView() {
        // Defaults to false when the extra is missing, which hides the goods section.
        showGoods = intent.getBooleanExtra("showGoods", false)
        findViewById<TextView>(R.id.title_top_tv_name).text = "积分"
        // 先显示上次保存的积分，请求返回后再更新
        findViewById<TextView>(R.id.integral_tv_total).text = spUtils.getString("integral", "0")
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.title_top_tv_right).setOnClickListener(this)
        findViewById<TextView>(R.id.integral_tv_record).setOnClickListener(this)

        // Each presenter gets this activity as both context and listener. Results come back
        // through the getData overloads, and loading state comes through onRequestStart and
        // onRequestFinish.
        customerInfoImple = CustomerInfoImple(this, this)
        integralListImple = IntegralListImple(this, this)
        goodsListImple = GoodsListImple(this, this)

        // The adapter keeps a reference to recordList itself. getData changes that same list and
        // then notifies, so the field must not be reassigned.
        integralDetailAdapter = IntegralDetailAdapter(this, recordList)
        findViewById<RecyclerView>(R.id.integral_rv_record).apply {
            layoutManager = LinearLayoutManager(this@IntegralActivity)
            isNestedScrollingEnabled = false
            adapter = integralDetailAdapter
        }

        integralGoodsPageAdapter = IntegralGoodsPageAdapter(this, goodsList)
        findViewById<RecyclerView>(R.id.integral_rv_goods).apply {
            // Goods are laid out two per row.
            layoutManager = GridLayoutManager(this@IntegralActivity, 2)
            isNestedScrollingEnabled = false
            adapter = integralGoodsPageAdapter
        }
        // GONE removes the section from layout. With showGoods false, no goods request is sent
        // either.
        findViewById<LinearLayout>(R.id.integral_ll_goods).visibility = if (showGoods) View.VISIBLE else View.GONE

        initRefresh()
        // Runs last, because the responses notify adapters that must already be set.
        refreshData()
    }

    private fun initRefresh() {
        // On pull-down, all data is requested again. The indicator is closed after a 1000 ms
        // delay, whether or not the responses have arrived.
        findViewById<SmartRefreshLayout>(R.id.integral_refresh).setOnRefreshListener {
            refreshData()
            findViewById<SmartRefreshLayout>(R.id.integral_refresh).finishRefresh(1000)
        }
        // Only the goods list pages. With showGoods false, the footer is just closed.
        findViewById<SmartRefreshLayout>(R.id.integral_refresh).setOnLoadMoreListener {
            if (showGoods) {
                goodsPageNo++
                requestForGoodsList()
            }
            findViewById<SmartRefreshLayout>(R.id.integral_refresh).finishLoadMore(1000)
        }
    }

    /**
     * The record list is cleared before its request so the response fills an empty list. The goods
     * list is cleared and the page reset for the same reason. The balance needs no clearing
     * because its response overwrites the text.
     */
    private fun refreshData() {
        requestForInfo()
        recordList.clear()
        requestForRecord()
        if (showGoods) {
            goodsList.clear()
            goodsPageNo = 1
            requestForGoodsList()
        }
    }

    //当前积分
    private fun requestForInfo() {
        customerInfoImple!!.customerInfo(spUtils.getString("customerId"))
    }

    //积分明细，参数同 IntegralRecordActivity
    private fun requestForRecord() {
        // The parameters are kept in key order in a TreeMap. The goods request below uses an
        // unordered HashMap.
        val map = TreeMap<String, Any>()
        map["customerId"] = spUtils.getString("customerId")
        map["orderBy"] = "C"
        map["orderByType"] = "DESC"
        map["integralType"] = ""
        // Always asks for page 1.
        integralListImple!!.integralList(1, recordSize, map)
    }

    //积分商品
    private fun requestForGoodsList() {
        val map = HashMap<String, Any>()
        // Sends the enum constant's name, "INTEGRAL".
        map["goodsKind"] = GoodsKind.INTEGRAL.name
        map["providerId"] = Constants.PROVIDER_ID
        map["goodsPlatform"] = "Y"
        map["isDis"] = "N"
        // Uses the current goodsPageNo, so callers set the page before calling this.
        goodsListImple!!.goodsList(goodsPageNo, goodsPageSize, map)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> finish()
            R.id.title_top_tv_right -> OpenActManager.get().goActivity(this, IntegralExplainActivity::class.java)
            R.id.integral_tv_record -> OpenActManager.get().goActivity(this, IntegralRecordActivity::class.java)
        }
    }

    /**
     * Kotlin picks this overload by parameter type. A code other than "0" shows the message and
     * keeps the displayed value. Otherwise the value is cached and then shown, so a balance of 120
     * is saved and displayed as "120".
     */
    override fun getData(customerInfoModel: CustomerInfoModel) {
        if ("0" != customerInfoModel.code) {
            showToast(customerInfoModel.message)
            return
        }
        val integral = customerInfoModel.data.integral.toString()
        spUtils.putString("integral", integral)
        findViewById<TextView>(R.id.integral_tv_total).text = integral
    }

    /**
     * A total of 0 appends nothing. The empty hint is visible exactly when recordList is still
     * empty after this response.
     */
    override fun getData(integralListModel: IntegralListModel) {
        if ("0" != integralListModel.code) {
            showToast(integralListModel.message)
            return
        }
        if (integralListModel.data.total != 0) {
            recordList.addAll(integralListModel.data.list)
        }
        findViewById<TextView>(R.id.integral_tv_record_empty).visibility =
            if (recordList.isEmpty()) View.VISIBLE else View.GONE
        integralDetailAdapter!!.notifyDataSetChanged()
    }

    /**
     * A total of 0 only notifies, which shows the grid emptied by refreshData. A nonzero total
     * with a page size of 0 means the requested page is past the end: a no-more-data toast appears
     * and the list is unchanged. Otherwise each item is copied into a map and appended.
     */
    override fun getData(goodsListModel: GoodsListModel) {
        if ("0" != goodsListModel.code) {
            showToast(goodsListModel.message)
            return
        }
        val data = goodsListModel.data
        if (data.total == 0) {
            integralGoodsPageAdapter!!.notifyDataSetChanged()
            return
        }
        if (data.size == 0) {
            showToast("已无更多数据")
            return
        }
        // IntegralGoodsPageAdapter 按键取值：integralAmount 为 Double，goodsNum 为 Integer（库存）
        for (item in data.list) {
            val map = HashMap<String, Any>()
            map["shopId"] = item.shopId
            map["goodsNo"] = item.goodsNo
            map["goodsName"] = item.goodsName
            map["goodsImg"] = item.goodsImg
            map["integralAmount"] = item.integralAmount
            map["goodsNum"] = item.goodsStock
            goodsList.add(map)
        }
        integralGoodsPageAdapter!!.notifyDataSetChanged()
    }

    /**
     * Every presenter calls these around its own request, so they share the one loading view.
     */
    override fun onRequestStart() {
        loadingView.show()
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    /**
     * Request errors only show a toast. The lists and the balance stay as they were.
     */
    override fun showError(error: String) {
        showToast(error)
    }
}
