/*
 * Profile completion screen: the user sets a nickname, age, gender and optionally an avatar, then
 * confirms. uploadUserInfo checks nickname, age and gender in that order and keeps them in fields.
 * With no avatar chosen it sends the profile at once with a default image name; otherwise it
 * uploads the avatar first, and uploadAvatarCallback sends the profile with the returned URL.
 * updateUserInfoCallback then saves any temporary token, marks the profile complete, posts the
 * login-success event and finishes. Both avatar and nickname results return through
 * onActivityResult.
 */
package ent.zalsafen.cn.registers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.zalsafen.common.widget.PersonInfoItemLayout;

import com.base.ui.activity.BaseActivity;
import com.base.ui.dialog.CommonListDialog;
import com.base.ui.presenter.Presenter;
import com.library.common.Constants;
import com.library.common.Keys;
import com.library.common.LocalSaveServ;
import com.library.host.HostHelper;
import com.library.log.LogUtils;
import com.library.util.EventBusUtils;
import com.library.util.StringUtils;
import com.library.util.photo.PhotoManager;
import com.library.util.piano.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import ent.zalsafen.cn.registers.bean.resp.MyResp;
import ent.zalsafen.cn.registers.contract.IFillinPersonInfoContract;
import ent.zalsafen.cn.registers.dialog.AgeDialog;
import ent.zalsafen.cn.registers.dialog.GenderDialog;
import ent.zalsafen.cn.registers.presenter.FillinPersonInfoPresenter;

import java.lang.ref.SoftReference;

import org.greenrobot.eventbus.EventBus;

@Presenter(FillinPersonInfoPresenter.class)
public class FillinPersonInfoActivity extends BaseActivity<IFillinPersonInfoContract.IPresenter> implements IFillinPersonInfoContract.IView {

