/*
 * Callback interface that extends BaseListener and receives an ImageUploadModel through getData,
 * its one added method.
 */
package cn.melrirex.presenter.implview.manager;

import cn.melrirex.model.newApi.manager.ImageUploadModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 上传图片
 */

public interface ImageUploadListener extends BaseListener {
    void getData(ImageUploadModel imageUploadModel);
}
