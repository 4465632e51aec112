/*
 * Builds orders directly in the server's list and checks how the my-orders list labels each one.
 * The label depends on the order's state, on whether the logged-in user is buyer or seller, and on
 * whether the due date has passed. It also checks which rows open PayActivity, which open
 * OrderInfoActivity and which only toast. The payment test first has the seller upload a payment
 * QR code through the app's own signed upload; PayActivity then needs a picked screenshot before
 * it marks the order paid. The last test shows the confirm button only to the seller, and
 * confirming completes the order and credits the buyer.
 */
package com.sd.xsp.sdworld;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sd.xsp.sdworld.activity.MyListActivity;
import com.sd.xsp.sdworld.activity.Myapplication;
import com.sd.xsp.sdworld.activity.OrderInfoActivity;
import com.sd.xsp.sdworld.activity.PayActivity;
import com.sd.xsp.sdworld.activity.ShopActivity;
import com.sd.xsp.sdworld.bean.BaseURl;
import com.sd.xsp.sdworld.utils.HttpUtils;
import com.sd.xsp.sdworld.utils.MD5Utils;
import com.sd.xsp.sdworld.utils.Rule;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import javax.imageio.ImageIO;

import backend.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders (MyListActivity), payment (PayActivity) and order details (OrderInfoActivity). */
public class OrdersTest extends AppTestBase {
    private static final long HOUR = 3600 * 1000L;

