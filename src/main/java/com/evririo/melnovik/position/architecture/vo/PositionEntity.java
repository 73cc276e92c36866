/*
 * Result type of a query that reads a home together with its rooms. @Embedded takes the home's
 * columns from the query row itself. @Relation makes Room run a second lookup for every row of
 * position_table whose parent_position_id equals this position_id, which yields an empty list when
 * none exist. Only one level is loaded; the rooms' own subPositionList stays empty.
 */
package com.evririo.melnovik.position.architecture.vo;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.util.List;

/**
 * 家庭及其房间
 */
public class PositionEntity {

    @Embedded
    private PositionDbEntity positionDbEntity;

    @Relation(parentColumn = "position_id", entityColumn = "parent_position_id")
    private List<PositionDbEntity> positionDbEntityList;

    public PositionDbEntity getPositionDbEntity() {
        return positionDbEntity;
    }

    public void setPositionDbEntity(PositionDbEntity positionDbEntity) {
        this.positionDbEntity = positionDbEntity;
    }

    public List<PositionDbEntity> getPositionDbEntityList() {
        return positionDbEntityList;
    }

    public void setPositionDbEntityList(List<PositionDbEntity> positionDbEntityList) {
        this.positionDbEntityList = positionDbEntityList;
    }
}
