/*
 * Lets the user pick an image from the gallery or take one with the camera, optionally crops it,
 * and hands a file path back through OnUrlListener. showImgPop or openPhotoAlbum start the flow.
 * pickFromGallery and checkCameraPermission then either ask for a permission or create a fresh
 * AlbumUtils and launch the album or camera with the request codes below. The host Activity must
 * forward its activity results to onActivityMyResult and its permission results to
 * onRequestMyPermissionsResult, and these resume the same flow. The context is cast to Activity in
 * several places, so it must be one.
 */
package com.dallavex.frame.mylibrary.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dallavex.frame.mylibrary.view.MyButton;

import com.dallavex.youzhiyouwei.R;
import app.core.AppConstants;
import app.frame.common.core.navigation.IntentNavigator;

import java.io.FileNotFoundException;

public class PhotoUtil {
    public Context context;
    /**
     * File path returned by AlbumUtils.openCamera; the camera result case reads it back, so it
     * must survive between launching the camera and handling the result.
     */
    public String mTakePhotoUrl;
    /**
     * Set when a pick flow starts or an album or camera result arrives; onStop uses it to decide
     * whether to clear AppConstants.photoPickerActive.
     */
    public boolean isActive;
    public AlertDialog mAlertDialog;

    /**
     * Created anew by pickFromGallery and checkCameraPermission. onActivityMyResult uses it, so a
     * result needs one of those to have run on this same instance.
     */
    public AlbumUtils mAlbumUtils;
    /**
     * Receives the final path. It must be set before a result arrives, because each success path
     * calls it without a null check.
     */
    public OnUrlListener onUrlListener;

    //要求裁剪
    public boolean isCutPic = true;
    //裁剪的宽高
    public int outputX = 0;
    /**
     * Both must be non-zero to take effect; if either is 0 the crop size falls back to the
     * isHeadImg defaults.
     */
    public int outputY = 0;
    /**
     * permission and call back
     */
    public static final int REQUEST_CAMERA_PERMISSION = 21;
    /**
     * Codes passed to requestPermissions; onRequestMyPermissionsResult switches on them to know
     * which flow to resume.
     */
    public static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 20;

    /**********************************
     *            回调码
     ***************************************/
    public static final int REQUEST_CALL_ALBUM = 17;     //相册
    /**
     * The host must pass its requestCode through unchanged for onActivityMyResult to match these
     * album, camera and crop codes.
     */
    public static final int REQUEST_CALL_CAMERA = 18;    //相机
    public static final int REQUEST_CALL_CROP = 19;      //剪切
    /**
     * Chooses the default crop size when outputX and outputY are not both set: 481 by 480 when
     * true, 1280 by 720 when false.
     */
    public boolean isHeadImg = true;

    public PhotoUtil(Context context) {
        this.context = context;
    }
    public PhotoUtil(Context context, boolean isHeadImg) {
        this.context = context;
        this.isHeadImg = isHeadImg;
    }

    public interface OnUrlListener {
        void geturl(String uri);
    }

    public void openPhotoAlbum(OnUrlListener onUrlListener) {
        this.onUrlListener = onUrlListener;
        pickFromGallery();
    }

    /**
     * Dispatches on requestCode and ignores any other code. Album and camera results either start
     * a crop, whose result comes back later under REQUEST_CALL_CROP, or report a path right away.
     */
    public void onActivityMyResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CALL_ALBUM: //相册
                // A null Intent means nothing was picked, so the flow stops without calling the
                // listener.
                if (data == null)
                    return;
                isActive = true;
                try {
                    Uri uri = data.getData();
                    //是否剪切
                    if (isCutPic) {
                        //剪切
                        if (outputX != 0 && outputY != 0) {
                            //拍照剪切比例
                            mAlbumUtils.cutPhoto(uri, REQUEST_CALL_CROP, outputX, outputY);
                        } else {
                            // Example: with setOutput never called (0, 0) and isHeadImg true, the
                            // crop request asks for 481 by 480.
                            if(isHeadImg){
                                mAlbumUtils.cutPhoto(uri, REQUEST_CALL_CROP, 481, 480);
                            } else {
                                mAlbumUtils.cutPhoto(uri, REQUEST_CALL_CROP, 1280, 720);
                            }

                        }
                    } else {    //不剪切,
                        //旋转图片
                        Bitmap angleBitmap = AlbumUtils.getAngleBitmap(context, uri);
                        //读取到图片
                        Uri absoluteUri = AlbumUtils.bitmapToUri((Activity) context, angleBitmap);
                        //获取图片真实路径
                        String realPath = mAlbumUtils.getImageRealPath(absoluteUri);
                        //回调真实路径
                        onUrlListener.geturl(realPath);
                    }
                } catch (Exception e) {
                    // Any failure while reading, rotating or saving the image ends here, so the
                    // listener is not called.
                    e.printStackTrace();
                }
                break;

