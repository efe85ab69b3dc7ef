package app.callback;

/**
 * 加载动作：子类重写 call() 或 execute() 其中之一，BaseLoader 调用 call()。
 */
public abstract class LoadCallback {

    public void call() {
        execute();
    }

    public void execute() {
        call();
    }
}
