/*
 * The details request takes a single Integer argument.
 */
package cn.melrirex.presenter.stock.fullreduce.info;

import cn.melrirex.presenter.BasePresenter;

/**
 * @fuction 满减信息接口
 */
public interface FullReduceInfoPresenter extends BasePresenter {
    void fullReduceInfo(Integer params);
}
