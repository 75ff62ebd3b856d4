/*
 * Converts a booking and its nested parts between three layers: UI beans, web-service beans and
 * DAO entities. getBookingDetailsBean goes from UI to web-service bean, getBookingHeaders and
 * getBookingDetails go from bean to entity, and the two getBookingHeaderUI overloads go from
 * entity back to UI. Each header conversion works the same way. Converter.getConvertedBean makes
 * the flat copy, private helpers rebuild the nested detail list (each detail with its via cities
 * and deliveries) and the payment list, and some paths also copy chosen fields by hand. All
 * methods are static and keep no state. A payment list is never null, since a null input gives an
 * empty list, while detail, via-city and delivery lists stay null when their input is null.
 */
package com.elvinia.logistics.services;

import com.elvinia.logistics.dao.entity.booking.BookingDeliveries;
import com.elvinia.logistics.dao.entity.booking.BookingDetail;
import com.elvinia.logistics.dao.entity.booking.BookingHeader;
import com.elvinia.logistics.dao.entity.booking.BookingPayment;
import com.elvinia.logistics.dao.entity.booking.BookingViaCities;
import com.elvinia.logistics.ui.bean.booking.BookingDeliveriesUI;
import com.elvinia.logistics.ui.bean.booking.BookingDetailUI;
import com.elvinia.logistics.ui.bean.booking.BookingHeaderUI;
import com.elvinia.logistics.ui.bean.booking.BookingPaymentUI;
import com.elvinia.logistics.ui.bean.booking.BookingViaCitiesUI;
import com.elvinia.logistics.utils.Converter;
import com.elvinia.logistics.ws.bean.booking.BookingDeliveriesBean;
import com.elvinia.logistics.ws.bean.booking.BookingDetailBean;
import com.elvinia.logistics.ws.bean.booking.BookingHeaderBean;
import com.elvinia.logistics.ws.bean.booking.BookingPaymentBean;
import com.elvinia.logistics.ws.bean.booking.BookingViaCitiesBean;

import java.util.ArrayList;
import java.util.List;

import static com.elvinia.logistics.utils.CommonUtil.checkIfNull;

/**
 * BookingServices helps to do operation related to booking.
 */
public class BookingServices {

