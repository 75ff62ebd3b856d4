package com.elvinia.logistics.ui.bean.master;

import lombok.Getter;
import lombok.Setter;

/**
 * Material type shown in spinners.
 */
@Getter
@Setter
public class MaterialTypeUI {

    private String materialType;
}
