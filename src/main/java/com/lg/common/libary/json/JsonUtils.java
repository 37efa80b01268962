/*
 * Wraps fastjson's static JSON calls behind one shared instance from shareJsonUtils, for parsing
 * text into an object or a list of a given class and for serializing any object back to text.
 */
package com.lg.common.libary.json;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON conversion over fastjson; null or empty text parses to null.
 */
public class JsonUtils {
    private static final JsonUtils mInstance = new JsonUtils();

    public static JsonUtils shareJsonUtils() {
        return mInstance;
    }

    public <T> T parseJson2Obj(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public <T> List<T> parseJson2List(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    public String parseObj2Json(Object obj) {
        return JSON.toJSONString(obj);
    }
}