    /**
     * convert booking header UI to booking header bean
     *
     * @param bookingHeaderUI
     * @return bookingHeaderBean
     */
    public static BookingHeaderBean getBookingDetailsBean(BookingHeaderUI bookingHeaderUI) {
        // bookingHeaderUI must not be null, because its getters are called directly. These set
        // calls run after the generic conversion, so the pickup and drop location, audit, amount,
        // shipper and currency values on the result always come straight from the UI bean,
        // including the fields with lowercase-d getters such as getdDist.
        BookingHeaderBean bookingHeaderBean = (BookingHeaderBean) Converter.getConvertedBean(bookingHeaderUI, BookingHeaderBean.class);
        bookingHeaderBean.setDropCity(bookingHeaderUI.getDropCity());
        bookingHeaderBean.setdDist(bookingHeaderUI.getdDist());
        bookingHeaderBean.setdCountry(bookingHeaderUI.getdCountry());
        bookingHeaderBean.setdPostalCode(bookingHeaderUI.getdPostalCode());
        bookingHeaderBean.setdRegion(bookingHeaderUI.getdRegion());
        bookingHeaderBean.setdState(bookingHeaderUI.getdState());
        bookingHeaderBean.setDropCityLatitude(bookingHeaderUI.getDropCityLatitude());
        bookingHeaderBean.setDropCityLongitude(bookingHeaderUI.getDropCityLongitude());
        bookingHeaderBean.setPickupCity(bookingHeaderUI.getPickupCity());
        bookingHeaderBean.setPickupState(bookingHeaderUI.getPickupState());
        bookingHeaderBean.setPickupCountry(bookingHeaderUI.getPickupCountry());
        bookingHeaderBean.setPickupDist(bookingHeaderUI.getPickupDist());
        bookingHeaderBean.setPickupRegion(bookingHeaderUI.getPickupRegion());
        bookingHeaderBean.setPickupPostalCode(bookingHeaderUI.getPickupPostalCode());
        bookingHeaderBean.setPickupCityLatitude(bookingHeaderUI.getPickupCityLatitude());
        bookingHeaderBean.setPickupCityLongitude(bookingHeaderUI.getPickupCityLongitude());
        bookingHeaderBean.setLastModifiedBy(bookingHeaderUI.getLastModifiedBy());
        bookingHeaderBean.setLastModifiedDate(bookingHeaderUI.getLastModifiedDate());
        bookingHeaderBean.setCreatedBy(bookingHeaderUI.getCreatedBy());
        bookingHeaderBean.setCreatedDate(bookingHeaderUI.getCreatedDate());
        bookingHeaderBean.setTotalAmount(bookingHeaderUI.getTotalAmount());
        bookingHeaderBean.setTotalNoOfTrucks(bookingHeaderUI.getTotalNoOfTrucks());
        bookingHeaderBean.setPaidAmount(bookingHeaderUI.getPaidAmount());
        bookingHeaderBean.setRefundAmount(bookingHeaderUI.getRefundAmount());
        bookingHeaderBean.setActive(bookingHeaderUI.getActive());
        bookingHeaderBean.setTotalWt(bookingHeaderUI.getTotalWt());
        bookingHeaderBean.setWtUnit(bookingHeaderUI.getWtUnit());
        bookingHeaderBean.setSourceIpAddress(bookingHeaderUI.getSourceIpAddress());
        bookingHeaderBean.setShipperCountryCode(bookingHeaderUI.getShipperCountryCode());
        bookingHeaderBean.setShipperMobileNumber(bookingHeaderUI.getShipperMobileNumber());
        bookingHeaderBean.setUserId(bookingHeaderUI.getUserId());
        bookingHeaderBean.setCurrencyCode(bookingHeaderUI.getCurrencyCode());

        // The nested lists are replaced after the flat copy. Details end up null if the UI had
        // none, while payments end up as an empty list in that case.
        bookingHeaderBean.setBookingDetails(getBookingDetailsList(bookingHeaderUI.getBookingDetails()));
        bookingHeaderBean.setBookingPayments(getPaymentDetailBean(bookingHeaderUI.getBookingPayments()));

        return bookingHeaderBean;
    }

    /**
     * Description method to get Payment list bean from UI
     *
     * @param bookingPayments bookingPayments
     * @return converted bookingPaymentBeanList
     */
    private static List<BookingPaymentBean> getPaymentDetailBean(List<BookingPaymentUI> bookingPayments) {
        // Returns a new empty list instead of null when checkIfNull is true. Otherwise each
        // payment is converted in order by Converter.getConvertedList, with no nested lists to
        // rebuild.
        return checkIfNull(bookingPayments) ? new ArrayList<BookingPaymentBean>() : Converter.getConvertedList(bookingPayments, BookingPaymentBean.class);
    }

    /**
     * Description method to get booking detail list bean from UI
     *
     * @param bookingDetailUIList bookingDetailUIList
     * @return converted list of bookingDetailBeen, or null when the input is null
     */
    private static List<BookingDetailBean> getBookingDetailsList(List<BookingDetailUI> bookingDetailUIList) {
        // Stays null when checkIfNull is true, so callers must allow a null detail list. Otherwise
        // it yields one bean per UI detail in the same order. For example, two details where the
        // first has three via cities give a list of two beans, and the first of those holds three
        // via-city beans.
        List<BookingDetailBean> bookingDetailList = null;
        if (!checkIfNull(bookingDetailUIList)) {
            bookingDetailList = new ArrayList<>();
            for (int i = 0; i < bookingDetailUIList.size(); i++) {
                BookingDetailBean bookingDetailBean = (BookingDetailBean) Converter.getConvertedBean(bookingDetailUIList.get(i), BookingDetailBean.class);
                bookingDetailBean.setBookingViaCities(getViaCitiesBean(bookingDetailUIList.get(i).getBookingViaCities()));
                bookingDetailBean.setBookingDeliveries(getBookingDeliveriesBean(bookingDetailUIList.get(i).getBookingDeliveries()));
                bookingDetailList.add(bookingDetailBean);
            }
        }

        return bookingDetailList;
    }

