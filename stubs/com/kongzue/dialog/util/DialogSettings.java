/* Stand-in for DialogV3's settings (com.kongzue.dialog.util): the dialog style that the app asks for. */
package com.kongzue.dialog.util;

public final class DialogSettings {
    public enum STYLE { STYLE_IOS }

    private DialogSettings() {
    }
}
