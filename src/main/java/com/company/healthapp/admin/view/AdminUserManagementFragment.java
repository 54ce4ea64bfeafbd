/*
 * Lists the server's users page by page and lets an admin create, edit and delete them. The
 * fragment owns a single users list that the adapter reads by reference, and only the user-list
 * observer changes it. A scroll to the last row asks the view model for the next page and sets
 * appendNextPage, so the next list is appended. Any other list (first load, pull to refresh, or
 * the reload after a write) replaces all rows. Create and edit dialogs are kept in currentDialog
 * and closed when a write-success LiveData turns true.
 */
package com.company.healthapp.admin.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.company.healthapp.admin.viewmodel.AdminUserManagementViewModel;
import com.company.healthapp.databinding.DialogCreateUserBinding;
import com.company.healthapp.databinding.DialogEditUserBinding;
import com.company.healthapp.databinding.FragmentAdminUserManagementBinding;
import com.company.healthapp.databinding.ItemUserAdminBinding;
import com.company.healthapp.mvp.model.User;
import com.company.healthapp.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户管理
 * 分页列出服务器上的用户（滑到底部加载下一页，下拉刷新），并可新增、编辑、删除用户。
 * 写操作成功后由 AdminUserManagementViewModel 从第一页重新加载，列表始终跟随服务器的结果。
 */
