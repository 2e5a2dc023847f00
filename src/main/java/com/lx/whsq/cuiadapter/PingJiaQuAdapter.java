/*
 * Builds one review row per ordered product from item_qupingjia: image, name, price and quantity,
 * a rating bar, a text box, and a grid of up to three photos. Ratings and texts are kept in two
 * SparseArrays keyed by adapter position, so a recycled holder is refilled with its own row's
 * values. Each change goes to the EvaluateListener with only the changed field non-null. Photo add
 * and remove requests go to the AddImageListener given to the constructor. The host hands chosen
 * photos back through setImageData, which stores them on the entry and rebinds all rows.
 */
package com.lx.whsq.cuiadapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.base.GridImgAdapter;
import com.lx.whsq.base.ImageItem;
import com.lx.whsq.cuibean.YunOrderDetailBeanPingjia;
import com.lx.whsq.view.FeedBackGridView;
import com.lxkj.qiqihunshe.app.retrofitnet.UpFileUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PingJiaQuAdapter extends RecyclerView.Adapter<PingJiaQuAdapter.ViewHolder> {
    private static final String TAG = "PingJiaQuAdapter";
    private Context mContext;
    private List<YunOrderDetailBeanPingjia.DataListEntity> mData;

    public PingJiaQuAdapter() {
    }

    /**
     * The image listener comes only through this constructor; with the no-argument one it stays
     * null, so add taps are not reported and removals are not announced.
     */
    public PingJiaQuAdapter(Context context, List<YunOrderDetailBeanPingjia.DataListEntity> data, AddImageListener addImageListenceer) {
        mContext = context;
        mData = data;
        addImageListener = addImageListenceer;
    }

    private int type = 0;
    private FeedBackGridView gvBannerImage;
    private GridImgAdapter bannerImageAdapter;
    private static final int REQUEST_IMAGE = 2;
    private ArrayList<ImageItem> bannerSelectPath = new ArrayList<>();
    private ArrayList<String> mBannerSelectPath = new ArrayList<>();
    private List<String> bannerImages = new ArrayList<>();
    /**
     * Set from the grid adapter's getNumber() in the delete callback; a photo is removed only when
     * that value is -1.
     */
    private int currentImage = -2;
    private UpFileUtil upFileUtil;
    private String types;
    List<String> listUrl1 = new ArrayList<>();
    ArrayList<String> YaSouList = new ArrayList<>();

    private PingJiaQuAdapter.EvaluateListener evaluateListener;

    public void setOnEvaluateListener(EvaluateListener evaluateListener) {
        this.evaluateListener = evaluateListener;
    }

    private AddImageListener addImageListener;

    /**
     * Replaces the photo list of the entry at position and rebinds every row, which gives that row
     * a new grid adapter over the new list.
     */
    public void setImageData(int position, ArrayList<ImageItem> bannerSelectPath) {
        mData.get(position).setEvaluateSelectPath(bannerSelectPath);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qupingjia, parent, false));
        return holder;
    }

    private String point = "5";
    /**
     * Ratings by row position; a row with no saved rating falls back to its holder's defaultScore.
     */
    private final SparseArray<Float> scores = new SparseArray<>();
    /**
     * Review texts by row position; a row with no saved text shows an empty box.
     */
    private final SparseArray<String> contents = new SparseArray<>();

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String img = mData.get(position).getCoverImage();
        if (TextUtils.isEmpty(img)) {
            Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1);
        } else {
            Picasso.with(mContext).load(img).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1);
        }

        holder.tv1.setText(mData.get(position).getProductName());
        holder.tv2.setText("¥" + mData.get(position).getPrice());
        holder.tv3.setText("x" + mData.get(position).getCount());
        // A new grid adapter is built on each bind over the entry's own photo list, so rows never
        // share one. The bannerImageAdapter field ends up holding the adapter of the last row
        // bound.
        bannerImageAdapter = new GridImgAdapter((Activity) mContext, mData.get(position).getEvaluateSelectPath(), -1);
        holder.gvBannerImage.setAdapter(bannerImageAdapter);
        bannerImageAdapter.setMaxSize(3);
        bannerImageAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter gridImgAdapter) {
                if (addImageListener != null) {
                    // The host receives the entry's getmSelectPath list, while the grid displays
                    // getEvaluateSelectPath; the host's choice comes back through setImageData.
                    addImageListener.onAdd(position, mData.get(position).getmSelectPath());
                }
            }
        });

        bannerImageAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int postion, GridImgAdapter gridImgAdapter) {
                currentImage = gridImgAdapter.getNumber();
                if (currentImage == -1) {
                    //移除列表中的数据
                    if (addImageListener != null) {
                        // The host is told of the removal, with the row and the photo's index,
                        // before the photo is dropped from the row's list.
                        addImageListener.onRemove(position, postion);
                    }
                    // The photo is removed by index from the entry's list, then every row is
                    // rebound so the grids show the change.
                    mData.get(position).getEvaluateSelectPath().remove(postion);
                    notifyDataSetChanged();
                }
            }
        });

        // The old listener is detached first. It captured the previous row's position, and
        // setRating would otherwise fire it, writing this rating into that row's slot and
        // reporting it to the host.
        holder.score.setOnRatingBarChangeListener(null);
        holder.score.setRating(scores.get(position, holder.defaultScore));
        holder.score.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                scores.put(position, v);
                float rating = ratingBar.getRating();
                Log.i(TAG, "onRatingChanged: 11111---" + Float.toString(v));
                Log.i(TAG, "onRatingChanged: 22222---" + Float.toString(rating));
                if (evaluateListener != null) {
                    // The rating is cast to int, which drops any fraction: 3.5 stars is reported
                    // as "3". The null text marks this as a rating-only change.
                    evaluateListener.onEvaluate(position, String.valueOf((int) v), null);
                }

            }
        });

        // Same reason as for the rating bar: the previous watcher holds the old position, and
        // setText would run it, copying this row's text into the old row's slot and reporting it.
        if (holder.textWatcher != null) {
            holder.editFeed.removeTextChangedListener(holder.textWatcher);
        }
        holder.editFeed.setText(contents.get(position, ""));
        holder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the text first so that a rebind restores it, then reports it with a null
                // rating.
                contents.put(position, s.toString());
                if (evaluateListener != null) {
                    evaluateListener.onEvaluate(position, null, s.toString());
                }
            }
        };
        holder.editFeed.addTextChangedListener(holder.textWatcher);


    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface AddImageListener {
        void onAdd(int position, ArrayList<String> path);

        void onRemove(int position, int index);
    }

    public interface EvaluateListener {
        void onEvaluate(int position, String pointStr, String contentStr);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final RoundedImageView image1;
        private final TextView tv1;
        private final TextView tv2;
        private final TextView tv3;
        private final RatingBar score;
        private final EditText editFeed;
        private final FeedBackGridView gvBannerImage;
        private final float defaultScore;
        /**
         * Kept so the next bind can detach this watcher before reusing the EditText.
         */
        private TextWatcher textWatcher;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image1 = (RoundedImageView) itemView.findViewById(R.id.image1);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            score = (RatingBar) itemView.findViewById(R.id.score);
            editFeed = (EditText) itemView.findViewById(R.id.editFeed);
            gvBannerImage = (FeedBackGridView) itemView.findViewById(R.id.gvBannerImage);
            // The rating the layout sets at inflation, read before any bind changes it; rows
            // without a saved rating go back to it.
            defaultScore = score.getRating();
        }
    }
}
