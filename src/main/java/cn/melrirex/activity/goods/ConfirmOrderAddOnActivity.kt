/*
 * Lets the shopper add more goods to an order until it reaches a full-amount discount threshold.
 * initView reads the shop id, the remaining shortfall and the rows chosen earlier from the
 * launching intent, sets up the adapter, then asks GoodsListImple for page 1. Each reply reaches
 * getData or showError, which append rows to goodsList or roll the page back. The adapter's
 * refresh callback recalculates the shortfall hint from its item list. Submit returns the chosen
 * beans and the row list on the same intent with RESULT_OK.
 */
package cn.melrirex.activity.goods

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melrirex.R
import cn.melrirex.adapter.goods.ConfirmOrderAddOnAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.goods.GoodsListModel
import cn.melrirex.model.order.OrderCreateByShopRequest
import cn.melrirex.presenter.goods.list.GoodsListImple
import cn.melrirex.presenter.goods.list.GoodsListListener
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.io.Serializable

/**
 * 确认后选购商品
 */
class ConfirmOrderAddOnActivity : BaseActivity(), View.OnClickListener,
    GoodsListListener {

    override fun getResourceId(): Int {
        return R.layout.activity_confirm_order_add_on
    }

    private var goodsListImple: GoodsListImple? = null
    private var confirmOrderAddOnAdapter: ConfirmOrderAddOnAdapter? = null

    /**
     * The page to request next: load-more raises it first, refresh resets it to 1, and a failed
     * page lowers it again but never below 1.
     */
    private var pageNo = 1//当前页
    private val pageSize = 20//每页条数
    /**
     * Never changed here, so every fetched row carries specId -1.
     */
    private var specId:Long = -1//规格id，默认-1

    /**
     * The rows chosen so far, given to the adapter as its item list; an empty map marks an
     * unchosen slot, and otherwise the data key holds an OrderGoodsListBean.
     */
    private var positionList= mutableListOf<MutableMap<String, Any?>>()
    /**
     * Holds the rows of the fetched pages and is handed to the adapter when it is created; each
     * change to it is followed by a notify call.
     */
    private var goodsList = mutableListOf<MutableMap<String, Any>>()

    private var shopId:String?=null
    //距离满额还差的金额
    private var fullAmountShort=0.0

    override fun initView() {
        shopId=intent.getStringExtra("shopId")

        findViewById<TextView>(R.id.title_top_tv_name).text = "确认订单"

        fullAmountShort = intent.getDoubleExtra("fullAmountShort",0.0)
        // The launching screen must supply positionList, because a missing extra fails this
        // non-null cast.
        positionList = intent.getSerializableExtra("positionList") as MutableList<MutableMap<String, Any?>>

        // A negative shortfall is clamped to zero, so the hint then reports the threshold as met.
        if (fullAmountShort<0) fullAmountShort = 0.0

        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<Button>(R.id.confirm_order_add_on_btn_submit).setOnClickListener(this)

        goodsListImple = GoodsListImple(this, this)
        confirmOrderAddOnAdapter = ConfirmOrderAddOnAdapter(this, goodsList)
        confirmOrderAddOnAdapter!!.item = positionList
        findViewById<RecyclerView>(R.id.confirm_order_add_on_rv).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.confirm_order_add_on_rv).adapter = confirmOrderAddOnAdapter

        addListener()
        // The hint opens counting the goods chosen on an earlier visit.
        showAmountShort()
        initRefresh()
        requestForGoodsList()
    }

    private fun addListener(){
        confirmOrderAddOnAdapter!!.setOnItemClickListener(object :
            ConfirmOrderAddOnAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {

            }

        })
        // Fires when the adapter reports changed data, so the shortfall hint follows every change
        // to the selection.
        confirmOrderAddOnAdapter!!.setOnRefreshDataListener(object :
            ConfirmOrderAddOnAdapter.OnRefreshDataListener {
            override fun onRefreshData() {
                showAmountShort()
            }

        })
    }

    /**
     * Sums goodsDiscount times goodsNum over the non-empty chosen rows and compares the total with
     * the shortfall; with a shortfall of 50 and one row at 12.5 times 2, the sum is 25 and the
     * hint says 25 is still missing, while a sum of 60 switches to the met message, which shows
     * 50.
     */
    private fun showAmountShort() {
        val item = confirmOrderAddOnAdapter!!.item
        var sumGoodsAmount = 0.0
        for (i in 0 until item.size) {
            if (!item[i].isNullOrEmpty()) {
                val bean = item[i]["data"] as OrderCreateByShopRequest.OrderGoodsListBean
                sumGoodsAmount += bean.goodsDiscount * bean.goodsNum
            }
        }
        if (fullAmountShort-sumGoodsAmount>0)//未达到满额抵扣活动
            findViewById<TextView>(R.id.confirm_order_add_on_tv_amount).text = "还差${CommUtil.getCurrencyFormt((fullAmountShort-sumGoodsAmount).toString())}元就能参与抵扣活动"
        else
            findViewById<TextView>(R.id.confirm_order_add_on_tv_amount).text = "已满${CommUtil.getCurrencyFormt(fullAmountShort.toString())}元,可参与抵扣活动"
    }

    private fun initRefresh() {
        //下拉刷新
        findViewById<SmartRefreshLayout>(R.id.confirm_order_add_on_refresh).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Clearing the old rows before fetching page 1 keeps the same rows from being
                // appended twice.
                goodsList.clear()
                confirmOrderAddOnAdapter!!.notifyDataSetChanged()

                pageNo = 1
                requestForGoodsList();
                // The spinner closes after a fixed delay, not when the response arrives.
                findViewById<SmartRefreshLayout>(R.id.confirm_order_add_on_refresh).finishRefresh(1000)
            }
        })
        //上拉加载
        findViewById<SmartRefreshLayout>(R.id.confirm_order_add_on_refresh).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is raised before the request; getData or showError lowers it again if
                // that page fails.
                pageNo += 1
                requestForGoodsList();
                findViewById<SmartRefreshLayout>(R.id.confirm_order_add_on_refresh).finishLoadMore(1000)
            }
        })
    }


    /**
     * 获取商品列表
     */
    private fun requestForGoodsList() {
        var param = HashMap<String, Any>()
        param.put("pageNo", pageNo)//当前页
        param.put("pageSize", pageSize)//每页条数
        // These filters go with the request, the page values go as separate arguments, and the
        // reply comes back through getData or showError.
        val param2 = HashMap<String, Any>()
        param2.put("providerId",  Constants.PROVIDER_ID)//服务商编号
        // Needs the shopId extra read in initView; if it is missing, this line throws.
        param2.put("shopId",  this!!.shopId!!)//优店id
        param2.put("customerId", spUtils.getString("customerId"))//客户编号
        param2.put("state", "1")
        param2.put("goodsKind", "NORMAL")
        param2.put("isDis", "N")//分销商品
        param2.put("isOpenMerchantPrice", "N")
        param2.put("isGroup", "N")//已参加团购
        param2.put("isStock", "N")//我的库存
        param2.put("isShelfStock", "0")//我的货架
        param2.put("isFullGoods", "Y")//满减满赠商品
        goodsListImple!!.goodsList(pageNo, pageSize, param2)
    }

    /**
     * Collects the OrderGoodsListBean from each non-empty chosen row; when nothing is chosen it
     * returns and the screen stays open.
     */
    private fun submit(){
        positionList=confirmOrderAddOnAdapter!!.item
        var orderGoodsList= arrayListOf<OrderCreateByShopRequest.OrderGoodsListBean>()
        for (i in positionList.indices) {
            if (!positionList[i].isNullOrEmpty()) orderGoodsList.add(positionList[i]["data"] as OrderCreateByShopRequest.OrderGoodsListBean)
        }
        if (orderGoodsList.isEmpty()) return

        // The results go on the intent that started this screen and are returned with RESULT_OK,
        // together with the full row list under the same positionList key that initView reads.
        intent.putExtra("orderGoodsListBy",orderGoodsList)
        intent.putExtra("positionList", positionList as Serializable)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * A code of "0" means success, and each list entry is then copied into a map row that starts
     * unchecked, followed by one adapter notify; an empty page returns without changes and leaves
     * pageNo raised.
     */
    override fun getData(goodsListModel: GoodsListModel) {
        if ("0" == goodsListModel.code) {
            val list = goodsListModel.data.list
            if (list.isNullOrEmpty()) return

            for (i in 0 until goodsListModel.data.list.size) {
                var item = HashMap<String, Any>()
                val data =
                    goodsListModel.data.list[i] as GoodsListModel.DataBean.ListBean
                item["shopId"] = data.shopId
                item["goodsTypeId"] = data.goodsTypeId//商品分类id
                item["goodsName"] = data.goodsName ?: ""
                item["goodsNo"] = data.goodsNo
                item["goodsImg"] = data.goodsImg ?: ""
                item["goodsTips"] = data.goodsTips ?: ""//商品标签
                item["goodsStock"] = data.goodsStock
                item["specId"] = specId
                item["goodsVipAmount"] = 0.0
                item["pension"] = data.pension
                item["goodsDiscount"] = data.goodsDiscount
                item["merchantPrice"] = data.merchantPrice
                item["isOpenMerchantPrice"] = data.isOpenMerchantPrice
                item["goodsAmount"] = data.goodsAmount
                item["pensionAmount"] = data.pensionAmount
                item["check"] = false//选择框:默认不选择

                goodsList.add(item)
            }
            confirmOrderAddOnAdapter!!.notifyDataSetChanged()

        } else {
            // On a failed page the toast shows the server message, and the page steps back so the
            // next load-more requests it again.
            showToast(goodsListModel.message)
            if (pageNo > 1) pageNo -= 1
        }
    }

    override fun showError(error: String) {
        showToast(error)
        // Request errors roll the page back the same way a failed response code does.
        if (pageNo > 1) pageNo -= 1
    }

    override fun onRequestStart() {

    }

    override fun onRequestFinish() {

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> {
                finish()
            }
            R.id.confirm_order_add_on_btn_submit->{
                submit()
            }
        }
    }
}
