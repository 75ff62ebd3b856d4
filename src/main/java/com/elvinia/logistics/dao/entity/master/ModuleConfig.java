package com.elvinia.logistics.dao.entity.master;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A module of the app enabled for a role. The row id column is _id, which CommonDao queries.
 */
@Getter
@Setter
@Table(name = "tbl_module_config", id = "_id")
public class ModuleConfig extends Model {

    @Column(name = "module_id")
    private Integer moduleId;
    @Column(name = "module_name")
    private String moduleName;
    @Column(name = "role_id")
    private Integer roleId;
    @Column(name = "active")
    private Boolean active;
}
