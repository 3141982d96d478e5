/*
 * Carries one match's odds for the publish request as text: win, draw, lose, playType and hp.
 * There are only setters, so no Java code here reads the values back; they can leave the object
 * only through direct access to its fields.
 */
package com.lordevel.sports.zb2.model.entity;

/**
 * The odds of a published match as sent.
 */
public class MaterialPublishReqMatchOdd {
    private String win;
    private String draw;
    private String lose;
    private String playType;
    private String hp;

    public void setWin(String win) {
        this.win = win;
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setHp(String hp) {
        this.hp = hp;
    }
}
