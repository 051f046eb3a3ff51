package com.ixtano.wuliu.activity;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixtano.wuliu.activity.ui.activity.LoginActivity;
import com.ixtano.wuliu.activity.ui.activity.SelectImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Each test gets a server stand-in fresh from its seed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public abstract class AppTest {

    @Before
    public void startStandIn() throws Exception {
        StandIn.start();
    }

    @After
    public void stopStandIn() throws Exception {
        StandIn.stop();
    }

    /**
     * Starts the app and logs in through LoginActivity (password 123456), as a driver would.
     */
    protected static Host loggedIn(String phone) {
        Host host = Host.launch();
        host.click("以后再说");
        host.click(R.id.btn_message);
        host.top(LoginActivity.class);
        host.type(R.id.login_phone, phone);
        host.type(R.id.login_password, "123456");
        host.click(R.id.login_btn);
        host.waitFor("login", () -> !(host.top() instanceof LoginActivity));
        host.settle();
        return host;
    }

    /**
     * Taps view, lets the app have the camera and the storage, and picks a picture from the
     * album; waits for its upload.
     */
    protected static void pickPicture(Host host, int view) throws Exception {
        host.click(view);
        for (String request : new String[]{"相机权限申请", "文件权限申请"}) {
            if (host.texts().contains(request)) {
                host.click("同意");
                host.answerPermissions(true);
            }
        }
        host.top(SelectImageActivity.class);
        host.answerAlbum(qrPicture(null));
        host.waitFor("the upload", () -> !host.texts().contains("加载中..."));
    }

    protected static void waitForToast(Host host, String text) {
        host.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /**
     * A PNG holding the QR code of text, or a blank one for null.
     */
    protected static File qrPicture(String text) throws Exception {
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        BitMatrix matrix = text == null ? new BitMatrix(300, 300) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }
}
