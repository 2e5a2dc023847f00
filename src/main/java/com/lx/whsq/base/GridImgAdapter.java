/*
 * Backs a picture grid from a list of ImageItem plus one add cell. getCount adds an extra position
 * while the list holds fewer than maxSize items. getView draws positions inside the list as
 * thumbnails with a delete mark, and the extra position as the add icon. Adds and deletes are only
 * reported to the listeners, which change the list and must then notify the adapter so the count
 * and cells are rebuilt.
 */
package com.lx.whsq.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lx.whsq.R;

import java.util.List;

/**
 * Photo grid of a feedback/refund/review form: one cell per picked picture, each with a delete
 * mark, and a trailing "add" cell while fewer than maxSize pictures are picked. Clicks go to
 * AddImageListencer / DelImageListencer; the list itself is changed by the caller.
 */
public class GridImgAdapter extends BaseAdapter {

    private Context context;
    private List<ImageItem> list;
    private int number;
    /**
     * Defaults to 9 pictures. A max of 0 or lower gives no add cell, even for an empty list.
     */
    private int maxSize = 9;
    private AddImageListencer addImageListencer;
    private DelImageListencer delImageListencer;

    /**
     * @param number a tag handed back by getNumber() (the callers pass -1)
     */
    public GridImgAdapter(Context context, List<ImageItem> list, int number) {
        this.context = context;
        this.list = list;
        this.number = number;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getNumber() {
        return number;
    }

    public void setAddImageListencer(AddImageListencer addImageListencer) {
        this.addImageListencer = addImageListencer;
    }

    public void setDelImageListencer(DelImageListencer delImageListencer) {
        this.delImageListencer = delImageListencer;
    }

    @Override
    public int getCount() {
        // With maxSize 9, three pictures give 4 cells, the fourth being the add cell, and nine
        // give 9 cells with no add cell. A list already above the max shows all its items.
        return list.size() < maxSize ? list.size() + 1 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so it returns null.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Views are reused, so each branch below resets the image, the delete mark's visibility
        // and the click listener to clear what the cell showed in its previous role.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_img, parent, false);
        }
        ImageView ivImg = convertView.findViewById(R.id.iv_img);
        ImageView ivDel = convertView.findViewById(R.id.iv_del);
        if (position < list.size()) {
            ImageItem item = list.get(position);
            // Uses the thumbnail path and falls back to the full image path when the thumbnail is
            // null.
            String path = item.getThumbnailPath() != null ? item.getThumbnailPath() : item.getImagePath();
            Glide.with(context).load(path).into(ivImg);
            ivDel.setVisibility(View.VISIBLE);
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delImageListencer != null) {
                        // Passes this cell's position and this adapter, so one listener can serve
                        // several grids and tell them apart with getNumber.
                        delImageListencer.delImageAtPostion(position, GridImgAdapter.this);
                    }
                }
            });
            // Clears the add-click listener that a reused add cell would otherwise keep on a
            // picture.
            ivImg.setOnClickListener(null);
        } else {
            // Clears any pending Glide load so a late picture cannot overwrite the add icon.
            Glide.with(context).clear(ivImg);
            ivImg.setImageResource(android.R.drawable.ic_menu_add);
            ivDel.setVisibility(View.GONE);
            ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addImageListencer != null) {
                        // Only reports the tap; the listener picks the pictures, adds them to the
                        // list and refreshes the grid.
                        addImageListencer.addImageClicked(GridImgAdapter.this);
                    }
                }
            });
        }
        return convertView;
    }

    public interface AddImageListencer {
        void addImageClicked(GridImgAdapter gridImgAdapter);
    }

    public interface DelImageListencer {
        void delImageAtPostion(int position, GridImgAdapter gridImgAdapter);
    }
}
