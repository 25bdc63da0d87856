/* Stand-in for Umeng share's platform list (com.umeng.socialize.bean): the platforms the app shares to. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { SINA, WEIXIN, WEIXIN_CIRCLE }
