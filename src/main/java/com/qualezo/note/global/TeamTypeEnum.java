/*
 * Lists the kinds of team list entries, each pairing a numeric code with a display label. The two
 * negative codes carry the create/join and leave-team labels.
 */
package com.qualezo.note.global;

/**
 * Declaration order differs from the codes: PERSONAL has ordinal 0 but getNum 2, so store getNum
 * rather than ordinal.
 */
public enum TeamTypeEnum {
    PERSONAL(2, "荣知个人版"),
    NORMAL(1, "普通团队"),
    ADD_ITEM(-1, "创建/加入"),
    SUB_ITEM(-2, "退出团队");


    private String name;

    private int num;

    TeamTypeEnum(int num, String name) {
        this.num = num;
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

}
