/*
 * Shows the signed-in user's shop goods as a paged list loaded from the server, ten items per
 * request, and offers per-item actions and a share panel for the shop link. Pull-to-refresh,
 * onResume and every successful edit reset pageNoIndex to 1 and reload, while load-more advances
 * pageNoIndex until it reaches totalPage. CFMGoodsAllList compares each response with pageNoIndex,
 * clears the list on page 1 and appends otherwise, so the shared list always mirrors the pages
 * received in order. Delete, pin-to-top, sort and tag each post the item's GUID and trigger a full
 * reload when the server answers result "0". The share popup is built once, dims the window while
 * open and restores brightness when dismissed.
 */
package com.lx.whsq.edmk.ui.activity.me;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuiactivity.JingDongShopDetailActivity;
import com.lx.whsq.cuiactivity.OtherShopDetailActivity;
import com.lx.whsq.cuiactivity.PinDDShopDetailActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.ui.adapter.CFMGoodsAdapter;
import com.lx.whsq.edmk.ui.bean.CFMGoodsListBean;
import com.lx.whsq.edmk.ui.view.dialog.WHConfirmDialog;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.ResultBean;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.Commodity_detailsActivity;
import com.lx.whsq.liactivity.SignActivity;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.view.ActionDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CFMGoodsActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_add;
    private RecyclerView recycle;
    private SmartRefreshLayout smart;
    private LinearLayout ll_emptyData;
    CFMGoodsAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Handed to the adapter at construction and only cleared and refilled in place, so adapter
     * positions passed to the item callbacks index straight into it.
     */
    List<CFMGoodsListBean.DataListBean> list = new ArrayList<>();
    private static final String TAG = "CFMGoodsActivity";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_cfmgoods);
        // rightText comes from BaseActivity; here it becomes the "share shop" button whose click
        // handler is set in initEvent.
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("分享小店");
        tv_add = findViewById(R.id.tv_add);
        recycle = findViewById(R.id.recycle);
        smart = findViewById(R.id.smart);
        ll_emptyData = findViewById(R.id.ll_emptyData);
    }

    @Override
    protected void initData() {
        setTopTitle("我的小店");
        // First page request; onResume also requests page 1, and because any page-1 response
        // clears the list first, overlapping page-1 loads cannot duplicate items.
        CFMGoodsAllList(String.valueOf(pageNoIndex));
    }

    /**
     * One-based index of the last page requested; the response handler uses it to discard replies
     * for pages no longer current.
     */
    private int pageNoIndex = 1;
    /**
     * Taken from each successful response and bounds load-more: with totalPage 3, load-more
     * requests pages 2 and 3, then stops asking once pageNoIndex equals 3.
     */
    private int totalPage = 1;

    @Override
    protected void initEvent() {
        tv_add.setOnClickListener(this);
        rightText.setOnClickListener(view -> {
            // The share link is built from the uid stored in the session at click time.
            String url = NetClass.BASE_URLs + "/myCFMStore?uid=" + SPTool.getSessionValue("uid");
            tanSharePop(url);
            // Dims the whole window behind the popup; brightness returns through the popup's
            // dismiss listener or its cancel and ok buttons.
            lightoff();
        });
        smart.setOnRefreshListener(refreshLayout -> {
            // Resetting the index before the request lets the page-1 response pass the staleness
            // check and clear the old list.
            pageNoIndex = 1;
            CFMGoodsAllList("1");
            Log.i(TAG, "onRefresh: 执行下拉刷新方法");
        });
        smart.setOnLoadMoreListener(refreshLayout -> {
            // Starting from page 1 with totalPage 2, the first load-more moves to page 2 and
            // requests it; the next one takes the else branch.
            if (pageNoIndex < totalPage) {
                pageNoIndex++;
                CFMGoodsAllList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onLoadMore: 执行上拉加载");
            } else {
                Log.i(TAG, "onLoadMore: 相等不可刷新");
                smart.finishRefresh(2000, true);
            }
            // The load-more indicator is closed right away rather than when the response arrives,
            // which is why the error handler only closes the refresh indicator.
            smart.finishLoadMore();
        });
        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        adapter = new CFMGoodsAdapter(this, list);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new CFMGoodsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Picks the detail screen from the item's source code; a source not among the four
                // cases leaves the click doing nothing, and a null source would make the String
                // switch throw NullPointerException.
                switch (list.get(position).getCFMG_Source()) {
                    case "ALI": {
                        Intent intent = new Intent(CFMGoodsActivity.this, OtherShopDetailActivity.class);
                        intent.putExtra("shopID", list.get(position).getCFMG_GoodsID());
                        intent.putExtra("type", "1");
                        intent.putExtra("inviteId", " ");
                        startActivity(intent);
                    }
                    break;
                    case "JD": {
                        Intent intent = new Intent(CFMGoodsActivity.this, JingDongShopDetailActivity.class);
                        intent.putExtra("shopID", list.get(position).getCFMG_GoodsID());
                        intent.putExtra("type", "1");
                        intent.putExtra("inviteId", " ");
                        startActivity(intent);
                    }
                    break;
                    case "PDD": {
                        Intent intent = new Intent(CFMGoodsActivity.this, PinDDShopDetailActivity.class);
                        // Only the PDD screen also gets the goods sign, and it receives type "2"
                        // where the ALI and JD screens get "1".
                        intent.putExtra("type", "2");
                        intent.putExtra("shopID", list.get(position).getCFMG_GoodsID());
                        intent.putExtra("Goods_sign", list.get(position).getCFMG_GoodsSign());
                        intent.putExtra("inviteId", "");
                        startActivity(intent);
                    }
                    break;
                    case "YD": {
                        Intent intent = new Intent(CFMGoodsActivity.this, Commodity_detailsActivity.class);
                        intent.putExtra("shopID", list.get(position).getCFMG_GoodsID());
                        intent.putExtra("inviteId", " ");
                        startActivity(intent);
                    }
                    break;
                }
            }

            @Override
            public void OnDelete(int position) {
                // The first button label ("confirm") maps to the left click, so onLeftClick
                // performs the delete and onRightClick only closes the dialog.
                ActionDialog dialog = new ActionDialog(CFMGoodsActivity.this, "温馨提示", "", "您确定要删除该产品信息吗？", "确定", "取消");
                dialog.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
                    @Override
                    public void onLeftClick() {
                        dialog.dismiss();
                        toDelete(position);
                    }

                    @Override
                    public void onRightClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void OnSetTop(int position) {
                setTop(position);
            }

            @Override
            public void OnSetSort(int position) {
                // Opens pre-filled with the item's current sort value; the left button cancels and
                // the right button returns the typed text.
                WHConfirmDialog dialog = new WHConfirmDialog(CFMGoodsActivity.this, "输入排序数字", list.get(position).getCFMG_Sort(), "", "取消", "确定");
                dialog.setOnViewClickListener(new WHConfirmDialog.OnViewClickListener() {
                    @Override
                    public void onClickBtnL() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickBtnR(String content) {
                        Log.i(TAG, content);
                        // This accepts only ASCII digits, at least one, so "-1", "1.5" or an empty
                        // input is refused.
                        Pattern p = Pattern.compile("[0-9]+");
                        Matcher m = p.matcher(content);
                        // Returning before dismiss keeps the dialog open so the user can correct
                        // the input.
                        if (!m.matches()) {
                            Toast.makeText(CFMGoodsActivity.this, "请输入正确的数字", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            setSort(position, content);
                            dialog.dismiss();
                        }

                    }
                });
                dialog.show();
            }

            @Override
            public void OnSetTag(int position) {
                // Pre-filled with the current promotion text; whatever the right button returns is
                // sent as is, with no validation, so an empty string is posted too.
                WHConfirmDialog dialog = new WHConfirmDialog(CFMGoodsActivity.this, "输入你要设置的推广语", list.get(position).getCFMG_SellTag(), "", "取消", "确定");
                dialog.setOnViewClickListener(new WHConfirmDialog.OnViewClickListener() {
                    @Override
                    public void onClickBtnR(String content) {
                        setTag(position, content);
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public void onClick(View singleClickView) {
        // Only tv_add is registered with this listener, so other ids fall through silently.
        if (singleClickView.getId() == R.id.tv_add) {
            Intent intent = new Intent(this, SignActivity.class);
            // SignActivity is told it was opened from this shop screen and is not in change mode.
            intent.putExtra("jumpName", "CFM");
            intent.putExtra("isChange", false);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up goods added through SignActivity when the user comes
        // back.
        pageNoIndex = 1;
        CFMGoodsAllList(String.valueOf(pageNoIndex));
    }

    /**
     * 分页加载小店商品列表
     */
    private void CFMGoodsAllList(String pageNo) {

        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("pageNo", pageNo);
        // Fixed page size; totalPage from the server must be counted in the same unit for the
        // load-more bound to hold.
        params.put("pageSize", "10");
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(params));
        Log.i(TAG, APIUrls.ForCFMGoodsList + "---" + new Gson().toJson(params));
        // The params map, not the JSON body built above, is what goes to OkHttpHelper;
        // SpotsCallBack parses the reply into CFMGoodsListBean.
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForCFMGoodsList, params, new SpotsCallBack<CFMGoodsListBean>(mContext) {
            @Override
            public void onSuccess(Response response, CFMGoodsListBean resultBean) {
                // A response for a page other than the one last requested is stale and is dropped.
                if (!pageNo.equals(String.valueOf(pageNoIndex))) {
                    return;
                }
                smart.finishRefresh();
                totalPage = resultBean.getTotalPage();
                // Page 1 replaces the list, later pages append: after pages 1 and 2 of ten items
                // each the list holds twenty entries.
                if (pageNoIndex == 1) {
                    list.clear();
                }
                list.addAll(resultBean.getDataList());
                adapter.notifyDataSetChanged();
                // This checks the size of the whole list, not only of this response's page.
                if (list.size() == 0) { //如果进来是空列表则会执行
                    smart.setVisibility(View.GONE);
                    ll_emptyData.setVisibility(View.VISIBLE);
                } else {
                    smart.setVisibility(View.VISIBLE);
                    ll_emptyData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The refresh indicator needs closing here, because load-more was already
                // finished when it was triggered. A failed later page steps the index back so it
                // can be requested again.
                smart.finishRefresh();
                // If load-more moved the index from 2 to 3 and page 3 fails, the index drops back
                // to 2 so the next load-more asks for page 3 again; page 1 is never stepped below.
                if (pageNoIndex > 1 && pageNo.equals(String.valueOf(pageNoIndex))) {
                    pageNoIndex = pageNoIndex - 1;
                }
            }
        });
    }

    /**
     * position must still be a valid index into list when the dialog is confirmed, since list.get
     * is read here.
     */
    private void toDelete(int position) {
        Map<String, String> params = new HashMap<>();
        params.put("cfmgguid", list.get(position).getCFMG_GUID());
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(params));
        Log.i(TAG, APIUrls.ForCFMGoodsDelete + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(this, APIUrls.ForCFMGoodsDelete, params, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                Log.i(TAG, resultBean.toString());
                // 如果执行删除方法没有报错，全局刷新数据
                if (resultBean.getResult().equals("0")) {
                    // The whole list is reloaded from page 1 rather than removing one row, so
                    // positions and server ordering stay consistent with the adapter.
                    pageNoIndex = 1;
                    CFMGoodsAllList(String.valueOf(pageNoIndex));
                    Toast.makeText(CFMGoodsActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                Log.i(TAG, "onError: " + response.toString());
            }
        });
    }

    /**
     * Pins the item through the server, then reloads from page 1 so the new order appears.
     */
    private void setTop(int position) {
        Map<String, String> params = new HashMap<>();
        params.put("cfmgguid", list.get(position).getCFMG_GUID());
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(params));
        Log.i(TAG, APIUrls.ForCFMGoodsSetTop + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(this, APIUrls.ForCFMGoodsSetTop, params, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Same success rule as deleting: only result "0" triggers the reload.
                if (resultBean.getResult().equals("0")) {
                    pageNoIndex = 1;
                    CFMGoodsAllList(String.valueOf(pageNoIndex));
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * sort has already been checked to be one or more ASCII digits by the dialog handler, and is
     * posted as the original string.
     */
    private void setSort(int position, String sort) {
        Map<String, String> params = new HashMap<>();
        params.put("cfmgguid", list.get(position).getCFMG_GUID());
        params.put("sort", sort);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(params));
        Log.i(TAG, APIUrls.ForCFMGoodsSetSort + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(this, APIUrls.ForCFMGoodsSetSort, params, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // On result "0" the list reloads from page 1, so the item shows at its new
                // position.
                if (resultBean.getResult().equals("0")) {
                    pageNoIndex = 1;
                    CFMGoodsAllList(String.valueOf(pageNoIndex));
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Posts the promotion text for the item's GUID; on result "0" the list reloads to show it.
     */
    private void setTag(int position, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("cfmgguid", list.get(position).getCFMG_GUID());
        params.put("tag", tag);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(params));
        Log.i(TAG, APIUrls.ForCFMGoodsSetTag + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(this, APIUrls.ForCFMGoodsSetTag, params, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.getResult().equals("0")) {
                    pageNoIndex = 1;
                    CFMGoodsAllList(String.valueOf(pageNoIndex));
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * The popup, its view and its slide-in animation are created on first use and reused by every
     * later call.
     */
    private PopupWindow popupWindow2;
    private TranslateAnimation animation2;

    private View popupView2;

    private void tanSharePop(String url) {
        // Built only once, so every click handler below keeps the url passed on the first call.
        if (popupWindow2 == null) {
            popupView2 = View.inflate(mContext, R.layout.pop_layout_share, null);

            popupWindow2 = new PopupWindow(popupView2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            // A background drawable together with focusable and outside-touchable lets an outside
            // tap or back press dismiss the popup, which runs the dismiss listener and restores
            // brightness.
            popupWindow2.setBackgroundDrawable(new BitmapDrawable());
            popupWindow2.setFocusable(true);
            popupWindow2.setOutsideTouchable(true);
            // Slides the panel up from one parent height below its final place to its resting
            // position over 200 ms, speeding up as it goes.
            animation2 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
            animation2.setInterpolator(new AccelerateInterpolator());
            animation2.setDuration(200);
            popupView2.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow2.dismiss();
                    // The dismiss listener already calls lighton, so this second call only sets
                    // alpha to 1 again.
                    lighton();
                }
            });
            popupView2.findViewById(R.id.okID).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow2.dismiss();
                    lighton();
                }
            });
            popupView2.findViewById(R.id.ll1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each share target builds the same web card from the url, the stored display
                    // name and a fixed description, differing only in platform and text.
                    UMWeb web = new UMWeb(url);
                    web.setTitle(SQSPLi.name + "的小店");//标题

                    web.setDescription("少花钱，多省钱");//描述

                    new ShareAction(CFMGoodsActivity.this)
                            .withText("QQ")
                            .setPlatform(SHARE_MEDIA.QQ)
                            .withMedia(web)
                            .setCallback(shareListener)
                            .share();
                    // Share buttons only dismiss; brightness is restored by the dismiss listener.
                    popupWindow2.dismiss();
                }
            });
            popupView2.findViewById(R.id.ll2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMWeb web = new UMWeb(url);
                    web.setTitle(SQSPLi.name + "的小店");//标题

                    web.setDescription("少花钱，多省钱");//描述

                    new ShareAction(CFMGoodsActivity.this)
                            .withText("微信")
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(web)
                            .setCallback(shareListener)
                            .share();
                    popupWindow2.dismiss();
                }
            });
            popupView2.findViewById(R.id.ll3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMWeb web = new UMWeb(url);
                    web.setTitle(SQSPLi.name + "的小店");//标题
                    web.setDescription("少花钱，多省钱");//描述

                    new ShareAction(CFMGoodsActivity.this)
                            .withText("朋友圈")
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(web)
                            .setCallback(shareListener)
                            .share();
                    popupWindow2.dismiss();
                }
            });
            popupView2.findViewById(R.id.ll4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the raw link as plain text and confirms with a toast instead of
                    // sharing.
                    ClipboardManager cm = (ClipboardManager) getSystemService(mContext.CLIPBOARD_SERVICE);
                    cm.setText(url);
                    ToastFactory.getToast(v.getContext(), "复制成功").show();
                    popupWindow2.dismiss();
                }
            });

        }

        // If the panel is already open it is closed first, then shown again with the animation
        // replayed.
        if (popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            lighton();
        }
        // The rightText view only supplies the window token; the panel is placed at the bottom
        // centre of the screen, and the animation starts on the content view after it is shown.
        popupWindow2.showAtLocation((View) findViewById(R.id.rightText), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView2.startAnimation(animation2);
    }

    /**
     * All four callbacks are empty, so the outcome of a share, including errors and cancellation,
     * is not reported to the user.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Window alpha 0.3 dims the entire activity, not just the area behind the popup.
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Full opacity undoes lightoff; calling it more than once has no further effect.
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }
}
