/*
 * Shows one product that can be bought alone or as a group purchase. Goods details, spec options,
 * a review summary and open group orders are requested through presenters, and their replies
 * arrive in the getData overloads. initView wires the views and sends the goods, review-count and
 * group-order requests. The goods reply fills prices and the banner, then asks for specs, so spec
 * handling can rely on goods-level prices. One Dialog instance is reused for the spec picker, the
 * group-order detail, the function menu and the share card, and each show method replaces its
 * content. Confirming in the picker either fetches a shipping fee and opens single-item order
 * confirmation, or opens group order confirmation, carrying a joined group's number when there is
 * one.
 */
package cn.melrirex.activity.group

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import cn.melrirex.R
import cn.melrirex.activity.FeedBackActivity
import cn.melrirex.activity.MainActivity
import cn.melrirex.activity.SystemMessageActivity
import cn.melrirex.activity.evaluate.EvaluateListActivity
import cn.melrirex.activity.goods.ConfirmOrderActivity
import cn.melrirex.adapter.DialogItemCDGroupAdapter
import cn.melrirex.adapter.IdeaViewPager
import cn.melrirex.adapter.MyViewPagerAdapter
import cn.melrirex.adapter.group.GroupOrderCustomerAdapter
import cn.melrirex.adapter.group.GroupOrderListAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.dialog.CustomDialog3
import cn.melrirex.http.LogTools
import cn.melrirex.model.evaluate.EvaluateCountModel
import cn.melrirex.model.goods.GoodsInfoModel
import cn.melrirex.model.goods.GoodsSpecByGoodsNoModel
import cn.melrirex.model.order.OrderCreateByShopRequest
import cn.melrirex.model.order.OrderCreateRequest
import cn.melrirex.model.order.OrderListGroupModel
import cn.melrirex.model.order.OrderShippingFeeModel
import cn.melrirex.model.order.OrderShippingFeeRequest
import cn.melrirex.presenter.evaluate.evaluateCount.EvaluateCountImple
import cn.melrirex.presenter.evaluate.evaluateCount.EvaluateCountListener
import cn.melrirex.presenter.goods.info.GoodsInfoImple
import cn.melrirex.presenter.goods.info.GoodsInfoListener
import cn.melrirex.presenter.goods.specByGoodsNo.GoodsSpecByGoodsNoImple
import cn.melrirex.presenter.goods.specByGoodsNo.GoodsSpecByGoodsNoListener
import cn.melrirex.presenter.order.orderListGroup.OrderListGroupImple
import cn.melrirex.presenter.order.orderListGroup.OrderListGroupListener
import cn.melrirex.presenter.order.orderShippingFee.OrderShippingFeeImple
import cn.melrirex.presenter.order.orderShippingFee.OrderShippingFeeListener
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants
import cn.melrirex.util.ConvertUtil
import cn.melrirex.util.CountDownUtil
import cn.melrirex.util.OpenActManager
import cn.melrirex.util.TelPhoneUtils
import cn.melrirex.view.IdeaScrollView
import cn.melrirex.view.NumControllerView
import cn.melrirex.view.RatingBar

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import org.json.JSONObject
import org.json.JSONTokener

class GroupGoodsActivity : BaseActivity(), View.OnClickListener, GoodsInfoListener, EvaluateCountListener, GoodsSpecByGoodsNoListener, OrderShippingFeeListener, OrderListGroupListener, PlatformActionListener {

    /**
     * The one dialog used by every popup here. Each show method replaces its content view and
     * window layout, so only one popup is visible at a time. Listeners set on it, such as the
     * countdown's dismiss listener, stay attached until they are replaced.
     */
    private var dialog1: Dialog? = null

    /**
     * Price label inside the spec picker. It is null until showDialog first runs, and the spec
     * reply updates it only once it exists.
     */
    private var tvMoney: TextView? = null
    /**
     * Handler and runnable that drive banner autoplay. Both stay null until a banner with at least
     * one image is built, which is why onPause and onResume check them.
     */
    private var mHandler: Handler? = null
    private var llPic: LinearLayout? = null
    /**
     * Review count from the review-count reply. While it is zero or below, tapping the evaluate
     * row does nothing.
     */
    private var assessCount: Int = 0

    //轮播
    private var dots: Array<ImageView?>? = null
    /**
     * Posts one message that advances the banner. It does not repost itself; the page-state
     * listener in setBanner does.
     */
    private var mRunnable: Runnable? = null
    private var currentIndex: Int = 0
    private var maxValue: Int? = null

    /**
     * Banner image URLs in display order: the main image, then img1 to img4, skipping empty ones.
     */
    private var mImageUrl: ArrayList<String> = ArrayList()
    /**
     * One map per banner page for MyViewPagerAdapter. Each holds its URL under mImageUrl, an empty
     * link and title, and a new ImageView under view.
     */
    private val data = ArrayList<Map<String, Any>>()


    private var vpAdapter: MyViewPagerAdapter? = null
    private var dialog_cd_ncv: NumControllerView? = null
    private var goodsSpecAmount: Double = 0.toDouble()


    //数据
    private var specList: MutableList<Map<String, Any>> = ArrayList()
    /**
     * Open group orders collected across pages. Refresh empties it and load-more appends to it.
     */
    private var groupOrderList: MutableList<OrderListGroupModel.Data.X> = ArrayList()
    /**
     * Members of the group order tapped in the list, followed by one blank placeholder member.
     */
    private var groupOrderCustomerList: MutableList<OrderListGroupModel.Data.X.GroupOrderCustomer> = ArrayList()

    private var goodsTypeId: Long = -1
    private var goodsNo: String? = null
    private var goodsDiscount: Double? = null
    private var goodsAmount: Double? = null
    private var pensionAmount: Double? = null
    private var goodsName: String? = null
    private var goodsImg: String? = null
    private var goodsStock = -1
    /**
     * -1 means the spec stock is not loaded. buy and group block only on a stock of exactly 0, so
     * the -1 left for goods without specs never blocks.
     */
    private var goodsSpecStock = -1
    private var shopId: String? = null

    /**
     * Stays -1 until a real spec list loads. buy and group use spec prices only when it differs
     * from -1 and use goods-level prices otherwise. The default entry built for goods without
     * specs leaves it at -1.
     */
    private var specId: Long = -1
    private var specName: String? = ""
    private var pension: Long? = null
    /**
     * Quantity. The counter listeners update it live, so requestForShippingFee sends the current
     * value, and buy and group reread it from the counter at confirm time.
     */
    private var goodsNum = 1
    private var goodsSpecDiscount: Double = 0.0
    private var shippingFee: Double? = null
    /**
     * Index of the selected spec. The spec reply uses it to index the returned list.
     */
    private var position: Int = 0
    /**
     * Index of the group order tapped in the list. The group dialog and its submit button read it.
     */
    private var groupPosition: Int = 0
    private var type: String? = null
    private var goodsGroupAmount: Double? = null
    private var groupOrderNo: String? = null
    /**
     * True after the single-buy button and false after the group button. It decides what the
     * picker's confirm does and which fallback price showAmount shows.
     */
    private var buy: Boolean = false
    private var goodsSpecGroupAmount: Double = 0.0


