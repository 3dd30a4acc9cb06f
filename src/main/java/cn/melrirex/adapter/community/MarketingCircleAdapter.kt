/*
 * Binds each marketing-circle post in itemList to a row showing its title, its HTML body in a
 * read-only rich editor, its counters, its date and up to nine images in a grid. Each bind also
 * starts a POST that fills a per-row comment list, and the comment dialog shows that list. Sending
 * from the dialog posts a new comment, or a reply if a comment row was tapped first. Praise,
 * comment and reply callbacks pass a row position to OnRefreshListener so the host can reload.
 * currentPosition is shared state: the comment click writes it and the comment and reply callbacks
 * read it.
 */
package cn.melrirex.adapter.community

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.qzb.richeditor.RE
import cn.qzb.richeditor.RichEditor
import cn.melrirex.R
import cn.melrirex.adapter.DongTaiGridViewAdapter
import cn.melrirex.base.BaseApplication
import cn.melrirex.http.BaseCallBack
import cn.melrirex.http.OkHttpManager
import cn.melrirex.model.function.community.shop.MarketingCircleEvaluateCommentShopModel
import cn.melrirex.model.function.community.shop.MarketingCircleEvaluateListShopModel
import cn.melrirex.model.function.community.shop.MarketingCirclePraiseShopModel
import cn.melrirex.model.function.community.store.MarketingCirclePageModel
import cn.melrirex.util.Constants
import cn.melrirex.util.StringUtil
import cn.melrirex.util.ToastUtils
import cn.melrirex.view.MyGridView

import com.bumptech.glide.Glide

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

import okhttp3.Call

/**
 * 商圈【适配器】
 */
