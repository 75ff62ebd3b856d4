package com.elvinia.logistics.ui.bean.quotation;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The loads of one pickup city.
 */
@Getter
@Setter
public class Cities {

    private List<Details> details;
}
