/*
 * Singleton repository that sends device-trait reads and writes to the DAO of the lazily opened
 * alink.db database. Most methods forward straight to the DAO, while updateValue(list) updates
 * each trait and falls back to inserting it, and queryTraits splits large lookups into chunks. The
 * database and DAO are created on first use and shared by every caller.
 */
package com.drabevan.module.alink.model.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.db
import com.drabevan.module.alink.model.dao.ALinkDB
import com.drabevan.module.alink.model.dao.DeviceTraitDao
import com.drabevan.module.alink.model.entitis.Trait

object DeviceCardDataDBRep : BaseModel() {

    private val database by lazy { db<ALinkDB>("alink.db") }
    /**
     * Resolved from database on first access, so the first repository call also opens alink.db.
     */
    private val deviceTraitDao by lazy {
        database.deviceTraitDao()
    }

    suspend fun insert(traits: List<Trait>){
        deviceTraitDao.insert(traits)
    }

    suspend fun insert(traits: Trait){
        deviceTraitDao.insert(traits)
    }

    suspend fun update(traits: List<Trait>){
        deviceTraitDao.update(traits)
    }

    suspend fun update(trait: Trait) {
        deviceTraitDao.update(trait)
    }

    /**
     * A null trait value is stored as an empty string, and all fallback inserts go out as one
     * batch after every update has run.
     */
    suspend fun updateValue(traits: List<Trait>) {
        val insertList = mutableListOf<Trait>()
        for (trait in traits){
            val deviceId = trait.deviceId
            val path = trait.path
            val valueStr = trait.value ?: ""
            val traitTime = trait.traitTime
            val num = updateValue(deviceId, path, valueStr, traitTime)
            // Traits that could not be updated are inserted afterwards
            if(num < 0){
                insertList.add(trait)
            }
        }
        if(insertList.isNotEmpty()) {
            insert(insertList)
        }
    }

    suspend fun updateValue(
        deviceId: String,
        path: String,
        value: String,
        traitTime: Long
    ): Int{
        return deviceTraitDao.updateValue(deviceId, path, value, traitTime)
    }

    suspend fun deleteAll() {
        deviceTraitDao.deleteAll()
    }

    suspend fun deleteByDeviceIdsExclude(devicIds: List<String>) {
        deviceTraitDao.deleteByDeviceIdsExclude(devicIds)
    }

    suspend fun existsByDeviceId(deviceId: String): Boolean {
        return deviceTraitDao.existsByDeviceId(deviceId)
    }

    /**
     * Not a suspend function, so the DAO query runs on the caller's thread.
     */
    fun queryByDid(did: String): List<Trait> {
        return deviceTraitDao.queryByDid(did)
    }

    suspend fun queryByDidAndTraitCode(did: String, traitKey: String): Trait? {
        return deviceTraitDao.queryByDidAndTraitCode(did, traitKey)
    }

    fun queryByDidPath(did: String, path: String): List<Trait> {
        return deviceTraitDao.queryByDidPath(did, path)
    }

    suspend fun queryByDids(deviceIds: List<String>) : List<Trait> {
        return deviceTraitDao.queryByDeviceIds(deviceIds)
    }

    /**
     * Device IDs and paths go in as two parallel lists, so 1000 traits become three queries of
     * 450, 450 and 100, with results appended in chunk order; empty input runs no query and
     * returns an empty list.
     */
    suspend fun queryTraits(traits: List<Trait>) : List<Trait> {
        val traitList = arrayListOf<Trait>()
        // Query in chunks of 450 to stay within the SQL variable limit
        for (list in traits.chunked(450)) {
            val deviceIds = list.map { it.deviceId }
            val paths = list.map { it.path }
            traitList.addAll(deviceTraitDao.queryByDidAndPath(deviceIds, paths))
        }
        return traitList
    }

}
