package com.elvinia.logistics.ui.bean.master;

import lombok.Getter;
import lombok.Setter;

/**
 * Bank account type shown in spinners.
 */
@Getter
@Setter
public class BankAccountTypeUI {

    private String accountType;
}
