/*
 * Holds a message's type (default 0), title, content and a list of entries.
 */
package com.lx.whsq.bean;

import com.lx.whsq.libean.Kefubean;

import java.util.List;

public class MessageBean {
    public int type=0;
    public String title;
    public String content;
    public List<Kefubean.DataListBean> listBeans;
}
