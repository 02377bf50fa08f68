// Stand-in for the Umeng share SDK (com.umeng.socialize), a share service: the share targets the program offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
