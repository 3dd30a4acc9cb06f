/*
 * Callback for the video info request; getData receives the VideoInfoModel on success.
 */
package cn.melrirex.presenter.app.video.info;

import cn.melrirex.model.app.video.VideoInfoModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 视频信息Presenter回调接口
 */

public interface VideoInfoListener extends BaseListener {

    void getData(VideoInfoModel object);

}
