/*
 * Opens MassageChairControlActivity with a hand-built Device named "测试按摩椅" and marked connected,
 * sent under the "device" extra; a second button just closes the screen.
 */
package com.company.healthapp.mvp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.company.healthapp.R;
import com.company.healthapp.mvp.model.Device;

/**
 * 测试3D模型加载Activity
 */
public class Test3DModelActivity extends AppCompatActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_3d_model);
        
        setupButtons();
    }
    
    private void setupButtons() {
        Button btnTest3D = findViewById(R.id.btn_test_3d);
        btnTest3D.setOnClickListener(v -> {
            // 创建一个测试设备
            Device testDevice = new Device();
            testDevice.setDeviceName("测试按摩椅");
            testDevice.setConnected(true);

            // 跳转到MassageChairControlActivity
            Intent intent = new Intent(Test3DModelActivity.this, MassageChairControlActivity.class);
            // Putting the Device into the intent requires it to be Serializable or Parcelable.
            intent.putExtra("device", testDevice);
            startActivity(intent);
        });
        
        Button btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(v -> {
            finish();
        });
    }
}
