/*
 * Contract for requesting video information with a string and a VideoInfoVo, both forwarded to the
 * service by the implementation.
 */
package cn.melrirex.presenter.app.video.info;

import cn.melrirex.model.app.video.VideoInfoVo;
import cn.melrirex.presenter.BasePresenter;

/**
 * 视频信息Presenter接口
 */

public interface VideoInfoPresenter extends BasePresenter {

    void videoInfo(String schoolNumber, VideoInfoVo videoInfoVo);

}