public class AdminUserManagementFragment extends Fragment {
    /**
     * Valid between onCreateView and onDestroyView only.
     */
    private FragmentAdminUserManagementBinding binding;
    private AdminUserManagementViewModel viewModel;
    /**
     * The same list object the adapter reads. It is changed only in the user-list observer, which
     * then notifies the adapter.
     */
    private final List<User> users = new ArrayList<>();
    private UserAdapter adapter;
    /**
     * 已请求下一页且尚未返回：下一次收到的列表追加到末尾，否则替换整个列表
     */
    private boolean appendNextPage;
    /**
     * The open create or edit dialog, which closes on a successful write or when the view goes.
     * The delete confirmation is not kept here.
     */
    private AlertDialog currentDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentAdminUserManagementBinding.inflate(inflater, container, false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerViewUsers.setLayoutManager(layoutManager);
        // The callbacks route row buttons to the dialogs below, so the adapter needs no access to
        // the view model.
        adapter = new UserAdapter(users, new OnUserActionListener() {
            @Override
            public void onEdit(User user) {
                showEditUserDialog(user);
            }

            @Override
            public void onDelete(User user) {
                confirmDeleteUser(user);
            }
        });
        // The adapter is attached before any data arrives, so it shows an empty list until the
        // first page.
        binding.recyclerViewUsers.setAdapter(adapter);

        // 滑到最后一行时加载下一页
        binding.recyclerViewUsers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // This fires on each scroll callback while the last row is visible and nothing is
                // loading. The loading check keeps one page request in flight. Example: with 20
                // users, seeing position 19 while isLoading is false asks for the next page.
                // viewModel is assigned below, before any scroll can occur.
                if (!users.isEmpty() && layoutManager.findLastVisibleItemPosition() == users.size() - 1
                        && !Boolean.TRUE.equals(viewModel.getIsLoading().getValue())) {
                    // The check that follows reads isLoading right after this call. It relies on
                    // loadNextPage setting that value before returning.
                    viewModel.loadNextPage();
                    // 已是最后一页时 loadNextPage 不发请求，加载状态保持为 false
                    appendNextPage = Boolean.TRUE.equals(viewModel.getIsLoading().getValue());
                }
            }
        });

        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // A pull to refresh always replaces the list, so any pending append is cancelled
            // first.
            appendNextPage = false;
            viewModel.refreshUsers();
        });
        binding.btnAddUser.setOnClickListener(v -> showCreateUserDialog());

        // Created after the listeners are set but before observing. The listeners only read
        // viewModel once the user acts.
        viewModel = new ViewModelProvider(this).get(AdminUserManagementViewModel.class);
        viewModel.init(new UserManager(getActivity()));
        observeViewModel();
        return binding.getRoot();
    }

    private void observeViewModel() {
        // Example: with 20 users shown and appendNextPage true, a page of 10 gives 30 rows. With
        // appendNextPage false, the same page replaces everything with 10 rows.
        viewModel.getUserList().observe(getViewLifecycleOwner(), page -> {
            if (!appendNextPage) {
                users.clear();
                // 换成第一页后回到顶部，否则停在末尾时不会再触发下一页
                binding.recyclerViewUsers.scrollToPosition(0);
            }
            // Reset on every list received, so only the first list after a next-page request is
            // appended.
            appendNextPage = false;
            // A null page adds nothing. When replacing, it leaves the list empty.
            if (page != null) {
                users.addAll(page);
            }
            adapter.notifyDataSetChanged();
        });
        // The bottom progress bar tracks page loads.
        viewModel.getIsLoading().observe(getViewLifecycleOwner(), isLoading ->
                binding.progressBar.setVisibility(Boolean.TRUE.equals(isLoading) ? View.VISIBLE : View.GONE));
        // The pull-to-refresh spinner follows the view model rather than the gesture alone.
        viewModel.getIsRefreshing().observe(getViewLifecycleOwner(), isRefreshing ->
                binding.swipeRefreshLayout.setRefreshing(Boolean.TRUE.equals(isRefreshing)));
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), errorMsg -> {
            // 请求失败时不会再收到这一页，下次收到的列表按整页替换
            appendNextPage = false;
            if (errorMsg != null && !errorMsg.isEmpty()) {
                Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        // 成功时提示并关闭对话框；失败时错误信息已由上面提示，对话框保留以便修改
        viewModel.getUserCreatedSuccess().observe(getViewLifecycleOwner(), success -> onWriteResult(success, "用户创建成功"));
        viewModel.getUserUpdatedSuccess().observe(getViewLifecycleOwner(), success -> onWriteResult(success, "用户更新成功"));
        viewModel.getUserDeletedSuccess().observe(getViewLifecycleOwner(), success -> onWriteResult(success, "用户删除成功"));
    }

    /**
     * Only true has an effect. False or null keeps the dialog open with what the user typed.
     */
    private void onWriteResult(Boolean success, String message) {
        if (Boolean.TRUE.equals(success)) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            // A delete success with no create or edit dialog open only shows the toast.
            if (currentDialog != null) {
                currentDialog.dismiss();
                currentDialog = null;
            }
        }
    }

    private void showCreateUserDialog() {
        DialogCreateUserBinding dialogBinding = DialogCreateUserBinding.inflate(getLayoutInflater());
        // show returns the dialog, which is kept so a successful create can close it.
        currentDialog = new AlertDialog.Builder(requireContext()).setView(dialogBinding.getRoot()).show();
        dialogBinding.buttonCancel.setOnClickListener(v -> currentDialog.dismiss());
        // Username and email are trimmed and the password is passed as typed. No field is checked
        // here before the view model call.
        dialogBinding.buttonCreate.setOnClickListener(v -> viewModel.createUser(
                dialogBinding.editTextUsername.getText().toString().trim(),
                dialogBinding.editTextEmail.getText().toString().trim(),
                dialogBinding.editTextPassword.getText().toString(),
                dialogBinding.checkBoxIsAdmin.isChecked()));
    }

    private void showEditUserDialog(User user) {
        DialogEditUserBinding dialogBinding = DialogEditUserBinding.inflate(getLayoutInflater());
        // The fields are prefilled from the row's user, so an unchanged save sends the current
        // values back.
        dialogBinding.textViewUserId.setText("ID: " + user.getId());
        dialogBinding.editTextUsername.setText(user.getUsername());
        dialogBinding.editTextEmail.setText(user.getEmail());
        dialogBinding.checkBoxIsAdmin.setChecked(user.isAdmin());
        currentDialog = new AlertDialog.Builder(requireContext()).setView(dialogBinding.getRoot()).show();
        dialogBinding.buttonCancel.setOnClickListener(v -> currentDialog.dismiss());
        // The user id comes from the row and the password is not part of an edit.
        dialogBinding.buttonUpdate.setOnClickListener(v -> viewModel.updateUser(user.getId(),
                dialogBinding.editTextUsername.getText().toString().trim(),
                dialogBinding.editTextEmail.getText().toString().trim(),
                dialogBinding.checkBoxIsAdmin.isChecked()));
    }

    private void confirmDeleteUser(User user) {
        // The confirmation is not stored. Its result comes back through the delete-success
        // observer.
        new AlertDialog.Builder(requireContext())
                .setTitle("删除用户")
                .setMessage("确定要删除用户 " + user.getUsername() + " 吗？")
                .setPositiveButton("删除", (dialog, which) -> viewModel.deleteUser(user.getId()))
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes any open dialog so none stays on screen after the view that owns it is gone.
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
        // Later callbacks must not run against this view once the binding is null.
        binding = null;
    }

    /**
     * The row actions the adapter reports back; the fragment decides which dialog to show.
     */
    interface OnUserActionListener {
        void onEdit(User user);

        void onDelete(User user);
    }

    /**
     * 用户列表行：ID、用户名、邮箱、角色、状态，以及编辑和删除按钮
     */
    private static class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> {
        /**
         * Shared with the fragment's users field, so clearing or appending there changes what this
         * adapter shows.
         */
        private final List<User> users;
        private final OnUserActionListener listener;

        UserAdapter(List<User> users, OnUserActionListener listener) {
            this.users = users;
            this.listener = listener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ItemUserAdminBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            User user = users.get(position);
            // The numeric id is turned into a string so it is not taken as a resource id.
            holder.binding.textViewUserId.setText(String.valueOf(user.getId()));
            holder.binding.textViewUserName.setText(user.getUsername());
            holder.binding.textViewUserEmail.setText(user.getEmail());
            // The admin flag shows as 管理员 (admin) or 普通用户 (regular user).
            holder.binding.textViewUserRole.setText(user.isAdmin() ? "管理员" : "普通用户");
            holder.binding.textViewUserStatus.setText(user.getStatus());
            // New listeners are set on each bind and capture that row's user, so a reused holder
            // acts on the user it now shows.
            holder.binding.imageButtonEdit.setOnClickListener(v -> listener.onEdit(user));
            holder.binding.imageButtonDelete.setOnClickListener(v -> listener.onDelete(user));
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final ItemUserAdminBinding binding;

            ViewHolder(ItemUserAdminBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
