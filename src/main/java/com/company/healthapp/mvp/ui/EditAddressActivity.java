/*
 * Lets the user add a shipping address or edit an existing one, and writes it to the local
 * database. initData reads an optional Address from the launching intent. If one is present, the
 * form is prefilled and saving changes that same object; otherwise saving builds a new Address
 * tied to the current user. Province, city and district come from a picker dialog fed by a JSON
 * asset that Gson parses. Saving checks the form on the UI thread, then inserts or updates on a
 * background thread and finishes with RESULT_OK.
 */
package com.company.healthapp.mvp.ui;

import android.text.TextUtils;
import android.util.Log;

import com.company.basecore.base.BaseActivity;
import com.company.healthapp.R;
import com.company.healthapp.database.AppDatabase;
import com.company.healthapp.databinding.ActivityEditAddressBinding;
import com.company.healthapp.model.AddressItem;
import com.company.healthapp.mvp.model.Address;
import com.company.healthapp.ui.dialog.AddressPickerDialog;
import com.company.healthapp.utils.UserManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EditAddressActivity extends BaseActivity<ActivityEditAddressBinding> {

    private static final String TAG = "EditAddressActivity";
    /**
     * Asset name opened by getAddressDataFromLocal; the file must hold a JSON array whose elements
     * map onto AddressItem.
     */
    private static final String LOCAL_DATA_FILE = "China_address.json";
    /**
     * Intent extra key. Callers put a Parcelable Address under it to open the screen in edit mode,
     * or leave it out to add a new address.
     */
    public static final String EXTRA_ADDRESS = "extra_address";

    private AppDatabase db;
    private UserManager userManager;
    /**
     * Null in add mode. In edit mode saveAddress changes this instance in place, so its id decides
     * between update and insert.
     */
    private Address existingAddress;
    private Gson gson;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        db = AppDatabase.getInstance(this);
        userManager = new UserManager(this);
        existingAddress = getIntent().getParcelableExtra(EXTRA_ADDRESS);
        gson = new Gson();

        // Passing false makes the picker method return at once, so no dialog opens on entry; the
        // dialog only appears when the picker row is clicked.
        showAddressPicker(false);

        // 填充数据
        if (existingAddress != null) {
            // 编辑模式
            binding.tvTitle.setText(R.string.edit_address);
            binding.etReceiverName.setText(existingAddress.getReceiverName());
            binding.etPhoneNumber.setText(existingAddress.getPhoneNumber());
            binding.tvProvince.setText(existingAddress.getProvince());
            binding.tvCity.setText(existingAddress.getCity());
            binding.tvDistrict.setText(existingAddress.getDistrict());
            binding.etDetailAddress.setText(existingAddress.getDetailAddress());
            binding.swDefault.setChecked(existingAddress.isDefault());
        } else {
            // 添加模式
            binding.tvTitle.setText(R.string.add_address);
        }
    }

    @Override
    protected void initListener() {
        binding.ivBack.setOnClickListener(v -> onBackPressed());

        binding.btnSave.setOnClickListener(v -> {
            saveAddress();
        });

        // 添加地址选择器点击事件
        binding.llAddressPicker.setOnClickListener(v -> showAddressPicker(true));
    }

    /**
     * 显示地址选择器
     */
    private void showAddressPicker(boolean isShow) {
        if (!isShow) {
            return;
        }
        // 获取本地地址数据
        List<AddressItem> addressData = getAddressDataFromLocal();

        // The asset is read and parsed again on every click. The callback sets all three text
        // views, and a null level clears its field, which then fails the completeness check in
        // saveAddress.
        AddressPickerDialog dialog = new AddressPickerDialog(this, addressData,
                (province, city, district) -> {
                    // 填充选择的地址数据
                    binding.tvProvince.setText(province != null ? province.getName() : "");
                    binding.tvCity.setText(city != null ? city.getName() : "");
                    binding.tvDistrict.setText(district != null ? district.getName() : "");
                });
        dialog.show();
    }

    /**
     * 从本地文件获取地址数据
     * @return 解析后的地址数据列表
     */
    public List<AddressItem> getAddressDataFromLocal() {
        try {
            // 使用getApplicationContext()获取全局上下文
            InputStream is = getApplicationContext().getAssets().open(LOCAL_DATA_FILE);
            // The buffer is sized by available() and filled with a single read before the bytes
            // are decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            String json = new String(buffer, "UTF-8");
            List<AddressItem> addressItems = parseAddressData(json);

            Log.i(TAG, "Local data loaded successfully, count: " + addressItems.size());
            return addressItems;
        } catch (IOException e) {
            // On an I/O failure an empty list is returned, so the picker opens with no choices
            // instead of the activity crashing.
            Log.e(TAG, "Failed to load local address data: " + e.getMessage());
            return new ArrayList<>();
        }
    }
    /**
     * 解析地址数据JSON字符串
     * @param jsonData JSON字符串
     * @return 解析后的地址数据列表
     */
    private List<AddressItem> parseAddressData(String jsonData) {
        Type listType = new TypeToken<List<AddressItem>>() {
        }.getType();
        // The TypeToken keeps the generic element type, so Gson builds AddressItem objects for
        // each array entry.
        return gson.fromJson(jsonData, listType);
    }

    /**
     * 保存地址信息
     */
    private void saveAddress() {
        String receiverName = binding.etReceiverName.getText().toString().trim();
        String phoneNumber = binding.etPhoneNumber.getText().toString().trim();
        String province = binding.tvProvince.getText().toString().trim();
        String city = binding.tvCity.getText().toString().trim();
        String district = binding.tvDistrict.getText().toString().trim();
        String detailAddress = binding.etDetailAddress.getText().toString().trim();
        boolean isDefault = binding.swDefault.isChecked();

        // The checks run in order and stop at the first failure, so only one toast is shown per
        // attempt.
        if (TextUtils.isEmpty(receiverName)) {
            showShortToast(getString(R.string.input_receiver_name));
            return;
        }

        // Only the length is checked: exactly 11 characters after trimming. For example, a
        // 10-character entry is rejected, and the characters themselves are not checked for
        // digits.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
            showShortToast(getString(R.string.input_correct_phone));
            return;
        }

        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(district)) {
            showShortToast(getString(R.string.input_complete_address));
            return;
        }

        if (TextUtils.isEmpty(detailAddress)) {
            showShortToast(getString(R.string.input_detail_address));
            return;
        }

        Address address;
        if (existingAddress != null) {
            address = existingAddress;
            address.setReceiverName(receiverName);
            address.setPhoneNumber(phoneNumber);
            address.setProvince(province);
            address.setCity(city);
            address.setDistrict(district);
            address.setDetailAddress(detailAddress);
            address.setDefault(isDefault);
        } else {
            address = new Address();
            // New addresses are stored under the logged-in user's id.
            address.setUserId(userManager.getCurrentUserId()); // 使用当前用户的ID
            address.setReceiverName(receiverName);
            address.setPhoneNumber(phoneNumber);
            address.setProvince(province);
            address.setCity(city);
            address.setDistrict(district);
            address.setDetailAddress(detailAddress);
            address.setDefault(isDefault);
        }

        final Address finalAddress = address;
        // The database write runs off the main thread. setResult and finish are posted back with
        // runOnUiThread so that the activity calls happen on the main thread.
        new Thread(() -> {
            // An id above zero marks a stored row, so edited addresses are updated. A new Address,
            // whose id is not set in this method, is inserted when its id is zero or less.
            if (finalAddress.getId() > 0) {
                db.addressDao().update(finalAddress);
            } else {
                db.addressDao().insert(finalAddress);
            }
            runOnUiThread(() -> {
                setResult(RESULT_OK);
                finish();
            });
        }).start();
    }
}
