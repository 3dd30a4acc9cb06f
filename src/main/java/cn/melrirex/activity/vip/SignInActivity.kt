/*
 * Runs the daily sign-in screen: a seven-column grid of cycle days, a rules text and a submit
 * button, all driven by presenter callbacks. On startup it loads the level config and the task
 * state, and scans the growth records for a sign-in award dated today. The config callback then
 * fetches the customer's level info, whose continuous streak is cached in spUtils and passed to
 * the adapter. Pressing the button chains sign-in, then award receipt for AwardType.SIGNIN, then a
 * refresh, a disabled button showing the awarded value and a dialog. Each callback acts only when
 * the model's code is "0"; most of them otherwise show the message as a toast.
 */
package cn.melrirex.activity.vip

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import cn.melrirex.R
import cn.melrirex.adapter.SignInAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.enumE.AwardType
import cn.melrirex.model.vip.CustomerLevelInfoModel
import cn.melrirex.model.vip.CustomerTaskStateModel
import cn.melrirex.model.vip.GrowthRecordModel
import cn.melrirex.model.vip.LevelConfigModel
import cn.melrirex.model.vip.ReceiveAwardModel
import cn.melrirex.model.vip.SignInModel
import cn.melrirex.presenter.vip.growthRecord.GrowthRecordImple
import cn.melrirex.presenter.vip.growthRecord.GrowthRecordListener
import cn.melrirex.presenter.vip.levelConfig.LevelConfigImple
import cn.melrirex.presenter.vip.levelConfig.LevelConfigListener
import cn.melrirex.presenter.vip.levelInfo.CustomerLevelInfoImple
import cn.melrirex.presenter.vip.levelInfo.CustomerLevelInfoListener
import cn.melrirex.presenter.vip.receiveAward.ReceiveAwardImple
import cn.melrirex.presenter.vip.receiveAward.ReceiveAwardListener
import cn.melrirex.presenter.vip.signIn.SignInImple
import cn.melrirex.presenter.vip.signIn.SignInListener
import cn.melrirex.presenter.vip.taskState.CustomerTaskStateImple
import cn.melrirex.presenter.vip.taskState.CustomerTaskStateListener
import cn.melrirex.util.Constants
import cn.melrirex.util.DateUtil
import kotlinx.android.synthetic.main.activity_sign_in.*

class SignInActivity : BaseActivity(), View.OnClickListener, CustomerLevelInfoListener, LevelConfigListener, CustomerTaskStateListener, SignInListener, ReceiveAwardListener, GrowthRecordListener {

    private var customerId: String? = null

    // Streak shown by the adapter; it starts from the spUtils cache so the grid can draw before
    // the server answers, then level info overwrites it.
    private var currentContinuousSignIn: Int = 0

    private var signInAdapter: SignInAdapter? = null

    // Day numbers 1 to 7, filled once by addData; its size sets how many cells the grid shows.
    private val itemList = ArrayList<Int>()

    private var signInImple: SignInImple? = null

    private var receiveAwardImple: ReceiveAwardImple? = null

    private var customerLevelInfoImple: CustomerLevelInfoImple? = null

    private var customerTaskStateImple: CustomerTaskStateImple? = null

    private var growthRecordImple: GrowthRecordImple? = null

    // Created once in initView and reused by every showGrowthDialog call, which replaces its
    // content view each time.
    private var dialog1: Dialog? = null

    private var levelConfigImple: LevelConfigImple? = null

    override fun getResourceId() = R.layout.activity_sign_in

