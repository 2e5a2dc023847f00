/*
 * Plain holder for one goods item applied for as county agent: id, sign, name, image, area, and a
 * source given as both a code and a name.
 */
package com.lx.whsq.edmk.ui.entity;

/**
 * A goods item applied for as county agent (PCA); passed to the pay-success screen as JSON.
 */
public class PCAGoods {
    private String id;
    /**
     * sign is a separate String. This class neither checks it against id nor derives it from id.
     */
    private String sign;
    private String name;
    private String image;
    private String area;
    /**
     * sourceCode and sourceName are set independently, and nothing here keeps them in step, so a
     * caller that changes one has to change the other too.
     */
    private String sourceCode;
    private String sourceName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }
}
