package com.app.module.home.circle.model.vote;

/**
 * One entry of a circle post's "more" menu: its icon resource (which also tells the actions
 * apart) and its label.
 */
public class VoteMoreItem {
    private int img_id;
    private String name;

    public VoteMoreItem(int img_id, String name) {
        this.img_id = img_id;
        this.name = name;
    }

    public int getImg_id() {
        return img_id;
    }

    public String getName() {
        return name;
    }
}
