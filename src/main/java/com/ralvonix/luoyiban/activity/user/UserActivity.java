/*
 * Shows the signed-in user's profile (avatar, nickname, user code, phone number and verification
 * state) from values stored through SPUtils, and lets the user replace the avatar. Tapping the
 * avatar row opens an action sheet. Camera and gallery first pass a permission check, then open
 * PictureSelector with a square crop, and PhotoResultCallback uploads the cropped file through
 * UserProtocol. On a 200 reply the new avatar path is stored, redrawn, kept in selectList for
 * full-screen preview and posted on EventBus. The openType field carries the chosen source across
 * the asynchronous permission request, and EventBus events from other screens refresh the nickname
 * and verification labels.
 */
package com.ralvonix.luoyiban.activity.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.event.UserAuthEvent;
import com.ralvonix.luoyiban.event.UserHeadImageEvent;
import com.ralvonix.luoyiban.event.UserNameEvent;
import com.ralvonix.luoyiban.model.ModifyHeadImage;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.UserProtocol;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.GlideEngine;
import com.ralvonix.luoyiban.widget.dialog.ActionSheetDialog;
import com.ralvonix.luoyiban.widget.dialog.OnOperItemClickL;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class UserActivity extends BaseTitleBarActivity implements EasyPermissions.PermissionCallbacks {
    private static final String TAG = UserActivity.class.getSimpleName();
    public static final int RC_CAMERA = 1;
    /**
     * OPEN_CAMERA and OPEN_GALLERY are the values checkCameraPermissions compares openType
     * against; the dialog writes the literals 1 and 2, which must stay equal to these.
     */
    public static final int OPEN_CAMERA =1;
    public static final int OPEN_GALLERY = 2;


    @BindView(R.id.ll_user_info)
    LinearLayout ll_user_info;
    @BindView(R.id.profile_photo)
    CircleImageView mHeadPhoto;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    @BindView(R.id.tv_auth)
    TextView tv_auth;
    private UserProtocol userProtocol;
    private Context mContext;
    private PictureParameterStyle mPictureParameterStyle;
    private PictureWindowAnimationStyle mWindowAnimationStyle;
    private PictureCropParameterStyle mCropParameterStyle; // 裁剪主题
    /**
     * Holds the current avatar entry for openPhoto's preview; initData seeds it, and
     * updateHeadImage clears it and adds the same entry back with a new path.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * One LocalMedia object is reused for every avatar change: its path is rewritten rather than a
     * new entry being created.
     */
    private LocalMedia media = new LocalMedia();
    /**
     * Kept as a field because a permission grant re-enters checkCameraPermissions later with no
     * arguments, so the choice made in the dialog must still be here.
     */
    private int openType;//1 拍照 2 相册

    /**
     * Passes no extras; every value the screen shows is read from stored preferences.
     */
    public static void goUserActivity(Context context) {
        Intent intent = new Intent(context, UserActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.user_info);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        // The window animation and the WeChat-style picker themes must be built before any picker
        // opens, since openCamera, openGallery and openPhoto all read these fields.
        mContext = this;
        mWindowAnimationStyle = new PictureWindowAnimationStyle();
        mWindowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        getWeChatStyle();
        // Registration here pairs with the unregister in onDestroy, so the @Subscribe methods
        // below only receive events while the activity exists.
        EventBus.getDefault().register(this);

        showContent();

    }

    private void showContent() {
        // The avatar URL is the root URL followed by the stored relative path; the placeholder
        // shows while the image loads.
        Glide.with(this)
                .load(HttpUrl.getRootUrl() + SPUtils.getString("uavatar"))
                .placeholder(R.mipmap.user_head)
                .into(mHeadPhoto);
        // The nickname falls back to the no_nick_name string when the stored value is empty or the
        // literal text "null".
        if(!TextUtils.isEmpty(SPUtils.getString("uname"))&&!SPUtils.getString("uname").equals("null")){
            tv_nick_name.setText(SPUtils.getString("uname"));
        }else {
            tv_nick_name.setText(UIUtils.getContext().getString(R.string.no_nick_name));
        }
        tv_id.setText(SPUtils.getString("user_code"));
        tv_phone_number.setText(SPUtils.getString("phone_number"));
        // Only the exact stored string "true" shows re_auth; any other value, including an empty
        // one, shows no_auth.
        if (SPUtils.getString("user_auth").equals("true")) {
            tv_auth.setText(R.string.re_auth);
        } else {
            tv_auth.setText(R.string.no_auth);
        }
    }

    @Override
    protected void onNetReload() {

    }

    @Override
    protected void initData() {
        // Switches the load-state container straight to content, because this screen fetches
        // nothing before showing stored values.
        mBaseLoadService.showSuccess();
        // userProtocol is created here, before any upload can run from a picker result.
        userProtocol = new UserProtocol();
        // Seeds selectList with the stored avatar URL so "view large image" can preview it before
        // any upload this session.
        media.setPath(HttpUrl.getRootUrl() + SPUtils.getString("uavatar"));
        selectList.add(media);

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Subscribe
    public void modifyUserInfo(UserNameEvent userNameEvent) {
        String userName = userNameEvent.getUserName();
        tv_nick_name.setText(userName);
    }

    @Subscribe
    public void modifyUserAuth(UserAuthEvent userAuthEvent) {
        // Only status 3 counts as verified: the label changes and "true" is stored so showContent
        // shows the same state next time. Any other status is ignored.
        if (userAuthEvent.getUserAuth() == 3) {
            //认证成功
            tv_auth.setText(R.string.re_auth);
            SPUtils.putString("user_auth", "true");

        }
    }


    @OnClick({
            R.id.layout_head_logo, R.id.layout_nick_name, R.id.layout_auth})
    void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.layout_nick_name:
                ModifyNameActivity.goModifyNameActivity(mContext);
                break;
            case R.id.layout_auth:
                intent = new Intent(mContext, AuthNameActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_head_logo:
                showPhotoDialog();
                break;
            default:
                break;

        }
    }

    /**
     * 显示拍照或打开相册的Dialog
     */
    private void showPhotoDialog() {
        // Item order is meaningful: position 0 is the camera, 1 the gallery and 2 the preview,
        // matching the cases in the click handler below.
        final String[] stringItems = {"拍一张照片", "从相册选择", "查看大图"};
        final ActionSheetDialog dialog = new ActionSheetDialog(mContext, stringItems, ll_user_info);
        dialog.itemTextColor(getResources().getColor(R.color.text_072));
        dialog.cancelText(getResources().getColor(R.color.text_072));
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // openType is set before the check, so both the direct path and the rerun
                        // after a permission grant open the right picker.
                        openType = 1;
                        checkCameraPermissions();
                        break;
                    case 1:
                        openType = 2;
                        checkCameraPermissions();
                        break;
                    case 2:
                        // Preview is offered only once a stored avatar path exists; otherwise the
                        // user gets a toast asking them to upload first.
                        if(!TextUtils.isEmpty(SPUtils.getString("uavatar"))){
                            openPhoto();
                        }else {
                            UIUtils.showToast("上传头像后才能看哦~");
                        }


                        break;
                    default:
                        break;
                }
                // The sheet is dismissed after any item, including positions outside 0 to 2.
                dialog.dismiss();
            }
        });

    }


    /**
     * 检查拍照权限
     */
    @AfterPermissionGranted(RC_CAMERA)
    private void checkCameraPermissions() {
        // The same PERMS set is required for both camera and gallery. If any permission is
        // missing, a request is made and the method returns; after a grant
        // @AfterPermissionGranted(RC_CAMERA) calls it again and the switch uses the openType saved
        // earlier. An unknown openType opens nothing.
        if (EasyPermissions.hasPermissions(UIUtils.getContext(), PERMS)) {
            //有相机权限
            switch (openType) {
                case OPEN_CAMERA:
                    openCamera();
                    break;
                case OPEN_GALLERY:
                    openGallery();
                    break;
                default:
                    break;
            }
        } else {
            //没有相机权限
            //没有权限的时候弹出获取权限的对话框
            EasyPermissions.requestPermissions(this, getString(R.string.permission_photo), RC_CAMERA, PERMS);
        }
    }

    /**
     * 访问相机
     */
    private void openCamera() {
        // Captures one photo, compresses it and forces a 1:1 crop. PhotoResultCallback uploads
        // getCutPath(), the cropped image's path, so cropping must stay enabled here and in
        // openGallery.
        PictureSelector.create(UserActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_WeChat_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureStyle(mPictureParameterStyle)
                .setPictureCropStyle(mCropParameterStyle)
                .setPictureWindowAnimationStyle(mWindowAnimationStyle)
                .isUseCustomCamera(true)
                .setButtonFeatures(257)// 仅拍照
                .setPictureCropStyle(mCropParameterStyle)
                .isCompress(true)
                .minimumCompressSize(100)
                .isEnableCrop(true)
                .withAspectRatio(1, 1)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .forResult(new PhotoResultCallback());
    }

    /**
     * 访问相册
     */
    private void openGallery() {
        // Single selection with a minimum and maximum of 1 means the result list holds one item,
        // which onResult reads at index 0. The in-gallery camera tile is turned off, so capture
        // only happens through openCamera.
        PictureSelector.create(UserActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_WeChat_style)//主题
                .isWeChatStyle(true) // 是否开启微信图片选择风格
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)// 单选或多选
                .setPictureStyle(mPictureParameterStyle)
                .setPictureCropStyle(mCropParameterStyle)
                .setPictureWindowAnimationStyle(mWindowAnimationStyle)
                .isCamera(false)
                .isPreviewImage(true)
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(1)
                .minSelectNum(1)
                .isCompress(true)  //压缩
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .isEnableCrop(true)// 裁剪
                .withAspectRatio(1, 1)
                .circleDimmedLayer(false)  //不使用圆形裁剪
                .showCropFrame(true)  //显示裁剪框的外框
                .showCropGrid(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .forResult(new PhotoResultCallback());


    }

    private void openPhoto() {
        // Opens a full-screen preview of selectList starting at index 0, the single avatar entry.
        // It uses the same style object as the pickers, so the preview settings in getWeChatStyle
        // apply here.
        PictureSelector.create(UserActivity.this)
                .themeStyle(R.style.picture_WeChat_style)// xml设置主题
                .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                .setPictureWindowAnimationStyle(mWindowAnimationStyle)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isNotPreviewDownload(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(0,selectList);// 预览图片


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied and reruns the @AfterPermissionGranted method for RC_CAMERA.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * hasPermissions passes only when every entry is granted, so denying any one of these blocks
     * both the camera and the gallery.
     */
    String[] PERMS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.RECORD_AUDIO,
    };


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // When a permission was denied with "don't ask again", a new request would not show the
        // system prompt, so the user is sent to the app's settings page instead. Otherwise nothing
        // happens, and tapping again asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            //告诉用户去设置页手动设置权限
            new AppSettingsDialog.Builder(this).setRationale("在设置-应用-漯易办-权限中开启相机权限，以正常使用扫一扫等功能")
                    .setTitle("权限申请")
                    .setRequestCode(RC_CAMERA).build().show();
        }

    }



    private void uploadImage(String path) {
        RequestParams params = new RequestParams();
        // The crop path is turned into a File via uri2File and sent under the key "file".
        File file = uri2File(Uri.parse(path));
        params.put("file", file);
        Log.d(TAG, "文件参数======》" + file);
        userProtocol.uploadUserHeadImage(params)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String response) {
                        ModifyHeadImage modifyHeadImage = JsonParser.fromJson(response, ModifyHeadImage.class);
                        // On 200 the returned relative path replaces the stored avatar, the view
                        // and preview entry are refreshed, and UserHeadImageEvent tells other
                        // screens about the change.
                        if (modifyHeadImage.getCode() == 200) {
                            UIUtils.showToast(modifyHeadImage.getData().getUpdateHeadImageMsg());
                            String userImage = modifyHeadImage.getData().getUserInfo().getHendImg();
                            SPUtils.putString("uavatar", userImage);
                            updateHeadImage(userImage);
                            EventBus.getDefault().post(new UserHeadImageEvent(userImage));
                        } else if (modifyHeadImage.getCode() == 401) {
                            UIUtils.showToast(R.string.no_token);
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin(UserActivity.this);
                        } else {
                            UIUtils.showToast(modifyHeadImage.getData().getUpdateHeadImageMsg());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("data", "" + throwable);
                        // Network or parse failures go to JsonParser.fromError together with this
                        // activity.
                        JsonParser.fromError(throwable,UserActivity.this);
                    }
                });

    }

    /**
     * 使用Glide刷新头像
     *
     * @param userImage 头像地址
     */
    private void updateHeadImage(String userImage) {
        // Clears PictureSelector's cache directory, which removes the temporary captured,
        // compressed and cropped files from this pick once the upload has succeeded.
        PictureFileUtils.deleteAllCacheDirFile(this);
        selectList.clear();
        // Rewrites the shared media entry so a later preview shows the new avatar rather than the
        // previous one.
        media.setPath(HttpUrl.getRootUrl() + userImage);
        selectList.add(media);
        Glide.with(UserActivity.this).load(HttpUrl.getRootUrl() + userImage).into(mHeadPhoto);
    }


    /**
     * Shared by both pickers; it receives the selection once capture or choice plus cropping has
     * finished.
     */
    private class PhotoResultCallback implements OnResultCallbackListener<LocalMedia> {

        public PhotoResultCallback() {
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // Only the first item is used, because both pickers are set up to return a single
            // image.
            uploadImage(result.get(0).getCutPath());


        }

        @Override
        public void onCancel() {
            // A cancelled pick only logs; the stored and displayed avatar stay unchanged.
            Log.i(TAG, "PictureSelector Cancel");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Picker results arrive through PhotoResultCallback, so this only defers to the
        // superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uri转为File
     */
    private File uri2File(Uri uri) {
        // Looks up the media store DATA column for the uri. When the query yields no cursor, the
        // uri's own path is used: for a plain path such as /a/b.jpg, Uri.parse(...).getPath()
        // gives back /a/b.jpg.
        String img_path;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, proj, null, null, null);
        if (cursor == null) {
            img_path = uri.getPath();
        } else {
            int actual_image_column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Only the first row is read; a single uri is expected to match at most one media
            // entry.
            cursor.moveToFirst();
            img_path = cursor.getString(actual_image_column_index);
        }
        return new File(img_path);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView, so events posted after destruction no longer
        // reach this activity's views.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 设置仿微信主题样式
     */
    private void getWeChatStyle() {
        // 相册主题
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        // 相册状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        // 相册父容器背景色
        mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(UIUtils.getContext(), R.color.black);
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        // 相册文件夹列表选中圆点
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(UIUtils.getContext(), R.color.picture_color_white);
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(UIUtils.getContext(), R.color.picture_color_53575e);
        // 相册列表已完成按钮字体默认颜色
        mPictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(UIUtils.getContext(), R.color.picture_color_53575e);
        // 相册列表已完成按钮字体可点击颜色
        mPictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(UIUtils.getContext(), R.color.picture_color_white);
        // 相册完成按钮背景样式
        mPictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
        // Paired with pictureUnCompleteBackgroundStyle above: one background for the finish button
        // before a selection exists and one after.
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;

        // 相册列表背景样式
        mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;
        // 微信样式 选择勾選样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        // 微信样式标题栏背景
        mPictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;

        // 相册右下角勾勾
        mPictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
        // 相册标题条返回箭头
        mPictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;

        // 相册底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(UIUtils.getContext(), R.color.picture_color_grey);
        // 数字选择样式背景
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;

        // 相册预览文字颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(UIUtils.getContext(), R.color.picture_color_white);
        // 相册未选中预览文字颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(UIUtils.getContext(), R.color.picture_color_9b);
        // 相册已完成文字颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(UIUtils.getContext(), R.color.picture_color_white);
        // 相册未完成文字颜色
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(UIUtils.getContext(), R.color.picture_color_53575e);

        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(UIUtils.getContext(), R.color.picture_color_half_grey);
        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 原图按钮勾选样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 原图文字颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(UIUtils.getContext(), R.color.white);
        // openPhoto's external preview reads this same style object, so this flag and the delete
        // icon set above apply there.
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = false;

        // 导航条颜色
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");


        // 单独裁剪主题
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(UIUtils.getContext(), R.color.app_color_grey),
                ContextCompat.getColor(UIUtils.getContext(), R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(UIUtils.getContext(), R.color.white),
                mPictureParameterStyle.isChangeStatusBarFontColor);


    }
}
