// Stand-in for citypickerview's ProvinceBean (no registry serves it): one province of the JD-style city picker.
package com.lljjcoder.bean;

public class ProvinceBean {
    private String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
