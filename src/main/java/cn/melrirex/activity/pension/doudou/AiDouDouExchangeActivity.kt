/*
 * Lets the user convert beans into pension. The available count is read from spUtils under
 * "addNum" and shown as the input hint, and the "all" link copies it into the field. submit sends
 * the entered count with the stored customerId through PensionExchangeImple. A reply with code "0"
 * and data true opens AiDouDouExchangeSussActivity and closes this screen.
 */
package cn.melrirex.activity.pension.doudou

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.pension.PensionExchangeModel
import cn.melrirex.presenter.pension.exchange.PensionExchangeImple
import cn.melrirex.presenter.pension.exchange.PensionExchangeListener
import cn.melrirex.util.OpenActManager
import java.util.TreeMap

class AiDouDouExchangeActivity : BaseActivity(), View.OnClickListener, PensionExchangeListener {
    private var pensionExchangeImple: PensionExchangeImple? = null //Presenter

    private var addNum: String? = null //剩余个数

    override fun getResourceId(): Int {
        return R.layout.activity_ai_dou_dou_exchange
    }

    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = "兑换养老金"

        // The second argument is the fallback passed to spUtils for a missing key, and it is the
        // value that all() later copies into the field.
        addNum = spUtils.getString("addNum", "0")
        findViewById<EditText>(R.id.add_exchange_et).hint = "可使用玩豆豆${addNum}个"

        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.add_exchange_tv).setOnClickListener(this)
        findViewById<Button>(R.id.add_exchange_btn_submit).setOnClickListener(this)

        pensionExchangeImple = PensionExchangeImple(this, this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> finish() //返回
            R.id.add_exchange_tv -> all() //全部
            R.id.add_exchange_btn_submit -> submit() //提交
        }
    }

    //全部
    private fun all() {
        // Fills in the stored count as is; the user can still edit it before submitting.
        findViewById<EditText>(R.id.add_exchange_et).setText(addNum!!.toString())
    }

    //提交
    private fun submit() {
        //玩豆豆个数
        val pension = findViewById<EditText>(R.id.add_exchange_et).text.toString().trim()
        if ("" == pension) {
            showToast("请输入要兑换的个数")
            return
        }
        // The check compares text, so it matches only the literal "0".
        if ("0" == pension) {
            showToast("请输入有效个数")
            return
        }

        //封装请求数据
        val requestMap = TreeMap<String, Any>()
        // The count is sent as a Long under "pension", and the TreeMap keeps the two keys in
        // sorted order.
        requestMap["pension"] = pension.toLong() //总豆豆数
        requestMap["customerId"] = spUtils.getString("customerId")
        //请求兑换
        requestForExchange(requestMap)
    }

    //请求兑换
    private fun requestForExchange(requestMap: Map<String, Any>) {
        pensionExchangeImple!!.pensionExchange(requestMap)
    }

    override fun getData(pensionExchangeModel: PensionExchangeModel) {
        if ("0" != pensionExchangeModel.code) {
            showToast(pensionExchangeModel.message)
            return
        }
        // A "0" code with data false leaves the screen open and shows no message.
        if (pensionExchangeModel.data) {
            //打开兑换成功页
            OpenActManager.get().goActivity(this, AiDouDouExchangeSussActivity::class.java)
            finish()
        }

    }

    /**
     * Both hooks are empty, so no loading view appears during the exchange request.
     */
    override fun onRequestStart() {}

    override fun onRequestFinish() {}

    /**
     * Request errors are shown as a toast here, while server rejections go through the code check
     * in getData.
     */
    override fun showError(error: String) {
        showToast(error)
    }
}
