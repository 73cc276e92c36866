package com.evririo.melnovik.application.utils;

/**
 * 字符串数值解析（ValueParser 的全部方法）
 */
public class NumberUtils2 extends ValueParser {
}
