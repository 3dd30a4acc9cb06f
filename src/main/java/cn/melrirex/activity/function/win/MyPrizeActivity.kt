/*
 * Shows the signed-in customer's prizes for one activity in a RecyclerView. It also offers a popup
 * that filters the prizes by state, a dialog with the contact details for prize collection, and a
 * bottom sheet that shares the activity page to WeChat. initView builds the views, adapter and two
 * presenters from the intent extras, then asks for the contact details. onResume, the adapter's
 * refresh callback, the prize-received EventBus message and a filter choice all run refreshData,
 * which empties itemList and requests the list again; the two getData overloads receive the
 * presenters' results. dialog1 is one Dialog shared by the contact and share views, so each
 * opening swaps its content.
 */
package cn.melrirex.activity.function.win

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import cn.melrirex.R
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.adapter.win.MyPrizeAdapter
import cn.melrirex.adapter.win.WinMyPrizeStateAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.DataType
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.function.win.MyPrizeModel
import cn.melrirex.model.function.win.MyPrizeVo
import cn.melrirex.model.function.win.WinMerInfoModel
import cn.melrirex.presenter.function.win.merinfo.WinMerInfoImple
import cn.melrirex.presenter.function.win.merinfo.WinMerInfoListener
import cn.melrirex.presenter.function.win.prize.list.MyPrizeImple
import cn.melrirex.presenter.function.win.prize.list.MyPrizeListener
import cn.melrirex.util.Constants

import kotlinx.android.synthetic.main.activity_my_prize.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 我的奖品
 */
