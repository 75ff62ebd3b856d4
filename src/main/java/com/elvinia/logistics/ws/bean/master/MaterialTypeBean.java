package com.elvinia.logistics.ws.bean.master;

import lombok.Getter;
import lombok.Setter;

/**
 * Master entry: material type.
 */
@Getter
@Setter
public class MaterialTypeBean {

	private String materialType;
}
