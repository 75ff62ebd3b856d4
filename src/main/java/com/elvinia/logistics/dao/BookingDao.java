/*
 * Stores and reads bookings, quotations and truck availability rows in a local ActiveAndroid
 * database. Saving works by delete-then-insert: each header, detail and child list is first
 * removed by its key and then saved again, so a repeated sync replaces rows rather than
 * duplicating them. Reading goes the other way: distinct booking details that match a status range
 * or a tab's configured status list give the booking ids. Each header is then reloaded, filled
 * with its matching details, via cities and active deliveries, and handed to
 * BookingServices.getBookingHeaderUI. Quotation and truck lists are converted between beans and
 * entities; quotations are replaced per tab and trucks are replaced as a whole table.
 */
package com.elvinia.logistics.dao;

import android.support.annotation.NonNull;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.elvinia.logistics.dao.entity.TruckDetails.TruckDetails;
import com.elvinia.logistics.dao.entity.booking.BookingDeliveries;
import com.elvinia.logistics.dao.entity.booking.BookingDetail;
import com.elvinia.logistics.dao.entity.booking.BookingHeader;
import com.elvinia.logistics.dao.entity.booking.BookingPayment;
import com.elvinia.logistics.dao.entity.booking.BookingViaCities;
import com.elvinia.logistics.dao.entity.master.TabConfig;
import com.elvinia.logistics.dao.entity.master.TabStatusConfig;
import com.elvinia.logistics.dao.entity.quotation.QuotationDetail;
import com.elvinia.logistics.services.BookingServices;
import com.elvinia.logistics.ui.bean.TruckDetails.TruckAvailabilityBean;
import com.elvinia.logistics.ui.bean.booking.BookingHeaderUI;
import com.elvinia.logistics.ui.bean.quotation.QuotationDetailBean;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.ConstantUtil;
import com.elvinia.logistics.utils.Converter;

import java.util.ArrayList;
import java.util.List;

public class BookingDao {

    /**
     * Save all booking Headers
     *
     * @param bookingHeaders
     */
    public void saveBookingHeader(List<BookingHeader> bookingHeaders) {
        // A list that fails the CommonUtil.checkIfNull test is skipped. Otherwise each element
        // goes through the single-header overload, which also saves its details and payments.
        if (!CommonUtil.checkIfNull(bookingHeaders)) {
            for (int i = 0; i < bookingHeaders.size(); i++) {
                saveBookingHeader(bookingHeaders.get(i));
            }
        }
    }

    /**
     * Save a Booking Header
     *
     * @param bookingHeader
     */
    public void saveBookingHeader(BookingHeader bookingHeader) {
        if (bookingHeader != null) {
            // Only the header row is removed here. Details and payments are replaced by their own
            // save methods below, each of which deletes by booking id (and sequence) before
            // inserting. When the booking id fails the null check, nothing is deleted and save
            // simply inserts.
            deleteOnlyBookingHeaderById(bookingHeader.getBookingId());
            // The header is saved before its children. Each child list is then replaced
            // separately, keyed on the header's booking id.
            bookingHeader.save();
            saveBookingDetails(bookingHeader.getBookingDetails());
            // Payments are keyed only on the header's booking id, so the whole payment list of the
            // booking is swapped in one step.
            saveBookingPayments(bookingHeader.getBookingPayments(), bookingHeader);
        }
    }

    /**
     * Save all Booking Details
     *
     * @param bookingDetails
     */
    public void saveBookingDetails(List<BookingDetail> bookingDetails) {
        if (!CommonUtil.checkIfNull(bookingDetails)) {
            for (int i = 0; i < bookingDetails.size(); i++) {
                BookingDetail bDetails = bookingDetails.get(i);
                // Normalises the GPS flag so it is never null after this step. For example, null
                // becomes false, false is set to false again, and true is left as it is.
                if (bDetails.getIsGPS() != null) {
                    if (!bDetails.getIsGPS()) {
                        bDetails.setIsGPS(false);
                    }
                } else {
                    bDetails.setIsGPS(false);
                }
                saveBookingDetail(bDetails);
            }
        }
    }

