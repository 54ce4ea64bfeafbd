/*
 * Robolectric tests for the shop flow: buying a product now and paying for it, paying an existing
 * order, filtering and changing orders in the list and detail screens, and managing a user's
 * delivery addresses. Each test starts the activities itself through the ShopTestSupport helpers.
 * It passes the intent one screen records as started into the next, in place of real navigation.
 * Order tests rely on a starting set of five orders, including ORD202412230001 pending payment and
 * ORD202412230002 paid. A status changed in the list shows in the detail screen, and the other way
 * round. Addresses are stored for user 7, whom the login helper signs in.
 */
package com.company.healthapp.shop;

import static com.company.healthapp.shop.ShopTestSupport.click;
import static com.company.healthapp.shop.ShopTestSupport.count;
import static com.company.healthapp.shop.ShopTestSupport.idle;
import static com.company.healthapp.shop.ShopTestSupport.onWorker;
import static com.company.healthapp.shop.ShopTestSupport.reset;
import static com.company.healthapp.shop.ShopTestSupport.row;
import static com.company.healthapp.shop.ShopTestSupport.shown;
import static com.company.healthapp.shop.ShopTestSupport.start;
import static com.company.healthapp.shop.ShopTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.company.healthapp.R;
import com.company.healthapp.TestServer;
import com.company.healthapp.database.AppDatabase;
import com.company.healthapp.mvp.model.Address;
import com.company.healthapp.mvp.model.OrderManager;
import com.company.healthapp.mvp.model.Product;
import com.company.healthapp.mvp.model.Tokens;
import com.company.healthapp.mvp.model.User;
import com.company.healthapp.mvp.ui.AddressListActivity;
import com.company.healthapp.mvp.ui.EditAddressActivity;
import com.company.healthapp.mvp.ui.OrderDetailActivity;
import com.company.healthapp.mvp.ui.OrderListActivity;
import com.company.healthapp.mvp.ui.PaymentActivity;
import com.company.healthapp.mvp.ui.ProductDetailActivity;
import com.company.healthapp.utils.UserManager;
import com.company.healthapp.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * 商城：立即购买与支付、订单支付、订单列表与详情、收货地址
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPaymentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /** 登录的用户不是 1 号，地址只属于这个用户 */
    private static final int USER_ID = 7;

    @Before
    public void setUp() throws Exception {
        // OrderManager's "instance" field is reset before every test, because several tests
        // cancel, refund or pay orders and each expects the starting five orders.
        reset(OrderManager.class, "instance");
    }

    @After
    public void tearDown() throws Exception {
        // The database's "instance" field is reset after each test so that addresses inserted here
        // do not reach later tests.
        reset(AppDatabase.class, "instance");
    }

    private void login() {
        User user = new User();
        user.setUsername("shop_user");
        user.setId(USER_ID);
        // Stores the user with id 7 and a token pair parsed from JSON; screens that need a login,
        // such as the address list, depend on this.
        new UserManager(app).saveAuthInfo(user,
                new Gson().fromJson("{\"access_token\":\"a\",\"refresh_token\":\"r\"}", Tokens.class));
    }

    private static Address address(String name, boolean isDefault) {
        // Builds an address owned by USER_ID with only a receiver name and default flag, enough
        // for the list and payment screens.
        Address a = new Address();
        a.setUserId(USER_ID);
        a.setReceiverName(name);
        a.setDefault(isDefault);
        return a;
    }

    private List<Address> addresses() throws Exception {
        // The DAO query runs through onWorker, as every database call in this file does.
        return onWorker(() -> AppDatabase.getInstance(app).addressDao().getAddressesByUserId(USER_ID));
    }

    private static String save(EditAddressActivity edit) {
        // Returns the latest toast, which after a rejected save is the validation message for the
        // first missing or invalid field.
        click(edit, R.id.btn_save);
        return ShadowToast.getTextOfLatestToast();
    }

    private OrderListActivity orderList() {
        OrderListActivity list = start(OrderListActivity.class, new Intent(app, OrderListActivity.class));
        // Idles the main looper for a second so the orders are in the list before a test reads
        // rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return list;
    }

    private OrderDetailActivity orderDetail(String id) {
        return start(OrderDetailActivity.class, new Intent(app, OrderDetailActivity.class).putExtra("order_id", id));
    }

    @Test
    public void buyNow_defaultAddress_chooseAnother_paymentMethods_andPaidBroadcast() throws Exception {
        Product p = new Product(9101, "按摩枕", "", 12.5f, 20f, null, new String[0], "按摩枕", "", false, false, 5, 4f, 1, null);
        ProductDetailActivity d = start(ProductDetailActivity.class,
                new Intent(app, ProductDetailActivity.class).putExtra("extra_product", p));
        // The unit price is 12.5. One click on plus raises the quantity to 2, so the payment
        // screen shows ¥12.50 × 2 and a total of ¥25.00.
        click(d, R.id.btn_plus);
        click(d, R.id.btn_buy_now);
        // The buy-now intent is kept and started twice: first with no address and no login, then
        // again after both exist.
        Intent buy = shadowOf(d).getNextStartedActivity();
        PaymentActivity pay = start(PaymentActivity.class, buy);
        assertEquals("¥12.50 × 2", shown(pay, R.id.tv_product_price));
        assertEquals("¥25.00", shown(pay, R.id.tv_total_price));
        // With no saved address, the payment is refused before any payment method is tried.
        click(pay, R.id.btn_confirm_payment);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        onWorker(() -> {
            AppDatabase.getInstance(app).addressDao().insert(address("张三", true));
            AppDatabase.getInstance(app).addressDao().insert(address("李四", false));
            return null;
        });
        login();
        // A fresh payment screen from the same intent picks the default address 张三 once it loads,
        // hence the polling.
        PaymentActivity pay2 = start(PaymentActivity.class, buy);
        TestServer.await(() -> "张三".equals(shown(pay2, R.id.tv_receiver_name)));

        click(pay2, R.id.ll_address_selection);
        Intent choose = shadowOf(pay2).getNextStartedActivity();
        AddressListActivity list = start(AddressListActivity.class, choose);
        RecyclerView rv = list.findViewById(R.id.rv_addresses);
        TestServer.await(() -> count(rv) == 2);
        // Row 1 is 李四, the non-default address listed after the default. Its result intent is fed
        // back to the payment screen as if the list had returned.
        row(rv, 1).performClick();
        shadowOf(pay2).receiveResult(choose, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("李四", shown(pay2, R.id.tv_receiver_name));

        // 微信：本机没有微信，SDK 答未支付，页面保留
        click(pay2, R.id.btn_confirm_payment);
        assertEquals("支付失败：未安装微信应用", ShadowToast.getTextOfLatestToast());
        // Choosing Alipay swaps its radio image to radio_button_checked, read back through the
        // drawable's source resource id.
        click(pay2, R.id.ll_alipay);
        assertEquals(R.drawable.radio_button_checked,
                shadowOf(pay2.<ImageView>findViewById(R.id.iv_alipay).getDrawable()).getCreatedFromResId());
        click(pay2, R.id.btn_confirm_payment);
        assertEquals("支付失败：支付宝支付功能暂未实现", ShadowToast.getTextOfLatestToast());
        click(pay2, R.id.ll_bank_card);
        click(pay2, R.id.btn_confirm_payment);
        assertEquals("银行卡支付暂未开通", ShadowToast.getTextOfLatestToast());
        // None of the three failures finishes the payment screen.
        assertFalse(pay2.isFinishing());

        // 微信结果页收到答复后发 PAYMENT_RESULT 广播
        WXPayEntryActivity wx = start(WXPayEntryActivity.class, new Intent(app, WXPayEntryActivity.class));
        // The response is built by hand and handed to onResp directly, in place of one delivered
        // by the SDK.
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        wx.onResp(resp);
        idle();
        assertEquals("支付失败：用户取消支付", ShadowToast.getTextOfLatestToast());
        // A cancelled payment closes the WeChat result screen but leaves the payment screen open
        // for another try.
        assertFalse(pay2.isFinishing());
        assertTrue(wx.isFinishing());
        resp.errCode = PayResp.ErrCode.ERR_OK;
        wx.onResp(resp);
        idle();
        // ERR_OK toasts success, and the payment screen, a separate activity, finishes once idle()
        // has delivered the broadcast.
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay2.isFinishing());
    }

    @Test
    public void payNow_fromOrderListAndDetail_paysTheOrderAmount() {
        OrderListActivity list = orderList();
        // Row 0 of the unfiltered list is ORD202412230001. Its primary button opens payment for
        // the order's amount, ¥215.00.
        row(list.findViewById(R.id.rv_order_list), 0).findViewById(R.id.btn_primary).performClick();
        PaymentActivity pay = start(PaymentActivity.class, shadowOf(list).getNextStartedActivity());
        assertFalse(pay.isFinishing());
        assertEquals("订单号: ORD202412230001", shown(pay, R.id.tv_product_name));
        assertEquals("¥215.00", shown(pay, R.id.tv_total_price));

        // The detail screen's primary button for the same order leads to the same amount.
        OrderDetailActivity detail = orderDetail("ORD202412230001");
        click(detail, R.id.btn_primary);
        PaymentActivity pay2 = start(PaymentActivity.class, shadowOf(detail).getNextStartedActivity());
        assertFalse(pay2.isFinishing());
        assertEquals("¥215.00", shown(pay2, R.id.tv_total_price));
    }

    @Test
    public void orders_listByStatus_detailAgreesWithList_cancelConfirmRefundChangeStatus() {
        OrderListActivity list = orderList();
        RecyclerView rv = list.findViewById(R.id.rv_order_list);
        // All five orders show unfiltered; the paid filter leaves only ORD202412230002.
        assertEquals(5, count(rv));
        click(list, R.id.btn_paid);
        assertEquals(1, count(rv));
        View paid = row(rv, 0);
        assertEquals("订单号: ORD202412230002", text(paid, R.id.tv_order_id));
        assertEquals("合计: ¥314.00", text(paid, R.id.tv_total_amount));

        paid.performClick();
        OrderDetailActivity detail = start(OrderDetailActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("订单号：ORD202412230002", shown(detail, R.id.tv_order_id));
        assertEquals("已支付", shown(detail, R.id.tv_order_status));
        // Its total of 314.00 is the product amount 299.00 plus 15.00 shipping.
        assertEquals("¥299.00 ¥15.00 ¥314.00", shown(detail, R.id.tv_product_amount) + " "
                + shown(detail, R.id.tv_shipping_fee) + " " + shown(detail, R.id.tv_total_amount));
        assertEquals("李四 13900139000 上海市上海市浦东新区某某路某某大厦20层", shown(detail, R.id.tv_receiver_name) + " "
                + shown(detail, R.id.tv_receiver_phone) + " " + shown(detail, R.id.tv_receiver_address));
        // Only the shape yyyy-MM-dd HH:mm:ss is checked, not the time itself.
        assertTrue(shown(detail, R.id.tv_create_time).matches("创建时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        RecyclerView items = detail.findViewById(R.id.rv_order_items);
        assertEquals("腿部按摩仪", text(row(items, 0), R.id.tv_product_name));
        // The secondary button on a paid order requests a refund and at once moves the shown
        // status to 退款中.
        click(detail, R.id.btn_secondary);
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("退款中", shown(detail, R.id.tv_order_status));

        // Row 0 under pending payment is cancelled through its secondary button; row 0 under
        // shipped is confirmed as received through its primary button.
        click(list, R.id.btn_pending_payment);
        row(rv, 0).findViewById(R.id.btn_secondary).performClick();
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        click(list, R.id.btn_shipped);
        row(rv, 0).findViewById(R.id.btn_primary).performClick();
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        // The shipped filter is checked as empty only after a second of main-looper time has
        // passed since confirming.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(0, count(rv));
        // ORD202412230001 was the only pending order, so after it is cancelled the pending filter
        // shows the empty state.
        click(list, R.id.btn_pending_payment);
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_empty_state).getVisibility());

        click(list, R.id.btn_all);
        // Row 1 of all orders now shows the refunding status. The detail screens of 0001 and 0003
        // show the cancelled and received statuses set from the list.
        assertEquals("退款中", text(row(rv, 1), R.id.tv_order_status));
        assertEquals("已取消", shown(orderDetail("ORD202412230001"), R.id.tv_order_status));
        assertEquals("已收货", shown(orderDetail("ORD202412230003"), R.id.tv_order_status));
    }

    @Test
    public void payingAnOrderFromItsDetail_marksItPaidInTheList() {
        OrderDetailActivity detail = orderDetail("ORD202412230001");
        click(detail, R.id.btn_primary);
        start(PaymentActivity.class, shadowOf(detail).getNextStartedActivity());
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_OK;
        // A successful WeChat response after paying from the detail screen marks that order paid.
        start(WXPayEntryActivity.class, new Intent(app, WXPayEntryActivity.class)).onResp(resp);
        idle();

        OrderListActivity list = orderList();
        click(list, R.id.btn_paid);
        RecyclerView rv = list.findViewById(R.id.rv_order_list);
        // The paid filter then holds two orders, with the newly paid 0001 listed before 0002.
        assertEquals(2, count(rv));
        assertEquals("订单号: ORD202412230001", text(row(rv, 0), R.id.tv_order_id));
    }

    @Test
    public void paidOrderRowButton_appliesForRefund() {
        OrderListActivity list = orderList();
        click(list, R.id.btn_paid);
        View paid = row(list.findViewById(R.id.rv_order_list), 0);
        // On a paid order, the primary row button reads 申请退款 and submits a refund instead of
        // opening payment.
        assertEquals("申请退款", text(paid, R.id.btn_primary));
        paid.findViewById(R.id.btn_primary).performClick();
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("退款中", shown(orderDetail("ORD202412230002"), R.id.tv_order_status));
    }

    @Test
    public void weChatEntryClosesWhenTheSdkRefusesTheIntent() {
        // Started with a bare intent, the WeChat result screen finishes right away.
        assertTrue(start(WXPayEntryActivity.class, new Intent(app, WXPayEntryActivity.class)).isFinishing());
    }

    @Test
    public void addresses_needLogin_addWithChecksAndRegionPicker_setDefault_edit_delete() throws Exception {
        Intent open = new Intent(app, AddressListActivity.class);
        // Without a login, the address list closes itself with a please-log-in toast.
        assertTrue(start(AddressListActivity.class, open).isFinishing());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        login();
        AddressListActivity list = start(AddressListActivity.class, open);
        RecyclerView rv = list.findViewById(R.id.rv_addresses);
        // After login, the list loads user 7's addresses; there are none yet, so the empty state
        // shows.
        TestServer.await(() -> list.findViewById(R.id.ll_empty_state).getVisibility() == View.VISIBLE);

        click(list, R.id.btn_add_address);
        Intent add = shadowOf(list).getNextStartedActivity();
        EditAddressActivity edit = start(EditAddressActivity.class, add);
        // Started from the add button, the edit screen is in add mode with the matching title.
        assertEquals("新增收货地址", shown(edit, R.id.tv_title));
        // Each save checks one field at a time in order: name, phone, region, detail. A 10-digit
        // phone is rejected, and an 11-digit one passes that check.
        assertEquals("请输入收货人姓名", save(edit));
        edit.<EditText>findViewById(R.id.et_receiver_name).setText("王五");
        edit.<EditText>findViewById(R.id.et_phone_number).setText("1380013800");
        assertEquals("请输入正确的手机号码", save(edit));
        edit.<EditText>findViewById(R.id.et_phone_number).setText("13800138000");
        assertEquals("请选择完整的省市区", save(edit));
        click(edit, R.id.ll_address_picker);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Province row 0, city row 0 and district row 1 give 广东省, 广州市 and 越秀区; confirm copies them
        // into the three fields.
        row(picker.findViewById(R.id.rv_province), 0).performClick();
        row(picker.findViewById(R.id.rv_city), 0).performClick();
        row(picker.findViewById(R.id.rv_district), 1).performClick();
        picker.findViewById(R.id.btn_confirm).performClick();
        assertEquals("广东省广州市越秀区",
                shown(edit, R.id.tv_province) + shown(edit, R.id.tv_city) + shown(edit, R.id.tv_district));
        assertEquals("请输入详细地址", save(edit));
        edit.<EditText>findViewById(R.id.et_detail_address).setText("天河路1号");
        click(edit, R.id.btn_save);
        // A valid save finishes with RESULT_OK once the insert completes, hence the polling.
        TestServer.await(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // A default address 赵六 is inserted directly. The add result is then delivered to the list
        // so that it reloads and shows two rows.
        onWorker(() -> {
            AppDatabase.getInstance(app).addressDao().insert(address("赵六", true));
            return null;
        });
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
        TestServer.await(() -> count(rv) == 2);
        // 默认地址排在前面：0 赵六（默认），1 王五
        row(rv, 1).findViewById(R.id.rb_default).performClick();
        // Setting 王五 as default clears the flag on 赵六, and the database query then returns 王五
        // first.
        TestServer.await(() -> "已设为默认地址".equals(ShadowToast.getTextOfLatestToast()));
        List<Address> saved = addresses();
        assertEquals("王五", saved.get(0).getReceiverName());
        assertTrue(saved.get(0).isDefault());
        assertFalse(saved.get(1).isDefault());

        // Row 1 still opens 王五 for editing, as the 广东省 province shows, and the screen is in edit
        // mode.
        row(rv, 1).findViewById(R.id.ib_edit).performClick();
        EditAddressActivity change = start(EditAddressActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("编辑收货地址", shown(change, R.id.tv_title));
        assertEquals("广东省", shown(change, R.id.tv_province));
        change.<EditText>findViewById(R.id.et_receiver_name).setText("王五一");
        click(change, R.id.btn_save);
        TestServer.await(change::isFinishing);
        // Editing updates the same record instead of adding one, so the count stays at 2.
        assertEquals("王五一", addresses().get(0).getReceiverName());
        assertEquals(2, addresses().size());

        // Deleting row 0 removes one address from both the list and the database.
        row(rv, 0).findViewById(R.id.ib_delete).performClick();
        TestServer.await(() -> "地址已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, count(rv));
        assertEquals(1, addresses().size());
    }
}