    //adapter
    private var dialogItemCDAdapter: DialogItemCDGroupAdapter? = null
    private var groupOrderListAdapter: GroupOrderListAdapter? = null

    //变量
    private var pageNo = 1
    private val pageSize = 10
    /**
     * Lowest quantity the counter allows.
     */
    private var minValue = 1
    private val lastValue = -1
    private val backShop = "0"


    //presenter
    private var goodsInfoImple: GoodsInfoImple? = null
    private var evaluateCountImple: EvaluateCountImple? = null
    private var orderShippingFeeImple: OrderShippingFeeImple? = null
    private var goodsSpecByGoodsNoImple: GoodsSpecByGoodsNoImple? = null
    private var orderListGroupImple: OrderListGroupImple? = null


    //运费
    private var orderShippingFee: Double? = null
    /**
     * Request body for the shipping-fee call. It is rebuilt with a single entry before each
     * request.
     */
    private var shippingFeeList: MutableList<OrderShippingFeeRequest> = ArrayList()


    /**
     * Hooks item clicks on both adapters, so both must exist before this runs, as initView
     * ensures. A spec tap records the index and clears specList, then asks for specs again; the
     * reply rebuilds the list and takes name, price and stock from that index. A group tap copies
     * that group's members, appends a placeholder built from empty strings and -1, and opens the
     * group dialog.
     */
    private fun addListener() {
        dialogItemCDAdapter!!.setOnItemClickListener(object : DialogItemCDGroupAdapter.OnItemClickListener {
            override fun onItemClick(view: View, index: Int) {
                position = index
                specList.clear()
                requestForGoodsSpec()
            }
        })

        groupOrderListAdapter!!.setOnItemClickListener(object : GroupOrderListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, index: Int) {
                groupPosition = index
                groupOrderCustomerList.clear()
                groupOrderCustomerList.addAll(groupOrderList[index].groupOrderCustomerList)
                val groupOrderCustomer = OrderListGroupModel.Data.X.GroupOrderCustomer("", "", "", "", -1, "", "", "", "")
                groupOrderCustomerList.add(groupOrderCustomer)
                showGroupOrderDialog(groupOrderList[index].expireDate)
            }
        })
    }


    /**
     * Builds a one-shop, one-item order request from the goods fields and opens
     * ConfirmOrderActivity. It runs after the shipping-fee reply, whether or not the fee was
     * parsed. A null goods field or a missing counter throws inside the try, and the catch reopens
     * the single-buy picker instead.
     */
    private fun buy() {
        try {
            if (goodsSpecStock == 0) {
                showToast("商品库存不足")
                return
            }

            // The counter exists only after showDialog has run at least once.
            goodsNum = dialog_cd_ncv!!.value


            //订单确认
            val orderByShopModel = ArrayList<OrderCreateByShopRequest>()

            val orderByshopRequest = OrderCreateByShopRequest()
            var orderGoodsListBean = OrderCreateByShopRequest.OrderGoodsListBean()

            // Each forced unwrap here needs the goods reply to have arrived; a missing value
            // throws into the catch below.
            orderGoodsListBean.setGoodsAmount(goodsAmount!!)
            orderGoodsListBean.setGoodsDiscount(goodsDiscount!!)
            orderGoodsListBean.setGoodsImage(goodsImg!!)
            orderGoodsListBean.setGoodsTypeId(goodsTypeId.toString())
            orderGoodsListBean.setGoodsName(goodsName!!)
            orderGoodsListBean.setGoodsNo(goodsNo!!)
            orderGoodsListBean.setGoodsNum(goodsNum)
            orderGoodsListBean.setGoodsSpecId(specId)
            orderGoodsListBean.setGoodsSpecDiscount(goodsSpecDiscount)
            orderGoodsListBean.setGoodsSpecName(specName!!)
            orderGoodsListBean.setPensionAmount(pensionAmount!!)
            orderGoodsListBean.setPension(pension!!)
            val orderGoodsList = ArrayList<OrderCreateByShopRequest.OrderGoodsListBean>()
            orderGoodsList.add(orderGoodsListBean)
            orderByshopRequest.setOrderGoodsList(orderGoodsList)
            // Prefers the fee parsed from the shipping-fee reply for this shop.
            // requestForShippingFee nulls it first, so an earlier fee is not reused, and the
            // goods-level fee covers a failed parse.
            orderByshopRequest.setShippingFee(orderShippingFee ?: shippingFee)
            orderByshopRequest.setShopId(shopId)
            orderByShopModel.add(orderByshopRequest)

            val i = Intent(this@GroupGoodsActivity, ConfirmOrderActivity::class.java)
            // The amount passed on is the discount price times the quantity, using the selected
            // spec's price once a spec list has loaded. For example, 12.5 × 3 = 37.5.
            var money = goodsDiscount!! * goodsNum
            if (specId != -1.toLong()) {
                money = goodsSpecDiscount * goodsNum
            }
            i.putExtra("money", money)
            i.putExtra("source", Constants.PAYSOURCE_PRODUCT)
            i.putExtra("shopId", shopId)
            i.putExtra("orderByShopList", orderByShopModel)
            startActivity(i)
        } catch (e: Exception) {
            showDialog(false)
        }

    }

    /**
     * Highlights one of the two title tabs after resetting both: 0 is goods and 1 is details. Any
     * other index leaves both tabs in the reset state.
     */
    private fun changeState(item: Int) {
        clearState()
        when (item) {
            0 -> {
                val titleGoods = findViewById<View>(R.id.group_goods_tv_title_goods) as TextView
                titleGoods.setTextColor(resources.getColor(R.color.text_black_2))
                val group_goods_title_goods = findViewById<View>(R.id.group_goods_title_goods) as View
                group_goods_title_goods.visibility = View.VISIBLE
            }
            1 -> {
                val titleDetail = findViewById<View>(R.id.group_goods_tv_title_details) as TextView
                titleDetail.setTextColor(resources.getColor(R.color.text_black_2))
                val group_goods_title_details = findViewById<View>(R.id.group_goods_title_details) as View
                group_goods_title_details.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Greys both tab labels and hides both underline views.
     */
    private fun clearState() {
        val titleGoods = findViewById<View>(R.id.group_goods_tv_title_goods) as TextView
        titleGoods.setTextColor(resources.getColor(R.color.text_gray_9))
        val titleDetail = findViewById<View>(R.id.group_goods_tv_title_details) as TextView
        titleDetail.setTextColor(resources.getColor(R.color.text_gray_9))
        val group_goods_title_goods = findViewById<View>(R.id.group_goods_title_goods) as View
        group_goods_title_goods.visibility = View.GONE
        val group_goods_title_details = findViewById<View>(R.id.group_goods_title_details) as View
        group_goods_title_details.visibility = View.GONE

    }

    /**
     * Renders the share card into a bitmap. llPic is assigned only by showShareGoodsDialog, whose
     * buttons lead to the only callers.
     */
    private fun getBitmapForShare(): Bitmap {
        return ConvertUtil.createBitmapByView(llPic)
    }

    /**
     * Packs goods number, quantity, spec and pension into an OrderCreateRequest and opens
     * ConfirmOrderGroupActivity with the price and display fields. The price is group price ×
     * quantity, e.g. 9.9 × 2 = 19.8, switching to the spec's group price once a real spec is
     * chosen. If the counter was never created, for example when joining from the group dialog
     * before opening the picker, the forced unwrap throws and the catch opens the group picker.
     */
    private fun group() {
        try {
            if (goodsSpecStock == 0) {
                showToast("商品库存不足")
                return
            }

            goodsNum = dialog_cd_ncv!!.value
            var request = OrderCreateRequest()
            request.setGoodsNo(goodsNo)
            request.setGoodsNum(goodsNum)
            request.setGoodsSpecId(specId)
            request.setPension(pension!!)
            var goodsPrice = goodsGroupAmount!! * goodsNum
            if (specId != -1.toLong()) {
                goodsPrice = goodsSpecGroupAmount * goodsNum
            }
            val i = Intent(this@GroupGoodsActivity, ConfirmOrderGroupActivity::class.java)
            i.putExtra("money", goodsPrice)
            i.putExtra("source", Constants.PLATFORM)
            i.putExtra("shopId", shopId)
            i.putExtra("shippingFee", shippingFee)
            i.putExtra("goodsName", goodsName)
            i.putExtra("goodsImg", goodsImg)
            i.putExtra("specName", specName)
            i.putExtra("groupOrderNo", groupOrderNo)
            i.putExtra("orderCreateRequest", request)
            startActivity(i)
        } catch (e: Exception) {
            showDialog(true)
        }
    }

    /**
     * Sets up banner autoplay. Three seconds after posting, the runnable sends an empty message,
     * and the handler moves the pager one page forward with animation. A smooth scroll passes
     * through the settling state, where setBanner's page listener posts the runnable again, which
     * keeps the cycle going.
     */
    private fun initAutoLoop() {
        //初始化循环对象，并设置3秒后执行mRunnable对象
        mHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                val viewPager = findViewById<View>(R.id.group_goods_vp) as IdeaViewPager
                viewPager.setCurrentItem(viewPager.currentItem + 1, true)
            }
        }
        //向Handler发送消息，告诉ViewPager切换到下一页
        mRunnable = Runnable {
            val msg = Message()
            mHandler!!.sendMessage(msg)
        }
        mHandler!!.postDelayed(mRunnable, 3000)

    }

    /**
     * Pull-to-refresh restarts group orders from page 1 with an emptied list; load-more asks for
     * the next page. Both close their indicator after one second, however long the reply takes.
     */
    private fun initRefresh() {
        val group_goods_refresh = findViewById<SmartRefreshLayout>(R.id.group_goods_refresh)
        group_goods_refresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNo = 1
                groupOrderList.clear()
                groupOrderListAdapter!!.notifyDataSetChanged()
                requestForOrder()
                val group_goods_refresh = findViewById<SmartRefreshLayout>(R.id.group_goods_refresh)
                group_goods_refresh.finishRefresh(1000)
            }
        })

        group_goods_refresh.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before the request. The reply handler decrements it on an error
                // code, so the same page is asked for next time.
                pageNo++
                requestForOrder()
                val group_goods_refresh = findViewById<SmartRefreshLayout>(R.id.group_goods_refresh)
                group_goods_refresh.finishLoadMore(1000)
            }
        })
    }

    private fun requestForEvaluateCount() {
        evaluateCountImple!!.evaluateCount(goodsNo)
    }

    /**
     * Sends the stored customerId along with the goods number. goodsNo must already be read from
     * the intent, or the forced unwrap throws.
     */
    private fun requestForGoodsInfo() {
        val paramsMap = HashMap<String, Any>()
        paramsMap.put("customerId", spUtils.getString("customerId"))
        paramsMap.put("goodsNo", goodsNo!!)
        goodsInfoImple!!.goodsInfo(paramsMap)
    }

    /**
     * The reply appends to specList, so callers that want a fresh list clear it first.
     */
    private fun requestForGoodsSpec() {
        goodsSpecByGoodsNoImple!!.goodsSpec(goodsNo)
    }

    /**
     * Asks for one page of group orders for this goods, filtered by state "0", using pageNo and a
     * page size of 10.
     */
    private fun requestForOrder() {
        var paging = HashMap<String, Any>()
        paging["pageNo"] = pageNo
        paging["pageSize"] = pageSize
        var filter = HashMap<String, Any>()
        filter["goodsNo"] = goodsNo!!
        filter["state"] = "0"
        orderListGroupImple!!.orderListGroup(paging, filter)
    }


    /**
     * Clears the stored fee, then sends one entry with the goods number and current quantity. The
     * reply handler calls buy() to continue.
     */
    private fun requestForShippingFee() {
        shippingFeeList.clear()
        orderShippingFee = null
        val orderRequest = OrderShippingFeeRequest(goodsNo!!, goodsNum)
        shippingFeeList.add(orderRequest)

        orderShippingFeeImple!!.orderShippingFee(shippingFeeList)
    }

    /**
     * Asks for read and write storage together. RxPermissions emits a single true only when every
     * requested permission is granted; then the share card is rendered and saved. Otherwise a
     * dialog points the user to the app's settings.
     */
    @SuppressLint("CheckResult")
    private fun requestStoragePermissions() {
        val rxPermissions = RxPermissions(this)
        rxPermissions.request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe { aBoolean ->
                    if (aBoolean!!) {
                        val mBitmap = ConvertUtil.createBitmapByView(llPic)
                        saveMyBitmap(mBitmap)
                    } else {
                        showPermissionsTipsDialog("在设置-应用-示例商城-权限中开启读写手机存储权限，以正常使用相关功能")
                    }
                }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into ConvertUtil.picPath under external storage,
     * creating the folder first. The file name joins goods_share with CommUtil's date and time
     * strings. If the stream cannot be opened the method returns with no toast. Flush and close
     * failures are only printed.
     */
    private fun saveMyBitmap(mBitmap: Bitmap) {
        val picPath = ConvertUtil.picPath
        val dirFile = File(Environment.getExternalStorageDirectory(), picPath)
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
        val f = File(dirFile, "goods_share" + CommUtil.getDate() + CommUtil.getTime() + ".jpg")
        try {
            f.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        var fOut: FileOutputStream? = null
        try {
            fOut = FileOutputStream(f)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return
        }
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
        Toast.makeText(this@GroupGoodsActivity, "图片已保存至：$picPath", Toast.LENGTH_LONG).show()
        try {
            fOut!!.flush()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        try {
            fOut!!.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * Builds banner pages from mImageUrl and returns at once if it is empty. The pager starts at
     * size × 1000. With 3 images it starts at 3000, and page 3001 maps to 3001 % 3 = 1, shown as
     * 2/3.
     */
    private fun setBanner() {
        if (mImageUrl.isEmpty()) {
            return
        }
        val size = mImageUrl!!.size
        for (i in 0 until size) {
            val imageItem = HashMap<String, Any>()
            imageItem.put("mImageUrl", mImageUrl!![i])
            imageItem.put("bannerUrl", "")
            imageItem.put("mImageTitle", "")
            val img = ImageView(this)
            imageItem["view"] = img
            data.add(imageItem)
        }

        val tvPage = findViewById<View>(R.id.group_goods_tv_page) as TextView
        tvPage.text = "1/" + mImageUrl!!.size
        vpAdapter = MyViewPagerAdapter(this, data)
        val group_goods_vp = findViewById<View>(R.id.group_goods_vp) as IdeaViewPager
        group_goods_vp.adapter = vpAdapter
        //设置  当前位置为数组长度的整数倍   点击后看起来像 向左
        group_goods_vp.currentItem = data.size * 1000
        dots = arrayOfNulls(data.size)

        initAutoLoop()

        group_goods_vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                val i = position % data.size
                val tvPage = findViewById<View>(R.id.group_goods_tv_page) as TextView
                tvPage.text = "${i + 1}/" + mImageUrl!!.size
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Dragging cancels the pending advance, and settling posts a new one 3 seconds out. A
            // manual swipe ends in settling, so autoplay resumes after it.
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager.SCROLL_STATE_DRAGGING -> //移除Handler等待消息,页面不会滚动了
                        mHandler!!.removeCallbacks(mRunnable)

                    ViewPager.SCROLL_STATE_IDLE -> {
                    }
                    ViewPager.SCROLL_STATE_SETTLING -> //再次发送Handler消息,3s后滚动页面
                        mHandler!!.postDelayed(mRunnable, 3000)
                }
            }
        })

    }

    /**
     * Used when the spec reply is empty. It adds one default entry priced from the goods-level
     * discount and group price, with the goods stock. specId stays -1, so buy and group keep using
     * goods-level prices. The first spec request comes from the goods reply, so those prices are
     * set by then.
     */
    private fun setDefaultData() {
        val specItem = HashMap<String, Any>()
        specItem.put("specName", "默认")
        specItem.put("position", position)
        specItem.put("specId", 0.toLong())
        specItem.put("specDiscount", goodsDiscount!!)
        specItem.put("specGroupAmount", goodsGroupAmount!!)
        specItem.put("specStock", goodsStock)
        specList.add(specItem)
    }

    /**
     * Keeps the scroll position and the tab highlight in step when a title tab is tapped.
     */
    private fun setItem(s: Int) {
        val ideaScrollView = findViewById<IdeaScrollView>(R.id.ideaScrollView)
        ideaScrollView.setPosition(s)
        changeState(s)
    }

    /**
     * Shares the rendered card to WeChat chat as an image. The result comes back through
     * onComplete, onError or onCancel.
     */
    private fun shareImageForWechat() {
        val sp = Platform.ShareParams()
        sp.imageData = getBitmapForShare()
        sp.shareType = Platform.SHARE_IMAGE
        val wechat = ShareSDK.getPlatform(Wechat.NAME)
        wechat.setPlatformActionListener(this)
        wechat.share(sp)
    }

    /**
     * Same as shareImageForWechat, but the target is WeChat Moments.
     */
    private fun shareImageForWechatMoments() {
        val sp = Platform.ShareParams()
        sp.imageData = getBitmapForShare()
        sp.shareType = Platform.SHARE_IMAGE
        val weChatMoments = ShareSDK.getPlatform(WechatMoments.NAME)
        weChatMoments.setPlatformActionListener(this)
        weChatMoments.share(sp)
    }

    /**
     * Opens MainActivity with the shopping-cart tab selected.
     */
    private fun shopCar() {
        val intent = Intent(this@GroupGoodsActivity, MainActivity::class.java)
        intent.putExtra("tab", MainActivity().SHOP_CAR_TAB)
        startActivity(intent)
    }

    /**
     * A spec price of 0.0, the field's initial value, means no spec price is known yet. In that
     * case it falls back to the goods-level price for the current mode: the single price after the
     * buy button, the group price otherwise.
     */
    private fun showAmount(goodsSpecDiscount: Double) {
        if (goodsSpecDiscount == 0.0) {
            if (buy) {
                showAmount2(goodsDiscount!!)
            } else {
                showAmount2(goodsGroupAmount!!)
            }
        } else {
            showAmount2(goodsSpecDiscount)
        }
    }

    /**
     * Shows the formatted amount in a fixed orange font through Html.fromHtml.
     */
    private fun showAmount2(amount: Double) {
        tvMoney!!.text = Html.fromHtml("<font color='#F28435'>¥" + CommUtil.getCurrencyFormt(amount.toString()) + "</font>")
    }

    /**
     * Opens the spec and quantity picker at the bottom, full width and half the screen height plus
     * 100 px tall (e.g. 1920 gives 1060). group chooses which spec price feeds the label. The
     * confirm action depends on the buy flag, which onClick sets before calling. The counter is
     * recreated on each opening with the current min and max.
     */
    private fun showDialog(group: Boolean) {
        val s = windowManager.defaultDisplay.width
        val h = windowManager.defaultDisplay.height
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_group_goods_details, null)
        dialog1!!.setContentView(inflate)
        val dialogWindow = dialog1!!.window
        dialogWindow!!.setGravity(Gravity.BOTTOM or Gravity.LEFT)
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = h / 2 + 100
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp
        dialog1!!.show()

        val layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        tvMoney = inflate.findViewById<View>(R.id.dialog_cd_tv_money) as TextView
        val tvName = inflate.findViewById<View>(R.id.dialog_cd_tv_name) as TextView
        val tvAmount = inflate.findViewById<View>(R.id.dialog_cd_tv_amount) as TextView
        val tvConfirm = inflate.findViewById<View>(R.id.dialog_gcd_tv_confirm) as TextView
        val ivPic = inflate.findViewById<View>(R.id.dialog_cd_iv_pic) as ImageView
        val ivCancel = inflate.findViewById<View>(R.id.dialog_cd_iv_cancel) as ImageView
        tvName.text = goodsName
        val ts = tvAmount.paint
        // Adds strike-through to the original price label and keeps its other paint flags.
        ts.flags = ts.flags or Paint.STRIKE_THRU_TEXT_FLAG
        tvAmount.text = "¥" + CommUtil.getCurrencyFormt(goodsAmount.toString())
        Glide.with(this@GroupGoodsActivity).load(goodsImg).into(ivPic)

        // Routed to onClick under dialog_gcd_tv_confirm.
        tvConfirm.setOnClickListener(this)
        if (group) {
            showAmount(goodsSpecGroupAmount)
        } else {
            showAmount(goodsSpecDiscount)
        }

        ivCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog1!!.dismiss()
            }
        })
        val recycleView = inflate.findViewById<View>(R.id.dialog_cd_rv_spec) as RecyclerView

        dialog_cd_ncv = inflate.findViewById<View>(R.id.dialog_cd_ncv) as NumControllerView
        dialog_cd_ncv!!.setMinValue(minValue)
        dialog_cd_ncv!!.setMaxValue(maxValue!!)
        // Both directions store the new quantity and refresh the label with the mode's unit price.
        dialog_cd_ncv!!.setValueChangeListener(object : NumControllerView.onNumChangedListener {
            override fun addValueListener(view: View?, newValue: Int) {
                goodsNum = newValue
                if (group) {
                    showAmount(goodsSpecGroupAmount)
                } else {
                    showAmount(goodsSpecDiscount)
                }
            }

            override fun subValueListener(view: View?, newValue: Int) {
                goodsNum = newValue
                if (group) {
                    showAmount(goodsSpecGroupAmount)
                } else {
                    showAmount(goodsSpecDiscount)
                }
            }
        })

        recycleView.layoutManager = layoutManager

        // The spec adapter is shared across openings, so it shows whatever specList holds at this
        // moment.
        recycleView.adapter = dialogItemCDAdapter
    }

    /**
     * Opens a top-anchored menu, half the screen height minus 300 px tall (e.g. 1920 gives 660).
     * Each entry dismisses the shared dialog before navigating or calling.
     */
    private fun showFunctionDialog() {
        val s = windowManager.defaultDisplay.width
        val h = windowManager.defaultDisplay.height
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_goods_function, null)
        dialog1!!.setContentView(inflate)
        val dialogWindow = dialog1!!.window
        dialogWindow!!.setGravity(Gravity.TOP)
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = h / 2 - 300
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp
        dialog1!!.show()

        val ivCancel = inflate.findViewById<View>(R.id.dialog_goods_function_iv_cancel) as ImageView
        ivCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog1!!.dismiss()
            }
        })
        val rlMessage = inflate.findViewById<View>(R.id.dialog_goods_function_rl_message) as RelativeLayout
        val rlHome = inflate.findViewById<View>(R.id.dialog_goods_function_rl_home) as RelativeLayout
        val rlMine = inflate.findViewById<View>(R.id.dialog_goods_function_rl_mine) as RelativeLayout
        val rlShopCar = inflate.findViewById<View>(R.id.dialog_goods_function_rl_shop_car) as RelativeLayout
        val rlService = inflate.findViewById<View>(R.id.dialog_goods_function_rl_service) as RelativeLayout
        val rlFeedback = inflate.findViewById<View>(R.id.dialog_goods_function_rl_feedback) as RelativeLayout

        rlMessage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog1!!.dismiss()
                OpenActManager.get().goActivity(this@GroupGoodsActivity, SystemMessageActivity::class.java)
            }
        })

        rlHome.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog1!!.dismiss()
                OpenActManager.get().goActivity(this@GroupGoodsActivity, MainActivity::class.java)
            }
        })

        rlMine.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog1!!.dismiss()
                val intent = Intent(this@GroupGoodsActivity, MainActivity::class.java)
                intent.putExtra("tab", MainActivity().MINE_TAB)
                startActivity(intent)
            }
        })

        rlShopCar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog1!!.dismiss()
                shopCar()
            }
        })

        rlService.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog1!!.dismiss()
                TelPhoneUtils.telPhone(this@GroupGoodsActivity)
            }
        })

        rlFeedback.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog1!!.dismiss()
                OpenActManager.get().goActivity(this@GroupGoodsActivity, FeedBackActivity::class.java)
            }
        })
    }

    /**
     * Shows the tapped group's host and remaining slots with a live countdown to expireDate. Slots
     * left are the group size minus its members, e.g. 5 − 2 = 3. The count uses the order's own
     * member list, not the copy with the placeholder.
     */
    private fun showGroupOrderDialog(expireDate: String) {
        val s = windowManager.defaultDisplay.width
        val h = windowManager.defaultDisplay.height
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_group_order, null)
        dialog1!!.setContentView(inflate)
        val dialogWindow = dialog1!!.window
        dialogWindow!!.setGravity(Gravity.BOTTOM or Gravity.LEFT)
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = h / 2 + 100
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp
        dialog1!!.show()

        // The host name comes from the first member, so the group must have at least one member.
        val nickname = groupOrderList[groupPosition].groupOrderCustomerList[0].nickname
        var currentCount = groupOrderList[groupPosition].customerNum - groupOrderList[groupPosition].groupOrderCustomerList.size
        val layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)

        val groupOrderCustomerAdapter = GroupOrderCustomerAdapter(this, groupOrderCustomerList)


        val tvName = inflate.findViewById<View>(R.id.dialog_group_order_tv_name) as TextView
        val tvDesc = inflate.findViewById<View>(R.id.dialog_group_order_tv_desc) as TextView
        val btnSubmit = inflate.findViewById<View>(R.id.dialog_group_order_btn_submit) as Button
        val ivCancel = inflate.findViewById<View>(R.id.dialog_group_order_iv_cancel) as ImageView
        val rvCustomers = inflate.findViewById<View>(R.id.dialog_group_order_rv) as RecyclerView
        // The countdown is local to this dialog. The dismiss listener below is the only thing that
        // stops it.
        val countDownUtil = CountDownUtil()
        countDownUtil.initEndTime(expireDate)
        countDownUtil.calcTime()
        countDownUtil.startRun()
        countDownUtil.setOnTimeListener(object : CountDownUtil.onTimeListener {
            // Only hour, minute and second go into the text.
            override fun onTime(day: String, hour: String, min: String, second: String) {
                tvDesc.text = Html.fromHtml("仅剩<font color='#FEAA61'>" + currentCount + "</font>个名额，" + hour + "：" + min + "：" + second + "后结束")
            }
        })
        // This listener stays on the shared dialog. Later dismissals of other popups also call
        // stopRun on this countdown until another group dialog replaces the listener.
        dialog1!!.setOnDismissListener { countDownUtil.stopRun() }

        tvName.text = nickname + "的拼单"

        btnSubmit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The group order number is set only when joining a listed group. The main group
                // button clears it.
                groupOrderNo = groupOrderList[groupPosition].groupOrderNo
                group()
            }
        })

        ivCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog1!!.dismiss()
            }
        })


        rvCustomers.layoutManager = layoutManager

        rvCustomers.adapter = groupOrderCustomerAdapter
    }

    /**
     * Two-button dialog. The positive button closes it before leaving for settings.
     */
    private fun showPermissionsTipsDialog(messageStr: String) {
        val builder = CustomDialog3.Builder(this@GroupGoodsActivity)
        builder.setTitle("权限申请")
        builder.setMessage(messageStr)
        builder.setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
        builder.setPositiveButton("去设置", DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
            CommUtil.gotoAppDetailIntent(this@GroupGoodsActivity)        //这是打开设置界面
        })
        builder.create().show()
    }

    /**
     * Fills a full-screen share card with the user's saved name, phone and avatar, plus the goods
     * name, image and single-buy price. It also sets llPic so the card can be rendered for sharing
     * or saving. All four card buttons go through onClick.
     */
    private fun showShareGoodsDialog() {
        val s = windowManager.defaultDisplay.width
        val h = windowManager.defaultDisplay.height
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_goods_share, null)
        dialog1!!.setContentView(inflate)
        val dialogWindow = dialog1!!.window
        dialogWindow!!.setGravity(Gravity.CENTER)
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp
        dialog1!!.show()

        val headName = spUtils.getString("username")
        val headPhone = spUtils.getString("phone")
        val headPhoto = spUtils.getString("avatar")

        llPic = inflate.findViewById<View>(R.id.dialog_goods_share_ll) as LinearLayout
        val ivHead = inflate.findViewById<View>(R.id.dialog_goods_share_iv_head) as ImageView
        val tvName = inflate.findViewById<View>(R.id.dialog_goods_share_tv_name) as TextView
        val tvPhone = inflate.findViewById<View>(R.id.dialog_goods_share_tv_phone) as TextView
        val ivPic = inflate.findViewById<View>(R.id.dialog_goods_share_iv_pic) as ImageView
        val ivCode = inflate.findViewById<View>(R.id.dialog_goods_share_iv_code) as ImageView
        val tvAmount = inflate.findViewById<View>(R.id.dialog_goods_share_tv_amount) as TextView
        val tvGoodsName = inflate.findViewById<View>(R.id.dialog_goods_share_tv_goods_name) as TextView
        val btnWechat = inflate.findViewById<View>(R.id.dialog_goods_share_tv_wechat) as TextView
        val btnWechatMoments = inflate.findViewById<View>(R.id.dialog_goods_share_tv_wechat_moments) as TextView
        val btnSave = inflate.findViewById<View>(R.id.dialog_goods_share_tv_save) as TextView
        tvAmount.text = CommUtil.getCurrencyFormt(goodsDiscount.toString()) + "元"
        val ivCancel = inflate.findViewById<View>(R.id.dialog_goods_share_iv_cancel) as ImageView

        Glide.with(this@GroupGoodsActivity).load(headPhoto).into(ivHead)
        tvName.text = headName
        tvPhone.text = CommUtil.addBarToMobile(headPhone)
        tvGoodsName.text = goodsName
        Glide.with(this@GroupGoodsActivity).load(goodsImg).into(ivPic)
        btnWechat.setOnClickListener(this)
        btnWechatMoments.setOnClickListener(this)
        btnSave.setOnClickListener(this)
        ivCancel.setOnClickListener(this)


        // Only the avatar is URL-encoded, with ':' and '/' left as they are; username and mobile
        // are appended as stored. The resulting URL is turned into a 70 × 70 bitmap.
        val url = Constants.base_url + "small-store/share-from-app-download?goodsNo=" + goodsNo +
                "&shopId=" + shopId + "&appId=" + Constants.APP_ID +
                "&avatar=" + Uri.encode(headPhoto, ":/") + "&username=" + headName + "&mobile=" + headPhone
        LogTools.i("shareUrl", url)
        ivCode.setImageBitmap(ConvertUtil.generateBitmap(url, 70, 70))
    }

    /**
     * Header background colour: white with alpha 255 × ratio, e.g. 0.5 gives 127. initView raises
     * ratios above 0.9 to fully opaque.
     */
    fun getAlphaColor(mAlph: Float): Int {
        return Color.argb((255 * mAlph).toInt(), 255, 255, 255)
    }

    /**
     * 获取icon -logo 颜色变化
     *
     * @param mAlph
     * @return
     */
    fun getLayerAlphaColor(mAlph: Float): Int {
        return Color.argb((255 * mAlph).toInt(), 9, 193, 244)
    }

    /**
     * 获取标题逐渐变黑
     * @param mAlph
     * @return
     */
    fun getRadioAlphaColor(mAlph: Float): Int {
        return Color.argb((255 * mAlph).toInt(), 51, 51, 51)
    }

    //选中的颜色
    fun getRadioCheckedAlphaColor(mAlph: Float): Int {
        return Color.argb((255 * mAlph).toInt(), 35, 210, 153)
    }

    /**
     * Handles the goods reply. Any code other than "0" shows the message and closes the screen. On
     * success it stores every goods-level field and fills the prices, name, shipping fee and
     * banner. It then loads the description images, asks for specs and shows the group size.
     */
    override fun getData(goodsInfoModel: GoodsInfoModel) {
        if ("0" != goodsInfoModel.code) {
            showToast(goodsInfoModel.message)
            finish()
            return
        }
        goodsTypeId = goodsInfoModel!!.data!!.goodsTypeId
        shopId = goodsInfoModel.data!!.shopId
        goodsName = goodsInfoModel.data!!.goodsName
        goodsStock = goodsInfoModel.data!!.goodsStock
        // The single-buy price adds disAmount to the discount price, e.g. 20.0 + 5.0 = 25.0. Spec
        // prices are built the same way.
        goodsDiscount = goodsInfoModel.data!!.goodsDiscount + goodsInfoModel.data!!.disAmount
        goodsGroupAmount = goodsInfoModel.data!!.goodsGroupAmount
        goodsImg = goodsInfoModel.data!!.goodsImg
        goodsAmount = goodsInfoModel.data!!.goodsAmount
        pensionAmount = goodsInfoModel.data!!.pensionAmount
        pension = goodsInfoModel.data!!.pension.toLong()
        // The counter's upper bound starts as the goods-level stock; the spec reply replaces it
        // with the chosen spec's stock. showDialog force-unwraps it, so the dialog needs a loaded
        // goods reply.
        maxValue = goodsInfoModel.data!!.goodsStock
        shippingFee = goodsInfoModel.data!!.shippingFee
        //设置价格
        val tvGroupAmount = findViewById<View>(R.id.group_goods_tv_discount) as TextView
        tvGroupAmount.text = "¥ " + CommUtil.getCurrencyFormt(goodsGroupAmount.toString())

        val tvBuy = findViewById<View>(R.id.group_goods_buy) as TextView
        tvBuy.text = "¥ " + CommUtil.getCurrencyFormt(goodsDiscount.toString()) + "\n单独购买"
        val tvGroup = findViewById<View>(R.id.group_goods_group) as TextView
        tvGroup.text = "¥ " + CommUtil.getCurrencyFormt(goodsGroupAmount.toString()) + "\n发起拼单"
        val tvGoodsName = findViewById<View>(R.id.group_goods_tv_name) as TextView
        tvGoodsName.text = goodsName

        //运费
        if (shippingFee != 0.0) {
            // Reached only when the fee is not exactly 0.0; otherwise the label keeps its layout
            // text.
            val tvShippingFee = findViewById<View>(R.id.group_goods_tv_shippingFee) as TextView
            tvShippingFee.text = "运费：" + shippingFee + "元"
        }

        // Builds mImageUrl in a fixed order, skipping blanks. If none remain, setBanner builds no
        // banner.
        if (!TextUtils.isEmpty(goodsInfoModel.data!!.goodsImg)) {
            mImageUrl?.add(goodsInfoModel.data!!.goodsImg)
        }
        if (!TextUtils.isEmpty(goodsInfoModel.data!!.img1)) {
            mImageUrl?.add(goodsInfoModel.data!!.img1)
        }
        if (!TextUtils.isEmpty(goodsInfoModel.data!!.img2)) {
            mImageUrl?.add(goodsInfoModel.data!!.img2)
        }
        if (!TextUtils.isEmpty(goodsInfoModel.data!!.img3)) {
            mImageUrl?.add(goodsInfoModel.data!!.img3)
        }
        if (!TextUtils.isEmpty(goodsInfoModel.data!!.img4)) {
            mImageUrl?.add(goodsInfoModel.data!!.img4)
        }

        setBanner()

        Glide.with(this@GroupGoodsActivity).load(goodsInfoModel.data!!.describeImg1).into(findViewById<View>(R.id.group_goods_iv_describe1) as ImageView)
        Glide.with(this@GroupGoodsActivity).load(goodsInfoModel.data!!.describeImg2).into(findViewById<View>(R.id.group_goods_iv_describe2) as ImageView)
        // The spec request goes out only after this point, so setDefaultData can rely on
        // goodsDiscount and goodsGroupAmount being set.
        Glide.with(this@GroupGoodsActivity).load(goodsInfoModel.data!!.describeImg3).into(findViewById<View>(R.id.group_goods_iv_describe3) as ImageView)

//规格
        requestForGoodsSpec()

        //成团人数
        val totalNum = goodsInfoModel.data!!.group.customerNum
        val tvTotalNum = findViewById<View>(R.id.group_goods_tv_total_num) as TextView
        tvTotalNum.text = "$totalNum" + "人团"
    }

    //计算一个View视图的测量高度
    fun getMeasureHeight(view: View?): Int {
        // UNSPECIFIED specs let the view take its natural size, so the height comes from its
        // content rather than the screen.
        val w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view!!.measure(w, h)
        return view.measuredHeight
    }

    /**
     * Order matters here. goodsNo is read before any request, and the presenters and both adapters
     * are created before addListener force-unwraps the adapters. The three requests go out last.
     */
    override fun initView() {
        var rect = Rect()
        getWindow().decorView.getWindowVisibleDisplayFrame(rect)
        // Scroll stops for the two sections: 0 for the top, and section one's height minus the
        // header's, e.g. 900 − 150 = 750 px.
        var arrayDistance = java.util.ArrayList<Int>()
        //获取视图测量高度，注意要算上内边距
        arrayDistance.add(0)
        //距离是: 第一部分高度 - HeadHeight
        arrayDistance.add(getMeasureHeight(findViewById<View>(R.id.one) as RelativeLayout) - getMeasureHeight(findViewById<View>(R.id.headerParent) as LinearLayout))

        val ideaScrollView = findViewById<IdeaScrollView>(R.id.ideaScrollView)
        //将两个关键距离数组传递给IdeaScrollView
        ideaScrollView.setArrayDistance(arrayDistance)

        //颜色变化的监听
        ideaScrollView.setOnScrollChangedColorListener(object : IdeaScrollView.OnScrollChangedColorListener {
            override fun onChanged(mRatio: Float) {
                //获取变化的color值
                var radio = mRatio
                // Ratios above 0.9 snap to 1, so the header turns fully opaque a little before the
                // end of the range.
                if (radio > 0.9f) {
                    radio = 1.0f
                }
                val alphaColor = getAlphaColor(radio)


                val head = findViewById<View>(R.id.header) as LinearLayout
                head.background = ColorDrawable(alphaColor)

                val headIcon = findViewById<View>(R.id.group_goods_iv_back) as ImageView
                headIcon.background = ColorDrawable(alphaColor)
            }

            override fun onChangedFirstColor(mRatio: Float) {

            }

            override fun onChangedSecondColor(mRatio: Float) {
            }
        })

        ideaScrollView.setOnSelectedIndicateChangedListener(object : IdeaScrollView.OnSelectedIndicateChangedListener {
            //当前显示的 位置对应的下标
            override fun onSelectedChanged(newSelectedIndex: Int) {
                changeState(newSelectedIndex)
            }
        })

        val intent = intent
        goodsNo = intent.getStringExtra("goodsNo")

        val ivBack = findViewById<View>(R.id.group_goods_iv_back) as ImageView
        ivBack.setOnClickListener(this)
        val rlEvaluate = findViewById<View>(R.id.group_goods_rl_evaluate) as RelativeLayout
        rlEvaluate.setOnClickListener(this)
        val dialogBuy = findViewById<View>(R.id.group_goods_buy) as TextView
        dialogBuy.setOnClickListener(this)
        val tvRule = findViewById<View>(R.id.group_goods_tv_rule) as TextView
        tvRule.setOnClickListener(this)
        val dialogGroup = findViewById<View>(R.id.group_goods_group) as TextView
        dialogGroup.setOnClickListener(this)
        val ivMore = findViewById<View>(R.id.group_goods_iv_more) as ImageView
        ivMore.setOnClickListener(this)
        val ivShare = findViewById<View>(R.id.group_goods_iv_share) as ImageView
        ivShare.setOnClickListener(this)
        val titleGoods = findViewById<View>(R.id.group_goods_title_ll_goods) as LinearLayout
        titleGoods.setOnClickListener(this)

        val titleDetails = findViewById<View>(R.id.group_goods_title_ll_details) as LinearLayout
        titleDetails.setOnClickListener(this)
        // Created before any popup method can run; every popup uses it.
        dialog1 = Dialog(this, R.style.ActionSheetDialogStyle)
        goodsInfoImple = GoodsInfoImple(this, this)
        evaluateCountImple = EvaluateCountImple(this, this)
        orderShippingFeeImple = OrderShippingFeeImple(this, this)
        goodsSpecByGoodsNoImple = GoodsSpecByGoodsNoImple(this, this)
        orderListGroupImple = OrderListGroupImple(this, this)
        dialogItemCDAdapter = DialogItemCDGroupAdapter(this, specList)

        groupOrderListAdapter = GroupOrderListAdapter(this, groupOrderList)
        val group_goods_rv = findViewById<View>(R.id.group_goods_rv) as RecyclerView
        var linearLayoutManager = LinearLayoutManager(this)

        group_goods_rv.layoutManager = linearLayoutManager


        group_goods_rv.adapter = groupOrderListAdapter

        addListener()
        initRefresh()
        requestForGoodsInfo()
        requestForEvaluateCount()
        requestForOrder()
    }


    override fun getResourceId(): Int {
        return R.layout.activity_group_goods
    }

    /**
     * Shows the toast on the UI thread, whichever thread the callback arrives on.
     */
    override fun onCancel(platform: Platform?, i: Int) {
        runOnUiThread { showToast("取消分享") }
    }

    /**
     * Handles both screen views and views inside the shared dialog. The two main buttons set buy
     * and open the picker. The picker's confirm then either fetches the shipping fee, whose reply
     * calls buy(), or goes straight to group().
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.group_goods_iv_back -> finish()
            R.id.group_goods_rl_evaluate -> {
                // Reviews not loaded yet, or none exist, so the list is not opened.
                if (assessCount <= 0) {
                    return
                }
                var intent = Intent(this, EvaluateListActivity::class.java)
                intent.putExtra("goodsNo", goodsNo)
                startActivity(intent)
            }
            R.id.group_goods_buy -> {
                buy = true
                showDialog(false)
            }
            R.id.group_goods_group -> {
                buy = false
                groupOrderNo = null
                showDialog(true)
            }
            R.id.group_goods_title_ll_goods -> setItem(0)
            R.id.group_goods_title_ll_details -> setItem(1)
            R.id.group_goods_iv_more -> showFunctionDialog()
            R.id.group_goods_iv_share -> showShareGoodsDialog()
            R.id.dialog_goods_share_tv_wechat_moments ->
                shareImageForWechatMoments()
            R.id.dialog_goods_share_tv_save -> requestStoragePermissions()
            R.id.dialog_goods_share_iv_cancel -> dialog1!!.dismiss()
            R.id.dialog_gcd_tv_confirm -> if (buy) {
                requestForShippingFee()
            } else {
                group()
            }
            R.id.dialog_goods_share_tv_wechat -> shareImageForWechat()
        }
    }

    /**
     * Prints the failure and shows a toast on the UI thread.
     */
    override fun onError(platform: Platform?, i: Int, throwable: Throwable) {
        throwable.printStackTrace()
        var errorMsg = throwable.toString()
        runOnUiThread(Runnable {
            showToast("分享失败")
        })
    }

    /**
     * Stops banner autoplay while the screen is hidden.
     */
    override fun onPause() {
        super.onPause()
        //清除事件
        if (null != mHandler && null != mRunnable)
        {
            mHandler!!.removeCallbacks(mRunnable)
        }
    }

    /**
     * Removing before posting keeps two advances from being queued if the runnable was still
     * pending.
     */
    override fun onResume() {
        super.onResume()
        if (null != mHandler && null != mRunnable)
        {
            mHandler!!.removeCallbacks(mRunnable)
            mHandler!!.postDelayed(mRunnable, 3000)
        }
    }

    override fun onDestroy() {
        // Dismissing the dialog runs its dismiss listener, which stops a group countdown.
        dialog1?.dismiss()
        super.onDestroy()
    }

    /**
     * Presenter hooks that hide and show the shared loading view.
     */
    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun onRequestStart() {
        loadingView.show()
    }

    override fun showError(error: String) {
        showToast(error)
    }

    /**
     * Handles the spec reply. An empty list yields one default entry. Otherwise every spec becomes
     * a map carrying the current selected index, and the selected spec's name, id, stock and
     * prices become the current selection. The counter's max follows the new stock, and the picker
     * label updates if it exists. The adapter redraws in both cases.
     */
    override fun getData(goodsSpecByGoodsNoModel: GoodsSpecByGoodsNoModel) {
        if ("0" != goodsSpecByGoodsNoModel.code) {
            showToast(goodsSpecByGoodsNoModel.message)
            return
        }

        if (goodsSpecByGoodsNoModel!!.data!!.isEmpty()) {
            setDefaultData()
        } else {
            val datas = goodsSpecByGoodsNoModel.data
            var size = goodsSpecByGoodsNoModel.data!!.size
            for (i in 0 until size) {
                val specItem = HashMap<String, Any>()
                specItem.put("position", position)
                specItem.put("specName", goodsSpecByGoodsNoModel.data!![i].goodsSpecName)
                specItem.put("specId", goodsSpecByGoodsNoModel.data!![i].goodsSpecId)
                specItem.put("specDiscount", datas!![i].goodsSpecDiscount + datas[i].disAmount)
                specItem.put("goodsSpecAmount", goodsSpecByGoodsNoModel.data!![i].goodsSpecAmount)
                specItem.put("specGroupAmount", goodsSpecByGoodsNoModel.data!![i].goodsGroupAmount)
                specItem.put("specStock", goodsSpecByGoodsNoModel.data!![i].goodsSpecStock)
                specList.add(specItem)
            }

            // position must lie within the returned list. After a tap it is the tapped index from
            // the previous list.
            specName = goodsSpecByGoodsNoModel.data!![position].goodsSpecName
            specId = goodsSpecByGoodsNoModel.data!![position].goodsSpecId
            goodsSpecStock = goodsSpecByGoodsNoModel.data!![position].goodsSpecStock
            maxValue = goodsSpecStock
            dialog_cd_ncv?.setMaxValue(goodsSpecStock)
            // Read from the map, so it already includes disAmount, just like the goods price.
            goodsSpecDiscount = specList[position]["specDiscount"] as Double
            goodsSpecGroupAmount = goodsSpecByGoodsNoModel.data!![position].goodsGroupAmount
            val groupAmount = goodsSpecGroupAmount
            if (null != tvMoney) {
                if (buy) {
                    showAmount(goodsSpecDiscount)
                } else {
                    showAmount(groupAmount)
                }
            }
        }
        dialogItemCDAdapter!!.notifyDataSetChanged()

    }

    /**
     * Serialises the reply data to JSON and reads the fee stored under this shop's id. On success,
     * and on any parsing error, it continues to buy(). After an error orderShippingFee stays null,
     * so buy() uses the goods-level fee.
     */
    override fun getData(orderShippingFeeModel: OrderShippingFeeModel) {
        if ("0" != orderShippingFeeModel.code) {
            showToast(orderShippingFeeModel.message)
            return
        }
        try {
            val gson = Gson()
            val dataString = gson.toJson(orderShippingFeeModel.data)
            if (null != dataString) {
                val `object` = JSONTokener(dataString).nextValue() as JSONObject
                orderShippingFee = `object`.getDouble(shopId)
                buy()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            buy()
        }
    }

    /**
     * Stores the review count for the evaluate click and shows the average as stars. Counts of 100
     * or more show as 99+: 42 shows 42, and 120 shows 99+.
     */
    override fun getData(evaluateCountModel: EvaluateCountModel) {
        if ("0" != evaluateCountModel.code) {
            showToast(evaluateCountModel.message)
            return
        }
        try {
            assessCount = evaluateCountModel.data!!.assessCount
            val goodsAssessAvg = evaluateCountModel.data!!.goodsAssessAvg
            val star = findViewById<View>(R.id.group_goods_rating_bar) as RatingBar
            star.setStar(goodsAssessAvg.toFloat())
            val evaluateCount = findViewById<View>(R.id.group_goods_tv_evaluate_count) as TextView
            evaluateCount.text = if (assessCount < 100) "商品评价（$assessCount）" else "商品评价（99+）"
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Handles a page of group orders. On an error code it rolls pageNo back. A total of 0 hides
     * the whole section and adds nothing. Otherwise it shows the total and appends the page, so a
     * refresh must clear the list first, as initRefresh does.
     */
    override fun getData(orderListGroupModel: OrderListGroupModel) {
        if ("0" != orderListGroupModel.code) {
            showToast(orderListGroupModel.message)
            if (pageNo > 1) pageNo--
            return
        }
        if (orderListGroupModel.data!!.total == 0) {
            val group_goods_rl_order = findViewById<View>(R.id.group_goods_rl_order) as RelativeLayout
            group_goods_rl_order.visibility = View.GONE
            return
        } else {
            val group_goods_rl_order = findViewById<View>(R.id.group_goods_rl_order) as RelativeLayout
            group_goods_rl_order.visibility = View.VISIBLE
            val tvCustomerNum = findViewById<View>(R.id.group_goods_tv_customer_num) as TextView
            tvCustomerNum.text = orderListGroupModel!!.data!!.total.toString() + "人在拼团，可直接参加"
        }
        groupOrderList!!.addAll(orderListGroupModel.data!!.list)
        groupOrderListAdapter!!.notifyDataSetChanged()
    }

    override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any>) {

    }


}
