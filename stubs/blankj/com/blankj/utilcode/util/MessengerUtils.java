// Stand-in for blankj AndroidUtilCode's MessengerUtils (com.blankj:utilcodex, not served): the
// members the app calls. The server's message handler itself is the app's MultiModeHandler (mode 1).
package com.blankj.utilcode.util;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MessengerUtils {

    /** A subscriber to messages sent under its key. */
    public interface MessageCallback {
        void messageCall(Bundle data);
    }

    /** The server side: the clients' messengers by key. */
    public static class ServerService {
        public final ConcurrentHashMap<Integer, Messenger> a_4 = new ConcurrentHashMap<>();

        /** Hands a copy of msg to every registered client; a client that is gone is dropped. */
        public void a(Message msg) {
            for (Iterator<Map.Entry<Integer, Messenger>> it = a_4.entrySet().iterator(); it.hasNext(); ) {
                Messenger client = it.next().getValue();
                try {
                    if (client != null) client.send(Message.obtain(msg));
                    else it.remove();
                } catch (RemoteException e) {
                    it.remove();
                }
            }
        }
    }
}
