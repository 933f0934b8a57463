/*
 * Shows one government service material: a header with the material's name and standard, and a
 * list of the attachments uploaded for a client, with upload by camera or gallery and delete after
 * a confirmation sheet. initData reads the guids from the launching intent and requests the
 * material's basic info; on a 200 status that callback fills the header and then loads the
 * attachment list, and each upload or delete that succeeds reloads the same list. The upload
 * button opens an action sheet that records openType and goes through the permission check, which
 * opens the picker whose callback hands the chosen image path to uploadImage. Every network reply
 * is observed on the main thread and bound to the activity lifecycle, and leaving the screen
 * returns the guids and position as the activity result.
 */
package com.ralvonix.luoyiban.activity.government;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.adapter.government.MaterialsAdapter;
import com.ralvonix.luoyiban.model.government.GovernmentBean;
import com.ralvonix.luoyiban.model.government.MaterialListInfoBean;
import com.ralvonix.luoyiban.model.government.MaterialStandardBean;
import com.ralvonix.luoyiban.model.government.MaterialsUploadBean;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.GovernmentProtocol;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.GlideEngine;
import com.ralvonix.luoyiban.widget.dialog.ActionSheetDialog;
import com.ralvonix.luoyiban.widget.dialog.OnOperItemClickL;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implements PermissionCallbacks so that EasyPermissions, fed from onRequestPermissionsResult, can
 * report denials back to this activity.
 */
public class MaterialsActivity extends BaseTitleBarActivity implements EasyPermissions.PermissionCallbacks {

