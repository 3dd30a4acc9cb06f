/*
 * Collects a feedback text of up to 100 characters and shows a live count of the characters left.
 * It sends the text through FeedBackImple together with fixed providerId, state, type and
 * systemType values and the customerId read from spUtils. initView must run first, because it
 * creates the dialog, reads the customerId and builds the presenter that submit uses. A reply with
 * code "0" and data true opens a dialog that can't be cancelled, and its confirm button closes
 * both the dialog and the activity. Other codes and presenter errors only show a toast.
 */
package cn.melrirex.activity

import android.app.Dialog
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.manager.FeedBackModel
import cn.melrirex.presenter.implpresenter.manager.FeedBackImple
import cn.melrirex.presenter.implview.manager.FeedBackListener
import cn.melrirex.util.Constants

class FeedBackActivity : BaseActivity(), View.OnClickListener, FeedBackListener {
    /**
     * Read from spUtils in initView; submit requires it to be non-null.
     */
    private var customerId: String? = null
    /**
     * Created once in initView and filled with its content only when a submission succeeds.
     */
    private var dialog: Dialog? = null
    private var feedBackImple: FeedBackImple? = null

    private fun addListener() {
        // Starting counter text, matching an empty field with 100 characters left.
        findViewById<TextView>(R.id.tv_num).text = "剩余100字可输入"
        findViewById<EditText>(R.id.feedback_et_content).addTextChangedListener(
                object : TextWatcher {

                    // Latest text seen by onTextChanged; afterTextChanged reads it to detect input
                    // over the limit.
                    private var temp: CharSequence? = null
                    private var selectionStart: Int = 0
                    private var selectionEnd: Int = 0

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        temp = s
                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                    }

                    override fun afterTextChanged(s: Editable) {
                        // Characters left = 100 minus the current length, e.g. 37 typed gives 63;
                        // reaching exactly 0 also shows a limit toast.
                        val number = 100 - s.length
                        findViewById<TextView>(R.id.tv_num).text = "剩余${number}字可输入"
                        if (number == 0) {
                            showToast("可输入100字以内")
                        }
                        // Caret positions are captured before any trimming so the cursor can be
                        // placed back afterwards.
                        selectionStart = findViewById<EditText>(R.id.feedback_et_content).selectionStart
                        selectionEnd = findViewById<EditText>(R.id.feedback_et_content).selectionEnd
                        // Above 100 characters, removes the range from one before the caret to the
                        // selection end, e.g. a 101st character typed at the end (caret 101)
                        // deletes index 100 to 101, leaving 100.
                        if (temp!!.length > 100) {
                            s.delete(selectionStart - 1, selectionEnd)
                            val tempSelection = selectionStart
                            findViewById<EditText>(R.id.feedback_et_content).setText(s)
                            findViewById<EditText>(R.id.feedback_et_content).setSelection(tempSelection)
                        }
                    }
                }
        )
    }

    private fun requestForFeedBack(requestMap: Map<String, Any>) {
        feedBackImple!!.feedBack(requestMap)
    }

    private fun showSuccDialog() {
        // The dialog content is inflated afresh on each call and placed into the shared dialog.
        val dialog_layout = LayoutInflater.from(this).inflate(R.layout.dialog_feedback_succ, null)
        dialog_layout.findViewById<Button>(R.id.dialog_feedback_btn_confirm).setOnClickListener {
            dialog!!.dismiss()
            this@FeedBackActivity.finish()
        }
        // The dialog can't be cancelled, so only the confirm button closes it, and that button
        // also finishes the activity.
        dialog!!.setCancelable(false)
        dialog!!.setContentView(dialog_layout)
        val dialogWindow = dialog!!.window
        dialogWindow!!.setGravity(Gravity.CENTER)
        val lp = dialogWindow.attributes
        // Full width, content height, centered with no offset.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp
        dialog!!.show()
    }

    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = "意见反馈"
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<Button>(R.id.feedback_btn_submit).setOnClickListener(this)
        customerId = spUtils.getString("customerId")
        // The dialog uses the ActionSheetDialogStyle theme; it is only filled and shown in
        // showSuccDialog.
        dialog = Dialog(this, R.style.ActionSheetDialogStyle)
        feedBackImple = FeedBackImple(this, this)
        addListener()
    }

    override fun getResourceId(): Int {
        return R.layout.activity_feed_back
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.title_top_iv_back -> finish()
            R.id.feedback_btn_submit -> submit()
        }
    }

    private fun submit() {
        // validate
        val feedback = findViewById<EditText>(R.id.feedback_et_content).text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(feedback)) {
            showToast("输入的意见不能为空！")
            return
        }
        // Fixed fields mark the entry as an unsolved proposal for the shopping-mall system;
        // taskMemberId carries the stored customer id.
        val requestMap = HashMap<String, Any>()
        requestMap["providerId"] = Constants.PROVIDER_ID
        requestMap["state"] = "UNSOLVED"
        requestMap["reason"] = feedback
        requestMap["taskMemberId"] = customerId!!
        requestMap["type"] = "PROPOSAL"
        requestMap["systemType"] = "SHOPPING_MALL"
        requestForFeedBack(requestMap)
    }

    override fun getData(feedBackModel: FeedBackModel) {
        // Only code "0" counts as success; any other code shows the server message.
        if ("0" != feedBackModel.code) {
            showToast(feedBackModel.message)
            return
        }
        // data is a Boolean; only true opens the success dialog, and false ends silently.
        if (feedBackModel.data!!) {
            showSuccDialog()
        }
    }

    override fun onRequestStart() {
        loadingView.show()
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun showError(error: String) {
        showToast(error)
    }

}
