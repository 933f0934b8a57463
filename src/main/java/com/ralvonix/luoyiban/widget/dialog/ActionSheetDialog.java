/*
 * A bottom sheet dialog. The constructor inflates the layout, anchors the window full-width at the
 * bottom, fills a ListView from the string array and sends item taps to the listener. The chained
 * setters change the title, colours and title visibility and can be called before or after show().
 * onStart and onStop scale the given screen view down and back, so the screen shrinks behind the
 * sheet while it is open.
 */
package com.ralvonix.luoyiban.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvonix.luoyiban.R;

/**
 * 底部选择框：an optional title, the items as a list and a separate 取消 button, at the bottom of the
 * screen. A tap on an item goes to the OnOperItemClickL with the item's index; the caller
 * dismisses the dialog itself.
 */
public class ActionSheetDialog extends Dialog {
    /**
     * This may be null; no scaling is done in that case.
     */
    private final View animateView;
    private TextView tv_title;
    private View v_line;
    private TextView tv_cancel;
    private ArrayAdapter<String> adapter;
    private int itemTextColor = Color.parseColor("#303030");
    private OnOperItemClickL onOperItemClickL;

    /**
     * @param animateView the screen's root view; it shrinks a little while the sheet is open
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        this.animateView = animateView;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_action_sheet);
        Window window = getWindow();
        // A transparent background lets the layout's own shape show through instead of the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        tv_title = findViewById(R.id.tv_action_sheet_title);
        v_line = findViewById(R.id.v_action_sheet_line);
        tv_cancel = findViewById(R.id.tv_action_sheet_cancel);
        // Only 取消 closes the dialog by itself. Item taps leave it open.
        tv_cancel.setOnClickListener(v -> dismiss());

        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The text colour is read from itemTextColor every time a row is bound. That is
                // why changing the field and calling notifyDataSetChanged re-colours the rows that
                // are already shown.
                TextView item = (TextView) super.getView(position, convertView, parent);
                item.setGravity(Gravity.CENTER);
                item.setTextColor(itemTextColor);
                return item;
            }
        };
        ListView lv_items = findViewById(R.id.lv_action_sheet);
        lv_items.setAdapter(adapter);
        lv_items.setOnItemClickListener((parent, view, position, id) -> {
            // With no listener set, item taps do nothing.
            if (onOperItemClickL != null) {
                onOperItemClickL.onOperItemClick(parent, view, position, id);
            }
        });
    }

    public ActionSheetDialog title(String title) {
        tv_title.setText(title);
        return this;
    }

    public ActionSheetDialog titleTextColor(int titleTextColor) {
        tv_title.setTextColor(titleTextColor);
        return this;
    }

    public ActionSheetDialog itemTextColor(int itemTextColor) {
        this.itemTextColor = itemTextColor;
        // This forces the visible rows to bind again with the new colour.
        adapter.notifyDataSetChanged();
        return this;
    }

    /**
     * @param cancelTextColor 取消按钮的文字颜色
     */
    public ActionSheetDialog cancelText(int cancelTextColor) {
        // Only the colour changes; the text stays 取消.
        tv_cancel.setTextColor(cancelTextColor);
        return this;
    }

    public ActionSheetDialog isTitleShow(boolean isTitleShow) {
        tv_title.setVisibility(isTitleShow ? View.VISIBLE : View.GONE);
        // The divider under the title is hidden along with the title, so no stray line is left at
        // the top.
        v_line.setVisibility(isTitleShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        this.onOperItemClickL = onOperItemClickL;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (animateView != null) {
            // The view shrinks to 95% over 200ms each time the dialog is shown.
            animateView.animate().scaleX(0.95f).scaleY(0.95f).setDuration(200);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (animateView != null) {
            // This runs on every stop, whether from 取消, an outside tap or the caller's dismiss, so
            // the screen always returns to full size.
            animateView.animate().scaleX(1f).scaleY(1f).setDuration(200);
        }
    }
}
