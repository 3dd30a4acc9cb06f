/*
 * Turns a task's award-type name into navigation: setEvent gets a cached manager bound to the
 * given context and dispatches the name to a screen launch. Names are matched against AwardType
 * constant names. Sign-in, profile completion and real-name authentication open their activities
 * through OpenActManager, three sharing types start ShareActivity, and unmatched names do nothing.
 * Exceptions raised during dispatch are printed and swallowed.
 */
package cn.melrirex.util

import android.content.Context
import android.content.Intent
import cn.melrirex.activity.PersonalInfoActivity
import cn.melrirex.activity.account.Auth1Activity
import cn.melrirex.activity.share.ShareActivity
import cn.melrirex.activity.vip.SignInActivity
import cn.melrirex.base.BaseApplication
import cn.melrirex.model.enumE.AwardType

class CustomerTaskManager private constructor(private val context: Context) {

    private val spUtils: SPUtils = BaseApplication.getSpUtils()


    companion object {
        // Single cached instance, which getInstance replaces whenever the caller's context differs
        // by identity.
        private var taskManager: CustomerTaskManager? = null

        // Synchronized so concurrent first calls create one instance; the instance is replaced
        // whenever a call passes a different context.
        @Synchronized
        private fun getInstance(context: Context): CustomerTaskManager {
            if (taskManager==null || taskManager!!.context !== context)
            {
                taskManager = CustomerTaskManager(context)
            }
            return taskManager!!
        }

        fun setEvent(context: Context, awardType:String){

            getInstance(context).events(awardType)
        }
    }

    private fun events(awardType:String){

        try{
            // The string must equal the enum constant name exactly, case included; the ASSESS
            // branch exists only to stop the later checks.
            if (awardType == AwardType.ASSESS.name){
                // no action for this award type
            }
            else if (awardType == AwardType.SIGNIN.name){
                OpenActManager.get().goActivity(context, SignInActivity::class.java)
            }

            else if (awardType == AwardType.PREFECTINTO.name){
                //完善资料
                OpenActManager.get().goActivity(context, PersonalInfoActivity::class.java)

            }

            else if (awardType == AwardType.REALNAME.name){
                //实名认证
                OpenActManager.get().goActivity(context, Auth1Activity::class.java)

            }

            else if (awardType == AwardType.SHARE.name
                ||awardType == AwardType.REGISTER.name
                ||awardType == AwardType.SHAREORDER.name
            ){
                //分享注册页,分享首页,分享订单
                share()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private fun share(){
        // The extras are fixed, so all three share award types open ShareActivity with the same
        // type and title.
        var intent = Intent(context, ShareActivity::class.java);
        intent.putExtra("type","1")
        intent.putExtra("title","注册页分享")
        context.startActivity(intent);
    }
}
