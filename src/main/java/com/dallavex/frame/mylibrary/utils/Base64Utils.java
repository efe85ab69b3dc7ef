/*
 * Reads a whole file into memory and returns its bytes as single-line Base64 text, or null on an
 * empty path or a read failure.
 */
package com.dallavex.frame.mylibrary.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base64 编码
 */
public class Base64Utils {

    /**
     * 把图片文件的字节编码成 Base64（不换行）；路径为空或读不到时返回 null
     */
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            // read may return fewer bytes than asked for, so this loops until the buffer is full
            // or the stream ends early.
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) break;
                off += n;
            }
            // Encoding only off bytes leaves out the zero tail if the file shrank after length()
            // was taken.
            return Base64.encodeToString(data, 0, off, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
