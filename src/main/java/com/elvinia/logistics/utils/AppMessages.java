/*
 * Fixed English message texts. HTTP_GATEWAY_TIMEOUT and HTTP_REFUSED hold identical text, and
 * HTTP_INTERNAL_ERROR's value is just its own name.
 */
package com.elvinia.logistics.utils;

public class AppMessages {
    public static final String SORRY_SOME_ERROR="Sorry some error occurred, Please try after some time";
    public static final String HTTP_GATEWAY_TIMEOUT="Sorry, our server is not accessible at this moment. Please try after some time.";
    public static final String HTTP_CLIENT_TIMEOUT="Your internet connection is too slow";
    public static final String HTTP_REFUSED="Sorry, our server is not accessible at this moment. Please try after some time.";
    public static final String HTTP_OK="OK";
    public static final String HTTP_INTERNAL_ERROR="HTTP_INTERNAL_ERROR";
}
