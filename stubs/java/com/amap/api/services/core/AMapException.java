// Stand-in for the AMap search error (com.amap.api.services.core.AMapException): its result codes.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
