/* Stand-in for the parking keyboard's message handler (com.parkingwang.keyboard). */
package com.parkingwang.keyboard;

public interface MessageHandler {
    void onMessageTip(int message);

    void onMessageError(int message);
}
