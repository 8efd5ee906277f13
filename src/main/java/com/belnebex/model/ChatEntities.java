package com.belnebex.model;

/**
 * The one chat message kept under "Chat/0"; the same node holds the admin's disable flag.
 */
public class ChatEntities {
    /**
     * Push key, used to tell a new message from one already kept.
     */
    private String id;
    private String senderId;
    private String userName;
    private String message;
    /**
     * A primitive, so it reads as false, never null, when the node has no disable child.
     */
    private boolean disable;

    /**
     * Kept for the database mapper, which fills the object through the setters.
     */
    public ChatEntities() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }
}
