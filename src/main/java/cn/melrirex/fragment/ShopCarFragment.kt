/*
 * Shows the customer's shopping cart grouped by shop and turns the checked items into per-shop
 * order requests for checkout. Loading runs in two stages: the business-list presenter returns the
 * shops, then one commodity request per shop fills the shared id lists, the running total and a
 * list of checked goods. Each shop with checked goods then sends a shipping-fee request, which
 * adds that shop's order entry. countShopReply waits for every shop's answer before it shows the
 * total and refreshes the adapter. Refresh, load-more, select-all and batch delete all end in a
 * reload that starts from cleared state.
 */
package cn.melrirex.fragment

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melrirex.R
import cn.melrirex.activity.goods.ConfirmOrderActivity
import cn.melrirex.adapter.ShopCarBusinessAdapter
import cn.melrirex.base.BaseFragment
import cn.melrirex.http.BaseCallBack
import cn.melrirex.http.OkHttpManager
import cn.melrirex.model.order.OrderCreateByShopRequest
import cn.melrirex.model.order.OrderCreateByShopRequest.OrderGoodsListBean
import cn.melrirex.model.order.OrderShippingFeeRequest
import cn.melrirex.model.shopcar.ShopCarDeleteBatchModel
import cn.melrirex.model.shopcar.ShopCarListBusinessModel
import cn.melrirex.model.shopcar.ShopCarListCommodityModel
import cn.melrirex.model.shopcar.ShopCarUpdateBatchModel
import cn.melrirex.presenter.shopCar.delBatch.ShopCarDelBatchImple
import cn.melrirex.presenter.shopCar.delBatch.ShopCarDelBatchListener
import cn.melrirex.presenter.shopCar.listByBusiness.ShopCarListBusinessImple
import cn.melrirex.presenter.shopCar.listByBusiness.ShopCarListBusinessListener
import cn.melrirex.presenter.shopCar.listByCommodity.ShopCarListCommodityImple
import cn.melrirex.presenter.shopCar.listByCommodity.ShopCarListCommodityListener
import cn.melrirex.presenter.shopCar.updateBatch.ShopCarUpdateBatchImple
import cn.melrirex.presenter.shopCar.updateBatch.ShopCarUpdateBatchListener
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants
import cn.melrirex.util.ToastUtils

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.io.IOException
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

import okhttp3.Call

import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Acts as click handler and as listener for four presenters, so each result arrives in one of the
 * getData overloads below.
 */
