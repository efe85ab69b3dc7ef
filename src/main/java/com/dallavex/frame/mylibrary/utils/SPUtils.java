/*
 * Wraps SharedPreferences files opened from the application context in private mode, with
 * constants for file names and for user, device, location and guide-page keys. Each instance is
 * bound to one file: user_login_file by default, or one named at construction. getInstance builds
 * a new instance on every call. put and get choose the storage call from the runtime type of the
 * value or default, and keep a Double as the raw bits of a long.
 */
package com.dallavex.frame.mylibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.core.App;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * 可以调用无参的SpUtils构造，默认存储在同文件之下
 * 修改文件名可以调用带参方法，制定存储的文件名
 */
public class SPUtils {


    public static final String USER_LOGIN_FILE_NAME = "user_login_file"; // 用户信息
    public static final String USER_DEVICEID_FILE_NAME = "user_deviceid_file"; // 用户设备信息
    public static final String USER_LOC_FILE = "user_loc_file"; //用户位置信息
    public static final String USER_LOC_ADDRESS = "user_loc_address"; //用户位置信息
    public static final String USER_LOC_LAT = "user_loc_lat"; //用户位置信息
    public static final String USER_LOC_LON = "user_loc_lon"; //用户位置信息
    public static final String USER_LOC_TIME = "user_loc_time"; //时间
    public static final String USER_LOC_CITY = "user_loc_city"; //city
    public static final String USER_FILE_NAME = "user_data_file"; // 用户数据
    public static final String IS_FIRST_FILE_NAME = "first_pref"; // app第一次引导页

    public final static String TOKEN_UID = "uid";
    public final static String EXPTIME = "exptime";

    public final static String LEVEL = "level";
    public static final String PHONE = "phone";
    public static final String ENTITYNAME = "entityName";

    //oaid以及设备信息
    public static final String DEVICEID = "deviceid";
    public static final String OAID = "oaid";


    //app引导页相关
    public static final String IS_Firstin = "isFirstIn";
    public static final String SERVICEID = "serviceId";
    public static final String IS_SHOWAD = "isShowAd";
    public static final String IS_SHOW_SERVICE = "is_show_service";

    //头像
    public final static String HEADPIC = "headpic";
    //邀请人手机号码
    public static final String INVITE_PHONE = "invite_phone";
    /**
     * Fixed at construction; each member method except remove(name, key) works on this file.
     */
    public final SharedPreferences sp;

    public SPUtils() {
        sp = getDefaultSharedPreferences();
    }

    public static SharedPreferences getDefaultSharedPreferences() {
        return getSharedPreferences(USER_LOGIN_FILE_NAME);
    }

    /**
     * Uses App's application context, so it can be called without an Activity; one name maps to
     * one file.
     */
    public static SharedPreferences getSharedPreferences(@NonNull String name) {
        Context context = App.getAppContext();
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getEditor() {
        return sp.edit();
    }

    public SPUtils(@NonNull String name) {
        sp = getSharedPreferences(name);
    }

    public static class SharedPreferencesCompat {
        /**
         * Looked up once when the class loads; stays null if Editor has no apply method.
         */
        public static final Method sApplyMethod = findApplyMethod();

        public static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
                // fall through
            }
            return null;
        }

        /**
         * Saves through apply when it was found, and falls back to commit if it is absent or the
         * reflective call throws.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }


    /*****************************************************
     *=====================get put... ===========================
     ****************************************************************/

    public static SPUtils getInstance(String spName) {
        return new SPUtils(spName);
    }

    public static SPUtils getInstance() {
        return new SPUtils();
    }

    public <T> SPUtils put(String key, T value) {
        SharedPreferences.Editor editor = getEditor();
        // A null value removes the key instead of storing anything.
        if (value == null) {
            editor.remove(key).apply();
        } else if (value instanceof String)
            editor.putString(key, (String) value).apply();
        else if (value instanceof Integer)
            editor.putInt(key, (Integer) value).apply();
        else if (value instanceof Boolean)
            editor.putBoolean(key, (Boolean) value).apply();
        else if (value instanceof Long)
            editor.putLong(key, (Long) value).apply();
        else if (value instanceof Float)
            editor.putFloat(key, (Float) value).apply();
        else if (value instanceof Double)
            editor.putLong(key, Double.doubleToRawLongBits((Double) value));

        // For Double this is the only save, since that branch calls no apply; for the other types
        // it runs again with nothing new pending. A value of any other type, such as Short, stores
        // nothing. Example of the Double encoding: 1.5 is kept as the long 0x3FF8000000000000.
        SharedPreferencesCompat.apply(editor);
        return this;
    }

    @SuppressWarnings("all")
    public <T> T get(String key, T defaultValue) {

        // The branch is chosen by the runtime type of the default. A null default or an unlisted
        // type returns the default unchanged. Reading a key stored as a different type throws
        // ClassCastException from SharedPreferences.
        if (defaultValue instanceof String) {
            defaultValue = (T) sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            defaultValue = (T) Integer.valueOf(sp.getInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof Long) {
            defaultValue = (T) Long.valueOf(sp.getLong(key, (Long) defaultValue));
        } else if (defaultValue instanceof Float) {
            defaultValue = (T) Float.valueOf(sp.getFloat(key, (Float) defaultValue));
        } else if (defaultValue instanceof Boolean) {
            defaultValue = (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof Double) {
            // Reverses the Double encoding in put, turning the stored long bits back into the same
            // double.
            defaultValue = (T) Double.valueOf(Double.longBitsToDouble(sp.getLong(key, Double.doubleToRawLongBits((Double) defaultValue))));
        }
        return defaultValue;
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }

    /**
     * The context argument is not used; the map comes from this instance's file.
     */
    public Map<String, ?> getAll(Context context) {
        return sp.getAll();
    }

    public SPUtils remove(String key) {
        getEditor().remove(key).apply();
        return this;
    }

    public SPUtils clear() {
        getEditor().clear().apply();
        return this;
    }


    /**
     * Works on the named file, not on this instance's file; the local sp hides the field.
     */
    public void remove(String name, String key) {

        SharedPreferences sp = getSharedPreferences(name);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);

    }


}
