/*
 * Exercises the older after-sale screens on orders that YDOrderPayTest.start provides: cancelling,
 * asking for a refund, rating with photos and viewing parcel steps. Each test builds one screen,
 * waits through YDOrderPayTest.await for server data, clicks, then reads the order or review back
 * with ask to see what the server stored. pickPhotos simulates photo picking: it clicks an add
 * cell and answers the album request with EasyPhotos results. Private lists (commentBeans,
 * listImages) are read by reflection to wait for uploads, and receivedOrder creates, pays, ships
 * and confirms a fresh order for the review tests that need one.
 */
package com.lx.whsq.cuiactivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lx.whsq.R;
import com.lx.whsq.cuibean.OrderCommentBean;
import com.lx.whsq.edmk.ui.activity.whyd.YDOrderPayTest;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.server.MallServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older after-sale screens on the live orders: cancel with a reason, refund with amount and reason, rate with photos, parcel steps. */
@RunWith(RobolectricTestRunner.class)
public class OldAfterSaleTest {

    /**
     * Starting the server is left to YDOrderPayTest.start; orders o91 to o94 used below are
     * expected from it.
     */
    @BeforeClass
    public static void start() throws Exception {
        YDOrderPayTest.start();
    }

    @AfterClass
    public static void stop() {
        MallServer.stop();
    }

    /**
     * Reads the server's current record of an order, used after each flow to check its status and
     * stored fields.
     */
    private static JsonObject order(String orderId) throws Exception {
        return YDOrderPayTest.ask("ptOrderDetail", "{\"orderId\":\"" + orderId + "\"}");
    }

