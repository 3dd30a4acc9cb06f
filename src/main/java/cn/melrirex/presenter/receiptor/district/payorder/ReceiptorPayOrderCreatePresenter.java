/*
 * Contract for starting pay order creation from a parameter map.
 */
package cn.melrirex.presenter.receiptor.district.payorder;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface ReceiptorPayOrderCreatePresenter extends BasePresenter {
	void receiptorPayOrderCreate(Map<String, Object> map);
}
