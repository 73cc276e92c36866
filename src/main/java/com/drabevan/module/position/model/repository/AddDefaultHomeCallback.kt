/*
 * Takes the default home the server created and makes it the app's current position: it sets the
 * entity's permission to 0, hands it to PositionManager, then sets homeCount to 1.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.model.manager.PositionManager
import com.evririo.melnovik.service.bean.HomeEntity

internal object AddDefaultHomeCallback : (HomeEntity) -> Unit {
    override fun invoke(entity: HomeEntity) {
        Logs.d("set current position from add default home")
        // The permission is set before setCurrentPosition so the manager stores the entity with
        // permission 0 already applied.
        entity.permission = 0
        PositionManager.getInstance().setCurrentPosition(entity,null)
        PositionManager.getInstance().homeCount = 1
        Logs.d("add default home success")
    }

}
