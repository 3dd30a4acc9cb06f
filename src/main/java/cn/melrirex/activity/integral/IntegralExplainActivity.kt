/*
 * Shows how long one of two balance kinds stays valid, chosen by the "goodsKind" intent extra.
 * initView sets the title and creates the rule presenter, then requests the rules. The presenter
 * reports back through getData, which shows either the pension or the integral expiry text.
 * goodsKind is read once in initView and used again in getData, so initView must run before the
 * answer arrives.
 */
package cn.melrirex.activity.integral

import android.view.View

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.account.integral.IntegralAndDoudouRuleModel
import cn.melrirex.model.enumE.GoodsKind
import cn.melrirex.presenter.integral.rule.IntegralAndDoudouRuleImple
import cn.melrirex.presenter.integral.rule.IntegralAndDoudouRuleListener
import cn.melrirex.util.Constants
import kotlinx.android.synthetic.main.activity_integral_explain.*

class IntegralExplainActivity:BaseActivity(),IntegralAndDoudouRuleListener {
    private var goodsKind: String? = null
    private var integralAndDoudouRuleImple: IntegralAndDoudouRuleImple?= null
    override fun getResourceId(): Int {
       return R.layout.activity_integral_explain
    }

    override fun initView() {
        title_top_tv_name.text="积分"
        goodsKind=intent.getStringExtra("goodsKind")
        // Any goodsKind other than GoodsKind.PENSION.name, including a missing extra (null), keeps
        // the default title and later gets the integral text.
        if(goodsKind==GoodsKind.PENSION.name){
            title_top_tv_name.text="玩豆豆"
        }
        // The heading is built from whichever title was just set, so it always matches the top
        // bar.
        integral_explain_title.text=title_top_tv_name.text.toString()+"的有效期说明"
        title_top_iv_back.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        } )
        // The presenter must exist before requestForRule, which dereferences it with !!.
        integralAndDoudouRuleImple= IntegralAndDoudouRuleImple(this,this)
        requestForRule()
    }

    private fun requestForRule(){
        integralAndDoudouRuleImple!!.integralAndDoudouRule(Constants.PROVIDER_ID)
    }

    override fun getData(integralAndDoudouRuleModel: IntegralAndDoudouRuleModel) {
        // Any code other than "0" shows the server message and leaves the content text unchanged.
        if("0"!=integralAndDoudouRuleModel.code){
            showToast(integralAndDoudouRuleModel.message)
            return
        }
        var content =""
        // Uses the same goodsKind test as the title, so the text and heading always agree.
        content = if(goodsKind ==GoodsKind.PENSION.name){
           integralAndDoudouRuleModel.data.pensionExpiredDesc
        }else{
            integralAndDoudouRuleModel.data.integralExpiredDesc
        }
        integral_explain_content.text=content

    }

    override fun onRequestStart() {
    }

    override fun onRequestFinish() {
    }

    override fun showError(error: String?) {
    }
}
