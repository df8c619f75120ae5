/*
 * Fetches a URL's body as text on a new thread and posts it to the Handler under "result"; any
 * IOException gives an empty string.
 */
package com.pridavel.game.protocol;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

public class HttpsGet {
    public static void sendHttps(Handler handler, String url) {
        new Thread(() -> {
            Message msg = handler.obtainMessage();
            msg.getData().putString("result", get(url));
            handler.sendMessage(msg);
        }).start();
    }

    private static String get(String url) {
        try {
            String server = System.getProperty("config.server");
            // When config.server is set, it replaces the scheme, host and port, and the path and
            // query from getFile() are kept.
            URL target = server == null ? new URL(url) : new URL(server + new URL(url).getFile());
            Scanner scanner = new Scanner(target.openStream(), "UTF-8").useDelimiter("\\A");
            return scanner.hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            return "";
        }
    }
}
