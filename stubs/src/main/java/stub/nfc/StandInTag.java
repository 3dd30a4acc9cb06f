// Stand-in for an NFC sticker held to the phone: an NFC Forum type 2 tag (NfcA + Ndef, like an
// NTAG216) behind the framework's tag service, so android.nfc.Tag, Ndef and NfcA run their own code
// against it. It keeps what is written to it: the NDEF message, the pages written with the raw WRITE
// command, and whether it has been made read-only.
package stub.nfc;

import android.content.Intent;
import android.nfc.ErrorCodes;
import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.TransceiveResult;
import android.nfc.tech.Ndef;
import android.nfc.tech.NfcA;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.IBinder;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

public class StandInTag implements INfcTag {

    /** Type 2 WRITE: one 4-byte page, answered by ACK. */
    private static final byte WRITE = (byte) 0xA2;
    private static final byte ACK = 0x0A;
    private static final byte NAK = 0x00;
    /** NTAG216: pages 0 to 0xE6 (the configuration pages last), 868 bytes for NDEF. */
    private static final int LAST_PAGE = 0xE6;
    private static final int NDEF_SIZE = 868;

    private final byte[] id;
    private final Map<Integer, byte[]> pages = new TreeMap<>();
    private NdefMessage message;
    private boolean readOnly;

    public StandInTag(byte[] id) {
        this.id = id.clone();
    }

    /** A sticker that was locked before (read-only from the start). */
    public static StandInTag locked(byte[] id) {
        StandInTag tag = new StandInTag(id);
        tag.readOnly = true;
        return tag;
    }

    /** The Tag the phone makes of this sticker when it is touched. */
    public Tag tag() {
        Bundle nfcA = new Bundle();
        nfcA.putShort(NfcA.EXTRA_SAK, (short) 0);
        nfcA.putByteArray(NfcA.EXTRA_ATQA, new byte[]{0x44, 0x00});
        Bundle ndef = new Bundle();
        ndef.putParcelable(Ndef.EXTRA_NDEF_MSG, message);
        ndef.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, NDEF_SIZE);
        ndef.putInt(Ndef.EXTRA_NDEF_CARDSTATE, readOnly ? Ndef.NDEF_MODE_READ_ONLY : Ndef.NDEF_MODE_READ_WRITE);
        ndef.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2);
        return new Tag(id, new int[]{TagTechnology.NFC_A, TagTechnology.NDEF}, new Bundle[]{nfcA, ndef}, 1, 0L, this);
    }

    /**
     * What the phone fills into a foreground-dispatch PendingIntent when the sticker is touched
     * (no filters: ACTION_TAG_DISCOVERED with the tag, its id and its NDEF message).
     */
    public Intent discovered() {
        Intent intent = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED);
        intent.putExtra(NfcAdapter.EXTRA_TAG, tag());
        intent.putExtra(NfcAdapter.EXTRA_ID, id.clone());
        if (message != null) {
            intent.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{message});
        }
        return intent;
    }

    public NdefMessage message() {
        return message;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    /** The 4 bytes last written to the page, or null. */
    public byte[] page(int page) {
        return pages.get(page);
    }

    @Override
    public int connect(int nativeHandle, int technology) {
        return ErrorCodes.SUCCESS;
    }

    @Override
    public int reconnect(int nativeHandle) {
        return ErrorCodes.SUCCESS;
    }

    @Override
    public int[] getTechList(int nativeHandle) {
        return new int[]{TagTechnology.NFC_A, TagTechnology.NDEF};
    }

    @Override
    public boolean isNdef(int nativeHandle) {
        return true;
    }

    @Override
    public boolean isPresent(int nativeHandle) {
        return true;
    }

    @Override
    public TransceiveResult transceive(int nativeHandle, byte[] data, boolean raw) {
        int page = data.length > 1 ? data[1] & 0xFF : -1;
        if (data[0] == WRITE && data.length == 6 && page <= LAST_PAGE) {
            pages.put(page, Arrays.copyOfRange(data, 2, 6));
            return new TransceiveResult(TransceiveResult.RESULT_SUCCESS, new byte[]{ACK});
        }
        return new TransceiveResult(TransceiveResult.RESULT_SUCCESS, new byte[]{NAK});
    }

    @Override
    public NdefMessage ndefRead(int nativeHandle) {
        return message;
    }

    @Override
    public int ndefWrite(int nativeHandle, NdefMessage msg) {
        if (readOnly) {
            return ErrorCodes.ERROR_IO;
        }
        message = msg;
        return ErrorCodes.SUCCESS;
    }

    @Override
    public int ndefMakeReadOnly(int nativeHandle) {
        readOnly = true;
        return ErrorCodes.SUCCESS;
    }

    @Override
    public boolean ndefIsWritable(int nativeHandle) {
        return !readOnly;
    }

    @Override
    public int formatNdef(int nativeHandle, byte[] key) {
        return ErrorCodes.ERROR_NOT_SUPPORTED;
    }

    @Override
    public Tag rediscover(int nativehandle) {
        return tag();
    }

    @Override
    public int setTimeout(int technology, int timeout) {
        return ErrorCodes.SUCCESS;
    }

    @Override
    public int getTimeout(int technology) {
        return 0;
    }

    @Override
    public void resetTimeouts() {
    }

    @Override
    public boolean canMakeReadOnly(int ndefType) {
        return true;
    }

    @Override
    public int getMaxTransceiveLength(int technology) {
        return 253;
    }

    @Override
    public boolean getExtendedLengthApdusSupported() {
        return false;
    }

    @Override
    public boolean isTagUpToDate(long cookie) {
        return true;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
