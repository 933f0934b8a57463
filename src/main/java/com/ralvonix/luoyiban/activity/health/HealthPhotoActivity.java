/*
 * Collects a name, phone number and ID number plus one image picked with PictureSelector, uploads
 * the image, then passes the returned path and the form values to HealthResultActivity. initView
 * wires the grid adapter to selectList, and the add-picture listener opens the picker.
 * onActivityResult turns each picked item into a File in fileArrayList, which is kept in the same
 * order as selectList. The submit click checks the name and that a file exists, and uploadImage
 * sends the first file. On a success reply, submitData starts the result screen with health_tag 2
 * and finishes this one.
 */
package com.ralvonix.luoyiban.activity.health;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.adapter.GridImageAdapter;
import com.ralvonix.luoyiban.model.PhotoBean;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.BusinessProtocol;
import com.ralvonix.luoyiban.protocol.CompanyInfoProtocol;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.FullyGridLayoutManager;
import com.ralvonix.luoyiban.widget.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HealthPhotoActivity extends BaseTitleBarActivity{
    private static final String TAG = HealthPhotoActivity.class.getSimpleName();
    @BindView(R.id.pic_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_health_name)
    EditText etHealthName;
    @BindView(R.id.et_health_phone)
    EditText etHealthPhone;
    @BindView(R.id.et_health_idcard)
    EditText etHealthIdCard;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    private BusinessProtocol businessProtocol;
    /**
     * Created in initData; uploadImage calls it, so a submit that reaches the upload needs
     * initData to have run first.
     */
    private CompanyInfoProtocol companyInfoProtocol;
    /**
     * Set to this in initView and used as the Context for the picker, the permission calls and the
     * result Intent.
     */
    private HealthPhotoActivity mContext;
    /**
     * Filled by getWeChatStyle during initView and handed to the picker each time it opens.
     */
    private PictureParameterStyle mPictureParameterStyle;
    private PictureWindowAnimationStyle mWindowAnimationStyle;
    /**
     * Filled only in submitData, from the trimmed field text read at submit time.
     */
    private String name="",phone="",idCard="";

    /**
     * The same list object is given to the adapter, and onActivityResult replaces it with the
     * picker's result and gives the new list to the adapter.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * One File per selectList entry, in the same order; submit needs at least one, and only index
     * 0 is uploaded.
     */
    private ArrayList<File> fileArrayList = new ArrayList<>();
    private GridImageAdapter adapter;
    /**
     * Starts the screen with no extras; it needs no input.
     */
    public static void goHealthPhotoActivity(Context context) {
        Intent intent = new Intent(context, HealthPhotoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.health_photo);
    }

    @Override
    protected void onNetReload() {

    }

    @Override
    protected void initView() {
        // Shows the content state straight away; the form does not wait on any initial load.
        mBaseLoadService.showSuccess();
        mContext =  this;
        mWindowAnimationStyle = new PictureWindowAnimationStyle();
        // The picker opens with the up-in animation and closes with the down-out animation.
        mWindowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        // Must run before any picker opens, because the add-picture listener passes
        // mPictureParameterStyle into the picker.
        getWeChatStyle();

        //指定排列方向3列
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        // Three vertical columns; the spacing decoration below also uses 3, so the two must change
        // together.
        recyclerView.setLayoutManager(gridLayoutManager);
        //设置item之间的间隔
        int spacing = ScreenUtils.dip2px(this, 8);
        // 8 dp is converted to pixels for the current screen density before it is used as the gap
        // between grid items.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacing, false));
        // onAddPicClickListener is an instance field initialised at construction, so it is already
        // non-null here even though it is declared further down.
        adapter = new GridImageAdapter(mContext, onAddPicClickListener);
        adapter.setList(selectList);
        // A one-image limit, matching maxSelectNum(1) in the picker.
        adapter.setSelectMax(1);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemDelClickListener(new GridImageAdapter.OnItemDelClickListener() {

            @Override
            public void onItemDelClick(int position) {
                // Drops the file at the deleted grid position so fileArrayList mirrors the images
                // shown. With at most one image, deleting it empties the list, and submit then
                // shows the no-photo toast.
                fileArrayList.remove(position);
            }
        });
    }

    @Override
    protected void initData() {
        companyInfoProtocol = new CompanyInfoProtocol();
        businessProtocol = new BusinessProtocol();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_health_photo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker (any other result code) leaves the earlier selection and files
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    fileArrayList = new ArrayList<>();
                    // A fresh list replaces the old one rather than appending, so picking again
                    // swaps the image instead of adding a second file.
                    fileArrayList.clear();
                    // selectList is reassigned here, so the adapter has to be handed the new list
                    // below; it does not see this list otherwise.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for(LocalMedia t : selectList){
                        // Each item's path string is parsed as a Uri and converted to a File with
                        // ToolUtils. Items come in picker order, so index 0 here matches grid
                        // position 0.
                        File file = ToolUtils.uri2File(Uri.parse(t.getPath()),mContext);
                        fileArrayList.add(file);
                    }
                    adapter.setList(selectList);
                    // Redraws the grid with the new selection.
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
    /**
     * Runs when the grid's add tile is tapped, and opens the picker for a single image.
     */
    GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            int type = 1;
            // With write permission, the picker cache directories are cleared first. Without it,
            // permission is requested with code 1, and the picker still opens right away without
            // waiting for the answer.
            if (PermissionChecker.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PictureFileUtils.deleteCacheDirFile(mContext, type);
                PictureFileUtils.deleteAllCacheDirFile(mContext);
            } else {
                PermissionChecker.requestPermissions(mContext,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
            // Images only, one pick at most and at least, camera button shown, and compression
            // only for images of 100 KB or more. The chosen items come back to onActivityResult
            // under request code 188.
            PictureSelector.create(mContext)
                    .openGallery(PictureMimeType.ofImage())//PictureMimeType.ofAll()、ofImage()、ofVideo()、ofAudio()
                    .theme(R.style.picture_WeChat_style)// 主题样式设置
                    .isWeChatStyle(true)// 是否开启微信图片选择风格
                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                    .selectionMode(PictureConfig.SINGLE)
                    .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                    .setPictureWindowAnimationStyle(mWindowAnimationStyle)// 自定义相册启动退出动画
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isPreviewImage(true)// 是否可预览图片 true or false
                    .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .isCompress(true)// 是否压缩 true or false
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .isEnableCrop(false)// 是否裁剪 true or false
                    .withAspectRatio(1, 1)// 裁剪比例 1:1
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 竖屏
                    .forResult(188);
        }
    };

    @OnClick({R.id.bt_submit})
    public void onViewClicked(View view) {
        if (view.getId()==R.id.bt_submit){
            // Checks run in order: an empty trimmed name wins over a missing photo. The phone and
            // ID fields are not checked here.
            if (TextUtils.isEmpty(etHealthName.getText().toString().trim())){
                UIUtils.showToast(R.string.health_no_name);
            }else if (fileArrayList.size()==0){
                UIUtils.showToast(R.string.health_no_photo);
            }else {
                uploadImage();
            }
        }
    }
    private void uploadImage() {
        // Only the first file is sent, under the form key "file".
        RequestParams requestParams = new RequestParams();
        requestParams.put("file",fileArrayList.get(0));

        // Results are delivered on the main thread so the callbacks can touch views.
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        companyInfoProtocol.uploadFile(requestParams, "idCard") .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d(TAG, "请求结果"+ s);
                        PhotoBean photoBean = JsonParser.fromJson(s, PhotoBean.class);
                        // Success needs both code 200 and the exact message "success"; any other
                        // reply does nothing visible and leaves the user on the form.
                        if (photoBean.getCode() == 200 && photoBean.getMsg().equals("success")){
                            String photoPath = photoBean.getData().getPath();
                            // submitData finishes this activity, but finish does not stop the
                            // current method, so the log line after it still runs.
                            submitData(photoPath);
                            Log.d(TAG, "身份证路径====>" + photoPath);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("data",""+throwable);
                        // Upload and parse errors are handed to JsonParser.fromError with this
                        // activity as context.
                        JsonParser.fromError(throwable, HealthPhotoActivity.this);
                    }
                });
    }

    private void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same back() path as the code that finishes after a
        // successful upload.
        back();
    }

    /**
     * Reads and trims all three fields at this moment and sends them with the uploaded path.
     * health_tag 2 marks this route, while the scan screen sends 1. Finishing afterwards means
     * back from the result screen does not return to the filled form.
     */
    private void submitData(String path) {
        name = etHealthName.getText().toString().trim();
        phone = etHealthPhone.getText().toString().trim();
        idCard = etHealthIdCard.getText().toString().trim();
        Intent intent = new Intent(mContext, HealthResultActivity.class);
        intent.putExtra("health_tag", 2);
        intent.putExtra("health_name", name);
        intent.putExtra("health_phone", phone);
        intent.putExtra("health_idcard", idCard);
        intent.putExtra("health_image", path);
        startActivity(intent);
        back();
    }

    /*
     * 获取微信风格
     */
    private void getWeChatStyle() {
        // 相册主题
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)数字样式
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor =  Color.parseColor("#393a3e");
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor =  Color.parseColor("#393a3e");
        // 相册父容器背景色
        mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(UIUtils.getContext(), R.color.black);
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId =  R.drawable.picture_icon_wechat_up;;

        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId =  R.drawable.picture_icon_wechat_down;
        // 相册文件夹列表选中圆点样式
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(UIUtils.getContext(), R.color.picture_color_white);
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(UIUtils.getContext(), R.color.picture_color_53575e);

        // 相册右侧按钮字体默认颜色
        mPictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(UIUtils.getContext(), R.color.picture_color_53575e);
        // 相册右侧按钮字体选中颜色
        mPictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(UIUtils.getContext(), R.color.picture_color_white);
        // 相册右侧按钮背景样式
        mPictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
        // 相册右侧按钮可点击背景样式
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;
        // 相册文件夹列表条目背景样式
        mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;
        // 选择框勾选样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        // 微信样式 标题栏背景样式
        mPictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
        // 微信样式 预览选择框样式
        mPictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
        // 微信样式 返回箭头
        mPictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;
        // 相册列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(UIUtils.getContext(), R.color.picture_color_grey);
        // 选择数字样式背景
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 相册预览按钮字体颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(UIUtils.getContext(), R.color.picture_color_white);
        // 相册预览按钮不可点击字体颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(UIUtils.getContext(), R.color.picture_color_9b);
        // 相册完成按钮可点击字体颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(UIUtils.getContext(), R.color.picture_color_white);
        // 相册完成按钮不可点击字体颜色
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(UIUtils.getContext(), R.color.picture_color_53575e);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(UIUtils.getContext(), R.color.picture_color_half_grey);
        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 微信样式 原图按钮勾选样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 微信样式 原图文字颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(UIUtils.getContext(), R.color.white);
        // 外部预览界面是否隐藏删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = false;
        // 导航栏背景色
        mPictureParameterStyle.pictureNavBarColor  = Color.parseColor("#393a3e");
    }
}
