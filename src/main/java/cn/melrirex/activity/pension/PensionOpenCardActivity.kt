/*
 * Lists pension card types and lets the user open a new card or upgrade the current one. initView
 * picks open or upgrade mode from the stored pensionTypeId, creates five presenters that call back
 * into the overloaded getData methods, and requests the type list. Every onResume refetches member
 * info and caches identity fields in spUtils, and those fields decide whether a list click may go
 * on. A priced choice goes to the payment screen, while a free one is confirmed in a dialog and
 * sent as a buy request. A successful buy posts an event, then checks for an opening incentive and
 * claims it before the screen finishes.
 */
package cn.melrirex.activity.pension

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melrirex.R
import cn.melrirex.activity.account.Auth1Activity
import cn.melrirex.adapter.PensionCardAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.dialog.CustomDialog
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.IncentiveType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.incentive.GetIncentiveByProviderModel
import cn.melrirex.model.incentive.HasIncentiveByProviderModel
import cn.melrirex.model.info.PensionCardTypeListModel
import cn.melrirex.model.newApi.info.MemberInfoModel
import cn.melrirex.model.pension.PensionCardExperienceModel
import cn.melrirex.presenter.implpresenter.info.MemberInfoImple
import cn.melrirex.presenter.implpresenter.info.PensionCardTypeListImple
import cn.melrirex.presenter.implview.info.MemberInfoListener
import cn.melrirex.presenter.implview.info.PensionCardTypeListListener
import cn.melrirex.presenter.incentive.getIncentiveByProvider.GetIncentiveByProviderImple
import cn.melrirex.presenter.incentive.getIncentiveByProvider.GetIncentiveByProviderListener
import cn.melrirex.presenter.incentive.hasIncentiveByProvider.HasIncentiveByProviderImple
import cn.melrirex.presenter.incentive.hasIncentiveByProvider.HasIncentiveByProviderListener
import cn.melrirex.presenter.pension.experienceCard.PensionCardExperienceImple
import cn.melrirex.presenter.pension.experienceCard.PensionCardExperienceListener
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants
import cn.melrirex.util.OpenActManager

import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements the listener interfaces of all five presenters, so each presenter reports results
 * through one of the getData overloads or showError on this same instance.
 */
