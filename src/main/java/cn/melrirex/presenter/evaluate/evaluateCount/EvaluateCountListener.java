/*
 * Callback that receives the parsed evaluation-count result through getData.
 */
package cn.melrirex.presenter.evaluate.evaluateCount;

import cn.melrirex.model.evaluate.EvaluateCountModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 评论统计
 */

public interface EvaluateCountListener extends BaseListener {
    void getData(EvaluateCountModel evaluateCountModel);
}
