/*
 * Robolectric tests that start the web page screen and the picture viewer with intent extras, then
 * drive them by clicks and pager moves. They check titles, loaded URLs, the page indicator, the
 * permission dialog, toasts and whether the activity finishes. Each picture is a one-colour PNG
 * written to a per-test temporary folder and passed as a file URL, so the colour of a saved
 * picture shows which page was current.
 */
package cn.melrirex.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import cn.melrirex.R;
import cn.melrirex.activity.PicViewerActivity;
import cn.melrirex.activity.WebViewActivity;

/** The web page screen, and the picture viewer that swipes and saves pictures. */
public class PagesTest extends ShoppingTest {

    /**
     * JUnit makes a fresh folder before each test and deletes it afterwards, so names like a.png
     * can be reused by every test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aPageShowsUnderItsTitleOrWithoutIt() {
        // With a title extra and no hideTitle, the bar shows the given title, the WebView loads
        // the url extra, and the back arrow finishes the screen.
        WebViewActivity web = start(WebViewActivity.class, new Intent()
                .putExtra("url", "file:///android_asset/contact.html").putExtra("title", "关于我们"));
        assertEquals("关于我们", text(web, R.id.title_top_tv_name));
        assertEquals("file:///android_asset/contact.html", shadowOf((WebView) web.findViewById(R.id.web_view_wv)).getLastLoadedUrl());
        web.findViewById(R.id.title_top_iv_back).performClick();
        assertTrue(web.isFinishing());

        // With hideTitle true the whole title row is GONE, while the page still loads from the url
        // extra.
        web = start(WebViewActivity.class, new Intent().putExtra("url", "https://www.shopapp.example/pay/dis4/")
                .putExtra("title", "5G生活").putExtra("hideTitle", true));
        assertEquals(View.GONE, web.findViewById(R.id.web_view_rl_title).getVisibility());
        assertEquals("https://www.shopapp.example/pay/dis4/", shadowOf((WebView) web.findViewById(R.id.web_view_wv)).getLastLoadedUrl());
    }

    /**
     * Writes a 40x30 bitmap filled with one colour as a PNG, which is lossless, and returns it as
     * a file URL, the form the viewer's url list takes. newFile throws if the name was already
     * used in this test.
     */
    private String picture(String name, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "file://" + file.getAbsolutePath();
    }

    @Test
    public void picturesSwipeAndTheOneShownIsSaved() throws IOException {
        ArrayList<String> pictures = new ArrayList<>();
        pictures.add(picture("a.png", Color.RED));
        pictures.add(picture("b.png", Color.BLUE));
        PicViewerActivity viewer = start(PicViewerActivity.class, new Intent()
                .putExtra("position", 0).putStringArrayListExtra("imagesUrlList", pictures));
        ViewPager pager = viewer.findViewById(R.id.viewpager);
        // Jumps to the second picture without animation; the viewer starts on the first because
        // position is 0. The indicator reads current over total, here 2 of 2.
        pager.setCurrentItem(1, false);
        settle();
        assertEquals("2/2", text(viewer, R.id.tv_indicator));

        // 未授权存储：只提示
        viewer.findViewById(R.id.iv_xiazai).performClick();
        // Here shownDialog takes the message text. The storage permissions are granted only after
        // this, so only the second tap can save.
        assertNotNull(shownDialog("在设置-应用-玩味儿-权限中开启读写手机存储权限，以正常使用相关功能"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        viewer.findViewById(R.id.iv_xiazai).performClick();
        // The toast is a fixed prefix followed by the saved file's path, so stripping the prefix
        // gives the file to decode.
        waitUntil(() -> toast() != null && toast().startsWith("图片已保存至："));
        Bitmap saved = BitmapFactory.decodeFile(toast().substring("图片已保存至：".length()));
        // 存的是第二张（蓝）
        assertTrue(Color.blue(saved.getPixel(5, 5)) > 200 && Color.red(saved.getPixel(5, 5)) < 50);

        tap(viewer.findViewById(R.id.iv_main_pic));
        assertTrue(viewer.isFinishing());
    }

    /** The loaded picture is fitted to its view, and a tap still closes a viewer that the system recreated. */
    @Test
    public void thePictureIsFittedAndATapClosesARecreatedViewer() throws IOException {
        ArrayList<String> pictures = new ArrayList<>();
        pictures.add(picture("a.png", Color.RED));
        // A controller is used instead of start so the same activity can be recreated later. No
        // position extra is passed.
        ActivityController<PicViewerActivity> controller = Robolectric.buildActivity(PicViewerActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), PicViewerActivity.class).putStringArrayListExtra("imagesUrlList", pictures)).setup();
        ImageView picture = controller.get().findViewById(R.id.iv_main_pic);
        waitUntil(() -> picture.getDrawable() != null);
        settle();
        float[] values = new float[9];
        picture.getImageMatrix().getValues(values);
        // A fitted picture is scaled by the smaller of the two view-to-picture ratios. For
        // example, a 40x30 drawable in a 1080x1920 view gives min(27, 64) = 27, which MSCALE_X
        // must match within 0.01. The message shows both sizes on failure.
        float width = picture.getDrawable().getIntrinsicWidth(), height = picture.getDrawable().getIntrinsicHeight();
        assertEquals(width + "x" + height + " in " + picture.getWidth() + "x" + picture.getHeight(),
                Math.min(picture.getWidth() / width, picture.getHeight() / height), values[Matrix.MSCALE_X], 0.01f);

        // recreate rebuilds the activity, so get must be called again to reach the new instance
        // whose picture is tapped.
        PicViewerActivity viewer = controller.recreate().get();
        settle();
        tap(viewer.findViewById(R.id.iv_main_pic));
        assertTrue(viewer.isFinishing());
    }
}