class PensionOpenCardActivity : BaseActivity(), View.OnClickListener,
    PensionCardTypeListListener, PensionCardExperienceListener,
    HasIncentiveByProviderListener, GetIncentiveByProviderListener,
    MemberInfoListener {

    /**
     * Created in initView and bound to this activity as both context and listener; the item click
     * and request paths assume initView has already run.
     */
    private lateinit var pensionCardTypeListImple: PensionCardTypeListImple
    private lateinit var pensionCardExperienceImple: PensionCardExperienceImple
    private lateinit var hasIncentiveByProviderImple: HasIncentiveByProviderImple
    private lateinit var getIncentiveByProviderImple: GetIncentiveByProviderImple
    private lateinit var memberInfoImple: MemberInfoImple
    /**
     * Rebuilt on each showDialog call, so the confirm and cancel handlers always act on the most
     * recently shown dialog.
     */
    private var dialog1: Dialog? = null
    /**
     * Shared by reference with pensionCardAdapter; every change must be followed by
     * notifyDataSetChanged, as getData does after filling it.
     */
    private var itemList: MutableList<Map<String, Any>> = ArrayList()
    private lateinit var pensionCardAdapter: PensionCardAdapter // 配套列表适配器
    /**
     * Holds the chosen type from the last getCard call; in upgrade mode it is overwritten with
     * typeIdNow, not the clicked item's id.
     */
    private var typeId = -1 //用户配套id
    /**
     * A value of -1 means the user has no card yet (open mode); any other value is the current
     * type and switches every path into upgrade mode.
     */
    private var typeIdNow = -1
    /**
     * Set once in initView to OPEN or UPGRADE, and forwarded both to the payment screen and to the
     * buy request.
     */
    private var buyCardTypeEnum: String? = null
    /**
     * Only filled in upgrade mode, from the entry matching typeIdNow; in open mode it stays 0.0
     * and is never read.
     */
    private var levelPrice = 0.0
    /**
     * Read once in initView and used for the incentive requests, while requestForBuyCard reads
     * customerId from spUtils again at call time.
     */
    private var customerId: String? = null

    //监听器
    private fun addListener() {
        // The adapter reports the tapped position, which indexes into itemList because the adapter
        // was built on the same list.
        pensionCardAdapter.setOnItemClickListener(object : PensionCardAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                //判断用户是否实名
                if (!canOpenCard()) {
                    // Users who fail the check are sent to authentication; the resume refetch
                    // updates the cached fields when they come back.
                    toAuth()
                    return
                }
                getCard(position)
            }

        })
    }

    /***验证是否可开卡***/
    private fun canOpenCard(): Boolean {
        // Uses only the cached values written by getData(MemberInfoModel), so before the first
        // member info response it reflects whatever spUtils already held.
        val isAuth = spUtils.getString("realState")
        if (!CommUtil.isAuth(isAuth)) {
            return false
        }
        if (TextUtils.isEmpty(spUtils.getString("realAddress"))) {
            return false
        }
        val sex = spUtils.getString("sex")
        // Only the exact codes W and M count; an empty or other sex value blocks opening just like
        // a missing address.
        if (sex == "W" || sex == "M") {
            return true
        }
        return false
    }

    /***选择购买的体验卡***/
    private fun getCard(position: Int) {
        val typeName = itemList[position]["typeName"] as String
        // In upgrade mode the request carries the current type and its levelPrice, not the clicked
        // item's values. Example: current type 5 with levelPrice 30.0 and a shown level-3 item; a
        // click sends typeId 5 and 30.0 to payment.
        typeId = if (isUpdate()) {
            typeIdNow
        } else {
            itemList[position]["typeId"] as Int
        }
        val price = itemList[position]["pensionCardPrice"] as Double
        val realPrice = if (isUpdate()) levelPrice else price
        openCard(typeId, realPrice, typeName)
    }

    // 判断是否是变更配套
    private fun isUpdate(): Boolean {
        // Depends on typeIdNow having been set in initView; before that it still holds -1, which
        // reads as open mode.
        return typeIdNow != -1
    }

    /**
     * 支付 payType = 1
     */
    private fun startPayment(typeId: Int, money: String) {
        val paymentIntent = Intent(this, PensionPaymentActivity::class.java)
        // payType 1 marks this purchase as a card purchase for the payment screen, which also
        // receives the mode, type and amount as a string.
        paymentIntent.putExtra("payType", 1)
        paymentIntent.putExtra("buyCardTypeEnum", buyCardTypeEnum)
        paymentIntent.putExtra("typeId", typeId)
        paymentIntent.putExtra("money", money)
        startActivity(paymentIntent)
    }

    /***确认开通体验卡***/
    private fun confirmBuyCard() {
        // Reached only from the dialog's confirm button, so dialog1 has been assigned by
        // showDialog before this runs.
        dialog1!!.dismiss()
        //免费开卡
        val realTypeId = if (isUpdate()) {
            typeIdNow
        } else {
            typeId
        }
        // Picks the type again from the mode, so an upgrade always submits typeIdNow even if
        // typeId changed since the dialog was shown.
        requestForBuyCard(realTypeId)
    }

    private fun openCard(typeId: Int, money: Double, typeName:String) {
        // A price of exactly 0.0 or below skips payment and takes the free confirmation path; any
        // positive amount, even 0.01, goes to payment.
        if (money > 0) {
            startPayment(typeId, money.toString())
        } else {
            showDialog(typeName)
        }
    }

    /***申请购买体验卡***/
    private fun requestForBuyCard(typeId: Int) {
        // Being a TreeMap, the request parameters are kept in key order; the pay method and source
        // are fixed values even though this path charges nothing.
        val requestMap = TreeMap<String, Any?>()
        requestMap["buyCardTypeEnum"] = buyCardTypeEnum!!
        requestMap["customerId"] = spUtils.getString("customerId")
        requestMap["payMethodEnum"] = "WECHAT"
        requestMap["paySourceEnum"] = "APP"
        requestMap["typeId"] = typeId
        requestMap["appId"] = Constants.APP_ID
        requestMap["platform"] = Constants.PLATFORM
        pensionCardExperienceImple.pensionCardExperience(requestMap)
    }

    /***申请领取开卡激励***/
    private fun requestForGetIncentiveByProvider(requestMap: Map<String, Any>) {
        getIncentiveByProviderImple.getIncentiveByProvider(requestMap)
    }

    //申请查询是否有开卡激励
    private fun requestForHasIncentiveByProvider(requestMap: Map<String, Any>) {
        hasIncentiveByProviderImple.hasIncentiveByProvider(requestMap)
    }

    /***获取用户信息***/
    private fun requestForMemberInfo() {
        memberInfoImple.memberInfo(spUtils.getString("customerId"))
    }

    /***申请配套列表***/
    private fun requestForTypeList() {
        pensionCardTypeListImple.pensionCardTypeList(Constants.PROVIDER_ID)
    }

    /***显示是否免费获取开卡的弹出窗口***/
    private fun showDialog(typeName: String) {
        val inflater = LayoutInflater.from(this)
        val v: View = inflater.inflate(R.layout.dialog_pension, null)
        // The custom style is applied at construction, and the window is then sized to wrap its
        // content and centered with no offset.
        dialog1 = Dialog(this, R.style.ActionDialogAnimationStyleCenter)
        dialog1!!.setContentView(v)
        //调整dialog背景大小
        val window: Window = dialog1!!.window!!
        window.setGravity(Gravity.CENTER)
        val lp: WindowManager.LayoutParams = window.attributes
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.x = 0
        lp.y = 0
        window.attributes = lp
        dialog1!!.show()
        val messageTv = v.findViewById<TextView>(R.id.message)
        val confirmBtn = v.findViewById<Button>(R.id.dialog_pension_confirm)
        val cancelBtn = v.findViewById<Button>(R.id.dialog_pension_cancel)
        messageTv.text = "开通${typeName}后升级将不再赠送A类保险，是否继续开通？"
        //确认购买配套
        confirmBtn.setOnClickListener(this)
        //取消确认
        cancelBtn.setOnClickListener(this)
    }

    /***跳转去实名认证***/
    private fun toAuth() {
        OpenActManager.get().goActivity(this, Auth1Activity::class.java)
    }

    /***获取用户信息成功***/
    override fun getData(memberInfoModel: MemberInfoModel) {
        if ("0" != memberInfoModel.code) {
            showToast(memberInfoModel.msg)
            return
        }
        // These three fields are exactly what canOpenCard checks, so this refresh decides whether
        // later item clicks continue or go to authentication.
        spUtils.putString("realState", memberInfoModel.data.realState)
        spUtils.putString("realAddress", memberInfoModel.data.realAddress)
        spUtils.putString("sex", memberInfoModel.data.sex)
    }

    override fun initView() {

        // 标题
        val title = findViewById<TextView>(R.id.title_top_tv_name)
        title.text = "玩豆豆开卡"
        EventBus.getDefault().register(this)
        // The stored type id sets the mode for the whole life of this screen; it is not read again
        // on resume.
        typeIdNow = spUtils.getInt("pensionTypeId");
        customerId = spUtils.getString("customerId");
        if (typeIdNow == -1) {
            buyCardTypeEnum = "OPEN" // 开卡
            findViewById<TextView>(R.id.pension_iv_kttyk).visibility = View.VISIBLE
        } else {
            buyCardTypeEnum = "UPGRADE" // 变更
            findViewById<TextView>(R.id.pension_iv_kttyk).visibility = View.GONE
        }

        pensionCardTypeListImple = PensionCardTypeListImple(this, this)
        pensionCardExperienceImple = PensionCardExperienceImple(this, this)
        hasIncentiveByProviderImple = HasIncentiveByProviderImple(this, this)
        getIncentiveByProviderImple = GetIncentiveByProviderImple(this, this)
        memberInfoImple = MemberInfoImple(this, this)

        //返回
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.pension_tv_ktbzk).setOnClickListener(this)
        findViewById<TextView>(R.id.pension_iv_kttyk).setOnClickListener(this)

        //适配器
        pensionCardAdapter = PensionCardAdapter(this, itemList)
        findViewById<RecyclerView>(R.id.pension_open_card_rv).apply {
            layoutManager = LinearLayoutManager(this@PensionOpenCardActivity)
            adapter = pensionCardAdapter
        }
        //点击事件
        addListener()
        //请求配套列表
        requestForTypeList()

    }

    override fun getResourceId(): Int {
        return R.layout.activity_pension_open_card
    }

    override fun onClick(v: View) {
        when (v.id) {
            //确认点击按扭
            R.id.dialog_pension_confirm -> { confirmBuyCard() }

            //取消点击按扭
            R.id.dialog_pension_cancel -> { dialog1!!.dismiss() }

            R.id.title_top_iv_back -> { finish() }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters on destroy to end this activity's subscription to the bus.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(messageEvent: MyEventBusEvent) {
        // Finishes only on the purchase-success message; any other message on this event type is
        // ignored.
        if (messageEvent.message == ActivityType.PENSION_CARD_BUY_SUSS.name) {
            finish()
        }
    }

    override fun onResume() {
        // Runs on the first start and on every return, such as coming back from authentication, so
        // the cached identity fields stay current.
        super.onResume()
        //请求用户信息
        requestForMemberInfo()
    }

    override fun onRequestStart() {
    }

    override fun onRequestFinish() {
    }

    override fun showError(error: String) {
        showToast(error)
    }

    override fun getData(pensionCardTypeListModel: PensionCardTypeListModel) {
        if("0" != pensionCardTypeListModel.code){
            showToast(pensionCardTypeListModel.message)
            return
        }
        // Stays -1 if typeIdNow is missing from the response, which makes the upgrade filter below
        // look for a level-0 type.
        var myLevel = -1
        // Open mode shows every type, highest level first; upgrade mode shows at most one entry,
        // the next level up.
        if(!isUpdate()){
            for (data in pensionCardTypeListModel.data) {
                val node = HashMap<String, Any>()
                node["typeId"] = data.typeId
                node["typeName"] = data.typeName
                node["level"] = data.level
                node["levelPrice"] = data.levelPrice
                node["pensionCardPrice"] = data.pensionCardPrice
                itemList.add(node)
            }
            // The cast assumes level was stored as an Int; sorting is skipped for zero or one
            // entry.
            if (itemList.size > 1) {
                itemList.sortByDescending {
                    it["level"] as Int
                }
            }

            pensionCardAdapter.notifyDataSetChanged()
            return
        }
        for (data in pensionCardTypeListModel.data) {
            if (typeIdNow == data.typeId) {
                levelPrice = data.levelPrice
                myLevel = data.level
                break
            }
        }
        // Adds only the first type whose level is exactly myLevel+1. Example: current level 2
        // shows only the first level-3 type; if no type has level 3 the list stays empty.
        for (data in pensionCardTypeListModel.data) {
            if (myLevel+1 != data.level) {
                continue
            }
            val node = HashMap<String, Any>()
            node["typeId"] = data.typeId
            node["typeName"] = data.typeName
            node["level"] = data.level
            node["levelPrice"] = data.levelPrice
            node["pensionCardPrice"] = data.pensionCardPrice
            itemList.add(node)
            break
        }
        if (itemList.size > 1) {
            itemList.sortByDescending {
                it["level"] as Int
            }
        }
        pensionCardAdapter.notifyDataSetChanged()
    }

    override fun getData(pensionCardExperienceModel: PensionCardExperienceModel) {
        // This code is checked before the general error code, so a missing ID card leads to
        // authentication and not to a toast.
        if("NOT-ID-CARD" == pensionCardExperienceModel.code){
            toAuth()
            return
        }
        if ("0" != pensionCardExperienceModel.code) {
            showToast(pensionCardExperienceModel.message)
            return
        }
        // A successful code with a false data flag ends silently: no toast, no event and no
        // incentive lookup.
        if (!pensionCardExperienceModel.data) {
            return
        }
        showToast("开通体验卡成功")
        // This activity unregisters before posting, so only other screens receive the event. It
        // finishes later through the incentive lookup below.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().post(MyEventBusEvent(ActivityType.PENSION_CARD_BUY_SUSS.name))
        // Incentive lookup keyed by customer, provider and the pension-card share type; its result
        // comes back through the HasIncentiveByProviderModel overload.
        val requestMap = HashMap<String, Any>()
        requestMap["customerId"] = customerId!!
        requestMap["providerId"] = Constants.PROVIDER_ID
        requestMap["shareTypeEnum"] = IncentiveType.PENSION_CARD.name
        requestForHasIncentiveByProvider(requestMap)
    }

    override fun getData(hasIncentiveByProviderModel: HasIncentiveByProviderModel) {
        // Any error here ends the screen, so the purchase still counts as done even when the
        // incentive lookup fails.
        if("0" != hasIncentiveByProviderModel.code){
            finish()
            return
        }
        // When an incentive exists, the same three keys are sent to claim it; otherwise the screen
        // just closes.
        if(hasIncentiveByProviderModel.data){
            val requestMap = HashMap<String, Any>()
            requestMap["customerId"] = customerId!!
            requestMap["providerId"] = Constants.PROVIDER_ID
            requestMap["shareTypeEnum"] = IncentiveType.PENSION_CARD.name
            requestForGetIncentiveByProvider(requestMap)
        }else{
            finish()
        }
    }

    override fun getData(getIncentiveByProviderModel: GetIncentiveByProviderModel) {
        // A failed claim also finishes the screen without telling the user.
        if("0" != getIncentiveByProviderModel.code){
            finish()
            return
        }
        // On a successful claim the screen stays open until the user confirms the dialog, which
        // then dismisses it and finishes the activity.
        CustomDialog.Builder(this).setTitle("提示")
            .setMessage("恭喜获得开卡奖励，请在【我的】查看！")
            .setPositiveButton("确认") { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            .create().show()
    }

}
