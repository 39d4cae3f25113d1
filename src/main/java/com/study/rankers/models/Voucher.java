/*
 * Stores one voucher that can be bought with coins, as RetroServices.getVoucherList saves it.
 * store() there sets each column by calling the realmSet$ method named after the matching JSON
 * key, so every field name must equal the server's key. The public getters and setters never touch
 * the fields directly; they always go through their realmGet$/realmSet$ pair.
 */
package com.study.rankers.models;

import io.realm.RealmObject;

/**
 * Realm-persisted reward voucher, bought with coins.
 */
public class Voucher extends RealmObject implements io.realm.com_study_rankers_models_VoucherRealmProxyInterface {

    /**
     * Key column: store() matches server rows to stored rows by this value, updates a match in
     * place and deletes any stored voucher whose id the reply no longer lists.
     */
    String voucher_id;
    String voucher_title;
    String voucher_image;
    /**
     * The coin price is kept as text, exactly as the reply gives it; a JSON number such as 50
     * arrives as "50", and callers parse it before doing any arithmetic.
     */
    String voucher_coins;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public Voucher() {
    }

    public String getVoucher_id() {
        return realmGet$voucher_id();
    }

    public void setVoucher_id(String voucher_id) {
        realmSet$voucher_id(voucher_id);
    }

    public String getVoucher_title() {
        return realmGet$voucher_title();
    }

    public void setVoucher_title(String voucher_title) {
        realmSet$voucher_title(voucher_title);
    }

    public String getVoucher_image() {
        return realmGet$voucher_image();
    }

    public void setVoucher_image(String voucher_image) {
        realmSet$voucher_image(voucher_image);
    }

    public String getVoucher_coins() {
        return realmGet$voucher_coins();
    }

    public void setVoucher_coins(String voucher_coins) {
        realmSet$voucher_coins(voucher_coins);
    }

    public String realmGet$voucher_id() {
        return voucher_id;
    }

    public void realmSet$voucher_id(String voucher_id) {
        this.voucher_id = voucher_id;
    }

    public String realmGet$voucher_title() {
        return voucher_title;
    }

    public void realmSet$voucher_title(String voucher_title) {
        this.voucher_title = voucher_title;
    }

    public String realmGet$voucher_image() {
        return voucher_image;
    }

    public void realmSet$voucher_image(String voucher_image) {
        this.voucher_image = voucher_image;
    }

    public String realmGet$voucher_coins() {
        return voucher_coins;
    }

    public void realmSet$voucher_coins(String voucher_coins) {
        this.voucher_coins = voucher_coins;
    }
}
