// Stand-in for the vendor SDK's com.bfw.tydomain DomainBean (not served): one backend domain entry.
package com.bfw.tydomain.provider.bean;

public class DomainBean {

    private final String domain;

    public DomainBean(String domain, String second, String cdn, String fourth) {
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }
}
