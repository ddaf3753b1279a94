/*
 * Shows one chapter of a course in landscape, with images, video or audio. The presenter fetches
 * chapter details for chapterId, and the resulting list goes to ChapterDetailHelper, which calls
 * back through skipChaperListener to show an item, refetch another chapter, move the catalog
 * highlight or show the locked tip. setDetailData then switches the layout by the item's type (1
 * images, 2 video, 3 audio with images). Audio runs through an AudioPlayer tied to the shared seek
 * bar and time labels, while the embedded JZ video player is handed the same seek bar, labels and
 * play button. Taps on the banner or the video toggle a full-screen mode that hides the controls.
 */
package com.zalsafen.fineartstudent.ui.home.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.CourseDetailsListener;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;
import cn.zalsafen.common.permission.PermissionCompat;
import cn.zalsafen.common.widget.DialogUtils;

import com.base.ui.activity.BaseActivity;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.base.ui.presenter.Presenter;
import com.common.http.bean.BaseBean;
import com.library.util.AnimationUtil;
import com.library.util.AudioPlayer;
import com.library.util.FileUtil;
import com.library.util.LoadingDialog;
import com.library.util.piano.ToastUtil;
import com.library.util.piano.Tools;
import com.library.util.res.ClickUtil;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.CatalogResp;
import com.zalsafen.fineartstudent.bean.resp.ChapterDetailResp;
import com.zalsafen.fineartstudent.ui.course.helper.ChapterDetailHelper;
import com.zalsafen.fineartstudent.ui.course.helper.SkipChaperListener;
import com.zalsafen.fineartstudent.ui.home.adapter.CourseDetailCatalogAdapter;
import com.zalsafen.fineartstudent.ui.home.contract.IChapterDetailContract;
import com.zalsafen.fineartstudent.ui.home.presenter.ChapterDetailPresenter;
import com.zalsafen.fineartstudent.widget.player.Player;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import ss.com.reslib.utils.CommonCallBackI;

/**
 * 课程章节详情页面（横屏）
 */
