/*
 * Collects a six-digit SMS code for phone registration through an on-screen keypad and passes it
 * on. The phone number arrives in the intent's "bundle" extra. Each keypad tap appends a digit to
 * tempnum and fills the next of six TextViews, tracked by currentIndex. The sixth digit starts
 * Register3Activity with the same bundle plus "code". A 60-second TimeCount keeps the resend link
 * disabled, and once it finishes, tapping the link asks SmsCodeImple for a new code. EventBus
 * registration spans initView to onDestroy, so a REGISTER_SUCC event closes the screen.
 */
package cn.melrirex.activity.account

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MessageTemp
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.newApi.manager.SmsCodeModel
import cn.melrirex.presenter.implpresenter.manager.SmsCodeImple
import cn.melrirex.presenter.implview.manager.SmsCodeListener
import cn.melrirex.util.Constants
import java.util.TreeMap
import kotlinx.android.synthetic.main.activity_register2.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 手机注册  短信验证码输入界面
 */
class Register2Activity : BaseActivity(), View.OnClickListener, SmsCodeListener {
    /**
     * Built in initView with this activity passed twice; requestForCode dereferences it with !!,
     * so initView must run first.
     */
    private var smsCodeImple: SmsCodeImple? = null

    /**
     * Started in initView and cancelled in onDestroy so its callbacks stop updating register2_tips
     * once the activity is torn down.
     */
    private var time: TimeCount? = null

    override fun getResourceId(): Int {
        return R.layout.activity_register2
    }

    /**6个短信验证码（数字）*/
    private var tvList=arrayOfNulls<TextView>(6)
    /**临时代码*/
    private var tempnum:String=""
    /**6个短信验证码输入框下标（0-5） 初始为-1，输入时++, 删除时--，*/
    private var currentIndex=-1

