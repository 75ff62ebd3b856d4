package com.elvinia.logistics.dao.entity.master;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * The version of one master-data set (function code) last synced. The row id column is _id,
 * which CommonDao queries.
 */
@Getter
@Setter
@Table(name = "tbl_sync_configuration", id = "_id")
public class SyncConfig extends Model {

    @Column(name = "function_code")
    private String functionCode;
    @Column(name = "version")
    private Double version;
    @Column(name = "company_code")
    private String companyCode;
}
