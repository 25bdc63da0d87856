/* Stand-in for Umeng share's Web item (com.umeng.socialize.media). */
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
        super(url);
    }
}
