package com.elvinia.logistics.ws.bean.common;

import com.elvinia.logistics.ui.bean.quotation.QuotationDetailBean;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Filter of the quotation and truck lists (sent as JSON in the "data" header), and body of
 * saveQuotationTrucker with the edited quotations.
 */
@Getter
@Setter
public class PagerSpInput {

	private Integer roleId;
	private String truckCompany;
	private Boolean active;
	private Integer tabId;
	private String from;
	private String companyCode;
	private List<QuotationDetailBean> quotationDetailBean;
}
