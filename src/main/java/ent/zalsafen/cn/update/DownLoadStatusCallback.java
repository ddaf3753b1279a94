package ent.zalsafen.cn.update;

/**
 * 下载状态回调
 */
public interface DownLoadStatusCallback<T> {
	/**
	 * 下载准备
	 * @param bean
	 */
    public void onPrepare(T bean);
	/**
	 * 下载成功
	 * @param bean
	 */
	public void onSuccess(T bean);

	/**
	 * 下载进度
	 * 
	 * @param bean
	 * @param currentSize 当前已下载大小
	 */
	public void onProgress(T bean, int currentSize);

	/**
	 * 下载开始
	 * @param bean
	 */
	public void onStart(T bean);

	/**
	 * 下载暂停
	 * @param bean
	 */
	public void onStop(T bean);
	
	/**
	 * 下载暂停
	 * @param bean
	 */
	public void onPause(T bean);
	
	/**
	 * 下载错误
	 * @param bean
	 */
	public void onError(T bean);

	/**
	 * 下载结束
	 * @param bean
	 */
	public void onFinished(T bean);

	/**
	 * 下载取消
	 * @param bean
	 */
	public void onCancel(T bean);
	
	
}
