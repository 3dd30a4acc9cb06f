/*
 * Shows a travel activity's details screen and walks the user through sign-up toward
 * CashDepositPaymentActivity. initView reads the activity's flags from the launching intent and
 * fires two presenter requests. The two getData callbacks then load the background image, set the
 * deposit amount and record whether card data came back. The next button runs next(), which checks
 * the card flag and may ask for a referrer phone before the pay-tips dialog opens the payment
 * screen. One shared TimeCount hides the state message and makes the button clickable again two
 * seconds after showTips.
 */
package cn.melrirex.activity.travel

import android.app.Dialog
import android.content.Intent
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.melrirex.R
import cn.melrirex.activity.WebViewActivity
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.activity.ActivityDetailsModel
import cn.melrirex.model.info.PensionCardInfoModel
import cn.melrirex.presenter.activity.details.ActivityDetailsImple
import cn.melrirex.presenter.activity.details.ActivityDetailsListener
import cn.melrirex.presenter.implpresenter.info.PensionCardInfoImple
import cn.melrirex.presenter.implview.info.PensionCardInfoListener
import com.bumptech.glide.Glide

class ActivityDetailsActivity : BaseActivity(), View.OnClickListener, PensionCardInfoListener, ActivityDetailsListener {

    /**
     * The four string flags come from intent extras and are compared against "Y"; a missing extra
     * is null and counts as not "Y".
     */
    private var activityId: String? = null
    private var isPensionCard: String? = null
    private var isSignUp: String? = null
    private var isSharePhone: String? = null
    /**
     * Stays null unless the phone dialog accepts an 11-character entry, and is forwarded as-is to
     * the payment screen.
     */
    private var sharePhone: String? = null
    /**
     * Set only by the details callback, so it is 0.0 if payment starts before details arrive or
     * the request fails.
     */
    private var bail: Double = 0.0

    /**
     * dialog1 and dialog2 are replaced with fresh Dialog instances each time their dialogs open;
     * dialogCode is reused and gets new content on every show.
     */
    private var dialog1: Dialog? = null
    private var dialog2: Dialog? = null
    private var dialogCode: Dialog? = null

    private var pensionCardInfoImple: PensionCardInfoImple? = null
    /**
     * Stays false until a successful card response arrives, so a tap before then is handled as "no
     * card".
     */
    private var hasPensionCard: Boolean = false // 是否拥有养老卡

    private var activityDetailsImple: ActivityDetailsImple? = null

    private var time: TimeCount? = null
    /**
     * Only ever cleared in TimeCount.onFinish; showDialog uses its own parameter instead.
     */
    private var tips: String = ""

