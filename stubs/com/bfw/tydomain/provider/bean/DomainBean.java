// Stand-in for the vendor SDK's com.bfw.tydomain DomainBean (not served): one backend domain entry.
package com.bfw.tydomain.provider.bean;

public class DomainBean {

    private final String domain;
    private final String second;
    private final String cdn;
    private final String fourth;

    public DomainBean(String domain, String second, String cdn, String fourth) {
        this.domain = domain;
        this.second = second;
        this.cdn = cdn;
        this.fourth = fourth;
    }

    public String getDomain() {
        return domain;
    }

    public String getCdn() {
        return cdn;
    }
}
