package com.dallavex.frame.mylibrary.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 按字段分组
 */
public class DataGroupUtil {

    /**
     * Groups the beans by the value of the named field, in first-seen order. Each group is a
     * JSONObject with the key's value under key and the List of its beans under "data".
     * Example: key "baidu_sid" gives {"baidu_sid": "7", "data": [bean1, bean3]}.
     */
    public static <T> List<JSONObject> list2GroupList(List<T> list, String key) {
        Map<Object, List<T>> groups = new LinkedHashMap<>();
        for (T bean : list) {
            Object value = readField(bean, key);
            List<T> group = groups.get(value);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(value, group);
            }
            group.add(bean);
        }
        List<JSONObject> result = new ArrayList<>();
        for (Map.Entry<Object, List<T>> entry : groups.entrySet()) {
            JSONObject object = new JSONObject();
            try {
                object.put(key, entry.getKey() == null ? JSONObject.NULL : entry.getKey());
                object.put("data", entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result.add(object);
        }
        return result;
    }

    /**
     * Reads the field (any visibility, superclasses too), else its getter (getBaidu_sid).
     */
    public static Object readField(Object bean, String key) {
        if (bean == null) return null;
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(key);
                field.setAccessible(true);
                return field.get(bean);
            } catch (NoSuchFieldException | IllegalAccessException ignored) {
            }
        }
        try {
            Method getter = bean.getClass().getMethod("get" + Character.toUpperCase(key.charAt(0)) + key.substring(1));
            return getter.invoke(bean);
        } catch (Exception e) {
            return null;
        }
    }
}
