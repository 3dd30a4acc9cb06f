/*
 * Callback that receives the parsed add-evaluation result through getData.
 */
package cn.melrirex.presenter.evaluate.evaluateAdd;

import cn.melrirex.model.evaluate.EvaluateAddModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 添加评价
 */

public interface EvaluateAddListener extends BaseListener {
    void getData(EvaluateAddModel evaluateAddModel);
}
