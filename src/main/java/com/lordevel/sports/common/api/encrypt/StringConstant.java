/*
 * Holds the CDN, app-key and domain strings named below, each computed once by
 * IStringProcessorImpl.process when the class loads, and builds DomainBean objects from them. The
 * CDN fields are final while the key and domain fields are plain statics that other code can
 * reassign. Each factory method reads the current field values and returns a fresh DomainBean, and
 * getCdnNames returns a fresh set on every call.
 */
package com.lordevel.sports.common.api.encrypt;

import com.lordevel.sports1.IStringProcessorImpl;
import com.bfw.tydomain.provider.bean.DomainBean;

import java.util.HashSet;
import java.util.Set;

public class StringConstant {
    /**
     * Static fields initialise in declaration order during class loading; an exception thrown by
     * process here surfaces as ExceptionInInitializerError on first use of the class.
     */
    public static final String A_CDN = IStringProcessorImpl.process("", "");
    public static final String T_CDN = IStringProcessorImpl.process("", "");
    public static final String H_CDN = IStringProcessorImpl.process("", "");
    public static final String H_CDN2 = IStringProcessorImpl.process("", "");
    public static final String AAA_CDN = IStringProcessorImpl.process("", "");
    public static final String BBB_CDN = IStringProcessorImpl.process("", "");
    public static final String CCC_CDN = IStringProcessorImpl.process("", "");
    /**
     * Unlike the CDN fields these are not final, so an assignment elsewhere changes what the
     * getters below return from then on.
     */
    public static String appKey_dev = IStringProcessorImpl.process("", "");
    public static String appKey_pls = IStringProcessorImpl.process("", "");
    public static String DEV_DOMAIN = IStringProcessorImpl.process("", "");
    public static String DEV_DOMAIN2 = IStringProcessorImpl.process("", "");
    public static String TEST_DOMAIN = IStringProcessorImpl.process("", "");
    public static String TEST_DOMAIN2 = IStringProcessorImpl.process("", "");
    public static String BETA_DOMAIN = IStringProcessorImpl.process("", "");
    public static String BETA_DOMAIN2 = IStringProcessorImpl.process("", "");
    public static String RELEASE_DOMAIN = IStringProcessorImpl.process("", "");
    public static String RELEASE_DOMAIN2 = IStringProcessorImpl.process("", "");
    public static String RELEASE_DOMAIN3 = IStringProcessorImpl.process("", "");
    public static String VIDEO_LIVE_REFERER = IStringProcessorImpl.process("", "");
    public static String VIDEO_LIVE_TEST = IStringProcessorImpl.process("", "");
    public static String REQUEST_DOMAIN_DEV = IStringProcessorImpl.process("", "");
    public static String REQUEST_DOMAIN_TEST = IStringProcessorImpl.process("", "");
    public static String REQUEST_DOMAIN_BETA = IStringProcessorImpl.process("", "");
    public static String REQUEST_DOMAIN_PRD = IStringProcessorImpl.process("", "");
    public static String REQUEST_DOMAIN_PRD_UNPKG = IStringProcessorImpl.process("", "");
    public static String REQUEST_DOMAIN_PRD_CNPM = IStringProcessorImpl.process("", "");
    public static String REQUEST_DOMAIN_PRD_TAOBAO = IStringProcessorImpl.process("", "");
    public static String REQUEST_DOMAIN_PRD_TENCENT = IStringProcessorImpl.process("", "");
    public static String REQUEST_DOMAIN_PRD_YARN = IStringProcessorImpl.process("", "");
    public static String UPDATE_DOMAIN_PRD = IStringProcessorImpl.process("", "");

    /**
     * Beta and test beans pass an empty second argument and CCC_CDN; release beans instead pass a
     * processed string and A_CDN.
     */
    public static DomainBean getBetaDomain1() {
        return new DomainBean(BETA_DOMAIN, "", CCC_CDN, IStringProcessorImpl.process("", ""));
    }

    public static DomainBean getBetaDomain2() {
        return new DomainBean(BETA_DOMAIN2, "", CCC_CDN, IStringProcessorImpl.process("", ""));
    }

    /**
     * If any of the seven fields hold equal strings they collapse into one entry, so the set can
     * have fewer than seven elements.
     */
    public static Set<String> getCdnNames() {
        Set<String> set = new HashSet<>();
        set.add(A_CDN);
        set.add(T_CDN);
        set.add(H_CDN);
        set.add(AAA_CDN);
        set.add(BBB_CDN);
        set.add(CCC_CDN);
        set.add(H_CDN2);
        return set;
    }

    /**
     * The release getters differ only in the domain field, and each call runs process again for
     * its second and fourth arguments.
     */
    public static DomainBean getReleaseDomain1() {
        return new DomainBean(RELEASE_DOMAIN, IStringProcessorImpl.process("", ""), A_CDN, IStringProcessorImpl.process("", ""));
    }

    public static DomainBean getReleaseDomain2() {
        return new DomainBean(RELEASE_DOMAIN2, IStringProcessorImpl.process("", ""), A_CDN, IStringProcessorImpl.process("", ""));
    }

    public static DomainBean getReleaseDomain3() {
        return new DomainBean(RELEASE_DOMAIN3, IStringProcessorImpl.process("", ""), A_CDN, IStringProcessorImpl.process("", ""));
    }

    /**
     * Reads TEST_DOMAIN at call time, so the bean reflects any reassignment of that field since
     * class loading.
     */
    public static DomainBean getTestDomain1() {
        return new DomainBean(TEST_DOMAIN, "", CCC_CDN, IStringProcessorImpl.process("", ""));
    }

    public static DomainBean getTestDomain2() {
        return new DomainBean(TEST_DOMAIN2, "", CCC_CDN, IStringProcessorImpl.process("", ""));
    }
}
