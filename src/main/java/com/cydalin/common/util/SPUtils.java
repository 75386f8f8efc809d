/*
 * Process-wide singleton over one SharedPreferences file, offering typed getters and setters plus
 * helpers that store objects, lists and maps as strings. getInstance builds the instance once, and
 * on later calls it retries opening the file if it had no context before. Until a non-null context
 * arrives, sp and editor stay null: getters fall back to their defaults, null or an empty
 * collection, and setters do nothing or return false. Most writes share one cached Editor and
 * publish with apply, which is asynchronous, while writeObject uses commit. Lists and maps go
 * through Gson JSON and writeObject through Base64 Java serialization, so each key must be read
 * back with the matching method.
 */
package com.cydalin.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.socks.library.KLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SharedPreference封装用于存取，每次进SP key 类型要一致
 * 操作方法：
 * 1、初始化
 * 需要传入context
 * 文件名已固定设定。
 */

public class SPUtils {

    private static final String SP_NAME = "cl.coders.mockposition.sharedpreferences";

    private SharedPreferences sp;
    /**
     * A single Editor created from sp and reused by most put methods; changes staged on it are
     * published by the next apply or commit made through it, whichever method makes it.
     */
    private SharedPreferences.Editor editor;
    /**
     * volatile lets the double-checked locking in getInstance see a fully constructed instance
     * without taking the lock.
     */
    private static volatile SPUtils mSpUtils;

    private SPUtils(Context context) {
        initSpEditor(context);
    }

    /**
     * Idempotent: once both fields are set, later contexts never replace them, and a null context
     * leaves them null so a later call can retry.
     */
    private void initSpEditor(Context context) {
        if (sp != null && editor != null) {
            return;
        }
        if (context == null) {
            return;
        }
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }

    /**
     * A context only matters until the first non-null one has been seen; after that the argument
     * is ignored.
     */
    public static SPUtils getInstance(Context context) {
        if (mSpUtils == null) {
            synchronized (SPUtils.class) {
                if (mSpUtils == null) {
                    mSpUtils = new SPUtils(context);
                    return mSpUtils;
                }

            }
        }
        mSpUtils.initSpEditor(context);
        return mSpUtils;
    }

    /**************** boolean ********************/

    //set、get方法封装
    public void putBoolean(String name, Boolean value) {
        if (editor == null) {
            return;
        }
        // value is unboxed, so it must be non-null.
        editor.putBoolean(name, value);
        editor.apply();
    }

    public boolean getBoolean(String name, Boolean defaultValue) {
        if (sp == null) {
            return defaultValue;
        }
        return sp.getBoolean(name, defaultValue);
    }

    /**************** String ********************/

    //set（分开存，若key值相同后者覆盖前者）、get方法分封装
    public void putString(String name, String content) {
        // A null content is legal, and SharedPreferences treats putting a null string as removing
        // the key.
        if (name != null && editor != null) { //判断一下，防止错误传值
            editor.putString(name, content);
            editor.apply();
        }
    }

    public String getString(String name, String defaultValue) {
        if (sp == null) {
            return defaultValue;
        }
        return sp.getString(name, defaultValue);
    }

    /**************** Int ********************/

    //set、get方法封装
    public void putInt(String name, int value) {
        if (editor == null) {
            return;
        }
        editor.putInt(name, value);
        editor.apply();
    }

    public int getInt(String name, int defaultValue) {
        if (sp == null) {
            return defaultValue;
        }
        return sp.getInt(name, defaultValue);
    }

    /**************** long ********************/

    //set、get方法封装
    public void putLong(String name, long value) {
        if (editor == null) {
            return;
        }
        editor.putLong(name, value);
        editor.apply();
    }

    public long getLong(String name, long defaultValue) {
        if (sp == null) {
            return defaultValue;
        }
        return sp.getLong(name, defaultValue);
    }

    //  获取全部数据
    public Map<String, ?> getAll() {
        if (sp == null) {
            return new HashMap<>();
        }

        // The returned map reflects the whole file, including values written by every other method
        // here.
        return sp.getAll();
    }

    /**************** Object ********************/
    public void remove(String name) {
        if (sp == null) {
            return;
        }
        // This uses a fresh Editor, so only the removal is applied; changes waiting on the shared
        // editor are not published by this call.
        sp.edit().remove(name).apply();
    }

