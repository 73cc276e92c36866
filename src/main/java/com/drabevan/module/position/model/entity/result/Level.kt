package com.drabevan.module.position.model.entity.result

/**
 * 地理位置的层级：value 为云端 location 的 level（1 国家，2 省，3 市，4 区），DEFAULT 为未指定
 */
enum class Level(val value: Int) {
    DEFAULT(0),
    COUNTRY(1),
    PROVINCE(2),
    CITY(3),
    REGION(4);

    /** The level whose value is given; an unknown value gives DEFAULT. */
    fun getLevel(value: Int): Level = values().firstOrNull { it.value == value } ?: DEFAULT

    /** The level below the given one; the lowest level stays REGION. */
    fun getNextLevel(value: Int): Level = getLevel(value).let { if (it == REGION) REGION else values()[it.ordinal + 1] }
}
