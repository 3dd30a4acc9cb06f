package cn.melrirex.shopping;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/**
 * Stand-in for the phone's camera (a device): Robolectric's camera, which also remembers the one
 * opened last, so that a test can hold a picture in front of it: {@link #show} hands the screen
 * the picture as a preview frame (NV21, the camera's preview size).
 */
@Implements(Camera.class)
public class StandInCamera extends ShadowCamera {

    private static Camera opened;

    @Implementation
    protected static Camera open() {
        opened = ShadowCamera.open();
        return opened;
    }

    /** Shows the camera that was opened last the picture: one preview frame. */
    static void show(Bitmap picture) {
        Camera.Size size = opened.getParameters().getPreviewSize();
        Bitmap frame = Bitmap.createScaledBitmap(picture, size.width, size.height, false);
        // 亮度在前，色度取中间值
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                int pixel = frame.getPixel(x, y);
                nv21[y * size.width + x] = (byte) ((Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000);
            }
        }
        for (int i = size.width * size.height; i < nv21.length; i++) {
            nv21[i] = (byte) 128;
        }
        shadowOf(opened).invokePreviewCallback(nv21);
    }
}