    /**
     * Description method to get via city list bean from UI
     *
     * @param bookingViaCitiesUIs ViaCitiesUI list
     * @return converted ViaCitiesBean list
     */
    private static List<BookingViaCitiesBean> getViaCitiesBean(List<BookingViaCitiesUI> bookingViaCitiesUIs) {

        // Returns null when checkIfNull is true, otherwise one converted bean per via city in
        // input order. Via cities have no nested lists, so a flat conversion is enough.
        List<BookingViaCitiesBean> viaCitiesBeanList = null;
        if (!checkIfNull(bookingViaCitiesUIs)) {
            viaCitiesBeanList = new ArrayList<>();
            for (int i = 0; i < bookingViaCitiesUIs.size(); i++) {
                BookingViaCitiesBean citiesBean = (BookingViaCitiesBean) Converter.getConvertedBean(bookingViaCitiesUIs.get(i), BookingViaCitiesBean.class);
                viaCitiesBeanList.add(citiesBean);
            }
        }

        return viaCitiesBeanList;
    }

    /**
     * Description method to get deliveries bean from UI
     *
     * @param bookingDeliveriesUIs deliveriesUIList
     * @return converted DeliveriesBean list
     */
    private static List<BookingDeliveriesBean> getBookingDeliveriesBean(List<BookingDeliveriesUI> bookingDeliveriesUIs) {
        // Follows the same rule as the via-city helper. A null input gives null, and otherwise
        // each delivery is flat-converted in order.
        List<BookingDeliveriesBean> deliveriesBeanList = null;
        if (!checkIfNull(bookingDeliveriesUIs)) {
            deliveriesBeanList = new ArrayList<>();
            for (int i = 0; i < bookingDeliveriesUIs.size(); i++) {
                BookingDeliveriesBean deliveriesBean = (BookingDeliveriesBean) Converter.getConvertedBean(bookingDeliveriesUIs.get(i), BookingDeliveriesBean.class);
                deliveriesBeanList.add(deliveriesBean);
            }

        }
        return deliveriesBeanList;
    }

    /**
     * Description method to get booking header list from bean
     *
     * @param bookingHeaderBeans bookingHeaderBeanList
     * @return converted list of bookingHeaders
     */
    public static List<BookingHeader> getBookingHeaders(List<BookingHeaderBean> bookingHeaderBeans) {
        // The result is never null. A null input list gives an empty list, and otherwise there is
        // one BookingHeader per bean, in input order.
        List<BookingHeader> bookingHeaderUIs = new ArrayList<>();

        if (!checkIfNull(bookingHeaderBeans)) {
            for (int i = 0; i < bookingHeaderBeans.size(); i++) {
                BookingHeaderBean headerBean = bookingHeaderBeans.get(i);

                BookingHeader bookingHeader = (BookingHeader) Converter.getConvertedBean(headerBean,
                        BookingHeader.class);

                // These calls resolve to the private list overloads by argument type. Details may
                // come back null, while payments come back empty rather than null.
                bookingHeader.setBookingDetails(getBookingDetails(bookingHeaderBeans.get(i).getBookingDetails()));
                bookingHeader.setBookingPayments(getPaymentDetails(bookingHeaderBeans.get(i).getBookingPayments()));
                // These header fields are copied by hand, including those that the generic
                // conversion does not reach.
                bookingHeader.setUserId(headerBean.getUserId());
                bookingHeader.setPaidAmount(headerBean.getPaidAmount());
                bookingHeader.setTotalAmount(headerBean.getTotalAmount());
                bookingHeader.setTotalWt(headerBean.getTotalWt());
                bookingHeader.setDropCity(headerBean.getDropCity());
                bookingHeader.setPickupCity(headerBean.getPickupCity());
                bookingHeader.setShipperCountryCode(headerBean.getShipperCountryCode());
                bookingHeader.setShipperMobileNumber(headerBean.getShipperMobileNumber());
                bookingHeader.setDropCityLatitude(headerBean.getDropCityLatitude());
                bookingHeader.setDropCityLongitude(headerBean.getDropCityLongitude());
                bookingHeader.setWtUnit(headerBean.getWtUnit());
                bookingHeader.setPickupCityLatitude(headerBean.getPickupCityLatitude());
                bookingHeader.setPickupCityLongitude(headerBean.getPickupCityLongitude());
                bookingHeader.setCreatedBy(headerBean.getCreatedBy());
                bookingHeader.setCreatedDate(headerBean.getCreatedDate());
                bookingHeader.setLastModifiedBy(headerBean.getLastModifiedBy());
                bookingHeader.setLastModifiedDate(headerBean.getLastModifiedDate());
                bookingHeader.setTotalNoOfTrucks(headerBean.getTotalNoOfTrucks());
                // Remarks is copied on this bean-to-entity path. getBookingDetailsBean does not
                // set it on the UI-to-bean path.
                bookingHeader.setRemarks(headerBean.getRemarks());
                bookingHeader.setActive(headerBean.getActive());

                bookingHeaderUIs.add(bookingHeader);
            }
        }

        return bookingHeaderUIs;
    }

