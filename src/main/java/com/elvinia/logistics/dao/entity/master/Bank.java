package com.elvinia.logistics.dao.entity.master;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A bank offered for the user's bank details.
 */
@Getter
@Setter
@Table(name = "tblbank")
public class Bank extends Model {

    @Column(name = "bank_name")
    private String bankName;
}
