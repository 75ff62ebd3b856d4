/*
 * Three strings, each with a Lombok getter and setter. None of them is checked or required.
 */
package com.elvinia.logistics.ws.bean.master;

import lombok.Getter;
import lombok.Setter;

/**
 * Master entry: company.
 */
@Getter
@Setter
public class CompanyBean {

	private String companyCode;
	private String companyName;
	private String parentCompanyCode;
}
