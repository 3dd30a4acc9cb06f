/*
 * Drives the shop-identity selection step of opening a shop. Once the view is built it asks one
 * presenter for the customer's last shop state. On every resume it clears and reloads the
 * selectable identity list through a second presenter. When that reply says the order is paid, a
 * third presenter fetches the paid order details. The three listener callbacks write shared fields
 * (state, shopIdentity, gradeName, shopIdentityPay, openShopOrderNo) that submit() reads to pick
 * the next screen. The presenters and adapter built in initView must exist before onResume sends
 * its request.
 */
package cn.melrirex.activity.setUpShop

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melrirex.R
import cn.melrirex.adapter.OpenShopAdapter
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.enumE.OpenShopType
import cn.melrirex.model.enumE.ShopIdentity
import cn.melrirex.model.setUpShop.LastShopInfoModel
import cn.melrirex.model.setUpShop.OpenShopInfoModel
import cn.melrirex.model.setUpShop.OpenShopPayOrderDetailsModel
import cn.melrirex.presenter.setUpShop.lastShopInfo.LastShopInfoImple
import cn.melrirex.presenter.setUpShop.lastShopInfo.LastShopInfoListener
import cn.melrirex.presenter.setUpShop.openShopInfo.OpenShopInfoImple
import cn.melrirex.presenter.setUpShop.openShopInfo.OpenShopInfoListener
import cn.melrirex.presenter.setUpShop.openShopPayOrderDetails.OpenShopPayOrderDetailsImple
import cn.melrirex.presenter.setUpShop.openShopPayOrderDetails.OpenShopPayOrderDetailsListener
import cn.melrirex.util.Constants
import cn.melrirex.util.OpenActManager

/**
 * 开店3
 */
class SetUpShop3Activity : BaseActivity(), View.OnClickListener, LastShopInfoListener, OpenShopInfoListener, OpenShopPayOrderDetailsListener {

    /**
     * Filled only by getData(OpenShopInfoModel) and cleared in onResume. The adapter is
     * constructed with this same list, and it is told to refresh after each change.
     */
    private var itemList = ArrayList<OpenShopInfoModel.Data.OpenShop>()//Model
    private var openShopAdapter: OpenShopAdapter? = null//适配器
    private var lastShopInfoImple: LastShopInfoImple? = null//上次开店信息
    private var openShopInfoImple: OpenShopInfoImple? = null//开店信息
    private var openShopPayOrderDetailsImple: OpenShopPayOrderDetailsImple? = null//已缴费开店信息

    private var customerId: String? = null//用户ID
    private var shopIdentity: String? = null//店铺身份
    private var openShopIdentity: String? = null//上次开店的店铺身份
    private var openShopOrderNo: String? = null//订单号
    /**
     * Stays at OPEN in this class. It is sent with the list request, given to the adapter and
     * forwarded to the next screen.
     */
    private var openShopType: String = OpenShopType.OPEN.name//开店类型
    private var shopIdentityApply: String? = null
    /**
     * Set from the paid order details. Once it is non-empty, submit only accepts a selection equal
     * to it.
     */
    private var shopIdentityPay: String? = null//已缴费的店铺身份
    private var gradeName: String? = null//等级名称
    /**
     * The default -10 matches neither -1 nor 1, so until the last-shop reply arrives, submit goes
     * on to the info screen.
     */
    private var state: Int = -10 //开店状态 -1:跳转开店状态页 1:已开店成功
    private var isPay: String? = null//是否缴费

    private var currentShopIdentity: String? = null

    private var physical_state = ""
    private val physical_review = "0"
    private val physical_succ = "1"
    private val physical_failed = "2"
    private var count = 1

    /**
     * A row tap records that row's identity and grade, which submit later forwards. This needs
     * openShopAdapter to be already created.
     */
    private fun addListener() {
        openShopAdapter!!.setOnItemClickListener(object : OpenShopAdapter.OnItemClickListener {

            override fun onItemClick(view: View, index: Int) {
                shopIdentity = itemList[index].shopIdentity
                gradeName = itemList[index].gradeName
            }
        })

    }

    /**
     * 初始化
     */
    override fun initView() {
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)//返回
        findViewById<TextView>(R.id.title_top_tv_right).setOnClickListener(this)//支付记录
        findViewById<Button>(R.id.shop_create_btn_confirm).setOnClickListener(this)//下一步

        // Both request builders read this id.
        customerId = spUtils.getString("customerId")//get用户id
        findViewById<TextView>(R.id.title_top_tv_name).text = "我要开店"
        currentShopIdentity = intent.getStringExtra("currentShopIdentity") ?: ""

        lastShopInfoImple = LastShopInfoImple(this, this)
        openShopInfoImple = OpenShopInfoImple(this, this)
        openShopPayOrderDetailsImple = OpenShopPayOrderDetailsImple(this, this)

        //设置RecyclerView
        openShopAdapter = OpenShopAdapter(this, itemList)
        // Type and current identity are handed to the adapter before it is attached to the list
        // view.
        openShopAdapter!!.setOpenShopType(openShopType)
        openShopAdapter!!.setCurrentShopIdentity(currentShopIdentity)
        // Spacing of 30 for the top, left and right of each row, passed to the item decoration.
        val map = HashMap<String, Int>()
        map["top_decoration"] = 30
        map["left_decoration"] = 30
        map["right_decoration"] = 30
        findViewById<RecyclerView>(R.id.shop_create_rv)!!.addItemDecoration(RecyclerViewSpacesItemDecoration(map))
        findViewById<RecyclerView>(R.id.shop_create_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.shop_create_rv).adapter = openShopAdapter

