package com.elvinia.logistics.ui.bean.booking;

import lombok.Getter;
import lombok.Setter;

/**
 * A date split for display: day, month and time.
 */
@Getter
@Setter
public class CalenderUI {

    private String day;
    private String month;
    private String time;
}
