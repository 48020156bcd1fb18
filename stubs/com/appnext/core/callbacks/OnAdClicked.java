package com.appnext.core.callbacks;

/** Stand-in for the Appnext SDK (stubs/): no ad service is reached. */
public interface OnAdClicked {
    void adClicked();
}
