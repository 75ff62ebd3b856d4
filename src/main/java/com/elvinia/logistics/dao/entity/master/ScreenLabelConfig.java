package com.elvinia.logistics.dao.entity.master;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A label configured for a field of a screen.
 */
@Getter
@Setter
@Table(name = "tbl_screen_label")
public class ScreenLabelConfig extends Model {

    @Column(name = "screen_name")
    private String screenName;
    @Column(name = "field_name")
    private String fieldName;
    @Column(name = "field_label")
    private String fieldLabel;
    @Column(name = "short_name")
    private String shortName;
}