@Presenter(ChapterDetailPresenter.class)
public class ChapterDetailAcitivityLand extends BaseActivity<IChapterDetailContract.IPresenter> implements IChapterDetailContract.IView,OnBannerListener,CustomAdapt {
    /**
     * Request code matched in onRequestPermissionsResult to show a toast when the permissions are
     * denied.
     */
    private static final int REQUEST_PERMISSION_CAMERA_AND_WRITE_CODE = 1;
    @BindView(R.id.title_back_image)
    ImageView title_back_image;
    @BindView(R.id.title_center_tv)
    TextView title_center_tv;
    @BindView(R.id.title_right_iv0)
    ImageView chapter_info;//章节详情
    @BindView(R.id.title_layout)
    LinearLayout title_layout;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.previous_child_item)
    ImageView previous_child_item;
    @BindView(R.id.next_child_item)
    ImageView next_child_item;

    @BindView(R.id.audio_Layout)
    LinearLayout audio_Layout;
    @BindView(R.id.play_control)
    ImageView play_control;
    @BindView(R.id.seekBar)
    SeekBar seekBar;

    @BindView(R.id.current_time)
    TextView current_time;
    @BindView(R.id.total_time)
    TextView total_time;


    @BindView(R.id.video_play)
    JZVideoPlayerStandard video_play;

    /**
     * Whether audio is playing: start() and onCompletion flip it, while switchChapterReset and
     * onDestroy clear it.
     */
    private boolean isPlay;
    private AudioPlayer audioPlayer;
    /**
     * 0 until a detail item is shown, then the parsed type 1, 2 or 3; the full-screen toggle
     * ignores taps while it is 0 and keeps the control row hidden for type 1.
     */
    private int currentChildItemType;//当前播放项的类型

    /**
     * Set to true when an audio item is shown and again when its playback completes.
     */
    private boolean isFirst;
    /**
     * URL of the current item, replaced by a local path when a file with the same name is in
     * getSaveDir(); start() does nothing while it is empty.
     */
    private String audioOrVideoSource;

    /**
     * Catalog index of the current chapter, -1 when the intent carried none;
     * setCurrentPlayItemIconYellow keeps it current.
     */
    private int posFirst;
    /**
     * Created in init from the intent's position and catalog, and set to null in onDestroy.
     */
    private ChapterDetailHelper pageHelper;
    private String chapterId;

    @BindView(R.id.shadow_view)
    View shadow_view;//全屏阴影遮罩

    @BindView(R.id.placeholder)
    ImageView placeholder;//占位图
    //目录列表
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Catalog from the intent, shared with pageHelper and the adapter; each entry's currentPlay
     * flag marks the highlighted row.
     */
    private ArrayList<CatalogResp> catalogResps;
    /**
     * Rebuilt each time the list opens, so it stays null until then; setCurrentPlayItemIconYellow
     * checks for that.
     */
    private CourseDetailCatalogAdapter cDlandAdapter;
    @BindView(R.id.fl_chapter_list)
    FrameLayout fl_chapter_list; //章节列表布局
    @BindView(R.id.iv_close_list)
    ImageView iv_close_list;

    /**
     * Flipped by onActionDownShowOrHideLayout; true while the controls are hidden.
     */
    private boolean isScreenFull;

    /**
     * Receives clicks for the views that initListener registers with this activity as listener.
     */
    @Override
    public void onClickDispatch(View v) {
        switch (v.getId()) {
            case R.id.title_back_image:
                finish();
                break;
            case R.id.play_control:
                start();
                break;
            case R.id.previous_child_item://上一个
                // Previous closes an open catalog panel before moving; next leaves the panel as it
                // is.
                if(fl_chapter_list.getVisibility()==View.VISIBLE){
                    hideRightReceiverView();
                }
                pageHelper.previousChapter();
                break;
            case R.id.next_child_item:
                pageHelper.nextChapter();//下一项
                break;
            case R.id.title_right_iv0:
                showChapterList();//章节详情列表
                break;
            case R.id.iv_close_list:
                hideRightReceiverView();
                break;
        }
    }

    /**
     * Callbacks from ChapterDetailHelper: new items are shown only after the players are reset, a
     * new chapter id is stored before refetching, and catalog moves update the highlight.
     */
    SkipChaperListener skipChaperListener = new SkipChaperListener() {
        @Override
        public void showMsg(String msg) {
            ToastUtil.showShort(msg);
        }

        @Override
        public void showTip() {
            showTipDialog();
        }

        @Override
        public void setChapterData(ChapterDetailResp resp) {
            // Reset first so the previous audio or video stops before the new item's layout and
            // source are set.
            switchChapterReset();
            setDetailData(resp);
        }

        @Override
        public void getChapterData(String chapterId) {
            ChapterDetailAcitivityLand.this.chapterId = chapterId;
            getData();
        }

        @Override
        public void setCatalogPosition(int indexChapter) {
            setCurrentPlayItemIconYellow(indexChapter);
        }
    };

    /**
     * Shows the consult dialog; its callback gets that dialog as values[0] and asks for
     * CALL_PHONE, dialing and dismissing the dialog only once the permission is granted, while a
     * refusal shows a toast and leaves the dialog open.
     */
    private void callPhone() {
        //是否显示对话框
        DialogUtils.showConslutDiglog(mContext, "", new CommonCallBackI() {
            @Override
            public void doCallback(Object... values) {
                final Dialog mDialog = (Dialog) values[0];
                PermissionCompat.tryReqs(ChapterDetailAcitivityLand.this, new PermissionCompat.PerCompatCallbackAdpt() {
                    @Override
                    public void ok(int tag) {
                        System.out.println("==============权限通过了==============");
                        Tools.callPhone(mContext, "4000000000");
                        mDialog.dismiss();
                    }

                    @Override
                    public void refuse(int tag) {
                        Tools.showToast("请给予打电话权限");
                        System.out.println("==============权限被拒绝了==============");
                    }

                    @Override
                    public void goSettings(int tag) {
                        System.out.println("==============请去setting界面==============");
                    }
                }, android.Manifest.permission.CALL_PHONE);
            }
        });
    }

    /**
     * 显示章节锁定提示
     */
    private void showTipDialog() {
        // Shown when a locked catalog row is tapped or the helper calls showTip; confirm closes it
        // and opens the call flow, cancel or a tap outside just closes it.
        View mView = View.inflate(mContext, R.layout.dialog_chapter_list_tip, null);
        final Dialog mDialog = new Dialog(mContext, R.style.DialogTheme_NoTitle);
        mDialog.setContentView(mView);
        Window wd = mDialog.getWindow();
        wd.setGravity(Gravity.CENTER);
        wd.setWindowAnimations(R.style.BaseAnim);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        TextView tv_confirm;
        TextView tv_cancel = (TextView) mDialog.findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) mDialog.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closed before callPhone so its consult dialog does not stack on top of this one.
                mDialog.cancel();
                //弹出拨号界面
                callPhone();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
            }
        });
    }


    /**
     * 关闭弹出
     */
    private void hideRightReceiverView() {
        // Hides the panel and runs the slide-out-to-the-right animation.
        fl_chapter_list.setVisibility(View.GONE);
        fl_chapter_list.setAnimation(AnimationUtil.moveToViewRight());//向右隐藏
    }

    /**
     * 显示章节目录列表
     */
    public void showChapterList() {
        // With no catalog there is nothing to list, so only a toast is shown.
        if (catalogResps == null || catalogResps.size() == 0) {
            ToastUtil.showShort("没有目录数据");
            return;
        }
        fl_chapter_list.setVisibility(View.VISIBLE);
        fl_chapter_list.setAnimation(AnimationUtil.moveToViewLocationRight());
        // Layout manager and adapter are rebuilt on each opening, so the list shows the current
        // catalogResps with their currentPlay flags.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        cDlandAdapter = new CourseDetailCatalogAdapter(mContext);
        cDlandAdapter.setChapterDetailUse(true);//横屏使用
        mRecyclerView.setAdapter(cDlandAdapter);
        cDlandAdapter.addData(catalogResps);
        cDlandAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void click(BaseBean bean, final int position) {
                final CatalogResp catalogResp = (CatalogResp) bean;
                //1,判断是不是可点击的
                if (!catalogResp.getIs_lock().equals("0")) {//0能播放
                    showTipDialog();
                    return;
                }
                hideRightReceiverView();
                //切换章节时重置播放器
                switchChapterReset();
                pageHelper.setPosCatalog(position);
                pageHelper.setPosChapter(0);
                pageHelper.setNext(true);
                chapterId = catalogResp.getChapter_id();
                setCurrentPlayItemIconYellow(position);
                getData();
            }

            @Override
            public void click(String text, int position) {

            }
        });
    }

    /**
     * 设置当前播放项高亮
     */
    private void setCurrentPlayItemIconYellow(int position) {
        // posFirst is stored even when the index is out of range; with 5 entries, position 3 flags
        // only entry 3, position 5 changes no flags, and -1 clears every flag since no index
        // equals it.
        posFirst = position;
        if (catalogResps != null && catalogResps.size() > position) {
            for (int i = 0; i < catalogResps.size(); i++) {
                CatalogResp catalogResp = catalogResps.get(i);
                if (i == position) {
                    catalogResp.setCurrentPlay(true);
                } else {
                    catalogResp.setCurrentPlay(false);
                }
            }
        }
        // Refreshes the list only if it has been opened at least once.
        if (cDlandAdapter != null) {
            cDlandAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 切换章节时重置播放器
     */
    private void switchChapterReset() {
        // Stops and resets the audio player but keeps the object; setAudio1 later replaces it.
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.reset();
            isPlay = false;
        }
        if (video_play != null) {
            Player.stop(video_play);
        }
        // Both players write into these shared views, so they are cleared for the next item.
        seekBar.setProgress(0);
        current_time.setText("00:00");
        total_time.setText("00:00");
        isPlay = false;
        play_control.setImageResource(R.drawable.audio_play);
        // Type 0 makes the full-screen toggle ignore taps until the next item is shown.
        currentChildItemType = 0;
    }

    /**
     * 此方法是获取保存音乐的本地路径
     *
     * @return 存放的路径
     */
    private String getSaveDir() {
        // External storage when FileUtil.checkSDCard() is true, otherwise the system root
        // directory; the trailing slash lets callers append a file name directly.
        StringBuffer saveDir = new StringBuffer();
        if (FileUtil.checkSDCard()) {
            saveDir.append(Environment.getExternalStorageDirectory()
                    + "/natureSoundSource/");
        } else {
            saveDir.append(Environment.getRootDirectory().getPath()
                    + "/natureSoundSource/");
        }
        return saveDir.toString();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the first two results of this request code and shows a toast if either is not
        // granted.
        if (requestCode == REQUEST_PERMISSION_CAMERA_AND_WRITE_CODE
                && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
            ToastUtil.showShort("权限被拒绝");
        }
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_chapter_detail_land;
    }

    @Override
    public void init() {
        // Reads the catalog index ("key_int", -1 if absent), the chapter id ("key_string", empty
        // if absent) and the catalog list ("key_beans"), then builds the helper before any fetch.
        posFirst = getIntent().getIntExtra("key_int", -1);
        chapterId = getIntent().getStringExtra("key_string") == null ? "" : getIntent().getStringExtra("key_string");
        catalogResps = getIntent().getParcelableArrayListExtra("key_beans");//目录数据
        pageHelper = new ChapterDetailHelper(posFirst, catalogResps, skipChaperListener);
        //有位置就设置图标颜色
        if (posFirst != -1) {
            setCurrentPlayItemIconYellow(posFirst);
        }
    }


    @Override
    public void initListener() {
        title_back_image.setOnClickListener(this);
        play_control.setOnClickListener(this);
        previous_child_item.setOnClickListener(this);
        next_child_item.setOnClickListener(this);
        chapter_info.setOnClickListener(this);
        iv_close_list.setOnClickListener(this);
    }


    @Override
    public void initView() {
    }

    @Override
    public void setViewsValue() {
        // First fetch of the chapter given by the intent.
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Skips the fetch when there is no presenter or no chapter id, so an intent without
        // "key_string" loads nothing.
        if (getPresenter() != null && !TextUtils.isEmpty(chapterId)) {
            getPresenter().getChapterDetail(chapterId);
        }
    }

    /**
     * Ties the activity's seek bar, time labels and play button to the video player and hides its
     * own top and bottom bars, so one control row serves both audio and video;
     * courseDetailsListener routes video taps to the full-screen toggle.
     */
    public void videoPlay(int type) {
        if (video_play != null) {
            video_play.setFroceLandSpace(true);
            video_play.setCanclePlaylayout(true);
            video_play.setOutSeekbar(seekBar);//三个参数设置
            video_play.setTotal_time(total_time);
            video_play.setCurrent_time(current_time);
            video_play.setOutPlayControl(play_control);//播放暂停控件设置
            video_play.bottomContainer.setVisibility(View.GONE);// 底部控件不可见
            video_play.topContainer.setVisibility(View.GONE);// 顶部不可见显示
            video_play.setCourseDetailsListener(courseDetailsListener);

            // Per the inline note, state 3 means playing; playback starts only from another state
            // and only with a non-empty source.
            if(video_play.currentState!=3){// 3:播放中，不是播放中才开始播放
                System.out.println("播放器状态3=播放中:"+video_play.currentState);
                if (!TextUtils.isEmpty(audioOrVideoSource)) {
                    Player.play(video_play, audioOrVideoSource, "", "", false);
                    Player.startPlay(video_play);
                }
            }else{
                System.out.println("播放器状态3=播放中:"+video_play.currentState);
            }
        } else {
            System.out.println("播放器为空");
        }


    }

    /**
     * 控制布局的显示
     */
    private void showLayout(int type) {
        // Type 1 hides the control row and video, leaving banner and placeholder to setFirstImage;
        // type 2 hides banner and placeholder and shows control row and video; type 3 shows the
        // control row without video; other values change nothing.
        switch (type) {
            case 1://图片
                audio_Layout.setVisibility(View.GONE);
                video_play.setVisibility(View.GONE);
                break;
            case 2://视频
                banner.setVisibility(View.GONE);//轮播图隐藏
                placeholder.setVisibility(View.GONE);//占位图必须隐藏
                audio_Layout.setVisibility(View.VISIBLE);
                video_play.setVisibility(View.VISIBLE);
                break;
            case 3://音频
                audio_Layout.setVisibility(View.VISIBLE);
                video_play.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * @param type 音频/视频类型
     */
    private void showData(int type, ChapterDetailResp resp) {

        // Hides the action bar through the video library before any content is shown.
        JZVideoPlayer.hideSupportActionBar(mContext);// 横屏隐藏标题
        switch (type) {
            case 1://图片
                setFirstImage(resp);
                break;
            case 2://视频
                // Source is resolved first because videoPlay reads audioOrVideoSource.
                getAudioOrVideoSource(resp);
                videoPlay(2);
                break;
            case 3://音频
                // Audio items resolve the source, show their images, then build the player in
                // setAudio1.
                getAudioOrVideoSource(resp);
                setFirstImage(resp);
                isFirst = true;
                setAudio1();
                break;
            default:
                break;
        }
    }

    /**
     * 1,获取当前资源的路径
     * 2，判断本地库中是否有该路径下的文件
     * 3，如果有就播放本地文件
     */
    private void getAudioOrVideoSource(ChapterDetailResp resp) {
        // With a source ending in "x/y/clip.mp3", the name "clip.mp3" is appended to getSaveDir(),
        // and that local path replaces the URL if the file exists.
        audioOrVideoSource = resp.getSource_url();
        if (new File(getSaveDir()).exists()) {//文件夹是存在的
            //获取文件夹下 根据url名称是否存在音频文件
            String path = getSaveDir() + getNameFromUrl(audioOrVideoSource);
            File file = new File(path);
            if (file.exists()) {
                audioOrVideoSource = path;
            }

        }
    }

    /**
     * Keeps the text after the last "/"; with no "/" the index is -1 and the whole string is
     * returned.
     */
    private String getNameFromUrl(String audioOrVideoSource) {
        return audioOrVideoSource.substring(audioOrVideoSource.lastIndexOf("/") + 1);
    }

    private void setFirstImage(ChapterDetailResp value) {
        List<String> urls = value.getImages();
        // No images: show the placeholder instead of the banner.
        if (urls == null || urls.size() == 0) {
            placeholder.setVisibility(View.VISIBLE);
            banner.setVisibility(View.GONE);
            return;
        }
        placeholder.setVisibility(View.GONE);
        banner.setOnBannerListener(this);
        banner.setVisibility(View.VISIBLE);
        banner.setImages(urls);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each image is stretched to fill its view and loaded from the path as a string.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                com.library.util.glide.ImageLoader.setImage(mContext, imageView, "" + path, 0, false);
            }
        });
        // Pages change only by swiping; clicks reach OnBannerClick and the full-screen toggle.
        banner.isAutoPlay(false);
        banner.setIndicatorGravity(6);
        banner.setDelayTime(3000);
        banner.start();
    }


    /**
     * Hides the title while audio is playing and shows it otherwise.
     */
    private void setTitleShowOrHide() {
        //播放时隐藏
        if (isPlay) {
            title_center_tv.setVisibility(View.GONE);
        } else {
            title_center_tv.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 音频播放
     */
    private void setAudio1() {
        //添加播放暂停的点击监听
        play_control.setOnClickListener(this);
        // The old player is reset before being replaced, so two players do not hold media at once.
        if (audioPlayer != null) {
            audioPlayer.reset();
        }
        // The new player drives the shared seek bar and time labels.
        audioPlayer = new AudioPlayer(seekBar, current_time, total_time);
        //加载提示
        final Dialog dialog = LoadingDialog.showLoadingDialog1(mContext);
        audioPlayer.playUrl(audioOrVideoSource);
        audioPlayer.setListener(new AudioPlayer.AudioPlayerListener() {
            @Override
            public void onPrepardCompletion(MediaPlayer mp) {

            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion isPlay flips back from true, the icon returns to play and the seek
                // bar rewinds, so the next tap restarts playback.
                isFirst = true;
                isPlay = !isPlay;
                play_control.setImageResource(R.drawable.audio_play);
                audioPlayer.resetSeekBarPositon();
            }

            @Override
            public void cancleDialog() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 播放
     */
    public void start() {
            // Needs the audio player built by setAudio1; pauses when playing, otherwise starts
            // only with a non-empty source, and isPlay flips only when an action is taken.
            if (isPlay) {
                audioPlayer.pause();
                play_control.setImageResource(R.drawable.audio_play);
            } else {
                if (TextUtils.isEmpty(audioOrVideoSource)) return;
                play_control.setImageResource(R.drawable.audio_pause);
                audioPlayer.start();
            }
            isPlay = !isPlay;

    }


    @Override
    protected void onDestroy() {
        // Drops the helper, both listener objects and the banner's loader, then stops the audio
        // player and clears its listeners and views before releasing it.
        super.onDestroy();
        skipChaperListener = null;
        pageHelper = null;
        courseDetailsListener = null;
        video_play .setCourseDetailsListener(null);
        banner.setImageLoader(null);
        if (audioPlayer != null) {
            audioPlayer.stop();//释放资源
            audioPlayer.setAllListenerNull();
            audioPlayer.destroyAllViews();
            audioPlayer.setListener(null);
            audioPlayer = null;
        }
        isPlay = false;

    }


    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all video on pause; playback resumes only when videoPlay runs again.
        JZVideoPlayer.releaseAllVideos();// 当页面onPause时释放所有播放
    }

    @Override
    public void showError(String err) {
        // Shows the error and closes any loading dialog.
        ToastUtil.showShort(err);
        hideLoadingDialog();
    }


    private void setTitle(String title) {

        // Empty titles leave the current text in place.
        if (!TextUtils.isEmpty(title)) {
            title_center_tv.setText(title);
        }
    }

    @Override
    public void getChapterDetailCallback(List<ChapterDetailResp> list) {
        // Loading ends either way; a non-empty list goes to the helper, which reaches
        // setDetailData through setChapterData.
        hideLoadingDialog();
        if (list == null || list.size() == 0) {
            ToastUtil.showShort("没有获取到数据");
            return;
        }
        pageHelper.getChapterDataCallSuccess(list);
    }

    public void setDetailData(ChapterDetailResp detailResp) {
        if (detailResp == null) {
            return;
        }
        // The type string is parsed as an int, so a non-numeric value throws
        // NumberFormatException; only 1, 2 and 3 change the layout.
        int type = Integer.parseInt(detailResp.getType());
        currentChildItemType = type;
        showLayout(currentChildItemType);
        showData(currentChildItemType, detailResp);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 切换全屏显示/显示控件
     */
    public void onActionDownShowOrHideLayout() {
        // Returns early unless ClickUtil.isFastClick(500) is true, so whether a tap toggles
        // depends on that 500 ms check.
        if (!ClickUtil.isFastClick(500)) return;
        //未加载内容时不处理
        if (currentChildItemType == 0) return;
        // The first tap hides the title, arrows, control row and shadow; the next restores them,
        // but the control row returns only for video or audio (type 2 or 3).
        isScreenFull = !isScreenFull;
        if (isScreenFull) {
            title_layout.setVisibility(View.GONE);
            previous_child_item.setVisibility(View.GONE);
            next_child_item.setVisibility(View.GONE);
            audio_Layout.setVisibility(View.GONE);
            shadow_view.setVisibility(View.GONE);
        } else {
            title_layout.setVisibility(View.VISIBLE);
            previous_child_item.setVisibility(View.VISIBLE);
            next_child_item.setVisibility(View.VISIBLE);
            shadow_view.setVisibility(View.VISIBLE);
            if (currentChildItemType != 1) {
                audio_Layout.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Video taps use the same toggle as banner clicks.
     */
    CourseDetailsListener courseDetailsListener = new CourseDetailsListener() {
        @Override
        public void screenPlay() {
            onActionDownShowOrHideLayout();
        }
    };


    @Override
    public void OnBannerClick(int position) {
        onActionDownShowOrHideLayout();

    }


    /**
     * API levels 12 to 18 pass View.GONE to the decor view; 19 and up hide the navigation and
     * status bars in sticky immersive mode, so a swipe shows them only briefly.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    //测试数据

    private ArrayList<ChapterDetailResp> listThird;


    /**
     * Builds four sample items in listThird: an image item with two images, an audio item with
     * three images, and two video items with no images.
     */
    private void testData() {
        listThird = new ArrayList<>();
        listThird.clear();
        for (int i = 0; i < 4; i++) {
            ChapterDetailResp resp = new ChapterDetailResp();
            switch (i) {
                case 0:
                    resp.setSource_url("");
                    resp.setType("1");
                    List<String> list0 = new ArrayList<>();
                    list0.add("http://media.example/image/935e96a6d34e97bbd9523da64123a674.png");
                    list0.add("http://pic11.photophoto.cn/20090415/0020032851022998_b.jpg");
                    resp.setImages(list0);
                    break;
                case 1:
                    resp.setSource_url("http://media.example/audio/184cdc5078f4a44402007756305f3139.mp3");
                    resp.setType("3");
                    List<String> list = new ArrayList<>();
                    list.add("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=2288630782,3230894501&fm=27&gp=0.jpg");
                    list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1536846426084&di=d8273763a9ec43e4ac46c0c35bd82e61&imgtype=0&src=http%3A%2F%2Fd.hiphotos.baidu.com%2Fbaike%2Fc0%253Dbaike60%252C5%252C5%252C60%252C20%253Bt%253Dgif%2Fsign%3D1a186751d143ad4bb2234e92e36b31ca%2Fb3b7d0a20cf431ad08c4d9cd4b36acaf2edd9834.jpg");
                    list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1536846426084&di=79729d4aac470fe26fc9e1e7fcca4bb8&imgtype=0&src=http%3A%2F%2Fc.hiphotos.baidu.com%2Fzhidao%2Fwh%253D450%252C600%2Fsign%3Df167b8d9f736afc30e5937618629c7f2%2F32fa828ba61ea8d30f37811d970a304e251f5896.jpg");
                    resp.setImages(list);
                    break;
                case 2:
                    resp.setImages(null);
                    resp.setSource_url("http://media.example/video/025f3e9b36af047327c65d395974b01f.mp4");
                    resp.setType("2");

                    break;
                case 3:
                    resp.setImages(null);
                    resp.setSource_url("http://media.example/video/5925610f507ac34245c0f5b4b5c30822.mp4");
                    resp.setType("2");
                    break;
            }
            listThird.add(resp);
        }

    }


    /**
     * With false, AutoSize scales the layout by screen height instead of width.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        // Design size in dp that AutoSize scales against, here along the height.
        return 375;
    }
}
