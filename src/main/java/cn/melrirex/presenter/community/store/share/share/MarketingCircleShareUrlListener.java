/*
 * Receives the generated share-URL model through getData; the start, finish and error hooks are
 * inherited from BaseListener.
 */
package cn.melrirex.presenter.community.store.share.share;

import cn.melrirex.model.function.community.store.MarketingCircleShareUrlModel;
import cn.melrirex.presenter.BaseListener;

public interface MarketingCircleShareUrlListener extends BaseListener {

    void getData(MarketingCircleShareUrlModel data);
}
