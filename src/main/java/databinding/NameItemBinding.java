package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.gt.name.R;

/** View binding of layout item_name_idea: the row is the text itself. */
public final class NameItemBinding implements ViewBinding {
    public final TextView text;

    private NameItemBinding(TextView text) {
        this.text = text;
    }

    @Override
    public View getRoot() {
        return text;
    }

    public static NameItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The row's top view must be a TextView, since it is cast and bound directly. The inflater
        // never attaches; attaching is done by hand.
        TextView root = (TextView) inflater.inflate(R.layout.item_name_idea, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new NameItemBinding(root);
    }
}
