package com.elvinia.logistics.dao.entity.master;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A status whose records a history tab lists.
 */
@Getter
@Setter
@Table(name = "tbl_tab_status")
public class TabStatusConfig extends Model {

    @Column(name = "tab_id")
    private Integer tabId;
    @Column(name = "status_id")
    private Integer statusId;
    @Column(name = "status_name")
    private String statusName;
    @Column(name = "module_name")
    private String moduleName;
    @Column(name = "company_code")
    private String companyCode;
}
