/*
 * Callback interface whose getData hands its implementer a SharePicModel, in addition to
 * BaseListener's members.
 */
package cn.melrirex.presenter.implview.other;

import cn.melrirex.model.newApi.other.SharePicModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 分享图片
 */

public interface SharePicListener extends BaseListener {
    void getData(SharePicModel sharePicModel);
}
