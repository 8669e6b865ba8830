package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.gt.name.R;

/** View binding of layout fragment_random. */
public final class RandomFragmentBinding implements ViewBinding {
    /**
     * The buttons are exposed for the caller to wire; this binding sets no listeners.
     */
    private final View rootView;
    public final MaterialToolbar toolbar;
    public final TextView textName;
    public final Button copyButton;
    public final Button anotherButton;
    public final Button useButton;

    /**
     * An id missing from fragment_random leaves its field null instead of failing here.
     */
    private RandomFragmentBinding(View rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.toolbar);
        textName = rootView.findViewById(R.id.text_name);
        copyButton = rootView.findViewById(R.id.copy_button);
        anotherButton = rootView.findViewById(R.id.another_button);
        useButton = rootView.findViewById(R.id.use_button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RandomFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params even when not attaching. With attachToParent true, a null
        // parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.fragment_random, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new RandomFragmentBinding(root);
    }
}