    /**
     * RecyclerView creates holders only during layout, so the list is measured and laid out at
     * 480x2000 first; a position with no holder would make itemView throw.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void cancelAnUnpaidOrderWithAReason() throws Exception {
        UserUtils.setLogged("u9");
        final CancelOrderActivity a = Robolectric.buildActivity(CancelOrderActivity.class,
                new Intent().putExtra("orderId", "o91").putExtra("canceType", "0")).setup().get();
        final RecyclerView reasons = a.findViewById(R.id.recyclerView);
        YDOrderPayTest.await(() -> reasons.getAdapter().getItemCount() == 3);
        // Submitting before a reason is chosen must toast and leave the order unchanged.
        a.findViewById(R.id.okID).performClick();
        assertEquals("取消原因不能为空", ShadowToast.getTextOfLatestToast());
        // Row 1's reason is chosen; afterwards the server record must show status 5 and that
        // reason's text.
        row(reasons, 1).findViewById(R.id.llView).performClick();
        a.findViewById(R.id.okID).performClick();
        YDOrderPayTest.await(a::isFinishing);
        JsonObject o = order("o91");
        assertEquals("5", o.get("status").getAsString());
        assertEquals("地址填错了", o.get("cancelReason").getAsString());
    }

    @Test
    public void refundAPaidOrderUpToThePaidAmount() throws Exception {
        UserUtils.setLogged("u9");
        final ShenQingTuiMoneyActivity a = Robolectric.buildActivity(ShenQingTuiMoneyActivity.class,
                new Intent().putExtra("orderId", "o92").putExtra("tuiKuanType", "0").putExtra("MaxMoney", "79.00")).setup().get();
        final RecyclerView reasons = a.findViewById(R.id.recyclerView);
        YDOrderPayTest.await(() -> reasons.getAdapter().getItemCount() == 3);
        // On submit the reason is checked first, then the amount against MaxMoney: 80 is more than
        // 79.00 and refused, while 79 is accepted.
        a.findViewById(R.id.okID).performClick();
        assertEquals("退款原因不能为空", ShadowToast.getTextOfLatestToast());
        row(reasons, 1).findViewById(R.id.llView).performClick();
        ((EditText) a.findViewById(R.id.EdMoney)).setText("80");
        a.findViewById(R.id.okID).performClick();
        assertEquals("不能大于支付金额", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.EdMoney)).setText("79");
        a.findViewById(R.id.okID).performClick();
        YDOrderPayTest.await(a::isFinishing);
        // An accepted refund request leaves o92 in status 6 on the server.
        assertEquals("6", order("o92").get("status").getAsString());

        // The refund detail screen must read back the chosen reason and show the amount as ¥79.00.
        final PtTuiKuanDetailActivity d = Robolectric.buildActivity(PtTuiKuanDetailActivity.class,
                new Intent().putExtra("orderId", "o92")).setup().get();
        final TextView reason = d.findViewById(R.id.tv8);
        YDOrderPayTest.await(() -> "商品破损".equals(reason.getText().toString()));
        assertEquals("¥79.00", ((TextView) d.findViewById(R.id.tv1)).getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void rateADeliveredOrderWithAPhoto() throws Exception {
        UserUtils.setLogged("u9");
        final ShopPingJiaActivity a = Robolectric.buildActivity(ShopPingJiaActivity.class,
                new Intent().putExtra("orderId", "o94")).setup().get();
        final RecyclerView goods = a.findViewById(R.id.recyclerViewShop);
        YDOrderPayTest.await(() -> goods.getAdapter().getItemCount() == 1);
        a.findViewById(R.id.okID).performClick();
        assertEquals("请给店铺评分", ShadowToast.getTextOfLatestToast());
        ((RatingBar) a.findViewById(R.id.scoreShop)).setRating(4);
        View item = row(goods, 0);
        ((EditText) item.findViewById(R.id.editFeed)).setText("笋干很鲜");

        // A three-byte file stands for the photo; this test never checks its contents.
        File img = File.createTempFile("review", ".png");
        try (FileOutputStream out = new FileOutputStream(img)) {
            out.write(new byte[] {1, 2, 3});
        }
        GridView photos = item.findViewById(R.id.gvBannerImage);
        // getView(0) builds the grid's first cell, which is the add cell while no photo is
        // present, and clicking it starts the album for a result.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.iv_img).performClick();
        Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(new Photo(Uri.fromFile(img), img.getPath()));
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, picked));
        // The screen keeps one OrderCommentBean per item in a private list, and the test waits on
        // its images rather than on the grid to see the upload answer.
        Field f = ShopPingJiaActivity.class.getDeclaredField("commentBeans");
        f.setAccessible(true);
        final List<OrderCommentBean> comments = (List<OrderCommentBean>) f.get(a);
        YDOrderPayTest.await(() -> comments.get(0).images.size() == 1);
        // One photo plus the add cell gives a count of 2.
        assertEquals(2, ((GridView) row(goods, 0).findViewById(R.id.gvBannerImage)).getAdapter().getCount());

        a.findViewById(R.id.okID).performClick();
        YDOrderPayTest.await(a::isFinishing);
        // After submitting, the order is in status 4 and the y4 review holds the text and a stored
        // /files/ address.
        assertEquals("4", order("o94").get("status").getAsString());
        JsonObject review = YDOrderPayTest.ask("commentList", "{\"productId\":\"y4\"}").getAsJsonArray("dataList").get(0).getAsJsonObject();
        assertEquals("笋干很鲜", review.get("content").getAsString());
        assertTrue(review.getAsJsonArray("images").get(0).getAsString().contains("/files/"));
    }

    /**
     * Each call creates a new file with its own name, which the tests use to tell uploads apart
     * with endsWith(getName()).
     */
    private static File tempImage() throws Exception {
        File img = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(img)) {
            out.write(new byte[] {1, 2, 3});
        }
        return img;
    }

    /**
     * The files passed are the whole selection returned with RESULT_OK, so callers repeat earlier
     * photos to keep them selected.
     */
    private static void pickPhotos(Activity a, View add, File... files) {
        add.performClick();
        Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<Photo> picked = new ArrayList<>();
        for (File img : files) picked.add(new Photo(Uri.fromFile(img), img.getPath()));
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, picked));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void refundFormTakesALoneDotAndKeepsEarlierPhotosWhenPickingMore() throws Exception {
        UserUtils.setLogged("u9");
        final ShenQingTuiMoneyActivity a = Robolectric.buildActivity(ShenQingTuiMoneyActivity.class,
                new Intent().putExtra("orderId", "o92").putExtra("tuiKuanType", "0").putExtra("MaxMoney", "79.00")).setup().get();
        final RecyclerView reasons = a.findViewById(R.id.recyclerView);
        YDOrderPayTest.await(() -> reasons.getAdapter().getItemCount() == 3);
        row(reasons, 1).findViewById(R.id.llView).performClick();
        ((EditText) a.findViewById(R.id.EdMoney)).setText(".");
        a.findViewById(R.id.okID).performClick();
        assertEquals("金额格式不正确", ShadowToast.getTextOfLatestToast());

        // listImages holds the uploaded addresses, so its size shows how many uploads have
        // answered.
        Field f = ShenQingTuiMoneyActivity.class.getDeclaredField("listImages");
        f.setAccessible(true);
        final List<String> addresses = (List<String>) f.get(a);
        GridView grid = a.findViewById(R.id.gvFeedback);
        File first = tempImage();
        pickPhotos(a, grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_img), first);
        YDOrderPayTest.await(() -> addresses.size() == 1);
        // the picker opens with the first photo still selected; one more is added
        pickPhotos(a, grid.getAdapter().getView(1, null, grid).findViewById(R.id.iv_img), first, tempImage());
        YDOrderPayTest.await(() -> addresses.size() == 2);
        // Two photos plus the add cell make 3 cells; sending the first photo again must not add it
        // twice.
        assertEquals(3, grid.getAdapter().getCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void refundPhotoDeletedBeforeItsUploadAnswersLeavesTheOtherAddress() throws Exception {
        UserUtils.setLogged("u9");
        final ShenQingTuiMoneyActivity a = Robolectric.buildActivity(ShenQingTuiMoneyActivity.class,
                new Intent().putExtra("orderId", "o92").putExtra("tuiKuanType", "0").putExtra("MaxMoney", "79.00")).setup().get();
        Field f = ShenQingTuiMoneyActivity.class.getDeclaredField("listImages");
        f.setAccessible(true);
        final List<String> addresses = (List<String>) f.get(a);
        GridView grid = a.findViewById(R.id.gvFeedback);
        File kept = tempImage();
        // Two photos are picked at once and the first one's delete is hit before its upload is
        // awaited; the one address left must belong to the kept file.
        pickPhotos(a, grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_img), tempImage(), kept);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_del).performClick();
        YDOrderPayTest.await(() -> addresses.size() == 1);
        assertTrue(addresses.get(0).endsWith(kept.getName()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void reviewPhotosGoToTheItemTheyWerePickedFor() throws Exception {
        // A fresh order with two items from f2, so the photos of each item can be told apart;
        // status 3 is its state once received.
        String orderId = receivedOrder("[{\"ydId\":\"y3\",\"skuId\":\"s3a\",\"num\":1},{\"ydId\":\"y4\",\"skuId\":\"s4a\",\"num\":1}]", "SF0000000002");
        assertEquals("3", order(orderId).get("status").getAsString());

        final ShopPingJiaActivity a = Robolectric.buildActivity(ShopPingJiaActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        final RecyclerView goods = a.findViewById(R.id.recyclerViewShop);
        YDOrderPayTest.await(() -> goods.getAdapter().getItemCount() == 2);
        // the same photo for both items, the second picked before the first upload has answered
        File img = tempImage();
        // Both rows get the same file in quick succession; each item must end with exactly one
        // photo, not two on one item and none on the other.
        for (int i = 0; i < 2; i++) {
            GridView photos = row(goods, i).findViewById(R.id.gvBannerImage);
            pickPhotos(a, photos.getAdapter().getView(0, null, photos).findViewById(R.id.iv_img), img);
        }
        Field f = ShopPingJiaActivity.class.getDeclaredField("commentBeans");
        f.setAccessible(true);
        final List<OrderCommentBean> comments = (List<OrderCommentBean>) f.get(a);
        // Waiting on the sum lets either upload answer first before the per-item counts are
        // checked.
        YDOrderPayTest.await(() -> comments.get(0).images.size() + comments.get(1).images.size() == 2);
        assertEquals(1, comments.get(0).images.size());
        assertEquals(1, comments.get(1).images.size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void reviewKeepsEarlierPhotosAndSendsNoDeletedOne() throws Exception {
        String orderId = receivedOrder("[{\"ydId\":\"y4\",\"skuId\":\"s4a\",\"num\":1}]", "SF0000000003");

        final ShopPingJiaActivity a = Robolectric.buildActivity(ShopPingJiaActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        final RecyclerView goods = a.findViewById(R.id.recyclerViewShop);
        YDOrderPayTest.await(() -> goods.getAdapter().getItemCount() == 1);
        ((RatingBar) a.findViewById(R.id.scoreShop)).setRating(4);
        Field f = ShopPingJiaActivity.class.getDeclaredField("commentBeans");
        f.setAccessible(true);
        final List<OrderCommentBean> comments = (List<OrderCommentBean>) f.get(a);
        File first = tempImage();
        File kept = tempImage();
        GridView photos = row(goods, 0).findViewById(R.id.gvBannerImage);
        pickPhotos(a, photos.getAdapter().getView(0, null, photos).findViewById(R.id.iv_img), first);
        YDOrderPayTest.await(() -> comments.get(0).images.size() == 1);
        // the picker opens with the first photo still selected; one more is added, then the first deleted
        photos = row(goods, 0).findViewById(R.id.gvBannerImage);
        pickPhotos(a, photos.getAdapter().getView(1, null, photos).findViewById(R.id.iv_img), first, kept);
        YDOrderPayTest.await(() -> comments.get(0).images.size() == 2);
        photos = row(goods, 0).findViewById(R.id.gvBannerImage);
        assertEquals(3, photos.getAdapter().getCount());
        // Deleting cell 0 removes the first photo, so the stored review must hold one image: the
        // kept file.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.iv_del).performClick();
        a.findViewById(R.id.okID).performClick();
        YDOrderPayTest.await(a::isFinishing);
        JsonObject review = YDOrderPayTest.ask("commentList", "{\"productId\":\"y4\"}").getAsJsonArray("dataList").get(0).getAsJsonObject();
        assertEquals(orderId, review.get("orderId").getAsString());
        assertEquals(1, review.getAsJsonArray("images").size());
        assertTrue(review.getAsJsonArray("images").get(0).getAsString().endsWith(kept.getName()));
    }

    @Test
    public void parcelSteps() throws Exception {
        UserUtils.setLogged("u9");
        final WuLiuInfoActivity a = Robolectric.buildActivity(WuLiuInfoActivity.class, new Intent().putExtra("orderId", "o93")
                .putExtra("expressNo", "SF0000000001").putExtra("expressName", "顺丰速运").putExtra("expressCode", "SF")).setup().get();
        final RecyclerView steps = a.findViewById(R.id.recyclerView);
        // The adapter is checked for null before counting, and the list must end up showing two
        // steps.
        YDOrderPayTest.await(() -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 2);
    }

    /** A cloud-store order of u9 for factory f2's goods, paid, sent and received, ready for review. */
    private static String receivedOrder(String goodsList, String expressNo) throws Exception {
        // u9 owns the order; the ask calls run in order: create, pay with type 3 and the pay
        // password, ship from f2, confirm receipt, which leaves the order ready for review.
        UserUtils.setLogged("u9");
        JsonObject req = new JsonObject();
        req.addProperty("uid", "u9");
        req.addProperty("addrId", "a9");
        req.addProperty("factoryList", "[{\"factoryId\":\"f2\",\"goodsList\":" + goodsList + "}]");
        String orderId = YDOrderPayTest.ask("ForYDOrderCreate", req.toString()).get("orderId").getAsString();
        YDOrderPayTest.ask("wohuiPay", "{\"orderId\":\"" + orderId + "\",\"type\":\"3\",\"payPwd\":\"888888\"}");
        YDOrderPayTest.ask("factoryOrderSend", "{\"factoryId\":\"f2\",\"orderId\":\"" + orderId + "\",\"deliveryId\":\"d1\",\"expressNo\":\"" + expressNo + "\"}");
        YDOrderPayTest.ask("confirmShouhuo", "{\"orderId\":\"" + orderId + "\"}");
        return orderId;
    }
}
