/*
 * Binds the R.layout.fragment_admin_user_management layout: a Button, a ProgressBar, a
 * RecyclerView and a SwipeRefreshLayout under a LinearLayout root. inflate builds the tree,
 * attaches it to a parent only when asked and passes the root to bind. bind resolves the four IDs
 * in a fixed order and throws a NullPointerException naming the first one it cannot find. A
 * successful call yields final references that stay fixed for the life of the instance.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class FragmentAdminUserManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddUser;

  /**
   * Looked up under R.id.progressBar, the same ID name that FragmentAdminDashboardBinding uses.
   * The search is limited to this binding's own root, so the two layouts' views stay separate.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewUsers;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentAdminUserManagementBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddUser, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewUsers, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.btnAddUser = btnAddUser;
    this.progressBar = progressBar;
    this.recyclerViewUsers = recyclerViewUsers;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminUserManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminUserManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's top view; parent only shapes its layout
    // parameters until the explicit addView.
    View root = inflater.inflate(R.layout.fragment_admin_user_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdminUserManagementBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each found view falls through to the next lookup; a null one jumps to the error path with id
    // naming it, skipping the constructor.
    missingId: {
      id = R.id.btnAddUser;
      Button btnAddUser = rootView.findViewById(id);
      if (btnAddUser == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewUsers;
      RecyclerView recyclerViewUsers = rootView.findViewById(id);
      if (recyclerViewUsers == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Runs only when all four lookups succeeded. The cast throws ClassCastException if the
      // layout's top element is not a LinearLayout.
      return new FragmentAdminUserManagementBinding((LinearLayout) rootView, btnAddUser, progressBar,
          recyclerViewUsers, swipeRefreshLayout);
    }
    // Example: if btnAddUser and progressBar are found but recyclerViewUsers is absent, id stays
    // R.id.recyclerViewUsers, the message ends with a name of the form
    // package:id/recyclerViewUsers, and swipeRefreshLayout is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
