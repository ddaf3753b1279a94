/*
 * Shows a non-cancelable dialog that downloads the package described by a DownLoadBean through the
 * shared DownLoadManager and displays its progress, speed and status. The constructor inflates the
 * layout, resizes the window and finds the views, and that last step starts the download at once.
 * Download callbacks arrive on the download thread and are posted through a Handler bound to the
 * constructing thread's looper before they touch any view. On success the speed label becomes an
 * install button and installation starts; on error it becomes a retry button.
 */
package ent.zalsafen.cn.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.library.util.ScreenUtil;
import com.library.util.piano.Tools;
import com.vise.log.Logger;

import ent.zalsafen.cn.update.bean.DownLoadBean;

import java.io.File;

public class CompelUpdate extends Dialog implements View.OnClickListener {
	private static final String TAG = "CompelUpdate";

	private ProgressBar mProgressBar;
	private TextView mDownloadSpeedTv, mDownloadFileTv, mDownloadTipTv;

	private Context mContext;
	private int width;
	private NetWorkSpeedUtil mNetWorkSpeedUtil;
	private NotificationUtil mNotificationUtil;
	/**
	 * Bound to the looper of the thread that builds the dialog; every callback body is posted
	 * through it, so views are only touched on that thread and never on the download thread.
	 */
	private Handler mObtainHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	private DownLoadBean bean;

	public CompelUpdate(Context context, DownLoadBean bean) {
		super(context, R.style.dialog_custom);
		width = ScreenUtil.getScreenWidth(context);
		mContext = context;
		this.bean = bean;
		mNetWorkSpeedUtil = new NetWorkSpeedUtil(mContext);
		mNotificationUtil = new NotificationUtil(mContext);
		mObtainHandler = new Handler(Looper.myLooper());
		// The layout must be set before resetViewWidth and initView, since initView looks views up
		// in it and immediately starts downloading.
		setContentView(R.layout.meizan_compel_update);
		resetViewWidth();
		initView();
		// Back presses and taps outside cannot dismiss the dialog, so the update cannot be skipped
		// from here.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	private void resetViewWidth() {
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		// For example, a screen width of 1080 and a getDpValue result of 120 give a centred window
		// 960 wide.
		params.width = width - ScreenUtil.getDpValue(mContext, 40.0F);
		window.setAttributes(params);
	}

	private void initView() {
		mProgressBar = (ProgressBar) findViewById(R.id.meizan_progress_bar);
		// A maximum of 100 lets the computed percent be passed straight to setProgress.
		mProgressBar.setMax(100);

		mDownloadTipTv = (TextView) findViewById(R.id.download_tip_tv);
		mDownloadSpeedTv = (TextView) findViewById(R.id.download_speed_tv);
		mDownloadFileTv = (TextView) findViewById(R.id.download_file_tv);

		downLoad();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.download_speed_tv) {
			downLoad();
		}
	}

	/**
	 * 开始或重新下载
	 */
	private void downLoad() {
		// Without a bean nothing is queued and only a toast is shown.
		if (bean != null) {
			DownLoadManager.getInstance().init(mNotificationUtil)
					.downLoad(bean, new DownLoadStatusCallbackAdapter<DownLoadBean>() {
						// Time of the last view refresh, started in onPrepare and used to throttle
						// onProgress.
						private long sleep;

						@Override
						public void onPrepare(DownLoadBean bean) {
							super.onPrepare(bean);
							sleep = System.currentTimeMillis();
						}

						@Override
						public void onStart(final DownLoadBean bean) {
							super.onStart(bean);
							if (mObtainHandler != null) {
								mObtainHandler.post(new Runnable() {

									@Override
									public void run() {
										mDownloadFileTv.setText(bean.appName + mContext.getResources().getString(R.string.Start_download));
									}
								});
							}
						}

						@Override
						public void onFinished(final DownLoadBean bean) {
							super.onFinished(bean);
							if (mObtainHandler != null) {
								mObtainHandler.post(new Runnable() {
									@Override
									public void run() {
										// This bean is the same object the dialog passed in, so
										// this flag is what install() checks.
										bean.done = true;
										{
											mDownloadFileTv.setText(bean.appName + mContext.getResources().getString(R.string.Download_Success));
											mDownloadSpeedTv.setText(mContext.getResources().getString(R.string.Click_Install));
											mProgressBar.setProgress(100);
											long appSize = bean.appSize;
											String tip = SizeFormatUtil.formatSize(appSize) + "/" + SizeFormatUtil.formatSize(appSize);
											// Replaces any retry listener set by onError, so a tap
											// now reinstalls the finished file instead of
											// downloading again.
											mDownloadSpeedTv.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View view) {
													install();
												}
											});
											mDownloadTipTv.setText(tip);
											InstallUtil.installApk(new File(bean.path), mContext);
										}
									}
								});
							}
						}

						@Override
						public void onError(final DownLoadBean bean) {
							super.onError(bean);
							if (mObtainHandler != null) {
								mObtainHandler.post(new Runnable() {
									@Override
									public void run() {
										// Turns the speed label into a retry button that queues a
										// fresh task, which resumes from whatever the temp file
										// still holds.
										mDownloadSpeedTv.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View view) {
												downLoad();
											}
										});
										mDownloadSpeedTv.setText(mContext.getResources().getString(R.string.RE_Download));
										mDownloadFileTv.setSelected(true);
										mDownloadFileTv.setText(mContext.getResources().getString(R.string.Download_Failed) + "##" + bean.error + "##");
									}
								});
							}
						}

						@Override
						public synchronized void onProgress(final DownLoadBean bean, final int currentSize) {
							if (mObtainHandler != null) {
								mObtainHandler.post(new Runnable() {
									@Override
									public void run() {
										mDownloadFileTv.setText(bean.appName + mContext.getResources().getString(R.string.Downloading));
										// Takes the larger of the reported size and
										// bean.currentSize; the bean is read when the runnable
										// runs and may already be further along.
										int compeleteSize = bean.currentSize;
										if (currentSize > compeleteSize) {
											compeleteSize = currentSize;
										}
										int appSize = bean.appSize;
										// Without a known total size no percent can be computed,
										// so the views stay unchanged.
										if (appSize <= 0) {
											return;
										}
										// For example, 3,000,000 of 12,000,000 bytes gives 25.
										int percent = (int) ((compeleteSize * 100.0f) / (appSize * 1.0f));
										String tip = SizeFormatUtil.formatSize(compeleteSize) + "/" + SizeFormatUtil.formatSize(appSize);
										Logger.e(TAG, "##下载进度##" + percent);
										long current = System.currentTimeMillis();
										// 限制界面刷新频率
										if ((current - sleep) > 300) {
											// Views refresh at most once per 300 ms; updates in
											// between are dropped, and onFinished later sets the
											// bar to 100.
											sleep = current;
											mProgressBar.setProgress(percent);
											mDownloadSpeedTv.setText(mNetWorkSpeedUtil.displaySpeed());
											mDownloadTipTv.setText(tip);
										}
									}
								});
								super.onProgress(bean, currentSize);
							}
						}

						@Override
						public void onCancel(DownLoadBean bean) {
							super.onCancel(bean);
							if (mObtainHandler != null) {
								mObtainHandler.post(new Runnable() {
									@Override
									public void run() {
									}
								});
							}
						}
					});
		} else {
			Tools.showToast("下载参数错误~");
		}
	}

	/**
	 * Does nothing until the download has finished and set bean.done.
	 */
	public void install() {
		if (bean.done)
			InstallUtil.installApk(new File(bean.path), mContext);
	}

}
