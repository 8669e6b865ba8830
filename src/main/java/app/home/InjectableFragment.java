package app.home;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.hilt.HiltViewModelFactory;
import base.BaseFragment;

/**
 * Hilt Fragment 基类（HomeFragment）。
 * The app's graph has no fragment component: nothing is injected into the fragment itself, and its
 * view models come from the application's graph.
 *
 * @param <F> 继承自 ViewBinding 的 Fragment 绑定类型。
 */
public abstract class InjectableFragment<F extends ViewBinding> extends BaseFragment<F> {

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // 返回一个 Hilt Fragment 的 ViewModelProvider.Factory
        return HiltViewModelFactory.createFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
