/*
 * Routes registration and posting through EventBus.getDefault(), and the isRegistered checks let
 * register and unregister be called any number of times.
 */
package rw.android.com.cyb.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 的简单封装，统一使用默认总线。
 * 订阅者都声明 @Subscribe(threadMode = ThreadMode.MAIN) public void onMoonEvent(BusImEvent)。
 */
public class EventBusUtils {

    private EventBusUtils() {
    }

    /**
     * 注册订阅者；已注册的对象不会重复注册（重复注册 EventBus 会抛异常）。
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * 取消注册；未注册的对象直接忽略。
     */
    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * 发送事件，调用方传入的都是 BusImEvent。
     */
    public static void post(Object event) {
        // Any object can be posted; only subscribers whose method parameter matches its class or a
        // supertype receive it.
        EventBus.getDefault().post(event);
    }
}
