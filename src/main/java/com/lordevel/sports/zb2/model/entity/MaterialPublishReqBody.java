/*
 * Every field has a setter, but only title and reason have getters. Those are the only texts code
 * can read back from a built body, for example to pass them to content inspection first. Price and
 * payType are text, as elsewhere.
 */
package com.lordevel.sports.zb2.model.entity;

import java.util.List;

/**
 * A material to publish.
 */
public class MaterialPublishReqBody {
    private String levelLabel;
    private String authorName;
    private String title;
    private String reason;
    private String price;
    private String payType;
    /**
     * The matches, each already in MaterialPublishReqMatch form.
     */
    private List<MaterialPublishReqMatch> matchList;

    public void setLevelLabel(String levelLabel) {
        this.levelLabel = levelLabel;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setMatchList(List<MaterialPublishReqMatch> matchList) {
        this.matchList = matchList;
    }

    public String getTitle() {
        return title;
    }

    public String getReason() {
        return reason;
    }
}
