/*
 * Shows the user's bean balance above a paged, two-column staggered list of goods, and routes the
 * header actions to related screens. initView wires the views, creates the two presenters and
 * fires both requests; their results come back through the two getData overloads, which fill the
 * balance text and append pages to itemList. Pull-to-refresh and the PENSION_PRESENT_SUSS and
 * PENSION_RECHARGE_SUSS events all go through refreshData, which reloads both. Load-more advances
 * pageNo first, and the result handlers step it back when the page does not load. The activity is
 * registered with EventBus from initView until onDestroy.
 */
package cn.melrirex.activity.pension.doudou

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.melrirex.R
import cn.melrirex.activity.MainActivity
import cn.melrirex.activity.integral.IntegralExplainActivity
import cn.melrirex.activity.welfare.GoodsDetailsIntegralActivity
import cn.melrirex.activity.welfare.WelfareCommodityActivity
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.adapter.WelfareCommodityAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.GoodsKind
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.goods.GoodsListModel
import cn.melrirex.model.pension.doudou.DoudouDetailsModel
import cn.melrirex.presenter.goods.list.GoodsListImple
import cn.melrirex.presenter.goods.list.GoodsListListener
import cn.melrirex.presenter.pension.doudou.details.DoudouDetailsImple
import cn.melrirex.presenter.pension.doudou.details.DoudouDetailsListener
import cn.melrirex.util.Constants
import cn.melrirex.util.OpenActManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AiDouDouActivity : BaseActivity(), View.OnClickListener, GoodsListListener, DoudouDetailsListener {
    //上架商品适配器
    private var welfareCommodityAdapter: WelfareCommodityAdapter? = null

    //商品列表数据源
    private var itemList: MutableList<GoodsListModel.DataBean.ListBean> = ArrayList()

    //Presenter
    private var goodsListImple: GoodsListImple? = null
    private var doudouDetailsImple: DoudouDetailsImple? = null

    /**
     * Starts at 1 and grows on load-more, stepping back when that page fails or is empty.
     * refreshData sets it back to 1.
     */
    private var pageNo = 1 //页码
    /**
     * A fixed page size, sent together with pageNo on every goods request.
     */
    private val pageSize = 10 //页大小

    override fun getResourceId(): Int {
        return R.layout.activity_ai_dou_dou
    }

    override fun initView() {
        EventBus.getDefault().register(this)

        findViewById<TextView>(R.id.title_top_tv_name).text = "玩豆豆"
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.title_top_tv_right).setOnClickListener(this)

        findViewById<TextView>(R.id.doudou_tv_record).setOnClickListener(this) //玩豆豆记录
        findViewById<TextView>(R.id.doudou_tv_shopping).setOnClickListener(this) //外出采购
        findViewById<TextView>(R.id.doudou_tv_present).setOnClickListener(this) //赠送玩豆豆
        findViewById<TextView>(R.id.doudou_tv_recharge).setOnClickListener(this) //充值
        findViewById<TextView>(R.id.doudou_tv_exchange).setOnClickListener(this) //兑换
        findViewById<TextView>(R.id.doudou_tv_expired).setOnClickListener(this) //即将过期

        findViewById<RelativeLayout>(R.id.doudou_rl_more).setOnClickListener(this) //领取更多无忧惠

        // The adapter and both presenters must exist before addListener and the two requests
        // below, because those dereference them with !!.
        welfareCommodityAdapter = WelfareCommodityAdapter(this, itemList) //上架商品适配器
        goodsListImple = GoodsListImple(this, this) //商品列表
        doudouDetailsImple = DoudouDetailsImple(this, this) //玩豆豆详情

        //设置分割线
        val map: MutableMap<String, Int> = HashMap()
        // The same value, 16, sets the spacing on all four sides of each item.
        var n = 16
        map["top_decoration"] = n
        map["bottom_decoration"] = n
        map["left_decoration"] = n
        map["right_decoration"] = n
        findViewById<RecyclerView>(R.id.doudou_rv).addItemDecoration(RecyclerViewSpacesItemDecoration(map))

        // Two columns, filled vertically.
        findViewById<RecyclerView>(R.id.doudou_rv).layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) //瀑布流布局
        findViewById<RecyclerView>(R.id.doudou_rv).adapter = welfareCommodityAdapter
        addListener()
        //设置刷新组件
        initRefresh()

        // Both requests start here when the screen first opens; after that the balance is
        // requested again only through refreshData.
        requestForGoodsList()
        requestForIntegralDetails()
    }

    private fun initRefresh() {
        //下拉刷新
        findViewById<SmartRefreshLayout>(R.id.doudou_refresh).setOnRefreshListener {
            refreshData()
            // The refresh indicator closes after a fixed delay, not when the responses arrive.
            findViewById<SmartRefreshLayout>(R.id.doudou_refresh)!!.finishRefresh(1000)
        }
        //上拉加载
        findViewById<SmartRefreshLayout>(R.id.doudou_refresh).setOnLoadMoreListener {
            // For example, if page 3 fails, the handlers return pageNo to 2, so the next load-more
            // asks for page 3 again.
            pageNo++
            requestForGoodsList()
            findViewById<SmartRefreshLayout>(R.id.doudou_refresh)!!.finishLoadMore(1000)
        }
    }

    override fun isLoadingEnabled(): Boolean {
        return true
    }

    private fun refreshData() {
        requestForIntegralDetails()
        // Clears the old items before going back to page 1, so that page 1 is not appended after
        // stale entries. The adapter is told at once so it never indexes the emptied list.
        itemList.clear()
        welfareCommodityAdapter!!.notifyDataSetChanged()
        pageNo = 1
        requestForGoodsList()
    }

    //请求无忧惠商品
    private fun requestForGoodsList() {
        val requestMap = HashMap<String, Any>()
        requestMap["goodsKind"] = GoodsKind.PENSION.name
        requestMap["providerId"] = Constants.PROVIDER_ID
        requestMap["goodsPlatform"] = "Y"
        requestMap["isDis"] = "N"
        goodsListImple!!.goodsList(pageNo, pageSize, requestMap)
    }

    //请求玩豆豆详情
    private fun requestForIntegralDetails() {
        // The customer id is read from spUtils at call time, so each refresh uses whichever id is
        // stored at that moment.
        doudouDetailsImple!!.doudouDetails(spUtils.getString("customerId"))
    }

    override fun getData(doudouDetailsModel: DoudouDetailsModel) {
        // Any code other than "0" only shows the server message and leaves the previous balance on
        // screen.
        if ("0" != doudouDetailsModel.code) {
            showToast(doudouDetailsModel.message)
            return
        }

        val data = doudouDetailsModel.data
        findViewById<TextView>(R.id.doudou_tv_money).text = data.currentPension.toString() //当前玩豆豆数量
        findViewById<TextView>(R.id.doudou_tv_expired).text = "重要提醒：您有${data.expiringSoon}玩豆豆，将过期"
    }

    override fun showError(error: String) {
        // This one override serves both listeners, so an error from either request steps pageNo
        // back when it is above 1. No toast is shown.
        if (pageNo > 1) pageNo--
    }

    override fun onRequestStart() {
        // Called around the requests of both presenters, so the loading view is shown and
        // dismissed for each request.
        loadingView.show()
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun getData(goodsListModel: GoodsListModel) {
        if ("0" != goodsListModel.code) {
            showToast(goodsListModel.message)
            // This is the same rollback as in showError: a rejected load-more page is asked for
            // again on the next pull. Page 1 is never stepped below 1.
            if (pageNo > 1) pageNo--
            return
        }

        //没有商品时只刷新列表

        val data = goodsListModel.data

        // A total of 0 means there are no goods at all; the list is only redrawn, which after
        // refreshData leaves it empty.
        if (data.total == 0) {
            welfareCommodityAdapter!!.notifyDataSetChanged()
            return
        }

        // A size of 0 with a non-zero total means the requested page is past the end. Rolling
        // pageNo back keeps it on the last page that had items.
        if (data.size == 0) {
            if (pageNo > 1) pageNo--
            showToast("已无更多数据")
            return
        }

        // Pages are appended in the order their responses arrive. A fresh list depends on
        // refreshData having cleared itemList first.
        itemList.addAll(data.list)
        welfareCommodityAdapter!!.notifyDataSetChanged()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> finish() //返回
            R.id.title_top_tv_right -> explain() //说明
            R.id.doudou_tv_record -> OpenActManager.get().goActivity(this, AiDouDouRecordActivity::class.java) //玩豆豆记录
            R.id.doudou_tv_shopping -> main() //外出采购
            R.id.doudou_tv_present -> OpenActManager.get().goActivity(this, AiDouDouPresent1Activity::class.java) //赠送玩豆豆
            R.id.doudou_tv_recharge -> OpenActManager.get().goActivity(this, AiDouDouRechargeActivity::class.java) //充值
            R.id.doudou_tv_exchange -> OpenActManager.get().goActivity(this, AiDouDouExchangeActivity::class.java) //兑换
            R.id.doudou_rl_more -> more() //领取更多无忧惠
        }
    }

    //说明
    private fun explain() {
        val intent = Intent(this, IntegralExplainActivity::class.java)
        // The goods kind is sent by enum name, the same way as in the goods request and in more().
        intent.putExtra("goodsKind", GoodsKind.PENSION.name)
        startActivity(intent)
    }

    //外出采购
    private fun main() {
        //打开主页并跳到分类页签
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("tab", MainActivity().CLASSIFY_TAB)
        startActivity(intent)
    }

    //领取更多无忧惠
    private fun more() {
        //打开领取无忧惠页面
        val intent = Intent(this, WelfareCommodityActivity::class.java)
        intent.putExtra("goodsKind", GoodsKind.PENSION.name)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus发送的消息
     *
     * @param messageEvent 消息实体
     */
    @Subscribe
    fun onEvent(messageEvent: MyEventBusEvent) {
        when (messageEvent.message) {
            // Either success event triggers a full reload: the balance plus page 1 of the goods.
            ActivityType.PENSION_PRESENT_SUSS.name, ActivityType.PENSION_RECHARGE_SUSS.name -> refreshData()
        }
    }

    //监听事件
    private fun addListener() {
        // position indexes itemList directly, so it is valid only while the adapter and itemList
        // agree; the notify calls after each change keep them in step.
        welfareCommodityAdapter!!.setOnItemClickListener(object : WelfareCommodityAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                //获取商品Id和编码
                val shopId = itemList[position].shopId
                val goodsNo = itemList[position].goodsNo

                //跳转到商品详情页
                val intent = Intent(this@AiDouDouActivity, GoodsDetailsIntegralActivity::class.java)
                intent.putExtra("shopId", shopId)
                intent.putExtra("goodsNo", goodsNo)
                startActivity(intent)
            }
        })
    }
}