    /**
     * Save a Booking detail and its all dependencies
     *
     * @param bookingDetail
     */
    private void saveBookingDetail(BookingDetail bookingDetail) {
        if (bookingDetail != null) {
            // Removes the stored row with the same booking id and sequence, so saving again
            // overwrites it instead of adding a second row for that sequence.
            deleteBookingDetailByIdAndSeq(bookingDetail.getBookingId(), bookingDetail.getBookingIdSeq());
            bookingDetail.save();
            // Deliveries and via cities are saved after their detail. Each child list replaces the
            // rows stored under the detail's booking id and sequence.
            saveBookingDeliveries(bookingDetail.getBookingDeliveries(), bookingDetail);
            saveBookingViaCities(bookingDetail.getBookingViaCities(), bookingDetail);
        }
    }

    /**
     * Save all via cities of a Booking detail
     *
     * @param bookingViaCities
     * @param bookingDetail
     */
    public void saveBookingViaCities(List<BookingViaCities> bookingViaCities, BookingDetail bookingDetail) {
        if (!CommonUtil.checkIfNull(bookingViaCities)) {
            // Every stored via city for this booking id and sequence is cleared before the new
            // list is inserted. When the list fails the checkIfNull test, nothing is deleted and
            // the stored via cities stay as they were.
            deleteBookingViaCitiesByIdAndSequence(bookingDetail.getBookingId(), bookingDetail.getBookingIdSeq());
            for (int i = 0; i < bookingViaCities.size(); i++) {
                saveBookingViaCitie(bookingViaCities.get(i));
            }
        }
    }

    /**
     * Save a via city
     *
     * @param bookingViaCities
     */
    private void saveBookingViaCitie(BookingViaCities bookingViaCities) {
        // Null entries in the list are skipped instead of saved.
        if (bookingViaCities != null) {
            bookingViaCities.save();
        }
    }

    /**
     * Save all Booking Delivery details
     *
     * @param bookingDeliveries
     * @param bookingDetail
     */
    public void saveBookingDeliveries(List<BookingDeliveries> bookingDeliveries, BookingDetail bookingDetail) {
        if (!CommonUtil.checkIfNull(bookingDeliveries)) {
            // Same replacement rule as for via cities: stored deliveries for this id and sequence
            // are dropped only when a new list is supplied.
            deleteBookingDeliveriesByIdAndSequence(bookingDetail.getBookingId(), bookingDetail.getBookingIdSeq());
            for (int i = 0; i < bookingDeliveries.size(); i++) {
                saveBookingDeliverie(bookingDeliveries.get(i));
            }
        }
    }

    /**
     * Save a Booking Delivery details
     *
     * @param bookingDeliveries
     */
    private void saveBookingDeliverie(BookingDeliveries bookingDeliveries) {
        if (bookingDeliveries != null) {
            bookingDeliveries.save();
        }
    }


    /**
     * Save all Booking Payments
     *
     * @param bookingPayments
     * @param bookingHeader
     */
    public void saveBookingPayments(List<BookingPayment> bookingPayments, BookingHeader bookingHeader) {
        if (!CommonUtil.checkIfNull(bookingPayments)) {
            // Passing a null payment id takes the branch that removes every payment of the
            // booking, not a single one.
            deleteBookingPaymentById(bookingHeader.getBookingId(), null);
            for (int i = 0; i < bookingPayments.size(); i++) {
                saveBookingPayments(bookingPayments.get(i));
            }
        }
    }

    /**
     * Save a Booking Payments details
     *
     * @param bookingPayment
     */
    private void saveBookingPayments(BookingPayment bookingPayment) {
        if (bookingPayment != null) {
            bookingPayment.save();
        }
    }

    /**
     * Delete booking header by Id
     *
     * @param bookingId
     */
    private void deleteBookingHeaderById(String bookingId) {
        if (!CommonUtil.checkIfNull(bookingId)) {
            // Removes the header and the rows in all four child tables that share this booking id.
            new Delete().from(BookingHeader.class).where("booking_id=?", bookingId).execute();
            new Delete().from(BookingDetail.class).where("booking_id=?", bookingId).execute();
            new Delete().from(BookingPayment.class).where("booking_id=?", bookingId).execute();
            new Delete().from(BookingDeliveries.class).where("booking_id=?", bookingId).execute();
            new Delete().from(BookingViaCities.class).where("booking_id=?", bookingId).execute();
        }
    }

