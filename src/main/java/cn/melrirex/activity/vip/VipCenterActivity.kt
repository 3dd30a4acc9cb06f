/*
 * Runs a member center screen that shows the user's level, growth progress and a list of growth
 * tasks, and lets the user claim task rewards. initView wires the click handlers, reads the
 * customer id, builds the presenters and asks once for the level config, which fills the task tip
 * texts. onResume then reloads level info and task states, and each presenter hands its result
 * back through one of the getData overloads. Task status strings Y, N and D decide each button's
 * text, colour and clickability, and decide whether a click claims a reward or hands off to
 * CustomerTaskManager. A successful claim reloads both level info and task states.
 */
package cn.melrirex.activity.vip

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import cn.melrirex.R
import cn.melrirex.activity.MainActivity
import cn.melrirex.activity.share.ShareActivity
import cn.melrirex.activity.vip.platform.CustomerVipCardListActivity
import cn.melrirex.activity.vip.platform.CustomerVipInfoActivity
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.enumE.AwardType
import cn.melrirex.model.platformVip.CustomerVipListModel
import cn.melrirex.model.vip.CustomerLevelInfoModel
import cn.melrirex.model.vip.CustomerTaskStateModel
import cn.melrirex.model.vip.LevelConfigModel
import cn.melrirex.model.vip.ReceiveAwardModel
import cn.melrirex.presenter.platformVip.customer.list.CustomerVipListImple
import cn.melrirex.presenter.platformVip.customer.list.CustomerVipListListener
import cn.melrirex.presenter.vip.levelConfig.LevelConfigImple
import cn.melrirex.presenter.vip.levelConfig.LevelConfigListener
import cn.melrirex.presenter.vip.levelInfo.CustomerLevelInfoImple
import cn.melrirex.presenter.vip.levelInfo.CustomerLevelInfoListener
import cn.melrirex.presenter.vip.receiveAward.ReceiveAwardImple
import cn.melrirex.presenter.vip.receiveAward.ReceiveAwardListener
import cn.melrirex.presenter.vip.taskState.CustomerTaskStateImple
import cn.melrirex.presenter.vip.taskState.CustomerTaskStateListener
import cn.melrirex.util.Constants
import cn.melrirex.util.CustomerTaskManager
import cn.melrirex.util.OpenActManager
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.activity_vip_center.*

/**
 * 会员中心页面
 */
class VipCenterActivity : BaseActivity(), View.OnClickListener, CustomerVipListListener, CustomerLevelInfoListener, LevelConfigListener, CustomerTaskStateListener, ReceiveAwardListener {

    // Presenters are created in initView; the request methods dereference them with !!, so those
    // requests may only run after initView.
    private var customerVipInfoImple: CustomerVipListImple?=null
    private var customerTaskStateImple: CustomerTaskStateImple? = null
    private var levelConfigImple: LevelConfigImple? = null
    private var customerLevelInfoImple: CustomerLevelInfoImple? = null
    private var receiveAwardImple: ReceiveAwardImple?=null
    // One dialog is shared by every opening of the explanation dialog; its content view is
    // replaced each time.
    private var dialog1: Dialog? = null

    // Read from shared preferences in initView and sent with every request; requestForVipInfo uses
    // !!, so a missing id throws there.
    private var customerId: String? = null
    // The three growth values are filled by the level info response, drive the progress ratio and
    // are passed on to GrowthActivity; all stay 0 until that response arrives.
    private var currentGrowthValue: Int = 0//当前成长值
    private var maxGrowthValue: Int = 0//最大成长值
    private var minGrowthValue: Int = 0//最小成长值

    // Stays 1 until level info arrives and is passed to LevelActivity.
    private var currentLevel: Int = 1
    private var currentContinuousSignIn: Int = 0

    private var awardType = ""
    // Task status codes compared throughout: Y shows "已领取" and a grey, non-clickable button, D
    // shows "立即领取", and N makes a click go to CustomerTaskManager instead of the server.
    private var PUBLIC_Y = "Y"
    private var PUBLIC_N = "N"
    private var PUBLIC_D = "D"

    // Latest status per task, N until the task state response overwrites it; onClick passes these
    // into receiveAward.
    private var evaluate = "N"//评价
    private var login = "N"//登录
    private var perfectInfo = "N"//完善个人信息
    private var promotionOrder = "N"//推广订单
    private var realname = "N"//实名认证
    private var share = "N"//分享
    private var signin = "N"//签到
    private var register="N"//注册