    /**
     * Every order carries 5 SDC and a PayMoney of 10; dueIn is added to the current time, so a
     * negative value gives a due date that has already passed.
     */
    private static StandInServer.Order order(StandInServer.User buyer, StandInServer.User seller, int state, long dueIn) {
        StandInServer.Order o = new StandInServer.Order();
        o.ID = UUID.randomUUID().toString().toUpperCase();
        o.Buy_Users_ID = buyer.ID;
        o.Sell_Users_ID = seller.ID;
        o.SDC = 5;
        o.PayMoney = 10;
        o.Order_State = state;
        o.CreateDate = "2024-05-01T10:00:00";
        // The due date uses the "yyyy-MM-dd HH:mm:ss" form, while CreateDate uses a "T" separator
        // and is still shown in the row as "2024-05-01 10:00:00".
        o.DueData = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + dueIn));
        server.orders.add(o);
        return o;
    }

    private static StandInServer.User user() {
        return server.register(newAccount(), "pw", null);
    }

    /** Logs in, opens the market and its "my orders" button; waits for that many rows. */
    private static MyListActivity myOrders(StandInServer.User u, int rows) {
        // This goes through login and the market each time, so a second call in one test opens a
        // fresh list as another user.
        ShopActivity shop = SdcMarketTest.openShop(u.Account);
        shop.findViewById(R.id.tv_my_order).performClick();
        MyListActivity list = started(shop, MyListActivity.class);
        RecyclerView inner = list.findViewById(com.ralrevo.luckrecyclerview.R.id.lrecyclerview);
        waitFor(() -> !latestDialog().isShowing() && inner.getAdapter().getItemCount() == rows);
        return list;
    }

    private static <T extends Activity> T tap(MyListActivity list, int position, Class<T> opens) {
        row(list.findViewById(R.id.recycle_jydd), position).performClick();
        return started(list, opens);
    }

    @Test
    public void ordersShowStatusByStateRoleAndDueDate() {
        // The list is expected in the order the orders are added here, which is what lines up each
        // row with its entry in status.
        StandInServer.User me = user(), other = user();
        order(me, other, 0, HOUR);
        order(other, me, 0, HOUR);
        order(me, other, 0, -HOUR);
        order(me, other, 1, HOUR);
        order(other, me, 1, HOUR);
        order(other, me, 1, -HOUR);
        order(other, me, 2, -HOUR);
        order(me, other, 3, -HOUR);
        order(other, me, 3, HOUR);
        order(other, me, 4, HOUR);
        // Ten orders fill the first page, so this eleventh one only appears once the next page is
        // loaded.
        order(other, me, 2, HOUR);  // the second page
        // Traced row by row: state 0 reads awaiting payment for the buyer, waiting for the other
        // side for the seller, and expired once due. State 1 reads paid for the buyer, confirm
        // receipt for the seller, and expired once due. State 2 reads complete. State 3 reads
        // complete for a buyer past due but frozen for a seller, and state 4 reads frozen.
        String[] status = {"待付款", "等待对方付款", "已过期", "付款完成", "确认收款", "已过期", "交易完成", "交易完成", "冻结", "冻结"};
        MyListActivity list = myOrders(me, status.length);
        View rows = list.findViewById(R.id.recycle_jydd);
        for (int i = 0; i < status.length; i++) {
            assertEquals("row " + i, status[i], text(row(rows, i), R.id.item_ed_tv3));
        }
        assertEquals("2024-05-01 10:00:00", text(row(rows, 0), R.id.item_ed_tv1));
        assertEquals("10.0", text(row(rows, 0), R.id.item_ed_tv2));

        // Only the unexpired unpaid order where the user is buyer opens PayActivity; the other
        // live rows tapped here open the details screen.
        tap(list, 0, PayActivity.class);
        tap(list, 1, OrderInfoActivity.class);
        tap(list, 3, OrderInfoActivity.class);
        tap(list, 6, OrderInfoActivity.class);
        // Rows 2 and 5 are past due and only toast; row 9, in state 4, toasts a different message.
        for (int i : new int[]{2, 5}) {
            row(rows, i).performClick();
            assertEquals("您的订单已过期", toast());
        }
        row(rows, 9).performClick();
        assertEquals("您的订单因单方超时已过期，请联系管理员申请售后", toast());
        // None of the toasting taps may have started a screen.
        assertNull(shadowOf(list).getNextStartedActivity());

        // After the retried page the list holds the eleventh order, and it reads complete.
        failedPageIsAskedAgain(rows);
        assertEquals(11, count(rows));
        assertEquals("交易完成", text(row(rows, 10), R.id.item_ed_tv3));
    }

    /** The seller uploads a payment QR code (ImageType 2, to BaseURl.UPPAYIMG) as the app signs an upload. */
    private static void uploadQRcode(StandInServer.User seller) throws Exception {
        // The 70 by 70 size lets PayActivity's QR picture be told apart from its error picture.
        File png = File.createTempFile("qrcode", ".png");
        ImageIO.write(new BufferedImage(70, 70, BufferedImage.TYPE_INT_RGB), "png", png);
        // The upload is signed as this user, so Myapplication.ID is switched to the seller first;
        // the buyer logs in afterwards.
        Myapplication.ID = seller.ID;
        JsonObject json = new JsonObject();
        json.addProperty("UserName", "");
        json.addProperty("AliPayAccount", "seller@pay");
        json.addProperty("ImageType", 2);
        // The Sign is computed over the URL-encoded JSON text, and the same JSON goes into the
        // request that Rule.GetBase builds.
        String sign = MD5Utils.getSign(URLEncoder.encode(json.toString(), "UTF-8"), null);
        HttpUtils.httpIMG(new Handler(Looper.getMainLooper()), 7, png.getPath(), Rule.GetBase(sign, json), BaseURl.UPPAYIMG);
        // The upload runs asynchronously; the seller's Pay_QRcodeUrl filling in marks it as done.
        waitFor(() -> !seller.Pay_QRcodeUrl.isEmpty());
    }

    @Test
    public void paymentNeedsAScreenshotAndMarksTheOrderPaid() throws Exception {
        StandInServer.User me = user(), seller = user();
        uploadQRcode(seller);
        StandInServer.Order o = order(me, seller, 0, HOUR);
        PayActivity pay = tap(myOrders(me, 1), 0, PayActivity.class);
        waitPicture(pay.findViewById(R.id.ewm_pay), 70);  // the seller's QR code, not the error picture
        assertEquals("卖方支付宝账号:  seller@pay", text(pay.getWindow().getDecorView(), R.id.tv_mfzfb));
        pay.findViewById(R.id.mf_tj).performClick();
        // Without a picked screenshot, submitting only toasts; settle() lets any pending work run,
        // and the order must still be in state 0 afterwards.
        assertEquals("请上传支付宝付款截图", toast());
        settle();
        assertEquals(0, o.Order_State);

        pay.findViewById(R.id.img_mfsc).performClick();
        // Row 1 of the sheet is the local pick, and its result with a file URI fills img_mfjj.
        ViewGroup sheet = latestDialog().findViewById(R.id.lLayout_content);
        assertEquals("本地选择", ((TextView) sheet.getChildAt(1)).getText().toString());
        sheet.getChildAt(1).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File png = new File(pay.getCacheDir(), "proof.png");
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(pay).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertNotNull(((ImageView) pay.findViewById(R.id.img_mfjj)).getDrawable());

        pay.findViewById(R.id.mf_tj).performClick();
        // Submitting now finishes the screen and moves the order to state 1. The proof is stored
        // under a path that starts with Upload/Pay/ followed by the buyer's ID.
        waitFor(() -> "提交成功".equals(toast()) && pay.isFinishing());
        assertEquals(1, o.Order_State);
        assertTrue(o.PaymentProof_Img.startsWith("Upload/Pay/" + me.ID));
    }

    @Test
    public void onlyTheSellerConfirmsReceipt() {
        StandInServer.User buyer = user(), seller = user();
        StandInServer.Order o = order(buyer, seller, 1, HOUR);
        OrderInfoActivity info = tap(myOrders(buyer, 1), 0, OrderInfoActivity.class);
        // The buyer sees no confirm button while a state 1 order waits on the seller.
        assertEquals(View.GONE, info.findViewById(R.id.tv_sure_order).getVisibility());
        assertEquals("付款完成，等待对方确认", text(info.getWindow().getDecorView(), R.id.order_type));

        info = tap(myOrders(seller, 1), 0, OrderInfoActivity.class);
        View sure = info.findViewById(R.id.tv_sure_order);
        assertEquals(View.VISIBLE, sure.getVisibility());
        sure.performClick();
        // info was reassigned above, so the lambda needs this separate, never reassigned copy.
        OrderInfoActivity done = info;
        waitFor(() -> "提交成功".equals(toast()) && done.isFinishing());
        assertEquals(2, o.Order_State);
        // Confirming moves the order to state 2 and sets the buyer's SDC to 5.0, the order's SDC
        // amount.
        assertEquals(5.0, buyer.SDC, 0);
    }
}
