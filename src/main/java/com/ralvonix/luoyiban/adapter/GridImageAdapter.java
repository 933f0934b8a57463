/*
 * Shows picked media as a grid of thumbnails, followed by an add cell while fewer than selectMax
 * items are held. The adapter keeps the caller's LocalMedia list by reference. setList swaps it,
 * and the delete button removes entries from it in place and then reports the removed index to
 * OnItemDelClickListener. getItemCount, getItemViewType and isShowAddItem together place the add
 * cell at position list.size(), and taps on it go to onAddPicClickListener. Thumbnails load
 * through Glide from the cropped, compressed or original path, whichever applies.
 */
package com.ralvonix.luoyiban.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralvonix.luoyiban.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public static final String TAG = "PictureSelector";

    /**
     * TYPE_CAMERA marks the trailing add cell and TYPE_PICTURE a media thumbnail; both use the
     * same layout.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Default cap of 9; once the list holds this many items, the add cell disappears.
     */
    private int selectMax = 9;
    private Context context;

    /**
     * 点击添加图片跳转
     */
    private onAddPicClickListener mOnAddPicClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Only the reference is replaced and nothing is notified, so the caller must refresh the view
     * after calling this.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // With 4 items and a cap of 9 the grid has 5 cells, the last being the add cell; with 9
        // items it has exactly 9 cells.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.gv_filter_image, parent, false);
        GridImageAdapter.ViewHolder viewHolder = new GridImageAdapter.ViewHolder(view);
        return viewHolder;
    }

    /**
     * True only at index list.size(), one past the last picture; at the cap no such position
     * exists, so no add cell is shown.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //未达上限时，显示继续添加的图标
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.mipmap.addimg_1x);
            holder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            holder.ll_del.setVisibility(View.INVISIBLE);
        } else {
            holder.ll_del.setVisibility(View.VISIBLE);
            holder.ll_del.setOnClickListener(v -> {
                // Reads the holder's current position instead of the bound one, because earlier
                // deletions shift rows without rebinding this listener.
                int index = holder.getAdapterPosition();
                // 这里有时会返回-1造成数据下标越界
                if (index != RecyclerView.NO_POSITION) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // Rebinds the rows after the removed one so their positions stay current; e.g.
                    // deleting index 1 of 3 leaves 2 items and refreshes positions 1 and 2, the
                    // latter being the add cell.
                    notifyItemRangeChanged(index, list.size());
                    mItemDelClickListener.onItemDelClick(index);
                }
            });
            LocalMedia media = list.get(position);
            if (media != null && !TextUtils.isEmpty(media.getPath())) {
                media.getChooseModel();
                String path = "";
                // The compressed file wins whenever it exists; a crop alone gives the cut path,
                // and otherwise the original path is shown.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                } else {
                    // 原图
                    path = media.getPath();
                }
                Log.i(TAG, "原图地址::" + media.getPath());

                if (media.isCut()) {
                    Log.i(TAG, "裁剪地址::" + media.getCutPath());
                }
                if (media.isCompressed()) {
                    Log.i(TAG, "压缩地址::" + media.getCompressPath());
                    // Integer division by 1024, so a 2600-byte file logs as 2k.
                    Log.i(TAG, "压缩后文件大小::" + new File(media.getCompressPath()).length() / 1024 + "k");
                }
                if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                    Log.i(TAG, "Android Q特有地址::" + media.getAndroidQToPath());
                }
                if (media.isOriginal()) {
                    Log.i(TAG, "是否开启原图功能::" + true);
                    Log.i(TAG, "开启原图功能后地址::" + media.getOriginalPath());
                }

                Glide.with(holder.itemView.getContext())
                        .load(path)
                        .centerCrop()
                        .into(holder.mImg);
                // The click listener is attached only if one was registered before this row was
                // bound.
                if (mItemClickListener != null) {
                    holder.itemView.setOnClickListener(v -> {
                        int index = holder.getAdapterPosition();
                        mItemClickListener.onItemClick(index, v);
                    });
                }
            }

        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        LinearLayout ll_del;
        TextView tv_duration;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            ll_del = view.findViewById(R.id.ll_del);
            tv_duration = view.findViewById(R.id.tv_duration);
        }
    }

    protected OnItemClickListener mItemClickListener;
    protected OnItemDelClickListener mItemDelClickListener;

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setOnItemDelClickListener(OnItemDelClickListener mItemDelClickListener) {
        this.mItemDelClickListener = mItemDelClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnItemDelClickListener {
        void onItemDelClick(int position);
    }

}
