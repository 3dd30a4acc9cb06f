/*
 * Writes a text payload to an NFC tag in the background, then sends two raw NfcA commands to
 * configure the tag. doInBackground runs runWrite, which writes an NDEF message through
 * writeTagData, publishes 50, then runs configureMirror and publishes 85 and 100. A failure in
 * either step ends the sequence early and returns a Bundle with ReturnCode and ReturnExtraMsg.
 * AsyncTask then passes progress and the final Bundle on the main thread to the optional
 * callbacks.
 */
package com.unionpay.tag.tagpay;

import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NfcA;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;

public class WriteTagTask extends AsyncTask<Void, Integer, Bundle> {
    private static final String TAG = WriteTagTask.class.getSimpleName();
    /**
     * Type of the empty MIME record placed before the text record in every written message.
     */
    private static final String MIME_TYPE = "application/com.tag.tagpay";
    /**
     * Prepended to data in the text record's text.
     */
    private static final String RECORD_PREFIX = "UUUUUUUUUUUUUUxCCCCCC";
    private ITagpayCallback callback = null;
    private ProgressCallback progressCallback = null;
    private Tag tag = null;
    private String data;
    /**
     * Shared by configureMirror and readPage; each call replaces it with a fresh NfcA handle for
     * the same tag.
     */
    private NfcA nfcA;
    private int progress;

    public WriteTagTask(Tag tag, ITagpayCallback callback) {
        this.tag = tag;
        this.callback = callback;
    }

    public WriteTagTask(Tag tag, String data, ITagpayCallback callback, ProgressCallback progressCallback) {
        this.tag = tag;
        this.data = data;
        this.callback = callback;
        this.progressCallback = progressCallback;
    }

    /**
     * Builds an NFC Forum Text payload: a status byte, the language code bytes, then the text. The
     * status byte holds the language length and has bit 7 set for UTF-16. For Locale.ENGLISH with
     * UTF-8, "en" gives status 2 and the payload is [2, 'e', 'n', text bytes...].
     */
    private NdefRecord createTextRecord(String text, Locale locale, boolean encodeInUtf8) {
        byte[] langBytes = locale.getLanguage().getBytes(Charset.forName("UTF-8"));
        byte[] textBytes = text.getBytes(Charset.forName(encodeInUtf8 ? "UTF-8" : "UTF-16"));
        char status = (char) ((encodeInUtf8 ? 0 : 128) + langBytes.length);
        byte[] resultBytes = new byte[(langBytes.length + 1 + textBytes.length)];
        int resultBytes2 = 0 + 1;
        resultBytes[0] = (byte) status;
        System.arraycopy(langBytes, 0, resultBytes, resultBytes2, langBytes.length);
        System.arraycopy(textBytes, 0, resultBytes, resultBytes2 + langBytes.length, textBytes.length);
        // TNF 1 is the well-known type; the record id is empty.
        return new NdefRecord((short) 1, NdefRecord.RTD_TEXT, new byte[0], resultBytes);
    }

    /**
     * Two upper-case hex digits per byte with no separators. Masking with 255 makes negative bytes
     * positive, so {10, -1} gives "0AFF".
     */
    public static String bytesToHex(byte[] bytes) {
        String[] cStr = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"};
        String octStr = "";
        for (byte b : bytes) {
            int value = b & 255;
            octStr = octStr + cStr[(value >> 4) & 15] + cStr[value & 15];
        }
        return octStr;
    }

    private void writeTagData() throws FormatException, IOException {
        Ndef ndef = Ndef.get(tag);
        TagUtils.checkTagNotEmpty(ndef);
        try {
            // Any connect failure becomes the message "4000", which runWrite turns into its own
            // return code.
            ndef.connect();
        } catch (Exception e) {
            // "4000" marks a failed connection for runWrite
            throw new IOException("4000");
        }
        if (ndef.isWritable()) {
            Log.e(TAG, "start to write tag");
            NdefRecord ndefRecord = createTextRecord(RECORD_PREFIX + data, Locale.ENGLISH, true);
            NdefRecord ndefRecord2 = NdefRecord.createMime(MIME_TYPE, "".getBytes(Charset.forName("UTF-8")));
            // The MIME record comes first and the text record second; the whole message replaces
            // the tag's current NDEF content.
            NdefMessage ndefMessage = new NdefMessage(ndefRecord2, ndefRecord);
            int maxS = ndef.getMaxSize();
            try {
                ndef.writeNdefMessage(ndefMessage);
            } finally {
                ndef.close();
            }
            return;
        }
        // A read-only tag is closed, and the failure is reported by runWrite under code 1000.
        ndef.close();
        throw new IOException("Tag不可写.");
    }

