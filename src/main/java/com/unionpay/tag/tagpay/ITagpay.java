package com.unionpay.tag.tagpay;

import android.nfc.Tag;

/**
 * 标签读写接口，结果经 ITagpayCallback 返回
 */
public interface ITagpay {

    /**
     * 把 data 写入标签；progressCallback 可为 null
     */
    boolean writeNfcData(Tag tag, String data, ITagpayCallback callback, ProgressCallback progressCallback);

    void getNfcTagData(ITagpayCallback callback);

    boolean enableNfcTag(String linkData, ITagpayCallback callback);
}
