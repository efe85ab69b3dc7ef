/*
 * Gets images from the gallery, camera and crop screens and turns the returned Uris into local
 * files. openCamera and cutPhoto create target files in the cache directory and share them through
 * FileProvider Uris. cutPhoto remembers its target in tempFile and tempUri, and getImageRealPath
 * later maps that Uri back to the file. The launch methods cast context to Activity, so the
 * instance must be built with an Activity. getAngleBitmap and bitmapToUri together produce an
 * upright copy of an image and return its Uri.
 */
package com.dallavex.frame.mylibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 相册、拍照和裁剪：图片都放在缓存目录的文件里，通过 FileProvider 交给其它应用。
 */
public class AlbumUtils {

    /**
     * Must be an Activity for the three launch methods. The other methods need only a Context.
     */
    public final Context context;
    /**
     * The target of the most recent cutPhoto call. Each call replaces both fields.
     */
    public File tempFile;
    public Uri tempUri;

    public AlbumUtils(Context context) {
        this.context = context;
    }

    public static File newFile(Context context, String prefix) {
        // The name is prefix plus the current milliseconds plus ".jpg", e.g. "crop_1234.jpg". Two
        // calls with the same prefix in the same millisecond get the same file.
        return new File(context.getCacheDir(), prefix + System.currentTimeMillis() + ".jpg");
    }

    public Uri shareUri(File file) {
        // getUriForFile throws IllegalArgumentException if no FileProvider with this authority
        // covers the cache directory.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    public void openAlbum(int requestCode) {
        ((Activity) context).startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
    }

    /**
     * @return 拍照文件的路径
     */
    public String openCamera(int requestCode) {
        File file = newFile(context, "camera_");
        // EXTRA_OUTPUT makes the camera write into the cache file, and the write grant allows it
        // to do so through the content Uri.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, shareUri(file))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ((Activity) context).startActivityForResult(intent, requestCode);
        // The path is returned because, unlike the crop target, the camera file is not stored in
        // any field.
        return file.getPath();
    }

    public void cutPhoto(Uri uri, int requestCode, int outputX, int outputY) {
        tempFile = newFile(context, "crop_");
        tempUri = shareUri(tempFile);
        // Both aspect and output size are set from outputX and outputY, so (300, 300) asks for a
        // square 300×300 crop. With return-data false, the crop is written to tempUri and not
        // returned in the result Intent.
        Intent intent = new Intent("com.android.camera.action.CROP").setDataAndType(uri, "image/*")
                .putExtra("crop", "true").putExtra("aspectX", outputX).putExtra("aspectY", outputY)
                .putExtra("outputX", outputX).putExtra("outputY", outputY).putExtra("return-data", false)
                .putExtra(MediaStore.EXTRA_OUTPUT, tempUri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public Uri getTempPicUri() {
        return tempUri;
    }

    /**
     * file 与本类的临时文件直接给路径，其它内容复制到缓存文件。
     */
    public String getImageRealPath(Uri uri) {
        // The crop result comes back to a path without copying. The same applies to file: Uris.
        if (uri.equals(tempUri)) return tempFile.getPath();
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File file = newFile(context, "pick_");
        // Other Uris, such as gallery picks, are copied into a new pick_ file in the cache. An
        // IOException gives null.
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // The loop stops when read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            return null;
        }
        return file.getPath();
    }

    /**
     * 按 EXIF 方向把图片转正。
     */
    public static Bitmap getAngleBitmap(Context context, Uri uri) throws FileNotFoundException {
        // Decodes from its own stream, because decoding consumes it. The EXIF read below opens a
        // second stream. A missing Uri throws FileNotFoundException here.
        Bitmap bitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri));
        int degrees = 0;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations are handled. Other orientation values, such as
            // mirrored ones, leave the image as decoded.
            degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException ignored) {
        }
        // A failed EXIF read keeps degrees at 0, so the decoded bitmap is returned as is. A null
        // decode also returns null.
        if (degrees == 0 || bitmap == null) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Rotating by 90 or 270 swaps the dimensions, e.g. 400×300 becomes 300×400. The final true
        // filters pixels while rotating.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Uri bitmapToUri(Activity activity, Bitmap bitmap) throws FileNotFoundException {
        File file = newFile(activity, "angle_");
        OutputStream out = new FileOutputStream(file);
        // Writes JPEG at quality 90 into a new angle_ file in the cache.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        try {
            out.close();
        } catch (IOException ignored) {
        }
        // Returns a content Uri and not the file path, so the image can be handed to another app,
        // for example as the Uri for cutPhoto.
        return new AlbumUtils(activity).shareUri(file);
    }
}
