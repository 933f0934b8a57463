/*
 * Pairs a payload with a header flag so a sectioned list can tell headers from entries.
 */
package com.ralvonix.luoyiban.model;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * One row in the sectioned work menu: a group header or an entry, both holding a WorkMenuInfoBean.
 */
public class WorkMenuBean extends JSectionEntity {
    /**
     * Set only by the constructor; the isHeader override returns it.
     */
    private boolean isHeader;

    /**
     * Typed Object, so readers cast it back to the type they stored.
     */
    private Object object;

    public WorkMenuBean(boolean isHeader, Object object) {
        this.isHeader = isHeader;
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }
}
