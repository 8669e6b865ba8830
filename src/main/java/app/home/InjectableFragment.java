package app.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import com.gt.name.ui.main.home.HomeFragment;

/**
 * Hilt Fragment 基类，用于管理组件生命周期和上下文。
 *
 * @param <F> 继承自 ViewBinding 的 Fragment 绑定类型。
 */
public abstract class InjectableFragment<F extends F0.a_2> extends BaseFragment<F> implements M7.b_2 {

    // 锁对象，用于线程安全地创建组件管理器
    public final Object componentLock = new Object();

    // Hilt 自定义的上下文包装器
    public J7.h_2 componentManager;

    // 标记上下文是否已准备好
    public boolean componentContextReady;

    // 缓存的 Hilt 组件管理器
    public volatile J7.f_2 generatedComponentCache;

    // 标记 Fragment 是否已完成注入
    public boolean injected = false;

    // 初始化组件管理器和上下文
    public final void ensureComponentManager() {
        // Created once per instance, so repeated attaches reuse the same wrapper.
        if (componentManager == null) {
            componentManager = new J7.h_2(super.getContext(), this);
            // Recorded at creation so getContext can still answer after the base context is gone.
            componentContextReady = F7.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // 延迟初始化 Hilt 组件管理器
        if (generatedComponentCache == null) {
            // Double-checked locking; the volatile field makes the constructed cache visible to
            // other threads.
            synchronized (componentLock) {
                if (generatedComponentCache == null) {
                    generatedComponentCache = new J7.f_2(this);
                }
            }
        }
        return generatedComponentCache.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // 如果父类上下文为空但未准备好，返回 null
        if (super.getContext() == null && !componentContextReady) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // 返回一个 Hilt Fragment 的 ViewModelProvider.Factory
        return I7.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        // Rejects reattaching to a different activity; the wrapper is bound to the first context
        // it saw.
        super.onAttach(activity);
        // 确保上下文一致性
        D8.a_2.k(
                componentManager == null || J7.f_2.b(componentManager) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentManager();
        // The flag keeps injection to one pass even though both onAttach overloads may run.
        if (!injected) {
            injected = true;
            // 组件与 Fragment 的类型转换校验注入目标
            HomeFragmentInjector injector = (HomeFragmentInjector) generatedComponent();
            HomeFragment fragment = (HomeFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            // 组件与 Fragment 的类型转换校验注入目标
            HomeFragmentInjector injector = (HomeFragmentInjector) generatedComponent();
            HomeFragment fragment = (HomeFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // 使用 Hilt 的上下文包装器克隆 LayoutInflater
        return baseInflater.cloneInContext(new J7.h_2(baseInflater, this));
    }
}
