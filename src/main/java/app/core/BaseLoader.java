package app.core;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;

import java.lang.ref.WeakReference;

import app.callback.LoadCallback;
import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

/**
 * 页面的数据加载器：发请求（api 与 apiRequests 是同一个 OkGoUtils），把结果交给页面（callback），
 * 管理下拉刷新和加载更多。page 从 1 开始。
 */
public class BaseLoader<T extends Logger, K> extends NetSimpleCallBack<K> {

    public Context context;
    public OkGoUtils api = OkGoUtils.getInstance();
    public OkGoUtils apiRequests = api;
    public int page = 1;
    public BaseQuickAdapter adapter;
    public RecyclerView recyclerView;
    public MaterialSmoothRefreshLayout smoothRefreshLayout;
    public WeakReference<T> callback = new WeakReference<>(null);
    /**
     * 最近一次加载动作，刷新和加载更多时再执行它。
     */
    public LoadCallback lastLoad;
    /**
     * 第一次刷新之后为 true；之前 runAfterInit 只记下动作，由第一次刷新执行。
     */
    public boolean initialized;

    public BaseLoader(Context context) {
        this.context = context;
    }

    public BaseLoader(Context context, MaterialSmoothRefreshLayout smoothRefreshLayout, RecyclerView recyclerView, BaseQuickAdapter adapter) {
        this(context);
        this.smoothRefreshLayout = smoothRefreshLayout;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        if (smoothRefreshLayout != null) {
            smoothRefreshLayout.setOnRefreshListener(this::onRefresh);
        }
        if (adapter instanceof LoadMoreModule) {
            adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        }
    }

    public void setCallback(T view) {
        callback = new WeakReference<>(view);
    }

    public void loadData() {
        load();
    }

    public void load() {
        onLoad();
    }

    public void onLoad() {
        onRefresh();
    }

    public void onRefresh() {
        page = 1;
        if (lastLoad != null) {
            initialized = true;
            lastLoad.call();
        } else {
            finishLoading();
        }
    }

    /**
     * 列表滑到底：分页的加载器在拿到一页后把 page 加一，这时再请求；不分页的列表没有下一页。
     */
    public void onLoadMore() {
        if (page > 1 && lastLoad != null) lastLoad.call();
        else adapter.getLoadMoreModule().loadMoreEnd(true);
    }

    public void autoRefresh() {
        if (smoothRefreshLayout != null) smoothRefreshLayout.autoRefresh();
        else onRefresh();
    }

    public void execute(LoadCallback loadCallback) {
        lastLoad = loadCallback;
        loadCallback.call();
    }

    public void load(LoadCallback loadCallback) {
        execute(loadCallback);
    }

    /**
     * 分页请求：从第一页开始执行，并记下给加载更多用。
     */
    public void loadPage(Runnable request) {
        page = 1;
        execute(new LoadCallback() {
            @Override
            public void call() {
                request.run();
            }
        });
    }

    /**
     * 一页数据交给列表：第一页替换，之后追加；lastPage 为 0 表示还有下一页。
     */
    public void addData(java.util.List data, int lastPage) {
        if (page == 1) adapter.setNewData(data);
        else if (data != null) adapter.addData(data);
        if (lastPage == 0) {
            page++;
            adapter.getLoadMoreModule().loadMoreComplete();
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    public void runAfterInit(Runnable runnable) {
        lastLoad = new LoadCallback() {
            @Override
            public void call() {
                runnable.run();
            }
        };
        // 已初始化（如再次 onResume）：从第一页重新加载，而不是接着加载更多后的页码
        if (initialized) onRefresh();
    }

    public void finishLoading() {
        if (smoothRefreshLayout != null) smoothRefreshLayout.refreshComplete();
    }

    public void onResume() {
    }

    public void onDestroy() {
        callback.clear();
    }

    @Override
    public void onSuccess(K data, String path, String msg) {
        finishLoading();
        if (callback.get() != null) callback.get().onSuccess(data, path, msg);
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
        finishLoading();
        if (callback.get() != null) callback.get().onError(code, message);
    }
}
