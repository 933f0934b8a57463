/*
 * Shows the messages returned by messageProtocol.getUserMessage in a swipe list, where each row
 * can be marked read or deleted, plus a bar that marks every message read. initData creates the
 * protocol and fetches the list. A successful, non-empty reply fills dataBeanList, and only then
 * does showMessage build the RecyclerView and adapter. The swipe listener and the all-read click
 * both lead to updateMessage. Delete first opens a bottom confirmation dialog, and only then does
 * getDeleteMessge call the server. dataBeanList is shared by the fetch, the menu listener and the
 * read handler, and its indices are used as adapter positions.
 */
package com.ralvonix.luoyiban.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.adapter.MessageAdapter;
import com.ralvonix.luoyiban.model.MessageBean;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.MessageProtocol;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.ToolUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.ralvonix.luoyiban.widget.SimpleDividerItemDecoration;
import com.ralvonix.luoyiban.widget.pagestate.EmptyCallBack;
import com.ralvonix.luoyiban.widget.pagestate.ErrorCallBack;
import com.ralvonix.luoyiban.widget.pagestate.LoadingCallBack;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MessageActivity extends BaseTitleBarActivity {
    private static final String TAG = MessageActivity.class.getSimpleName();
    private static final int READ_MESSAGE = 0;
    private static final int DELETE_MESSAGE = 1;
    @BindView(R.id.recycler_message)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.rl_all_read)
    RelativeLayout rl_all_read;
    private MessageAdapter newMessageAdapter;
    private MessageProtocol messageProtocol;
    /**
     * Items from getMessageList are appended here. Swipe-menu row positions index into this list
     * to find message ids, so its order has to match the adapter rows.
     */
    private List<MessageBean.MessageData> dataBeanList=new ArrayList<>();
    /**
     * Built once in initView and reused for every delete confirmation. deleteMessage replaces its
     * content view each time it is shown.
     */
    private Dialog bottomDialog;
    /**
     * Set in initView. The swipe menu items and the dialog inflation use it, so they rely on
     * initView having run first.
     */
    private Context context;


    public static void goMessageActivity(Context context) {
        Log.d(TAG, "消息页次数");
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected String getContentTitle() {
        return UIUtils.getContext().getString(R.string.message);
    }

    @Override
    protected void initView() {
        // Assigned before the dialog is constructed, because the Dialog constructor takes this
        // context.
        context=this;
        bottomDialog = new Dialog(context, R.style.PrivacyThemeDialog);

    }

    @Override
    protected void initData() {
        // The protocol must exist before getMessageList dereferences it. onNetReload relies on
        // initData having already run.
        messageProtocol = new MessageProtocol();
        getMessageList();
    }

    @Override
    protected void onNetReload() {
        // Shows the loading state before retrying. The reply then replaces it with the list, the
        // empty state or the error state.
        mBaseLoadService.showCallback(LoadingCallBack.class);
        getMessageList();
    }

    private void getMessageList() {
        // Observed on the main thread because the callbacks touch views. bindToLifecycle ties the
        // subscription to the activity's lifecycle.
        messageProtocol.getUserMessage().observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("data", s + "");
                        MessageBean messageBean = JsonParser.fromJson(s, MessageBean.class);
                        // Success needs both code 200 and msg "success". The reply's items are
                        // appended to dataBeanList, and the list size after appending decides
                        // between showing the list with the all-read bar or the empty state.
                        if (messageBean.getCode() == 200 && messageBean.getMsg().equals("success")) {
                            dataBeanList.addAll(messageBean.getData());
                            if (dataBeanList.size() > 0) {
                                mBaseLoadService.showSuccess();
                                rl_all_read.setVisibility(View.VISIBLE);
                                showMessage(dataBeanList);
                            } else {
                                rl_all_read.setVisibility(View.GONE);
                                mBaseLoadService.showCallback(EmptyCallBack.class);
                            }
                        } else if (messageBean.getCode() == 401) {
                            UIUtils.showToast(R.string.no_token);
                            SPUtils.clearUserInfo();
                            ToolUtils.noTokenLogin(MessageActivity.this);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A request or parse failure hides the all-read bar and shows the error
                        // state, from which onNetReload can retry.
                        rl_all_read.setVisibility(View.GONE);
                        mBaseLoadService.showCallback(ErrorCallBack.class);
                    }
                });
    }

    private void showMessage(List<MessageBean.MessageData> data) {
        // The layout manager, swipe menu creator and item-menu listener are installed before
        // setAdapter, so rows have their menus as soon as they bind.
        initRecyclerView();
        initAdapter();
        recyclerView.setAdapter(newMessageAdapter);
        newMessageAdapter.setNewData(data);
    }

    /**
     * 右侧菜单创建器
     */
    SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Both menu items take their pixel width from dimen dp_90 and fill the row's full
            // height.
            int dp90 = getResources().getDimensionPixelSize(R.dimen.dp_90);

            // Added first, so it is menu position 0, which the click listener treats as mark-read.
            SwipeMenuItem update = new SwipeMenuItem(context);
            update.setBackground(R.color.bg_gray);
            update.setText(R.string.msg_read);
            update.setTextSize(16);
            update.setTextColor(getResources().getColor(R.color.white));
            update.setWidth(dp90);
            update.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(update);

            // Added second, so it is menu position 1, which the click listener treats as delete.
            SwipeMenuItem delete = new SwipeMenuItem(context);
            delete.setBackground(R.color.bg_red);
            delete.setText(R.string.msg_delete);
            delete.setTextSize(16);
            delete.setTextColor(getResources().getColor(R.color.white));
            delete.setWidth(dp90);
            delete.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(delete);
        }
    };

    OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // Closes the swiped menu before acting, so the row slides back even while the delete
            // dialog opens.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            int menuPosition = menuBridge.getPosition();
            // Only direction -1 is handled, and the creator fills only rightMenu. menuPosition
            // follows the order the items were added (0 read, 1 delete). The row position indexes
            // dataBeanList to find the id sent to the server.
            switch (direction) {
                case -1:
                    switch (menuPosition) {
                        case 0:
                            //标记消息为已读
                            updateMessage(position, dataBeanList.get(position).getId());
                            break;
                        case 1:
                            //右侧删除消息点击
                            deleteMessage(position, dataBeanList.get(position).getId());
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * 初始化recyclerview
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this,
                0, 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setOnItemMenuClickListener(onItemMenuClickListener);

    }

    private void initAdapter() {
        //消息列表适配器
        newMessageAdapter = new MessageAdapter();
        newMessageAdapter.setAnimationEnable(true);
        newMessageAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        //RecyclerView Item 内部控件点击监听
        newMessageAdapter.addChildClickViewIds(R.id.tv_msg_operate);
    }

    //全部消息已读
    @OnClick(R.id.rl_all_read)
    void onClick() {
        // Id 0 asks for all messages. The success branch for id 0 never reads the position, so -1
        // is not used as an index.
        updateMessage(-1,0);
    }


    /**
     * Local state changes only after the server confirms. Id 0 marks every item read, and any
     * other id marks the row at position.
     */
    public void updateMessage(int position, int messageId) {
        //网络请求更新数据
        messageProtocol.UpdateMessage(messageId).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("msg_read", s);
                        MessageBean messageBean = JsonParser.fromJson(s, MessageBean.class);
                        if (messageBean.getCode() == 200 && messageBean.getMsg().equals("success")) {

                            // Example: id 0 sets status "read" on every item and refreshes the
                            // whole list. Id 57 at position 3 changes only dataBeanList.get(3) and
                            // writes it back to adapter row 3.
                            if (messageId == 0) {
                                //全部已读
                                for (int i = 0; i < dataBeanList.size(); i++) {
                                    dataBeanList.get(i).setStatus("read");
                                }
                                newMessageAdapter.notifyDataSetChanged();
                            } else {
                                //点击单条信息设为已读
                                MessageBean.MessageData item = dataBeanList.get(position);
                                item.setStatus("read");
                                newMessageAdapter.setData(position, item);
                                newMessageAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // On any other reply the server's msg is shown as a toast and the list
                            // is left unchanged.
                            UIUtils.showToast(messageBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged, and no row changes.
                        Log.d("data", throwable + "");
                    }
                });
    }


    /**
     * 删除消息
     *
     * @param position
     * @param messageId
     */
    public void deleteMessage(int position, int messageId) {
        //底部弹框显示删除
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_business_sign_out, null);
        // The content is replaced on every call, so the lookups below find views from this fresh
        // inflate.
        bottomDialog.setContentView(view);
        TextView tv_dialog_title = (TextView) bottomDialog.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText("删除");
        TextView tv_dialog_content = (TextView) bottomDialog.findViewById(R.id.tv_dialog_content);
        tv_dialog_content.setText("确定要删除所选消息吗？");
        TextView btn_business_cancel = (TextView) bottomDialog.findViewById(R.id.btn_business_cancel);
        TextView btn_business_sure = (TextView) bottomDialog.findViewById(R.id.btn_business_sure);


        //控件属性
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Sets the width to the full screen width so the sheet spans the bottom edge.
        params.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(params);
        bottomDialog.setCanceledOnTouchOutside(true);
        //获取dialog布局
        Window window = bottomDialog.getWindow();
        //设置dialog弹出位置
        window.setGravity(Gravity.BOTTOM);
        //设置弹框弹入弹出动画
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        //按钮点击事件
        btn_business_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        btn_business_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                // Sends the delete request with the row position and id captured when the menu
                // item was clicked.
                getDeleteMessge(position, messageId);
            }
        });
    }


    /**
     * On success, removes the row at the captured position from the adapter and refreshes the
     * list. Other replies show the server's msg, and errors are only logged.
     */
    public void getDeleteMessge(int position, int messageId) {
        //网络请求删除消息
        messageProtocol.DeleteMessage(messageId).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("msg_del", s);
                        MessageBean messageBean = JsonParser.fromJson(s, MessageBean.class);
                        if (messageBean.getCode() == 200 && messageBean.getMsg().equals("success")) {
                            UIUtils.showToast(R.string.message_delete);
                            newMessageAdapter.remove(position);
                            newMessageAdapter.notifyDataSetChanged();
                        } else {
                            UIUtils.showToast(messageBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("data", throwable + "");
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_message;
    }
}
