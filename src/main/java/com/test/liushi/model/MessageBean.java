/*
 * Data holder for one message: its id, kind, read flag, title, body and creation time.
 */
package com.test.liushi.model;

/**
 * 消息. newsType 1 资金, 2 行程. "titile" is the server's key.
 */
public class MessageBean {

    private String id;
    /**
     * Only 1 and 2 have a meaning; any other value, or 0 when absent, matches neither kind.
     */
    private int newsType;
    /**
     * The boolean getter is named getReadState rather than isReadState; the message list reads it
     * to decide whether a tap should mark the message read.
     */
    private boolean readState;
    /**
     * Keep this name as it is: field and accessors must match the server key for the value to be
     * filled.
     */
    private String titile;
    private String content;
    private String createdAt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public boolean getReadState() {
        return readState;
    }

    public void setReadState(boolean readState) {
        this.readState = readState;
    }

    public String getTitile() {
        return titile;
    }

    public void setTitile(String titile) {
        this.titile = titile;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
