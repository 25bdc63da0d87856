/* Stand-in for Umeng share's Video item (com.umeng.socialize.media). */
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {
    public UMVideo(String url) {
        super(url);
    }
}
