/*
 * Holds a material's full detail for one viewer. Nearly every number, including price, counts and
 * codes, is a String and needs parsing. Only attention and like have setters, so just those two
 * flags can be changed on the loaded object; purchase stays as loaded.
 */
package com.lordevel.sports.zb2.model.entity;

import java.util.List;

/**
 * An expert material: header, matches, author, price and pay type ("1" 球票, "3" special, else
 * 球钻), the reason, and the viewer's state (following the author, liked, purchased).
 * prophecyResult "6" is void, above 0 a result.
 */
public class MaterialDetail {
    private String id;
    private String title;
    private List<MaterialDetailMatch> matchList;
    private String playType;
    private String createdDate;
    /**
     * A string code; MaterialConfigUtil.getProphecyResultIcon turns it into an icon, or 0 for
     * none.
     */
    private String prophecyResult;
    private MaterialDetailAuthor authorVo;
    private String payType;
    /**
     * The viewer's wallet view of this material, with its own payType apart from the material's
     * payType field.
     */
    private MaterialDetailWallet resultProphecyWalletVO;
    /**
     * Counts are text, for example "12345", which StringUtils.formatCount can shorten to "1.2w".
     */
    private String likeCount;
    private String price;
    private String soldCount;
    private String reason;
    private String views;
    private boolean attention;
    private boolean like;
    private boolean purchase;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<MaterialDetailMatch> getMatchList() {
        return matchList;
    }

    public String getPlayType() {
        return playType;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getProphecyResult() {
        return prophecyResult;
    }

    public MaterialDetailAuthor getAuthorVo() {
        return authorVo;
    }

    public String getPayType() {
        return payType;
    }

    public MaterialDetailWallet getResultProphecyWalletVO() {
        return resultProphecyWalletVO;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getPrice() {
        return price;
    }

    public String getSoldCount() {
        return soldCount;
    }

    public String getReason() {
        return reason;
    }

    public String getViews() {
        return views;
    }

    public boolean isAttention() {
        return attention;
    }

    public boolean isLike() {
        return like;
    }

    public boolean isPurchase() {
        return purchase;
    }

    /**
     * Lets a changed follow state be kept on the loaded object without fetching the detail again.
     */
    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
