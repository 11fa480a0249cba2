/*
 * Holds the query parameter keys for paged requests, page and size.
 */
package com.pridatra.show.ui.data.repository;

/**
 * 参数名
 */
public class QueryConstants {

    public static final String PAGE_NUM = "page";

    public static final String PAGE_SIZE = "size";
}
