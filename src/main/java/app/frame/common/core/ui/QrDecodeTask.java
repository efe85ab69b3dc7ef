package app.frame.common.core.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.dallavex.frame.mylibrary.ui.QrCodeActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.lang.ref.WeakReference;
import java.util.EnumMap;
import java.util.Map;

/**
 * Reads a QR/bar code from an album picture on a background thread and hands the text to the
 * scanner's delegate, as a camera scan would (null when nothing is found; the delegate then
 * restarts spotting). Nothing is delivered once the screen is finishing.
 */
@SuppressWarnings("deprecation")
public class QrDecodeTask extends AsyncTask<Void, Void, String> {

    /**
     * Longest side the picture is decoded to; larger pictures are sampled down.
     */
    public static final int MAX_SIZE = 1600;

    public final WeakReference<QrCodeActivity> activityRef;
    public final String path;

    public QrDecodeTask(QrCodeActivity activity, String path) {
        this.activityRef = new WeakReference<>(activity);
        this.path = path;
    }

    @Override
    protected String doInBackground(Void... voids) {
        return decode(path);
    }

    @Override
    protected void onPostExecute(String result) {
        QrCodeActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || activity.qrCodeView == null) {
            return;
        }
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(activity, "未识别到二维码", Toast.LENGTH_SHORT).show();
        }
        if (activity.qrCodeView.delegate != null) {
            activity.qrCodeView.delegate.a(result);
        }
    }

    /**
     * The text of the code in the picture at path, or null.
     */
    public static String decode(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIZE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new MultiFormatReader().decode(binary, hints).getText();
        } catch (ReaderException | RuntimeException e) {
            return null;
        }
    }
}
