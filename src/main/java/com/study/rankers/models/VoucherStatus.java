/*
 * Stores one voucher purchase, as RetroServices.getVoucherStatusList saves it. store() runs with
 * no scope column, so the whole table becomes the reply's list. Rows are matched on
 * v_transaction_id, matched rows are updated in place, new ones are created and unlisted ones are
 * deleted. Columns are set by reflection through the realmSet$ method named after each JSON key,
 * so the field names are the server's keys. The public accessors always delegate to the
 * realmGet$/realmSet$ pair.
 */
package com.study.rankers.models;

import io.realm.RealmObject;

/**
 * Realm-persisted voucher purchase: status "1" in progress, "2" completed, "3" cancelled; time is
 * epoch millis as text.
 */
public class VoucherStatus extends RealmObject implements io.realm.com_study_rankers_models_VoucherStatusRealmProxyInterface {

    /**
     * Key column for store(): a purchase keeps its stored row across refreshes for as long as the
     * reply lists this id.
     */
    String v_transaction_id;
    String voucher_title;
    /**
     * Held as text, so code checking the state compares strings such as "2" rather than numbers.
     */
    String status;
    String voucher_image;
    String voucher_coins;
    /**
     * Epoch millis held as a string; parse it with Long.parseLong before doing arithmetic or a
     * numeric sort.
     */
    String time;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public VoucherStatus() {
    }

    public String getV_transaction_id() {
        return realmGet$v_transaction_id();
    }

    public void setV_transaction_id(String v_transaction_id) {
        realmSet$v_transaction_id(v_transaction_id);
    }

    public String getVoucher_title() {
        return realmGet$voucher_title();
    }

    public void setVoucher_title(String voucher_title) {
        realmSet$voucher_title(voucher_title);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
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

    public String getTime() {
        return realmGet$time();
    }

    public void setTime(String time) {
        realmSet$time(time);
    }

    public String realmGet$v_transaction_id() {
        return v_transaction_id;
    }

    public void realmSet$v_transaction_id(String v_transaction_id) {
        this.v_transaction_id = v_transaction_id;
    }

    public String realmGet$voucher_title() {
        return voucher_title;
    }

    public void realmSet$voucher_title(String voucher_title) {
        this.voucher_title = voucher_title;
    }

    public String realmGet$status() {
        return status;
    }

    public void realmSet$status(String status) {
        this.status = status;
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

    public String realmGet$time() {
        return time;
    }

    public void realmSet$time(String time) {
        this.time = time;
    }
}
