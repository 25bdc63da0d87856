/*
 * Chooses the layout NoticeDialog inflates: IOS gives the default layout, WEB the alternative one.
 */
package com.zalrevik.smart.view

enum class NoticeDialogStyle {
    WEB,
    IOS,
}
