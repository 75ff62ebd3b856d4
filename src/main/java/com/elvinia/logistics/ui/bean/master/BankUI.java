package com.elvinia.logistics.ui.bean.master;

import lombok.Getter;
import lombok.Setter;

/**
 * Bank shown in spinners.
 */
@Getter
@Setter
public class BankUI {

    private String bankName;
}
