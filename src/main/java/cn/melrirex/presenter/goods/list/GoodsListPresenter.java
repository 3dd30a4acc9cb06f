package cn.melrirex.presenter.goods.list;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * Contract for requesting one page of goods, given page number, page size and extra parameters.
 */
public interface GoodsListPresenter extends BasePresenter {

    void goodsList(int pageNo, int pageSize, Map<String, Object> map);
}