    /**
     * Description method to get Payment list from bookingPaymentBeen
     *
     * @param bookingPayments bookingPaymentBeen
     * @return converted list of bookingPayments
     */
    private static List<BookingPayment> getPaymentDetails(List<BookingPaymentBean> bookingPayments) {
        // Gives an empty list instead of null when checkIfNull is true. Otherwise each payment
        // bean is converted in order.
        return checkIfNull(bookingPayments) ? new ArrayList<BookingPayment>() : Converter.getConvertedList(bookingPayments, BookingPayment.class);
    }

    /**
     * Description method to get booking header with its details from bean
     *
     * @param bookingHeaderBean booking header bean
     * @return converted booking header
     */
    public static BookingHeader getBookingDetails(BookingHeaderBean bookingHeaderBean) {
        // The detail list is rebuilt here. The payments on the result are whatever the generic
        // conversion produced, whereas getBookingHeaders converts them explicitly. The conversion
        // stops at dState (it looks for getDState), so the truck total and the server's message,
        // which the confirmation shows, are copied by hand.
        BookingHeader bookingHeader = (BookingHeader) Converter.getConvertedBean(bookingHeaderBean,
                BookingHeader.class);

        // This is not recursion. Java picks the private getBookingDetails(List<BookingDetailBean>)
        // overload from the argument type. bookingHeaderBean must not be null, since its getters
        // are called directly.
        bookingHeader.setBookingDetails(getBookingDetails(bookingHeaderBean.getBookingDetails()));
        bookingHeader.setTotalNoOfTrucks(bookingHeaderBean.getTotalNoOfTrucks());
        bookingHeader.setResponseMsgBean(bookingHeaderBean.getResponseMsgBean());

        return bookingHeader;
    }

