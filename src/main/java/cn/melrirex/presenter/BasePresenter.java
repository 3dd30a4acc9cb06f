/*
 * Root presenter contract; every presenter implementing it must provide unsubscrible.
 */
package cn.melrirex.presenter;

/**
 * @Description: 基础接口
 */

public interface BasePresenter {
    void unsubscrible();
}
