package com.elvinia.logistics.dao.entity.master;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A company of the master data.
 */
@Getter
@Setter
@Table(name = "tbl_company")
public class Company extends Model {

    @Column(name = "company_code")
    private String companyCode;
    @Column(name = "company_name")
    private String companyName;
    @Column(name = "parent_company_code")
    private String parentCompanyCode;
}
