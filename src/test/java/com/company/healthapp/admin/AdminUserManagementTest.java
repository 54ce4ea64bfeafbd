/*
 * Robolectric tests of the admin user-management screen against the shared StubServer. Setup logs
 * in as the seed admin and saves the tokens, as AdminAreaTest does. Users are created directly
 * through the API, then the screen is opened through the drawer and driven by clicks on rows and
 * dialogs. Accounts persist between tests, so each test uses its own usernames and finds rows by
 * name with rowOf, paging through the list when needed, instead of using fixed positions.
 */
package com.company.healthapp.admin;

import static com.company.healthapp.admin.AdminAreaTest.row;
import static com.company.healthapp.admin.AdminAreaTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.company.healthapp.R;
import com.company.healthapp.TestServer;
import com.company.healthapp.admin.view.AdminMainActivity;
import com.company.healthapp.network.ApiService;
import com.company.healthapp.network.RetrofitClient;
import com.company.healthapp.utils.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * 用户管理：分页列表、下拉刷新、新增/编辑/删除用户，以种子管理员登录本机替代服务器
 */
@RunWith(RobolectricTestRunner.class)
public class AdminUserManagementTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiService api;
    private String auth;
    private RecyclerView list;

    @Before
    public void logInAsAdmin() {
        TestServer.get();
        api = RetrofitClient.getInstance().getApiService();
        ApiService.LoginResponse login = api.login(new ApiService.LoginRequest("admin", "admin123")).blockingFirst().getData();
        new UserManager(app).saveAuthInfo(login.getUser(), login.getTokens());
        auth = "Bearer " + login.getTokens().getAccess_token();
    }

    private void createOnServer(String name) {
        api.createAdminUser(auth, new ApiService.CreateUserRequest(name, name + "@sample.example", "secret1", false))
                .blockingFirst();
    }

    private AdminMainActivity open() {
        AdminMainActivity activity = Robolectric.buildActivity(AdminMainActivity.class).setup().get();
        AdminAreaTest.select(activity, R.id.nav_user_management);
        list = activity.findViewById(R.id.recyclerViewUsers);
        // open returns only after the first page has at least one row.
        TestServer.await(() -> list.getAdapter().getItemCount() > 0);
        return activity;
    }

    private int total() {
        // Reads the server's pagination total for page 1 with size 20 and an empty search.
        return api.getAdminUsers(auth, 1, 20, "").blockingFirst().getData().getPagination().getTotal();
    }

    /** 滑到列表末尾，等下一页追加进来 */
    private void scrollToEnd() {
        // The count is taken before scrolling, so the await succeeds only once a new page has been
        // appended; if there is no further page it times out with an AssertionError.
        int count = list.getAdapter().getItemCount();
        list.scrollToPosition(count - 1);
        // The 100 ms idle lets the list's scroll handling run and request the next page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestServer.await(() -> list.getAdapter().getItemCount() > count);
    }

    /** 找出用户名为 name 的行，需要时向后翻页 */
    private View rowOf(String name) {
        // Checks rows one by one. When the index reaches the loaded count it loads the next page
        // first, so a name that is not on the server ends in await's timeout, not in a null
        // return.
        for (int i = 0; ; i++) {
            if (i == list.getAdapter().getItemCount()) {
                scrollToEnd();
            }
            View row = row(list, i);
            if (name.equals(text(row, R.id.textViewUserName))) {
                return row;
            }
        }
    }

    private boolean listed(String name) {
        // Unlike rowOf, this checks only rows that are already loaded and never pages.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (name.equals(text(row(list, i), R.id.textViewUserName))) {
                return true;
            }
        }
        return false;
    }

    /** 等提示出现；成功后列表从第一页重新加载，再等加载结束 */
    private void awaitToast(String text) {
        TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // The list's parent is cast to SwipeRefreshLayout; waiting for refreshing to stop means
        // the reload has finished before any rows are read.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        TestServer.await(() -> !swipe.isRefreshing());
    }

    @Test
    public void listLoadsNextPageAtEnd_pullToRefreshReloadsFirstPage() throws Exception {
        // Creating 21 users guarantees more than 20 on the server, so a second page exists.
        for (int i = 1; i <= 21; i++) {
            createOnServer("page_user" + i);
        }
        open();
        assertEquals(20, list.getAdapter().getItemCount());
        scrollToEnd();
        // The second page adds up to 20 rows: a total of 25 gives 25, while 60 is capped at 40.
        assertEquals(Math.min(total(), 40), list.getAdapter().getItemCount());

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        // The private mListener field is read by reflection to start a refresh as a swipe would;
        // this depends on SwipeRefreshLayout's internal field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // A refresh replaces the list instead of appending to it, so the count falls back to one
        // page of 20.
        TestServer.await(() -> list.getAdapter().getItemCount() == 20 && !swipe.isRefreshing());
        // After a reload from the first page, the seed admin is the first row.
        assertEquals("admin", text(row(list, 0), R.id.textViewUserName));
    }

    @Test
    public void addUserDialogCreatesUserOnServer_refusalKeepsDialog() {
        AdminMainActivity activity = open();
        activity.findViewById(R.id.btnAddUser).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextUsername)).setText("added_user");
        ((EditText) dialog.findViewById(R.id.editTextEmail)).setText("added_user@sample.example");
        ((EditText) dialog.findViewById(R.id.editTextPassword)).setText("secret1");
        ((CheckBox) dialog.findViewById(R.id.checkBoxIsAdmin)).setChecked(true);
        dialog.findViewById(R.id.buttonCreate).performClick();
        awaitToast("用户创建成功");
        assertFalse(dialog.isShowing());
        // The checked admin box shows up as the role "管理员" in the new user's row.
        assertEquals("管理员", text(rowOf("added_user"), R.id.textViewUserRole));

        activity.findViewById(R.id.btnAddUser).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.editTextUsername)).setText("admin");
        ((EditText) again.findViewById(R.id.editTextPassword)).setText("secret1");
        // The name "admin" already belongs to the seed admin, so the server refuses it.
        again.findViewById(R.id.buttonCreate).performClick();
        awaitToast("用户名已存在");
        // After a refusal the dialog stays open so the input can be corrected.
        assertTrue(again.isShowing());
    }

    @Test
    public void editUserDialogSavesAndRowFollows() {
        createOnServer("edit_me");
        open();
        rowOf("edit_me").findViewById(R.id.imageButtonEdit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The edit dialog is filled in with the user's current email.
        assertEquals("edit_me@sample.example", ((EditText) dialog.findViewById(R.id.editTextEmail)).getText().toString());
        ((EditText) dialog.findViewById(R.id.editTextUsername)).setText("edited");
        dialog.findViewById(R.id.buttonUpdate).performClick();
        awaitToast("用户更新成功");
        assertFalse(dialog.isShowing());
        // The row under the new name keeps the old email, which shows that only the username
        // changed.
        assertEquals("edit_me@sample.example", text(rowOf("edited"), R.id.textViewUserEmail));
    }

    @Test
    public void deleteUserAfterConfirmLeavesList() {
        createOnServer("delete_me");
        open();
        rowOf("delete_me").findViewById(R.id.imageButtonDelete).performClick();
        // Delete first asks for confirmation, and nothing is removed until the positive button is
        // pressed.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("用户删除成功");
        // A server search for the name returns no users.
        assertTrue(api.getAdminUsers(auth, 1, 20, "delete_me").blockingFirst().getData().getUsers().isEmpty());
        // The rows reloaded after the delete no longer include the name.
        assertFalse(listed("delete_me"));
    }
}
