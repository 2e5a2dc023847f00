/*
 * Shows a paged list of copywriting items loaded from the "copywritingList" endpoint in a
 * RecyclerView inside a SmartRefreshLayout, where pull-to-refresh reloads page 1 and load-more
 * asks for the next page. The shared field list backs the adapter: the success callback of
 * copywritingList clears it for page "1", otherwise appends to it, then notifies the adapter. Item
 * callbacks from CopyAdapter open a detail screen, an image viewer or a share popup, and detail
 * and share first require a non-empty "uid" session value or else send the user to login. Sharing
 * copies the chosen item's prices, picture, title, text and id into fields that the click handlers
 * of the once-built popup read later, and the window is dimmed while that popup is up.
 */
package com.lx.whsq.home3;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.CopyAdapter;
import com.lx.whsq.base.BaseFragment;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuiactivity.OtherShopDetailActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.edmk.ui.activity.me.login.LoginActivity;
import com.lx.whsq.libean.Copywriterfragmentbean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The fragment is its own click listener, and onClick acts only on the scroll-to-top image
 * im_shang.
 */
public class CopywriterFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "CopywriterFragment";
    private RecyclerView recycle;

    private SmartRefreshLayout smart;
    private NestedScrollView ns;
    /**
     * Handed to CopyAdapter by reference when the adapter is created, so loads change it in place
     * and then notify the adapter; positions from adapter callbacks index into it.
     */
    List<Copywriterfragmentbean.DataBean> list = new ArrayList<>();
    CopyAdapter adapter;
    LinearLayoutManager layoutManager;
    private ImageView im_shang;
    private String shopID;
    /**
     * Built on the first share tap and reused afterwards; popupView2 is its content view and
     * animation2 its slide-in animation.
     */
    private PopupWindow popupWindow2;
    private View popupView2;
    private TranslateAnimation animation2;
    private String imageUrls;
    private String quanhou_jiage;
    private String shopName;
    private String itemYuanJia;
    private String tanchuang_name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_copy, container, false);
        // The callbacks of this first-page request use adapter and smart, which are only assigned
        // in initView on the next line.
        copywritingList("1");
        initView(view);
        initData();
        return view;
    }

    /**
     * Last page number requested, starting at 1: refresh resets it to 1, load-more raises it
     * before sending, and onError in copywritingList can step it back by one.
     */
    private int pageNoIndex = 1;
    private int totalPage = 1;

    private void initView(View view) {
        recycle = view.findViewById(R.id.recycle);
        smart = view.findViewById(R.id.smart);
        ns = view.findViewById(R.id.ns);
        im_shang = view.findViewById(R.id.im_shang);
        im_shang.setOnClickListener(this);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes copywritingList clear the list on success; after pages 1 to
                // 3 (30 items) a pull-down leaves only the 10 items of page 1.
                pageNoIndex = 1;
                copywritingList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number advances before the request is sent, so the next load-more asks
                // for the page after this one unless this request fails.
                pageNoIndex += 1;
                copywritingList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator is closed right after the request is started,
                    // without waiting for its response; the response callbacks only call
                    // finishRefresh.
                    smart.finishLoadMore();

            }
        });

        layoutManager = new LinearLayoutManager(getContext());
        recycle.setLayoutManager(layoutManager);
        adapter = new CopyAdapter(getContext(), list);
        recycle.setAdapter(adapter);
        // Every callback gets an adapter position that is used directly as an index into list.
        adapter.setOnItemClickListener(new CopyAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pos) {
                // An empty or missing "uid" session value is treated as logged out: a toast is
                // shown and LoginActivity opens instead of the detail screen.
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // The detail screen receives the item id under "shopID" and the fixed string
                    // "1" under "type".
                    Intent intent = new Intent(getContext(), OtherShopDetailActivity.class);
                    intent.putExtra("shopID", list.get(pos).getItemid());
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }

            }

            @Override
            public void onim(int pos) {
                // A new, unattached ImageView is passed as the viewer's source view, so there is
                // no on-screen thumbnail for the viewer to animate from.
                showImage(new ImageView(getContext()), pos);
            }

            @Override
            public void fenxiang(int pos) {
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // Values are copied into fields because the popup's click handlers read
                    // fields, not the tapped position.
                    quanhou_jiage = list.get(pos).getItemendprice();
                    itemYuanJia = list.get(pos).getItemprice();
                    imageUrls = list.get(pos).getItempic();
                    tanSharePop(list.get(pos).getItemshorttitle(), list.get(pos).getCopy_text(), list.get(pos).getItemid());
                    // Dims the window to alpha 0.3 after the popup is shown; the popup's dismiss
                    // listener sets it back to 1.
                    lightoff();
                }

            }
        });
        // Hides the scroll-to-top image while the user drags and shows it once scrolling stops;
        // the settling state leaves it as it was.
        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //  ScrollStateChanged  将在滚动状态更改时调用。
                // SCROLL_STATE_IDLE 表示当前视图处于静止状态。
                // SCROLL_STATE_DRAGGING 表示视图正在响应拖动手势而滚动。
                // SCROLL_STATE_SETTLING 表示视图正在非交互设备继续滚动。
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                Log.e("onScrollStateChanged", String.valueOf(layoutManager.findFirstVisibleItemPosition()));
                Log.i(TAG, "onScrollStateChanged: " + firstVisibleItemPosition);
                // Both idle branches make the image visible, so the first visible position only
                // changes which log line is written.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (firstVisibleItemPosition == 0) {
                        //置顶
                        im_shang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行111");
                    } else {
                        im_shang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行222");

                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    im_shang.setVisibility(View.GONE);
                    Log.i(TAG, "onScrollStateChanged: 执行3333");
                }
            }


        });


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_shang) {
            // Posting runs the jump from the view's message queue, after any layout already
            // pending; scrollToPosition moves to the top without animation.
            recycle.post(new Runnable() {
                @Override
                public void run() {
                    recycle.scrollToPosition(0);
                }
            });
        }
    }


    /**
     * Sends pageNo and a fixed pageSize of 10; str is also kept by the callbacks to decide between
     * replacing and appending and whether to step pageNoIndex back.
     */
    private void copywritingList(String str) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", str);
        map.put("pageSize", "10");

        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "copywritingList" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "copywritingList", map, new SpotsCallBack<Copywriterfragmentbean>(getContext()) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                smart.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, Copywriterfragmentbean copywriterfragmentbean) {
                // 第一页时替换旧数据
                if ("1".equals(str)) {
                    // Any other page appends: a successful page "2" with 10 items takes the list
                    // from 10 to 20 entries.
                    list.clear();
                }
                list.addAll(copywriterfragmentbean.getData());
                adapter.notifyDataSetChanged();
                smart.finishRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Steps back only for a page above 1 that is still the current one, so the next
                // load-more asks for it again; e.g. pageNoIndex 3 and a failed "3" give 2, but if
                // a refresh meanwhile set it to 1, a late error for "3" leaves 1.
                if (!"1".equals(str) && String.valueOf(pageNoIndex).equals(str)) {
                    pageNoIndex -= 1;
                }
                smart.finishRefresh();
            }
        });
    }


    /**
     * Builds a one-URL list from the item's picture and opens an XPopup image viewer; the
     * source-view callback keeps pointing the viewer at the same iv, and pictures are loaded
     * through ImageLoader.
     */
    private void showImage(final ImageView iv, int pos) {
        List<Object> urls = new ArrayList<>();
        //图片链接
        urls.add(list.get(pos).getItempic());
        //此方式可实现传入控件做缩小动画
        new XPopup.Builder(getContext())
                .asImageViewer(iv, pos, urls, new OnSrcViewUpdateListener() {
                    @Override
                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                        popupView.updateSrcView(iv);
                    }
                }, new ImageLoader())
                .show();

    }

    /**
     * Image loader for the XPopup viewer, backed by Glide.
     */
    class ImageLoader implements XPopupImageLoader {

        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            // Shows the logo as a placeholder and requests SIZE_ORIGINAL, so the picture is
            // decoded at full resolution rather than scaled to the view.
            Glide.with(imageView).load(uri).apply(new RequestOptions().placeholder(R.mipmap.logo).override(Target.SIZE_ORIGINAL)).into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            File file = null;
            try {
                // get() blocks the calling thread until Glide finishes downloading; any exception
                // is printed and null is returned.
                file = Glide.with(context).downloadOnly().load(uri).submit().get();
                return file;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * All four share callbacks have empty bodies, so the outcome of a share is not acted on.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    //分享弹窗
    private void tanSharePop(String shopName, String tanchuang_name, String shopID) {
        // Stored on every call, so the handlers created once below always use the latest tapped
        // item.
        this.shopName = shopName;
        this.tanchuang_name = tanchuang_name;
        this.shopID = shopID;
        // The popup, its listeners and animation are created only on the first call; later calls
        // just reuse them.
        if (popupWindow2 == null) {
            popupView2 = View.inflate(getContext(), R.layout.pop_layout_share, null);
            popupWindow2 = new PopupWindow(popupView2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //弹窗消失时恢复背景亮度
            popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public void onDismiss() {
                    lighton();
                }

            });
            // A background drawable together with focus and outside touch lets a tap outside or
            // the back key dismiss the popup, which fires the dismiss listener and restores
            // brightness.
            popupWindow2.setBackgroundDrawable(new BitmapDrawable());
            popupWindow2.setFocusable(true);
            popupWindow2.setOutsideTouchable(true);
            //动画
            animation2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
            animation2.setInterpolator(new AccelerateInterpolator());
            animation2.setDuration(200);
            // 取消
            popupView2.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // dismiss already fires the dismiss listener, which calls lighton; the
                    // explicit call sets the same alpha again.
                    popupWindow2.dismiss();
                    lighton();
                }
            });

            //确认按钮
            popupView2.findViewById(R.id.okID).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow2.dismiss();
                    lighton();
                }
            });

            //QQ
            popupView2.findViewById(R.id.ll1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time, so the values are those from the last share tap.
                    String shopName = CopywriterFragment.this.shopName;
                    String tanchuang_name = CopywriterFragment.this.tanchuang_name;
                    String shopID = CopywriterFragment.this.shopID;
                    UMImage image = new UMImage(getActivity(), imageUrls);//网络图片
                    Log.i(TAG, "onClick: 分享的链接 " + NetClass.BASE_URL_SHARE + "/productDetail?productId=" + shopID + "&type=&showType=ztk&suid=" + SPTool.getSessionValue("uid"));
                    // Link built from BASE_URL_SHARE plus /goodDetail with the item id, an empty
                    // type, showType=ztk and the session uid; e.g. id "123" and uid "45" give
                    // ".../goodDetail?productId=123&type=&showType=ztk&suid=45".
                    UMWeb thumb = new UMWeb(NetClass.BASE_URL_SHARE + "/goodDetail?productId=" + shopID + "&type=&showType=ztk&suid=" + SPTool.getSessionValue("uid"));
                    // Title is the short title, three spaces, the coupon price and the original
                    // price, each after ¥; the description is the copy text and the thumbnail is
                    // the item picture URL.
                    thumb.setTitle(shopName + "   券后价¥" + quanhou_jiage + ",原价¥" + itemYuanJia);
                    thumb.setThumb(image);
                    thumb.setDescription(tanchuang_name);
                    new ShareAction(getActivity())
                            .withMedia(thumb)
                            .setPlatform(SHARE_MEDIA.QQ)
                            .setCallback(shareListener)
                            .share();
                    // Dismissing triggers the dismiss listener, which brings the window back to
                    // full brightness.
                    popupWindow2.dismiss();
                    Log.i(TAG, "onClick: " + imageUrls + "--" + quanhou_jiage + "------" + NetClass.BASE_URL_SHARE + "/goodDetail?productId=" + shopID + "&type=" + 1 + "&showType=" + 1 + "&suid=" + SPTool.getSessionValue("uid"));
                }
            });

            //微信好友
            popupView2.findViewById(R.id.ll2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same share card as the handler above, sent to SHARE_MEDIA.WEIXIN, with the
                    // thumbnail built from getContext instead of getActivity.
                    String shopName = CopywriterFragment.this.shopName;
                    String tanchuang_name = CopywriterFragment.this.tanchuang_name;
                    String shopID = CopywriterFragment.this.shopID;
                    UMImage image = new UMImage(getContext(), imageUrls);//网络图片
                    Log.i(TAG, "onClick: 分享的链接 " + NetClass.BASE_URL_SHARE + "/productDetail?productId=" + shopID + "&type=&showType=ztk&suid=" + SPTool.getSessionValue("uid"));
                    UMWeb thumb = new UMWeb(NetClass.BASE_URL_SHARE + "/goodDetail?productId=" + shopID + "&type=&showType=ztk&suid=" + SPTool.getSessionValue("uid"));
                    thumb.setTitle(shopName + "   券后价¥" + quanhou_jiage + ",原价¥" + itemYuanJia);
                    thumb.setThumb(image);
                    thumb.setDescription(tanchuang_name);
                    new ShareAction(getActivity())
                            .withMedia(thumb)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener)
                            .share();
                    popupWindow2.dismiss();
                }
            });

            //微信朋友圈
            popupView2.findViewById(R.id.ll3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same share card again, sent to SHARE_MEDIA.WEIXIN_CIRCLE.
                    String shopName = CopywriterFragment.this.shopName;
                    String tanchuang_name = CopywriterFragment.this.tanchuang_name;
                    String shopID = CopywriterFragment.this.shopID;
                    UMImage image = new UMImage(getContext(), imageUrls);//网络图片
                    Log.i(TAG, "onClick: 分享的链接 " + NetClass.BASE_URL_SHARE + "/productDetail?productId=" + shopID + "&type=&showType=ztk&suid=" + SPTool.getSessionValue("uid"));
                    UMWeb thumb = new UMWeb(NetClass.BASE_URL_SHARE + "/goodDetail?productId=" + shopID + "&type=&showType=ztk&suid=" + SPTool.getSessionValue("uid"));
                    thumb.setTitle(shopName + "   券后价¥" + quanhou_jiage + ",原价¥" + itemYuanJia);
                    thumb.setThumb(image);
                    thumb.setDescription(tanchuang_name);
                    new ShareAction(getActivity())
                            .withMedia(thumb)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener)
                            .share();
                    popupWindow2.dismiss();
                }
            });

            //复制链接
            popupView2.findViewById(R.id.ll4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String shopID = CopywriterFragment.this.shopID;
                    // Puts the same link the share cards use on the clipboard through
                    // android.content.ClipboardManager.setText, then shows a toast and closes the
                    // popup.
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(NetClass.BASE_URL_SHARE + "/goodDetail?productId=" + shopID + "&type=&showType=ztk&suid=" + SPTool.getSessionValue("uid"));
                    ToastFactory.getToast(view.getContext(), "复制成功").show();
                    popupWindow2.dismiss();
                }
            });
        }
        // A popup already on screen is closed and brightness restored before showing it again; the
        // caller dims the window once more after this method returns.
        if (popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            lighton();
        }
        // The anchor view is looked up in the host activity's layout by R.id.setting, not in this
        // fragment's view; the popup sits at the bottom, centered, with no offset.
        popupWindow2.showAtLocation((View) getActivity().findViewById(R.id.setting), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The slide-in is restarted on the content view every time the popup is shown.
        popupView2.startAnimation(animation2);
    }

    /**
     * 恢复背景亮度
     */
    private void lighton() {
        // Changes the alpha of the whole activity window, not just this fragment, back to fully
        // opaque.
        WindowManager.LayoutParams win = getActivity().getWindow().getAttributes();
        win.alpha = 1f;
        getActivity().getWindow().setAttributes(win);
    }

    /**
     * 背景变暗
     */
    private void lightoff() {
        // Same window attribute as lighton, set to 0.3 to dim everything behind the popup.
        WindowManager.LayoutParams win = getActivity().getWindow().getAttributes();
        win.alpha = 0.3f;
        getActivity().getWindow().setAttributes(win);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Called last in onCreateView and has an empty body, so all loading starts from the
     * copywritingList call there.
     */
    private void initData() {

    }
}