class MyPrizeActivity : BaseActivity(), View.OnClickListener, MyPrizeListener, PlatformActionListener,
    WinMerInfoListener {
    override fun getResourceId() = R.layout.activity_my_prize
    /**
     * Read from the "activityId" extra, with -1 when it is absent; it is sent with every prize
     * request and used in the share URL and the detail screen's intent.
     */
    private var activityId: Int? = null
    private var activityName: String? = null
    private var rule: String? = null
    private var pictureUrl: String? = null

    private var myPrizeImple: MyPrizeImple? = null
    private var winMerInfoImple: WinMerInfoImple? = null
    private var myPrizeAdapter: MyPrizeAdapter? = null
    /**
     * Handed to MyPrizeAdapter by reference in initView, so it must be changed in place
     * (clear/addAll) and not reassigned, followed by notifyDataSetChanged.
     */
    private var itemList: MutableList<MyPrizeModel.Data> = mutableListOf()

    /**
     * Prize-state filter sent with each request; null (the default and the "全部" entry) means no
     * filter, otherwise it holds the code of the entry picked in the popup.
     */
    private var state: String? = null
    // 状态
    private var pop_state: PopupWindow? = null
    /**
     * The popup maps a clicked position back to an entry here, so the order of this list is the
     * order the user sees.
     */
    private val dataTypeList = ArrayList<DataType>()
    private var dataTypeListView: ListView? = null
    // 分享地址
    private var shareUrl: String? = null

    //商家信息
    private var contacts: String? = null
    private var phone: String? = null
    private var address: String? = null
    /**
     * Created once in initView and shared by showShareDialog and showMerInfoDialog; whichever runs
     * last sets its content view.
     */
    private var dialog1: Dialog? = null

    /**
     * Callback for the prize list; "0" is the only code treated as success.
     */
    override fun getData(myPrizeModel: MyPrizeModel) {
        if ("0" != myPrizeModel.code) {
            // On any other code itemList stays as refreshData emptied it, so the redraw shows no
            // rows and the empty-state view keeps its previous visibility.
            myPrizeAdapter!!.notifyDataSetChanged()
            return
        }
        if (myPrizeModel.data == null || myPrizeModel.data.isEmpty()) {
            my_prize_tv_empty.visibility = View.VISIBLE
            my_prize_rv.visibility = View.GONE
            myPrizeAdapter!!.notifyDataSetChanged()
            return
        }
        my_prize_tv_empty.visibility = View.GONE
        my_prize_rv.visibility = View.VISIBLE
        // Replaces rather than appends, so overlapping reloads do not duplicate rows.
        itemList.clear()
        itemList.addAll(myPrizeModel.data)
        myPrizeAdapter!!.notifyDataSetChanged()
    }

    /**
     * Callback for the contact lookup sent from initView; on success it opens the contact dialog
     * at once, without a tap.
     */
    override fun getData(winMerInfoModel: WinMerInfoModel) {
        // On failure contacts, phone and address keep their previous values, so a later tap on
        // my_prize_tv_mer_info shows blanks or old data.
        if("0" != winMerInfoModel.code) return
        contacts = winMerInfoModel.data.contacts
        phone = winMerInfoModel.data.phone
        address = winMerInfoModel.data.address
        showMerInfoDialog()
    }

    override fun initView() {
        // Paired with unregister in onDestroy; EventBus throws if the same instance registers
        // twice, so this belongs here and not in onResume.
        EventBus.getDefault().register(this)
        my_prize_iv_back.setOnClickListener(this)
        my_prize_iv_right.setOnClickListener(this)
        my_prize_tv_mer_info.setOnClickListener(this)
        my_prize_btn_share.setOnClickListener(this)

        activityId = intent.getIntExtra("activityId", -1)
        activityName = intent.getStringExtra("activityName")
        rule = intent.getStringExtra("rule")
        pictureUrl = intent.getStringExtra("pictureUrl")
        // Both service-mode values are only passed on to the adapter; serviceMode falls back to 1
        // when the extra is missing.
        var isserviceMode = intent.getStringExtra("isserviceMode")
        var serviceMode = intent.getIntExtra("serviceMode", 1)
        dialog1 = Dialog(this, R.style.ActionSheetDialogStyle)

        // The third argument is the state code sent with the request; "全部" carries null so picking
        // it clears the filter. The last two entries list code "5" before "4".
        dataTypeList.add(DataType(R.drawable.win_record_1, "全部", null))
        dataTypeList.add(DataType(R.drawable.win_record_2, "待领取", "0"))
        dataTypeList.add(DataType(R.drawable.win_record_3, "已领取", "1"))
        dataTypeList.add(DataType(R.drawable.win_record_4, "已发货", "2"))
        dataTypeList.add(DataType(R.drawable.win_record_5, "已收货", "3"))
        dataTypeList.add(DataType(R.drawable.win_record_6, "已核销", "5"))
        dataTypeList.add(DataType(R.drawable.win_record_7, "已失效", "4"))

        myPrizeImple = MyPrizeImple(this, this)
        winMerInfoImple = WinMerInfoImple(this, this)
        myPrizeAdapter = MyPrizeAdapter(this, itemList)
        myPrizeAdapter!!.setActivityName(activityName)
        myPrizeAdapter!!.setPictureUrl(pictureUrl)
        myPrizeAdapter!!.setRule(rule)
        myPrizeAdapter!!.setIsserviceMode(isserviceMode)
        myPrizeAdapter!!.setServiceMode(serviceMode)

        val spaces = hashMapOf<String, Int>()
        spaces["top_decoration"] = 30
        my_prize_rv.addItemDecoration(RecyclerViewSpacesItemDecoration(spaces))
        my_prize_rv.layoutManager = LinearLayoutManager(this)
        my_prize_rv.adapter = myPrizeAdapter
        // Built once from the stored customerId and activityId; e.g. activityId 12 gives a URL
        // ending in "&id=12", and a missing extra gives "&id=-1".
        shareUrl = Constants.base_url + "small-store/all-win-activity-info-platform?appId=" + Constants.APP_ID +
                "&customerId=" + spUtils.getString("customerId") + "&id=" + activityId
        addListener()
        //请求需要的信息
        requestForWinMerInfo()
    }

    /**
     * Connects adapter callbacks to the activity: the adapter's refresh request reloads the list,
     * and a row tap may open PrizeInfoActivity.
     */
    private fun addListener() {
        myPrizeAdapter!!.setOnRefreshListener(object : MyPrizeAdapter.OnRefreshListener {
            override fun onRefresh() {
                refreshData()
            }
        })
        myPrizeAdapter!!.setOnItemClickListener(object : MyPrizeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                val id = itemList[position].id
                val s = itemList[position].state
                // Only rows whose state is 1, 2 or 3 open the detail screen; a tap on any other
                // state does nothing.
                if (s== 1 || s== 2 || s== 3){
                    Intent(this@MyPrizeActivity, PrizeInfoActivity::class.java).apply {
                        putExtra("activityId", activityId)
                        putExtra("activityName", activityName)
                        putExtra("pictureUrl", pictureUrl)
                        putExtra("id", id)
                        putExtra("rule", rule)
                    }.let {
                        startActivity(it)
                    }
                }

            }
        })
    }

    /**
     * No threadMode is given, so EventBus runs this on the posting thread; only the
     * WIN_PRIZE_RECEIVE_SUSS message triggers a reload.
     */
    @Subscribe
    fun onEvent(messageEvent: MyEventBusEvent) {
        val msg = messageEvent.message
        if (msg == ActivityType.WIN_PRIZE_RECEIVE_SUSS.name){
            refreshData()
        }
    }

    // 刷新
    private fun refreshData(){
        // Rows are dropped before the reply arrives, but the adapter only learns of it when
        // getData or showError calls notifyDataSetChanged.
        itemList.clear()
        requestForMyPrize()
    }
    /**
     * Sends the current state filter, so a filter chosen in the popup takes effect on this call.
     */
    private fun requestForMyPrize() {
        var myPrizeVo = MyPrizeVo().apply {
            this.customerId = spUtils.getString("customerId")
            this.activityId = this@MyPrizeActivity.activityId
            this.state = this@MyPrizeActivity.state
        }

        myPrizeImple!!.myPrize(myPrizeVo)
    }

    //获取领取奖品负责人信息
    private fun requestForWinMerInfo() {
        // The lookup uses the fixed Constants.PROVIDER_ID and does not depend on the activity.
        winMerInfoImple!!.winMerInfo(Constants.PROVIDER_ID)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.my_prize_iv_back -> finish()
            R.id.my_prize_iv_right -> showStatePowWindow()
            R.id.my_prize_tv_mer_info -> showMerInfoDialog()
            R.id.my_prize_btn_share -> showShareDialog()
        }
    }

    /**
     * Runs after initView on first start and on every return to the screen, e.g. back from
     * PrizeInfoActivity, so the list is always reloaded from the server.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
    }

    /**
     * Each tap on my_prize_iv_right builds a new PopupWindow and adapter; pop_state only keeps the
     * latest.
     */
    private fun showStatePowWindow() {
        val parent = LayoutInflater.from(this)
        val vewView = parent.inflate(R.layout.popwindow_layout_win, null)
        dataTypeListView = vewView.findViewById(R.id.pop_listview) as ListView
        val wxStateMyPrizeAdapter = WinMyPrizeStateAdapter(this, dataTypeList)
        dataTypeListView!!.adapter = wxStateMyPrizeAdapter
        // Fixed size of 320 by 560 pixels; the last argument makes the popup focusable.
        pop_state = PopupWindow(vewView, 320, 560, true)
        pop_state!!.isTouchable = true
        pop_state!!.setTouchInterceptor(View.OnTouchListener { v, event ->
            //这里如果返回true的话，touch事件将被拦截
            //拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            false
        })
        pop_state!!.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_select_black))// 要为popWindow设置一个背景才有效
        //设置popupWindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
        pop_state!!.showAsDropDown(my_prize_iv_right, -30, 0)
        //设置popupWindow里的按钮的事件
        dataTypeListView!!.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                pop_state!!.dismiss()
                // Position 1, for example, gives code "0", and refreshData then reloads with that
                // filter.
                state = dataTypeList[position].code
                refreshData()
            }
    }

    //分享好友
    private fun shareImageForWechat() {
        // Shares a web-page card made of activityName, pictureUrl and shareUrl; the result comes
        // back through this activity's onComplete, onCancel or onError.
        val sp = Platform.ShareParams()
        val wechat = ShareSDK.getPlatform(Wechat.NAME)
        sp.shareType = Platform.SHARE_WEBPAGE
        sp.setTitle(activityName)
        sp.setImageUrl(pictureUrl)
        sp.setUrl(shareUrl)
        //监听分享事件
        wechat.platformActionListener = this@MyPrizeActivity
        wechat.share(sp)
    }

    //朋友圈
    private fun shareImageForWechatMoments() {
        // Same parameters as shareImageForWechat, sent to the WeChat Moments platform instead.
        val sp = Platform.ShareParams()
        val wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME)
        sp.shareType = Platform.SHARE_WEBPAGE
        sp.setTitle(activityName)
        sp.setImageUrl(pictureUrl)
        sp.setUrl(shareUrl)
        //监听分享事件
        wechatMoments.platformActionListener = this@MyPrizeActivity
        wechatMoments.share(sp)
    }

    //分享对话框
    private fun showShareDialog() {
        val dm = windowManager.defaultDisplay //为获取屏幕宽、高
        val width = dm.width
        val height = windowManager.defaultDisplay.height
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_share, null)
        val tv_wx = view.findViewById(R.id.dialog_share_wx) as TextView
        val tv_pyq = view.findViewById(R.id.dialog_share_pyq) as TextView
        tv_wx.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                shareImageForWechat()
            }
        })
        tv_pyq.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                shareImageForWechatMoments()
            }
        })
        // Replaces whatever dialog1 held before, including the contact view; tapping a share
        // option leaves the dialog open.
        dialog1!!.setContentView(view)
        val dialogWindow = dialog1!!.window
        dialogWindow!!.setGravity(Gravity.BOTTOM) //底部弹出
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.x = 0 // 新位置X坐标
        lp.y = 0 // 新位置Y坐标
        dialogWindow.attributes = lp
        dialog1!!.show()
    }

    //领取商家信息
    private fun showMerInfoDialog() {
        val dm = windowManager.defaultDisplay //为获取屏幕宽、高
        val width = dm.width
        // The text fields are filled from the values stored by getData, and null values show as
        // empty text.
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_win_mer_info, null)
        val iv_cancel = view.findViewById<ImageView>(R.id.win_mer_info_iv_cancel)
        val tv_name = view.findViewById<TextView>(R.id.win_mer_info_tv_name)
        val tv_phone = view.findViewById<TextView>(R.id.win_mer_info_tv_phone)
        val tv_address = view.findViewById<TextView>(R.id.win_mer_info_tv_address)
        tv_name.setText(
            if (contacts == null) "" else contacts)
        tv_phone.setText(
            if (phone == null) "" else phone)
        tv_address.setText(
            if (address == null) "" else address)
        iv_cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog1!!.dismiss()
            }
        })
        dialog1!!.setContentView(view)
        val dialogWindow = dialog1!!.window
        dialogWindow!!.setGravity(Gravity.CENTER) //居中显示
        val lp = dialogWindow.attributes
        // Screen width minus 200 pixels; e.g. a 1080-pixel-wide screen gives a dialog 880 pixels
        // wide.
        lp.width = width - 200
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.x = 0 // 新位置X坐标
        lp.y = 0 // 新位置Y坐标
        dialogWindow.attributes = lp
        dialog1!!.show()
    }

    /**
     * runOnUiThread puts the toast on the main thread, whichever thread calls the listener.
     */
    override fun onCancel(platform: Platform?, action: Int) {
        runOnUiThread { showToast("取消分享") }
    }

    override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>) {
        //分享成功
    }

    /**
     * Same pattern as onCancel with a failure message; the Throwable is not used.
     */
    override fun onError(platform: Platform?, action: Int, t: Throwable) {
        runOnUiThread(Runnable { showToast("分享失败") })
    }

    //取消eventbus订阅
    override fun onDestroy() {
        super.onDestroy()
        //取消eventbus订阅
        EventBus.getDefault().unregister(this)
    }

    override fun onRequestFinish() {}

    override fun onRequestStart() {}

    /**
     * An error only redraws; because refreshData already emptied itemList, the list shows no rows
     * and no message.
     */
    override fun showError(error: String?) {
        myPrizeAdapter!!.notifyDataSetChanged()
    }
}
