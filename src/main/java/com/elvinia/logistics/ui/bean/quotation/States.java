package com.elvinia.logistics.ui.bean.quotation;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The loads of one pickup state, by city.
 */
@Getter
@Setter
public class States {

    private List<Cities> cities;
}
