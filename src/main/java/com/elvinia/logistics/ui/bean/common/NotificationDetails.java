package com.elvinia.logistics.ui.bean.common;

import lombok.Getter;
import lombok.Setter;

/**
 * Title and message of a push notification, passed to the booking screen.
 */
@Getter
@Setter
public class NotificationDetails {

    private String title;
    private String message;
}
