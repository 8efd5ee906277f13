package com.belnebex.model;

/**
 * A quiz user under "Users/<id>" (looked up by "id" and "phone"); also kept as JSON in UserPrefs.
 */
public class User {
    private String id;
    private String name;
    private String phone;
    /**
     * A whole number; a primitive, so a user without point reads 0, not null.
     */
    private int point;

    /**
     * Kept for the database mapper and for the JSON copy in UserPrefs.
     */
    public User() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
