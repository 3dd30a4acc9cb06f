package com.unionpay.tag.tagpay;

/**
 * WriteTagTask reports 50 after the NDEF write, then 85 and 100.
 */
public interface ProgressCallback {
    /**
     * 任务进度回调
     * @param progress  任务进度
     */
    void onProgress(int progress);
}
