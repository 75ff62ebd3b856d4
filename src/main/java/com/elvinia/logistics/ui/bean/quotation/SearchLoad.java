package com.elvinia.logistics.ui.bean.quotation;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Loads available to the trucker, grouped by pickup state and city.
 */
@Getter
@Setter
public class SearchLoad {

    private List<States> states;
}
