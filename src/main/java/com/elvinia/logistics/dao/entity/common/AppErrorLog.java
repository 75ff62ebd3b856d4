package com.elvinia.logistics.dao.entity.common;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A crash report kept while the device is offline, sent and deleted later.
 */
@Getter
@Setter
@Table(name = "tbl_app_error")
public class AppErrorLog extends Model {

    @Column(name = "user_id")
    private Integer userId;
    @Column(name = "error_message")
    private String errorMessage;
    @Column(name = "created_date")
    private Long createdDate;
    @Column(name = "os")
    private String os;
    @Column(name = "app_version")
    private String appVersion;
    @Column(name = "device_id")
    private String deviceId;
}
