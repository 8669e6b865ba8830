/*
 * Coroutine body started from HomeFragment's view setup that posts a deferred task onto the
 * fragment's targetView, plus a text watcher that pushes search-box text into MainViewModel.
 * create makes a fresh instance bound to the same fragment, and invoke runs it at once through
 * invokeSuspend, which finishes without suspending. The watcher updates the name value first and
 * then calls reloadCustomNames on every text change.
 */
package app.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import base.BaseFragment;

import com.applovin.exoplayer2.m.q_2;
import com.gt.name.ui.main.home.HomeFragment;

import databinding.HomeBinding;
import T7.j_2;
import T7.v_2;
import X7.d_2;
import Y7.a_2;
import Z7.e_2;
import Z7.h_2;
import g8.p_2;
import p8.m_2;
import r8.E_2;
import names.ui.main.MainViewModel;

/**
 * HomeFragment.setupViews 中启动的协程，在视图上投递一个延迟执行的任务。
 */
@e_2(c = "com.gt.name.ui.main.home.HomeFragment$setupViews$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class SetupViewsContinuation extends h_2 implements p_2 {
    public final HomeFragment fragment;

    public SetupViewsContinuation(HomeFragment fragment, d_2<? super SetupViewsContinuation> continuation) {
        super(2, (d_2) continuation);
        this.fragment = fragment;
    }

    @Override
    public final d_2<v_2> create(Object obj, d_2<?> continuation) {
        return (d_2<v_2>) (d_2) new SetupViewsContinuation(fragment, (d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SetupViewsContinuation) (Object) create((E_2) obj, (d_2) continuation)).invokeSuspend(v_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        j_2.b(obj);
        BaseFragment baseFragment = fragment;
        // The fragment's binding is cast to HomeBinding; a binding of another type throws
        // ClassCastException here.
        View view = ((HomeBinding) baseFragment.getViewBinding()).targetView;
        // View.post queues the task on the UI thread's message queue, so it runs later rather than
        // inside this call.
        view.post(new q_2(baseFragment, 2, view));
        return v_2.a;
    }

    /**
     * TextWatcher 实现，用于监听搜索框文本变化并更新 MainViewModel。
     */
    public static final class SearchTextWatcher implements TextWatcher {
        public final HomeFragment fragment;

        public SearchTextWatcher(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void afterTextChanged(Editable editable) {
            MainViewModel viewModel = fragment.getViewModel();
            String text;
            String trimmed;
            // A null Editable, or a null at either conversion step, stores the empty string
            // instead of null.
            viewModel.name.setValue(editable != null && (text = editable.toString()) != null && (trimmed = m_2.h0(text).toString()) != null ? trimmed : "");
            viewModel.reloadCustomNames();
        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            // 不需要实现
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // 不需要实现
        }
    }
}
