/*
 * Picks a cache directory for app files and deletes file trees recursively; the temp-picture path
 * is fixed once, at class load, from getRootPath.
 */
package com.dallavex.frame.mylibrary.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import app.core.App;

/**
 * 存储目录
 */
public class SDCardUtils {

    /**
     * 临时图片目录（裁剪、压缩的中间文件），在应用自己的外部缓存目录下
     */
    public static final String DIRS_CJTEMPPIC = getRootPath() + "/cjtemppic/";

    /**
     * The app's external cache dir, or its internal cache dir when there is no external storage.
     */
    public static String getRootPath() {
        Context context = App.getAppContext();
        if (context != null) {
            File dir = context.getExternalCacheDir();
            // The external cache is null without shared storage, so the internal cache is used.
            if (dir == null) dir = context.getCacheDir();
            return dir.getAbsolutePath();
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 删除目录及其下所有文件；不存在时什么都不做
     */
    public static boolean delDir(String path) {
        return deleteFile(new File(path));
    }

    public static boolean deleteFile(File file) {
        if (!file.exists()) {
            return false;
        }
        // listFiles is null for a plain file; children go first because delete fails on a
        // non-empty directory.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // The result reflects only this top entry; failures further down are ignored.
        return file.delete();
    }
}
