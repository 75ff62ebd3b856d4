/*
 * Bundles the inputs of one manage request: a manageFlag, a completeCancel switch, the
 * BookingHeaderUI list it acts on, a tabId and a PaymentModeBean. It has plain accessors and a
 * toString.
 */
package com.elvinia.logistics.ws.bean.booking;

import com.elvinia.logistics.ui.bean.booking.BookingHeaderUI;
import com.elvinia.logistics.ws.bean.master.PaymentModeBean;

import java.util.List;

public class ManageBookingInput {
    private Integer manageFlag;
    /**
     * Boxed, so null is a third state besides true and false, and unboxing it while unset throws.
     */
    private Boolean completeCancel;
    /**
     * The list is stored and returned by reference, so later changes the caller makes to it show
     * up here.
     */
    private List<BookingHeaderUI> bookingHeaderUI;
    private Integer tabId;
    private PaymentModeBean paymentModeBean;

    public Integer getManageFlag() {
        return manageFlag;
    }

    public void setManageFlag(Integer manageFlag) {
        this.manageFlag = manageFlag;
    }

    public Boolean getCompleteCancel() {
        return completeCancel;
    }

    public void setCompleteCancel(Boolean completeCancel) {
        this.completeCancel = completeCancel;
    }

    public List<BookingHeaderUI> getBookingHeaderUI() {
        return bookingHeaderUI;
    }

    public void setBookingHeaderUI(List<BookingHeaderUI> bookingHeaderUI) {
        this.bookingHeaderUI = bookingHeaderUI;
    }

    public Integer getTabId() {
        return tabId;
    }

    public void setTabId(Integer tabId) {
        this.tabId = tabId;
    }

    public PaymentModeBean getPaymentModeBean() {
        return paymentModeBean;
    }

    public void setPaymentModeBean(PaymentModeBean paymentModeBean) {
        this.paymentModeBean = paymentModeBean;
    }

    @Override
    public String toString() {
        // Prints bookingHeaderUI last even though it is declared third. Nested objects print
        // through their own toString, and a null field prints as null.
        return "ManageBookingInput{" +
                "manageFlag=" + manageFlag +
                ", completeCancel=" + completeCancel +
                ", tabId=" + tabId +
                ", paymentModeBean=" + paymentModeBean +
                ", bookingHeaderUI=" + bookingHeaderUI +
                '}';
    }
}