    override fun getResourceId(): Int {
        return R.layout.activity_vip_center
    }

    override fun isTitleBarShown(): Boolean {
        return true
    }

    override fun showError(error: String) {
        showToast(error)
    }

    // Pairs with onRequestStart so the loading view is shown and dismissed around each presenter
    // request.
    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun onRequestStart() {
        loadingView.show()
    }

    override fun initView() {
        title_top_tv_name.text = "会员中心"
        title_top_tv_back.setOnClickListener(this)
        vip_center_tv_task.setOnClickListener(this)
        vip_center_iv_level.setOnClickListener(this)
        vip_center_tv_level.setOnClickListener(this)

        vip_center_btn_level.setOnClickListener(this)
        vip_center_rl_growth.setOnClickListener(this)
        vip_center_iv_platform.setOnClickListener(this)
        vip_center_btn_auth.setOnClickListener(this)

        vip_center_btn_login.setOnClickListener(this)
        vip_center_btn_sign_in.setOnClickListener(this)
        vip_center_btn_share.setOnClickListener(this)

        vip_center_btn_evaluate.setOnClickListener(this)
        vip_center_btn_share2.setOnClickListener(this)
        vip_center_btn_share_reg.setOnClickListener(this)

        vip_center_btn_shopping.setOnClickListener(this)

        // Must be set before any request, since every request below sends this id.
        customerId = spUtils.getString("customerId")

        dialog1 = Dialog(this, R.style.ActionSheetDialogStyle)
        levelConfigImple = LevelConfigImple(this, this)
        customerLevelInfoImple = CustomerLevelInfoImple(this, this)
        customerVipInfoImple = CustomerVipListImple(this, this)
        customerTaskStateImple = CustomerTaskStateImple(this, this)
        receiveAwardImple=ReceiveAwardImple(this,this)

        // Level config is requested only here, while level info and task states are reloaded in
        // onResume.
        requestForLevelConfig()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The level button, icon and name all open the level page.
            R.id.vip_center_btn_level, R.id.vip_center_iv_level, R.id.vip_center_tv_level -> {
                level()
            }
        // 成长值明细
            R.id.vip_center_rl_growth -> {
                growth()

            }
            // The platform VIP icon does not navigate directly; the target screen depends on the
            // VIP list response.
            R.id.vip_center_iv_platform->{
                requestForVipInfo()
            }
        // 玩享值说明
            R.id.vip_center_tv_task -> {
                showExplainDialog()
            }
            R.id.title_top_tv_back -> finish()
            R.id.vip_center_btn_shopping->{
                main()
            }
        // 实名认证 / 完善资料
            R.id.vip_center_btn_auth -> {
                auth()
            }
        // 登录 领取成长值
            R.id.vip_center_btn_login -> {
                // Each task button passes its award type name and the stored status; receiveAward
                // decides between claiming and starting the task.
                receiveAward(AwardType.LOGIN.name, login)
            }
        //去评价
            R.id.vip_center_btn_evaluate -> {
                receiveAward(AwardType.ASSESS.name, evaluate)
            }
        //推广订单
            R.id.vip_center_btn_share2 -> {
                receiveAward(AwardType.SHAREORDER.name, promotionOrder)
            }
        //分享
            R.id.vip_center_btn_share -> {
                receiveAward(AwardType.SHARE.name, share)
            }
        //分享注册页
            R.id.vip_center_btn_share_reg -> {
                receiveAward(AwardType.REGISTER.name, register)
            }

        // 签到
            R.id.vip_center_btn_sign_in -> {
                receiveAward(AwardType.SIGNIN.name, signin)
            }
        }
    }



    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up task or growth changes made on other screens.
        refreshData()
    }

    /**
     * 数据刷新
     */
    private fun refreshData() {
        requestForLevelInfo()//请求会员信息
        requestForTaskStatus()
    }

    override fun getData(levelConfigModel: LevelConfigModel) {
        // Only code "0" counts as success; otherwise the message is toasted and the tips keep
        // their layout text.
        if ("0" != levelConfigModel.code) {
            showToast(levelConfigModel.message)
            return
        }
        val levelConfigInfo = levelConfigModel.data
        // The tip texts embed the configured reward amounts, so they change with the server config
        // without layout edits.
        vip_center_tv_auth_tips.text = "完善个人资料及爱好+${levelConfigInfo.perfectInfo}，实名认证+" + levelConfigInfo.firstRealName
        vip_center_tv_sign_in_tips.text = "每日签到玩享值+${levelConfigInfo.continuousSignIn1}，连续签到更多奖励"
        vip_center_tv_share_tips.text = "每次分享+${levelConfigInfo.shareGrowthValue}，每日上限+${levelConfigInfo.shareMaxNum}"
        vip_center_tv_evaluate_tips.text = "每次有效评价+${levelConfigInfo.commentGrowthValue}，每日上限+${levelConfigInfo.commentSingleDayMax}"
        vip_center_tv_share2_tips.text="每次推广出单可获取+${levelConfigInfo.shareOrder}，上不封顶"
        vip_center_tv_share_reg_tips.text="每推荐1人注册玩享值+${levelConfigInfo.recommendPerson}，上不封顶"

    }

    /**
     * 获取任务状态
     */
    override fun getData(customerTaskStateModel: CustomerTaskStateModel) {
        if ("0" != customerTaskStateModel.code) {
            showToast(customerTaskStateModel.message)
            return
        }
        val customerTaskStateInfo = customerTaskStateModel.data
        perfectInfo = customerTaskStateInfo.perfectInfo//完善个人信息
        realname = customerTaskStateInfo.realname//实名认证
        login = customerTaskStateInfo.login// 登录
        signin = customerTaskStateInfo.signin// 签到
        share = customerTaskStateInfo.share// 分享
        evaluate = customerTaskStateInfo.assess// 评价
        promotionOrder = customerTaskStateInfo.promotionOrder//推广订单
        register = customerTaskStateInfo.register//分享注册页

        // The auth button serves two tasks: it reflects real-name status first, and once realname
        // is Y it is overwritten with the perfect-info status. Example: realname Y, perfectInfo D
        // gives "立即领取", yellow, clickable.
        vip_center_btn_auth.text = getState(realname, "去实名")
        vip_center_btn_auth.isClickable = isClick(realname)
        setBackground(vip_center_btn_auth, realname)
        if (realname == PUBLIC_Y) {
            vip_center_btn_auth.text = getState(perfectInfo, "去完善")
            setBackground(vip_center_btn_auth, perfectInfo)
            vip_center_btn_auth.isClickable = isClick(perfectInfo)
        }
        // Login and promotion-order buttons use "去完成" as their N text; other buttons have their
        // own action text.
        vip_center_btn_login.text = getState(login, "去完成")
        vip_center_btn_sign_in.text = getState(signin, "去签到")
        vip_center_btn_share.text = getState(share, "去分享")
        vip_center_btn_evaluate.text = getState(evaluate, "去评价")
        vip_center_btn_share2.text=getState(promotionOrder,"去完成")
        vip_center_btn_share_reg.text=getState(register,"去完成")

        setBackground(vip_center_btn_login, login)
        setBackground(vip_center_btn_sign_in, signin)
        setBackground(vip_center_btn_share, share)
        setBackground(vip_center_btn_evaluate, evaluate)

        setBackground(vip_center_btn_share2, promotionOrder)
        setBackground(vip_center_btn_share_reg, register)

        // A button becomes unclickable only when its status is Y; N and D stay clickable.
        vip_center_btn_login.isClickable = isClick(login)
        vip_center_btn_sign_in.isClickable = isClick(signin)
        vip_center_btn_share.isClickable = isClick(share)
        vip_center_btn_evaluate.isClickable = isClick(evaluate)
        vip_center_btn_share2.isClickable = isClick(promotionOrder)
        vip_center_btn_share_reg.isClickable = isClick(register)
    }

    /**
     * 领取奖励
     */
    override fun getData(receiveAwardModel: ReceiveAwardModel) {
        if ("0" != receiveAwardModel.code) {
            showToast(receiveAwardModel.message)
            return
        }
        // After a successful claim both level info and task states are reloaded, so the growth arc
        // and the claimed button update together.
        refreshData()
    }

    /**
     * 会员信息
     */
    override fun getData(customerLevelInfoModel: CustomerLevelInfoModel) {
        if ("0" != customerLevelInfoModel.code) {
            showToast(customerLevelInfoModel.message)
            return
        }
        val currentLevelInfo = customerLevelInfoModel.data.currentLevel
        val customerLevelInfo = customerLevelInfoModel.data.customerLevelInfo
        customerLevelInfoModel.data.nextLevel
        // If currentLevel is missing, the previous min and max values stay in place and still feed
        // the progress bar below.
        if (currentLevelInfo != null) {
            Glide.with(this).load(currentLevelInfo.levelIcon).into(vip_center_iv_level)
            vip_center_tv_level.text = currentLevelInfo.levelName
            minGrowthValue = currentLevelInfo.growthValueRangeMin
            maxGrowthValue = currentLevelInfo.growthValueRangeMax
            currentLevel = currentLevelInfo.level
        }
        if (customerLevelInfo != null) {
            currentGrowthValue = customerLevelInfo.currentGrowthValue
            currentContinuousSignIn = customerLevelInfo.currentContinuousSignIn
            // The consecutive sign-in count is also saved to preferences under
            // "currentContinuousSignIn".
            spUtils.putInt("currentContinuousSignIn", currentContinuousSignIn)
            // The label shows the count against a fixed 30.
            vip_center_tv_sign_in.text = "签到(${currentContinuousSignIn}/30)"
        }
        // Progress is (current − min) / (max − min). Example: min 100, max 300, current 250 gives
        // 150 / 200.0 = 0.75. When max equals min, including both still 0 before level info
        // arrives, 0 is used instead of dividing by zero.
        vip_center_radian.setmProgressValue(if (maxGrowthValue != minGrowthValue) (currentGrowthValue - minGrowthValue) / (maxGrowthValue - minGrowthValue).toFloat() else 0f)
        vip_center_radian.setmTextMax("晋升值\n${maxGrowthValue}")
        vip_center_radian.setmTextCurrent("玩享值\n${currentGrowthValue}")
        vip_center_radian.start()
    }

    /**
     * 显示说明dialog
     */
    private fun showExplainDialog() {
        // Inflated without a parent because it becomes the dialog's content view.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_rule_growth, null)

        val dialog_rule_tv_title = view.findViewById<TextView>(R.id.dialog_rule_tv_title)
        val dialog_rule_tv_content = view.findViewById<TextView>(R.id.dialog_rule_tv_content)
        val dialog_btn_confirm = view.findViewById<Button>(R.id.dialog_btn_confirm)
        dialog_rule_tv_title.text = "玩享值说明"
        // The explanation body comes from the string resource grouth_explain, not from the server.
        dialog_rule_tv_content.text = resources.getString(R.string.grouth_explain)
        dialog_btn_confirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Dismisses the shared dialog1, the same instance that shows this view.
                dialog1!!.dismiss()
            }

        })
        // Content and window attributes are reset on every call: full width, wrapped height,
        // centred, no offset.
        dialog1!!.setContentView(view)
        val dialogWindow = dialog1!!.window
        dialogWindow!!.setGravity(Gravity.CENTER)
        val lp = dialogWindow.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT// 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT// 高度
        lp.x = 0 // 新位置X坐标
        lp.y = 0 // 新位置Y坐标
        dialogWindow.attributes = lp
        dialog1!!.show()
    }

    /**
     * 实名认证判断 跳转
     */
    private fun auth() {
        // Until real-name status is Y the auth button claims REALNAME; afterwards it claims
        // PREFECTINTO with the perfect-info status.
        if (realname != PUBLIC_Y) {
            receiveAward(AwardType.REALNAME.name, realname)
        } else {
            receiveAward(AwardType.PREFECTINTO.name, perfectInfo)
        }
    }

    /**
     * 领取
     */
    private fun receiveAward(awardType: String, status: String) {
        // Status N means the task is not done, so the award type goes to
        // CustomerTaskManager.setEvent and no server request is sent; any other status sends a
        // claim request.
        if (status == PUBLIC_N) {
            CustomerTaskManager.setEvent(this, awardType)
            return
        }
        this.awardType=awardType
        requestForReceiveAward(awardType)
    }

    /**
     * 成长值明细
     */
    private fun growth() {
        // The current, min and max growth values are passed as int extras.
        val intent = Intent(this, GrowthActivity::class.java)
        intent.putExtra("currentGrowthValue", currentGrowthValue)
        intent.putExtra("minGrowthValue", minGrowthValue)
        intent.putExtra("maxGrowthValue", maxGrowthValue)
        startActivity(intent)
    }

    /**
     * 去分享
     */
    private fun share() {
        val intent = Intent(this, ShareActivity::class.java)
        intent.putExtra("type", "1")
        intent.putExtra("title", "注册页分享")
        startActivity(intent)
    }

    /**
     * 等级
     */
    private fun level() {
        // Passes the current level, which is 1 if level info has not arrived.
        val intent = Intent(this, LevelActivity::class.java)
        intent.putExtra("currentLevel", currentLevel)
        startActivity(intent)
    }

    /**
     * 返回主页
     */
    private fun main() {
        val mainIntent=Intent(this@VipCenterActivity, MainActivity::class.java)
        mainIntent.putExtra("tab",MainActivity().CLASSIFY_TAB)
        startActivity(mainIntent)
    }

    /**
     *签到
     */
    private fun signIn(){
        // Passes the consecutive sign-in count from the last level info response.
        val intent = Intent(this, SignInActivity::class.java)
        intent.putExtra("currentContinuousSignIn",currentContinuousSignIn)
        startActivity(intent)
    }

    /**
     * 是否可点击
     */
    private fun isClick(type: String): Boolean {
        // Only Y disables the button.
        return type != PUBLIC_Y
    }

    /**
     * 按状态设置按钮样式
     */
    private fun setBackground(textView: TextView, type: String) {
        // Y gets grey text and border; N, D and any other value get yellow.
        if (type == PUBLIC_Y) {
            textView.setTextColor(resources.getColor(R.color.text_gray_6))
            textView.setBackgroundResource(R.drawable.bg_border_rectangle_gray)
        } else {
            textView.setTextColor(resources.getColor(R.color.yellow_2))
            textView.setBackgroundResource(R.drawable.bg_border_rect_yellow1)
        }
    }

    /**
     * 设置文字
     */
    private fun getState(type: String, text: String): String {
        var text = text
        // Y overrides the text with "已领取" and D with "立即领取"; any other status keeps the caller's
        // action text.
        if (type == PUBLIC_Y) {
            text = "已领取"
        } else if (type == PUBLIC_D) {
            text = "立即领取"
        }
        return text
    }

    /**********************************************下面是数据请求************************************************** */

    /**
     * 请求任务状态
     */
    private fun requestForTaskStatus() {
        // Result arrives in getData(CustomerTaskStateModel).
        customerTaskStateImple!!.customerTaskState(customerId)
    }

    /**
     * 请求领取奖励
     */
    private fun requestForReceiveAward(type: String) {
        // Result arrives in getData(ReceiveAwardModel), which reloads the page data on success.
        receiveAwardImple!!.receiveAward(customerId,type)
    }

    /**
     * 请求会员配置信息
     */
    private fun requestForLevelConfig() {
        // Level config is keyed by Constants.PROVIDER_ID rather than the customer id.
        levelConfigImple!!.levelConfig( Constants.PROVIDER_ID)
    }

    /**
     * 请求会员信息
     */
    private fun requestForLevelInfo() {
        // Result arrives in getData(CustomerLevelInfoModel).
        customerLevelInfoImple!!.customerLevelInfo(customerId)
    }
    private fun requestForVipInfo() {
        // Queries the customer's VIP records with vipIdentity "PROVIDER" and relateId set to
        // Constants.PROVIDER_ID.
        val map= HashMap<String,Any>()
        map.put("vipIdentity","PROVIDER")
        map.put("customerId",customerId!!)
        map.put("relateId",Constants.PROVIDER_ID)
        customerVipInfoImple!!.customerVipList(map)
    }
    override fun getData(customerVipInfoModel: CustomerVipListModel) {
        if ("0" != customerVipInfoModel.code) {
            showToast(customerVipInfoModel.message)
            return
        }
        // Null data opens the VIP card list screen; otherwise the VIP info screen opens.
        if (customerVipInfoModel.data == null){
            OpenActManager.get().goActivity(this,CustomerVipCardListActivity::class.java)
        }else{
                OpenActManager.get().goActivity(this,CustomerVipInfoActivity::class.java)
        }
    }
}