    /**
     * Returns null when checkIfNull is true. For each detail it first converts generically, then
     * replaces the via-city and delivery lists, and then overwrites the GPS flag, status,
     * position, tab, truck company, via flag and vehicle fields with the bean's values. This hand
     * copy happens only here, not in the UI conversions.
     */
    private static List<BookingDetail> getBookingDetails(List<BookingDetailBean> bookingDetailBeen) {
        List<BookingDetail> bookingDetailList = null;
        if (!checkIfNull(bookingDetailBeen)) {
            bookingDetailList = new ArrayList<>();
            for (int i = 0; i < bookingDetailBeen.size(); i++) {
                BookingDetail bookingDetailBean = (BookingDetail) Converter.getConvertedBean(bookingDetailBeen.get(i), BookingDetail.class);
                bookingDetailBean.setBookingViaCities(getViaCities(bookingDetailBeen.get(i).getBookingViaCities()));
                bookingDetailBean.setBookingDeliveries(getBookingDeliveries(bookingDetailBeen.get(i).getBookingDeliveries()));
                // The getter and setter differ in case (getisGPS and setIsGPS), so the flag is
                // handed across explicitly.
                bookingDetailBean.setIsGPS(bookingDetailBeen.get(i).getisGPS());
                bookingDetailBean.setStatusId(bookingDetailBeen.get(i).getStatusId());
                bookingDetailBean.setStatusName(bookingDetailBeen.get(i).getStatusName());
                bookingDetailBean.setLatitude(bookingDetailBeen.get(i).getLatitude());
                bookingDetailBean.setLongitude(bookingDetailBeen.get(i).getLongitude());
                bookingDetailBean.setLocation(bookingDetailBeen.get(i).getLocation());
                bookingDetailBean.setTabName(bookingDetailBeen.get(i).getTabName());
                bookingDetailBean.setTruckCompanyCode(bookingDetailBeen.get(i).getTruckCompanyCode());
                bookingDetailBean.setUseVia(bookingDetailBeen.get(i).getUseVia());
                bookingDetailBean.setVehicleCapacity(bookingDetailBeen.get(i).getVehicleCapacity());
                bookingDetailBean.setVehicleCapacityUnit(bookingDetailBeen.get(i).getVehicleCapacityUnit());
                bookingDetailBean.setVehicleNumber(bookingDetailBeen.get(i).getVehicleNumber());
                bookingDetailBean.setVehicleType(bookingDetailBeen.get(i).getVehicleType());
                bookingDetailBean.setVehicleSubType(bookingDetailBeen.get(i).getVehicleSubType());

                bookingDetailList.add(bookingDetailBean);
            }
        }
        return bookingDetailList;
    }

    /**
     * Description method to get via city List from ViaCityBeen
     *
     * @param citiesBeanList ViaCitiesBeen
     * @return converted bookingViaCities list
     */
    private static List<BookingViaCities> getViaCities(List<BookingViaCitiesBean> citiesBeanList) {
        // Returns null when checkIfNull is true. Otherwise each via city is flat-converted to an
        // entity in the same order.
        List<BookingViaCities> bookingViaCities = null;
        if (!checkIfNull(citiesBeanList)) {
            bookingViaCities = new ArrayList<>();
            for (int i = 0; i < citiesBeanList.size(); i++) {
                BookingViaCities bookingViaCitiesBean = (BookingViaCities) Converter.getConvertedBean(citiesBeanList.get(i), BookingViaCities.class);
                bookingViaCities.add(bookingViaCitiesBean);
            }
        }
        return bookingViaCities;
    }

    /**
     * POJO method to get BookingDeliveries List from bookingDeliveriesBeen
     *
     * @param bookingDeliveriesBeen bookingDeliveriesBeen
     * @return converted list of bookingDeliveries
     */
    private static List<BookingDeliveries> getBookingDeliveries(List<BookingDeliveriesBean> bookingDeliveriesBeen) {
        // Returns null when checkIfNull is true. Otherwise each delivery bean becomes one entity,
        // in the same order.
        List<BookingDeliveries> bookingDeliveriesList = null;
        if (!checkIfNull(bookingDeliveriesBeen)) {
            bookingDeliveriesList = new ArrayList<>();
            for (int i = 0; i < bookingDeliveriesBeen.size(); i++) {
                BookingDeliveries bookingDeliveriesBean = (BookingDeliveries) Converter.getConvertedBean(bookingDeliveriesBeen.get(i), BookingDeliveries.class);
                bookingDeliveriesList.add(bookingDeliveriesBean);
            }

        }

        return bookingDeliveriesList;
    }

    /**
     * Maps entities back to UI beans. The result is never null, and a null input gives an empty
     * list. Only the detail and payment lists are rebuilt after the generic copy, and no header
     * field is copied by hand here.
     */
    public static List<BookingHeaderUI> getBookingHeaderUI(List<BookingHeader> bookingHeaders) {
        List<BookingHeaderUI> bookingHeaderUIs = new ArrayList<>();

        if (!checkIfNull(bookingHeaders)) {
            for (int i = 0; i < bookingHeaders.size(); i++) {
                BookingHeaderUI bookingHeader = (BookingHeaderUI) Converter.getConvertedBean(bookingHeaders.get(i),
                        BookingHeaderUI.class);

                bookingHeader.setBookingDetails(getBookingDetailsUI(bookingHeaders.get(i).getBookingDetails()));
                bookingHeader.setBookingPayments(getPaymentDetailsUI(bookingHeaders.get(i).getBookingPayments()));

                bookingHeaderUIs.add(bookingHeader);
            }
        }

        return bookingHeaderUIs;
    }

