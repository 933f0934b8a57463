// Stand-in for citypickerview's CityBean (no registry serves it): one city of the JD-style city picker.
package com.lljjcoder.bean;

public class CityBean {
    private String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
