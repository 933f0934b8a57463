/*
 * Fills each menu section's grid with entries, each showing an icon and a name, and routes a tap
 * by the entry's code. Every tap is first reported to event statistics under "work" with the entry
 * name. Social and medical entries need a logged-in user whose real-name flag is set; otherwise
 * the tap shows a toast or opens login. Credit entries open native query screens chosen by name,
 * and the hotline code opens a dial dialog. Navigation and social entries post EventBus events,
 * and the rest open a web page with the user token appended.
 */
package com.ralvonix.luoyiban.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.LoginActivity;
import com.ralvonix.luoyiban.activity.WebActivity;
import com.ralvonix.luoyiban.activity.WebNoCacheActivity;
import com.ralvonix.luoyiban.activity.credit.CreditCodeQueryActivity;
import com.ralvonix.luoyiban.activity.credit.CreditReferActivity;
import com.ralvonix.luoyiban.activity.credit.DoublePublicityActivity;
import com.ralvonix.luoyiban.activity.credit.LegalPersonActivity;
import com.ralvonix.luoyiban.event.LocationEvent;
import com.ralvonix.luoyiban.event.SocialEvent;
import com.ralvonix.luoyiban.model.BanShiMenueBean;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.token.PhoneManager;
import com.ralvonix.luoyiban.utils.EventStatisticsUtil;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.dialog.PhoneDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

class BanshiSonAdapter extends RecyclerView.Adapter<BanshiSonAdapter.SonViewHolder>
{
    private Activity mContext;
    private List<BanShiMenueBean.MenuTitleBean.MenuInfosBean> menuInfos;

    public BanshiSonAdapter(Activity context, List<BanShiMenueBean.MenuTitleBean.MenuInfosBean> menuInfos)
    {
        mContext = context;
        // Keeps the list passed in; getItemCount reads its size directly, so the list must not be
        // null.
        this.menuInfos = menuInfos;

    }

