package com.elvinia.logistics.ws.bean.booking;

import com.elvinia.logistics.ui.bean.TruckDetails.TruckAvailabilityBean;
import com.elvinia.logistics.ui.bean.quotation.QuotationDetailBean;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Answer of the quotation and truck-details lists: quotations in data, truck availabilities in
 * truckDetailsBean.
 */
@Getter
@Setter
public class PagingResponse {

	private List<QuotationDetailBean> data;
	private List<TruckAvailabilityBean> truckDetailsBean;
}
