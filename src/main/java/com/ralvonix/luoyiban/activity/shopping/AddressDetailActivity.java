/*
 * Screen for adding, editing or deleting one shipping address. initData reads an optional
 * serializable addressInfo extra. When that extra is present, the form is filled, the delete row
 * is shown and saving sends an update with the address id; otherwise saving sends an add request.
 * The three text fields stay unfocusable until tapped: a tap records the field in showType and
 * opens the keyboard, the keyboard listener then unlocks that field, and hiding the keyboard locks
 * all three again. The region text comes from a province-city-district picker, and add, update and
 * delete replies are parsed into a code and message, where success finishes with a result and 401
 * clears the stored user and opens login.
 */
package com.ralvonix.luoyiban.activity.shopping;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.BaseTitleBarActivity;
import com.ralvonix.luoyiban.model.AddressDetailBean;
import com.ralvonix.luoyiban.model.AddressInfoBean;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.AddressProtocol;
import com.ralvonix.luoyiban.utils.KeyBoardUtils;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.SwitchButton;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

//编辑地址
public class AddressDetailActivity extends BaseTitleBarActivity {

    @BindView(R.id.et_address_name)
    EditText etAddressName;
    @BindView(R.id.et_address_phone)
    EditText etAddressPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.layout_address_detail_delete)
    LinearLayout layout_delete;

    private TextView save;
    private AddressProtocol addressProtocol;
    /**
     * Request values that saveAddress (name, phone, combined address) and deleteAddress (id) fill
     * in just before the request is built.
     */
    private String id, name, phone, address;
    /**
     * One dialog is shared by every showBackDailog call, and its content view is replaced each
     * time it is shown.
     */
    private Dialog bottomDialog;
    private Context context;
    private KeyBoardUtils keyBoardUtils;
    /**
     * Holds the field tapped last (NAME, PHONE or DETAIL); it is 0 before any tap, which matches
     * no case in keyBoardShow, so no field is unlocked.
     */
    private int showType = 0;
    /**
     * Starts non-null, but initData overwrites it with the intent extra, so afterwards null means
     * a new address and decides between add and update.
     */
    private AddressInfoBean.AddressDataBean addressDataBean =
            new AddressInfoBean.AddressDataBean();
    /**
     * Values stored in showType; they only need to differ from each other and from the starting 0.
     */
    public static final int NAME = 1;
    public static final int PHONE = 2;
    public static final int DETAIL = 3;

    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.shopping_address_edit);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_shopping_address_edit;
    }

    @Override
    protected void initView() {
        context = this;
        bottomDialog = new Dialog(context, R.style.PrivacyThemeDialog);
        // The back arrow leaves at once only when name, phone and detail are all blank after
        // trimming; the region text is not checked.
        common_bar.getLayoutCommonActionBarLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(etAddressName.getText().toString().trim()) && TextUtils.isEmpty(etAddressPhone.getText().toString().trim()) && TextUtils.isEmpty(etAddressDetail.getText().toString().trim())) {
                    //表示未编辑，点击返回直接销毁UI
                    finish();
                } else {
                    // Any non-blank field asks for confirmation before leaving.
                    showBackDailog();
                }
            }
        });
        common_bar.getImage_common_actionbar_right().setVisibility(View.GONE);
        // The bar's right text view is reused as the save button, and initData may relabel it for
        // update mode.
        save = common_bar.getTv_common_actionbar_right();
        save.setText(R.string.save);
        save.setTextColor(getResources().getColor(R.color.text_072));
        save.setTextSize(15);
        save.getPaint().setFakeBoldText(true);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAddress();
            }
        });
        //关闭编辑框获取焦点
        setEditText();
        //初始化省市区
        cityPicker = new JDCityPicker();
        // This wheel type must match the check in onSelected below, or a picked region is never
        // written to tvAddress.
        jdCityConfig.setShowType(mWheelType);
        cityPicker.init(this);
        cityPicker.setConfig(jdCityConfig);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean
                    district) {
                // Each level is read only when its bean is non-null.
                String showProName = province != null ? province.getName() : null;
                String showCityName = city != null ? city.getName() : null;
                String showAreaName = district != null ? district.getName() : null;
                if (mWheelType == JDCityConfig.ShowType.PRO_CITY_DIS) {
                    // Names are joined with no separator, e.g. province P, city C and district D
                    // give PCD.
                    tvAddress.setText(showProName + showCityName + showAreaName);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        mBaseLoadService.showSuccess();
    }

    /**
     * 设置Edittext固定不可编辑状态
     */
    private void setEditText() {
        // All three fields start locked, so a tap reaches the RxView handlers below instead of
        // focusing the field directly.
        setNameNoFocus();
        setPhoneNoFocus();
        setDetailNoFocus();

        // Turns showType into focus: when the keyboard shows, only the last tapped field becomes
        // focusable and gets the cursor; when it hides, all three are locked.
        keyBoardUtils = new KeyBoardUtils(this);
        keyBoardUtils.setListener(new KeyBoardUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // A showType of 0 matches no case, so the keyboard can appear without any field
                // being unlocked.
                switch (showType) {
                    case NAME:
                        etAddressName.setFocusable(true);
                        etAddressName.setFocusableInTouchMode(true);
                        etAddressName.setCursorVisible(true);
                        etAddressName.requestFocus();
                        break;
                    case PHONE:
                        etAddressPhone.setFocusable(true);
                        etAddressPhone.setFocusableInTouchMode(true);
                        etAddressPhone.setCursorVisible(true);
                        etAddressPhone.requestFocus();
                        break;
                    case DETAIL:
                        etAddressDetail.setFocusable(true);
                        etAddressDetail.setFocusableInTouchMode(true);
                        etAddressDetail.setCursorVisible(true);
                        etAddressDetail.requestFocus();
                }

            }

            @Override
            public void keyBoardHide(int height) {
                //关闭焦点
                setNameNoFocus();
                setPhoneNoFocus();
                setDetailNoFocus();
            }
        });
        // Each tap asks for the keyboard on the tapped field and records which one it was;
        // keyBoardShow then reads showType to pick the field to unlock.
        RxView.clicks(etAddressName).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void unused) {
                        KeyBoardUtils.openKeybord(etAddressName, context);
                        showType = NAME;
                    }
                });
        RxView.clicks(etAddressPhone).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void unused) {
                        KeyBoardUtils.openKeybord(etAddressPhone, context);
                        showType = PHONE;
                    }
                });
        RxView.clicks(etAddressDetail).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void unused) {
                        KeyBoardUtils.openKeybord(etAddressDetail, context);
                        showType = DETAIL;
                    }
                });
    }

    /**
     * 保存地址
     */
    private void saveAddress() {
        // Values go into fields because addAddress and updateAddress read them after this method
        // returns.
        name = etAddressName.getText().toString().trim();
        phone = etAddressPhone.getText().toString().trim();
        // The stored address is the picked region joined directly to the detail text, unless the
        // detail already starts with that region. For example, region "AB" and detail "12" give
        // "AB12". The same combined text is later loaded back into the detail field alone.
        String region = tvAddress.getText().toString().trim();
        String detail = etAddressDetail.getText().toString().trim();
        address = detail.startsWith(region) ? detail : region + detail;
        // Checks run in the order name, phone, address; only the first missing value gets a toast,
        // and no request is sent.
        if (TextUtils.isEmpty(name)) {
            UIUtils.showToast("请输入姓名");
        } else if (TextUtils.isEmpty(phone)) {
            UIUtils.showToast("请输入联系方式");
        } else if (TextUtils.isEmpty(address)) {
            UIUtils.showToast("请输入地址");
        } else {
            // After initData this is non-null only when an existing address came in through the
            // intent, and that address's id goes into the update.
            if (addressDataBean != null) {
                //执行更新地址操作
                updateAddress();
            } else {
                //执行添加地址操作
                addAddress();
            }
        }
    }

    @Override
    protected void initData() {
        // A caller must pass the addressInfo extra to edit; without it the bean is null and the
        // screen works as an add form.
        addressDataBean = (AddressInfoBean.AddressDataBean) getIntent().getSerializableExtra("addressInfo");
        if (addressDataBean != null) {
            //显示数据
            etAddressName.setText(addressDataBean.getUserName());
            etAddressPhone.setText(addressDataBean.getPhone());
            // The region view is not filled from the bean.
            etAddressDetail.setText(addressDataBean.getAddress());
            // isDefault is kept as text; parseBoolean gives true only for "true" in any letter
            // case, and anything else, including null, gives false.
            switchButton.setChecked(Boolean.parseBoolean(addressDataBean.getIsDefault()));
            layout_delete.setVisibility(View.VISIBLE);
            // Relabels the save button for update mode; the click still goes to saveAddress, which
            // picks update because the bean is set.
            save.setText("更新");
        }

        // Created here, so add, update and delete all need initData to have run before they are
        // clicked.
        addressProtocol = new AddressProtocol();
    }

    /**
     * Sends the form values with no id, and isDefault goes as the text true or false taken from
     * the switch.
     */
    private void addAddress() {
        RequestParams params = new RequestParams();
        params.put("userName", name);
        params.put("phone", phone);
        params.put("address", address);
        params.put("isDefault", String.valueOf(switchButton.isChecked()));
        // The reply is handled on the main thread, and the subscription is tied to the activity
        // lifecycle so it ends with the screen.
        addressProtocol.addAddress(params).observeOn(AndroidSchedulers.mainThread()).compose(this.
                <String>bindToLifecycle()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                Log.d("addressDetail", s + "");
                AddressDetailBean addressDetailBean = JsonParser.fromJson(s, AddressDetailBean.class);
                // Success needs both code 200 and the message success; a 200 with any other
                // message falls to the last branch and shows that message.
                if (addressDetailBean.getCode() == 200 && addressDetailBean.getMsg().equals("success")) {
                    UIUtils.showToast("保存成功");
                    // Result code 1 is returned here and for delete; update returns 2.
                    back(1);
                } else if (addressDetailBean.getCode() == 401) {
                    UIUtils.showToast(R.string.no_token);
                    SPUtils.clearUserInfo();
                    ToolUtils.noTokenLogin(AddressDetailActivity.this);
                } else {
                    UIUtils.showToast(addressDetailBean.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Failures are only logged; no message is shown and the form stays open.
                Log.d("addressDetailError", throwable + "");
            }
        });
    }

    //选择城市
    JDCityPicker cityPicker;
    /**
     * Built with defaults; initView changes only its show type.
     */
    private JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();
    /**
     * initView and onSelected both read this value, and region text is written only while it is
     * PRO_CITY_DIS.
     */
    public JDCityConfig.ShowType mWheelType = JDCityConfig.ShowType.PRO_CITY_DIS;

    /**
     * Click handler that the view binding attaches to the delete row, the region text and the name
     * field.
     */
    @OnClick({R.id.layout_address_detail_delete, R.id.tv_address, R.id.et_address_name})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                //选择地址
                cityPicker.showCityPicker();
                break;
            case R.id.layout_address_detail_delete:
                //删除地址
                deleteAddress();
                break;
            // Makes the name field focusable without opening the keyboard or setting showType.
            case R.id.et_address_name:
                //点击输入框
                etAddressName.setFocusable(true);
                etAddressName.setFocusableInTouchMode(true);
                etAddressName.requestFocus();
                break;
        }
    }

    /**
     * No reload action is defined for this screen.
     */
    @Override
    protected void onNetReload() {

    }

    /********************************更新地址**********************************/
    private void updateAddress() {
        RequestParams params = new RequestParams();
        // The id comes from the bean loaded in initData; saveAddress calls this method only when
        // that bean is non-null.
        params.put("id", addressDataBean.getId());
        params.put("userName", name);
        params.put("phone", phone);
        params.put("address", address);
        params.put("isDefault", String.valueOf(switchButton.isChecked()));
        addressProtocol.updateAddressInfo(params).observeOn(AndroidSchedulers.mainThread()).compose(this.<String>bindToLifecycle()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                Log.d("addressDetail", s + "");
                AddressDetailBean addressDetailBean = JsonParser.fromJson(s, AddressDetailBean.class);
                if (addressDetailBean.getCode() == 200 && addressDetailBean.getMsg().equals("success")) {
                    UIUtils.showToast("更新成功");
                    // Result code 2 lets the caller tell an update apart from an add or a delete.
                    back(2);
                } else if (addressDetailBean.getCode() == 401) {
                    UIUtils.showToast(R.string.no_token);
                    SPUtils.clearUserInfo();
                    ToolUtils.noTokenLogin(AddressDetailActivity.this);
                } else {
                    UIUtils.showToast(addressDetailBean.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.d("addressDetailError", throwable + "");
            }
        });
    }

    /********************************删除地址**********************************/
    private void deleteAddress() {
        // The delete row is made visible only in initData's edit branch, so a loaded bean is
        // present whenever that row is shown.
        if (addressDataBean != null) {
            id = String.valueOf(addressDataBean.getId());
        }

        // The reply is handled the same way as in addAddress: 200 with success returns result 1,
        // 401 sends the user to login, and anything else shows the message.
        addressProtocol.deleteAddress(id).observeOn(AndroidSchedulers.mainThread()).compose(this.<String>bindToLifecycle()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                Log.d("addressDetail", s + "");
                AddressDetailBean addressDetailBean = JsonParser.fromJson(s, AddressDetailBean.class);
                if (addressDetailBean.getCode() == 200 && addressDetailBean.getMsg().equals("success")) {
                    UIUtils.showToast("删除");
                    back(1);
                } else if (addressDetailBean.getCode() == 401) {
                    UIUtils.showToast(R.string.no_token);
                    SPUtils.clearUserInfo();
                    ToolUtils.noTokenLogin(AddressDetailActivity.this);
                } else {
                    UIUtils.showToast(addressDetailBean.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.d("addressDetailError", throwable + "");
            }
        });
    }

    /********************************展示返回弹窗**********************************/

    private void showBackDailog() {
        // Inflated without a parent; its layout params are read only after setContentView has
        // attached it to the dialog.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_business_sign_out,
                null);
        bottomDialog.setContentView(contentView);
        TextView tv_dialog_title = (TextView) bottomDialog.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_content = (TextView) bottomDialog.findViewById(R.id.tv_dialog_content);
        TextView btn_business_cancel = (TextView) bottomDialog.findViewById(R.id.btn_business_cancel);
        TextView btn_business_sure = (TextView) bottomDialog.findViewById(R.id.btn_business_sure);
        tv_dialog_title.setVisibility(View.GONE);
        tv_dialog_content.setText("确定要退出编辑吗？");

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // Widened to the screen width so the bottom sheet spans the screen from edge to edge.
        params.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(params);

        bottomDialog.setCanceledOnTouchOutside(true);
        // The dialog is pinned to the bottom of the window with the bottom-dialog animation style.
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        btn_business_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog, and the form keeps its edits.
                bottomDialog.dismiss();
            }
        });

        btn_business_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm closes the screen without saving or setting a result.
                finish();
            }
        });

    }

    /********************************activity跳转动画设置**********************************/
    private void back(int requestCode) {
        // Shared exit for add, update and delete: the requestCode extra carries 1 or 2, and the
        // result code is RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("requestCode", requestCode);
        setResult(RESULT_OK, intent);
        finish();
        // Called right after finish so this closing animation replaces the default one.
        overridePendingTransition(R.anim.scale_big_in, R.anim.tran_right_out);
    }

    /**
     * 设置无法获取焦点
     */
    private void setNameNoFocus() {
        // Locks the field with no focus and no cursor, so a tap is delivered as a click instead of
        // starting an edit.
        etAddressName.setFocusable(false);
        etAddressName.setFocusableInTouchMode(false);
        etAddressName.setCursorVisible(false);
    }

    private void setPhoneNoFocus() {
        etAddressPhone.setFocusable(false);
        etAddressPhone.setFocusableInTouchMode(false);
        etAddressPhone.setCursorVisible(false);
    }

    private void setDetailNoFocus() {
        etAddressDetail.setFocusable(false);
        etAddressDetail.setFocusableInTouchMode(false);
        etAddressDetail.setCursorVisible(false);
    }
}