    // Level info is requested only from here, so the streak refresh waits for a successful config;
    // if the config fails, the grid keeps the cached streak.
    override fun getData(levelConfigModel: LevelConfigModel) {
        if ("0" != levelConfigModel.code) {
            showToast(levelConfigModel.message)
        } else {
            val data = levelConfigModel.data
            sing_in_tv_rule.text =
                "1、7天为一个签到周期,每日玩享值+" + data.continuousSignIn1 + " " +
                        "连续签到至第3天,额外奖励+" + data.continuousSignIn3 + "，连续签到至第7天,额外奖励+"+data.continuousSignIn7+"" +
                        ";\n2、签到中断或签到周期结束,再次签到周期第一天为准；\n" +
                        "3、签到玩享值的调整,以页面显示的为准"
            // The adapter is never null here because initView creates it before refreshData starts
            // any request.
            signInAdapter!!.continuousSignIn(data.continuousSignIn3, data.continuousSignIn7)
            requestForLevelInfo()
        }
    }

    override fun initView() {
        title_top_tv_name.text = "每日签到"
        title_top_tv_back.setOnClickListener(this)
        sign_in_btn_submit.setOnClickListener(this)

        // Read once and passed to every presenter request below.
        customerId = spUtils.getString("customerId")

        currentContinuousSignIn = spUtils.getInt("currentContinuousSignIn", 0)
        dialog1 = Dialog(this, R.style.ActionSheetDialogStyle)

        addData()
        signInAdapter = SignInAdapter(this, itemList)
        signInAdapter!!.setCurrentContinuousSignIn(currentContinuousSignIn)
        sign_in_rv.layoutManager = GridLayoutManager(this, 7)
        sign_in_rv.adapter = signInAdapter
        // The presenters must exist before refreshData and requestForGrowthRecord run, since both
        // dereference them with !!.
        growthRecordImple = GrowthRecordImple(this, this)
        levelConfigImple = LevelConfigImple(this, this)
        customerLevelInfoImple = CustomerLevelInfoImple(this, this)
        customerTaskStateImple = CustomerTaskStateImple(this, this)
        signInImple = SignInImple(this, this)
        receiveAwardImple = ReceiveAwardImple(this, this)
        refreshData()
        requestForGrowthRecord()
    }

    // Asks for page 1 with up to 100 entries, so the callback only scans those records for today's
    // sign-in.
    private fun requestForGrowthRecord() {
        val date = DateUtil.getDate()
        DateUtil.addBarAndColonToDateString("20200501000000")
        DateUtil.addBarAndColonToDateString(date + "235959")
        val params = HashMap<String, Any>()
        params["pageNo"] = 1
        params["pageSize"] = 100

        val dataParams = HashMap<String, Any>()
        val customerId = spUtils.getString("customerId")
        dataParams["customerId"] = customerId

        growthRecordImple!!.growthRecord(params, dataParams)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.sign_in_btn_submit -> submit()
            R.id.title_top_tv_back -> finish()
        }
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun onRequestStart() {
        loadingView.show()
    }

    override fun showError(error: String) {
        showToast(error)
    }

    // Acts only when customerLevelInfo is present; it saves the streak so the next opening of the
    // screen starts from it.
    override fun getData(customerLevelInfoModel: CustomerLevelInfoModel) {
        if ("0" != customerLevelInfoModel.code) {
            showToast(customerLevelInfoModel.message)
        } else {
            val data = customerLevelInfoModel.data
            data.customerLevelInfo?.let {
                currentContinuousSignIn = it.currentContinuousSignIn
                spUtils.putInt("currentContinuousSignIn", currentContinuousSignIn)
                signInAdapter!!.setCurrentContinuousSignIn(currentContinuousSignIn)
                signInAdapter!!.notifyDataSetChanged()
            }
        }
    }

    // Only "N" makes the button clickable. Any other value leaves the button as the layout or the
    // growth-record callback set it.
    override fun getData(customerTaskStateModel: CustomerTaskStateModel) {
        if ("0" != customerTaskStateModel.code) {
            showToast(customerTaskStateModel.message)
        } else {
            val data = customerTaskStateModel.data
            if ("N" == data.signin) {
                sign_in_btn_submit.text = "点击签到"
                sign_in_btn_submit.isClickable = true
            }
        }
    }

