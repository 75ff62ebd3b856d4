package com.elvinia.logistics.dao.entity.master;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A bank account type offered for the user's bank details.
 */
@Getter
@Setter
@Table(name = "tblbankacctype")
public class BankAccountType extends Model {

    @Column(name = "account_type")
    private String accountType;
}
