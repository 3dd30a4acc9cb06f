package com.unionpay.tag.tagpay;

import android.os.Bundle;

/**
 * 操作结果回调
 */
public interface ITagpayCallback {

    /**
     * result 含 "ReturnCode"（"0000" 为成功）和 "ReturnExtraMsg"
     */
    void onResult(Bundle result);
}
