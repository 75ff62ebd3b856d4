package com.elvinia.logistics.dao.entity.master;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A status of a module's records, per company.
 */
@Getter
@Setter
@Table(name = "tbl_status")
public class Status extends Model {

    @Column(name = "status_id")
    private Integer statusId;
    @Column(name = "status_name")
    private String statusName;
    @Column(name = "module_name")
    private String moduleName;
    @Column(name = "company_code")
    private String companyCode;
}
