/*
 * Binds each marketing-circle post in itemList to a card that shows its title, read-only HTML
 * body, up to nine images, counts and shop logo. It wires the collect, comment, praise and share
 * actions to HTTP calls made through OkHttpManager. Every bind fires requests for collect state,
 * the comment list and the share URL, and their callbacks fill per-bind state that the click
 * listeners read later. Actions that change server data do not update the card; they pass the item
 * position to OnRefreshListener. A finished share runs a chain of add share count, share record,
 * reward info and reward, and each step reads the shared currentPosition set just before sharing.
 */
package cn.melrirex.adapter.community

import android.app.Activity
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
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
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import cn.melrirex.R
import cn.melrirex.adapter.DongTaiGridViewAdapter
import cn.melrirex.base.BaseApplication
import cn.melrirex.http.BaseCallBack
import cn.melrirex.http.OkHttpManager
import cn.melrirex.model.function.community.shop.MarketingCircleAddShareNumShopModel
import cn.melrirex.model.function.community.shop.MarketingCircleEvaluateCommentShopModel
import cn.melrirex.model.function.community.shop.MarketingCircleEvaluateListShopModel
import cn.melrirex.model.function.community.shop.MarketingCirclePageShopModel
import cn.melrirex.model.function.community.shop.MarketingCirclePraiseShopModel
import cn.melrirex.model.function.community.shop.MarketingCircleRewardInfoShopModel
import cn.melrirex.model.function.community.shop.MarketingCircleRewardShopModel
import cn.melrirex.model.function.community.shop.MarketingCircleShareRecordShopModel
import cn.melrirex.model.function.community.shop.MarketingCircleShareUrlShopModel
import cn.melrirex.model.info.CollectBusinessStateModel
import cn.melrirex.model.manager.CollectBusinessAddModel
import cn.melrirex.model.manager.CollectBusinessCancelModel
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
 * The adapter is also the PlatformActionListener handed to ShareSDK in shareUrl, so onComplete,
 * onCancel and onError below receive the outcome of every share it starts. Request helpers look
 * items up in itemList by the position captured at bind or share time.
 */
class MarketingCircleShopAdapter(private val context: Activity, private val itemList: List<MarketingCirclePageShopModel.Data.X>) : RecyclerView.Adapter<MarketingCircleShopAdapter.ViewHolder>(), PlatformActionListener {

    /**
     * Read once from shared preferences when the adapter is built, so a later change to the stored
     * value is not seen by this instance. It is sent with the collect, comment, share-count,
     * share-record and reward requests.
     */
    val customerId = BaseApplication.getSpUtils().getString("customerId")
    private var onItemClickListener: OnItemClickListener? = null
    private var onRefreshListener: OnRefreshListener? = null
    /**
     * Index of the item being shared. It is written by showShareDialog (reset to 0) and by
     * shareUrl, and read by every step of the share-reward chain, because those callbacks carry no
     * position of their own.
     */
    private var currentPosition: Int = 0

    /**
     * Looks up the views of item_marketing_circle once per inflated row, so rebinding a recycled
     * row reuses the cached references.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivPic: ImageView = itemView.findViewById(R.id.item_marketing_circle_iv_pic)
        var checkBox: CheckBox = itemView.findViewById(R.id.item_marketing_circle_checkbox_favorite)

        var tvShopName: TextView = itemView.findViewById(R.id.item_marketing_circle_tv_shop_name)
        var tvTitle: TextView = itemView.findViewById(R.id.item_marketing_circle_tv_title)

        /**
         * Shows the post's HTML content; onBindViewHolder configures it through RE and makes it
         * non-editable.
         */
        var richEditor: RichEditor = itemView.findViewById(R.id.item_marketing_circle_tv_desc)
        var gridView: MyGridView = itemView.findViewById(R.id.item_marketing_circle_gridview)
        var tvShare: TextView = itemView.findViewById(R.id.item_marketing_circle_tv_share)
        var rlShare: RelativeLayout = itemView.findViewById(R.id.item_marketing_circle_rl_share)
        var rlComment: RelativeLayout = itemView.findViewById(R.id.item_marketing_circle_rl_comment)
        var rlPraise: RelativeLayout = itemView.findViewById(R.id.item_marketing_circle_rl_praise)

