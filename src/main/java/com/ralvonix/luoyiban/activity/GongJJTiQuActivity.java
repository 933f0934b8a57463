/*
 * Lets the user pick one of seven withdrawal grounds from a wheel picker and attach up to three
 * images or other media, then confirm with a submit button. Choosing a ground writes its
 * required-documents text into tvSon. A text watcher on tvSon enables submit only once that text
 * is non-empty, so a picker choice must come before submitting. The media grid is driven by
 * GridImageAdapter: its add tile opens PictureSelector, onActivityResult stores the returned media
 * in selectList and one File per item in fileArrayList, and the adapter's delete callback trims
 * fileArrayList by position. Submitting only shows a short toast.
 */
package com.ralvonix.luoyiban.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
import com.ralvonix.luoyiban.utils.ToastUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.widget.CommonActionBar;
import com.ralvonix.luoyiban.widget.FullyGridLayoutManager;
import com.ralvonix.luoyiban.widget.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GongJJTiQuActivity extends BaseActivity {


    @BindView(R.id.common_bar)
    CommonActionBar commonBar;
    @BindView(R.id.bt_ltx)
    View btLtx;
    @BindView(R.id.bt_ltx_zm)
    View btLtxZm;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_father)
    TextView tvFather;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.tv_son)
    TextView tvSon;
    @BindView(R.id.pic_recyclerView)
    RecyclerView recyclerView;

    /**
     * Media currently shown in the grid. Each picker result replaces it wholesale, and it is
     * handed back to PictureSelector so the next opening starts with these items preselected.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Holds one File per entry of selectList, in the same order, so a grid position is also an
     * index here; the delete listener relies on this alignment.
     */
    private ArrayList<File> fileArrayList = new ArrayList<>();
    private GridImageAdapter adapter;
    private GongJJTiQuActivity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gong_jjti_qu);
        mContext = this;
        ButterKnife.bind(this);
        finishBack();

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        int spacingInPixels = ScreenUtils.dip2px(this, 8);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, false));
        // The adapter's select limit of 3 matches maxSelectNum in the picker, so the add tile and
        // the gallery cap agree.
        adapter = new GridImageAdapter(mContext, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(3);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemDelClickListener(new GridImageAdapter.OnItemDelClickListener() {
            @Override
            public void onItemDelClick(int position) {
                // Removes the file at the deleted grid position. This holds only while
                // fileArrayList has exactly one file per grid item in grid order, as
                // onActivityResult builds it.
                fileArrayList.remove(position);
            }
        });
        // Submit state follows tvSon: the button stays disabled until the picker fills tvSon, and
        // picking any ground sets non-empty text and enables it.
        tvSon.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text (length 0) disables the button and its clicks and swaps to the grey
                // background; any text enables it with bg_tv. The text colour is white in both
                // branches.
                if (s.length() > 0) {
                    tvSubmit.setEnabled(true);
                    tvSubmit.setClickable(true);
                    tvSubmit.setBackgroundResource(R.drawable.bg_tv);
                    tvSubmit.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tvSubmit.setEnabled(false);
                    tvSubmit.setClickable(false);
                    tvSubmit.setBackgroundResource(R.drawable.grey_blue_edit_bg);
                    tvSubmit.setTextColor(Color.parseColor("#ffffff"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.ll_select, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select:
                // Wraps arrLeft so the picker and its callback index the same seven labels;
                // options1 from the picker is a position in this list.
                List<String> listleft = Arrays.asList(arrLeft);
                OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        tvFather.setText("请选择：" + listleft.get(options1));
                        // Each position 0 to 6 of arrLeft has its own documents text. For example,
                        // choosing the fourth entry (options1 = 3) writes the incapacity and
                        // contract-termination requirement. Only options1 is read, since the
                        // picker has one column.
                        switch (options1) {
                            case 0: {
                                tvSon.setText("离退休证或劳动部门的相关证明、提取人身份证");
                                break;
                            }
                            case 1: {
                                tvSon.setText("公安部门出具的户口迁出证明、提取人身份证");
                                break;
                            }
                            case 2: {
                                tvSon.setText("户口注销证明");
                                break;
                            }
                            case 3: {
                                tvSon.setText("劳动部门提供的职工丧失劳动能力鉴定及单位解除劳动合同证明、提取人身份证");
                                break;
                            }
                            case 4: {
                                tvSon.setText("提供户口证明和解除劳动关系的证明");
                                break;
                            }
                            case 5: {
                                tvSon.setText("无期徒刑或有期徒刑刑期期满时达到国家法定退休年龄：应当提供人民法院判决书");
                                break;
                            }
                            case 6: {
                                tvSon.setText("应当提供职工死亡证明若其继承人、受遗赠人提取的，还需提供公证部门对该继承权或受遗赠权出具的公证书或人民法院做出的判决书、裁定书或调解书");
                                break;
                            }
                        }

                    }
                })
                        .setContentTextSize(16)
                        .setDividerColor(Color.LTGRAY)
                        .setSelectOptions(0)
                        .setBgColor(Color.WHITE)
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setTitleBgColor(Color.WHITE)
                        .setTitleColor(Color.LTGRAY)
                        .setCancelColor(mContext.getResources().getColor(R.color.my_app_blue))
                        .setSubmitColor(mContext.getResources().getColor(R.color.my_app_blue))
                        .setTextColorCenter(mContext.getResources().getColor(R.color.my_black))
                        .build();
                // Only one list is passed, so options2 and options3 carry no meaning here;
                // setSelectOptions(0) above opens the wheel on the first ground.
                pvNoLinkOptions.setPicker(listleft);
                pvNoLinkOptions.show();
                break;
            case R.id.tv_submit:
                // Shows a short success toast; neither selectList nor fileArrayList is read here.
                ToastUtils.showShortToast(mContext, "提交成功");
                break;
        }
    }

    //跳转到添加图片
    GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Checks the external storage write permission. When it is held, PictureSelector's
            // cache directory is cleared before a new pick; otherwise the permission is requested
            // with request code 1. The gallery opens in both cases, without waiting for the
            // permission answer.
            boolean isCameraPermission = PermissionChecker.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (isCameraPermission) {
                PictureFileUtils.deleteAllCacheDirFile(mContext);
            } else {
                PermissionChecker.requestPermissions(mContext,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
            // The result comes back to onActivityResult under CHOOSE_REQUEST. The gallery allows
            // between 1 and 3 items of any media type, compresses images at quality 60
            // synchronously, and leaves files under 100 KB uncompressed.
            PictureSelector.create(mContext)
                    .openGallery(PictureMimeType.ofAll())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .isWeChatStyle(true)
                    .maxSelectNum(3) // 最大图片选择数量 int
                    .minSelectNum(1) // 最小选择数量 int
                    .imageSpanCount(4) // 每行显示个数 int
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 竖屏
                    .selectionMode(PictureConfig.MULTIPLE) // 多选
                    .isSingleDirectReturn(true)
                    .previewImage(true) // 是否可预览图片 true or false
                    .isZoomAnim(true) // 图片列表点击 缩放效果
                    .compress(true) // 是否压缩 true or false
                    .compressQuality(60)// 图片压缩后输出质量 0~ 100
                    .synOrAsy(true) //同步true或异步false 压缩
                    .selectionMedia(selectList)// 传入已选图片
                    .cutOutQuality(90)// 裁剪输出质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick (any result other than RESULT_OK) leaves both lists and the
        // grid unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Both lists are rebuilt from scratch from the same result, so they stay the
                    // same length and order.
                    fileArrayList = new ArrayList<>();
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        // Uses the compress path when one was set; media left uncompressed (such
                        // as video or GIF) falls back to its original path.
                        String mediaPath = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
                        File newFile = ToolUtils.uri2File(Uri.parse(mediaPath), mContext);
                        fileArrayList.add(newFile);
                    }
                    // selectList now refers to a new list, so the adapter must be given it again;
                    // the list set in onCreate is no longer the one held here.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Labels for the picker, read by position in onViewClicked; their order must match the cases
     * there.
     */
    String[] arrLeft = new String[]{"离退休", "户口迁出本市", "出国定居", "丧失劳动能力且解除劳动合同", "进城务工人员与单位解除劳动关系",
            "职工在职期间被判处死刑", "职工死亡或者被宣告死亡"};


}
