package com.elvinia.logistics.dao.entity.master;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A unit of measure used by a module.
 */
@Getter
@Setter
@Table(name = "tbl_uom")
public class Uom extends Model {

    @Column(name = "name")
    private String name;
    @Column(name = "module_name")
    private String moduleName;
}
