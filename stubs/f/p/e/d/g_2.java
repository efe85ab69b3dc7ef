// Stand-in for the Umeng share SDK's image media: a drawable id, a file path or a bitmap.
package f.p.e.d;

import android.content.Context;
import android.graphics.Bitmap;

public class g_2 {
    public final Context context;
    public int resId;
    public String path;
    public Bitmap bitmap;

    public g_2(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    public g_2(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    public g_2(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }
}
