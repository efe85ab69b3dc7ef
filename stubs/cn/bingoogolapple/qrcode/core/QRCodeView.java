// Stand-in for the QR scanner view: there is no camera here, so the camera and spot calls only record state; deliver(text) hands a scanned text to the delegate, and decode(...) reads a picture with com.google.zxing.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public abstract class QRCodeView extends FrameLayout {
    /** The screen's callbacks: a(String) scan result, a(boolean) dark surroundings, a() camera failure. */
    public interface f_2 {
        void a(String result);

        void a(boolean isDark);

        void a();
    }

    public f_2 delegate;
    public boolean cameraOpen, scanBoxShown, spotting, destroyed;
    public int scanType;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(f_2 delegate) {
        this.delegate = delegate;
    }

    // 打开相机
    public void k() { cameraOpen = true; }

    // 识别类型
    public void a(int scanType) { this.scanType = scanType; }

    // 显示扫描框
    public void j() { scanBoxShown = true; }

    // 开始识别
    public void l() { spotting = true; }

    // 关闭相机
    public void n() {
        cameraOpen = false;
        spotting = false;
    }

    // 销毁
    public void g() {
        n();
        destroyed = true;
        delegate = null;
    }

    /** What the camera would report: while spotting, one text goes to the delegate and spotting stops. */
    public void deliver(String text) {
        if (!spotting || delegate == null) return;
        spotting = false;
        delegate.a(text);
    }

    /** Reads a QR/bar code from a picture file; null when nothing is found. */
    public static String decode(String path) {
        return decode(BitmapFactory.decodeFile(path));
    }

    /** Reads a QR/bar code from a bitmap; null when nothing is found. */
    public static String decode(Bitmap bitmap) {
        if (bitmap == null) return null;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