    /**
     * 存储数据
     *
     * @param key
     * @param value
     * @return
     */
    public boolean putData(String key, Object value) {
        if (value == null || editor == null) {
            return false;
        }
        // The branch is chosen by runtime type. Example: 5 (Integer) goes to putInt, and a Double
        // or a custom object falls to the default branch and is stored as a JSON string.
        String type = value.getClass().getSimpleName();
        boolean result = false;
        try {

            switch (type) {
                case "Boolean":
                    editor.putBoolean(key, (Boolean) value);
                    break;
                case "Long":
                    editor.putLong(key, (Long) value);
                    break;
                case "Float":
                    editor.putFloat(key, (Float) value);
                    break;
                case "String":
                    editor.putString(key, (String) value);
                    break;
                case "Integer":
                    editor.putInt(key, (Integer) value);
                    break;
                default:
                    String json = GsonUtil.INSTANCE.toString(value);
                    editor.putString(key, json);
            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // apply is reached on both paths; the return value only reports whether the put step
        // threw.
        editor.apply();
        return result;
    }

    /**
     * 获取数据
     *
     * @param key
     * @param defaultObject
     * @return
     */
    public Object getData(String key, Object defaultObject) {
        Object result = defaultObject;
        if (sp == null) {
            return defaultObject;
        }
        // defaultObject must be non-null because its class picks the branch. Example: after
        // putData("k", 3), calling getData("k", 0L) makes getLong throw ClassCastException on the
        // stored int, so the result is null.
        String type = defaultObject.getClass().getSimpleName();
        try {

            switch (type) {
                case "Boolean":
                    result = sp.getBoolean(key, (Boolean) defaultObject);
                    break;
                case "Long":
                    result = sp.getLong(key, (Long) defaultObject);
                    break;
                case "Float":
                    result = sp.getFloat(key, (Float) defaultObject);
                    break;
                case "String":
                    result = sp.getString(key, (String) defaultObject);
                    break;
                case "Integer":
                    result = sp.getInt(key, (Integer) defaultObject);
                    break;
                default:
                    // For other types the key is read as a JSON string and decoded into
                    // defaultObject's class; a missing or empty string keeps defaultObject.
                    String json = sp.getString(key, "");
                    if (!json.equals("") && json.length() > 0) {
                        result = GsonUtil.INSTANCE.toObject(json, defaultObject.getClass());
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure yields null rather than defaultObject, so callers that cast the result
            // must handle null.
            result = null;
        }


        return result;
    }

    /**
     * 存储List数组
     *
     * @param key
     * @param list
     * @param <T>
     * @return
     */
    public <T> boolean putListData(String key, List<T> list) {

        if (editor == null) {
            return false;
        }
        // list must be non-null. The element type is taken from the first item only; an empty list
        // is stored as "[]". A mixed list fails the cast, nothing is stored and the method returns
        // false. Example: Integers [1, 2] are stored as "[1,2]".
        String type = list.isEmpty() ? "" : list.get(0).getClass().getSimpleName();

        boolean result = false;
        JsonArray array = new JsonArray();
        try {

            switch (type) {
                case "Boolean":
                    for (int i = 0; i < list.size(); i++) {
                        array.add((Boolean) list.get(i));
                    }
                    break;
                case "Long":
                    for (int i = 0; i < list.size(); i++) {
                        array.add((Long) list.get(i));
                    }
                    break;
                case "Float":
                    for (int i = 0; i < list.size(); i++) {
                        array.add((Float) list.get(i));
                    }
                    break;
                case "String":
                    for (int i = 0; i < list.size(); i++) {
                        array.add((String) list.get(i));
                    }
                    break;
                case "Integer":
                    for (int i = 0; i < list.size(); i++) {
                        array.add((Integer) list.get(i));
                    }
                    break;
                default:
                    //默认采用Gson
                    Gson gson = new Gson();
                    // Types without a case, such as Double or custom classes, are turned element
                    // by element into Gson trees, giving a JSON array of objects or numbers.
                    for (int i = 0; i < list.size(); i++) {
                        array.add(gson.toJsonTree(list.get(i)));
                    }

            }

            // The whole list is one JSON string under key and replaces any earlier value.
            editor.putString(key, array.toString());
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        editor.apply();
        return result;
    }


    /**
     * 获取List数组
     *
     * @param key
     * @param tClass
     * @param <T>
     * @return
     */
    public <T> List<T> getListData(String key, Class<T> tClass) {

        List<T> list = new ArrayList<>();

        if (sp == null) {
            return list;
        }

        String json = sp.getString(key, "");
        // Parse or decode errors are caught, and the list returned holds only the elements decoded
        // before the failure.
        try {
            if (!json.equals("") && json.length() > 0) {
                Gson gson = new Gson();
                JsonArray array = new JsonParser().parse(json).getAsJsonArray();
                for (JsonElement element : array) {
                    // Each element is decoded on its own into tClass. Example: "[1,2]" read with
                    // Integer.class gives [1, 2].
                    list.add(gson.fromJson(element, tClass));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 存储HashMap
     *
     * @param key
     * @param hashMap
     * @param <K>
     * @param <V>
     * @return
     */
    public <K, V> boolean putHashMapData(String key, Map<K, V> hashMap) {
        if (editor == null) {
            return false;
        }
        boolean result = false;
        try {
            Gson gson = new Gson();
            // Gson writes the map as a JSON object, using each key's string form as the name.
            // Example: {a=1} becomes {"a":1}.
            String json = gson.toJson(hashMap);
            editor.putString(key, json);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
        return result;
    }

    /**
     * 获取HashMap
     *
     * @param key
     * @param clsV
     * @param <V>
     * @return
     */
    public <V> HashMap<String, V> getHashMapData(String key, Class<V> clsV) {
        if (sp == null) {
            return new HashMap<>();
        }
        String json = sp.getString(key, "");
        HashMap<String, V> hashMap = new HashMap<>();
        Gson gson = new Gson();
        // Unlike getListData, parse errors are not caught here, so malformed JSON or a non-object
        // value propagates to the caller.
        if (!TextUtils.isEmpty(json)) {
            JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
            Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
            for (Map.Entry<String, JsonElement> entry : entrySet) {
                // Keys come back as Strings whatever the stored key type was, and each value is
                // decoded separately into clsV; {"a":1} with Integer.class gives {a=1}.
                hashMap.put(entry.getKey(), gson.fromJson(entry.getValue(), clsV));
            }
        }
        return hashMap;
    }

    /**
     * 保存对象
     * @return whether it was stored
     */
    public boolean writeObject(String name, Object object) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // object must be Serializable; otherwise an exception is thrown, logged below, and
            // false is returned.
            oos.writeObject(object);
            // 将对象放到OutputStream中
            // 将对象转换成byte数组，并将其进行base64编码
            String objectStr = new String(Base64.encode(baos.toByteArray(),
                    Base64.DEFAULT));
            // commit writes synchronously and returns whether the write succeeded; it also
            // publishes any other changes staged on the shared editor.
            return editor.putString(name, objectStr).commit();
        } catch (Exception e) {
            KLog.e("test", "saveObject error", e);
        }
        return false;
    }

    /**
     * 读取对象
     * value:取出的key相应的 类的序列化
     * readObject: 反序列化对象
     *
     * @param name
     * @return
     */
    public Object readObject(String name) {
        try {
            // A null sp, missing classes or incompatible stored bytes all end in the catch below
            // and return null.
            String wordBase64 = sp.getString(name, null);
            // 将base64格式字符串还原成byte数组
            if (TextUtils.isEmpty(wordBase64)) { // 不可少，否则在下面会报java.io.StreamCorruptedException
                return null;
            }
            byte[] objectBytes = Base64
                    .decode(wordBase64, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(objectBytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            // 将byte数组转换成对象
            return ois.readObject();
        } catch (Exception e) {
            KLog.e("test", "readObject error", e);
        }
        return null;
    }

    /**
     * 新增存放Gson字符串
     */
    public void putGsonData(String key, String value) {
        if (editor == null) {
            return;
        }
        // The string is stored as given; getGsonData expects it to be JSON that decodes into the
        // requested class.
        editor.putString(key, value).apply();
    }

    public <T> T getGsonData(String key, Class<T> clazz) {
        if (sp == null) {
            return null;
        }
        String value = sp.getString(key, null);
        // A missing key returns null before any parsing is attempted.
        if (value == null) return null;

        return GsonUtil.INSTANCE.toObject(value,clazz);
    }

    /**
     * 删除指定key的数据
     * @param key String
     */
    public void removeKey(String key) {
        if (editor == null) {
            return;
        }
        // Unlike remove, this goes through the shared editor, so the apply also publishes any
        // other changes staged on it.
        editor.remove(key).apply();
    }
}
