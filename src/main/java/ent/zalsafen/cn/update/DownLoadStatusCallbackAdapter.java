/*
 * A no-op implementation of all nine download callbacks, so subclasses override only what they
 * need.
 */
package ent.zalsafen.cn.update;

/**
 * DownLoadStatusCallback with empty bodies; override only the states of interest.
 */
public class DownLoadStatusCallbackAdapter<T> implements DownLoadStatusCallback<T> {
    @Override public void onPrepare(T bean) { }
    @Override public void onSuccess(T bean) { }
    /**
     * currentSize is passed through as given. This base does nothing with it.
     */
    @Override public void onProgress(T bean, int currentSize) { }
    @Override public void onStart(T bean) { }
    @Override public void onStop(T bean) { }
    @Override public void onPause(T bean) { }
    @Override public void onError(T bean) { }
    @Override public void onFinished(T bean) { }
    @Override public void onCancel(T bean) { }
}
