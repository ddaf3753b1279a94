/*
 * Shows and edits the user's profile (avatar, nickname, sex, age) and saves changes through the
 * presenter. setViewsValue asks the presenter for data, and getDataCallback fills the rows and
 * keeps the response as the baseline for detecting changes. The title's right button runs
 * uploadUserInfo, which either closes when nothing changed, sends the update with the current
 * avatar's file name, or first uploads a newly picked image. In that last case
 * uploadAvatarCallback sends the update using the nickname and age captured earlier, and the
 * picked image itself arrives through PhotoManager in onActivityResult, which sets mAvatarPath.
 */
package com.zalsafen.fineartstudent.ui.my.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.zalsafen.common.widget.PersonInfoItemLayout;

import com.base.ui.activity.BaseActivity;
import com.base.ui.dialog.CommonListDialog;
import com.base.ui.presenter.Presenter;
import com.library.common.Keys;
import com.library.util.EventBusUtils;
import com.library.util.StringUtils;
import com.library.util.glide.ImageLoader;
import com.library.util.photo.PhotoManager;
import com.library.util.piano.ToastUtil;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.PersonalInfoResp;
import com.zalsafen.fineartstudent.ui.my.contract.IPersonalInfoContract;
import com.zalsafen.fineartstudent.ui.my.presenter.PersonalInfoPresenter;
import com.zalsafen.fineartstudent.widget.CommonTitleLayout;
import com.zalsafen.fineartstudent.widget.SetItemLayout;

import ent.zalsafen.cn.registers.bean.resp.MyResp;
import ent.zalsafen.cn.registers.dialog.AgeDialog;
import ent.zalsafen.cn.registers.dialog.GenderDialog;

import java.lang.ref.SoftReference;

import org.greenrobot.eventbus.EventBus;

@Presenter(PersonalInfoPresenter.class)
public class PersonalInfoActivity extends BaseActivity<IPersonalInfoContract.IPresenter> implements IPersonalInfoContract.IView {




    @BindView(R.id.ctl_title)
    CommonTitleLayout ctl_title;

    @BindView(R.id.sil_head)
    SetItemLayout sil_head;

    @BindView(R.id.piil_nickname)
    PersonInfoItemLayout piil_nickname;

    @BindView(R.id.piil_sex)
    PersonInfoItemLayout piil_sex;