        var tvComment: TextView = itemView.findViewById(R.id.item_marketing_circle_tv_comment)
        var tvPraise: TextView = itemView.findViewById(R.id.item_marketing_circle_tv_praise)
        var tvTime: TextView = itemView.findViewById(R.id.item_marketing_circle_tv_time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_marketing_circle, parent, false)
        return ViewHolder(view)
    }

    /**
     * evaluateList is a new list on every bind. requestForEvaluateList fills it asynchronously,
     * and the comment dialog opened from this card receives the same instance, so it shows only
     * the comments that have arrived by the time it opens.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val evaluateList = mutableListOf<MarketingCircleEvaluateListShopModel.Data>()
        val title = itemList[position].title
        val content = itemList[position].content
        val shopName = itemList[position].shopName
        val logo = itemList[position].logo
        val shopId = itemList[position].shopId
        val shareNum = itemList[position].shareNum
        val commentNum = itemList[position].commentNum
        val createDate = itemList[position].createDate
        val praiseNum = itemList[position].praiseNum

        holder.tvTitle.text = title
        // RE wraps this row's editor; setEditable(false) keeps the body display-only while still
        // rendering the HTML passed to setHtml.
        val instance = RE.getInstance(holder.richEditor)
        instance.setHtml(content)
        instance.setEditable(false)
        instance.setTextSize(2)
        instance.setTextColor(Color.GRAY)
        instance.setTextBackgroundColor(Color.WHITE)

        holder.tvShare.text = shareNum.toString()
        holder.tvComment.text = commentNum.toString()
        holder.tvPraise.text = praiseNum.toString()

        // Keeps only the text before the first space of createDate. A value with no space comes
        // back from split as a single element, so it is shown unchanged, and the catch also falls
        // back to the raw value.
        try {
            var string = createDate.split(" ")[0]
            holder.tvTime.text = string
        } catch (e: Exception) {
            holder.tvTime.text = createDate
        }
        addImg(holder, position)


        holder.tvShopName.text = shopName
        Glide.with(context).load(logo).into(holder.ivPic)

        // Set on every bind because holders are recycled and these views may carry a visibility
        // left by an earlier row.
        holder.checkBox.visibility = View.VISIBLE
        holder.rlShare.visibility = View.VISIBLE

        // The result is applied only if the holder still shows this position when the response
        // arrives.
        requestForCollectState(holder, position)

        // When this listener runs, the CheckBox has already toggled. isChecked true means the user
        // just checked it, so an add request is sent; false sends a cancel. The box keeps its new
        // state until a refresh rebinds the row.
        holder.checkBox.setOnClickListener {
            if (holder.checkBox.isChecked) {
                requestForAddCollect(holder, position)
            } else {
                requestForCancelCollect(holder, position)
            }
        }

        holder.rlComment.setOnClickListener {
            showCommentDialog(holder, position, evaluateList)
        }

        holder.rlPraise.setOnClickListener {
            requestForPraise(holder, position)
        }

        // Passes the position captured at bind time, not a fresh adapterPosition.
        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(holder.itemView, position)
        }

        // Both requests run on every bind, including rebinds after a refresh, so scrolling back to
        // a card repeats them.
        requestForEvaluateList(holder, position, evaluateList)
        requestForShopUrl(holder, position)
    }

    /**
     * Collects the non-empty contentImg1 to contentImg9 values in order and skips gaps, so images
     * 1, 3 and 7 become a three-item list. The layout is then chosen from the count alone.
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

        val list = ArrayList<String>()
        if (!TextUtils.isEmpty(contentImg1)) list.add(contentImg1)
        if (!TextUtils.isEmpty(contentImg2)) list.add(contentImg2)
        if (!TextUtils.isEmpty(contentImg3)) list.add(contentImg3)
        if (!TextUtils.isEmpty(contentImg4)) list.add(contentImg4)
        if (!TextUtils.isEmpty(contentImg5)) list.add(contentImg5)
        if (!TextUtils.isEmpty(contentImg6)) list.add(contentImg6)
        if (!TextUtils.isEmpty(contentImg7)) list.add(contentImg7)
        if (!TextUtils.isEmpty(contentImg8)) list.add(contentImg8)
        if (!TextUtils.isEmpty(contentImg9)) list.add(contentImg9)

        if (list.isEmpty()) {
            // INVISIBLE rather than GONE, so the grid still takes up its space in the row.
            holder.gridView.visibility = View.INVISIBLE
            return
        }

        // Layout by count: 1 image uses 1 column at height 600; 2 or 4 images use 2 columns at
        // 450, so 4 form a 2x2 block; 3 and 5 to 9 keep 3 columns at 300, e.g. 5 images fill a row
        // of 3 and a row of 2.
        var height = 300//图片高
        //0  默认为三列
        var column = 3
        if (list.size == 1) {//1 个图片时，显示大图
            column = 1
            height = 600//图片高
        } else if (list.size == 2) {//2 或 4 个 图片时，显示2列
            column = 2
            height = 450//图片高
        } else if (list.size == 4) {//2 或 4 个 图片时，显示2列
            column = 2
            height = 450//图片高
        }

        holder.gridView.visibility = View.VISIBLE
        // A new grid adapter is built on each bind from the filtered list, with the chosen height
        // passed to it.
        val adapter = DongTaiGridViewAdapter(context, list)
        adapter.setShowImage(false)
        adapter.setHeight(height)

        holder.gridView.numColumns = column
        holder.gridView.adapter = adapter
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * For posts without a shopId, the share row stays visible but its click listener is cleared,
     * so tapping it does nothing. For shop posts, the URL request is sent and the click listener
     * is installed right away.
     */
    private fun requestForShopUrl(holder: ViewHolder, position: Int) {
        val shopId = itemList[position].shopId
        val articleId = itemList[position].id
        var shareUrl = ""
        if (!isShop(shopId)) {
            holder.rlShare.setOnClickListener(null)
            return
        }

        // The body carries the article id and shop id as JSON fields.
        OkHttpManager.postJson(Constants.server_share_url_shop, HashMap<String, Any>().apply {
            this["articleId"] = articleId
            this["shopId"] = shopId
        }, object : BaseCallBack<MarketingCircleShareUrlShopModel>() {
            override fun onSuccess(t: MarketingCircleShareUrlShopModel) {
                if ("0" != t.code) return
                // shareUrl is a local var captured by the click lambda below, so a click reads
                // whatever this callback has stored by then. Before the response, or after a
                // non-"0" code, it is empty, and showShareDialog then only shows a toast.
                shareUrl = t.data.shareUrl ?: ""
            }

            override fun onError(code: Int) {
            }

            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onFinish() {
            }

            override fun onStart() {
            }
        })

        holder.rlShare.setOnClickListener {
            showShareDialog(position, shareUrl)
        }
    }

    private fun requestForCollectState(holder: ViewHolder, position: Int) {

        val shopId = itemList[position].shopId
        // GET with customerId and shopId appended as URL parameters by getUrlParamsByMap.
        OkHttpManager.get(OkHttpManager.getUrlParamsByMap(Constants.server_is_collect, HashMap<String, Any>().apply {
            this["customerId"] = customerId
            this["shopId"] = shopId
        }), object : BaseCallBack<CollectBusinessStateModel>() {
            override fun onSuccess(t: CollectBusinessStateModel) {
                if ("0" != t.code) {
                    ToastUtils.showToast(context, t.message)
                } else {
                    val data = t.data
                    // Guards against a recycled holder: if the row now shows another item, the
                    // stale state is dropped rather than ticking the wrong card.
                    if (holder.adapterPosition == position) holder.checkBox.isChecked = data
                }
            }

            override fun onError(code: Int) {
            }

            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onFinish() {
            }

            override fun onStart() {
            }
        })
    }

    /**
     * A refresh is requested after success, after a server error code and after a network failure
     * alike, so the host can reload the real collect state in every case. A non-"0" code also
     * shows the server message.
     */
    private fun requestForAddCollect(holder: ViewHolder, position: Int) {
        val shopId = itemList[position].shopId
        OkHttpManager.postJson(Constants.server_add_collect, HashMap<String, Any>().apply {
            this["customerId"] = customerId
            this["shopId"] = shopId
        }, object : BaseCallBack<CollectBusinessAddModel>() {
            override fun onSuccess(t: CollectBusinessAddModel) {
                if ("0" != t.code) {
                    ToastUtils.showToast(context, t.message)
                }
                if (onRefreshListener != null) {
                    onRefreshListener!!.onRefresh(position)
                }
            }

            override fun onError(code: Int) {
                if (onRefreshListener != null) {
                    onRefreshListener!!.onRefresh(position)
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                if (onRefreshListener != null) {
                    onRefreshListener!!.onRefresh(position)
                }
            }

            override fun onFinish() {
            }

            override fun onStart() {
            }
        })
    }

    private fun requestForCancelCollect(holder: ViewHolder, position: Int) {
        val shopId = itemList[position].shopId
        // Mirrors requestForAddCollect, but sends a DELETE with the ids as URL parameters and has
        // the same refresh-on-every-outcome behaviour.
        OkHttpManager.delete(OkHttpManager.getUrlParamsByMap(Constants.server_cancel_collect, HashMap<String, Any>().apply {
            this["customerId"] = customerId
            this["shopId"] = shopId
        }), object : BaseCallBack<CollectBusinessCancelModel>() {
            override fun onSuccess(t: CollectBusinessCancelModel) {
                if ("0" != t.code) {
                    ToastUtils.showToast(context, t.message)
                }
                if (onRefreshListener != null) {
                    onRefreshListener!!.onRefresh(position)
                }
            }

            override fun onError(code: Int) {
                if (onRefreshListener != null) {
                    onRefreshListener!!.onRefresh(position)
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                if (onRefreshListener != null) {
                    onRefreshListener!!.onRefresh(position)
                }
            }

            override fun onFinish() {
            }

            override fun onStart() {
            }
        })
    }

    /**
     * Appends articleId as a query parameter to the shop or plain comment-list endpoint, chosen by
     * isShop, and posts an empty JSON body.
     */
    private fun requestForEvaluateList(holder: ViewHolder, position: Int, evaluateList: MutableList<MarketingCircleEvaluateListShopModel.Data>) {
        val shopId = itemList[position].shopId
        val id = itemList[position].id

        OkHttpManager.postJson((if (isShop(shopId)) Constants.server_comment_list_shop else Constants.server_comment_list) +
                "?articleId=${id}", HashMap<String, Any>(), object : BaseCallBack<MarketingCircleEvaluateListShopModel>() {
            override fun onSuccess(t: MarketingCircleEvaluateListShopModel) {
                if ("0" != t.code) {
                    // the response code does not stop the data check below
                }
                // Null or empty data leaves evaluateList untouched; otherwise every entry is
                // appended. Because the list is recreated on each bind, entries do not pile up
                // across rebinds.
                if (null == t.data || t.data.isEmpty()) return
                evaluateList.addAll(t.data)
            }

            override fun onError(code: Int) {
            }

            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onFinish() {
            }

            override fun onStart() {
            }
        })
    }

    /**
     * requestMap comes from showCommentDialog with customerId, shopId, content and articleId. Only
     * code "0" triggers a refresh. Any other code shows the server message, and transport errors
     * show a failure toast posted to the UI thread.
     */
    private fun requestForEvaluateComment(holder: ViewHolder, position: Int, requestMap: Map<String, Any>) {
        val shopId = itemList[position].shopId

        OkHttpManager.postJson(if (isShop(shopId)) Constants.server_comment_shop else Constants.server_comment, requestMap
                , object : BaseCallBack<MarketingCircleEvaluateCommentShopModel>() {
            override fun onSuccess(t: MarketingCircleEvaluateCommentShopModel) {
                if ("0" != t.code) {
                    ToastUtils.showToast(context, t.message)
                    return
                }
                if (null != onRefreshListener) onRefreshListener!!.onRefresh(position)
            }

            override fun onError(code: Int) {
                context.runOnUiThread { ToastUtils.showToast(context, "评论失败") }
            }

            override fun onFailure(call: Call, e: IOException) {
                context.runOnUiThread { ToastUtils.showToast(context, "评论失败") }
            }

            override fun onFinish() {
            }

            override fun onStart() {
            }
        })
    }

    /**
     * Sends articleId as a query parameter with an empty body to the shop or plain praise
     * endpoint. It refreshes after success, error code or failure, so the praise count is reloaded
     * rather than changed locally.
     */
    private fun requestForPraise(holder: ViewHolder, position: Int) {
        val shopId = itemList[position].shopId
        val id = itemList[position].id
        OkHttpManager.postJson((if (isShop(shopId)) Constants.server_praise_shop else Constants.server_praise) +
                "?articleId=${id}", HashMap<String, Any>(), object : BaseCallBack<MarketingCirclePraiseShopModel>() {
            override fun onSuccess(t: MarketingCirclePraiseShopModel) {
                if ("0" != t.code) {
                    ToastUtils.showToast(context, t.message)
                }

                if (null != onRefreshListener) onRefreshListener!!.onRefresh(position)
            }

            override fun onError(code: Int) {
                if (null != onRefreshListener) onRefreshListener!!.onRefresh(position)
            }

            override fun onFailure(call: Call, e: IOException) {
                if (null != onRefreshListener) onRefreshListener!!.onRefresh(position)
            }

            override fun onFinish() {
            }

            override fun onStart() {
            }
        })
    }

    /**
     * Same flow as requestForEvaluateComment, but requestMap holds commentId instead of articleId
     * and the call goes to the reply endpoints.
     */
    private fun requestForEvaluateReply(holder: ViewHolder, position: Int, requestMap: Map<String, Any>) {
        val shopId = itemList[position].shopId

        OkHttpManager.postJson(if (isShop(shopId)) Constants.server_comment_Reply_shop else Constants.server_comment_Reply, requestMap
                , object : BaseCallBack<MarketingCircleEvaluateCommentShopModel>() {
            override fun onSuccess(t: MarketingCircleEvaluateCommentShopModel) {
                if ("0" != t.code) {
                    ToastUtils.showToast(context, t.message)
                    return
                }
                if (null != onRefreshListener) onRefreshListener!!.onRefresh(position)
            }

            override fun onError(code: Int) {
                context.runOnUiThread { ToastUtils.showToast(context, "评论失败") }
            }

            override fun onFailure(call: Call, e: IOException) {
                context.runOnUiThread { ToastUtils.showToast(context, "评论失败") }
            }

            override fun onFinish() {
            }

            override fun onStart() {
            }
        })
    }

    /**
     * First step of the share-reward chain, started by onComplete. The ids of the item at
     * currentPosition go in the query string. A non-"0" code shows a toast, refreshes and ends the
     * chain; "0" moves on to requestForShareRecord. Transport failures end the chain with no
     * message.
     */
    private fun requestForAddShareNum() {
        val shopId = itemList[currentPosition].shopId
        val id = itemList[currentPosition].id

        OkHttpManager.postJson(Constants.server_add_share_num_shop + "?shopId=" + shopId + "&customerId=" + customerId + "&articleId=" + id,
                HashMap<String, Any>(), object : BaseCallBack<MarketingCircleAddShareNumShopModel>() {
            override fun onSuccess(t: MarketingCircleAddShareNumShopModel) {
                if ("0" != t.code) {
                    ToastUtils.showToast(context, t.message)
                    if (null != onRefreshListener) onRefreshListener!!.onRefresh(currentPosition)
                    return
                }
                requestForShareRecord()
            }

            override fun onError(code: Int) {
            }

            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onFinish() {
            }

            override fun onStart() {
            }
        })
    }

    /**
     * Second step. On code "0", the returned shareNum is passed on to be compared against the
     * article's reward threshold.
     */
    private fun requestForShareRecord() {

        val id = itemList[currentPosition].id

        OkHttpManager.postJson(Constants.server_share_record_shop + "?customerId=" + customerId + "&articleId=" + id,
                HashMap<String, Any>(), object : BaseCallBack<MarketingCircleShareRecordShopModel>() {
            override fun onSuccess(t: MarketingCircleShareRecordShopModel) {
                if ("0" != t.code) {
                    ToastUtils.showToast(context, t.message)
                    return
                }
                val shareNum = t.data.shareNum
                requestForRewardInfo(shareNum)
            }

            override fun onError(code: Int) {
            }

            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onFinish() {
            }

            override fun onStart() {
            }
        })
    }

    /**
     * Third step. A shareGetNum of 0 refreshes and stops. Otherwise the reward is requested only
     * when shareNum is at least shareGetNum: shareNum 3 with shareGetNum 5 stops with no refresh,
     * while 5 with 5 goes on to requestForReward.
     */
    private fun requestForRewardInfo(shareNum: Int) {

        val id = itemList[currentPosition].id

        OkHttpManager.postJson(Constants.server_reward_info_shop + "?articleId=" + id,
                HashMap<String, Any>(), object : BaseCallBack<MarketingCircleRewardInfoShopModel>() {
            override fun onSuccess(t: MarketingCircleRewardInfoShopModel) {
                if ("0" != t.code) {
                    ToastUtils.showToast(context, t.message)
                    return
                }
                if (0 == t.data.shareGetNum) {
                    if (null != onRefreshListener) {
                        onRefreshListener!!.onRefresh(currentPosition)
                    }
                    return
                }
                val shareGetNum = t.data.shareGetNum
                if (shareNum < shareGetNum) return
                requestForReward()
            }

            override fun onError(code: Int) {
            }

            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onFinish() {
            }

            override fun onStart() {
            }
        })
    }

    /**
     * Final step. On success it shows the reward dialog and refreshes; on error or failure it only
     * refreshes.
     */
    private fun requestForReward() {

        val id = itemList[currentPosition].id
        OkHttpManager.postJson(Constants.server_reward_shop + "?customerId=" + customerId + "&articleId=" + id,
                HashMap<String, Any>(), object : BaseCallBack<MarketingCircleRewardShopModel>() {
            override fun onSuccess(t: MarketingCircleRewardShopModel) {
                if ("0" != t.code) {
                    ToastUtils.showToast(context, t.message)
                    return
                }
                val num = StringUtil.getNum(t.data)
                // The value from StringUtil.getNum is converted to Int and divided by 100.0, so
                // 250 is shown as 2.5 in the dialog text.
                showShareRewardDialog("获取" + num.toInt() / 100.0 + "玩币")
                if (null != onRefreshListener) onRefreshListener!!.onRefresh(currentPosition)
            }

            override fun onError(code: Int) {
                if (null != onRefreshListener) onRefreshListener!!.onRefresh(currentPosition)
            }

            override fun onFailure(call: Call, e: IOException) {
                if (null != onRefreshListener) onRefreshListener!!.onRefresh(currentPosition)
            }

            override fun onFinish() {
            }

            override fun onStart() {
            }
        })
    }

    /**
     * Bottom-sheet dialog with the comment list and an input box. commentId -1 means a new comment
     * on the article; tapping a listed comment switches to reply mode for that comment until the
     * next send.
     */
    private fun showCommentDialog(holder: ViewHolder, position: Int, evaluateList: MutableList<MarketingCircleEvaluateListShopModel.Data>?) {
        val id = itemList[position].id
        val shopId = itemList[position].shopId
        val title = itemList[position].title

        var commentId = -1L

        val width = (context.windowManager.defaultDisplay).width
        val height = (context.windowManager.defaultDisplay).height

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_community_comment, null)
        //定义一个dialog，并显示
        val dialog = Dialog(context, R.style.ActionSheetDialogStyle)
        dialog.setContentView(view)
        val localObject = dialog.window
        localObject.setGravity(Gravity.BOTTOM)
        val lp = localObject.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // Half the display height in pixels plus 100, e.g. a 1920-pixel-high display gives a
        // 1060-pixel dialog.
        lp.height = height / 2 + 100 // 高度
        lp.x = 0 //新位置X坐标  
        lp.y = 0 //新位置Y坐标
        localObject.attributes = lp
        dialog.show()

        val etContent = view.findViewById<EditText>(R.id.marketing_circle_comment_et_content)
        val tvSend = view.findViewById<TextView>(R.id.marketing_circle_comment_tv_send)

        val tvEmpty = view.findViewById<TextView>(R.id.marketing_circle_comment_tv_empty)
        val rvComment = view.findViewById<RecyclerView>(R.id.marketing_circle_comment_rv)
        // The adapter gets the same list instance that requestForEvaluateList fills. The empty
        // label is chosen once, below, from the list's contents at the moment the dialog opens.
        val adapter = CommunityEvaluateShopAdapter(context, evaluateList)
        if (null == evaluateList || evaluateList.isEmpty()) {
            tvEmpty.visibility = View.VISIBLE
        } else {
            tvEmpty.visibility = View.GONE
        }

        rvComment.layoutManager = LinearLayoutManager(context)
        rvComment.adapter = adapter

        //点击评论时改为回复该评论
        adapter.setOnItemClickListener(object : CommunityEvaluateShopAdapter.OnItemClickListener {
            override fun onItemClick(itemView: View?, position: Int) {
                // This position is the index in the dialog's comment list, not the card position
                // of the outer method. The evaluateList null check above happens before any item
                // can be tapped.
                commentId = evaluateList!![position].commentId
                val username = evaluateList[position].username
                etContent.hint = "回复 $username"
            }
        })

        tvSend.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The dialog closes before the input is checked, so blank text (after trimming
                // characters up to space) closes it without sending anything.
                dialog.dismiss()
                val content = etContent.text.toString()
                val trim = content.trim { it <= ' ' }
                if (TextUtils.isEmpty(trim)) return
                // The trimmed text is converted with StringUtil.stringToUnicode before it is put
                // into the request.
                val stringToUnicode = StringUtil.stringToUnicode(trim)
                val requestMap = HashMap<String, Any>()
                requestMap["customerId"] = customerId
                requestMap["shopId"] = shopId
                requestMap["content"] = stringToUnicode
                // -1 means no comment was tapped, so the text is posted as a comment on the
                // article; otherwise it goes to the reply endpoint as a reply to the chosen
                // commentId.
                if (commentId == -1L) {//评论
                    requestMap["articleId"] = id
                    requestForEvaluateComment(holder, position, requestMap)
                } else {//回复
                    requestMap["commentId"] = commentId
                    requestForEvaluateReply(holder, position, requestMap)
                }


                // Resets the input and returns to comment mode; each open of the comment dialog
                // builds a new dialog anyway.
                etContent.setText("")
                etContent.hint = ""
                commentId = -1L

            }
        })
    }

    /**
     * A non-empty shopId selects the shop variants of the comment, reply, comment-list and praise
     * endpoints, and it is the only case in which sharing is enabled.
     */
    private fun isShop(shopId: String?): Boolean {
        return !TextUtils.isEmpty(shopId)
    }

    override fun onCancel(platform: Platform, action: Int) {
        context.runOnUiThread {
            ToastUtils.showToast(context, "取消分享")
        }
    }

    /**
     * Starts the share-reward chain on the UI thread. The chain finds the item through
     * currentPosition, which shareUrl set before calling share.
     */
    override fun onComplete(platform: Platform, action: Int, hashMap: HashMap<String, Any>) {

        context.runOnUiThread {
            requestForAddShareNum()
        }
    }

    override fun onError(platform: Platform, action: Int, throwable: Throwable) {
        context.runOnUiThread {
            ToastUtils.showToast(context, "分享失败")
        }

    }

    /**
     * An empty URL, meaning not yet received or not returned, only shows a toast. currentPosition
     * is reset to 0 here. Both WeChat options then set it to the chosen position through shareUrl,
     * while the copy option leaves it at 0.
     */
    private fun showShareDialog(position: Int, shareUrl: String) {
        if (TextUtils.isEmpty(shareUrl)) {
            ToastUtils.showToast(context, "数据异常")
            return
        }

        this.currentPosition = 0

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_share_community, null)
        val dialog = Dialog(context, R.style.ActionSheetDialogStyle)
        dialog.setContentView(view)
        val window = dialog.window
        window.setGravity(Gravity.BOTTOM)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.x = 0 //新位置X坐标  
        lp.y = 0 //新位置Y坐标  
        window.attributes = lp
        dialog.show()

        val tvWx = view.findViewById<TextView>(R.id.dialog_share_wx)
        val tvPyq = view.findViewById<TextView>(R.id.dialog_share_pyq)
        val tvZfb = view.findViewById<TextView>(R.id.dialog_share_zfb)

        tvWx.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                shareImageForWechat(position, shareUrl)
            }
        })
        tvPyq.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                shareImageForWechatMoments(position, shareUrl)
            }
        })
        tvZfb.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                copy(shareUrl)
            }

        })
    }

    /**
     * Picks the WeChat friends platform and hands off to shareUrl.
     */
    private fun shareImageForWechat(position: Int, shareUrl: String) {
        var platform = ShareSDK.getPlatform(Wechat.NAME)
        shareUrl(platform, position, shareUrl)
    }

    /**
     * Same as shareImageForWechat but targets WeChat Moments.
     */
    private fun shareImageForWechatMoments(position: Int, shareUrl: String) {
        var platform = ShareSDK.getPlatform(WechatMoments.NAME)
        shareUrl(platform, position, shareUrl)
    }

    /**
     * Puts the raw URL on the clipboard. This path does not go through ShareSDK, so no share count
     * or reward request follows.
     */
    private fun copy(shareUrl: String) {
        val service = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        service.setText(shareUrl)
        ToastUtils.showToast(context, "链接已复制")
    }

    /**
     * Stores position before sharing so the listener callbacks can find the item. The post is
     * shared as a web page whose title is the shop name, whose image is the shop logo and whose
     * link is shareUrl, and this adapter is set as the platform's listener.
     */
    private fun shareUrl(platform: cn.sharesdk.framework.Platform, position: Int, shareUrl: String) {

        this.currentPosition = position
        val title = itemList[position].shopName
        val logo = itemList[position].logo

        val sp: cn.sharesdk.framework.Platform.ShareParams = cn.sharesdk.framework.Platform.ShareParams()  //定义参数对象
        sp.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);//以网页形式分享

        sp.setTitle(title);  //分享标题
        sp.setImageUrl(logo);
        sp.setUrl(shareUrl);   //分享链接
