/*
 * The constructor inflates the layout, starts loading the image and routes both views to one click
 * handler. A tap on the image notifies the optional listener and then closes the dialog, and the
 * close icon only closes it.
 */
package com.lx.whsq.edmk.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.utils.ImageUtils;

/**
 * Dialog showing one image (e.g. an activity advert) with a close button. Tapping the image calls
 * the listener and closes the dialog.
 */
public class WHImageDialog extends Dialog implements View.OnClickListener {

    private ImageView iv_image;
    private ImageView iv_close;

    private OnClickListener onClickListener;

    public WHImageDialog(Context context, String imageUrl) {
        super(context);
        View view = getLayoutInflater().inflate(R.layout.dialog_wh_image, null);
        setContentView(view);
        iv_image = view.findViewById(R.id.iv_image);
        iv_close = view.findViewById(R.id.iv_close);
        // ImageUtils.load passes the URL through NetClass.toServer before Glide loads it, and
        // loading continues asynchronously after the dialog is built.
        ImageUtils.load(imageUrl, iv_image);
        iv_image.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                // The listener runs before dismiss. A null listener still lets the tap close the
                // dialog.
                if (onClickListener != null) onClickListener.onImageClick();
                this.dismiss();
                break;
            // The close icon never calls the listener.
            case R.id.iv_close:
                this.dismiss();
                break;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onImageClick();
    }
}