    /**
     * Delete only Head of the Booking because have to save booking detail separately
     *
     * @param bookingId
     */
    private void deleteOnlyBookingHeaderById(String bookingId) {
        if (!CommonUtil.checkIfNull(bookingId)) {
            // The child tables are left untouched, so details, payments, deliveries and via cities
            // survive a header re-save.
            new Delete().from(BookingHeader.class).where("booking_id=?", bookingId).execute();
        }
    }

    /**
     * Delete Booking Detail by Booking Number and Sequence
     *
     * @param bookingId
     * @param bookingIdSeq
     */
    private void deleteBookingDetailByIdAndSeq(String bookingId, String bookingIdSeq) {
        if (!CommonUtil.checkIfNull(bookingId)) {
            // The two where calls both apply, so only the row for this exact booking id and
            // sequence is removed.
            new Delete().from(BookingDetail.class).where("booking_id=?", bookingId).where("booking_id_seq=?", bookingIdSeq).execute();
        }
    }

    /**
     * Delete Booking Payment by Id and Payment Id
     *
     * @param bookingId
     * @param paymentId
     */
    private void deleteBookingPaymentById(String bookingId, Integer paymentId) {
        // With both ids, one payment row is deleted. With only a booking id, all of that booking's
        // payments are deleted. Without a usable booking id, nothing is deleted.
        if (!CommonUtil.checkIfNull(bookingId) && paymentId != null) {
            new Delete().from(BookingPayment.class).where("booking_id=?", bookingId).where("booking_payment_id=?", paymentId).execute();
        } else if (!CommonUtil.checkIfNull(bookingId)) {
            new Delete().from(BookingPayment.class).where("booking_id=?", bookingId).execute();
        }
    }

    /**
     * Delete a Booking Delivery details by booking number and sequence
     *
     * @param bookingId
     * @param bookingIdSeq
     */
    private void deleteBookingDeliveriesByIdAndSequence(String bookingId, String bookingIdSeq) {
        if (!CommonUtil.checkIfNull(bookingId)) {
            new Delete().from(BookingDeliveries.class).where("booking_id=?", bookingId).where("booking_id_seq=?", bookingIdSeq).execute();
        }
    }

    /**
     * Delete via cities by booking number and sequence
     *
     * @param bookingId
     * @param bookingIdSeq
     */
    private void deleteBookingViaCitiesByIdAndSequence(String bookingId, String bookingIdSeq) {
        if (!CommonUtil.checkIfNull(bookingId)) {
            new Delete().from(BookingViaCities.class).where("booking_id=?", bookingId).where("booking_id_seq=?", bookingIdSeq).execute();
        }
    }

    /**
     * Delete all booking data
     */
    private void deleteAllBookingHeader() {
        // Clears every booking table without any filter.
        new Delete().from(BookingHeader.class).execute();
        new Delete().from(BookingDetail.class).execute();
        new Delete().from(BookingPayment.class).execute();
        new Delete().from(BookingDeliveries.class).execute();
        new Delete().from(BookingViaCities.class).execute();
    }

    /**
     * Get Booking Header Details based on status id
     *
     * @param statusIdStart
     * @param statusIdEnd
     * @return
     */

    public List<BookingHeaderUI> getBookingHeaderDetailsUI(Integer statusIdStart, Integer statusIdEnd) {
        // Both bounds are inclusive. For example, start 2 and end 5 match status ids 2, 3, 4 and
        // 5. An empty result gives a new empty list instead of calling BookingServices.
        List<BookingHeader> bookingHeaders = getBookingsList(statusIdStart, statusIdEnd);
        return (!CommonUtil.checkIfNull(bookingHeaders)) ? BookingServices.getBookingHeaderUI(bookingHeaders) : new ArrayList<>();
    }

