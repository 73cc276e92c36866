/*
 * Subclasses HashMap so a parameter's free-form extension fields get their own named type.
 */
package com.evririo.melnovik.ifttt.sceneeditpage.bean;

import java.util.HashMap;

/**
 * expands 扩展信息：参数的扩展字段原样保存（键值对），随参数一起序列化回云端
 */
public class Expands extends HashMap<String, Object> {
    private static final long serialVersionUID = 1L;
}
