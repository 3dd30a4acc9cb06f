package cn.melrirex.presenter.intermediator.other;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * Paged push-record list; page and pageSize sit outside the params map.
 */
public interface RecordJPushPresenter extends BasePresenter {

    /**
     * 推送记录列表
     *
     * @param page
     * @param pageSize
     * @param params
     */
    void recordJPush(int page, int pageSize, Map<String, Object> params);

}
