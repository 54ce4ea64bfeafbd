/*
 * Robolectric tests that drive the shop screens through their real Activities and check what they
 * show. They cover the shop tab's server-loaded list, its category filter and pull-to-refresh
 * (also with the server unreachable), and the home tab's recommendations and carousel. They also
 * cover product detail with its stock-bounded quantity, adding to the cart, the cart screen's
 * quantities and totals, and opening an outside shop. Each test launches screens with
 * ShopTestSupport.start, drives them by clicking and idling the main looper, and waits on
 * asynchronous results with TestServer.await. Cart contents are read straight from the Room
 * database on a worker thread, and the GlobalProductManager and AppDatabase singletons are dropped
 * so cached products and an open database do not carry over between tests.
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

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.company.healthapp.MainActivity;
import com.company.healthapp.R;
import com.company.healthapp.TestServer;
import com.company.healthapp.database.AppDatabase;
import com.company.healthapp.mvp.model.CartItem;
import com.company.healthapp.mvp.model.Product;
import com.company.healthapp.mvp.ui.CartActivity;
import com.company.healthapp.mvp.ui.ProductDetailActivity;
import com.company.healthapp.network.RetrofitClient;
import com.company.healthapp.ui.EcommerceWebViewActivity;
import com.company.healthapp.utils.GlobalProductManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/**
 * 商城：商城页、首页推荐、商品详情、加入购物车、购物车、外部网店
 */
