package com.evririo.melnovik.application.utils;

import java.util.Collection;

/**
 * @desc: 集合工具类
 **/
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