    /**
     * Get Booking Header list between @statusIdStart and @statusIdEnd
     *
     * @param statusIdStart
     * @param statusIdEnd
     * @return
     */
    private List<BookingHeader> getBookingsList(Integer statusIdStart, Integer statusIdEnd) {
        // The bounds are written into the SQL text. For example, 2 and 5 give "2 AND 5", which is
        // placed after "status_id BETWEEN".
        String where = statusIdStart + " AND " + statusIdEnd;
        // Grouping by booking_id gives one detail row per booking. That row is used only for its
        // booking id, and the last_modified_Date DESC order sets the order of the returned
        // headers.
        List<BookingDetail> bookingDetailsList = new Select().distinct().from(BookingDetail.class)
                .groupBy("booking_id")
                .where("status_id BETWEEN " + where).orderBy("last_modified_Date DESC").execute();
        List<BookingHeader> bookingHeaders;
        if (!bookingDetailsList.isEmpty()) {
            bookingHeaders = new ArrayList<>();
            for (BookingDetail bookingDetail : bookingDetailsList) {
                // Each booking id is loaded again as a full header. A null result, meaning no
                // header row exists, is dropped from the list.
                BookingHeader bookingHeader = getBooking(statusIdStart, statusIdEnd, bookingDetail.getBookingId());
                if (bookingHeader != null) {
                    bookingHeaders.add(bookingHeader);
                }
            }
        } else {
            // Returns an empty list rather than null when no detail matches, so callers can
            // iterate without a check.
            bookingHeaders = new ArrayList<>();
        }
        return bookingHeaders;
    }

    /**
     * Retrieve booking header with its details in the status range
     *
     * @param statusIdStart
     * @param statusIdEnd
     * @param bookingId
     * @return
     */
    private BookingHeader getBooking(Integer statusIdStart, Integer statusIdEnd, String bookingId) {
        // executeSingle yields null when no header row has this id. That null is passed back to
        // the caller.
        BookingHeader bookingHeader = new Select().all().from(BookingHeader.class).where("booking_id=?", bookingId).executeSingle();
        if (bookingHeader != null) {
            // Only the details whose status falls in the same range are attached. When none pass
            // the checkIfNull test, setBookingDetails is not called.
            List<BookingDetail> bookingDetailsList = getBookingDetailsList(bookingHeader.getBookingId(), statusIdStart, statusIdEnd);
            List<BookingDetail> bookingDetailListFinal = new ArrayList<>();
            if (!CommonUtil.checkIfNull(bookingDetailsList)) {
                for (BookingDetail bookingDetailUI : bookingDetailsList) {
                    // Via cities and deliveries are fetched per detail, keyed on the booking id
                    // and that detail's sequence.
                    List<BookingViaCities> bookingViaCities = getViaCities(bookingHeader.getBookingId(), bookingDetailUI.getBookingIdSeq());
                    bookingDetailUI.setBookingViaCities(bookingViaCities);

                    List<BookingDeliveries> bookingDeliveriesUIList = getDeliveryDetails(bookingHeader.getBookingId(), bookingDetailUI.getBookingIdSeq());
                    bookingDetailUI.setBookingDeliveries(bookingDeliveriesUIList);
                    bookingDetailListFinal.add(bookingDetailUI);
                }
                bookingHeader.setBookingDetails(bookingDetailListFinal);
            }
        } else {
            bookingHeader = null;
        }
        return bookingHeader;
    }

    /**
     * Retrieve booking detail from booking header
     *
     * @param bookingId
     * @param statusIdStart
     * @param statusIdEnd
     * @return
     */
    private List<BookingDetail> getBookingDetailsList(String bookingId, Integer statusIdStart, Integer statusIdEnd) {
        String where = statusIdStart + " AND " + statusIdEnd;
        // The query is the header id plus the inclusive status range. It is the same range used to
        // select the booking ids in getBookingsList.
        return new Select().all().from(BookingDetail.class)
                .where("booking_id=?", bookingId)
                .where("status_id BETWEEN " + where)
                .execute();
    }

    /**
     * Retrieve via cities from booking detail
     *
     * @param bookingId
     * @param bookingIdSeq
     * @return
     */
    private List<BookingViaCities> getViaCities(String bookingId, String bookingIdSeq) {
        // Via cities come back ordered by via_sequence, highest first.
        return new Select().all().from(BookingViaCities.class).where("booking_id = ?", bookingId)
                .where("booking_id_seq = ?", bookingIdSeq)
                .orderBy("via_sequence DESC")
                .execute();
    }

    /**
     * Retrieve delivery details from booking detail
     *
     * @param bookingId
     * @param bookingIdSeq
     * @return
     */
    private List<BookingDeliveries> getDeliveryDetails(String bookingId, String bookingIdSeq) {
        // Only deliveries stored with active set to true are returned. Inactive rows stay in the
        // table but are hidden from this view.
        return new Select().all().from(BookingDeliveries.class)
                .where("booking_id=?", bookingId)
                .where("booking_id_seq=?", bookingIdSeq)
                .where("active=?", true)
                .execute();
    }

