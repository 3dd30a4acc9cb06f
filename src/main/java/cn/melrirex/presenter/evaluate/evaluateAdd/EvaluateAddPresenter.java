/*
 * Contract for submitting an evaluation described by a parameter map.
 */
package cn.melrirex.presenter.evaluate.evaluateAdd;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 添加评价
 */
public interface EvaluateAddPresenter extends BasePresenter {
    void evaluateAdd(Map<String, Object> map);
}
