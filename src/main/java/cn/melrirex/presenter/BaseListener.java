package cn.melrirex.presenter;

/**
 * @Description: 基础监听
 */

public interface BaseListener {
    /**
     * Presenters call onRequestStart first, then onRequestFinish before delivering data or an
     * error.
     */
    void onRequestStart();      // 请求开始
    void onRequestFinish();     // 请求结束
    void showError(String error);    // 提示错误
}
