/*
 * Builds each activity's view binding by reflection and then runs three setup hooks in a fixed
 * order. onCreate finds the type argument VB, calls its static inflate(LayoutInflater), and makes
 * the binding's root the content view. It then calls initView, initData and initListener, in that
 * order. Subclasses can therefore use binding in all three hooks.
 */
package com.company.basecore.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Activity 基类
 * 由泛型参数 VB 的静态 inflate(LayoutInflater) 创建 binding，设为内容视图，
 * 再依次调用 initView()、initData()、initListener()。
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    protected VB binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView, because the content view is its root.
        binding = inflateBinding();
        setContentView(binding.getRoot());
        // The hooks run only after the content view is set, so each one can reach the views
        // through binding.
        initView();
        initData();
        initListener();
    }

    @SuppressWarnings("unchecked")
    private VB inflateBinding() {
        Class<?> type = getClass();
        // Walks up from the runtime class until its generic superclass is BaseActivity<...>. This
        // lets a subclass of a subclass still find VB, but some ancestor must extend BaseActivity
        // with a concrete type argument.
        while (!(type.getGenericSuperclass() instanceof ParameterizedType)
                || ((ParameterizedType) type.getGenericSuperclass()).getRawType() != BaseActivity.class) {
            type = type.getSuperclass();
        }
        // Index 0 is VB, the only type parameter of BaseActivity. The cast to Class needs it to be
        // a concrete binding class.
        Type bindingType = ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // inflate is static, so invoke gets a null receiver. Its return value is the new
            // binding.
            return (VB) ((Class<?>) bindingType).getMethod("inflate", LayoutInflater.class)
                    .invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            // A missing inflate method, or a failure inside it, leaves onCreate with an unchecked
            // exception.
            throw new IllegalStateException("Cannot inflate " + bindingType, e);
        }
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected void showShortToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