    /**
     * Get tab configuration by tab id
     *
     * @param tabId
     * @return
     */
    public TabConfig getTabConfigbTabId(Integer tabId) {
        // Gives null when no TabConfig row has this tab id.
        TabConfig tabConfig = new Select().all().from(TabConfig.class).where("tab_id = ?", tabId).executeSingle();
        if (tabConfig == null) {
            tabConfig = null;
        }
        return tabConfig;
    }

    public List<BookingHeaderUI> getBookingHeaderDetailsUI(Integer tabId) {
        // Tab-based variant: the statuses come from the TabStatusConfig rows of the tab instead of
        // a numeric range.
        List<BookingHeader> bookingHeaders = getBookingsList(tabId);
        return (!CommonUtil.checkIfNull(bookingHeaders)) ? BookingServices.getBookingHeaderUI(bookingHeaders) : new ArrayList<>();
    }

    public List<Integer> getStatusIdListBasedOnTabId(Integer tabId) {
        // Reads the status ids configured for this tab.
        List<TabStatusConfig> tabStatusConfigList = new Select().all().from(TabStatusConfig.class).where("tab_id = ?", tabId).execute();
        // The result stays null, not an empty list, when the tab has no configuration rows, so
        // callers must check for null.
        List<Integer> statusIdList = null;
        if (!tabStatusConfigList.isEmpty()) {
            statusIdList = new ArrayList<>();
            for (TabStatusConfig tabStatusConfig : tabStatusConfigList) {
                statusIdList.add(tabStatusConfig.getStatusId());
            }
        }
        return statusIdList;
    }

    private List<BookingHeader> getBookingsList(Integer tabId) {
        // A tab with no configuration rows ends in the empty list returned at the bottom.
        List<TabStatusConfig> tabStatusConfigList = new Select().all().from(TabStatusConfig.class).where("tab_id = ?", tabId).execute();
        if (!tabStatusConfigList.isEmpty()) {
            List<Integer> statusIdList = new ArrayList<>();
            for (TabStatusConfig tabStatusConfig : tabStatusConfigList) {
                statusIdList.add(tabStatusConfig.getStatusId());
            }
            if (!CommonUtil.checkIfNull(statusIdList)) {
                // Turns the list text into an SQL IN group. For example, [2, 5, 7] becomes "(2, 5,
                // 7)".
                String statusStr = statusIdList.toString().replace("[", "(").replace("]", ")");
                return getBookingsByStatusId(statusStr, tabId);
            }
        }
        return new ArrayList<>();
    }

    private List<BookingHeader> getBookingsByStatusId(String statusStr, Integer tabId) {

        // Same distinct, grouped and newest-first selection as the range variant, but filtered
        // with "status_id in" and the parenthesised list.
        List<BookingDetail> bookingDetailsList = new Select().distinct().from(BookingDetail.class).groupBy("booking_id").where("status_id in " + statusStr).orderBy("last_modified_Date DESC").execute();
        List<BookingHeader> bookingHeaders;
        if (!bookingDetailsList.isEmpty()) {
            bookingHeaders = new ArrayList<>();
            for (BookingDetail bookingDetail : bookingDetailsList) {
                BookingHeader bookingHeader;
                // Tab 3 lists only bookings that are not fully paid
                if (tabId == 3) {
                    // For tab 3, the payment lookup returns null when a booking has no total or is
                    // fully paid, so such bookings are dropped below.
                    bookingHeader = getBookingForPayment(statusStr, bookingDetail.getBookingId());
                } else {
                    bookingHeader = getBooking(statusStr, bookingDetail.getBookingId());
                }

                // Headers that came back null, because the row is missing or was filtered out, are
                // not added.
                if (bookingHeader != null) {
                    bookingHeaders.add(bookingHeader);
                }
            }
        } else {
            bookingHeaders = new ArrayList<>();
        }
        return bookingHeaders;
    }