class MarketingCircleAdapter(
    private val context: Activity,
    private val itemList: List<MarketingCirclePageModel.Data.X>
) : RecyclerView.Adapter<MarketingCircleAdapter.ViewHolder>() {
    /**
     * Read once when the adapter is built, from the application's saved settings, and sent as the
     * author of every comment and reply.
     */
    val customerId = BaseApplication.getSpUtils().getString("customerId")
    /**
     * Row of the comment dialog opened most recently. It is set just before the dialog opens, and
     * the comment and reply callbacks use it to name the row to refresh.
     */
    private var currentPosition = 0

    /**
     * Collects the post's image fields in order 1 to 9 and lays them out in the row's grid. A new
     * grid adapter is made on each bind that has images, so a recycled row shows this post's
     * images.
     */
    private fun addImg(holder: ViewHolder, position: Int) {
        val contentImg1 = itemList[position].contentImg1
        val contentImg2 = itemList[position].contentImg2
        val contentImg3 = itemList[position].contentImg3
        val contentImg4 = itemList[position].contentImg4
        val contentImg5 = itemList[position].contentImg5
        val contentImg6 = itemList[position].contentImg6
        val contentImg7 = itemList[position].contentImg7
        val contentImg8 = itemList[position].contentImg8
        val contentImg9 = itemList[position].contentImg9
        // TextUtils.isEmpty skips both null and empty fields, so a post with images only in fields
        // 2 and 5 yields a two-item list in that order.
        val contentImgs: MutableList<String> = ArrayList()
        if (!TextUtils.isEmpty(contentImg1)) {
            contentImgs.add(contentImg1)
        }
        if (!TextUtils.isEmpty(contentImg2)) {
            contentImgs.add(contentImg2)
        }
        if (!TextUtils.isEmpty(contentImg3)) {
            contentImgs.add(contentImg3)
        }
        if (!TextUtils.isEmpty(contentImg4)) {
            contentImgs.add(contentImg4)
        }
        if (!TextUtils.isEmpty(contentImg5)) {
            contentImgs.add(contentImg5)
        }
        if (!TextUtils.isEmpty(contentImg6)) {
            contentImgs.add(contentImg6)
        }
        if (!TextUtils.isEmpty(contentImg7)) {
            contentImgs.add(contentImg7)
        }
        if (!TextUtils.isEmpty(contentImg8)) {
            contentImgs.add(contentImg8)
        }
        if (!TextUtils.isEmpty(contentImg9)) {
            contentImgs.add(contentImg9)
        }
        // With no images the grid is hidden and nothing else is set.
        if (contentImgs.isEmpty()) {
            holder.gridView.visibility = View.GONE
            return
        }
        // Layout by count: 1 image gives 1 column at height 600, and 2 or 4 images give 2 columns
        // at 450 so they fill whole rows. Any other count (3, or 5 to 9) keeps 3 columns at 300,
        // so 5 images make one full row and one row of two.
        var columns = 3
        var height = 300
        if (contentImgs.size == 1) {
            columns = 1
            height = 600
        } else if (contentImgs.size == 2 || contentImgs.size == 4) {
            columns = 2
            height = 450
        }
        val adapter = DongTaiGridViewAdapter(context, contentImgs)
        adapter.setShowImage(false)
        adapter.setHeight(height)
        holder.gridView.visibility = View.VISIBLE
        holder.gridView.numColumns = columns
        holder.gridView.adapter = adapter
    }

    /**
     * 网络请求 评论
     */
    private fun requestForEvaluateComment(
        holder: ViewHolder,
        position: Int,
        requestMap: Map<String, Any>
    ) {
        // Sends the map built by the dialog's send handler as a JSON body. On success the host is
        // asked to refresh the row held in currentPosition.
        OkHttpManager.postJson(
            Constants.server_comment,
            requestMap,
            object : BaseCallBack<MarketingCircleEvaluateCommentShopModel>() {

                override fun onStart() {

                }

                override fun onSuccess(t: MarketingCircleEvaluateCommentShopModel) {
                    // Any code other than "0" counts as a rejection: the server's message is
                    // toasted and no refresh happens.
                    if ("0" != t.code) {
                        ToastUtils.showToast(context, t.message)
                        return
                    }
                    //评论成功
                    if (onRefreshListener != null) {
                        onRefreshListener!!.onRefresh(currentPosition)
                    }
                }

                override fun onFailure(call: Call, e: IOException) {
                    // Both failure paths post the toast with runOnUiThread and show the same text
                    // for a transport error and for an error code.
                    context.runOnUiThread { ToastUtils.showToast(context, "评论失败") }
                }

                override fun onError(code: Int) {
                    context.runOnUiThread { ToastUtils.showToast(context, "评论失败") }
                }

                override fun onFinish() {

                }
            })
    }

    /**
     * 网络请求 评论列表
     */
    private fun requestForEvaluateList(
        holder: ViewHolder,
        position: Int,
        evaluateList: MutableList<MarketingCircleEvaluateListShopModel.Data>
    ) {
        // The article id travels in the query string, and the JSON body is an empty map.
        val articleId = itemList[position].id
        OkHttpManager.postJson(
            Constants.server_comment_list + "?articleId=" + articleId,
            HashMap<String, Any>(),
            object : BaseCallBack<MarketingCircleEvaluateListShopModel>() {

                override fun onStart() {

                }

                override fun onSuccess(t: MarketingCircleEvaluateListShopModel) {
                    // Results are appended to the list created in onBindViewHolder, which is the
                    // same instance the comment dialog hands to its adapter. A null or empty data
                    // field leaves the list unchanged.
                    val commentList = t.data
                    if (commentList == null || commentList.isEmpty()) {
                        return
                    }
                    evaluateList.addAll(t.data)
                }

                // Failures are ignored, so the list stays empty and the dialog then shows its
                // empty-state text.
                override fun onFailure(call: Call, e: IOException) {

                }

                override fun onError(code: Int) {

                }

                override fun onFinish() {

                }
            })
    }

    /**
     * 网络请求 回复
     */
    private fun requestForEvaluateReply(
        holder: ViewHolder,
        position: Int,
        requestMap: Map<String, Any>
    ) {
        // Same flow as requestForEvaluateComment but against the reply endpoint, with commentId in
        // the map in place of articleId.
        OkHttpManager.postJson(
            Constants.server_comment_Reply,
            requestMap,
            object : BaseCallBack<MarketingCircleEvaluateCommentShopModel>() {

                override fun onStart() {

                }

                override fun onSuccess(t: MarketingCircleEvaluateCommentShopModel) {
                    if ("0" != t.code) {
                        ToastUtils.showToast(context, t.message)
                        return
                    }
                    //评论成功
                    if (onRefreshListener != null) {
                        onRefreshListener!!.onRefresh(currentPosition)
                    }
                }

                override fun onFailure(call: Call, e: IOException) {
                    context.runOnUiThread { ToastUtils.showToast(context, "评论失败") }
                }

                override fun onError(code: Int) {
                    context.runOnUiThread { ToastUtils.showToast(context, "评论失败") }
                }

                override fun onFinish() {

                }
            })
    }

    /**
     * 网络请求 点赞
     */
    private fun requestForPraise(holder: ViewHolder, position: Int) {
        // The article id goes in the query string with an empty JSON body. The adapter keeps no
        // praise state of its own and leaves the counts to the host's reload.
        val articleId = itemList[position].id
        OkHttpManager.postJson(
            Constants.server_praise + "?articleId=" + articleId,
            HashMap<String, Any>(),
            object : BaseCallBack<MarketingCirclePraiseShopModel>() {

                override fun onStart() {

                }

                override fun onSuccess(t: MarketingCirclePraiseShopModel) {
                    // Unlike comment and reply, a code other than "0" still falls through to the
                    // refresh below after the toast.
                    if ("0" != t.code) {
                        ToastUtils.showToast(context, t.message)
                    }
                    //刷新
                    if (onRefreshListener != null) {
                        // Refreshes by the position captured when the praise click was bound, not
                        // by currentPosition.
                        onRefreshListener!!.onRefresh(position)
                    }
                }

                // Transport failure and error code also trigger a refresh, so whenever a listener
                // is set the row is redrawn from host data on every outcome.
                override fun onFailure(call: Call, e: IOException) {
                    //此处出现异常
                    if (onRefreshListener != null) {
                        onRefreshListener!!.onRefresh(position)
                    }
                }

                override fun onError(code: Int) {
                    if (onRefreshListener != null) {
                        onRefreshListener!!.onRefresh(position)
                    }
                }

                override fun onFinish() {

                }
            })
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * 显示评论对话框
     */
    private fun showCommentDialog(
        holder: ViewHolder,
        position: Int,
        evaluateList: MutableList<MarketingCircleEvaluateListShopModel.Data>
    ) {
        val articleId = itemList[position].id
        val title = itemList[position].title
        // -1 means no comment is selected, so send posts a new comment on the article. Tapping a
        // comment stores its commentId and switches send to a reply.
        var commentId = -1L
        //获取屏幕宽高
        val width: Int = context.windowManager.defaultDisplay.width
        val height: Int = context.windowManager.defaultDisplay.height
        val dialogView: View = LayoutInflater.from(context).inflate(
            R.layout.dialog_community_comment,
            null
        )
        val dialog = Dialog(context, R.style.ActionSheetDialogStyle)
        dialog.setContentView(dialogView)
        val dialogWindow = dialog.window
        dialogWindow!!.setGravity(Gravity.BOTTOM)
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // The sheet spans the full width and half the screen height plus 100, pinned to the
        // bottom. On a screen 1920 tall that gives 1060.
        lp.height = height / 2 + 100
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp
        dialog.show()
        val editText: EditText =
            dialogView.findViewById(R.id.marketing_circle_comment_et_content)
        val textView: TextView =
            dialogView.findViewById(R.id.marketing_circle_comment_tv_send)
        val textViewEmpty: TextView =
            dialogView.findViewById(R.id.marketing_circle_comment_tv_empty)
        val recyclerView: RecyclerView =
            dialogView.findViewById(R.id.marketing_circle_comment_rv)
        //评论
        val evaluateAdapter = CommunityEvaluateShopAdapter(
            context,
            evaluateList
        )
        // The empty-state text is chosen once, from the list's contents at the moment the dialog
        // opens.
        if (evaluateList.isEmpty()) {
            textViewEmpty.visibility = View.VISIBLE
        } else {
            textViewEmpty.visibility = View.GONE
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = evaluateAdapter
        //设置回复的内容
        evaluateAdapter.setOnItemClickListener(object :
            CommunityEvaluateShopAdapter.OnItemClickListener {
            // Here position is the tapped comment's index in evaluateList and shadows the post's
            // row position. The hint names the user being answered.
            override fun onItemClick(view: View?, position: Int) {
                commentId = evaluateList[position].commentId
                val username = evaluateList[position].username
                editText.hint = "回复 $username"
            }
        })
        //发送评论
        textView.setOnClickListener {
            // The dialog is dismissed before the text is checked, so sending blank or
            // whitespace-only text just closes it without a request.
            dialog.dismiss()
            var editString = editText.text.toString()
            editString = editString.trim()
            if (TextUtils.isEmpty(editString)) {
                return@setOnClickListener
            }
            // The trimmed text is passed through StringUtil.stringToUnicode before it goes into
            // the request map.
            editString = StringUtil.stringToUnicode(
                editString
            )
            val map: MutableMap<String, Any> =
                HashMap()
            //尝试提交评论
            map["customerId"] = customerId
            map["content"] = editString
            // New comments are keyed by articleId, and replies by the selected commentId.
            if (commentId == -1L) {
                map["articleId"] = articleId
                requestForEvaluateComment(
                    holder,
                    position,
                    map
                )
            } else {
                map["commentId"] = commentId
                requestForEvaluateReply(
                    holder,
                    position,
                    map
                )
            }
            //还原数据
            editText.setText("")
            // Clearing the hint and commentId returns this dialog instance to new-comment mode.
            // Each open builds a new dialog with its own commentId starting at -1.
            editText.hint = ""
            commentId = -1
        }
    }

    /**
     * 【点击事件回调接口】
     */
    interface OnItemClickListener {
        /**
         * Receives the tapped row view and the position it had when it was bound.
         */
        fun onItemClick(
            view: View?,
            position: Int
        )
    }

    /**
     * 【刷新回调接口】
     */
    interface OnRefreshListener {
        /**
         * Receives the row position the host should reload after praise, comment or reply.
         */
        fun onRefresh(position: Int)
    }

    /**
     * Optional. With none set, results of praise, comment and reply never reach the list on
     * screen.
     */
    private var onRefreshListener: OnRefreshListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    private var onItemClickListener: OnItemClickListener? = null
    fun setOnRefreshListener(onRefreshListener: OnRefreshListener?) {
        this.onRefreshListener = onRefreshListener
    }

    /**
     * Each bind makes a fresh comment list and starts its request, so rebinding a recycled row
     * while scrolling fetches that post's comments again.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val evaluateList: MutableList<MarketingCircleEvaluateListShopModel.Data> =
            ArrayList()
        val title = itemList[position].title
        val content = itemList[position].content
        val shareNum = itemList[position].shareNum
        val commentNum = itemList[position].commentNum
        val createDate = itemList[position].createDate
        val praiseNum = itemList[position].praiseNum
        holder.tvTitle.text = title
        //内容
        val re = RE.getInstance(holder.richEditor)
        re.html = content
        re.isEditable = false
        re.setTextSize(2)
        re.setTextColor(Color.GRAY)
        re.setTextBackgroundColor(Color.WHITE)
        holder.tvShare.text = shareNum.toString()
        holder.tvComment.text = commentNum.toString()
        holder.tvPraise.text = praiseNum.toString()
        try {
            // Keeps the text before the first space, so a date-and-time value keeps only its date
            // part, and a value with no space is kept whole.
            val s = createDate.split(" ").toTypedArray()[0]
            holder.tvTime.text = s
        } catch (e: Exception) {
            holder.tvTime.text = createDate
        }
        //图片
        addImg(holder, position)
        // Shop name and avatar are fixed values here and do not come from the post.
        holder.tvShopName.text = "示例小店"
        Glide.with(context).load(R.drawable.ic_launcher).into(holder.ivPic)
        // The favorite checkbox is removed from layout. Share is made INVISIBLE so it still holds
        // its space and the comment and praise controls do not shift.
        holder.checkBox.visibility = View.GONE
        holder.rlShare.visibility = View.INVISIBLE
        holder.rlComment.setOnClickListener {
            // 评论成功后按此位置刷新
            currentPosition = position
            showCommentDialog(holder, position, evaluateList)
        }
        holder.rlPraise.setOnClickListener {
            requestForPraise(holder, position)
        }
        holder.itemView.setOnClickListener {
            if (onItemClickListener != null) {
                // Passes the position captured at bind time, not a fresh adapter position.
                onItemClickListener!!.onItemClick(holder.itemView, position)
            }
        }
        // Started after the row is filled. Its results land only in evaluateList and change no
        // view in the row.
        requestForEvaluateList(holder, position, evaluateList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_marketing_circle, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Looks up every row view once in init, so each bind reuses these references instead of
     * searching the item view again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //店铺头像
        var ivPic: ImageView
        var checkBox: CheckBox
        var tvShopName: TextView

        //头标题
        var tvTitle: TextView

        //详细内容
        var richEditor: RichEditor
        var gridView: MyGridView

        //分享数量
        var tvShare: TextView

        //点击分享
        var rlShare: RelativeLayout
        var rlComment: RelativeLayout
        var rlPraise: RelativeLayout
        var tvComment: TextView
        var tvPraise: TextView
        var tvTime: TextView

        init {
            ivPic = itemView.findViewById(R.id.item_marketing_circle_iv_pic)
            checkBox = itemView.findViewById(R.id.item_marketing_circle_checkbox_favorite)
            tvShopName = itemView.findViewById(R.id.item_marketing_circle_tv_shop_name)
            tvTitle = itemView.findViewById(R.id.item_marketing_circle_tv_title)
            // The description view is a RichEditor because onBindViewHolder loads the post content
            // into it as HTML.
            richEditor = itemView.findViewById(R.id.item_marketing_circle_tv_desc)
            gridView = itemView.findViewById(R.id.item_marketing_circle_gridview)
            tvShare = itemView.findViewById(R.id.item_marketing_circle_tv_share)
            rlShare = itemView.findViewById(R.id.item_marketing_circle_rl_share)
            rlComment = itemView.findViewById(R.id.item_marketing_circle_rl_comment)
            rlPraise = itemView.findViewById(R.id.item_marketing_circle_rl_praise)
            tvComment = itemView.findViewById(R.id.item_marketing_circle_tv_comment)
            tvPraise = itemView.findViewById(R.id.item_marketing_circle_tv_praise)
            tvTime = itemView.findViewById(R.id.item_marketing_circle_tv_time)
        }
    }
}
