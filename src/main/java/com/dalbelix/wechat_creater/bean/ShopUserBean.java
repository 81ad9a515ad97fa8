/*
 * Holds one shop_user row as queryAllShopUser and queryShopUserById build it. _id is the key that
 * updateShopUserImage and deleteShopUser take.
 */
package com.dalbelix.wechat_creater.bean;

/**
 * A person of the chats: avatar image and name.
 */
public class ShopUserBean {
    private Long _id;
    private String name;
    private String image;

    public ShopUserBean(Long _id, String name, String image) {
        this._id = _id;
        this.name = name;
        this.image = image;
    }

    public Long get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