    private BookingHeader getBooking(String statusIdList, String bookingId) {
        // Mirrors the range-based getBooking, but filters the details with the parenthesised
        // status list.
        BookingHeader bookingHeader = new Select().all().from(BookingHeader.class).where("booking_id=?", bookingId).executeSingle();
        if (bookingHeader != null) {
            // Only details whose status is in the list are attached, each with its via cities and
            // active deliveries.
            List<BookingDetail> bookingDetailsList = getBookingDetailsList(bookingHeader.getBookingId(), statusIdList);
            List<BookingDetail> bookingDetailListFinal = new ArrayList<>();
            if (!CommonUtil.checkIfNull(bookingDetailsList)) {
                for (BookingDetail bookingDetailUI : bookingDetailsList) {
                    List<BookingViaCities> bookingViaCities = getViaCities(bookingHeader.getBookingId(), bookingDetailUI.getBookingIdSeq());
                    bookingDetailUI.setBookingViaCities(bookingViaCities);

                    List<BookingDeliveries> bookingDeliveriesUIList = getDeliveryDetails(bookingHeader.getBookingId(), bookingDetailUI.getBookingIdSeq());
                    bookingDetailUI.setBookingDeliveries(bookingDeliveriesUIList);
                    bookingDetailListFinal.add(bookingDetailUI);
                }
                bookingHeader.setBookingDetails(bookingDetailListFinal);
            }
        } else {
            bookingHeader = null;
        }
        return bookingHeader;
    }

    private BookingHeader getBookingForPayment(String statusIdList, String bookingId) {
        // Headers without a total_amount are excluded in the query itself, so the comparison below
        // always has a total to read.
        BookingHeader bookingHeader = new Select().all().from(BookingHeader.class).where("booking_id=?", bookingId).where("total_amount NOT NULL").executeSingle();
        if (bookingHeader != null) {
            // A missing paid amount counts as unpaid. For example, paid 400 against total 1000 is
            // kept, while paid 1000 against total 1000 becomes null and is dropped.
            if (bookingHeader.getPaidAmount() == null || bookingHeader.getPaidAmount() < bookingHeader.getTotalAmount()) {
                List<BookingDetail> bookingDetailsList = getBookingDetailsList(bookingHeader.getBookingId(), statusIdList);
                List<BookingDetail> bookingDetailListFinal = new ArrayList<>();
                if (!CommonUtil.checkIfNull(bookingDetailsList)) {
                    for (BookingDetail bookingDetailUI : bookingDetailsList) {
                        List<BookingViaCities> bookingViaCities = getViaCities(bookingHeader.getBookingId(), bookingDetailUI.getBookingIdSeq());
                        bookingDetailUI.setBookingViaCities(bookingViaCities);

                        List<BookingDeliveries> bookingDeliveriesUIList = getDeliveryDetails(bookingHeader.getBookingId(), bookingDetailUI.getBookingIdSeq());
                        bookingDetailUI.setBookingDeliveries(bookingDeliveriesUIList);
                        bookingDetailListFinal.add(bookingDetailUI);
                    }
                    bookingHeader.setBookingDetails(bookingDetailListFinal);
                }
            } else {
                bookingHeader = null;
            }
        }
        return bookingHeader;
    }

    private List<BookingDetail> getBookingDetailsList(String bookingId, String statusIdList) {
        // statusIdList must already be a parenthesised group such as "(2, 5)", because it is added
        // to the SQL as written.
        return new Select().all().from(BookingDetail.class).where("booking_id=?", bookingId).where("status_id in " + statusIdList).execute();
    }

    public List<QuotationDetailBean> getQuotationDetailsList(String condition) {
        // condition is a raw where clause, such as "status_id in (1, 2)". Results are sorted by
        // quotation_Id, highest first, and then converted to beans.
        List<QuotationDetail> quotationDetailList = new Select().all().from(QuotationDetail.class).where(condition)
                .orderBy("quotation_Id DESC").execute();
        List<QuotationDetailBean> beanList = Converter.getConvertedList(quotationDetailList, QuotationDetailBean.class);
        return beanList;
    }

    /**
     * It will not delete the previously added quotations.
     *
     * @param qDetailsBean
     */
    public void saveQutationDetails(List<QuotationDetailBean> qDetailsBean) {
        // Each bean is copied into a fresh entity. A stored row with the same quotation id is
        // replaced through saveQuotationDetail, and rows with other ids stay.
        List<QuotationDetail> qDetails = getQuotationDetailsFromBean(qDetailsBean);
        if (!CommonUtil.checkIfNull(qDetails)) {
            for (int i = 0; i < qDetails.size(); i++) {
                saveQuotationDetail(qDetails.get(i));
            }
        }
    }

