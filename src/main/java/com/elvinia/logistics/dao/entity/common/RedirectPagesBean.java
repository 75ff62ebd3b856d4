package com.elvinia.logistics.dao.entity.common;

import lombok.Getter;

/**
 * The addresses of the terms, privacy and cancellation-and-refund pages, as the server sends them.
 * Not stored locally.
 */
@Getter
public class RedirectPagesBean {

    private String terms;
    private String privacy;
    private String cancellationAndRefund;
}
