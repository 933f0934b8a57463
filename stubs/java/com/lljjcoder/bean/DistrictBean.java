// Stand-in for citypickerview's DistrictBean (no registry serves it): one district of the JD-style city picker.
package com.lljjcoder.bean;

public class DistrictBean {
    private String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
