/*
 * Immutable cell of a media picker grid: its view type and path, with id, size and duration
 * grouped in a nested Item.
 */
package com.lordevel.sports.baselib.data.live.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A picked media item for a post: type 1001 an image, 1002 a video, 1003 the "add" cell.
 */
public class CommunityImageVideoItem implements MultiItemEntity {

    public final int type;
    public final String filePath;
    /**
     * Built in the constructor from the same arguments, so a cell and its Item always describe the
     * same media.
     */
    private final Item item;

    public CommunityImageVideoItem(long id, String filePath, long size, long duration, int type) {
        this.type = type;
        this.filePath = filePath;
        this.item = new Item(id, size, duration);
    }

    public Item getItem() {
        return item;
    }

    @Override
    public int getItemType() {
        // The same value as the public field, so the type passed in picks the view.
        return type;
    }

    /**
     * The media as the picker reported it; mimeType is null when unknown.
     */
    public static class Item {
        public final long id;
        public final long size;
        public final long duration;
        /**
         * The only non-final field; it stays null until a caller sets it.
         */
        public String mimeType;

        /**
         * Package-private, so only code in this package can create an Item directly.
         */
        Item(long id, long size, long duration) {
            this.id = id;
            this.size = size;
            this.duration = duration;
        }
    }
}
