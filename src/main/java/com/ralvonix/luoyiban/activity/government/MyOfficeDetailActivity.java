/*
 * Shows the details of one office application, identified by the project and task guids passed in
 * the launching Intent. A header view holds the task name, item id, receiving unit and a
 * submitted-materials line. The list below it holds labelled applicant fields. initData sends two
 * independent requests: getMyOfficeDetailInfo fills the header text and the labelled rows, and
 * getSubmitMaterialList fills the materials count and keeps the material list. The header's click
 * handler reads that list to decide whether to open SubmitMaterialActivity. No order between the
 * two responses is enforced, and each one writes only its own header views.
 */
package com.ralvonix.luoyiban.activity.government;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.adapter.government.MyOfficeDetailAdapter;
import com.ralvonix.luoyiban.model.government.BaseInfoBean;
import com.ralvonix.luoyiban.model.government.MyOfficeDetailBean;
import com.ralvonix.luoyiban.model.government.MyOfficeDetailSubmitBean;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.GovernmentProtocol;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.pagestate.ErrorCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MyOfficeDetailActivity extends BaseTitleBarActivity {

    /**
     * Extra keys shared by goMyOfficeDetailActivity, which writes them, and initData, which reads
     * them.
     */
    public static final String PROJECTGUID = "projectguid";
    public static final String TASKGUID = "taskguid";
    private static final String TAG = MyOfficeDetailActivity.class.getSimpleName();
    private Context context;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.recyclerview_government)
    RecyclerView mRecyclerView;

    private MyOfficeDetailAdapter myOfficeDetailAdapter;
    private GovernmentProtocol governmentProtocol;
    /**
     * Backing list of label/value rows handed to the adapter once the detail response succeeds.
     */
    private List<BaseInfoBean> baseInfoBeanList = new ArrayList<>();
    /**
     * title, id, receive and submit are assigned when getHeaderView inflates the header; both
     * response callbacks write to them, so the header must exist before a response arrives.
     */
    private TextView title;
    private TextView id;
    private TextView receive;
    private TextView submit;
    private String projectguid;
    private String taskguid;
    /**
     * Starts empty, so a tap on the submit line before the materials response arrives shows the
     * "nothing uploaded" toast instead of opening the next screen.
     */
    private List<MyOfficeDetailSubmitBean.CustomBean.MateriallistBean> materiallist = new ArrayList<>();

    public static void goMyOfficeDetailActivity(Context context, String projectguid, String taskguid) {
        Intent intent = new Intent(context, MyOfficeDetailActivity.class);
        intent.putExtra(PROJECTGUID, projectguid);
        intent.putExtra(TASKGUID, taskguid);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_goverment;
    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.government_my_office_detail);
    }

    @Override
    protected void onNetReload() {

    }

    @Override
    protected void initView() {
        context = this;
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        initRefresh();
        mRecyclerView.setAdapter(myOfficeDetailAdapter);
    }

    private void initAdapter() {
        myOfficeDetailAdapter = new MyOfficeDetailAdapter();
        myOfficeDetailAdapter.setAnimationEnable(true);
        myOfficeDetailAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        myOfficeDetailAdapter.addHeaderView(getHeaderView(), 1);
        // Keeps the header visible even while the row list is empty, so the header text can be
        // filled before the rows arrive.
        myOfficeDetailAdapter.setHeaderWithEmptyEnable(true);
        myOfficeDetailAdapter.addFooterView(getFootView(), 1);

    }

    private void initRefresh() {
        refreshLayout.setEnableLoadMore(false);
        // Refresh and load-more are both disabled; the page loads once in initData and cannot be
        // pulled to reload.
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void initData() {
        governmentProtocol = new GovernmentProtocol();
        // A missing extra yields null, and org.json's put with a null value removes the key, so
        // that parameter is left out of the request JSON.
        projectguid = getIntent().getStringExtra(PROJECTGUID);
        taskguid = getIntent().getStringExtra(TASKGUID);
        // Both requests start at once and share the project guid; only the detail request also
        // needs the task guid.
        getMyOfficeDetailInfo(projectguid, taskguid);
        getSubmitMaterialList(projectguid);
    }

    /**
     * Posts the area code, project guid and task guid as a JSON block under "params", with the
     * token alongside.
     */
    private void getMyOfficeDetailInfo(String projectguid, String taskguid) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("areacode", "411100");
        hashMap.put("projectguid", projectguid);
        hashMap.put("taskguid", taskguid);
        JSONObject jsonObject = new JSONObject();
        Set<String> set = hashMap.keySet();
        for (String key : set) {
            try {
                jsonObject.put(key, hashMap.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", "YOUR_SERVICE_TOKEN");
        requestParams.put("params", jsonObject);
        governmentProtocol.getMyOfficeDetailInfo(requestParams)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d(TAG, s);
                        MyOfficeDetailBean myOfficeDetailBean = JsonParser.fromJson(s, MyOfficeDetailBean.class);
                        // Only status code 200 counts as success; on success the header text is
                        // filled first and then the labelled rows are built.
                        if (myOfficeDetailBean.getStatus().getCode() == 200) {
                            mBaseLoadService.showSuccess();
                            MyOfficeDetailBean.CustomBean customBean = myOfficeDetailBean.getCustom();
                            MyOfficeDetailActivity.this.showContent(customBean);
                            // Ten rows are appended in a fixed order, each pairing a display label
                            // with one field of the response.
                            baseInfoBeanList.add(new BaseInfoBean("申报人", customBean.getApplyername()));
                            baseInfoBeanList.add(new BaseInfoBean("身份证", customBean.getApplyercertnum()));
                            baseInfoBeanList.add(new BaseInfoBean("联系人姓名", customBean.getContactperson()));
                            baseInfoBeanList.add(new BaseInfoBean("联系人电话", customBean.getContactphone()));
                            baseInfoBeanList.add(new BaseInfoBean("联系人身份证", customBean.getContactcertnum()));
                            baseInfoBeanList.add(new BaseInfoBean("通讯地址", customBean.getAddress()));
                            baseInfoBeanList.add(new BaseInfoBean("申请时间", customBean.getApplydate()));
                            baseInfoBeanList.add(new BaseInfoBean("申请方式", customBean.getApplyway()));
                            baseInfoBeanList.add(new BaseInfoBean("邮编", customBean.getContactpostcode()));
                            baseInfoBeanList.add(new BaseInfoBean("备注", customBean.getRemark()));
                            // Hands the adapter the same list instance that was just filled.
                            myOfficeDetailAdapter.setNewData(baseInfoBeanList);
                        } else {
                            UIUtils.showToast(R.string.not_error);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed detail request switches the whole page to the error state.
                        mBaseLoadService.showCallback(ErrorCallBack.class);
                    }
                });
    }

    /**
     * Posts only the project guid to fetch the materials already submitted for this application.
     */
    private void getSubmitMaterialList(String projectguid) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("projectguid", projectguid);
        JSONObject jsonObject = new JSONObject();
        Set<String> set = hashMap.keySet();
        for (String key : set) {
            try {
                jsonObject.put(key, hashMap.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", "YOUR_SERVICE_TOKEN");
        requestParams.put("params", jsonObject);
        governmentProtocol.getSubmitMaterialList(requestParams)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d(TAG, s);
                        MyOfficeDetailSubmitBean myOfficeDetailSubmitBean = JsonParser.fromJson(s, MyOfficeDetailSubmitBean.class);
                        if (myOfficeDetailSubmitBean.getStatus().getCode() == 200) {
                            // The count shown to the user comes from materialcount in the
                            // response, not from the size of materiallist.
                            int materialcount = myOfficeDetailSubmitBean.getCustom().getMaterialcount();
                            // A missing list in the response is replaced with an empty one, so the
                            // click check below always sees a non-null list.
                            materiallist = myOfficeDetailSubmitBean.getCustom().getMateriallist();
                            if (materiallist == null) {
                                materiallist = new ArrayList<>();
                            }
                            // For example, a materialcount of 3 sets the text to "您已提交3份材料".
                            submit.setText("您已提交" + materialcount + "份材料");
                        } else {
                            UIUtils.showToast(R.string.not_error);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Fills the three header TextViews from the detail response; the item id is shown without a
     * label.
     */
    private void showContent(MyOfficeDetailBean.CustomBean customBean) {
        title.setText("事项名称：" + customBean.getTaskname());
        id.setText(customBean.getItemid());
        receive.setText("\u24db您申请的办件由" + customBean.getReceivename() + "受理");
    }

    private View getHeaderView() {
        // The header is inflated against the RecyclerView without attaching it; the adapter places
        // it above the rows.
        View headView = getLayoutInflater().inflate(R.layout.layout_header_view_myoffice_detail, mRecyclerView, false);
        title = headView.findViewById(R.id.tv_tv_my_office_detail_title);
        id = headView.findViewById(R.id.tv_tv_my_office_detail_id);
        receive = headView.findViewById(R.id.tv_tv_my_office_detail_receive);
        submit = headView.findViewById(R.id.tv_my_office_detail_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the materials screen only when the last materials response returned at
                // least one entry; otherwise a toast is shown.
                if (materiallist.size() != 0){
                    SubmitMaterialActivity.goSubmitMaterialActivity(context,projectguid);
                }else {
                    UIUtils.showToast("没有上传文件哦~");
                }
            }
        });
        return headView;
    }

    private View getFootView() {
        // A plain footer view, inflated the same way as the header.
        return getLayoutInflater().inflate(R.layout.layout_foot_view_white, mRecyclerView, false);
    }


}
