package app.core.library.common.event;

/**
 * EventBus 传递的事件，内容就是 post 的字符串。
 */
public class MessageEvent {

    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return message;
    }

    public String getAction() {
        return message;
    }

    public String getCode() {
        return message;
    }
}
