/*
 * Supplies the cells of a fixed 18-cell filter grid. getView inflates or reuses an
 * item_grid_filter view, sets its RoundedImageView from the static EffectActivity.filterBitmaps
 * list and its label from labelIds, both by position, and highlights the cell at selectedPosition.
 * The highlighted cell gets the theme accent color and a half-second grow to 1.1 scale; every
 * other cell is reset to black text, a transparent border and scale 1. context, inflater and
 * selectedPosition are not assigned in this class: inflater must be set before a new cell is
 * inflated, and context before the selected cell is drawn.
 */
package app.effects;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gt.livewallpaper.R;
import com.gt.livewallpaper.activity.EffectActivity;
import com.gt.livewallpaper.widgets.RoundedImageView;

import java.util.ArrayList;

@SuppressLint({"NewApi", "InflateParams"})
public final class FilterGridAdapter extends BaseAdapter {

    // Label string ids in grid order; the 18 returned by getCount is this array's length, and
    // getView indexes it by position, so a larger count would throw
    // ArrayIndexOutOfBoundsException.
    public static final int[] labelIds = new int[]{R.string.no_filter, R.string.bw, R.string.bluemess, R.string.bluelagoon, R.string.boost, R.string.brighten, R.string.darken, R.string.gamma, R.string.lighten, R.string.noise, R.string.pixel, R.string.posterize, R.string.purple, R.string.sepia, R.string.threshold, R.string.vignette, R.string.brownish, R.string.vibrance};
    public Context context;
    public LayoutInflater inflater;
    public int selectedPosition;

    @Override
    public int getCount() {
        return 18;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        // A new cell is inflated with no parent and its holder is stored as the view tag, so a
        // recycled cell gets its views back from the tag without calling findViewById again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_grid_filter, null);
            holder = new GridViewHolder();
            holder.thumbnail = convertView.findViewById(R.id.thumbnail);
            holder.label = convertView.findViewById(R.id.label);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        ArrayList filterBitmaps = EffectActivity.filterBitmaps;
        // Only positions already present in EffectActivity.filterBitmaps get a bitmap, so the grid
        // can be bound before that list holds every thumbnail.
        if (position < filterBitmaps.size())
            holder.thumbnail.setImageBitmap((Bitmap) filterBitmaps.get(position));
        holder.thumbnail.setTag(position);
        holder.label.setText(labelIds[position]);

        if (selectedPosition == position) {
            int color;
            Context context = this.context;
            // Resolves the theme's colorAccent; if the lookup throws, a medium grey rgb(155, 155,
            // 155) is used for both the border and the label.
            try {
                TypedValue typedValue = new TypedValue();
                context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
                color = typedValue.data;
            } catch (Exception e) {
                e.printStackTrace();
                color = Color.rgb(155, 155, 155);
            }
            holder.thumbnail.setBorderColor(color);
            holder.label.setTextColor(color);

            // Both axes animate from their current scale to 1.1 over 500 ms, and one AnimatorSet
            // plays them together.
            ObjectAnimator scaleAnim1 = ObjectAnimator.ofFloat(holder.thumbnail, "scaleX", 1.1f);
            ObjectAnimator scaleAnim2 = ObjectAnimator.ofFloat(holder.thumbnail, "scaleY", 1.1f);
            scaleAnim1.setDuration(500);
            scaleAnim2.setDuration(500);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(scaleAnim1).with(scaleAnim2);
            animatorSet.start();
        } else {
            // Colours and scale are reset because convertView may come from a previously selected
            // cell.
            holder.label.setTextColor(Color.parseColor("#000000"));
            holder.thumbnail.setBorderColor(Color.TRANSPARENT);
            holder.thumbnail.setScaleX(1f);
            holder.thumbnail.setScaleY(1f);
        }

        return convertView;
    }

    public static final class GridViewHolder {
        public RoundedImageView thumbnail;
        public TextView label;
    }
}
