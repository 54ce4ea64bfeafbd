/*
 * A dialog for editing a reminder message, with a live character counter below the field. onCreate
 * builds the view, fills in the starting text and sets the title and buttons before calling
 * super.onCreate. Save passes the trimmed text, or a default message if it is empty, to the
 * registered listener.
 */
package com.company.healthapp.mvp.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.company.healthapp.R;

public class MessageEditDialog extends AlertDialog {
    private Context context;
    /**
     * If no listener is set, Save only closes the dialog; the text is discarded.
     */
    private OnMessageSavedListener listener;
    private EditText etMessage;
    private TextView tvCharCount;
    private String currentMessage;
    
    public interface OnMessageSavedListener {
        void onMessageSaved(String message);
    }
    
    /**
     * currentMessage may be null; the field then starts empty and the counter keeps its layout
     * text.
     */
    public MessageEditDialog(Context context, String currentMessage) {
        super(context);
        this.context = context;
        this.currentMessage = currentMessage;
    }
    
    public void setOnMessageSavedListener(OnMessageSavedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 标题、内容和按钮须在 super.onCreate 之前设置，AlertDialog 在那里装配界面
        View view = View.inflate(context, R.layout.dialog_message_edit, null);
        
        etMessage = view.findViewById(R.id.et_message);
        tvCharCount = view.findViewById(R.id.tv_char_count);
        
        // 设置当前消息
        if (currentMessage != null) {
            etMessage.setText(currentMessage);
            // The counter is set here because the watcher is added only afterwards, so the setText
            // above does not trigger it.
            updateCharCount(currentMessage.length());
        }
        
        // 监听文本变化，更新字符计数
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                updateCharCount(s.length());
            }
        });
        
        setView(view);
        setTitle("编辑提醒消息");
        setButton(BUTTON_POSITIVE, "保存", (dialog, which) -> {
                    if (listener != null) {
                        // Trimming turns a message of only spaces into an empty string, which is
                        // then replaced by the default message.
                        String newMessage = etMessage.getText().toString().trim();
                        if (newMessage.isEmpty()) {
                            newMessage = "该使用按摩设备放松一下了！";
                        }
                        // Length is not enforced here; a message over 100 characters is passed on
                        // as well.
                        listener.onMessageSaved(newMessage);
                    }
                });
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> {
                    dismiss();
                });
        
        super.onCreate(savedInstanceState);
    }
    
    private void updateCharCount(int count) {
        // A 120-character message shows "120/100" in red; at 100 or fewer the text is gray.
        tvCharCount.setText(count + "/100");
        if (count > 100) {
            tvCharCount.setTextColor(context.getColor(android.R.color.holo_red_dark));
        } else {
            tvCharCount.setTextColor(context.getColor(android.R.color.darker_gray));
        }
    }
}
