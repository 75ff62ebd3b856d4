package com.elvinia.logistics.dao.entity.user;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A right that a role of the user grants.
 */
@Getter
@Setter
@Table(name = "tbl_right")
public class Right extends Model {

    @Column(name = "user_id")
    private Integer userId;
    @Column(name = "role_id")
    private Integer roleId;
    @Column(name = "right_id")
    private Integer rightId;
    @Column(name = "right_name")
    private String rightName;
}
