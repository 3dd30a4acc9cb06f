/*
 * Callback contract for the share-record request: getData receives the server model, and
 * BaseListener supplies the other hooks.
 */
package cn.melrirex.presenter.community.store.share.record;

import cn.melrirex.model.function.community.store.MarketingCircleShareRecordModel;
import cn.melrirex.presenter.BaseListener;

public interface MarketingCircleShareRecordListener extends BaseListener {

    void getData(MarketingCircleShareRecordModel data);
}
