/*
 * Holds one redeem request as a bean: the request key, the asking user's id, name and phone, and
 * the point amount.
 */
package com.belnebex.model;

/**
 * A redeem request under "MoneyRequest/<id>": who asked and for how many points.
 */
public class MoneyRequest {
    private String id;
    private String userId;
    private String name;
    private String phone;
    /**
     * An int, so it starts at 0 and reads 0 when never set; the text fields start null instead.
     */
    private int point;

    public MoneyRequest() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