class ShopCarFragment : BaseFragment(), View.OnClickListener,
    ShopCarListBusinessListener, ShopCarListCommodityListener,
    ShopCarDelBatchListener, ShopCarUpdateBatchListener {
    private var customerId: String? = null
    private var shopCarListBusinessImple: ShopCarListBusinessImple? = null
    private var shopCarListCommodityImple: ShopCarListCommodityImple? = null
    private var shopCarBusinessAdapter: ShopCarBusinessAdapter? = null
    private var shopCarDelBatchImple: ShopCarDelBatchImple? = null
    /**
     * True while the bottom button deletes instead of settling; changeState flips it.
     */
    private var edit = false
    /**
     * Checked state that checkAll sends to the server for every loaded cart id.
     */
    private var isChecked = false
    /**
     * Sum of price times quantity over checked items; it is rebuilt from zero on every reload.
     */
    private var amount = 0.0
    private var dialog1: Dialog? = null
    /**
     * Shared with the adapter by reference, so clearing or adding here changes what the list shows
     * once the adapter is notified.
     */
    private var itemList: MutableList<MutableMap<String, Any>> = ArrayList()
    /**
     * One entry per shop whose checked goods got a successful fee reply; settleGoods hands this
     * list to the order screen.
     */
    private var orderShopList: MutableList<OrderCreateByShopRequest> = ArrayList()
    private var itemShopCarIdList: MutableList<Int> = ArrayList()
    private var itemCheckedList: MutableList<Int> = ArrayList()
    private var itemValidList: MutableList<Int> = ArrayList()
    private val pageNo = 1
    /**
     * Load-more multiplier: the page number stays 1 and the page size grows, so count 3 asks for
     * 60 items per shop.
     */
    private var count = 1
    private var pageSize = 20
    /**
     * shopTotal is the number of shops in the last business list; shopCount counts the replies
     * received so far.
     */
    private var shopTotal = 0
    private var shopCount = 0
    /**
     * Sum of quantities of checked items, shown on the settlement button.
     */
    private var checkedCount = 0
    private var shopCarUpdateBatchImple: ShopCarUpdateBatchImple? = null
    override fun showError(error: String) {}
    override fun getResourceId(): Int {
        return R.layout.fragment_shop_car
    }

    override fun initView(view: View) {
        customerId = spUtils.getString("customerId")
        requireView().findViewById<TextView>(R.id.stc_tv_del).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.stc_tv_total_check)
            .setOnClickListener(this)
        requireView().findViewById<CheckBox>(R.id.stc_check_total).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.stc_bt_settlement).setOnClickListener(this)
        // One dialog is reused for every delete prompt; deleteGoods replaces its content each
        // time.
        dialog1 = Dialog(activity, R.style.ActionSheetDialogStyle)
        shopCarListBusinessImple = ShopCarListBusinessImple(activity, this)
        shopCarListCommodityImple = ShopCarListCommodityImple(activity, this)
        shopCarDelBatchImple = ShopCarDelBatchImple(activity, this)
        shopCarUpdateBatchImple = ShopCarUpdateBatchImple(activity, this)
        shopCarBusinessAdapter = ShopCarBusinessAdapter(activity, itemList)
        // Stable ids and a zero change duration keep rows from cross-fading when
        // notifyDataSetChanged redraws the whole list.
        shopCarBusinessAdapter!!.setHasStableIds(true)
        requireView().findViewById<RecyclerView>(R.id.stc_rv_commodity).itemAnimator!!.changeDuration =
            0
        requireView().findViewById<RecyclerView>(R.id.stc_rv_commodity).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.stc_rv_commodity).adapter = shopCarBusinessAdapter
        addListener()
        initRefresh()
        // First load at view creation; later loads go through refreshData.
        requestForBusinessList()
    }

    private fun addListener() {
        // Lets the adapter trigger a full reload, for example after it changes a cart item.
        shopCarBusinessAdapter!!.setOnRefreshListener { refreshData() }
        shopCarBusinessAdapter!!.setOnGetDataListener { }
    }

    /**
     * Toggles edit mode and relabels the edit toggle and the bottom button; the count shown when
     * leaving edit mode is the one from the last load.
     */
    private fun changeState() {
        edit = !edit
        if (edit) {
            requireView().findViewById<TextView>(R.id.stc_tv_del).text = "完成"
            requireView().findViewById<Button>(R.id.stc_bt_settlement).text = "删除"
        } else {
            requireView().findViewById<TextView>(R.id.stc_tv_del).text = "编辑"
            requireView().findViewById<Button>(R.id.stc_bt_settlement).text =
                "去结算（$checkedCount）"
        }
    }

    private fun checkAll() {
        // The flag is read from the current selection: everything is unchecked only when every
        // valid item is already checked. The new state
        // goes to every loaded cart id; the cart reloads when the update succeeds.
        isChecked = itemCheckedList.size != itemValidList.size
        if (itemShopCarIdList.isNotEmpty()) {
            requestForUpdateBatch()
        }
    }

    /**
     * Asks for confirmation before a batch delete of every checked cart id; it does nothing but
     * toast when nothing is checked.
     */
    private fun deleteGoods() {
        if (itemCheckedList.isEmpty()) {
            showToast("请选择商品")
            return
        }
        val m1 = activity!!.windowManager
        val defaultDisplay = m1.defaultDisplay
        val width = defaultDisplay.width
        val height = activity!!.windowManager.defaultDisplay.height
        val window: Window?
        val dialogWindow: WindowManager.LayoutParams
        val inflater = LayoutInflater.from(activity)
        val layout = inflater.inflate(R.layout.dialog_shop_car_del, null)
        dialog1!!.setContentView(layout)
        window = dialog1!!.window
        window!!.setGravity(Gravity.CENTER)
        dialogWindow = window.attributes
        // The dialog spans the screen width less 100 pixels, so a 1080 px wide screen gives a 980
        // px dialog.
        dialogWindow.width = width - 100
        dialogWindow.height = LayoutParams.WRAP_CONTENT
        dialogWindow.x = 0
        dialogWindow.y = 0
        window.attributes = dialogWindow
        dialog1!!.show()

        val tvConfirm = layout.findViewById<View>(R.id.dialog_shop_car_btn_confirm) as Button
        val tvCancel = layout.findViewById<View>(R.id.dialog_shop_car_btn_cancel) as Button
        // Dismisses first, then deletes; success reaches getData(ShopCarDeleteBatchModel), which
        // reloads the cart.
        tvConfirm.setOnClickListener {
            dialog1!!.dismiss()
            requestForDelBatch()
        }
        tvCancel.setOnClickListener { dialog1!!.dismiss() }
    }

    /**
     * The bottom button's action depends on the mode: delete in edit mode, otherwise checkout.
     */
    private fun edit() {
        if (edit) {
            deleteGoods()
        } else {
            settleGoods()
        }
    }

    private fun initRefresh() {
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.stc_goods_refresh)
        // The header closes after a fixed one-second delay, not when the requests finish.
        refreshLayout.setOnRefreshListener(OnRefreshListener { _: RefreshLayout ->
            refreshData()
            requireView().findViewById<SmartRefreshLayout>(R.id.stc_goods_refresh)
                .finishRefresh(1000)
        })
        // Load-more does not fetch a next page; it reloads every shop with a larger page size.
        refreshLayout.setOnLoadMoreListener(OnLoadMoreListener { _: RefreshLayout ->
            count++
            request()
            requireView().findViewById<SmartRefreshLayout>(R.id.stc_goods_refresh)
                .finishLoadMore(1000)
        })
    }

    private fun refreshData() {
        count = 1
        request()
    }

    /**
     * Clears every accumulator before reloading because the commodity callbacks append to them and
     * skip ids they already hold; stale entries would otherwise survive the reload.
     */
    private fun request() {
        amount = 0.0
        pageSize = count * 20
        shopTotal = 0
        shopCount = 0
        checkedCount = 0
        itemList.clear()
        orderShopList.clear()
        itemCheckedList.clear()
        itemValidList.clear()
        itemShopCarIdList.clear()
        requestForBusinessList()
    }

    /**
     * 店铺列表
     */
    private fun requestForBusinessList() {
        shopCarListBusinessImple!!.shopCarListBusiness(customerId)
    }

    /**
     * 选择商品
     * 购物车商品分页列表
     * 展示商品
     */
    private fun requestForCommodityList(mapItem: MutableMap<String, Any>, shopId: String) {
        // The page settings travel as URL query parameters, while customer and shop go in the JSON
        // body.
        val paramMap = HashMap<String, Any>()
        paramMap["pageNo"] = pageNo
        paramMap["pageSize"] = pageSize
        val map = HashMap<String, Any>()
        map["customerId"] = customerId!!
        map["shopId"] = shopId
        OkHttpManager.postJson(
            OkHttpManager.getUrlParamsByMap(Constants.server_shop_car_commodity_list, paramMap),
            map,
            object : BaseCallBack<ShopCarListCommodityModel>() {
                override fun onFinish() {}
                override fun onSuccess(shopCarListCommodityModel: ShopCarListCommodityModel) {
                    // A reply arriving after the fragment is detached is dropped without touching
                    // the view.
                    if (!isAdded) {
                        return
                    }
                    // A non-zero code still counts as this shop's reply, so the total can appear
                    // once the other shops answer.
                    if ("0" != shopCarListCommodityModel.code) {
                        countShopReply()
                        return
                    }
                    val goodsList: MutableList<OrderGoodsListBean> = ArrayList()
                    val postCommodityList: MutableList<OrderShippingFeeRequest> = ArrayList()
                    for (data in shopCarListCommodityModel.data.carts.list) {
                        // Three id lists are kept: every loaded cart id for select-all, items
                        // whose state is "Y" as the valid set, and checked items for delete and
                        // checkout.
                        if (!itemShopCarIdList.contains(data.id)) {
                            itemShopCarIdList.add(data.id)
                        }
                        if (!itemValidList.contains(data.id) && data.state == "Y") {
                            itemValidList.add(data.id)
                        }
                        if (!itemCheckedList.contains(data.id) && data.isChecked == "Y") {
                            itemCheckedList.add(data.id)
                            // The merchant price applies only when the stored shop id passes
                            // CommUtil.isMer and the item has it enabled; otherwise the discount
                            // price counts. A discount of 12.5 with quantity 2 adds 25.0 to the
                            // total.
                            if (CommUtil.isMer(spUtils.getString("openShopId"))
                                && data.isOpenMerchantPrice == "Y"
                            ) {
                                amount += data.getMerchantPrice() * data.goodsNum //总金额
                            } else {
                                amount += data.goodsDiscount * data.goodsNum //总金额
                            }
                            val bean = OrderGoodsListBean()
                            bean.goodsAmount = data.goodsAmount
                            bean.goodsDiscount = data.goodsDiscount
                            bean.goodsImage = data.goodsImg
                            bean.goodsName = data.goodsName
                            bean.goodsNo = data.goodsNo
                            bean.goodsNum = data.goodsNum
                            bean.goodsTypeId = data.goodsTypeId
                            bean.goodsSpecId = data.getGoodsSpecId().toLong()
                            bean.isOpenMerchantPrice = data.isOpenMerchantPrice
                            bean.merchantPrice = data.getMerchantPrice()
                            bean.goodsSpecName = data.getGoodsSpecName()
                            bean.integral = data.getIntegral()
                            bean.pension = data.getPension().toLong()
                            goodsList.add(bean)
                            checkedCount += data.goodsNum
                            // Each checked item also goes into the fee request as goods number and
                            // quantity.
                            postCommodityList.add(OrderShippingFeeRequest(data.goodsNo, data.goodsNum))
                        }
                    }
                    mapItem["carts"] = shopCarListCommodityModel.data.carts.list
                    if (itemList.contains(mapItem)) {
                        return
                    }
                    itemList.add(mapItem)
                    // Replies can arrive in any order, so shops are re-sorted by their
                    // business-list position; replies for positions 2 then 0 end up ordered 0, 2.
                    if (itemList.size > 1) {
                        itemList.sortBy { t -> t["position"] as Int }
                    }
                    countShopReply()
                    if (isAdded) {
                        if (edit) {
                            requireView().findViewById<Button>(R.id.stc_bt_settlement).text =
                                "去删除（$checkedCount）"
                        } else {
                            requireView().findViewById<Button>(R.id.stc_bt_settlement).text =
                                "去结算（$checkedCount）"
                        }
                        // The select-all box shows checked only when the checked and valid lists
                        // are the same size.
                        requireView().findViewById<CheckBox>(R.id.stc_check_total).isChecked =
                            itemCheckedList.size == itemValidList.size
                    }
                    // Shops without checked goods get no fee request and so no order entry.
                    if (goodsList.isNotEmpty()) {
                        requestForFee(postCommodityList, goodsList, shopId)
                    }
                }

                override fun onStart() {}
                override fun onError(backCode: Int) {
                    countShopReply()
                }
                override fun onFailure(call: Call, e: IOException) {
                    countShopReply()
                }
            })
    }

    /**
     * 删除购物车商品
     */
    private fun requestForDelBatch() {
        shopCarDelBatchImple!!.shopCarDelBatch(customerId, itemCheckedList)
    }

    // Counts one shop's reply, whether it loaded or failed; once every shop has answered, the total
    // and the list are shown.
    private fun countShopReply() {
        if (!isAdded) {
            return
        }
        shopCount++
        if (shopTotal == shopCount) {
            requireView().findViewById<TextView>(R.id.stc_tv_total)
                .text = CommUtil.getCurrencyFormt(amount.toString()) + "元"
            shopCarBusinessAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Posts the goods of one shop and reads that shop's fee from the response's data object, keyed
     * by shop id.
     */
    private fun requestForFee(postCommodityList: List<Any>, goodsList: List<OrderGoodsListBean>, shopId: String) {
        OkHttpManager
            .postJson(
                Constants.server_shipping_fee,
                postCommodityList,
                object : BaseCallBack<String>() {
                    override fun onFinish() {}
                    override fun onSuccess(body: String) {
                        if (!isAdded) {
                            return
                        }
                        val param = OrderCreateByShopRequest()
                        param.shopId = shopId
                        param.orderGoodsList = goodsList
                        try {
                            val `object` = JSONTokener(body).nextValue() as JSONObject
                            val backCode = `object`.getString("code")
                            val backMsg = `object`.getString("message")
                            // A non-zero code shows the server message and leaves this shop out of
                            // the order list.
                            if ("0" != backCode) {
                                ToastUtils.showToast(context, backMsg)
                                return
                            }
                            val feeObject = `object`.getJSONObject("data")
                            if (feeObject != null) {
                                param.shippingFee = feeObject.getDouble(shopId)
                            }
                            orderShopList.add(param)
                        } catch (e: JSONException) {
                            orderShopList.add(param)
                        }
                    }

                    override fun onStart() {}
                    // Network errors are ignored, so that shop is simply missing from
                    // orderShopList.
                    override fun onError(backCode: Int) {}
                    override fun onFailure(call: Call, e: IOException) {}
                })
    }

    private fun requestForList() {
        val paramMap = HashMap<String, Any>()
        paramMap["pageNo"] = pageNo
        paramMap["pageSize"] = pageSize
        val map = HashMap<String, Any>()
        map["customerId"] = customerId!!
        map["isChecked"] = "Y"
        shopCarListCommodityImple!!.shopCarListCommodity(paramMap, map)
    }

    /**
     * Sends the same checked state for every loaded cart id in one call; success reloads through
     * getData(ShopCarUpdateBatchModel).
     */
    private fun requestForUpdateBatch() {
        val map = HashMap<String, Any?>()
        map["customerId"] = customerId!!
        map["idList"] = itemShopCarIdList
        map["isChecked"] = if (isChecked) "Y" else "N"
        shopCarUpdateBatchImple!!.shopCarUpdateBatch(map)
    }

    /**
     * 结算商品
     */
    private fun settleGoods() {
        // With no checked items, or before any fee reply, orderShopList is empty, and indexing it
        // below would throw.
        if (itemCheckedList.isEmpty() || orderShopList.isEmpty()) {
            showToast("请选择商品")
            return
        }
        // The first goods item of the first shop sets the reference flag; for a merchant user, any
        // item whose merchant-price flag differs stops checkout with a toast.
        val flag: String? = orderShopList[0].orderGoodsList[0].isOpenMerchantPrice
        for (orderCreateByShopRequest in orderShopList) {
            for (i in 0 until orderCreateByShopRequest.orderGoodsList.size) {
                if (CommUtil.isMer(spUtils.getString("openShopId"))
                    && flag != orderCreateByShopRequest.orderGoodsList[i].isOpenMerchantPrice
                ) {
                    showToast("店主专享价商品不能与普通商品一起购买")
                    return
                }
            }
        }
        //跳转到确认订单界面
        val intent = Intent(activity, ConfirmOrderActivity::class.java)
        intent.putExtra("money", amount)
        intent.putExtra("source", Constants.PAYSOURCE_PRODUCT)
        // The order list is passed as Serializable, so its entries and their goods lists must be
        // serializable for the intent extra.
        intent.putExtra("orderByShopList", orderShopList as Serializable)
        activity!!.startActivity(intent)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.stc_tv_del -> changeState()
            R.id.stc_tv_total_check, R.id.stc_check_total -> checkAll()
            R.id.stc_bt_settlement -> edit()
            else -> {
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time the fragment is shown again, the cart is reloaded and the status bar restyled.
        if (!hidden) {
            refreshData()
            setLightStatusBar()
        }
    }

    /**
     * The presenters call these around their requests to show and hide the loading view.
     */
    override fun onRequestStart() {
        loadingView.show()
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun onDestroyView() {
        dialog1?.dismiss()
        super.onDestroyView()
    }

    override fun getData(input: ShopCarListBusinessModel) {
        if ("0" != input.code) {
            return
        }
        if (!isAdded) {
            return
        }
        // An empty cart shows the empty view and the current total, and notifies the adapter so a
        // list cleared by request() also looks empty on screen.
        if (input.data.isEmpty()) {
            requireView().findViewById<TextView>(R.id.shop_car_tv_empty).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.stc_tv_total).text = CommUtil.getCurrencyFormt(amount.toString()) + "元"
            shopCarBusinessAdapter!!.notifyDataSetChanged()
            return
        } else {
            requireView().findViewById<TextView>(R.id.shop_car_tv_empty).visibility = View.GONE
        }
        // Fixes how many replies countShopReply waits for before the commodity requests go out.
        shopTotal = input.data.size
        for (i in input.data.indices) {
            val map: MutableMap<String, Any> = HashMap()
            map["logo"] = input.data[i].logo
            map["shopId"] = input.data[i].shopId
            map["shopName"] = if (input.data[i].shopName == null) "" else input.data[i].shopName
            map["customerId"] = customerId!!
            // The position is what the commodity callback sorts by to keep the server's shop
            // order.
            map["position"] = i
            requestForCommodityList(map, input.data[i].shopId)
        }
    }

    override fun getData(input: ShopCarListCommodityModel) {
        if ("0" != input.code) {
            return
        }
        if (!isAdded) {
            return
        }
        // Replaces the locally summed total with the server's total for the checked items.
        this.amount = input.data.totalAmount
        requireView().findViewById<TextView>(R.id.stc_tv_total).text = CommUtil.getCurrencyFormt(amount.toString()) + "元"
    }

    /**
     * Both batch calls reload on success and only toast the server message on failure.
     */
    override fun getData(input: ShopCarUpdateBatchModel) {
        if ("0" != input.code) {
            showToast(input.message)
            return
        }
        refreshData()
    }

    override fun getData(input: ShopCarDeleteBatchModel) {
        if ("0" != input.code) {
            showToast(input.message)
            return
        }
        refreshData()
    }

}
