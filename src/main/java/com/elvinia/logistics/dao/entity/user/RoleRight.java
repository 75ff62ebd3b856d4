package com.elvinia.logistics.dao.entity.user;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A role of the user, with its rights (not stored in this table).
 */
@Getter
@Setter
@Table(name = "tbl_role_right")
public class RoleRight extends Model {

    @Column(name = "user_id")
    private Integer userId;
    @Column(name = "role_id")
    private Integer roleId;
    @Column(name = "display_name")
    private String displayName;
    private List<Right> rightList;
}
