package rw.android.com.cyb.utils;

/**
 * EventBus 事件：eventType 为事件码（见各订阅者的 onMoonEvent），data 为可选的附带数据，
 * 例如好友邀请事件 52200 附带 Map("id","msg")。
 */
public class BusImEvent {
    /**
     * 事件码，订阅者直接读取该字段。
     */
    public int eventType;
    /**
     * 附带数据，可为 null。
     */
    public Object data;

    /**
     * data stays null with this constructor.
     */
    public BusImEvent(int eventType) {
        this.eventType = eventType;
    }

    public BusImEvent(int eventType, Object data) {
        this.eventType = eventType;
        this.data = data;
    }
}