    override fun initView() {

        // Paired with unregister in onDestroy; onEvent receives events only while registered.
        EventBus.getDefault().register(this)
        title_top_tv_name.text ="验证码"

        //获取注册界面传来的手机号
         phone = intent.getBundleExtra("bundle").getString("phone")
        // phone was read from the "bundle" extra just above, so the prompt shows the number the
        // code was sent to.
        yst_bind_phone2_tv_phone.text = "验证码已发送至$phone"
        // The slot order fixes which TextView shows the nth digit; addNum and singleDelete index
        // tvList by currentIndex.
        tvList[0] = tv_pass1
        tvList[1] = tv_pass2
        tvList[2] = tv_pass3
        tvList[3] = tv_pass4
        tvList[4] = tv_pass5
        tvList[5] = tv_pass6
        /**绑定事件*/
        title_top_iv_back.setOnClickListener(this)
        register2_tips.setOnClickListener(this)

        button_one.setOnClickListener(this)
        button_two.setOnClickListener(this)
        button_three.setOnClickListener(this)
        button_four.setOnClickListener(this)
        button_five.setOnClickListener(this)
        button_six.setOnClickListener(this)
        button_seven.setOnClickListener(this)
        button_eight.setOnClickListener(this)
        button_nine.setOnClickListener(this)
        button_zero.setOnClickListener(this)
        main_delect.setOnClickListener(this)

        smsCodeImple = SmsCodeImple(this, this)
        /**倒计时再次获取验证码*/
        time = TimeCount(60000, 1000);
        // Counts down 60000 ms in 1000 ms steps, then onFinish re-enables the resend link.
        time!!.start()

    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.title_top_iv_back->finish()
            R.id.button_one -> addNum("1")
            R.id.button_two -> addNum("2")
            R.id.button_three -> addNum("3")
            R.id.button_four -> addNum("4")
            R.id.button_five -> addNum("5")
            R.id.button_six -> addNum("6")
            R.id.button_seven -> addNum("7")
            R.id.button_eight -> addNum("8")
            R.id.button_nine -> addNum("9")
            R.id.button_zero -> addNum("0")

            R.id.main_delect->singleDelete()//删除
            // While the countdown runs, onTick keeps register2_tips unclickable, so a resend
            // request is made only after onFinish.
            R.id.register2_tips ->getCode()
        }

    }

    override fun onRequestStart() {

    }

    override fun onRequestFinish() {
        TODO("not implemented")
    }

    override fun showError(error: String?) {
        TODO("not implemented")
    }

    /**添加密码*/
    private fun addNum(str: String){
        // currentIndex ranges from -1 to 5; at 5 all six slots are full and further digits are
        // ignored. Example: from -1 the first tap pre-increments to 0 and fills tvList[0].
        if(currentIndex<5){
            tvList[++currentIndex]!!.text=str
            tempnum+=str
            // At six digits the code is complete and forwarded; the bundle is the one received
            // from the previous screen, so the phone and any other extras travel with the code.
            if(tempnum.length==6){
                val bundleExtra = intent.getBundleExtra("bundle")
                bundleExtra.putString("code", tempnum)
                val intent = Intent(this, Register3Activity::class.java)
                intent.putExtra("bundle", bundleExtra)
                startActivity(intent)
            }
        }

    }

    /**清除密码*/
    private fun clear(){
        // Empties every slot and resets currentIndex to -1 and tempnum to empty, the same state
        // the screen starts from.
        val len=tvList.size
        for(i in 0 until len){
            tvList[i]!!.text=""
        }
        currentIndex=-1
        tempnum=""
    }
    /**倒计时多少秒以后可重新获取验证码*/
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        //millisInFuture表示倒计时的总时长（总计时）millisInFuture表示以毫秒为单位倒计时的总数
        //例如 millisInFuture=1000 表示1秒 //countDownInterval表示 间隔 多少毫秒 调用一次 onTick
        //例如: countDownInterval =1000 ; 表示每 1000 毫秒调用一次 onTick()
        override fun onFinish() { //倒计时完成后调用
            register2_tips.text = "重新获取验证码"
            // Clickability is restored here because onTick turns it off on every tick.
            register2_tips.isClickable = true //重新获得点击
        }

        override fun onTick(millisUntilFinished: Long) {//计时过程显示

            register2_tips.isClickable = false
            // Integer division truncates, so 59999 ms left shows 59.
            register2_tips.text = (millisUntilFinished / 1000).toString()+ "秒后可重新获取验证码" //设置倒计时时间
        }
    }

    /**单个删除*/
    private fun singleDelete(){
        try{
            // Equivalent to currentIndex >= 0, so nothing is deleted when no digit has been
            // entered (-1). Post-decrement blanks the current slot first: from index 2 it clears
            // tvList[2] and leaves currentIndex at 1, while tempnum loses its last character to
            // match.
            if(currentIndex-1>=-1){
                tvList[currentIndex--]!!.text=""
                tempnum=tempnum.substring(0,tempnum.length-1)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**输入的电话号码*/
    private var  phone=""

    private fun getCode(){
        // TreeMap keeps the request keys in sorted order: appId, phone, providerId.
        val requestMap = TreeMap<String, Any>()
        requestMap["phone"] = phone
        requestMap["providerId"] = Constants.PROVIDER_ID
        requestMap["appId"] = Constants.APP_ID
        requestForCode(requestMap)
    }

    private fun requestForCode(requestMap: TreeMap<String, Any>) {
        // MessageTemp.PHONE_CHECK.name selects the SMS template; results come back through this
        // activity's SmsCodeListener callbacks.
        smsCodeImple!!.getSmsCode(MessageTemp.PHONE_CHECK.name,requestMap)
    }


    override fun getData(smsCodeModel: SmsCodeModel?) {
        TODO("not implemented")
    }

    override fun onDestroy() {
        // Cancelled before teardown so no further ticks touch the view.
        time?.cancel()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A MyEventBusEvent whose message is REGISTER_SUCC closes this screen; other messages are
     * ignored.
     */
    @Subscribe
    fun onEvent(messageEvent: MyEventBusEvent) {
        when (messageEvent.message) {
            ActivityType.REGISTER_SUCC.name -> {
                finish()
            }
        }
    }
}