    @Override
    public SonViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banshi_content, parent, false);
        SonViewHolder holder = new SonViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SonViewHolder holder, int position)
    {
        BanShiMenueBean.MenuTitleBean.MenuInfosBean menuInfosBean = menuInfos.get(position);
        ToolUtils.loadPic(mContext,menuInfosBean.getIcon(),holder.iv_left);
        holder.tv_desc.setText(menuInfosBean.getMenuName());

        // The handler reads the bean captured at bind time, so a tap acts on the entry this row
        // last showed.
        holder.ll_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = menuInfosBean.getCode();
                String menuName = menuInfosBean.getMenuName();
                // 事件统计
                EventStatisticsUtil.onEvent(UIUtils.getContext(),"work",menuName);
                // Codes are matched exactly and code must be non-null. A code that matches none of
                // these falls through to the token web branch at the end.
                if(code.equals("cityCall")){
                    callTel();
                }else if(code.equals("social")){
                    String authFlag = SPUtils.getString("user_auth");
                    // Login is checked first. A logged-out user goes to login, and a logged-in
                    // user whose flag is not "true" only gets a toast.
                    if( SPUtils.isLogined()){
                        if(authFlag.equals("true")){
                            // The URL is not opened here; whatever subscribes to SocialEvent on
                            // the default EventBus decides how to load it.
                            getUrl(menuInfosBean.getUrl());
                        }else {
                            UIUtils.showToast("请先实名认证");
                        }
                    }else {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }else if(code.equals("medical")){//医疗
                    String authFlag = SPUtils.getString("user_auth");
                    if( SPUtils.isLogined()){
                        if(authFlag.equals("true")){
                            String url = menuInfosBean.getUrl();
                            String phone_number = SPUtils.getString("phone_number");
                            // The same timestamp value is passed to PhoneManager.getToken and sent
                            // as the timestamp parameter, so the two always match.
                            long timeStamp = System.currentTimeMillis();
                            String athrVal = PhoneManager.getToken(String.valueOf(timeStamp));
                            String unionid = SPUtils.getString("user_code");
                            // Parameters are joined with "&", so the entry URL must already carry
                            // a query string. Values are added as they are, without URL encoding.
                            String rep_url = url + "&mobile=" + phone_number + "&timestamp=" + String.valueOf(timeStamp) + "&token=" + athrVal + "&unionid=" + unionid + "&accesskeyid=YOUR_ACCESS_KEY_ID";
                            WebNoCacheActivity.goWebNoCacheActivity(mContext,rep_url);
                        }else {
                            UIUtils.showToast("请先实名认证");
                        }
                    }else {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }else if(code.equals("credit")){//信用
                    // flag stays -1 when the name matches none of the five labels, and then the
                    // second switch does nothing.
                    int flag = -1;
                    switch (menuName){
                        case "双公示":
                            flag = 1;
                            break;
                        case "信用查询":
                            flag = 0;
                            break;
                        case "信用代码查询":
                            flag = 2;
                            break;
                        case "红名单":
                            flag = 3;
                            break;
                        case "黑名单":
                            flag = 4;
                            break;
                    }
                    switch (flag){
                        case 0:
                            CreditReferActivity.goCreditReferActivity(mContext);
                            break;
                        case 1:
                            DoublePublicityActivity.goDoublePublicityActivity(mContext);
                            break;
                        case 2:
                            CreditCodeQueryActivity.goCreditCodeQueryActivity(mContext);
                            break;
                        case 3:
                            // The red and black lists share LegalPersonActivity and differ only in
                            // the title and the number passed in.
                            LegalPersonActivity.goLegalPersonActivity(mContext,"社会法人诚信红名单",7);
                            break;
                        case 4:
                            LegalPersonActivity.goLegalPersonActivity(mContext,"社会法人严重失信黑名单",8);
                            break;
                    }
                }else if(code.equals("lifeCity")){//便利城市服务
                    // Navigation is matched by menu name, not by code, and posts an event instead
                    // of opening a page.
                    if(menuInfosBean.getMenuName().equals("便利导航")){
                       //发送定位事件
                        getLocationInfo();
                    }else {
                        String url = menuInfosBean.getUrl();
                        // The URL is the web base plus the entry path plus "?token=" and the saved
                        // token, so the path must not already contain a query string.
                        WebActivity.goWebActivity(mContext,HttpUrl.getWebUrl() + url + "?token=" + SPUtils.getString("user_token"));
                    }
                }else {
                    String url = menuInfosBean.getUrl();
                    WebActivity.goWebActivity(mContext,HttpUrl.getWebUrl() + url + "?token=" + SPUtils.getString("user_token"));
                }
            }
        });

    }

    private void getLocationInfo() {

        // This method only posts the event; no screen reacts unless one is subscribed to
        // LocationEvent on the default EventBus.
        EventBus.getDefault().post(new LocationEvent());
    }

    private void getUrl(String url) {

        EventBus.getDefault().post(new SocialEvent(url));
    }

    @Override
    public int getItemCount()
    {
        // Reads the constructor's list directly; it must be non-null.
        return menuInfos.size();
    }

    class SonViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView iv_left;
        private TextView tv_desc;
        private LinearLayout ll_go;

        public SonViewHolder(View itemView)
        {
            super(itemView);
            iv_left = (ImageView) itemView.findViewById(R.id.iv_left);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            ll_go = (LinearLayout)itemView.findViewById(R.id.ll_go);

        }
    }

    /**
     * Shows a hotline dialog. show() runs before the window attributes are changed. Confirming
     * dismisses the dialog and then opens the dialer with the number filled in, without placing
     * the call.
     */
    private void callTel() {
        final PhoneDialog dialog = new PhoneDialog(mContext);
       final TextView tv_dialog_phone = dialog.findViewById(R.id.tv_dialog_phone);
       final TextView tv_dialog_phone_cancel = dialog.findViewById(R.id.tv_dialog_phone_cancel);
       final TextView tv_dialog_phone_sure = dialog.findViewById(R.id.tv_dialog_phone_sure);
        dialog.show();
        tv_dialog_phone.setText("客服电话："+"12345");

        //获取dialog的window窗口
        Window window = dialog.getWindow();
        //获取window窗口的参数
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度
        Display d = mContext.getWindowManager().getDefaultDisplay();
        // The width is 80% of the display width, truncated: a display 1080 pixels wide gives 864.
        lp.width = (int) (d.getWidth() * 0.8); //宽度为屏幕的0.8

        //设置dialog位置
        lp.y = -150;

        //将属性设置给对话框
        window.setAttributes(lp);

        // With centered gravity, the y of -150 set above moves the dialog 150 pixels up from the
        // middle.
        window.setGravity(Gravity.CENTER);
        tv_dialog_phone_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_dialog_phone_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // ACTION_DIAL only opens the dialer with the number, so no call permission is
                // needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "12345");
                intent.setData(data);
                mContext.startActivity(intent);
            }
        });
    }

}
