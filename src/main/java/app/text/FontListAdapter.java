/*
 * List adapter that shows every catalog font name, with each label drawn in its own typeface. Rows
 * are inflated from font_item only when there is none to recycle; recycled rows reuse a ViewHolder
 * stored in the view's tag. inflater and typefaces must be set before the list asks for views.
 * typefaces must hold at least as many entries as fontNames, in the same order.
 */
package app.text;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gt.livewallpaper.R;

import java.util.ArrayList;

public final class FontListAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public ArrayList<Typeface> typefaces;

    @Override
    public int getCount() {
        // The count comes from fontNames, not from typefaces.
        return FontCatalog.fontNames.length;
    }

    @Override
    public Object getItem(int i) {
        return FontCatalog.fontNames[i];
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the stable id.
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means there is no row to reuse; a recycled row already carries its
        // holder in its tag.
        if (view == null) {
            // Inflated with a null root, so the parent supplies no layout params when the layout
            // is inflated.
            view = inflater.inflate(R.layout.font_item, null);
            holder = new ViewHolder();
            holder.label = view.findViewById(R.id.fontItemText);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.label.setText(FontCatalog.fontNames[position]);
        // Throws IndexOutOfBoundsException if typefaces is shorter than fontNames.
        holder.label.setTypeface(typefaces.get(position));
        return view;
    }

    public final class ViewHolder {
        public TextView label;
    }
}