    /**
     * Description method to get Payment UI list from bookingPayments
     *
     * @param bookingPayments bookingPayments
     * @return converted list of bookingPaymentUIs
     */
    private static List<BookingPaymentUI> getPaymentDetailsUI(List<BookingPayment> bookingPayments) {
        // Turns a null payment list into an empty one, so UI headers always carry a list.
        // Otherwise it converts element by element.
        return checkIfNull(bookingPayments) ? new ArrayList<BookingPaymentUI>() : Converter.getConvertedList(bookingPayments, BookingPaymentUI.class);
    }

    /**
     * This single-header form of the list method needs a non-null bookingHeader. Its detail list
     * may be null, but its payment list never is.
     */
    public static BookingHeaderUI getBookingHeaderUI(BookingHeader bookingHeader) {

        BookingHeaderUI orderDetailsUI = (BookingHeaderUI) Converter.getConvertedBean(bookingHeader,
                BookingHeaderUI.class);

        orderDetailsUI.setBookingDetails(getBookingDetailsUI(bookingHeader.getBookingDetails()));
        orderDetailsUI.setBookingPayments(getPaymentDetailsUI(bookingHeader.getBookingPayments()));

        return orderDetailsUI;
    }

    private static List<BookingDetailUI> getBookingDetailsUI(List<BookingDetail> bookingDetails) {
        // Returns null when checkIfNull is true. Each detail gets freshly converted via-city and
        // delivery UI lists, and no detail fields are copied by hand, unlike on the bean-to-entity
        // path.
        List<BookingDetailUI> bookingDetailUIList = null;
        if (!checkIfNull(bookingDetails)) {
            bookingDetailUIList = new ArrayList<>();
            for (int i = 0; i < bookingDetails.size(); i++) {
                BookingDetailUI bookingDetailUI = (BookingDetailUI) Converter.getConvertedBean(bookingDetails.get(i), BookingDetailUI.class);
                bookingDetailUI.setBookingViaCities(getViaCitiesUI(bookingDetails.get(i).getBookingViaCities()));
                bookingDetailUI.setBookingDeliveries(getBookingDeliveriesUI(bookingDetails.get(i).getBookingDeliveries()));
                bookingDetailUIList.add(bookingDetailUI);
            }
        }
        return bookingDetailUIList;
    }

    private static List<BookingViaCitiesUI> getViaCitiesUI(List<BookingViaCities> viaCitiesList) {
        // Returns null when checkIfNull is true. Otherwise it makes one UI bean per via city, in
        // order.
        List<BookingViaCitiesUI> bookingViaCitiesUIList = null;
        if (!checkIfNull(viaCitiesList)) {
            bookingViaCitiesUIList = new ArrayList<>();
            for (int i = 0; i < viaCitiesList.size(); i++) {
                BookingViaCitiesUI bookingViaCitiesUI = (BookingViaCitiesUI) Converter.getConvertedBean(viaCitiesList.get(i), BookingViaCitiesUI.class);
                bookingViaCitiesUIList.add(bookingViaCitiesUI);
            }
        }
        return bookingViaCitiesUIList;
    }

    private static List<BookingDeliveriesUI> getBookingDeliveriesUI(List<BookingDeliveries> deliveries) {
        // Returns null when checkIfNull is true. Otherwise it makes one UI bean per delivery, in
        // order.
        List<BookingDeliveriesUI> deliveriesUIList = null;
        if (!checkIfNull(deliveries)) {
            deliveriesUIList = new ArrayList<>();
            for (int i = 0; i < deliveries.size(); i++) {
                BookingDeliveriesUI bookingDeliveriesUI = (BookingDeliveriesUI) Converter.getConvertedBean(deliveries.get(i), BookingDeliveriesUI.class);
                deliveriesUIList.add(bookingDeliveriesUI);
            }

        }

        return deliveriesUIList;
    }
}
