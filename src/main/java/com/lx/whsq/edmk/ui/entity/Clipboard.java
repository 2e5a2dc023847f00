package com.lx.whsq.edmk.ui.entity;

import java.util.Date;

/**
 * Clipboard consent saved as JSON in SP userClipboard: code 1 allowed, 2 denied (ask again later), 3 disabled; date of the choice.
 */
public class Clipboard {
    private int code;
    private Date date;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
