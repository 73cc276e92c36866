package com.drabevan.arms.base.viewmodel

import androidx.room.RoomDatabase

/**
 * The model's Retrofit service of the given interface (one instance per interface).
 */
fun <T> BaseModel.api(service: Class<T>): T = mManager.obtainRetrofitService(service)

inline fun <reified T> BaseModel.api(): T = api(T::class.java)

/**
 * The model's Room database of the given class, built under dbName on first use.
 */
fun <DB : RoomDatabase> BaseModel.db(database: Class<DB>, dbName: String): DB = mManager.obtainRoomDatabase(database, dbName)

inline fun <reified DB : RoomDatabase> BaseModel.db(dbName: String): DB = db(DB::class.java, dbName)

@JvmName("dbOf")
fun <DB : RoomDatabase> db(model: BaseModel, database: Class<DB>, dbName: String): DB = model.db(database, dbName)