    @BindView(R.id.piil_age)
    PersonInfoItemLayout piil_age;

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_personal_info;
    }


    @Override
    public void onClickDispatch(View v) {
        if(v == ctl_title.tv_right){
            uploadUserInfo();
        }
        if(v == sil_head){
            mPhotoManager.showGetPhotoDialog(this);
        }
        if(v == piil_sex){
            // The dialog starts on position 1 only when the row shows the second entry of the
            // gender list, otherwise on 0, so an empty row starts on the first entry.
            String type = getResources().getStringArray(R.array.userinfo_gender_dialog_list)[1];
            int position = 0;
            if (type.equals(piil_sex.getTvRight())) {
                position = 1;
            }
            GenderDialog.build(this).setTitle("请选择性别").setInitPosition(position).setOnItemClickListener(new CommonListDialog.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, String str) {
                    if (!TextUtils.isEmpty(str)) {
                        // Only an exact match with this fixed label sets the row's true state; any
                        // other non-empty choice sets false, and an empty string leaves the row
                        // unchanged.
                        if (str.equals("男")){
                            piil_sex.setSexIconText(true);
                        }else {
                            piil_sex.setSexIconText(false);
                        }
                    }
                }
            }).show(this);
        }
        if(v == piil_age){
            int postion=0;
            // The initial position is the shown age minus one, e.g. "18" gives 17; empty or
            // non-numeric text starts the dialog at 0.
            if (StringUtils.isNumber(piil_age.tv_right.getText().toString())){
                postion=Integer.parseInt(piil_age.tv_right.getText().toString())-1;

            }
            AgeDialog.build(this).setTitle("请选择年龄").setInitPosition(postion).setOnItemClickListener(new CommonListDialog.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, String str) {
                    if (!TextUtils.isEmpty(str)) {
                        piil_age.setTvRightContent(str);
                    }
                }
            }).show(this);
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        ctl_title.tv_right.setOnClickListener(this);
        piil_sex.setOnClickListener(this);
        piil_age.setOnClickListener(this);
        sil_head.setOnClickListener(this);
    }

    @Override
    public void setViewsValue() {
        // The loaded profile comes back through getDataCallback.
        if (getPresenter() != null) getPresenter().getData();
    }

    /**
     * Keeps picker state between showGetPhotoDialog and onActivityResult, which reads the chosen
     * file path from it.
     */
    private PhotoManager mPhotoManager = new PhotoManager();
    /**
     * Empty means no new avatar was picked; uploadUserInfo uses this to choose between re-sending
     * the current avatar and uploading a new one.
     */
    private String mAvatarPath = "";
    /**
     * Held softly so the preview bitmap can be reclaimed under memory pressure; it is only used to
     * show the preview.
     */
    private SoftReference<Bitmap> mAvatarBitmap = null;

    @Override
    public void getDataCallback(PersonalInfoResp resp) {
        if(resp == null) return;
        // Kept as the baseline that uploadUserInfo compares the edited fields against.
        personalInfoResp = resp;
        ImageLoader.loadImage(sil_head.civ_head,resp.getHead_img());
        piil_nickname.et_content.setText(resp.getNickname());
        piil_age.tv_right.setText(resp.getAge());
        // Code "1" sets the sex row's true state and "2" its false state; any other value leaves
        // the row as laid out.
        switch (resp.getSex()){
            case "1":
                piil_sex.setSexIconText(true);
                break;
            case "2":
                piil_sex.setSexIconText(false);
                break;
        }
    }

    @Override
    public void uploadAvatarCallback(String headImg) {
        this.headImg = headImg;
        // An empty result is treated as a failed upload and stops the save.
        if(TextUtils.isEmpty(this.headImg)) {
            ToastUtil.showShort("个人头像上传失败");
            return;
        }
        // Relies on userNickname and userAge having been captured by uploadUserInfo before the
        // upload started.
        if (getPresenter() != null)getPresenter().updateUserInfo(headImg,userNickname,userAge, piil_sex.sexType);
    }

    @Override
    public void updateUserInfoCallback(MyResp myResp) {
        ToastUtil.showShort("资料修改成功");
        // Posts the login-success key on the default EventBus so its subscribers are told the
        // profile changed.
        EventBus.getDefault().post(new EventBusUtils.Events<>(Keys.KEY_CMD_LOGIN_SUCCESS));
        finish();
    }

    /**
     * 上传修改用户信息
     */
    private String userNickname;
    private String userAge;
    private String userSex;
    private String headImg;
    private PersonalInfoResp personalInfoResp;

    /**
     * Checks nickname, age and sex in that order, showing a toast and stopping at the first empty
     * one.
     */
    private void uploadUserInfo() {
        userNickname = piil_nickname.et_content.getText().toString();
        if(TextUtils.isEmpty(userNickname)) {
            ToastUtil.showShort("请填写昵称");
            return;
        }
        userAge = piil_age.getTvRight();
        if(TextUtils.isEmpty(userAge)) {
            ToastUtil.showShort("请选择年龄");
            return;
        }
        userSex = piil_sex.getTvRight();
        if(TextUtils.isEmpty(userSex)) {
            ToastUtil.showShort("请选择性别");
            return;
        }
        // With no loaded profile and no new avatar there is neither a baseline nor an avatar to
        // send, so the save stops without feedback.
        if(personalInfoResp == null && TextUtils.isEmpty(mAvatarPath)) {
            return;
        }
        // No new avatar and nickname, age and sex code all equal to the loaded values means
        // nothing changed, so the screen closes without a request.
        if(TextUtils.isEmpty(mAvatarPath)&&
                userNickname.equals(personalInfoResp.getNickname())&&
                userAge.equals(personalInfoResp.getAge())&&
                piil_sex.sexType.equals(personalInfoResp.getSex())){
            finish();
            return;
        }
        if (TextUtils.isEmpty(mAvatarPath)) {
            if (getPresenter() != null) {
                // Sends only the last path segment of the current avatar, e.g. "a/b/c.jpg" gives
                // "c.jpg"; with no slash lastIndexOf is -1, so the whole string is kept.
                String avatar=personalInfoResp.getHead_img().substring(personalInfoResp.getHead_img().lastIndexOf("/")+1);
                getPresenter().updateUserInfo(avatar, userNickname, userAge, piil_sex.sexType);
            }
        } else {
            if (getPresenter() != null) getPresenter().uploadAvatar(mAvatarPath,mContext);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the current preview and path untouched.
        if(resultCode != RESULT_OK){
            return;
        }
        Bitmap bitmap = mPhotoManager.onActivityResult(this,requestCode,resultCode,data);
        mAvatarBitmap = new SoftReference<>(bitmap);
        // A previously picked path is kept if the manager reports none this time.
        if(!TextUtils.isEmpty(mPhotoManager.getFilePath())) {
            mAvatarPath = mPhotoManager.getFilePath();
        }
        if(mAvatarBitmap != null && mAvatarBitmap.get() != null) {
            sil_head.civ_head.setImageBitmap(mAvatarBitmap.get());
        }
    }

}
