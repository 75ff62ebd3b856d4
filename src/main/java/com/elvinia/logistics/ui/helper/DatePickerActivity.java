/*
 * Full-screen picker activity that lets the user choose a date, a time or both, and returns the
 * choice as epoch milliseconds. onCreate reads an optional "DATE_TIME" bundle holding the display
 * time, the min and max bounds, a result flag and the picker type. It then fills the year, month,
 * day, hour and minute fields from the display time, configures the pickers and their bounds, and
 * builds one tab for each enabled part. The date and time listeners keep those fields and
 * selectedDate in step and refresh the heading. The Set button returns selectedDate under
 * "SELECTED_DATE_TIME" with result code 1 and closes the activity.
 */
package com.elvinia.logistics.ui.helper;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvinia.logistics.R;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.UIHelper;

import java.util.Calendar;
import java.util.Date;

public class DatePickerActivity extends AppCompatActivity {

 @BindView(R.id.dateTab)
 LinearLayout dateTab;
 @BindView(R.id.timeTab)
 LinearLayout timeTab;
 @BindView(R.id.datePicker)
 DatePicker datePicker;
 @BindView(R.id.timePicker)
 TimePicker timePicker;
 @BindView(R.id.tabHost)
 TabHost tabHost;
 @BindView(R.id.set)
 Button setButton;
 @BindView(R.id.headingTV)
 TextView headingTV;
 private static final String TAG = DatePickerActivity.class.getSimpleName();
 /**
  * These are null only when no bundle was passed; a bundle without the key gives 0 instead.
  */
 Long minDate = null;
 Long maxDate = null;
 Toast timeToast;
 /**
  * Expected to be "DATETIME", "DATE" or "TIME", compared ignoring case. Any other value adds no
  * tab, fills no fields, and uses the full date-time format for the heading.
  */
 String pickerType = "DATETIME";
 /**
  * 0 means the fields are not filled yet; setCurrentTime only fills them while this is 0.
  */
 private int yearValue = 0;
 private int month;
 private int day = 0;
 private int hour = 0;
 private int min = 0;
 /**
  * The chosen moment in epoch milliseconds, rebuilt by both listeners and returned by setResult.
  */
 private long selectedDate;
 int activityResultFlag = 11;

 @Override
 public void onCreate(Bundle savedInstanceState) {
     // Must come before setContentView, because window features cannot be requested once content
     // has been added.
     this.requestWindowFeature(Window.FEATURE_NO_TITLE);
     super.onCreate(savedInstanceState);
     setContentView(R.layout.date_time_picker_layout);
     ButterKnife.bind(this);
     initializeWidget();
     setDefaultValues(getIntent().getBundleExtra("DATE_TIME"));
     mainMethod();
 }

 private void setDefaultValues(Bundle bundle) {
     // Without a bundle, or without DISPLAY_DATE_TIME, the picker opens on the current moment less
     // one second.
     long currentDateTime = System.currentTimeMillis() - 1000;
     if (bundle != null) {
         currentDateTime = bundle.getLong("DISPLAY_DATE_TIME", currentDateTime);
         minDate = bundle.getLong("MIN_DATE_TIME", 0);
         maxDate = bundle.getLong("MAX_DATE_TIME", 0);
         activityResultFlag = bundle.getInt("RESULT_DATE_TIME_FLAG", 11);
         pickerType = bundle.getString("PICKER_TYPE", "DATETIME");
     }
     setCurrentTime(currentDateTime);
     // init sets the starting date and registers dateSetListener; updateDate then applies the same
     // values again.
     if (pickerType.equalsIgnoreCase("DATETIME") || pickerType.equalsIgnoreCase("DATE")) {
         datePicker.init(yearValue, month, day, dateSetListener);
         dateTab.setVisibility(View.VISIBLE);
         datePicker.updateDate(yearValue, month, day);
     }
     if (!CommonUtil.checkIfNull(maxDate))
         datePicker.setMaxDate(maxDate);
     if (!CommonUtil.checkIfNull(minDate)) {
         // Only year, month and day are copied from minDate onto a Calendar holding the current
         // time of day, minus one second. For example, minDate 10:00 on the 5th, opened at 14:30,
         // gives a lower bound of 14:29:59 on the 5th.
         Calendar calendar = Calendar.getInstance();
         Calendar actualDate = Calendar.getInstance();
         actualDate.setTimeInMillis(minDate);
         calendar.set(Calendar.YEAR, actualDate.get(Calendar.YEAR));
         calendar.set(Calendar.MONTH, actualDate.get(Calendar.MONTH));
         calendar.set(Calendar.DAY_OF_MONTH, actualDate.get(Calendar.DAY_OF_MONTH));
         datePicker.setMinDate(calendar.getTimeInMillis() - 1000);
     }
     // The time picker is set from the hour and min fields, which setCurrentTime filled for
     // "DATETIME" and "TIME".
     if (pickerType.equalsIgnoreCase("DATETIME") || pickerType.equalsIgnoreCase("TIME")) {
         timeTab.setVisibility(View.VISIBLE);
         timePicker.setCurrentHour(hour);
         timePicker.setCurrentMinute(min);
         timePicker.setOnTimeChangedListener(timePickerListener);
     }
     // Built from the field values, so any part of the display time finer than a minute is not
     // carried into selectedDate.
     selectedDate = CommonUtil.getDateTime(day, month, yearValue, hour, min).getTime();
     setHeadingDate(selectedDate);
 }

