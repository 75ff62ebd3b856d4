package com.elvinia.logistics.dao.entity.master;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A country the user can pick: its dialling code, currency and the digits of a mobile number.
 */
@Getter
@Setter
@Table(name = "tbl_country")
public class Country extends Model {

    @Column(name = "country_code")
    private String countryCode;
    @Column(name = "country_name")
    private String countryName;
    @Column(name = "currency_code")
    private String currencyCode;
    @Column(name = "mobile_digits")
    private Integer mobileDigits;
    @Column(name = "short_name")
    private String shortName;
}
