// Stand-in for the address dialog's listener (no registry serves it).
package com.uestc.address.widget;

import com.uestc.address.bean.Address;

public interface OnAddressSelectedListener {

    /** The four chosen levels, called when a street is tapped. */
    void onAddressSelected(Address province, Address city, Address county, Address street);
}
