package com.appnext.core;

/** Stand-in for the Appnext SDK (stubs/): no ad service is reached. */
public class AppnextError {
}
