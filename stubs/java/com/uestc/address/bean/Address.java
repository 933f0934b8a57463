// Stand-in for the address dialog's Address bean (no registry serves it): one area of one level.
package com.uestc.address.bean;

public class Address {
    /** The area code, or null for a street (the built-in streets carry no code). */
    public String code;
    public String name;

    public Address(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
