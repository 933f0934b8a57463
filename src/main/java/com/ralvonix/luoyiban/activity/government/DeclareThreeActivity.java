/*
 * Shows the result after a declaration is submitted: the flow number from the Intent is written
 * into a header and turned into a QR code image. The screen reuses the declare layout and adapter,
 * but hides the next-step button and never loads list data, so the RecyclerView shows only the
 * header. Two header links either open MyOfficeActivity or just close this screen.
 */
package com.ralvonix.luoyiban.activity.government;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.king.zxing.util.CodeUtils;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.adapter.government.DeclareAdapter;
import com.ralvonix.luoyiban.utils.UIUtils;

public class DeclareThreeActivity extends BaseTitleBarActivity {

    private static final String TAG = DeclareThreeActivity.class.getSimpleName();

    /**
     * Intent extra key shared by goDeclareThreeActivity and initData.
     */
    public static final String FLOWSN = "flowsn";

    private Context context;
    private DeclareAdapter declareAdapter;
    private ImageView iv_qrCode;
    private TextView tv_flowsn, hint, look_myOffice, back;
    private String flowsn;

    @BindView(R.id.recyclerview_declare)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_next_step)
    TextView tv_next;

    public static void goDeclareThreeActivity(Context context, String flowsn) {
        Intent intent = new Intent(context, DeclareThreeActivity.class);
        intent.putExtra(FLOWSN, flowsn);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_goverment_declare;
    }

    @Override
    protected void onNetReload() {

    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.government_declare);
    }

    @Override
    protected void initView() {

        context = this;
        /*隐藏下一步按钮*/
        tv_next.setVisibility(View.GONE);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        // The header holds every visible element on this screen. setHeaderWithEmptyEnable keeps it
        // shown while the adapter stays empty.
        declareAdapter.addHeaderView(getHeaderView(), 1);
        declareAdapter.setHeaderWithEmptyEnable(true);
        mRecyclerView.setAdapter(declareAdapter);

        // The span covers the characters at indices 4 to 8, since the end index 9 is exclusive, so
        // five characters turn blue. SPAN_EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge
        // uncolored. If the sentence changes, these indices must move with it.
        SpannableString spannableString = new SpannableString("我们会在三个工作日内回复您受理情况。");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorBlue));
        spannableString.setSpan(colorSpan, 4, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hint.setText(spannableString);

        mBaseLoadService.showSuccess();

    }

    /**
     * Creates the adapter. No data is ever set on it in this activity.
     */
    private void initAdapter() {
        declareAdapter = new DeclareAdapter();
        /*开始动画*/
        declareAdapter.setAnimationEnable(true);
        /*设置默认的动画为渐显*/
        declareAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);

    }

    @Override
    protected void initData() {

        // initData relies on initView having already found tv_flowsn and iv_qrCode in the header.
        flowsn = getIntent().getStringExtra(FLOWSN);
        tv_flowsn.setText(flowsn);
        createQRCode(flowsn);
    }

    /**
     * Builds a 600-pixel QR bitmap from flowsn on a new thread, away from the UI thread. It then
     * posts the bitmap back with runOnUiThread, because the ImageView may only be touched there.
     */
    private void createQRCode(String flowsn) {
        new Thread(() -> {
            Bitmap bitmap = CodeUtils.createQRCode(flowsn, 600);
            runOnUiThread(() -> iv_qrCode.setImageBitmap(bitmap));
        }).start();
    }

    private View getHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.layout_header_view_declare_three, mRecyclerView, false);
        iv_qrCode = headerView.findViewById(R.id.iv_declare_qr_code);
        tv_flowsn = headerView.findViewById(R.id.tv_flowsn);
        hint = headerView.findViewById(R.id.tv_declare_hint);
        look_myOffice = headerView.findViewById(R.id.tv_look_my_office);
        back = headerView.findViewById(R.id.tv_back);
        // Opens the office list and finishes this screen, so going back from that list does not
        // return here.
        look_myOffice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyOfficeActivity.goMyOfficeActivity(context);
                DeclareThreeActivity.this.finish();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeclareThreeActivity.this.finish();
            }
        });

        return headerView;
    }
}
