/*
 * Contract for requesting the evaluation list with a parameter map that the implementation signs.
 */
package cn.melrirex.presenter.evaluate.evaluateList;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 评论列表
 */
public interface EvaluateListPresenter extends BasePresenter{
    void evaluateList(Map<String, Object> map);
}
