/*
 * Read-only result of the publish-rule request, filled by deserialization. prices can be absent,
 * and MaterialPriceSelectorView treats that as no options.
 */
package com.lordevel.sports.zb2.model.entity;

import java.util.List;

/**
 * The prices an author may ask for a material, and the currency they are paid in.
 */
public class MaterialPublishRule {
    private List<String> prices;
    private String payType;

    public List<String> getPrices() {
        return prices;
    }

    public String getPayType() {
        return payType;
    }
}