            case REQUEST_CALL_CAMERA: //拍照返回
                // Unlike the album case, data is not checked here. The photo is read from
                // mTakePhotoUrl, the path saved when the camera was opened.
                if (resultCode == Activity.RESULT_CANCELED) {
                    return;
                }
                isActive = true;

                if (isCutPic) {
                    try {
                        //将图片插入到系统图库
                        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), mTakePhotoUrl, null, null);
                        // insertImage copies the file at mTakePhotoUrl into MediaStore and returns
                        // its URL as a string. That string is parsed so the image can be rotated
                        // and saved again before cropping.
                        Uri uri = Uri.parse(url);
                        //旋转图片
                        Bitmap angleBitmap = AlbumUtils.getAngleBitmap(context, uri);
                        //读取到图片
                        Uri absoluteUri = AlbumUtils.bitmapToUri((Activity) context, angleBitmap);
                        //剪切
                        if (outputX != 0 && outputY != 0) {
                            //拍照剪切比例
                            mAlbumUtils.cutPhoto(absoluteUri, REQUEST_CALL_CROP, outputX, outputY);
                        } else {
                            if(isHeadImg){
                                mAlbumUtils.cutPhoto(absoluteUri, REQUEST_CALL_CROP,481, 480);
                            } else {
                                mAlbumUtils.cutPhoto(absoluteUri, REQUEST_CALL_CROP,1280, 720);
                            }

                        }
                    } catch (FileNotFoundException | RuntimeException e) {
                        // A FileNotFoundException from insertImage, or a runtime failure in the
                        // later steps, is caught here, so no crop starts and the listener is not
                        // called.
                        e.printStackTrace();
                    }

                } else {
                    // Without cropping, the raw camera file path is reported as is, with no
                    // rotation step.
                    onUrlListener.geturl(mTakePhotoUrl);
                }
                break;

            case REQUEST_CALL_CROP: //裁剪
                if (data == null)
                    return;
                // The cropped image is read from the helper's temp Uri, not from data; data only
                // shows that the crop was not cancelled.
                onUrlListener.geturl(mAlbumUtils.getImageRealPath(mAlbumUtils.getTempPicUri()));
                break;
        }
    }

    /**
     * load photo
     */
    private void pickFromGallery() {
        // Check if we have read permission
        int readExternalStoragePermission = ContextCompat.checkSelfPermission(
                context, Manifest.permission.READ_EXTERNAL_STORAGE);

        // Below JELLY_BEAN, or when the permission is already granted, the album opens straight
        // away. Otherwise the request result comes back into this method through
        // onRequestMyPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && readExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                    "Storage read permission is needed to pick files.", REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {
            mAlbumUtils = new AlbumUtils(context);
            mAlbumUtils.openAlbum(REQUEST_CALL_ALBUM);
        }
    }

    /**
     * 检测相机权限
     * <p>
     * 处理权限
     */
    private void checkCameraPermission() {
        // Once the camera permission is granted, the camera is launched and the path it will write
        // to is kept in mTakePhotoUrl for the REQUEST_CALL_CAMERA result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.CAMERA, "是否开启相机权限", REQUEST_CAMERA_PERMISSION);

        } else {
            mAlbumUtils = new AlbumUtils(context);
            mTakePhotoUrl = mAlbumUtils.openCamera(REQUEST_CALL_CAMERA);
        }
    }

    private void requestPermission(final String permission, String rationale, final int requestCode) {
        // shouldShowRequestPermissionRationale is true after an earlier denial. In that case the
        // rationale dialog comes first and the request is made only when OK is pressed; Cancel has
        // a null listener and just closes the dialog.
        if (ActivityCompat.shouldShowRequestPermissionRationale(((Activity) context), permission)) {

            showAlertDialog("Permission needed", rationale, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(((Activity) context), new String[]{
                            permission}, requestCode);
                }
            }, "OK", null, "Cancel");

        } else {
            ActivityCompat.requestPermissions(((Activity) context), new String[]{permission}, requestCode);
        }
    }

    public void showAlertDialog(@Nullable String title, @Nullable String message,
                                @Nullable DialogInterface.OnClickListener onPositiveButtonClickListener,
                                @NonNull String positiveText,
                                @Nullable DialogInterface.OnClickListener onNegativeButtonClickListener,
                                @NonNull String negativeText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, onPositiveButtonClickListener);
        builder.setNegativeButton(negativeText, onNegativeButtonClickListener);
        // show() both builds and displays the dialog; the reference is kept in mAlertDialog.
        mAlertDialog = builder.show();
    }

    public void onRequestMyPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE_READ_ACCESS_PERMISSION:
                // A grant calls pickFromGallery again, which now passes its check and opens the
                // album. A denial shows a toast and opens the app settings.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickFromGallery();
                } else {
                    DialogUtils.showLongToast(context, "请检查您的权限！");
                    IntentNavigator.openSettings(context);
                }
                break;
            case REQUEST_CAMERA_PERMISSION:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Same pattern as storage: running checkCameraPermission again launches the
                    // camera once the permission is granted.
                    checkCameraPermission();
                } else {
                    DialogUtils.showLongToast(context, "请检查您的权限！");
                    IntentNavigator.openSettings(context);
                }
                break;
        }
    }

    public void onStop() {
        // Clears the shared flag only if this instance set isActive since the last stop; isActive
        // is reset either way.
        if (isActive) {
            AppConstants.photoPickerActive = false;
        }
        isActive = false;
    }

    public void setCutPic(boolean isCutPic) {
        this.isCutPic = isCutPic;
    }

    public void setOutput(int outputX, int outputY) {
        this.outputX = outputX;
        this.outputY = outputY;
    }


    /*********************************************
     * =====================popuwindow=======================
     *********************************************/
    /**
     * 弹窗
     */
    public PopupWindow showImgPop(OnUrlListener onUrlListener) {
        // Marks the picker active at once, before any choice is made, so onStop clears the shared
        // flag even if the popup is only cancelled.
        isActive = true;
        this.onUrlListener = onUrlListener;
        //photo popuwindow
        View headView = LayoutInflater.from(context).inflate(R.layout.popupwindow_edit_head, null);
        f.s.a.f.b_2.a(headView);
        // Spans the full width and wraps its content height; the last argument makes the popup
        // focusable.
        final PopupWindow popupWindow = new PopupWindow(headView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationFade);
        ValidationUtils.setAlpha(context, popupWindow);
        //显示pop
        popupWindow.showAtLocation(new View(context), Gravity.BOTTOM, 0, 0);
        //相册
        MyButton pop_edit_album = headView.findViewById(R.id.pop_edit_album);
        //取消
        MyButton pop_edit_cancel = headView.findViewById(R.id.pop_edit_cancel);
        //拍照
        MyButton pop_edit_photograph = headView.findViewById(R.id.pop_edit_photograph);

        pop_edit_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        pop_edit_photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button dismisses the popup first and only then starts its flow.
                popupWindow.dismiss();
                checkCameraPermission();
            }
        });
        pop_edit_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                pickFromGallery();
            }
        });

        // Returned so the caller keeps a handle to the popup, for example to dismiss it.
        return popupWindow;
    }

}