    private TextView tv_title, tv_confirm;
    private PhotoManager mPhotoManager = new PhotoManager();
    /**
     * Empty means no avatar was picked. Only onActivityResult sets it, from the photo manager's
     * file path.
     */
    private String mAvatarPath = "";
    /**
     * Held by a soft reference, so the garbage collector may clear the bitmap; readers check get()
     * for null.
     */
    private SoftReference<Bitmap> mAvatarBitmap = null;
    private CircleImageView civ_head;
    private PersonInfoItemLayout piil_nickname, piil_sex, piil_age;
    /**
     * Kept between uploadUserInfo and uploadAvatarCallback, which sends them once the avatar
     * upload completes.
     */
    private String userNickname, userAge, userSex, headImg;

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_fillin_person_info;
    }

    @Override
    public void init() {
    }

    @Override
    public void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        civ_head = (CircleImageView) findViewById(R.id.civ_head);
        piil_nickname = (PersonInfoItemLayout) findViewById(R.id.piil_nickname);
        piil_sex = (PersonInfoItemLayout) findViewById(R.id.piil_sex);
        piil_age = (PersonInfoItemLayout) findViewById(R.id.piil_age);
    }

    @Override
    public void initListener() {
        civ_head.setOnClickListener(this);
        piil_nickname.setOnClickListener(this);
        piil_sex.setOnClickListener(this);
        piil_age.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void setViewsValue() {
        tv_title.setText("填写个人信息");
    }

    @Override
    public void onClickDispatch(View v) {

        if (v == tv_confirm) {
            uploadUserInfo();
        }
        if (v == piil_nickname) {
            UserInfoEditNicknameActivity.show(this, piil_nickname.et_content.getText().toString());
        }
        if (v == civ_head) {
            mPhotoManager.showGetPhotoDialog(this);
        }
        if (v == piil_age) {
            // The initial wheel position is one less than the shown age: "18" gives 17, and an
            // empty or non-numeric value gives 0.
            int selectAge = StringUtils.isNumber(piil_age.tv_right.getText().toString()) ? Integer.parseInt(piil_age.tv_right.getText().toString()) - 1 : 0;
            AgeDialog.build(this)
                    .setTitle("请选择年龄")
                    .setInitPosition(selectAge
                    )
                    .setOnItemClickListener(new CommonListDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int pos, String text) {
                            // An empty selection leaves the shown age unchanged.
                            if (!TextUtils.isEmpty(text)) {
                                piil_age.setTvRightContent(text);
                            }
                        }
                    })
                    .show(FillinPersonInfoActivity.this);
        }

        if (v == piil_sex) {
            // Position 1 when the shown text equals the second entry of
            // userinfo_gender_dialog_list, otherwise 0.
            int selectGender = getResources().getStringArray(R.array.userinfo_gender_dialog_list)[1].equals(piil_sex.getTvRight()) ? 1 : 0;
            GenderDialog.build(this)
                    .setTitle("请选择性别")
                    .setInitPosition(selectGender
                    )
                    .setOnItemClickListener(new CommonListDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int pos, String text) {
                            if (!TextUtils.isEmpty(text)) {
                                // Only the exact text "男" maps to true; any other non-empty choice
                                // maps to false.
                                if (text.equals("男")) {
                                    piil_sex.setSexIconText(true);
                                } else {
                                    piil_sex.setSexIconText(false);
                                }
                            }
                        }
                    })
                    .show(FillinPersonInfoActivity.this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the current avatar and nickname stay.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        releaseBitmap();
        // Every OK result, including the nickname result, is passed to the photo manager first.
        mAvatarBitmap = new SoftReference<>(mPhotoManager.onActivityResult(this, requestCode, resultCode, data));
        // The path is replaced only when the manager reports one, so an earlier avatar path
        // survives a result that carries no image.
        if (!TextUtils.isEmpty(mPhotoManager.getFilePath())) {
            mAvatarPath = mPhotoManager.getFilePath();
        }
        if (mAvatarBitmap != null && mAvatarBitmap.get() != null) {
            civ_head.setImageBitmap(mAvatarBitmap.get());
        }

        // Results with request code 123 carry the new nickname in the "nickname" extra.
        if (requestCode == 123) {//昵称
            String nickname = data.getStringExtra("nickname");
            piil_nickname.et_content.setText(nickname);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the photo manager and hides any loading dialog when the screen is destroyed.
        mPhotoManager.release();
        releaseBitmap();
        hideLoadingDialog();
    }

    private void releaseBitmap() {
    }

    @Override
    public void uploadAvatarCallback(String headImgUrl) {
        headImg = headImgUrl;
        // An empty URL counts as upload failure: a toast is shown and no profile update is sent.
        if (TextUtils.isEmpty(headImg)) {
            ToastUtil.showShort("个人头像上传失败");
            return;
        }
        if (getPresenter() != null) {
            getPresenter().updateUserInfo(headImg, userNickname, userAge, userSex);
        }

    }

    private void uploadUserInfo() {
        // Fields are checked in screen order; the first empty one shows a toast and stops the
        // submit.
        userNickname = piil_nickname.et_content.getText().toString();
        if (TextUtils.isEmpty(userNickname)) {
            ToastUtil.showShort("请填写昵称");
            return;
        }
        userAge = piil_age.getTvRight();
        if (TextUtils.isEmpty(userAge)) {
            ToastUtil.showShort("请选择年龄");
            return;
        }
        // Gender comes from the item's sexType field, not from its displayed text.
        userSex = piil_sex.sexType;
        if (TextUtils.isEmpty(userSex)) {
            ToastUtil.showShort("请选择性别");
            return;
        }
        if (getPresenter() != null) {
            if (TextUtils.isEmpty(mAvatarPath)) {//如果头像为空,使用默认头像
                headImg = "my_default_head.png";
                getPresenter().updateUserInfo(headImg, userNickname, userAge, userSex);
            } else {
                // The profile update waits for uploadAvatarCallback.
                getPresenter().uploadAvatar(mAvatarPath, mContext);
            }
        }
    }

    @Override
    public void updateUserInfoCallback(MyResp myResp) {
        LogUtils.e("个人信息上传成功");
        // Without a temporary token no token is saved, but the profile is still marked complete
        // and the login-success event is still posted.
        if (!TextUtils.isEmpty(Constants.temporaryToken)) {
            LocalSaveServ.saveToken(HostHelper.getInstance().getAppContext(), Constants.temporaryToken);//存token
        }
        LocalSaveServ.saveInfoWhole(mContext, true);//存个人完整状态
        EventBus.getDefault().post(new EventBusUtils.Events<>(Keys.KEY_CMD_LOGIN_SUCCESS));
        finish();
    }
}