@RunWith(RobolectricTestRunner.class)
public class ShopProductTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestServer.get();
        // Nulling the static instance makes the next getInstance build a new manager, so the
        // product list and last-update time seen in a test come only from that test.
        reset(GlobalProductManager.class, "instance");
    }

    @After
    public void tearDown() throws Exception {
        TestServer.get();
        reset(GlobalProductManager.class, "instance");
        // The database is closed before its singleton is dropped, so the next test's getInstance
        // opens a new instance rather than reusing this one.
        reset(AppDatabase.class, "instance");
    }

    /**
     * Only id, stock and shop address vary between tests. The checks below lean on the fixed
     * values: 12.5f shows as ¥12.50, 4.5f as the rating, and the two image paths become two image
     * pages.
     */
    private static Product product(int id, int stock, String shopAddress) {
        return new Product(id, "测试按摩仪", "描述", 12.5f, 20f, null, new String[]{"/images/a.jpg", "/images/b.jpg"},
                "按摩枕", "", false, false, stock, 4.5f, 30, shopAddress);
    }

    /**
     * A Product goes in as a Parcelable extra; any other value is unboxed to int, so only an
     * Integer is accepted and anything else throws before the activity starts.
     */
    private ProductDetailActivity detail(String key, Object value) {
        Intent intent = new Intent(app, ProductDetailActivity.class);
        return start(ProductDetailActivity.class, value instanceof Product
                ? intent.putExtra(key, (Product) value) : intent.putExtra(key, (int) value));
    }

    /**
     * Room does not allow queries on the main thread, so the read runs on a worker and blocks
     * until it returns. Each call gives the rows as stored at that moment, which is why the tests
     * call it again after every change.
     */
    private List<CartItem> cart() throws Exception {
        return onWorker(() -> AppDatabase.getInstance(app).cartItemDao().getAllCartItems());
    }

    @Test
    public void shopTab_loadsFromServer_filtersByCategory_refreshes_keepsListWhenServerDown() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        main.switchToShopFragment();
        // Runs the fragment switch and any work it posted to the main looper before the list is
        // looked up.
        idle();
        RecyclerView products = main.findViewById(R.id.rv_products);
        // The wait ends once the adapter shows all eight products from the server, after which the
        // list-updated toast must be the latest one.
        TestServer.await(() -> count(products) == 8);
        assertEquals("产品列表已更新", ShadowToast.getTextOfLatestToast());

        // The count is asserted right after the click with no idle in between, so the filter has
        // to reach the adapter inside the click handler. Only one of the eight products belongs to
        // this category.
        row(main.findViewById(R.id.rv_categories), 8).performClick(); // 按摩椅
        assertEquals(1, count(products));
        assertEquals("豪华按摩椅", text(row(products, 0), R.id.tv_product_name));

        // Climbs the parent chain to the refresh layout that wraps the list. If none wrapped it,
        // getParent would reach null and the next pass would throw.
        View root = products;
        while (!(root instanceof SwipeRefreshLayout)) {
            root = (View) root.getParent();
        }
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) root;
        // The fragment's own listener is read from the private field and called directly, which
        // runs the same refresh a pull gesture would without simulating touch events.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener pull = (SwipeRefreshLayout.OnRefreshListener) f.get(swipe);
        // Taking the time first means the wait below needs a strictly newer update, so the earlier
        // load cannot satisfy it. The wait also requires the spinner to have stopped.
        long before = GlobalProductManager.getInstance().getLastUpdateTime();
        pull.onRefresh();
        TestServer.await(() -> GlobalProductManager.getInstance().getLastUpdateTime() > before && !swipe.isRefreshing());
        // The refreshed list keeps the massage-chair filter: still one row, not eight.
        assertEquals(1, count(products));

        // Points later requests at port 1 on localhost, where no server is expected, so this
        // refresh fails to connect.
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, "http://localhost:1");
        pull.onRefresh();
        TestServer.await(() -> "请连接网络".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the spinner is off and the filtered list from the last good load is
        // still shown.
        assertFalse(swipe.isRefreshing());
        assertEquals(1, count(products));
    }

    @Test
    public void homeTab_categoryTabsFilter_carouselTurns_productOpensDetail() {
        MainActivity main = start(MainActivity.class, null);
        RecyclerView recommended = main.findViewById(R.id.rv_recommended_products);
        // 服务器目录到达后显示其中的两件新品
        TestServer.await(() -> !GlobalProductManager.getInstance().getProductList().isEmpty());
        // Lets the list adapter pick up the loaded catalogue before its rows are counted.
        idle();
        assertEquals(2, count(recommended));
        assertEquals("智能手部按摩仪", text(row(recommended, 0), R.id.tv_product_name));

        // Two recommended items at first; the massage-chair category tab narrows them to one,
        // checked without idling.
        main.findViewById(R.id.tv_category_massage_chair).performClick();
        assertEquals(1, count(recommended));
        assertEquals("豪华按摩椅", text(row(recommended, 0), R.id.tv_product_name));

        ViewPager2 carousel = main.findViewById(R.id.vp_carousel);
        assertEquals(0, carousel.getCurrentItem());
        // Moves simulated main-looper time forward 3000 ms, which must be enough for the
        // carousel's automatic turn to reach the second page; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, carousel.getCurrentItem());

        // The filtered first row is the massage chair. Robolectric records the started activity
        // instead of showing it, and the product travels as a Parcelable under extra_product, the
        // key detail() also uses.
        row(recommended, 0).findViewById(R.id.btn_view_product).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("豪华按摩椅", next.<Product>getParcelableExtra("extra_product").getName());
    }

    @Test
    public void productDetail_showsProduct_quantityStaysWithinStock() {
        ProductDetailActivity a = detail("extra_product", product(9001, 2, null));
        // Name, price, rating and stock text are joined by single spaces so one assertion covers
        // all four; 12.5f is expected with two decimals.
        assertEquals("测试按摩仪 ¥12.50 4.5 库存 2 件", shown(a, R.id.tv_product_name) + " " + shown(a, R.id.tv_product_price)
                + " " + shown(a, R.id.tv_product_rating) + " " + shown(a, R.id.tv_product_stock));
        assertEquals(2, a.<ViewPager2>findViewById(R.id.vp_product_images).getAdapter().getItemCount());

        // Trace with stock 2: minus leaves 1, the lower bound, and the first plus reaches 2. The
        // second plus would give 3, so the quantity stays 2 and the max-stock toast appears.
        click(a, R.id.btn_minus);
        assertEquals("1", shown(a, R.id.tv_quantity));
        click(a, R.id.btn_plus);
        click(a, R.id.btn_plus);
        assertEquals("2", shown(a, R.id.tv_quantity));
        assertEquals("已达到最大库存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productDetail_byIdFetchesFromServer_unknownIdClosesWithMessage() {
        // Only an id is passed, so the activity loads the product from the server; id 3 is
        // expected to be the eye massager.
        ProductDetailActivity a = detail("extra_product_id", 3);
        TestServer.await(() -> "护眼按摩仪".equals(shown(a, R.id.tv_product_name)));

        // 999 is not in the server catalogue, so loading fails and the activity finishes itself
        // with an error toast.
        ProductDetailActivity missing = detail("extra_product_id", 999);
        TestServer.await(missing::isFinishing);
        assertEquals("加载商品信息失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addToCart_newRow_thenAddsToRow_refusesPastStock() throws Exception {
        // Trace with stock 3: plus makes the quantity 2, and the first add creates a row of 2.
        // Adding 2 again would make 4, which is more than 3, so it is refused and the row keeps 2.
        // Minus brings the quantity to 1, and 2 + 1 = 3 fits, so the same row becomes 3 instead of
        // a second row being added.
        ProductDetailActivity a = detail("extra_product", product(9002, 3, null));
        click(a, R.id.btn_plus);
        click(a, R.id.btn_add_to_cart);
        TestServer.await(() -> "已加入购物车，数量 2".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, cart().get(0).getQuantity());

        click(a, R.id.btn_add_to_cart);
        TestServer.await(() -> "超出库存数量".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, cart().get(0).getQuantity());

        click(a, R.id.btn_minus);
        click(a, R.id.btn_add_to_cart);
        TestServer.await(() -> "已更新购物车，当前数量 3".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, cart().size());
        assertEquals(3, cart().get(0).getQuantity());
    }

    @Test
    public void addToCart_productOutOfStock_addsNoRow() throws Exception {
        // With stock 0 any quantity exceeds stock, so the add is refused and no row is written.
        ProductDetailActivity a = detail("extra_product", product(9004, 0, null));
        click(a, R.id.btn_add_to_cart);
        TestServer.await(() -> "超出库存数量".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(cart().isEmpty());
    }

    @Test
    public void cart_listsItems_changesQuantityWithinStock_deletes_total() throws Exception {
        // Seeds two rows before the cart opens, with quantities 2 and 1; the second is already at
        // its stock of 1. The expected total is 12.5 × 2 + 3 × 1 = ¥28.00.
        onWorker(() -> {
            AppDatabase.getInstance(app).cartItemDao().insert(new CartItem(1, "按摩枕", 12.5f, 2, null, 5));
            AppDatabase.getInstance(app).cartItemDao().insert(new CartItem(2, "筋膜枪", 3f, 1, null, 1));
            // Callable must return a value; the inserts have no result.
            return null;
        });
        CartActivity c = start(CartActivity.class, null);
        RecyclerView rv = c.findViewById(R.id.rv_cart_items);
        TestServer.await(() -> count(rv) == 2);
        assertEquals("¥28.00", shown(c, R.id.tv_total_price));

        // Plus on the first row: 12.5 × 3 + 3 = ¥40.50, and the database row must show 3 too.
        row(rv, 0).findViewById(R.id.btn_plus).performClick();
        TestServer.await(() -> "¥40.50".equals(shown(c, R.id.tv_total_price)));
        assertEquals(3, cart().get(0).getQuantity());
        row(rv, 1).findViewById(R.id.btn_plus).performClick(); // 库存 1，不变
        row(rv, 1).findViewById(R.id.btn_minus).performClick(); // 最少 1，不变
        assertEquals("1", text(row(rv, 1), R.id.tv_quantity));

        // Deleting the first row leaves 3 × 1 = ¥3.00, and the remaining 筋膜枪 row moves up to
        // position 0. That is why the next delete targets row 0 again.
        row(rv, 0).findViewById(R.id.btn_delete).performClick();
        TestServer.await(() -> "¥3.00".equals(shown(c, R.id.tv_total_price)));
        row(rv, 0).findViewById(R.id.btn_delete).performClick();
        // With nothing left, the empty-cart view shows, the total reads ¥0.00 and the table is
        // empty.
        TestServer.await(() -> c.findViewById(R.id.ll_empty_cart).getVisibility() == View.VISIBLE);
        assertEquals("¥0.00", shown(c, R.id.tv_total_price));
        assertTrue(cart().isEmpty());
    }

    @Test
    public void externalShop_opensWebViewUnderTitledToolbar_orTheInstalledShopApp() {
        // The shop address has no scheme, and no shop app is installed yet, so the buy button
        // opens the in-app web view.
        ProductDetailActivity a = detail("extra_product", product(9003, 5, "www.shop.example/Product/Test/index.html"));
        click(a, R.id.btn_buy_tmall);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EcommerceWebViewActivity.class.getName(), next.getComponent().getClassName());
        EcommerceWebViewActivity web = start(EcommerceWebViewActivity.class, next);
        assertEquals("测试按摩仪 - 官方店铺", web.<Toolbar>findViewById(R.id.toolbar).getTitle().toString());
        assertEquals("https://www.shop.example/Product/Test/index.html",
                shadowOf(web.<WebView>findViewById(R.id.webView)).getLastLoadedUrl());

        PackageInfo tmall = new PackageInfo();
        tmall.packageName = "com.tmall.wireless";
        shadowOf(app.getPackageManager()).installPackage(tmall);
        ProductDetailActivity b = detail("extra_product", product(9004, 5, ""));
        click(b, R.id.btn_buy_tmall);
        next = shadowOf(b).getNextStartedActivity();
        assertEquals("com.tmall.wireless", next.getPackage());
        assertEquals("tmall://page.tmall.com", next.getDataString());
    }
}