    public List<QuotationDetail> getQuotationDetailsFromBean(List<QuotationDetailBean> qDetailsBean) {
        List<QuotationDetail> list = new ArrayList<>();
        // qDetailsBean must be non-null, because the for-each loop reads it directly. The output
        // keeps the input order, with one entity per bean.
        for (QuotationDetailBean bean : qDetailsBean) {
            QuotationDetail detail = getQuotationDetail(bean);
            list.add(detail);
        }
        return list;
    }

    @NonNull
    private QuotationDetail getQuotationDetail(QuotationDetailBean bean) {
        // Builds a new, unsaved entity by copying the bean's fields one by one, so save inserts a
        // new row. A field added to the bean is not stored unless it is also copied here.
        QuotationDetail detail = new QuotationDetail();
        detail.setQuotationId(bean.getQuotationId());
        detail.setStatusId(bean.getStatusId());
        detail.setTruckCompanyCode(bean.getTruckCompanyCode());
        detail.setCreatedBy(bean.getCreatedBy());
        detail.setLastModifiedBy(bean.getLastModifiedBy());
        detail.setCreatedDate(bean.getCreatedDate());
        detail.setLastModifiedDate(bean.getLastModifiedDate());
        detail.setFromCity(bean.getFromCity());
        detail.setToCity(bean.getToCity());
        detail.setPickupDate(bean.getPickupDate());
        detail.setDeliveryDate(bean.getDeliveryDate());
        detail.setMaterialType(bean.getMaterialType());
        detail.setVehicleType(bean.getVehicleType());
        detail.setWeight(bean.getWeight());
        detail.setFeet(bean.getFeet());
        detail.setExpectedRpt(bean.getExpectedRpt());
        detail.setQuotedRate(bean.getQuotedRate());
        detail.setNegotiateRate(bean.getNegotiateRate());
        detail.setVehicleNumber(bean.getVehicleNumber());
        return detail;
    }

    private void saveQuotationDetail(QuotationDetail qDetail) {
        if (qDetail != null) {
            // Deletes any stored row with this quotation id first, so a resync overwrites instead
            // of duplicating.
            deleteQuoDetailById(qDetail);
            qDetail.save();
        }
    }

    /**
     * It will delete the previously added quotations of the tab.
     *
     * @param qDetailsBean
     * @param tabId
     */
    public void saveQutationDetailsByTab(List<QuotationDetailBean> qDetailsBean, int tabId) {
        List<QuotationDetail> qDetails = getQuotationDetailsFromBean(qDetailsBean);
        List<QuotationDetail> qDetailsTemp = new ArrayList<>();
        /**
         * Submitted and SMS not sent belong to tab 12;
         * all other statuses belong to tab 13
         * * */
        List<Integer> list = new ArrayList<>();
        // The two status constants set which quotations belong to which tab. They are formatted
        // into an IN group below.
        list.add(ConstantUtil.STATUS_ID_SUBMITTED);
        list.add(ConstantUtil.STATUS_ID_SMS_NOT_SENT);

        String statusStr = list.toString().replace("[", "(").replace("]", ")");
        // Tab 12 picks the stored quotations in these two statuses and tab 13 picks all the
        // others. Any other tab id leaves qDetailsTemp empty, so nothing is deleted.
        if (tabId == 12) {
            List<QuotationDetailBean> qDetailsBeanTemp = getQuotationDetailsList("status_id in " + statusStr);
            // Stored beans are converted back to entities only so their quotation ids can be used
            // for deletion.
            qDetailsTemp = getQuotationDetailsFromBean(qDetailsBeanTemp);
        } else if (tabId == 13) {
            List<QuotationDetailBean> qDetailsBeanTemp = getQuotationDetailsList("status_id not in " + statusStr);
            qDetailsTemp = getQuotationDetailsFromBean(qDetailsBeanTemp);
        }
        // Delete the existing quotations of the tab
        if (!CommonUtil.checkIfNull(qDetailsTemp)) {
            for (QuotationDetail tempDetail : qDetailsTemp) {
                deleteQuoDetailById(tempDetail);
            }
        }
        // Save the new ones
        if (!CommonUtil.checkIfNull(qDetails)) {
            // The new quotations are saved after the old ones are cleared. Each save again deletes
            // any row with the same id first.
            for (int i = 0; i < qDetails.size(); i++) {
                saveQuotationDetail(qDetails.get(i));
            }
        }
    }

