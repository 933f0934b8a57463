/*
 * List row for a multi-type RecyclerView adapter: getItemType reports the item type fixed at
 * construction, and the content text and an image value are set afterwards.
 */
package com.ralvonix.luoyiban.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UserMultipleEntity implements MultiItemEntity {

    /**
     * The constructor accepts any int; it does not check for these two values.
     */
    public static final int USER_ITEM = 1;
    public static final int EMPTY_ITEM = 2;

    private int itemType;

    private String content;
    private Integer imageView;

    public UserMultipleEntity(int itemType){
        this.itemType = itemType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getImageView() {
        return imageView;
    }

    public void setImageView(Integer imageView) {
        this.imageView = imageView;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * For example, type 1 with content Me and no image prints UserMultipleEntity{itemType=1,
     * content='Me', imageView=null}.
     */
    @Override
    public String toString() {
        return "UserMultipleEntity{" +
                "itemType=" + itemType +
                ", content='" + content + '\'' +
                ", imageView=" + imageView +
                '}';
    }
}
