/*
 * Implements ITagpay by starting a WriteTagTask for tag writes. The result and progress reach the
 * caller only through the callbacks, because writeNfcData returns false as soon as the task is
 * launched.
 */
package com.unionpay.tag.tagpay;

import android.nfc.Tag;

public class TagpayImpl implements ITagpay {

     private static final String TAG = "TagpayImpl";

     @Override
     public boolean writeNfcData(Tag tag, String data, ITagpayCallback callback, ProgressCallback progressCallback) {
        WriteTagTask writeTagTask = new WriteTagTask(tag, data, callback,progressCallback);
        writeTagTask.execute(new Void[0]);
         return false;
     }

     @Override
     public void getNfcTagData(ITagpayCallback callback) {
     }

     @Override
     public boolean enableNfcTag(String linkData, ITagpayCallback callback) {
         return false;
     }
}
