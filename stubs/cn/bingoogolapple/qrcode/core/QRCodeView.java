// Stand-in for the QR scanner view: there is no camera here, so the camera and spot calls only record state; deliver(text) hands a scanned text to the delegate.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    /** The screen's callbacks: a(String) scan result, a(boolean) dark surroundings, a() camera failure. */
    public interface f_2 {
        void a(String result);

        void a(boolean isDark);

        void a();
    }

    public f_2 delegate;
    public boolean cameraOpen, spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(f_2 delegate) {
        this.delegate = delegate;
    }

    // 打开相机
    public void k() { cameraOpen = true; }

    // 识别类型
    public void a(int scanType) { }

    // 显示扫描框
    public void j() { }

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
        delegate = null;
    }

    /** What the camera would report: while spotting, one text goes to the delegate and spotting stops. */
    public void deliver(String text) {
        if (!spotting || delegate == null) return;
        spotting = false;
        delegate.a(text);
    }
}