    /**
     * Delete quotation based on Id
     *
     * @param qDetail
     */
    private void deleteQuoDetailById(QuotationDetail qDetail) {
        // A failed delete is printed and swallowed, so the save that follows in
        // saveQuotationDetail still runs.
        try {
            new Delete().from(QuotationDetail.class).where("quotation_Id=?", qDetail.getQuotationId()).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateQuotationEditBox(QuotationDetailBean detailBean, String value) {
        // Looks up the stored quotation by the bean's id. When none exists, nothing changes.
        QuotationDetail quotationDetail = new Select().all().from(QuotationDetail.class).where("quotation_Id=?", detailBean.getQuotationId()).executeSingle();
        if (quotationDetail != null) {
            // One parsed value is written to both the quoted and the negotiated rate. A
            // non-numeric value throws NumberFormatException before anything is saved.
            quotationDetail.setQuotedRate(Double.parseDouble(value));
            quotationDetail.setNegotiateRate(Double.parseDouble(value));
            quotationDetail.save();
        }
    }

    public void updateVehicleEditBox(QuotationDetailBean quotationDetailBean, String value) {
        QuotationDetail quotationDetail = new Select().all().from(QuotationDetail.class).where("quotation_Id=?", quotationDetailBean.getQuotationId()).executeSingle();
        if (quotationDetail != null) {
            // Stores the text exactly as given, with no parsing.
            quotationDetail.setVehicleNumber(value);
            quotationDetail.save();
        }
    }

    public void saveTruckDetails(List<TruckAvailabilityBean> qDetailsBean) {
        /**
         * Delete all Records
         * */
        new Delete().from(TruckDetails.class).execute();
        // The whole table has already been cleared above. If conversion or a save fails partway,
        // the exception is printed and the table keeps only the rows saved before the failure.
        try {
            List<TruckDetails> tDetails = getTruckDetailsFromBean(qDetailsBean);
            if (!CommonUtil.checkIfNull(tDetails)) {
                for (int i = 0; i < tDetails.size(); i++) {
                    saveTruckDetail(tDetails.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveTruckDetail(TruckDetails truckDetails) {
        if (truckDetails != null) {
            // Deleting by quotation id before each save means that, when the input holds two
            // trucks with the same quotation id, only the last one is kept.
            deleteTruckDetailById(truckDetails);
            truckDetails.save();
        }
    }

    private List<TruckDetails> getTruckDetailsFromBean(List<TruckAvailabilityBean> qDetailsBean) {
        List<TruckDetails> list = new ArrayList<>();
        // The bean list must be non-null. A null list throws inside the try block of
        // saveTruckDetails and is printed there.
        for (TruckAvailabilityBean bean : qDetailsBean) {
            TruckDetails detail = getTruckDetail(bean);
            list.add(detail);
        }
        return list;
    }

    private TruckDetails getTruckDetail(TruckAvailabilityBean bean) {
        // Conversion is delegated to Converter.getConvertedBean, and its result is cast to the
        // entity type.
        TruckDetails detail = (TruckDetails) Converter.getConvertedBean(bean, TruckDetails.class);
        return detail;
    }

    public List<TruckAvailabilityBean> getTruckDetailsList(String condition) {
        // condition is a raw where clause. Rows are ordered by quotation_Id, highest first, and
        // converted to beans.
        List<TruckDetails> truckDetailList = new Select().all().from(TruckDetails.class).where(condition)
                .orderBy("quotation_Id DESC").execute();
        List<TruckAvailabilityBean> beanList = Converter.getConvertedList(truckDetailList, TruckAvailabilityBean.class);
        return beanList;
    }

    /**
     * Delete truck detail based on quotation Id
     *
     * @param truckDetails
     */
    private void deleteTruckDetailById(TruckDetails truckDetails) {
        try {
            // A failed delete is printed and swallowed, so the save in saveTruckDetail still runs.
            new Delete().from(TruckDetails.class).where("quotation_Id=?", truckDetails.getQuotationId()).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearAllDBRelatedQuotation() {
        // Removes every stored quotation, whatever its status or tab.
        new Delete().from(QuotationDetail.class).execute();
    }

    public void clearAllDBRelatedTruckAvailablity() {
        // Removes every stored truck availability row.
        new Delete().from(TruckDetails.class).execute();
    }
}
