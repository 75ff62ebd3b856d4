package com.elvinia.logistics.dao.entity.user;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * A vehicle the user saved as a favourite. id is the favourite's own id, given by the server.
 */
@Getter
@Setter
@Table(name = "tblfavouritevehicles")
public class FavouriteVehicles extends Model {

    @Getter(AccessLevel.NONE)
    @Column(name = "favourite_id")
    private Integer id;
    @Column(name = "user_id")
    private Integer userId;
    @Column(name = "vehicle_type")
    private String vehicleType;
    @Column(name = "vehicle_capacity")
    private String vehicleCapacity;
    @Column(name = "Vehicle_Number")
    private String vehicleNumber;
    @Column(name = "created_by")
    private Integer createdBy;
    @Column(name = "created_date")
    private Long createdDate;

    /**
     * The favourite's id. Model.getId() is final and returns the local row id, so this overload
     * returns the stored id instead; the argument is not used.
     */
    public Integer getId(int unused) {
        return id;
    }
}