// 分享操作回调
        platform.setPlatformActionListener(this);
// 执行分享
        platform.share(sp);
    }


    /**
     * Centered, full-width confirmation dialog showing the reward text built in requestForReward;
     * its button only dismisses it.
     */
    private fun showShareRewardDialog(content: String) {

        val dialog = Dialog(context, R.style.ActionSheetDialogStyle)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_community_details_share_tips, null)
        val btn = view.findViewById<TextView>(R.id.dialog_community_details_share_tips_confirm)
        val tvTitle = view.findViewById<TextView>(R.id.dialog_community_details_share_tips_tv_title)
        val tvContent = view.findViewById<TextView>(R.id.dialog_community_details_share_tips_tv_content)
        tvTitle.text = "分享奖励"
        tvContent.text = content
        btn.text = "知道了"

        btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()

            }
        })
        dialog.setContentView(view)
        val dialogWindow = dialog.window
        dialogWindow.setGravity(Gravity.CENTER)
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.x = 0 //新位置X坐标
        lp.y = 0 //新位置Y坐标
        dialogWindow.attributes = lp
        dialog.show()
    }

    //定义一个接口用于向外暴露方法
    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    /**
     * Passing null turns off item click callbacks.
     */
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.onItemClickListener = listener
    }

    interface OnRefreshListener {
        /**
         * Receives the item position after each action that changes server data; the adapter
         * itself never updates counts or calls notify methods.
         */
        fun onRefresh(position: Int)
    }

    /**
     * With a null listener, every refresh the request callbacks would trigger is skipped.
     */
    fun setOnRefreshListener(listener: OnRefreshListener?) {
        this.onRefreshListener = listener
    }

}
