/*
 * Drives the second step of a government declaration: it loads the applicant's details and the
 * list of required materials, lets the user open each material for upload, and submits the
 * declaration. Opening the screen starts a chain in which the project info request fills the
 * header form and, only on success, triggers the materials request, which fills the list and
 * records projectguid for the later submit. Tapping a row's submit area opens MaterialsActivity
 * for a result, and the ids it returns drive an upload check that updates that row's showbutton
 * flag. The next-step button requires a non-empty address, posts the form together with the cached
 * applicant values, and on receiving a flow number hands off to DeclareThreeActivity and closes.
 * Each of the four requests wraps its fields in a JSON object under "params", observes on the main
 * thread and is bound to the activity lifecycle.
 */
package com.ralvonix.luoyiban.activity.government;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.adapter.government.DeclareTwoAdapter;
import com.ralvonix.luoyiban.model.government.DeclareMaterialsBean;
import com.ralvonix.luoyiban.model.government.DeclareProjectInfoBean;
import com.ralvonix.luoyiban.model.government.MaterialsCheckBean;
import com.ralvonix.luoyiban.model.government.SubmitBean;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.GovernmentProtocol;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.pagestate.ErrorCallBack;
import com.ralvonix.luoyiban.widget.dialog.MyProgressDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The header EditText fields are looked up in getHeaderView rather than bound by ButterKnife, so
 * they stay null until initView has built the header, and showBaseInfo depends on that.
 */
public class DeclareTwoActivity extends BaseTitleBarActivity{

