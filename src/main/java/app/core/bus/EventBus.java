package app.core.bus;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.core.library.common.event.MessageEvent;

/**
 * 字符串事件总线：post 的事件在主线程交给每个已注册的页面。
 */
public class EventBus {

    public interface Receiver {
        void onEvent(MessageEvent event);
    }

    public static final List<Receiver> receivers = new ArrayList<>();

    public static void register(Receiver receiver) {
        if (!receivers.contains(receiver)) receivers.add(receiver);
    }

    public static void unregister(Receiver receiver) {
        receivers.remove(receiver);
    }

    public static void post(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> post(message));
            return;
        }
        MessageEvent event = new MessageEvent(message);
        for (Receiver receiver : new ArrayList<>(receivers)) {
            receiver.onEvent(event);
        }
    }
}
