package app.core.nav;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开页面的栈，BaseActivity 创建时加入、销毁时移除。
 */
public class ActivityStack {

    public static final ActivityStack instance = new ActivityStack();
    public final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    public void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) activity.finish();
    }

    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) activity.finish();
        }
    }
}