    @BindView(R.id.recyclerview_declare)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_next_step)
    TextView tv_next;

    private static final String TAG = DeclareTwoActivity.class.getSimpleName();
    /**
     * Keys read from MaterialsActivity's result intent in onActivityResult; POSITION is also the
     * key under which the row index is sent when that activity is launched.
     */
    public static final String TASKMATERIALGUID = "taskmaterialguid";
    public static final String PROJECTMATERIALGUID = "projectmaterialguid";
    public static final String CLIENTGUID = "clientguid";
    public static final String POSITION = "position";
    private EditText person;
    private EditText idCard;
    private EditText name;
    private EditText tel;
    private EditText contact_idCard;
    private EditText postCode;
    private EditText address;
    private EditText remark;

    private DeclareTwoAdapter declareTwoAdapter;
    private GovernmentProtocol governmentProtocol;
    private String taskguid;
    private String taskcaseguid;
    private String centerguid;
    private Context context;
    /**
     * Set only when the materials response has status 200, so it is null until then and is sent
     * with that value if the user submits earlier.
     */
    private String projectguid;
    /**
     * These applicant values are cached from the project info response by showBaseInfo and
     * submitted as they came, so edits to the prefilled header fields are not read back at submit
     * time.
     */
    private String applyername;
    private String contactname;
    private String contactphone;
    private String contactidnum;
    private String idcard;
    private String if_express;
    private String taskmaterialguid;
    private String projectmaterialguid;
    private String clientguid;
    /**
     * Row index returned from MaterialsActivity, which becomes 0 when the result carries no
     * POSITION extra.
     */
    private Integer position;
    public static final int REQUEST_CODE_CHECK = 1;
    /**
     * Replaced with the tapped row's item on every child click; it starts as an empty instance.
     */
    private DeclareMaterialsBean.CustomBean.MateriallistBean materiallistBean = new DeclareMaterialsBean.CustomBean.MateriallistBean();
    private MyProgressDialog myProgressDialog;

    /**
     * The three extras use the same keys that initData reads back, so both sides must be changed
     * together.
     */
    public static void goDeclareTwoActivity(Context context,String taskguid,String taskcaseguid,String centerguid){
        Intent intent = new Intent(context,DeclareTwoActivity.class);
        intent.putExtra("taskguid",taskguid);
        intent.putExtra("taskcaseguid",taskcaseguid);
        intent.putExtra("centerguid",centerguid);
        context.startActivity(intent);
    }

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.government_declare);
    }

    @Override
    protected void initView() {
        // Kept so the dialog and the intents started inside callbacks can use the activity as
        // their context.
        context = this;
        // use a linear layout manager
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // adapter
        initAdapter();
        // The header is added at index 1, and setHeaderWithEmptyEnable keeps it visible while the
        // list has no data, so the form shows before the materials arrive.
        declareTwoAdapter.addHeaderView(getHeaderView(),1);
        declareTwoAdapter.setHeaderWithEmptyEnable(true);
        declareTwoAdapter.addFooterView(getFootView(),1);
        mRecyclerView.setAdapter(declareTwoAdapter);
    }

    /**
     * A new dialog is created on each call; it is shown after project info succeeds and is
     * dismissed by either callback of getProjectReturnMaterials.
     */
    private void initProgressDialog() {
        myProgressDialog = new MyProgressDialog(context, "加载中…");
        myProgressDialog.setCancelable(true);
        myProgressDialog.show();
    }

    private void initAdapter() {
        declareTwoAdapter = new DeclareTwoAdapter();
        declareTwoAdapter.setAnimationEnable(true);
        declareTwoAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Only taps on layout_material_submit inside a row reach the child click listener below.
        declareTwoAdapter.addChildClickViewIds(R.id.layout_material_submit);
        declareTwoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes adapter.getData(), and the same index is sent to
                // MaterialsActivity so the returned result can update the same row.
                materiallistBean = (DeclareMaterialsBean.CustomBean.MateriallistBean) adapter.getData().get(position);
                //点击提交，跳转到提交材料页面
                Intent intent = new Intent(context, MaterialsActivity.class);
                intent.putExtra("taskmaterialguid", materiallistBean.getTaskmaterialguid());
                intent.putExtra("projectmaterialguid", materiallistBean.getProjectmaterialguid());
                intent.putExtra("clientguid", materiallistBean.getClientguid());
                intent.putExtra(POSITION,position);
                Log.d(TAG, "position=====" + position);
                startActivityForResult(intent, REQUEST_CODE_CHECK);
            }
        });
    }

    @Override
    protected void onNetReload() {
        // Retrying from the error page reruns the whole chain, starting from project info.
        getDeclareProjectInfo();
    }

    @Override
    protected void initData() {
        governmentProtocol = new GovernmentProtocol();
        taskguid = getIntent().getStringExtra("taskguid");
        taskcaseguid = getIntent().getStringExtra("taskcaseguid");
        centerguid = getIntent().getStringExtra("centerguid");
        // Starts the load chain once the three extras are in place.
        getDeclareProjectInfo();
    }


    //申报材料
    private void getProjectReturnMaterials() {
        Map<String,String> hashMap = new HashMap<>();
        hashMap.put("taskguid",taskguid);
        hashMap.put("areacode","411100");
        hashMap.put("centerguid",centerguid);
        hashMap.put("taskcaseguid",taskcaseguid);
        // applyertype is read from shared preferences under "government_user_type"; the submit and
        // the upload check read the same key.
        hashMap.put("applyertype", SPUtils.getString("government_user_type"));
        hashMap.put("ismobile","1");
        JSONObject jsonObject = new JSONObject();
        // Copies every map entry into the JSON body; with Android's JSONObject a null value
        // removes the key, so a missing preference or extra is left out instead of being sent as
        // null.
        for (String key : hashMap.keySet()) {
            try {
                jsonObject.put(key, hashMap.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        RequestParams params = new RequestParams();
        params.put("token","YOUR_SERVICE_TOKEN");
        params.put("params",jsonObject);

        governmentProtocol.getProjectReturnMaterials(params)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The dialog is dismissed before parsing, so it closes even when the
                        // status is not 200.
                        myProgressDialog.dismiss();
                        Log.d(TAG, "申报材料=======" + s);
                        DeclareMaterialsBean materialsBean = JsonParser.fromJson(s, DeclareMaterialsBean.class);
                        // On any other status, the list and projectguid keep their previous values
                        // and no message is shown.
                        if (materialsBean.getStatus().getCode() == 200) {
                            projectguid = materialsBean.getCustom().getProjectguid();
                            List<DeclareMaterialsBean.CustomBean.MateriallistBean> materiallistBeans = materialsBean.getCustom().getMateriallist();
                            // setNewData replaces the whole list, so a reload does not duplicate
                            // rows.
                            declareTwoAdapter.setNewData(materiallistBeans);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        myProgressDialog.dismiss();
                        Log.d(TAG, "申报材料错误=======" + throwable.toString());
                    }
                });
    }

    private void getDeclareProjectInfo() {
        Map<String,String> hashMap = new HashMap<>();
        // projectguid is sent empty here, since it is only learned from the materials response.
        hashMap.put("projectguid","");
        hashMap.put("taskguid",taskguid);
        hashMap.put("areacode","411100");
        JSONObject jsonObject = new JSONObject();
        for (String key : hashMap.keySet()) {
            try {
                jsonObject.put(key, hashMap.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        RequestParams params = new RequestParams();
        params.put("token","YOUR_SERVICE_TOKEN");
        params.put("params",jsonObject);
        governmentProtocol.getDeclareProjectInfo(params)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d(TAG, "基本信息=======" + s);
                        DeclareProjectInfoBean projectInfoBean = JsonParser.fromJson(s, DeclareProjectInfoBean.class);
                        // Order matters: the page is switched to success, the dialog is shown, the
                        // header is filled, and only then are the materials requested, whose
                        // callbacks dismiss the dialog.
                        if (projectInfoBean.getStatus().getCode() == 200) {
                            mBaseLoadService.showSuccess();
                            initProgressDialog();
                            showBaseInfo(projectInfoBean.getCustom().getApplerinfo());
                            getProjectReturnMaterials();
                        } else {
                            // A non-200 status shows a toast and the error page, from which
                            // onNetReload can retry.
                            UIUtils.showToast(R.string.not_error);
                            mBaseLoadService.showCallback(ErrorCallBack.class);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d(TAG, "基本信息错误=======" + throwable.toString());
                        // A network failure shows the error page without a toast.
                        mBaseLoadService.showCallback(ErrorCallBack.class);
                    }
                });
    }

    /**
     * Fills five header fields and caches six values for submit; the name field shows
     * getDeclarername while the submitted contactname comes from getContactperson.
     */
    private void showBaseInfo(DeclareProjectInfoBean.CustomBean.ApplerinfoBean applerinfoBean) {
        person.setText(applerinfoBean.getApplyername());
        idCard.setText(applerinfoBean.getApplyercard());
        name.setText(applerinfoBean.getDeclarername());
        tel.setText(applerinfoBean.getContactphone());
        contact_idCard.setText(applerinfoBean.getContactidnum());
        applyername = applerinfoBean.getApplyername();
        idcard = applerinfoBean.getApplyercard();
        contactname = applerinfoBean.getContactperson();
        contactphone = applerinfoBean.getContactphone();
        contactidnum = applerinfoBean.getContactidnum();
        if_express = applerinfoBean.getIfexpress();
    }

    /**
     * Called through the debounced listener in the view binding; only the address is required, and
     * postcode and remark may be left empty.
     */
    @OnClick(R.id.tv_next_step)
    void onClick(){
        String trim = address.getText().toString().trim();
        if(TextUtils.isEmpty(trim)){
            UIUtils.showToast("请填写通讯地址");
        }else {
            getSubmitProject();
        }
    }

    /**
     * Builds the submit body from the cached applicant values, projectguid from the materials
     * response, taskguid from the intent, and three header fields read now.
     */
    private void getSubmitProject() {
        Map<String,String> hashMap = new HashMap<>();
        hashMap.put("applyername",applyername);
        hashMap.put("certypeText","统一社会信用代码");
        hashMap.put("licenceidcard","");
        hashMap.put("legal","");
        hashMap.put("idcard",idcard);
        hashMap.put("contactname",contactname);
        hashMap.put("contactphone",contactphone);
        hashMap.put("contactidnum",contactidnum);
        // Each of these three fields is read and trimmed at submit time, so an entry such as "
        // 12345 " is sent as "12345" and a blank entry as "".
        hashMap.put("postcode",TextUtils.isEmpty(postCode.getText().toString().trim()) ? "" : postCode.getText().toString().trim());
        hashMap.put("address",TextUtils.isEmpty(address.getText().toString().trim()) ? "" : address.getText().toString().trim());
        hashMap.put("remark",TextUtils.isEmpty(remark.getText().toString().trim()) ? "" : remark.getText().toString().trim());
        hashMap.put("projectguid",projectguid);
        hashMap.put("areacode","411100");
        hashMap.put("taskguid",taskguid);
        hashMap.put("ismobile","1");
        hashMap.put("xcname","");
        hashMap.put("if_express",if_express);
        hashMap.put("applyertype",SPUtils.getString("government_user_type"));
        hashMap.put("applyway","1");
        hashMap.put("certype","");
        JSONObject jsonObject = new JSONObject();
        for (String key : hashMap.keySet()) {
            try {
                jsonObject.put(key, hashMap.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        RequestParams params = new RequestParams();
        params.put("token","YOUR_SERVICE_TOKEN");
        params.put("params",jsonObject);
        governmentProtocol.getSubmitProject(params)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d(TAG, "提交申报=======" + s);
                        SubmitBean submitBean = JsonParser.fromJson(s, SubmitBean.class);
                        // The flow only moves on when the status is 200 and flowsn is non-empty;
                        // otherwise the user stays on this screen with no message, and failures
                        // are only logged.
                        if (submitBean.getStatus().getCode() == 200 && !TextUtils.isEmpty(submitBean.getCustom().getFlowsn())) {
                            DeclareThreeActivity.goDeclareThreeActivity(context,submitBean.getCustom().getFlowsn());
                            // Finishing removes this step, so going back from step three does not
                            // return here.
                            finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d(TAG, "提交申报错误=======" + throwable.toString());
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_goverment_declare;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from MaterialsActivity with RESULT_OK trigger the check; a cancelled result
        // leaves the row unchanged.
        if (requestCode == REQUEST_CODE_CHECK && resultCode == RESULT_OK)
        {
            taskmaterialguid = data.getStringExtra(TASKMATERIALGUID);
            projectmaterialguid = data.getStringExtra(PROJECTMATERIALGUID);
            clientguid = data.getStringExtra(CLIENTGUID);
            position = data.getIntExtra(POSITION, 0);
            Log.d(TAG, "position=====" + position);
            getCheckMaterialIsUpload(taskmaterialguid,projectmaterialguid,clientguid,position);
        }
    }

    /**
     * Asks the server whether the material has been uploaded and writes the returned showbutton
     * value into the row at position.
     */
    private void getCheckMaterialIsUpload(String taskmaterialguid, String projectmaterialguid, String clientguid, Integer position) {
        Map<String,String> hashMap = new HashMap<>();
        hashMap.put("taskmaterialguid",taskmaterialguid);
        hashMap.put("projectmaterialguid",projectmaterialguid);
        hashMap.put("clientguid",clientguid);
        // status "10" and needload "0" are fixed values sent with every check.
        hashMap.put("status","10");
        hashMap.put("type", SPUtils.getString("government_user_type"));
        hashMap.put("needload","0");
        JSONObject jsonObject = new JSONObject();
        for (String key : hashMap.keySet()) {
            try {
                jsonObject.put(key, hashMap.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        RequestParams params = new RequestParams();
        params.put("token","YOUR_SERVICE_TOKEN");
        params.put("params",jsonObject);
        governmentProtocol.getCheckMaterialIsUpload(params)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d(TAG, "检查材料上传=======" + s);
                        MaterialsCheckBean materialsCheckBean = JsonParser.fromJson(s, MaterialsCheckBean.class);
                        if (materialsCheckBean.getStatus().getCode() == 200) {
                            // Only values 1 and 0 update the row; any other value leaves it
                            // unchanged. For example, position 2 with showbutton 1 sets item 2's
                            // flag to 1 and redraws that row.
                            int showbutton = materialsCheckBean.getCustom().getShowbutton();
                            if (showbutton == 1){
                                DeclareMaterialsBean.CustomBean.MateriallistBean listBean = declareTwoAdapter.getData().get(position);
                                Log.d(TAG, "position=====" + listBean.toString());
                                listBean.setShowbutton(1);
                                // setData writes the item back at the same index and notifies the
                                // adapter, which redraws the row with its new button state.
                                declareTwoAdapter.setData(position,listBean);
                            }else if (showbutton == 0){
                                DeclareMaterialsBean.CustomBean.MateriallistBean listBean = declareTwoAdapter.getData().get(position);
                                listBean.setShowbutton(0);
                                declareTwoAdapter.setData(position,listBean);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d(TAG, "检查材料上传错误=======" + throwable.toString());
                    }
                });
    }

    private View getHeaderView(){
        // Inflating against mRecyclerView gives correct layout params, while attachToRoot is false
        // because the adapter adds the view itself.
        View headerView = getLayoutInflater().inflate(R.layout.layout_header_view_declare_two, mRecyclerView,false);
        person = headerView.findViewById(R.id.tv_declare_person);
        idCard = headerView.findViewById(R.id.tv_declare_idCard);
        name = headerView.findViewById(R.id.tv_declare_contact_name);
        tel = headerView.findViewById(R.id.tv_declare_contact_tel);
        contact_idCard = headerView.findViewById(R.id.tv_declare_contact_id_card);
        postCode = headerView.findViewById(R.id.tv_declare_post_code);
        address = headerView.findViewById(R.id.tv_declare_address);
        remark = headerView.findViewById(R.id.tv_declare_remark);
        return headerView;
    }

    private View getFootView(){
        // An empty footer layout added after the list items.
        View footView = getLayoutInflater().inflate(R.layout.layout_foot_view_empty, mRecyclerView,false);
        return footView;
    }
}