 private TimePicker.OnTimeChangedListener timePickerListener = new TimePicker.OnTimeChangedListener() {
     @Override
     public void onTimeChanged(TimePicker timePickerView, int hour, int min) {
         // The previous toast is cancelled first so repeated invalid picks do not queue up toasts.
         if (timeToast != null) {
             timeToast.cancel();
         }
         // Rejects a time that would fall before minDate. For example, with minDate at 09:00,
         // picking 08:30 on that day shows a toast and moves the picker to 09:05. A rejected pick
         // leaves hour, min and selectedDate unchanged.
         if (minDate != null && new Date(minDate).after(CommonUtil.getDateTime(selectedDate, hour, min))) {
             timeToast = UIHelper.showToastCenter(getApplicationContext(), "Select valid time", Toast.LENGTH_SHORT);
             Date date = new Date(minDate + 5 * 60 * 1000L);
             timePickerView.setCurrentHour(date.getHours());
             timePickerView.setCurrentMinute(date.getMinutes());
         } else {
             selectedDate = CommonUtil.getDateTime(day, month, yearValue, hour, min).getTime();
             setHeadingDate(selectedDate);
             DatePickerActivity.this.min = min;
             DatePickerActivity.this.hour = hour;
         }
     }
 };
 private DatePicker.OnDateChangedListener dateSetListener = new DatePicker.OnDateChangedListener() {
     @Override
     public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
         // The stored hour and min are reused, so changing the date keeps the chosen time. The
         // fields are updated afterwards, for the next time change.
         selectedDate = CommonUtil.getDateTime(dayOfMonth, monthOfYear, year, hour, min).getTime();
         setHeadingDate(selectedDate);
         yearValue = year;
         month = monthOfYear;
         day = dayOfMonth;
         // When the new date is today, the time picker is moved to five minutes from now; for
         // example, 14:02 becomes 14:07.
         if (CommonUtil.getDateOnly(new Date(selectedDate))
                 .equalsIgnoreCase(CommonUtil.getDateOnly(new Date()))) {
             Date date = new Date(System.currentTimeMillis() + 5 * 60 * 1000L);
             timePicker.setCurrentHour(date.getHours());
             timePicker.setCurrentMinute(date.getMinutes());
         }
     }
 };

 private void initializeWidget() {
     // Blocking descendant focus keeps the pickers' inner number fields from taking focus for
     // typed input.
     datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
     timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
 }

 private void mainMethod() {
     setTabHost();
 }

 private void setTabHost() {
     // setup() is required before addTab when the TabHost is found by id instead of being hosted
     // by a TabActivity.
     tabHost.setup();
     // The "Date" spec is created up front but only added when the type includes a date; the time
     // case creates its own spec.
     TabHost.TabSpec spec = tabHost.newTabSpec("Date");

     if (pickerType.equalsIgnoreCase("DATETIME") || pickerType.equalsIgnoreCase("DATE")) {
         spec.setContent(R.id.dateTab);
         spec.setIndicator("Date");
         tabHost.addTab(spec);
     }
     if (pickerType.equalsIgnoreCase("DATETIME") || pickerType.equalsIgnoreCase("TIME")) {
         spec = tabHost.newTabSpec("Time");
         spec.setContent(R.id.timeTab);
         spec.setIndicator("Time");
         tabHost.addTab(spec);
     }

 }

 @OnClick(R.id.set)
 void setBtnClick() {
     setResult();
 }

 private void setResult() {
     Intent intent = new Intent();
     intent.putExtra("SELECTED_DATE_TIME", selectedDate);
     // Result code 1 is used instead of RESULT_OK, so callers must check for 1.
     setResult(1, intent);
     finish();
 }

 public void onButtonPressed(Uri uri) {
 }

 @Override
 public void onConfigurationChanged(Configuration newConfig) {
     super.onConfigurationChanged(newConfig);
     int orientation = newConfig.orientation;
 }

 @Override
 public void onActivityResult(int requestCode, int resultCode, Intent data) {
     CommonUtil.logD(TAG, "onActivityResult", "requestCode" + requestCode + " == " + resultCode);
 }

 @Override
 public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

 }

 public interface OnFragmentInteractionListener {
     void onFragmentInteraction(Uri uri);
 }

 /**
  * Takes effect only while yearValue is 0, so after the first fill further calls change nothing. A
  * "TIME" picker still gets the date fields, so selectedDate falls on the display day.
  */
 public void setCurrentTime(Long currentDateTime) {
     if (yearValue == 0) {
         Calendar c = Calendar.getInstance();
         c.setTimeInMillis(currentDateTime);
         if (pickerType.equalsIgnoreCase("DATETIME") || pickerType.equalsIgnoreCase("DATE") || pickerType.equalsIgnoreCase("TIME")) {
             yearValue = c.get(Calendar.YEAR);
             month = c.get(Calendar.MONTH);
             day = c.get(Calendar.DAY_OF_MONTH);
         }
         if (pickerType.equalsIgnoreCase("DATETIME") || pickerType.equalsIgnoreCase("TIME")) {
             min = c.get(Calendar.MINUTE);
             hour = c.get(Calendar.HOUR_OF_DAY);
         }
     }
 }

 /**
  * "DATE" shows only the date and "TIME" shows only the time; any other type shows both.
  */
 private void setHeadingDate(long selectedDate) {
     if (pickerType.equalsIgnoreCase("DATE")) {
         headingTV.setText(CommonUtil.convertDateOnlyToString(new Date(selectedDate)));
     } else if (pickerType.equalsIgnoreCase("TIME")) {
         headingTV.setText(CommonUtil.convertDateOnlyTimeToString(new Date(selectedDate)));

     } else {
         headingTV.setText(CommonUtil.convertDateToString(new Date(selectedDate)));
     }
 }
}
