/*
 * Carries a purchase through setters only. Nothing in the class reads the fields back, so all
 * three should be set before it is used.
 */
package com.lordevel.sports.zb2.model.entity;

/**
 * A material was bought (key "KEY_MATERIAL_BUY_SUCCESS"): which one, its author and its price.
 */
public class EventMtlBuyBean {
    private String proId;
    private String userId;
    private String price;

    public void setProId(String proId) {
        this.proId = proId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
