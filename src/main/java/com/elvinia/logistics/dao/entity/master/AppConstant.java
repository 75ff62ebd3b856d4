package com.elvinia.logistics.dao.entity.master;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * An application constant from the master data: a value found by its key and module.
 */
@Getter
@Setter
@Table(name = "tbl_app_constant")
public class AppConstant extends Model {

    @Column(name = "key")
    private String key;
    @Column(name = "module")
    private String module;
    @Column(name = "value")
    private String value;
}
