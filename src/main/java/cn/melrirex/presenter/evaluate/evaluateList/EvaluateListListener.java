/*
 * Callback that receives the parsed evaluation-list result through getData.
 */
package cn.melrirex.presenter.evaluate.evaluateList;

import cn.melrirex.model.evaluate.EvaluateListModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 评论列表
 */

public interface EvaluateListListener extends BaseListener {
    void getData(EvaluateListModel evaluateListModel);
}
