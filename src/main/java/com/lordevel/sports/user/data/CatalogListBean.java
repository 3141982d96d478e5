package com.lordevel.sports.user.data;

/**
 * Catalog list.
 */
public class CatalogListBean {
}
