/*
 * Carries one comment with a read-only getter for each field. Only the like flag and the like
 * count have setters, so those two are the only fields that can change once the object exists.
 */
package com.zensabex.station.main.model;

/**
 * A car owner's comment on a station: who wrote it and when, the text (commennt, or content for a
 * reply), pictures, and its likes.
 */
public class CarOwnerCommentModel {
    private String id;
    private String name;
    private String tel;
    private String commennt;
    private String content;
    private String commentTime;
    private String vehicleType;
    private String mastation;
    private String photo;
    private String pic;
    /**
     * The like flag and the like count are both strings. Any change made through the setters must
     * be written as text, for example a count of "3" becoming "4".
     */
    private String isLike;
    private String likes;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getCommennt() {
        return commennt;
    }

    public String getContent() {
        return content;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getMastation() {
        return mastation;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPic() {
        return pic;
    }

    public String getIsLike() {
        return isLike;
    }

    public String getLikes() {
        return likes;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }
}
