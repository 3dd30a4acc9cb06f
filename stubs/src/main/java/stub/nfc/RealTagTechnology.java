// Stand-in for a device: the NFC tag connection, so that the stand-in sticker (StandInTag) is really connected.
package stub.nfc;

import org.robolectric.annotation.Implements;

/**
 * Lets android.nfc.tech's own connect, close and isConnected run against the tag's service (the
 * stand-in sticker). Robolectric's ShadowBasicTagTechnology only flips a flag on connect, which
 * leaves the Tag unconnected, so every Ndef and NfcA read or write then fails.
 */
@Implements(className = "android.nfc.tech.BasicTagTechnology", isInAndroidSdk = false)
public class RealTagTechnology {
}
