package app.core;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

/**
 * 应用基类：保存全局 Context，SPUtils 等工具从这里取。
 */
public class App extends Application {

    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // 页面重写了 Fragment.getView() 来生成列表头，新的状态管理器会调用它，所以用原来的。
        FragmentManager.enableNewStateManager(false);
    }
}
