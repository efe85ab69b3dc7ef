// Small replacement for the photo-picker library: opens the system camera or gallery for a result.
package f.r.b.b;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 a() {
        return INSTANCE;
    }

    // 拍照
    public void a(Context context, f.r.b.b.g.a_2 options, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (options.crop) putCrop(intent, options.aspectX, options.aspectY, options.outputX, options.outputY);
        start(context, intent, requestCode);
    }

    // 相册选图
    public void a(Context context, f.r.b.b.g.b_2 options, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        if (options.max > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        if (options.crop) putCrop(intent, options.aspectX, options.aspectY, options.outputX, options.outputY);
        start(context, intent, requestCode);
    }

    private static void putCrop(Intent intent, int ax, int ay, int ox, int oy) {
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", ax);
        intent.putExtra("aspectY", ay);
        intent.putExtra("outputX", ox);
        intent.putExtra("outputY", oy);
    }

    private static void start(Context context, Intent intent, int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