    /**
     * Chooses one of three commands by the UTF-8 byte length of data and sends it, then sends
     * CMD_CFG0. Returns true only if each reply is the single byte 10. Up to 197 bytes uses the
     * first alternative, 198 to 231 keeps the default, and more than 231 uses the last. For
     * example, 200 bytes sends the default.
     */
    private boolean configureMirror() throws IOException {
        int len = this.data.getBytes(Charset.forName("UTF-8")).length;
        TagUtils.checkContentNotEmpty(data);
        byte[] CMD_CFG0 = {-94, -28, 16, 0, 0, 0};
        byte[] CMD_BBB = {-94, -29, -57, 0, 14, -1};

        if (len <= 197) {
            CMD_BBB = new byte[]{-94, -29, -25, 0, 13, -1};
        } else if (len > 231) {
            CMD_BBB = new byte[]{-94, -29, -9, 0, 14, -1};
        }

        nfcA = NfcA.get(tag);
        TagUtils.checkTagNotEmpty(nfcA);
        try {
            nfcA.connect();
            if (nfcA.isConnected()) {
                byte[] response = nfcA.transceive(CMD_BBB);
                byte firstByte = response[0];
                bytesToHex(response);
                // Any other reply returns false before CMD_CFG0 is sent.
                if (response.length != 1 || response[0] != 10) {
                    return false;
                }
                response = nfcA.transceive(CMD_CFG0);
                if (response.length == 1 && response[0] == 10) {
                    return true;
                }
                return false;
            }
            // runWrite reports this as code 2000 with this message.
            throw new IOException("TAG连接中断");
        } finally {
            // The finally block closes the connection on every return and every exception.
            nfcA.close();
        }
    }

    private Bundle createSuccessBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("ReturnCode", "0000");
        bundle.putString("ReturnExtraMsg", "写入数据成功");
        return bundle;
    }

    /**
     * Connects, sends one two-byte command, then closes. Throws IOException when the connection is
     * not open.
     */
    public void readPage() throws IOException {
        byte[] CMD_BBB = new byte[]{48, (byte) 2};
        nfcA = NfcA.get(tag);
        TagUtils.checkTagNotEmpty(nfcA);
        nfcA.connect();
        if (nfcA.isConnected()) {
            byte[] response = nfcA.transceive(CMD_BBB);
            byte firstByte = response[0];
            byte secondByte = response[1];
            nfcA.close();
            return;
        }
        nfcA.close();
        throw new IOException("TAG连接中断");
    }

    /**
     * The Bundle starts as success "0000" and is overwritten on failure. Write errors give "4000"
     * for a lost connection and "1000" otherwise. Configuration errors give "2000". The
     * configuration step runs only after a successful write.
     */
    public Bundle runWrite(Void... voids) {
        Bundle resultBundle = createSuccessBundle();
        try {
            writeTagData();
        } catch (IOException | FormatException e) {
            if ("4000".equals(e.getMessage())) {
                resultBundle.putString("ReturnCode", "4000");
                resultBundle.putString("ReturnExtraMsg", "连接已断开");
            } else {
                resultBundle.putString("ReturnCode", "1000");
                resultBundle.putString("ReturnExtraMsg", e.getMessage());
            }
            return resultBundle;
        }
        Log.d(TAG, "Write Data Success");
        // Half the progress is reported once the NDEF write has finished.
        publishProgress(50);
        try {
            Boolean configResultFlag = Boolean.valueOf(configureMirror());
            if (!configResultFlag.booleanValue()) {
                resultBundle.putString("ReturnCode", "2000");
                resultBundle.putString("ReturnExtraMsg", "写入配置信息失败");
                return resultBundle;
            }
        } catch (IOException e) {
            resultBundle.putString("ReturnCode", "2000");
            resultBundle.putString("ReturnExtraMsg", e.getMessage());
            return resultBundle;
        }
        Log.d(TAG, "Config Mirror Success");
        // 85 and 100 are published together once configuration succeeds.
        publishProgress(85);
        publishProgress(100);
        return resultBundle;
    }


    /**
     * AsyncTask calls this on the main thread; with no callback set, the result is dropped.
     */
    public void deliverResult(Bundle result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /**
     * Only the first published value is forwarded.
     */
    public void notifyProgress(Integer... values) {
        if (progressCallback != null) {
            progressCallback.onProgress(values[0]);
        }
    }

    @Override // android.os.AsyncTask
    public Bundle doInBackground(Void[] voids) {
        // Runs on a worker thread; AsyncTask hands the returned Bundle to onPostExecute.
        return runWrite(voids);
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(Bundle bundle) {
        deliverResult(bundle);
    }

    @Override // android.os.AsyncTask
    public void onProgressUpdate(Integer[] values) {
        notifyProgress(values);
    }
}
