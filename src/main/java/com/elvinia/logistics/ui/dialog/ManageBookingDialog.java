/*
 * Runs a modal dialog, opened from the booking history screen, for cancelling a booking with a
 * reason, recording or paying a payment, or giving star-rated feedback. show() inflates the
 * layout. setViews looks up the widgets and picks a section by the input's manage flag, then
 * setSelectedValues prefills the amounts. The input object is kept as the OK button's tag. The OK
 * handler reads it back and either starts a gateway payment through the activity or validates the
 * form and hands a list of request beans to the activity's manage-booking call. Widget fields are
 * assigned only inside setViews, so every other method relies on show() having run first.
 */
package com.elvinia.logistics.ui.dialog;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvinia.logistics.R;
import com.elvinia.logistics.dao.CommonDao;
import com.elvinia.logistics.dao.entity.master.AppConstant;
import com.elvinia.logistics.ui.activity.HistoryActivity;
import com.elvinia.logistics.ui.bean.booking.BookingDetailUI;
import com.elvinia.logistics.ui.bean.booking.BookingHeaderUI;
import com.elvinia.logistics.ui.bean.master.BankAccountTypeUI;
import com.elvinia.logistics.ui.bean.master.BankUI;
import com.elvinia.logistics.ui.bean.master.CountryUI;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.ui.helper.InputDoubleLengthLimit;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.ConstantUtil;
import com.elvinia.logistics.utils.UIHelper;
import com.elvinia.logistics.ws.bean.booking.BookingPaymentBean;
import com.elvinia.logistics.ws.bean.booking.ManageBookingBeanInput;
import com.elvinia.logistics.ws.bean.booking.ManageBookingChildBeanInput;
import com.elvinia.logistics.ws.bean.booking.ManageBookingInput;
import com.elvinia.logistics.ws.bean.master.PaymentInputBean;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ManageBookingDialog {

    /**
     * Star count taken from the rating bar and sent as the rating on every child bean in feedback
     * mode. It starts at 5, so a bar the user never touches still reports five stars.
     */
    private int ratingsProvided = 5;

    /**
     * Assigned in show() after the builder creates the dialog; it stays null until then, which the
     * cancel handler guards against.
     */
    private AlertDialog alertDialog;

    private TextView headingTV;
    private TextInputEditText reasonET;
    private Button okBtn, cancelBtn;
    private EditText amountET, paymentTransactionIdET, paymentDateET, totalAmountET, remarksET, bankNameET;
    private EditText accNumberET, ifscCodeET;
    private TextInputLayout reasonTIL, amountTIL, paymentTransactionIdTIL, paymentDateTIL, bankNameTIL, remarksTIL;
    private TextInputLayout ifscCodeTIL, accNumberTIL, totalAmountTIL;
    private LinearLayout updatePaymentLayout, reasonLayout, mainLayoutParent;
    private RelativeLayout currencyCodeSpinLay, totalCurrencyCodeSpinLay, feedBackLayout;
    private ImageView firstImage;
    private RatingBar ratingBar;
    private EditText commentsEt;

    private MaterialBetterSpinner currencyCodeSpin, bankDrops, totalCurrencyCodeSpin;
    private LinearLayout bankNameDropLay;

    private LinearLayout accTypeDropLay;
    private MaterialBetterSpinner bankAccountTypeDrops;

    private RelativeLayout ifscCodeLay;
    ImageView ifscLink;

    /**
     * Host screen that supplies strings, resources, the DAO and the logged-in user, and receives
     * the payment and manage-booking requests.
     */
    private HistoryActivity historyActivity;
    CommonDao commonDao;
    /**
     * Filled from the DAO when the currency spinners are bound; its order matches the spinner
     * entries, so countrySpinnerSelectedItem can index it by position.
     */
    private List<CountryUI> countryUIList = new ArrayList<>();
    private List<BankUI> bankUIs = new ArrayList<>();

    private List<BankAccountTypeUI> bankAccountTypeUIs = new ArrayList<>();

    /**
     * The DAO is fetched from the activity once here, so the activity must already hold it when
     * the dialog is constructed.
     */
    public ManageBookingDialog(HistoryActivity historyActivity) {
        this.historyActivity = historyActivity;
        commonDao = historyActivity.getCommonDao();
    }

    /**
     * setViews must run before setSelectedValues because the latter writes into widgets the former
     * looks up. The view is attached after create() and before show().
     */
    public AlertDialog show(final ManageBookingInput manageBookingInput) {

        AlertDialog.Builder builder = new AlertDialog.Builder(historyActivity);
        final LayoutInflater inflater = (LayoutInflater) historyActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.manage_booking_page, null);
        ButterKnife.bind(historyActivity);
        setViews(view, manageBookingInput);
        setSelectedValues(manageBookingInput);
        alertDialog = builder.create();
        alertDialog.setView(view);
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Precondition: the header list has at least one entry, since get(0) is read unguarded.
     * Example: total 1000.0 and paid 250.0 put 1000.0 in the total field and 750.0 in the amount
     * field, and the hint reads the amount label followed by "(750.0)". With a null total, amount
     * stays 0.0 and both fields are left blank.
     */
    private void setSelectedValues(ManageBookingInput manageBookingScreenUI) {
        // The OK listener reads the input back from this tag instead of holding its own reference.
        okBtn.setTag(manageBookingScreenUI);
        Double amount = 0.0;
        if (manageBookingScreenUI.getBookingHeaderUI().get(0).getTotalAmount() != null) {
            amount = manageBookingScreenUI.getBookingHeaderUI().get(0).getTotalAmount();
            totalAmountET.setText(String.valueOf(amount));
            amountET.setText(String.valueOf(amount));
            if (manageBookingScreenUI.getBookingHeaderUI().get(0).getTotalAmount() != null && manageBookingScreenUI.getBookingHeaderUI().get(0).getPaidAmount() != null) {
                // Outstanding amount is total minus paid; this is only computed when both values
                // are present, otherwise the full total stays in the amount field.
                amount = manageBookingScreenUI.getBookingHeaderUI().get(0).getTotalAmount() - manageBookingScreenUI.getBookingHeaderUI().get(0).getPaidAmount();
                amountET.setText(String.valueOf(amount));
            }
        }
        // The booking's currency is copied into the total spinner only when a total exists.
        // Because this runs after setCurrencyList, it overrides that spinner's list text.
        if (!CommonUtil.checkIfNull(manageBookingScreenUI.getBookingHeaderUI().get(0).getTotalAmount())) {
            totalCurrencyCodeSpin.setText(manageBookingScreenUI.getBookingHeaderUI().get(0).getCurrencyCode());
        }
        amountTIL.setHint(historyActivity.getString(R.string.amount) + " (" + amount + ")");
        // The outstanding amount is handed to the input filter along with its fixed arguments, and
        // the amount field is limited from here on.
        amountET.setFilters(new InputFilter[]{new InputDoubleLengthLimit(13, 2, 1, amount)});
    }

    /**
     * The payment and feedback widgets are looked up before the mode branch because each mode view
     * toggles their visibility. The flag is compared with equals, so a null flag throws here.
     */
    private void setViews(final View view, final ManageBookingInput manageBookingScreenUI) {
        headingTV = view.findViewById(R.id.headingTV);
        reasonET =  view.findViewById(R.id.reasonET);
        okBtn =  view.findViewById(R.id.ok);
        cancelBtn =  view.findViewById(R.id.cancel);
        reasonTIL =  view.findViewById(R.id.reasonInputLayout);
        reasonLayout =  view.findViewById(R.id.reasonLayout);
        mainLayoutParent =  view.findViewById(R.id.mainLayoutParent);
        setPaymentViewDetails(view);
        setFeedBackViewDetails(view, manageBookingScreenUI);
        if (manageBookingScreenUI.getManageFlag().equals(ConstantUtil.PAYMENT_BOOKING)) {
            paymentModeView(manageBookingScreenUI);
        } else if (manageBookingScreenUI.getManageFlag().equals(ConstantUtil.CANCEL_BOOKING)) {
            cancelBookingView();
        } else {
            defaultView();
        }
        // Currency spinners are filled after the mode view is chosen. The button listeners are
        // attached last, once every widget they touch is bound.
        mainMethod();
        updateClick();
        cancelClick();
    }

    /**
     * Requires a non-null payment mode bean when the flag is the payment flag. The mode is matched
     * case-insensitively; any mode other than gateway or cheque falls to the plain payment layout.
     */
    private void paymentModeView(ManageBookingInput manageBookingScreenUI) {
        reasonLayout.setVisibility(View.GONE);
        updatePaymentLayout.setVisibility(View.VISIBLE);
        feedBackLayout.setVisibility(View.GONE);
        headingTV.setText(R.string.update_payment_details);
        if (manageBookingScreenUI.getPaymentModeBean().getPaymentMode().equalsIgnoreCase("GATEWAY")) {
            setGatewayView();
        } else if (manageBookingScreenUI.getPaymentModeBean().getPaymentMode().equalsIgnoreCase("CHEQUE")) {
            setChequeView();
        } else {
            defaultPaymentView();
        }
    }

    /**
     * Hides the transaction id, bank and account fields, leaving the date, amount, remarks and
     * currency fields in place.
     */
    private void defaultPaymentView() {
        paymentTransactionIdTIL.setVisibility(View.GONE);
        bankNameTIL.setVisibility(View.GONE);
        accNumberTIL.setVisibility(View.GONE);
        ifscCodeLay.setVisibility(View.GONE);
        bankNameDropLay.setVisibility(View.GONE);
    }

    /**
     * Relabels the transaction id field as a cheque number. The bank dropdown then decides whether
     * the bank is picked from a list or typed.
     */
    private void setChequeView() {
        paymentTransactionIdTIL.setHint(historyActivity.getString(R.string.cheque_no));
        bindBankDropDown();
        bindBankAccountType();
    }

    /**
     * Keeps only the amount, currency and remarks inputs. Swapping the OK text to the pay label
     * matters: validatePaymentDate compares the button text with that label to skip the date
     * check.
     */
    private void setGatewayView() {
        paymentTransactionIdTIL.setVisibility(View.GONE);
        paymentDateTIL.setVisibility(View.GONE);
        bankNameTIL.setVisibility(View.GONE);
        ifscCodeLay.setVisibility(View.GONE);
        accNumberTIL.setVisibility(View.GONE);
        bankNameDropLay.setVisibility(View.GONE);
        okBtn.setText(historyActivity.getString(R.string.pay));
    }

    /**
     * Any flag that is neither payment nor cancel lands here and shows the feedback section.
     */
    private void defaultView() {
        reasonLayout.setVisibility(View.GONE);
        updatePaymentLayout.setVisibility(View.GONE);
        feedBackLayout.setVisibility(View.VISIBLE);
        headingTV.setText(R.string.feedback);
    }

    private void cancelBookingView() {
        reasonLayout.setVisibility(View.VISIBLE);
        updatePaymentLayout.setVisibility(View.GONE);
        feedBackLayout.setVisibility(View.GONE);
        headingTV.setText(R.string.cancel_booking);
    }

    /**
     * Binds the feedback widgets and hooks the rating bar so the face image follows the star
     * count.
     */
    private void setFeedBackViewDetails(View view, ManageBookingInput manageBookingScreenUI) {
        feedBackLayout =  view.findViewById(R.id.feedBackLayout);
        firstImage =  view.findViewById(R.id.firstImage);
        commentsEt =  view.findViewById(R.id.commentsEt);
        ratingBar =  view.findViewById(R.id.ratingBar);
        ratebarListener(ratingBar);
    }

    /**
     * The float rating is truncated to an int, so 3.5 stars becomes 3. A zero rating is pushed
     * back to one star. That setRating call notifies this listener again with 1, which stores 1
     * before the outer call reads the field for the image.
     */
    private void ratebarListener(final RatingBar ratingBar) {
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                ratingsProvided = (int) v;
                if (ratingsProvided == 0) {
                    ratingBar.setRating(1);
                }
                setSelectedImage(ratingsProvided);
            }
        });
    }

    /**
     * Maps ratings 1 to 5 onto five images; any other value leaves the current image unchanged.
     */
    private void setSelectedImage(int Ratings) {
        switch (Ratings) {
            case 1:
                firstImage.setImageDrawable(historyActivity.getResources().getDrawable(R.mipmap.first));
                break;
            case 2:
                firstImage.setImageDrawable(historyActivity.getResources().getDrawable(R.mipmap.second));
                break;
            case 3:
                firstImage.setImageDrawable(historyActivity.getResources().getDrawable(R.mipmap.third));
                break;
            case 4:
                firstImage.setImageDrawable(historyActivity.getResources().getDrawable(R.mipmap.fourth));
                break;
            case 5:
                firstImage.setImageDrawable(historyActivity.getResources().getDrawable(R.mipmap.fifth));
                break;
        }
    }

    /**
     * Binds every payment widget. The date field opens a picker on click instead of taking typed
     * input.
     */
    private void setPaymentViewDetails(View view) {
        updatePaymentLayout =  view.findViewById(R.id.updatePaymentLayout);
        paymentTransactionIdTIL =  view.findViewById(R.id.paymentTransactionIdTIL);
        paymentDateTIL =  view.findViewById(R.id.paymentDateTIL);
        bankNameTIL =  view.findViewById(R.id.bankNameTIL);
        amountTIL =  view.findViewById(R.id.amountTIL);
        remarksTIL =  view.findViewById(R.id.remarksTIL);
        ifscCodeTIL =  view.findViewById(R.id.ifscCodeTIL);
        accNumberTIL =  view.findViewById(R.id.accountNumberTIL);
        totalAmountTIL =  view.findViewById(R.id.totalAmountTIL);
        currencyCodeSpinLay =  view.findViewById(R.id.currencyCodeSpinLay);
        totalCurrencyCodeSpinLay =  view.findViewById(R.id.totalCurrencyCodeSpinLay);

        totalAmountET =  view.findViewById(R.id.totalAmountET);

        paymentTransactionIdET =  view.findViewById(R.id.paymentTransactionIdET);
        paymentDateET =  view.findViewById(R.id.paymentDateET);
        bankNameET =  view.findViewById(R.id.bankNameET);
        amountET =  view.findViewById(R.id.amountET);
        remarksET =  view.findViewById(R.id.remarksET);
        currencyCodeSpin =  view.findViewById(R.id.currencyCodeSpin);
        totalCurrencyCodeSpin =  view.findViewById(R.id.totalCurrencyCodeSpin);

        ifscCodeET =  view.findViewById(R.id.ifscCodeET);
        accNumberET =  view.findViewById(R.id.accountNumberET);
        paymentDateET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManageBookingDialog.this.showDatePicker();
            }
        });
        bankDrops =  view.findViewById(R.id.bankNameDrop);
        bankAccountTypeDrops =  view.findViewById(R.id.accTypeDrop);
        bankNameDropLay =  view.findViewById(R.id.bankNameDropLay);
        accTypeDropLay =  view.findViewById(R.id.accTypeDropLay);
        ifscCodeLay =  view.findViewById(R.id.ifscCodeLay);
        ifscLink =  view.findViewById(R.id.ifscLink);
        ifscLinkClick();

    }

    /**
     * Passes the current time minus one second in two of the bound positions, with zero between
     * them. PAYMENT_DATE_RESULT tags the request, so the picked date can be written back through
     * setPaymentDate.
     */
    private void showDatePicker() {
        long minDate = System.currentTimeMillis() - 1000;
        CommonUtil.startDatePicker(historyActivity, "DATE", ConstantUtil.PAYMENT_DATE_RESULT, Long.valueOf(minDate),
                Long.valueOf(0), Long.valueOf(minDate));
    }

    /**
     * Closes the dialog without sending anything. The null check covers a click arriving before
     * show() has assigned the dialog.
     */
    private void cancelClick() {
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
    }

    private void updateClick() {
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same ManageBookingInput stored in setSelectedValues.
                ManageBookingInput tag = (ManageBookingInput) okBtn.getTag();
                // A null payment mode bean means a cancel or feedback flow, so those go through
                // updateBtnClick. Gateway payments go to the gateway once the amount is filled in,
                // with no other field validation.
                if(tag.getPaymentModeBean()!=null && tag.getPaymentModeBean().getPaymentMode().equalsIgnoreCase("GATEWAY")) {
                    callPaymentGateWay(tag);
                }else {
                    updateBtnClick();
                }
            }
        });
    }

    /**
     * Only the amount is validated before the gateway starts. The description is the booking id, a
     * space, and then the remarks or nothing. The amount goes to the gateway in hundredths,
     * rounded: "750.5" becomes 75050. The theme colour comes from the stored theme preference,
     * which defaults to 0. The activity's user must be non-null here.
     */
    private void callPaymentGateWay(ManageBookingInput tag) {
        if (!validateAmount()) {
            return;
        }
        UserUI userUI = historyActivity.getUserUI();
        PaymentInputBean paymentInputBean = new PaymentInputBean();
        paymentInputBean.setDescription(tag.getBookingHeaderUI().get(0).getBookingId()+" "+    (CommonUtil.checkIfNull(remarksET.getText().toString())?"":remarksET.getText().toString()));
        paymentInputBean.setBookingId(tag.getBookingHeaderUI().get(0).getBookingId());
        paymentInputBean.setFromCity(tag.getBookingHeaderUI().get(0).getPickupCity());
        paymentInputBean.setToCity(tag.getBookingHeaderUI().get(0).getDropCity());
        paymentInputBean.setMerchantName(userUI.getCompanyName());
        paymentInputBean.setPreFillName(userUI.getName());
        paymentInputBean.setPreFillEmail(userUI.getEmailId());
        paymentInputBean.setPreFillContact(userUI.getMobileNumber());
        paymentInputBean.setCurrency(currencyCodeSpin.getText().toString());
        paymentInputBean.setAmount(Math.round(Double.parseDouble(CommonUtil.getValueFromEditText(amountET))*100));
        paymentInputBean.setThemeColor(CommonUtil.getAppThemeBaseColor(CommonUtil.getIntegerPref(historyActivity, "USER_PREF", "USER_THEME_PREF", 0)));
        historyActivity.startPayment(paymentInputBean);
    }

    /**
     * Reads the input back from the OK tag and stops if validation fails. Focus then moves to the
     * payment layout and the keyboard is hidden before the activity receives the built beans, the
     * manage flag and the tab id.
     */
    public void updateBtnClick() {
        ManageBookingInput manageBookingScreenUI = (ManageBookingInput) okBtn.getTag();
        if (!validateAll(manageBookingScreenUI)) {
            return;
        }
        if (historyActivity != null) {
            updatePaymentLayout.requestFocus();
            updatePaymentLayout.setFocusable(true);
            updatePaymentLayout.setFocusableInTouchMode(true);
            UIHelper.hideSoftInput(reasonET);
            historyActivity.mangeBookingHistory(getManageBookingInput(manageBookingScreenUI),manageBookingScreenUI.getManageFlag(),manageBookingScreenUI.getTabId());
        }
    }

    /**
     * Cancel needs a reason and payment needs a date and an amount. Feedback, or any other flag,
     * passes without checks.
     */
    private boolean validateAll(ManageBookingInput manageBookingScreenUI) {
        if (manageBookingScreenUI.getManageFlag().equals(ConstantUtil.CANCEL_BOOKING)) {
            return validateReason();
        }
        if (manageBookingScreenUI.getManageFlag().equals(ConstantUtil.PAYMENT_BOOKING)) {
            return validatePayment();
        }
        return true;
    }

    /**
     * A blank reason puts an error on its layout and returns false; a filled one clears any
     * earlier error.
     */
    private boolean validateReason() {
        boolean valid = true;
        if (CommonUtil.checkIfNull(CommonUtil.getValueFromEditText(reasonET))) {
            UIHelper.setError(reasonTIL, historyActivity.getString(R.string.enter_reason));
            valid = false;
        } else {
            UIHelper.clearError(reasonTIL);
        }
        return valid;
    }

    /**
     * The date is checked first and returns early, so an amount error only appears once the date
     * passes.
     */
    private boolean validatePayment() {
        if (!validatePaymentDate())
            return false;
        if (!validateAmount())
            return false;
        return true;
    }

    /**
     * Same pattern as the other field checks: error and false when blank, cleared error and true
     * otherwise.
     */
    private boolean validatePaymentId() {
        boolean valid = true;
        if (CommonUtil.checkIfNull(CommonUtil.getValueFromEditText(paymentTransactionIdET))) {
            UIHelper.setError(paymentTransactionIdTIL, historyActivity.getString(R.string.enter_payment_transaction_id));
            valid = false;
        } else {
            UIHelper.clearError(paymentTransactionIdTIL);
        }
        return valid;
    }

    /**
     * Skipped whenever the OK button shows the pay label, which only the gateway view sets; every
     * other payment mode needs a picked date.
     */
    private boolean validatePaymentDate() {
        boolean valid = true;
        if (!okBtn.getText().toString().equalsIgnoreCase(historyActivity.getString(R.string.pay))) {
            if (CommonUtil.checkIfNull(CommonUtil.getValueFromEditText(paymentDateET))) {
                UIHelper.setError(paymentDateTIL, historyActivity.getString(R.string.enter_payment_date));
                valid = false;
            } else {
                UIHelper.clearError(paymentDateTIL);
            }
        }
        return valid;
    }

    /**
     * Error and false when the typed bank name is blank, cleared error and true otherwise.
     */
    private boolean validateBankName() {
        boolean valid = true;
        if (CommonUtil.checkIfNull(CommonUtil.getValueFromEditText(bankNameET))) {
            UIHelper.setError(bankNameTIL, historyActivity.getString(R.string.err_bank_name_empty));
            valid = false;
        } else {
            UIHelper.clearError(bankNameTIL);
        }
        return valid;
    }

    /**
     * Shared by the gateway path and the payment update path. It only checks for blank text; the
     * input filter governs what can be typed.
     */
    private boolean validateAmount() {
        boolean valid = true;
        if (CommonUtil.checkIfNull(CommonUtil.getValueFromEditText(amountET))) {
            UIHelper.setError(amountTIL, historyActivity.getString(R.string.enter_amount));
            valid = false;
        } else {
            UIHelper.clearError(amountTIL);
        }
        return valid;
    }

    /**
     * Error and false when the remarks are blank, cleared error and true otherwise.
     */
    private boolean validateRemarks() {
        boolean valid = true;
        if (CommonUtil.checkIfNull(CommonUtil.getValueFromEditText(remarksET))) {
            UIHelper.setError(remarksTIL, historyActivity.getString(R.string.enter_remarks));
            valid = false;
        } else {
            UIHelper.clearError(remarksTIL);
        }
        return valid;
    }

    private void callManageBooking() {

    }

    /**
     * Builds one bean per booking header, and a null header list gives an empty list. Every bean
     * carries the modifier's user id, the current time and the reason text, whatever the flag. A
     * full cancel sends headers only. A partial cancel and feedback add child beans, and payment
     * adds a payment record.
     */
    private List<ManageBookingBeanInput> getManageBookingInput(ManageBookingInput manageBookingScreenUI) {
        List<ManageBookingBeanInput> manageBookingBeanInputs = new ArrayList<>();
        if (!CommonUtil.checkIfNull(manageBookingScreenUI.getBookingHeaderUI())) {
            for (BookingHeaderUI booking : manageBookingScreenUI.getBookingHeaderUI()) {
                ManageBookingBeanInput manageBookingBeanInput = new ManageBookingBeanInput();
                manageBookingBeanInput.setBookingId(booking.getBookingId());
                manageBookingBeanInput.setLastModifiedBy(historyActivity.getUserUI().getUserId());
                manageBookingBeanInput.setLastModifiedDate(new Date().getTime());
                manageBookingBeanInput.setReason(CommonUtil.getValueFromEditText(reasonET));
                if (manageBookingScreenUI.getManageFlag().equals(ConstantUtil.CANCEL_BOOKING)) {
                    if (!manageBookingScreenUI.getCompleteCancel()) {
                        manageBookingBeanInput = getChildBookingDetails(manageBookingScreenUI, manageBookingBeanInput, booking.getBookingDetails());
                    }
                } else if (manageBookingScreenUI.getManageFlag().equals(ConstantUtil.PAYMENT_BOOKING)) {
                    manageBookingBeanInput = setManageBookingBeanInputForPayment(manageBookingBeanInput, booking, manageBookingScreenUI);
                } else if (manageBookingScreenUI.getManageFlag().equals(ConstantUtil.FEEDBACK_UPDATE_BOOKING)) {
                    manageBookingBeanInput =getChildBookingDetails(manageBookingScreenUI, manageBookingBeanInput, booking.getBookingDetails());
                }
                manageBookingBeanInputs.add(manageBookingBeanInput);
            }
        }
        return manageBookingBeanInputs;
    }

    /**
     * Builds a single payment record for the header. Optional fields such as the currency,
     * transaction id, IFSC code, remarks and account number are set only when non-blank. The bank
     * name comes from the typed field when it is visible, otherwise from the bank spinner. The
     * paid amount sent is the amount entered now, not a running total.
     */
    private ManageBookingBeanInput setManageBookingBeanInputForPayment(ManageBookingBeanInput manageBookingBeanInput,
                                                                       BookingHeaderUI bookingPaymentBean,
                                                                       ManageBookingInput manageBookingScreenUI) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        BookingPaymentBean bookingPayment = new BookingPaymentBean();
        bookingPayment.setBookingId(manageBookingBeanInput.getBookingId());
        // The amount field is parsed here and again for the paid amount below, so both carry the
        // same entered value.
        bookingPayment.setPaymentAmount(Double.valueOf(String.valueOf(amountET.getText())));
        bookingPayment.setPaymentMode(manageBookingScreenUI.getPaymentModeBean().getPaymentMode());
        if (!CommonUtil.checkIfNull((String.valueOf(currencyCodeSpin.getText())))) {
            bookingPayment.setCurrencyCode(String.valueOf(currencyCodeSpin.getText()));
            manageBookingBeanInput.setCurrencyCode(String.valueOf(currencyCodeSpin.getText()));
        }
        if (!CommonUtil.checkIfNull(String.valueOf(paymentTransactionIdET.getText()))) {
            bookingPayment.setPaymentTransactionId(String.valueOf(paymentTransactionIdET.getText()));
        }
        if (!CommonUtil.checkIfNull(String.valueOf(ifscCodeET.getText()))) {
            bookingPayment.setIfscCode(String.valueOf(ifscCodeET.getText()));
        }
        if (!CommonUtil.checkIfNull(String.valueOf(remarksET.getText()))) {
            bookingPayment.setRemarks(String.valueOf(remarksET.getText()));
        }
        if (!CommonUtil.checkIfNull(String.valueOf(accNumberET.getText()))) {
            bookingPayment.setAccountNumber(String.valueOf(accNumberET.getText()));
        }
        if (bankNameTIL.getVisibility() == View.VISIBLE) {
            bookingPayment.setBankName(bankNameET.getText().toString());
        } else {
            bookingPayment.setBankName(bankDrops.getText().toString());
        }
        // The date text is read as day-month-year and stored as epoch millis at the start of that
        // day. A blank field or unparseable text falls back to the current time.
        try {
            if (CommonUtil.checkIfNull(CommonUtil.getValueFromEditText(paymentDateET))) {
                bookingPayment.setPaymentDate(new Date().getTime());
            } else {
                Date Paymentdate = sdf.parse(String.valueOf(paymentDateET.getText()));
                bookingPayment.setPaymentDate(Paymentdate.getTime());
            }
        } catch (ParseException e) {
            bookingPayment.setPaymentDate(new Date().getTime());
            e.printStackTrace();
        }
        List<BookingPaymentBean> bookingPayments = new ArrayList<>();
        bookingPayments.add(bookingPayment);
        manageBookingBeanInput.setBookingPayments(bookingPayments);
        // The total is copied from the header passed in, not from the total field on screen.
        manageBookingBeanInput.setTotalAmount(bookingPaymentBean.getTotalAmount());
        manageBookingBeanInput.setPaidAmount(Double.valueOf(String.valueOf(amountET.getText())));
        return manageBookingBeanInput;
    }

    /**
     * Adds one child bean per booking detail, copying its id and sequence. Cancel children get the
     * reason text; feedback children get the comment text and the same ratingsProvided value. A
     * null detail list still sets an empty child list on the bean.
     */
    private ManageBookingBeanInput getChildBookingDetails(ManageBookingInput manageBookingScreenUI, ManageBookingBeanInput manageBookingBeanInput, List<BookingDetailUI> bookingDetailBeans) {
        List<ManageBookingChildBeanInput> manageBookingChildBeanInputs = new ArrayList<>();
        if (!CommonUtil.checkIfNull(bookingDetailBeans)) {
            for (BookingDetailUI bookingDetail : bookingDetailBeans) {
                ManageBookingChildBeanInput manageBookingChildBeanInput = new ManageBookingChildBeanInput();
                manageBookingChildBeanInput.setBookingId(bookingDetail.getBookingId());
                manageBookingChildBeanInput.setBookingIdSeq(bookingDetail.getBookingIdSeq());
                if (manageBookingScreenUI.getManageFlag().equals(ConstantUtil.CANCEL_BOOKING)) {
                    manageBookingChildBeanInput.setReason(CommonUtil.getValueFromEditText(reasonET));
                }else if(manageBookingScreenUI.getManageFlag().equals(ConstantUtil.FEEDBACK_UPDATE_BOOKING)){
                    manageBookingChildBeanInput.setFeedback(CommonUtil.getValueFromEditText(commentsEt));
                    manageBookingChildBeanInput.setRating(ratingsProvided);
                }
                manageBookingChildBeanInputs.add(manageBookingChildBeanInput);
            }
        }
        manageBookingBeanInput.setManageBookingChild(manageBookingChildBeanInputs);
        return manageBookingBeanInput;

    }


    public AlertDialog getAlertDialog() {
        return alertDialog;
    }

    /**
     * Replaces the dialog that the cancel button dismisses.
     */
    public void setAlertDialog(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    private void mainMethod() {
        setDefaultsValues();
    }

    /**
     * The currency spinners are filled only when the DAO reports at least one stored country.
     */
    private void setDefaultsValues() {
        if (commonDao.getCountryCount() > 0) {
            setCurrencyList();
        } else {
            getCountryList();
        }
    }

    /**
     * A non-empty bank list shows the spinner and hides the typed bank name; an empty one does the
     * reverse. This visibility later decides which field the payment record's bank name is read
     * from.
     */
    private void bindBankDropDown() {
        bankUIs = commonDao.getBanksUI();
        if (!CommonUtil.checkIfNull(bankUIs)) {
            bankNameTIL.setVisibility(View.GONE);
            List<String> banks = new ArrayList<>();
            for (BankUI bankUI : bankUIs) {
                banks.add(bankUI.getBankName());
            }
            setMaterialSpinnerData(banks, this.bankDrops, this.bankNameDropLay, null, 7);
            return;
        }
        bankNameDropLay.setVisibility(View.GONE);
        bankNameTIL.setVisibility(View.VISIBLE);
    }
    /**
     * The account type row is hidden when the DAO returns no types.
     */
    private void bindBankAccountType(){
        bankAccountTypeUIs = commonDao.getBankAccTypeTypesUI();
        if (!CommonUtil.checkIfNull(bankAccountTypeUIs)) {
            List<String> bankAccountTypes = new ArrayList<>();
            for (BankAccountTypeUI bankAccountTypeUI : bankAccountTypeUIs) {
                bankAccountTypes.add(bankAccountTypeUI.getAccountType());
            }
            setMaterialSpinnerData(bankAccountTypes, this.bankAccountTypeDrops, this.accTypeDropLay, null, 8);
            return;
        }
        accTypeDropLay.setVisibility(View.GONE);
    }

    /**
     * Both currency spinners get the same code list, and the first country's code is preselected
     * in the payment spinner. With no countries, both spinner rows are hidden.
     */
    private void setCurrencyList() {
        countryUIList = commonDao.getCountryUIList();
        if (!CommonUtil.checkIfNull(countryUIList)) {
            List<String> currencyCode = new ArrayList<>();
            for (CountryUI countryBean : countryUIList) {
                currencyCode.add(countryBean.getCurrencyCode());
            }
            setMaterialSpinnerData(currencyCode, this.currencyCodeSpin, this.currencyCodeSpinLay, null, 9);
            setMaterialSpinnerData(currencyCode, this.totalCurrencyCodeSpin, this.totalCurrencyCodeSpinLay, null, 9);
            countrySpinnerSelectedItem(0);
            return;
        }
        currencyCodeSpinLay.setVisibility(View.GONE);
        totalCurrencyCodeSpinLay.setVisibility(View.GONE);
    }

    /**
     * A non-null selectItem would be inserted at index 0 of the caller's list, but every call here
     * passes null. A null or empty list hides the row instead of binding an adapter.
     */
    private void setMaterialSpinnerData(List<String> strings, MaterialBetterSpinner materialBetterSpinner, View layout, String selectItem, int flag) {
        if (!CommonUtil.checkIfNull(strings)) {
            if (!CommonUtil.checkIfNull(selectItem)) {
                strings.add(0, selectItem);
            }
            layout.setVisibility(View.VISIBLE);
            materialBetterSpinner.setAdapter(CommonUtil.getSpinnerAdapter1(strings, historyActivity));
            materialBetterSpinner.setEnabled(true);
            materialBetterSpinner.setFocusableInTouchMode(true);
            materialSpinnerItemClickListener(materialBetterSpinner, flag);
            return;
        }
        layout.setVisibility(View.GONE);
    }

    /**
     * Each case only breaks, and flag 9 falls through into 7, so picking an item changes nothing
     * beyond the spinner's own text.
     */
    private void materialSpinnerItemClickListener(MaterialBetterSpinner materialBetterSpinner, final int flag) {
        materialBetterSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                switch (flag) {
                    case  9:

                    case 7: {
                        break;
                    }
                    default: {
                        break;
                    }

                }
            }
        });
    }


    /**
     * The position must be a valid index into countryUIList; it fills the payment currency
     * spinner.
     */
    private void countrySpinnerSelectedItem(int position) {
        if (!CommonUtil.checkIfNull(countryUIList)) {
            currencyCodeSpin.setText(countryUIList.get(position).getCurrencyCode());
        }
    }

    private void getCountryList() {
    }

    /**
     * A positive epoch-millis value is kept as the field's tag and shown as a date string. Zero or
     * a negative value clears both the tag and the text, so the date check fails again.
     */
    public void setPaymentDate(long longExtra) {
        if (longExtra > 0) {
            paymentDateET.setTag(longExtra);
            paymentDateET.setText(CommonUtil.convertDateOnlyToString(new Date(longExtra)));
            return;
        }
        paymentDateET.setTag(null);
        paymentDateET.getText().clear();
    }

    public Button getOkBtn() {
        return okBtn;
    }

    public EditText getPaymentTransactionIdET() {
        return paymentTransactionIdET;
    }

    /**
     * Looks up the IFSC URL constant under the BANK module on every click and opens it in the
     * browser. When no constant is stored, it opens the fixed fallback address instead.
     */
    void ifscLinkClick() {
        ifscLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConstant ifsc = commonDao.getAppConstantByKeyAndModule("IFSC_URL", "BANK");
                if (ifsc != null) {
                    CommonUtil.redirectToBrowser(historyActivity, ifsc.getValue());
                } else {
                    CommonUtil.redirectToBrowser(historyActivity, "https://bankifsccode.com/");
                }
            }
        });
    }

}
