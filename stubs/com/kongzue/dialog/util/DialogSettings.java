/* Stand-in for DialogV3's settings (com.kongzue.dialog.util): the dialog styles. */
package com.kongzue.dialog.util;

public final class DialogSettings {
    public enum STYLE { STYLE_MATERIAL, STYLE_KONGZUE, STYLE_IOS, STYLE_MIUI }

    private DialogSettings() {
    }
}
