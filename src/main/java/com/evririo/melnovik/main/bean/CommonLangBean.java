package com.evririo.melnovik.main.bean;

/**
 * One language entry of a language-list request body.
 */
public class CommonLangBean {
}
