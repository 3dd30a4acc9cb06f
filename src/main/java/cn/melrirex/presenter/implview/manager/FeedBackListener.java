/*
 * Callback interface whose getData hands its implementer a FeedBackModel, in addition to
 * BaseListener's members.
 */
package cn.melrirex.presenter.implview.manager;

import cn.melrirex.model.manager.FeedBackModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 意见反馈
 */

public interface FeedBackListener extends BaseListener {
    void getData(FeedBackModel feedBackModel);
}
