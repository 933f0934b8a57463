/*
 * Shows the details of one declarable task and its required materials, then lets the user go on to
 * the next declaration step. The launching Intent carries the task ids. initView builds a
 * RecyclerView whose header holds the task fields. initData fires up to three requests through
 * GovernmentProtocol, and their main-thread handlers fill that header, the material list and the
 * footer. centerguid is set by the center request and passed on with the ids when the next-step
 * button is tapped. If no government access token is stored, the tap sends the user to log in
 * instead.
 */
package com.ralvonix.luoyiban.activity.government;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.activity.government.login.GovernmentLoginActivity;
import com.ralvonix.luoyiban.adapter.government.DeclareAdapter;
import com.ralvonix.luoyiban.model.government.DeclareBean;
import com.ralvonix.luoyiban.model.government.DeclareCenterBean;
import com.ralvonix.luoyiban.model.government.MaterialsBean;
import com.ralvonix.luoyiban.model.government.TaskmateriallistBean;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.GovernmentProtocol;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.pagestate.ErrorCallBack;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DeclareActivity extends BaseTitleBarActivity {

    private static final String TAG = DeclareActivity.class.getSimpleName();

    private Context context;
    private GovernmentProtocol governmentProtocol;
    private DeclareAdapter declareAdapter;
    /**
     * Header TextViews. They are set only inside getHeaderView, and the response handlers write to
     * them.
     */
    private TextView name, department, content, tv_declare_material, tv_declare_region;
    /**
     * The task ids come from the Intent in initData. centerguid stays null until getDeclareCenter
     * succeeds.
     */
    private String taskcaseguid, taskguid, taskid, implementsubject, centerguid;

    @BindView(R.id.recyclerview_declare)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_next_step)
    TextView tv_next;

    /**
     * Static entry point. Each extra key written here is read back under the same name in
     * initData.
     */
    public static void goDeclareActivity(Context context, String taskcaseguid, String taskguid, String taskid, String implementsuject) {
        Intent intent = new Intent(context, DeclareActivity.class);
        intent.putExtra("taskcaseguid", taskcaseguid);
        intent.putExtra("taskguid", taskguid);
        intent.putExtra("taskid", taskid);
        intent.putExtra("implementsubject", implementsuject);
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

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        // The header must be attached before any response arrives, because the handlers write into
        // its TextViews. setHeaderWithEmptyEnable keeps the header shown while the adapter has no
        // materials.
        declareAdapter.addHeaderView(getHeaderView(), 1);
        declareAdapter.setHeaderWithEmptyEnable(true);
        mRecyclerView.setAdapter(declareAdapter);
        // The page is shown as loaded at once. The requests only fill in parts of it, or switch to
        // the error page when they fail.
        mBaseLoadService.showSuccess();
    }

    /**
     * Creates the adapter that holds the material list. It starts with no data.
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

        governmentProtocol = new GovernmentProtocol();
        taskcaseguid = getIntent().getStringExtra("taskcaseguid");
        taskguid = getIntent().getStringExtra("taskguid");
        taskid = getIntent().getStringExtra("taskid");
        implementsubject = getIntent().getStringExtra("implementsubject");
        // The materials request needs a case guid, so it runs only when a non-empty one was
        // passed.
        if (taskcaseguid != null && !TextUtils.isEmpty(taskcaseguid)) {
            getMaterialsList();
        }
        // These requests run in parallel. When a case guid was passed, only the case materials
        // fill the list and add the footer; otherwise the task info does.
        getDeclareInfo();
        getDeclareCenter();
    }

    /**
     * Requests the task details by taskguid and fills the header with the name, the fixed region
     * prefix joined to implementsubject with "-", and the conditions text. When the case list is
     * non-empty, it also shows the first case's name.
     */
    @SuppressLint("CheckResult")
    private void getDeclareInfo() {

        // The map is copied key by key into a JSONObject. On Android, putting a null value removes
        // the key, so a null taskguid sends an empty object.
        HashMap<String, String> json = new HashMap<>();
        json.put("taskguid", taskguid);
        JSONObject jsonObject = new JSONObject();
        for (String key : json.keySet()) {
            try {
                jsonObject.put(key, json.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The request carries a fixed token string, with the JSON object under "params".
        RequestParams params = new RequestParams();
        params.put("token", "EPOINT_WEBSERVICE_TOKEN");
        params.put("params", jsonObject);
        // Results are observed on the main thread because the handlers touch views.
        // bindToLifecycle ties the subscription to the activity's lifecycle.
        governmentProtocol.getDeclareInfo(params)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        DeclareBean declareBean = JsonParser.fromJson(s, DeclareBean.class);
                        // Only status code 200 counts as success. Any other code shows a toast and
                        // leaves the header unchanged.
                        if (declareBean.getStatus().getCode() == 200) {
                            name.setText(declareBean.getCustom().getTaskname());
                            department.setText("漯河市辖区" + "-" + implementsubject);
                            content.setText(declareBean.getCustom().getSpcondition());

                            if (declareBean.getCustom().getCasecondition() != null) {
                                if (declareBean.getCustom().getCasecondition().size() != 0) {
                                    List<DeclareBean.CustomBean.CaseconditionBean> caseconditionBeans = declareBean.getCustom().getCasecondition();
                                    tv_declare_material.setText(caseconditionBeans.get(0).getCasename());
                                }
                            }

                            if (declareBean.getCustom().getTaskmateriallist() != null) {
                                List<TaskmateriallistBean> taskmateriallistBeans = declareBean.getCustom().getTaskmateriallist();
                                // The footer is added only when there is at least one material and
                                // no case guid, so an empty list gets no footer.
                                if (taskmateriallistBeans.size() != 0 && TextUtils.isEmpty(taskcaseguid)) {
                                    declareAdapter.setNewData(taskmateriallistBeans);
                                    declareAdapter.addFooterView(getFootView(), 1);
                                }
                            }
                            mBaseLoadService.showSuccess();
                        } else {
                            UIUtils.showToast(R.string.not_error);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request replaces the whole page with the ErrorCallBack state,
                        // even if the other requests succeed.
                        mBaseLoadService.showCallback(ErrorCallBack.class);
                    }
                });
    }

    /**
     * Requests the service centers for taskid and takes the first entry. Its name goes into the
     * header's region field, and its guid goes into centerguid for the next step.
     */
    @SuppressLint("CheckResult")
    private void getDeclareCenter() {

        HashMap<String, String> json = new HashMap<>();
        json.put("taskid", taskid);
        JSONObject jsonObject = new JSONObject();
        for (String key : json.keySet()) {
            try {
                jsonObject.put(key, json.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        RequestParams params = new RequestParams();
        params.put("token", "EPOINT_WEBSERVICE_TOKEN");
        params.put("params", jsonObject);
        governmentProtocol.getDeclareCenter(params)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        DeclareCenterBean declareCenterBean = JsonParser.fromJson(s, DeclareCenterBean.class);
                        if (declareCenterBean.getStatus().getCode() == 200) {
                            List<DeclareCenterBean.CustomBean.CenterlistBean> centerlistBeans = declareCenterBean.getCustom().getCenterlist();
                            tv_declare_region.setText(centerlistBeans.get(0).getCentername());
                            centerguid = centerlistBeans.get(0).getCenterguid();
                        } else {
                            UIUtils.showToast(R.string.not_error);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mBaseLoadService.showCallback(ErrorCallBack.class);
                    }
                });
    }

    /**
     * Requests the case-specific materials by case guid and task guid. On success it replaces the
     * adapter's list and adds the footer, and unlike getDeclareInfo it adds the footer even when
     * the list is empty.
     */
    @SuppressLint("CheckResult")
    private void getMaterialsList() {
        HashMap<String, String> json = new HashMap<>();
        json.put("taskcaseguid", taskcaseguid);
        json.put("taskguid", taskguid);
        JSONObject jsonObject = new JSONObject();
        for (String key : json.keySet()) {
            try {
                jsonObject.put(key, json.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        RequestParams params = new RequestParams();
        params.put("token", "EPOINT_WEBSERVICE_TOKEN");
        params.put("params", jsonObject);
        governmentProtocol.getMaterialsInfo(params)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        MaterialsBean materialsBean = JsonParser.fromJson(s, MaterialsBean.class);
                        if (materialsBean.getStatus().getCode() == 200) {
                            List<TaskmateriallistBean> taskmateriallistBeans = materialsBean.getCustom().getTaskmateriallist();
                            declareAdapter.setNewData(taskmateriallistBeans);
                            declareAdapter.addFooterView(getFootView(), 1);

                        } else {
                            UIUtils.showToast(R.string.not_error);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mBaseLoadService.showCallback(ErrorCallBack.class);
                    }
                });
    }

    /**
     * Bound to the next-step button. A stored government access token decides whether the user
     * goes on to DeclareTwoActivity or to the login screen. If the center request has not yet
     * succeeded, centerguid is passed as null.
     */
    @OnClick(R.id.tv_next_step)
    void onClick() {

        String access_token = SPUtils.getString("government_access_token");
        if (!TextUtils.isEmpty(access_token)) {
            DeclareTwoActivity.goDeclareTwoActivity(context, taskguid, taskcaseguid, centerguid);
        } else {
            GovernmentLoginActivity.goGovernmentLoginActivity(context);
        }
    }

    /**
     * Inflates the header against mRecyclerView without attaching it, so it picks up the
     * RecyclerView's layout params. It keeps references to the header fields for the response
     * handlers.
     */
    private View getHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.layout_header_view_declare, mRecyclerView, false);
        name = headerView.findViewById(R.id.tv_declare_name);
        department = headerView.findViewById(R.id.tv_declare_department);
        content = headerView.findViewById(R.id.tv_declare_content);
        tv_declare_region = headerView.findViewById(R.id.tv_declare_region);
        tv_declare_material = headerView.findViewById(R.id.tv_declare_material);
        return headerView;
    }

    /**
     * Inflates a fresh footer view on every call. The activity updates nothing inside it.
     */
    private View getFootView() {
        View footView = getLayoutInflater().inflate(R.layout.layout_foot_view_declare, mRecyclerView, false);
        return footView;
    }
}