    override fun getResourceId(): Int {
        return R.layout.activity_details
    }

    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = "旅游活动"
        activityId = intent.getStringExtra("activityId")
        isPensionCard = intent.getStringExtra("isPensionCard")
        isSignUp = intent.getStringExtra("isSignUp")
        isSharePhone = intent.getStringExtra("isSharePhone")

        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.activity_details_tv_rule).setOnClickListener(this)
        findViewById<Button>(R.id.activity_details_btn_next).setOnClickListener(this)

        dialog1 = Dialog(this, R.style.ActionSheetDialogStyle)
        dialog2 = Dialog(this, R.style.ActionSheetDialogStyle)
        dialogCode = Dialog(this, R.style.ActionSheetDialogStyle)

        pensionCardInfoImple = PensionCardInfoImple(this, this)
        activityDetailsImple = ActivityDetailsImple(this, this)

        // 2000 ms total with 1000 ms ticks, which means the state message stays visible for two
        // seconds after showTips.
        time = TimeCount(2000, 1000)

        // Shows the signed-up state and makes the button unclickable without starting the timer.
        if (isSignUp == "Y") {
            showDialog("报名成功")
        }

        requestForDetails()

        requestForCardInfo()
    }

    override fun onRequestStart() {

    }

    override fun onRequestFinish() {

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> finish()
            R.id.activity_details_tv_rule -> showRule()
            R.id.activity_details_btn_next -> next()
        }
    }

    private fun next() {
        // The card check comes first, so a user without a card never reaches the phone or payment
        // dialogs.
        if ("Y" == isPensionCard && !hasPensionCard) {
            showTips("请先开通养老卡")
            return
        }

        if ("Y" == isSharePhone) {
            showPhoneDialog()
            return
        }

        showPayTips()
    }



    /**
     * Disables the next button and shows the text; only TimeCount.onFinish undoes both.
     */
    private fun showDialog(tips: String) {
        val button = findViewById<Button>(R.id.activity_details_btn_next)
        button.isClickable = false

        val tvState = findViewById<TextView>(R.id.activity_details_tv_state)
        tvState.text = tips
        tvState.visibility = View.VISIBLE
    }
    private fun showPayTips() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_tips, null)
        val ivCancel: ImageView = view.findViewById(R.id.dialog_pay_tips_iv_cancel)
        val checkBox: CheckBox = view.findViewById(R.id.dialog_pay_tips_checkbox_agree)
        val agreement: TextView = view.findViewById(R.id.dialog_pay_tips_agreement)
        val submit: Button = view.findViewById(R.id.dialog_pay_tips_btn_submit)

        agreement.setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url", "file:///android_asset/user_notice.html")
            intent.putExtra("title", "用户须知")
            startActivity(intent)
        }

        ivCancel.setOnClickListener {
            dialog2!!.dismiss()
        }

        // The agreement box must be ticked before the dialog closes and the payment screen opens
        // with id, referrer phone and deposit.
        submit.setOnClickListener {
            if (!checkBox.isChecked) {
                showToast("请同意用户须知")
                return@setOnClickListener
            }

            dialog2!!.dismiss()

            val intent = Intent(this, CashDepositPaymentActivity::class.java)
            intent.putExtra("activityId", activityId)
            intent.putExtra("sharePhone", sharePhone)
            intent.putExtra("bail", bail)
            startActivity(intent)
        }

        // Built fresh on each call; the cancel and submit lambdas read the property when clicked,
        // so they close this new instance.
        dialog2 = Dialog(this, R.style.ActionSheetDialogStyle)
        dialog2!!.setContentView(view)
        val window = dialog2!!.window
        //设置弹出位置
        window!!.setGravity(Gravity.CENTER)
        //设置对话框大小
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.x = 0
        lp.y = 0
        window.attributes = lp
        dialog2!!.show()
    }

    private fun showPhoneDialog() {
        // The screen size is read in pixels so the dialog can be inset 200 px on each axis, e.g.
        // 1080x1920 gives an 880x1720 dialog.
        val display = windowManager.defaultDisplay
        val width = display.width
        val height = windowManager.defaultDisplay.height

        val view = LayoutInflater.from(this).inflate(R.layout.dialog_activity_phone, null)
        val ivCancel: ImageView = view.findViewById(R.id.dialog_activity_phone_iv_cancel)
        val etCode: EditText = view.findViewById(R.id.dialog_activity_phone_et_code)
        val submit: Button = view.findViewById(R.id.dialog_activity_phone_btn_submit)

        ivCancel.setOnClickListener {
            dialogCode!!.dismiss()
        }

        submit.setOnClickListener {
            val code = etCode.text.toString().trim()

            // Only the trimmed length is checked, so any 11 characters pass; a valid entry then
            // chains straight into the pay-tips dialog.
            if (code.length == 11) {
                sharePhone = code
                dialogCode!!.dismiss()
                showPayTips()
            } else {
                showToast("请输入推荐人手机号")
                return@setOnClickListener
            }
        }

        dialogCode!!.setContentView(view)
        val window = dialogCode!!.window
        //设置弹出位置
        window!!.setGravity(Gravity.CENTER)
        //设置对话框大小
        val lp = window.attributes
        lp.width = (width - 200)
        lp.height = (height - 200)
        lp.x = 0
        lp.y = 0
        window.attributes = lp
        dialogCode!!.show()
    }

    private fun requestForCardInfo() {
        // The customer id is read from the shared preferences helper on the base class; the reply
        // comes back through getData(PensionCardInfoModel).
        pensionCardInfoImple!!.pensionCardInfo(spUtils.getString("customerId"))
    }

    private fun requestForDetails() {
        // Passes the possibly null activityId from the intent; the reply arrives in
        // getData(ActivityDetailsModel).
        activityDetailsImple!!.activityDetails(activityId)
    }

    private fun showRule() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_rule, null)
        val llOut: LinearLayout = view.findViewById(R.id.dialog_rule_ll)
        val ll: LinearLayout = view.findViewById(R.id.dialog_rule_ll_content)

        // Tapping the outer layout, which surrounds the content, is how the rule dialog closes.
        llOut.setOnClickListener {
            dialog1!!.dismiss()
        }

        // 消费内容区域的点击，避免触发外层关闭
        ll.setOnClickListener {
            return@setOnClickListener
        }

        dialog1 = Dialog(this, R.style.ActionSheetDialogStyle)
        dialog1!!.setContentView(view)
        val window = dialog1!!.window
        //设置弹出位置
        window!!.setGravity(Gravity.CENTER)
        //设置对话框大小
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.x = 0
        lp.y = 0
        window.attributes = lp
        dialog1!!.show()
    }


    private fun showTips(tips: String) {
        // The timer starts before the message is shown, and onFinish later clears the message and
        // re-enables the button.
        time!!.start()

        showDialog(tips)
    }

    override fun showError(error: String) {

    }

    override fun getData(pensionCardInfoModel: PensionCardInfoModel) {
        // Code "0" means success; any other code only shows the server message and leaves
        // hasPensionCard unchanged.
        if ("0" != pensionCardInfoModel.code) {
            showToast(pensionCardInfoModel.message)
        } else {
            // A successful reply with null data still counts as having no card.
            hasPensionCard = pensionCardInfoModel.data != null
        }
    }

    override fun getData(activityDetailsModel: ActivityDetailsModel) {
        if ("0" != activityDetailsModel.code) {
            showToast(activityDetailsModel.message)
        } else {
            // The raw bail is scaled by 0.01 before it is stored, e.g. 5000 becomes 50.0, and that
            // value is what goes to the payment screen.
            bail = activityDetailsModel.data.bail * 0.01
            val iv = findViewById<ImageView>(R.id.activity_details_iv_bg)
            Glide.with(this).load(activityDetailsModel.data.img).into(iv)
        }
    }

    /**
     * Inner timer that reaches the activity's views and tips field; onTick does nothing, and
     * onFinish hides the state text and re-enables the next button when the countdown ends.
     */
    inner class TimeCount//参数依次为总时长,和计时的时间间隔
    (millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {//计时完毕时触发
            tips = ""
            val tvState = findViewById<TextView>(R.id.activity_details_tv_state)
            tvState.text = tips
            tvState.visibility = View.GONE

            val button = findViewById<Button>(R.id.activity_details_btn_next)
            button.isClickable = true
        }

        override fun onTick(millisUntilFinished: Long) {
        }
    }

}
