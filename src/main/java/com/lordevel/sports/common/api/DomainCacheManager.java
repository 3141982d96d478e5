/*
 * Resolves the backend base address afresh on every getDomain call, so a changed property takes
 * effect on the next request. The singleton keeps no value of its own between calls.
 */
package com.lordevel.sports.common.api;

/**
 * The backend domain every request goes to. It comes from the system property
 * {@code sports.domain} (default {@code http://localhost:8080/}) and always ends with "/".
 */
public class DomainCacheManager {
    public static final String DOMAIN_PROPERTY = "sports.domain";
    public static final String DEFAULT_DOMAIN = "http://localhost:8080/";

    private static final DomainCacheManager INSTANCE = new DomainCacheManager();

    public static DomainCacheManager getInstance() {
        return INSTANCE;
    }

    public String getDomain() {
        String domain = System.getProperty(DOMAIN_PROPERTY, DEFAULT_DOMAIN);
        // A blank property counts as unset.
        if (domain == null || domain.trim().isEmpty()) {
            domain = DEFAULT_DOMAIN;
        }
        // For example, a value with surrounding spaces and no trailing slash is trimmed and gets
        // exactly one slash appended. A value already ending in a slash gets no second one.
        domain = domain.trim();
        return domain.endsWith("/") ? domain : domain + "/";
    }

    /** The Referer the streams of robot anchors are requested with: the domain. */
    public String getReferer() {
        return getDomain();
    }
}
