/*
 * Plain record of an info text, its timestamp and an int id; both strings are held as given, with
 * no parsing.
 */
package com.gardatro.sdk.model;

public class GardaTroBean {
    private String info;
    private String timestamp;
    private int id;

    public GardaTroBean() {
        super();
    }

    /**
     * Arguments come timestamp first, then info; id stays 0 until setId is called.
     */
    public GardaTroBean(String timestamp, String info) {
        super();
        this.info = info;
        this.timestamp = timestamp;
    }

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
