/*
 * Feeds a banner list in which each map item is either a picture or a video, chosen by its "type"
 * key. A "type" of "0" hides the image, shows the holder's VideoView and sets it up with a
 * controller, a cover and a URL. Any other type loads "mUrl" into the image with Glide. The player
 * of the latest video row bound is kept in videoView, so the host can pause, resume or start it
 * through the three control methods.
 */
package cn.melrirex.adapter.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrirex.R;

import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.List;
import java.util.Map;

public class GoodsBannerAdapter extends RecyclerView.Adapter<GoodsBannerAdapter.ViewHolder> {

    private Context mContext;
    private List<Map<String, Object>> itemList;
    /**
     * Holds the player of the latest row of type "0" to be bound. Binding a picture row does not
     * clear it.
     */
    private VideoView videoView;
    /**
     * Overwritten on every bind and read only during that bind.
     */
    private String type;

    public GoodsBannerAdapter(Context context, List<Map<String, Object>> list){
        this.mContext = context;
        this.itemList = list;
    }

    /**
     * 为VideoView设置控制器、封面图和播放地址
     * @param videoView
     * @param position
     */
    public void setupVideoView(VideoView videoView,int position){
        // "mUrl" and "coverUrl" are cast straight to String, so the map must hold String values or
        // nothing under these keys.
        String url = (String) itemList.get(position).get("mUrl");
        String coverUrl = (String) itemList.get(position).get("coverUrl");
        //创建VideoController对象
        StandardVideoController controller = new StandardVideoController(mContext);
        //根据屏幕方向自动进入/退出全屏
        controller.setEnableOrientation(true);
        //创建PrepareView，用于展示封面图和开始按钮
        PrepareView prepareView = new PrepareView(mContext);//准备播放界面
        // The cover ImageView is found inside PrepareView's own layout by the thumb id.
        ImageView thumb = prepareView.findViewById(R.id.thumb);

        // The cover is loaded into the prepare view, so it shows before playback begins.
        Glide.with(mContext).load(coverUrl).into(thumb);
        // Components are added in this order: prepare, complete, error, title, playback controls,
        // gestures.
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new CompleteView(mContext));//自动完成播放界面，当视频播放完成后会显示这个view
        controller.addControlComponent(new ErrorView(mContext));
        controller.addControlComponent(new TitleView(mContext));
        VodControlView vodControlView = new VodControlView(mContext);
        controller.addControlComponent(vodControlView);
        GestureView gestureView = new GestureView(mContext);
        controller.addControlComponent(gestureView);
        controller.setCanChangePosition(true);//设置可以拖动改变播放位置
        // The controller is attached before the URL is set, so the video is ready to play once the
        // prepare view's start is triggered.
        videoView.setVideoController(controller);//设置控制器
        videoView.setUrl(url);//设置视频播放地址
        prepareView.setClickStart();//开始播放
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_goods_banner, parent, false);       //加载列表项布局
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The bound item's type decides whether videoView is replaced, so the item must carry
        // a "type".
        type = (String) itemList.get(position).get("type");
        if(type.equals("0")){
            videoView = holder.player;
        }

        //加载网络图片url,并填充到holder.image视图中
        String url = (String) itemList.get(position).get("mUrl");
        // Reads the same "type" again. In this branch videoView has just been set to
        // holder.player, so the video is set up on this holder's own player.
        if(((String)itemList.get(position).get("type")).equals("0")){
            holder.image.setVisibility(View.GONE);
            holder.player.setVisibility(View.VISIBLE);
            setupVideoView(videoView,position);
        }else{
            holder.image.setVisibility(View.VISIBLE);
            holder.player.setVisibility(View.GONE);
            // Picture rows load "mUrl" into the image and hide the player.
            Glide.with(mContext).load(url).into(holder.image);
        }
    }

    /**
     * @Description: 返回RecyclerView列表项的数量
     */
    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public void pauseVideo(){
        // videoView stays null until a row of type "0" is bound. Until then these
        // three methods do nothing.
        if (null != videoView) {
            videoView.pause();
        }
    }

    /**
     * Acts only on the player of the latest video row bound, not on every video in the list.
     */
    public void resumeVideo(){
        if (null != videoView) {
            videoView.resume();
        }
    }

    /**
     * Starts the same single player that pauseVideo and resumeVideo act on.
     */
    public void startVideo(){
        if (null != videoView) {
            videoView.start();
        }
    }

    /**
     * Every holder has both an image and a player, and binding picks which one is shown.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView image;
        public VideoView player;
        public ViewHolder(View itemView){
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_iv);
            player = (VideoView) itemView.findViewById(R.id.item_player);
        }
    }
}