    // data is the awarded value. refreshData reloads the config, which in turn fetches level info
    // again, so the grid picks up the new streak.
    override fun getData(receiveAwardModel: ReceiveAwardModel) {

        if ("0" != receiveAwardModel.code) {
            showToast(receiveAwardModel.message)
        } else {
            refreshData()
            val data = receiveAwardModel.data
            sign_in_btn_submit.text = "今日领取玩享值$data"
            sign_in_btn_submit.isClickable = false
            showGrowthDialog(data)
        }
    }

    // The award is requested only after sign-in succeeds; a failed sign-in ends the chain with a
    // toast.
    override fun getData(signInModel: SignInModel) {
        if ("0" != signInModel.code) {
            showToast(signInModel.message)
        } else {
            requestForReceiveAward()
        }
    }

    // A failed request or a total of 0 leaves the button unchanged and shows nothing.
    override fun getData(growthRecordModel: GrowthRecordModel) {

        if ("0" != growthRecordModel.code) {
        } else {
            if (growthRecordModel.data.total == 0) {
            } else {
                for (x in growthRecordModel.data.list) {
                    // Keeps the part before the first space and drops the dashes. For example,
                    // "YYYY-MM-DD hh:mm:ss" becomes "YYYYMMDD", so the match needs
                    // DateUtil.getDate() to return the day in that same form.
                    val date = x.createDate.split(" ")[0].replace("-", "")
                    val nowDate = DateUtil.getDate()
                    if (x.recordType == AwardType.SIGNIN.name && date == nowDate) {
                        sign_in_btn_submit.text = "今日领取玩享值" + x.growthValue
                        sign_in_btn_submit.isClickable = false
                        // The first matching record decides the value shown on the button.
                        break
                    }
                }
            }
        }
    }

    private fun addData() {
        for (i in 1..7) {
            itemList.add(i)
        }
    }

    private fun refreshData() {
        requestForLevelConfig()
        requestForTaskStatus()
    }

    private fun requestForLevelConfig() {
        levelConfigImple!!.levelConfig(Constants.PROVIDER_ID)
    }

    private fun requestForLevelInfo() {
        customerLevelInfoImple!!.customerLevelInfo(customerId)
    }

    private fun requestForTaskStatus() {
        customerTaskStateImple!!.customerTaskState(customerId)
    }

    private fun requestForSignIn() {
        signInImple!!.signIn(customerId)
    }

    private fun requestForReceiveAward() {
        receiveAwardImple!!.receiveAward(customerId, AwardType.SIGNIN.name)
    }


    private fun showGrowthDialog(data: Int) {
        // 设置Dialog最大宽度为手机屏幕宽度
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_sign_in, null)

        val tv = view.findViewById(R.id.dialog_sign_in_tv) as TextView
        val btnConfirm = view
            .findViewById(R.id.dialog_sign_in_btn_confirm) as Button

        tv.text = "${data}玩享值"

        btnConfirm.setOnClickListener(View.OnClickListener { dialog1!!.dismiss() })

        // Because the dialog is not cancelable, neither the back key nor an outside tap closes it;
        // only the confirm button does.
        dialog1!!.setCancelable(false)
        dialog1!!.setContentView(view)
        val dialogWindow = dialog1!!.window
        dialogWindow.setGravity(Gravity.CENTER)
        val lp = dialogWindow.attributes
        // Full screen width with content height, centred by the gravity above with zero offset.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT // 高度
        lp.x = 0 // 新位置X坐标
        lp.y = 0 // 新位置Y坐标
        dialogWindow.attributes = lp
        dialog1!!.show()

    }


    val isLoginRequired: Boolean
        get() = true


    // Runs on the button click; after a successful award the button is made unclickable, which
    // blocks a repeat in the same session.
    private fun submit() {
        requestForSignIn()
    }
}
