package com.elvinia.logistics.dao.entity.user;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * An address the user saved as a favourite.
 */
@Getter
@Setter
@Table(name = "tblfavourite")
public class FavouriteAddress extends Model {

    @Column(name = "favourite_id")
    private String favouriteId;
    @Column(name = "title")
    private String title;
    @Column(name = "address")
    private String address;
    @Column(name = "latitude")
    private Double latitude;
    @Column(name = "longitude")
    private Double longitude;
    @Column(name = "user_id")
    private Integer userId;
    @Column(name = "created_by")
    private Integer createdBy;
    @Column(name = "created_date")
    private Long createdDate;
    @Column(name = "active")
    private Boolean active;
}
