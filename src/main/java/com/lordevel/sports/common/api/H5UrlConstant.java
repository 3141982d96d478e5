/*
 * Builds H5 page addresses by appending a fixed relative path to the current domain. That domain
 * always ends in a slash, so the join needs no separator; the FAQ address, for example, is the
 * domain followed directly by h5/faq.
 */
package com.lordevel.sports.common.api;

/**
 * Addresses of the app's H5 pages, on the backend domain.
 */
public class H5UrlConstant {
    private static final String USER_AGREEMENT_PATH = "h5/user-agreement";
    private static final String PRIVACY_POLICY_PATH = "h5/privacy-policy";
    private static final String FAQ_PATH = "h5/faq";

    public static String getUserAgreementUrl() {
        return DomainCacheManager.getInstance().getDomain() + USER_AGREEMENT_PATH;
    }

    public static String getPrivacyPolicyUrl() {
        return DomainCacheManager.getInstance().getDomain() + PRIVACY_POLICY_PATH;
    }

    public static String getFaqUrl() {
        return DomainCacheManager.getInstance().getDomain() + FAQ_PATH;
    }
}