    private static final String TAG = MaterialsActivity.class.getSimpleName();
    @BindView(R.id.recyclerview_government)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.layout_government)
    LinearLayout layout_government;
    private MaterialsAdapter materialsAdapter;
    private PictureWindowAnimationStyle mWindowAnimationStyle;
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    private GovernmentProtocol governmentProtocol;
    /**
     * OPEN_CAMERA and OPEN_GALLERY are only values for openType; RC_CAMERA is the permission
     * request code, and sharing the number 1 with OPEN_CAMERA has no effect because the two are
     * never compared.
     */
    public static final int OPEN_CAMERA = 1;
    public static final int OPEN_GALLERY = 2;
    /**
     * Set by the action sheet before checkCameraPermissions runs and read again when
     * EasyPermissions re-invokes that method after a grant, so it must keep its value while the
     * system permission dialog is showing.
     */
    private int openType;
    public static final int RC_CAMERA = 1;
    /**
     * Header views assigned in getHearderView and filled by the basic-info callback in
     * getMaterialStandard.
     */
    private TextView type;
    private TextView standard;
    private String taskmaterialguid;
    /**
     * clientguid keys both the upload request and the attachment list request, while the two
     * material guids only feed the basic-info request and the returned result.
     */
    private String projectmaterialguid;
    private String clientguid;
    private Context context;
    /**
     * One dialog created in initView and reused for every delete confirmation; deleteMessage
     * replaces its content view each time.
     */
    private Dialog bottomDialog;
    /**
     * Holds the most recently clicked row; each item or delete click overwrites it before acting
     * on it.
     */
    private MaterialListInfoBean.CustomBean.AttachlistBean attachlistBean = new MaterialListInfoBean.CustomBean.AttachlistBean();
    /**
     * Boxed so it can be put back into the result intent; initData fills it with -1 when the
     * intent carries no "position" extra.
     */
    private Integer position;

    /**
     * Puts only the three guids into the intent and no "position", so an activity started through
     * this helper reads position as -1 and returns -1 in its result.
     */
    public static void goMaterialsActivity(Context context, String taskmaterialguid, String projectmaterialguid, String clientguid) {
        Intent intent = new Intent(context, MaterialsActivity.class);
        intent.putExtra("taskmaterialguid", taskmaterialguid);
        intent.putExtra("projectmaterialguid", projectmaterialguid);
        intent.putExtra("clientguid", clientguid);
        context.startActivity(intent);
    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.government_materials);
    }

    @Override
    protected void onNetReload() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_goverment;
    }

    @Override
    protected void initView() {
        // Kept as a field because the action sheet, the delete dialog and the photo preview launch
        // all need an activity context from inside listeners.
        context = this;
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initToolBar();
        initAdapter();
        initRefresh();
        // Picker styles must exist before openCamera or openGallery pass them on, so they are
        // built here rather than on first use.
        getWeChatStyle();
        // Created once here; deleteMessage only swaps its content, so it must exist before any
        // delete click.
        bottomDialog = new Dialog(context,R.style.PrivacyThemeDialog);
        // getHearderView also assigns the type and standard fields, so the header has to be
        // inflated before the basic-info response arrives and writes into them.
        materialsAdapter.addHeaderView(getHearderView(), 1);
        mRecyclerView.setAdapter(materialsAdapter);
    }

    private void initToolBar() {
        // The toolbar's left button goes through back so the result intent is set before
        // finishing, exactly as the hardware back key does.
        common_bar.getLayoutCommonActionBarLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        common_bar.getImage_common_actionbar_right().setVisibility(View.GONE);
        TextView textView = common_bar.getTv_common_actionbar_right();
        textView.setTextSize(15);
        textView.setText("上传");
        textView.setTextColor(getResources().getColor(R.color.tv_blue));

        // The right-hand text button labelled for upload opens the camera/gallery action sheet.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhotoDialog();
            }
        });
    }

    //返回键处理
    private void back() {
        // The three guids and the list position go back to the caller, which can use position to
        // tell which of its items this screen showed.
        Intent intent = new Intent();
        intent.putExtra("taskmaterialguid", taskmaterialguid);
        intent.putExtra("projectmaterialguid", projectmaterialguid);
        intent.putExtra("clientguid", clientguid);
        intent.putExtra("position", position);
        // Always reports RESULT_OK, whether or not anything was uploaded or deleted.
        setResult(Activity.RESULT_OK,intent);
        finish();
        // Called after finish so the exit animation applies to this activity's closing transition.
        overridePendingTransition(R.anim.scale_big_in, R.anim.tran_right_out);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void showPhotoDialog() {
        // Index 0 is the camera and index 1 the gallery; the switch below relies on this order.
        final String[] stringItems = {"拍一张照片", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(context, stringItems, layout_government);
        dialog.itemTextColor(getResources().getColor(R.color.text_072));
        dialog.cancelText(getResources().getColor(R.color.text_072));
        dialog.isTitleShow(false).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // openType is stored before the permission check because that check, and its later
                // re-invocation, choose camera or gallery from it.
                switch (position) {
                    case 0:
                        openType = OPEN_CAMERA;
                        checkCameraPermissions();
                        break;

                    case 1:
                        openType = OPEN_GALLERY;
                        checkCameraPermissions();
                        break;
                }

                dialog.dismiss();
            }
        });
    }

    /**
     * EasyPermissions calls this method again once every permission requested with RC_CAMERA is
     * granted, so a first-time grant continues straight into the camera or gallery.
     */
    @AfterPermissionGranted(RC_CAMERA)
    private void checkCameraPermissions() {
        // All five permissions in PERMS are required for either choice, including the gallery; if
        // any is missing the request covers the whole array.
        if (EasyPermissions.hasPermissions(UIUtils.getContext(), PERMS)) {
            switch (openType) {
                case OPEN_CAMERA:
                    openCamera();
                    break;

                case OPEN_GALLERY:
                    openGallery();
                    break;
            }
        } else {
            // When the user denies, nothing opens here and onPermissionsDenied decides whether to
            // point the user at the system settings.
            EasyPermissions.requestPermissions(this, getString(R.string.permission_photo), RC_CAMERA, PERMS);
        }
    }

    private void openCamera() {
        // Opens the library's custom camera for a single image; the result is compressed and
        // cropping is disabled, so the aspect ratio and crop frame settings only matter if
        // cropping is turned on.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_WeChat_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureStyle(mPictureParameterStyle)
                .setPictureCropStyle(mCropParameterStyle)
                .setPictureWindowAnimationStyle(mWindowAnimationStyle)
                .isUseCustomCamera(true)
                .setButtonFeatures(257)
                .setPictureCropStyle(mCropParameterStyle)
                .isCompress(true)
                .minimumCompressSize(100)
                .isEnableCrop(false)
                .withAspectRatio(1,1)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .forResult(new PhotoResultCallback());
    }

    /**
     * Opens the gallery in single-selection mode with both the minimum and maximum set to 1 and
     * the in-picker camera hidden, so the result carries one image.
     */
    private void openGallery() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_WeChat_style)
                .isWeChatStyle(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .setPictureStyle(mPictureParameterStyle)
                .setPictureCropStyle(mCropParameterStyle)
                .setPictureWindowAnimationStyle(mWindowAnimationStyle)
                .isCamera(false)
                .isPreviewImage(true)
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(1)
                .minSelectNum(1)
                .isCompress(true)
                .minimumCompressSize(100)
                .isEnableCrop(false)
                .withAspectRatio(1,1)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .forResult(new PhotoResultCallback());
    }

    /**
     * Shared by the camera and the gallery, so both sources end in the same upload path.
     */
    private class PhotoResultCallback implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(List<LocalMedia> list) {
            // Uploads only the first picked item, matching the one-image limit set on both
            // pickers.
            uploadImage(list.get(0).getPath());
        }

        @Override
        public void onCancel() {
            // A cancelled pick only logs, and no request is made.
            Log.i(TAG, "PictureSelector Cancel");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers the PermissionCallbacks methods and the
        // @AfterPermissionGranted re-invocation of checkCameraPermissions.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    //请求权限
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the settings dialog; an ordinary denial does nothing, and
        // the user can tap upload again to be asked once more.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("在设置-应用-漯易办-权限中开启相机权限，以正常使用扫一扫等功能")
                    .setTitle("权限申请")
                    .setRequestCode(RC_CAMERA)
                    .build()
                    .show();
        }
    }

    //权限
    String[] PERMS = {
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.RECORD_AUDIO};

    /**
     * Sends a multipart request with clientguid and the image file, then reloads the attachment
     * list on success so the new file appears.
     */
    private void uploadImage(String path) {
        //上传照片
        RequestParams params = new RequestParams();
        // The picker path may be a content URI or a plain file path; uri2File resolves either to a
        // File.
        Uri uri = Uri.parse(path);
        File file = uri2File(uri);
        params.put("clientguid", clientguid);
        params.put("file", file);

        governmentProtocol.getUploadMaterials(params).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d(TAG, "上传照片======" + s);
                        MaterialsUploadBean materialsUploadBean = JsonParser.fromJson(s, MaterialsUploadBean.class);
                        // Only status code 200 triggers the reload; any other code leaves the list
                        // as it is.
                        if (materialsUploadBean.getStatus().getCode() == 200) {
                            getMaterialsList();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed upload is only logged, and the user sees no message.
                        Log.d(TAG, "上传照片失败======" + throwable);
                    }
                });
    }

    //照片转换
    private File uri2File(Uri uri) {
        String img_path;
        String[] proj = {MediaStore.Images.Media.DATA};
        // Asks the media store for the DATA column, which holds the file system path of a content
        // URI; managedQuery leaves the cursor's lifetime to the activity.
        Cursor cursor = managedQuery(uri, proj, null, null, null);
        // When the query yields no cursor, the URI's path component is used as the file path, so a
        // plain path such as /sdcard/a.jpg comes through unchanged.
        if (cursor == null) img_path = uri.getPath();
        else {
            int actual_image_column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Reads only the first row, since a single image URI matches at most one media entry.
            cursor.moveToFirst();
            img_path = cursor.getString(actual_image_column_index);
        }
        File file = new File(img_path);
        return file;
    }

    private void initAdapter() {
        // Rows fade in with the alpha animation as they are bound.
        materialsAdapter = new MaterialsAdapter();
        materialsAdapter.setAnimationEnable(true);
        materialsAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        //子View的监听
        materialsAdapter.addChildClickViewIds(R.id.tv_materials_delete);
        materialsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The tapped row is stored and only its attachguid is passed on, so the
                // confirmation dialog deletes that row.
                attachlistBean = (MaterialListInfoBean.CustomBean.AttachlistBean)adapter.getData().get(position);
                deleteMessage(attachlistBean.getAttachguid());
            }
        });

        materialsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                attachlistBean = (MaterialListInfoBean.CustomBean.AttachlistBean)adapter.getData().get(position);
                // A tap elsewhere on a row opens the photo screen with the row's attachicon value.
                MaterialsPhotoActivity.goMaterialsPhotoActivity(context, attachlistBean.getAttachicon());
            }
        });
    }

    public void deleteMessage(String attachguid) {
        // Inflated with no parent, so the view has no layout params until setContentView attaches
        // it to the dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_business_sign_out,null);
        bottomDialog.setContentView(view);
        TextView tv_dialog_title = bottomDialog.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText("删除");
        TextView tv_dialog_content = bottomDialog.findViewById(R.id.tv_dialog_content);
        tv_dialog_content.setText("确定要删除该附件吗？");
        TextView btn_business_cancel = bottomDialog.findViewById(R.id.btn_business_cancel);
        TextView btn_business_sure = bottomDialog.findViewById(R.id.btn_business_sure);
        // This read must come after setContentView, which is what gives the view its layout
        // params; reading them before would return null.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Stretches the sheet to the full screen width so it spans the bottom edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        bottomDialog.setCanceledOnTouchOutside(true);
        // Pins the window to the bottom and gives it the slide animation, so the dialog behaves as
        // a bottom sheet.
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        btn_business_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        // The attachguid parameter is captured by this listener, so confirming deletes the row
        // that opened this dialog even though the dialog object is shared.
        btn_business_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
                getDelete(attachguid);
            }
        });
    }

    private void initRefresh() {
        // Both pull-to-refresh and load-more are off, so the list changes only through the upload,
        // delete and basic-info callbacks.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void initData() {
        // Every request goes through this protocol instance, so initData has to run before any
        // upload, delete or list load.
        governmentProtocol = new GovernmentProtocol();
        taskmaterialguid = getIntent().getStringExtra("taskmaterialguid");
        projectmaterialguid = getIntent().getStringExtra("projectmaterialguid");
        clientguid = getIntent().getStringExtra("clientguid");
        // -1 stands for no position passed by the caller.
        position = getIntent().getIntExtra("position",-1);
        Log.d(TAG,"position====="+position);

        // Starts the chain: basic info first, then the attachment list from its success callback.
        getMaterialStandard();

    }

    //资料基本信息
    private void getMaterialStandard() {
        // The map is copied key by key into a JSONObject; a JSONException on one key is printed
        // and the remaining keys are still added.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("taskmaterialguid", taskmaterialguid);
        hashMap.put("projectmaterialguid", projectmaterialguid);
        JSONObject jsonObject = new JSONObject();
        for (String key : hashMap.keySet()) {
            try {
                jsonObject.put(key, hashMap.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        RequestParams params = new RequestParams();
        // Each JSON-bodied request sends a token field next to the params object.
        params.put("token", "YOUR_WEBSERVICE_TOKEN");
        params.put("params", jsonObject);

        governmentProtocol.getUploadMaterialStandard(params).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d(TAG, "基本信息=======" + s);
                        MaterialStandardBean materialStandardBean = JsonParser.fromJson(s, MaterialStandardBean.class);
                        // Header and list are loaded only on status 200; other codes leave the
                        // page as it was.
                        if (materialStandardBean.getStatus().getCode() == 200) {
                            // Switches the load service to the content view now that data has
                            // arrived.
                            mBaseLoadService.showSuccess();
                            type.setText(materialStandardBean.getCustom().getProjectmaterialname());
                            standard.setText(materialStandardBean.getCustom().getMaterialstantard());
                            // The list is requested only after the header data succeeds, so a
                            // failed basic-info call also means no list.
                            getMaterialsList();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged, with no retry and no message to the user.
                        Log.d(TAG, "基本信息错误=======" + throwable.toString());
                    }
                });
    }

    //材料列表
    private void getMaterialsList() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("clientguid", clientguid);
        // The list request carries an uploadtype key along with clientguid.
        hashMap.put("uploadtype", "");
        JSONObject jsonObject = new JSONObject();
        for (String key : hashMap.keySet()) {
            try {
                jsonObject.put(key, hashMap.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        RequestParams params = new RequestParams();
        params.put("token", "YOUR_WEBSERVICE_TOKEN");
        params.put("params", jsonObject);

        governmentProtocol.getMaterialsList(params).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d(TAG, "材料列表=======" + s);
                        MaterialListInfoBean materialListInfoBean = JsonParser.fromJson(s, MaterialListInfoBean.class);
                        if (materialListInfoBean.getStatus().getCode() == 200) {
                            List<MaterialListInfoBean.CustomBean.AttachlistBean> attachlistBeans = materialListInfoBean.getCustom().getAttachlist();
                            // setNewData replaces all rows, so every reload shows the server's
                            // full current list instead of appending to it.
                            materialsAdapter.setNewData(attachlistBeans);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d(TAG, "材料列表错误=======" + throwable.toString());
                    }
                });
    }

    //删除
    private void getDelete(String attachguid) {
        Map<String, String> hashMap = new HashMap<>();
        // Only the guid of the attachment picked in the confirmation dialog is sent.
        hashMap.put("attachguid", attachguid);
        JSONObject jsonObject = new JSONObject();
        for (String key : hashMap.keySet()) {
            try {
                jsonObject.put(key, hashMap.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        RequestParams params = new RequestParams();
        params.put("token", "YOUR_WEBSERVICE_TOKEN");
        params.put("params", jsonObject);

        governmentProtocol.getDeleteMaterials(params).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d(TAG, "基本信息=======" + s);
                        GovernmentBean governmentBean = JsonParser.fromJson(s, GovernmentBean.class);
                        if (governmentBean.getStatus().getCode() == 200) {
                            // The list reloads only when the status is 200 and the returned text
                            // equals the exact success message; any other text leaves the list
                            // unchanged.
                            if (governmentBean.getCustom().getText().equals("删除成功")) {
                                getMaterialsList();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d(TAG, "基本信息错误=======" + throwable.toString());
                    }
                });
    }

    private View getHearderView() {
        // Passing the RecyclerView as parent with attach set to false gives the header proper
        // layout params while leaving the adapter to add it.
        View view = getLayoutInflater().inflate(R.layout.layout_header_view_materials, mRecyclerView, false);
        // Binding the header TextViews into fields is what lets the basic-info callback fill them
        // later.
        type = view.findViewById(R.id.tv_materials_type);
        standard = view.findViewById(R.id.tv_materials_standard);
        return view;
    }

    /**
     * Builds the dark picker and crop styles that openCamera and openGallery pass to the picker.
     */
    private void getWeChatStyle() {
        // 相册主题
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启带数字选择风格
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
        // 相册右侧按钮字体默认颜色
        mPictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(UIUtils.getContext(), R.color.picture_color_53575e);
        // 相册右侧按钮字体选中颜色
        mPictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(UIUtils.getContext(), R.color.picture_color_white);
        // 相册右侧按钮背景样式
        mPictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
        // Background of the same right-hand button once a selection is complete, paired with the
        // default background above.
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;
        // 相册列表勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        // 相册标题背景样式
        mPictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
        // 微信样式 预览界面选择按钮样式
        mPictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
        // 微信样式 预览界面标题栏返回箭头
        mPictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;
        // 底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(UIUtils.getContext(), R.color.picture_color_grey);
        // 已选数量背景样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 预览文字颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(UIUtils.getContext(), R.color.picture_color_white);
        // Preview text colour used while the preview action is unavailable, paired with the colour
        // above.
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(UIUtils.getContext(), R.color.picture_color_9b);
        // 已完成字体颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(UIUtils.getContext(), R.color.picture_color_white);
        // Completed-button text colour while the selection is not yet complete, paired with the
        // colour above.
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(UIUtils.getContext(), R.color.picture_color_53575e);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(UIUtils.getContext(), R.color.picture_color_half_grey);
        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 原图按钮勾选样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 原图文字颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(UIUtils.getContext(), R.color.white);
        // 外置预览图片删除按钮是否可见
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = false;
        //底部NavBar背景色
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");

        // 裁剪主题
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(UIUtils.getContext(), R.color.app_color_grey),
                ContextCompat.getColor(UIUtils.getContext(), R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(UIUtils.getContext(), R.color.white),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }

}
