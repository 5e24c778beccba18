/*
 * Carries one review: ids for the review, the user and the village, the user's phone, a text
 * description, an int star rating, creation and auditing times as strings, and an int status.
 * Accessors store and return values as given with no checks, so the star rating is not held to any
 * range and the status is not tied to whether an auditing time is set.
 */
package com.velritor.eds.model;

import java.io.Serializable;

/**
 * 点评实体类
 */
public class ReviewModel implements Serializable {
    /**
     * 点评id
     */
    private int reviewId;
    /**
     * 用户编号
     */
    private int reviewUser;
    /**
     * 用户电话
     */
    private String userTel;
    /**
     * 小区
     */
    private int reviewVillage;
    /**
     * 点评描述
     */
    private String reviewDesc;
    /**
     * 星级
     */
    private int reviewStar;
    /**
     * 创建时间
     */
    private String reviewCreateTime;
    /**
     * 审核时间
     */
    private String reviewAuditingTime;
    /**
     * 状态
     */
    private int reviewStatus;

    /**
     * Leaves every field at its default, 0 or null, and lets reflective tools create an instance
     * before calling setters.
     */
    public ReviewModel() {
    }

    public int getReviewId() {
        return reviewId;
    }

    public void setReviewId(int reviewId) {
        this.reviewId = reviewId;
    }

    public int getReviewUser() {
        return reviewUser;
    }

    public void setReviewUser(int reviewUser) {
        this.reviewUser = reviewUser;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public int getReviewVillage() {
        return reviewVillage;
    }

    public void setReviewVillage(int reviewVillage) {
        this.reviewVillage = reviewVillage;
    }

    public String getReviewDesc() {
        return reviewDesc;
    }

    public void setReviewDesc(String reviewDesc) {
        this.reviewDesc = reviewDesc;
    }

    public int getReviewStar() {
        return reviewStar;
    }

    public void setReviewStar(int reviewStar) {
        this.reviewStar = reviewStar;
    }

    public String getReviewCreateTime() {
        return reviewCreateTime;
    }

    public void setReviewCreateTime(String reviewCreateTime) {
        this.reviewCreateTime = reviewCreateTime;
    }

    public String getReviewAuditingTime() {
        return reviewAuditingTime;
    }

    /**
     * Null until set; as a String it carries no parsed date.
     */
    public void setReviewAuditingTime(String reviewAuditingTime) {
        this.reviewAuditingTime = reviewAuditingTime;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

}
