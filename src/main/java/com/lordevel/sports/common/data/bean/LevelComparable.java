/*
 * Gives an adapter item a level and, through MultiItemEntity, an item type for multi-type lists.
 */
package com.lordevel.sports.common.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An item of the anchor home page: the page sorts its items by level, lowest first.
 */
public interface LevelComparable extends MultiItemEntity {

    int getLevel();
}
