package com.ralvonix.luoyiban.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.MessageBean;

/**
 * 消息页面adapter
 */
public class MessageAdapter extends BaseQuickAdapter<MessageBean.MessageData, BaseViewHolder> {
    /**
     * Shared by every row, so expanding one message flips the state that the next tapped row
     * reads.
     */
    private int isOpera = 1;

    public MessageAdapter() {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MessageBean.MessageData messageInfo) {

        ImageView iv_msg_point = viewHolder.getView(R.id.iv_msg_point);
        // getStatus must not be null; only "new" shows the unread dot.
        if (messageInfo.getStatus().equals("new")) {
            iv_msg_point.setVisibility(View.VISIBLE);
        } else {
            iv_msg_point.setVisibility(View.INVISIBLE);
        }
        viewHolder.setText(R.id.tv_msg_title, messageInfo.getMessageTitle());

        TextView msg_operate = viewHolder.getView(R.id.tv_msg_operate);

        final String messageContent = messageInfo.getMessageContent();
        // Longer than 23 characters is cut to 23 plus an ellipsis, and only then is the expand
        // toggle shown.
        if (messageContent.length() > 23) {
            viewHolder.setText(R.id.tv_msg_content, messageContent.substring(0, 23) + "\u2026");
            msg_operate.setVisibility(View.VISIBLE);
        } else {
            viewHolder.setText(R.id.tv_msg_content, messageContent);
            msg_operate.setVisibility(View.INVISIBLE);
        }

        msg_operate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isOpera == 1) {
                    msg_operate.setText("收缩");
                    viewHolder.setText(R.id.tv_msg_content, messageContent);
                    isOpera = 2;
                } else {
                    msg_operate.setText("展开");
                    // Collapsing assumes the content is over 23 characters, which holds because
                    // the toggle is visible only then.
                    viewHolder.setText(R.id.tv_msg_content, messageContent.substring(0, 23) + "\u2026");
                    isOpera = 1;
                }
            }
        });
        // Expects at least 16 characters, as in "2020-01-02T03:04:05" to "2020-01-02T03:04", later
        // shown as "2020/01/02 03:04".
        String msgTime = messageInfo.getCreateTime().substring(0, 16);
        Log.d("msgtime",msgTime);
        String msgTime1 = msgTime.replace("T"," ");
        Log.d("msgtime2",msgTime1);
        String msgTime2 = msgTime1.replace("-","/");
        Log.d("msgtime3",msgTime2);

        viewHolder.setText(R.id.tv_msg_time, msgTime2);


    }
}
