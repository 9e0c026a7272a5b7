/*
 * Holds one static method, handleMessageList, whose empty body leaves its handler and list
 * untouched.
 */
package com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.input;

import java.util.List;

public final class MessageHandlerUtils {
    public static void handleMessageList(InputView.MessageHandler messageHandler, List list) {
    }
}
