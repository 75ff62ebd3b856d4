package com.elvinia.logistics.dao.entity.master;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A history tab shown to a role, in tab_order. The row id column is _id, which CommonDao queries.
 */
@Getter
@Setter
@Table(name = "tbl_tab_config", id = "_id")
public class TabConfig extends Model {

    @Column(name = "tab_id")
    private Integer tabId;
    @Column(name = "tab_name")
    private String tabName;
    @Column(name = "role_id")
    private Integer roleId;
    @Column(name = "tab_order")
    private Integer tabOrder;
}