        addListener()
        // The last-shop request runs once per initView, while the list request runs on every
        // onResume.
        requestForShopInfo()
    }

    override fun onResume() {
        super.onResume()
        // Without this clear, the addAll in getData would append a second copy each time the
        // screen returns, so 3 entries would become 6.
        itemList.clear()
        openShopAdapter?.notifyDataSetChanged()
        requestForOpenShopInfo()
    }

    /**
     * 上次开店信息请求
     */
    private fun requestForShopInfo() {
        val map = HashMap<String, Any>()
        map["providerId"] = Constants.PROVIDER_ID
        map["customerId"] = customerId!!
        lastShopInfoImple!!.lastShopInfo(map)
    }

    /**
     * 开店信息请求
     */
    private fun requestForOpenShopInfo() {
        val map = HashMap<String, Any>()
        map["providerId"] = Constants.PROVIDER_ID
        map["customerId"] = customerId!!
        map["openShopType"] = openShopType
        openShopInfoImple!!.openShopInfo(map)
    }

    /**
     * 已缴费开店信息请求
     */
    private fun requestForOpenShopPayOrderDetails(openShopOrderNo: String) {
        openShopPayOrderDetailsImple!!.openShopPayOrderDetails(openShopOrderNo)
    }

    /**
     * 事件监听
     */
    override fun onClick(v: View) {
        try {
            when (v.id) {
                R.id.title_top_iv_back -> {
                    finish()
                }
                R.id.title_top_tv_right -> {
                    OpenActManager.get().goActivity(this, PaymentOrderActivity::class.java)
                }
                R.id.shop_create_btn_confirm -> {
                    submit()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun submit() {
        // With no identity chosen, the tap is ignored silently.
        if (TextUtils.isEmpty(shopIdentity)) {
            return
        }
        // After a payment, only the identity that was paid for may proceed.
        if (!TextUtils.isEmpty(shopIdentityPay) && shopIdentity != shopIdentityPay) {
            showToast("请选择已缴费商家身份")
            return
        }

        // State -1 opens the review-status screen, and state 1 only shows the already-opened
        // toast. Every other value continues to the info screen.
        if (state == -1) {
            OpenActManager.get().goActivity(this, ShopOpenStateActivity::class.java)
            return
        }
        if (state == 1) {
            showToast("您已开店成功，请登录")
            return
        }

        val intent = Intent(this, ShopOpenInfoActivity::class.java)
        intent.putExtra("shopIdentity", shopIdentity)
        intent.putExtra("gradeName", gradeName)
        intent.putExtra("openShopOrderNo", openShopOrderNo)
        intent.putExtra("openShopType", openShopType)
        startActivity(intent)
    }

    override fun showError(error: String) {

    }

    override fun getData(lastShopInfoModel: LastShopInfoModel) {
        // Any code other than "0" counts as failure, and the server message is shown.
        if ("0" != lastShopInfoModel.code) {
            showToast(lastShopInfoModel.message)
            return
        }
        try {
            state = lastShopInfoModel.data.state
            openShopIdentity = lastShopInfoModel.data.shopIdentity
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getData(openShopInfoModel: OpenShopInfoModel) {
        if ("0" != openShopInfoModel.code) {
            showToast(openShopInfoModel.message)
            return
        }
        try {
            openShopOrderNo = openShopInfoModel.data.openShopOrderNo
            isPay = openShopInfoModel.data.isPay
            // Only "Y" triggers the paid-details request. Its reply arrives separately and sets
            // shopIdentityPay.
            if (isPay == "Y") {
                requestForOpenShopPayOrderDetails(openShopOrderNo!!)
            }
            if (openShopInfoModel.data.openShopList.isNullOrEmpty()) {
                return
            }
            itemList.addAll(openShopInfoModel.data.openShopList)
            // ENTITY, VIRTUAL and PERSONAL get positions 0, 1 and 2, and other identities keep
            // their existing position. For example, [PERSONAL, ENTITY] sorts to [ENTITY,
            // PERSONAL].
            for (item in itemList) {
                if (item.shopIdentity == ShopIdentity.ENTITY.name) {
                    item.position = 0
                }
                if (item.shopIdentity == ShopIdentity.VIRTUAL.name) {
                    item.position = 1
                }
                if (item.shopIdentity == ShopIdentity.PERSONAL.name) {
                    item.position = 2
                }
            }
            if (itemList.size > 1) {
                itemList.sortBy { it.position }
            }
            // The first sorted item becomes the default only when nothing is selected. onResume
            // does not reset shopIdentity, so an earlier choice survives a reload.
            if (TextUtils.isEmpty(shopIdentity)) {
                shopIdentity = itemList[0].shopIdentity
                gradeName = itemList[0].gradeName
            }
            openShopAdapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
            // Any exception while reading or sorting the reply ends in one generic toast.
            showToast("数据异常")
        }
    }

    override fun onRequestStart() {
    }

    override fun onRequestFinish() {

    }

    override fun getData(openShopPayOrderDetailsModel: OpenShopPayOrderDetailsModel) {
        if ("0" != openShopPayOrderDetailsModel.code) {
            showToast(openShopPayOrderDetailsModel.message)
            return
        }
        shopIdentityPay = openShopPayOrderDetailsModel.data.shopIdentity
        // The adapter gets the paid identity so it can render it, and submit enforces the match.
        openShopAdapter!!.setShopIdentityPay(shopIdentityPay)
        openShopAdapter!!.notifyDataSetChanged()
    }

    override fun getResourceId(): Int {
        return R.layout.activity_set_up_shop3
    }
}
