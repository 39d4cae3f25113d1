/*
 * Plain subscription-plan bean with five string properties and no Realm base class, so instances
 * live only in memory and each setter just replaces its field.
 */
package com.study.rankers.models;

/**
 * A subscription plan.
 */
public class Plans {

    String plan_id;
    String plan_name;
    String plan_desc;
    /**
     * plan_time and plan_price are strings like the rest, and nothing here parses or checks them;
     * any arithmetic on a duration or price needs the caller to convert the text first.
     */
    String plan_time;
    String plan_price;

    public Plans() {
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public String getPlan_desc() {
        return plan_desc;
    }

    public void setPlan_desc(String plan_desc) {
        this.plan_desc = plan_desc;
    }

    public String getPlan_time() {
        return plan_time;
    }

    public void setPlan_time(String plan_time) {
        this.plan_time = plan_time;
    }

    public String getPlan_price() {
        return plan_price;
    }

    public void setPlan_price(String plan_price) {
        this.plan_price = plan_price;
    }
}
