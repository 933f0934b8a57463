/*
 * Holds one product, shared by the lists of ShopListInfoBean and CompanyDetailBean. Prices are
 * BigDecimal, while postage and fullPrice are text. It is Serializable with no explicit
 * serialVersionUID, so changing its fields changes the derived one and breaks reading objects
 * serialized before the change.
 */
package com.ralvonix.luoyiban.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One product. Serializable, since it is handed to the order screen in an Intent.
 */
public class ShopBean implements Serializable {
    private int id;
    private int companyId;
    private String companyName;
    private String title;
    private String cover; // image paths, comma separated
    private String pics;
    /**
     * Both are null when unset; BigDecimal keeps exact decimals, so 0.10 plus 0.20 is 0.30, which
     * double arithmetic does not give.
     */
    private BigDecimal price;
    private BigDecimal costPrice;
    private int num; // stock
    private String postage;
    private String fullPrice;
    private String description;
    private String servicePhone;
    private String isrecom;
    /**
     * Text read next to limitNum; nothing here keeps the two consistent.
     */
    private String limitStatus;
    private Integer limitNum; // null = no limit

    public int getId() {
        return id;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getPics() {
        return pics;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public int getNum() {
        return num;
    }

    public String getPostage() {
        return postage;
    }

    public String getFullPrice() {
        return fullPrice;
    }

    public String getDescription() {
        return description;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public String getIsrecom() {
        return isrecom;
    }

    public String getLimitStatus() {
        return limitStatus;
    }

    /**
     * Returns Integer, so unboxing a null into an int throws NullPointerException; test for null
     * first.
     */
    public Integer getLimitNum() {
        return limitNum;
    }
}
