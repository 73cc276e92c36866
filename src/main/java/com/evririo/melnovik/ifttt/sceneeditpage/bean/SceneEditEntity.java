package com.evririo.melnovik.ifttt.sceneeditpage.bean;

/**
 * A scene as the scene editor sends it to create, try or update it (sent whole as JSON).
 */
public class SceneEditEntity {
}
