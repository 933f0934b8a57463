/*
 * Shows a first-run screen that lists the permissions the app asks for and links to the privacy
 * policy and the service agreement. onCreate binds the views and sets up the status bar, then
 * builds the list from three parallel resource arrays and styles the agreement text into two
 * clickable links. Tapping agree records that the app has been opened and checks the five
 * permissions in PERMS. If all are already held, or once the system dialog returns either granted
 * or denied, the activity finishes with RESULT_OK, while a back press finishes with code 0.
 * EasyPermissions routes the dialog result back through onRequestPermissionsResult.
 */
package com.ralvonix.luoyiban.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.adapter.PermissionAdapter;
import com.ralvonix.luoyiban.model.PermissionBean;
import com.ralvonix.luoyiban.utils.SharedPreferencesUtil;
import com.ralvonix.luoyiban.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class PermissionActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.recyclerview_permission)
    RecyclerView recyclerView;
    @BindView(R.id.tv_permission_protocol)
    TextView tv_protocol;
    @BindView(R.id.layout_permission)
    LinearLayout layout_permission;
    private static final String TAG = PermissionActivity.class.getSimpleName();
    private PermissionAdapter permissionAdapter;
    /**
     * Rows built in initData from the parallel title, content and icon arrays.
     */
    private ArrayList<PermissionBean> data = new ArrayList<>();
    TypedArray icon;
    String[] title;
    String[] content;
    private Context context;


    /**
     * Request code that ties the system dialog's result and the annotated retry to this request.
     */
    private static final int RC_PERMISSION = 0x01;
    /**
     * checkPermissions requires all five to be granted before it finishes without asking.
     */
    String[] PERMS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        // Status bar styling comes after setContentView and binding, because it is given the bound
        // layout_permission view.
        StatusBarUtil.setPaddingSmart(this, layout_permission);
        context = this;
        // initView runs first, so the adapter exists when initData hands it the rows.
        initView();
        initData();
    }

    private void initView() {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        initAdapter();
        recyclerView.setAdapter(permissionAdapter);
        setTextViewProtocol();
    }

    private void setTextViewProtocol() {
        final String total_str = getResources().getString(R.string.permission_protocol);
        final String privacy_policy_str = getResources().getString(R.string.permission_privacy_policy);
        final String user_protocol_str = getResources().getString(R.string.permission_user_protocol);


        // Both link words must occur in the full text, because indexOf returns -1 otherwise and
        // setSpan rejects a negative start with an exception. Each span runs from the index to the
        // index plus the word's length, so a word at 10 with length 4 spans 10 to 14.
        int colorPrivacyPolicyIndex = total_str.indexOf(privacy_policy_str);
        int colorUserProtocolIndex = total_str.indexOf(user_protocol_str);

        SpannableString spannableString = new SpannableString(total_str);
        ForegroundColorSpan privacy_policy = new ForegroundColorSpan(getResources().getColor(R.color.tv_blue));
        ForegroundColorSpan user_protocol = new ForegroundColorSpan(getResources().getColor(R.color.colorBlue));
        spannableString.setSpan(privacy_policy, colorPrivacyPolicyIndex, colorPrivacyPolicyIndex + privacy_policy_str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(user_protocol, colorUserProtocolIndex, colorUserProtocolIndex + user_protocol_str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Size 14 with dip=true means 14 density-independent pixels, applied only to the two link
        // words.
        AbsoluteSizeSpan absoluteSizeSpan01 = new AbsoluteSizeSpan(14, true);
        AbsoluteSizeSpan absoluteSizeSpan02 = new AbsoluteSizeSpan(14, true);

        spannableString.setSpan(absoluteSizeSpan01, colorPrivacyPolicyIndex, colorPrivacyPolicyIndex + privacy_policy_str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(absoluteSizeSpan02, colorUserProtocolIndex, colorUserProtocolIndex + user_protocol_str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Both spans open PrivacyPolicyActivity, and the title string passed is what that screen
        // matches to choose its text, so these strings must stay in step with it.
        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyPolicyActivity.goPrivacyPolicyActivity(context,"漯易办隐私政策");

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super skips the default link styling, so there is no
                // underline and the ForegroundColorSpan color stays.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan userProtocol = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyPolicyActivity.goPrivacyPolicyActivity(context,"漯易办服务协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(privacy, colorPrivacyPolicyIndex, colorPrivacyPolicyIndex + privacy_policy_str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(userProtocol, colorUserProtocolIndex, colorUserProtocolIndex + user_protocol_str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        // LinkMovementMethod is what makes the ClickableSpans respond to taps, and the transparent
        // highlight hides the tint on the pressed link.
        tv_protocol.setHighlightColor(Color.TRANSPARENT);
        tv_protocol.setMovementMethod(LinkMovementMethod.getInstance());
        tv_protocol.setText(spannableString);


    }


    private void initAdapter() {
        permissionAdapter = new PermissionAdapter();
        permissionAdapter.setAnimationEnable(true);
        permissionAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
    }

    private void initData() {
        title = getResources().getStringArray(R.array.permission_title);
        content = getResources().getStringArray(R.array.permission_content);
        icon = this.getResources().obtainTypedArray(R.array.permission_icon);
        // The row count comes from title, so content and icon need at least as many entries.
        // Otherwise content[i] throws and getResourceId falls back to 0.
        for (int i = 0; i < title.length; i++) {
            PermissionBean permissionBean = new PermissionBean();
            permissionBean.setImage(icon.getResourceId(i,0));
            permissionBean.setTitle(title[i]);
            permissionBean.setContent(content[i]);
            data.add(permissionBean);
        }
        permissionAdapter.setNewData(data);
    }


    /**
     * Reached through a debounced listener set by the view binding. The first-open flag is written
     * as soon as checkPermissions returns, which happens before the user answers the system
     * dialog.
     */
    @OnClick(R.id.tv_permission_agree)
    void onClick() {
        checkPermissions();
        SharedPreferencesUtil.putBoolean(context,"first_open_app",false);
    }

    @AfterPermissionGranted(RC_PERMISSION)
    private void checkPermissions() {
        if (EasyPermissions.hasPermissions(context, PERMS)) {
            back(RESULT_OK);
        } else {
            //没权限的时候请求权限
            EasyPermissions.requestPermissions(this, getString(R.string.permission), RC_PERMISSION, PERMS);
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        back(RESULT_OK);
    }

    /**
     * Denial also returns RESULT_OK, so the caller cannot tell a grant from a denial by the result
     * code alone.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        back(RESULT_OK);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Result code 0 is the value of RESULT_CANCELED.
        back(0);
    }

    /**
     * 返回
     *
     * @param resultCode
     */
    private void back( final int resultCode) {
        // Every exit path ends here with an empty Intent as the result data.
        setResult(resultCode, new Intent());
        finish();
    }



}
