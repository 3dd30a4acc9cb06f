/*
 * Contract for requesting evaluation counts for one id.
 */
package cn.melrirex.presenter.evaluate.evaluateCount;

import cn.melrirex.presenter.BasePresenter;

/**
 * 评论统计
 */
public interface EvaluateCountPresenter extends BasePresenter {
    void evaluateCount(String id);
}
