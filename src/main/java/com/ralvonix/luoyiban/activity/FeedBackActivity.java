/*
 * Screen for sending user feedback: a category picked from a radio group, a phone number, text
 * content and up to three pictures. Picking in the gallery picker returns through
 * onActivityResult, which turns each pick into a File, shows it in the grid and uploads the files
 * at once. The server's returned picture references are kept in ufile1 to ufile3. Submitting sends
 * those references with the text, phone, category and stored user id, and closes the screen on
 * code 200. Deleting a picture clears the references and uploads what is left, so the references
 * follow the current list.
 */
package com.ralvonix.luoyiban.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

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
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.adapter.GridImageAdapter;
import com.ralvonix.luoyiban.model.UpLoadPicBean;
import com.ralvonix.luoyiban.model.UserFeedBackBean;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.UserProtocol;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.ToastUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.FullyGridLayoutManager;
import com.ralvonix.luoyiban.widget.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as its own radio-group listener, so onCheckedChanged below is where the feedback category
 * is set.
 */
public class FeedBackActivity extends BaseTitleBarActivity implements RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.pic_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    /**
     * Category sent as "type": 0 to 3 from onCheckedChanged, and 0 by Java default until a radio
     * button is checked.
     */
    private int type;
    private UserProtocol userProtocol;
    /**
     * Set in initView; the picker listener and toasts depend on it, so they must not run before
     * initView.
     */
    private FeedBackActivity mConetxt;
    private GridImageAdapter adapter;
    /**
     * Current picker selection; it is handed back to the picker through selectionMedia so earlier
     * picks open as selected, and it is replaced wholesale in onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Server-side picture references from the last successful upload, sent as imgOne to imgThree;
     * null until an upload succeeds and reset to null whenever a picture is deleted.
     */
    private String ufile1;
    private String ufile2;
    private String ufile3;
    /**
     * Files to upload, in the same order as selectList; index 0, 1 and 2 become files1, files2 and
     * files3 in upLoadPic.
     */
    private ArrayList<File> fileArrayList = new ArrayList<>();

    /**
     * Before opening the picker it clears the picker's cache folders if storage write permission
     * is held; otherwise it requests the permission with code 1 and opens the picker without
     * waiting for the answer.
     */
    GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            int mExternalStoragePermissionForDeleteCache = 1;
            if (PermissionChecker.checkSelfPermission(mConetxt, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PictureFileUtils.deleteCacheDirFile(mConetxt, PictureMimeType.ofImage());
                PictureFileUtils.deleteAllCacheDirFile(mConetxt);
            } else {
                PermissionChecker.requestPermissions(mConetxt,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, mExternalStoragePermissionForDeleteCache);
            }

            // At most three items of any media type, compressed at quality 60; the result comes
            // back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
            PictureSelector.create(mConetxt)
                    .openGallery(PictureMimeType.ofAll())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .isWeChatStyle(true)
                    .maxSelectNum(3)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isSingleDirectReturn(true)
                    .previewImage(true)
                    .isZoomAnim(true)
                    .compress(true)
                    .compressQuality(60)
                    .synOrAsy(true)
                    .selectionMedia(selectList)
                    .cutOutQuality(90)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };


    /**
     * Starts this screen from any Context; no extras are passed.
     */
    public static void goFeedBackActivity(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onNetReload() {

    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.feed_back);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {
        // No loading step is needed here, so the content is shown straight away.
        mBaseLoadService.showSuccess();
        mConetxt = this;
        // Three columns, matching the three-item limit set on both the adapter and the picker.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 8), false));
        adapter = new GridImageAdapter(mConetxt, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(3);
        mRadioGroup.setOnCheckedChangeListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemDelClickListener(new GridImageAdapter.OnItemDelClickListener() {
            @Override
            public void onItemDelClick(int position) {
                // The upload list is trimmed, the returned picture references are cleared, and any
                // remaining pictures are uploaded again.
                fileArrayList.remove(position);
                // If no pictures remain, the references stay null and submit sends none; otherwise
                // upLoadPic replaces them once the new upload returns.
                ufile1 = null;
                ufile2 = null;
                ufile3 = null;
                if (!fileArrayList.isEmpty()) {
                    upLoadPic();
                }
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button tracks only the content field: typing the first character turns it
                // on, deleting the last turns it off; the phone number is checked later in
                // requeData.
                if (s.length() > 0) {

                    btSubmit.setEnabled(true);
                    btSubmit.setClickable(true);
                    btSubmit.setBackgroundResource(R.drawable.bg_tv);
                    btSubmit.setTextColor(Color.parseColor("#ffffff"));

                } else {

                    btSubmit.setEnabled(false);
                    btSubmit.setClickable(false);
                    btSubmit.setBackgroundResource(R.drawable.grey_blue_edit_bg);
                    btSubmit.setTextColor(Color.parseColor("#ffffff"));

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }


    @Override
    protected void initData() {
        userProtocol = new UserProtocol();

    }

    @OnClick({R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.bt_submit:
                requeData();
                break;
        }
    }

    /**
     * Checks the phone first, then the content; the first empty one shows a toast and stops the
     * request. Picture references are taken as they stand, so an upload that has not returned yet
     * sends nulls.
     */
    private void requeData() {
        String content = etContent.getText().toString();
        String phone = etPhoneNumber.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(mConetxt, "手机号码不能为空");
            return;
        }
        if (TextUtils.isEmpty(content))  {
            ToastUtils.showShortToast(mConetxt, "反馈意见不能为空");
            return;
        }

        RequestParams params = new RequestParams();
        params.put("imgOne", ufile1);
        params.put("imgTwo", ufile2);
        params.put("imgThree", ufile3);
        params.put("feedContent", content == null ? "" : content);
        params.put("phone", phone == null ? "" : phone);
        params.put("type", type);
        // The user id comes from the value stored under "user_identity" in SPUtils.
        params.put("userId", SPUtils.getString("user_identity"));

        // Results are handled on the main thread, and the subscription is bound to this activity's
        // lifecycle so callbacks do not reach a closed screen.
        userProtocol.getUserHelpFanKui(params)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {

                        UserFeedBackBean userHelpBean = JsonParser.fromJson(s, UserFeedBackBean.class);
                        // Only code 200 counts as success, which shows the success toast and
                        // closes the screen; any other code shows the generic error toast.
                        if (200 == userHelpBean.getCode()) {

                            UIUtils.showToast(R.string.feedBack_success);
                            finish();
                        } else {
                            UIUtils.showToast(R.string.not_error);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        // Network or parse errors go to JsonParser.fromError together with this
                        // activity.
                        JsonParser.fromError(throwable, FeedBackActivity.this);
                    }
                });
    }

    /**
     * Only the picker's request code is handled; a cancelled pick (result not OK) changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    // Since the picker was given selectList, its result is treated as the whole
                    // selection, so both lists are rebuilt rather than appended to.
                    fileArrayList = new ArrayList<>();
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : selectList) {

                        // compress(true) is set on the picker, so each item's compressed path is
                        // used as the upload source; items left uncompressed use their own path.
                        String path = localMedia.getCompressPath();
                        if (TextUtils.isEmpty(path)) {
                            path = localMedia.getPath();
                        }
                        // The path is parsed as a Uri and turned into a File by
                        // ToolUtils.uri2File.
                        Uri uri = Uri.parse(path);
                        File file = ToolUtils.uri2File(uri, mConetxt);
                        fileArrayList.add(file);
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();

                    // The upload starts right after picking, so the references are ready at submit
                    // time only if this request has returned.
                    upLoadPic();
                }
                break;
        }
    }

    /**
     * Maps up to three files onto files1 to files3; for example, two files send files1 and files2,
     * and an empty list sends no file parameters.
     */
    private void upLoadPic() {
        RequestParams params = new RequestParams();
        int size = fileArrayList.size();
        if (size > 0) {
            params.put("files1", fileArrayList.get(0));
        }
        if (size > 1) {
            params.put("files2", fileArrayList.get(1));
        }
        if (size > 2) {
            params.put("files3", fileArrayList.get(2));
        }
        userProtocol.getUserHelpFanKuiPic(params)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {

                        UpLoadPicBean picBean = JsonParser.fromJson(s, UpLoadPicBean.class);
                        // On code 200 all three references are copied from the response data; any
                        // other code keeps the old values and shows the generic error toast.
                        if (200 == picBean.getCode()) {
                            ufile1 = picBean.getData().getFile1();
                            ufile2 = picBean.getData().getFile2();
                            ufile3 = picBean.getData().getFile3();
                        } else {
                            UIUtils.showToast(R.string.not_error);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        JsonParser.fromError(throwable, FeedBackActivity.this);
                    }
                });
    }

    /**
     * Maps each radio id to a category number; an id not listed leaves type unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbjy:
                type = 0;
                break;
            case R.id.rbzx:
                type = 1;
                break;
            case R.id.rbts:
                type = 2;
                break;
            case R.id.rbbz:
                type = 3;
                break;
        }
    }
}
