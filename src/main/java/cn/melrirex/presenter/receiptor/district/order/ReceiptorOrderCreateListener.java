/*
 * Adds getData, which receives the created order model on success, to BaseListener's callbacks.
 */
package cn.melrirex.presenter.receiptor.district.order;

import cn.melrirex.model.receiptor.ReceiptorOrderCreateModel;
import cn.melrirex.presenter.BaseListener;

public interface ReceiptorOrderCreateListener extends BaseListener {
	void getData(ReceiptorOrderCreateModel receiptorOrderCreateModel);
}
