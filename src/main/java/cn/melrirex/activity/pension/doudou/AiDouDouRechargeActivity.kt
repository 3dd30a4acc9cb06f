/*
 * Lets the user pick or type a recharge count, shows the price for it and hands that price to
 * PensionPaymentActivity. Two fields carry the shared state: addNum is the count and amount is the
 * price in hundredths, which every display divides by 100. Preset taps go through setItem and
 * typing goes through the TextWatcher, and both recompute amount with getAmountByNum. The activity
 * registers with EventBus in initView, unregisters in onDestroy, and closes itself when the
 * PENSION_RECHARGE_SUSS event arrives.
 */
package cn.melrirex.activity.pension.doudou

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.activity.pension.PensionPaymentActivity
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.util.CommUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AiDouDouRechargeActivity  : BaseActivity(), View.OnClickListener {

    /**
     * Price in hundredths for the default count: getAmountByNum(2000) gives 2200, shown as 22.0.
     */
    private var amount = 200*11

    /**
     * Count that recharge checks. It starts at the smallest preset so that it matches the initial
     * amount.
     */
    private var addNum = 2000


    override fun initView() {
        //标题
        val tv: TextView = findViewById<View>(R.id.title_top_tv_name) as TextView
        tv.text = "充值"

        // Paired with unregister in onDestroy; onEvent only receives events while the activity is
        // registered.
        EventBus.getDefault().register(this)

        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.add_ll_count_2000).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.add_ll_count_5000).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.add_ll_count_10000).setOnClickListener(this)
        findViewById<Button>(R.id.add_btn_recharge).setOnClickListener(this)

        // The start-up price is shown as raw Double text, 22.0, without currency formatting.
        findViewById<TextView>(R.id.add_tv_amount).text = (amount*0.01).toString()

        addListener()
    }

    private fun addListener(){
        findViewById<EditText>(R.id.add_et_num).addTextChangedListener(object : TextWatcher {
            private var temp: CharSequence? = null
            private var selectionStart = 0
            private var selectionEnd = 0

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                temp = s
            }

            // Runs after each edit. An empty field is skipped, so the setText("") in clearState
            // leaves addNum and amount unchanged.
            override fun afterTextChanged(s: Editable) {
                if(s.toString() != ""){
                    addNum = s.toString().toInt()
                    // Counts under 2000 are priced at 0: typing 1500 sets addNum to 1500 and shows
                    // 0.0, and recharge then rejects it. Typing 3000 sets amount to 3300, which is
                    // shown through CommUtil.getCurrencyFormt.
                    if(addNum >=2000){
                        amount = getAmountByNum(addNum)
                        findViewById<TextView>(R.id.add_tv_amount).text = CommUtil.getCurrencyFormt((amount*0.01).toString())
                    }else{
                        amount = 0
                        findViewById<TextView>(R.id.add_tv_amount).text = (amount*0.01).toString()
                    }

                    // Typed input replaces any preset choice, so all three preset tiles go back to
                    // the gray style.
                    clearStateBtn()

                    selectionStart = findViewById<EditText>(R.id.add_et_num).selectionStart
                    selectionEnd = findViewById<EditText>(R.id.add_et_num).selectionEnd

                    val tempSelection: Int = selectionStart
                    findViewById<EditText>(R.id.add_et_num).setSelection(tempSelection)   // 保持光标位置
                }
            }
        })
    }


    private fun clearStateBtn() {
        clearStateBtn(
            findViewById<TextView>(R.id.add_tv_count_2000),
            findViewById<TextView>(R.id.add_tv_amount_2000),
            findViewById<LinearLayout>(R.id.add_ll_count_2000)
        )
        clearStateBtn(
            findViewById<TextView>(R.id.add_tv_count_5000),
            findViewById<TextView>(R.id.add_tv_amount_5000),
            findViewById<LinearLayout>(R.id.add_ll_count_5000)
        )
        clearStateBtn(
            findViewById<TextView>(R.id.add_tv_count_10000),
            findViewById<TextView>(R.id.add_tv_amount_10000),
            findViewById<LinearLayout>(R.id.add_ll_count_10000)
        )
    }

    private fun clearState(){
        clearStateBtn()
        findViewById<EditText>(R.id.add_et_num).setText("")
    }
    /**
     * Gives one preset tile the unselected look: gray texts on a gray-bordered background.
     */
    private fun clearStateBtn(
        tvCount: TextView,
        tvAmount: TextView,
        linearLayout: LinearLayout
    ) {
        tvCount.setTextColor(this.getResources().getColor(R.color.text_gray_9))
        tvAmount.setTextColor(this.getResources().getColor(R.color.text_gray_9))
        linearLayout.setBackground(this.getResources().getDrawable(R.drawable.bg_border_rectangle_gray))
    }
    /**
     * Maps tile index 0, 1 or 2 to the 2000, 5000 or 10000 preset. Any other index only clears
     * state and reprices the current addNum.
     */
    private fun setItem(index:Int){
        // Clears first so that only the chosen tile ends up highlighted. The text reset hits the
        // empty-text guard in afterTextChanged.
        clearState()
        when(index){
            0 -> {
                setItem(
                    2000,
                    findViewById<TextView>(R.id.add_tv_count_2000),
                    findViewById<TextView>(R.id.add_tv_amount_2000),
                    findViewById<LinearLayout>(R.id.add_ll_count_2000))
            }
            1 ->  setItem(
                5000,
                findViewById<TextView>(R.id.add_tv_count_5000),
                findViewById<TextView>(R.id.add_tv_amount_5000),
                findViewById<LinearLayout>(R.id.add_ll_count_5000))

            2 ->  setItem(
                10000,
                findViewById<TextView>(R.id.add_tv_count_10000),
                findViewById<TextView>(R.id.add_tv_amount_10000),
                findViewById<LinearLayout>(R.id.add_ll_count_10000))

        }

        // Recomputed after the branch because setItem(num, ...) only sets addNum. For index 1 the
        // price is 5500, shown as 55.0.
        amount = getAmountByNum(addNum)
        findViewById<TextView>(R.id.add_tv_amount).text = (amount*0.01).toString()
    }
    /**
     * Adds a 10% bonus and returns the result in hundredths: 10000 gives (10000 + 1000.0).toInt()
     * = 11000. A count of 0 returns 0.
     */
    private fun getAmountByNum(num:Int):Int{
        var amount = num
        if(num != 0){
            amount = (num + num * 0.1).toInt()
        }
        return amount
    }
    /**
     * Stores the preset count in addNum and gives its tile the selected look: white texts on the
     * primary-colored background.
     */
    private fun setItem(
        num : Int,
        tvCount: TextView,
        tvAmount: TextView,
        linearLayout: LinearLayout
    ) {
        addNum = num
        tvCount.setTextColor(this.getResources().getColor(R.color.white))
        tvAmount.setTextColor(this.getResources().getColor(R.color.white))
        linearLayout.setBackground(this.getResources().getDrawable(R.drawable.bg_solid_rec_primary))
    }

    override fun getResourceId(): Int {
        return R.layout.activity_ai_dou_dou_recharge
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> {
                finish()
            }
            R.id.add_ll_count_2000 ->{
                setItem(0)
            }
            R.id.add_ll_count_5000 ->{
                setItem(1)
            }
            R.id.add_ll_count_10000 ->{
                setItem(2)
            }
            R.id.add_btn_recharge ->{
                recharge()
            }
        }
    }

    private fun recharge(){
        // Only addNum is range-checked. A typed count outside 2000..10000 stops here with a toast.
        if(addNum < 2000) {
            showToast("充值个数不能少于2000")
            return
        }
        if(addNum > 10000) {
            showToast("最高充值个数为10000")
            return
        }

        val intent = Intent(this, PensionPaymentActivity::class.java)
        // The price is passed as the text of amount/100, so 2200 becomes "22.0". payType is fixed
        // at 0.
        intent.putExtra("money",(amount*0.01).toString())
        intent.putExtra("payType",0)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(messageEvent: MyEventBusEvent) {
        // Finishes only when the message equals the name of PENSION_RECHARGE_SUSS and ignores
        // every other event.
        if (messageEvent.message == ActivityType.PENSION_RECHARGE_SUSS.name) {
            finish()
        }
    }

}
